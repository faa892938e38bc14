/*
 * Binds TaskPanel.init to an ImportLDIFPanelBean: init creates the bean and builds the task
 * manager on the Main panel with the bean as its action listener. It then hands the bean the
 * manager and user, and calls load and initBean on it.
 */
package com.ibm.ldap.xcfg;

import com.ibm.aui.UserContext;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

/** 
 * Manages the panel.
 * Creates the task manager.
 */

public class ImportLDIFPanel extends TaskPanel
{
  protected  ImportLDIFPanelBean ImportLDIFBean = null;  
    
  public static final String AUIML_FILE_NAME = "com.ibm.ldap.xcfg.ImportLDIFPanel"; 

  protected String getAuimlFileName()
  {
    return AUIML_FILE_NAME;
  }

  protected DataBean createBean()
  {
    ImportLDIFBean = new ImportLDIFPanelBean();
    return ImportLDIFBean;
  }

  protected void setUp(UserTaskManager utm, UserContext uc)
  {
    ImportLDIFBean.setUTM(utm);
    ImportLDIFBean.setUC(uc);
  }

  protected void initBean()
  {
    ImportLDIFBean.load();
    ImportLDIFBean.initBean();
  }
}
