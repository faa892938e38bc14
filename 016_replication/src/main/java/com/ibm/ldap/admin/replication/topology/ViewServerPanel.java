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
 * This class displays a panel showing a server and its consumers
 * and their roles. It is a table.
 * 
 * 
 */
public class ViewServerPanel implements ApplicationAdapterPlus
{

	private UserTaskManager utm = null;
	private UserTaskManager parentutm = null;
	private UserContext uc = null;
	private IDSLDAPConnect ldapCon;
	private String strSubtree;
	private Hashtable myHashtable;
	private String strSubentryName;
	private String strSrvId;
	private boolean isGatewaySrv;

	/**
	 * Description: Creates the panel for the given connection and subtree
	 */
	public ViewServerPanel( IDSLDAPConnect ldapCon, String strSubtree )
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

	public void setSubentryName( String strSubentryName )
	{
		this.strSubentryName = strSubentryName;
	}

	public void setSrvID( String strSrvId )
	{
		this.strSrvId = strSrvId;
	}

	public void setchkGateway( boolean isGatewaySrv )
	{
		this.isGatewaySrv = isGatewaySrv;
	}

	public void destroy()
	{
		// Only the references are dropped; the LDAP connection passed in is left open for its
		// owner.
		utm = null;
		uc = null;
	}

	/**
	 * Builds a fresh bean and task manager on every call, fills the bean, then shows the panel
	 * only if initBean succeeds.
	 */
	public void init()
	{
		try
		{
			// Create the bean objects; they are temporarily used
			// to pass data to the task; that's the reason they are local

			ViewServerBean b_stat = new ViewServerBean( ldapCon, strSubtree );
			b_stat.setUserContext( uc );
			// The bean is registered with the task manager before its inputs are set, but every
			// setter below must run before initBean, which reads them all.
			utm = new UserTaskManager( "com.ibm.ldap.admin.replication.topology.topology", "ViewServer", new DataBean[] { b_stat }, null, parentutm );
			b_stat.setUserTaskManager( utm );
			b_stat.setApplicationParms( myHashtable );
			b_stat.setSubentryName( strSubentryName );
			b_stat.setSrvID( strSrvId );
			b_stat.setchkGateway( isGatewaySrv );

			try
			{
				b_stat.initBean();
			}
			catch( ReplicationException e )
			{
				// When initBean fails the panel is never invoked; the bean has already recorded
				// the connection error against the task name.
				IDSTrace.logError( "ViewServerPanel : Error launching panel " + e.getActualException().getMessage() );
				return;
			}

			// invoke the panel
			utm.invoke();

		}
		catch( Exception e )
		{
			IDSTrace.logError( "EditGatewayPanel : Error launching panel " + e.getMessage() );
			e.printStackTrace();
		}

	}

}
