/*
 * Shows a server-properties dialog through a UserTaskManager bound to one ServerPropertiesBean,
 * then releases its references when the dialog ends. setApplicationParms must be called before
 * init, because init reads the "task-name" entry from that table first. Both the bean and this
 * object are registered as task action listeners, and a COMPLETE or CANCEL command leads to
 * destroy.
 */
package com.ibm.ldap.admin.Configuration;

import com.ibm.aui.UserContext;
import com.ibm.ldap.exceptions.ErrorPanel;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

public class ServerPropertiesMain implements ApplicationAdapterPlus, TaskActionListener {

  protected UserContext userContext = null;
  private UserTaskManager userTaskManager = null;
  private Hashtable myHashtable = null;
  private ServerPropertiesBean spBean =
    new ServerPropertiesBean();
  /**
   * Set by the first destroy call and never reset, so any later destroy returns at once.
   */
  private boolean boolDestroy;

  public ServerPropertiesMain() {

  }

  public void setUserContext(UserContext uC) {
    userContext = uC;
  }

  public UserContext getUserContext() {
    return userContext;
  }

  public synchronized void destroy() {
    if (boolDestroy) {
      return;
    }
    try {
      boolDestroy = true;
      // References are cleared whenever the task manager was created. The flag blocks any later
      // call.
      if (userTaskManager != null) {
        if (spBean != null) {
          spBean.destroyContext();
        }
        userContext = null;
        userTaskManager = null;
      }
      System.gc();
    } catch (Exception e) {
      IDSTrace.logError(e);
    }
  }

  public synchronized void init() {

    try {
      // A null table throws here; the exception is logged and destroy runs, but userTaskManager is
      // still null at that point, so only the flag is set.
      spBean.setTaskName((String) myHashtable.get("task-name"));

      userTaskManager = new UserTaskManager("com.ibm.ldap.admin.Configuration.ServerPropertiesPanel",
                                            "Main", new DataBean[] { spBean }, null, userContext);
      userTaskManager.addTaskActionListener(spBean);
      userTaskManager.addTaskActionListener(this);
      userTaskManager.addCommitListener(this);
      userTaskManager.addCancelListener(this);
      spBean.setApplicationParms(myHashtable);
      spBean.setUserTaskManager(userTaskManager);
      spBean.setUC(userContext);
      spBean.load();
      try {
        spBean.initBean();
      } catch (ServerAdminException ex) {
        userTaskManager.dispose();
        ErrorPanel.callErrorPanel(userContext);
        return;
      }
      userTaskManager.invoke();
    } catch (Exception e) {
      IDSTrace.logError("Error in ServerPropertiesMain.init : " + e);
      destroy();
    }

  }

  public void setApplicationParms(Hashtable table) {
    myHashtable = table;
  }

  public Hashtable getApplicationParms() {
    return myHashtable;
  }

  public void actionPerformed(TaskActionEvent event) {
    // compareTo returning 0 means an exact string match. Any other command is ignored.
    if (event.getActionCommand().compareTo("COMPLETE") == 0) {
      destroy();
      return;
    }
    if (event.getActionCommand().compareTo("CANCEL") == 0) {
      destroy();
      return;
    }

  }

  public static void main(String[] args) {
    ServerPropertiesMain spm = new ServerPropertiesMain();
    // An empty table makes the "task-name" lookup in init yield null, and userContext stays null.
    spm.setApplicationParms(new Hashtable());
    spm.init();
  }

}
