package com.ibm.ldap.xcfg;

import com.ibm.aui.UserContext;
import com.ibm.ui.application.ApplicationAdapter;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.MissingResourceException;
import java.util.Properties;

/** 
 * Manages the panel of a task whose panel definition has one main panel, "Main", and one bean
 * that listens to its actions (the pattern of ChgAdminPwdPanel).
 * Creates the task manager.
 */

public abstract class TaskPanel implements ApplicationAdapter
{
  protected UserTaskManager    m_utm = null;
  protected UserContext        user = null;

  public static final String AUIML_MAIN_PANEL = "Main";  //reference to the main panel id in the auiml  

  /** The panel definition of the task. */
  protected abstract String getAuimlFileName();

  /** Creates the bean of the task. */
  protected abstract DataBean createBean();

  /** Hands the task manager and the user to the bean. */
  protected abstract void setUp(UserTaskManager utm, UserContext uc);

  /** Loads the bean and sets up its panel. */
  protected abstract void initBean();

  /** Initialization method
   *
   * initialize user task manager and then invoke user task manager
   */
  public void init()
  {
    // The bean needs the task manager and user before load and initBean run.
    try
    {
      DataBean bean = createBean();
      
      try
      {
        Properties props = new Properties();
        // Links the "Main" panel to its help topic in idsHelpSet.hs.
        props.put( "@Main", "HELPSET:idsHelpSet.hs;HELPID:" + getAuimlFileName() + ".Main"); 
        m_utm = new UserTaskManager(getAuimlFileName(), props, AUIML_MAIN_PANEL, new DataBean[] { bean }, null, user);
      }
      catch( MissingResourceException e )
      {
        System.err.println( e );
        e.printStackTrace();
        return;
      }
            
      try
      {
        setUp(m_utm, user);
        m_utm.addTaskActionListener((TaskActionListener)bean);
      }
      catch( NullPointerException e )
      {
        System.err.println( e );
        e.printStackTrace();
      }     
            
      try
      {
        initBean();
      }
      catch( NullPointerException e )
      {
        System.err.println( e );
        e.printStackTrace();
        // If bean setup fails, the task manager is disposed so the panel is never invoked.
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

  public void destroy()
  {
    // Only drops the references; the task manager is not disposed here.
    m_utm = null;
    user = null;
  }
}
