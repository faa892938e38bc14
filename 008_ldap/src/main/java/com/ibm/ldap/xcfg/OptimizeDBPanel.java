/*
 * Gives TaskPanel.init an OptimizeDBPanelBean and the panel definition. After the task manager is
 * built, setUp hands the bean the manager and user, and initBean runs before the panel is invoked.
 */
package com.ibm.ldap.xcfg;

import com.ibm.aui.UserContext;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

/** 
 * Manages the panel.
 * Creates the task manager.
 */

public class OptimizeDBPanel extends TaskPanel
{
  protected  OptimizeDBPanelBean OptimizeDBBean = null;  
    
  public static final String AUIML_FILE_NAME = "com.ibm.ldap.xcfg.OptimizeDBPanel"; 

  protected String getAuimlFileName()
  {
    return AUIML_FILE_NAME;
  }

  protected DataBean createBean()
  {
    OptimizeDBBean = new OptimizeDBPanelBean();
    return OptimizeDBBean;
  }

  protected void setUp(UserTaskManager utm, UserContext uc)
  {
    OptimizeDBBean.setUTM(utm);
    OptimizeDBBean.setUC(uc);
  }

  protected void initBean()
  {
    // If either call throws NullPointerException, TaskPanel.init disposes the task manager and
    // returns without invoking it.
    OptimizeDBBean.load();
    OptimizeDBBean.initBean();
  }
}
