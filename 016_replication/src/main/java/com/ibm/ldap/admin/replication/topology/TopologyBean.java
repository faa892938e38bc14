package com.ibm.ldap.admin.replication.topology;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.ServerState.AdminRequest;
import com.ibm.ldap.admin.ServerState.AdminResponse;
import com.ibm.ldap.admin.dit.EditAclPanel;
import com.ibm.ldap.admin.replication.common.ConsumerOperation;
import com.ibm.ldap.admin.replication.common.ReplicaGroup;
import com.ibm.ldap.admin.replication.common.ReplicaSubentry;
import com.ibm.ldap.admin.replication.common.ReplicationAction;
import com.ibm.ldap.admin.replication.common.ReplicationAgreement;
import com.ibm.ldap.admin.replication.common.ReplicationContext;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.admin.replication.common.ReplicationInfo;
import com.ibm.ldap.admin.replication.common.SubtreeQuiesceRequest;
import com.ibm.ldap.admin.replication.common.SubtreeQuiesceResponse;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.NodeDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.naming.CompositeName;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.ldap.LdapContext;

/**
 * Data bean and action listener for the replication topology task. It lists replication subtrees
 * in tblSubtrees, draws the servers of one chosen subtree in treTopology, and hands toolbar and
 * menu actions to panels. All subtree state is rebuilt from the directory by refreshList.
 */
public class TopologyBean implements DataBean, TaskActionListener
{

    private UserContext b_uc;
    private UserTaskManager b_utm;

    private LdapContext dirctx;
    private ReplicationAction repAction;

    private Locale locale;
    private UtResourceLoader resLoaderCommon;
    private UtResourceLoader resLoaderSpecific;
    private UtResourceLoader resLoaderSafeMode;

    private IDSStatusManager statman;
    private IDSUserManagement userMgmt;
    private IDSServersInfo servers;
    private IDSServerInfo serverInfo;
    private IDSUser idsUser;
    private IDSLDAPConnect ldapCon;

    private Hashtable myHashtable;
    private String strTaskName;

    private Vector vecSubtree = new Vector(); // Vector to hold subtrees
    private Vector vecIDSSubtree = new Vector(); // Vector of Item Desc arrays for Subtree
                                                 // information
    private Hashtable hashRIObjects = new Hashtable(); // Hashtable of ReplicationInfo objects
    /**
     * Keys are subtree DNs from vecSubtree. populateTree and the counting methods look up
     * strCurrentSubtree here, so the drawn subtree must have an entry.
     */
    private Hashtable hashRCObjects = new Hashtable(); // Hashtable of ReplicationContext objects
    /**
     * Subtree drawn in treTopology, set by populateTree. An empty string means no tree is shown.
     */
    private String strCurrentSubtree = "";
    private boolean bStatusOfSubtree;
    private NameParser nParser;
    /**
     * FQSN of the supplier chosen for btnAddReplica or handed to MoveServerPanel. It is empty when
     * an agreement's parent is not a subentry.
     */
    private String parent;
    /**
     * Debug printing is off and nothing in the class turns it on. LEVEL only gates some of those
     * prints.
     */
    private boolean bPrintOnConsole = false;
    private int LEVEL = 2;
    /**
     * Set as a side effect of checkNoOfMasters and checkNoOfGateways and read right after those
     * calls.
     */
    private int iNoOfMasters = 0;
    private int iNoOfGateways = 0;
    private String MasterGIF = "com/ibm/ldap/admin/replication/topology/master_server_16.gif";
    private String GatewayGIF = "com/ibm/ldap/admin/replication/topology/gateway_server_16.gif";
    private String ReplicaGIF = "com/ibm/ldap/admin/replication/topology/replica_16.gif";
    private String ForwarderGIF = "com/ibm/ldap/admin/replication/topology/forwarder_server_16.gif";
    private String TreeTopGIF = "com/ibm/ldap/admin/replication/topology/tree_topo_16.gif";
    /**
     * Compared with the root DSE's supportedextension and supportedcontrol values to decide
     * whether btnViewErrors and btnManageGateway are shown.
     */
    private final String REPLICATION__ERROR_EXOP_OID = "1.3.18.0.2.12.56";
    private final String REPLICATION__GATEWAY_OID = "1.3.18.0.2.10.18";
    /**
     * Switches checkNoOfMasters and checkNoOfGateways between FQSN strings and subentry objects,
     * and lowers their minimum from two subentries to one.
     */
    private boolean boolAddMaster = false;
    /**
     * Poll interval in milliseconds for restartCurrentServer.
     */
    private static final int iSleep = 1000;

    public TopologyBean()
    {

    } // end of constructor

    public void destroyContext()
    {
        // Close errors are printed, never rethrown.
        try
        {
            if (dirctx != null)
            {
                dirctx.close();

            }
        } // end of try
        catch (Exception e)
        {
            e.printStackTrace();
        } // end of catch
    } // end of destroyContext

    public void setUserContext(UserContext b_uc)
    {
        this.b_uc = b_uc;
    } // end of setUserContext

    public UserContext getUserContext()
    {
        return b_uc;
    } // end of getUserContext

    public void setUserTaskManager(UserTaskManager b_utm)
    {
        this.b_utm = b_utm;
    } // end of setUserTaskManager

    public UserTaskManager getUserTaskManager()
    {
        return b_utm;
    } // end of getUserTaskManager

    public void setApplicationParms(java.util.Hashtable myHashtable)
    {
        this.myHashtable = myHashtable;
    } // end of setApplicationParms

    // ----- Subtrees table support ----------

    private ItemDescriptor[] m_idtblSubtrees;
    private ColumnDescriptor[] m_cdtblSubtreesStructure;
    private int[] m_itblSubtreesSelection;

    public ColumnDescriptor[] gettblSubtreesRowStructure()
    {
        return m_cdtblSubtreesStructure;
    } // end of gettblSubtreesRowStructure

    public int gettblSubtreesRowStatus()
    {
        return 3;
    }

    /**
     * The framework calls this on every redraw, so the five subtree menu items follow the row
     * count: enabled with at least one row, disabled with none.
     */
    public int gettblSubtreesRowCount()
    {

        // --- enable or disable buttons and menu items according to the
        // existence of subtrees
        if (vecIDSSubtree.size() > 0)
        {
            b_utm.setEnabled("SubtreeTable.itemEditSubtree", true);
            b_utm.setEnabled("SubtreeTable.itemShowTopology", true);
            b_utm.setEnabled("SubtreeTable.itemQuiesce", true);
            b_utm.setEnabled("SubtreeTable.itemACL", true);
            b_utm.setEnabled("SubtreeTable.itemDeleteSubtree", true);
        }
        else
        {
            b_utm.setEnabled("SubtreeTable.itemEditSubtree", false);
            b_utm.setEnabled("SubtreeTable.itemShowTopology", false);
            b_utm.setEnabled("SubtreeTable.itemQuiesce", false);
            b_utm.setEnabled("SubtreeTable.itemACL", false);
            b_utm.setEnabled("SubtreeTable.itemDeleteSubtree", false);
        } // --- end of if and else
        return vecIDSSubtree.size();
    } // end of gettblSubtreesRowCount

    /**
     * iRow indexes vecIDSSubtree, which holds rows in vecSubtree order.
     */
    public ItemDescriptor[] gettblSubtreesRowAt(int iRow)
    {
        return ((ItemDescriptor[]) vecIDSSubtree.elementAt(iRow));
    } // end of gettblSubtreesRowAt

    public void settblSubtreesRowAt(int iVisibleRow, ItemDescriptor[] row)
        throws IllegalUserDataException
    {
        m_idtblSubtrees = row;
    } // end of settblSubtreesRowAt

    public int[] gettblSubtreesSelection()
    {
        return m_itblSubtreesSelection;
    } // end of gettblSubtreesSelection

    public void settblSubtreesSelection(int[] i) throws IllegalUserDataException
    {
        m_itblSubtreesSelection = i;
    } // end of settblSubtreesSelection

    // ----- Other data bean methods to fill out interface --

    public Capabilities getCapabilities()
    {
        return null;
    } // end of getCapabilities

    /**
     * Closes the bean's directory context; dirctx keeps the closed reference afterwards.
     */
    public void verifyChanges() throws IllegalUserDataException
    {

        destroyContext();

        return;
    } // end of verifyChanges

    public void save()
    {
    } // end of save

    public void load()
    {

    }

    /**
     * Init the bean.
     */

    public void initBean() throws ReplicationException
    {
        // setUserContext, setUserTaskManager and setApplicationParms must be called first, since
        // the locale, the user objects and the task-name entry are read here. The loaders are
        // built before anything else because every error path below formats a message with them.
        this.locale = b_uc.getLocale();
        resLoaderCommon = new UtResourceLoader(
            "com.ibm.ldap.admin.replication.common.StatusMessage", locale);
        resLoaderSpecific = new UtResourceLoader(
            "com.ibm.ldap.admin.replication.topology.topology", locale);
        resLoaderSafeMode = new UtResourceLoader("com.ibm.ldap.console_nls.IDSConsoleProp", locale);

        m_idtblSubtrees = new ItemDescriptor[0];
        m_cdtblSubtreesStructure = new ColumnDescriptor[0];
        m_itblSubtreesSelection = new int[0];
        userMgmt = (IDSUserManagement) b_uc.getUserObject();
        statman = (IDSStatusManager) userMgmt.getObject("IDSStatusManager");
        idsUser = (IDSUser) userMgmt.getObject("IDSUser");
        servers = (IDSServersInfo) userMgmt.getObject("IDSServersInfo");
        serverInfo = servers.getServer(idsUser.getServerName());

        ldapCon = new IDSLDAPConnect(idsUser, serverInfo);

        strTaskName = (String) myHashtable.get("task-name");

        try
        { // try1
            // A failed connection is only logged. dirctx stays null, and the else branch at the
            // end reports the error and throws.
            dirctx = ldapCon.getDirCtx();

        } // end of try
        catch (Exception e)
        {
            IDSTrace.logError("NamingException :" + e);
        } // end of catch

        if (dirctx != null)
        {
            statman.putReady(strTaskName, "");
            repAction = new ReplicationAction(dirctx);

            // This check runs after putReady, so its error completion replaces the ready status
            // before the exception leaves initBean.
            if (ldapCon.isSafeMode() == IDSLDAPConnect.SERVERSTATUS_SAFEMODE)
            {
                statman.putErrorCompletion(strTaskName,
                    resLoaderSafeMode.format("STATUS_MSG_REPL_CFG_MODE"));
                destroyContext();
                throw new ReplicationException();
            } // end of if

            try
            {
                // nParser is used later by createCredentialObject to parse strCurrentSubtree.
                nParser = dirctx.getNameParser("");
            } // end of try
            catch (Exception e)
            {
                statman.putErrorCompletion(strTaskName, e.getMessage());
                destroyContext();
                throw new ReplicationException(e.getMessage());
            } // end of catch

            // calling refreshList
            // Exceptions handled : Search
            try
            {
                // A search failure here becomes UNABLE_SEARCH_DIT in the status area plus a
                // ReplicationException carrying the underlying message.
                refreshList();
            } // end of try1
            catch (ReplicationException re)
            {
                statman.putErrorCompletion(strTaskName,
                    resLoaderCommon.format("UNABLE_SEARCH_DIT"));
                throw new ReplicationException(re.getActualException().getMessage());
            } // end of catch

            // --- Buttons are disabled in the beginning
            b_utm.setEnabled("btnAddMaster", false);
            b_utm.setEnabled("btnAddReplica", false);
            b_utm.setEnabled("btnEdit", false);
            b_utm.setEnabled("btnViewSrv", false);
            // btnViewErrors and btnManageGateway are hidden, not just disabled, when the root DSE
            // lacks the matching OID. The same checks guard every later enable of these buttons.
            if (isReplicationControlExOpSupported())
            {
                b_utm.setEnabled("btnViewErrors", false);
            } // end of if
            else
            {
                b_utm.setShown("btnViewErrors", false);
            } // end of else

            b_utm.setEnabled("btnMove", false);
            b_utm.setEnabled("btnViewSchedule", false);
            b_utm.setEnabled("btnDelete", false);
            if (isGatewaySupported())
                b_utm.setEnabled("btnManageGateway" , false);
            else
                b_utm.setShown("btnManageGateway" , false);
        } // end of if
        else
        {
            statman.putErrorCompletion(strTaskName,
                resLoaderCommon.format("STR_SERVER_CONNECT_ERROR"));
            throw new ReplicationException();
        } // end of else

    } // end of initBean

    /**
     * refresh the vector information of subtrees available and also the hashtable which stores
     * ReplicationContext objects
     */
    private void refreshList()
    {

        // Rebuilds all subtree state from the directory. Only vecSubtree and hashRCObjects are
        // cleared here; the helpers below rebuild the rest.
        vecSubtree.clear();
        hashRCObjects.clear();

        // call search suffixes
        Vector vecSuffix = repAction.getSuffixes();

        if (!vecSuffix.isEmpty())// if no.1
        { // check if any suffixes available

            // Suffixes also reported by getIBMOSRegistryContext are dropped before any subtree
            // search runs under them.
            Vector vecOSSuffix = repAction.getIBMOSRegistryContext();
            if (!vecOSSuffix.isEmpty())
            {
                for (int i = 0; i < vecOSSuffix.size(); i++)
                {
                    String strOSSuffix = (String) vecOSSuffix.elementAt(i);
                    if (vecSuffix.contains(strOSSuffix))
                    {
                        vecSuffix.remove(strOSSuffix);
                        if (bPrintOnConsole)
                        {
                            System.out.println("the OS/400 naming context " + strOSSuffix
                                + " is removed from the search.");
                        }
                    }

                }
            }

            Enumeration enumSuffix = vecSuffix.elements();

            while (enumSuffix.hasMoreElements()) // while no.1
            {
                String strIterSuffix = (String) enumSuffix.nextElement();

                // System suffixes are skipped. The comparison ignores case, so cn=schema matches
                // as well.
                if ((!strIterSuffix.equalsIgnoreCase("CN=SCHEMA"))
                    && (!strIterSuffix.equalsIgnoreCase("CN=LOCALHOST"))
                    && (!strIterSuffix.equalsIgnoreCase("CN=CONFIGURATION"))
                    && (!strIterSuffix.equalsIgnoreCase("CN=PWDPOLICY"))
                    && (!strIterSuffix.equalsIgnoreCase("CN=CHANGELOG")))
                {
                    // call search subtrees
                    getSubtree(strIterSuffix);
                } // end of if

            } // end of while1

            // Order matters. populateSubtreeTable reads the ReplicationInfo objects that
            // formRepInfoObjects puts in hashRIObjects. formRCObject fills hashRCObjects, which
            // populateTree and the counting methods read.
            if (!vecSubtree.isEmpty())
            { // if no.2
                // call formRepinfoObjects
                formRepInfoObjects();

                // call populateSubtreeTable
                populateSubtreeTable();

                for (int itmp = 0; itmp < vecSubtree.size(); itmp++)
                {
                    // call formRCobject
                    formRCObject((String) vecSubtree.elementAt(itmp));

                } // for       
            } // end of if 

        } // end of if no.1
        else
        {
            // On this return vecSubtree and hashRCObjects are already empty. vecIDSSubtree and
            // hashRIObjects keep their earlier contents, so the table still shows the previous
            // rows.
            IDSTrace.logInformation("No suffixes are available in the server.");
            return;
        } // end of else
        // With suffixes but no replication contexts, populateSubtreeTable is not called, so the
        // rows are cleared here; hashRIObjects keeps its earlier contents.
        if (vecSubtree.isEmpty())
        {
            vecIDSSubtree.clear();
        } // end of if
    } // end of refreshList

    /**
     * formRepInfoObjects. This is used to form the ReplicationInfo objects
     */

    private void formRepInfoObjects()
    {

        // One ReplicationInfo per subtree, keyed by subtree DN. Each costs several directory
        // requests for role, quiesce state and delete status.
        String strSubtree;
        ReplicationInfo repInfo;

        // clear the contents of the hashtable
        hashRIObjects.clear();

        for (int iPosition = 0; iPosition < vecSubtree.size(); iPosition++)
        {

            strSubtree = (String) vecSubtree.elementAt(iPosition);

            // create new objects of ReplicationInfo
            repInfo = new ReplicationInfo();

            repInfo.setSubtree(strSubtree);

            // call role and status

            repInfo.setRole(getSubtreeRole(strSubtree));
            repInfo.setStatus(getSubtreeStatus(strSubtree));
            repInfo.setSubtreeDelete(getSubtreeDeleteStatus(strSubtree));

            hashRIObjects.put(strSubtree, repInfo);

        } // for
    } // end of formRepInfoObjects

    /**
     * gets the role of this ldap server in the topology
     * 
     * @param strSubtree,
     *            the subtree whose role is to be found out
     */

    private String getSubtreeRole(String strSubtree)
    {

        // A replication context without the default group is reported as IMPLICITMASTER, and the
        // tree then shows the local server as its only master.
        if (!repAction.checkDefaultGroup(strSubtree))
        {
            return "IMPLICITMASTER";
        } // end of if
        else
        {

            // GATEWAY is checked only where getRole is true, so a gateway here is always also a
            // master.
            if (repAction.getRole(strSubtree))
            {
                if (repAction.isServerGateway(strSubtree))
                {
                    return "GATEWAY";
                }
                return "MASTER";
            } // end of if
            else
            {
                return "REPLICA";
            } // end of else
        } // end of else
    } // end of getSubtreeRole

    /**
     * gets the status of subtree
     * 
     * @param strSubtree,
     *            the subtree whose status is to be found out
     */

    private String getSubtreeStatus(String strSubtree)
    {

        // Anything checkQuiesced does not report as quiesced is shown as NORMAL.
        if (repAction.checkQuiesced(strSubtree))
        {
            return "QUIESCED";
        } // end of if
        else
        {
            return "NORMAL";
        } // end of else

    } // end of getSubtreeStatus

    /**
     * gets the status of subtree delete
     * 
     * @param strSubtree,
     *            the subtree whose delete status is to be found out
     */

    private boolean getSubtreeDeleteStatus(String strSubtree)
    {
        // True when the subtree may be deleted: it has no default group, the group has no
        // children, or its only child is this server's own subentry. Any other member makes it
        // false, and itemDeleteSubtree then refuses.
        String strServerAddress;
        String strTemp;
        if (!repAction.checkDefaultGroup(strSubtree))
        {
            return true;
        } // end of if
        String strDN = "ibm-replicaGroup=default" + "," + strSubtree;
        Vector vecMembers = repAction.customSearch(strDN, "(objectclass=*)", "one", false);
        if (vecMembers.isEmpty())
        {
            return true;
        } // end of if
        if (vecMembers.size() == 1)
        {
            strServerAddress = serverInfo.getHostName() + ":" + serverInfo.getPort();
            strTemp = (String) vecMembers.get(0);
            // The text after the first '=' of the child's name must equal host:port exactly, case
            // included. Example: on ldap1 port 389, cn=ldap1:389 qualifies and cn=LDAP1:389 does
            // not.
            if (strServerAddress.equals(strTemp.substring((strTemp.indexOf("=") + 1))))
            {
                return true;
            } // end of if
        } // end of if
        return false;
    } // end of getSubtreeDeleteStatus

    /**
     * populateSubtreeTable. This is used to form the Item descriptor arrays row by row and also the
     * Hashtable
     */

    private void populateSubtreeTable()
    {
        // One three-column row per subtree, in vecSubtree order. Column 0 carries the
        // ReplicationInfo as its user object, which actionPerformed reads back for the selected
        // row.
        String strSubtree;
        ReplicationInfo tmpReplicationInfo;

        vecIDSSubtree.clear();

        // read repInfo objects from the hashRIObjects Hashtable
        for (int iPosition = 0; iPosition < vecSubtree.size(); iPosition++)
        {

            strSubtree = (String) vecSubtree.elementAt(iPosition);

            // get the ReplicationInfo object associated with this Subtree
            tmpReplicationInfo = (ReplicationInfo) hashRIObjects.get(strSubtree);

            // create ItemDescriptor array to fill out the row

            ItemDescriptor m_idrSubtreesRow[] = new ItemDescriptor[3];

            // --- column 0 ---------------------------
            m_idrSubtreesRow[0] = new ItemDescriptor(); // Subtree
            m_idrSubtreesRow[0].setTitle(tmpReplicationInfo.getSubtree());
            m_idrSubtreesRow[0].setUserObject(tmpReplicationInfo);
            // --- column 1 ---------------------------
            // 1st column contains Role
            m_idrSubtreesRow[1] = new ItemDescriptor(); // Role of the server
            if (tmpReplicationInfo.getRole().equalsIgnoreCase("MASTER"))
            {
                m_idrSubtreesRow[1].setTitle(resLoaderCommon.format("MASTER"));
            } // end of if
            else if (tmpReplicationInfo.getRole().equalsIgnoreCase("REPLICA"))
            {
                m_idrSubtreesRow[1].setTitle(resLoaderCommon.format("REPLICA"));
            } // end of else if
            else if (tmpReplicationInfo.getRole().equalsIgnoreCase("IMPLICITMASTER"))
            {
                // IMPLICITMASTER gets the MASTER label, and ReplicationInfo still tells the two
                // apart. A role or status outside the listed values leaves that cell untitled.
                m_idrSubtreesRow[1].setTitle(resLoaderCommon.format("MASTER"));
            } // end of else if
            else if (tmpReplicationInfo.getRole().equalsIgnoreCase("GATEWAY"))

            {
                m_idrSubtreesRow[1].setTitle(resLoaderCommon.format("GATEWAY"));
            } // end of else if
        
            // --- column 2 ---------------------------
            // 2nd column contains Status
            m_idrSubtreesRow[2] = new ItemDescriptor(); // Status of the SUBTREE
            if (tmpReplicationInfo.getStatus().equalsIgnoreCase("QUIESCED"))
            {
                m_idrSubtreesRow[2].setTitle(resLoaderCommon.format("QUIESCED"));
            } // end of if
            else if (tmpReplicationInfo.getStatus().equalsIgnoreCase("NORMAL"))
            {
                m_idrSubtreesRow[2].setTitle(resLoaderCommon.format("NORMAL"));
            } // end of else

            vecIDSSubtree.addElement(m_idrSubtreesRow);
        } // end of for

    } // end of populateSubtreeTable

    // end of ItemDescriptor creation

    public void actionPerformed(TaskActionEvent e)
    {

        // The status area is reset before every action. Element names match ignoring case, and
        // table actions use only the first selected row.
        statman.putReady(strTaskName, "");

        // pts to different calls, according to different cases
        if (e.getElementName().equalsIgnoreCase("SubtreeTable.itemCreateSubtree"))
        {

            // called when the user clicks on the Create Subtree button in the
            // tool bar

            CreateSubtreePanel createSubtreePanel;

            // --- construct the panel, pass the bean's context as the parent
            // --- UserContext and UserTaskManager
            createSubtreePanel = new CreateSubtreePanel(ldapCon);
            createSubtreePanel.setUserContext(b_uc);
            createSubtreePanel.setParentUTM(b_utm);
            createSubtreePanel.setApplicationParms(myHashtable);
            createSubtreePanel.init();

            // --- refresh the LIST!
            // calling refreshList
            // Exceptions handled : Search
            refreshList();

            b_utm.refreshElement("tblSubtrees");
        } // end of if

        // If the Edit Subtree button in the subtree panel is clicked
        else if (e.getElementName().equalsIgnoreCase("SubtreeTable.itemEditSubtree"))
        {

            int iSelectionSubtree[];
            iSelectionSubtree = b_utm.getSelectedRows("tblSubtrees");

            if (iSelectionSubtree.length == 0) // if no.1
            {
                // show message saying select node
                TaskMessage myMsg = new TaskMessage(b_utm, resLoaderCommon.format("SELECT_ROW"),
                    2);
                myMsg.invoke();
                return;
            } // end of if no.1

            ItemDescriptor myElement[];
            myElement = b_utm.getRow("tblSubtrees", iSelectionSubtree[0]);
            // have the selected subtree name with you
            String strSubtree = myElement[0].getTitle();
            String strRole = ((ReplicationInfo) myElement[0].getUserObject()).getRole();

            EditSubtreePanel editSubtreePanel;

            // --- construct the panel, pass the bean's context as the parent
            // --- UserContext and UserTaskManager
            editSubtreePanel = new EditSubtreePanel(ldapCon, strSubtree, strRole);
            editSubtreePanel.setUserContext(b_uc);
            editSubtreePanel.setParentUTM(b_utm);
            editSubtreePanel.setApplicationParms(myHashtable);
            editSubtreePanel.init();

            // --- refresh the LIST!
            // calling refreshList
            // Exceptions handled : Search
            refreshList();

            b_utm.refreshElement("tblSubtrees");

            b_utm.setSelectedRows("tblSubtrees", iSelectionSubtree);

            // making the button and menu disabled
            clearTree();
            // Editing may change the subtree, so the tree is dropped and strCurrentSubtree
            // cleared. The tree buttons stay off until itemShowTopology draws a tree again.
            strCurrentSubtree = ""; // set the current subtree again to empty
            b_utm.setEnabled("btnAddMaster", false);
            b_utm.setEnabled("btnAddReplica", false);
            if (isGatewaySupported())
                b_utm.setEnabled("btnManageGateway" , false);                    
            b_utm.setEnabled("btnViewSchedule", false);
            if (isReplicationControlExOpSupported())
            {
                b_utm.setEnabled("btnViewErrors", false);
            } // end of if
            b_utm.setEnabled("btnEdit", false);
            b_utm.setShown("btnViewSrv", false);
            b_utm.setEnabled("btnMove", false);
            b_utm.setEnabled("btnDelete", false);
            String msgTOPOLOGY = resLoaderSpecific.format("ReplicationTopology.lblTOPOLOGY.VALUE");
            b_utm.setValue("lblTOPOLOGY", msgTOPOLOGY);
        } // end of else if

        // if the delete subtree item in the menu is clicked
        else if (e.getElementName().equalsIgnoreCase("SubtreeTable.itemDeleteSubtree"))
        {

            int iSelectionSubtree[];
            iSelectionSubtree = b_utm.getSelectedRows("tblSubtrees");
            ItemDescriptor myElement[];

            if (iSelectionSubtree.length == 0)
            {

                // show message saying select node
                TaskMessage myMsg = new TaskMessage(b_utm, resLoaderCommon.format("SELECT_ROW"),
                    2);
                myMsg.invoke();
                return;

            } // end of if
            myElement = b_utm.getRow("tblSubtrees", iSelectionSubtree[0]);
            String strSubtree[] = { myElement[0].getTitle() };
            boolean bDelete = ((ReplicationInfo) myElement[0].getUserObject()).getSubtreeDelete();
            // The delete status comes from the last refreshList. Any default-group member besides
            // this server's own subentry blocks the delete.
            if (!bDelete)
            {
                repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                    .format("GROUP_NOT_EMPTY"), b_utm);
                return;
            } // end of if

            if (bDelete)
            {
                if (!repAction.getConfirmation(resLoaderCommon.format("String_OK"),
                    resLoaderCommon.format("String_Cancel"), resLoaderCommon.format(
                        "SUBTREE_DELETE_CONFIRMATION", strSubtree), b_utm)) // if
                { // if no.2

                    return;

                } // end of if

                try
                {
                    // Entries are removed child first: the local subentry, then the default group,
                    // then the auxiliary class on the subtree entry. At the last refresh the
                    // delete status allowed at most one child, so only the first subentry found is
                    // deleted.
                    if (repAction.checkDefaultGroup(myElement[0].getTitle()))
                    {
                        String strDN = "ibm-replicaGroup=default" + "," + myElement[0].getTitle();
                        Vector vecMembers = null;
                        vecMembers = repAction.customSearch(strDN, "(objectclass=ibm-replicaSubentry)",
                            "one", false);
                        if (!vecMembers.isEmpty())
                        {
                            String tmpStr = (String) vecMembers.get(0);
                            // The search returns names relative to strDN, which are joined here
                            // into a full DN.
                            String dnIBMRS = tmpStr + "," + strDN;
                            repAction.deleteSubentry(dnIBMRS);
                        }
                        repAction.deleteGroup("ibm-replicaGroup=default"+ "," + myElement[0].getTitle());
                    }
                    repAction.removeAuxClass(myElement[0].getTitle()); // deleting the aux class
                }
                catch (ReplicationException re)
                {
                    // A failure keeps whatever was already removed, and the table is not refreshed
                    // on this path.
                    repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                        .format("UNABLE_DELETE_SUBTREE")
                        + " : " + re.getActualException().toString(), b_utm);
                    return;
                }
                // --- refresh the LIST!
                // calling refreshList
                // Exceptions handled : Search
                refreshList();
                b_utm.refreshElement("tblSubtrees");

                // making the button and menu disabled
                clearTree();
                strCurrentSubtree = ""; // set the current subtree again to empty
                b_utm.setEnabled("btnAddMaster", false);
                b_utm.setEnabled("btnAddReplica", false);
                b_utm.setEnabled("btnEdit", false);
                b_utm.setEnabled("btnViewSrv", false);
                if (isGatewaySupported())
                    b_utm.setEnabled("btnManageGateway" , false);                    
                b_utm.setEnabled("btnViewSchedule", false);
                if (isReplicationControlExOpSupported())
                {
                    b_utm.setEnabled("btnViewErrors", false);
                } // end of if
                b_utm.setEnabled("btnMove", false);
                b_utm.setEnabled("btnDelete", false);
                String msgTOPOLOGY = resLoaderSpecific.format("ReplicationTopology.lblTOPOLOGY.VALUE");
                b_utm.setValue("lblTOPOLOGY", msgTOPOLOGY);
            } // if

        } // end of else if

        // showing the topology of a subtree
        else if (e.getElementName().equalsIgnoreCase("SubtreeTable.itemShowTopology"))
        {

            int iSelectionSubtree[];
            iSelectionSubtree = b_utm.getSelectedRows("tblSubtrees");
            ItemDescriptor myElement[];

            if (iSelectionSubtree.length == 0)
            { // if no.2

                // show message saying select node
                TaskMessage myMsg = new TaskMessage(b_utm, resLoaderCommon.format("SELECT_ROW"),
                    2);
                myMsg.invoke();
                return;

            } // end of if

            b_utm.setEnabled("btnEdit", true);
            myElement = b_utm.getRow("tblSubtrees", iSelectionSubtree[0]);
            // have the selected subtree name with you
            // assuming that the selected rows will be just 1
            String strSubtree = myElement[0].getTitle();
            ReplicationInfo tempRepInfo = (ReplicationInfo) myElement[0].getUserObject();

            if (tempRepInfo.getRole().equalsIgnoreCase("MASTER")
                || tempRepInfo.getRole().equalsIgnoreCase("GATEWAY"))
            {
                // bStatusOfSubtree is read later only by btnEdit, which passes it to
                // ReplicaDetailsPanel.setReadonly.
                bStatusOfSubtree = true;
                b_utm.setEnabled("btnAddReplica", true);
                b_utm.setEnabled("btnMove", true);
                b_utm.setEnabled("btnDelete", true);
                b_utm.setEnabled("btnAddMaster", true);
                if (isReplicationControlExOpSupported())
                {
                    b_utm.setEnabled("btnViewErrors", true);
                } // end of if

                b_utm.setEnabled("btnViewSchedule", true);
                b_utm.setEnabled("btnViewSrv", true);
                if (isGatewaySupported())
                    b_utm.setEnabled("btnManageGateway" , true);                    
               
            } // end of if
            else if (tempRepInfo.getRole().equalsIgnoreCase("IMPLICITMASTER"))
            {
                bStatusOfSubtree = true;
                b_utm.setEnabled("btnAddReplica", true);
                b_utm.setEnabled("btnMove", false);
                b_utm.setEnabled("btnDelete", false);
                b_utm.setEnabled("btnAddMaster", true);
                b_utm.setEnabled("btnViewSchedule", true);
                b_utm.setEnabled("btnViewSrv", true);
                if (isGatewaySupported())
                    b_utm.setEnabled("btnManageGateway" , true);            
                if (isReplicationControlExOpSupported())
                {
                    b_utm.setEnabled("btnViewErrors", true);
                } // end of if
            } // end of else if
            else if (tempRepInfo.getRole().equalsIgnoreCase("REPLICA"))
            {
                bStatusOfSubtree = false;
                b_utm.setEnabled("btnAddReplica", false);
                b_utm.setEnabled("btnMove", false);
                b_utm.setEnabled("btnDelete", false);
                b_utm.setEnabled("btnAddMaster", false);
                b_utm.setEnabled("btnViewSchedule", false);
                b_utm.setEnabled("btnViewSrv", true);
                if (isGatewaySupported())
                    b_utm.setEnabled("btnManageGateway" , false);                    
                
                if (isReplicationControlExOpSupported())
                {
                    b_utm.setEnabled("btnViewErrors", true);
                } // end of if
            } // end of else if

            else
            {
                // A role outside the four known values changes only these three buttons; the
                // others keep their earlier state.
                bStatusOfSubtree = false;
                b_utm.setEnabled("btnAddReplica", false);
                b_utm.setEnabled("btnMove", false);
                b_utm.setEnabled("btnDelete", false);

            } // end of else

            // A tree already shown is removed and hashRCObjects rebuilt first. The new drawing
            // adds another root named replication_topology, and the subentries of the earlier
            // drawing are still marked done.
            if (!strCurrentSubtree.equalsIgnoreCase(""))
            {
                clearTree();
                // --- refresh the LIST!
                // calling refreshList
                // Exceptions handled : Search
                refreshList();
                // call populateTree for the selected row
                populateTree(strSubtree) ;
            } // end of if
            else
            {
                // call populateTree for the selected row
                populateTree(strSubtree);
            } // end of else

            String msgTOPOLOGY = resLoaderSpecific.format("ReplicationTopology.lblTOPOLOGY.VALUE");
            String headerMsg = msgTOPOLOGY + " : " + strSubtree;
            b_utm.setValue("lblTOPOLOGY", headerMsg);
        } // end of else if

        // putting quiesce and unquiesce
        else if (e.getElementName().equalsIgnoreCase("SubtreeTable.itemQuiesce"))
        {

            // get the current subtree

            int iSelectionSubtree[];
            iSelectionSubtree = b_utm.getSelectedRows("tblSubtrees");

            if (iSelectionSubtree.length == 0)
            {

                // show message saying select node
                TaskMessage myMsg = new TaskMessage(b_utm, resLoaderCommon.format("SELECT_ROW"),
                    2);
                myMsg.invoke();
                return;
            } // end of if

            ItemDescriptor myElement[];

            myElement = b_utm.getRow("tblSubtrees", iSelectionSubtree[0]);
            String strSubtree = myElement[0].getTitle();
            String strConfirmation[] = { strSubtree };

            String strStatus = ((ReplicationInfo) myElement[0].getUserObject()).getStatus();
            SubtreeQuiesceResponse qr = null;
            // The request toggles the state recorded at the last refresh: a quiesced subtree gets
            // false, a normal one true.
            if (strStatus.equalsIgnoreCase("QUIESCED"))
            {

                if (!repAction.getConfirmation(resLoaderCommon.format("String_OK"),
                    resLoaderCommon.format("String_Cancel"), resLoaderCommon.format(
                        "UNQUIESCE_CONFIRMATION", strConfirmation), b_utm)) // if
                { // if no.2

                    return;

                } // end of if
                // call unquiesce

                try
                {
                    // A thrown exception returns without refreshing. A response with a non-zero
                    // code is reported by analyzeResponse, and the list is still refreshed below.
                    qr = (SubtreeQuiesceResponse) dirctx
                        .extendedOperation(new SubtreeQuiesceRequest(strSubtree, false));
                } // end of try
                catch (Exception e1)
                {
                    IDSTrace.logError(e1);
                    repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                        .format("UNABLE_UNQUIESCE")
                        + ": "
                        + e1.getMessage(), b_utm);
                    return;
                } // end of catch
                analyzeResponse(qr);
            } // end of if
            if (strStatus.equalsIgnoreCase("NORMAL"))
            {

                if (!repAction.getConfirmation(resLoaderCommon.format("String_OK"),
                    resLoaderCommon.format("String_Cancel"), resLoaderCommon.format(
                        "QUIESCE_CONFIRMATION", strConfirmation), b_utm)) // if
                { // if no.2

                    return;

                } // end of if
                // call quiesce
                try
                {
                    qr = (SubtreeQuiesceResponse) dirctx
                        .extendedOperation(new SubtreeQuiesceRequest(strSubtree, true));
                }
                catch (Exception e1)
                {
                    IDSTrace.logError(e1);
                    repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                        .format("UNABLE_QUIESCE")
                        + ": " + e1.getMessage(), b_utm);
                    return;
                } // end of catch
                analyzeResponse(qr);
            } // end of if

            // --- refresh the LIST!
            // calling refreshList
            // Exceptions handled : Search
            refreshList();
            b_utm.refreshElement("tblSubtrees");
            b_utm.setSelectedRows("tblSubtrees", iSelectionSubtree);
        } // end of if

        // the edit/ show ACL element in the menu for editing ACL
        else if (e.getElementName().equalsIgnoreCase("SubtreeTable.itemACL"))
        {

            int iSelectionSubtree[];
            iSelectionSubtree = b_utm.getSelectedRows("tblSubtrees");

            if (iSelectionSubtree.length == 0)
            {

                // show message saying select node
                TaskMessage myMsg = new TaskMessage(b_utm, resLoaderCommon.format("SELECT_ROW"),
                    2);
                myMsg.invoke();
                return;
            } // end of if

            ItemDescriptor myElement[];
            myElement = b_utm.getRow("tblSubtrees", iSelectionSubtree[0]);

            // have the selected subtree name with you
            // assuming that the selected rows will be just 1
            String strSubtree = myElement[0].getTitle();
            ReplicationInfo tempRepInfo = (ReplicationInfo) myElement[0].getUserObject();

            // Replicas are refused. The ACL panel edits ibm-replicaGroup=default under the
            // subtree, so for an IMPLICITMASTER subtree that group is first created together with
            // a master subentry for this server.
            if (tempRepInfo.getRole().equalsIgnoreCase("REPLICA"))
            {
                repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                    .format("CANNOT_EDIT_ACL"), b_utm);
                return;
            } // end of if

            if (tempRepInfo.getRole().equalsIgnoreCase("IMPLICITMASTER"))
            {

                // if ACLs are to be initialized
                if (!repAction.getConfirmation(resLoaderCommon.format("String_OK"),
                    resLoaderCommon.format("String_Cancel"), resLoaderCommon
                        .format("INITIALIZE_SUBTREE_FOR_ACL"), b_utm)) // if
                { // if no.2

                    return;

                } // end of if

                // call addGroup
                ReplicaGroup tempReplicaGroup = new ReplicaGroup();
                // Each step returns on failure and keeps the earlier ones, so a failed subentry
                // add leaves the new group in place.
                tempReplicaGroup.setGroupName("ibm-replicaGroup=default");
                try
                {
                    repAction.addGroup(tempReplicaGroup, strSubtree);
                } // end of try
                catch (ReplicationException re)
                {
                    repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                        .format("UNABLE_ADD_RG")
                        + re.getActualException().getMessage(), b_utm);
                    return;
                } // end of catch

                // call addSubentry
                ReplicaSubentry tempReplicaSubentry = new ReplicaSubentry();
                // The local subentry is named cn=host:port, e.g. cn=ldap1:389, the form
                // getSubtreeDeleteStatus recognises as this server's own entry.
                tempReplicaSubentry.setSubentryName("cn=" + serverInfo.getHostName() + ":"
                    + serverInfo.getPort());
                String strID = "";
                try
                {
                    strID = repAction.getServerID();
                } // end of try
                catch (ReplicationException re)
                {
                    repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                        .format("UNABLE_GET_SERVERID")
                        + re.getActualException().getMessage(), b_utm);
                    return;
                } // end of catch

                tempReplicaSubentry.setReplicaServerId(strID);
                tempReplicaSubentry.setbMaster(true);

                try
                {
                    repAction.addSubentry(tempReplicaSubentry, "ibm-replicaGroup=default,"
                        + strSubtree);
                } // end of try
                catch (ReplicationException re)
                {
                    repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                        .format("UNABLE_ADD_RS")
                        + re.getActualException().getMessage(), b_utm);
                    return;
                } // end of catch
            } // end of if

            // The DN is parsed so EditAclPanel gets a javax.naming Name. A parse error is shown
            // and the panel is not opened.
            String strACLSubtree = "ibm-replicaGroup=default" + "," + strSubtree;
            Name dnGroupdSubtree = null;
            try
            {
                dnGroupdSubtree = dirctx.getNameParser("").parse(strACLSubtree);
            } // end of try
            catch (Exception nje)
            {
                repAction.giveMessage(resLoaderCommon.format("String_OK"), nje.getMessage(), b_utm);
                return;
            } // end of catch

            EditAclPanel editAclPanel;

            // --- construct the ACL panel, pass the bean's context as the parent
            // --- UserContext and UserTaskManager
            editAclPanel = new EditAclPanel(dnGroupdSubtree);
            editAclPanel.setParentUTM(b_utm);
            editAclPanel.setUserContext(b_uc);
            editAclPanel.setApplicationParms(myHashtable);
            editAclPanel.init();

        } // end of if

        // if the add replica button is clicked
        else if (e.getElementName().equalsIgnoreCase("btnAddReplica"))
        {

            // get the current object in the tree
            AbstractDescriptor[] aidDescriptors = b_utm.getSelectedElements("treTopology");
            // Three kinds of selected node can take a replica. A ReplicaSubentry is a supplier. A
            // ReplicationAgreement is an existing consumer, which becomes a forwarder. The string
            // IMPLICITMASTER is the local server of a subtree without a group. Types are compared
            // by exact class name, so subclasses do not match.
            if (aidDescriptors.length == 0)
            {
                repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                    .format("PLEASE_SELECT_NODE"), b_utm);
                return;
            } // end of if
            // call replica details

            Object oSelectedUO = aidDescriptors[0].getUserObject();

            if (oSelectedUO.getClass().getName()
                .equals("com.ibm.ldap.admin.replication.common.ReplicaSubentry"))
            {
                ReplicaSubentry replicaSubentryToReturn = (ReplicaSubentry) oSelectedUO;
                if (replicaSubentryToReturn.getReplicaServerId().equalsIgnoreCase(""))
                {
                    String objects[] = { replicaSubentryToReturn.getTreeDisplay() };
                    repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                        .format("NO_VALID_ID", objects), b_utm);
                    return;
                } // end of if
                parent = replicaSubentryToReturn.getFQSN();

                ReplicationAgreement RagToReturn = new ReplicationAgreement();
                // Both counters depend on boolAddMaster, which btnAddMaster leaves true. It is
                // reset first, so they return FQSN strings.
                boolAddMaster = false;
                Vector vecSubentry = checkNoOfMasters();
                Vector vecGateways = checkNoOfGateways();

                if (vecSubentry != null)
                {

                    // The multi-master panel is used only with at least two masters that are not
                    // all gateways. Example: three masters of which one is a gateway take this
                    // branch. Three masters that are all gateways, or a single master, take
                    // launchReplicaDetails.
                    if ((iNoOfMasters > 1) && (iNoOfMasters != iNoOfGateways)) // if
                    { // if 7

                        if (bPrintOnConsole)
                        {
                            System.out.println("More than one master available");
                            System.out.println("Masters FQDNs are : " + vecSubentry);
                        }

                        launchReplicaDetailsForMultiMaster(RagToReturn, parent, vecSubentry,vecGateways);

                    } // end of if
                    else
                    { // else if only one master
                        if (bPrintOnConsole)
                        {
                            System.out.println("Only one master is available");

                        }
                        launchReplicaDetails(RagToReturn, parent);
                    } // end of else
                }
                else
                {
                    if (bPrintOnConsole)
                    {
                        System.out.println("Only one master is available");

                    }
                    launchReplicaDetails(RagToReturn, parent);
                } // end of else
                // Only a confirmed dialog changes the tree. strLL is the agreement name after the
                // first '=', e.g. cn=ldap2:389 gives ldap2:389. It becomes the node title and,
                // after a ':', the end of the node name.
                if (RagToReturn.getOKClicked())
                {
                    // getting the parent node of the node about to be added
                    RagToReturn.setParentND(replicaSubentryToReturn.getCurrentND());
                    // call addreplica
                    String strLL = RagToReturn.getAgreementName().substring(
                        RagToReturn.getAgreementName().indexOf("=") + 1);
                    // create node descriptor for element to be added
                    NodeDescriptor ndToAdd = new NodeDescriptor(replicaSubentryToReturn
                        .getCurrentND().getName()
                        + ":" + strLL, strLL);
                    // setting the end node in the object
                    RagToReturn.setCurrentND(ndToAdd);

                    RagToReturn.setTreeDisplay(strLL);
                    // setting the user object of the node to be added
                    ndToAdd.setUserObject(RagToReturn);
                    ndToAdd.setImageSrc(ReplicaGIF);
                    // add node to the parent with ID as parent ID+:+server ID
                    b_utm.addNode("treTopology", replicaSubentryToReturn.getCurrentND().getName(),
                        null, ndToAdd);
                    b_utm.setHintText(replicaSubentryToReturn.getCurrentND().getName() + ":"
                        + strLL, resLoaderCommon.format("REPLICA_SERVER"));

                    // REFRESHING THE NODE-- START
                    int iSelectionSubtree[];
                    iSelectionSubtree = b_utm.getSelectedRows("tblSubtrees");

                    // Without a selected subtree row, the node stays as added, the tree is not
                    // redrawn and no initialization message is shown.
                    if (iSelectionSubtree.length == 0)
                    {
                        return;
                    } // end of if
                    b_utm.setEnabled("btnEdit", true);
                    ItemDescriptor myElement_treSubtree[];
                    myElement_treSubtree = b_utm.getRow("tblSubtrees", iSelectionSubtree[0]);
                    String strSelectedSubtree = myElement_treSubtree[0].getTitle();
                    clearTree();
                    refreshList();
                    populateTree(strSelectedSubtree);
                    // REFRESHING THE NODE-- END
                    String replaceObject[] = { strLL };
                    repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                        .format("FULLY_INITIALIZE_REPLICA_MESSAGE", replaceObject), b_utm);
                } // end of if
            } // end of if
            // if the object selected is a replication agreement
            else if (oSelectedUO.getClass().getName()
                .equals("com.ibm.ldap.admin.replication.common.ReplicationAgreement"))
            {
                ReplicationAgreement RagOfTheSelectedNode = (ReplicationAgreement) oSelectedUO;
                // A consumer with no id, or the id UNKNOWN, cannot become a forwarder, because the
                // subentry added below takes that id as its ibm-replicaServerId.
                if (RagOfTheSelectedNode.getReplicaConsumerId().equalsIgnoreCase("")
                    || RagOfTheSelectedNode.getReplicaConsumerId().equalsIgnoreCase("UNKNOWN"))
                {
                    String objects[] = { RagOfTheSelectedNode.getTreeDisplay() };
                    repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                        .format("NO_VALID_ID", objects), b_utm);
                    return;
                } // end of if
                // call exists subentry with the specified ID
                String strReplicaConsumerId = RagOfTheSelectedNode.getReplicaConsumerId();

                Vector vecExistingSubentry = null;
                try
                {
                    // Looks for a subentry that already carries this consumer's server id under
                    // the default group of strCurrentSubtree.
                    vecExistingSubentry = repAction.customSearch("ibm-replicaGroup=default,"
                        + strCurrentSubtree,
                        "(&(objectclass=ibm-replicaSubentry)(ibm-replicaServerId="
                            + strReplicaConsumerId + "))", "one", true);
                } // end of try
                catch (ReplicationException re)
                {
                    // A failed search leaves actionPerformed as an IllegalUserDataException rather
                    // than a message box.
                    throw new IllegalUserDataException(resLoaderCommon
                        .format("UNABLE_SEARCH_DIT")
                        + re.getActualException().getMessage());
                } // end of catch
                // With no subentry yet, one is added that is named like the agreement and flagged
                // not master, so the consumer can supply the new replica as a forwarder.
                if (vecExistingSubentry.isEmpty())
                {
                    // no subentry exists yet for this consumer: add one

                    ReplicaSubentry tempReplicaSubentry = new ReplicaSubentry();
                    tempReplicaSubentry.setSubentryName(RagOfTheSelectedNode.getAgreementName());
                    tempReplicaSubentry.setReplicaServerId(strReplicaConsumerId);
                    tempReplicaSubentry.setbMaster(false);
                    try
                    {
                        repAction.addSubentry(tempReplicaSubentry, "ibm-replicaGroup=default,"
                            + strCurrentSubtree);
                    } // end of try
                    catch (ReplicationException re)
                    {
                        repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                            .format("UNABLE_ADD_RS")
                            + re.getActualException().getMessage(), b_utm);
                        return;
                    } // end of catch
                    // The new subentry's DN: the agreement's RDN under the default group, e.g.
                    // cn=ldap2:389,ibm-replicaGroup=default,o=sample.
                    String strParent = RagOfTheSelectedNode.getAgreementName() + ","
                        + "ibm-replicaGroup=default," + strCurrentSubtree;
                    // The subentry added above stays even if this dialog is cancelled.
                    ReplicationAgreement rag = new ReplicationAgreement();
                    launchReplicaDetails(rag, strParent);

                    // check if OK clicked
                    if (rag.getOKClicked())
                    {
                        // getting the strLL to catch it as the ID
                        String strLL = RagOfTheSelectedNode.getAgreementName().substring(
                            RagOfTheSelectedNode.getAgreementName().indexOf("=") + 1);
                        // create node descriptor for element to be displayed
                        NodeDescriptor ndcSuppNode = new NodeDescriptor(RagOfTheSelectedNode
                            .getParentND().getName()
                            + ":" + strLL, strLL);

                        RagOfTheSelectedNode.setTreeDisplay(strLL);

                        // setting the user object of the node to be added
                        ndcSuppNode.setUserObject(RagOfTheSelectedNode);
                        ndcSuppNode.setImageSrc(ForwarderGIF);
                        ndcSuppNode.setImageSrcOpened(ForwarderGIF);
                        // The consumer's node is replaced rather than re-imaged. It is removed,
                        // re-added as a forwarder under the same parent, and the new replica hangs
                        // below it.
                        b_utm.removeNode(RagOfTheSelectedNode.getCurrentND().getName());
                        // add node to the parent with ID as parent ID+:+server ID
                        b_utm.addNode("treTopology", RagOfTheSelectedNode.getParentND().getName(),
                            null, ndcSuppNode);
                        // setting the end node in the object
                        RagOfTheSelectedNode.setCurrentND(ndcSuppNode);
                        // setting the parent ND in the agreement object to be stored
                        rag.setParentND(RagOfTheSelectedNode.getCurrentND());
                        // setting the current node descriptor of the agreement
                        String strReplaceID = rag.getAgreementName().substring(
                            rag.getAgreementName().indexOf("=") + 1);
                        NodeDescriptor ndGetID = new NodeDescriptor(RagOfTheSelectedNode
                            .getCurrentND().getName()
                            + ":" + strReplaceID, strReplaceID);

                        // setting the end node in the object
                        rag.setCurrentND(ndGetID);
                        // assigning the strReplaceID as the name of this agreement for display in
                        // the tree
                        rag.setTreeDisplay(strReplaceID);

                        // setting the user object of the node to be added
                        ndGetID.setUserObject(rag);
                        // setting the image for the tree view
                        ndGetID.setImageSrc(ReplicaGIF);
                        // add node to the parent ie. the forwarding server with ID as parent
                        // ID+:+server ID
                        b_utm.addNode("treTopology", RagOfTheSelectedNode.getCurrentND().getName(),
                            null, ndGetID);
                        b_utm.setHintText(RagOfTheSelectedNode.getCurrentND().getName()
                            + ":" + strReplaceID, resLoaderCommon.format("REPLICA_SERVER"));
                        String[] strConfirmationMessage =
                            { strReplaceID

                            };
                        repAction.giveMessage(resLoaderCommon.format("String_OK"),
                            resLoaderCommon.format("FULLY_INITIALIZE_REPLICA_MESSAGE",
                                strConfirmationMessage), b_utm);
                    } // end of if
                } // end of if
                else
                {
                    // a subentry already exists for this consumer
                    String dnExistingSubentry = (String) vecExistingSubentry.elementAt(0);
                    // An existing subentry is reused as the parent of the new agreement. After OK
                    // the whole tree is redrawn from the directory.
                    ReplicationAgreement drag = new ReplicationAgreement();
                    launchReplicaDetails(drag, dnExistingSubentry);

                    // add the new agreement to the tree
                    if (drag.getOKClicked())
                    {
                        drag.setParentND(RagOfTheSelectedNode.getCurrentND());

                        String strLL = drag.getAgreementName().substring(
                            drag.getAgreementName().indexOf("=") + 1);
                        // create node descriptor for element to be displayed
                        NodeDescriptor ndcSupportingNode = new NodeDescriptor(RagOfTheSelectedNode
                            .getCurrentND().getName()
                            + ":" + strLL, strLL);

                        drag.setCurrentND(ndcSupportingNode);
                        drag.setTreeDisplay(strLL);
                        // setting the user object of the node to be added
                        ndcSupportingNode.setUserObject(drag);
                        // setting the image for the tree view
                        ndcSupportingNode.setImageSrc(ReplicaGIF);
                        // add node to the parent with ID as parent ID+:+server ID
                        b_utm.addNode("treTopology", RagOfTheSelectedNode.getCurrentND().getName(),
                            null, ndcSupportingNode);
                        b_utm.setHintText(RagOfTheSelectedNode.getCurrentND().getName()
                            + ":" + strLL, resLoaderCommon.format("REPLICA_SERVER"));

                        int iSelectionSubtree[];
                        iSelectionSubtree = b_utm.getSelectedRows("tblSubtrees");

                        if (iSelectionSubtree.length == 0)
                        {
                            return;
                        } // end of if

                        ItemDescriptor myElement_treSubtrees[];
                        myElement_treSubtrees = b_utm.getRow("tblSubtrees", iSelectionSubtree[0]);

                        String strSelectedSubtree = myElement_treSubtrees[0].getTitle();
                        clearTree();
                        // --- refresh the LIST!
                        // calling refreshList
                        // Exceptions handled : Search
                        refreshList();
                        // call populateTree for the selected row
                        populateTree(strSelectedSubtree);

                        String[] strF =
                            { strLL

                            };

                        repAction.giveMessage(resLoaderCommon.format("String_OK"),
                            resLoaderCommon.format("FULLY_INITIALIZE_REPLICA_MESSAGE", strF), b_utm);
                    } // end of if

                } // end of else

            } // end of else if

            else if (oSelectedUO.getClass().getName().equals("java.lang.String")
                && ((String) oSelectedUO).equalsIgnoreCase("IMPLICITMASTER"))
            {
                // The local server of a subtree without a group needs the default group and a
                // master subentry for this server before an agreement can go under it. Each
                // failure returns and leaves the earlier entries.
                ReplicaGroup tempReplicaGroup = new ReplicaGroup();
                tempReplicaGroup.setGroupName("ibm-replicaGroup=default");

                try
                {

                    repAction.addGroup(tempReplicaGroup, strCurrentSubtree);
                } // end of try
                catch (ReplicationException re)
                {
                    repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                        .format("UNABLE_ADD_RG")
                        + re.getActualException().getMessage(), b_utm);
                    return;
                } // end of catch

                // call addSubentry
                ReplicaSubentry tempReplicaSubentry = new ReplicaSubentry();
                tempReplicaSubentry.setSubentryName("cn=" + serverInfo.getHostName() + ":"
                    + serverInfo.getPort());
                String strID = "";

                try
                {
                    strID = repAction.getServerID();
                } // end of try
                catch (ReplicationException re)
                {
                    repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                        .format("UNABLE_GET_SERVERID")
                        + re.getActualException().getMessage(), b_utm);
                    return;
                } // end of catch

                tempReplicaSubentry.setReplicaServerId(strID);
                tempReplicaSubentry.setbMaster(true);

                try
                {
                    repAction.addSubentry(tempReplicaSubentry, "ibm-replicaGroup=default,"
                        + strCurrentSubtree);
                } // end of try
                catch (ReplicationException re)
                {
                    repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                        .format("UNABLE_ADD_RS")
                        + re.getActualException().getMessage(), b_utm);
                    return;
                } // end of catch

                String strParentFQSN = tempReplicaSubentry.getSubentryName() + ","
                    + "ibm-replicaGroup=default," + strCurrentSubtree;
                ReplicationAgreement rag = new ReplicationAgreement();
                launchReplicaDetails(rag, strParentFQSN);
                if (rag.getOKClicked())
                {
                    String strLL = rag.getAgreementName().substring(
                        rag.getAgreementName().indexOf("=") + 1);
                    String[] strFinal =
                        { strLL

                        };

                    repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                        .format("FULLY_INITIALIZE_REPLICA_MESSAGE", strFinal), b_utm);
                } // end of if

                // The tree is redrawn even when the dialog is cancelled, since the group and
                // subentry now exist.
                if (!strCurrentSubtree.equalsIgnoreCase(""))
                {
                    // --- REFRESH THE TREE ITEMS
                    clearTree();
                    // --- refresh the LIST!
                    // calling refreshList
                    // Exceptions handled : Search
                    refreshList();
                    // call populateTree for the selected row
                    populateTree(strCurrentSubtree);
                } // end of if
            } // end of else if
            else
            {
                // no node that can take a replica is selected
                repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                    .format("PLEASE_SELECT_NODE"), b_utm);
                return;

            } // end of else
        } // end of else if

        // if the button add master node is clicked
        else if (e.getElementName().equalsIgnoreCase("btnAddMaster"))
        {

            int iSelectionSubtree[];
            iSelectionSubtree = b_utm.getSelectedRows("tblSubtrees");

            // while adding a master, checkNoOfMasters() and checkNoOfGateways() return the
            // subentry objects and also accept a single subentry
            boolAddMaster = true;
            // boolAddMaster stays true after this branch. The other branches that count masters
            // set it to false first.
            if (!repAction.checkDefaultGroup(strCurrentSubtree))
            {
                ReplicaGroup tempReplicaGroup = new ReplicaGroup();
                tempReplicaGroup.setGroupName("ibm-replicaGroup=default");
                try
                {
                    repAction.addGroup(tempReplicaGroup, strCurrentSubtree);
                } // end of try
                catch (ReplicationException re)
                {
                    repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                        .format("UNABLE_ADD_RG")
                        + re.getActualException().getMessage(), b_utm);
                    return;
                } // end of catch
            } // end of if
            String strLdapURL = null;
            // check if group has subentries
            String strADMDN = "ibm-replicaGroup=default" + "," + strCurrentSubtree;
            Vector vecSupplier = null;
            vecSupplier = repAction.customSearch(strADMDN, "(objectclass=ibm-replicaSubentry)",
                "one", false);

            // A group with no subentries first gets a master subentry for this server, so the list
            // handed to MasterDetailsPanel after the refresh includes it.
            if (vecSupplier.isEmpty()) // if no.2
            {
                // call addSubentry
                ReplicaSubentry tempReplicaSubentry = new ReplicaSubentry();
                tempReplicaSubentry.setSubentryName("cn=" + serverInfo.getHostName() + ":"
                    + serverInfo.getPort());

                String strID = "";

                try
                {
                    strID = repAction.getServerID();
                } // end of try
                catch (ReplicationException re)
                {
                    repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                        .format("UNABLE_GET_SERVERID")
                        + re.getActualException().getMessage(), b_utm);
                    return;
                } // end of catch

                tempReplicaSubentry.setReplicaServerId(strID);
                tempReplicaSubentry.setbMaster(true);

                try
                {
                    repAction.addSubentry(tempReplicaSubentry, "ibm-replicaGroup=default,"
                        + strCurrentSubtree);
                } // end of try
                catch (ReplicationException re)
                {
                    repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                        .format("UNABLE_ADD_RS")
                        + re.getActualException().getMessage(), b_utm);
                    return;
                } // end of catch

            } // end of if

            // Retrieving masters
            // refresh so that all the masters can be obtained
            refreshList();

            // get the masters from the replicationContext object
            vecSupplier = checkNoOfMasters();

            Vector vecGateway = checkNoOfGateways();
            
            MasterDetailsPanel masterDetailsPanel = new MasterDetailsPanel(ldapCon,
                strCurrentSubtree);
            masterDetailsPanel.setUserContext(b_uc);
            masterDetailsPanel.setParentUTM(b_utm);
            masterDetailsPanel.setApplicationParms(myHashtable);
            masterDetailsPanel.setSubentries(vecSupplier);
            masterDetailsPanel.setGatewayServers(vecGateway) ;
            masterDetailsPanel.init();

            // Null means no master was added. Nothing else runs then, not even the restart
            // question.
            String strSubentry = masterDetailsPanel.getNewMasterName(); // FQGN
            // if the master details panel requires a restart, offer to restart this server
            boolean bRestartRequired = masterDetailsPanel.isRestartRequired();

            if (strSubentry != null) // if if6
            { // if block no 6

                // substring(3) drops the first three characters, e.g. cn=ldap3:389 gives
                // ldap3:389, so the name must start with a three-character prefix such as cn=.
                String[] strFinal =
                    { strSubentry.substring(3)

                    };
                strLdapURL = serverInfo.getHostName() + ":" + serverInfo.getPort();
                repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                    .format("FULLY_INITIALIZE_MASTER_MESSAGE", strFinal), b_utm);

                if (bRestartRequired)
                {
                    String[] strArray =
                        { strLdapURL

                        };

                    boolean bResult = false;
                    String strShowMessage = resLoaderCommon.format("RESTART_MESSAGE", strArray);
                    if (repAction.getConfirmation(resLoaderCommon.format("STRING_YES"),
                        resLoaderCommon.format("STRING_NO"), strShowMessage, b_utm)) // if
                    {
                        bResult = restartCurrentServer(serverInfo.isSSLEnabled());

                        if (!bResult)
                        {
                            String msg = resLoaderCommon.format("UNABLE_TO_RESTART", strArray);
                            TaskMessage myMsg = new TaskMessage(b_utm, msg, 2);
                            myMsg.invoke();

                        } // end of if
                        else
                        {
                            // Creating an instance of LDAPConnect
                            try
                            {
                                // After a successful restart, the connection, dirctx, repAction
                                // and nParser are rebuilt so later requests reach the restarted
                                // server. A failure is only logged; fields assigned before it keep
                                // their new values.
                                destroyContext();
                                ldapCon = new IDSLDAPConnect(idsUser, serverInfo);
                                dirctx = ldapCon.getDirCtx();
                                repAction = new ReplicationAction(dirctx);
                                nParser = dirctx.getNameParser("");
                            } // end of try
                            catch (Exception ex)
                            {
                                IDSTrace.logError("NamingException :" + ex);
                            }
                        } // end of else
                    } // end of if
                } // end of if

                if (!strCurrentSubtree.equalsIgnoreCase(""))
                {
                    // --- REFRESH THE TREE ITEMS
                    clearTree();

                    // --- refresh the LIST!
                    // calling refreshList
                    // Exceptions handled : Search
                    refreshList();

                    // call populateTree for the selected row
                    populateTree(strCurrentSubtree);

                    b_utm.refreshElement("treTopology");
                    b_utm.refreshElement("tblSubtrees");

                    b_utm.setSelectedRows("tblSubtrees", iSelectionSubtree);
                } // end of if

            } // EO if block no 6
        } // end of else if

        // ViewSchedule button clicked
        else if (e.getElementName().equalsIgnoreCase("btnViewSchedule"))
        {

            AbstractDescriptor[] aidDescriptors = b_utm.getSelectedElements("treTopology");
            if (aidDescriptors.length == 0)
            {

                repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                    .format("PLEASE_SELECT_NODE"), b_utm);
                return;
            } // end of if

            // call supplier schedule
            Object oSelectedUO = aidDescriptors[0].getUserObject();

            if (!oSelectedUO.getClass().getName().equals(
                "com.ibm.ldap.admin.replication.common.ReplicaSubentry"))
            {

                repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                    .format("VIEW_SCHEDULE_NOT_ALLOWED"), b_utm);
                return;
            } // end of if

            else
            {
                // call the supplier schedule panel
                String strSupplier = ((ReplicaSubentry) oSelectedUO).getSubentryName();

                SupplierSchduleDetailsPanel supplierSchduleDetailsPanel = new SupplierSchduleDetailsPanel(
                    ldapCon, strCurrentSubtree);
                supplierSchduleDetailsPanel.setUserContext(b_uc);
                supplierSchduleDetailsPanel.setParentUTM(b_utm);
                supplierSchduleDetailsPanel.setApplicationParms(myHashtable);
                supplierSchduleDetailsPanel.setSupplier(strSupplier);
                supplierSchduleDetailsPanel.setOperation("VIEWSCHEDULE");
                supplierSchduleDetailsPanel.init();
            } // end of else
        } // end of else if

        // Manage Gateway button clicked
        else if (e.getElementName().equalsIgnoreCase("btnManageGateway"))
        {
        	int iSelectionSubtree[];
            iSelectionSubtree = b_utm.getSelectedRows("tblSubtrees");
            
            EditGatewayPanel editGatewayPanel = new EditGatewayPanel(ldapCon, strCurrentSubtree) ;
            editGatewayPanel.setUserContext(b_uc);
            editGatewayPanel.setParentUTM(b_utm);
            editGatewayPanel.setApplicationParms(myHashtable);
            editGatewayPanel.init();

            boolean bChk = editGatewayPanel.getCancelClicked() ;
            // The tree is redrawn only when one is shown and the panel was not cancelled.
            if(!strCurrentSubtree.equalsIgnoreCase("") && !bChk)
            {
                clearTree();
                
                // --- refresh the LIST!
                // calling refreshList
                // Exceptions handled : Search
                refreshList();
                
                // call populateTree for the selected row
                populateTree(strCurrentSubtree);

                b_utm.refreshElement("treTopology");
                b_utm.refreshElement("tblSubtrees");
                b_utm.setSelectedRows("tblSubtrees", iSelectionSubtree);
            }
        }

        // Edit button clicked
        else if (e.getElementName().equalsIgnoreCase("btnEdit"))
        {
            AbstractDescriptor[] aidDescriptors = b_utm.getSelectedElements("treTopology");
            if (aidDescriptors.length == 0)
            {

                repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                    .format("PLEASE_SELECT_NODE"), b_utm);
                return;
            } // end of if

            Object oSelectedUO = aidDescriptors[0].getUserObject();
            if (!oSelectedUO.getClass().getName().equals(
                "com.ibm.ldap.admin.replication.common.ReplicationAgreement"))
            {

                repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                    .format("EDIT_NOT_ALLOWED"), b_utm);
                return;
            } // end of if

            else
            {
                // open the agreement in the replica details panel

                String strSubentry = ((ReplicationAgreement) oSelectedUO).getFQAN(); // get the
                                                                                        // agreement
                                                                                        // fqan
                // get the suppliers name
                String strSupplierName = ((ReplicationAgreement) oSelectedUO).getParentND()
                    .getTitle();

                ReplicaDetailsPanel replicaDetailsPanel = new ReplicaDetailsPanel(ldapCon,
                    strCurrentSubtree, strSubentry);
                replicaDetailsPanel.setUserContext(b_uc);
                replicaDetailsPanel.setParentUTM(b_utm);
                replicaDetailsPanel.setApplicationParms(myHashtable);
                replicaDetailsPanel.setOperation("EDIT");
                // bStatusOfSubtree was set by itemShowTopology from the role of the selected
                // subtree.
                replicaDetailsPanel.setReadonly(bStatusOfSubtree);
                replicaDetailsPanel.setSupplier(strSupplierName);
                replicaDetailsPanel.init();
            } // end of else
        } // end of else if

        // ViewServer details button clicked
        else if (e.getElementName().equalsIgnoreCase("btnViewSrv"))
        {

            AbstractDescriptor[] aidDescriptors = b_utm.getSelectedElements("treTopology");
            if (aidDescriptors.length == 0)
            {

                repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                    .format("PLEASE_SELECT_NODE"), b_utm);
                return;
            } // end of if

            Object oSelectedUO = aidDescriptors[0].getUserObject();
            if (!oSelectedUO.getClass().getName().equals(
                "com.ibm.ldap.admin.replication.common.ReplicaSubentry"))
            {

                repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                    .format("VIEW_SERVER_NOT_ALLOWED"), b_utm);
                return;
            } // end of if

            else
            {
                // call View Server panel
                String strSubentryName = ((ReplicaSubentry) oSelectedUO).getSubentryName();
                String strSrvID = ((ReplicaSubentry) oSelectedUO).getReplicaServerId();

                ViewServerPanel viewServerPanel = new ViewServerPanel(ldapCon, strCurrentSubtree);
                viewServerPanel.setUserContext(b_uc);
                viewServerPanel.setParentUTM(b_utm);
                viewServerPanel.setApplicationParms(myHashtable);
                viewServerPanel.setSubentryName(strSubentryName);
                viewServerPanel.setSrvID(strSrvID);
                if(ischkGatewayAuxOC(strCurrentSubtree , strSrvID))
                    viewServerPanel.setchkGateway(true);
                else    
                    viewServerPanel.setchkGateway(false);

                viewServerPanel.init();

            } // end of else
        } // end of else if

        // ViewErrors button clicked
        else if (e.getElementName().equalsIgnoreCase("btnViewErrors"))
        {

            AbstractDescriptor[] aidDescriptors = b_utm.getSelectedElements("treTopology");
            if (aidDescriptors.length == 0)
            {

                repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                    .format("PLEASE_SELECT_NODE"), b_utm);
                return;
            } // end of if

            Object oSelectedUO = aidDescriptors[0].getUserObject();

            if (!oSelectedUO.getClass().getName().equals(
                "com.ibm.ldap.admin.replication.common.ReplicationAgreement"))
            {
                repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                    .format("VIEW_ERROR_NOT_ALLOWED"), b_utm);
                return;
            } // end of if

            else
            {
                // open the replication error management panel for the agreement

                String strSubentry = ((ReplicationAgreement) oSelectedUO).getFQAN();
                // get the suppliers name
                String strSupplierName = ((ReplicationAgreement) oSelectedUO).getParentND()
                    .getTitle();
                // call panel

                String strAgreementName = ((ReplicationAgreement) oSelectedUO).getAgreementName();
                // The consumer name is the agreement name after the first '=', e.g. cn=ldap2:389
                // gives ldap2:389.
                String strConsumerName = strAgreementName.substring(strAgreementName.indexOf("=")+1) ;
                ReplicationErrorManagementPanel replicationErrorManagementPanel = new ReplicationErrorManagementPanel(
                    ldapCon, strCurrentSubtree, strSubentry);
                replicationErrorManagementPanel.setUserContext(b_uc);
                replicationErrorManagementPanel.setParentUTM(b_utm);
                replicationErrorManagementPanel.setApplicationParms(myHashtable);
                replicationErrorManagementPanel.setSupplier(strSupplierName);
                replicationErrorManagementPanel.setConsumer(strConsumerName) ;
                replicationErrorManagementPanel.init() ;
                
            } // end of else
        } // end of else if

        // Delete button clicked
        else if (e.getElementName().equalsIgnoreCase("btnDelete"))
        {
            int iSelectionSubtree[];
            iSelectionSubtree = b_utm.getSelectedRows("tblSubtrees");
            AbstractDescriptor[] aidDescriptors = b_utm.getSelectedElements("treTopology");

            if (aidDescriptors.length == 0)
            {
                repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                    .format("PLEASE_SELECT_NODE"), b_utm);
                return;

            } // end of if
            Object oSelectedUO = aidDescriptors[0].getUserObject();

            if (oSelectedUO.getClass().getName().equals(
                "com.ibm.ldap.admin.replication.common.ReplicaSubentry"))
            {
                ReplicaSubentry tmpRSobject = (ReplicaSubentry) oSelectedUO;
                // A node with children in the tree cannot be deleted; its agreements have to go
                // first.
                if ((b_utm.getChildElementNames(tmpRSobject.getCurrentND().getName())).length != 0) // if
                // no.3
                {
                    repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                        .format("DELETE_ALL_CHILDREN"), b_utm);
                    return;
                } // end of if
                String strSubentry = tmpRSobject.getFQSN();

                String strConfirmation[] =
                    { resLoaderCommon.format("MASTER_SERVER") + " " + tmpRSobject.getTreeDisplay()

                    };

                if (!repAction.getConfirmation(resLoaderCommon.format("String_OK"),
                    resLoaderCommon.format("String_Cancel"), resLoaderCommon.format(
                        "DELETE_NODE_CONFIRMATION", strConfirmation), b_utm))
                { // if no.2

                    return;
                } // end of if

                // call deleteSubentry
                try
                {
                    repAction.deleteSubentry(strSubentry);
                } // end of try
                catch (ReplicationException re)
                {
                    repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                        .format("UNABLE_DELETE_RS")
                        + re.getActualException().getMessage(), b_utm);
                    return;
                } // end of catch
                // remove the node
                b_utm.removeNode(tmpRSobject.getCurrentND().getName());
                // --- refresh the LIST!
                // calling refreshList
                // Exceptions handled : Search
                refreshList();
                // Only the table is refreshed. The tree keeps its drawing minus the removed node.
                b_utm.refreshElement("tblSubtrees");
                b_utm.setSelectedRows("tblSubtrees", iSelectionSubtree);
            } // end of if
            else if (oSelectedUO.getClass().getName().equals(
                "com.ibm.ldap.admin.replication.common.ReplicationAgreement"))
            {
                // delete only after checking for any children
                ReplicationAgreement tmpRAobject = (ReplicationAgreement) oSelectedUO;
                if ((b_utm.getChildElementNames(tmpRAobject.getCurrentND().getName())).length != 0) // if
                // no.4
                {
                    repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                        .format("DELETE_ALL_CHILDREN"), b_utm);
                    return;
                } // end of if

                String strRagFQAN = tmpRAobject.getFQAN();

                String strConfirmation[] =
                    { resLoaderCommon.format("REPLICA") + " " + tmpRAobject.getTreeDisplay()

                    };

                if (!repAction.getConfirmation(resLoaderCommon.format("String_OK"),
                    resLoaderCommon.format("String_Cancel"), resLoaderCommon.format(
                        "DELETE_NODE_CONFIRMATION", strConfirmation), b_utm))
                { // if no.2

                    return;

                } // end of if

                boolAddMaster = false;
                // delete the consumer's non-master subentry if one exists for this agreement
                Vector vecMasters = checkNoOfMasters();
                String strConsumerDN = tmpRAobject.getAgreementName() + ","
                    + "ibm-replicaGroup=default" + "," + strCurrentSubtree;

                // vecMasters holds the FQSN of every subentry in the first group, or null with
                // fewer than two. A subentry whose FQSN is the agreement's RDN under the default
                // group is the consumer's own subentry.
                if (vecMasters != null)
                {
                    for (int itmp = 0; itmp < vecMasters.size(); itmp++) // outer for
                    { // start 1
                        String strMasters = (String) vecMasters.elementAt(itmp);
                        if (strMasters.equals(strConsumerDN)) // inner if
                        { // start 2
                            Vector vecID = null;
                            vecID = repAction.specificSearch(strMasters,
                                "(objectclass=ibm-replicaSubentry)", "base",
                                "ibm-replicationServerIsMaster");
                            // Only a subentry flagged not master is removed with the agreement; a
                            // master subentry of the same name stays.
                            if (((String) vecID.elementAt(0)).equalsIgnoreCase("FALSE"))
                            {
                                try
                                {
                                    // entry to be removed is a slave one
                                    repAction.deleteSubentry(strMasters);
                                } // end of try
                                catch (ReplicationException re)
                                {
                                    repAction.giveMessage(resLoaderCommon.format("String_OK"),
                                        resLoaderCommon.format("UNABLE_DELETE_RS")
                                            + re.getActualException().getMessage(), b_utm);
                                    // A failed subentry delete is reported but only ends the
                                    // search; the agreement below is still deleted.
                                    break;
                                } // end of catch
                                break;
                            } // end of if
                        } // end of inner if

                    } // end of for start1
                } // end of if

                // delete the agreement

                try
                {
                    // The agreement goes after the consumer's subentry, and on failure its node
                    // stays. On success only this node is removed, without refreshList, so
                    // hashRCObjects keeps the agreement until the next refresh.
                    repAction.deleteAgreement(strRagFQAN);
                } // end of try
                catch (ReplicationException re)
                {
                    repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                        .format("UNABLE_DELETE_RA")
                        + re.getActualException().getMessage(), b_utm);
                    return;
                } // end of catch

                // remove the node
                b_utm.removeNode(tmpRAobject.getCurrentND().getName());

            } // end of else

            else
            {
                repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                    .format("CANNOT_DELETE_NODE"), b_utm);
                return;

            } // end of else

        } // end of if of deleteButton

        // --- MOVE button clicked
        else if (e.getElementName().equalsIgnoreCase("btnMove"))
        {

            int iSelectionSubtree[];
            iSelectionSubtree = b_utm.getSelectedRows("tblSubtrees");
            AbstractDescriptor[] aidDescriptors = b_utm.getSelectedElements("treTopology");

            if (aidDescriptors.length == 0)
            {
                repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                    .format("PLEASE_SELECT_NODE"), b_utm);
                return;
            } // end of if
            Object oSelectedUO = aidDescriptors[0].getUserObject();
            if (oSelectedUO.getClass().getName().equals(
                "com.ibm.ldap.admin.replication.common.ReplicaSubentry"))
            {

                ReplicaSubentry tempReplicaSubentry = (ReplicaSubentry) oSelectedUO;

                // Refreshing before counting makes the counts and the ReplicationContext given to
                // the panel match the directory. The drawn tree is left as it was.
                refreshList();

                b_utm.refreshElement("tblSubtrees");
                b_utm.setSelectedRows("tblSubtrees", iSelectionSubtree);

                // pass the selected object to the move panel
                boolAddMaster = false;
                Vector vecMasters = checkNoOfMasters();

                MoveServerPanel moveServerPanel = null;

                // vecMasters is non-null with at least two subentries, masters or not, and that
                // picks the multi-master move. With fewer, getSingleMasterAgreements supplies the
                // subentry list instead.
                if (vecMasters != null)
                {

                    String strOperation = "MOVESERVER_MULTIMASTER";
                    moveServerPanel = new MoveServerPanel(ldapCon, strCurrentSubtree);
                    moveServerPanel.setUserContext(b_uc);
                    moveServerPanel.setParentUTM(b_utm);
                    moveServerPanel.setApplicationParms(myHashtable);
                    moveServerPanel.setObject(oSelectedUO);
                    moveServerPanel.setNoOfSubentries(vecMasters);
                    moveServerPanel.setiNumofMasters(iNoOfMasters);
                    moveServerPanel.setOperation(strOperation);
                    moveServerPanel.setRCObject((ReplicationContext) hashRCObjects.get(strCurrentSubtree));
                    moveServerPanel.setReplicaSubentry(tempReplicaSubentry);
                    moveServerPanel.init();
                } // end of if
                else
                { // else branch for only one master

                    Vector vecExistingAgreements = getSingleMasterAgreements();
                    String strOperation = "MOVESERVER";
                    moveServerPanel = new MoveServerPanel(ldapCon, strCurrentSubtree);
                    moveServerPanel.setUserContext(b_uc);
                    moveServerPanel.setParentUTM(b_utm);
                    moveServerPanel.setApplicationParms(myHashtable);
                    moveServerPanel.setNoOfSubentries(vecExistingAgreements);
                    moveServerPanel.setiNumofMasters(iNoOfMasters);
                    moveServerPanel.setObject(oSelectedUO);
                    moveServerPanel.setOperation(strOperation);
                    moveServerPanel.setRCObject((ReplicationContext) hashRCObjects.get(strCurrentSubtree));
                    moveServerPanel.init();

                } // end of else

                if (moveServerPanel.getOKClicked())
                {
                    clearTree();

                    // --- refresh the LIST!
                    // calling refreshList
                    // Exceptions handled : Search
                    refreshList();

                    b_utm.refreshElement("tblSubtrees");
                    b_utm.setSelectedRows("tblSubtrees", iSelectionSubtree);

                    // call populateTree for the selected row
                    populateTree(strCurrentSubtree);

                } // end of if
            } // end of if

            else if (oSelectedUO.getClass().getName().equals(
                "com.ibm.ldap.admin.replication.common.ReplicationAgreement"))
            {

                String strRole = "";
                boolean boolVariable = false;

                refreshList();

                b_utm.refreshElement("tblSubtrees");
                b_utm.setSelectedRows("tblSubtrees", iSelectionSubtree);

                if (bPrintOnConsole)
                {
                    System.out.println("ReplicationAgreement");
                }
                Object oTempUO = ((ReplicationAgreement) oSelectedUO).getParentND()
                    .getUserObject();
                // The parent node sets the role given to the panel. A ReplicaSubentry parent gives
                // MASTER, with boolVariable true when its server id is this server's. Any other
                // parent gives FORWARDER and an empty parent.
                if (oTempUO.getClass().getName().equals(
                    "com.ibm.ldap.admin.replication.common.ReplicaSubentry"))
                {
                    // the supplier of the agreement is a master; note whether it is this server

                    ReplicaSubentry tmpsubentry = (ReplicaSubentry) oTempUO;
                    if (bPrintOnConsole)
                    {
                        System.out.println("Subentry information in Topoplogy bean:");
                    }
                    parent = tmpsubentry.getFQSN();
                    String strID_tmp = tmpsubentry.getReplicaServerId();
                    String strLocalID = "";

                    try
                    {
                        strLocalID = repAction.getServerID();
                    } // end of try
                    catch (ReplicationException re)
                    {
                        repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                            .format("UNABLE_GET_SERVERID")
                            + re.getActualException().getMessage(), b_utm);
                        return;
                    } // end of catch

                    if (strID_tmp.equals(strLocalID))
                    {
                        strRole = "MASTER";
                        boolVariable = true;
                    } // end of if
                    else
                    {
                        strRole = "MASTER";
                        boolVariable = false;

                    } // end of else
                }
                else
                {
                    strRole = "FORWARDER";
                    parent = "";
                } // end of else

                boolAddMaster = false;
                Vector vecSuppliers = checkNoOfMasters();

                MoveServerPanel moveServerPanel = null;

                // Unlike the subentry branch, this one also needs more than one master counted.
                if (vecSuppliers != null && iNoOfMasters > 1)
                {
                    String strOperation = "MOVESERVER_MULTIMASTER";
                    moveServerPanel = new MoveServerPanel(ldapCon,
                        strCurrentSubtree);
                    moveServerPanel.setUserContext(b_uc);
                    moveServerPanel.setParentUTM(b_utm);
                    moveServerPanel.setApplicationParms(myHashtable);
                    moveServerPanel.setObject(oSelectedUO);
                    moveServerPanel.setNoOfSubentries(vecSuppliers);
                    moveServerPanel.setParent(parent);
                    moveServerPanel.setiNumofMasters(iNoOfMasters);
                    moveServerPanel.setOperation(strOperation);
                    moveServerPanel.setRCObject((ReplicationContext) hashRCObjects.get(strCurrentSubtree));
                    moveServerPanel.setPromoteDetails(strRole, boolVariable);
                    moveServerPanel.init();
                } // end of if
                else
                { // else call addagreement with parent

                    Vector vecExistingAgreements = getSingleMasterAgreements();
                    String strOperation = "MOVESERVER";
                    moveServerPanel = new MoveServerPanel(ldapCon,
                        strCurrentSubtree);
                    moveServerPanel.setUserContext(b_uc);
                    moveServerPanel.setParentUTM(b_utm);
                    moveServerPanel.setApplicationParms(myHashtable);
                    moveServerPanel.setObject(oSelectedUO);
                    moveServerPanel.setOperation(strOperation);
                    moveServerPanel.setParent(parent);
                    moveServerPanel.setNoOfSubentries(vecExistingAgreements);
                    moveServerPanel.setiNumofMasters(iNoOfMasters);
                    moveServerPanel.setRCObject((ReplicationContext) hashRCObjects.get(strCurrentSubtree));
                    moveServerPanel.setPromoteDetails(strRole, boolVariable);
                    moveServerPanel.init();
                } // end of else
                if (moveServerPanel.getOKClicked())
                {
                    // Restart is offered only when the panel asks for it. The tree is redrawn
                    // below whether or not a restart took place.
                    if (moveServerPanel.isRestartRequired())
                    {
                        String strLdapURL = serverInfo.getHostName() + ":" + serverInfo.getPort();
                        boolean bResult = false;

                        String[] strArray =
                            { strLdapURL

                            };

                        String strShowMessage = resLoaderCommon.format("RESTART_MESSAGE", strArray);

                        if (repAction.getConfirmation(resLoaderCommon.format("STRING_YES"),
                            resLoaderCommon.format("STRING_NO"), strShowMessage, b_utm)) // if
                        {
                            bResult = restartCurrentServer(serverInfo.isSSLEnabled());

                            if (!bResult)
                            {
                                String msg = resLoaderCommon.format("UNABLE_TO_RESTART", strArray);
                                TaskMessage myMsg = new TaskMessage(b_utm, msg, 2);
                                myMsg.invoke();

                            } // end of if
                            else
                            {
                                // Creating an instance of LDAPConnect
                                try
                                {
                                    // Same rebuild as after adding a master. A failure is only
                                    // logged, and fields assigned before it keep their new values.
                                    destroyContext();
                                    ldapCon = new IDSLDAPConnect(idsUser, serverInfo);
                                    dirctx = ldapCon.getDirCtx();
                                    repAction = new ReplicationAction(dirctx);
                                    nParser = dirctx.getNameParser("");
                                } // end of try
                                catch (Exception ex)
                                {
                                    IDSTrace.logError("NamingException :" + ex);
                                } // end of catch

                            } // end of else
                        } // end of if
                    } // end of if

                    // --- REFRESH THE TREE ITEMS
                    clearTree();

                    // --- refresh the LIST!
                    // calling refreshList
                    // Exceptions handled : Search
                    refreshList();
                    b_utm.refreshElement("tblSubtrees");
                    b_utm.setSelectedRows("tblSubtrees", iSelectionSubtree);

                    // call populateTree for the selected row
                    populateTree(strCurrentSubtree);
                } // end of if
            } // end of else if
            else
            {
                repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
                    .format("CANNOT_MOVE_NODE"), b_utm);
                return;

            } // end of else

        } // end of else if

    } // end of actionPerformed

    /**
     * Check whether the Replication Control Extended operation is supported by checking the
     * supportedExtension of the server
     * 
     * @return true if supported, false otherwise
     */
    private boolean isReplicationControlExOpSupported()
    {
        // Reads supportedextension from the root DSE on every call. Any failure, or a missing
        // attribute, counts as not supported.
        Attributes attr = null;
        String attrIDs[] =
            new String[]

            { "supportedextension" };
        try
        {
            attr = dirctx.getAttributes("", attrIDs);
        } // end of try
        catch (Exception ue)
        {
            IDSTrace.logError("TopologyBean : Error in isReplicationControlExOpSupported");
            return false;
        } // end of catch

        Attribute attrSupportedExtension = attr.get("supportedextension");

        if ((attrSupportedExtension != null)
            && (attrSupportedExtension.contains(REPLICATION__ERROR_EXOP_OID)))
        {
            return true;
        } // end of if
        else
        {
            return false;
        } // end of else
    } // end of isReplicationControlExOpSupported

    /**
     * Check whether the Gateway is supported by checking the
     * Gateway control of the server
     * 
     * @return true if supported, false otherwise
     */
    public boolean isGatewaySupported()
    {
        // Reads supportedcontrol from the root DSE on every call. Any failure, or a missing
        // attribute, counts as not supported.
        Attributes attr = null;
        String attrIDs[] =
            new String[]

            { "supportedcontrol" };
        try
        {
            attr = dirctx.getAttributes("", attrIDs);
        } // end of try
        catch (Exception ue)
        {
            IDSTrace.logError("TopologyBean : Error in isGatewaySupported()");
            return false;
        } // end of catch

        Attribute attrSupportedExtension = attr.get("supportedcontrol");

        if ((attrSupportedExtension != null)
            && (attrSupportedExtension.contains(REPLICATION__GATEWAY_OID)))
        {
            return true;
        } // end of if
        else
        {
            return false;
        } // end of else
    } // end of isGatewaySupported
    
    /** 
     * Method to restart the current Directory server
     * @param bIsSSLEnabled : boolean flag that indicates whether connection is via SSL
     * @return true if the server was restarted, false otherwise
     */ 
    
	private boolean restartCurrentServer( boolean bIsSSLEnabled)
	{
		// Returns true only after polling sees the server report 0. Every failing path returns
		// false and leaves dirctx untouched, so callers rebuild their connection only on true.
		int rc=-1;
		IDSLDAPConnect intermediateCon = null;
		LdapContext intermediateCtx = null;
		boolean result = true;
		boolean bFirstTime = true;
		// stays non-zero until the status request reports that the server has started again
		int m_iSafeMode = 1;
		// The restart uses its own connection, kept apart from dirctx. The SSL environment is
		// taken from servers only when the current server uses SSL.
		intermediateCon = new IDSLDAPConnect(idsUser, serverInfo, true);
		if (bIsSSLEnabled)
        {
            intermediateCon.setSSLEnv(servers);
        } // end of if

		try
		{
			intermediateCtx = intermediateCon.getDirCtx();
		} // end of try
		catch (Exception e)
		{
			return false;
		} // end of catch

		if (intermediateCtx == null)
		{
			return false;
		} // end of if  
		
		try
		{
			// The first request must come back with RC 0. Any other RC is turned into an
			// exception, so the catch below logs the code with the response text and returns false
			// before polling starts.
			AdminResponse response = (AdminResponse)intermediateCtx.extendedOperation(new AdminRequest(2, false));
			if (response.getRC() != 0)
			{
				throw new Exception("RC = " + response.getRC() + ", " + response.getStrResp());      
			} // end of if
			else
			{
				// rc holds the last status seen. The request has just returned 0, so rc is always
				// 0 when polling starts. Any poll that reports 0 (started) ends the loop.
				rc = response.getRC();
			} // end of else
		} // end of try
		catch(Exception e)
		{
			IDSTrace.logError("Error: Extended request to admin daemon failed. " + e.getMessage());
			closeContext(intermediateCtx);
			return false;
		} // end of catch

		//check return codes until the server reports it has started
		while(m_iSafeMode != 0)
		{
			// There is no cap on the number of polls. The loop ends only on status 0, which
			// returns true, or on an exception from the sleep or the request, which returns false.
			try
			{

				AdminResponse status;

				// Waits iSleep milliseconds before every status request, including the first.
				Thread.sleep(iSleep); //Sleep for 1 second

				status = (AdminResponse)intermediateCtx.extendedOperation(new AdminRequest(3));

				// An unchanged status other than 0 only repeats the poll. Example: polls returning
				// 1, 1, 0 end the loop at the third poll.
				if ((status == null)||(status.getRC() == rc && rc != 0))
				{
					//Stay in while loop
					rc = status.getRC();
				} // end of if
				else 
				{
					// Status 1 updates rc only the first time it is seen. Later changes to 1 leave
					// rc as it was.
					if (status.getRC() == 1)
					{
						//Server is stopped, restart
						if (bFirstTime)
						{					
							m_iSafeMode = 1;
							bFirstTime = false;
							rc = status.getRC();
						} // end of if
					} // end of if
					else if (status.getRC() == 0)
					{
						//Server has started successfully
						m_iSafeMode = 0;
					} // end of if

					else if (status.getRC() != 0)
					{
						//Server still starting/stopping, in Safe-Mode, or configuration
						rc = status.getRC();
					} // end of if

				} // end of else
			} // end of try
			catch(Exception e)
			{
				IDSTrace.logError("MasterDetailsBean : Error in restartCurrentServer" + e.getMessage());
				result = false;
				break;
			} // end of catch
		} // end of while

		closeContext(intermediateCtx);
		return result;
	} // end of restartCurrentServer

	private void closeContext(LdapContext ctx)
	{
		try
		{
			ctx.close();
		} // end of try
		catch (Exception e)
		{
			IDSTrace.logError("TopologyBean : Error closing context " + e.getMessage());
		} // end of catch
	} // end of closeContext

	/**
     * Method to add the credential object on the slave and returns success of failure
     * @param strIP : String containing the IP address or name of the new Consumer
     * @return true if the credential object was created, false otherwise
     */ 
    private boolean createCredentialObject(String strIP, String strPortNum, String strPassWord, String strRAGFQAN)
    {
        // Returns false when the consumer login fails or on any exception; only a completed copy
        // returns true. nParser must already be set by initBean.
        ConsumerOperation conObj = null;
        Name resourceName = null;
        try
        {
        	resourceName = nParser.parse(strCurrentSubtree);
            conObj = new ConsumerOperation(strIP, strPortNum, strPassWord, resourceName);
            conObj.setUserContext(b_uc);
            // The consumer FQSN is the FQAN minus its first RDN. Example:
            // cn=ldap2:389,cn=ldap1:389,ibm-replicaGroup=default,o=sample gives
            // cn=ldap1:389,ibm-replicaGroup=default,o=sample. An FQAN without a comma yields the
            // whole string.
            String strConsumerFQSN = strRAGFQAN.substring(strRAGFQAN.indexOf(",")+1, strRAGFQAN.length());
            
            
            // Credentials are read from the supplier only after the consumer login succeeds.
            if(!conObj.loginConsumerServer())
                return false ;
            
            // get the credentials from the RAG entry from the supplier......
            Object attr = null;
            attr = repAction.getCredentialObject(strRAGFQAN);
            
            // pass it to the consumer for addition......
            conObj.setCredentialObject(attr);
            conObj.createCredentialObjectOnConsumer(strConsumerFQSN);
            
        }
        catch(Exception e)
        {
            IDSTrace.logError("TopologyBean : Error creating credential object");
            return false;
        }
        
        return true;
    }
    
	/**
	 * In this method add a new replica to the slave.
	 * @param  RagToBeReturned - the replication agreement object to be returned to the invoking
	 *         bean
	 * @param  treeParent - the parent in treenode
	 */
	private void launchReplicaDetails(ReplicationAgreement RagToBeReturned, String treeParent)
	{
		// The panel fills RagToBeReturned, and callers read getOKClicked and the agreement name
		// from it after init returns.
		ReplicaDetailsPanel replicaDetailsPanel = new ReplicaDetailsPanel(ldapCon,
			strCurrentSubtree, treeParent);
		
		replicaDetailsPanel.setUserContext(b_uc);
		replicaDetailsPanel.setParentUTM(b_utm);
		replicaDetailsPanel.setApplicationParms(myHashtable);
		
		replicaDetailsPanel.setRagToBeReturned(RagToBeReturned);
		replicaDetailsPanel.setOperation("ADDREPLICA");
		replicaDetailsPanel.init();

	} // end of launchReplicaDetails

	/**
	 * in the passed subtree , search and retrieve a vector of all the subtrees
	 * @param strSuffix 
	 */

	private void getSubtree(String strSuffix)
	{
		// call search method
		// Exceptions handled : Search
		Vector vecTmpSubtree = repAction.customSearch(strSuffix,
			"(objectclass=ibm-replicationContext)", "sub", true);
		// spot the objects in the vector and enter them into the subtrees
		// vector

		Enumeration enumReplicationContext = vecTmpSubtree.elements();
		// Results are appended to vecSubtree. refreshList clears it before the first suffix, so
		// contexts from all suffixes collect in one list in search order.
		while (enumReplicationContext.hasMoreElements()) // while no.2
		{
			String strIterReplicaContext = (String) enumReplicationContext.nextElement();
			vecSubtree.addElement(strIterReplicaContext);

		} // end of while2

	} // end of getSubtree

	/**
	 * called from refreshList for each subtree. used to
	 * populate the ReplicationContext objects
	 * 
	 * @param strTmpSubtree
	 */

	private void formRCObject(String strTmpSubtree)
	{

		// Builds the ReplicationContext for one subtree and stores it in hashRCObjects under the
		// same DN string. The search asks only for the group whose RDN is
		// ibm-replicaGroup=default, one level below the subtree.
		String strOperatingSubtree;
		strOperatingSubtree = strTmpSubtree;

		// formRCObject
		ReplicationContext replicationContextObject = new ReplicationContext();
		try
		{
			replicationContextObject.setSubtree(new CompositeName(strOperatingSubtree));
		} // end of try
		catch (Exception e)
		{
			// A subtree that CompositeName cannot parse leaves refreshList as an
			// IllegalUserDataException. hashRCObjects then holds only the subtrees handled before
			// it.
			throw new IllegalUserDataException(e.toString());
		} // end of catch

		// --- Search for ReplicationGroups
		Vector vecAllGroups = new Vector();
		// get the returned vector with entries in the format of FQDN (Full qualified
		// distinguished name
		// -- Exceptions handled : Search
		Vector vecGroup = repAction.customSearch(strOperatingSubtree,
			"(&(objectclass=ibm-replicaGroup)(ibm-replicaGroup=default))", "one", false);

		// No search error at this step, FQDN are available in the vector
		Enumeration enumGroup = vecGroup.elements();
		while (enumGroup.hasMoreElements()) // while no.2
		{
			String strIterGroup = (String) enumGroup.nextElement();
			if (bPrintOnConsole)
			{
				System.out.println("The Group name is : " + strIterGroup);
			}
			// --------------------------------------------------
			// call formRGObject
			vecAllGroups.addElement(formRGObject(strIterGroup, strOperatingSubtree));
		} // end of while2

		// setting the groups vector in the RC object
		replicationContextObject.setReplicaGroups(vecAllGroups);

		// and finally loading the new RC object in the Hashtable
		hashRCObjects.put(strOperatingSubtree, replicationContextObject);

	} // end of formRCObject

	/**
	 * formRGobject - gets as parameter the strings from the groupvector & returns a replicagroup
	 * object
	 * 
	 * @param strGroupName
	 */

	private ReplicaGroup formRGObject(String strGroupName, String strSubtree)
	{

		// the input of this method is a string viz. groupname
		// and the output a replicationGroup object

		// creating an object of type replicationgroup
		ReplicaGroup replicationGroupObject = new ReplicaGroup();

		// set the name
		replicationGroupObject.setGroupName(strGroupName);
		// setting the FQGN
		replicationGroupObject.setFQGN(strGroupName + "," + strSubtree);

		// search for replication subentries under each of these groups

		// create a vector object to hold this info
		Vector vecAllSubentries = new Vector();
		// get the returned vector with entries in the format of FQDN (Full
		// qualified distinguished name
		// -- Exceptions handled : Search
		Vector vecSubentries = repAction.customSearch(strGroupName + "," + strSubtree,
			"(objectclass=ibm-replicaSubentry)", "one", false);
		// No search error at this step, FQDN are available in the vector
		Enumeration enumSubentry = vecSubentries.elements();
		// Subentries are collected one level under the group. Each costs two base searches and one
		// one-level search in formRSObject.
		while (enumSubentry.hasMoreElements())
		{ // while no.2
			String strIterSubentry = (String) enumSubentry.nextElement();

			// ------------------------------------------------
			// calling the form subentry object function / method
			vecAllSubentries.addElement(formRSObject(strIterSubentry, strGroupName, strSubtree));

		} // end of while2

		// set the subentry vector in the group
		replicationGroupObject.setReplicaSubentries(vecAllSubentries);
		// return the populated group object
		return replicationGroupObject;

	} // end of formRGObject

	/**
	 * formRSObject - pass the parameter of the strSubentryName(FQDN) & return a ReplicaSubentry
	 * object
	 * 
	 * @param strSubentryName
	 */

	private ReplicaSubentry formRSObject(String strSubentryName, String strGroupName,
		String strSubtree)
	{

		// creating an object of type ReplicaSubentry
		ReplicaSubentry replicaSubentryObject = new ReplicaSubentry();

		// set the name of the object
		replicaSubentryObject.setSubentryName(strSubentryName);
		// set the FQSN of the object
		replicaSubentryObject.setFQSN(strSubentryName + "," + strGroupName + "," + strSubtree);

		// create a vector object to hold all agreements under this subentry
		Vector vecAllAgreements = new Vector();

		// A subentry's FQSN joins its RDN, the group RDN and the subtree, e.g.
		// cn=ldap1:389,ibm-replicaGroup=default,o=sample.
		Vector vecAgreements = null;
		// now doing a specific search
		// to get the flag "ibm-replicationServerIsMaster" and the id
		// "ibm-replicaServerId"
		vecAgreements = repAction.specificSearch(strSubentryName + "," + strGroupName + ","
			+ strSubtree, "(objectclass=ibm-replicaSubentry)", "base",
			"ibm-replicationServerIsMaster");
		// Only the first value is used. A value other than TRUE or FALSE, in any case, leaves the
		// master flag as ReplicaSubentry starts it.
		String str = (String) vecAgreements.elementAt(0);
		if (str.equalsIgnoreCase("TRUE"))
		{
			replicaSubentryObject.setbMaster(true);
		} // end of if
		else if (str.equalsIgnoreCase("FALSE"))
		{
			replicaSubentryObject.setbMaster(false);
		}// end of else if

		// retrieving the ibm - replica server id
		vecAgreements = repAction.specificSearch(strSubentryName + "," + strGroupName + ","
			+ strSubtree, "(objectclass=ibm-replicaSubentry)", "base", "ibm-replicaServerId");
		// getMatchingSubentry and the gateway check compare against this first value of
		// ibm-replicaServerId.
		replicaSubentryObject.setReplicaServerId((String) vecAgreements.elementAt(0));
		
		// search for agreements under the subentries
		// get the returned vector with entries in the format of FQDN
		// for each of the agreements
		// -- Exceptions handled : Search
		vecAgreements = repAction.customSearch(
			strSubentryName + "," + strGroupName + "," + strSubtree,
			"(objectclass=ibm-replicationAgreement)", "one", false);
		// No search error at this step, FQDN are available in the vector
		Enumeration enumAgreements = vecAgreements.elements();
		while (enumAgreements.hasMoreElements())
		{ // while no.2
			String strIterAgreement = (String) enumAgreements.nextElement();
			if (bPrintOnConsole)
			{
				System.out.println("The agreement name is : " + strIterAgreement);
			}
			// --------------------------------------------------
			vecAllAgreements.addElement(formRAObject(strIterAgreement, strSubentryName,
				strGroupName, strSubtree));

		} // end of while2
		replicaSubentryObject.setReplicationAgreements(vecAllAgreements);

		// return the replication subentry object
		return replicaSubentryObject;

	} // end of formRSObject( )

	/**
	 * formRAObject - pass the parameter of the agreementName
	 * 
	 * @param strAgreementName
	 */

	private ReplicationAgreement formRAObject(String strAgreementName, String strSubentryName,
		String strGroupName, String strSubtree)
	{

		// creating an object of type ReplicationAgreement
		Vector vecAgreements = null;
		// Each agreement costs two base searches and uses the first value of each.
		ReplicationAgreement replicationAgreementObject = new ReplicationAgreement();

		// -----------------------------------------------------------------------------
		// set the agreement name and the FQAN
		// use the string passed

		replicationAgreementObject.setAgreementName(strAgreementName);
		// Example FQAN: cn=ldap2:389,cn=ldap1:389,ibm-replicaGroup=default,o=sample.
		replicationAgreementObject.setFQAN(strAgreementName + "," + strSubentryName + ","
			+ strGroupName + "," + strSubtree);

		// search for the ReplicaURL and ConsumerID specific search required
		vecAgreements = repAction.specificSearch(strAgreementName + "," + strSubentryName + ","
			+ strGroupName + "," + strSubtree, "(objectclass=ibm-replicationAgreement)", "base",
			"ibm-replicaConsumerId");
		replicationAgreementObject.setReplicaConsumerId((String) vecAgreements.elementAt(0));
		// --- and the ReplicaURL
		vecAgreements = repAction.specificSearch(strAgreementName + "," + strSubentryName + ","
			+ strGroupName + "," + strSubtree, "(objectclass=ibm-replicationAgreement)", "base",
			"ibm-replicaURL");
		replicationAgreementObject.setReplicaURL((String) vecAgreements.elementAt(0));
		return replicationAgreementObject;

	} // end of formRAObject( )

	/**
	 * populateTree : shows the replication topology of the given subtree in the tree
	 * 
	 * @param strIterSubtree
	 */
	private void populateTree(String strIterSubtree)
	{
		// strCurrentSubtree is set first because the gateway checks and the counting methods read
		// it. Done flags set while drawing stay on the ReplicaSubentry objects in hashRCObjects.
		// Drawing the same subtree twice therefore needs refreshList in between to build fresh
		// objects, which is why callers run clearTree, refreshList, populateTree in that order.
		strCurrentSubtree = strIterSubtree;

		// get the RC object corresponding to this subtree from the hashtable
		ReplicationContext tempRCObject = (ReplicationContext) hashRCObjects.get(strIterSubtree);

		// The subtree must be a key of hashRCObjects, that is, it was found by the latest
		// refreshList.
		Vector vecGroups = tempRCObject.getReplicaGroups();

		if (bPrintOnConsole && LEVEL == 2)
		{
			System.out.println("PopulateTree: groups are : " + vecGroups);
		}

		// call display group
		// checking for the display group
		if (!(vecGroups.isEmpty())) // if 4.1
		{
			displayGroups(vecGroups);
		} // end of if4.1

		else
		{
			// display the root node
			NodeDescriptor nodeDescRoot = new NodeDescriptor("replication_topology", resLoaderCommon
				.format("REPLICATION_TOPOLOGY"));
			// The root carries the string IMPLICITGROUP, which matches no branch of btnAddReplica,
			// btnDelete or btnMove. Those actions on it only show their refusal message.
			nodeDescRoot.setUserObject("IMPLICITGROUP");
			nodeDescRoot.setExpandRequested(true);
			nodeDescRoot.setImageSrc(TreeTopGIF);
			nodeDescRoot.setImageSrcOpened(TreeTopGIF);
			b_utm.addNode("treTopology", null, null, nodeDescRoot);

			// The local node's name is the root name followed directly by host:port, the same form
			// displaySubentries gives a master node.
			NodeDescriptor nodeDescLocal = new NodeDescriptor("replication_topology"
				+ serverInfo.getHostName() + ":" + serverInfo.getPort(), serverInfo.getHostName()
				+ ":" + serverInfo.getPort());
			nodeDescLocal.setUserObject("IMPLICITMASTER"); 
			// the user object is a string and not a ReplicaSubentry, so that adding a
			// replica under this node first creates the group and subentry
			nodeDescLocal.setImageSrc(MasterGIF);
			b_utm.addNode("treTopology", "replication_topology", null, nodeDescLocal);
			b_utm.setHintText("replication_topology" + serverInfo.getHostName() + ":"
				+ serverInfo.getPort(), resLoaderCommon.format("MASTER_SERVER"));

		} // end of else

	} // end of populateTree

	/**
	 * displayGroups - adds a root node for each replica group and displays its subentries
	 * 
	 * @param vecGroups
	 */

	private void displayGroups(Vector vecGroups)
	{

		// simply pick up the objects from the vector and make the
		// <b/>nodes<b/>

		for (int itmp = 0; itmp < vecGroups.size(); itmp++) // start1
		{ // for no.1

			// Every group root uses the same name, replication_topology, which is the name
			// clearTree removes.
			ReplicaGroup temRG = (ReplicaGroup) vecGroups.elementAt(itmp);

			// display the root node
			NodeDescriptor nodeDescRoot = new NodeDescriptor("replication_topology", resLoaderCommon
				.format("REPLICATION_TOPOLOGY"));
			nodeDescRoot.setImageSrc(TreeTopGIF);
			nodeDescRoot.setImageSrcOpened(TreeTopGIF);

			temRG.setTreeDisplay(resLoaderCommon.format("REPLICATION_TOPOLOGY"));
			temRG.setCurrentND(nodeDescRoot);
			nodeDescRoot.setUserObject(temRG);
			nodeDescRoot.setExpandRequested(true);

			nodeDescRoot.setImageSrc(TreeTopGIF);
			//----------------------------------------------
			b_utm.addNode("treTopology", null, null, nodeDescRoot);
			//-----------------------------------------------

			// proceed further with display Subentries and send along 'the node'
			// with the logical name
			Vector vecSubentries = temRG.getReplicaSubentries();

			if (bPrintOnConsole && LEVEL == 2)
			{
				System.out.println("InDisplaygroups. The Subentry vector is :  " + vecSubentries);
			}

			if (!(vecSubentries.isEmpty()))
			{ // if no. 3
				// call the display subentries
				displaySubentries(vecSubentries, nodeDescRoot);

			} // end of if no.3

		} // end of for no.1

	} // end of displayGroups

	/**
	 * displaySubentries - adds the master subentries under the group node
	 * 
	 * @param nodeDescRG
	 */
	private void displaySubentries(Vector vecSubentries, NodeDescriptor nodeDescRG)
	{

		// pick up each of the subentries one after the other
		// check the boolMaster
		// if true then add the element as master to the tree
		// spot the agreements and returns logical names
		// also add those
		// otherwise jump to the next

		for (int itmp = 0; itmp < vecSubentries.size(); itmp++) // for no. 1
		{ // start of for no. 1

			ReplicaSubentry tmpRSubentry = (ReplicaSubentry) vecSubentries.elementAt(itmp);
			// Only masters not already placed go at the top level. Non-master subentries appear
			// only beneath the agreement that targets them, when displayAgreements finds them as
			// forwarders.
			if ((tmpRSubentry.isbMaster()) && (tmpRSubentry.getDone() != true)) // if no. 2
			{ // start of if no. 2

				// using the subentry parameter & fqdn
				// display the element & send it to ToBeAdded
				String strNodeID = tmpRSubentry.getSubentryName();
				String strLL = strNodeID.substring(strNodeID.indexOf("=") + 1);

				if (bPrintOnConsole && LEVEL == 2)
				{
					System.out.println("The subentry is a Master");
					System.out.println("The subentry name is : " + strLL);
				}

				// create a node descriptor object and in it instantiate the new string
				// thru the subentry name
				// and add the node to the name of the group thru the group name itself ie. the
				// display
				tmpRSubentry.setParentND(nodeDescRG);
				// A top-level node name is the group node name followed directly by the text after
				// the first '=' of the subentry name. Example: replication_topology and
				// cn=ldap1:389 give replication_topologyldap1:389.
				NodeDescriptor nodeDescMaster = new NodeDescriptor(nodeDescRG.getName() + strLL,
					strLL);
				// new node which has to be added as a child
				tmpRSubentry.setTreeDisplay(strLL);
				tmpRSubentry.setCurrentND(nodeDescMaster);
				nodeDescMaster.setUserObject(tmpRSubentry);

				//--- Here instead of always adding it as a master we need to check if any of the ocs added is gateway

				if(ischkGatewayAuxOC(strCurrentSubtree , tmpRSubentry.getReplicaServerId()))
				{
					nodeDescMaster.setImageSrc(GatewayGIF);
					nodeDescMaster.setImageSrcOpened(GatewayGIF);
					b_utm.addNode("treTopology", nodeDescRG.getName(), null, nodeDescMaster);
					b_utm.setHintText(nodeDescRG.getName() + strLL, resLoaderCommon.format("GATEWAY_SERVER"));
				}
				else
				{
					nodeDescMaster.setImageSrc(MasterGIF);
					nodeDescMaster.setImageSrcOpened(MasterGIF);
					b_utm.addNode("treTopology", nodeDescRG.getName(), null, nodeDescMaster);
					b_utm.setHintText(nodeDescMaster.getName(), resLoaderCommon.format("MASTER_SERVER"));
				} // end of else

				// add the consumers of this master
				buildTree(nodeDescMaster, tmpRSubentry, vecSubentries, strCurrentSubtree);

			} // end of if no.2

		} // end of for no. 1

	} // end of displaySubentries

	/**
	 * <br>
	 * buildTree - marks the subentry as done and adds the nodes of its agreements under the
	 * supplier node
	 * 
	 * @param parentND
	 */
	private void buildTree(NodeDescriptor parentND, ReplicaSubentry repSubentry, Vector vecSubentries, String strCurrentSubtree)
	{

		// The subentry is marked done before its agreements are walked. getMatchingSubentry skips
		// done subentries, so a chain of forwarders that leads back to one already shown stops
		// instead of recursing without end.
		repSubentry.setDone(true);

		// get the replication subentry Agreement vector out of the subentry object
		Vector vecAgreements = repSubentry.getReplicationAgreements();
		// pick up each of the agreements one after the other
		// spot the consumer names & ID and add to the nodes of the suppliers
		if (!(vecAgreements.isEmpty()))
		{ // if no. 1

			// strCurrentSubtree here is the parameter, passed down unchanged from the field.
			displayAgreements(vecAgreements, parentND, vecSubentries, strCurrentSubtree);

		} // end of if no.1

	} // end of buildTree

	/**
	 * displayAgreements
	 * 
	 * @param vecAgreements
	 */
	private void displayAgreements(Vector vecAgreements, NodeDescriptor parentND, Vector vecSubentries, String strCurrentSubtree)
	{

		// Classifies each agreement of one supplier and adds it under parentND. A node name is
		// parentND's name followed directly by the display name, with no separator. Example:
		// parent replication_topologyldap1:389 and agreement cn=ldap2:389 give
		// replication_topologyldap1:389ldap2:389.
		Vector vecTobeConsumers = null;
		vecTobeConsumers = new Vector();

		// collect the names of the master subentries
		for (int itmp = 0; itmp < vecSubentries.size(); itmp++) // for no. 1
		{ // start of for no. 1

			// Collects the part after the first '=' of every master subentry name, e.g.
			// cn=ldap1:389 gives ldap1:389. This lets it be compared with an agreement's display
			// name below.
			ReplicaSubentry tmp = (ReplicaSubentry) vecSubentries.elementAt(itmp);
			String temp = tmp.getSubentryName();
			if (tmp.isbMaster())
				vecTobeConsumers.addElement(temp.substring(temp.indexOf("=") + 1));

		} // end of for no.1

		// pick up each of the consumers one after the other
		for (int itmp = 0; itmp < vecAgreements.size(); itmp++) // for no. 1
		{ // start of for no. 1

			//pick_up_consumerID
			ReplicationAgreement tmpRAgreement = (ReplicationAgreement) vecAgreements
				.elementAt(itmp);

			// compute the tree display
			String sDisplay = tmpRAgreement.getAgreementName().substring(
				tmpRAgreement.getAgreementName().indexOf("=") + 1);

			// check whether the consumer id is unknown
			String strLL = tmpRAgreement.getReplicaConsumerId() ;
			// A consumer id of unknown, in any case, makes the agreement a plain replica leaf. It
			// is never matched against the subentries and gets no children.
			if (strLL.equalsIgnoreCase("unknown"))
			{
				// unknown consumer: simply add it as a replica

				tmpRAgreement.setParentND(parentND); // parent
				NodeDescriptor ndReplica = new NodeDescriptor(parentND.getName() + sDisplay,
					sDisplay);
				tmpRAgreement.setTreeDisplay(sDisplay);
				tmpRAgreement.setCurrentND(ndReplica);
				ndReplica.setUserObject(tmpRAgreement);

				ndReplica.setImageSrc(ReplicaGIF);
				b_utm.addNode("treTopology", parentND.getName(), null, ndReplica);

				b_utm.setHintText(parentND.getName() + sDisplay, resLoaderCommon.format("REPLICA_SERVER"));
				continue;

			} // end of if

			// searching for the supplier in the subentries vector
			ReplicaSubentry tobeSupplier = getMatchingSubentry(strLL, vecSubentries);

			// A consumer id that matches a non-master subentry not yet shown makes the consumer a
			// forwarder. Its node gets the forwarder image, and that subentry's own agreements are
			// added beneath it through buildTree.
			if (tobeSupplier != null)
			{
				// a forwarding server has been found
				tmpRAgreement.setParentND(parentND); // parent
				NodeDescriptor ndFWD = new NodeDescriptor(parentND.getName() + sDisplay, sDisplay);
				tmpRAgreement.setTreeDisplay(sDisplay);
				tmpRAgreement.setCurrentND(ndFWD);
				ndFWD.setUserObject(tmpRAgreement);

				ndFWD.setImageSrc(ForwarderGIF);
				ndFWD.setImageSrcOpened(ForwarderGIF);
				b_utm.addNode("treTopology", parentND.getName(), null, ndFWD);

				b_utm.setHintText(parentND.getName() + sDisplay, resLoaderCommon.format("FORWARDING_SERVER"));

				buildTree(ndFWD, tobeSupplier, vecSubentries, strCurrentSubtree);
			}
			else
			{
				
				// the element is a slave
				tmpRAgreement.setParentND(parentND); // parent
				NodeDescriptor ndIWD = new NodeDescriptor(parentND.getName() + sDisplay, sDisplay);
				tmpRAgreement.setTreeDisplay(sDisplay);
				tmpRAgreement.setCurrentND(ndIWD);
				ndIWD.setUserObject(tmpRAgreement);
		
			
				// A consumer whose display name equals a master subentry name is shown as a master
				// or gateway leaf, without descending into it. Its own agreements appear under its
				// top-level node from displaySubentries, so master-to-master agreements never nest
				// inside each other.
				if(vecTobeConsumers.contains(sDisplay))
				{
					//-Gateway-//
					if(ischkGatewayAuxOC(strCurrentSubtree , strLL))
					{
						ndIWD.setImageSrc(GatewayGIF);
						ndIWD.setImageSrcOpened(GatewayGIF);
						b_utm.addNode("treTopology", parentND.getName(), null, ndIWD);

						b_utm.setHintText(parentND.getName() + sDisplay, resLoaderCommon.format("GATEWAY_SERVER"));
					}
					else
					{
					    	ndIWD.setImageSrc(MasterGIF);
    						ndIWD.setImageSrcOpened(MasterGIF);
	    					b_utm.addNode("treTopology", parentND.getName(), null, ndIWD);

		    				b_utm.setHintText(parentND.getName() + sDisplay, resLoaderCommon.format("MASTER_SERVER"));
					}
				}
                else
				{
					//-Replicas-//
					ndIWD.setImageSrc(ReplicaGIF);
					b_utm.addNode("treTopology", parentND.getName(), null, ndIWD);

					b_utm.setHintText(parentND.getName() + sDisplay, resLoaderCommon.format("REPLICA_SERVER"));
				}
			}

		} // end of for no. 1

	} // end of displayAgreements( )

	/**
	 * getMatchingSubentry - returns the not yet displayed non-master subentry with the given
	 * server id, or null
	 * 
	 * @param strConsumerID
	 */
	private ReplicaSubentry getMatchingSubentry(String strConsumerID, Vector vecSubentries)
	{

		// Returns the first subentry that is not done, not a master, and has a server id equal to
		// strConsumerID ignoring case; otherwise null.
		ReplicaSubentry tmpRSubentry = null;
		String strCID;

		for (int itmp = 0; itmp < vecSubentries.size(); itmp++) // for no.1
		{ // start 1

			tmpRSubentry = (ReplicaSubentry) vecSubentries.elementAt(itmp);

			// NOW SPOT THE SUBENTRIES WHICH HAVEN'T BEEN OPERATED UPON
			if (tmpRSubentry.getDone() != true)
			{ // if no.2

				if (!(tmpRSubentry.isbMaster()))
				{ // if no.3

					strCID = tmpRSubentry.getReplicaServerId();

					if (strCID.equalsIgnoreCase(strConsumerID)) // if 4.1
					{ // if 4.1
						return tmpRSubentry;
					} // end of if 4.1

				} // end of if no.3

			} // end of if no.2

		} // end of for no.1

		return null;

	} // end of getMatchingSubentry

	/**
	 * clearTree
	 */
	private void clearTree()
	{
		// Every root drawn by populateTree is named replication_topology, so removing that name
		// clears the whole topology tree.
		b_utm.removeNode("replication_topology");
	}

	/*
	 * This method displays the error message on the console based on the return code. The
	 * extendedResponse object passed holds the return code.
	 */
	private void analyzeResponse(SubtreeQuiesceResponse qResponse)
	{
		// RC 0 is silent, and 50 and 257 have their own messages. Any other code is formatted in
		// the bean's locale and followed by the server's error text when that text is not empty.
		String strRC = null;
		if (qResponse.getRC() == 0 /* success */)
			return;

		if (qResponse.getRC() == 50) // insufficient access
		{
			repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
				.format("LDAP_INSUFFICIENT_ACCESS"), b_utm);
		} // end of if

		else if ((qResponse.getRC() == 257)) // quiesce bad state
		{
			repAction.giveMessage(resLoaderCommon.format("String_OK"), resLoaderCommon
				.format("LDAP_REPL_QUIESCE_BAD_STATE"), b_utm);
		} // end of if

		else
		{
			// Example: with an English locale, a code of 1234 shows as 1,234.
			NumberFormat nf = NumberFormat.getInstance(locale);

			String[] strParam =
				{ nf.format(qResponse.getRC())

				};
			strRC = resLoaderCommon.format("LDAP_OTHERS_ONLYCODE", strParam);
			if ((qResponse.getErrorMessage() != null)
				&& (!(qResponse.getErrorMessage().equalsIgnoreCase(""))))
			{
				String[] strParamError =
					{ qResponse.getErrorMessage() };
				String strMessageString = resLoaderCommon
					.format("LDAP_OTHERS_ERROR", strParamError);
				repAction.giveMessage(resLoaderCommon.format("String_OK"), strRC + " "
					+ strMessageString, b_utm);
			} // end of if

			else
			{
				repAction.giveMessage(resLoaderCommon.format("String_OK"), strRC, b_utm);
			} // end of else
		} // end of else
	} // end of analyzeResponse

	/**
	 * Method Name: checkNoOfMasters() Description : returns the subentries of the default group
	 * of the current subtree (their FQSNs, or the subentry objects while a master is being
	 * added) and counts the masters in iNoOfMasters. Returns null if there is no group or too
	 * few subentries.
	 * 
	 * Used when the add master, add replica, delete and move server buttons are pressed.
	 */
	private Vector checkNoOfMasters()
	{
		// getting the vector of replication groups
		int iExpValue = 1;
		// Reads only the first replica group of strCurrentSubtree and returns an entry for every
		// subentry, master or not. Entries are FQSN strings, or the ReplicaSubentry objects
		// themselves while boolAddMaster is true. Callers set boolAddMaster just before calling,
		// since it changes both the element type and the minimum size.
		Vector vecSupDn = new Vector();
		Vector vecGroup = ((ReplicationContext) hashRCObjects.get(strCurrentSubtree))
			.getReplicaGroups();

		Vector vecSubentry;
		// The count is reset before any early return, so a null result always leaves iNoOfMasters
		// at 0.
		iNoOfMasters = 0;
		int iCount = 0;

		if (vecGroup.isEmpty())
		{
			return null;
		} // end of if

		else
		{ // if+else if no.1

			// get the subentries in the group

			vecSubentry = ((ReplicaGroup) vecGroup.elementAt(0)).getReplicaSubentries();
			// while adding a master a single subentry is enough
			if (boolAddMaster == true)
			{
				iExpValue = 0;
			}

			// More than iExpValue subentries are needed: at least two normally, at least one while
			// adding a master. Example: cn=a (master), cn=b (master) and cn=c (not master) give
			// three entries and iNoOfMasters 2. A group holding only cn=a gives null unless
			// boolAddMaster is true.
			if (vecSubentry.size() > iExpValue)
			{
				for (int itemp = 0; itemp < vecSubentry.size(); itemp++)
				{
					ReplicaSubentry tmpRSubentry = (ReplicaSubentry) vecSubentry.elementAt(itemp);
					String s_tempFQSN = tmpRSubentry.getFQSN();;
					  if (tmpRSubentry.isbMaster())
					  { // if for master
						  iCount++;
						  iNoOfMasters=iCount;
					  }// end of if for master
					  // Non-masters are returned as well; only the count is limited to masters.
					  if (!boolAddMaster)
						  vecSupDn.addElement(s_tempFQSN);
					  else
						  vecSupDn.addElement(tmpRSubentry);
				}
				return vecSupDn;
			} // end of if
			else
				return null;
		} // end of if else
	} // end of checkNoOfMasters

	private Vector checkNoOfGateways()
	{
		// getting the vector of replication groups
		int iExpValue = 1;
		// Same first-group rule and size threshold as checkNoOfMasters, but only masters that pass
		// ischkGatewayAuxOC are counted and returned. A group over the threshold with no gateway
		// gives an empty vector and iNoOfGateways 0, not null.
		Vector vecSupDn = new Vector();
		Vector vecGroup = ((ReplicationContext) hashRCObjects.get(strCurrentSubtree))
			.getReplicaGroups();

		Vector vecSubentry;
		iNoOfGateways = 0;
		int iCount = 0;

		if (vecGroup.isEmpty())
		{
			return null;
		} // end of if

		else
		{ // if+else if no.1

			// get the subentries in the group

			vecSubentry = ((ReplicaGroup) vecGroup.elementAt(0)).getReplicaSubentries();
			// while adding a master a single subentry is enough
			if (boolAddMaster == true)
			{
				iExpValue = 0;
			}

			if (vecSubentry.size() > iExpValue)
			{
				for (int itemp = 0; itemp < vecSubentry.size(); itemp++)
				{
					ReplicaSubentry tmpRSubentry = (ReplicaSubentry) vecSubentry.elementAt(itemp);
					String s_tempFQSN = tmpRSubentry.getFQSN();;
					  // A gateway must also be flagged master. Each master costs one subtree
					  // search.
					  if (tmpRSubentry.isbMaster() && ischkGatewayAuxOC(strCurrentSubtree,tmpRSubentry.getReplicaServerId()))
					  { // if for gateway
						  iCount++;
						  iNoOfGateways=iCount;
						  if (!boolAddMaster)
							  vecSupDn.addElement(s_tempFQSN);
						  else
							  vecSupDn.addElement(tmpRSubentry);
					  }// end of if for gateway
				}
				return vecSupDn;
			} // end of if
			else
				return null;
		} // end of if else
	} // end of checkNoOfGateways
    
	/**
	 * Method Name : getSingleMasterAgreements(); Description : gets the masters in case where there
	 * is only one master.
	 */

	private Vector getSingleMasterAgreements()
	{
		// Returns the FQSN of every subentry in the first group of strCurrentSubtree, masters or
		// not. No group gives null; a group without subentries gives an empty vector.
		Vector vecSupDn = new Vector() ; // gets the master DN from this group for proceeding
		// getting the vector of replication groups
		Vector vecGroup = ((ReplicationContext) hashRCObjects.get(strCurrentSubtree))
			.getReplicaGroups();
		if (vecGroup.isEmpty())
		{
			return null;
		} // end of if

		else
		{ // if+else if no.1

			// get the subentries in the group
			Vector vecSubentries = ((ReplicaGroup) vecGroup.elementAt(0)).getReplicaSubentries();
			if (vecSubentries.size() >= 1)
			{
				for (int itemp = 0; itemp < vecSubentries.size(); itemp++)
				{
					ReplicaSubentry tmpRSubentry = (ReplicaSubentry) vecSubentries.elementAt(itemp);
					String s_tempFQSN = tmpRSubentry.getFQSN();
					vecSupDn.addElement(s_tempFQSN);
				} //
				return vecSupDn;
			} // end of if loop
		} // end of else if
		return vecSupDn ;
	} // end of get SingleMasterAgreements

	/*
	* method for Multi-Master scenario
	*/
	private void launchReplicaDetailsForMultiMaster(ReplicationAgreement RagToBeReturned,
		String treeParent, Vector Suppliers,Vector Gateways)
	{

		// Same as launchReplicaDetails, but in ADDREPLICA_MULTIMASTER mode and with the lists from
		// checkNoOfMasters and checkNoOfGateways.
		if (bPrintOnConsole)
		{
			System.out.println("***************************");
			System.out.println("The parent in LRM is " + treeParent);
			System.out.println("***************************");

		}
		ReplicaDetailsPanel replicaDetailsPanel = new ReplicaDetailsPanel(ldapCon,
			strCurrentSubtree, treeParent);

		replicaDetailsPanel.setUserContext(b_uc);
		replicaDetailsPanel.setParentUTM(b_utm);
		replicaDetailsPanel.setApplicationParms(myHashtable);

		replicaDetailsPanel.setRagToBeReturned(RagToBeReturned);

		replicaDetailsPanel.setOperation("ADDREPLICA_MULTIMASTER");

		replicaDetailsPanel.setNoOfSubentries(Suppliers);
		
		replicaDetailsPanel.setNoOfGateways(Gateways) ;

		replicaDetailsPanel.init();

	} // end of launchReplicaDetailsForMultiMaster

	/**
	 * Method Name : ischkGatewayAuxOC(String strCurrentSubtree , String strSuppliername)
	 * Description : check whether the server with the given id is a gateway server.
	 * 
	 * @param strCurrentSubtree , strSuppliername
	 */

	public boolean ischkGatewayAuxOC(String strCurrentSubtree , String strSuppliername)
	{
		// Subtree search below the strCurrentSubtree parameter, which hides the field, for an
		// ibm-replicaGateway entry with the given server id. One match is enough.
		Vector vecSearch = repAction.customSearch(strCurrentSubtree, "(&(objectclass=ibm-replicaGateway)(ibm-replicaServerid="+ strSuppliername+"))", "sub", false);
		if(vecSearch.isEmpty())
			return false;
		else
		    return true;
	}
} // end of TopologyBean
