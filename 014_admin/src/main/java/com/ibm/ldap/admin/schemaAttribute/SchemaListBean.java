package com.ibm.ldap.admin.schemaAttribute;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.dirEntry.SchSort;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.dirEntry.SchemaDnNode;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A read-only list of the schema (matching rules, syntaxes) for its task's table: the task's
 * life cycle, and the list read from the schema when the task populates it. The subclasses read
 * their list and give its rows.
 */
public abstract class SchemaListBean implements DataBean, TaskActionListener {
  UserTaskManager m_utm;
  UserContext user;
  Hashtable myHashtable;
  String strTaskName;
  ServerNode servernode;
  boolean bOwnServer = false;

  Vector list = new Vector();

  protected SchemaListBean(ServerNode node) {
    servernode = node;
  }

  /** The list, sorted, from the schema. */
  abstract Vector read(SchemaDnNode schDnNode);

  public void setUserContext(UserContext uc) {
    user = uc;
  }

  public void setUserTaskManager(UserTaskManager utm) {
    m_utm = utm;
  }

  public void setApplicationParms(Hashtable parms) {
    myHashtable = parms;
  }

  public void setTaskName(String name) {
    strTaskName = name;
  }

  public Capabilities getCapabilities() {
    return null;
  }

  public void verifyChanges() throws IllegalUserDataException {
  }

  public void save() {
  }

  public void load() {
    list = new Vector();
  }

  public void actionPerformed(TaskActionEvent event) {
  }

  /** Reads the list, logging on first when the task was started on its own. */
  public void populate() throws DMTException {
    if (servernode == null) {
      servernode = SchemaAttributeBean.logon(user);
      bOwnServer = servernode != null;
    }
    SchemaDnNode schDnNode = servernode == null ? null : servernode.getSchemaNode();
    if (schDnNode == null) {
      String message = new UtResourceLoader(SchemaAttributeBean.BUNDLE, user.getLocale()).format(
        servernode == null ? "SERVER_CONNECT_ERROR" : "SCHEMA_READ_ERROR");
      ((IDSStatusManager) ((IDSUserManagement) user.getUserObject()).getObject("IDSStatusManager"))
        .putErrorCompletion(strTaskName, message);
      throw new DMTException(message);
    }
    SchSort.init();
    list = read(schDnNode);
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
