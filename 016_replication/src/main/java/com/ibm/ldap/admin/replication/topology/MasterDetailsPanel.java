package com.ibm.ldap.admin.replication.topology;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class displays the panel that adds a master server to the default
 * replica group of a replicated subtree (MasterDetailsBean). The caller
 * reads getNewMasterName and isRestartRequired once init returns.
 */
public class MasterDetailsPanel implements ApplicationAdapterPlus
{

	private UserTaskManager utm = null;
	private UserTaskManager parentutm = null;
	private UserContext uc = null;
	private IDSLDAPConnect ldapCon;
	private String strSubtree;
	private Hashtable myHashtable;
	private Vector vecSubentries;
	private Vector vecGateways;
	private MasterDetailsBean b_stat = null;

	/**
	 * Description: Creates the panel for the given connection and replicated subtree
	 */
	public MasterDetailsPanel( IDSLDAPConnect ldapCon, String strSubtree )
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

	/**
	 * The existing subentries (ReplicaSubentry objects) of the replica group
	 */
	public void setSubentries( Vector vecSubentries )
	{
		this.vecSubentries = vecSubentries;
	}

	/**
	 * The existing gateway servers of the replica group
	 */
	public void setGatewayServers( Vector vecGateways )
	{
		this.vecGateways = vecGateways;
	}

	/**
	 * The subentry name of the master added, null when none was added
	 */
	public String getNewMasterName()
	{
		return b_stat == null ? null : b_stat.getNewMasterName();
	}

	public boolean isRestartRequired()
	{
		return b_stat != null && b_stat.isRestartRequired();
	}

	public void destroy()
	{
		utm = null;
		uc = null;
	}

	/**
	 * Builds the bean and task manager, fills the bean, then shows the panel only if initBean
	 * succeeds. OK writes the new master (the bean's verifyChanges).
	 */
	public void init()
	{
		try
		{
			b_stat = new MasterDetailsBean( ldapCon, strSubtree );
			b_stat.setUserContext( uc );
			utm = new UserTaskManager( "com.ibm.ldap.admin.replication.topology.topology", "propMasterDetails", new DataBean[] { b_stat }, null, parentutm );
			b_stat.setUserTaskManager( utm );
			b_stat.setApplicationParms( myHashtable );
			b_stat.setSubentries( vecSubentries );
			b_stat.setGatewayServers( vecGateways );

			try
			{
				b_stat.initBean();
			}
			catch( ReplicationException e )
			{
				IDSTrace.logError( "MasterDetailsPanel : Error launching panel " + e.getMessage() );
				return;
			}

			utm.addTaskActionListener( b_stat );
			utm.addCancelListener( b_stat );
			// invoke the panel
			utm.invoke();

		}
		catch( Exception e )
		{
			IDSTrace.logError( "MasterDetailsPanel : Error launching panel " + e.getMessage() );
		}

	}

}
