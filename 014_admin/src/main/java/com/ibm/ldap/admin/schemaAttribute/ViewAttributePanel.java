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

/**
 * Opens a view task for one attribute, nested under the task manager supplied through
 * setParentUTM.
 */
public class ViewAttributePanel implements ApplicationAdapterPlus, com.ibm.ui.framework.TaskActionListener {
  UserTaskManager userTaskManager;
  UserContext userContext = null;
  ServerNode srvNode = null;
  Hashtable myHashtable;
  String selected = null;
  private ViewAttributeBean iBean = null;

  /**
   * Constructor
   */
  public ViewAttributePanel() {
  }

  /**
   * Constructor
   * 
   * @param tempSrvNode
   * @param attrName
   */
  public ViewAttributePanel(ServerNode tempSrvNode, String attrName) {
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
   * Set the parent user task manager
   * 
   * @param tempUserTaskManager
   */
  public void setParentUTM(UserTaskManager tempUserTaskManager) {
    // The same field later holds the child task manager built in init. After init, getParentUTM
    // returns the child, not the parent.
    userTaskManager = tempUserTaskManager;
  }

  /**
   * Get the user task manager
   * 
   * @return UserTaskManager The current user task manager
   */
  public UserTaskManager getParentUTM() {
    return (userTaskManager);
  }

  /**
   * Destroy the controls
   */
  public synchronized void destroy() {
    if (iBean != null)
      iBean.copyAttrBeanDestroyContext();
    userContext = null;
    userTaskManager = null;
    System.gc();
  }

  /**
   * TaskActions to be performed
   */
  public synchronized void init() {
    try {
      // The console reports a failed read to the parent. The call requires a user context, so a
      // null context fails here and the failure is only printed.
      MsgConsole console = new MsgConsole(userContext.getLocale());
      UserTaskManager parentUtm = userTaskManager;
      iBean = new ViewAttributeBean(srvNode, selected);
      // The task definition comes from the AddAttributePanel resource under ViewAttribute. The
      // parent passed in is the earlier field value, which is then overwritten.
      userTaskManager = new UserTaskManager("com.ibm.ldap.admin.schemaAttribute.AddAttributePanel", "ViewAttribute", new DataBean[] {iBean},
          null, userTaskManager);
      // The attribute name is appended with no separator, and a null name appends the text "null".
      userTaskManager.setCaptionText("ViewAttribute", userTaskManager.getCaptionText("ViewAttribute") + "" + selected);

      userTaskManager.addTaskActionListener(iBean);
      userTaskManager.addCancelListener(this);
      userTaskManager.addCommitListener(this);

      iBean.setUC(userContext);
      iBean.setUTM(userTaskManager);
      iBean.setApplicationParms(myHashtable);
      try {
        // The bean is loaded, then populated. Unlike the other panels, no task name is set here.
        iBean.load();
        iBean.populateValues();
      } catch (DMTException exp1) {
        exp1.printStackTrace();
        userTaskManager.dispose();
        console.writeMsg(console.msgString("ATTRGETERROR", "", ""), MsgConsole.ERROR, parentUtm);
        return;
      }
      userTaskManager.invoke();

    } catch (TaskManagerException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Action to be performed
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
