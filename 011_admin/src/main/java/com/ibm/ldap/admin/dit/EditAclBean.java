/*
 * Edits the access control of one directory entry. It reads the entry's plain ACL, filter ACL,
 * owner and effective-ACL attributes over JNDI and turns each value into an AclEntryInfo plus a
 * two-column table row (DN, type), which the task manager's buttons then add, edit and delete.
 * initBean must run after setUserContext and setUserTaskManager, with setServerParameters
 * optional; it settles which mode the entry is in, loads data with getDataFromServer and then
 * putDataIntoBean, lays out the panels with showAppropriateAcl and snapshots the checkbox values.
 * actionPerformed changes the working vectors, the on-screen rows, the row counters and the change
 * flags, and verifyChanges later compares against the snapshot and writes through AclAction. The
 * flags isFilteredAcl, islocalFilteredAcl and isDefaultAcl decide both which panel is visible and
 * which attributes getAclMods replaces.
 */
package com.ibm.ldap.admin.dit;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.dirEntry.AttributeNode;
import com.ibm.ldap.admin.dirEntry.IDSSchemaDataManager;
import com.ibm.ldap.dirEntry.ObjectClassNode;
import com.ibm.ldap.admin.dirEntry.ObjectNode;
import com.ibm.ldap.dirEntry.SchemaDnNode;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.admin.utils.LDAPServer;
import com.ibm.ldap.tools.dmt.entry.acl.AclDisplayInfo;
import com.ibm.ldap.tools.dmt.entry.acl.AclEntryInfo;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.utils.StaticVariables;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.ldap.LdapContext;

/**
 * The framework reads and writes the m_ fields through the get/set/is accessors named after UI
 * elements, and it delivers button clicks to actionPerformed. setaclSource and setAcls raise
 * IllegalUserDataException from callers that do not declare it, so that exception type is
 * unchecked, and one thrown from verifyChanges reaches the framework.
 */
public class EditAclBean implements DataBean, TaskActionListener {

    /**
     * Supplies the locale for the resource loaders and the user object from which initBean and
     * serverLogon fetch the user management services.
     */
    private UserContext b_uc;
    /**
     * Task manager of this dialog. Every element id, such as "ACLs.ACLs_tbl_subjectDN", is stored,
     * refreshed, shown or edited through it, and it is passed to AclAction and to the detail and
     * warning panels.
     */
    private UserTaskManager b_utm;
	private UserTaskManager dit_utm;
    private IDSStatusManager statman;
    private IDSUserManagement userMgmt;
    /**
     * Resource bundles built in initBean from the user's locale. msgLoader supplies the source
     * labels (the INHERITMSG and FILTER keys) and comLoader the DN error text, so neither may be
     * used before initBean creates them.
     */
    private UtResourceLoader resLoader;
    private UtResourceLoader msgLoader;
    private UtResourceLoader comLoader;
	/**
	 * Assigned only by serverLogon; initBean combines it with repName to build the edited entry
	 * when repflag is set.
	 */
	private LDAPServer ldapServer;
	/**
	 * Entry whose access control is edited. initBean copies it into currentObjectNode, and the
	 * detail panels receive it as their entry DN.
	 */
	private ObjectNode objectNode;

    /**
     * Parsed attribute sets. acls holds the plain or filter ACL values of whichever mode was
     * loaded, owner holds the owner values and source, and effective holds the effective ACL
     * values. Each is rebuilt by its get*Data method and read by the matching put*Data method.
     */
    AclDisplayInfo acls;
    AclDisplayInfo owner;
    AclDisplayInfo filter;
    AclDisplayInfo effective;

    // Vectors to store AclEntryInfo
    // the following vectors are filled in initBean().
    Vector aclEntryInfoAcls			= new Vector();
    /**
     * The Add and Delete handlers change this working list, and getAclMods writes it;
     * aclEntryInfoAcls keeps the entries as loaded. After putAclData or putFilterAclData both hold
     * the same objects. The plain and filter tables share them, so only isFilteredAcl tells which
     * attribute they belong to.
     */
    Vector localAclEntryInfoAcls	= new Vector();
    /**
     * Entries of the read-only effective ACL table, filled once by putEffectiveAclData.
     */
    Vector effectiveAclEntryInfoAcls = new Vector();
    /**
     * Owner entries as loaded; the working list below is what getOwnerMods writes.
     */
    Vector aclEntryInfoOwner		= new Vector();
    Vector localAclEntryInfoOwner	= new Vector();
    /**
     * Copy of the loaded owners, taken before putOwnerData empties the working list for an
     * inherited owner list, so the effective owners table still lists them.
     */
    Vector localEffectiveAclEntryInfoOwner	= new Vector();
    // vector to hold ItemDescriptors used in the tables
    Vector vtrItemDesAclTable = new Vector();
    /**
     * Row descriptors built at load time, in the same order as the entry vectors; the RowAt
     * getters read them. Rows added or removed later go straight to the task manager with addRow
     * and removeRow and are not mirrored here.
     */
    Vector vtrItemDesEffectiveTable = new Vector();
    Vector vtrItemDesFilterTable = new Vector();
    Vector vtrItemDesOwnerTable = new Vector();
    Vector vtrItemDesEffectiveOwnerTable = new Vector();

    Vector allAttrVector = new Vector();

    // AclAction object
    AclAction aclAction = new AclAction();

    /**
     * Return codes of the last setAcls and setOwner calls, where 0 means written. Both start at 0,
     * so the OK handler also logs success when nothing was written.
     */
    private int aclSuccess, ownerSuccess;
    private int removeAcl = 0;
    private int removeOwner = 0;
    /**
     * Rows in the ACL table that is shown (the plain and filter tables share one counter) and in
     * the owners table. They bound the duplicate scan and set the removal count for Delete All, so
     * every addRow and removeRow must adjust them.
     */
    private int rowCountACLsTable, rowCountFilterACLsTable, rowCountOwnersTable;
    public boolean bInheritAcl = false;
    public boolean bInheritOwner = false;
    /**
     * Set by the edit handlers. verifyChanges calls setAcls or setOwner only when the matching
     * flag is true, and it looks for checkbox-only changes while a flag is still false.
     */
    boolean bAclChanged = false;
    boolean bOwnerChanged = false;

    /**
     * Server connection and schema, either given through setServerParameters or created by
     * serverLogon. Every LDAP read goes through this node's dir context, and getAttrVector and
     * getAttributeList read the schema node.
     */
    ServerNode my_ServerNode;
    SchemaDnNode my_SchemaDnNode;
    /**
     * Entry the load methods query. initBean sets it from objectNode before checkAclType, which
     * needs its name.
     */
    ObjectNode currentObjectNode;

    // Original fields in case of cancel:
    private boolean bOriginalOwners_cb_inherit;
    /**
     * Snapshot taken at the end of initBean. checkAclChanged and checkOwnerChanged compare the
     * live fields against it to catch edits that touched only a checkbox.
     */
    private boolean bOriginalOwners_cb_propagate;
    private boolean bOriginalACLs_cb_propagate;
    /**
     * Name parser taken from the LDAP context by getAclData, getOwnerData and getEffectiveData.
     * The Add handlers use it to reject malformed DNs, and setAcls, setOwner and getAclMods parse
     * the entry DN with it; it stays null if no context was ever obtained.
     */
    private NameParser ldapParser = null;

    // Fields
    private boolean m_bOwners_cb_inherit;
    /**
     * Bound UI values: checkbox states, the source labels shown with each table, and the text and
     * combo values of the DN entry fields, which the Add handlers read after storeElement.
     */
    private boolean m_bOwners_cb_propagate;
    private boolean m_bACLs_cb_propagate;
    private String m_saclSource;
    private String m_sownerSource;
    private String m_sOwners_txt_subjectDN;
    private String m_sOwners_cbo_subjectDNType;
    private String m_sACLs_txt_subjectDN;
    private String m_sACLs_cbo_subjectDNType;

    /**
     * Descriptor arrays the framework reads for combo lists, table columns, the current row and
     * the selection. initBean sets them to empty arrays.
     */
    private ValueDescriptor[] m_cdOwners_cbo_subjectDNType;
    private ItemDescriptor[] m_idOwners_tbl_subjectDN;
    private ColumnDescriptor[] m_cdOwners_tbl_subjectDNStructure;
    private int[] m_iOwners_tbl_subjectDNSelection;
    private ItemDescriptor[] m_idEffectiveOwners_tbl_subjectDN;
    private ColumnDescriptor[] m_cdEffectiveOwners_tbl_subjectDNStructure;
    private int[] m_iEffectiveOwners_tbl_subjectDNSelection;
    private ValueDescriptor[] m_cdACLs_cbo_subjectDNType;
    private ItemDescriptor[] m_idACLs_tbl_subjectDN;
    private ColumnDescriptor[] m_cdACLs_tbl_subjectDNStructure;
    private int[] m_iACLs_tbl_subjectDNSelection;
    private ItemDescriptor[] m_idEffectiveACLs_tbl_subjectDN;
    private ColumnDescriptor[] m_cdEffectiveACLs_tbl_subjectDNStructure;
    private int[] m_iEffectiveACLs_tbl_subjectDNSelection;
    private String m_sFilteraclSource;
    private String m_sFilterACLs_txt_subjectDN;
    private String m_sFilterACLs_cbo_subjectDNType;
    private ValueDescriptor[] m_cdFilterACLs_cbo_subjectDNType;
    private ItemDescriptor[] m_idFilterACLs_tbl_subjectDN;
    private ColumnDescriptor[] m_cdFilterACLs_tbl_subjectDNStructure;
    private int[] m_iFilterACLs_tbl_subjectDNSelection;
    /**
     * Application parameters handed unchanged to each detail and warning panel.
     */
    private Hashtable myHashtable;
    private String strTaskName;

    /**
     * isFilteredAclSupported says whether the server lists the filter mechanism. isFilteredAcl is
     * the mode now shown and written, and islocalFilteredAcl is the mode as loaded; getAclMods
     * compares the two to clear the other attribute on a switch. isDefaultAcl means the entry
     * shows an inherited ACL and no table rows.
     */
    private boolean isFilteredAclSupported = false;
    private boolean isFilteredAcl = false;
    private boolean islocalFilteredAcl = false;
    private boolean isAccessDenied = false;
    private boolean isDefaultAcl = false;
    /**
     * Starts true. Only getOwnerData (when the entry is the source of its own owners) or an owner
     * add or delete clears it; while it is true, the owners table reports no rows.
     */
    private boolean isDefaultOwner = true;
    private boolean isAclInherit = false;
    /**
     * Server property that isFilterAclSupported reads as a comma-separated list, and the value the
     * list must contain for filter ACLs to count as supported.
     */
    private static String FILTERACLPROPERTY = "ibm-supportedacimechanisms";
    private static String FILTERACLOID = "1.3.18.0.2.26.3";
    /**
     * ACL source DN seen by checkAclType or isDefaultAcl(), which putDataIntoBean shows in the
     * inherited message. checkFilterInherit is the filter inherit value seen by checkIfInherited.
     */
    String checkAclSource = null;
    String checkFilterInherit = null;
    /**
     * Number of aclEntry values read by getAclData. getAclMods uses it to skip the write when the
     * list was empty and stays empty.
     */
    private int iOrgAcl = 0;

	/**
	 * When repflag is true, initBean replaces objectNode with a new node for repName on the
	 * connection opened by serverLogon.
	 */
	private boolean repflag=false;
	private Name repName=null;
	/**
	 * One-element arrays holding the accumulate radio selection as strAuimlFilterPrefix followed
	 * by "NS", "True" or "False". The original copy is fixed at the end of initBean.
	 */
	private String[] m_soriginalFilterACLs_rb_accumulateSelection;
	private String[] m_sFilterACLs_rb_accumulateSelection;
        private String strAuimlFilterPrefix = "FilterACLs.";

	public EditAclBean(ObjectNode objectNode){
		this.objectNode=objectNode;
	}

    public void setUserContext(UserContext b_uc){
            this.b_uc = b_uc;
    }
    	public UserContext getUserContext(){
    			return b_uc;
    	}

    // setters and getters
    public void setUserTaskManager(UserTaskManager b_utm){
            this.b_utm = b_utm;
    }

	public void setParentUTM(UserTaskManager dit_utm){
			this.dit_utm = dit_utm;
	}


    public UserTaskManager getUserTaskManager(){
            return this.b_utm;
    }

    /**
     * Calling this before initBean makes initBean skip serverLogon. The schema node given here
     * feeds getAttrVector and getAttributeList.
     */
    public void setServerParameters(ServerNode ServerNode, SchemaDnNode SchemaDnNode) {
        my_ServerNode = ServerNode;
        my_SchemaDnNode = SchemaDnNode;
    }


	public void setName(Name repName){
		this.repName=repName;
	}

  public void setRepflag(boolean repflag){

    this.repflag=repflag;

     }
    /**
     * Stored only to be passed to the detail and warning panels.
     */
    public void setApplicationParms(Hashtable passedHashtable) {
        myHashtable = passedHashtable;
    }

    public void setTaskName(String className) {
        strTaskName = className;
    }

    public String getaclSource(){
            return m_saclSource;
    }

    /**
     * Label text above the plain ACL table. showAppropriateAcl, the event handlers and
     * putDataIntoBean also assign it directly.
     */
    public void setaclSource(String msourcedn_txt) throws IllegalUserDataException{
            m_saclSource = msourcedn_txt;
    }


    public boolean isACLs_cb_propagate(){
            return m_bACLs_cb_propagate;
    }

    public void setACLs_cb_propagate(boolean macls_cb_propagate) throws IllegalUserDataException{

            m_bACLs_cb_propagate = macls_cb_propagate;

    }

    public String getACLs_txt_subjectDN(){
            return m_sACLs_txt_subjectDN;
    }

    public void setACLs_txt_subjectDN(String macls_txt_subjectDN)
        throws IllegalUserDataException {
            m_sACLs_txt_subjectDN = macls_txt_subjectDN;
    }

    public String getACLs_cbo_subjectDNType(){
            return m_sACLs_cbo_subjectDNType;
    }

    public void setACLs_cbo_subjectDNType(String macls_cbo_subjectDNType)
        throws IllegalUserDataException {
            m_sACLs_cbo_subjectDNType = macls_cbo_subjectDNType;
    }

    public ValueDescriptor[] getACLs_cbo_subjectDNTypeList(){
            return m_cdACLs_cbo_subjectDNType;
    }

    // Effective ACLs Table
    public ColumnDescriptor[] getEffectiveACLs_tbl_subjectDNRowStructure(){
            return m_cdEffectiveACLs_tbl_subjectDNStructure;
    }

    public int getEffectiveACLs_tbl_subjectDNRowStatus() {
        return 3;
    }

    /**
     * The count comes from the entry vector. vtrItemDesEffectiveTable has the same length because
     * putEffectiveAclData fills both in one loop.
     */
    public int getEffectiveACLs_tbl_subjectDNRowCount(){
            int iEffective = effectiveAclEntryInfoAcls.size();
            return iEffective;
    }

    /**
     * Reads the load-time descriptor; an index at or past the vector's size makes elementAt throw
     * ArrayIndexOutOfBoundsException.
     */
    public ItemDescriptor[] getEffectiveACLs_tbl_subjectDNRowAt(int iRowNo){
            m_idEffectiveACLs_tbl_subjectDN = (ItemDescriptor[])vtrItemDesEffectiveTable.elementAt(iRowNo);
            return m_idEffectiveACLs_tbl_subjectDN;
    }

    /**
     * Empty, so row values the framework pushes back are dropped; the effective table is
     * read-only.
     */
    public void setEffectiveACLs_tbl_subjectDNRowAt(int iRowNo, ItemDescriptor[] midEffectiveACLs_tbl_subjectDN)
        throws IllegalUserDataException {
    }

    public int[] getEffectiveACLs_tbl_subjectDNSelection(){
            return m_iEffectiveACLs_tbl_subjectDNSelection;
    }

    public void setEffectiveACLs_tbl_subjectDNSelection(int[] miEffectiveACLs_tbl_subjectDNSelection)
        throws IllegalUserDataException {
            m_iEffectiveACLs_tbl_subjectDNSelection = miEffectiveACLs_tbl_subjectDNSelection;
    }

    //ACL Table
    public ColumnDescriptor[] getACLs_tbl_subjectDNRowStructure(){
            return m_cdACLs_tbl_subjectDNStructure;
    }

    public int getACLs_tbl_subjectDNRowStatus() {
    	return 3;
    }

    /**
     * Plain ACL rows are reported only outside filter mode, so the plain and filter tables never
     * both show rows from the shared localAclEntryInfoAcls.
     */
    public int getACLs_tbl_subjectDNRowCount(){
        if (isFilteredAcl == false)
            return localAclEntryInfoAcls.size();
        else
            return 0;
    }

    public ItemDescriptor[] getACLs_tbl_subjectDNRowAt(int iRowNo){
        m_idACLs_tbl_subjectDN = (ItemDescriptor[])vtrItemDesAclTable.elementAt(iRowNo);
        return m_idACLs_tbl_subjectDN;
    }

    public void setACLs_tbl_subjectDNRowAt(int iRowNo, ItemDescriptor[] midACLs_tbl_subjectDN)
        throws IllegalUserDataException {
     }

    public int[] getACLs_tbl_subjectDNSelection(){
            return m_iACLs_tbl_subjectDNSelection;
    }

    public void setACLs_tbl_subjectDNSelection(int[] miACLs_tbl_subjectDNSelection)
        throws IllegalUserDataException {
            m_iACLs_tbl_subjectDNSelection = miACLs_tbl_subjectDNSelection;
    }

    public boolean isOwners_cb_inherit(){
            return m_bOwners_cb_inherit;
    }

    public void setOwners_cb_inherit(boolean mowners_cb_inherit)
        throws IllegalUserDataException {
            m_bOwners_cb_inherit = mowners_cb_inherit;
    }


    public String getFilteraclSource(){
            return m_sFilteraclSource;
    }

    public void setFilteraclSource(String msourcedn_txt) throws IllegalUserDataException{
            m_sFilteraclSource = msourcedn_txt;
    }


    public String[] getFilterACLs_rb_accumulateSelection(){
            return m_sFilterACLs_rb_accumulateSelection;
    }

    public void setFilterACLs_rb_accumulateSelection(String[] mFilterACLs_rb_accumulateSelection) throws IllegalUserDataException{

            m_sFilterACLs_rb_accumulateSelection = mFilterACLs_rb_accumulateSelection;

    }

    public String getFilterACLs_txt_subjectDN(){
            return m_sFilterACLs_txt_subjectDN;
    }

    public void setFilterACLs_txt_subjectDN(String mFilterACLs_txt_subjectDN)
        throws IllegalUserDataException {
            m_sFilterACLs_txt_subjectDN = mFilterACLs_txt_subjectDN;
    }

    public String getFilterACLs_cbo_subjectDNType(){
            return m_sFilterACLs_cbo_subjectDNType;
    }

    public void setFilterACLs_cbo_subjectDNType(String mFilterACLs_cbo_subjectDNType)
        throws IllegalUserDataException {
            m_sFilterACLs_cbo_subjectDNType = mFilterACLs_cbo_subjectDNType;
    }

    public ValueDescriptor[] getFilterACLs_cbo_subjectDNTypeList(){
            return m_cdFilterACLs_cbo_subjectDNType;
    }

    // Filter ACL Table
    public ColumnDescriptor[] getFilterACLs_tbl_subjectDNRowStructure(){
            return m_cdFilterACLs_tbl_subjectDNStructure;
    }

    public int getFilterACLs_tbl_subjectDNRowStatus() {
        return 3;
    }

    /**
     * Mirror of the plain ACL count: filter rows are reported only in filter mode, from the same
     * shared vector.
     */
    public int getFilterACLs_tbl_subjectDNRowCount(){
        if (isFilteredAcl == true)
        {
            int iFilter = localAclEntryInfoAcls.size();
            return iFilter;
        }
        else
            return 0;
    }

    public ItemDescriptor[] getFilterACLs_tbl_subjectDNRowAt(int iRowNo){
            m_idFilterACLs_tbl_subjectDN = (ItemDescriptor[])vtrItemDesFilterTable.elementAt(iRowNo);
            return m_idFilterACLs_tbl_subjectDN;
    }

    /**
     * Keeps the pushed row in the field only; vtrItemDesFilterTable is left unchanged.
     */
    public void setFilterACLs_tbl_subjectDNRowAt(int iRowNo, ItemDescriptor[] midFilterACLs_tbl_subjectDN)
        throws IllegalUserDataException {
            m_idFilterACLs_tbl_subjectDN = midFilterACLs_tbl_subjectDN;
    }

    public int[] getFilterACLs_tbl_subjectDNSelection(){
            return m_iFilterACLs_tbl_subjectDNSelection;
    }

    public void setFilterACLs_tbl_subjectDNSelection(int[] miFilterACLs_tbl_subjectDNSelection)
        throws IllegalUserDataException {
            m_iFilterACLs_tbl_subjectDNSelection = miFilterACLs_tbl_subjectDNSelection;
    }
    // Owner's
    public String getownerSource(){
               return m_sownerSource;
    }

    public void setownerSource(String msourcedn_txt) throws IllegalUserDataException{
               m_sownerSource = msourcedn_txt;
    }


    public boolean isOwners_cb_propagate(){
            return m_bOwners_cb_propagate;
    }

    public void setOwners_cb_propagate(boolean mowners_cb_propagate) throws IllegalUserDataException{
            m_bOwners_cb_propagate = mowners_cb_propagate;
    }

    public String getOwners_txt_subjectDN(){
            return m_sOwners_txt_subjectDN;
    }

    public void setOwners_txt_subjectDN(String mowners_txt_subjectDN)
        throws IllegalUserDataException {
            m_sOwners_txt_subjectDN = mowners_txt_subjectDN;
    }

    public String getOwners_cbo_subjectDNType(){
            return m_sOwners_cbo_subjectDNType;
    }

    public void setOwners_cbo_subjectDNType(String mowners_cbo_subjectDNType)
        throws IllegalUserDataException {
            m_sOwners_cbo_subjectDNType = mowners_cbo_subjectDNType;
    }

    public ValueDescriptor[] getOwners_cbo_subjectDNTypeList(){
            return m_cdOwners_cbo_subjectDNType;
    }


    public ColumnDescriptor[] getOwners_tbl_subjectDNRowStructure(){
            return m_cdOwners_tbl_subjectDNStructure;
    }

    public int getOwners_tbl_subjectDNRowStatus() {
        return 3;
    }

    /**
     * An inherited owner list shows as an empty table; its values appear in the effective owners
     * table instead.
     */
    public int getOwners_tbl_subjectDNRowCount(){
        if (isDefaultOwner)
            return 0;
        else
            return localAclEntryInfoOwner.size();
    }

    public ItemDescriptor[] getOwners_tbl_subjectDNRowAt(int iRowNo){
                    m_idOwners_tbl_subjectDN = (ItemDescriptor[])vtrItemDesOwnerTable.elementAt(iRowNo);
                    return m_idOwners_tbl_subjectDN;
    }

    public void setOwners_tbl_subjectDNRowAt(int iRowNo, ItemDescriptor[] midOwners_tbl_subjectDN)
        throws IllegalUserDataException {
    }

    public int[] getOwners_tbl_subjectDNSelection(){
            return m_iOwners_tbl_subjectDNSelection;
    }

    public void setOwners_tbl_subjectDNSelection(int[] miOwners_tbl_subjectDNSelection)
        throws IllegalUserDataException {
            m_iOwners_tbl_subjectDNSelection = miOwners_tbl_subjectDNSelection;
    }

    public ColumnDescriptor[] getEffectiveOwners_tbl_subjectDNRowStructure(){
            return m_cdEffectiveOwners_tbl_subjectDNStructure;
    }

    public int getEffectiveOwners_tbl_subjectDNRowStatus() {
        return 3;
    }

    /**
     * Logs the count each time the framework asks for it.
     */
    public int getEffectiveOwners_tbl_subjectDNRowCount(){
            IDSTrace.logInformation("Number of entries in Owner's table is "+localEffectiveAclEntryInfoOwner.size());
            return localEffectiveAclEntryInfoOwner.size();
    }

    public ItemDescriptor[] getEffectiveOwners_tbl_subjectDNRowAt(int iRowNo){
                    m_idEffectiveOwners_tbl_subjectDN = (ItemDescriptor[])vtrItemDesEffectiveOwnerTable.elementAt(iRowNo);
                    return m_idEffectiveOwners_tbl_subjectDN;
    }

    public void setEffectiveOwners_tbl_subjectDNRowAt(int iRowNo, ItemDescriptor[] midEffectiveOwners_tbl_subjectDN)
        throws IllegalUserDataException {
    }

    public int[] getEffectiveOwners_tbl_subjectDNSelection(){
            return m_iEffectiveOwners_tbl_subjectDNSelection;
    }

    public void setEffectiveOwners_tbl_subjectDNSelection(int[] miEffectiveOwners_tbl_subjectDNSelection)
        throws IllegalUserDataException {
            m_iEffectiveOwners_tbl_subjectDNSelection = miEffectiveOwners_tbl_subjectDNSelection;
    }

    public Capabilities getCapabilities(){
        return null;
    }

    /**
     * Commit step. storeAllElements first copies every UI value into the fields, so the checks see
     * what is on screen, and each change check runs only when no handler has already flagged an
     * edit. The ACL write runs before the owner write; if setAcls throws IllegalUserDataException,
     * setOwner is not attempted and the exception leaves this method.
     */
    public void verifyChanges() throws IllegalUserDataException {

        // save all element before doing anything
        b_utm.storeAllElements();

        if (bAclChanged == false)
            checkAclChanged();

        if (bOwnerChanged == false)
            checkOwnerChanged();

        if (bAclChanged == true || bOwnerChanged == true) {

            if (bAclChanged == true) {
                aclSuccess = setAcls();
            }

            if (bOwnerChanged == true) {
                ownerSuccess = setOwner();
            }

        }

    }

	/**
	 * Both are empty: writes happen in verifyChanges and reads in initBean.
	 */
	public void save(){
	}

    public void load() {
    }

    /*
     * Check if server supports filtered acl
     */
    public boolean isFilterAclSupported() {
        {
            boolean ldapbs = false;
            String props = null;

            Hashtable ht = my_ServerNode.getServerProps();


            try {
                StringTokenizer Valstring;
                props = ((AttributeNode) ht.get(FILTERACLPROPERTY)).get();

                for (Valstring = new StringTokenizer(props, ","); Valstring.hasMoreTokens() == true;) {
                    String tempstr = Valstring.nextToken();

                    if (tempstr.trim().equalsIgnoreCase(FILTERACLOID)) {
                        ldapbs = true;
                        break;
                    }
                }
            } catch (Exception e) {
                IDSTrace.logError("Error in EditAclBean.isFilterAclSupported() " + e.toString());
            }

            return ldapbs;
        }
    }

    /*
     * Check if the current entry uses filtered acl
     */
    public boolean checkAclType() {
        {

            boolean bfilteracl = false;
            String resultdesc2 = null;
            String[] attrslist = new String[]{StaticVariables.ACLSRC, StaticVariables.ACLENTRY};
            DirContext dirCtx = my_ServerNode.getLDAPServer().getDirCtx();

            if (isFilterAclSupported()) {
                if (dirCtx != null) {
                    Attributes filteralcenabledattrs = null;

                    try {
                        filteralcenabledattrs = dirCtx.getAttributes(currentObjectNode.getName(), attrslist);

                    } catch (Exception ex) {
                        IDSTrace.logError(ex.toString());
                        IDSTrace.logError("Unable to get the ACLs from the server");
                        throw new DMTException(ex.toString());
                    }

                    try {
                        for (javax.naming.NamingEnumeration ne = filteralcenabledattrs.getAll(); ne.hasMore();) {
                            javax.naming.directory.Attribute attr = (javax.naming.directory.Attribute) ne.next();

                            // Catch attribute name and loop through the values
                            String attrName = attr.getID().trim();

                            if (attrName.equalsIgnoreCase(StaticVariables.ACLSRC)) {
                                // Kept in the field so putDataIntoBean can show the source in the
                                // inherited message.
                                checkAclSource = (String) attr.get();
                            } else {
                                if (attrName.equalsIgnoreCase(StaticVariables.ACLENTRY)) {
                                    // Only the first value is kept; it serves as a presence test
                                    // for plain ACL entries.
                                    resultdesc2 = (String) attr.get();
                                }
                            }
                        }

                    } // end try ("getall")
                    catch (javax.naming.NamingException nex) {
                        IDSTrace.logError("Error in EditAclBean.checkAclType " + nex.getMessage());
                    } // end catch
                    catch (Exception ex) {
                        IDSTrace.logError("Error in EditAclBean.checkAclType " + ex.getMessage());
                    } // end catch
                } // end if

                // Entry has its own non-filtered ACLs, just show ACL tables
                if ((resultdesc2 != null) && (checkAclSource.equalsIgnoreCase(currentObjectNode.getName().toString())))
                {
                    bfilteracl = false;
                } else {
                    if (!checkIfInherited()) {
                        bfilteracl = true;
                    } else {
                        isDefaultAcl = true;
                    }
                }
            } else {
                bfilteracl = false;
            }

            return bfilteracl;
        }
    }

    /**
     * Returns true only when a context exists and the entry has neither filter ACL entries nor a
     * filter inherit value; a null context returns false. checkFilterInherit is only assigned when
     * the attribute is found, so a value from an earlier call stays in place.
     */
    public boolean checkIfInherited() {
        boolean bInherited = false;
        String resultdesc1 = null;
        String[] attrslist = new String[]{StaticVariables.FILTERACLENTRY, StaticVariables.FILTERACLINHERIT};
        DirContext dirCtx = my_ServerNode.getLDAPServer().getDirCtx();

        if (dirCtx != null) {
            Attributes filteralcenabledattrs = null;

            try {
                filteralcenabledattrs = dirCtx.getAttributes(currentObjectNode.getName(), attrslist);

            } catch (Exception ex) {
                IDSTrace.logError(ex.toString());
                IDSTrace.logError("Unable to get the ACLs from the server");
                throw new DMTException(ex.toString());
            }

            try {
                for (javax.naming.NamingEnumeration ne = filteralcenabledattrs.getAll(); ne.hasMore();) {
                    javax.naming.directory.Attribute attr = (javax.naming.directory.Attribute) ne.next();

                    // Catch attribute name and loop through the values
                    String attrName = attr.getID().trim();

                    if (attrName.equalsIgnoreCase(StaticVariables.FILTERACLENTRY)) {
                        resultdesc1 = (String) attr.get();
                    } else {
                        if (attrName.equalsIgnoreCase(StaticVariables.FILTERACLINHERIT)) {
                            checkFilterInherit = (String) attr.get();
                        }
                    }
                }

            } // end try ("getall")
            catch (javax.naming.NamingException nex) {
                IDSTrace.logError("Error in EditAclBean.checkAclType " + nex.getMessage());
            } // end catch
            catch (Exception ex) {
                IDSTrace.logError("Error in EditAclBean.checkAclType " + ex.getMessage());
            } // end catch
            // No filter ACL data on the entry
            if ((resultdesc1 == null) && (checkFilterInherit == null))
            {
                bInherited = true;
            }
        } // end if
        return bInherited;
    }


    /**
     * Returns false only when the ACL source attribute is present and differs from "default",
     * ignoring case; a missing attribute or a null context leaves true. A failed read is only
     * logged, so attrs stays null, and the NullPointerException from getAll is caught and logged
     * below, which also leaves true. The source is also recorded in checkAclSource for the
     * inherited label.
     */
    public boolean isDefaultAcl() {
        boolean bfilteracl = true;
        String resultdesc = null;
        Attributes attrs = null;
        String[] attrslist = new String[]{StaticVariables.ACLSRC};
        DirContext dirCtx = my_ServerNode.getLDAPServer().getDirCtx();

        if (dirCtx != null) {
            try {
                attrs = dirCtx.getAttributes(currentObjectNode.getName(), attrslist);
            } catch (Exception ex) {
                IDSTrace.logError(ex.toString());
                IDSTrace.logError("Unable to get the ACLs from the server");
            }

            try {
                for (javax.naming.NamingEnumeration ne = attrs.getAll(); ne.hasMore();) {
                    javax.naming.directory.Attribute attr = (javax.naming.directory.Attribute) ne.next();
                    // Catch attribute name and loop through the values
                    String attrName = attr.getID().trim();

                    if (attrName.equalsIgnoreCase(StaticVariables.ACLSRC)) {
                        resultdesc = (String) attr.get();
                        checkAclSource = resultdesc;
                        if (resultdesc.equalsIgnoreCase("default") == false) {
                            bfilteracl = false;
                        }
                    }
                }
            } // end try ("getall")
            catch (javax.naming.NamingException nex) {
                IDSTrace.logError("Error in EditAclBean.checkAclType " + nex.getMessage());
            } // end catch
            catch (Exception ex) {
                IDSTrace.logError("Error in EditAclBean.checkAclType " + ex.getMessage());
            } // end catch
        } // end if
        return bfilteracl;

    }


    /**
     * Lays out one of three states. A default ACL on a filter-capable server shows both panels
     * with Edit and Delete disabled, since neither table has rows. Filter mode hides the plain ACL
     * controls, shows the filter ones and sets the plain source label to FILTER_YES. Otherwise the
     * filter controls are hidden, the plain ones shown, and the filter label says FILTER_NO or
     * NO_SUPPORT; the labels come from msgLoader, so this must run after initBean creates it.
     */
    public void showAppropriateAcl() {
        // An inherited owner list has no rows to delete.
        if (isDefaultOwner == true) {
            b_utm.setEnabled("Owners.btn_OwnersDeleteAll", false);
            b_utm.setEnabled("Owners.btn_OwnersDelete", false);
        }
        if (isDefaultAcl == true && isFilteredAclSupported == true) {
            b_utm.setShown("FilterACLs.ACLs_rb_accumulate", true);
            b_utm.setShown("FilterACLs.ACLs_txt_subjectDN", true);
            b_utm.setShown("FilterACLs.ACLs_cbo_subjectDNType", true);
            b_utm.setShown("FilterACLs.ACLs_tbl_subjectDN", true);
            b_utm.setShown("FilterACLs.btn_FilterACLsAdd", true);
            b_utm.setShown("FilterACLs.btn_FilterACLsEdit", true);
            b_utm.setShown("FilterACLs.btn_FilterACLsDelete", true);
            b_utm.setShown("FilterACLs.btn_FilterACLsDeleteAll", true);
            b_utm.setEnabled("FilterACLs.btn_FilterACLsDelete", false);
            b_utm.setEnabled("FilterACLs.btn_FilterACLsDeleteAll", false);
            b_utm.setEnabled("FilterACLs.btn_FilterACLsEdit", false);
            b_utm.setShown("ACLs.ACLs_cb_propagate", true);
            b_utm.setShown("ACLs.ACLs_txt_subjectDN", true);
            b_utm.setShown("ACLs.ACLs_cbo_subjectDNType", true);
            b_utm.setShown("ACLs.ACLs_tbl_subjectDN", true);
            b_utm.setShown("ACLs.btn_ACLsAdd", true);
            b_utm.setShown("ACLs.btn_ACLsEdit", true);
            b_utm.setShown("ACLs.btn_ACLsDelete", true);
            b_utm.setShown("ACLs.btn_ACLsDeleteAll", true);

            b_utm.setEnabled("ACLs.btn_ACLsDelete", false);
            b_utm.setEnabled("ACLs.btn_ACLsDeleteAll", false);
            b_utm.setEnabled("ACLs.btn_ACLsEdit", false);

        } else {
            if (isFilteredAclSupported == true && isFilteredAcl == true) {
                b_utm.setShown("ACLs.ACLs_cb_propagate", false);
                b_utm.setShown("ACLs.ACLs_txt_subjectDN", false);
                b_utm.setShown("ACLs.ACLs_cbo_subjectDNType", false);
                b_utm.setShown("ACLs.ACLs_tbl_subjectDN", false);

                b_utm.setShown("ACLs.btn_ACLsAdd", false);
                b_utm.setShown("ACLs.btn_ACLsEdit", false);
                b_utm.setShown("ACLs.btn_ACLsDelete", false);
                b_utm.setShown("ACLs.btn_ACLsDeleteAll", false);
                setaclSource(msgLoader.format("FILTER_YES"));
                b_utm.setShown("FilterACLs.ACLs_rb_accumulate", true);
                b_utm.setShown("FilterACLs.ACLs_txt_subjectDN", true);
                b_utm.setShown("FilterACLs.ACLs_cbo_subjectDNType", true);
                b_utm.setShown("FilterACLs.ACLs_tbl_subjectDN", true);
                b_utm.setShown("FilterACLs.btn_FilterACLsAdd", true);
                b_utm.setShown("FilterACLs.btn_FilterACLsEdit", true);
                b_utm.setShown("FilterACLs.btn_FilterACLsDelete", true);
                b_utm.setShown("FilterACLs.btn_FilterACLsDeleteAll", true);
            } else {
                b_utm.setShown("FilterACLs.ACLs_rb_accumulate", false);
                b_utm.setShown("FilterACLs.ACLs_txt_subjectDN", false);
                b_utm.setShown("FilterACLs.ACLs_cbo_subjectDNType", false);
                b_utm.setShown("FilterACLs.ACLs_tbl_subjectDN", false);
                b_utm.setShown("FilterACLs.btn_FilterACLsAdd", false);
                b_utm.setShown("FilterACLs.btn_FilterACLsEdit", false);
                b_utm.setShown("FilterACLs.btn_FilterACLsDelete", false);
                b_utm.setShown("FilterACLs.btn_FilterACLsDeleteAll", false);
                b_utm.setShown("ACLs.ACLs_cb_propagate", true);
                b_utm.setShown("ACLs.ACLs_txt_subjectDN", true);
                b_utm.setShown("ACLs.ACLs_cbo_subjectDNType", true);
                b_utm.setShown("ACLs.ACLs_tbl_subjectDN", true);
                b_utm.setShown("ACLs.btn_ACLsAdd", true);
                b_utm.setShown("ACLs.btn_ACLsEdit", true);
                b_utm.setShown("ACLs.btn_ACLsDelete", true);
                b_utm.setShown("ACLs.btn_ACLsDeleteAll", true);
                if (isFilteredAclSupported) {
                    setFilteraclSource(msgLoader.format("FILTER_NO"));
                } else {
                    setFilteraclSource(msgLoader.format("NO_SUPPORT"));
                }
            }
        }
    }

    /**
     * The order of steps matters. The server node must exist before any LDAP read, the resource
     * loaders before msgLoader is used, currentObjectNode before checkAclType, and the mode flags
     * before getDataFromServer picks attributes. The snapshot is taken only after putDataIntoBean
     * has set the fields from server values. A DMTException from logon or from checkAclType leaves
     * this method.
     */
    public void initBean() throws DMTException {
        this.userMgmt = (IDSUserManagement) this.b_uc.getUserObject();
        this.statman = (IDSStatusManager) userMgmt.getObject("IDSStatusManager");
		try {
           	// serverLogon runs only when setServerParameters was not called. A failed logon is
           	// logged and stops initialization.
           	if(my_ServerNode == null && serverLogon() != 0){
        		throw new DMTException();
            }
        } catch (DMTException dmt) {
    		IDSTrace.logError("Error in EditAclDetailsBean.initBean " + dmt);
    		throw dmt;
    	}
		if(repflag){
		objectNode=new ObjectNode(repName,ldapServer);
		}

        this.resLoader = new UtResourceLoader("com.ibm.ldap.admin.utils.StatusMessage", b_uc.getLocale());
        this.comLoader = new UtResourceLoader("com.ibm.ldap.admin.debug.errormsgs", b_uc.getLocale());
		this.msgLoader = new UtResourceLoader("com.ibm.ldap.admin.dit.message", b_uc.getLocale());

        // Initial the bean
        m_sFilteraclSource = "";
        // Empty defaults, so the framework never reads null when nothing was loaded; the put
        // methods overwrite them.
        m_sFilterACLs_txt_subjectDN = "";
        m_sFilterACLs_cbo_subjectDNType = "";
        m_cdFilterACLs_cbo_subjectDNType = new ValueDescriptor[0];
        m_idFilterACLs_tbl_subjectDN = new ItemDescriptor[0];
        m_cdFilterACLs_tbl_subjectDNStructure = new ColumnDescriptor[0];
        m_iFilterACLs_tbl_subjectDNSelection = new int[0];

        currentObjectNode = objectNode;

        m_bOwners_cb_inherit = false;
        m_bOwners_cb_propagate = false;
        // The radio starts at "NS"; putFilterAclData replaces it only in filter mode.
        m_sFilterACLs_rb_accumulateSelection = new String[1];
        m_soriginalFilterACLs_rb_accumulateSelection = new String[1];
        m_sFilterACLs_rb_accumulateSelection[0] = strAuimlFilterPrefix+"NS";
        // Propagate defaults to true; putAclData overwrites it from the server value.
        m_bACLs_cb_propagate = true;
        m_sOwners_txt_subjectDN = "";
        m_sOwners_cbo_subjectDNType = "";
        m_sACLs_txt_subjectDN = "";
        m_sACLs_cbo_subjectDNType = "";
        m_saclSource = "";
        m_sownerSource = "";
        m_cdACLs_cbo_subjectDNType = new ValueDescriptor[0];
        m_cdACLs_tbl_subjectDNStructure = new ColumnDescriptor[0];
        m_iACLs_tbl_subjectDNSelection = new int[0];
        m_cdOwners_cbo_subjectDNType = new ValueDescriptor[0];
        m_cdOwners_tbl_subjectDNStructure = new ColumnDescriptor[0];
        m_iOwners_tbl_subjectDNSelection = new int[0];

        // These are static settings, so they apply across the process, not only to this bean.
        LDAPUtilities.is32orLater = true;
        LDAPUtilities.init();
        // AclAction performs every write made by setAcls, setOwner and getAclMods on this server
        // node.
        aclAction.setServerNode(my_ServerNode);
        try {
            // A failure here only leaves the flag false; checkAclType runs the same check again
            // itself.
            isFilteredAclSupported = isFilterAclSupported();
        } catch (Exception ex) {
            IDSTrace.logError("Error in EditAclBean.initBean " + ex.toString());
        }

        isFilteredAcl = checkAclType();

        // Keeps the loaded mode, while isFilteredAcl may change as the user edits.
        islocalFilteredAcl = isFilteredAcl;

        // checkAclType may already have set isDefaultAcl on a filter-capable server; otherwise the
        // ACL source decides. Filter mode is never default.
        if (isFilteredAcl == false) {
            if (isDefaultAcl == false) {
                isDefaultAcl = isDefaultAcl();
            }
        } else {
            isDefaultAcl = false;
        }

        	// Load failures are only logged, so the dialog still opens with whatever data was
        	// read.
        	try {
            this.getDataFromServer();
	           	this.putDataIntoBean();
            } catch (Exception ex) {
            IDSTrace.logError("Error in EditAclBean.load " + ex.getMessage());
        }
        showAppropriateAcl();
        // Put the original fields in the case of cancel
        bOriginalOwners_cb_inherit = m_bOwners_cb_inherit;
        // Taken after putDataIntoBean, so the snapshot holds the values loaded from the server.
        bOriginalOwners_cb_propagate = m_bOwners_cb_propagate;
        m_soriginalFilterACLs_rb_accumulateSelection[0] = m_sFilterACLs_rb_accumulateSelection[0];
        bOriginalACLs_cb_propagate = m_bACLs_cb_propagate;
        // Both branches count aclEntryInfoAcls, which holds plain or filter entries depending on
        // which put method ran; it is empty for a default ACL.
        if (isFilteredAcl == true) {
            rowCountACLsTable = aclEntryInfoAcls.size();
        } else {
            rowCountACLsTable = aclEntryInfoAcls.size();
        }
        rowCountOwnersTable = aclEntryInfoOwner.size();
        // Matches the emptied owners table of an inherited owner list.
        if (isDefaultOwner)
            rowCountOwnersTable = 0;

    }

    /*
     * Part of TaskActionListener interface
     */
    public void actionPerformed(TaskActionEvent event) {
        IDSTrace.logInformation("The Button Clicked is " + event.getElementName());

        // For an entry loaded in filter mode, the "ACLs" page event reads the radio. True or False
        // switches to filter mode; "NS" with an empty table, while still in filter mode, falls
        // back to the inherited default display.
        if (event.getElementName().compareTo("ACLs") == 0) {
            // If the entry had filter ACLs, check the accumulate selection
            if (islocalFilteredAcl == true) {
                b_utm.storeElement("FilterACLs");
                if (!getFilterACLs_rb_accumulateSelection()[0].equalsIgnoreCase(strAuimlFilterPrefix+"NS"))
                {
                    isDefaultAcl = false;
                    isFilteredAcl = true;
                    showAppropriateAcl();
                    m_saclSource = msgLoader.format("FILTER_YES");
                    m_sFilteraclSource = "";
                }
                else {
                    //default acl & no elements in the table
                    if (isFilteredAcl == true && rowCountACLsTable == 0) {
                        rowCountACLsTable = 0;
                        isDefaultAcl = true;
                        isFilteredAcl = false;
                        showAppropriateAcl();
                        m_saclSource = msgLoader.format("INHERITMSG1")+" default "+msgLoader.format("INHERITMSG2");
                        m_sACLs_txt_subjectDN = "";
                        m_bACLs_cb_propagate = true;
                        m_sFilteraclSource = "";
                        b_utm.refreshAllElements();
                    }
                }
            }
        }

        if (event.getElementName().compareTo("EffectiveACLs") == 0) {
        } else {
            if (event.getElementName().compareTo("EffectiveOwners") == 0) {
            } else {
                if (event.getElementName().compareTo("FilterACLs") == 0) {

                } else {
                    if (event.getElementName().compareTo("Owners") == 0) {
                    }
                }
            }
        }

        // edit ACL
        if (event.getElementName().compareTo("ACLs.btn_ACLsEdit") == 0) {
            // The flag is set before the panel opens, so it stays set even if the user cancels.
            // The selected AclEntryInfo object itself is handed to the panel, and nothing is
            // copied back here.
            saveCheckBoxStateACL();

            int[] rows = b_utm.getSelectedRows("ACLs.ACLs_tbl_subjectDN");
            if(rows.length==0)
                return;

            bAclChanged = true;
            // Uses the first selected row; the result is null when no entry matches its DN and
            // type.
            AclEntryInfo aclEntryInfo = getSelectedAclEntryInfo("ACLs.ACLs_tbl_subjectDN");
            Vector allAttrVector = getAttrVector();

            EditAclDetailsPanel aclDetailsPanel = new EditAclDetailsPanel(aclEntryInfo,
                    allAttrVector,
                    "Edit access rights");
            aclDetailsPanel.setEntryDN(this.objectNode);
			aclDetailsPanel.setServerNode(this.my_ServerNode);
            aclDetailsPanel.setApplicationParms(myHashtable);
            aclDetailsPanel.setUserContext(b_uc);
            aclDetailsPanel.setParentUTM(b_utm);
            aclDetailsPanel.isViewOnly(false);
            aclDetailsPanel.isFilterShown(false);
            aclDetailsPanel.init();
        }

        // Add new ACL
        if (event.getElementName().compareTo("ACLs.btn_ACLsAdd") == 0) {
            saveCheckBoxStateACL();

            // addSubjectDNACLsTable rejects empty, malformed or duplicate DNs before the detail
            // panel opens.
            if (addSubjectDNACLsTable()) {

                AclEntryInfo aclEntryInfo = null;

				// The entry string is the type, a colon, then the DN; type "T" and DN "cn=a,o=x"
				// give "T:cn=a,o=x".
				String tmpStringForDM=m_sACLs_cbo_subjectDNType + ":" + m_sACLs_txt_subjectDN;

                aclEntryInfo = new AclEntryInfo(tmpStringForDM);


                Vector allAttrVector = getAttrVector();

                EditAclDetailsPanel aclDetailsPanel = new EditAclDetailsPanel(aclEntryInfo,
                        allAttrVector,
                        "Add access rights");
				aclDetailsPanel.setEntryDN(objectNode);
				aclDetailsPanel.setServerNode(my_ServerNode);

                aclDetailsPanel.setApplicationParms(myHashtable);

                aclDetailsPanel.isFilterShown(false);
                aclDetailsPanel.setUserContext(b_uc);
                aclDetailsPanel.setParentUTM(b_utm);
                aclDetailsPanel.init();

                // The panel's return code is read right after init. The entry and row are added
                // only when it is true, and the row goes in at index 0.
                boolean bReturnFromEditDetailPanel = aclDetailsPanel.getReturnCode();
                if (bReturnFromEditDetailPanel == true) {
                    localAclEntryInfoAcls.addElement(aclEntryInfo);
                    bAclChanged = true;

                    ItemDescriptor[] idAclOwnersNewRow = new ItemDescriptor[2];
                    idAclOwnersNewRow[0] = new ItemDescriptor();
                    idAclOwnersNewRow[1] = new ItemDescriptor();

                    idAclOwnersNewRow[0].setTitle(m_sACLs_txt_subjectDN);
                    idAclOwnersNewRow[1].setTitle(m_sACLs_cbo_subjectDNType);

                    b_utm.addRow("ACLs.ACLs_tbl_subjectDN", 0, idAclOwnersNewRow);
                    rowCountACLsTable++;

                    // Adding a plain ACL leaves both default and filter mode and clears the plain
                    // source label.
                    if (rowCountACLsTable > 0) {
                        b_utm.setEnabled("ACLs.btn_ACLsDelete", true);
                        b_utm.setEnabled("ACLs.btn_ACLsDeleteAll", true);
                        b_utm.setEnabled("ACLs.btn_ACLsEdit", true);
                        isDefaultAcl = false;
                        isFilteredAcl = false;
                        showAppropriateAcl();
                        m_saclSource = "";
                        m_sFilteraclSource = msgLoader.format("FILTER_NO");
                    }
                }
                // The DN field is cleared whether or not the panel returned true.
                m_sACLs_txt_subjectDN = "";
                b_utm.refreshElement("ACLs.ACLs_txt_subjectDN");
                b_utm.refreshElement("ACLs.aclSource");
                b_utm.refreshElement("FilterACLs.aclSource");

            }
        }

        // user clicks on a row in the table of Add/Edit access window
        if (event.getElementName().compareTo("FilterACLs.btn_FilterACLsEdit") == 0) {
            // Same flow as the plain edit, with the filter part of the detail panel shown.
            saveCheckBoxStateFilter();

            int[] rows = b_utm.getSelectedRows("FilterACLs.ACLs_tbl_subjectDN");
            if(rows.length==0)
                return;

    		bAclChanged = true;
            AclEntryInfo aclEntryInfo = getSelectedAclEntryInfo("FilterACLs.ACLs_tbl_subjectDN");
            Vector allAttrVector = getAttrVector();

            EditAclDetailsPanel aclDetailsPanel = new EditAclDetailsPanel(aclEntryInfo,
                    allAttrVector,
                    "Edit access rights");
			aclDetailsPanel.setEntryDN(this.objectNode);
			aclDetailsPanel.setServerNode(this.my_ServerNode);

            aclDetailsPanel.setApplicationParms(myHashtable);
            aclDetailsPanel.setUserContext(b_uc);
            aclDetailsPanel.setParentUTM(b_utm);
            aclDetailsPanel.isViewOnly(false);
            aclDetailsPanel.isFilterShown(true);
            aclDetailsPanel.init();
        }
        // Add new filter ACL
        if (event.getElementName().compareTo("FilterACLs.btn_FilterACLsAdd") == 0) {
            saveCheckBoxStateFilter();

			// Unlike the plain add, the DN field is cleared only when the panel returns true.
			if (addSubjectDNFilterTable()) {
                AclEntryInfo aclEntryInfo = null;

				String tmpStringForDM=m_sFilterACLs_cbo_subjectDNType + ":" + m_sFilterACLs_txt_subjectDN;

                aclEntryInfo = new AclEntryInfo(tmpStringForDM);


                Vector allAttrVector = getAttrVector();

                EditAclDetailsPanel aclDetailsPanel = new EditAclDetailsPanel(aclEntryInfo,
                        allAttrVector,
                        "Add access rights");
			aclDetailsPanel.setEntryDN(objectNode);
			aclDetailsPanel.setServerNode(this.my_ServerNode);


            aclDetailsPanel.setApplicationParms(myHashtable);

            aclDetailsPanel.isViewOnly(false);
            aclDetailsPanel.isFilterShown(true);
            aclDetailsPanel.setUserContext(b_uc);
            aclDetailsPanel.setParentUTM(b_utm);
            aclDetailsPanel.init();

                boolean bReturnFromEditDetailPanel = aclDetailsPanel.getReturnCode();
                if (bReturnFromEditDetailPanel == true) {
                    bAclChanged = true;
                    localAclEntryInfoAcls.addElement(aclEntryInfo);

                    ItemDescriptor[] idAclOwnersNewRow = new ItemDescriptor[2];
                    idAclOwnersNewRow[0] = new ItemDescriptor();
                    idAclOwnersNewRow[1] = new ItemDescriptor();

                    idAclOwnersNewRow[0].setTitle(m_sFilterACLs_txt_subjectDN);
                    idAclOwnersNewRow[1].setTitle(m_sFilterACLs_cbo_subjectDNType);

                    b_utm.addRow("FilterACLs.ACLs_tbl_subjectDN", 0, idAclOwnersNewRow);
                    // Filter rows share rowCountACLsTable with the plain table.
                    rowCountACLsTable++;

                    if (rowCountACLsTable > 0) {
                        b_utm.setEnabled("FilterACLs.btn_FilterACLsEdit", true);
                        b_utm.setEnabled("FilterACLs.btn_FilterACLsDelete", true);
                        b_utm.setEnabled("FilterACLs.btn_FilterACLsDeleteAll", true);
                        // A filter row switches the dialog to filter mode, so the filter
                        // attributes are written.
                        isDefaultAcl = false;
                        isFilteredAcl = true;
                        showAppropriateAcl();
                        m_saclSource = msgLoader.format("FILTER_YES");
                        m_sFilteraclSource = "";
                    }
                    m_sFilterACLs_txt_subjectDN = "";

                    b_utm.refreshElement("FilterACLs.ACLs_txt_subjectDN");
                    b_utm.refreshElement("FilterACLs.aclSource");
                    b_utm.refreshElement("ACLs.aclSource");
                }
            }
            return;
        }

        // Add Owner's tables
        if (event.getElementName().compareTo("Owners.btn_OwnersAdd") == 0) {
            // Owners need no detail panel; addSubjectDNOwnersTable validates and adds the row
            // itself.
            saveCheckBoxStateOwners();
            addSubjectDNOwnersTable();
            m_sOwners_txt_subjectDN = "";
            b_utm.refreshElement("Owners.Owners_txt_subjectDN");
            return;
        }

        // delete from ACL table

        if (event.getElementName().compareTo("ACLs.btn_ACLsDelete") == 0) {
            saveCheckBoxStateACL();
            deleteSubjectDNACLsTable();
            return;
        }

        // delete all from ACL table
        if (event.getElementName().compareTo("ACLs.btn_ACLsDeleteAll") == 0) {
            saveCheckBoxStateACL();
            deleteAllSubjectDNACLsTable();
            return;
        }

        // delete from Owner table
        if (event.getElementName().compareTo("Owners.btn_OwnersDelete") == 0) {
            saveCheckBoxStateOwners();
            deleteSubjectDNOwnersTable();
            return;
        }

        // delete all from Owner table
        if (event.getElementName().compareTo("Owners.btn_OwnersDeleteAll") == 0) {
            saveCheckBoxStateOwners();
            deleteAllSubjectDNOwnersTable();
            return;
        }


        // ok button: only log the result of the changes
        if (event.getElementName().compareTo("btn_ok") == 0) {
            if (aclSuccess == 0 && ownerSuccess == 0) {
                IDSTrace.logInformation("Acl has been set successfully.");
            }
            return;
        }

        // Effective entries open read-only, and no change flag is set.
        if (event.getElementName().compareTo("EffectiveACLs.btn_ACLsView") == 0) {

            //=====
            //= check to see if there is a selected row before continuing, if not, return
            //=====
            int[] rows = b_utm.getSelectedRows("EffectiveACLs.ACLs_tbl_subjectDN");
            if (rows.length==0)
                return;

            AclEntryInfo aclEntryInfo = getSelectedAclEntryInfo("EffectiveACLs.ACLs_tbl_subjectDN");
            Vector allAttrVector = getAttrVector();


            EditAclDetailsPanel aclDetailsPanel = new EditAclDetailsPanel(aclEntryInfo,
                    allAttrVector,
                    "View access rights");
		aclDetailsPanel.setEntryDN(objectNode);
		aclDetailsPanel.setServerNode(this.my_ServerNode);

            aclDetailsPanel.setApplicationParms(myHashtable);
            aclDetailsPanel.setUserContext(b_uc);
            aclDetailsPanel.setParentUTM(b_utm);
            aclDetailsPanel.isViewOnly(true);
            aclDetailsPanel.isFilterShown(false);
            aclDetailsPanel.init();
        }
        // delete from Filter ACLs table

        if (event.getElementName().compareTo("FilterACLs.btn_FilterACLsDelete") == 0) {
            saveCheckBoxStateFilter();
            deleteSubjectDNFilterTable();
            return;
        }

        // delete all from  Filter ACLs table
        if (event.getElementName().compareTo("FilterACLs.btn_FilterACLsDeleteAll") == 0) {
            saveCheckBoxStateFilter();
            deleteAllSubjectDNFilterTable();
            return;
        }
    }

    /**
     * Picks the attributes by mode. Filter mode reads filter ACLs, while plain and default both
     * call getAclData, which builds only an empty set for a default ACL. Owners and effective ACLs
     * are read in every mode, and getOwnerData also sets ldapParser.
     */
    public void getDataFromServer() {
        try {
            {

                // First, get the ACLs (filtered or not), then the owners info and effective info too
                if (isDefaultAcl == false) {
                    if (isFilteredAcl == true) {
                        getFilterAclData(currentObjectNode);
                    } else {
                        getAclData(currentObjectNode);
                    }
                } else {
                    getAclData(currentObjectNode);
                }

                getOwnerData(currentObjectNode);
                getEffectiveData(currentObjectNode);

            }
        } catch (Exception ex) {
            IDSTrace.logError("Error in EditAclBean.getDataFromServer " + ex.getMessage());
        }
    }

    //acls

    void getAclData(ObjectNode currentObjectNode) {
        // Reset, so the count reflects only this read.
        iOrgAcl = 0;

        String dn = currentObjectNode.getName().toString();

        acls = new AclDisplayInfo(dn);

        // A default ACL keeps the empty set created above, with only the entry DN.
        if (isDefaultAcl == false) {

            Attributes attrs = null;

            String[] attrslist = new String[]{StaticVariables.ACLSRC, StaticVariables.ACLPROP, StaticVariables.ACLENTRY};
            DirContext dirCtx = my_ServerNode.getLDAPServer().getDirCtx();

            if (dirCtx != null) {
                try {
                    // A parser failure is logged, and ldapParser keeps its previous value.
                    ldapParser = ((LdapContext) dirCtx).getNameParser("");
                } catch (NamingException ex) {
                    IDSTrace.logError("NamingException :" + ex);
                }
                try {
                    attrs = dirCtx.getAttributes(currentObjectNode.getName(), attrslist);
                } catch (Exception ne) {
                    IDSTrace.logError(ne.toString());
                    IDSTrace.logError("Unable to get the ACLs from the server");
                }
            }


            try {
                if (attrs != null) {
                    // Loop through all the keys, add them to Models
                    for (javax.naming.NamingEnumeration ne = attrs.getAll(); ne.hasMore();) {
                        javax.naming.directory.Attribute attr = (javax.naming.directory.Attribute) ne.next();

                        // Catch attribute name and loop through the values
                        String attrName = attr.getID().trim();

                        if (attrName.equalsIgnoreCase(StaticVariables.ACLSRC)) {
                            acls.setSourceDN((String) attr.get());
                        } else {
                            if (attrName.equalsIgnoreCase(StaticVariables.ACLPROP)) {
                                // Any other value, including "FALSE", gives false.
                                if (((String) attr.get()).equalsIgnoreCase("TRUE")) {
                                    acls.setPropagate(true);
                                } else {
                                    acls.setPropagate(false);
                                }
                            } else {
                                if (attrName.equalsIgnoreCase(StaticVariables.ACLENTRY)) {
                                    NamingEnumeration e;
                                    try {
                                        e = attr.getAll();
                                        while (e.hasMore()) {
                                            // Each aclEntry value is counted for getAclMods'
                                            // empty-write check.
                                            iOrgAcl++;
                                            String tmpAcl = (String) e.next();
                                            acls.addValue(tmpAcl);

                                        }
                                    } catch (Exception ex) {
                                        IDSTrace.logError(ex.toString());
                                    }

                                }
                            }
                        }
                    }
                }


            } catch (Exception nex) {
                IDSTrace.logError(nex.toString());
            } // end catch
        }
    }

    /**
     * Reads every filter ACL value into acls and maps the filter inherit attribute onto the
     * accumulate flag, where "TRUE" in any case means true. Missing attributes leave acls empty,
     * and failures are logged.
     */
    public void getFilterAclData(ObjectNode currentObjectNode) {
        String dn = currentObjectNode.getName().toString();

        acls = new AclDisplayInfo(dn);
        Attributes attrs = null;

        String[] attrslist = new String[]{StaticVariables.FILTERACLENTRY, StaticVariables.FILTERACLINHERIT};
        DirContext dirCtx =my_ServerNode.getLDAPServer().getDirCtx();

        if (dirCtx != null) {
            try {
                attrs = dirCtx.getAttributes(currentObjectNode.getName(), attrslist);
            } catch (Exception ne) {
                IDSTrace.logError(ne.toString());
                IDSTrace.logError("Unable to get the ACLs from the server");
            }
        }


        try {

            if (attrs != null) {
                // Loop through all the keys, add them to Models
                for (javax.naming.NamingEnumeration ne = attrs.getAll(); ne.hasMore();) {
                    javax.naming.directory.Attribute attr = (javax.naming.directory.Attribute) ne.next();

                    // Catch attribute name and loop through the values
                    String attrName = attr.getID().trim();

                    if (attrName.equalsIgnoreCase(StaticVariables.FILTERACLENTRY)) {
                        try {
                            NamingEnumeration e = attr.getAll();
                            while (e.hasMore()) {
                                String tmpAcl = (String) e.next();
                                acls.addValue(tmpAcl);
                            }
                        } catch (Exception ex) {
                            IDSTrace.logError(ex.toString());
                        }

                    } else {
                        if (attrName.equalsIgnoreCase(StaticVariables.FILTERACLINHERIT)) {
                            if (((String) attr.get()).equalsIgnoreCase("TRUE")) {
                                acls.setAccumulate(true);
                            } else {
                                acls.setAccumulate(false);
                            }
                        }
                    }
                }
            }

        } // end try ("getall")
        catch (javax.naming.NamingException e) {
            IDSTrace.logError("Error in EditAclBean.getFilterAclsData " + e.getMessage());
        } // end catch
    }

    /**
     * Reads the owner source, the owner propagate flag and every owner value. The owner list
     * counts as the entry's own, which clears isDefaultOwner, only when the source DN equals the
     * entry DN ignoring case; otherwise isDefaultOwner keeps its value.
     */
    public void getOwnerData(ObjectNode currentObjectNode) {
        String dn = currentObjectNode.getName().toString();
        owner = new AclDisplayInfo(dn);

            Attributes attrs = null;

            String[] attrslist = new String[]{StaticVariables.OWNSRC, StaticVariables.OWNPROP, StaticVariables.ENTRYOWN};
            DirContext dirCtx = my_ServerNode.getLDAPServer().getDirCtx();

            if (dirCtx != null) {
                try {
                    // The parser and the read share one try, so a parser failure also skips the
                    // read.
                    ldapParser = ((javax.naming.ldap.LdapContext) dirCtx).getNameParser("");
                    attrs = dirCtx.getAttributes(currentObjectNode.getName(), attrslist);

                } catch (NamingException ex) {
                    IDSTrace.logError("NamingException :" + ex);
                } catch (Exception ne) {
                    IDSTrace.logError(ne.toString());
                    IDSTrace.logError("Unable to get the ACLs from the server");
                }
            }
            try {
                if (attrs != null) {
                    // Loop through all the keys, add them to Models
                    for (javax.naming.NamingEnumeration ne = attrs.getAll(); ne.hasMore();) {
                        javax.naming.directory.Attribute attr = (javax.naming.directory.Attribute) ne.next();

                        // Catch attribute name and loop through the values
                        String attrName = attr.getID().trim();

                        if (attrName.equalsIgnoreCase(StaticVariables.OWNSRC)) {
                            owner.setSourceDN((String) attr.get());
                        } else {
                            if (attrName.equalsIgnoreCase(StaticVariables.OWNPROP)) {
                                if (((String) attr.get()).equalsIgnoreCase("TRUE")) {
                                    owner.setPropagate(true);
                                } else {
                                    owner.setPropagate(false);
                                }
                            } else {
                                if (attrName.equalsIgnoreCase(StaticVariables.ENTRYOWN)) {
                                    try {
                                        NamingEnumeration e = attr.getAll();
                                        while (e.hasMore()) {
                                            String tmpOwn = (String) e.next();
                                            owner.addValue(tmpOwn);
                                        }
                                    } catch (Exception ex) {
                                        IDSTrace.logError(ex.toString());
                                    }
                                }
                            }
                        }
                    }
                }
            } // end try ("getall")
            catch (Exception nex) {
                IDSTrace.logError(nex.toString());
            } // end catch
        // equalsIgnoreCase returns false for a null source, so a missing source attribute leaves
        // the flag as it was.
        if (owner.getEntryDN().equalsIgnoreCase(owner.getSourceDN())) {
            isDefaultOwner = false;
        }
    }

    /**
     * Servers without filter support are asked for aclEntry and others for the effective ACL
     * attribute. The loop accepts either name, so effective holds the values of whichever came
     * back.
     */
    public void getEffectiveData(ObjectNode currentObjectNode) {
        String dn = currentObjectNode.getName().toString();
        effective = new AclDisplayInfo(dn);

        javax.naming.directory.Attributes attrs = null;
        String[] attrslist;
        if (isFilteredAclSupported != true)
            attrslist = new String[]{StaticVariables.ACLENTRY};
        else
            attrslist = new String[]{StaticVariables.EFFECTIVEACL};
        DirContext dirCtx = my_ServerNode.getLDAPServer().getDirCtx();

        if (dirCtx != null) {
            try {
                ldapParser = ((LdapContext) dirCtx).getNameParser("");
                attrs = dirCtx.getAttributes(currentObjectNode.getName(), attrslist);
            } catch (NamingException ex) {
                IDSTrace.logError("NamingException :" + ex);
            } catch (Exception ne) {
                IDSTrace.logError(ne.toString());
                IDSTrace.logError("Unable to get the ACLs from the server");
            }
        }


        try {
            if (attrs != null) {
                // Loop through all the keys, add them to Models
                for (javax.naming.NamingEnumeration ne = attrs.getAll(); ne.hasMore();) {
                    javax.naming.directory.Attribute attr = (javax.naming.directory.Attribute) ne.next();

                    // Catch attribute name and loop through the values
                    String attrName = attr.getID().trim();

                    if (attrName.equalsIgnoreCase(StaticVariables.EFFECTIVEACL)) {
                        try {
                            NamingEnumeration e = attr.getAll();
                            while (e.hasMore()) {
                                String tmpEffective = (String) e.next();
                                effective.addValue(tmpEffective);
                            }
                        } catch (Exception ex) {
                            IDSTrace.logError(ex.toString());
                        }
                    } else {
                        if (attrName.equalsIgnoreCase(StaticVariables.ACLENTRY)) {
                            try {
                                NamingEnumeration e = attr.getAll();
                                while (e.hasMore()) {
                                    String tmpEffective = (String) e.next();
                                    effective.addValue(tmpEffective);
                                }
                            } catch (Exception ex) {
                                IDSTrace.logError(ex.toString());
                            }
                        }
                    }
                }
            }
        } // end try ("getall")
        catch (Exception nex) {
            IDSTrace.logError(nex.toString());
        } // end catch
    }

    // insert data to Panel
    public void putAclData() {
        m_saclSource = "";

        m_bACLs_cb_propagate = acls.isPropagated();

        String tmpAclValues = null;
        Vector allAclsVector = acls.getValues();
        for (int i = 0; i < allAclsVector.size(); i++) {
            tmpAclValues = (String) allAclsVector.elementAt(i);
            tmpAclValues = new String(tmpAclValues);

            AclEntryInfo aclEntryInfoForEvent = new AclEntryInfo(tmpAclValues);
                aclEntryInfoAcls.addElement(aclEntryInfoForEvent);
                localAclEntryInfoAcls.addElement(aclEntryInfoForEvent);

            AclEntryInfo info = (AclEntryInfo) aclEntryInfoAcls.elementAt(i);
            m_idACLs_tbl_subjectDN = new ItemDescriptor[2];
            for (int j = 0; j < 2; j++) {
                m_idACLs_tbl_subjectDN[j] = new ItemDescriptor();
            }

            // Column 0 holds the DN and column 1 the type; getSelectedAclEntryInfo and
            // ifAlreadyExists read the rows back in this layout.
            m_idACLs_tbl_subjectDN[0].setTitle(info.getDN());
            m_idACLs_tbl_subjectDN[1].setTitle(info.getType());
            vtrItemDesAclTable.addElement(m_idACLs_tbl_subjectDN);
        }
    }

    /**
     * Filter counterpart of putAclData: the radio becomes "True" or "False" from the accumulate
     * flag, and rows go to vtrItemDesFilterTable.
     */
    public void putFilterAclData() {
        if (acls.getAccumulate()) {
            m_sFilterACLs_rb_accumulateSelection[0] = strAuimlFilterPrefix+"True";
        } else {
            m_sFilterACLs_rb_accumulateSelection[0] = strAuimlFilterPrefix+"False";
        }

        String tmpAclValues = null;
        Vector allAclsVector = acls.getValues();
        for (int i = 0; i < allAclsVector.size(); i++) {
            tmpAclValues = (String) allAclsVector.elementAt(i);
            tmpAclValues = new String(tmpAclValues);

            AclEntryInfo aclEntryInfoForEvent = new AclEntryInfo(tmpAclValues);
                aclEntryInfoAcls.addElement(aclEntryInfoForEvent);
                localAclEntryInfoAcls.addElement(aclEntryInfoForEvent);

            AclEntryInfo info = (AclEntryInfo) aclEntryInfoAcls.elementAt(i);
            m_idFilterACLs_tbl_subjectDN = new ItemDescriptor[2];
            for (int j = 0; j < 2; j++) {
                m_idFilterACLs_tbl_subjectDN[j] = new ItemDescriptor();
            }

            m_idFilterACLs_tbl_subjectDN[0].setTitle(info.getDN());
            m_idFilterACLs_tbl_subjectDN[1].setTitle(info.getType());
            vtrItemDesFilterTable.addElement(m_idFilterACLs_tbl_subjectDN);
        }
    }

    /**
     * Effective entries go only to their own vector; the table is read-only, so no working copy
     * exists.
     */
    public void putEffectiveAclData() {
        String tmpAclValues = null;
        Vector allAclsVector = effective.getValues();
        for (int i = 0; i < allAclsVector.size(); i++) {
            tmpAclValues = (String) allAclsVector.elementAt(i);
            tmpAclValues = new String(tmpAclValues);

            AclEntryInfo aclEntryInfoForEvent = new AclEntryInfo(tmpAclValues);
                effectiveAclEntryInfoAcls.addElement(aclEntryInfoForEvent);

            AclEntryInfo info = (AclEntryInfo) effectiveAclEntryInfoAcls.elementAt(i);
            m_idEffectiveACLs_tbl_subjectDN = new ItemDescriptor[2];
            for (int j = 0; j < 2; j++) {
                m_idEffectiveACLs_tbl_subjectDN[j] = new ItemDescriptor();
            }

            m_idEffectiveACLs_tbl_subjectDN[0].setTitle(info.getDN());
            m_idEffectiveACLs_tbl_subjectDN[1].setTitle(info.getType());
            vtrItemDesEffectiveTable.addElement(m_idEffectiveACLs_tbl_subjectDN);
        }
    }

    /**
     * Sets the propagate checkbox, the source label, the inherit checkbox and the rows. The label
     * is empty for the entry's own owners and otherwise the inherited message with the source DN.
     * Inherit is false when the entry is its own source or the source is null or "default"; for
     * example, entry "cn=b,o=x" with source "o=x" gives true.
     */
    public void putOwnerData() {

        String tmpAclValues = null;
        Vector allAclsVector = owner.getValues();

		if (owner.isPropagated()){
            m_bOwners_cb_propagate = true;
         }
        else{
            m_bOwners_cb_propagate = false;
        }
        if (isDefaultOwner==false){
		m_sownerSource = "";
		}
         else{
            m_sownerSource = msgLoader.format("INHERITMSG3")+ " "+owner.getSourceDN()+" "+msgLoader.format("INHERITMSG4");
         }

        if (owner.getEntryDN().equalsIgnoreCase(owner.getSourceDN())) {
            m_bOwners_cb_inherit = false;
        } else {
            if (owner.getSourceDN() == null || owner.getSourceDN().toString().equalsIgnoreCase("default")) {
                m_bOwners_cb_inherit = false;
            } else {
                m_bOwners_cb_inherit = true;
            }
        }
        for (int i = 0; i < allAclsVector.size(); i++) {
            m_idOwners_tbl_subjectDN = new ItemDescriptor[2];
            tmpAclValues = (String) allAclsVector.elementAt(i);
            tmpAclValues = new String(tmpAclValues);


            AclEntryInfo aclEntryInfoForEvent = new AclEntryInfo(tmpAclValues);
            aclEntryInfoOwner.addElement(aclEntryInfoForEvent);
            localAclEntryInfoOwner.addElement(aclEntryInfoForEvent);


            /* Create Vector of ItemDescriptor arrays */
            for (int j = 0; j < 2; j++) {
                m_idOwners_tbl_subjectDN[j] = new ItemDescriptor();
            }

            AclEntryInfo info = (AclEntryInfo) aclEntryInfoOwner.elementAt(i);
            m_idOwners_tbl_subjectDN[0].setTitle(info.getDN());
            m_idOwners_tbl_subjectDN[1].setTitle(info.getType());
            vtrItemDesOwnerTable.addElement(m_idOwners_tbl_subjectDN);
        }
        // Vector.clone is shallow, so the copies share the AclEntryInfo and descriptor objects.
        // The clone is taken before the clear below, so the effective owners table keeps the
        // inherited list.
        localEffectiveAclEntryInfoOwner = (Vector) localAclEntryInfoOwner.clone();
        vtrItemDesEffectiveOwnerTable = (Vector) vtrItemDesOwnerTable.clone();
        if (isDefaultOwner) {
            localAclEntryInfoOwner.clear();
            vtrItemDesOwnerTable.clear();
        }

    }

    // private methods for the class
    void putDataIntoBean() {

        if (isDefaultAcl == false) {
            if (isFilteredAcl == false) {
                putAclData();
            } else {
                putFilterAclData();
            }
        } else {
            m_saclSource = msgLoader.format("INHERITMSG1")+" "+checkAclSource+" "+msgLoader.format("INHERITMSG2");
        }
        putEffectiveAclData();
        putOwnerData();
    }

    /**
     * Reads the DN and type of the first selected row and returns the first entry in the panel's
     * vector with the same pair, ignoring case. Callers must make sure a row is selected, since
     * rowNo[0] is read directly. An unknown panel name searches an empty vector and returns null.
     */
    AclEntryInfo getSelectedAclEntryInfo(String panelName) {
        int[] rowNo = b_utm.getSelectedRows(panelName);

        ItemDescriptor idSelectedAclEntryInfo[] = b_utm.getRow(panelName, rowNo[0]);
        String sACLs_txt_subjectDN = ((AbstractDescriptor) idSelectedAclEntryInfo[0]).getTitle();
        String sACLs_cbo_subjectDNType = ((AbstractDescriptor) idSelectedAclEntryInfo[1]).getTitle();

        Vector vItemDesTmpAclTable = new Vector();
        // The plain and filter tables search the same working vector.
        if (panelName.compareTo("ACLs.ACLs_tbl_subjectDN") == 0 || panelName.compareTo("FilterACLs.ACLs_tbl_subjectDN") == 0)
            vItemDesTmpAclTable = localAclEntryInfoAcls;
        else {
            if (panelName.compareTo("Owners.Owners_tbl_subjectDN") == 0)
                vItemDesTmpAclTable = localAclEntryInfoOwner;
            else {
                if (panelName.compareTo("EffectiveACLs.ACLs_tbl_subjectDN") == 0)
                    vItemDesTmpAclTable = effectiveAclEntryInfoAcls;
            }
        }

        for (int i = 0; i < vItemDesTmpAclTable.size(); i++) {
            AclEntryInfo info = (AclEntryInfo) vItemDesTmpAclTable.elementAt(i);
            if (sACLs_txt_subjectDN.equalsIgnoreCase(info.getDN())
                    && sACLs_cbo_subjectDNType.equalsIgnoreCase(info.getType())) {
                return info;
            }
        }

        return null;
    }

    // private methods for handling ACL panel's Add button
    boolean addSubjectDNACLsTable() {

        b_utm.storeElement("ACLs.ACLs_txt_subjectDN");
        b_utm.storeElement("ACLs.ACLs_cbo_subjectDNType");

        // Check if parsing is alright
        try {
            // Needs ldapParser from the load methods. The DN is used as typed, without the trim
            // the owners field gets.
            ldapParser.parse(m_sACLs_txt_subjectDN);
            if (m_sACLs_txt_subjectDN.compareTo("") == 0) {
                IDSTrace.logInformation("Without giving the DN name, user is trying to add the entry into the table.");
                return false;
            }

            // check the duplication!
            if (ifAlreadyExists("ACLs.ACLs_tbl_subjectDN", rowCountACLsTable, m_sACLs_txt_subjectDN, m_sACLs_cbo_subjectDNType)) {
                IDSTrace.logInformation("Entry which the user is trying to add already exists.");
                return false;
            }

        } catch (NamingException nex) {
            String[] strErrorNames = new String[1];
            strErrorNames[0] = nex.toString();
            new TaskMessage(b_utm, comLoader.format("ERRORINVALID", strErrorNames), 2).invoke();
            return false;
        }

        return true;
    }

    // private methods for handling FILTER ACLs panel's Add button
    boolean addSubjectDNFilterTable() {
        try {
            b_utm.storeElement("FilterACLs.ACLs_txt_subjectDN");
            b_utm.storeElement("FilterACLs.ACLs_cbo_subjectDNType");

            ldapParser.parse(m_sFilterACLs_txt_subjectDN);
            if (m_sFilterACLs_txt_subjectDN.compareTo("") == 0) {
                IDSTrace.logInformation("Without giving the DN name, user is trying to add the entry into the table.");
                return false;
            }

            // check the duplication!
            if (ifAlreadyExists("FilterACLs.ACLs_tbl_subjectDN", rowCountACLsTable, m_sFilterACLs_txt_subjectDN, m_sFilterACLs_cbo_subjectDNType)) {
                IDSTrace.logInformation("Entry which the user is trying to add already exists.");
                return false;
            }
        } catch (NamingException nex) {
            String[] strErrorNames = new String[1];
            strErrorNames[0] = nex.toString();
            new TaskMessage(b_utm, comLoader.format("ERRORINVALID", strErrorNames), 2).invoke();
            return false;
        }
        return true;
    }


    // private methods for handling Owner's panel's ADD button
    void addSubjectDNOwnersTable() {

        b_utm.storeElement("Owners.Owners_txt_subjectDN");
        b_utm.storeElement("Owners.Owners_cbo_subjectDNType");

        // Eliminate unnessesary space
        m_sOwners_txt_subjectDN = m_sOwners_txt_subjectDN.trim();
        // Check if parsing is alright
        try {
            ldapParser.parse(m_sOwners_txt_subjectDN);
            if (m_sOwners_txt_subjectDN.compareTo("") == 0) {
                IDSTrace.logInformation("Without giving the DN name, user is trying to add the entry into the table.");
                return;
            }
            // check the duplication!


            if (ifAlreadyExists("Owners.Owners_tbl_subjectDN", rowCountOwnersTable, m_sOwners_txt_subjectDN, m_sOwners_cbo_subjectDNType))
                IDSTrace.logInformation("Entry which the user is trying to add already exists.");
            else {

                bOwnerChanged = true;
                isDefaultOwner = false;

                ItemDescriptor[] idOwnersNewRow = new ItemDescriptor[2];

                idOwnersNewRow[0] = new ItemDescriptor();
                idOwnersNewRow[1] = new ItemDescriptor();

                idOwnersNewRow[0].setTitle(m_sOwners_txt_subjectDN);
                idOwnersNewRow[1].setTitle(m_sOwners_cbo_subjectDNType);


                b_utm.addRow("Owners.Owners_tbl_subjectDN", 0, idOwnersNewRow);
                rowCountOwnersTable++;
                b_utm.setEnabled("Owners.btn_OwnersDelete", true);
                b_utm.setEnabled("Owners.btn_OwnersDeleteAll", true);
                String tmpStringForDM = m_sOwners_cbo_subjectDNType + ":" + m_sOwners_txt_subjectDN;

                AclEntryInfo aclEntryInfo = new AclEntryInfo(tmpStringForDM);
                localAclEntryInfoOwner.addElement(aclEntryInfo);

            }
        } catch (NamingException nex) {
            String[] strErrorNames = new String[1];
            strErrorNames[0] = nex.toString();
            new TaskMessage(b_utm, comLoader.format("ERRORINVALID", strErrorNames), 2).invoke();
        }
    }

    /**
     * Scans the first iRowCount rows of the on-screen table, not the vectors, and reports a match
     * when both DN and type are equal ignoring case. For example, row ("CN=A,O=X", "T") matches
     * input ("cn=a,o=x", "t"). The count passed in must not exceed the rows present, since getRow
     * reads each index.
     */
    boolean ifAlreadyExists(String panelName, int iRowCount, String m_sACLs_txt_subjectDN, String m_sACLs_cbo_subjectDNType) {
        for (int i = 0; i < iRowCount; i++) {
            ItemDescriptor idSelectedAclEntryInfo[] = b_utm.getRow(panelName, i);
            String stxt = ((AbstractDescriptor) idSelectedAclEntryInfo[0]).getTitle();
            String scbo = ((AbstractDescriptor) idSelectedAclEntryInfo[1]).getTitle();

            if (stxt.equalsIgnoreCase(m_sACLs_txt_subjectDN)
                    && scbo.equalsIgnoreCase(m_sACLs_cbo_subjectDNType)) {
                return true;
            }
        }
        return false;
    }

    // private methods for handling ACL tbl's Delete button
    void deleteSubjectDNACLsTable() {
        int[] rows = b_utm.getSelectedRows("ACLs.ACLs_tbl_subjectDN");


        if (rows.length == 0) {
            IDSTrace.logInformation("User has NOT selected an entry.");
        } else {
            bAclChanged = true;
            AclEntryInfo aclEntryInfo = getSelectedAclEntryInfo("ACLs.ACLs_tbl_subjectDN");
            localAclEntryInfoAcls.remove(aclEntryInfo);

            b_utm.removeRow("ACLs.ACLs_tbl_subjectDN", rows[0]);
            rowCountACLsTable--;

        }

        if (rowCountACLsTable == 0) {
            b_utm.setEnabled("ACLs.btn_ACLsDelete", false);
            b_utm.setEnabled("ACLs.btn_ACLsDeleteAll", false);
            b_utm.setEnabled("ACLs.btn_ACLsEdit", false);
            isDefaultAcl = true;
            showAppropriateAcl();
            m_saclSource = msgLoader.format("INHERITMSG1")+" default "+msgLoader.format("INHERITMSG2");
            m_sFilteraclSource = "";
            m_sACLs_txt_subjectDN = "";
            m_bACLs_cb_propagate = true;
            b_utm.refreshAllElements();
        }


        return;
    }

    // private methods for handling ACL tbl's Delete All button
    void deleteAllSubjectDNACLsTable() {

        if (rowCountACLsTable > 0) {
            for (int i = 0; i < rowCountACLsTable; i++)
                b_utm.removeRow("ACLs.ACLs_tbl_subjectDN", 0);

            bAclChanged = true;
            localAclEntryInfoAcls.clear();
            b_utm.setEnabled("ACLs.btn_ACLsEdit", false);
            b_utm.setEnabled("ACLs.btn_ACLsDelete", false);
            b_utm.setEnabled("ACLs.btn_ACLsDeleteAll", false);
            rowCountACLsTable = 0;
            isDefaultAcl = true;
            showAppropriateAcl();
            m_saclSource = msgLoader.format("INHERITMSG1")+" default "+msgLoader.format("INHERITMSG2");
            m_sACLs_txt_subjectDN = "";
            m_bACLs_cb_propagate = true;
            m_sFilteraclSource = "";
            b_utm.refreshElement("FilterACLs.aclSource");
            b_utm.refreshAllElements();
        }


        return;
    }


    // private methods for handling Filter's Delete button
    void deleteSubjectDNFilterTable() {
        int[] rows = b_utm.getSelectedRows("FilterACLs.ACLs_tbl_subjectDN");
        if (rows.length == 0) {
            IDSTrace.logInformation("User has NOT selected an entry.");
        } else {
            bAclChanged = true;

            AclEntryInfo aclEntryInfo = getSelectedAclEntryInfo("FilterACLs.ACLs_tbl_subjectDN");
            localAclEntryInfoAcls.remove(aclEntryInfo);

            b_utm.removeRow("FilterACLs.ACLs_tbl_subjectDN", rows[0]);
            rowCountACLsTable--;
        }


        if (rowCountACLsTable == 0) {
            b_utm.setEnabled("FilterACLs.btn_FilterACLsEdit", false);
            b_utm.setEnabled("FilterACLs.btn_FilterACLsDelete", false);
            b_utm.setEnabled("FilterACLs.btn_FilterACLsDeleteAll", false);

            isDefaultAcl = true;
            showAppropriateAcl();
            m_saclSource = msgLoader.format("INHERITMSG1")+" default "+msgLoader.format("INHERITMSG2");
            m_sFilteraclSource = "";
            m_sFilterACLs_txt_subjectDN = "";
            m_sFilterACLs_rb_accumulateSelection[0] = strAuimlFilterPrefix+"NS";
            b_utm.refreshAllElements();
        }

        return;
    }

    // private methods for handling Filter's Delete All button
    void deleteAllSubjectDNFilterTable() {

        // Filter counterpart of Delete All; it also resets the radio to "NS" and the filter text
        // field.
        if (rowCountACLsTable > 0) {
            {
                bAclChanged = true;
                for (int i = 0; i < rowCountACLsTable; i++)
                    b_utm.removeRow("FilterACLs.ACLs_tbl_subjectDN", 0);
            }

            localAclEntryInfoAcls.clear();
            b_utm.setEnabled("FilterACLs.btn_FilterACLsEdit", false);
            b_utm.setEnabled("FilterACLs.btn_FilterACLsDelete", false);
            b_utm.setEnabled("FilterACLs.btn_FilterACLsDeleteAll", false);
            rowCountACLsTable = 0;
            isDefaultAcl = true;
            showAppropriateAcl();
            m_saclSource = msgLoader.format("INHERITMSG1")+" default "+msgLoader.format("INHERITMSG2");
            m_sFilterACLs_txt_subjectDN = "";
            m_sFilterACLs_rb_accumulateSelection[0] = strAuimlFilterPrefix+"NS";
            m_sFilteraclSource = "";
            b_utm.refreshElement("ACLs.aclSource");
            b_utm.refreshAllElements();

        }


        return;
    }


    // private methods for handling Owner's panel's Delete button
    void deleteSubjectDNOwnersTable() {
        int[] rows = b_utm.getSelectedRows("Owners.Owners_tbl_subjectDN");
        if (rows.length == 0) {
            IDSTrace.logInformation("User has NOT selected an entry.");
        } else {
            bOwnerChanged = true;
            isDefaultOwner = false;
            AclEntryInfo aclEntryInfo = getSelectedAclEntryInfo("Owners.Owners_tbl_subjectDN");
            localAclEntryInfoOwner.remove(aclEntryInfo);

            b_utm.removeRow("Owners.Owners_tbl_subjectDN", rows[0]);

            rowCountOwnersTable--;
            if (rowCountOwnersTable == 0) {
                b_utm.setEnabled("Owners.btn_OwnersDelete", false);
                b_utm.setEnabled("Owners.btn_OwnersDeleteAll", false);
            }
        }


        return;
    }

    // private methods for handling Owner's panel's Delete All button
    void deleteAllSubjectDNOwnersTable() {
        // The loop bound is the working list's size, which does not change inside the loop, so
        // exactly that many rows are removed from the top.
        if (localAclEntryInfoOwner.size() > 0) {
            isDefaultOwner = false;
            bOwnerChanged = true;
            for (int i = 0; i < localAclEntryInfoOwner.size(); i++)
                b_utm.removeRow("Owners.Owners_tbl_subjectDN", 0);

            localAclEntryInfoOwner.clear();
            rowCountOwnersTable = 0;
            if (rowCountOwnersTable == 0) {
                b_utm.setEnabled("Owners.btn_OwnersDelete", false);
                b_utm.setEnabled("Owners.btn_OwnersDeleteAll", false);
            }
        }


        return;
    }

    // Collects the must and may attribute names of the object classes of the current entry
    Vector getAttributeList(String oclass) {
        Vector attrList = new Vector();

        Attributes attrs = currentObjectNode.getObjectAttributes(0);

        Hashtable ht = null;
        Hashtable ht2 = null;
        // With no object attributes the result is null rather than an empty vector.
        if (attrs == null)
            return null;

        try {
            for (javax.naming.NamingEnumeration ne = attrs.getAll(); ne.hasMore();) {
                javax.naming.directory.Attribute attr = (javax.naming.directory.Attribute) ne.next();

                String attrName = attr.getID();

                if (attrName.equalsIgnoreCase("objectclass")) {
                    NamingEnumeration e4;
                    e4 = attr.getAll();

                    while (e4.hasMore()) {
                        String ocName = (String) e4.nextElement();

                        // Classes missing from the schema are skipped. A name shared by several
                        // classes is added once per class, since the must and may lists are
                        // appended without checks.
                        ObjectClassNode procNode = my_SchemaDnNode.getObjectClassNode(ocName);
                        if (procNode == null) {
                            continue;
                        }

                        ht = procNode.getMustAttributes();
                        if (ht != null) {

                            Enumeration enu = ht.elements();

                            while (enu.hasMoreElements()) {
                                AttributeNode tmpmust = (AttributeNode) enu.nextElement();
                                attrList.addElement(tmpmust.getID());
                            }
                        } // end if

                        ht2 = procNode.getMayAttributes();
                        if (ht2 != null) {
                            Enumeration enu = ht2.elements();
                            while (enu.hasMoreElements()) {
                                AttributeNode tmpmay = (AttributeNode) enu.nextElement();
                                attrList.addElement(tmpmay.getID());
                            }
                        } // end if
                    }
                }
            }
            return attrList;
        } catch (Exception ex) {
            // The vector is returned with the names gathered before the failure.
            IDSTrace.logError(ex.toString());
            IDSTrace.logError("Error in getting the attributes for the entry.");
        }
        return attrList;

    }

    // Attribute names from the schema
    Vector getAttrVector() {
        return my_SchemaDnNode.getStringAlphaAttrNodes();
    }

    /**
     * Parses the entry DN (a parse failure is logged and leaves name null), builds the
     * modifications and writes them through AclAction. No modifications means nothing to write and
     * counts as success (0); a non-zero write result raises IllegalUserDataException. It returns
     * -1 only when bAclChanged is false, which verifyChanges never lets happen.
     */
    private int setAcls() {
		int retCode = -1;
        String objDN = acls.getEntryDN();
        ModificationItem[] mods = null;
		Name name = null;
		try {
			name = ldapParser.parse(objDN);
		} catch (NamingException nex) {
			IDSTrace.logError("Error in EditAclBean.setAcls " + nex.toString());
		}
        if (bAclChanged) {
            mods = getAclMods(mods);
            if (mods != null) {
                retCode = aclAction.setAcl(name, mods,b_utm);
                if (retCode != 0) {
					throw new IllegalUserDataException();
		}
            } else
				retCode = 0;
        }
        return retCode;
    }

    /**
     * Chooses by where the owners come from. With its own source, a checked inherit box removes
     * every owner value so the entry inherits again; otherwise the working list is written.
     * Inherited from another entry, nothing is written unless an owner edit happened, and then
     * both inherit branches build the same modifications from the working list. With no source or
     * "default", the list is written; every write goes to name, and objDN is used only in the log
     * line.
     */
    private int setOwner() {
		int retCode = -1;
        String objDN = owner.getEntryDN();
        ModificationItem[] mods = null;
        Name name = null;
		try {
			name = ldapParser.parse(objDN);
		} catch (NamingException nex) {
			// name stays null
		}

        // the entry is the source of its own owners
        if (owner.getEntryDN().toString().equalsIgnoreCase(owner.getSourceDN())) {
            if (m_bOwners_cb_inherit == true) // check if inherit
            {
                mods = new ModificationItem[1];
                Attribute attr = new BasicAttribute("entryOwner");
                // REMOVE_ATTRIBUTE with an attribute that has no values removes the whole
                // attribute.
                mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, attr);
            } else {
                // we need to set modification
                mods = getOwnerMods(mods);
            }
		}
		else if (owner.getSourceDN() != null && !owner.getSourceDN().toString().equalsIgnoreCase("default")){
			if (bOwnerChanged == false)
				return 0;
			else {
				if (m_bOwners_cb_inherit == true) {
					objDN = owner.getSourceDN();
					mods = getOwnerMods(mods);
				}
				if (m_bOwners_cb_inherit == false) {
					objDN = owner.getEntryDN();
					mods = getOwnerMods(mods);
				}
			}
		}
 		else{
			// otherwise, we treat it as normal case
			objDN = owner.getEntryDN();
			mods = getOwnerMods(mods);
		}
		IDSTrace.logInformation("objDN is "+objDN);

        // A failed write throws before the return, so the caller only ever receives 0 from this
        // line.
        retCode = aclAction.setAcl(name, mods,b_utm);
		if (retCode != 0) {
					throw new IllegalUserDataException();
			}
        return retCode;
    }

    /**
     * The mods argument is overwritten, and only the return value counts. In plain mode, after
     * clearing the filter entries if the entry was loaded in filter mode, it returns aclEntry
     * replaced by the working list plus aclpropagate. In filter mode, after clearing aclEntry if
     * the entry was loaded in plain mode, it returns the filter entries, preceded by the inherit
     * value when the radio changed to True or False.
     */
    private ModificationItem[] getAclMods(ModificationItem[] mods) {
		ModificationItem[] mods2;
        String objDN = acls.getEntryDN();
		Name name = null;
		try {
			name = ldapParser.parse(objDN);
		} catch (NamingException nex) {
			// name stays null
		}
        String propagateValue = "";
        BasicAttribute attr = null;
		int index=0;


        if (!isFilteredAcl) {
			if(islocalFilteredAcl){
				mods = new ModificationItem[1];
				try{
				// clear ibm-filterAclEntry first; setAcl returns 0 on success
				attr = new BasicAttribute("ibm-filterAclEntry");
				// Under LDAP modify rules, a REPLACE with an attribute that has no values deletes
				// that attribute.
				mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attr);
				int success = aclAction.setAcl(name,mods,b_utm);
				// The exception thrown here is caught by the catch just below. A failed clear is
				// logged there and rethrown, so the aclEntry write does not follow.
				if(success!=0)
					throw new IllegalUserDataException();
				}catch (Exception ex){
					IDSTrace.logError("Error in EditAclBean.getAclMods() "+ex.toString());
					throw new IllegalUserDataException();
				}
			}

            // Do the propagate part
            if (m_bACLs_cb_propagate)
                propagateValue = "TRUE";
            else
                propagateValue = "FALSE";

            attr = new BasicAttribute("aclEntry");
			// attrchanged stays true only when the working list is empty. For example, two loaded
			// entries that were all deleted give iOrgAcl 2, so an empty replace is still sent and
			// clears aclEntry.
			boolean attrchanged = true ;
			Enumeration enu = localAclEntryInfoAcls.elements();
            while (enu.hasMoreElements()) {
				attrchanged = false ;
                attr.add(((AclEntryInfo) enu.nextElement()).buildEntryString());
            }
			// nothing to write: no local entries and none originally
			if ((attrchanged == true) && (iOrgAcl==0)){
				mods = null ;
				return mods ;
			}
            mods2 = new ModificationItem[2];
            mods2[index] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attr);
            index++;

			// index is 1 here, so both slots of the array are filled.
			attr = new BasicAttribute("aclpropagate", propagateValue);
			mods2[index] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attr);
            return mods2;
		}
        else {
			// On a switch from plain to filter, aclEntry is cleared at once, before the filter
			// modifications are returned.
			if (!islocalFilteredAcl) {
				// remove the aclEntry
				mods = new ModificationItem[1];
				attr = new BasicAttribute("aclEntry");
				mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attr);
				int success2 = aclAction.setAcl(name,mods,b_utm);
				if(success2!=0)
					throw new IllegalUserDataException();
			}
            // Example: original "NS" and now "True" gives the inherit TRUE value followed by the
            // entries. No change, or a change to "NS", gives a one-slot array holding only the
            // entries.
            if (!m_soriginalFilterACLs_rb_accumulateSelection[0].equalsIgnoreCase(m_sFilterACLs_rb_accumulateSelection[0])) {
                mods2 = new ModificationItem[2];
                if (m_sFilterACLs_rb_accumulateSelection[0].equalsIgnoreCase(strAuimlFilterPrefix+"True"))
				{
                    attr = new BasicAttribute("ibm-filterAclInherit", "TRUE");
                    mods2[index] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attr);
                    index++;
				}
                else if (m_sFilterACLs_rb_accumulateSelection[0].equalsIgnoreCase(strAuimlFilterPrefix+"False"))
				{
                    attr = new BasicAttribute("ibm-filterAclInherit", "FALSE");
                    mods2[index] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attr);
                    index++;
				}
                else
                    mods2 = new ModificationItem[1];
            }
            else {
                mods2 = new ModificationItem[1];
            }
			attr = new BasicAttribute("ibm-filterAclEntry");
            Enumeration enu2 = localAclEntryInfoAcls.elements();
            while (enu2.hasMoreElements()) {
                attr.add(((AclEntryInfo) enu2.nextElement()).buildEntryString());             //add filteraclentry to server
            }

				// index is 1 after an inherit change and 0 otherwise, which matches the array
				// length chosen above.
				mods2[index] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attr);
			}
		mods = mods2;
        return mods;

    }

    // set owner part
    private ModificationItem[] getOwnerMods(ModificationItem[] mods) {
        // Always two modifications: ownerpropagate from the checkbox and entryOwner replaced by
        // the working list. An empty list gives a replace with no values, which removes the owner
        // attribute.
        mods = new ModificationItem[2];
        String propagateValue = "";
        BasicAttribute attr = null;
        propagateValue = "";          // Do the propagate part
        if (m_bOwners_cb_propagate)
            propagateValue = "TRUE";
        else
            propagateValue = "FALSE";

        attr = new BasicAttribute("ownerpropagate", propagateValue);
        mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attr);

        // Process the Owner's part

        attr = new BasicAttribute("entryOwner");

        Enumeration enu = localAclEntryInfoOwner.elements();
        while (enu.hasMoreElements()) {
            attr.add(((AclEntryInfo) enu.nextElement()).buildEntryString());

        }
        mods[1] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attr);
        return mods;
    }

    /**
     * Each warning panel gets this bean and the task manager, then the user context and
     * parameters, and init opens it; the four helpers differ only in the panel class.
     */
    void showAclWarningPanel(EditAclBean editAclBean) {
        AclWarningPanel aclWarningPanel = new AclWarningPanel(editAclBean, b_utm);

        aclWarningPanel.setUserContext(b_uc);
        aclWarningPanel.setApplicationParms(myHashtable);
        aclWarningPanel.init();
    }

    void showOwnerWarningPanel(EditAclBean editAclBean) {
        OwnerWarningPanel ownerWarningPanel = new OwnerWarningPanel(editAclBean, b_utm);

        ownerWarningPanel.setUserContext(b_uc);
        ownerWarningPanel.setApplicationParms(myHashtable);
        ownerWarningPanel.init();
    }

    void showAclWarning2Panel(EditAclBean editAclBean) {
        AclWarning2Panel aclWarning2Panel = new AclWarning2Panel(editAclBean, b_utm);


        aclWarning2Panel.setUserContext(b_uc);
        aclWarning2Panel.setApplicationParms(myHashtable);
        aclWarning2Panel.init();
    }

    void showOwnerWarning2Panel(EditAclBean editAclBean) {
        OwnerWarning2Panel ownerWarning2Panel = new OwnerWarning2Panel(editAclBean, b_utm);
        ownerWarning2Panel.setUserContext(b_uc);
        ownerWarning2Panel.setApplicationParms(myHashtable);
        ownerWarning2Panel.init();
    }

    /**
     * Catches edits that touched only controls. A propagate change marks a change. A different
     * radio selection also marks one and forces filter mode, so getAclMods writes the filter
     * attributes; for example, a plain entry loaded with "NS" and switched to "True" is written as
     * filter ACLs.
     */
    void checkAclChanged() {
        bAclChanged = false;

        if (bOriginalACLs_cb_propagate != m_bACLs_cb_propagate) {
            bAclChanged = true;
            return;
        }

        if (m_soriginalFilterACLs_rb_accumulateSelection[0].equalsIgnoreCase(m_sFilterACLs_rb_accumulateSelection[0])) {
            return;
        } else {
            bAclChanged = true;
            isFilteredAcl = true;
        }
    }

    /**
     * Only ever sets the flag, never clears it; a difference in either the inherit or the
     * propagate checkbox counts as a change.
     */
    void checkOwnerChanged() {
        if (bOriginalOwners_cb_inherit != m_bOwners_cb_inherit) {
            bOwnerChanged = true;
            return;
        }

        if (bOriginalOwners_cb_propagate != m_bOwners_cb_propagate) {
            bOwnerChanged = true;
            return;
        }
    }


    // private methods
    void saveCheckBoxStateACL() {
        b_utm.storeElement("ACLs.ACLs_cb_propagate");
    }

    /**
     * Same for the accumulate radio of the filter panel, which actionPerformed and checkAclChanged
     * read.
     */
    void saveCheckBoxStateFilter() {
        b_utm.storeElement("FilterACLs.ACLs_rb_accumulate");
    }


    /**
     * Same for the owners' propagate checkbox, compared by checkOwnerChanged.
     */
    void saveCheckBoxStateOwners() {
        b_utm.storeElement("Owners.Owners_cb_propagate");
    }
    /*
     * Logic for attempting to logon to the server
     *
     * Returns: 0 for success, 1 for failure
     */
    private int serverLogon() {
        int retCode = 1;

        IDSUserManagement LdapUserManagement = (IDSUserManagement) b_uc.getUserObject();
        IDSUser tempUser = (IDSUser) LdapUserManagement.getObject("IDSUser");
        IDSServersInfo serversInfo = (IDSServersInfo) LdapUserManagement.getObject("IDSServersInfo");
        IDSSchemaDataManager schemaManager = (IDSSchemaDataManager) LdapUserManagement.getObject("IDSSchemaDataManager");

        // Test the default connection first
        IDSServerInfo server = serversInfo.getServer(tempUser.getLDAPHostName());
        // The connection uses the logged-in user's host. A null dir context means the logon
        // failed; the nodes stay unset, 1 is returned and initBean stops.
        ldapServer = new LDAPServer(tempUser, server, b_utm.getLocale());

        DirContext dirCtx = ldapServer.getDirCtx();

        if (dirCtx != null) {
            my_ServerNode = new ServerNode(ldapServer, server, schemaManager);

            my_SchemaDnNode = my_ServerNode.getSchemaNode();
            retCode = 0;    // everything cleared, we're good
        } else {
            IDSTrace.logError("Error: cannot connect to LDAP Server in EditAclBean.serverLogon");
        }
        return retCode;
    } // end serverLogon()
}
