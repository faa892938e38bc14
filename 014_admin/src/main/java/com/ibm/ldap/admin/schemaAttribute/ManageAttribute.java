package com.ibm.ldap.admin.schemaAttribute;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.dirEntry.SchSort;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.dirEntry.AttributeDefNode;
import com.ibm.ldap.dirEntry.SchemaDnNode;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

/**
 * The attribute types of the schema (table AttributeTable of panel pnl_test): opens the add,
 * edit, copy and view tasks of the selected one and deletes it. A server in configuration only
 * mode is shown read-only.
 */
public class ManageAttribute implements DataBean, TaskActionListener {
  UserTaskManager m_utm;
  UserContext user;
  Hashtable myHashtable;
  String strTaskName;
  ServerNode servernode;
  SchemaDnNode schDnNode;
  boolean bOwnServer = false;
  IDSStatusManager statman;
  UtResourceLoader resLoader;

  /** The attribute definitions listed, in the order of the table. */
  Vector attributes = new Vector();
  int[] m_iAttributeTableSelection = new int[0];

  public ManageAttribute(ServerNode node) {
    servernode = node;
  }

  public void setUserContext(UserContext uc) {
    user = uc;
  }

  public void setApplicationParms(Hashtable parms) {
    myHashtable = parms;
  }

  public void setTaskName(String name) {
    strTaskName = name;
  }

  public void setUserTaskManager(UserTaskManager utm) {
    m_utm = utm;
  }

  public Capabilities getCapabilities() {
    return null;
  }

  public void verifyChanges() throws IllegalUserDataException {
  }

  public void save() {
  }

  public void load() {
    m_iAttributeTableSelection = new int[0];
  }

  /**
   * Logs on when the task was started on its own; on a server in configuration only mode only
   * View is offered.
   */
  public void initBean() throws DMTException {
    resLoader = new UtResourceLoader(SchemaAttributeBean.BUNDLE, user.getLocale());
    statman = (IDSStatusManager) ((IDSUserManagement) user.getUserObject()).getObject("IDSStatusManager");
    if (servernode == null) {
      servernode = SchemaAttributeBean.logon(user);
      bOwnServer = servernode != null;
    }
    if (servernode == null)
      throw failed(resLoader.format("SERVER_CONNECT_ERROR"));
    if (servernode.getLDAPServer().getLDAPConnect().isSafeMode() == 1) {
      m_utm.setEnabled("btn_Add", false);
      m_utm.setEnabled("btn_Edit", false);
      m_utm.setEnabled("btn_Copy", false);
      m_utm.setEnabled("btn_Delete", false);
      statman.putWarningCompletion(strTaskName, resLoader.format("CONFIG_MODE"));
    }
  }

  /** Reads the attribute types of the schema, sorted by name. */
  public void fetchData() throws DMTException {
    schDnNode = servernode.getSchemaNode();
    if (schDnNode == null)
      throw failed(resLoader.format("SCHEMA_READ_ERROR"));
    SchSort.init();
    attributes = SchSort.sort("ascending", schDnNode.getAlphaAttrNodes(), "Attribute", "attribute");
  }

  DMTException failed(String message) {
    if (statman != null && strTaskName != null)
      statman.putErrorCompletion(strTaskName, message);
    return new DMTException(message);
  }

  // ---- the table

  public int getAttributeTableRowCount() {
    return attributes.size();
  }

  /** Name, OID, syntax and superior of one attribute type. */
  public ItemDescriptor[] getAttributeTableRowAt(int row) {
    AttributeDefNode attr = (AttributeDefNode) attributes.elementAt(row);
    return new ItemDescriptor[] {
      new ItemDescriptor("Name" + row, attr.toString()),
      new ItemDescriptor("OID" + row, attr.getOID()),
      new ItemDescriptor("Syntax" + row, attr.getSyntax()),
      new ItemDescriptor("Superior" + row, attr.getSup()) };
  }

  public int[] getAttributeTableSelection() {
    return m_iAttributeTableSelection;
  }

  public void setAttributeTableSelection(int[] rows) {
    m_iAttributeTableSelection = rows;
  }

  /** The name of the selected attribute type, null when none is selected. */
  String selected() {
    if (m_iAttributeTableSelection == null || m_iAttributeTableSelection.length == 0)
      return null;
    return attributes.elementAt(m_iAttributeTableSelection[0]).toString();
  }

  /**
   * The buttons: each task opens over this one and the list is read again from the schema
   * model once it closes.
   */
  public void actionPerformed(TaskActionEvent event) {
    String button = event.getElementName();
    if (!button.startsWith("btn_") || button.equals("btn_Close"))
      return;
    String name = selected();
    if (name == null && !button.equals("btn_Add")) {
      new TaskMessage(m_utm, resLoader.format("SELECT_ROW"), 2).invoke();
      return;
    }
    if (button.equals("btn_Add")) {
      AddAttributePanel panel = new AddAttributePanel(m_utm, servernode, name);
      panel.setUserContext(user);
      panel.setApplicationParms(myHashtable);
      panel.init();
    } else if (button.equals("btn_Edit")) {
      EditAttributePanel panel = new EditAttributePanel(m_utm, servernode, name);
      panel.setUserContext(user);
      panel.setApplicationParms(myHashtable);
      panel.init();
    } else if (button.equals("btn_Copy")) {
      CopyAttributePanel panel = new CopyAttributePanel(m_utm, servernode, name);
      panel.setUserContext(user);
      panel.setApplicationParms(myHashtable);
      panel.init();
    } else if (button.equals("btn_View")) {
      ViewAttributePanel panel = new ViewAttributePanel(servernode, name);
      panel.setParentUTM(m_utm);
      panel.setUserContext(user);
      panel.setApplicationParms(myHashtable);
      panel.init();
    } else if (button.equals("btn_Delete")) {
      delete(name);
    }
    attributes = SchSort.sort("ascending", schDnNode.getAlphaAttrNodes(), "Attribute", "attribute");
    m_iAttributeTableSelection = new int[0];
    m_utm.refreshElement("AttributeTable");
  }

  /**
   * Removes the definition from the schema entry after the user confirmed it; the server drops
   * its IBM part with it.
   */
  void delete(String name) {
    String[] buttons = {resLoader.format("YES"), resLoader.format("NO")};
    if (new TaskMessage(m_utm, resLoader.format("DELETE_CONFIRM", new Object[] {name}), 4, buttons, buttons[1]).invoke() != 0)
      return;
    AttributeDefNode attr = schDnNode.getAttributeDefNode(name);
    BasicAttributes mods = new BasicAttributes(true);
    mods.put("attributetypes", "( " + attr.getOID() + " )");
    try {
      servernode.getLDAPServer().getDirCtx().modifyAttributes("cn=schema", DirContext.REMOVE_ATTRIBUTE, mods);
    } catch (NamingException e) {
      String message = resLoader.format("DELETE_FAILED", new Object[] {name, e.getMessage()});
      IDSTrace.logError(message);
      statman.putErrorCompletion(strTaskName, message);
      new TaskMessage(m_utm, message, 1).invoke();
      return;
    }
    schDnNode.deleteAttribute(name);
    statman.putSuccessCompletion(strTaskName, resLoader.format("DELETE_DONE", new Object[] {name}));
  }

  /** Closes the connection the task opened itself. */
  public void destroyContext() {
    try {
      if (bOwnServer)
        servernode.getLDAPServer().close();
    } catch (Exception e) {
      IDSTrace.logError("Error: cannot close the context");
    }
  }
}
