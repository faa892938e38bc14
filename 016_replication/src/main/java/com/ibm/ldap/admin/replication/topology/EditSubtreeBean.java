/*
 * Backs the panel that shows a replicated subtree and edits the referral URL on its entry. The
 * panel passes in the subtree DN and role; initBean then fills the shown fields, reads the current
 * URL over the connection and marks the task ready. verifyChanges writes the URL with a single
 * replace. Both methods depend on initBean having set the status manager, message loader and
 * directory context.
 */
package com.ibm.ldap.admin.replication.topology;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/**
 * This bean provides the data of the EditSubtree panel: a replicated subtree, the role of this
 * server in it (both shown only) and the URL of the master server that its replicas refer
 * updates to (ibm-replicaReferralURL of the subtree entry), which OK writes.
 */
public class EditSubtreeBean extends Object implements DataBean
{

	private UserContext b_uc;
	private UserTaskManager b_utm;

	private DirContext dirctx;
	private IDSLDAPConnect ldapCon;
	private UtResourceLoader resLoaderCommon;
	private IDSStatusManager statman;
	private Hashtable myHashtable;
	private String strTaskName;
	/**
	 * DN that every read and write uses; the DN field on the panel is only shown.
	 */
	private String strSubtree;
	private String strRole;

	private String m_stxtSubtreeDN;
	private String m_stxtRole;
	private String m_stxtReferralURL;

	public EditSubtreeBean( IDSLDAPConnect ldapCon, String strSubtree, String strRole )
	{
		this.ldapCon = ldapCon;
		this.strSubtree = strSubtree;
		this.strRole = strRole;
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

	public void settxtRole( String m_stxtRole ) throws IllegalUserDataException
	{
		this.m_stxtRole = m_stxtRole;
	}

	public String gettxtRole()
	{
		return m_stxtRole;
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

	/**
	 * Nothing to load here: initBean fills the fields instead, since it needs the connection.
	 */
	public void load()
	{

	}

	public void save()
	{

	}

	/**
	 * Writes the referral URL; an empty one removes it.
	 */
	public void verifyChanges() throws IllegalUserDataException
	{
		// An attribute with no values: replacing with it deletes every value the entry has.
		BasicAttribute referral = new BasicAttribute( CreateSubtreeBean.REFERRAL_URL );
		if( m_stxtReferralURL != null && m_stxtReferralURL.trim().length() > 0 )
			referral.add( m_stxtReferralURL.trim() );
		try
		{
			// REPLACE_ATTRIBUTE swaps all existing values for the new one, so an entry that held
			// several URLs ends up with one.
			dirctx.modifyAttributes( strSubtree, new ModificationItem[] { new ModificationItem( DirContext.REPLACE_ATTRIBUTE, referral ) } );
		}
		catch( NamingException e )
		{
			IDSTrace.logError( "EditSubtreeBean : unable to change " + strSubtree, e );
			throw new IllegalUserDataException( resLoaderCommon.format( "UNABLE_EDIT_SUBTREE" ) + e.getMessage() );
		}
		statman.putSuccessCompletion( strTaskName, "" );
	}

	/**
	 * Initialize the bean: connect as the console user and read the subtree's referral URL.
	 */
	public void initBean() throws ReplicationException
	{
		resLoaderCommon = new UtResourceLoader( "com.ibm.ldap.admin.replication.common.StatusMessage", b_uc.getLocale() );
		// Set before the try so the catch can report the failure through it.
		statman = (IDSStatusManager) ( (IDSUserManagement) b_uc.getUserObject() ).getObject( "IDSStatusManager" );
		strTaskName = (String) myHashtable.get( "task-name" );

		m_stxtSubtreeDN = strSubtree;
		// A subtree without a replica group is shown as mastered by this server, as in the
		// subtree table.
		m_stxtRole = resLoaderCommon.format( strRole.equalsIgnoreCase( "IMPLICITMASTER" ) ? "MASTER" : strRole.toUpperCase() );
		// Stays empty when the entry has no referral attribute.
		m_stxtReferralURL = "";
		try
		{
			dirctx = ldapCon.getDirCtx();
			Attribute referral = dirctx.getAttributes( strSubtree, new String[] { CreateSubtreeBean.REFERRAL_URL } ).get( CreateSubtreeBean.REFERRAL_URL );
			if( referral != null )
				m_stxtReferralURL = String.valueOf( referral.get() );
		}
		catch( Exception e )
		{
			IDSTrace.logError( "EditSubtreeBean : unable to read " + strSubtree + ": " + e );
			statman.putErrorCompletion( strTaskName, resLoaderCommon.format( "STR_SERVER_CONNECT_ERROR" ) );
			// A failed connection and a failed read both end here, and EditSubtreePanel then skips
			// showing the panel.
			throw new ReplicationException( e );
		}
		// Ready is reported only after the URL has been read.
		statman.putReady( strTaskName, "" );
	}

}
