/*
 * Lists and manages the daily and weekly replication schedules of the subtrees that are set up for
 * replication on the logged-in server. initBean must run first. It opens a directory context,
 * searches every suffix except a fixed set of system suffixes for entries of objectclass
 * ibm-replicationContext, and fills the two subtree lists from them. actionPerformed then reacts
 * to button events by element name: it reads the list selection and calls ReplicationAction to
 * check or create the default replica group and to delete schedules, or it opens a detail panel to
 * add, edit or copy one. The schedule lists are rebuilt from the server after these changes. The
 * selection and contents fields are shared between the framework's getters and setters and these
 * handlers, and the list-content getters also switch buttons on or off.
 */
package com.ibm.ldap.admin.replication.schedule;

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
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.naming.directory.DirContext;

/**
 * Class Schedules is the main class used manage schedules
 *
 */
public class SchedulesBean implements DataBean, TaskActionListener {
   
    /**
     * Supplies the locale and the user object that initBean reads its shared services from; it is
     * also handed to every detail panel.
     */
    private UserContext b_uc;
    /**
     * Used to enable buttons, set label values, store and refresh list elements, and parent the
     * detail panels; it must be set before initBean, which calls setEnabled.
     */
    private UserTaskManager b_utm;
          
    /**
     * Opened in initBean and closed by destroyContext; it stays null when getDirCtx fails, and
     * that case ends initialization with a connection error.
     */
    private DirContext dirctx;
    /**
     * Created only when the directory context was obtained; every button handler calls it, so the
     * handlers rely on a successful initBean.
     */
    private ReplicationAction repAction;

    
    private Locale locale; 
    
    private UtResourceLoader resLoaderSpecific; //used to load specific resource bundle for this bean   
    private UtResourceLoader resLoaderCommon; //used to load common resource bundle to replication package    
    /**
     * In this bean it supplies only the configuration-mode status message raised in initBean.
     */
    private UtResourceLoader resLoaderSafeMode; //used to load common resource bundle
    
    /**
     * Receives the ready and error-completion status for the task named by strTaskName.
     */
    private IDSStatusManager statman;
    /**
     * Registry looked up by key for the status manager, the current user and the servers info.
     */
    private IDSUserManagement userMgmt;
    private IDSServerInfo serverInfo;
    private IDSUser idsUser;
    /**
     * Built from the user and the server info, and passed to every detail panel so that they work
     * against the same server.
     */
    private IDSLDAPConnect ldapCon;
    /**
     * Application parameters; initBean reads "task-name" from it, and the same table is forwarded
     * to each detail panel.
     */
    private Hashtable myHashtable;
    /**
     * Key under which every status message of this bean is posted.
     */
    private String strTaskName;
    
    
    
    /**
     * Filled by both getDailySchedules overloads; the overload that takes a subtree sets it to
     * null first, so the weekly handlers can tell a failed read by a null value.
     */
    private Vector vecNamesDailySchedules;
    /**
     * Names of the weekly schedules last read for the selected weekly subtree, used only to build
     * the weekly list contents.
     */
    private Vector vecNamesWeeklySchedules;
    
    /**
     * Only ever added to, never cleared, so every initBean call appends the DNs it finds to what
     * is already here.
     */
    private Vector vecSubtrees = new Vector(); // to store the subtrees configured for replication
    
    // 'List Body' for the Subtree for Weekly Schedules
    private String m_slstSubtreesWeekly; // List (selected value)
    /**
     * Stays null until populateSubtreeList runs, so it is null when no suffix or no replicated
     * subtree was found.
     */
    private ValueDescriptor[] m_cdlstSubtreesWeekly; // List (contents)
    
    // 'List Body' for the Subtree for Daily Schedules
    private String m_slstSubtreesDaily; // List (selected value)
    private ValueDescriptor[] m_cdlstSubtreesDaily; // List (contents)

    // 'List Body' for the list of Weekly Schedules
    private String m_slstWeeklySchedules; // List (selected value)
    /**
     * Set to an empty array in initBean so that the length check in the list getter works before
     * any subtree has been shown.
     */
    private ValueDescriptor[] m_cdlstWeeklySchedules; // List (contents)

    // 'List Body' for the list of Daily Schedules
    private String m_slstDailySchedules; // List (selected value)
    private ValueDescriptor[] m_cdlstDailySchedules; // List (contents)


    /**
     * Closes the directory context if one was opened; any error from close is printed and
     * swallowed, so the caller never sees it.
     */
    public void destroyContext() {
        try {
            if (dirctx != null)
                dirctx.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    public void setUserContext(UserContext uc) {
        b_uc = uc;
    }    

    
    public UserContext getUserContext() {
        return b_uc;
    }
    


    /**
     * Must be called before initBean and before any list getter, because all of them call
     * setEnabled on this manager without a null check.
     */
    public void setUserTaskManager(UserTaskManager utm) {
        b_utm = utm;
    }

    
    public UserTaskManager getUserTaskManager() {
        return b_utm;
    }

    
    /***************************************************************************************************************
     * Get, Set and Listing for elements. These are the real action methods for
     * Schedules
     */

    // 'List Body' for the Subtree
    public String getlstSubtreesWeekly() {
        return m_slstSubtreesWeekly;
    }

    /**
     * actionPerformed calls storeElement on this list before it reads the field, and treats an
     * empty string as no subtree chosen.
     */
    public void setlstSubtreesWeekly(String newValue) throws IllegalUserDataException {
    	m_slstSubtreesWeekly = newValue;
    }

    /**
     * Enables Show and Add on the weekly panel only when at least one replicated subtree was
     * found. For example, a vecSubtrees of size 0 disables both. The contents returned may be null
     * when no subtree list was built.
     */
    public ValueDescriptor[] getlstSubtreesWeeklyList() {
        // for disabling the listboxes and buttons
        if (vecSubtrees.size() ==0){
            b_utm.setEnabled("WeeklySchedules.btnShowSchedules", false);
            b_utm.setEnabled("WeeklySchedules.btnAdd", false);
        }
        else{
            b_utm.setEnabled("WeeklySchedules.btnShowSchedules", true);
            b_utm.setEnabled("WeeklySchedules.btnAdd", true);
        }
        return m_cdlstSubtreesWeekly;
    }


    // 'List Body' for the Subtree
    public String getlstSubtreesDaily() {
        return m_slstSubtreesDaily;
    }

    public void setlstSubtreesDaily(String newValue) throws IllegalUserDataException {
    	m_slstSubtreesDaily = newValue;
    }

    /**
     * Same rule as the weekly subtree getter: Show and Add on the daily panel are enabled only
     * when vecSubtrees is not empty.
     */
    public ValueDescriptor[] getlstSubtreesDailyList() {
        // for disabling the listboxes and buttons
        if (vecSubtrees.size() ==0){
            b_utm.setEnabled("DailySchedules.btnShowSchedules", false);
            b_utm.setEnabled("DailySchedules.btnAdd", false);
        }
        else{
            b_utm.setEnabled("DailySchedules.btnShowSchedules", true);
            b_utm.setEnabled("DailySchedules.btnAdd", true);
        }
        return m_cdlstSubtreesDaily;
    }


    // 'List Body' for the list of Weekly schedules
    public String getlstWeeklySchedules() {
        return m_slstWeeklySchedules;
    }

    public void setlstWeeklySchedules(String newValue) throws IllegalUserDataException {
    	m_slstWeeklySchedules = newValue;
    }

    /**
     * Enables Edit, Copy and Delete only when the weekly list has entries. For example, after
     * getWeeklySchedules loads 2 names, the length is 2 and all three are enabled. A missing
     * default group yields length 0, which disables them.
     */
    public ValueDescriptor[] getlstWeeklySchedulesList() {
        // for disabling the listboxes and buttons
        if (m_cdlstWeeklySchedules.length == 0 ){
            b_utm.setEnabled("WeeklySchedules.btnEdit", false);
            b_utm.setEnabled("WeeklySchedules.btnCopy", false);
            b_utm.setEnabled("WeeklySchedules.btnDelete", false);
        }
        else{
            b_utm.setEnabled("WeeklySchedules.btnEdit", true);
            b_utm.setEnabled("WeeklySchedules.btnCopy", true);
            b_utm.setEnabled("WeeklySchedules.btnDelete", true);
        }
        
        return m_cdlstWeeklySchedules;
    }



    // 'List Body' for the list of Daily schedules
    public String getlstDailySchedules() {
        return m_slstDailySchedules;
    }

    public void setlstDailySchedules(String newValue) throws IllegalUserDataException {
    	m_slstDailySchedules = newValue;
    }

    /**
     * Mirrors the weekly rule for the daily panel, based on the length of the daily contents array
     * that getDailySchedules last built.
     */
    public ValueDescriptor[] getlstDailySchedulesList() {
        // for disabling the listboxes and buttons
        if (m_cdlstDailySchedules.length ==0){
            b_utm.setEnabled("DailySchedules.btnEdit", false);
            b_utm.setEnabled("DailySchedules.btnCopy", false);
            b_utm.setEnabled("DailySchedules.btnDelete", false);
        }
        else{
            b_utm.setEnabled("DailySchedules.btnEdit", true);
            b_utm.setEnabled("DailySchedules.btnCopy", true);
            b_utm.setEnabled("DailySchedules.btnDelete", true);
        }
        
        return m_cdlstDailySchedules;
    }




    

    /**
     * Must run before initBean, which reads "task-name" from this table.
     */
    public void setApplicationParms(Hashtable applicationParms) {
        myHashtable = applicationParms;

    }



    
	public Capabilities getCapabilities() {
		return null;
	}


	
	public void verifyChanges() throws IllegalUserDataException {

	}


    public void save() {

	}

	public void load() {

	}

	
	/** ------------------------------------------------------------------------------
	 * initialize the bean by showing the subtrees in the left panel
	 */	
	public void initBean() throws ReplicationException{
	    // set the values to none for the right panel list
	    m_cdlstWeeklySchedules = new ValueDescriptor[0];
	    // Both schedule lists start empty, so their getters can read the length before any subtree
	    // is shown.
	    m_cdlstDailySchedules = new ValueDescriptor[0];
        // This locale selects the language of all three resource bundles created below.
        locale = b_uc.getLocale();
		resLoaderCommon = new UtResourceLoader("com.ibm.ldap.admin.replication.common.StatusMessage", locale);
        resLoaderSpecific = new UtResourceLoader("com.ibm.ldap.admin.replication.schedule.schedules", locale);       
        resLoaderSafeMode = new UtResourceLoader("com.ibm.ldap.console_nls.IDSConsoleProp", locale);
        
        // The user object is cast to IDSUserManagement; the status manager, the user and the
        // servers info are then fetched from it by key.
        userMgmt = (IDSUserManagement) b_uc.getUserObject();
        
        statman = (IDSStatusManager) userMgmt.getObject("IDSStatusManager");
        idsUser = (IDSUser) userMgmt.getObject("IDSUser");
        // The server entry is chosen by the LDAP host name of the logged-in user.
        serverInfo = ((IDSServersInfo) userMgmt.getObject("IDSServersInfo")).getServer(idsUser.getLDAPHostName());  
        ldapCon = new IDSLDAPConnect(idsUser, serverInfo);                
        
        // Every later status message of this bean is posted under this task name.
        strTaskName = (String) myHashtable.get("task-name");  
        
		try{
		    // Any failure here is only logged and leaves dirctx null, which the check below turns
		    // into a connect-error status and a ReplicationException.
		    dirctx = ldapCon.getDirCtx();
		}
		catch (Exception e){
		    // unable to get the dircontext
		    IDSTrace.logError("NamingException :"+e);
		    
		}

		// check if the ldap connection is established
		if(dirctx != null){
		    // Status is set to ready as soon as a context exists, before the configuration-mode
		    // check and the suffix search.
		    statman.putReady(strTaskName,"");     
		    repAction = new ReplicationAction(dirctx);
		    
	        // When isSafeMode returns 1, an error status from the configuration-mode bundle is
	        // posted and initialization aborts before any search is made.
	        if (ldapCon.isSafeMode() == 1) {
		        statman.putErrorCompletion(strTaskName,resLoaderSafeMode.format("STATUS_MSG_REPL_CFG_MODE"));
		                 throw new ReplicationException();
		    }
		    
		    Vector suffixes = null;
		    try {
		        // A failure is reported as a status message and rethrown, carrying the message of
		        // the underlying exception.
		        suffixes = repAction.getSuffixes();
		    } catch (ReplicationException resex) {   
		        statman.putErrorCompletion(strTaskName,resLoaderCommon.format("UNABLE_SEARCH_SUFFIXES"));
		        throw new ReplicationException(resex.getActualException().getMessage());
		    }
		    
		    // Returning here skips the button-disabling block at the end and leaves both subtree
		    // content arrays null.
		    if (suffixes.isEmpty()) {
	            IDSTrace.logInformation("No suffixes are available in the server.");
	            return;
	        } else {
	            Enumeration enSuf = suffixes.elements();     // suffixes enumeration list
	            
	            while (enSuf.hasMoreElements()) {
	                // The suffix is compared case-insensitively against the excluded system
	                // suffixes, so "cn=schema" is skipped just like "CN=SCHEMA".
	                String strSuf = (String)enSuf.nextElement();    // getting suffix value
	                
	                // Check for schema, pwdpolicy, changelog, cn=localhost and cn=configuration
	                if((!strSuf.equalsIgnoreCase("CN=SCHEMA"))&&
	                        	(!strSuf.equalsIgnoreCase("CN=LOCALHOST"))&&
	                        	(!strSuf.equalsIgnoreCase("CN=CONFIGURATION"))&&
	                        	(!strSuf.equalsIgnoreCase("CN=PWDPOLICY"))&&
	                        	(!strSuf.equalsIgnoreCase("CN=CHANGELOG")))
	                {
	                	// A failed search under any one suffix aborts the whole initialization,
	                	// even if other suffixes were already scanned.
	                	try {	                	        
		                    getSubtree(strSuf);
		                } catch (ReplicationException resex) {   
		                    statman.putErrorCompletion(strTaskName,resLoaderCommon.format("UNABLE_GET_REPLICATED_SUBTREES"));
		                    throw new ReplicationException(resex.getActualException().getMessage());
		                }
	                }
	            }
	            
	            // When nothing is found, the subtree lists are not built and their getters disable
	            // Show and Add.
	            if (vecSubtrees.isEmpty()) {
	                IDSTrace.logInformation("There are no subtrees which are configured for replication.");
	            } else {
	                populateSubtreeList();
	            }
	        }
            
            // disable the buttons and listbox
            b_utm.setEnabled("WeeklySchedules.btnEdit", false);
            // No schedule is selected at this point, so the Edit, Copy and Delete buttons of both
            // panels start disabled.
            b_utm.setEnabled("WeeklySchedules.btnCopy", false);
            b_utm.setEnabled("WeeklySchedules.btnDelete", false);
            b_utm.setEnabled("DailySchedules.btnEdit", false);
            b_utm.setEnabled("DailySchedules.btnCopy", false);
            b_utm.setEnabled("DailySchedules.btnDelete", false);
            
    	   }
        else{
    	    // unable to get the connection, maybe the server is not up          
    	    statman.putErrorCompletion(strTaskName,resLoaderCommon.format("STR_SERVER_CONNECT_ERROR"));
    	    // Reached when getDirCtx failed or returned null; the caller gets a
    	    // ReplicationException with no message after an error status has been posted.
    	    throw new ReplicationException();
        }
	    
    }    

	
	
	/**
	 * Each branch matches one element name case-insensitively and runs on its own. It stores the
	 * relevant list first, treats an empty selection as a prompt to choose, and reports any
	 * ReplicationAction failure in a message dialog that includes the text of the underlying
	 * exception before it returns.
	 */
	public void actionPerformed(TaskActionEvent ae) {
		
		// show the schedules for the daily panel
		if (ae.getElementName().equalsIgnoreCase("DailySchedules.btnShowSchedules")) {  
		    // Called before the selection field is read, so the check below sees the list's
		    // current choice.
		    b_utm.storeElement("DailySchedules.lstSubtreesDaily");
		    if ( m_slstSubtreesDaily.equalsIgnoreCase("")){
		        repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("SELECT_SUBTREE"),b_utm);	                
		        return;
		    }
	        // The label becomes the localized caption followed by " : " and the subtree. For
	        // example, the subtree o=sample gives "<caption> : o=sample".
	        String strlbl = resLoaderSpecific.format("DailySchedules.lblDS.VALUE");
	        strlbl= strlbl + " : "+ m_slstSubtreesDaily;
	        b_utm.setValue("DailySchedules.lblDS",strlbl);

		    getDailySchedules();
		}

		// add a new daily schedule
		if (ae.getElementName().equalsIgnoreCase("DailySchedules.btnAdd")) {
		    b_utm.storeElement("DailySchedules.lstSubtreesDaily");
		    if ( m_slstSubtreesDaily.equalsIgnoreCase("")){
		        repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("SELECT_SUBTREE"),b_utm);	                
		        return;
		    }		    
		    
		    boolean bResult = false; 
		    try{
		        // The add flow first checks for the default replica group under the chosen
		        // subtree; a failed check stops the add.
		        bResult = repAction.checkDefaultGroup(m_slstSubtreesDaily);
		    } catch (ReplicationException e) {
		        repAction.giveMessage(resLoaderSpecific.format("String_OK"),resLoaderCommon.format("UNABLE_SEARCH_DEFAULT_GROUP") + e.getActualException().getMessage(), b_utm);
		        return;
		    }
		    
		    // to create the default replica group/replica subentry in case it is not found under the selected subtree	         
		    if (!bResult){
		    	// The group and the subentry are created only after the user confirms; cancelling
		    	// returns without opening the detail panel.
		    	if (repAction.getConfirmation(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("String_Cancel"), resLoaderSpecific.format("CONFIRM_SUBENTRY_CREATION"),b_utm)) {
		            // add an RG with a cn value "default" to the selected subtree
		            ReplicaGroup replicaGroup = new ReplicaGroup();
		            // The group entry is created directly under the selected subtree, so it has to
		            // exist before the subentry below can be added beneath it.
		            replicaGroup.setGroupName("ibm-replicaGroup=default");
		            try{
		                repAction.addGroup(replicaGroup, m_slstSubtreesDaily);
		            } catch (ReplicationException e) {
		                repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_ADD_RG")+e.getActualException().getMessage(),b_utm);	                
		                return;		                
		            }
		            
		            // add an RS to the replica group created above
		            ReplicaSubentry replicaSubentry = new ReplicaSubentry();
		            String strHostname = "";
		            try{
		            	strHostname = repAction.getHostName();
		            } catch (ReplicationException e) {
		                repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_GET_HOSTNAME")+e.getActualException().getMessage(),b_utm);	                
		                return;		                
		            } 
		            // The subentry is named after the host name the server reports, and falls back
		            // to the logged-in user's host name when that is empty. For example, a host
		            // ldap1 gives cn=ldap1.
		            if (!strHostname.equalsIgnoreCase("")){
		                replicaSubentry.setSubentryName("cn="+strHostname);
		            }
		            else{
		                replicaSubentry.setSubentryName("cn="+idsUser.getLDAPHostName());
		            }
		                    
		            String strReplicaServerId = "";
		            try {
		                strReplicaServerId = repAction.getServerID();
		            } catch (ReplicationException e) {   
		                repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_GET_SERVERID") +e.getActualException().getMessage(),b_utm);	                
		                return;
		            }
		            replicaSubentry.setReplicaServerId(strReplicaServerId);
		                    
		            boolean isMaster = true;
		            // The subentry created for this server is marked as a master.
		            replicaSubentry.setbMaster(isMaster);       
		                    
		            try{
		                // The parent DN is the default group under the subtree. For example,
		                // o=sample gives ibm-replicaGroup=default,o=sample. If this step fails,
		                // the group added above remains in place.
		                repAction.addSubentry(replicaSubentry, "ibm-replicaGroup=default,"+m_slstSubtreesDaily);
		            } catch (ReplicationException e) {
		                repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_ADD_RS")+e.getActualException().getMessage(),b_utm);	                
		                return;		                
		            }   
		        }else{
		        	return;
		        }
		    }
		    // The panel is built for the selected subtree with the shared connection; after init
		    // returns, the daily list is reloaded from the server.
		    DailyScheduleDetailsPanel dailyDS = new DailyScheduleDetailsPanel(ldapCon, m_slstSubtreesDaily);
		    dailyDS.setOperation("add");
		    dailyDS.setParentUTM(b_utm);
		    dailyDS.setUserContext(b_uc);
		    dailyDS.setApplicationParms(myHashtable);
		    dailyDS.init();
		    getDailySchedules();
		    
		}        

		// edit the existing daily schedule 
		if (ae.getElementName().equalsIgnoreCase("DailySchedules.btnEdit")) {
		    b_utm.storeElement("DailySchedules.lstDailySchedules");
	                
		    // Edit and the later Copy and Delete act on the selected schedule within the subtree
		    // last chosen in the daily subtree list.
		    if ( m_slstDailySchedules.equalsIgnoreCase("")){
		        repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("SELECT_SCHEDULE"),b_utm);	                
		        return;
		    }
		    
		            // This constructor takes the schedule name in addition to the subtree; here
		            // the list is not reloaded after init returns.
		            DailyScheduleDetailsPanel dailyDS = new DailyScheduleDetailsPanel(ldapCon, m_slstDailySchedules,m_slstSubtreesDaily);
		            dailyDS.setOperation("edit");
		            dailyDS.setUserContext(b_uc);
		            dailyDS.setParentUTM(b_utm);
		            dailyDS.setApplicationParms(myHashtable);
		            dailyDS.init();	                   
		}

		// Copy the existing daily schedule 
		if (ae.getElementName().equalsIgnoreCase("DailySchedules.btnCopy")) {
		    b_utm.storeElement("DailySchedules.lstDailySchedules");
	                
		    if ( m_slstDailySchedules.equalsIgnoreCase("")){
		        repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("SELECT_SCHEDULE"),b_utm);	                
		        return;
		    }
		    
		    // Copy opens the panel on the selected schedule and then reloads the daily list.
		    DailyScheduleDetailsPanel dailyDS = new DailyScheduleDetailsPanel(ldapCon, m_slstDailySchedules,m_slstSubtreesDaily);
		    dailyDS.setOperation("copy");
		    dailyDS.setUserContext(b_uc );
		    dailyDS.setParentUTM(b_utm);
		    dailyDS.setApplicationParms(myHashtable);
		    dailyDS.init();
		    getDailySchedules();	                   
		}


		// delete the selected schedule
		if (ae.getElementName().equalsIgnoreCase("DailySchedules.btnDelete")) {
		    b_utm.storeElement("DailySchedules.lstDailySchedules");
		    if (m_slstDailySchedules.equalsIgnoreCase("")){
		        repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("SELECT_SCHEDULE"),b_utm);	                
		        return;
		    }
		    
		    // checkReference looks for weekly schedules whose day attributes point to this daily
		    // schedule; the result only changes which confirmation text is shown.
		    boolean bResultSet = checkReference(m_slstDailySchedules, m_slstSubtreesDaily);
		    if (bResultSet){
		        // the schedule is referenced by weekly schedules, ask before deleting it
		        if (!repAction.getConfirmation(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("String_Cancel"), resLoaderCommon.format("DS_DEPENDENT_WS"),b_utm)) {
		        	return;
				}            
		        
		        try{
		            repAction.deleteDailySchedule(m_slstDailySchedules,m_slstSubtreesDaily);
		        }catch (ReplicationException e) {
		            repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_DELETE_DS") +e.getActualException().getMessage(),b_utm);	                
		            return;                
		        }
		        
		        getDailySchedules();
		        
		    }else{
		    	if (!repAction.getConfirmation(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("String_Cancel"), resLoaderSpecific.format("DELETE_CONFIRM_DAILY"),b_utm)) {
		        	return;
				}          
		        try{
		            repAction.deleteDailySchedule(m_slstDailySchedules,m_slstSubtreesDaily);
		        }catch (ReplicationException e) {
		            repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_DELETE_DS") +e.getActualException().getMessage(),b_utm);	                
		            return;                
		        }
		        
		        getDailySchedules();
		    }
		}
		
		
		
		// show weekly schedules
		if (ae.getElementName().equalsIgnoreCase("WeeklySchedules.btnShowSchedules")) {
		    b_utm.storeElement("WeeklySchedules.lstSubtreesWeekly");
		    if ( m_slstSubtreesWeekly.equalsIgnoreCase("")){
		        repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("SELECT_SUBTREE"),b_utm);	                
		        return;
		    }
		    
		    // Same labelling as on the daily panel, using the weekly caption and the selected
		    // weekly subtree.
		    String strSWlbl = resLoaderSpecific.format("WeeklySchedules.lblWS.VALUE");
		    strSWlbl= strSWlbl + " : " + m_slstSubtreesWeekly;
		    b_utm.setValue("WeeklySchedules.lblWS",strSWlbl);
		    
		    getWeeklySchedules();
		}        

		
		// add a new weekly schedule
		if (ae.getElementName().equalsIgnoreCase("WeeklySchedules.btnAdd")) { 
		    b_utm.storeElement("WeeklySchedules.lstSubtreesWeekly");
		    if ( m_slstSubtreesWeekly.equalsIgnoreCase("")){
		        repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("SELECT_SUBTREE"),b_utm);	                
		        return;
		    }		    
		    
		    boolean bResult = false; 
		    try{
		        // The weekly add follows the same default group and subentry creation steps as the
		        // daily add, but for the weekly subtree.
		        bResult = repAction.checkDefaultGroup(m_slstSubtreesWeekly);
		    } catch (ReplicationException e) {
		        repAction.giveMessage(resLoaderSpecific.format("String_OK"),resLoaderCommon.format("UNABLE_SEARCH_DEFAULT_GROUP") + e.getActualException().getMessage(), b_utm);
		        return;
		    }
		    
		    // to create the default replica group/replica subentry in case it is not found under the selected subtree	         
		    if (!bResult){
		    	if (repAction.getConfirmation(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("String_Cancel"), resLoaderSpecific.format("CONFIRM_SUBENTRY_CREATION"),b_utm)) {
		            // add an RG with a cn value "default" to the selected subtree
		            ReplicaGroup replicaGroup = new ReplicaGroup();
		            replicaGroup.setGroupName("ibm-replicaGroup=default");
		            try{
		                repAction.addGroup(replicaGroup, m_slstSubtreesWeekly);
		            } catch (ReplicationException e) {
		                repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_ADD_RG")+e.getActualException().getMessage(),b_utm);	                
		                return;		                
		            }
		            
		            // add an RS to the replica group created above
		            ReplicaSubentry replicaSubentry = new ReplicaSubentry();
		            String strHostname = "";
		            try{
		            	strHostname = repAction.getHostName();
		            } catch (ReplicationException e) {
		                repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_GET_HOSTNAME")+e.getActualException().getMessage(),b_utm);	                
		                return;		                
		            } 
		            if (!strHostname.equalsIgnoreCase("")){
		                replicaSubentry.setSubentryName("cn="+strHostname);
		            }
		            else{
		                replicaSubentry.setSubentryName("cn="+idsUser.getLDAPHostName());
		            }
		                    
		            String strReplicaServerId = "";
		            try {
		                strReplicaServerId = repAction.getServerID();
		            } catch (ReplicationException e) {   
		                repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_GET_SERVERID") +e.getActualException().getMessage(),b_utm);	                
		                return;
		            }
		            replicaSubentry.setReplicaServerId(strReplicaServerId);
		                    
		            boolean isMaster = true;
		            replicaSubentry.setbMaster(isMaster);       
		                    
		            try{
		                repAction.addSubentry(replicaSubentry, "ibm-replicaGroup=default,"+m_slstSubtreesWeekly);
		            } catch (ReplicationException e) {
		                repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_ADD_RS")+e.getActualException().getMessage(),b_utm);	                
		                return;		                
		            }

		        } else{
		        	return;
		        }
		    }
		    
		    // to get all the daily schedules for the selected subtree
		    getDailySchedules(m_slstSubtreesWeekly);                    
		    
		    // A null value means the read failed and an error was already shown, so no panel is
		    // opened.
		    if (vecNamesDailySchedules == null) {
		        return;
		    }
		    WeeklyScheduleDetailsPanel weeklyDS = new WeeklyScheduleDetailsPanel(ldapCon, vecNamesDailySchedules, m_slstSubtreesWeekly);
		    weeklyDS.setOperation("add");
		    weeklyDS.setUserContext(b_uc);
		    weeklyDS.setParentUTM(b_utm);
		    weeklyDS.setApplicationParms(myHashtable);
                    weeklyDS.init();
                    getWeeklySchedules();
                }
                
                // edit the existing weekly schedule 
                if (ae.getElementName().equalsIgnoreCase("WeeklySchedules.btnEdit")) {
                    b_utm.storeElement("WeeklySchedules.lstWeeklySchedules");
                        
                    if ( m_slstWeeklySchedules.equalsIgnoreCase("")){
                        repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("SELECT_SCHEDULE"),b_utm);	                
                        return;
                    }
		    // to get all the daily schedules for the selected subtree from the left side panel                    
		    getDailySchedules(m_slstSubtreesWeekly);                    
                    
                   if (vecNamesDailySchedules == null) {
                       return;
                   }
                   // Edit passes the selected weekly schedule and its subtree; the weekly list is
                   // not reloaded afterwards.
                   WeeklyScheduleDetailsPanel weeklyDS = new WeeklyScheduleDetailsPanel(ldapCon, vecNamesDailySchedules, m_slstWeeklySchedules,m_slstSubtreesWeekly);
                   weeklyDS.setOperation("edit");
                   weeklyDS.setUserContext(b_uc);
		   weeklyDS.setParentUTM(b_utm);
                   weeklyDS.setApplicationParms(myHashtable);
                   weeklyDS.init();                    
                }
		
                
                // Copy the existing weekly schedule 
                if (ae.getElementName().equalsIgnoreCase("WeeklySchedules.btnCopy")) {
                    b_utm.storeElement("WeeklySchedules.lstWeeklySchedules");
                        
                    if ( m_slstWeeklySchedules.equalsIgnoreCase("")){
                        repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("SELECT_SCHEDULE"),b_utm);	                
                        return;
                    }
                    
            		// to get all the daily schedules for the selected subtree 
                    getDailySchedules(m_slstSubtreesWeekly);

                    if (vecNamesDailySchedules == null) {
                        return;
                    }
                    // Copy opens the panel on the selected weekly schedule and then reloads the
                    // weekly list.
                    WeeklyScheduleDetailsPanel weeklyDS = new WeeklyScheduleDetailsPanel(ldapCon, vecNamesDailySchedules, m_slstWeeklySchedules,m_slstSubtreesWeekly);
                    weeklyDS.setOperation("copy");
		            weeklyDS.setUserContext(b_uc);
			        weeklyDS.setParentUTM(b_utm);
  		            weeklyDS.setApplicationParms(myHashtable);
                    weeklyDS.init();
                    getWeeklySchedules();
                }
		
		if (ae.getElementName().equalsIgnoreCase("WeeklySchedules.btnDelete")) {
		    b_utm.storeElement("WeeklySchedules.lstWeeklySchedules");
		    if ( m_slstWeeklySchedules.equalsIgnoreCase("")){
		        repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("SELECT_SCHEDULE"),b_utm);	                
		        return;
		    }
		    
		    
		    // Deleting a weekly schedule asks for confirmation only; no reference check is made.
		    if (!repAction.getConfirmation(resLoaderSpecific.format("String_OK"), resLoaderSpecific.format("String_Cancel"), resLoaderSpecific.format("DELETE_CONFIRM_WEEKLY"),b_utm)) {
		    	return;
			}            
		    
		    try{
		        repAction.deleteWeeklySchedule(m_slstWeeklySchedules, m_slstSubtreesWeekly);
		    }catch (ReplicationException e) {
		        repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_DELETE_WS") +e.getActualException().getMessage(),b_utm);	                
		        return;                
		    }        		    
		    // The reload also resets the weekly selection to an empty string.
		    getWeeklySchedules();
		}		
            }    

	
	
	/**
	 * To get all the daily schedules for the selected subtree
	 *  
	 */
	private void getDailySchedules(){	    
	    // When the default group is missing, the list becomes empty instead of an error being
	    // shown. On any read failure the method returns before refreshing, so the previous list
	    // contents stay on screen.
	    boolean bResult = false;
	    try {
	        bResult = repAction.checkDefaultGroup(m_slstSubtreesDaily);
	    } catch (ReplicationException resex) {
	        repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_SEARCH_DEFAULT_GROUP")+resex.getActualException().getMessage(), b_utm);
	        return;
	    }
	    if (bResult){
	        try {
	            vecNamesDailySchedules = repAction.getExistingDailySchedules("default", m_slstSubtreesDaily);
	        } catch (ReplicationException resex) {
		        repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_GET_DS")+resex.getActualException().getMessage(), b_utm);
		        return;
	        }
	        // The selection is cleared because the old choice may no longer be in the rebuilt
	        // list; each name becomes one descriptor title, in the order returned.
	        m_slstDailySchedules = "";
	        m_cdlstDailySchedules = new ValueDescriptor[vecNamesDailySchedules.size()];
	        for (int i = 0; i < vecNamesDailySchedules.size(); i++) {        
	            m_cdlstDailySchedules[i] = new ValueDescriptor();
	            m_cdlstDailySchedules[i].setTitle(((String)vecNamesDailySchedules.elementAt(i)));
	        }
	    } else{
	        m_slstDailySchedules = "";
	        m_cdlstDailySchedules = new ValueDescriptor[0];
	    }	    
	    
	    // Refreshing makes the framework fetch the new contents through getlstDailySchedulesList,
	    // which also updates the buttons.
	    b_utm.refreshElement("DailySchedules.lstDailySchedules");        	    
	}


	/**
	 * Get all the daily schedules for the selected subtree
	 *  
	 */
	private void getDailySchedules(String strSubtree){	    
	    	    
	    try{
            // Cleared before the read, so a failure leaves null for the weekly handlers to detect;
            // this overload changes no list and refreshes nothing.
            vecNamesDailySchedules = null;
            vecNamesDailySchedules = repAction.getExistingDailySchedules("default", strSubtree);	                    
        } catch (ReplicationException e) {   
            repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_GET_DS") +e.getActualException().getMessage(),b_utm);	                
            return;
        }	              
	}
	
	
	/**
	 * Follows the same steps as the daily loader, but for the selected weekly subtree: a missing
	 * group gives an empty list, and a failure keeps the old contents.
	 */
	private void getWeeklySchedules(){
	    
	    boolean bResult = false;
	    try {
	        bResult = repAction.checkDefaultGroup(m_slstSubtreesWeekly);
	    } catch (ReplicationException resex) {
	        repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_SEARCH_DEFAULT_GROUP")+resex.getActualException().getMessage(), b_utm);
	        return;
	    }
	    if (bResult){
	        try {
	            vecNamesWeeklySchedules = repAction.getExistingWeeklySchedules("default", m_slstSubtreesWeekly);
	        } catch (ReplicationException resex) {
	            repAction.giveMessage(resLoaderSpecific.format("String_OK"), resLoaderCommon.format("UNABLE_GET_WS")+resex.getActualException().getMessage(), b_utm);
	            return;
	        }
	        m_slstWeeklySchedules = "";
	        m_cdlstWeeklySchedules = new ValueDescriptor[vecNamesWeeklySchedules.size()];
	        for (int i = 0; i < vecNamesWeeklySchedules.size(); i++) {        
	            m_cdlstWeeklySchedules[i] = new ValueDescriptor();
	            m_cdlstWeeklySchedules[i].setTitle(((String)vecNamesWeeklySchedules.elementAt(i)));
	        }
	    } else{
	        m_slstWeeklySchedules = "";
	        m_cdlstWeeklySchedules = new ValueDescriptor[0];
	    }	    
	    
	    b_utm.refreshElement("WeeklySchedules.lstWeeklySchedules");        	    	    
	}
	
	
	/**
	 * To get the subtree's which are configured for replication
	 * 
	 * @param suffix suffix
	 * 		   
	 */
	private void getSubtree(String suffix) {
	    
	    // Searches the whole tree below the suffix ("sub") for replication contexts; each returned
	    // string is appended, so a subtree listed under two suffixes would appear twice.
	    Vector vtSubtreeList = repAction.customSearch(suffix, "(objectclass=ibm-replicationContext)", "sub", true);
	    
	    Enumeration enp = vtSubtreeList.elements();
	    
	    while (enp.hasMoreElements()) {
	        String element = (String)enp.nextElement();
	        vecSubtrees.addElement(element);
	    }
	}
	
	
	
	/**
	 * Display/list the replicated subtrees in the subtree lists
	 *  
	 */
	private void populateSubtreeList() {
	    // Both lists get identical titles in the same order, and their selections are reset to an
	    // empty string.
	    m_slstSubtreesWeekly= "";
	    m_slstSubtreesDaily= "";
	    m_cdlstSubtreesWeekly= new ValueDescriptor[vecSubtrees.size()];
	    m_cdlstSubtreesDaily= new ValueDescriptor[vecSubtrees.size()];
	    
	    for (int i=0; i<vecSubtrees.size(); i++) {
	        String strSubValue = ((String)(vecSubtrees.elementAt(i)));
	        
	        m_cdlstSubtreesWeekly[i] = new ValueDescriptor();
	        m_cdlstSubtreesDaily[i] = new ValueDescriptor();
	        m_cdlstSubtreesWeekly[i].setTitle(strSubValue);
	        m_cdlstSubtreesDaily[i].setTitle(strSubValue);
	    }
	}

	/**
	 * Method to check whether this node is referenced by any weekly schedules
	 * @param strSelectedSchedule
	 * @param strSelectedSubtree
	 * @return true if referenced, otherwise return false
	 */
	private boolean checkReference(String strSelectedSchedule, String strSelectedSubtree){
	    // Builds the full DN of the daily schedule. For example, schedule nightly in o=sample
	    // gives "cn=nightly, ibm-replicaGroup=default, o=sample", with a space after each comma.
	    // The search base is "ibm-replicaGroup=default,o=sample", without spaces.
	    String strReplicaGroup = "ibm-replicaGroup=default";  
	    strSelectedSchedule = "cn="+strSelectedSchedule+", "+strReplicaGroup +", "+strSelectedSubtree;
	    strReplicaGroup = strReplicaGroup + "," +strSelectedSubtree;
	    // To search weeklySchedules
	    String strObjClsSchedules = "objectclass=ibm-replicationWeeklySchedule";
		   
	    String strSunday = "ibm-scheduleSunday="+strSelectedSchedule;
	    String strMonday = "ibm-scheduleMonday="+strSelectedSchedule;
	    String strTuesday = "ibm-scheduleTuesday="+strSelectedSchedule;
	    String strWednesday = "ibm-scheduleWednesday="+strSelectedSchedule;
	    String strThursday = "ibm-scheduleThursday="+strSelectedSchedule;
	    String strFriday = "ibm-scheduleFriday="+strSelectedSchedule;
	    String strSaturday = "ibm-scheduleSaturday="+strSelectedSchedule;
	    // One equality test per weekday attribute is ORed, so a weekly schedule that uses the
	    // daily schedule on any single day counts as a reference.
	    String strAllDays = "|("+strSunday+")("+strMonday+")("+strTuesday+")("+strWednesday+")("+strThursday+")("+strFriday+")("+strSaturday+")";
		    
	    String strFilter = "(&("+strObjClsSchedules+")("+strAllDays+"))";
	    
	    // The resulting filter is
	    // (&(objectclass=ibm-replicationWeeklySchedule)(|(ibm-scheduleSunday=DN)...)) searched one
	    // level below the default group; any hit makes the method return true.
	    Vector vtSearch = repAction.customSearch(strReplicaGroup, strFilter, "one", true);
	    	    
	    if (vtSearch.isEmpty()) {
	        return false;
	    } else {
	        return true;        
	    }
	    
	}

	
	
	
	
}
