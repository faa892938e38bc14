/*
 * Backs a dialog that shows or edits one access-control entry. load reads the entry's DN, type,
 * object filter, add-child and delete-entry actions, and the r, w, s and c actions of the normal,
 * sensitive and critical classes and of each defined attribute. It places these in combo values
 * and in table rows built through the task manager. verifyChanges writes the user's choices back
 * into the same AclEntryInfo, using getLocalized and getActualValue to convert between the stored
 * "grant"/"deny" and the localized texts. attrsAdded holds the attribute names shown in the table,
 * and attrVector holds the names still offered in cbo_attribute; addAttr and deleteAttr move names
 * between the two. The user context, the task manager and the entry must be set before load, and
 * load must run before verifyChanges or the combo getters.
 */
package com.ibm.ldap.admin.dit;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.admin.utils.LDAPServer;
import com.ibm.ldap.tools.dmt.entry.acl.AclEntryInfo;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class EditAclDetailsBean
    implements DataBean, TaskActionListener
{
  /**
   * Titles of general-permission rows 0, 1 and 2 as putDataIntoBean adds them; verifyChanges picks
   * the class by row index with its own literals, not by these titles.
   */
  public static String NORMALPERM = "normal", SENSITIVEPERM = "sensitive", CRITICALPERM = "critical";
  /**
   * Object filter text; it is read from or written to the entry only when isFilterShown is set.
   */
  private String m_sObjectFilter;
  private IDSStatusManager statman;
  private IDSUserManagement userMgmt;
  private UtResourceLoader resLoader;
  /**
   * Passed on to the filter dialog opened by the EditFilter action.
   */
  ServerNode serverNode;
  LDAPServer ldapServer;
  UserContext b_uc;
  UserTaskManager b_utm;
  // hold all the ACI info for the current selected DN.
  AclEntryInfo selected;
  /**
   * Attribute names not yet defined in the entry, offered in cbo_attribute; the constructor clones
   * the caller's vector, so removals here do not touch the caller's vector.
   */
  Vector attrVector;
  String strTaskName;
  /**
   * Display names of the attributes now in the attribute table, kept alphabetical by
   * insertAlphaObject; getAttributePermission replaces it with a fresh vector.
   */
  Vector attrsAdded = new Vector();
  /**
   * Row arrays handed in by the settbl_…RowAt setters; verifyChanges clears both vectors and then
   * stores the tables to refill them.
   */
  Vector finalGeneralPerm = new Vector();
  Vector finalAttributePerm = new Vector();
  private String m_stxt_editACLDetailsDN;
  private String m_scbo_editACLDetailsType;
  private ValueDescriptor[] m_cdcbo_editACLDetailsType;
  private String m_scbo_addChild;
  private ValueDescriptor[] m_cdcbo_addChild;
  private String m_scbo_deleteEntry;
  private ValueDescriptor[] m_cdcbo_deleteEntry;
  private ItemDescriptor[] m_idtbl_generalPerm;
  private ColumnDescriptor[] m_cdtbl_generalPermStructure;
  private int[] m_itbl_generalPermSelection;
  private String m_scbo_attribute;
  private ValueDescriptor[] m_cdcbo_attribute;
  private ItemDescriptor[] m_idtbl_attributePerm;
  private ColumnDescriptor[] m_cdtbl_attributePermStructure;
  private int[] m_itbl_attributePermSelection;
  /**
   * When true, rows show plain titles with no choices, and verifyChanges leaves the entry
   * untouched.
   */
  private boolean isViewOnly = false;
  /**
   * Set to true once verifyChanges has run in edit mode; it stays false in view-only mode.
   */
  private boolean returnCode = false;
  private Hashtable myHashtable = null;
  private boolean isFilterShown = false;
  UtResourceLoader msgLoader;
  /**
   * The texts of grant and deny in the locale of this dialog's user, set by load.
   */
  String STR_GRANT;
  String STR_DENY;
  /**
   * Attribute names defined when the entry was loaded; verifyChanges removes all of them before
   * re-adding attrsAdded, so names deleted in the dialog reach the entry.
   */
  private Vector initialATTRvec = new Vector();
  // the ACL entries of the entry, and the index of the one shown (-1: the one given)
  private Vector aclEntryVec = null;
  /**
   * Index into aclEntryVec of the entry to show; -1 means the entry passed to the constructor is
   * used.
   */
  private int index = -1;
  private boolean isSysResSupported = false;

  /**
   * attrVec must not be null, since it is cloned. selected may be null here, but putDataIntoBean
   * dereferences it, so an entry must be present before load.
   */
  public EditAclDetailsBean(AclEntryInfo selectedACI, Vector attrVec) {
    selected = selectedACI;

    attrVector = (Vector) attrVec.clone();
  }

  /**
   * The ACL entry shown is the one at index of the entries handed over by setAclEntryVec.
   */
  public EditAclDetailsBean(int index, Vector attrVec) {
    this((AclEntryInfo) null, attrVec);
    this.index = index;
  }

  /**
   * No ACL entry: the panel's constructor without one, which no caller uses.
   */
  public EditAclDetailsBean(Vector attrVec) {
    this((AclEntryInfo) null, attrVec);
  }

  /**
   * Picks an entry only when the int constructor set an index and that index lies inside the
   * vector; for example, index 2 with a two-element vector leaves selected unchanged.
   */
  public void setAclEntryVec(Vector aclVec) {
    aclEntryVec = aclVec;
    if (index != -1 && aclVec != null && index < aclVec.size()) {
      selected = (AclEntryInfo) aclVec.elementAt(index);
    }
  }

  /**
   * Whether the server has the system and restricted permission classes; kept for the panel.
   */
  public void setSysResSupported(boolean sysResSupported) {
    isSysResSupported = sysResSupported;
  }

  /**
  * This method is called to provide the user context.
  *
  * @param uc The wizard context.
  */
  public void setUserContext(UserContext uc) {

    b_uc = uc;

  }

  /**
  * Gets the UserContext for this bean.
  */

  public UserContext getUserContext() {

    return b_uc;

  }

  /**
  * This method is called to provide the user task manager.
  *
  * @param utm The user task manager.
  */
  public void setUserTaskManager(UserTaskManager utm) {

    b_utm = utm;

  }

  /**
  * Gets the UserTaskManager for this bean.
  */

  public UserTaskManager getUserTaskManager() {

    return b_utm;

  }

  public void setApplicationParms(Hashtable appTable) {
    myHashtable = appTable;
  }

  public void setServerNode(ServerNode sNode) {
    serverNode = sNode;
  }

  public void setFilter(boolean flag) {
    isFilterShown = flag;
  }

  public void isViewOnly(boolean viewflag) {
    isViewOnly = viewflag;

  }

  public String gettxt_editACLDetailsDN() {
    return m_stxt_editACLDetailsDN;
  }

  public void settxt_editACLDetailsDN(String param) throws IllegalUserDataException {
    m_stxt_editACLDetailsDN = param;
  }

  public String getcbo_editACLDetailsType() {
    return m_scbo_editACLDetailsType;
  }

  public void setcbo_editACLDetailsType(String param) throws IllegalUserDataException {
    m_scbo_editACLDetailsType = param;
  }

  public ValueDescriptor[] getcbo_editACLDetailsTypeList() {
    return m_cdcbo_editACLDetailsType;
  }

  /**
   * In view-only mode an empty value is replaced by the localized UNSPECIFIED text and stays
   * replaced. This needs load to have run first, so that msgLoader and the field are set.
   */
  public String getcbo_addChild() {
    if (isViewOnly && m_scbo_addChild.equalsIgnoreCase("")) {

      m_scbo_addChild = msgLoader.format("UNSPECIFIED");
    }
    return m_scbo_addChild;
  }

  public void setcbo_addChild(String param) throws IllegalUserDataException {
    m_scbo_addChild = param;
  }

  public ValueDescriptor[] getcbo_addChildList() {
    return m_cdcbo_addChild;
  }

  /**
   * Same rule as getcbo_addChild, applied to the delete-entry combo.
   */
  public String getcbo_deleteEntry() {
    if (isViewOnly && m_scbo_deleteEntry.equalsIgnoreCase("")) {
      m_scbo_deleteEntry = msgLoader.format("UNSPECIFIED");
    }

    return m_scbo_deleteEntry;
  }

  public void setcbo_deleteEntry(String param) throws IllegalUserDataException {
    m_scbo_deleteEntry = param;
  }

  public ValueDescriptor[] getcbo_deleteEntryList() {
    return m_cdcbo_deleteEntry;
  }

  public ColumnDescriptor[] gettbl_generalPermRowStructure() {
    return m_cdtbl_generalPermStructure;
  }

  /**
   * Status and count are constants; rows reach the table through b_utm.addRow in addrow, not
   * through this count.
   */
  public int gettbl_generalPermRowStatus() {
    return 1;
  }

  public int gettbl_generalPermRowCount() {
    return 0;
  }

  /**
   * Returns the one scratch row array whatever index is asked for.
   */
  public ItemDescriptor[] gettbl_generalPermRowAt(int index) {
    return m_idtbl_generalPerm;
  }

  /**
   * Each call appends the row, so verifyChanges reads the general rows in the order they arrive
   * and treats position 0, 1 and 2 as normal, sensitive and critical.
   */
  public void settbl_generalPermRowAt(int rownum, ItemDescriptor[] id)
      throws IllegalUserDataException {
    m_idtbl_generalPerm = id;
    finalGeneralPerm.addElement(m_idtbl_generalPerm);
  }

  public int[] gettbl_generalPermSelection() {
    return m_itbl_generalPermSelection;
  }

  public void settbl_generalPermSelection(int[] param) throws IllegalUserDataException {
    m_itbl_generalPermSelection = param;

  }

  public String getcbo_attribute() {
    return m_scbo_attribute;
  }

  public void setcbo_attribute(String param) throws IllegalUserDataException {
    m_scbo_attribute = param;
  }

  public ValueDescriptor[] getcbo_attributeList() {
    return m_cdcbo_attribute;
  }

  public ColumnDescriptor[] gettbl_attributePermRowStructure() {
    return m_cdtbl_attributePermStructure;
  }

  public int gettbl_attributePermRowStatus() {
    return 1;
  }

  public int gettbl_attributePermRowCount() {
    return 0;
  }

  public ItemDescriptor[] gettbl_attributePermRowAt(int index) {
    return m_idtbl_attributePerm;
  }

  /**
   * Appends like settbl_generalPermRowAt; verifyChanges takes the attribute name of each appended
   * row from its column 0.
   */
  public void settbl_attributePermRowAt(int rownum, ItemDescriptor[] id)
      throws IllegalUserDataException {
    m_idtbl_attributePerm = id;

    finalAttributePerm.addElement(m_idtbl_attributePerm);
  }

  public int[] gettbl_attributePermSelection() {
    return m_itbl_attributePermSelection;
  }

  public void settbl_attributePermSelection(int[] param) throws IllegalUserDataException {

    m_itbl_attributePermSelection = param;
  }

  public String getObjectFilter() {
    return m_sObjectFilter;
  }

  public void setObjectFilter(String param) throws IllegalUserDataException {
    m_sObjectFilter = param;
  }

  /**
   * No capabilities are reported for this bean.
   */
  public Capabilities getCapabilities() {
    return null;
  }

  /**
   * Applies the dialog's choices to selected in place; save adds nothing after this.
   */
  public void verifyChanges() throws IllegalUserDataException {

    if (isViewOnly != true) {
      returnCode = true;

      // Cleared first because the setters only append; without this, a second verify would apply
      // the old rows again.
      finalGeneralPerm.removeAllElements();
      finalAttributePerm.removeAllElements();
      b_utm.storeElement("tbl_generalPerm");
      b_utm.storeElement("tbl_attributePerm");
      b_utm.storeAllElements();

      // first, check object filter.
      if (isFilterShown == true) {
        // An empty filter leaves the entry's existing filter as it is.
        if ((m_sObjectFilter == null) || m_sObjectFilter.equals("")) {
        } else {

          // Wraps a bare filter in parentheses: "cn=a" becomes "(cn=a)", while "(cn=a)" is kept as
          // typed.
          if (m_sObjectFilter.startsWith("(")) {
            selected.setObjectFilter(m_sObjectFilter);
          } else {
            selected.setObjectFilter("(" + m_sObjectFilter + ")");
          }
        }
      }
      // check whether the 'add entry' and 'delete entry' field is empty.
      if (m_scbo_addChild.equalsIgnoreCase("")) {
        m_scbo_addChild = "not defined";
      }
      if (m_scbo_deleteEntry.equalsIgnoreCase("")) {
        m_scbo_deleteEntry = "not defined";
      }

      if (m_scbo_addChild.equalsIgnoreCase("not defined")) {
        selected.deletePerm("object", (m_scbo_addChild + ":a"));
      } else {
        // Converts the localized choice to "grant" or "deny"; for example, STR_GRANT gives
        // "grant:a". Text that matches neither gives ":a".
        selected.addPerm("object", (getActualValue(m_scbo_addChild) + ":a"));
      }

      if (m_scbo_deleteEntry.equalsIgnoreCase("not defined")) {
        selected.deletePerm("object", (m_scbo_deleteEntry + ":d"));
      } else {
        selected.addPerm("object", (getActualValue(m_scbo_deleteEntry) + ":d"));
      }

      // third, get the permissions/operation.
      Enumeration e = finalGeneralPerm.elements();
      while (e.hasMoreElements()) {
        ItemDescriptor[] idRow = (ItemDescriptor[]) e.nextElement();
        for (int col = 0; col < 5; col++) {

        }
      }

      Enumeration e2 = finalAttributePerm.elements();
      while (e2.hasMoreElements()) {
        ItemDescriptor[] idRow = (ItemDescriptor[]) e2.nextElement();
        for (int col = 0; col < 5; col++) {

        }
      }

      // fourth, save permissions for 'general permissions'
      for (int i = 0; i < finalGeneralPerm.size(); i++) {
        String entryName = "";
        String permName = "", permOption = "";
        if (i == 0) {
          entryName = "normal";
        }
        if (i == 1) {
          entryName = "sensitive";
        }
        if (i == 2) {
          entryName = "critical";
        }

        ItemDescriptor idRow[] = (ItemDescriptor[]) finalGeneralPerm.elementAt(i);
        // Column 0 holds the row title; columns 1 to 4 map to r, w, s and c in the same order
        // addrow fills them.
        for (int col = 1; col < 5; col++) {

          if (col == 1) {
            permName = "r";
          }
          if (col == 2) {
            permName = "w";
          }
          if (col == 3) {
            permName = "s";
          }
          if (col == 4) {
            permName = "c";
          }
          permOption = ((AbstractDescriptor) idRow[col]).getTitle();
          // An empty cell is the unspecified choice, so the permission is deleted instead of set.
          if (permOption.equalsIgnoreCase("")) {
            selected.deletePerm(entryName, ("not defined" + ":" + permName));
          } else {
            selected.addPerm(entryName, (getActualValue(permOption) + ":" + permName));
          }
        } // for col
      } // for i

      // fifth, replace the initially defined attribute names with the current ones.
      for (int i = 0; i < initialATTRvec.size(); i++) {
        selected.removeDefinedAttrName((String) initialATTRvec.elementAt(i));
      }

      for (int i = 0; i < attrsAdded.size(); i++) {
        selected.addDefinedAttrName((String) attrsAdded.elementAt(i));
      }
      // sixth, save the permissions of 'attribute permission'
      for (int i = 0; i < finalAttributePerm.size(); i++) {
        String attr_type = "", permName = "", permOption = "";

        ItemDescriptor idRow[] = (ItemDescriptor[]) finalAttributePerm.elementAt(i);
        // Column 0 holds the display name; the "at." prefix turns "cn" into "at.cn", reversing the
        // prefix stripping done in getAttributePermission.
        attr_type = "at." + ((AbstractDescriptor) idRow[0]).getTitle();
        for (int col = 1; col < 5; col++) {

          if (col == 1) {
            permName = "r";
          }
          if (col == 2) {
            permName = "w";
          }
          if (col == 3) {
            permName = "s";
          }
          if (col == 4) {
            permName = "c";
          }
          permOption = ((AbstractDescriptor) idRow[col]).getTitle();
          if (permOption.equalsIgnoreCase("")) {
            selected.deletePerm(attr_type, ("not defined" + ":" + permName));
          } else {
            selected.addPerm(attr_type, (getActualValue(permOption) + ":" + permName));
          }
        } // for col
      } // for i
    } // if
  }

  /**
   * Nothing is written here; verifyChanges has already changed selected in place.
   */
  public void save() {

  }

  /**
   * Needs b_uc for the locale and b_utm for the rows. It resets every combo to empty and allocates
   * the descriptor arrays before putDataIntoBean fills them from selected.
   */
  public void load() {

    msgLoader = new UtResourceLoader("com.ibm.ldap.admin.dit.message", b_uc.getLocale());

    STR_GRANT = msgLoader.format("STR_GRANT");
    STR_DENY = msgLoader.format("STR_DENY");

    this.m_sObjectFilter = "";
    this.m_stxt_editACLDetailsDN = "";
    this.m_scbo_editACLDetailsType = "";
    this.m_scbo_addChild = "";
    this.m_scbo_deleteEntry = "";
    this.m_scbo_attribute = "";

    m_cdcbo_editACLDetailsType = new ValueDescriptor[1];
    m_cdcbo_addChild = new ValueDescriptor[0];
    m_cdcbo_deleteEntry = new ValueDescriptor[0];

    // Five columns: the row title followed by the r, w, s and c cells.
    m_idtbl_generalPerm = new ItemDescriptor[5]; // five columns
    m_cdtbl_generalPermStructure = new ColumnDescriptor[0];
    m_itbl_generalPermSelection = new int[0];

    m_idtbl_attributePerm = new ItemDescriptor[5]; // five columns
    m_cdtbl_attributePermStructure = new ColumnDescriptor[0];
    m_itbl_attributePermSelection = new int[0];

    putDataIntoBean();
  }

  /**
   * Dispatches on the name of the element that fired the event; names that match no branch are
   * ignored.
   */
  public void actionPerformed(TaskActionEvent tae) {
    if (tae.getElementName().compareTo("btn_delete") == 0) {
      // Stores the add-child and delete-entry combos into the bean before the attribute table and
      // its list change.
      b_utm.storeElement("cbo_addChild");
      b_utm.storeElement("cbo_deleteEntry");
      deleteAttr();
    }
    if (tae.getElementName().compareTo("btn_define") == 0) {

      b_utm.storeElement("cbo_addChild");
      b_utm.storeElement("cbo_deleteEntry");
      addAttr();
    }

    if (tae.getElementName().compareTo("btn_ok") == 0) {

    }

    // Opens the filter search page with the current filter; the result is read right after init
    // returns, and a null or empty result keeps the current filter.
    if (tae.getElementName().equalsIgnoreCase("EditFilter")) {
      // Store all current data before opening the filter dialog

      b_utm.storeAllElements();

      Search filterPage = new Search();
      filterPage.setApplicationParms(myHashtable);
      filterPage.setServerNode(serverNode);
      filterPage.setParentUTM(b_utm);
      filterPage.setUserContext(b_uc);
      // The current filter is passed on only when it is non-empty.
      if (m_sObjectFilter.length() > 0) {
        filterPage.setFilter(m_sObjectFilter);
      }

      filterPage.setFilterFlag(true);
      filterPage.setBrowseFlag(false);
      filterPage.setApplicationParms(myHashtable);
      filterPage.init();

      String newFilter = filterPage.getFilter();
      if (null != newFilter && !newFilter.equals("")) {
        m_sObjectFilter = newFilter;
        b_utm.refreshElement("ObjectFilter");
      }
    } // if...
  }

  /**
  * Method prepares the data to be used by the User Interface
  */
  void putDataIntoBean() {

    // The type combo offers exactly one value: the entry's own type.
    m_cdcbo_editACLDetailsType[0] = new ValueDescriptor();
    ((AbstractDescriptor) m_cdcbo_editACLDetailsType[0]).setTitle(selected.getType());

    m_stxt_editACLDetailsDN = selected.getDN();
    m_scbo_editACLDetailsType = selected.getType();
    if (isFilterShown == true) {
      m_sObjectFilter = selected.getObjectFilter();
    }

    // Despite their names, isGranted holds the action of permission "a" and isDenied the action of
    // "d". A null value, or anything other than grant or deny (any case), shows as an empty combo.
    String isGranted = selected.getObjectPermAction("a"); // allow adding entry
    String isDenied = selected.getObjectPermAction("d"); // allow deleting entry

    if (isGranted != null) {

      if (isGranted.equalsIgnoreCase("grant")) {
        m_scbo_addChild = STR_GRANT;
      } else if (isGranted.equalsIgnoreCase("deny")) {
        m_scbo_addChild = STR_DENY;
      } else {
        m_scbo_addChild = "";
      }
    } else {
      m_scbo_addChild = "";
    }

    if (isDenied != null) {

      if (isDenied.equalsIgnoreCase("grant")) {
        m_scbo_deleteEntry = STR_GRANT;
      } else if (isDenied.equalsIgnoreCase("deny")) {
        m_scbo_deleteEntry = STR_DENY;
      } else {
        m_scbo_deleteEntry = "";
      }
    } else {
      m_scbo_deleteEntry = "";
    }

    // Adds general-permission rows 0, 1 and 2 in this fixed order, which verifyChanges relies on.
    getNormalPermission(selected);
    getSensitivePermission(selected);
    getCriticalPermission(selected);

    getAttributePermission(selected);

    // construct the vector for cbo_attribute.
    //
    for (int i = 0; i < attrsAdded.size(); i++) {

      String temp = (String) attrsAdded.elementAt(i);

      attrVector.removeElement(temp);
    }
    // now create the real descriptor cbo_attribute
    m_cdcbo_attribute = new ValueDescriptor[attrVector.size()];
    for (int i = 0; i < attrVector.size(); i++) {
      m_cdcbo_attribute[i] = new ValueDescriptor();
      ((AbstractDescriptor) m_cdcbo_attribute[i]).setTitle((String) attrVector.elementAt(i));
    }
  }

  /**
  *  prepare table data for 'General Permissions', in this case, Normal Permission
  *
  */
  void getNormalPermission(AclEntryInfo info) {

    // Looks up each of the r, w, s and c actions in the normal permission string; a missing one
    // comes back null and addrow shows it as empty.
    String perms = info.getNormal();

    String r = AclEntryInfo.getActionForPerm(perms, "r");
    String w = AclEntryInfo.getActionForPerm(perms, "w");
    String s = AclEntryInfo.getActionForPerm(perms, "s");
    String c = AclEntryInfo.getActionForPerm(perms, "c");
    addrow("tbl_generalPerm", NORMALPERM, r, w, s, c, 0);

  }

  /**
  *  prepare table data for 'General Permissions', in this case, Sensitive Permission
  *
  */
  void getSensitivePermission(AclEntryInfo info) {

    String perms = info.getSensitive();

    String r = AclEntryInfo.getActionForPerm(perms, "r");
    String w = AclEntryInfo.getActionForPerm(perms, "w");
    String s = AclEntryInfo.getActionForPerm(perms, "s");
    String c = AclEntryInfo.getActionForPerm(perms, "c");
    addrow("tbl_generalPerm", SENSITIVEPERM, r, w, s, c, 1);

  }

  /**
  *  prepare table data for 'General Permissions', in this case, Critical Permission
  *
  */
  void getCriticalPermission(AclEntryInfo info) {

    String perms = info.getCritical();

    String r = AclEntryInfo.getActionForPerm(perms, "r");
    String w = AclEntryInfo.getActionForPerm(perms, "w");
    String s = AclEntryInfo.getActionForPerm(perms, "s");
    String c = AclEntryInfo.getActionForPerm(perms, "c");
    addrow("tbl_generalPerm", CRITICALPERM, r, w, s, c, 2);

  }

  /**
   * Fills the attribute table from the entry's defined attribute names; a null list returns early
   * and leaves attrsAdded empty.
   */
  void getAttributePermission(AclEntryInfo info) {
    attrsAdded = new Vector();
    int i = 0;
    Vector definedAttr = info.getDefinedAttrNames();

    if (definedAttr == null) {
      return;
    }

    // sort it before display them.
    if ((definedAttr != null) && (definedAttr.size() > 1)) {
      definedAttr = LDAPUtilities.alphabetizeVector(definedAttr);
    }

    for (Enumeration e = definedAttr.elements(); e.hasMoreElements(); ) {

      // first, get the attribute's name (attr_type)
      String attrName = (String) e.nextElement();
      // Keeps the text after the first dot: "at.cn" gives "cn". A name with no dot is kept whole,
      // since indexOf returns -1 and -1 + 1 = 0.
      String dispAttrName = attrName.substring(attrName.indexOf(".") + 1);
      //  go to ACLEntryInfo, get the permissions for this particular attribue
      String perms = info.getPermsForAttr(attrName);

      String r = AclEntryInfo.getActionForPerm(perms, "r");
      String w = AclEntryInfo.getActionForPerm(perms, "w");
      String s = AclEntryInfo.getActionForPerm(perms, "s");
      String c = AclEntryInfo.getActionForPerm(perms, "c");
      // add them to local vector
      attrsAdded.addElement(dispAttrName);

      initialATTRvec.addElement(dispAttrName);
      // Row index i follows the sorted order, which matches the alphabetical order of attrsAdded.
      addrow("tbl_attributePerm", dispAttrName, r, w, s, c, i);

      i++;
    }
  }

  /**
   * Builds one five-cell row and adds it at rowIndex. Cells are named attrName_0 to attrName_4, so
   * two rows with the same title would share cell names.
   */
  void addrow(String tablename, String attrName, String r, String w, String s, String c,
      int rowIndex) {

    int i = 0, index = 0;

    index = rowIndex;

    // Turns null actions into "" before getLocalized, which would otherwise fail on null.
    if (r == null) {
      r = "";
    }
    if (w == null) {
      w = "";
    }
    if (s == null) {
      s = "";
    }
    if (c == null) {
      c = "";
    }

    ItemDescriptor[] idRow = new ItemDescriptor[5];

    for (i = 0; i < 5; i++) {
      idRow[i] = new ItemDescriptor((attrName + "_" + i), "");
    }

    ((AbstractDescriptor) idRow[0]).setTitle(attrName);
    // In view-only mode the cells just show the localized action text as titles.
    if (isViewOnly == true) {
      ((AbstractDescriptor) idRow[1]).setTitle(getLocalized(r));
      ((AbstractDescriptor) idRow[2]).setTitle(getLocalized(w));
      ((AbstractDescriptor) idRow[3]).setTitle(getLocalized(s));
      ((AbstractDescriptor) idRow[4]).setTitle(getLocalized(c));
    }

    b_utm.addRow(tablename, index, idRow);
    // In edit mode each permission cell gets three choices (localized grant, localized deny and
    // empty), and then its current value is selected by that localized text.
    if (isViewOnly == false) {
      for (i = 1; i < 5; i++) {
        b_utm.addValidValue(((AbstractDescriptor) idRow[i]).getName(), null,
            new ValueDescriptor( (((AbstractDescriptor) idRow[i]).getName() + "_grant"),
            getLocalized("grant")));
        b_utm.addValidValue(((AbstractDescriptor) idRow[i]).getName(), null,
            new ValueDescriptor( (((AbstractDescriptor) idRow[i]).getName() + "_deny"),
            getLocalized("deny")));

        b_utm.addValidValue(((AbstractDescriptor) idRow[i]).getName(), null,
            new ValueDescriptor( (((AbstractDescriptor) idRow[i]).getName() + "_unspacified"), ""));

      }

      b_utm.setValue(((AbstractDescriptor) idRow[1]).getName(), getLocalized(r));
      b_utm.setValue(((AbstractDescriptor) idRow[2]).getName(), getLocalized(w));
      b_utm.setValue(((AbstractDescriptor) idRow[3]).getName(), getLocalized(s));
      b_utm.setValue(((AbstractDescriptor) idRow[4]).getName(), getLocalized(c));
    }

  }

  /**
   * delete attr from table
   */
  private void deleteAttr() {
    // Removes the selected attribute rows and gives their names back to cbo_attribute.
    int[] selrow = null;
    int[] storeCurrentRows;
    String attrToRemove = "";
    selrow = b_utm.getSelectedRows("tbl_attributePerm");

    // With no selection it only logs and returns.
    if (selrow.length == 0) {
      IDSTrace.logError("User has NOT selected any Entry in the table");
      return;
    }

    int i;
    // Loops once per originally selected row, but re-reads the selection each pass and removes its
    // first row, because removing a row shifts the indexes after it.
    for (i = 0; i < selrow.length; i++) {
      storeCurrentRows = b_utm.getSelectedRows("tbl_attributePerm");
      ItemDescriptor id[] = b_utm.getRow("tbl_attributePerm", storeCurrentRows[0]);
      attrToRemove = ((AbstractDescriptor) id[0]).getTitle();
      // Only names tracked in attrsAdded return to attrVector, inserted in alphabetical order.
      if (attrsAdded.contains(attrToRemove)) {
        attrsAdded.remove(attrToRemove);
        LDAPUtilities.insertAlphaObject(attrVector, attrToRemove);
      }
      b_utm.removeRow("tbl_attributePerm", storeCurrentRows[0]);

    }
    // update constraints for cbo_attribute after deletion.
    m_cdcbo_attribute = new ValueDescriptor[attrVector.size()];
    for (i = 0; i < attrVector.size(); i++) {
      m_cdcbo_attribute[i] = new ValueDescriptor();
      ((AbstractDescriptor) m_cdcbo_attribute[i]).setTitle((String) attrVector.elementAt(i));
    }
    // Leaves the combo showing the last removed name.
    m_scbo_attribute = attrToRemove;
    b_utm.refreshElement("cbo_attribute");
  }

  /**
   * True only after verifyChanges has run in edit mode.
   */
  public boolean getReturnCode() {
    return returnCode;
  }

  /**
   * Moves the attribute chosen in cbo_attribute into the table. A name already present is logged
   * and ignored.
   */
  private void addAttr() {

    // add the new selection in our table
    b_utm.storeElement("cbo_attribute");
    if (attrsAdded.contains(m_scbo_attribute)) {
      IDSTrace.logError("Attribute entry already present");
      return;
    }
    // Inserts the name alphabetically and uses its position as the table row index, so the table
    // keeps the order of attrsAdded. The new row starts with every cell empty.
    LDAPUtilities.insertAlphaObject(attrsAdded, m_scbo_attribute);
    int index = attrsAdded.indexOf(m_scbo_attribute);
    addrow("tbl_attributePerm", m_scbo_attribute, null, null, null, null, index);
    attrVector.removeElement(m_scbo_attribute);
    // now create the real descriptor cbo_attribute
    m_cdcbo_attribute = new ValueDescriptor[attrVector.size()];
    for (int i = 0; i < attrVector.size(); i++) {
      m_cdcbo_attribute[i] = new ValueDescriptor();
      ((AbstractDescriptor) m_cdcbo_attribute[i]).setTitle((String) attrVector.elementAt(i));
    }
    b_utm.refreshElement("cbo_attribute");
  }

  /**
   * Case-insensitive mapping from "grant" or "deny" to the localized text; any other key gives "".
   * The key must not be null.
   */
  public String getLocalized(String key) {
    String localized = "";
    if (key.equalsIgnoreCase("grant")) {
      localized = STR_GRANT;
    } else if (key.equalsIgnoreCase("deny")) {
      localized = STR_DENY;
    }
    return localized;
  }

  /**
   * Reverse of getLocalized: the localized grant or deny text becomes "grant" or "deny", and
   * anything else, including "", becomes "".
   */
  public String getActualValue(String localized) {
    String actual = "";
    if (localized.equalsIgnoreCase(STR_GRANT)) {
      actual = "grant";

    } else if (localized.equalsIgnoreCase(STR_DENY)) {
      actual = "deny";
    }
    return actual;
  }
}
