/*
 * Gives TaskPanel.init a BackupDBPanelBean, which runs the backup through the restore task's bean
 * code, along with the panel definition. init creates the bean first, then builds the task manager
 * and calls setUp and initBean.
 */
package com.ibm.ldap.xcfg;

import com.ibm.aui.UserContext;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

/** 
 * Manages the panel.
 * Creates the task manager.
 */

public class BackupDBPanel extends TaskPanel
{
  protected  BackupDBPanelBean BackupDBBean = null;  
    
  public static final String AUIML_FILE_NAME = "com.ibm.ldap.xcfg.BackupDBPanel"; 

  protected String getAuimlFileName()
  {
    return AUIML_FILE_NAME;
  }

  protected DataBean createBean()
  {
    BackupDBBean = new BackupDBPanelBean();
    return BackupDBBean;
  }

  protected void setUp(UserTaskManager utm, UserContext uc)
  {
    BackupDBBean.setUTM(utm);
    BackupDBBean.setUC(uc);
  }

  protected void initBean()
  {
    BackupDBBean.load();
    BackupDBBean.initBean();
  }
}
