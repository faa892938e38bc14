package com.ibm.ldap.admin.replication.topology;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * This class displays the details of one failed replication change
 * (ReplicationErrorDetailsBean): the fields of the failed change that the
 * error management panel parsed, and the details the server gave for it.
 */
public class ReplicationErrorDetailsPanel implements ApplicationAdapterPlus
{
	private UserTaskManager utm;
	private UserTaskManager parentutm;
	private UserContext uc;
	private Hashtable myHashtable;
	private IDSLDAPConnect ldapCon;
	private String strSubtree;
	private String strSupplier;
	private String strConsumer;
	private String strErrorDetails;
	private HashMap errorMap;


	/**
	 * The connection is the caller's; the subtree is shown with the error.
	 */
	public ReplicationErrorDetailsPanel (IDSLDAPConnect ldapCon,
		String strSubtree)
	{
		this.ldapCon = ldapCon;
		this.strSubtree = strSubtree;
	}

	public void setUserContext(UserContext uc_in){
		uc = uc_in;
	}

	public UserContext getUserContext()
	{
		return uc;
	}

	public void setApplicationParms(Hashtable parms)
	{
		myHashtable = parms;
	}

	public Hashtable getApplicationParms()
	{
		return myHashtable;
	}

	public void setParentUTM (UserTaskManager parentUTM)
	{
		this.parentutm = parentUTM;
	}

	public void setSupplier (String strSupplier)
	{
		this.strSupplier = strSupplier;
	}

	public void setConsumer (String strConsumer)
	{
		this.strConsumer = strConsumer;
	}

	/**
	 * The message of the server's answer to the details request.
	 */
	public void setErrorDetails (String strErrorDetails)
	{
		this.strErrorDetails = strErrorDetails;
	}

	/**
	 * The fields of the failed change, as ReplicationErrorManagementBean parsed them.
	 */
	public void setErrorMap (HashMap errorMap)
	{
		this.errorMap = errorMap;
	}

	public void destroy(){
		utm = null;
		uc = null;
	}

	public void init(){
		try{
			ReplicationErrorDetailsBean errDetailsBean = new ReplicationErrorDetailsBean(strSubtree,
				strSupplier, strConsumer, strErrorDetails, errorMap);
			utm = new UserTaskManager("com.ibm.ldap.admin.replication.topology.topology",
				"ReplicationErrorDetails", new DataBean[]{errDetailsBean} , null, parentutm);
			utm.invoke();
		}
		catch (Exception e)
		{
			IDSTrace.logError("ReplicationErrorDetailsPanel : Error launching panel " +
				e.getMessage());
		}
	}

}
