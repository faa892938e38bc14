package com.ibm.ldap.admin.AdminGroup;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.admin.Configuration.ServerAdminException;
import com.ibm.ldap.exceptions.ErrorPanel;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

/**
 * Launches the add/edit administrator dialog. The parent UTM, user context, parameters, operation,
 * member object and Kerberos flag must all be set before init.
 */
public class AddEditAdminGroupMemberPanel implements ApplicationAdapterPlus,
    TaskActionListener {

  // the UserTaskManager responsible for control-flow within the Wizard
  private UserTaskManager m_utm = null; // child UTM

  /**
   * Passed to the child UTM as its parent.
   */
  private UserTaskManager p_utm = null; // parent UTM

  // table used to pass parameters from AUI to applications
  private Hashtable myHashtable = null;

  // The current AUI user context.
  protected UserContext user = null;

  // DataBean object for this Wizard
  private AddEditAdminGroupMemberBean beanObj = null;

  private IDSLDAPConnect ldapCon = null;

  /**
   * Serves as the UTM resource and matches the bundle the bean loads for its captions.
   */
  private String strResource = "com.ibm.ldap.admin.AdminGroup.GrpOfAdministrators";

  private String strOperation = null;

  private AdminGroupObject adminGrpObject = null;

  private boolean isKrbSupported = false;

  /**
   * Leaves ldapCon null, so the bean has no connection to use.
   */
  public AddEditAdminGroupMemberPanel() {
  }

  public AddEditAdminGroupMemberPanel(IDSLDAPConnect ldapCon) {
    this.ldapCon = ldapCon;
  }

  /**
   * The level argument is ignored. Everything is logged as an error.
   */
  void DebugPrint(int i, String s) {
    IDSTrace.logError(s);
  }

  // /////////////////////////////////////////////////////////////////////////////
  // //////////////////////// This Section contains -------------
  // init(), getUserContext()
  // //////////////////////////////////////////////////////////////////////////////
  public synchronized void init() {
    try {
      beanObj = new AddEditAdminGroupMemberBean(ldapCon);
      m_utm = new UserTaskManager(strResource, "AddEditAdmin",
          new DataBean[] { beanObj }, null, p_utm);

      beanObj.setUTM(m_utm);
      beanObj.setUC(user);
      beanObj.setObject(adminGrpObject);
      beanObj.setApplicationParms(myHashtable);
      // The parameter table must be set and hold "task-name". The bean uses it to report status.
      beanObj.setTaskName((String) myHashtable.get("task-name"));
      beanObj.setOperation(strOperation);
      // All bean setters run before initBean, which reads every one of them.
      beanObj.setKerberosSupport(isKrbSupported);

      m_utm.initializeDataBeans();

      m_utm.addTaskActionListener(this);
      m_utm.addCancelListener(this);

      /* Called after m_utm is set up so that it can be disposed if initBean fails */
      try {
        // By this point initBean has already posted the error status, so only cleanup and the
        // error panel remain.
        beanObj.initBean();
      } catch (ServerAdminException e) {
        m_utm.dispose();
        ErrorPanel.callErrorPanel(user);
        return;
      }

      // Shown only after the bean initialized successfully.
      m_utm.invoke();
    } catch (TaskManagerException tmex) {
      IDSTrace
          .logError("Error in AddAdminGroupMemberPanel.init : "
              + tmex);
    }

  }

  public UserContext getUserContext() {
    return user;
  }

  // /////////////////////////////////////////////////////////////////////////////
  // /////////////////////////// This Section contains -------------
  // ////////////////////////////////////
  // actionPerformed() - TaskActionListener Stuff
  // ////////////////////////////////////
  // /////////////////////////////////////////////////////////////////////////////
  public void actionPerformed(TaskActionEvent arg0) {
    // do nothing here at present
  }

  /**
   * Sets the administration group member to be edited.
   */
  public void setObject(AdminGroupObject adminGrpObject) {
    this.adminGrpObject = adminGrpObject;
  }

  // /////////////////////////////////////////////////////////////////////////////
  // ///////////////////////////// This Section contains -------------
  // //////////////////////////////////////
  // Core Plug-in code - methods required by the AUI
  // //////////////////////////////////////
  // /////////////////////////////////////////////////////////////////////////////
  /** -----------------------------------------------------------------------------
     * Sets the UserContext object set by the parent application
     * 
     * @param user_context
     *                   The UserContext object set by the parent application
     */
  public void setUserContext(UserContext user_context) {
    user = user_context;
  }

  /** -----------------------------------------------------------------------------
     * Sets the parent UserTaskManager.
     * 
     * @param user_utm
     *                   The parent user_utm
     */
  public void setParentUTM(UserTaskManager user_utm) {
    p_utm = user_utm;
  }

  /** -----------------------------------------------------------------------------
     * Sets the application parameters.
     * 
     * @param applicationParms
     *                   A Hashtable representing the application parameters.
     */
  public void setApplicationParms(Hashtable applicationParms) {
    myHashtable = applicationParms;
  }

  /** -----------------------------------------------------------------------------
     * ------ Returns the application parameter table.
     * 
     * @return Hashtable
     */
  public Hashtable getApplicationParms() {
    return myHashtable;
  }

  /** -----------------------------------------------------------------------------
     * Method used to set the operation to be performed i.e. Add or Modify
     */
  public void setOperation(String strOperation) {
    this.strOperation = strOperation;
  }

  /** -----------------------------------------------------------------------------
     * This method is used to specify whether the Kerberos authentication is supported
     * or not.
     */
  public void setKrbSupport(boolean isKrbFlag) {
    isKrbSupported = isKrbFlag;
  }

  /** -----------------------------------------------------------------------------
     * The destroy method must be defined since we are implementing the
     * ApplicationAdapterPlus interface.
     */
  public synchronized void destroy() {
    // Assumes init created m_utm. Calling it without init throws.
    m_utm.dispose();
    m_utm = null;
    user = null;
    System.gc();
  }

}
