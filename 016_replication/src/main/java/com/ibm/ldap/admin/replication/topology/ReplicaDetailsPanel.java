package com.ibm.ldap.admin.replication.topology;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.admin.replication.common.ReplicationAgreement;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class displays the panel that adds a replica (an agreement under a
 * supplier) or edits an agreement (ReplicaDetailsBean). For an add, the
 * caller reads the agreement it handed in with setRagToBeReturned, which
 * the bean marks OK and names, once init returns.
 */
public class ReplicaDetailsPanel implements ApplicationAdapterPlus
{

	private UserTaskManager utm = null;
	private UserTaskManager parentutm = null;
	private UserContext uc = null;
	private IDSLDAPConnect ldapCon;
	private String strSubtree;
	private String strParent;
	private Hashtable myHashtable;
	private String strOperation;
	private String strSupplier;
	private Vector vecSubentries;
	private Vector vecGateways;
	private ReplicationAgreement ragToBeReturned;
	private boolean bReadonly = false;
	private ReplicaDetailsBean b_stat = null;

	/**
	 * Description: Creates the panel for the given connection, replicated subtree and parent (the
	 * supplier's subentry for an add, the agreement for an edit)
	 */
	public ReplicaDetailsPanel( IDSLDAPConnect ldapCon, String strSubtree, String strParent )
	{
		super();
		this.ldapCon = ldapCon;
		this.strSubtree = strSubtree;
		this.strParent = strParent;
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
	 * ADDREPLICA, ADDREPLICA_MULTIMASTER or EDIT
	 */
	public void setOperation( String strOperation )
	{
		this.strOperation = strOperation;
	}

	public void setSupplier( String strSupplier )
	{
		this.strSupplier = strSupplier;
	}

	public void setNoOfSubentries( Vector vecSubentries )
	{
		this.vecSubentries = vecSubentries;
	}

	public void setNoOfGateways( Vector vecGateways )
	{
		this.vecGateways = vecGateways;
	}

	public void setRagToBeReturned( ReplicationAgreement ragToBeReturned )
	{
		this.ragToBeReturned = ragToBeReturned;
	}

	/**
	 * The agreement may be changed (true) or only shown (false)
	 */
	public void setReadonly( boolean bReadonly )
	{
		this.bReadonly = bReadonly;
	}

	public void destroy()
	{
		utm = null;
		uc = null;
	}

	/**
	 * Builds the bean and task manager, fills the bean, then shows the panel only if initBean
	 * succeeds. OK writes the agreement (the bean's verifyChanges).
	 */
	public void init()
	{
		try
		{
			b_stat = new ReplicaDetailsBean( ldapCon, strSubtree, strParent );
			b_stat.setUserContext( uc );
			utm = new UserTaskManager( "com.ibm.ldap.admin.replication.topology.topology", "propReplicaDetails", new DataBean[] { b_stat }, null, parentutm );
			b_stat.setUserTaskManager( utm );
			b_stat.setApplicationParms( myHashtable );
			b_stat.setOperation( strOperation );
			b_stat.setRagToBeReturned( ragToBeReturned );
			b_stat.setNoOfSubentries( vecSubentries );
			b_stat.setNoOfGateways( vecGateways );
			b_stat.setReadonly( bReadonly );
			if ( strSupplier != null )
				b_stat.setSupplier( strSupplier );

			try
			{
				b_stat.initBean();
			}
			catch( ReplicationException e )
			{
				IDSTrace.logError( "ReplicaDetailsPanel : Error launching panel " + e.getMessage() );
				return;
			}

			utm.addTaskActionListener( b_stat );
			utm.addCancelListener( b_stat );
			// invoke the panel
			utm.invoke();

		}
		catch( Exception e )
		{
			IDSTrace.logError( "ReplicaDetailsPanel : Error launching panel " + e.getMessage() );
		}

	}

}
