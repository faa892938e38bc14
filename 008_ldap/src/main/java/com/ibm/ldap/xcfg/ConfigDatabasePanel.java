/*
 * Launches the database configuration wizard for the associated directory instance. init creates a
 * ConfigDatabaseBean and tells it whether a database already exists. It then builds a
 * UserTaskManager around the bean and registers the bean as its task action, commit and cancel
 * listener and as its state machine. Finally it initialises the bean and shows the panel. Most
 * failures are printed and swallowed, but a failure in initBean returns before invoke.
 */
package com.ibm.ldap.xcfg;

import com.ibm.aui.UserContext;
import com.ibm.ldap.utils.Ldapxcfg;
import com.ibm.ldap.utils.XUtils;
import com.ibm.ui.application.ApplicationAdapter;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

public class ConfigDatabasePanel implements ApplicationAdapter {
    private UserTaskManager m_utm = null;
    private UserContext user = null;
    private ConfigDatabaseBean ConfigDatabaseBean = null;
    public static final String AUIML_FILE_NAME = "com.ibm.ldap.xcfg.ConfigureDatabase";
    /**
     * Static and not final, so the assignment made in init is shared by every instance of this
     * class.
     */
    public static String AUIML_MAIN_PANEL = "ConfigureDBWiz";


    private boolean isDatabaseConfigured = false;

    public void init() {
        try{
            ConfigDatabaseBean = new ConfigDatabaseBean();
            try{
                ConfigDatabaseBean.setUC(user);
            }catch (java.lang.NullPointerException e)
            {
                System.err.println(e);
                e.printStackTrace();
            }
            if (isDBAlreadyConfiguredAndExisting() == true)
            {
                AUIML_MAIN_PANEL = "ConfigureDBWiz";
                isDatabaseConfigured = true;
            }
            else
            {
                AUIML_MAIN_PANEL = "ConfigureDBWiz";
                isDatabaseConfigured = false;
            }
            try{
                try {
                	m_utm = new UserTaskManager(AUIML_FILE_NAME,null,AUIML_MAIN_PANEL,new DataBean [] {ConfigDatabaseBean},
                            null,user);
                    
                }catch(java.lang.NullPointerException e)
                {
                    System.err.println(e);
                    e.printStackTrace();
                   
                }
            }catch(java.util.MissingResourceException e)
            {
                System.err.println(e);
                e.printStackTrace();
            }
            try{
                // This wiring happens after the manager is built; if construction failed, m_utm is
                // null and the resulting NullPointerException is ignored, which skips every
                // registration and the configured flag.
                ConfigDatabaseBean.setUTM(m_utm);
                m_utm.addTaskActionListener(ConfigDatabaseBean);
                m_utm.addCommitListener(ConfigDatabaseBean);
                m_utm.addCancelListener(ConfigDatabaseBean);
                m_utm.setStateMachine(ConfigDatabaseBean);    
                ConfigDatabaseBean.setDatabaseConfigured(isDatabaseConfigured);
            }catch (java.lang.NullPointerException e)
            {               
            }

            try{
                ConfigDatabaseBean.initBean();
            }catch (Exception e) {
                e.printStackTrace();
                return;
            }    
            try{
                m_utm.invoke();
            }catch (java.lang.NullPointerException e)
            {
                System.err.println(e);
                e.printStackTrace();
            }
        }catch(com.ibm.ui.framework.TaskManagerException e)
        {
            System.err.println(e);
            e.printStackTrace();
        }
    }

	public UserContext getUserContext() {
           return user;
    }

    public void setUserContext(UserContext uc) {
           user = uc;
    }

    /**
     * Releases the manager and context references held by this adapter.
     */
    public void destroy() {
           m_utm = null;
           user = null;
    }

    /**
     * True only when an RDBM is installed and XUtils returns a non-null database name for the
     * associated instance; without an RDBM the name is never queried.
     */
    private boolean isDBAlreadyConfiguredAndExisting() {
        if(!XUtils.isRDBMInstalled()){
         return false;
        }
        else{
        if(XUtils.getInstanceDBName(Ldapxcfg.XCFG_ASSOCIATED_INSTANCE) != null){
               return true;
               }
           else return false;
        }
    }
}
