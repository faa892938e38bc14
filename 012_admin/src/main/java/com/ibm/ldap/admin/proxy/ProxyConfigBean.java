/*
 * Backs the ServerList table of proxy backend servers and drives the actions on it. Call setUTM,
 * setUserCtx and setApplicationParam, then load, then initBean. load builds the resource loader
 * that the row building needs, and initBean logs on, reads the server entries into attrList and
 * turns them into table rows. Each attrList item is a String[4] of host, port, bind method and the
 * entry's RDN under the ProxyDB container. That list is the single source of the table, and every
 * add, edit or removal rebuilds the rows and refreshes the table. Context-menu commands go through
 * actionPerformed, which deletes LDAP entries or opens the EditServerPanel or
 * PartitionBaseListPanel dialogs; EditServerPanel calls back into addServerEntry or
 * editServerEntry.
 */
package com.ibm.ldap.admin.proxy;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.Configuration.ServerAdminException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class ProxyConfigBean implements DataBean,
TaskActionListener
{
    /**
     * Keys used to fetch the configured-servers object and the logged-on user from the
     * IDSUserManagement held in the user context.
     */
    public static final String SERVERS_INFO_KEY = "IDSServersInfo";
    public static final String USER_INFO_KEY = "IDSUser";
    
    /**
     * These action commands also name the menu items that enableDisableControls switches on and
     * off.
     */
    private static final String REMOVE_ACTION = "ContextMenu1.btn_delete";
    private static final String REMOVEALL_ACTION = "ContextMenu1.btn_delete_all";
    private static final String EDIT_ACTION = "ContextMenu1.btn_edit";
    private static final String ADD_ACTION = "ContextMenu1.btn_add";
    
    private static final String OK_KEY = "OK";
    private static final String CANCEL_KEY = "CANCEL";

    private static final String DEL_CONFIRM_KEY = "MSG_DELETE_CONFIRMATION";
    private static final String DELALL_CONFIRM_KEY = "MSG_DELETEALL_CONFIRMATION";

    private static final String SERVER_BACKEND_ATTR = "ibm-slapdServerBackend";
    private static final String CONFIGURATION_ENTRY_DN = "cn=configuration";
    private static final String SERVER_BACKEND_PROXY = "PROXY";
    private static final String SERVER_BACKEND_RDBM = "RDBM";

    private static final String KEY_SERVER_BACKEND_SWITCH_ERROR = "MSG_SERVER_BACKEND_SWITCH_ERROR";
    
    public static final String BACKEND_SERVER_INFO_CONTAINER = "cn=ProxyDB,cn=Proxy Backends,cn=IBM Directory,cn=Schemas,cn=Configuration";
    
    public static final String BACKEND_SERVER_INFO_SERACH_FILTER = "(objectclass=ibm-slapdProxyBackendServer)";
    
    private static final String MSG_RESOURCE = "com.ibm.ldap.admin.proxy.messages";
    
    private static final String TABLE_NAME = "ServerList";
    
    /**
     * The order matters: loadServerList reads the URL from index 1 and the bind method from index
     * 2 by position.
     */
    private static final String BACKEND_SERVER_INFO_ATTRS[] = {"cn", "ibm-slapdProxyTargetURL", "ibm-slapdProxyBindMethod"};
    
    /**
     * One row per attrList entry, with three cells: host, port and localized bind method.
     */
    private ItemDescriptor m_idServerList[][];
    private ColumnDescriptor m_cdServerListStructure[];
    private int m_iServerListSelection[];
    private boolean m_ChkProxyServer;
    private String m_HostName;
    private UserContext userCtx;
    private UserTaskManager m_UTM;
    private Hashtable paramHashtable;
    private ArrayList attrList;
    private IDSUserManagement m_userMgmt;
    private IDSStatusManager m_statusMgr;
    private IDSLDAPConnect m_Server;
    private DirContext ldapCtx;
    private IDSUser m_userInfo;
    private IDSServerInfo m_serverInfo;
    private UtResourceLoader resLoader;
    private String strTaskName;
    private String m_serverBackend;
    
    /**
     * Highest N seen among RDNs of the form cn=serverN; EditServerPanel receives it in add mode,
     * and addServerEntry overwrites it with the number the caller passes.
     */
    private int maxServerNumber;

    public ProxyConfigBean()
    {
    }

    public void setServerListSelection(int ai[])
    throws IllegalUserDataException
    {
        m_iServerListSelection = ai;
    }

    public int[] getServerListSelection()
    {
        return m_iServerListSelection;
    }

    public void setServerListRowAt(int i, ItemDescriptor aid[])
    throws IllegalUserDataException
    {
        m_idServerList[i] = aid;
    }

    public ItemDescriptor[] getServerListRowAt(int i)
    {
        return m_idServerList[i];
    }

    public int getServerListRowCount()
    {
        return m_idServerList.length;
    }

    public int getServerListRowStatus()
    {
        return 3;
    }

    public ColumnDescriptor[] getServerListRowStructure()
    {
        return m_cdServerListStructure;
    }

    public Capabilities getCapabilities()
    {
        return null;
    }

    public void verifyChanges()
    throws IllegalUserDataException
    {
    }

    /**
     * userCtx must already be set; the resource loader created here is used by
     * loadBackendServersInfo and every message, so this must run before initBean.
     */
    public void load()
    {
        Locale l = userCtx.getLocale();
        loadColumnDescriptors();
        m_iServerListSelection = new int[0];
        
        resLoader = new UtResourceLoader(MSG_RESOURCE, l);
    }

    /**
     * strServer must follow the same four-element layout as the rows built by loadServerList,
     * because later code reads the RDN from index 3.
     */
    public void addServerEntry(String strServer[], int i)
    {
        attrList.add(strServer);
        loadBackendServersInfo();        // update the list
        m_UTM.refreshElement(TABLE_NAME);
        maxServerNumber = i;
    }

    /**
     * Finds the row by its RDN at index 3 and replaces only the first match; if no row matches,
     * nothing changes and the table is not refreshed.
     */
    public void editServerEntry(String serverRDN, String attrValues[])
    {
        for (int i = 0, j = attrList.size(); i < j; i++)
        {
            String temp[] = (String[])attrList.get(i);
            if (temp[3].equals(serverRDN))
            {
                attrList.set(i, attrValues);
                loadBackendServersInfo(); // update the list
                m_UTM.refreshElement(TABLE_NAME);
                break;
            }
        }
    }

    public void save()
    {
        
    }
    
    /**
     * Gets the user context
     */
    public UserContext getUserCtx() {
        return userCtx;
    }
    
    /**
     * Sets the user context
     */
    public void setUserCtx(UserContext argUserCtx) {
        userCtx = argUserCtx;
    }
    
    public UserTaskManager getUTM() {
        return m_UTM;
    }
    
    public void setUTM(UserTaskManager argUTM) {
        m_UTM = argUTM;
    }
    
    /**
     * The task is marked ready first; any failure is reported as an error completion and then
     * rethrown so the caller can abandon the panel.
     */
    public void initBean()throws Exception
    {
        m_userMgmt = (IDSUserManagement)userCtx.getUserObject();
        m_statusMgr = (IDSStatusManager)m_userMgmt.getObject("IDSStatusManager");
        strTaskName = (String)paramHashtable.get("task-name");
        m_statusMgr.putReady(strTaskName, "");
        try
        {
            serverLogon();
            loadServerList();
            loadBackendServersInfo();
        }
        catch (NamingException e)
        {
            Throwable rootCause = e.getRootCause();
            // For a NamingException, the root cause's message is preferred when present, since it
            // usually holds the server's own reason.
            m_statusMgr.putErrorCompletion(strTaskName, rootCause != null ? rootCause.getMessage() : e.getMessage());
            throw e;
        }
        catch (Exception e)
        {
            m_statusMgr.putErrorCompletion(strTaskName, e.getMessage());
            throw e;
        }
    }
    
    /**
     * A single removal needs a selected row, otherwise an informational message is shown and
     * nothing is deleted; removing all skips that check.
     */
    public void processRemoveAction(boolean all)
    {
        if (!all)
        {
            int sel[] = getServerListSelection();
            if (sel == null || sel.length == 0)
            {
                TaskMessage tamessage = new TaskMessage(m_UTM, resLoader.format("MSG_SELECT_ENTRY"), 3);
                tamessage.invoke();
                return;
            }
        }
        String options[] = {resLoader.format(OK_KEY),resLoader.format(CANCEL_KEY)};
        // Cancel is passed as the default option, and reply 0 means the first option, OK, was
        // chosen.
        TaskMessage message = new TaskMessage(m_UTM, resLoader.format(all ? DELALL_CONFIRM_KEY : DEL_CONFIRM_KEY), 4, options, options[1]);
        int reply = message.invoke();
        if (reply == 0)
        {
            try
            {
                removeBackendServers(all);
            }
            catch (Exception e)
            {
                m_statusMgr.putErrorCompletion(strTaskName, e.getMessage());
                message = new TaskMessage(m_UTM, resLoader.format("MSG_DEL_ERROR"), 1);
                message.invoke();
                m_statusMgr.putReady(strTaskName, "");
            }
            finally
            {
                loadBackendServersInfo();// update the list
                m_UTM.refreshElement(TABLE_NAME);
            }
        }
    }
    
    /**
     * Closes the LDAP connection if one was opened; a failure to close is only logged.
     */
    public void destroyContext()
    {
        if (m_Server != null)
        {
            try
            {
                m_Server.close();
            }
            catch (Exception e)
            {
                IDSTrace.logError("Error: cannot close the dir context", e);
            }
        }
    }
    
    public void actionPerformed(TaskActionEvent tae)
    {
        String strActionName = tae.getActionCommand();
        // The selection is re-read from the table before every command, so removal and editing act
        // on the rows currently selected.
        setServerListSelection(m_UTM.getSelectedRows(TABLE_NAME));
        if (strActionName.compareTo(REMOVE_ACTION) == 0)
        {
            processRemoveAction(false);
        }
        else if (strActionName.compareTo(REMOVEALL_ACTION) == 0)
        {
            processRemoveAction(true);
        }
        else if (strActionName.compareTo(ADD_ACTION) == 0)
        {
            launchEditServerPanel(false);
        }
        else if (strActionName.compareTo(EDIT_ACTION) == 0)
        {
            launchEditServerPanel(true);
        }
        else if (strActionName.compareTo("ContextMenu1.Item1") == 0)
        {
            launchPartitionBasePanel();
        }
    }
    
    public void setApplicationParam(Hashtable ht)
    {
        paramHashtable = ht;
    }
    
    /**
     * Looks up the user's server in the configured servers by server name and connects as that
     * user. A null directory context raises ServerAdminException; success returns 0.
     */
    private int serverLogon()
    throws NamingException
    {
        int rc = 1;
        IDSServersInfo m_servConfig = (IDSServersInfo)m_userMgmt.getObject(SERVERS_INFO_KEY);
        m_userInfo = (IDSUser)m_userMgmt.getObject(USER_INFO_KEY);
        
        m_serverInfo = m_servConfig.getServer(m_userInfo.getServerName());
        
        m_Server = new IDSLDAPConnect(m_userInfo, m_serverInfo);
        ldapCtx = m_Server.getDirCtx();
        
        if (ldapCtx != null)
        {
            rc = 0;
        }
        else
        {
            throw new ServerAdminException();
        }
        return rc;
    }
    
    /**
     * Deletes from the directory first and then from attrList, per row. If a deletion throws, that
     * row and those not yet processed stay in the list, and no success message is posted.
     */
    private void removeBackendServers(boolean all)
    throws NamingException
    {
        int rowCount = attrList.size();
        
        if (all)
        {
            if (rowCount == 0)
            {
                return;
            }
            // Walking from the last index to the first keeps the indexes not yet visited valid
            // while entries are removed.
            for (int i = rowCount - 1; i > -1; i--)
            {
                removeServerAt(i);
                attrList.remove(i);
            }
        }
        else
        {
            int sel[] = getServerListSelection();
            if ((sel != null) && (sel.length > 0))
            {
                // Going backwards makes each removal leave lower indexes untouched, e.g. selection
                // [1,3] removes 3 and then 1; this relies on the selection being in ascending
                // order.
                for (int i = sel.length - 1; i > -1; i--)
                {
                    removeServerAt(sel[i]);
                    attrList.remove(sel[i]);
                }
            }
        }
        
        m_statusMgr.putSuccessCompletion(strTaskName, resLoader.format("MSG_SERVER_DELETED") + " " + resLoader.format("MSG_RESTART_SERVER"));
        
        // clear selection
        setServerListSelection(new int[0]);
    }
    
    private void removeServerAt(int index)
    throws NamingException
    {
        // The full DN is the stored RDN plus the container, e.g. cn=server2 becomes
        // cn=server2,cn=ProxyDB,cn=Proxy Backends,... Splits referring to the server are removed
        // before the server entry itself.
        String serverRDN = ((String[])attrList.get(index))[3];
        String serverDN = serverRDN + "," + BACKEND_SERVER_INFO_CONTAINER;
        //delete all splits pointing to this server
        deleteSplitEntriesOnServer(serverDN);
        //now delete the server entry
        ldapCtx.destroySubcontext(serverDN);
    }
    
    /**
     * In add mode, the panel gets maxServerNumber. In edit mode, it gets the RDN and index of the
     * first selected row, and it returns without opening anything when no row is selected. The
     * panel receives this bean so it can call back with its result.
     */
    private void launchEditServerPanel(boolean edit)
    {
        EditServerPanel esp = new EditServerPanel(ldapCtx);
        esp.setApplicationParms(paramHashtable);
        esp.setParentUTM(m_UTM);
        esp.setUserContext(userCtx);
        // false = add server; true = edit server
        esp.setEditMode(edit);
        esp.setResourceLoader(resLoader);
        if (!edit)
        {
            esp.setMaxServerNumber(maxServerNumber);
        }
        if (edit)
        {
            int sel[] = m_UTM.getSelectedRows(TABLE_NAME);
            if ((sel == null) || (sel.length == 0))
            {
                TaskMessage tamessage = new TaskMessage(m_UTM, resLoader.format("MSG_SELECT_ENTRY"), 3);
                tamessage.invoke();
                return;
            }
            esp.setServerRDN( ( (String[]) (attrList.get(sel[0])))[3]);
            esp.setIndex(sel[0]);
        }
        esp.setProxyConfigBean(this);
        esp.init();
    }
    
    private void loadServerList()
    throws NamingException
    {
        String URL = "";
        String serverRDN = "";
        String bindMethod = "";
        String hostName = "";
        String portNumber = "";
        
        SearchControls ctls = new SearchControls();
        NamingEnumeration ne = null;
        
        attrList = new ArrayList();
        
        ctls.setReturningAttributes(BACKEND_SERVER_INFO_ATTRS);
        ctls.setSearchScope(SearchControls.ONELEVEL_SCOPE);
        ne = ldapCtx.search(BACKEND_SERVER_INFO_CONTAINER, BACKEND_SERVER_INFO_SERACH_FILTER, ctls);
        while (ne.hasMore())
        {
            SearchResult sr = (SearchResult)ne.next();
            Attributes attrs = sr.getAttributes();
            serverRDN = sr.getName();
            updateMaxServerNumber(serverRDN);
            URL = (String)attrs.get(BACKEND_SERVER_INFO_ATTRS[1]).get();
            bindMethod = (String)attrs.get(BACKEND_SERVER_INFO_ATTRS[2]).get();
            hostName = getHostNameFromURL(URL);
            portNumber = getPortFromURL(URL);
            String temp[] = new String[4];
            temp[0] = hostName;
            temp[1] = portNumber;
            temp[2] = bindMethod;
            temp[3] = serverRDN;
            attrList.add(temp);
        }
    }
    
    /**
     * Cell ids are "col" + row + column, so row 0 gets col01, col02 and col03. A bind method other
     * than Simple or Kerberos (compared ignoring case) shows as an empty cell.
     */
    private void loadBackendServersInfo()
    {
        int i, j;
        String bindString = "";
        j = attrList.size();
        m_idServerList = new ItemDescriptor[j][3];
        for (i = 0; i < j; i++)
        {
            String temp[] = (String[])attrList.get(i);
            bindString = "";
            m_idServerList[i][0] = new ItemDescriptor("col" + i + "1", temp[0]);
            m_idServerList[i][1] = new ItemDescriptor("col" + i + "2", temp[1]);
            if (temp[2].equalsIgnoreCase("Simple"))
            {
                bindString = resLoader.format("BIND_METHOD_SIMPLE");
            }
            else if (temp[2].equalsIgnoreCase("Kerberos"))
            {
                bindString = resLoader.format("BIND_METHOD_KERB");
            }
            m_idServerList[i][2] = new ItemDescriptor("col" + i + "3", bindString);
        }
        enableDisableControls();
    }
    
    private void enableDisableControls()
    {
        // The remove, remove-all, edit and partition-base actions are enabled only while at least
        // one server is listed.
        boolean flag = attrList.size() > 0;
        m_UTM.setEnabled(REMOVE_ACTION, flag);
        m_UTM.setEnabled(REMOVEALL_ACTION, flag);
        m_UTM.setEnabled(EDIT_ACTION, flag);
        m_UTM.setEnabled("ContextMenu1.Item1", flag);
    }
    
    static String getHostNameFromURL(String URL)
    {
        String hostname = null;
        int lastColumn = 0;
        String tempStr = URL.substring(URL.indexOf("//")+2);
        lastColumn = tempStr.lastIndexOf(":");
        if (lastColumn == -1)
        {
            if (tempStr.endsWith("/"))
            {
                hostname = tempStr.substring(0, tempStr.length() - 1);
            }
            else
            {
                hostname = tempStr;
            }
        }
        else
        {
            hostname = tempStr.substring(0, lastColumn);
        }
        return hostname;
    }
    
    static String getPortFromURL(String URL)
    {
        String port = null;
        int lastColumn = 0;
        String tempStr = URL.substring(URL.indexOf("//")+2);
        lastColumn = tempStr.lastIndexOf(":");
        if (lastColumn == -1)
        {
            port = "389";
        }
        else
        {
            if (tempStr.endsWith("/"))
            {
                port = tempStr.substring(lastColumn + 1, tempStr.length() - 1);
            }
            else
            {
                port = tempStr.substring(lastColumn + 1);
            }
        }
        return port;
    }
    
    private void loadColumnDescriptors()
    {
        // An empty descriptor array; the table's columns are not described from this bean.
        m_cdServerListStructure = new ColumnDescriptor[0];
    }
    
    /**
     * Searches the whole subtree of the container for split entries and compares each split's
     * server DN with serverDN as parsed names rather than raw strings. Each matching split is
     * deleted, and the enumeration is closed even if a deletion throws.
     */
    private void deleteSplitEntriesOnServer(String serverDN)
    throws NamingException
    {
        SearchControls ctls = new SearchControls();
        NamingEnumeration ne = null;
        ctls.setReturningAttributes(new String[] { "ibm-slapdProxyBackendServerDN"
        });
        ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
        ne = ldapCtx.search(BACKEND_SERVER_INFO_CONTAINER,"(objectclass=ibm-slapdProxyBackendSplit)",ctls);
        
        try
        {
        while (ne.hasMore())
        {
            SearchResult sr = (SearchResult) ne.next();
            Attributes attrs = sr.getAttributes();
            // The search returns names relative to the container, so the container DN is appended
            // to get the full DN to delete.
            String splitDN = sr.getName() + "," + BACKEND_SERVER_INFO_CONTAINER;
            String backendServerDN = (String)attrs.get("ibm-slapdProxyBackendServerDN").get();
            if ((ldapCtx.getNameParser("").parse(backendServerDN)).compareTo(ldapCtx.getNameParser("").parse(serverDN)) == 0)
            {
                ldapCtx.destroySubcontext(splitDN);
            }
        }
        }
        finally
        {
            ne.close();
        }
    }
    
    /**
     * Requires a selected row and uses the first one. The list bean receives that server's full
     * DN, a host:port label, this bean's LDAP context and the table's task manager as its parent.
     */
    private void launchPartitionBasePanel()
    {
        int sel[] = m_UTM.getSelectedRows(TABLE_NAME);
        if ((sel == null) || (sel.length == 0))
        {
            TaskMessage tamessage = new TaskMessage(m_UTM, resLoader.format("MSG_SELECT_ENTRY"), 3);
            tamessage.invoke();
            return;
        }
        PartitionBaseListBean pbListBean = new PartitionBaseListBean();
        PartitionBaseListPanel pbListPanel = new PartitionBaseListPanel();
        
        String temp[] = (String[])attrList.get(sel[0]);
        
        pbListBean.setServerDN(temp[3] + "," + BACKEND_SERVER_INFO_CONTAINER);
        pbListBean.setServer(temp[0] + ":" + temp[1]);
        
        pbListBean.setResourceLoader(resLoader);
        pbListBean.setLdapCtx(ldapCtx);
        pbListBean.setApplicationParam(paramHashtable);
        pbListBean.setParentUTM(m_UTM);
        
        pbListPanel.setUserContext(userCtx);
        pbListPanel.setApplicationParms(paramHashtable);
        pbListPanel.setParentUTM(m_UTM);
        pbListPanel.setPartitionBaseListBean(pbListBean);
        
        pbListPanel.init();
    }
    
    /**
     * Compares server with each row's host:port ignoring case. index -1 (add) rejects any match. A
     * non-negative index is the row being edited, so matching that row is allowed: editing row 2
     * to its own host:port passes, while matching row 0 throws.
     */
    public void checkForDuplicateServer(String server, int index)
    throws IllegalUserDataException
    {
        for (int i = 0, j = attrList.size(); i < j; i++)
        {
            String temp[] = (String[])attrList.get(i);
            if (server.equalsIgnoreCase(temp[0] + ":" + temp[1]))
            {
                if (index > -1)
                {
                    if (i == index)
                    {
                        continue;
                    }
                    else
                    {
                        throw new IllegalUserDataException(resLoader.format("MSG_DUPL_SERVER"));
                    }
                }
                throw new IllegalUserDataException(resLoader.format("MSG_DUPL_SERVER"));
            }
        }
    }

    /**
     * The prefix cn=server is 9 characters, so substring(9) is the number, e.g. CN=Server12 gives
     * 12. Names that are too short or have a non-numeric suffix leave the maximum unchanged.
     */
    private void updateMaxServerNumber(String serverName)
    {
        if (! (serverName.toUpperCase().startsWith("CN=SERVER")) || (serverName.length() < 10))
        {
            return;
        }
        String numberStr = serverName.substring(9);
        try
        {
            int number = Integer.parseInt(numberStr);
            if (maxServerNumber < number)
            {
                maxServerNumber = number;
            }
        }
        catch (NumberFormatException nfe)
        {
        }
    }
}
