/*
 * Supplies TaskPanel.init with a RestoreDBPanelBean and the panel definition. init calls
 * createBean, builds the task manager on the Main panel, then calls setUp and initBean, which both
 * use the field that createBean set.
 */
package com.ibm.ldap.xcfg;

import com.ibm.aui.UserContext;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

/** 
 * Manages the panel.
 * Creates the task manager.
 */

public class RestoreDBPanel extends TaskPanel
{
  protected  RestoreDBPanelBean RestoreDBBean = null;  
    
  public static final String AUIML_FILE_NAME = "com.ibm.ldap.xcfg.RestoreDBPanel"; 

  protected String getAuimlFileName()
  {
    return AUIML_FILE_NAME;
  }

  protected DataBean createBean()
  {
    RestoreDBBean = new RestoreDBPanelBean();
    return RestoreDBBean;
  }

  protected void setUp(UserTaskManager utm, UserContext uc)
  {
    RestoreDBBean.setUTM(utm);
    RestoreDBBean.setUC(uc);
  }

  protected void initBean()
  {
    RestoreDBBean.load();
    RestoreDBBean.initBean();
  }
}
