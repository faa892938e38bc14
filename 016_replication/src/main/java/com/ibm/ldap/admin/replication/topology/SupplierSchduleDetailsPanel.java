package com.ibm.ldap.admin.replication.topology;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

/**
 * This class displays the panel that shows the schedules of the consumers
 * of one supplier (SupplierSchduleDetailsBean): a tree table of each
 * consumer's weekly schedule, its days and their replication times.
 */
public class SupplierSchduleDetailsPanel implements ApplicationAdapterPlus
{

	private UserTaskManager utm = null;
	private UserTaskManager parentutm = null;
	private UserContext uc = null;
	private IDSLDAPConnect ldapCon;
	private String strSubtree;
	private Hashtable myHashtable;
	private String strOperation;
	private String strSupplier;

	/**
	 * Description: Creates the panel for the given connection and subtree
	 */
	public SupplierSchduleDetailsPanel( IDSLDAPConnect ldapCon, String strSubtree )
	{
		super();
		this.ldapCon = ldapCon;
		this.strSubtree = strSubtree;
	}

	public void setUserContext( UserContext uc )
	{
		this.uc = uc;
	}

	public UserContext getUserContext()
	{
		return uc;
	}

	public void setParentUTM( UserTaskManager parentutm )
	{
		this.parentutm = parentutm;
	}

	public void setApplicationParms( Hashtable myHashtable )
	{
		this.myHashtable = myHashtable;
	}

	public Hashtable getApplicationParms()
	{
		return myHashtable;
	}

	public void setOperation( String strOperation )
	{
		this.strOperation = strOperation;
	}

	/**
	 * The supplier's subentry RDN, such as cn=host1
	 */
	public void setSupplier( String strSupplier )
	{
		this.strSupplier = strSupplier;
	}

	public void destroy()
	{
		utm = null;
		uc = null;
	}

	/**
	 * Builds the bean and task manager, fills the bean, then shows the panel only if initBean
	 * succeeds.
	 */
	public void init()
	{
		try
		{
			SupplierSchduleDetailsBean b_stat = new SupplierSchduleDetailsBean( ldapCon, strSubtree );
			b_stat.setUserContext( uc );
			utm = new UserTaskManager( "com.ibm.ldap.admin.replication.topology.topology", "SupplierScheduleDetails", new DataBean[] { b_stat }, null, parentutm );
			b_stat.setUserTaskManager( utm );
			b_stat.setApplicationParms( myHashtable );
			b_stat.setOperation( strOperation );
			b_stat.setSupplier( strSupplier );
			utm.addTaskActionListener( b_stat );

			try
			{
				b_stat.initBean();
			}
			catch( ReplicationException e )
			{
				IDSTrace.logError( "SupplierSchduleDetailsPanel : Error launching panel " + e.getMessage() );
				return;
			}

			// invoke the panel
			utm.invoke();

		}
		catch( Exception e )
		{
			IDSTrace.logError( "SupplierSchduleDetailsPanel : Error launching panel " + e.getMessage() );
		}

	}

}
