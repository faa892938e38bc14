package com.ibm.ldap.admin.replication.topology;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

public class ReplicationErrorManagementPanel implements ApplicationAdapterPlus
{
	private UserTaskManager utm;
	private UserTaskManager parentutm;
	private UserContext uc;
	private Hashtable myHashtable;
	private IDSLDAPConnect ldapCon;
	private String strSubtree;
	private String strParentFQSN;
	private String strSupplier;
	private String strConsumer;


	/**
	 * The connection, subtree and parent entry are handed unchanged to the bean.
	 */
	public ReplicationErrorManagementPanel (IDSLDAPConnect ldapCon,
		String strSubtree, String strParentFQSN)
	{
		this.ldapCon = ldapCon;
		this.strSubtree = strSubtree;
		this.strParentFQSN = strParentFQSN;
	}

	/**
	 * Set the user context containing user-specific info.
	 *
	 * @param uc_in
	 */
	public void setUserContext(UserContext uc_in){
		uc = uc_in;
	}

	/**
	 * Return the contents of the user context
	 */
	public UserContext getUserContext()
	{
		return uc;
	}


	/**
	 * Set the Application Paramaters from the AUIApplicationObject
	 * @param parms
	 */
	public void setApplicationParms(Hashtable parms)
	{
		myHashtable = parms;
	}


	/**
	 * Get the Application Paramaters
	 */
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
	 * The utm and user context are dropped; init must run again before reuse.
	 */
	public void destroy(){
		utm = null;
		uc = null;
	}

	public void init(){
		// Order matters: the user context, task manager, parms, supplier and consumer must all be
		// on the bean before initBean reads them.
		try{
			// create the DataBeans for this panel
			ReplicationErrorManagementBean errMgmtBean = new ReplicationErrorManagementBean(
				ldapCon, strSubtree, strParentFQSN);
			// We have to have the same user context to navigate
			errMgmtBean.setUserContext(uc);
			// Explicitly call the constructor for the UTM
			utm = new UserTaskManager("com.ibm.ldap.admin.replication.topology.topology",
				"ReplicationErrors", new DataBean[]{errMgmtBean} , null, parentutm);
			// Every Bean gets a reference to the UTM just in case they need it
			errMgmtBean.setUserTaskManager(utm);
			// Must carry "task-name" before initBean runs.
			errMgmtBean.setApplicationParms(myHashtable);
			errMgmtBean.setSupplier(strSupplier );
			errMgmtBean.setConsumer(strConsumer);
			// The bean handles the task actions and cancel of this panel
			utm.addTaskActionListener(errMgmtBean);
			utm.addCancelListener(errMgmtBean);
			// This is here to handle any initializations the beans
			// might want to do
			try
			{
				errMgmtBean.initBean();
			}
			catch (ReplicationException reExcp)
			{
				IDSTrace.logError("ReplicationErrorManagementPanel : Error launching panel " +
					reExcp.getActualException().getMessage());
				// The panel is not invoked when the bean could not connect.
				return;
			}
			utm.invoke();
		}
		catch (Exception e)
		{
			IDSTrace.logError("ReplicationErrorManagementPanel : Error launching panel " +
				e.getMessage());
			e.printStackTrace();
		}
  	}

}
