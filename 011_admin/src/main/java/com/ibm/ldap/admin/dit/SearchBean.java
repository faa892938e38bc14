package com.ibm.ldap.admin.dit;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.dirEntry.ObjectNode;
import com.ibm.ldap.admin.dirEntry.ServerNode;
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
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Data bean of the search panels (Search): "Search" builds a search filter from terms of an
 * attribute, a comparison and a value, joined by and/or, or takes one typed in; the filter is
 * checked by sending it to the server. "Main" searches below a base DN with a filter and lists the
 * entries found; in browse mode the entry chosen is handed back through getSelected.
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
    if (serverNode == null || serverNode.getLDAPServer().getDirCtx() == null)
      throw new DMTException("no connection to the server");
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

  public void destroyContext() {
    results.removeAllElements();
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
    return new ItemDescriptor[] { new ItemDescriptor("dn" + i, (String) results.elementAt(i)) };
  }
  public int[] gettblResultsSelection() { return m_itblResultsSelection; }
  public void settblResultsSelection(int[] a) throws IllegalUserDataException { m_itblResultsSelection = a; }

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
      try {
        selName = serverNode.getLDAPServer().getDirCtx().getNameParser("").parse(
            (String) results.elementAt(m_itblResultsSelection[0]));
      } catch (NamingException e) {
        throw new IllegalUserDataException(e.getMessage());
      }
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
    else if (name.equals("btnSearch")) {
      b_utm.storeAllElements();
      search();
    }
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

  void search() {
    results.removeAllElements();
    SearchControls sc = new SearchControls();
    sc.setSearchScope(m_scboScope.equals("base") ? SearchControls.OBJECT_SCOPE
        : m_scboScope.equals("one") ? SearchControls.ONELEVEL_SCOPE : SearchControls.SUBTREE_SCOPE);
    sc.setReturningAttributes(new String[] { "1.1" });
    try {
      DirContext ctx = serverNode.getLDAPServer().getDirCtx();
      NamingEnumeration ne = ctx.search(m_stxtBase, m_stxtFilter.length() == 0 ? "(objectclass=*)" : m_stxtFilter, sc);
      while (ne.hasMore()) {
        SearchResult r = (SearchResult) ne.next();
        results.addElement(r.isRelative() ? (r.getName().length() == 0 ? m_stxtBase : r.getName() + "," + m_stxtBase) : r.getName());
      }
    } catch (NamingException e) {
      IDSTrace.logError("SearchBean: search of " + m_stxtBase + " failed: " + e);
    }
    m_itblResultsSelection = new int[0];
    b_utm.refreshElement("tblResults");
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
