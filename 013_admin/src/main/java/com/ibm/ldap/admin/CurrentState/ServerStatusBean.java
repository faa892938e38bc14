/*
 * Supplies a server status panel with live figures read over LDAP. initBean runs after setUC and
 * setUTM. It takes the user, the server list and the status manager from the user context, logs on
 * if no connection is held, and fills a shared attribute table from the cn=monitor entry and the
 * entry with an empty DN. Each getter then reads its attribute from that table and keeps its last
 * value when the attribute is absent. The two cache getters turn a pair of counters into a
 * truncated percentage. A Refresh action rebuilds the table and redraws the panel, and
 * destroyContext closes the connection.
 */
package com.ibm.ldap.admin.CurrentState;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.Configuration.LdapAccess;
import com.ibm.ldap.admin.Configuration.ObjectNode;
import com.ibm.ldap.admin.Configuration.ServerAdminException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;

import javax.naming.directory.Attributes;

/**
 * As both the panel's data bean and a task action listener, one object supplies the displayed
 * values and also handles the Refresh button that reloads them.
 */
public class ServerStatusBean implements DataBean, TaskActionListener {

    private String m_sACLCache = null;

    private String m_sACLCacheSz = null;

    private String strThreadRead = null;

    private String strSearchInitiated = null;

    private String strSearchComp = null;

    private String strEntryCachePercentage = "null";

    private String strSearchCachePercentage = "null";

    private String strHostName = null;

    private String strCheckServerStatus = null;

    private String strStartTime = null;

    private String strCurrentTime = null;

    private String strTotalThreads = null;

    private String strThreadsBlockedOnWrite = null;

    private String strNumberOfConnections = null;

    private String strTotalConnections = null;

    private String strTotalOperInitiated = null;

    private String strTotalOperCompleted = null;

    private String strEntriesSent = null;

    private double dValue = 0.0d;

    /**
     * Scratch value shared by getStrConfig, getDoubleConfig, getCheckServerStatus and
     * getConnectionStatus. Each lookup overwrites it, so it holds only the most recent attribute
     * read.
     */
    private String strValue = null;

    private boolean boolValue = false;

    /**
     * Maps attribute names to values and is rebuilt by each getConnectionStatus call. It stays
     * null until initBean has run, so every getter that reads it needs initBean to have succeeded
     * first.
     */
    private Hashtable searchResultsHash = null;

    private LdapAccess ldapaccess = null;

    private ObjectNode objectnode = null;

    private ObjectNode objectnoderoot = null;

    private Attributes attrConf = null;

    /**
     * Set through setUTM before initBean. getConnectionStatus uses it to hide elements, and
     * actionPerformed uses it to redraw them.
     */
    UserTaskManager status_utm;

    UserContext status_uc;

    private IDSStatusManager statman;

    private IDSUserManagement userMgmt;

    private UtResourceLoader resLoader;

    private UtResourceLoader resLoaderIDS;

    /**
     * Null means no connection is held. serverLogon fills it and resets it to null when logon
     * fails, and initBean reuses a connection that already exists.
     */
    private IDSLDAPConnect ldapcon = null;

    /**
     * Key under which every ready, warning and error message for this panel goes to the status
     * manager.
     */
    private String strTaskName = null;

    public void setTaskName(String strTaskName) {
        this.strTaskName = strTaskName;
    }

    /**
     * When the attribute is missing after a refresh, the value from the previous refresh or from
     * setHostName is returned, or null if there has never been one. The other simple getters
     * follow the same pattern.
     */
    public String getHostName() {
        if (searchResultsHash.containsKey("ibm-ldapservicename")) {
            strHostName = getStrConfig("ibm-ldapservicename");
        }
        return (strHostName);
    }

    public void setHostName(String strHostName) throws IllegalUserDataException {
        {
            this.strHostName = strHostName;
        }
    }

    public String getCheckServerStatus() {
        if (searchResultsHash.containsKey("ibm-slapdisconfigurationmode")) {
            strValue = getStrConfig("ibm-slapdisconfigurationmode");
            // Only a case-insensitive "false" counts as normal server mode. Any other value, such
            // as "TRUE" or "yes", shows the safe mode text.
            if (strValue.equalsIgnoreCase("false"))
                strCheckServerStatus = resLoader.format("SRVRADMIN_SERVERMODE");
            else
                strCheckServerStatus = resLoader.format("SRVRADMIN_SAFEMODE");
        }
        return (strCheckServerStatus);
    }

    public void setCheckServerStatus(String strCheckServerStatus) throws IllegalUserDataException {
        {
            this.strCheckServerStatus = strCheckServerStatus;
        }
    }

    public String getStartTime() {
        if (searchResultsHash.containsKey("starttime")) {
            strStartTime = getStrConfig("starttime");
        }
        return (strStartTime);
    }

    public void setStartTime(String strStartTime) throws IllegalUserDataException {
        {
            this.strStartTime = strStartTime;
        }
    }

    public String getCurrentTime() {
        if (searchResultsHash.containsKey("currenttime")) {
            strCurrentTime = getStrConfig("currenttime");
        }
        return (strCurrentTime);
    }

    public void setCurrentTime(String strCurrentTime) throws IllegalUserDataException {
        {
            this.strCurrentTime = strCurrentTime;
        }
    }

    public String getTotalThreads() {
        if (searchResultsHash.containsKey("livethreads")) {
            strTotalThreads = getStrConfig("livethreads");
        }
        return (strTotalThreads);
    }

    public void setTotalThreads(String strTotalThreads) throws IllegalUserDataException {
        {
            this.strTotalThreads = strTotalThreads;
        }
    }

    public void setTotalThreads(double value) throws IllegalUserDataException {

    }

    public String getThreadsBlockedOnWrite() {
        if (searchResultsHash.containsKey("writewaiters")) {
            strThreadsBlockedOnWrite = getStrConfig("writewaiters");
        }
        return (strThreadsBlockedOnWrite);
    }

    public void setThreadsBlockedOnWrite(String strThreadsBlockedOnWrite) throws IllegalUserDataException {
        {
            this.strThreadsBlockedOnWrite = strThreadsBlockedOnWrite;
        }
    }

    public void setThreadsBlockedOnWrite(double value) throws IllegalUserDataException {

    }

    public String getNumberOfConnections() {
        if (searchResultsHash.containsKey("currentconnections")) {
            strNumberOfConnections = getStrConfig("currentconnections");
        }
        return (strNumberOfConnections);
    }

    public void setNumberOfConnections(String strNumberOfConnections) throws IllegalUserDataException {
        {
            this.strNumberOfConnections = strNumberOfConnections;
        }
    }

    public void setNumberOfConnections(double value) throws IllegalUserDataException {

    }

    public String getTotalConnections() {
        if (searchResultsHash.containsKey("totalconnections")) {
            strTotalConnections = getStrConfig("totalconnections");
        }
        return (strTotalConnections);
    }

    public void setTotalConnections(String strTotalConnections) throws IllegalUserDataException {
        {
            this.strTotalConnections = strTotalConnections;
        }
    }

    public void setTotalConnections(double value) throws IllegalUserDataException {

    }

    public String getTotalOperInitiated() {
        if (searchResultsHash.containsKey("opsinitiated")) {
            strTotalOperInitiated = getStrConfig("opsinitiated");
        }
        return (strTotalOperInitiated);
    }

    public void setTotalOperInitiated(String strTotalOperInitiated) throws IllegalUserDataException {
        {
            this.strTotalOperInitiated = strTotalOperInitiated;
        }
    }

    public void setTotalOperInitiated(double value) throws IllegalUserDataException {

    }

    public String getTotalOperCompleted() {
        if (searchResultsHash.containsKey("opscompleted")) {
            strTotalOperCompleted = getStrConfig("opscompleted");
        }
        return (strTotalOperCompleted);
    }

    public void setTotalOperCompleted(String strTotalOperCompleted) throws IllegalUserDataException {
        {
            this.strTotalOperCompleted = strTotalOperCompleted;
        }
    }

    public void setTotalOperCompleted(double value) throws IllegalUserDataException {

    }

    public String getEntriesSent() {
        if (searchResultsHash.containsKey("entriessent")) {
            strEntriesSent = getStrConfig("entriessent");
        }
        return (strEntriesSent);
    }

    public void setEntriesSent(String strEntriesSent) throws IllegalUserDataException {
        {
            this.strEntriesSent = strEntriesSent;
        }
    }

    public UserTaskManager getUTM() {
        return status_utm;
    }

    public void setUTM(UserTaskManager utm) {
        status_utm = utm;
    }

    public UserContext getUC() {
        return status_uc;
    }

    public void setUC(UserContext uc) {
        status_uc = uc;
    }

    public Capabilities getCapabilities() {
        return null;
    }

    public void verifyChanges() throws IllegalUserDataException {
    }

    public void save() {
    }

    public void getConnectionStatus() {
        // A new table is created on every call, so attributes from an earlier refresh that the
        // server no longer returns are dropped.
        searchResultsHash = new Hashtable();
        attrConf = objectnode.getObjectAttributes(0);
        // The table is passed into both getResultHash calls, so the second call receives whatever
        // the monitor entry supplied.
        searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);

        attrConf = objectnoderoot.getObjectAttributes(0);
        searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash, "");

        if (searchResultsHash.containsKey("ibm-slapdisconfigurationmode")) {
            strValue = getStrConfig("ibm-slapdisconfigurationmode");
            // In configuration mode, the thread, connection and ACL cache size elements are hidden
            // and a warning completion replaces the ready status posted by initBean.
            if (strValue.equalsIgnoreCase("true")) {
                status_utm.setShown("String2", false);
                status_utm.setShown("String4", false);
                status_utm.setShown("String5", false);
                status_utm.setShown("ACLCacheSz", false);
                statman.putWarningCompletion(strTaskName, resLoaderIDS.format("STATUS_MSG_SERVER_STATUS_CFG_MODE"));
            }
        }
    }

    public void load() {
    }

    public void initBean() {

        // status_uc must already be set, because its locale chooses the message bundles. Without
        // setUC this line throws NullPointerException.
        resLoader = new UtResourceLoader("com.ibm.ldap.admin.Configuration.errormsgs", status_uc.getLocale());
        resLoaderIDS = new UtResourceLoader("com.ibm.ldap.console_nls.IDSConsoleProp", status_uc.getLocale());
        userMgmt = (IDSUserManagement) status_uc.getUserObject();
        statman = (IDSStatusManager) userMgmt.getObject("IDSStatusManager");
        // The task is marked ready first, so that a later warning from getConnectionStatus or an
        // error from the catch block replaces this status.
        statman.putReady(strTaskName, "");
        try {
            // A connection left from an earlier call is reused. If serverLogon returns 1, the bean
            // throws and goes no further.
            if (ldapcon == null) {
                int ret = serverLogon();
                if (ret != 0)
                    throw new ServerAdminException();
            }
            // The monitor node and the root node must both be created before getConnectionStatus,
            // which reads attributes from each.
            ldapaccess = new LdapAccess(ldapcon, status_utm);
            objectnode = ldapaccess.initializeObjectNode("cn=monitor");
            objectnoderoot = ldapaccess.initializeObjectNode("");

            getConnectionStatus();
        } catch (ServerAdminException e) {
            statman.putErrorCompletion(strTaskName, resLoader.format("STR_SERVER_CONNECT_ERROR"));
            IDSTrace.logError("Error in ServerStatusBean.initBean Cannot connect to server");
            // initBean declares no throws clause, so ServerAdminException is unchecked here.
            // Callers must catch it to learn that logon failed after the error status was posted.
            throw new ServerAdminException();
        }

    }

    public void actionPerformed(TaskActionEvent taskactionevent) {
        // The element name must match "Refresh" exactly, including case. After the table is
        // rebuilt, refreshAllElements makes the panel call every getter again.
        if (taskactionevent.getElementName().compareTo("Refresh") == 0) {
            getConnectionStatus();
            status_utm.refreshAllElements();
        }
    }

    public String getStrConfig(String strConfig) {
        // Has no fallback for a missing key: get returns null, and toString then throws
        // NullPointerException. The getters call containsKey first for this reason.
        strValue = searchResultsHash.get(strConfig).toString();

        return strValue;
    }

    public double getDoubleConfig(String strConfig) {
        strValue = getStrConfig(strConfig);
        // A value that is not numeric, such as "n/a", makes parseDouble throw
        // NumberFormatException.
        dValue = Double.parseDouble(strValue);
        return dValue;
    }

    // Returns 0 when a directory context could be obtained, 1 otherwise
    private int serverLogon() {
        int result = 1;

        // Reads from the user context again instead of the field, so it works even if initBean has
        // not yet set userMgmt.
        IDSUserManagement userMgmt = (IDSUserManagement) status_uc.getUserObject();
        IDSUser user = (IDSUser) userMgmt.getObject("IDSUser");
        IDSServersInfo serversInfo = (IDSServersInfo) userMgmt.getObject("IDSServersInfo");
        // The server description is looked up by the logged-in user's LDAP host name.
        IDSServerInfo server = serversInfo.getServer(user.getLDAPHostName());

        ldapcon = new IDSLDAPConnect(user, server);
        try {
            // A non-null directory context counts as success. A null context and an exception both
            // leave the result at 1 and log an error.
            if (ldapcon.getDirCtx() != null)
                result = 0;
            else
                IDSTrace.logError("Error: cannot connect to LDAP Server");
        } catch (Exception e) {
            IDSTrace.logError("Error: cannot connect to LDAP Server" + e);
        }
        // Clearing the connection on failure means the next initBean will try to log on again
        // rather than reuse a dead object.
        if (result != 0)
            ldapcon = null;
        return result;
    }

    public String getThreadRead() {

        if (searchResultsHash.containsKey("readwaiters")) {
            strThreadRead = getStrConfig("readwaiters");
        }
        return (strThreadRead);
    }

    public void setThreadRead(String strThreadRead) throws IllegalUserDataException {
        {
            this.strThreadRead = strThreadRead;
        }
    }

    public String getSearchInitiated() {

        if (searchResultsHash.containsKey("searchesrequested")) {
            strSearchInitiated = getStrConfig("searchesrequested");
        }
        return (strSearchInitiated);
    }

    public void setSearchInitiated(String strSearchInitiated) throws IllegalUserDataException {
        {
            this.strSearchInitiated = strSearchInitiated;
        }
    }

    public String getSearchComp() {

        if (searchResultsHash.containsKey("searchescompleted")) {
            strSearchComp = getStrConfig("searchescompleted");
        }
        return (strSearchComp);
    }

    public void setSearchComp(String strSearchComp) throws IllegalUserDataException {
        {
            this.strSearchComp = strSearchComp;
        }
    }

    /**
     * Uses integer division, so the result is truncated. For example, current 250 and size 1000
     * gives "25%", and current 7 and size 9 gives "77%". A size of 0 gives "0%",
     * and current*100 wraps once current passes 21474836.
     */
    public String getEntryCachePercentage() {

        // Both cache getters need the size and current attributes in the table. The values must
        // also parse as int, or parseInt throws NumberFormatException.
        int size = Integer.parseInt(getStrConfig("entry_cache_size"));

        int current = Integer.parseInt(getStrConfig("entry_cache_current"));
        strEntryCachePercentage = (new Integer(size == 0 ? 0 : (current * 100) / size).toString()) + "%";
        return (strEntryCachePercentage);
    }

    public void setEntryCachePercentage(String strEntryCachePercentage) throws IllegalUserDataException {
        {
            this.strEntryCachePercentage = strEntryCachePercentage;
        }
    }

    /**
     * Uses the same truncating arithmetic over the filter cache counters. For example, current 30
     * and size 120 gives 3000/120 = 25, so "25%".
     */
    public String getSearchCachePercentage() {
        int size = Integer.parseInt(getStrConfig("filter_cache_size"));
        int current = Integer.parseInt(getStrConfig("filter_cache_current"));
        strSearchCachePercentage = (new Integer(size == 0 ? 0 : (current * 100) / size).toString()) + "%";
        return (strSearchCachePercentage);
    }

    public void setSearchCachePercentage(String strSearchCachePercentage) throws IllegalUserDataException {
        this.strSearchCachePercentage = strSearchCachePercentage;
    }

    public String getACLCache() {
        if (searchResultsHash.containsKey("acl_cache")) {
            // A case-insensitive "true" shows the localized true text. Any other value shows the
            // localized false text.
            if (getStrConfig("acl_cache").equalsIgnoreCase("true"))
                m_sACLCache = resLoaderIDS.format("STR_TRUE");
            else
                m_sACLCache = resLoaderIDS.format("STR_FALSE");
        }
        return (m_sACLCache);
    }

    public void setACLCache(String m_sACLCache) throws IllegalUserDataException {
        this.m_sACLCache = m_sACLCache;
    }

    public String getACLCacheSz() {
        if (searchResultsHash.containsKey("acl_cache_size")) {
            m_sACLCacheSz = getStrConfig("acl_cache_size");
        }
        return (m_sACLCacheSz);
    }

    public void setACLCacheSz(String m_sACLCacheSz) throws IllegalUserDataException {
        this.m_sACLCacheSz = m_sACLCacheSz;
    }

    public void destroyContext() {
        try {

            // Close failures are only logged, and ldapcon keeps its reference afterwards.
            if (ldapcon != null) {
                ldapcon.close();
            }
        } catch (Exception e) {
            IDSTrace.logError("Error: cannot close the context");
        }
    }

}
