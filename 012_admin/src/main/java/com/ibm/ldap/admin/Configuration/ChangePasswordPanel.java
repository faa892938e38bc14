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

/**
 * Panel that runs the ChangePassword task. The host sets the user context and parameters, then
 * calls init. The COMPLETE and CANCEL actions close the panel through destroy.
 */
public class ChangePasswordPanel implements ApplicationAdapterPlus, TaskActionListener {
  protected UserTaskManager m_utm = null;
  protected Hashtable       myHashtable = null;
  protected UserContext     user = null;

  protected String AUIML_FILE_NAME =
    "com.ibm.ldap.admin.Configuration.ChangePassword";
  protected String AUIML_MAIN_PANEL = "Main";
  private boolean boolDestroy;
  private ChangePasswordBean oBean = new ChangePasswordBean();

  public synchronized void init() {
    try {
      // The bean gets the task manager, user context and parameters before load and initBean run.
      m_utm = new UserTaskManager(AUIML_FILE_NAME, AUIML_MAIN_PANEL, new DataBean[] { oBean },
                                  null, user);
      oBean.setUTM(m_utm);
      oBean.setUC(user);
      oBean.setApplicationParms(myHashtable);
      m_utm.addTaskActionListener(this);
      m_utm.addCommitListener(this);
      m_utm.addCancelListener(this);
      try {
        oBean.load();
        oBean.initBean();
      } catch (ServerAdminException ex) {
        m_utm.dispose();
        ErrorPanel.callErrorPanel(user);
        return;
      }
      m_utm.invoke();
    } catch (Exception e) {
      IDSTrace.logError(e);
      destroy();
    }
  }

  /**
   * Handle task actions for the panel. Closes the panel on the commit or cancel action of the
   * dialog.
   *
   * @param event the TaskActionEvent
   */
  public void actionPerformed(TaskActionEvent event) {
    // compareTo returning 0 is an exact, case-sensitive match. Any other command is ignored.
    if (event.getActionCommand().compareTo("COMPLETE") == 0) {
      destroy();
      return;
    }
    if (event.getActionCommand().compareTo("CANCEL") == 0) {
      destroy();
      return;
    }
  }

  /**
   * Returns the user context saved for the task.
   *
   * @return the user context
   */
  public UserContext getUserContext() {
    return user;
  }

  public void setUserContext(UserContext uC) {
    user = uC;
  }

  /**
   * Set the argument hash table.
   */
  public void setApplicationParms(Hashtable table) {
    myHashtable = table;
  }

  /**
   * Returns the argument hash table.
   *
   * @return the argument hash table
   */
  public Hashtable getApplicationParms() {
    return myHashtable;
  }

  public synchronized void destroy() {
    // Synchronized, and guarded by the flag, so cleanup runs at most once even when several
    // callers reach it.
    if (boolDestroy) {
      return;
    }
    try {
      // The flag is set before cleanup, so a failure during cleanup still leaves the panel marked
      // destroyed.
      boolDestroy = true;
      // Cleanup happens whenever the task manager was created, whether or not invoke has run.
      if (m_utm != null) {
        if (oBean != null) {
          oBean.destroyContext();
        }
        m_utm.dispose();
        m_utm = null;
        user = null;
      }
      System.gc();
    } catch (Exception e) {
      IDSTrace.logError(e);
    }
  }

}
