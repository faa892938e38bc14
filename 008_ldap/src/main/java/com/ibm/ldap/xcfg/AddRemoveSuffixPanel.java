/*
 * Feeds TaskPanel.init an AddRemoveSuffixPanelBean and its panel definition. init creates the
 * bean, builds the task manager on the Main panel, then calls setUp and initBean.
 */
package com.ibm.ldap.xcfg;

import com.ibm.aui.UserContext;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

/** 
 * Manages the panel.
 * Creates the task manager.
 */

public class AddRemoveSuffixPanel extends TaskPanel
{
  /**
   * Null until createBean runs, so a call to setUp or initBean before that throws
   * NullPointerException.
   */
  protected  AddRemoveSuffixPanelBean AddRemoveSuffixBean = null;  
    
  public static final String AUIML_FILE_NAME = "com.ibm.ldap.xcfg.AddRemoveSuffixPanel"; 

  protected String getAuimlFileName()
  {
    return AUIML_FILE_NAME;
  }

  protected DataBean createBean()
  {
    AddRemoveSuffixBean = new AddRemoveSuffixPanelBean();
    return AddRemoveSuffixBean;
  }

  protected void setUp(UserTaskManager utm, UserContext uc)
  {
    AddRemoveSuffixBean.setUTM(utm);
    AddRemoveSuffixBean.setUC(uc);
  }

  protected void initBean()
  {
    AddRemoveSuffixBean.load();
    AddRemoveSuffixBean.initBean();
  }
}
