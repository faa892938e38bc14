package com.ibm.ldap.admin.usrAdmin;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is associated with the auiml file
 * <code>AddTemplate.xml</code> and provides the run-time object
 * interface to the Add and EditTemplate Wizard. The layout is defined by
 * the AddTemplate.xml file and provides the business logic of the dialog.
 * @see EditTabBean
 */
public class EditTabPanel implements ApplicationAdapterPlus, TaskActionListener {
  /**
   * Resource and panel names that init passes to UserTaskManager.
   */
  private String AUIML_FILE_NAME = "com.ibm.ldap.admin.usrAdmin.AddTemplate";
  private String AUIML_MAIN_PANEL = "EditTab";
  private UserTaskManager utmEditTab;
  private UserTaskManager parentUTM;
  private UserContext user;
  private String strObjName;
  private Vector vecTabList;
  private Vector vecAttrSel;
  private Vector vecAttrRep;
  private Vector vecTempAttrSel;
  private Vector vecTempAttrRep;
  private Hashtable hashTemplate;
  private Hashtable myHashtable;
  private int iAttrSel;
  private int iAttrRep;
  private boolean boolIsNewTab = false;


  /**
   * All dialog state given through the setters is copied into this bean in init.
   */
  private EditTabBean editTabBean = new EditTabBean();

  /**
   * Returns the applicationParms.
   */

  public Hashtable getApplicationParms() {
	    return myHashtable;
	  }

	  /**
	   * sets the applicationParms.
	   * See the interface <code>ApplicationAdapter</code>
	   */
	  
	  public void setApplicationParms(Hashtable myHashtable) {
	    this.myHashtable = myHashtable;
	  }
  
  
  public UserTaskManager getParentUTM() {
    return parentUTM;
  }

  public void setParentUTM(UserTaskManager parentUTM) {
    this.parentUTM = parentUTM;
  }

  public UserContext getUserContext() {
    return user;
  }

  public void setUserContext(UserContext userc) {
    this.user = userc;
  }

  /**
   * Destroys the context and sets variables to null.
   */
  public void destroy()
  {
	  // Runs on both cancel and complete. The bean object itself is kept.
	  if(editTabBean!=null)
		  editTabBean.destroyContext();
	  user=null;
  }
	  
  /**
   * Method to set selected tabname.
   * @param str - String with name of tab to setup.
   */
  public void setSelectedObjName(String str)
  {
    strObjName = str;
  }

  /**
   * Method to get selected tabname.
   * @return  Method returns String for name of selected tab.
   */
  public String getSelectedObjName()
  {
    return strObjName;
  }

  /**
   * Sets the template attribute table.
   */
   public void setAttrHash(Hashtable hash)
   {
     this.hashTemplate = hash;
   }

  /**
   * Setup Vector of replacement attributes.
   *
   * @param vec
   */
  public void setVecAttrRep(Vector vec)
  {
    vecAttrRep = vec;
   }

  /**
   * Setup Vector of selected attributes.
   * @param vec
   */
  public void setVecAttrSel(Vector vec)
  {
    vecAttrSel = vec;
   }
   /**
    * Setup  Vector of temp selected attributes in case user cancels changes.
    * @param vec
    */
  public void setTempVecAttrSel(Vector vec)
   {
     vecTempAttrSel = vec;
    }

   /**
    * Setup Vector of temp replacement attributes in case user cancels changes.
    * @param vec
    */
  public void setTempVecAttrRep(Vector vec)
  {
      vecTempAttrRep = vec;
  }

  /**
   * Setup int of selected index in Selected list.
   * @param in
  */
  public void setIAttrSel(int in)
  {
    iAttrSel = in;
  }

  /**
   * Setup Vector of Tab names.
   *
   * @param vec
   */
  public void setVecTabList(Vector vec)
  {
    vecTabList = vec;
  }

  
  /**
   * Setup int of selected index in Replacement list.
   * @param in
  */
  public void setIAttrRep(int in)
  {
    iAttrRep = in;
   }

   /**
    * Method to get int of selected index in selected list.
    * @return
    */
  public int getIAttrSel()
  {
    // The index is read from the bean, so it reflects changes made in the dialog. The field is
    // refreshed as a side effect.
    iAttrSel = editTabBean.getIAttrSel();
    return iAttrSel;
  }

  /**
     * Method to get int of selected index in replacement list.
   * @return
   */
  public int getIAttrRep()
  {
    iAttrRep = editTabBean.getIAttrRep();
    return iAttrRep;
  }

  public void setIsNewTab(boolean b)
  {
    boolIsNewTab = b;
  } 


  /**
   * Initialize the dialog and add it to the parent UserTaskManager.
   * 
   */
  public void init() {

    // strObjName and vecTabList must be set first. A null name throws NullPointerException, and an
    // empty list makes elementAt(-1) throw.
    try {
      utmEditTab = new UserTaskManager(AUIML_FILE_NAME, AUIML_MAIN_PANEL,
                              new DataBean[] {editTabBean}, /*panelFileLocations*/ null, parentUTM);
      utmEditTab.setValue( "txtTabName", strObjName);

      // The tab matching the last entry of vecTabList, ignoring case, cannot be renamed or moved.
      if(strObjName.equalsIgnoreCase((String)vecTabList.elementAt(vecTabList.size()-1))) {
    	  utmEditTab.setEnabled("txtTabName", false);
    	  utmEditTab.setEnabled("btnUp", false);
    	  utmEditTab.setEnabled("btnDown", false);
      }
      // The bean must receive all state before load and initBean run.
      editTabBean.setUTM( utmEditTab );
      editTabBean.setParentUTM(parentUTM);
      editTabBean.setUC(user);
	  editTabBean.setApplicationParms(myHashtable);
      editTabBean.setVecAttrRep(vecAttrRep);
      editTabBean.setVecAttrSel(vecAttrSel);
      editTabBean.setTempVecAttrRep(vecTempAttrRep);
      editTabBean.setTempVecAttrSel(vecTempAttrSel);
      editTabBean.setIAttrRep(iAttrRep);
      editTabBean.setIAttrSel(iAttrSel);
      editTabBean.setAttrHash(hashTemplate);
      editTabBean.setSelectedTabName(strObjName);
      editTabBean.setVecTabList(vecTabList);
      editTabBean.setIsNewTab(boolIsNewTab);
      editTabBean.load();
      try
      {
    	  editTabBean.load();
    	  editTabBean.initBean();
      }
      catch(DMTException e)
      {
    	  // If the bean cannot load, the dialog is disposed without being shown.
    	  utmEditTab.dispose();
    	  return;
      }
      // The bean listens for actions only after it loaded successfully.
      utmEditTab.addTaskActionListener(editTabBean);
      utmEditTab.addCancelListener( this );
      utmEditTab.addCommitListener( this );
      utmEditTab.addTaskActionListener(this);
      utmEditTab.invoke();

    } 
    catch (TaskManagerException tme) {
      IDSTrace.logError("Error in EditTabPanel.init " + tme);
    }  
  }

  /**
   * Handles cancelling and completing the dialog.
   * @param taskActionEvent
   */
   public void actionPerformed(TaskActionEvent taskActionEvent) {
    String strACT =  taskActionEvent.getActionCommand();

    // Commands are compared ignoring case. Cancel restores the vectors through resetVect. Complete
    // saves the tab and disposes the dialog.
    if (strACT.equalsIgnoreCase("btnCancel")){
      editTabBean.resetVect();
      destroy();
    }
    else if (strACT.equalsIgnoreCase("Complete")){
      editTabBean.saveTab();
      utmEditTab.dispose();
      destroy();
    }


  }
}
