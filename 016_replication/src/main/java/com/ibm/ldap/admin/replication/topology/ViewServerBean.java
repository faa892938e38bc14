/*
 * Backs a table panel that lists, for one server subentry, its replication agreements under every
 * replication context and the role of each consumer. The caller must set the user context,
 * application parameters, subentry name, server ID and gateway flag before initBean runs. initBean
 * takes the locale, status manager and server info from the user object, opens the directory
 * context, marks the task ready and builds the table. Data moves from getReplicationSubtree
 * through getConsumerInformation and getRole into vecTableData, which populateTable copies into
 * the row array that the framework reads through the tblConDetails accessors.
 */
package com.ibm.ldap.admin.replication.topology;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.replication.common.ReplicationAction;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

/**
 * 
 * This bean provides access to the data required by the ViewServer
 * panel, which displays the consumers for a given server.
 * 
 * 
 */

public class ViewServerBean extends Object implements DataBean
{

	/**
	 * Suffixes that getReplicationSubtree skips, compared ignoring case, before it searches for
	 * replication contexts.
	 */
	public final static String SCHEMA_DN = "cn=schema";
	public final static String LOCALHOST_DN = "cn=localhost";
	public final static String CONFIGURATION_DN = "cn=configuration";
	public final static String PWDPOLICY_DN = "cn=pwdpolicy";
	public final static String CHANGELOG_DN = "cn=changelog";

	private UserContext b_uc;
	private UserTaskManager b_utm;

	/**
	 * Set in initBean from the connection, and null if that fails. isServerMaster also reads
	 * attributes through it directly.
	 */
	private DirContext dirctx;
	private IDSLDAPConnect ldapCon;
	/**
	 * Created in initBean only when the context is non-null. Every search helper goes through it,
	 * so those helpers can only run from initBean's success path.
	 */
	private ReplicationAction repAction;
	private Locale locale;
	private UtResourceLoader resLoaderCommon;
	private IDSStatusManager statman;
	private IDSUserManagement userMgmt;
	private IDSServerInfo serverInfo;
	private IDSServerInfo IDSServer;
	private IDSUser idsUser;
	private Hashtable myHashtable;

	private String strTaskName;
	private String strSubentryName;
	private String strSrvId;
	private boolean isGatewaySrv;
	/**
	 * Filled by getReplicationSubtree with the DNs of replication context entries, in suffix
	 * order.
	 */
	private Vector vecSubtree = null;
	/**
	 * Each element is a three-item ItemDescriptor row holding consumer, role and subtree. Its size
	 * is the row count reported to the table.
	 */
	private Vector vecTableData = null;
	private String strSubtree;
	/**
	 * Set by getRole just before it calls isServerGateway, which uses it as its search base.
	 */
	private String strRoleSubtree;

	private String m_stxtSrvName;
	private String m_stxtSrvID;
	private String m_stxtRole;
	/**
	 * Row array served to the table. It is null until load or populateTable assigns it.
	 */
	private ItemDescriptor m_idtblConDetails[][];
	private ColumnDescriptor m_cdtblConDetailsStructure[];
	private int m_itblConDetailsSelection[];

	/**
	 * Only stores the connection and subtree. Nothing is read from the directory until initBean.
	 */
	public ViewServerBean( IDSLDAPConnect ldapCon, String strSubtree )
	{
		this.ldapCon = ldapCon;
		this.strSubtree = strSubtree;
	}

	public void setUserContext( UserContext b_uc )
	{
		this.b_uc = b_uc;
	}

	public UserContext getUserContext()
	{
		return b_uc;
	}

	public void setUserTaskManager( UserTaskManager b_utm )
	{
		this.b_utm = b_utm;
	}

	public UserTaskManager getUserTaskManager()
	{
		return b_utm;
	}

	public void setApplicationParms( Hashtable myHashtable )
	{
		this.myHashtable = myHashtable;
	}

	public String getSubentryName()
	{
		return strSubentryName;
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

	public void settxtSrvName( String m_stxtSrvName ) throws IllegalUserDataException
	{
		this.m_stxtSrvName = m_stxtSrvName;
	}

	public String gettxtSrvName()
	{
		return m_stxtSrvName;
	}

	public void settxtSrvID( String m_stxtSrvID ) throws IllegalUserDataException
	{
		this.m_stxtSrvID = m_stxtSrvID;
	}

	public String gettxtSrvID()
	{
		return m_stxtSrvID;
	}

	public void settxtRole( String m_stxtRole ) throws IllegalUserDataException
	{
		this.m_stxtRole = m_stxtRole;
	}

	public String gettxtRole()
	{
		return m_stxtRole;
	}

	public void settblConDetailsSelection( int m_itblConDetailsSelection[] ) throws IllegalUserDataException
	{
		this.m_itblConDetailsSelection = m_itblConDetailsSelection;
	}

	public int[] gettblConDetailsSelection()
	{
		return m_itblConDetailsSelection;
	}

	// jxt setter side
	public void settblConDetailsRowAt( int i, ItemDescriptor aRow[] ) throws IllegalUserDataException
	{
		// A write is ignored while no row array exists. Otherwise i must be a valid row index, or
		// ArrayIndexOutOfBoundsException is thrown.
		if( m_idtblConDetails != null )
			m_idtblConDetails[i] = aRow;
	}

	// jxt getter side
	public ItemDescriptor[] gettblConDetailsRowAt( int i )
	{
		if( m_idtblConDetails == null )
			return null;
		else
			return m_idtblConDetails[i];
	}

	// jxt
	public int gettblConDetailsRowCount()
	{
		// The count comes from vecTableData, not from the row array. It stays 0 until
		// getConsumerInformation finds at least one replication context.
		if( vecTableData != null )
			return vecTableData.size();
		else
			return 0;
	}

	public int gettblConDetailsRowStatus()
	{
		return 2 + 1;	
	}

	public ColumnDescriptor[] gettblConDetailsRowStructure()
	{
		return m_cdtblConDetailsStructure;
	}

	public Capabilities getCapabilities()
	{
		return null;
	}

	/**
	 * Accepts any input, and save writes nothing, so this bean never stores panel edits to the
	 * directory.
	 */
	public void verifyChanges() throws IllegalUserDataException
	{

	}

	/**
	 * Sets the text fields to empty strings and the row, column and selection arrays to zero
	 * length.
	 */
	public void load()
	{
		m_stxtSrvName = "";
		m_stxtSrvID = "";
		m_stxtRole = "";

		m_idtblConDetails = new ItemDescriptor[0][0];
		m_cdtblConDetailsStructure = new ColumnDescriptor[0];
		m_itblConDetailsSelection = new int[0];
	}

	public void save()
	{

	}

	/**
	 * Initialize the bean
	 */
	public void initBean() throws ReplicationException
	{
		// Without a user context the method returns quietly, leaving the task status untouched and
		// the table unbuilt.
		if( b_uc == null )
		{
			IDSTrace.logError( "ViewServerBean : initBean we got null user context" );
			return;
		}
		// The server name shown is the subentry name exactly as the caller passed it.
		m_stxtSrvName = strSubentryName;
		m_stxtSrvID = strSrvId;

		locale = b_uc.getLocale();
		resLoaderCommon = new UtResourceLoader(
				"com.ibm.ldap.admin.replication.common.StatusMessage", locale );

		userMgmt = (IDSUserManagement) b_uc.getUserObject();
		statman = (IDSStatusManager) userMgmt.getObject( "IDSStatusManager" );
		idsUser = (IDSUser) userMgmt.getObject( "IDSUser" );
		IDSServersInfo serversInfo = (IDSServersInfo) userMgmt.getObject( "IDSServersInfo" );

		// The server entry is found by the logged-in user's server name, then looked up again by
		// that entry's host name.
		this.serverInfo = serversInfo.getServer( idsUser.getServerName() );
		this.IDSServer = serversInfo.getServer( serverInfo.getHostName() );

		// The task-name parameter names the task whose status is reported below, so
		// setApplicationParms must have been called first.
		strTaskName = (String) myHashtable.get( "task-name" );

		try
		{
			// A failure here is only logged and leaves dirctx null, which sends control to the
			// error branch below.
			dirctx = ldapCon.getDirCtx();

		}
		catch( Exception e )
		{
			IDSTrace.logError( "NamingException :" + e );
		}

		if( dirctx != null )
		{
			statman.putReady( strTaskName, "" );
			repAction = new ReplicationAction( dirctx );

			// Definiro en que rol esta configurado el servidor si es un
			// gateway o un master
			if( isGatewaySrv )
			{
				// The role of the viewed server itself comes from the caller's gateway flag, not
				// from the directory.
				m_stxtRole = resLoaderCommon.format( "GATEWAY" );
			}
			else
			{
				m_stxtRole = resLoaderCommon.format( "MASTER" );
			}

			getConsumerInformation();
		}
		else
		{
			// Records a failed completion for the task, then throws a ReplicationException built
			// with no arguments.
			statman.putErrorCompletion( strTaskName, resLoaderCommon.format( "STR_SERVER_CONNECT_ERROR" ) );
			throw new ReplicationException();
		}

		return;
	}
	/**
	 * Description: get consumer information for the given subtree and add it to
	 * the vector vecTableData
	 * 
	 */
	private void getConsumerInformation()
	{
		String strSearchBase = "";
		String strFilter = "";
		String strSubtree = "";
		String strConsumer = "";
		String strRole = "";
		Vector vecConsumer = null;
		int i = 0;
		int j = 0;
		int intTotal = 0;
		ItemDescriptor idSingleRow[] = null;

		// Any failure inside getReplicationSubtree leaves as an unchecked
		// IllegalUserDataException, which passes out through initBean.
		getReplicationSubtree();
		if( vecSubtree == null )
		{
			IDSTrace.logError( "ViewServerBean : There are no subtrees configured for replication" );
			return;
		}

		intTotal = vecSubtree.size();
		// With zero contexts, vecTableData stays null and populateTable is never called.
		if( intTotal > 0 )
		{
			vecTableData = new Vector();
			for( i = 0; i < intTotal; i++ )
			{
				strSubtree = (String) vecSubtree.elementAt( i );

				// Obtener todos los replica hijos del subtree
				strSearchBase = this.strSubentryName + ", ibm-replicaGroup=default, " + strSubtree;
				// For subentry "cn=srvA" and context "o=sample", the base is "cn=srvA,
				// ibm-replicaGroup=default, o=sample". The one-level search returns the agreements
				// directly under it.
				strFilter = "(objectclass=ibm-replicationAgreement)";
				vecConsumer = repAction.customSearch( strSearchBase, strFilter, "one", false );

				Enumeration enumConsumer = vecConsumer.elements();
				while( enumConsumer.hasMoreElements() )
				{
					strConsumer = (String) (enumConsumer).nextElement();
					idSingleRow = new ItemDescriptor[3];

					// The third element in the array is hidden in the table
					// and it stores the name of the currently selected
					// subtree

					idSingleRow[0] = new ItemDescriptor( "Consumer" + j, strConsumer.substring( 3 ) );
					// The first column drops the first three characters of the agreement name,
					// while getRole receives the name unchanged.
					strRole = getRole( strConsumer, strSubtree );
					idSingleRow[1] = new ItemDescriptor( "Role" + j, strRole );
					idSingleRow[2] = new ItemDescriptor( "Subtree" + j, strSubtree );
					vecTableData.addElement( idSingleRow );
					// j counts rows across all subtrees, so item names such as Consumer0, Role0
					// and Subtree0 stay unique over the whole table.
					j++;
				}
			}

			populateTable();
		}
	}

	/**
	 * Description: Get the role of the server based on the consumer name
	 * received
	 */
	private String getRole( String strConsumer, String strSubtree )
	{
		String strSearchResult = null;
		String strRole = null;
		String strSubentryName = "";
		String strFilter = "";
		Boolean boolIsMaster = false;

		// Obtener todos los replica hijos del subtree
		strSubentryName = "ibm-replicaGroup=default, " + strSubtree;
		strFilter = "(objectclass=ibm-replicaSubentry)";
		// Lists the replica subentries one level under the context's default group. A consumer
		// gets a role other than replica only if its agreement name matches one of them, ignoring
		// case.
		Vector vecChild = repAction.customSearch( strSubentryName, strFilter, "one", false );

		Enumeration enumChild = vecChild.elements();
		while( enumChild.hasMoreElements() )
		{

			strSearchResult = (String) (enumChild).nextElement();

			if( strSearchResult.equalsIgnoreCase( strConsumer ) )
			{
				// Builds the full DN of the matched subentry, so "cn=srvB" under "o=sample"
				// becomes "cn=srvB, ibm-replicaGroup=default, o=sample".
				strSearchResult = strSearchResult + ", ibm-replicaGroup=default, " + strSubtree;

				// For a master, a base search reads the subentry's ibm-replicaServerId, and only
				// the first returned value is tested for gateway membership.
				boolIsMaster = isServerMaster( strSearchResult );
				if( boolIsMaster == true )
				{
					// If it is master then search the replicagatewaysrvid for
					// this subentry and check if it is a gateway
					Vector vecServers = repAction.specificSearch( strSearchResult, "(objectclass=ibm-replicaSubentry)", "base",
							"ibm-replicaServerId" );
					// Must be assigned before isServerGateway runs, because that method searches
					// under this subtree.
					strRoleSubtree = strSubtree;
					if( isServerGateway( (String) vecServers.elementAt( 0 ) ) == true )
					{
						strRole = resLoaderCommon.format( "GATEWAY" );
					}
					else
					{
						strRole = resLoaderCommon.format( "MASTER" );
					}
				}
				else
				{
					// A matching subentry that is not a master is labelled forwarder.
					strRole = resLoaderCommon.format( "FORWARDER" );
				}
			}
		}

		// strRole stays null when no subentry matches or the search is empty, so the consumer is
		// labelled replica. If several entries match, the last one decides.
		if( strRole == null )
		{
			strRole = resLoaderCommon.format( "REPLICA" );
		}

		return strRole;
	}

	/**
	 * Description: Return if the serverid received is a gateway, which means
	 * that it belongs to the catetory replication gateway.
	 */
	private boolean isServerGateway( String strServerId )
	{
		boolean boolIsGateway = false;
		Vector vecResult = null;
		Vector vecSearch = null;
		String strFilter = "";

		// Buscar en todo el suben del gateway para buscar si se encuentra el
		// server
		strFilter = "ibm-replicaserverid=" + strServerId;
		// Searches the subtree being listed, so a gateway is found only if its entry lies under
		// that one.
		vecResult = repAction.customSearch( strRoleSubtree, strFilter, "sub", true );
		// No entry under the context carries this server ID, so the server is not treated as a
		// gateway.
		if( vecResult.isEmpty() == true )
		{
			boolIsGateway = false;
		}
		else
		{
			strFilter = "objectclass=ibm-replicagateway";
			// Searches beneath the first entry carrying the ID for the gateway object class, and
			// any hit makes the server a gateway.
			vecSearch = repAction.customSearch( vecResult.elementAt( 0 ).toString(), strFilter, "sub", false );
			if( vecSearch.isEmpty() == true )
			{
				boolIsGateway = false;
			}
			else
			{
				boolIsGateway = true;
			}
		}

		return boolIsGateway;
	}

	/**
	 * Description: function to determine if a server is a master or not based
	 * on the value of the attribute ibm-replicationServerIsMaster. Return type:
	 * True if the server is master AND false if it is not a master
	 */
	private boolean isServerMaster( String strSubentryName )
	{
		Attributes attrs = new BasicAttributes();
		Attribute attr = null;
		String strAttrValue = "";

		try
		{
			// Only the value "true", ignoring case, counts as master. Any exception during the
			// read is logged and returns false.
			attrs = dirctx.getAttributes( strSubentryName );
			attr = attrs.get( "ibm-replicationServerIsMaster" );
			strAttrValue = (String) attr.get();
			if( attr == null || strAttrValue.equalsIgnoreCase( "true" ) == false )
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		catch( Exception e )
		{
			IDSTrace.logError( "NamingException :" + e );
			return false;
		}
	}

	private void populateTable()
	{
		int intSize = 0;
		int i = 0;
		intSize = vecTableData.size();
		// Rows are the same arrays held in vecTableData, assigned by reference. When the vector is
		// empty, the row array keeps its previous value.
		if( intSize > 0 )
		{
			m_idtblConDetails = new ItemDescriptor[intSize][3];
			for( i = 0; i < intSize; i++ )
			{
				m_idtblConDetails[i] = (ItemDescriptor[]) vecTableData.elementAt( i );
			}
		}
	}

	private void getReplicationSubtree()
	{
		Vector vecSearch = null;
		String strSuffix = null;
		String strSubtree = null;

		// A fresh vector replaces vecSubtree on every call, so it is never null afterwards.
		// Contexts from all suffixes are collected in suffix order.
		vecSubtree = new Vector();
		try
		{
			Vector vecSuffix = repAction.getSuffixes();
			Enumeration enumSuffix = vecSuffix.elements();
			while( enumSuffix.hasMoreElements() == true )
			{
				strSuffix = (String) (enumSuffix).nextElement();
				// Filter out the schema entry DN and localhost entry DN and
				// configuration subentries...
				if( strSuffix.equalsIgnoreCase( SCHEMA_DN ) || strSuffix.equalsIgnoreCase( LOCALHOST_DN ) || strSuffix.equalsIgnoreCase( CONFIGURATION_DN ) || strSuffix.equalsIgnoreCase( PWDPOLICY_DN ) || strSuffix.equalsIgnoreCase( CHANGELOG_DN ) )
					continue;

				// Filtrar los suffixes por idnicamente subtrees y agregarlos al
				// vector de subtrees
				String strFilter = "(objectclass=ibm-replicationContext)";
				// Adds each replication context found anywhere under a non-system suffix.
				vecSearch = repAction.customSearch( strSuffix, strFilter, "sub", true );
				Enumeration enumSubtree = vecSearch.elements();
				while( enumSubtree.hasMoreElements() == true )
				{
					strSubtree = (String) (enumSubtree).nextElement();
					vecSubtree.addElement( strSubtree );
				}

			}

		}
		catch( Exception e )
		{
			IDSTrace.logError( "DailyScheduleDetailsBean : Error getting subtrees" );
			// Any failure, including one from getSuffixes, is rethrown carrying the original
			// message. This method declares no throws clause, so this exception is unchecked.
			throw new IllegalUserDataException( e.getMessage() );
		}

	}

}
