/*
 * Backs the panel that turns an existing directory entry into a replicated subtree with this
 * server as its master. initBean must run first: it sets up the message loader, status manager,
 * server info, task name, directory context and ReplicationAction that every later call uses. load
 * clears both fields. verifyChanges then works in two steps. First it checks the entry and adds
 * the objectclass, plus the referral URL if one was entered, in one modify. Then it makes sure the
 * default replica group exists and adds this server's master subentry; if that step fails, it
 * removes the attributes it added and reports the error.
 */
package com.ibm.ldap.admin.replication.topology;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.replication.common.ReplicaGroup;
import com.ibm.ldap.admin.replication.common.ReplicaSubentry;
import com.ibm.ldap.admin.replication.common.ReplicationAction;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;

import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/**
 * This bean provides the data of the CreateSubtree panel: the DN of an entry to replicate and
 * the URL of the master server its replicas refer updates to. OK makes the entry a replication
 * context (auxiliary class ibm-replicationContext) with its default replica group and this
 * server's subentry as its master.
 */
public class CreateSubtreeBean extends Object implements DataBean
{

	/**
	 * Objectclass value that verifyChanges adds to mark the entry, and removes again if setting up
	 * the group fails.
	 */
	public final static String REPLICATION_CONTEXT = "ibm-replicationContext";
	/**
	 * Attribute name that EditSubtreeBean also uses to read and replace the same value.
	 */
	public final static String REFERRAL_URL = "ibm-replicaReferralURL";

	private UserContext b_uc;
	private UserTaskManager b_utm;

	private DirContext dirctx;
	private IDSLDAPConnect ldapCon;
	/**
	 * Built over dirctx at the end of initBean, so it stays null until a connection exists.
	 */
	private ReplicationAction repAction;
	private UtResourceLoader resLoaderCommon;
	private IDSStatusManager statman;
	/**
	 * Host and port of the console user's server; they form the name of the master subentry.
	 */
	private IDSServerInfo serverInfo;
	private Hashtable myHashtable;
	/**
	 * Key for every status-manager call; it comes from the "task-name" application parameter.
	 */
	private String strTaskName;

	private String m_stxtSubtreeDN;
	private String m_stxtReferralURL;

	public CreateSubtreeBean( IDSLDAPConnect ldapCon )
	{
		this.ldapCon = ldapCon;
	}

	public void setUserContext( UserContext b_uc )
	{
		this.b_uc = b_uc;
	}

	public void setUserTaskManager( UserTaskManager b_utm )
	{
		this.b_utm = b_utm;
	}

	public void setApplicationParms( Hashtable myHashtable )
	{
		this.myHashtable = myHashtable;
	}

	public void settxtSubtreeDN( String m_stxtSubtreeDN ) throws IllegalUserDataException
	{
		this.m_stxtSubtreeDN = m_stxtSubtreeDN;
	}

	public String gettxtSubtreeDN()
	{
		return m_stxtSubtreeDN;
	}

	public void settxtReferralURL( String m_stxtReferralURL ) throws IllegalUserDataException
	{
		this.m_stxtReferralURL = m_stxtReferralURL;
	}

	public String gettxtReferralURL()
	{
		return m_stxtReferralURL;
	}

	public Capabilities getCapabilities()
	{
		return null;
	}

	public void load()
	{
		// The panel opens with both fields blank, so nothing is carried over from an earlier use.
		m_stxtSubtreeDN = "";
		m_stxtReferralURL = "";
	}

	public void save()
	{

	}

	/**
	 * Replicates the subtree; a message tells the user what is wrong and the panel stays open.
	 */
	public void verifyChanges() throws IllegalUserDataException
	{
		// A null or all-blank DN is rejected before any LDAP call is made.
		String strSubtree = m_stxtSubtreeDN == null ? "" : m_stxtSubtreeDN.trim();
		if( strSubtree.length() == 0 )
			throw new IllegalUserDataException( resLoaderCommon.format( "SUBTREE_DN_REQUIRED" ) );
		try
		{
			// From here on, strSubtree is the string form of what checkDN returns, so the read,
			// the modify and the messages all use that form; a ReplicationException from checkDN
			// is reported as UNABLE_ADD_SUBTREE.
			strSubtree = repAction.checkDN( strSubtree ).toString();
			Attribute oc = dirctx.getAttributes( strSubtree, new String[] { "objectclass" } ).get( "objectclass" );
			// The exact spelling and the all-lowercase spelling are both tested. This
			// IllegalUserDataException is not a NamingException or ReplicationException, so it
			// passes straight through the catches below.
			if( oc != null && ( oc.contains( REPLICATION_CONTEXT ) || oc.contains( REPLICATION_CONTEXT.toLowerCase() ) ) )
				throw new IllegalUserDataException( resLoaderCommon.format( "SUBTREE_ALREADY_REPLICATED", new Object[] { strSubtree } ) );

			// One item when no URL was entered, two otherwise; a URL of "  " trims to empty and
			// gives one item.
			ModificationItem[] mods = new ModificationItem[ m_stxtReferralURL == null || m_stxtReferralURL.trim().length() == 0 ? 1 : 2 ];
			mods[0] = new ModificationItem( DirContext.ADD_ATTRIBUTE, new BasicAttribute( "objectclass", REPLICATION_CONTEXT ) );
			if( mods.length > 1 )
				mods[1] = new ModificationItem( DirContext.ADD_ATTRIBUTE, new BasicAttribute( REFERRAL_URL, m_stxtReferralURL.trim() ) );
			// Both attributes go in a single modify request, so the server applies both or
			// neither.
			dirctx.modifyAttributes( strSubtree, mods );
		}
		catch( NameNotFoundException e )
		{
			// This must come before the NamingException catch, because NameNotFoundException is a
			// subclass of it.
			throw new IllegalUserDataException( resLoaderCommon.format( "SUBTREE_NOT_FOUND", new Object[] { strSubtree } ) );
		}
		catch( NamingException e )
		{
			IDSTrace.logError( "CreateSubtreeBean : unable to replicate " + strSubtree, e );
			throw new IllegalUserDataException( resLoaderCommon.format( "UNABLE_ADD_SUBTREE" ) + e.getMessage() );
		}
		catch( ReplicationException e )
		{
			throw new IllegalUserDataException( resLoaderCommon.format( "UNABLE_ADD_SUBTREE" ) + e.getActualException().getMessage() );
		}

		// The default group, and this server's subentry as the subtree's master, named
		// cn=host:port as the topology task names the local server.
		try
		{
			// The default group is created only when it is missing, so a subtree that already has
			// one keeps it.
			if( !repAction.checkDefaultGroup( strSubtree ) )
			{
				ReplicaGroup group = new ReplicaGroup();
				group.setGroupName( "ibm-replicaGroup=default" );
				repAction.addGroup( group, strSubtree );
			}
			ReplicaSubentry subentry = new ReplicaSubentry();
			subentry.setSubentryName( "cn=" + serverInfo.getHostName() + ":" + serverInfo.getPort() );
			subentry.setReplicaServerId( repAction.getServerID() );
			subentry.setbMaster( true );
			// The subentry is placed under the default group; for the subtree o=sample that is
			// ibm-replicaGroup=default,o=sample.
			repAction.addSubentry( subentry, "ibm-replicaGroup=default," + strSubtree );
		}
		catch( ReplicationException e )
		{
			// Rebuilds the list with the same URL test as mods, so it removes exactly what the
			// first modify added.
			ModificationItem[] undo = new ModificationItem[ m_stxtReferralURL == null || m_stxtReferralURL.trim().length() == 0 ? 1 : 2 ];
			undo[0] = new ModificationItem( DirContext.REMOVE_ATTRIBUTE, new BasicAttribute( "objectclass", REPLICATION_CONTEXT ) );
			if( undo.length > 1 )
				undo[1] = new ModificationItem( DirContext.REMOVE_ATTRIBUTE, new BasicAttribute( REFERRAL_URL, m_stxtReferralURL.trim() ) );
			try
			{
				dirctx.modifyAttributes( strSubtree, undo );
			}
			catch( NamingException ne )
			{
				// A failed undo is only logged; the user still gets the error that caused it.
				IDSTrace.logError( "CreateSubtreeBean : unable to restore " + strSubtree, ne );
			}
			throw new IllegalUserDataException( resLoaderCommon.format( "UNABLE_ADD_SUBTREE" ) + e.getActualException().getMessage() );
		}
		// Success is reported only after both steps have completed.
		statman.putSuccessCompletion( strTaskName, "" );
	}

	/**
	 * Initialize the bean: connect as the console user to his server.
	 */
	public void initBean() throws ReplicationException
	{
		// The loader is created first, because every later error message is formatted with it.
		resLoaderCommon = new UtResourceLoader( "com.ibm.ldap.admin.replication.common.StatusMessage", b_uc.getLocale() );

		IDSUserManagement userMgmt = (IDSUserManagement) b_uc.getUserObject();
		statman = (IDSStatusManager) userMgmt.getObject( "IDSStatusManager" );
		IDSUser idsUser = (IDSUser) userMgmt.getObject( "IDSUser" );
		// The server entry is looked up by the server name of the console user.
		serverInfo = ( (IDSServersInfo) userMgmt.getObject( "IDSServersInfo" ) ).getServer( idsUser.getServerName() );
		strTaskName = (String) myHashtable.get( "task-name" );

		try
		{
			// Any exception is logged and leaves dirctx null, and the null check below handles it.
			dirctx = ldapCon.getDirCtx();
		}
		catch( Exception e )
		{
			IDSTrace.logError( "NamingException :" + e );
		}
		if( dirctx == null )
		{
			// The task is marked failed and the exception tells CreateSubtreePanel not to show the
			// panel.
			statman.putErrorCompletion( strTaskName, resLoaderCommon.format( "STR_SERVER_CONNECT_ERROR" ) );
			throw new ReplicationException();
		}
		statman.putReady( strTaskName, "" );
		repAction = new ReplicationAction( dirctx );
	}

}
