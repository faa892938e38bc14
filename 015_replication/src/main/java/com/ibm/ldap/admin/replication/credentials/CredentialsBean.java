/*
 * Backs the replication credentials screen. It lists replicated subtrees, shows the credential
 * entries stored under a chosen subtree, and opens add, edit, delete and ACL panels for them.
 * initBean must run after the user context, task manager and application parameters are set. It
 * opens the directory context, refuses a server in safe mode, ensures the
 * cn=replication,cn=localhost container exists, and collects ibm-replicationContext entries from
 * each data suffix. actionPerformed then acts on the clicked button, using list selections the
 * task manager stores into the bean properties, and getCredentials reloads the credential list
 * after changes.
 */
package com.ibm.ldap.admin.replication.credentials;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.dit.EditAclPanel;
import com.ibm.ldap.admin.replication.common.ReplicaGroup;
import com.ibm.ldap.admin.replication.common.ReplicaSubentry;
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

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.naming.Name;
import javax.naming.directory.DirContext;

public class CredentialsBean implements DataBean, TaskActionListener {

	//private variables
	private UserContext				b_uc;
	private UserTaskManager			b_utm;
	
	/**
	 * Opened in initBean and shared by ReplicationAction and the ACL name parser; destroyContext
	 * closes it.
	 */
	private DirContext 				dirctx;
	/**
	 * DNs gathered by getSubtree across all data suffixes; it only grows, and populateSubtreeList
	 * places its entries after the fixed local container entry.
	 */
	private Vector					vecSubtrees = new Vector( );
	private ReplicationAction 		repAction;
	/**
	 * Names last read for the selected subtree; null until getCredentials first succeeds.
	 */
	private Vector 					vecCredentialNames;

	private Locale 					locale;
	private UtResourceLoader 		resLoaderSpecific;
	private UtResourceLoader 		resLoaderCommon;
	private UtResourceLoader 		resLoaderSafeMode;

	private IDSStatusManager 		statman;
	private IDSUserManagement 		userMgmt;
	private IDSServerInfo 			serverInfo;
	private IDSUser 				idsUser;
	private IDSLDAPConnect 			ldapCon;
	/**
	 * Passed unchanged to every child panel; initBean reads its task-name entry.
	 */
	private Hashtable 				myHashtable;	
	/**
	 * Key under which the status manager records ready and error states for this task.
	 */
	private String					strTaskName;

	/**
	 * Chosen by the Edit branch from the fetched credential's class name; if the name matches none
	 * of the three known classes, the previous value is kept.
	 */
	private String					authType = "";
	
	//bean properties
	private String                  m_slstSubtrees;
	/**
	 * Subtree choices rebuilt by populateSubtreeList; entry 0 is always
	 * cn=replication,cn=localhost.
	 */
	private ValueDescriptor[]       m_cdlstSubtrees;
	private String                  m_slstCredentials;
	/**
	 * Credential choices; initBean sets this to an empty array, and it stays empty until a
	 * subtree's credentials are loaded.
	 */
	private ValueDescriptor[]       m_cdlstCredentials;


	/**
	 * A failed close is printed, not thrown, so callers such as verifyChanges and the panel's
	 * destroy carry on.
	 */
	public void destroyContext(){
		try{
			if (dirctx!=null)
				dirctx.close();
		}
		catch( Exception ex){
			ex.printStackTrace( );
		}
	}	
	public void setUserContext(UserContext uc) {
		b_uc = uc;
	}
	
	public UserContext getUserContext() {
		return b_uc;
	}
	
	public void setUserTaskManager(UserTaskManager utm) {
		b_utm = utm;
	}
	
	public UserTaskManager getUserTaskManager() {
		return b_utm;
	}
		
	/**
	 * Must be set before initBean, which reads task-name from this table without a null check.
	 */
	public void setApplicationParms(Hashtable htParms){
		myHashtable = htParms;
	}

	// -- methods for [2.lstSubtrees] --

	public String getlstSubtrees() {
		return m_slstSubtrees;
	}

	public void setlstSubtrees(String value) throws IllegalUserDataException {
		m_slstSubtrees = value;
	}

	public ValueDescriptor[] getlstSubtreesList() {
		return m_cdlstSubtrees;
	}

	// -- methods for [3.lstCredentials] --

	public String getlstCredentials() {
		return m_slstCredentials;
	}

	public void setlstCredentials(String value) throws IllegalUserDataException {
		m_slstCredentials = value;
	}

	/**
	 * Besides returning the choices, enables Edit, Delete and ACL only when at least one
	 * credential is listed, so the buttons follow the list's content whenever it is read.
	 */
	public ValueDescriptor[] getlstCredentialsList() {
		if(m_cdlstCredentials.length == 0){
			b_utm.setEnabled("btnEdit", false);
			b_utm.setEnabled("btnDelete", false);
			b_utm.setEnabled("btnACL", false);
		}
		else{
			b_utm.setEnabled("btnEdit", true);
			b_utm.setEnabled("btnDelete", true);
			b_utm.setEnabled("btnACL", true);
		}
		return m_cdlstCredentials;
	}


	
	/**
	 * This method returns the capabilities of this object.
	 * 
	 * @return com.ibm.ui.framework.Capabilities
	 */
	public Capabilities getCapabilities() {
		return null;
	}
	
	/**
	 * This method closes the directory context when the changes are committed.
	 * 
	 * @exception com.ibm.ui.framework.IllegalUserDataException  (by reference)
	 */
	public void verifyChanges() throws IllegalUserDataException {
		this.destroyContext();
	}
	
	public void save(){
		
	}

	public void load(){
		
	}
	
	/**
	 * Each failure records an error completion with the status manager, then throws
	 * ReplicationException so the caller abandons the task. The steps run in a fixed order:
	 * connect, check safe mode, ensure the container exists, gather subtrees, then build the list.
	 */
	public void initBean() throws ReplicationException{
		
		//reset the variables
		m_slstCredentials				= "";
		// An empty array rather than null, so getlstCredentialsList can read its length before any
		// subtree is shown.
		m_cdlstCredentials				= new ValueDescriptor [0];

		//get the locale and the proper resource bundles for the message
		this.locale 					= b_uc.getLocale( );
		this.resLoaderCommon 			= new UtResourceLoader ( "com.ibm.ldap.admin.replication.common.StatusMessage", locale );
		this.resLoaderSpecific 			= new UtResourceLoader ( "com.ibm.ldap.admin.replication.credentials.credentials", locale );
		this.resLoaderSafeMode 			= new UtResourceLoader ( "com.ibm.ldap.console_nls.IDSConsoleProp", locale );
	
		//reference the object
		userMgmt 						= (IDSUserManagement) b_uc.getUserObject( ); // Used for all Users
		statman 						= (IDSStatusManager) userMgmt.getObject("IDSStatusManager"); 
		idsUser 						= (IDSUser) userMgmt.getObject("IDSUser"); 
		// Picks the configured server whose entry matches the host the user logged in to; the
		// connection below is built from it.
		serverInfo 						= ((IDSServersInfo) userMgmt.getObject("IDSServersInfo")).getServer(idsUser.getLDAPHostName( )); 
		ldapCon 						= new IDSLDAPConnect( idsUser, serverInfo );
	
		strTaskName 					=(String)myHashtable.get("task-name");
	
		// A failed connection is only logged here; dirctx stays null, and the final else branch
		// reports the connect error.
		try{
			dirctx						= ldapCon.getDirCtx( );
		}
		catch( Exception ex){
			IDSTrace.logError( "NamingException :"+ex);
		}
		
		if (dirctx != null)
		{
			statman.putReady(strTaskName, "");
			repAction					= new ReplicationAction(dirctx);
		
			//check whether server is in safe mode or not
			int safemode				= ldapCon.isSafeMode( );
			// Only a result of exactly 1 stops the task with the safe-mode message; any other
			// value continues.
			if( safemode==1 ){
				statman.putErrorCompletion( strTaskName, this.resLoaderSafeMode.format("STATUS_MSG_REPL_CFG_MODE") );
				throw new ReplicationException();
			}
			
			//check whether container object exists or not and if no take care of it
			Vector localVec;
			try{
				// Searches one level below cn=localhost for cn=replication, returning the cn
				// values found.
				localVec				= repAction.specificSearch( "cn=localhost",
																	"(cn=replication)",
																	"one",
																	"cn"
																	);
			}
			catch( ReplicationException e){
				statman.putErrorCompletion(strTaskName, resLoaderCommon.format("UNABLE_SEARCH_REPLICATION_CONTAINER") );
				throw new ReplicationException( e.getActualException( ).getMessage( ) );
			}
			
			// An empty result means the container is missing, so it is created before the list
			// offers cn=replication,cn=localhost as a target.
			if (localVec.isEmpty( )){
				try{				
					repAction.addReplicationContainer();
				}
				catch( ReplicationException e){
					statman.putErrorCompletion(strTaskName, resLoaderCommon.format("UNABLE_ADD_CONTAINER") );
					throw new ReplicationException( e.getActualException( ).getMessage( ) );
				}
			}
			else{
				// A match only writes a trace message; nothing later depends on this check.
				if(((String)localVec.elementAt( 0 )).equalsIgnoreCase("replication"))
				{
					IDSTrace.logInformation("The container object for replication exists.");
				}
			}
	
			//now take care of the subtrees
			Vector vecSuffixes;
			try{	
				vecSuffixes				= repAction.getSuffixes( );
			}
			catch( ReplicationException e){
				statman.putErrorCompletion(strTaskName,resLoaderCommon.format("UNABLE_SEARCH_SUFFIXES") );
				throw new ReplicationException(e.getActualException( ).getMessage( ));
			}
			
			// Returning here skips the setup below, so the list and buttons are set up first.
			if (vecSuffixes.isEmpty())
			{
				IDSTrace.logInformation("No suffixes are available in the server.");
				populateSubtreeList( );
				b_utm.setEnabled("btnEdit", false);
				b_utm.setEnabled("btnDelete", false);
				b_utm.setEnabled("btnACL", false);
				return;
			}
			else{
				Enumeration enap		= vecSuffixes.elements();
				while(enap.hasMoreElements( ))
				{
					String suffix 		= (String)enap.nextElement( );			
					// Server-internal suffixes are compared case-insensitively and skipped, so
					// only the remaining suffixes are searched for replication contexts.
					if ( 	(!suffix.equalsIgnoreCase("CN=SCHEMA") )
						 &&	(!suffix.equalsIgnoreCase("CN=LOCALHOST") )
						 && (!suffix.equalsIgnoreCase("CN=CONFIGURATION"))
						 && (!suffix.equalsIgnoreCase("CN=PWDPOLICY"))
						 && (!suffix.equalsIgnoreCase("CN=CHANGELOG"))
						)
					{
						try{
							// A failure on any one suffix aborts the whole setup, not just that
							// suffix.
							getSubtree(suffix);
						}
						catch( ReplicationException e){
							statman.putErrorCompletion(strTaskName,resLoaderCommon.format("UNABLE_GET_REPLICATED_SUBTREES") );
							throw new ReplicationException(e.getActualException( ).getMessage( ));
						}
					}
			  }
				
			}
	
			//now populate the list
			populateSubtreeList( );
			
			// These start disabled because no credential is listed or selected until a subtree is
			// shown.
			b_utm.setEnabled("btnEdit", false);
			b_utm.setEnabled("btnDelete", false);
			b_utm.setEnabled("btnACL", false);
			
		}
		else
		{
			statman.putErrorCompletion(strTaskName,resLoaderCommon.format("STR_SERVER_CONNECT_ERROR") );
			throw new ReplicationException( );
		}	

	}
	
	/**
	 * Dispatches on the clicked element name. Each branch first stores its list so the selection
	 * reaches the bean property, and shows a message and returns if nothing is selected. Any
	 * subtree other than cn=replication,cn=localhost keeps its credentials under
	 * ibm-replicaGroup=default,<subtree>.
	 */
	public void actionPerformed(TaskActionEvent taskActionEvent){
		
		if(taskActionEvent.getElementName( ).equalsIgnoreCase("btnShowCredentials")){
			b_utm.storeElement("lstSubtrees");
			if(m_slstSubtrees.equalsIgnoreCase("")){
				repAction.giveMessage( resLoaderSpecific.format( "String_OK" ), resLoaderSpecific.format("SELECT_SUBTREE" ), b_utm );
				return;
			}
			
			String strLabel			= resLoaderSpecific.format("ManageCredentialsMain.lblCRED.VALUE");
			// With o=sample selected, the label reads "<label text> : o=sample".
			String strMessage		= strLabel+" : "+ m_slstSubtrees;
			b_utm.setValue("lblCRED", strMessage);
			getCredentials( );
		}
		
		if(taskActionEvent.getElementName( ).equalsIgnoreCase("btnAdd")){
			b_utm.storeElement("lstSubtrees");
			if(m_slstSubtrees.equalsIgnoreCase("")){
				repAction.giveMessage( resLoaderSpecific.format( "String_OK" ), resLoaderSpecific.format("SELECT_SUBTREE" ), b_utm );
				return;
			}

			String subtreeDn;
			// The local container takes credentials directly; any other subtree needs its default
			// replica group, which is created below if the user agrees.
			if(m_slstSubtrees.equalsIgnoreCase("cn=replication,cn=localhost"))
				subtreeDn 			= m_slstSubtrees;
			else
			{
				boolean bDefaultG;
				try{
					bDefaultG 		= repAction.checkDefaultGroup( m_slstSubtrees );
				}
				catch( ReplicationException e){
					repAction.giveMessage( resLoaderSpecific.format( "String_OK" ), resLoaderCommon.format("UNABLE_SEARCH_DEFAULT_GROUP")+e.getActualException( ).getMessage( ), b_utm );
					return;
				}

				if(bDefaultG)
				{
					subtreeDn 		= "ibm-replicaGroup=default,"+m_slstSubtrees;
				}
				else
				{
					//confirm from the user if the subentry is to be put in the subtree
					boolean bConfirm= repAction.getConfirmation(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("String_Cancel"), resLoaderSpecific.format("CONFIRM_SUBENTRY_CREATION"),b_utm);
					// Agreeing creates the default group and a master subentry for this server
					// before the add panel opens; cancelling returns with nothing changed. Any
					// failure on the way shows a message and returns, so no panel opens.
					if(bConfirm)
					{
						ReplicaGroup rG	= new ReplicaGroup( );
						rG.setGroupName("ibm-replicaGroup=default");

						//add the replica group to the subtree
						try{
							repAction.addGroup( rG, m_slstSubtrees );
						}
						catch( ReplicationException e){
							repAction.giveMessage( resLoaderSpecific.format( "String_OK" ), resLoaderCommon.format("UNABLE_ADD_RG")+e.getActualException( ).getMessage( ), b_utm );
							return;
						}
				
						//get the hostname and if not found use the computer name and add the subentry to the replica group created above	
						ReplicaSubentry rS	= new ReplicaSubentry( );
						String hostName;
						try{
							hostName		= repAction.getHostName( );
						}
						catch( ReplicationException e){
							repAction.giveMessage( resLoaderSpecific.format( "String_OK" ), resLoaderCommon.format("UNABLE_GET_HOSTNAME")+e.getActualException( ).getMessage( ), b_utm );
							return;
						}

						// An empty host name falls back to the login host; host ldap1 gives
						// subentry cn=ldap1.
						if(!hostName.equalsIgnoreCase(""))
							rS.setSubentryName("cn="+hostName);
						else
							rS.setSubentryName("cn="+idsUser.getLDAPHostName( ));
				
						//get the serverid and make the subentry
						String serverID;
						try{
							serverID		= repAction.getServerID( );
						}
						catch( ReplicationException e){
							repAction.giveMessage( resLoaderSpecific.format( "String_OK" ), resLoaderCommon.format("UNABLE_GET_SERVERID")+e.getActualException( ).getMessage( ), b_utm );
							return;
						}

						rS.setReplicaServerId(serverID);
						// Marks this server as a master in the new group.
						rS.setbMaster(true);

						//create the subentry
						try{
							repAction.addSubentry(rS, "ibm-replicaGroup=default,"+m_slstSubtrees);
						}
						catch( ReplicationException e){
							repAction.giveMessage( resLoaderSpecific.format( "String_OK" ), resLoaderCommon.format("UNABLE_ADD_RS")+e.getActualException( ).getMessage( ), b_utm );
							return;
						}
					
						subtreeDn	= "ibm-replicaGroup=default,"+m_slstSubtrees;
					}
					else return;
				}
			}

			// The panel writes under subtreeDn; getCredentials then reloads the list from the
			// server.
			AddCredentialsPanel acPanel 	= new AddCredentialsPanel(ldapCon, subtreeDn);
			acPanel.setUserContext(b_uc);
			acPanel.setParentUTM(b_utm);
			acPanel.setApplicationParms( myHashtable );
			acPanel.init();
			
			getCredentials( );

		}
		
		if(taskActionEvent.getElementName( ).equalsIgnoreCase("btnEdit")){
			b_utm.storeElement("lstCredentials");
			if(m_slstCredentials.equalsIgnoreCase("")){
				repAction.giveMessage( resLoaderSpecific.format( "String_OK" ), resLoaderSpecific.format("SELECT_CREDENTIAL" ), b_utm );
				return;
			}
			
			String subtreeDn;
			// No default-group check is made here; credential cred1 under o=sample is read from
			// cn=cred1,ibm-replicaGroup=default,o=sample.
			if(!m_slstSubtrees.equalsIgnoreCase("cn=replication,cn=localhost"))
				subtreeDn 		= "ibm-replicaGroup=default,"+m_slstSubtrees;
			else
				subtreeDn 		= m_slstSubtrees;
			Object cObject;
			try{
				cObject			= repAction.getCredentialObject("cn="+m_slstCredentials+","+subtreeDn);
			}
			catch( ReplicationException e){
				repAction.giveMessage( resLoaderSpecific.format( "String_OK" ), resLoaderCommon.format("UNABLE_GET_CREDENTIAL_OBJECT")+e.getActualException( ).getMessage( ), b_utm );
				return;
			}
			
			if(cObject==null) {
				statman.putErrorCompletion( strTaskName, resLoaderCommon.format("UNABLE_GET_CREDENTIAL_OBJECT") );
				IDSTrace.logWarning ("Unable to get the credential object from the server.");
				return;
			}

			// Maps the fetched object's class name to the authentication type that
			// EditCredentialsPanel receives.
			if((cObject.getClass( ).getName( )).equals("com.ibm.ldap.admin.replication.common.CredentialsSimple")){
				authType	= "SIMPLE";
			}
			else if((cObject.getClass( ).getName( )).equals("com.ibm.ldap.admin.replication.common.CredentialsKerberos")){
				authType	= "KERBEROS";
			}
			else if((cObject.getClass( ).getName( )).equals("com.ibm.ldap.admin.replication.common.CredentialsExternal")){
				authType	= "EXTERNAL";
			}
			
			EditCredentialsPanel ecPanel 	= new EditCredentialsPanel(ldapCon, authType, subtreeDn);
			ecPanel.setUserContext(b_uc);
			ecPanel.setParentUTM(b_utm);
			ecPanel.setApplicationParms( myHashtable );
			ecPanel.setCredObject(cObject);
			ecPanel.init();
		}
		
		if(taskActionEvent.getElementName( ).equalsIgnoreCase("btnDelete")){
			b_utm.storeElement("lstCredentials");
			if(m_slstCredentials.equalsIgnoreCase("")){
				repAction.giveMessage( resLoaderSpecific.format( "String_OK" ), resLoaderSpecific.format("SELECT_CREDENTIAL" ), b_utm );
				return;
			}
			
			// Deletion proceeds only after the user confirms, and the list is reloaded only if the
			// delete succeeds.
			boolean bDel	= repAction.getConfirmation( resLoaderSpecific.format( "String_OK" ), resLoaderSpecific.format( "String_Cancel" ), resLoaderSpecific.format("DELETE_CONFIRM_CREDENTIAL" ),b_utm );
			if (bDel == false)/*The user has not confirmed. Perform no action*/
				return;	
			
			String subtreeDn;
			// The selection is trimmed before it is compared with the local container name.
			if(m_slstSubtrees.trim( ).equalsIgnoreCase("cn=replication,cn=localhost"))
				subtreeDn 		= m_slstSubtrees;
			else
				subtreeDn 		= "ibm-replicaGroup=default,"+m_slstSubtrees;
				
			try{
				repAction.deleteCredential( m_slstCredentials, subtreeDn );
			}
			catch( ReplicationException e){
				repAction.giveMessage( resLoaderSpecific.format( "String_OK" ), resLoaderCommon.format("UNABLE_DELETE_CREDENTIAL")+e.getActualException( ).getMessage( ), b_utm );
				return;
			}
			
			getCredentials( );
		}

		if(taskActionEvent.getElementName( ).equalsIgnoreCase("btnACL")){

			b_utm.storeElement("lstCredentials");
			if(m_slstCredentials.equalsIgnoreCase("")){
				repAction.giveMessage( resLoaderSpecific.format( "String_OK" ), resLoaderSpecific.format("SELECT_CREDENTIAL" ), b_utm );
				return;
			}
			
            String lstDN="";
			// The full credential DN, e.g. cn=cred1,cn=replication,cn=localhost for the local
			// container, or cn=cred1,ibm-replicaGroup=default,o=sample otherwise.
			if(m_slstSubtrees.equalsIgnoreCase("cn=replication,cn=localhost"))
				lstDN 		= "cn="+m_slstCredentials+","+m_slstSubtrees;
			else
				lstDN 		= "cn="+m_slstCredentials+",ibm-replicaGroup=default,"+m_slstSubtrees;
			Name selDNObj=null;
			
            try{
				// The ACL panel takes a Name, so the DN string is parsed with the context's own
				// parser.
				selDNObj     = dirctx.getNameParser("").parse(lstDN);
            }catch(Exception ex){	
				IDSTrace.logError(ex);
				repAction.giveMessage(resLoaderSpecific.format("String_OK"),resLoaderCommon.format("UNABLE_PARSE")+ex.getMessage( ),b_utm);
				return ;
			}

			EditAclPanel edAclpanel   = new EditAclPanel(selDNObj);
			edAclpanel.setParentUTM(b_utm);
			edAclpanel.setUserContext(b_uc);
            edAclpanel.setApplicationParms(this.myHashtable);
			edAclpanel.init();

			
		}

	}
	
	/**
	 * Reloads credentials for the selected subtree and refreshes the list element. A subtree
	 * without a default replica group gets an empty list without a credential search. On a search
	 * failure a message is shown and the old list stays.
	 */
	private void getCredentials( )
	{
		String subtreeDn;
		if(m_slstSubtrees.trim( ).equalsIgnoreCase("cn=replication,cn=localhost"))
			subtreeDn 		= m_slstSubtrees;
		else
		{
			boolean bDefaultGroup;

			try{
				bDefaultGroup	= repAction.checkDefaultGroup( m_slstSubtrees );
			}
			catch( ReplicationException e){
				repAction.giveMessage( resLoaderSpecific.format( "String_OK" ), resLoaderCommon.format("UNABLE_SEARCH_DEFAULT_GROUP")+e.getActualException( ).getMessage( ), b_utm );
				return;
			}
			
			if(!bDefaultGroup)
			{
				// Clearing first makes the new array zero-length; if no names were ever loaded,
				// the existing array is kept as is.
				if(vecCredentialNames != null){
					vecCredentialNames.clear( );
					m_cdlstCredentials			= new ValueDescriptor [vecCredentialNames.size( )];
				}
				b_utm.refreshElement( "lstCredentials" );
				return;
			}
			else
				subtreeDn 	= "ibm-replicaGroup=default,"+m_slstSubtrees;
		}

		try{
			vecCredentialNames	= repAction.getExistingCredentials( subtreeDn );
		}
		catch( ReplicationException e){
			repAction.giveMessage( resLoaderSpecific.format( "String_OK" ), resLoaderCommon.format("UNABLE_GET_CREDENTIALS")+e.getActualException( ).getMessage( ), b_utm );
			return;
		}

				
		// The selection is cleared because the previous credential may not be in the new list.
		m_slstCredentials									= "";
		
		// One descriptor per name, in the order returned; zero names give a zero-length array,
		// which disables Edit, Delete and ACL.
		m_cdlstCredentials									= new ValueDescriptor [vecCredentialNames.size( )];
		for (int i = 0; i<vecCredentialNames.size( ); i++){
			m_cdlstCredentials[i]							= new ValueDescriptor( );
			m_cdlstCredentials[i].setTitle((String)(vecCredentialNames.elementAt(i)));
		}
		b_utm.refreshElement( "lstCredentials" );
	}

	/**
	 * Searches the whole tree below mainSubtree for ibm-replicationContext entries and appends
	 * their DNs to vecSubtrees, which accumulates across suffixes. Exceptions from customSearch
	 * propagate to initBean.
	 */
	private void getSubtree(String mainSubtree){

		Vector vecSubtreesDN 					= repAction.customSearch( mainSubtree, "(objectclass=ibm-replicationContext)", "sub", true );

		Enumeration enumVecSubtrees				= vecSubtreesDN.elements( );
		while(enumVecSubtrees.hasMoreElements( ))
		{
			String subtreeDN 					= (String)enumVecSubtrees.nextElement( );
			vecSubtrees.addElement( subtreeDN );
		}
	}

	/**
	 * Allocates one extra slot: index 0 holds the local container, and index i holds vecSubtrees
	 * element i-1 lower-cased; two subtrees give an array of three. It also clears the current
	 * subtree selection.
	 */
	private void populateSubtreeList( )
	{
		
		m_slstSubtrees										= "";
		
		m_cdlstSubtrees										= new ValueDescriptor [vecSubtrees.size( )+1];
		m_cdlstSubtrees [0]									= new ValueDescriptor( );
		m_cdlstSubtrees [0].setTitle("cn=replication,cn=localhost");
		for (int i = 1; i<vecSubtrees.size( )+1; i++){
			String element									= (String)vecSubtrees.elementAt(i-1);
			m_cdlstSubtrees[i]								= new ValueDescriptor( );
			m_cdlstSubtrees[i].setTitle(element.toLowerCase( ));
		}
		
	}




}
