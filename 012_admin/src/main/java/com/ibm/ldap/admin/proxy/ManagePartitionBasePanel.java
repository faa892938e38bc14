package com.ibm.ldap.admin.proxy;

import com.ibm.aui.UserContext;
import com.ibm.ldap.exceptions.ErrorPanel;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

/**
 * Console plugin for the partition base management panel. It also registers itself as the UTM's
 * cancel and commit listener, while ManagePartitionBaseBean receives the task actions.
 */
public class ManagePartitionBasePanel implements ApplicationAdapterPlus, TaskActionListener
{
    
    /** AUIML filename */    
    private static final String AUIML_FILE_NAME = "com.ibm.ldap.admin.proxy.proxyserver";       

    /** AUIML main panel name */
    private static final String AUIML_MAIN_PANEL = "ManParBases";
    
// ======================= Attributes =====================================///

    private UserTaskManager m_utm = null;

    /** Refers to the parameters received from the console */
    private Hashtable paramHashtable = null;

    /** Refers to the <code>UserContext</code> passed to this class from the console*/
    private UserContext userCtx = null;

    private ManagePartitionBaseBean mpBean;
    
    /**
     * Makes destroy() run its cleanup only once, because both actionPerformed() and a failed
     * init() call it. It is never reset, so this instance cannot be reused after destroy().
     */
    private boolean boolDestroy;

// ===================== methods - public =================================== ///

    /** Load all property values into the bean, create UI and fire up the tool. */
    public synchronized void init() 
    {
        // init() and destroy() are synchronized on this object, so cleanup cannot overlap the
        // building of the UTM and the bean.
        try 
        {
            mpBean = new ManagePartitionBaseBean();

            // create a UserTaskManager based on the XML contained in the file.
            m_utm = new UserTaskManager(AUIML_FILE_NAME, AUIML_MAIN_PANEL, new DataBean[] {mpBean}, null, userCtx);

            // Only mpBean is registered as the UTM's data bean, so the UTM, user context and
            // parameters have to be pushed onto it directly.
            mpBean.setUTM(m_utm);            
            mpBean.setUserCtx(userCtx);
            mpBean.setApplicationParam( paramHashtable );

            // Register this panel as cancel/commit listener and the bean as TaskActionListener.
            m_utm.addCancelListener(this);
            m_utm.addCommitListener(this);          
            m_utm.addTaskActionListener(mpBean);

            // If the bean fails to load, the UTM is disposed and the generic error panel is shown.
            // This path returns without calling destroy().
            try
            {
                mpBean.load();                
                mpBean.initBean();
            }
            catch (Exception e)
            {
                // dispose the current task
                m_utm.dispose();
                
                // call the Error Panel dialog
                ErrorPanel.callErrorPanel(userCtx);                
                return;                
            }
                        
            // Always invoke a UserTaskManager using the "invoke()" method.
            m_utm.invoke();
        }
        catch(Exception e)
        {
            // Reached for failures outside the bean load, for example while building the UTM.
            // destroy() checks mpBean for null, so it copes with a partially built state.
            IDSTrace.logError(e);
            destroy();
        }

    }// end init()
  


    /** Part of ApplicationAdapterPlus interface, this method is invoked when a TaskActionEvent
        occurs in this UTM */
    public void actionPerformed( TaskActionEvent taskActionEvent ) 
    {
        // declare a string to hold the action command of the TaskActionEvent taskActionEvent
        String strActionCommand = taskActionEvent.getActionCommand();
        
        // if the action command of the event is "CANCEL", end the wizard
        if ( strActionCommand.compareTo("CANCEL") == 0 )        
        {
            // CANCEL and COMPLETE may both arrive; after the first one, destroy() returns at once.
            destroy(); // end the wizard
            return;
        }
        
        // if the action command of the event is "COMPLETE", end the wizard
        if ( strActionCommand.compareTo("COMPLETE") == 0 )        
        {
            destroy(); // end the wizard
            return;
        }
        
    }// end actionPerformed()
    


    /** Part of ApplicationAdapterPlus interface, used to get the UserContext
        of this plugin */
    public UserContext getUserContext( ) 
    {
        return userCtx;        
    }// end getUserContext()
   


    /** Part of ApplicationAdapterPlus interface, used to set the UserContext
        of this plugin */
    public void setUserContext( UserContext userContext ) 
    {
        userCtx = userContext;        
    }// end setUserContext()
    
    

    /** Part of ApplicationAdapterPlus interface, used to set the  application
        parameters specified in the console XML file */
    public void setApplicationParms( Hashtable paramHashtable ) 
    {
        this.paramHashtable = paramHashtable;
    }
    


    /** Part of ApplicationAdapterPlus interface, used to get the  application
        parameters specified in the console XML file */
    public Hashtable getApplicationParms() 
    {
        return paramHashtable;
    }    
    

    
    /** Part of ApplicationAdapterPlus interface, used to dispose the plugin */
    public synchronized void destroy() 
    {        
        // Exceptions from destroyContext() are logged, not rethrown, so actionPerformed() never
        // sees them. The flag is already set by then, so a failed cleanup is not retried.
        try
        {
            // check if the destroy() has been already called; if yes, return
            if(boolDestroy)
                return;
            else // set the destroy() called flag to true
                boolDestroy = true;
      
            // if the ManagePartitionBaseBean object is not null, then destroy its context too
            if(mpBean != null)
                mpBean.destroyContext();                                    

            // call the gc() of the system to ensure immediate garbage collection
            System.gc();                        
        }
        catch(Exception e)
        {
            IDSTrace.logError(e);
        }        
    
    }// end destroy()    
    
  
}   // end class
