package com.ibm.ldap.admin.logs;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.Configuration.LdapAccess;
import com.ibm.ldap.admin.Configuration.ObjectNode;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
 * NOTE!!!
 * This class is used to pass data from an AUIML file to a task class.
 * When modifying the methods, make sure they follow JavaBeans rules.
 */
public class ModifyAuditLogBean implements DataBean, TaskActionListener {
	/**
	 * Fields for the JavaBean.
	 * NOTE: Fields MUST be private.
	 */
	private boolean boolEnableLogging = false;
	/**
	 * One-element selection for the log level list. verifyChanges reads element 0, so it must hold
	 * a value before saving. initBean fills it only when ibm-auditfailedoponly exists on the
	 * server.
	 */
	private String[]  strAuditLogLevelSelection = new String[1];
	private String strAuditLogFile = null;
	private boolean boolBind = false;
	private boolean boolUnbind = false;
	private boolean boolSearch = false;
	private boolean boolAdd = false;
	private boolean boolModify = false;
	private boolean boolDelete = false;
	private boolean boolModRDN = false;
	private boolean boolEventNotification = false;

	// used to retrieve values from the audit configuration entry
	private boolean boolValue = false;
	/**
	 * getStrConfig and getBoolConfig overwrite these scratch fields on every call, so they carry
	 * nothing from one call to the next.
	 */
	private String strValue = null;
	 
	private IDSLDAPConnect ldapserver = null;
	private LdapAccess ldapaccess = null;

	// objects for LDAP communication
	private Hashtable searchResultsHash = null;
	private ObjectNode objectnode = null;
	private Attributes attrConf = null;

	private String strSelection = null;
	
	/**
	 * Audit entry DN used for every read and write. initBean switches it to the configuration-mode
	 * entry when the rootDSE says so.
	 */
	private String strAuditDN = "cn=audit,cn=localhost";
	private String  strTaskName;
	private DirContext ctx = null;
	private UserTaskManager m_utm;
	private UserContext auditLog_uc;
	private IDSStatusManager statman;
     	private UtResourceLoader resLoader;

	/**
	 * Every message goes to the error log, whatever its severity.
	 */
	void DebugPrint(String msg) {
		IDSTrace.logError(msg);
	}

	/**
	 * Constructor.
	 */
	public ModifyAuditLogBean() {
	}

	/**
	 * Gets the UserTaskManager object for this bean.
	 *
	 * @return The UserTaskManager instance.
	 */
	public UserTaskManager getUTM() {
		return m_utm;
	}

	/**
	 * Sets the UserTaskManager object for this bean.
	 *
	 * @param utm The UserTaskManager instance.
	 */
	public void setUTM(UserTaskManager utm) {
		this.m_utm = utm;
	}

	/**
	 * Gets the UserContext object for this bean.
	 *
	 * @return The UserContext instance.
	 */
	public UserContext getUC() {
		return auditLog_uc;
	}

	/**
	 * Sets the UserContext object for this bean.
	 *
	 * @param uc The UserContext instance.
	 */
	public void setUC(UserContext uc) {
		this.auditLog_uc = uc;
	}
	
	/**
	 * Gets the value of the enable logging field.
	 *
	 * @return A boolean value.
	 */
	public boolean isEnableLogging() {
		return boolEnableLogging;
	}

	/**
	 * Sets the value of the enable logging field.
	 *
	 * @param val - the value.
	 * @throws IllegalUserDataException
	 */
	public void setEnableLogging(boolean val) throws IllegalUserDataException {
		boolEnableLogging = val;
	}

	/**
	 * Gets the value of the audit log level.
	 *
	 * @return The audit log level.
	 */
	public String[] getAuditLogLevelSelection() {
		return strAuditLogLevelSelection;
	}

	/**
	 *  Sets the value of the audit log level field.
	 *
	 * @param val
	 * @throws com.ibm.ui.framework.IllegalUserDataException
	 */
	public void setAuditLogLevelSelection(String [] val) throws IllegalUserDataException {
		strAuditLogLevelSelection = val;
	}

	/**
	 * Gets the value of the audit log file field.
	 *
	 * @return The name of the audit log file.
	 */
	public String getAuditLogFile() {
		return strAuditLogFile;
	}

	/**
	 * Sets the value of the audit log field.
	 *
	 * @param val the value of the audit log field.
	 * @throws IllegalUserDataException
	 */
	public void setAuditLogFile(String val) throws IllegalUserDataException {
		strAuditLogFile = val;
	}

	/**
	 * Gets the value of the Bind field.
	 *
	 * @return boolean value.
	 */
	public boolean isBind() {
		return boolBind;
	}

	/**
	 * Sets the value of the Bind operation field.
	 *
	 * @param val the value of the bind operation field.
	 * @throws com.ibm.ui.framework.IllegalUserDataException
	 */
	public void setBind(boolean val) throws IllegalUserDataException {
		boolBind = val;
	}

	/**
	 * Gets the value of the Unbind field.
	 *
	 * @return boolean value.
	 */
	public boolean isUnbind() {
		return boolUnbind;
	}

	/**
	 * Sets the value of the Unbind operation field.
	 *
	 * @param val the value of the unbind operation field.
	 * @throws com.ibm.ui.framework.IllegalUserDataException
	 */
	public void setUnbind(boolean val) throws IllegalUserDataException {
		boolUnbind = val;
	}

	/**
	 * Gets the value of the Search field.
	 *
	 * @return boolean value.
	 */
	public boolean isSearch() {
		return boolSearch;
	}

	/**
	 * Sets the value of the search field.
	 *
	 * @param val the value of the search field.
	 * @throws com.ibm.ui.framework.IllegalUserDataException
	 */
	public void setSearch(boolean val) throws IllegalUserDataException {
		boolSearch = val;
	}


	/**
	 * Gets the value of the Add field.
	 *
	 * @return boolean value.
	 */
	public boolean isAdd() {
		return boolAdd;
	}

	/**
	 * Sets the value of the Add field.
	 *
	 * @param val the value of the Add field.
	 * @throws com.ibm.ui.framework.IllegalUserDataException
	 */
	public void setAdd(boolean val) throws IllegalUserDataException {
		boolAdd = val;
	}


	/**
	 * Gets the value of the Modify field.
	 *
	 * @return boolean value.
	 */
	public boolean isModify() {
		return boolModify;
	}

	/**
	 * Sets the value of the Modify field.
	 *
	 * @param val the value of the Modify field.
	 * @throws com.ibm.ui.framework.IllegalUserDataException
	 */
	public void setModify(boolean val) throws IllegalUserDataException {
		boolModify = val;
	}

	/**
	 * Gets the value of the Delete field.
	 *
	 * @return boolean value.
	 */
	public boolean isDelete() {
		return boolDelete;
	}

	/**
	 * Sets the value of the Delete field.
	 *
	 * @param val the value of the Delete field.
	 * @throws com.ibm.ui.framework.IllegalUserDataException
	 */
	public void setDelete(boolean val) throws IllegalUserDataException {
		boolDelete = val;
	}

	/**
	 * Gets the value of the ModRDN field.
	 *
	 * @return boolean value.
	 */
	public boolean isModRDN() {
		return boolModRDN;
	}

	/**
	 * Sets the value of the ModRDN field.
	 *
	 * @param val the value of the ModRDN field.
	 *
	 * @throws IllegalUserDataException
	 */
	public void setModRDN(boolean val) throws IllegalUserDataException {
		boolModRDN = val;
	}

	/**
	 * Gets the value of the EventNotification field.
	 *
	 * @return boolean value.
	 */
	public boolean isEventNotification() {
		return boolEventNotification;
	}

	/**
	 * Sets the value of the EventNotification field.
	 *
	 * @param val the value of the EventNotification field.
	 *
	 * @throws IllegalUserDataException
	 */
	public void setEventNotification(boolean val) throws IllegalUserDataException {
		boolEventNotification = val;
	}

	public void setTaskName(String taskName) {
		strTaskName = taskName;
	}

	public void setDirContext(DirContext ctx) {
		this.ctx = ctx;
	}

	public void setIDSStatusManager(IDSStatusManager statman) {
		this.statman = statman;
	}

     public void setUtResourceLoader(UtResourceLoader resLoader){
    	 this.resLoader = resLoader;
    }
	/**
	 * Gets the capabilities of the data bean.
	 *
	 * @return Always null.
	 */
	public Capabilities getCapabilities() {
		return null;
	}

	/**
	 * Writes to the server only those audit attributes that are missing from the cached table or
	 * differ from it. It then updates the cache and posts one status message.
	 */
	public void verifyChanges() throws IllegalUserDataException { 
		int errcode = 0;
		Object tempObj; 
		
		int changed = 0;

		/*****************************************************************************
		 *********                        BOOL FIELDS                          *******
		 *****************************************************************************/

		// Enable logging
		tempObj = null;
		// The cache is updated right after each write, so saving twice with no edits in between
		// posts the no-update message the second time.
		if (!searchResultsHash.containsKey("ibm-audit") || (boolEnableLogging != getBoolConfig("ibm-audit"))) {
			errcode |= ldapaccess.setConfig("ibm-audit", boolEnableLogging, strAuditDN);
			// Boolean plus "" gives "true" or "false", the same text getBoolConfig parses back.
			tempObj = boolEnableLogging + "";
			searchResultsHash.put("ibm-audit", tempObj.toString().trim());
			changed = 1;
		}

		// Bind
		tempObj = null;
		if (!searchResultsHash.containsKey("ibm-auditbind") || (boolBind != getBoolConfig("ibm-auditbind"))) {
			errcode |= ldapaccess.setConfig("ibm-auditbind", boolBind, strAuditDN);
			tempObj = boolBind + "";
			searchResultsHash.put("ibm-auditbind", tempObj.toString().trim());
			changed = 1;
		}

		// unbind
		tempObj = null;
		if (!searchResultsHash.containsKey("ibm-auditunbind") || (boolUnbind != getBoolConfig("ibm-auditunbind"))) {
			errcode |= ldapaccess.setConfig("ibm-auditunbind", boolUnbind, strAuditDN);
			tempObj = boolUnbind + "";
			searchResultsHash.put("ibm-auditunbind", tempObj.toString().trim());
			changed = 1;
		}

		// search
		tempObj = null;
		if (!searchResultsHash.containsKey("ibm-auditsearch") || (boolSearch != getBoolConfig("ibm-auditsearch"))) {
			errcode |= ldapaccess.setConfig("ibm-auditsearch", boolSearch, strAuditDN);
			tempObj = boolSearch + "";
			searchResultsHash.put("ibm-auditsearch", tempObj.toString().trim());
			changed = 1;
		}

		// Add
		tempObj = null;
		if (!searchResultsHash.containsKey("ibm-auditadd") || (boolAdd != getBoolConfig("ibm-auditadd"))) {
			errcode |= ldapaccess.setConfig("ibm-auditadd", boolAdd, strAuditDN);
			tempObj = boolAdd + "";
			searchResultsHash.put("ibm-auditadd", tempObj.toString().trim());
			changed = 1;
		}

		// modify
		tempObj = null;
		if (!searchResultsHash.containsKey("ibm-auditmodify") || (boolModify != getBoolConfig("ibm-auditmodify"))) {
			errcode |= ldapaccess.setConfig("ibm-auditmodify", boolModify, strAuditDN);
			tempObj = boolModify + "";
			searchResultsHash.put("ibm-auditmodify", tempObj.toString().trim());
			changed = 1;
		}

		// delete
		tempObj = null;
		if (!searchResultsHash.containsKey("ibm-auditdelete") || (boolDelete != getBoolConfig("ibm-auditdelete"))) {
			errcode |= ldapaccess.setConfig("ibm-auditdelete", boolDelete, strAuditDN);
			tempObj = boolDelete + "";
			searchResultsHash.put("ibm-auditdelete", tempObj.toString().trim());
			changed = 1;
		}

		// ModifyDN
		tempObj = null;
		if (!searchResultsHash.containsKey("ibm-auditmodifydn") || (boolModRDN != getBoolConfig("ibm-auditmodifydn"))) {
			errcode |= ldapaccess.setConfig("ibm-auditmodifydn", boolModRDN, strAuditDN);
			tempObj = boolModRDN + "";
			searchResultsHash.put("ibm-auditmodifydn", tempObj.toString().trim());
			changed = 1;
		}

		// ExtopEvent
		tempObj = null;
		if (!searchResultsHash.containsKey("ibm-auditextopevent") || (boolEventNotification != getBoolConfig("ibm-auditextopevent"))) {
			errcode |= ldapaccess.setConfig("ibm-auditextopevent", boolEventNotification, strAuditDN);
			tempObj = boolEventNotification + "";
			searchResultsHash.put("ibm-auditextopevent", tempObj.toString().trim());
			changed = 1;
		}

		//******************************************************************************
 		//*********                         STRING FIELDS                       ********
		//******************************************************************************

		// auditLogStrFile
		if (!searchResultsHash.containsKey("ibm-auditlog") || (!strAuditLogFile.equals(getStrConfig("ibm-auditlog")))) {
			errcode |= ldapaccess.setConfig("ibm-auditlog", strAuditLogFile, strAuditDN);
			searchResultsHash.put("ibm-auditlog", strAuditLogFile);
			changed = 1;
		}

		// Logging level     
		if (strAuditLogLevelSelection[0].equalsIgnoreCase("Failed")) {
			strSelection = "true";
		} else {
			strSelection = "false";
		}

		// Compared without case, so a server value of "TRUE" matches a selection that maps to
		// "true".
		if (!searchResultsHash.containsKey("ibm-auditfailedoponly") ||
		    (!(strSelection.equalsIgnoreCase(getStrConfig("ibm-auditfailedoponly"))))) {
			errcode |= ldapaccess.setConfig("ibm-auditfailedoponly", strSelection, strAuditDN);
			searchResultsHash.put("ibm-auditfailedoponly", strSelection);
			changed = 1;
		}
	
	    // A failed write throws; a nonzero code means the server did not apply a written value.
	    if (errcode != 0) {
	        statman.putErrorCompletion(strTaskName, resLoader.format("SRVRADMIN_STARTSERVER"));
	        return;
	    }
	    // Display a message that no updates are made and return.
        if (changed == 0) {
            // changed is only ever 0 or 1, so exactly one of these two messages is posted.
            statman.putSuccessCompletion(strTaskName, resLoader.format("SRVRADMIN_NOUPDATE"));
            return;
        }
        // Display a message that updates are made and return.
	if (changed == 1) {
            statman.putSuccessCompletion(strTaskName, resLoader.format("SRVRADMIN_SAVEDCHANGES"));
            return;
        }
	}

	/**
	 * Connects to the server and reads the audit configuration into the bean fields.
	 */
	public void initBean() throws LogException {
		// read configurations from LDAP
		try {
			int i = 1;
		 	// setUC must run first. The locale, the IDSUser, the status manager and the server
		 	// list all come from this context.
		 	resLoader = new UtResourceLoader("com.ibm.ldap.admin.Configuration.errormsgs", auditLog_uc.getLocale());
			IDSUserManagement userObject = (IDSUserManagement)auditLog_uc.getUserObject();
			IDSUser object = (IDSUser)userObject.getObject("IDSUser");
			statman = (IDSStatusManager) userObject.getObject("IDSStatusManager");
			IDSServersInfo serversInfo = (IDSServersInfo)userObject.getObject("IDSServersInfo");
				
			// The server is looked up by the signed-in user's LDAP host name.
			IDSServerInfo server = serversInfo.getServer(object.getLDAPHostName());

			ldapserver = new IDSLDAPConnect(object, server);
			try {
				// A NamingException is dropped here. ctx then stays null and the check below
				// reports the connection error.
				ctx = ldapserver.getDirCtx();
			} catch(NamingException ne) {
			}

			if(ctx == null) {
				statman.putErrorCompletion(strTaskName,resLoader.format("STR_SERVER_CONNECT_ERROR"));
				// The outer catch handles this. It posts the same error again, logs it and throws
				// a new LogException to the caller.
				throw new LogException();
			}
			else {
				statman.putReady(strTaskName,"");
			}
			// LdapAccess is built only after the context has opened.
			ldapaccess = new LdapAccess(ldapserver, m_utm);

			searchResultsHash = new Hashtable<String, String>();
			//*********************************************************************************************
			//******                            rootDSE information                               *********
			//*********************************************************************************************
			objectnode = ldapaccess.initializeObjectNode("");
			// The rootDSE is read before the audit entry because its configuration-mode flag
			// decides which DN is read next.
			attrConf = objectnode.getObjectAttributes(0);
				
			// place all the values of attrConf attributes inside a hash table
			searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);
			// getStrConfig returns an empty string for a missing attribute, so an absent flag
			// counts as false.
			if (getStrConfig("ibm-slapdisconfigurationmode").equalsIgnoreCase("TRUE")) {
				strAuditDN = "cn=audit, cn=configuration";
			}
				
			objectnode = ldapaccess.initializeObjectNode(strAuditDN);
			attrConf = objectnode.getObjectAttributes(0); 
			// The audit entry's attributes are merged into the same table as the rootDSE ones.
			// verifyChanges later looks up audit attributes in this combined table.
			searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);

			// A field keeps its default (false, or null for the file) when its attribute is
			// absent, and verifyChanges then writes that attribute.
			if (searchResultsHash.containsKey("ibm-audit")) {
				boolEnableLogging = getBoolConfig("ibm-audit");
			}

			if (searchResultsHash.containsKey("ibm-auditbind")) {
				boolBind = getBoolConfig("ibm-auditbind");
			}

			if (searchResultsHash.containsKey("ibm-auditunbind")) {
				boolUnbind = getBoolConfig("ibm-auditunbind");
			}
			
			if (searchResultsHash.containsKey("ibm-auditsearch")) {
				boolSearch = getBoolConfig("ibm-auditsearch");
			}
			
			if (searchResultsHash.containsKey("ibm-auditadd")) {
				boolAdd = getBoolConfig("ibm-auditadd");
			}
			
			if (searchResultsHash.containsKey("ibm-auditmodify")) {
				boolModify = getBoolConfig("ibm-auditmodify");
			}
			
			if (searchResultsHash.containsKey("ibm-auditdelete")) {
				boolDelete = getBoolConfig("ibm-auditdelete");
			}

			if (searchResultsHash.containsKey("ibm-auditmodifydn")) {
				boolModRDN = getBoolConfig("ibm-auditmodifydn");
			}
			if (searchResultsHash.containsKey("ibm-auditextopevent")) {
				boolEventNotification = getBoolConfig("ibm-auditextopevent");
			}

			if (searchResultsHash.containsKey("ibm-auditfailedoponly")) {
				strSelection = getStrConfig("ibm-auditfailedoponly");

				// Only "true" in any case maps to "Failed". Anything else, including an empty
				// value, maps to "Others".
				if (strSelection.equalsIgnoreCase("true")) {
					strAuditLogLevelSelection[0] = "Failed"; 
				} else {
					strAuditLogLevelSelection[0] = "Others";
				}
			}

			if (searchResultsHash.containsKey("ibm-auditlog")) {
				strAuditLogFile = getStrConfig("ibm-auditlog");
			}
		} catch(LogException le) {
			statman.putErrorCompletion(strTaskName,resLoader.format("STR_SERVER_CONNECT_ERROR"));
			IDSTrace.logError("Error in ModifyAuditLogBean.initBean Cannot connect to server");
			throw new LogException();
		}

		// Reached only after both reads have succeeded.
		statman.putReady(strTaskName,"");
	}
	
	/**
	 * Empty; saving is done in verifyChanges.
	 */
	public void save() {
	}

	public void load() {
	}

	/**
	 * Only "true" in any case yields true. For example, "TRUE" gives true, while "yes" or a
	 * missing attribute (an empty string) gives false.
	 */
	public boolean getBoolConfig(String value) {
		//searches the hashtable, converts the retrieved value to a boolean
		strValue = getStrConfig(value);

		if (strValue.equalsIgnoreCase("true")) {
			boolValue = true;
		} else {
			boolValue = false;
		}
		return boolValue;
	}

	/**
	 * Returns "" for a missing attribute. Hashtable.get gives null, toString then throws, and the
	 * catch turns that into the empty string. A null table also gives "".
	 */
	public String getStrConfig(String value) {
		//searches the hashtable and returns the strValue attached to the given attribute.
		try {
			strValue = (searchResultsHash.get(value).toString());
		} catch (Exception err) {
			return "";
		}
		return strValue;
	}

	
	public void actionPerformed(TaskActionEvent e) {
	}
/*
 * cleans up any resources
*/
	public void destroyContext(){
		// All three closes share one try, so an exception from an earlier close skips the later
		// ones and only leaves a log line. m_utm is the same manager that ModifyAuditLogMain
		// created.
		try{
                	if ( ctx != null )
                        	ctx.close();
	                if ( ldapserver != null )
        	                ldapserver.close() ;
			if (m_utm != null)
				m_utm.dispose() ;
	        } catch (Exception e) {
                	
			IDSTrace.logError("Error: cannot close the connection");
        	}
	}

}
