package com.ibm.ldap.admin.schemaAttribute;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.exceptions.ErrorPanel;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

/**
 * Launches the add-attribute task as its own task manager. The bean is built from the server node
 * and the selected attribute name.
 */
public class AddAttributePanel implements ApplicationAdapterPlus, com.ibm.ui.framework.TaskActionListener {
  UserTaskManager userTaskManager;
  UserTaskManager parentUtm;
  UserContext userContext = null;
  ServerNode srvNode = null;
  Hashtable myHashtable = null;
  String selected = null;

  private AddAttributeBean iBean = null;
  private boolean boolDestroy = false;


  /**
   * Constructor
   */
  public AddAttributePanel() {
  }

  /**
   * Constructor
   */
  public AddAttributePanel(UserTaskManager tempParentUtm, ServerNode tempSrvNode, String attrName) {
    parentUtm = tempParentUtm;
    srvNode = tempSrvNode;
    selected = attrName;
  }

  /**
   * This applet's UserContext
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
   * Clear the Context set the UC,UTM and IBEAN emtpy
   */
  public synchronized void destroy() {
    // Makes teardown run only once. COMPLETE, CANCEL and a failed init all call this method.
    if (boolDestroy)
      return;
    try {
      boolDestroy = true;
      if (iBean != null)
        iBean.addAttrBeanDestroyContext();
      // The context and task manager are cleared only if the task was invoked. After an init
      // failure before invoke, both references stay set.
      if (userTaskManager != null && userTaskManager.isInvoked()) {
        userContext = null;
        userTaskManager = null;
      }
      System.gc();
    } catch (Exception exp) {
      IDSTrace.logError(exp);
    }
  }

  /**
   * Called to initialise the funtionality of the Add Attribute
   */
  public synchronized void init() {
    try {
      // Create the Bean for this feature
      iBean = new AddAttributeBean(srvNode, selected);
      // With no server node, the task is rooted in the user context. Otherwise it is opened under
      // the parent task manager.
      if (srvNode == null) {
        userTaskManager = new UserTaskManager("com.ibm.ldap.admin.schemaAttribute.AddAttributePanel", "Main", new DataBean[] {iBean}, null,
            userContext);
      } else {
        userTaskManager = new UserTaskManager("com.ibm.ldap.admin.schemaAttribute.AddAttributePanel", "Main", new DataBean[] {iBean}, null,
            parentUtm);
      }

      // Listeners and bean wiring are set before invoke, so the bean already holds its context and
      // managers when events arrive.
      userTaskManager.addTaskActionListener(iBean);
      userTaskManager.addCancelListener(this);
      userTaskManager.addCommitListener(this);

      iBean.setUC(userContext);
      iBean.setUTM(userTaskManager);
      iBean.setParentUTM(parentUtm);
      iBean.setApplicationParms(myHashtable);
      // setApplicationParms must be called before init. A null table throws here, and the outer
      // catch then logs the error and calls destroy.
      iBean.setTaskName((String) myHashtable.get("task-name"));
      try {
        iBean.populateValues();
      } catch (DMTException exp1) {
        userTaskManager.dispose();
        ErrorPanel.callErrorPanel(userContext);
        return;
      }
      userTaskManager.invoke();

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
