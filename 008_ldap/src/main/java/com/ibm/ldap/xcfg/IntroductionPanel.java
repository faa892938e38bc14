/*
 * Shows the introduction panel that summarises the configuration of the associated instance. init
 * builds a UserTaskManager around a single IntroductionPanelBean, with a help mapping for the main
 * panel, and hands the manager and user context to the bean. It then loads and initialises the
 * bean and finally invokes the manager to display the panel. The user context goes to both the
 * manager and the bean, so set it through setUserContext before init, as main does with a CmUser.
 */
package com.ibm.ldap.xcfg;

import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmUser;
import com.ibm.ui.application.ApplicationAdapter;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Properties;

public class IntroductionPanel implements ApplicationAdapter { 
	
	//Required for UserTaskManager
    protected UserTaskManager m_utm = null;
    protected java.util.Hashtable myHashtable = null;
       
	protected UserContext user = null;		
	protected IntroductionPanelBean IntroductionBean = null;
    protected String AUIML_FILE_NAME = null;
    protected String AUIML_MAIN_PANEL = null;  
    
    public IntroductionPanel() {
        
        AUIML_FILE_NAME = new String("com.ibm.ldap.xcfg.IntroductionPanel");
        AUIML_MAIN_PANEL = new String("Main");  
    }      
    
    
	public void init() {	
		try {  
            IntroductionBean = new IntroductionPanelBean();			 				
			
			try{	
                // help packet mapping for the main panel
                Properties props = new Properties();
                // The key is the main panel name prefixed with @, and it maps that panel to a help
                // set and a help id.
                props.put("@"+AUIML_MAIN_PANEL,
                    "HELPSET:idsHelpSet.hs;HELPID:" +
                    "com.ibm.ldap.xcfg.IntroductionPanel.Main");

				m_utm = new UserTaskManager(AUIML_FILE_NAME, props, AUIML_MAIN_PANEL,new DataBean [] {IntroductionBean}, null, user); 
                
			}catch(java.util.MissingResourceException e)
			{					
				System.err.println(e);
				e.printStackTrace();
				// Without a manager nothing can be shown, so init stops here.
				return;
			}

            try {                 
                // The manager must reach the bean before initBean, which calls setShown and
                // refreshAllElements on it.
                IntroductionBean.setUTM(m_utm);
				IntroductionBean.setUC(user);
                m_utm.addTaskActionListener(IntroductionBean);
            }
            catch(java.lang.NullPointerException npe) {
                System.err.println(npe);
                npe.printStackTrace();
            }
				
			try{
				IntroductionBean.load();
				IntroductionBean.initBean();
			}catch(java.lang.NullPointerException e)
			{
				// A NullPointerException while preparing the bean disposes the manager instead of
				// showing a half-filled panel.
				m_utm.dispose();
				return;
			}
      	
			try{	
				m_utm.invoke();
			}catch(java.lang.NullPointerException e)
			{
				System.err.println(e);
				e.printStackTrace(); 
				return;
			}
		}
		catch(com.ibm.ui.framework.TaskManagerException e)
		{
			e.printStackTrace();
		}
	}			


	/**
	* Returns the application adapter's current user context.
	*/

	public UserContext getUserContext() {
		return user;
	}

    public void setUserContext(UserContext uc) {
    	user = uc;
    }

    /**
     * Stores the launcher's parameter table; within this class only the getter reads it.
     */
    public void setApplicationParms(java.util.Hashtable parms) {
        myHashtable = parms; 
    }

    public java.util.Hashtable getApplicationParms() {
        return myHashtable;
    }

    public void destroy() {
    	m_utm = null;
    	user = null;
    }     

	public static void main(String [] arg) {		
		// for GUI test ....
		CmUser tmpUser = new CmUser();		
		
		IntroductionPanel u = new IntroductionPanel();
		u.setUserContext(tmpUser);	 
		try {
			u.init(); 
		}catch(Exception e)
		{
			System.err.println(e); 
			e.printStackTrace();
		}	
      		
   }
}
