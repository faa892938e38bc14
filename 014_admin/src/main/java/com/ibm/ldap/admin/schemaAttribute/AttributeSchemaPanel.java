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
import java.util.Vector;

/**
 * Opens the attribute schema task backed by a ManageAttribute bean for the given server node.
 */
public class AttributeSchemaPanel implements ApplicationAdapterPlus, TaskActionListener {

  private UserTaskManager utm;
  private UserContext user;
  private ServerNode serverNode = null;
  private Vector attVector = null;
  private Hashtable myHashtable;

  private ManageAttribute mBean = null;

  private boolean boolDestroy;

  /**
   * Constructor for AttributeSchemaPanel
   */
  public AttributeSchemaPanel() {
  }

  /**
   * Constructor for AttributeSchemaPanel
   */
  public AttributeSchemaPanel(ServerNode node) {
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

  /**
   * Get the user context
   * 
   * @return The UserContext for this panel
   */
  public UserContext getUserContext() {
    return (user);
  }

  /**
   * Clear the Context set the UC,UTM and bean emtpy
   */
  public synchronized void destroy() {
    if (boolDestroy)
      return;
    try {
      boolDestroy = true;
      // The bean context and task manager are released whether or not the task was invoked. The flag
      // is set regardless, so later calls do nothing.
      if (utm != null) {
        if (mBean != null) {
          mBean.destroyContext();
        }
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
   * Called to initialize the funtionality of the attribute schema panel
   */
  public void init() {
    try {
      // Create the Bean for this feature
      mBean = new ManageAttribute(serverNode);
      utm = new UserTaskManager("com.ibm.ldap.admin.schemaAttribute.AttributeSchemaPanel", "pnl_test", new DataBean[] {mBean}, null, user);
      mBean.setUserContext(user);
      mBean.setApplicationParms(myHashtable);
      // The parameter table must be set before init. If it is null, the exception is logged and
      // destroy is called.
      mBean.setTaskName((String) myHashtable.get("task-name"));
      mBean.setUserTaskManager(utm);
      // This panel registers for actions and commits but no cancel listener. Only COMPLETE is
      // handled.
      utm.addTaskActionListener(this);
      utm.addCommitListener(this);
      // The bean is loaded, initialised and filled in that order. A DMTException from any step
      // disposes the task and shows the error panel.
      try {
        mBean.load();
        mBean.initBean();
        mBean.fetchData();
      } catch (DMTException exp1) {
        mBean.destroyContext();
        utm.dispose();
        ErrorPanel.callErrorPanel(user);
        return;
      }
      // The bean is registered for task actions only after its data has loaded, so it never
      // receives events from a failed task.
      utm.addTaskActionListener(mBean);
      utm.invoke();

    } catch (Exception exp) {
      IDSTrace.logError(exp);
      destroy();
    }
  }

  /**
   * This is to handle the events
   * 
   * @param tae
   *            The TaskAction Event
   */
  public void actionPerformed(TaskActionEvent tae) {
    if ((tae.getActionCommand().compareTo("COMPLETE")) == 0) {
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
