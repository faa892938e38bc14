/*
 * Runs the edit-attribute dialog as a child task under a caller's task manager. init creates an
 * EditAttributeBean for the server and attribute name, wires it and this panel as listeners on a
 * new UserTaskManager, loads the current values and shows the task. Commit or cancel events reach
 * actionPerformed, which calls destroy to release the bean context and drop references. A failed
 * read is reported to the parent task through a message console, while any other failure in init
 * is only logged.
 */
package com.ibm.ldap.admin.schemaAttribute;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.debug.MsgConsole;
import com.ibm.ldap.dirEntry.AttributeDefNode;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

public class EditAttributePanel implements ApplicationAdapterPlus, com.ibm.ui.framework.TaskActionListener {
  AttributeDefNode attrDefNode;
  UserTaskManager userTaskManager;
  UserTaskManager parentUtm;
  UserContext userContext = null;
  ServerNode srvNode = null;
  Hashtable myHashtable;
  String selected = null;
  private EditAttributeBean iBean = null;

  /**
   * Constructor
   */
  public EditAttributePanel() {
  }

  /**
   * Constructor
   * 
   * @param tempParentUtm
   * @param tempSrvNode
   * @param attrName
   */
  public EditAttributePanel(UserTaskManager tempParentUtm, ServerNode tempSrvNode, String attrName) {

    parentUtm = tempParentUtm;
    srvNode = tempSrvNode;
    selected = attrName;
  }

  /**
   * Set the user context for this panel
   * 
   * @param userContext
   *            the user context for this panel.
   */
  public void setUserContext(UserContext userContext) {
    this.userContext = userContext;
  }

  /**
   * Get the user context
   * 
   * @return The UserContext for this panel
   */
  public UserContext getUserContext() {
    return (userContext);
  }

  /**
   * Destroy the controls
   */
  public synchronized void destroy() {
    // Each call repeats the bean teardown; the task manager is dereferenced here, not disposed.
    if (iBean != null)
      iBean.editAttrBeanDestroyContext();
    userContext = null;
    userTaskManager = null;
    System.gc();
  }

  /**
   * This event has the actions to be executed.
   */
  public synchronized void init() {
    try {
      // The console needs the user context's locale, so setUserContext must come before init; a
      // null context throws and is only logged.
      MsgConsole console = new MsgConsole(userContext.getLocale());
      iBean = new EditAttributeBean(srvNode, selected);
      // The parent task manager makes this dialog a child of the caller's task.
      userTaskManager = new UserTaskManager("com.ibm.ldap.admin.schemaAttribute.EditAttributePanel", "Main", new DataBean[] {iBean}, null,
          parentUtm);

      userTaskManager.addTaskActionListener(iBean);
      userTaskManager.addCancelListener(this);
      userTaskManager.addCommitListener(this);

      iBean.setUC(userContext);
      iBean.setUTM(userTaskManager);
      iBean.setParentUTM(parentUtm);
      // The parameter table is handed over before the task name is read from it, and a null table
      // throws here.
      iBean.setApplicationParms(myHashtable);
      iBean.setTaskName((String) myHashtable.get("task-name"));
      try {
        // If the values cannot be read, the task is disposed and ATTRGETERROR is written to the
        // parent's console instead of showing an empty dialog.
        iBean.populateValues();
      } catch (DMTException exp1) {
        userTaskManager.dispose();
        console.writeMsg(console.msgString("ATTRGETERROR", "", ""), MsgConsole.ERROR, parentUtm);
        return;
      }
      userTaskManager.invoke();

    } catch (TaskManagerException e) {
      // Other failures are only logged; the task is neither shown nor reported to the user.
      IDSTrace.logError(e);
    } catch (Exception e) {
      IDSTrace.logError(e);
    }
  }

  /**
   * Set the application parameters
   */
  public void setApplicationParms(Hashtable parms) {
    myHashtable = parms;
  }

  /**
   * Get the application parameters
   */
  public Hashtable getApplicationParms() {
    return myHashtable;
  }

  /**
   * COMPLETE and CANCEL both end the panel through destroy; other commands are ignored.
   */
  public void actionPerformed(TaskActionEvent tae) {

    if ((tae.getActionCommand().compareTo("COMPLETE")) == 0) {
      destroy();
      return;
    }
    if ((tae.getActionCommand().compareTo("CANCEL")) == 0) {
      destroy();
      return;
    }

  }
}
