/*
 * Launches the panel for changing the administrator password of the associated instance. init
 * builds a ChgAdminPwdPanelBean and a UserTaskManager over it, gives the bean the task manager and
 * user context, calls load and then initBean, and then shows the panel. setUserContext must run
 * before init.
 */
package com.ibm.ldap.xcfg;

import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmUser;
import com.ibm.ui.application.ApplicationAdapter;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.MissingResourceException;
import java.util.Properties;

/** 
 * Manages the panel.
 * Creates the task manager.
 */

public class ChgAdminPwdPanel implements ApplicationAdapter
{
  protected UserTaskManager    m_utm = null;
  protected UserContext        user = null;
  protected  ChgAdminPwdPanelBean ChgAdminPwdBean = null;  
    
  /**
   * Name of the panel definition resource that the task manager is built from.
   */
  public static final String AUIML_FILE_NAME = "com.ibm.ldap.xcfg.ChgAdminPwdPanel"; 
  public static final String AUIML_MAIN_PANEL = "Main";  //reference to the main panel id in the auiml  
    
  /** Initialization method
   *
   * initialize user task manager and then invoke user task manager
   */
  public void init()
  {
    try
    {
      ChgAdminPwdBean = new ChgAdminPwdPanelBean();
      
      try
      {
        Properties props = new Properties();
        // Maps the Main panel to its help set and help topic.
        props.put( "@Main", "HELPSET:idsHelpSet.hs;HELPID:com.ibm.ldap.xcfg.ChgAdminPwdPanel.Main"); 
        m_utm = new UserTaskManager(AUIML_FILE_NAME, props, AUIML_MAIN_PANEL, new DataBean[] { ChgAdminPwdBean }, null, user);
      }
      catch( MissingResourceException e )
      {
        System.err.println( e );
        e.printStackTrace();
        return;
      }
            
      try
      {
        // The bean receives the task manager and user context before load and initBean are called.
        ChgAdminPwdBean.setUTM(m_utm);
        ChgAdminPwdBean.setUC(user);
      }
      catch( NullPointerException e )
      {
        System.err.println( e );
        e.printStackTrace();
      }     
            
      try
      {
        ChgAdminPwdBean.load();
        ChgAdminPwdBean.initBean();
      }
      catch( NullPointerException e )
      {
        System.err.println( e );
        e.printStackTrace();
        // A failure during load or initBean disposes the task manager and returns without showing
        // the panel.
        m_utm.dispose();
        return;
      }

      try
      {
        m_utm.invoke();
      }
      catch( NullPointerException e )
      {
        System.err.println( e );
        e.printStackTrace();
      }
    }
    catch( TaskManagerException e )
    {
      System.err.println( e );
      e.printStackTrace();
    }
  }
    
  public UserContext getUserContext()
  {
    return user;
  }
    
  /**
   * @param uc a UserContext object used to set up UserContext for the plugin
   */  
  public void setUserContext( UserContext uc )
  {
    user = uc;
  }

  /**
   * Drops the task manager and user context references without disposing the task manager.
   */
  public void destroy()
  {
    m_utm = null;
    user = null;
  }

  /** Main method
   *
   * Test for ChgAdminPwdPanel
   * @param args Command line arguments
  */
  public static void main(String[] args)
  {
    ChgAdminPwdPanel test = null;
    // Standalone launch with a locally created CmUser as the user context.
    CmUser cmuser = new CmUser();
        
    test = new ChgAdminPwdPanel();
    test.setUserContext((UserContext)cmuser);        

    try
    {
      test.init();
    }
    catch( Exception e )
    {
      System.err.println( e );
      e.printStackTrace();
    } 
  }
}
