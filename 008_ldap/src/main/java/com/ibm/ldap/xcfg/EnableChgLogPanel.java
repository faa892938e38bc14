/*
 * Hands TaskPanel.init an EnableChgLogPanelBean and the panel definition. init calls createBean,
 * builds the task manager on the Main panel with the bean as its action listener, then runs setUp
 * and initBean.
 */
package com.ibm.ldap.xcfg;

import com.ibm.aui.UserContext;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

/** 
 * Manages the panel.
 * Creates the task manager.
 */

public class EnableChgLogPanel extends TaskPanel
{
  protected  EnableChgLogPanelBean EnableChgLogBean = null;  
    
  /**
   * Also forms the help id of the Main panel, here com.ibm.ldap.xcfg.EnableChgLogPanel.Main.
   */
  public static final String AUIML_FILE_NAME = "com.ibm.ldap.xcfg.EnableChgLogPanel"; 

  protected String getAuimlFileName()
  {
    return AUIML_FILE_NAME;
  }

  protected DataBean createBean()
  {
    EnableChgLogBean = new EnableChgLogPanelBean();
    return EnableChgLogBean;
  }

  protected void setUp(UserTaskManager utm, UserContext uc)
  {
    EnableChgLogBean.setUTM(utm);
    EnableChgLogBean.setUC(uc);
  }

  protected void initBean()
  {
    EnableChgLogBean.load();
    EnableChgLogBean.initBean();
  }
}
