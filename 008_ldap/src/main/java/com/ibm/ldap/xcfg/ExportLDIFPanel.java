/*
 * Provides TaskPanel.init with an ExportLDIFPanelBean and its panel definition. The bean is
 * created before the task manager, then setUp passes it the manager and user, and initBean
 * prepares it.
 */
package com.ibm.ldap.xcfg;

import com.ibm.aui.UserContext;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

/** 
 * Manages the panel.
 * Creates the task manager.
 */

public class ExportLDIFPanel extends TaskPanel
{
  /**
   * Set only by createBean, so setUp and initBean rely on createBean running first.
   */
  protected  ExportLDIFPanelBean ExportLDIFBean = null;  
    
  public static final String AUIML_FILE_NAME = "com.ibm.ldap.xcfg.ExportLDIFPanel"; 

  protected String getAuimlFileName()
  {
    return AUIML_FILE_NAME;
  }

  protected DataBean createBean()
  {
    ExportLDIFBean = new ExportLDIFPanelBean();
    return ExportLDIFBean;
  }

  protected void setUp(UserTaskManager utm, UserContext uc)
  {
    ExportLDIFBean.setUTM(utm);
    ExportLDIFBean.setUC(uc);
  }

  protected void initBean()
  {
    ExportLDIFBean.load();
    ExportLDIFBean.initBean();
  }
}
