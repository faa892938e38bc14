package com.ibm.ldap.admin.replication.topology;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.admin.replication.common.ReplicationAction;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;
import java.util.Vector;

import javax.naming.directory.DirContext;

/**
 * Data bean of the panel that picks the credentials an agreement binds to
 * its consumer with. The locations offered are this server's
 * cn=replication,cn=localhost and the default replica group of the subtree
 * (and the location of the credentials given, if it is another). For the
 * agreements of other servers (every operation but ADD_MASTER and
 * ADD_REPLICA, whose panels ask for it themselves) the user may also have
 * the supplier credentials added on the consumer, with its administrator DN
 * and password.
 */
public class SelectCredentialsBean implements DataBean, TaskActionListener
{
	private static final String LOCALHOST_LOCATION = "cn=replication,cn=localhost";

	private UserContext b_uc;
	private UserTaskManager b_utm;
	private IDSLDAPConnect ldapCon;
	private DirContext dirctx;
	private ReplicationAction repAction;
	private UtResourceLoader resLoaderCommon;
	private Hashtable myHashtable;
	private String strSupplier, strConsumer, strSubtree, strServerID, strCredential;
	private String strOperation = "";
	private String strReturnDN;
	private boolean bCancelClicked = false;

	private String m_slblSelect;
	private String m_scboLocation;
	private ValueDescriptor[] m_vdcboLocation;
	private String m_slstCredentials;
	private ValueDescriptor[] m_vdlstCredentials;
	private boolean m_bchkAddConsumerCred;
	private String m_stxtAdminDN;
	private String m_stxtAdminPasswd;

	/**
	 * @param strSupplier   the supplier of the agreement, null when the credentials are the ones
	 *                      every supplier of strConsumer uses
	 * @param strConsumer   the consumer (host:port)
	 * @param strServerID   the supplier's server ID
	 * @param strCredential the DN of the credentials chosen so far, "" or null for none
	 */
	public SelectCredentialsBean( IDSLDAPConnect ldapCon, String strSupplier, String strConsumer, String strSubtree,
			String strServerID, String strCredential )
	{
		this.ldapCon = ldapCon;
		this.strSupplier = strSupplier;
		this.strConsumer = strConsumer;
		this.strSubtree = strSubtree;
		this.strServerID = strServerID;
		this.strCredential = strCredential == null ? "" : strCredential.trim();
		this.strReturnDN = this.strCredential;
	}

	public void setUserContext( UserContext uc )
	{
		b_uc = uc;
	}

	public UserContext getUserContext()
	{
		return b_uc;
	}

	public void setUserTaskManager( UserTaskManager utm )
	{
		b_utm = utm;
	}

	public UserTaskManager getUserTaskManager()
	{
		return b_utm;
	}

	public void setApplicationParms( Hashtable myHashtable )
	{
		this.myHashtable = myHashtable;
	}

	public void setOperation( String strOperation )
	{
		this.strOperation = strOperation == null ? "" : strOperation;
	}

	/**
	 * The DN of the credentials chosen: on OK the selected ones, "[Empty]" when none was selected;
	 * on cancel the ones given.
	 */
	public String getStrReturnDN()
	{
		return strReturnDN;
	}

	public boolean getCancelClicked()
	{
		return bCancelClicked;
	}

	public boolean isAddConsumerCred()
	{
		return !bCancelClicked && m_bchkAddConsumerCred;
	}

	public String getAdminDN()
	{
		return m_stxtAdminDN;
	}

	public String getAdminPassword()
	{
		return m_stxtAdminPasswd;
	}

	public String getlblSelect()
	{
		return m_slblSelect;
	}

	public String getcboLocation()
	{
		return m_scboLocation;
	}

	public void setcboLocation( String m_scboLocation ) throws IllegalUserDataException
	{
		this.m_scboLocation = m_scboLocation;
	}

	public ValueDescriptor[] getcboLocationList()
	{
		return m_vdcboLocation;
	}

	public String getlstCredentials()
	{
		return m_slstCredentials;
	}

	public void setlstCredentials( String m_slstCredentials ) throws IllegalUserDataException
	{
		this.m_slstCredentials = m_slstCredentials;
	}

	public ValueDescriptor[] getlstCredentialsList()
	{
		return m_vdlstCredentials;
	}

	public boolean ischkAddConsumerCred()
	{
		return m_bchkAddConsumerCred;
	}

	public void setchkAddConsumerCred( boolean m_bchkAddConsumerCred ) throws IllegalUserDataException
	{
		this.m_bchkAddConsumerCred = m_bchkAddConsumerCred;
	}

	public String gettxtAdminDN()
	{
		return m_stxtAdminDN;
	}

	public void settxtAdminDN( String m_stxtAdminDN ) throws IllegalUserDataException
	{
		this.m_stxtAdminDN = m_stxtAdminDN;
	}

	public String gettxtAdminPasswd()
	{
		return m_stxtAdminPasswd;
	}

	public void settxtAdminPasswd( String m_stxtAdminPasswd ) throws IllegalUserDataException
	{
		this.m_stxtAdminPasswd = m_stxtAdminPasswd;
	}

	public Capabilities getCapabilities()
	{
		return null;
	}

	public void load()
	{
	}

	public void save()
	{
	}

	/**
	 * True where this panel asks whether to add the supplier credentials on the consumer.
	 */
	private boolean asksConsumerCredentials()
	{
		return !strOperation.equalsIgnoreCase( "ADD_MASTER" ) && !strOperation.equalsIgnoreCase( "ADD_REPLICA" );
	}

	/**
	 * Fills the label, the locations and the credentials of the location of the credentials given
	 * (else of the subtree's replica group, else of this server).
	 */
	public void initBean() throws ReplicationException
	{
		resLoaderCommon = new UtResourceLoader( "com.ibm.ldap.admin.replication.common.StatusMessage", b_uc.getLocale() );
		try
		{
			dirctx = ldapCon.getDirCtx();
		}
		catch( Exception e )
		{
			IDSTrace.logError( "SelectCredentialsBean : NamingException :" + e );
		}
		if ( dirctx == null )
			throw new ReplicationException();
		repAction = new ReplicationAction( dirctx );

		if ( strSupplier == null )
		{
			m_slblSelect = resLoaderCommon.format( "SELECT_CREDENTIALS_OF", new Object[] { strConsumer } );
		}
		else
		{
			String strFrom = strSupplier;
			if ( strServerID != null && strServerID.length() > 0 )
				strFrom = strSupplier + " (" + strServerID + ")";
			m_slblSelect = resLoaderCommon.format( "SELECT_CREDENTIALS_FOR", new Object[] { strFrom, strConsumer } );
		}

		Vector vecLocations = new Vector();
		vecLocations.addElement( LOCALHOST_LOCATION );
		String strGroup = "ibm-replicaGroup=default," + strSubtree;
		if ( repAction.checkDefaultGroup( strSubtree ) )
			vecLocations.addElement( strGroup );
		String strSelectedName = "";
		m_scboLocation = vecLocations.size() > 1 ? strGroup : LOCALHOST_LOCATION;
		int iComma = strCredential.indexOf( "," );
		if ( iComma != -1 )
		{
			// "cn=cred1,cn=replication,cn=localhost": the location follows the first comma
			String strLocation = strCredential.substring( iComma + 1 ).trim();
			strSelectedName = strCredential.substring( strCredential.indexOf( "=" ) + 1, iComma ).trim();
			m_scboLocation = strLocation;
			boolean bListed = false;
			for ( int i = 0; i < vecLocations.size(); i++ )
			{
				if ( ( (String) vecLocations.elementAt( i ) ).equalsIgnoreCase( strLocation ) )
				{
					m_scboLocation = (String) vecLocations.elementAt( i );
					bListed = true;
				}
			}
			if ( !bListed )
				vecLocations.addElement( strLocation );
		}
		m_vdcboLocation = new ValueDescriptor[vecLocations.size()];
		for ( int i = 0; i < vecLocations.size(); i++ )
		{
			m_vdcboLocation[i] = new ValueDescriptor();
			m_vdcboLocation[i].setTitle( (String) vecLocations.elementAt( i ) );
		}
		fillCredentials();
		for ( int i = 0; i < m_vdlstCredentials.length; i++ )
		{
			if ( m_vdlstCredentials[i].getTitle().equalsIgnoreCase( strSelectedName ) )
				m_slstCredentials = m_vdlstCredentials[i].getTitle();
		}

		m_bchkAddConsumerCred = false;
		m_stxtAdminDN = "";
		m_stxtAdminPasswd = "";
		if ( !asksConsumerCredentials() )
			b_utm.setShown( "grpConsumer", false );
	}

	/**
	 * The credentials (their names) at the location chosen; none selected.
	 */
	private void fillCredentials()
	{
		Vector vecNames = new Vector();
		try
		{
			vecNames = repAction.getExistingCredentials( m_scboLocation );
		}
		catch( ReplicationException ex )
		{
			repAction.giveMessage( resLoaderCommon.format( "String_OK" ), resLoaderCommon.format( "UNABLE_GET_CREDENTIALS" )
					+ ex.getActualException().getMessage(), b_utm );
		}
		m_slstCredentials = "";
		m_vdlstCredentials = new ValueDescriptor[vecNames.size()];
		for ( int i = 0; i < vecNames.size(); i++ )
		{
			m_vdlstCredentials[i] = new ValueDescriptor();
			m_vdlstCredentials[i].setTitle( (String) vecNames.elementAt( i ) );
		}
	}

	/**
	 * Credentials must be selected where the panel asks for the consumer's supplier credentials,
	 * and the consumer's administrator must be given when they are to be added there.
	 */
	public void verifyChanges() throws IllegalUserDataException
	{
		if ( m_slstCredentials == null || m_slstCredentials.length() == 0 )
		{
			if ( asksConsumerCredentials() )
				throw new IllegalUserDataException( resLoaderCommon.format( "SELECT_CREDENTIAL" ) );
			strReturnDN = "[Empty]";
			return;
		}
		if ( m_bchkAddConsumerCred && ( m_stxtAdminDN.trim().length() == 0 || m_stxtAdminPasswd.length() == 0 ) )
			throw new IllegalUserDataException( resLoaderCommon.format( "ADMIN_DN_REQUIRED" ) );
		strReturnDN = "cn=" + m_slstCredentials + "," + m_scboLocation;
	}

	public void actionPerformed( TaskActionEvent e )
	{
		if ( e.getElementName().equalsIgnoreCase( "btnShowCredentials" ) )
		{
			b_utm.storeElement( "cboLocation" );
			fillCredentials();
			b_utm.refreshElement( "lstCredentials" );
		}
		if ( e.getActionCommand().equalsIgnoreCase( "CANCEL" ) )
		{
			bCancelClicked = true;
			strReturnDN = strCredential;
		}
	}
}
