package com.ibm.ldap.admin.dit;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Data bean of the condition editor of the advanced search (SearchFilterPanel, panel "Filter"):
 * one condition of an attribute, a comparison and a value, and the and/or ("&amp;" or "|") that
 * joins it to the conditions before it. OK adds it to the end of the conditions, or, given an
 * index, puts it in place of the condition there; the caller's vectors change in place.
 */
public class SearchFilterBean implements DataBean, TaskActionListener
{
  private Vector vecAdvCond;
  private Vector vecAdvOp;
  private int index = -1;
  private ServerNode serverNode;
  private UserContext b_uc;
  private UserTaskManager b_utm;
  private Hashtable myHashtable;
  private boolean boolOKClicked = false;

  // Fields
  private String m_scboJoin = "&";
  private String m_scboAttribute = "";
  private ValueDescriptor[] m_cdcboAttribute = new ValueDescriptor[0];
  private String m_scboOperator = "=";
  private String m_stxtValue = "";

  public SearchFilterBean(Vector vecAdvCond, Vector vecAdvOp) {
    this.vecAdvCond = vecAdvCond;
    this.vecAdvOp = vecAdvOp;
  }

  public SearchFilterBean(Vector vecAdvCond, Vector vecAdvOp, int index) {
    this(vecAdvCond, vecAdvOp);
    this.index = index;
  }

  public void setServerNode(ServerNode sNode) {
    serverNode = sNode;
  }

  public void setUC(UserContext uc) {
    b_uc = uc;
  }

  public void setApplicationParms(Hashtable h) {
    myHashtable = h;
  }

  public void setUTM(UserTaskManager utm) {
    b_utm = utm;
  }

  public boolean isBoolOKClicked() {
    return boolOKClicked;
  }

  /** The attributes of the schema to choose from; the condition edited, taken apart. */
  public void initBean() throws DMTException {
    if (serverNode == null)
      throw new DMTException("no connection to the server");
    Vector attrs = serverNode.getSchemaNode() == null ? new Vector() : serverNode.getSchemaNode().getStringAlphaAttrNodes();
    m_cdcboAttribute = new ValueDescriptor[attrs.size()];
    for (int i = 0; i < attrs.size(); i++)
      m_cdcboAttribute[i] = new ValueDescriptor((String) attrs.elementAt(i), (String) attrs.elementAt(i));
    if (index >= 0) {
      m_scboJoin = (String) vecAdvOp.elementAt(index);
      parse((String) vecAdvCond.elementAt(index));
    }
    // the first condition is joined to nothing
    b_utm.setEnabled("cboJoin", index > 0 || (index < 0 && vecAdvCond.size() > 0));
    b_utm.refreshAllElements();
  }

  public void destroyContext() {
    m_cdcboAttribute = new ValueDescriptor[0];
  }

  /** Takes a condition as term() writes it apart into attribute, comparison and value. */
  void parse(String cond) {
    String inner;
    if (cond.startsWith("(!(") && cond.endsWith("))")) {
      m_scboOperator = "!=";
      inner = cond.substring(3, cond.length() - 2);
    }
    else {
      m_scboOperator = "=";
      inner = cond.substring(1, cond.length() - 1);
    }
    int p = inner.indexOf('=');
    if (p < 1)
      return;
    int a = p;
    char c = inner.charAt(p - 1);
    if (c == '~' || c == '>' || c == '<') {
      a = p - 1;
      m_scboOperator = c + "=";
    }
    m_scboAttribute = inner.substring(0, a);
    m_stxtValue = inner.substring(p + 1).replace("\\28", "(").replace("\\29", ")").replace("\\5c", "\\");
    if (m_scboOperator.equals("=") && m_stxtValue.equals("*")) {
      m_scboOperator = "present";
      m_stxtValue = "";
    }
  }

  /** The condition as a filter term: (attr=value), (attr~=value), (!(attr=value)), (attr=*). */
  String term() {
    if (m_scboOperator.equals("present"))
      return "(" + m_scboAttribute + "=*)";
    if (m_scboOperator.equals("!="))
      return "(!(" + m_scboAttribute + "=" + SearchBean.escape(m_stxtValue) + "))";
    return "(" + m_scboAttribute + m_scboOperator + SearchBean.escape(m_stxtValue) + ")";
  }

  // setters and getters
  public String getcboJoin() { return m_scboJoin; }
  public void setcboJoin(String s) throws IllegalUserDataException { m_scboJoin = s; }
  public String getcboAttribute() { return m_scboAttribute; }
  public void setcboAttribute(String s) throws IllegalUserDataException { m_scboAttribute = s == null ? "" : s.trim(); }
  public ValueDescriptor[] getcboAttributeList() { return m_cdcboAttribute; }
  public String getcboOperator() { return m_scboOperator; }
  public void setcboOperator(String s) throws IllegalUserDataException { m_scboOperator = s; }
  public String gettxtValue() { return m_stxtValue; }
  public void settxtValue(String s) throws IllegalUserDataException { m_stxtValue = s == null ? "" : s; }

  public Capabilities getCapabilities() {
    return null;
  }

  public void load() {
  }

  /** A condition names an attribute, and a value unless it asks only that the attribute be present. */
  public void verifyChanges() throws IllegalUserDataException {
    if (m_scboAttribute.length() == 0)
      throw new IllegalUserDataException("Choose an attribute.");
    if (m_stxtValue.length() == 0 && !m_scboOperator.equals("present"))
      throw new IllegalUserDataException("Type a value.");
  }

  public void save() {
    if (index < 0) {
      vecAdvCond.addElement(term());
      vecAdvOp.addElement(m_scboJoin);
    }
    else {
      vecAdvCond.setElementAt(term(), index);
      vecAdvOp.setElementAt(m_scboJoin, index);
    }
    boolOKClicked = true;
  }

  public void actionPerformed(TaskActionEvent tae) {
  }
}
