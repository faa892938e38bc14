/*
 * Runs the copy-attribute dialog as a child task under a caller's task manager. init builds a
 * CopyAttributeBean for the given server and attribute name, registers it and this panel as
 * listeners on a new UserTaskManager, loads the values and then shows the task. Commit and cancel
 * events come back through actionPerformed, which calls destroy to release the bean context and
 * drop references. setUserContext and setApplicationParms must be called before init, and load
 * failures are reported to the parent task through a message console.
 */
package com.ibm.ldap.admin.schemaAttribute;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.debug.MsgConsole;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

public class CopyAttributePanel implements ApplicationAdapterPlus, com.ibm.ui.framework.TaskActionListener {
  UserTaskManager userTaskManager;
  UserTaskManager parentUtm;
  UserContext userContext = null;
  ServerNode srvNode = null;
  Hashtable myHashtable;
  String selected = null;

  private CopyAttributeBean iBean = null;

  /**
   * Constructor
   */
  public CopyAttributePanel() {
  }

  /**
   * Constructor
   * 
   * @param tempParentUtm
   * @param tempSrvNode
   * @param attrName
   */
  public CopyAttributePanel(UserTaskManager tempParentUtm, ServerNode tempSrvNode, String attrName) {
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
    // Each call repeats the bean teardown, since nothing records an earlier call; the task manager
    // is only dereferenced here, not disposed.
    if (iBean != null)
      iBean.copyAttrBeanDestroyContext();
    userContext = null;
    userTaskManager = null;
    System.gc();
  }

  /**
   * TaskActions to be invoked
   */
  public void init() {
    MsgConsole console = null;
    try {
      // The console is built first from the user context's locale; a null context throws, and
      // initFailed then gets a null console and writes no message.
      console = new MsgConsole(userContext.getLocale());
      iBean = new CopyAttributeBean(srvNode, selected);
      // Parenting the task on parentUtm opens the dialog under the caller's task.
      userTaskManager = new UserTaskManager("com.ibm.ldap.admin.schemaAttribute.CopyAttributePanel", "Main", new DataBean[] {iBean}, null,
          parentUtm);

      userTaskManager.addTaskActionListener(iBean);
      // Registering this panel for cancel and commit lets actionPerformed tear the panel down when
      // the dialog closes.
      userTaskManager.addCancelListener(this);
      userTaskManager.addCommitListener(this);

      iBean.setUC(userContext);
      iBean.setUTM(userTaskManager);
      iBean.setParentUTM(parentUtm);
      // The parameter table must be set before init. A null table throws: the task is dropped
      // and the error shown.
      iBean.setTaskName((String) myHashtable.get("task-name"));
      iBean.setApplicationParms(myHashtable);
      try {
        // If the bean cannot read the values, the new task is disposed and ATTRGETERROR goes to
        // the parent's console; destroy is not called on this path.
        iBean.populateValues();
      } catch (DMTException exp1) {
        userTaskManager.dispose();
        console.writeMsg(console.msgString("ATTRGETERROR", "", ""), MsgConsole.ERROR, parentUtm);
        return;
      }
      // The task is shown only after the values have loaded.
      userTaskManager.invoke();

    } catch (TaskManagerException e) {
      e.printStackTrace();
      initFailed(console);
    } catch (Exception e) {
      e.printStackTrace();
      initFailed(console);
    }
  }

  /**
   * Disposes whatever task manager init managed to create, clears the field and reports
   * ATTRGETERROR when a console exists; its own exceptions are printed so that init never throws.
   */
  private void initFailed(MsgConsole console) {
    try {
      if (userTaskManager != null)
        userTaskManager.dispose();
      userTaskManager = null;
      if (console != null)
        console.writeMsg(console.msgString("ATTRGETERROR", "", ""), MsgConsole.ERROR, parentUtm);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Only COMPLETE and CANCEL end the panel; any other command is ignored.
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

  public void setApplicationParms(Hashtable parms) {
    myHashtable = parms;
  }

  public Hashtable getApplicationParms() {
    return myHashtable;
  }
}
