package com.ibm.ldap.admin.schemaAttribute;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.exceptions.ErrorPanel;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

/**
 * Opens the matching-rule task. Its task definition is looked up under the MatchingRulePanel name,
 * not this class name.
 */
public class MRulePanel implements ApplicationAdapterPlus, TaskActionListener {

  private UserTaskManager utm;
  private UserContext user;
  private ServerNode serverNode = null;
  private Hashtable myHashtable = null;

  private MRuleBean tBean = null;

  private boolean boolDestroy;

  /**
   * MRulePanel constructor.
   */
  public MRulePanel() {
    super();
  }

  /**
   * MRulePanel constructor.
   */
  public MRulePanel(ServerNode node) {
    super();
    serverNode = node;
  }

  /**
   * This applet's UserContext
   * 
   * @param uc
   *            the user context for this panel.
   */
  public void setUserContext(UserContext uc) {
    user = uc;
  }

  public UserContext getUserContext() {
    return (user);
  }

  /**
   * Destroy all the controls
   */
  public synchronized void destroy() {
    // Makes teardown run only once. Resources are released whether or not the task was invoked.
    if (boolDestroy)
      return;
    try {
      boolDestroy = true;
      if (utm != null) {
        if (tBean != null)
          tBean.destroyContext();
        utm.dispose();
        utm = null;
        user = null;
      }
      System.gc();
    } catch (Exception exp) {
      IDSTrace.logError(exp);
    }
  }

  /**
   * Initialize task mgr and add listners
   */
  public synchronized void init() {
    try {
      // Create the Bean for this feature
      tBean = new MRuleBean(serverNode);

      // The bean loads before the task manager exists. A failure here reaches the outer catch,
      // where destroy finds no task manager and only sets the flag.
      tBean.load();
      utm = new UserTaskManager("com.ibm.ldap.admin.schemaAttribute.MatchingRulePanel", "Main", new DataBean[] {tBean}, null, user);
      tBean.setUserContext(user);
      tBean.setUserTaskManager(utm);
      utm.addTaskActionListener(tBean);
      // This panel listens for actions and cancel but not commit. Only CANCEL is handled.
      utm.addTaskActionListener(this);
      utm.addCancelListener(this);
      tBean.setApplicationParms(myHashtable);
      // The parameter table must be set before init. If it is null, the exception is logged and
      // destroy is called.
      tBean.setTaskName((String) myHashtable.get("task-name"));
      try {
        // A DMTException while populating disposes the task and shows the error panel without
        // invoking it.
        tBean.populate();
      } catch (DMTException exp1) {
        tBean.destroyContext();
        utm.dispose();
        ErrorPanel.callErrorPanel(user);
        return;
      }
      utm.invoke();
    } catch (Exception exp) {
      IDSTrace.logError(exp);
      destroy();
    }
  }

  public void actionPerformed(TaskActionEvent tae) {

    if ((tae.getActionCommand().compareTo("CANCEL")) == 0) {
      destroy();
      return;
    }

  }

  /**
   * Set the Hastable that has the Parmeters for the Applet
   * 
   * @param parms
   *            The Hashtable object with all teh parms
   */
  public void setApplicationParms(Hashtable parms) {
    myHashtable = parms;
  }

  /**
   * Get the Hashtable that has the Parmeters for the Applet
   */
  public Hashtable getApplicationParms() {
    return myHashtable;
  }

}
