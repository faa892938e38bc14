package com.ibm.ldap.admin.replication.topology;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.admin.replication.common.ReplicaSubentry;
import com.ibm.ldap.admin.replication.common.ReplicationContext;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class displays the panel that moves a server of the topology under
 * another supplier, promotes a replica to master or demotes a master
 * (MoveServerBean): the user picks the destination in a copy of the topology
 * tree. The caller reads getOKClicked and isRestartRequired once init
 * returns.
 */
public class MoveServerPanel implements ApplicationAdapterPlus
{

	private UserTaskManager utm = null;
	private UserTaskManager parentutm = null;
	private UserContext uc = null;
	private IDSLDAPConnect ldapCon;
	private String strSubtree;
	private Hashtable myHashtable;
	private Object fromObject;
	private Vector vecSubentries;
	private int iNumofMasters;
	private String strOperation;
	private ReplicationContext repCon;
	private ReplicaSubentry replSubEntry;
	private String strParent;
	private String strPromoteSupplier;
	private boolean bPromote;
	private MoveServerBean b_stat = null;

	/**
	 * Description: Creates the panel for the given connection and replicated subtree
	 */
	public MoveServerPanel( IDSLDAPConnect ldapCon, String strSubtree )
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
	 * The server moved: its ReplicaSubentry or ReplicationAgreement
	 */
	public void setObject( Object fromObject )
	{
		this.fromObject = fromObject;
	}

	public void setNoOfSubentries( Vector vecSubentries )
	{
		this.vecSubentries = vecSubentries;
	}

	public void setiNumofMasters( int iNumofMasters )
	{
		this.iNumofMasters = iNumofMasters;
	}

	/**
	 * MOVESERVER or MOVESERVER_MULTIMASTER
	 */
	public void setOperation( String strOperation )
	{
		this.strOperation = strOperation;
	}

	public void setRCObject( ReplicationContext repCon )
	{
		this.repCon = repCon;
	}

	public void setReplicaSubentry( ReplicaSubentry replSubEntry )
	{
		this.replSubEntry = replSubEntry;
	}

	public void setParent( String strParent )
	{
		this.strParent = strParent;
	}

	public void setPromoteDetails( String strPromoteSupplier, boolean bPromote )
	{
		this.strPromoteSupplier = strPromoteSupplier;
		this.bPromote = bPromote;
	}

	public boolean getOKClicked()
	{
		return b_stat != null && b_stat.getOKClicked();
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
	 * Builds the bean and task manager, fills the bean (the tree), then shows the panel only if
	 * initBean succeeds. OK moves the server (the bean's verifyChanges).
	 */
	public void init()
	{
		try
		{
			b_stat = new MoveServerBean( ldapCon, strSubtree );
			b_stat.setUserContext( uc );
			utm = new UserTaskManager( "com.ibm.ldap.admin.replication.topology.topology", "MoveServer", new DataBean[] { b_stat }, null, parentutm );
			b_stat.setUserTaskManager( utm );
			b_stat.setApplicationParms( myHashtable );
			b_stat.setObject( fromObject );
			b_stat.setNoOfSubentries( vecSubentries );
			b_stat.setiNumofMasters( iNumofMasters );
			b_stat.setOperation( strOperation );
			b_stat.setRCObject( repCon );
			b_stat.setReplicaSubentry( replSubEntry );
			if ( strParent != null )
				b_stat.setParent( strParent );
			b_stat.setPromoteDetails( strPromoteSupplier, bPromote );

			try
			{
				b_stat.initBean();
			}
			catch( ReplicationException e )
			{
				IDSTrace.logError( "MoveServerPanel : Error launching panel " + e.getMessage() );
				return;
			}

			// invoke the panel
			utm.invoke();

		}
		catch( Exception e )
		{
			IDSTrace.logError( "MoveServerPanel : Error launching panel " + e.getMessage() );
		}

	}

}
