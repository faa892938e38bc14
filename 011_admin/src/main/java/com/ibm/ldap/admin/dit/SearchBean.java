package com.ibm.ldap.admin.dit;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.debug.MsgConsole;
import com.ibm.ldap.admin.dirEntry.IDSSchemaDataManager;
import com.ibm.ldap.admin.dirEntry.ObjectNode;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.admin.utils.LDAPServer;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Name;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchControls;
import javax.naming.ldap.LdapContext;

/**
 * Data bean of the search panels (Search): "Search" builds a search filter from terms of an
 * attribute, a comparison and a value, joined by and/or, or takes one typed in; the filter is
 * checked by sending it to the server. "Main" searches below a base DN with a filter and lists the
 * entries found; in browse mode the entry chosen is handed back through getSelected. "Main" finds
 * entries by a simple search (an attribute and a value) or an advanced one (conditions joined by
 * and/or, each edited in SearchFilterPanel), a page at a time (PagedSearchResults). Started from
 * the console's navigation (no server node) the bean logs on with the session's user.
 */
public class SearchBean implements DataBean, TaskActionListener
{
  private ServerNode serverNode;
  private ObjectNode objectNode;
  private UserContext b_uc;
  private UserTaskManager b_utm;
  private Hashtable myHashtable;
  private String strTaskName;
  private boolean filterFlag = false;
  private boolean browseFlag = false;
  private boolean committed = false;
  private String strManCond;
  private Name selName;
  private Vector results = new Vector();

  // Fields
  private String m_stxtFilter = "";
  private String m_scboAttribute = "";
  private ValueDescriptor[] m_cdcboAttribute = new ValueDescriptor[0];
  private String m_scboOperator = "=";
  private String m_stxtValue = "";
  private String m_scboJoin = "&";
  private String m_stxtBase = "";
  private String m_scboScope = "sub";
  private int[] m_itblResultsSelection = new int[0];
  private int m_inbrPageSize = 25;
  private String m_slblPage = "";
  private int[] m_itblConditionsSelection = new int[0];

  // the advanced search: its conditions and the and/or joining each to the ones before it
  private Vector vecAdvCond = new Vector();
  private Vector vecAdvOp = new Vector();
  private PagedSearchResults paged;
  private int firstOfPage;
  private IDSStatusManager statman;
  private MsgConsole msgConsole;
  private boolean ownConnection = false;

  public void setServerNode(ServerNode sNode) {
    serverNode = sNode;
  }

  public void setObjectNode(ObjectNode oNode) {
    objectNode = oNode;
  }

  public void setUC(UserContext uc) {
    b_uc = uc;
  }

  public void setUTM(UserTaskManager utm) {
    b_utm = utm;
  }

  public void setApplicationParms(Hashtable h) {
    myHashtable = h;
  }

  public void setTaskName(String name) {
    strTaskName = name;
  }

  /** The filter builder ("Search") instead of the search ("Main"). */
  public void setFilterFlag() {
    filterFlag = true;
  }

  public void setBrowseFlag(boolean b) {
    browseFlag = b;
  }

  /** The filter to start from. */
  public void setManCond(String cond) {
    strManCond = cond;
  }

  /** The filter built, once the panel was closed with OK; else the one it started from. */
  public String getFilter() {
    return committed ? m_stxtFilter : strManCond;
  }

  public Name getSelected() {
    return selName;
  }

  public void initBean() throws DMTException {
    if (serverNode == null) {
      serverNode = serverLogon(b_uc);
      ownConnection = serverNode != null;
    }
    if (serverNode == null || serverNode.getLDAPServer().getDirCtx() == null)
      throw new DMTException("no connection to the server");
    IDSUserManagement userObject = (IDSUserManagement) b_uc.getUserObject();
    statman = userObject == null ? null : (IDSStatusManager) userObject.getObject("IDSStatusManager");
    msgConsole = new MsgConsole(b_uc.getLocale());
    Vector attrs = serverNode.getSchemaNode() == null ? new Vector() : serverNode.getSchemaNode().getStringAlphaAttrNodes();
    m_cdcboAttribute = new ValueDescriptor[attrs.size()];
    for (int i = 0; i < attrs.size(); i++)
      m_cdcboAttribute[i] = new ValueDescriptor((String) attrs.elementAt(i), (String) attrs.elementAt(i));
    if (objectNode != null)
      m_stxtBase = objectNode.getName().toString();
    else if (serverNode.getSuffixes() != null && serverNode.getSuffixes().size() > 0)
      m_stxtBase = serverNode.getSuffixes().elementAt(0).toString();
    b_utm.refreshAllElements();
  }

  /**
   * Connects as the session's user to the server the user logged in to; null when that fails
   * (also for ManageEntry, the entry tasks' start).
   */
  static ServerNode serverLogon(UserContext uc) {
    IDSUserManagement userObject = (IDSUserManagement) uc.getUserObject();
    if (userObject == null)
      return null;
    IDSUser user = (IDSUser) userObject.getObject("IDSUser");
    IDSServersInfo serversInfo = (IDSServersInfo) userObject.getObject("IDSServersInfo");
    IDSSchemaDataManager schemaManager = (IDSSchemaDataManager) userObject.getObject("IDSSchemaDataManager");
    IDSServerInfo server = serversInfo.getServer(user.getLDAPHostName());
    LDAPServer ldapServer = new LDAPServer(user, server, uc.getLocale());
    if (ldapServer.getDirCtx() != null)
      return new ServerNode(ldapServer, server, schemaManager);
    IDSTrace.logError("SearchBean: cannot connect to the LDAP server");
    return null;
  }

  public void destroyContext() {
    closePaged();
    if (ownConnection)
      serverNode.getLDAPServer().close();
    ownConnection = false;
    selName = null;
  }

  // setters and getters
  public String gettxtFilter() { return m_stxtFilter; }
  public void settxtFilter(String s) throws IllegalUserDataException { m_stxtFilter = s == null ? "" : s.trim(); }
  public String getcboAttribute() { return m_scboAttribute; }
  public void setcboAttribute(String s) throws IllegalUserDataException { m_scboAttribute = s; }
  public ValueDescriptor[] getcboAttributeList() { return m_cdcboAttribute; }
  public String getcboOperator() { return m_scboOperator; }
  public void setcboOperator(String s) throws IllegalUserDataException { m_scboOperator = s; }
  public String gettxtValue() { return m_stxtValue; }
  public void settxtValue(String s) throws IllegalUserDataException { m_stxtValue = s; }
  public String getcboJoin() { return m_scboJoin; }
  public void setcboJoin(String s) throws IllegalUserDataException { m_scboJoin = s; }
  public String gettxtBase() { return m_stxtBase; }
  public void settxtBase(String s) throws IllegalUserDataException { m_stxtBase = s; }
  public String getcboScope() { return m_scboScope; }
  public void setcboScope(String s) throws IllegalUserDataException { m_scboScope = s; }
  public int gettblResultsRowCount() { return results.size(); }
  public ItemDescriptor[] gettblResultsRowAt(int i) {
    return new ItemDescriptor[] { new ItemDescriptor("dn" + i, results.elementAt(i).toString()) };
  }
  public int[] gettblResultsSelection() { return m_itblResultsSelection; }
  public void settblResultsSelection(int[] a) throws IllegalUserDataException { m_itblResultsSelection = a; }
  public int getnbrPageSize() { return m_inbrPageSize; }
  public void setnbrPageSize(int i) throws IllegalUserDataException {
    if (i < 1)
      throw new IllegalUserDataException("The page size must be at least 1.");
    m_inbrPageSize = i;
  }
  public String getlblPage() { return m_slblPage; }
  public void setlblPage(String s) { }
  public int gettblConditionsRowCount() { return vecAdvCond.size(); }
  public ItemDescriptor[] gettblConditionsRowAt(int i) {
    String op = i == 0 ? "" : ((String) vecAdvOp.elementAt(i)).equals("|") ? "or" : "and";
    return new ItemDescriptor[] { new ItemDescriptor("op" + i, op), new ItemDescriptor("cond" + i, (String) vecAdvCond.elementAt(i)) };
  }
  public int[] gettblConditionsSelection() { return m_itblConditionsSelection; }
  public void settblConditionsSelection(int[] a) throws IllegalUserDataException { m_itblConditionsSelection = a; }

  public Capabilities getCapabilities() {
    return null;
  }

  public void load() {
    m_stxtFilter = strManCond == null ? "" : strManCond;
  }

  public void save() {
  }

  /**
   * OK: the filter builder's filter must be one the server takes; in browse mode an entry must
   * be chosen.
   */
  public void verifyChanges() throws IllegalUserDataException {
    if (filterFlag) {
      if (m_stxtFilter.length() > 0)
        check(m_stxtFilter);
    }
    else if (browseFlag) {
      if (m_itblResultsSelection.length == 0)
        throw new IllegalUserDataException("Choose an entry.");
      selName = (Name) results.elementAt(m_itblResultsSelection[0]);
    }
    committed = true;
  }

  public void actionPerformed(TaskActionEvent tae) {
    String name = tae.getElementName();
    if (name.equals("btnAddTerm")) {
      b_utm.storeAllElements();
      if (m_scboAttribute == null || m_scboAttribute.length() == 0)
        return;
      String term = m_scboOperator.equals("present") ? "(" + m_scboAttribute + "=*)"
          : "(" + m_scboAttribute + m_scboOperator + escape(m_stxtValue) + ")";
      if (m_stxtFilter.length() == 0)
        m_stxtFilter = term;
      else if (m_stxtFilter.startsWith("(" + m_scboJoin) && m_stxtFilter.endsWith(")"))
        m_stxtFilter = m_stxtFilter.substring(0, m_stxtFilter.length() - 1) + term + ")";
      else
        m_stxtFilter = "(" + m_scboJoin + (m_stxtFilter.startsWith("(") ? m_stxtFilter : "(" + m_stxtFilter + ")") + term + ")";
      m_stxtValue = "";
      b_utm.refreshElement("txtFilter");
      b_utm.refreshElement("txtValue");
    }
    else if (name.equals("btnClear")) {
      m_stxtFilter = "";
      b_utm.refreshElement("txtFilter");
    }
    else if (name.equals("btnSimpleSearch")) {
      b_utm.storeAllElements();
      if (m_scboAttribute == null || m_scboAttribute.length() == 0)
        return;
      // the * of a simple search's value matches any text
      search("(" + m_scboAttribute + "=" + (m_stxtValue == null || m_stxtValue.length() == 0 ? "*"
          : escape(m_stxtValue)) + ")");
    }
    else if (name.equals("btnAdvancedSearch")) {
      b_utm.storeAllElements();
      search(m_stxtFilter.length() == 0 ? "(objectclass=*)" : m_stxtFilter);
    }
    else if (name.equals("btnNextPage")) {
      if (paged != null && paged.hasMore()) {
        firstOfPage += results.size();
        showPage();
      }
    }
    else if (name.equals("btnAddCond") || name.equals("btnEditCond")) {
      b_utm.storeAllElements();
      SearchFilterPanel filterPanel;
      if (name.equals("btnEditCond")) {
        if (m_itblConditionsSelection.length == 0)
          return;
        filterPanel = new SearchFilterPanel(vecAdvCond, vecAdvOp, m_itblConditionsSelection[0]);
        filterPanel.setIsEdit(true);
      }
      else
        filterPanel = new SearchFilterPanel(vecAdvCond, vecAdvOp);
      filterPanel.setServerNode(serverNode);
      filterPanel.setUserContext(b_uc);
      filterPanel.setApplicationParms(myHashtable);
      filterPanel.setParentUTM(b_utm);
      filterPanel.init();
      if (filterPanel.isBoolOKClicked())
        conditionsChanged();
    }
    else if (name.equals("btnRemoveCond")) {
      b_utm.storeAllElements();
      if (m_itblConditionsSelection.length == 0)
        return;
      int i = m_itblConditionsSelection[0];
      vecAdvCond.removeElementAt(i);
      vecAdvOp.removeElementAt(i);
      conditionsChanged();
    }
  }

  /** The advanced filter follows its conditions: each joins the ones before it by its and/or. */
  private void conditionsChanged() {
    String filter = "";
    for (int i = 0; i < vecAdvCond.size(); i++)
      filter = i == 0 ? (String) vecAdvCond.elementAt(0)
          : "(" + vecAdvOp.elementAt(i) + filter + vecAdvCond.elementAt(i) + ")";
    m_stxtFilter = filter;
    m_itblConditionsSelection = new int[0];
    b_utm.refreshElement("tblConditions");
    b_utm.refreshElement("txtFilter");
  }

  /** Sends the filter to the server (a read of the root DSE): a filter it cannot take is refused. */
  void check(String filter) throws IllegalUserDataException {
    SearchControls sc = new SearchControls();
    sc.setSearchScope(SearchControls.OBJECT_SCOPE);
    sc.setReturningAttributes(new String[] { "1.1" });
    try {
      NamingEnumeration ne = serverNode.getLDAPServer().getDirCtx().search("", filter, sc);
      while (ne.hasMore())
        ne.next();
    } catch (NamingException e) {
      IDSTrace.logError("SearchBean: bad filter " + filter + ": " + e);
      throw new IllegalUserDataException("The filter " + filter + " is not valid: " + e.getMessage());
    }
  }

  /** Starts a search below the base with the filter and shows its first page. */
  void search(String filter) {
    closePaged();
    SearchControls sc = new SearchControls();
    sc.setSearchScope(m_scboScope.equals("base") ? SearchControls.OBJECT_SCOPE
        : m_scboScope.equals("one") ? SearchControls.ONELEVEL_SCOPE : SearchControls.SUBTREE_SCOPE);
    sc.setReturningAttributes(new String[] { "1.1" });
    LdapContext ctx = serverNode.getLDAPServer().getDirCtx();
    Vector vecBase = new Vector();
    try {
      vecBase.addElement(ctx.getNameParser("").parse(m_stxtBase));
    } catch (NamingException e) {
      IDSTrace.logError("SearchBean: search base " + m_stxtBase + ": " + e);
      m_slblPage = msgConsole.msgString("ERRORINVALID", m_stxtBase, "");
      b_utm.refreshElement("tblResults");
      b_utm.refreshElement("lblPage");
      return;
    }
    paged = new PagedSearchResults(ctx, vecBase, filter, sc, m_inbrPageSize);
    paged.setParam(statman, strTaskName, msgConsole);
    firstOfPage = 1;
    showPage();
  }

  /** The next page of the search: its entries, which of them they are, and whether more follow. */
  private void showPage() {
    results = paged.onSearch(0);
    m_slblPage = results.size() == 0 ? "No entries found."
        : "Entries " + firstOfPage + " to " + (firstOfPage + results.size() - 1) + (paged.hasMore() ? "; more follow." : ".");
    m_itblResultsSelection = new int[0];
    b_utm.setEnabled("btnNextPage", paged.hasMore());
    b_utm.refreshElement("tblResults");
    b_utm.refreshElement("lblPage");
  }

  /** Ends the paged search on the server if pages of it are left. */
  private void closePaged() {
    if (paged != null && paged.hasMore())
      paged.close();
    paged = null;
    results = new Vector();
  }

  /** A value with the characters a filter gives a meaning to escaped. */
  static String escape(String value) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; value != null && i < value.length(); i++) {
      char c = value.charAt(i);
      if (c == '(' || c == ')' || c == '\\')
        sb.append('\\').append(Integer.toHexString(c));
      else
        sb.append(c);
    }
    return sb.toString();
  }
}
