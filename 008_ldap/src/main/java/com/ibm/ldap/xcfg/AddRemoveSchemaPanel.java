/*
 * Supplies TaskPanel.init with a panel definition and an AddRemoveSchemaPanelBean. init calls
 * createBean first, builds the task manager on the Main panel, then calls setUp and initBean,
 * which both go through the field that createBean filled.
 */
package com.ibm.ldap.xcfg;

import com.ibm.aui.UserContext;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

/** 
 * Manages the panel.
 * Creates the task manager.
 */

public class AddRemoveSchemaPanel extends TaskPanel
{
  protected  AddRemoveSchemaPanelBean AddRemoveSchemaBean = null;  
    
  /**
   * Also forms the help id of the Main panel, here com.ibm.ldap.xcfg.AddRemoveSchemaPanel.Main.
   */
  public static final String AUIML_FILE_NAME = "com.ibm.ldap.xcfg.AddRemoveSchemaPanel"; 

  protected String getAuimlFileName()
  {
    return AUIML_FILE_NAME;
  }

  protected DataBean createBean()
  {
    AddRemoveSchemaBean = new AddRemoveSchemaPanelBean();
    return AddRemoveSchemaBean;
  }

  protected void setUp(UserTaskManager utm, UserContext uc)
  {
    AddRemoveSchemaBean.setUTM(utm);
    AddRemoveSchemaBean.setUC(uc);
  }

  protected void initBean()
  {
    AddRemoveSchemaBean.load();
    AddRemoveSchemaBean.initBean();
  }
}
