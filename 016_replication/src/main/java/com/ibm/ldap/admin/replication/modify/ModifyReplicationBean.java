/*
 * Backs the replication settings panel. initBean opens a directory context from the user's server
 * info and reads the server ID, the replication config values and the conflict max entry size into
 * the fields the panel binds to. It then fills the supplier list. Capability checks on the root
 * DSE decide which fields are shown and which read and write path is used. verifyChanges writes
 * back only the values that differ from the server's, and actionPerformed adds, edits or removes
 * supplier or master credentials. initBean reads the user context, the task manager and the
 * params, so those setters must run first.
 */
package com.ibm.ldap.admin.replication.modify;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.replication.common.MasterCredentials;
import com.ibm.ldap.admin.replication.common.ReplicationAction;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.admin.replication.common.SupplierCredentials;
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
import java.util.Locale;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

//******************************************************************
//
//	This file is used to store all fields related to ModifyReplicationPanel, and all validations and business logic for
//	ModifyReplicationPanel. 
//
//******************************************************************
 
public class ModifyReplicationBean
	implements DataBean, TaskActionListener

{
	/** instance of the UserContext */
	private UserContext b_uc;
	/** instance of the UserTaskManager */
	private UserTaskManager b_utm;

	/**
	 * Opened in initBean and stays null if the connection fails, in which case initBean throws. It
	 * is shared by the capability checks and getSupplierName, and destroyContext closes it.
	 */
	private DirContext dirctx;
	
	private ReplicationAction repAction;
	/**
	 * Holds the ibm-slapdReplicaSubtree values of the supplier entries and is rebuilt by
	 * populatePanel. Element i shows at list position i+1, because position 0 is the DEFAULT
	 * entry.
	 */
	private Vector vecSupplierSubtrees; //used to display supplier subtree written to directory
	
	//params
	private Locale locale;
	private UtResourceLoader resLoaderCommon;  //stores messages
	private UtResourceLoader resLoaderSafeMode;
	private IDSStatusManager statman;
	private IDSUserManagement userMgmt;
	private IDSServerInfo serverInfo;
	private IDSUser idsUser;
	private IDSLDAPConnect ldapCon;
	private Hashtable myHashtable;
	private String strTaskName;
	/**
	 * Static, so every instance shares it; initBean sets it from the "DEFAULT" resource. It titles
	 * list entry 0, which stands for the master credentials rather than a supplier subtree.
	 */
	private static String DEFAULT;
	
	/**
	 * Each OID is matched against the ibm-supportedCapabilities values of the root DSE to choose a
	 * feature path.
	 */
	private final static String REPLICATION__CONFIG_OID = "1.3.18.0.2.32.43";
	private final static String REPLICATION__CONFLICT_OID = "1.3.18.0.2.32.51";
	
	/**
	 * Closes the context opened by initBean; a close failure is printed and not rethrown.
	 */
	public void destroyContext(){
		try{
			if(dirctx != null)
				dirctx.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * set the UserContext
	 * 
	 * @param uc	the current UserContext
	 */

	public void setUserContext(UserContext uc)
	{
		b_uc = uc;
	}

	/**
	 * get the UserContext
	 * 
	 * @return		the current UserContext
	 */

	public UserContext getUserContext()
	{
		return b_uc;
	}

	public void setApplicationParms(Hashtable Params){
		this.myHashtable = Params;
	}

	/**
	 * Overrides setUserTaskManager
	 *
	 * @param utm the UserTaskManager
	 **/
	public void setUserTaskManager(UserTaskManager utm)
	{
		b_utm = utm;
	}

	/**
	 * Overrides getUserTaskManager
	 *
	 * @return the UserTaskManager
	 **/
	public UserTaskManager getUserTaskManager()
	{
		return b_utm;
	}	
	
	/**
	 * Panel values are kept as double; verifyChanges truncates them to int before comparing them
	 * with the server's values.
	 */
	private double m_dtxtPendingChanges;
	private double m_dtxtMaxErrors;
	private double m_dtxtCacheSize;
	private double m_dtxtConflictMaxSize;
	private String m_slstSupplier;
	/**
	 * Entry 0 is always DEFAULT, followed by one entry per supplier subtree; populateList rebuilds
	 * it.
	 */
	private ValueDescriptor[] m_cdlstSupplier;
	
	/**
	 * Returns the value of txtPendingChanges.
	 */
	 
	public double gettxtPendingChanges()
	{
		return m_dtxtPendingChanges;
	}
	/**
	 * Sets the value of txtPendingChanges.
	 */
	 
	public void settxtPendingChanges(double dtxtPendingChanges) throws IllegalUserDataException
	{		
		m_dtxtPendingChanges = dtxtPendingChanges; 
	}
	/**
	 * Sets the value of txtMaxErrors.
	 */
	 
	public void settxtMaxErrors(double dtxtMaxErrors) throws IllegalUserDataException
	{		
		m_dtxtMaxErrors = dtxtMaxErrors; 
	}

	public double gettxtMaxErrors()
	{
		return m_dtxtMaxErrors;
	}
	
	/**
	 * Sets the value of txtCacheSize.
	 */
	 
	public void settxtCacheSize(double dtxtCacheSize) throws IllegalUserDataException
	{		
		m_dtxtCacheSize = dtxtCacheSize; 
	}
	
	public double gettxtCacheSize()
	{
		return m_dtxtCacheSize;
	}
	/**
	 * Sets the value of txtConflictMaxSize.
	 */
	 
	public void settxtConflictMaxSize(double dtxtConflictMaxSize) throws IllegalUserDataException
	{		
		m_dtxtConflictMaxSize = dtxtConflictMaxSize; 
	}
	
	public double gettxtConflictMaxSize()
	{
		return m_dtxtConflictMaxSize;
	}
	/**
	 * Returns the selected entry of lstSupplier.
	 */
	 
	public String getlstSupplier()
	{
		return m_slstSupplier;
	}
	/**
	 * Sets the selected entry of lstSupplier.
	 */
	 
	public void setlstSupplier(String slstSupplier) throws IllegalUserDataException
	{
		m_slstSupplier = slstSupplier; 
	}
	public ValueDescriptor[] getlstSupplierList()
	{
		return m_cdlstSupplier;
	}
	public Capabilities getCapabilities()
	{
	   // No capabilities are associated with this bean.
	   return null;
	}
	
	/**
	 * Writes only the settings that differ from the server. The replication config path writes all
	 * three values together if any one changed; otherwise only pending changes is checked. A
	 * success status is posted only when something was written, and any write failure becomes an
	 * IllegalUserDataException with the underlying message appended.
	 */
	public void verifyChanges() throws IllegalUserDataException{
		boolean isSaved = false;
		
		int intPendingChanges = 0;
		int intMaxErrors = 0;
		int intCacheSize = 0;
		int intConflictSize = 0;

		// intValue truncates toward zero, so an entry of 12.9 is compared and saved as 12.
		intPendingChanges = (new Double(m_dtxtPendingChanges)).intValue();
		intMaxErrors = (new Double(m_dtxtMaxErrors)).intValue();
		intCacheSize =  (new Double(m_dtxtCacheSize)).intValue(); 
		intConflictSize = (new Double(m_dtxtConflictMaxSize)).intValue();

		if(isReplicationConfigSupported()){
			try{
				int[] intValues = repAction.getReplicationConfigEntries();
				// The array order is pending changes, max errors, cache size, the same order
				// initBean reads. If only the cache size changes, all three values are still
				// written in one call.
				if(intValues[0] != intPendingChanges || intValues[1] != intMaxErrors || intValues[2] != intCacheSize){
					isSaved = true;
					repAction.setReplicationConfigEntries(intPendingChanges, intMaxErrors, intCacheSize);
				}
			}
			catch(ReplicationException re){
				throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_SET_REPL_CONFIG")+ re.getActualException().getMessage());
			}

		}else{
			try{
				// Without the config capability, max errors and cache size are hidden and never
				// written; only pending changes is compared.
				if(intPendingChanges != repAction.getMaxPendingChanges()){
					isSaved = true;
					repAction.setMaxPendingChanges(intPendingChanges);
				}
			}
			catch(ReplicationException re){
				throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_SET_REPL_CONFIG")+ re.getActualException().getMessage());
			}
		}

		if(isReplicationConflictSupported())
		{
			try { 
				if(intConflictSize != repAction.getReplicationConflictMaxEntrySize()){
					isSaved = true;
					repAction.setReplicationConflictMaxEntrySize(intConflictSize);
				}
			}
			catch(ReplicationException re){
				throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_SET_REPL_CONFIG")+ re.getActualException().getMessage());
			}
		}
		
		// When every value matched the server, no status message is posted.
		if(isSaved)
			statman.putSuccessCompletion(strTaskName, resLoaderCommon.format("SAVED_CHANGES"));
	}
	
	/**
	* Required by DataBean; nothing to save here.
	*/
	public void save(){

	}

	/**
	* Required by DataBean; nothing to load here.
	*/
	public void load(){
	}
	
	/**
	 * Must follow setUserContext, setUserTaskManager and setApplicationParms, because it reads
	 * b_uc, b_utm and myHashtable. Each failure posts an error status for the task, then throws a
	 * ReplicationException carrying only the underlying message.
	 */
	public void initBean() throws ReplicationException {		
		// Starting values in case the server reads below do not replace them; the cache size of
		// 1000 stays only when the config capability is missing, and then its field is hidden.
		m_dtxtPendingChanges = 0;
		m_dtxtMaxErrors = 0;
		m_dtxtCacheSize = 1000;
		m_dtxtConflictMaxSize = 0;
		
		locale = b_uc.getLocale();
		resLoaderCommon = new UtResourceLoader("com.ibm.ldap.admin.replication.common.StatusMessage", locale);
		resLoaderSafeMode = new UtResourceLoader("com.ibm.ldap.console_nls.IDSConsoleProp", locale);
		
		userMgmt = (IDSUserManagement) b_uc.getUserObject();
		statman  =  (IDSStatusManager) userMgmt.getObject("IDSStatusManager");
		idsUser = (IDSUser) userMgmt.getObject("IDSUser");
		serverInfo =
			((IDSServersInfo) 
			userMgmt.getObject("IDSServersInfo")).getServer(idsUser.getServerName());
		
		ldapCon = new IDSLDAPConnect(idsUser, serverInfo);
		// The task name keys every status message this bean posts.
		strTaskName = (String) myHashtable.get("task-name");
		DEFAULT = resLoaderCommon.format("DEFAULT");
		
		// A connection failure is only logged here; dirctx stays null and the else branch at the
		// end reports it and throws.
		try{
			dirctx = ldapCon.getDirCtx();
		}catch(Exception e){
			IDSTrace.logError("NamingException :" + e);
		}
		
		if(dirctx != null){
			statman.putReady(strTaskName, "");
						
			repAction = new ReplicationAction(dirctx);
			
			String strLabel = "";
			try{
				strLabel = repAction.getServerID(); 
			}
			catch(ReplicationException re){
				statman.putErrorCompletion(strTaskName, resLoaderCommon.format("UNABLE_GET_SERVERID"));
				throw new ReplicationException(re.getActualException().getMessage());
			}
			// The server ID is display-only, so it is marked not mandatory.
			b_utm.setValue("txtServerID", strLabel);
			b_utm.setMandatory("txtServerID", false);
			
			if(isReplicationConfigSupported())
			{
				try{
					int[] intValues = repAction.getReplicationConfigEntries();
				
					m_dtxtPendingChanges = (double)intValues[0];
					m_dtxtMaxErrors = (double)intValues[1] ;
					m_dtxtCacheSize = (double)intValues[2];
				}
				catch(ReplicationException re){					
					statman.putErrorCompletion(strTaskName, resLoaderCommon.format("UNABLE_GET_REPL_CONFIG"));					
					throw new ReplicationException(re.getActualException().getMessage());
				}
			}else{//this will only display the txtPendingChanges field
				// Only the pending changes field remains visible on this path.
				m_dtxtPendingChanges = (double)repAction.getMaxPendingChanges();
				b_utm.setShown("txtMaxErrors", false);
				b_utm.setShown("txtCacheSize", false);
			}
			if(isReplicationConflictSupported()){
				m_dtxtConflictMaxSize = (double)repAction.getReplicationConflictMaxEntrySize();
			}else{
				b_utm.setShown("txtConflictMaxSize", false);
			}
			// populatePanel fills the supplier list before the panel is shown; a failure is
			// reported as a supplier credential search error.
			try{
				populatePanel();
			}
			catch(ReplicationException re){
				statman.putErrorCompletion(strTaskName, resLoaderCommon.format("UNABLE_SEARCH_SUPPLIER_CREDENTIAL"));
				throw new ReplicationException(re.getActualException().getMessage());
			}
		}else{	
			statman.putErrorCompletion(strTaskName, resLoaderCommon.format("STR_SERVER_CONNECT_ERROR"));
			throw new ReplicationException();
		}
	}
	
	
	/**
	* Used to search the supported capabilities attribute for the RFC.
	* It holds the object identifer for the Replication Configuration feature.
	*/
	private boolean isReplicationConfigSupported(){
		// Reads ibm-supportedCapabilities from the root DSE (empty name) on every call. A read
		// failure or a missing attribute counts as unsupported. initBean and verifyChanges both
		// call it, so the server is queried each time.
		Attributes attrs = null;
		
		String [] strAttributeNames = {"ibm-supportedCapabilities"};
		
		try{
			 attrs = dirctx.getAttributes("", strAttributeNames);
		}catch(Exception e) {
			IDSTrace.logError("ModifyReplicationBean : Error in isReplicationConfigSupported");
			return false;
		}
		
		Attribute attr = attrs.get("ibm-supportedCapabilities");
		
		if(attr != null){
			if(attr.contains(REPLICATION__CONFIG_OID)){
				return true;
			}else{
				return false;
			}

		} else {
			return false;
		}
	}
	
	/**
	* Used to search the supported capabilities attribute for the Replication Conflict RFC.
	* It holds the object identifer for the Replication Conflict feature.
	*/
	private boolean isReplicationConflictSupported(){
		// Same check as isReplicationConfigSupported, but for the conflict OID; a failure or a
		// missing attribute again means unsupported.
		Attributes attrs = null;

		String [] strAttributeNames = {"ibm-supportedCapabilities"};

		try{
			 attrs = dirctx.getAttributes("", strAttributeNames);
		}catch(Exception e){ 
			IDSTrace.logError("ModifyReplicationBean : Error in isReplicationConflictSupported");
			return false;
		}

		Attribute attr = attrs.get("ibm-supportedCapabilities");

		if(attr != null){
			if(attr.contains(REPLICATION__CONFLICT_OID)){
				return true;
			}else{
				return false;
			}
		} else {
			return false;
		}
	}
	
	
	/**
	 * This is the actionPerformed method just like any other Swing panel.
	 * This method gets called when someone clicks on a button.
	 */
	public void actionPerformed(TaskActionEvent e)
	{
		if(e.getElementName().equalsIgnoreCase("btnAdd")){		
			
			// Opens the supplier dialog in add mode; afterwards the supplier subtrees are re-read
			// and the list is redrawn.
			SupplierPanel panelSupplier = new SupplierPanel(ldapCon);
			panelSupplier.setUserContext(b_uc); 
			panelSupplier.setParentUTM(b_utm);
			panelSupplier.setApplicationParms(myHashtable);		
			panelSupplier.setOperation("add");
			panelSupplier.init();
			
			populatePanel();
			b_utm.refreshElement("lstSupplier");
		}
		if(e.getElementName().equalsIgnoreCase("btnRemove")){
			// Copies the panel's current selection into m_slstSupplier so the checks below see it.
			b_utm.storeElement("lstSupplier");
			// An empty string means nothing is selected; populateList resets the selection to ""
			// after each rebuild.
			if(m_slstSupplier.equalsIgnoreCase("")){
				repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("SELECT_LIST"), b_utm);
				return;
			}
			else if(m_slstSupplier.equalsIgnoreCase(DEFAULT)){ //remove the master credentials if it exists
				Vector vecMasters = null;
				try{
					vecMasters = repAction.customSearch("cn=configuration", "(objectclass=ibm-slapdReplication)", "sub", false);
				}
				catch(ReplicationException re){
					repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("UNABLE_SEARCH_MASTER_CREDENTIAL") + re.getActualException().getMessage(), b_utm); 
					return;
				}
				if(vecMasters.isEmpty()){
					repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("NO_MASTER_AVAILABLE"), b_utm);
					return;
				}
				else{
				  boolean isOK = repAction.getConfirmation(resLoaderCommon.format("String_OK"), resLoaderCommon.format("String_Cancel"), resLoaderCommon.format("CREDENTIAL_DELETE"), b_utm);
				  if(!isOK)
				     return;
				}

				// An empty MasterCredentials object is passed to the delete call.
				MasterCredentials master = new MasterCredentials();				
				try{
					repAction.deleteMasterCredentials(master);
				}
				catch(ReplicationException re){
					repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("UNABLE_DELETE_MASTER_CREDENTIAL") + re.getActualException().getMessage(), b_utm);
					return;
				}
				
			}else{
				boolean isOK = repAction.getConfirmation(resLoaderCommon.format("String_OK"), resLoaderCommon.format("String_Cancel"), resLoaderCommon.format("CREDENTIAL_DELETE"), b_utm);
				if(!isOK)
					return;
								
				String strSupplierName = "";
				try{
					// Maps the selected subtree back to the cn of its supplier entry, which the
					// delete needs.
					strSupplierName = getSupplierName(m_slstSupplier);
				}
				catch(IllegalUserDataException iude){
					repAction.giveMessage(resLoaderCommon.format("String_OK"), iude.getMessage(), b_utm);
					return;
				}
				
				// An empty name means no supplier entry matched the subtree; this is only logged,
				// and the list is left as it was.
				if(strSupplierName.equalsIgnoreCase("")){
					IDSTrace.logError("Unable to find the full DN of the supplier.");
					return;
				}
				
				SupplierCredentials supplier = new SupplierCredentials();
				// Builds the credentials name from the cn, for example "cn=" plus "supplier1"
				// gives "cn=supplier1".
				String strDN = "cn=";
				strDN += strSupplierName;
				supplier.setCredentialsName(strDN);
										
				try{
					repAction.deleteSupplierCredentials(supplier);
				}
				catch(ReplicationException re){
					repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("UNABLE_DELETE_SUPPLIER_CREDENTIAL") + re.getActualException().getMessage(), b_utm);
					return;
				}
				
				// Only the supplier path re-reads the list, because the DEFAULT entry stays in it
				// in every case.
				populatePanel();
				b_utm.refreshElement("lstSupplier");
			}
		
		}
		if(e.getElementName().equalsIgnoreCase("btnEdit")){
			b_utm.storeElement("lstSupplier");
			if(m_slstSupplier.equalsIgnoreCase("")){
				repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon.format("SELECT_LIST"), b_utm);
				return;
			}
			else if(m_slstSupplier.equalsIgnoreCase(DEFAULT)){
				// Editing DEFAULT opens the master server dialog; the list is not rebuilt, since
				// it holds no master entries.
				MasterServerPanel panelMaster = new MasterServerPanel(ldapCon);
				panelMaster.setUserContext(b_uc);
				panelMaster.setParentUTM(b_utm);
				panelMaster.setApplicationParms(myHashtable);
				panelMaster.init();
			}else{
				SupplierPanel supplier = new SupplierPanel(ldapCon, m_slstSupplier);
				supplier.setUserContext(b_uc);
				supplier.setParentUTM(b_utm);
				supplier.setApplicationParms(myHashtable);
				supplier.setOperation("edit");
				supplier.init();
				
				populatePanel();
				b_utm.refreshElement("lstSupplier");
			}
		}
	}
	
	/**
	 * Used to populate the list with the names of Supplier Subtrees.
	 */			
	private void populateList(){
		// Rebuilds the list with size n+1: two subtrees give three entries, namely DEFAULT,
		// subtree 0 and subtree 1.
		m_slstSupplier = ""; //prevent mixed selection
		int mapSize = vecSupplierSubtrees.size();
		m_cdlstSupplier = new ValueDescriptor[mapSize+1];
		
		m_cdlstSupplier[0] = new ValueDescriptor();
		m_cdlstSupplier[0].setTitle(DEFAULT);
		
		if(!vecSupplierSubtrees.isEmpty()){
			for(int i = 1; i < vecSupplierSubtrees.size()+1; i++){
				String strName = vecSupplierSubtrees.elementAt(i-1).toString();
				m_cdlstSupplier[i] = new ValueDescriptor();
				m_cdlstSupplier[i].setTitle((String)vecSupplierSubtrees.elementAt(i-1));
			}
		}
	}
	
	/**
	 * Used to populate the Modify Replication Panel with the supplier subtrees found in the directory.
	 */		
	private void populatePanel() throws ReplicationException{
		// Collects the ibm-slapdReplicaSubtree values of every ibm-slapdSupplier entry under
		// cn=configuration.
		vecSupplierSubtrees = repAction.specificSearch("cn=configuration", "(objectclass=ibm-slapdSupplier)", "sub", "ibm-slapdReplicaSubtree");
		populateList();
	}
	
	/**
	 * Used to obtain the cn of the supplier entry for the given subtree. Necessary to delete the supplier credentials.
	 */	
	private String getSupplierName(String strSubtree){
		// Scans every supplier entry. If several match the subtree case-insensitively, the last
		// one's cn wins, and no match returns "". Any error ends the scan as an
		// IllegalUserDataException, and the finally block closes the results.
		String strName = "";
		SearchControls searchCons = new SearchControls();
		searchCons.setSearchScope(SearchControls.SUBTREE_SCOPE);
		String sFilter = "(objectclass=ibm-slapdSupplier)";
		NamingEnumeration results = null;
		
		try{
			results = dirctx.search("cn=configuration", sFilter, searchCons);
		
			while(results.hasMore()){
				String tmpFilter = "";
				try{
					SearchResult srch = (SearchResult) results.next();
					Attributes attrs = srch.getAttributes();
				
					// An entry without this attribute makes attrs.get return null. The resulting
					// exception is wrapped, which aborts the whole scan.
					tmpFilter = (String) attrs.get("ibm-slapdReplicaSubtree").get();
					if(tmpFilter.equalsIgnoreCase(strSubtree)){
						strName = (String) attrs.get("cn").get();
					}
					
				}
				catch(Exception e){
					throw new IllegalUserDataException(e.toString());
				}
			}
		
			return strName;
		}
		catch(Exception e){
			throw new IllegalUserDataException(e.toString());
		}
		finally{
			if(results != null){
				try{
					results.close();
				}catch(Exception ce){
					IDSTrace.logError("ModifyReplicationBean : Error closing search results in getSupplierName");
				}
			}
		}
	}
}
