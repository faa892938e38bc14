package com.ibm.ldap.admin.proxy;

import com.ibm.aui.UserContext;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;

import javax.naming.directory.DirContext;

/**
 * Console plugin that opens the add/edit server wizard. The setters only store values, and init()
 * copies them onto the ServerInfoBean once, so every setter must be called before init(); later
 * calls never reach the wizard.
 */
public class EditServerPanel implements ApplicationAdapterPlus{
    
    /** AUIML filename */    
    private static final String AUIML_FILE_NAME = "com.ibm.ldap.admin.proxy.proxyserver";       

    /** AUIML main panel name */
    private static final String AUIML_MAIN_PANEL = "AddServerWizard";
    
    /** Wizard name **/
    private final static String WIZARD_NAME = "AddServerWizard";

// ======================= Attributes =====================================///

    private UserTaskManager m_utm = null;

    /** Refers to the server management task window's UTM */    
    private UserTaskManager parentUtm = null;

    /** Refers to the parameters received from the console */
    private Hashtable paramHashtable = null;

    /** Refers to the <code>UserContext</code> passed to this class from the console*/
    private UserContext userCtx = null;

    /** Refers to the <code>ServerInfoBean</code> of the wizard */
    private ServerInfoBean siBean; 

    /** Indicates if the wizard is used in "add server" mode or "edit server" mode*/
    private boolean editMode; 
    /**
     * Index of the server being edited. It is handed to the bean only in edit mode, so its -1
     * default never reaches the bean in add mode.
     */
    private int index = -1;

    /** The RDN of the server being edited - only used in edit server mode */
    private String serverRDN;
    
    /** Refers to the ProxyConfigBean of this wizard */
    private ProxyConfigBean pcBean;
    
    /** Refers to a SplitEntryBean which is built from the contents fo the server search filters*/
    private SplitEntryBean splitBean;

    /** Refers to a UtResourceLoader for which is used to load resources from the wizard's xml file*/
    private UtResourceLoader resLoader;
    
    /** Refers to the DirContext of this plugin*/
    private DirContext ldapCtx;
    
    /** Max. number of servers permitted for a particular base*/    
    private int maxServerNumber;

// ========================== constructors ================================///

    /** Constructor */
    public EditServerPanel( DirContext dirContext )    {
        
        // set the DirContext for the plugin
        ldapCtx = dirContext;       
    }

// ===================== methods - public =================================== ///

    
    /** Called by Console to initialize the wizard */
    public void init() 
    {
        // The order of steps matters. The UTM needs siBean when it is built, setCaption() needs
        // both m_utm and resLoader, and the bean must be fully configured before load() and
        // initBean() run. A TaskManagerException from any UTM call ends up in the outer catch and
        // is only logged.
        try 
        {            
            // create the ServerInfoBean which backs the wizard
            siBean = new ServerInfoBean(ldapCtx);

            // create a new UTM to process the wizard, and pass to it the "AddServerWizard" as
            // the root task
            m_utm = new UserTaskManager(AUIML_FILE_NAME, WIZARD_NAME, new DataBean[] {siBean}, null, parentUtm);
            
            // add the ServerInfoBean to listen for TaskActionEvents from this UTM
            m_utm.addTaskActionListener(siBean);
            
            // call the method to set the caption of the wizard
            setCaption();
            
            // set the edit mode of the ServerInfoBean            
            siBean.setEditMode(editMode);
                        
            // if its edit server mode, define the index of the server being edited
            if(editMode)            
                siBean.setIndex(index);
            
            // set the UTM, paranUTM, userContext etc of the ServerInfoBean; we need to do this,
            // since only the ServerInfoBean gets added to the wizard UTM, not this class
            siBean.setUTM(m_utm);
            // The wizard UTM registers only siBean, so everything this panel received from the
            // console or its caller is forwarded here. A new field added to this class stays
            // invisible to the wizard unless it is also passed on in this block.
            siBean.setParentUTM(parentUtm);
            siBean.setUserCtx(userCtx);
            siBean.setProxyConfigBean(pcBean);
            siBean.setSplitEntryBean(splitBean);
            siBean.setApplicationParams(paramHashtable);
            siBean.setResourceLoader(resLoader);
            siBean.setMaxServerNumber(maxServerNumber);
            
            // set the DataBean which would manage the logical state of the GUI components
            // in the wizard
            m_utm.setStateMachine(siBean);
            
            // Bean loading failures are caught separately so that m_utm.invoke() is never reached
            // with a bean that failed to load. initBean() sees the server RDN, but load() runs
            // before it is set.
            try
            {
                // call the method "load" of the ServerInfoBean to load all Bean properties
                siBean.load();

                // defines the servers RDN for edit server mode to enable buildig the DN of
                // the server being edited
                if(editMode)
                    siBean.setServerRDN(serverRDN);

                // call the ServerInfoBean's initBean(), which loads all runtime information
                // into the bean.
                siBean.initBean();
            }            
            catch(Exception exp)
            {
                // log an error message
                IDSTrace.logError("Error occured:"+exp.getMessage());                
                // On this path the wizard is not shown and nothing is displayed to the user; the
                // error only goes to the trace log, and m_utm stays assigned.
                return;
            }
            
            // start the wizard
            m_utm.invoke();                        
        }       
        catch (TaskManagerException taskManagerException)
        {
            // log an error message
            IDSTrace.logError("Error occured:"+taskManagerException.getMessage());           
        }
        
    }// end init()
  


    /** Part of ApplicationAdapterPlus interface, this method is invoked when a TaskActionEvent
        occurs in this UTM */
    public void actionPerformed( TaskActionEvent taskActionEvent ) 
    {
        // only CANCEL and COMPLETE events end the wizard
        String strActionCommand = taskActionEvent.getActionCommand();
        // compareTo() returns 0 only for an exact, case-sensitive match; every other command is
        // ignored and the wizard stays open. A null command throws NullPointerException.
        if ( strActionCommand.compareTo( "CANCEL" ) == 0 )        
            destroy(); // end the wizard
        else if ( strActionCommand.compareTo( "COMPLETE" ) == 0 )        
            destroy(); // end the wizard                

    }// end actionPerformed
    


    /** Part of ApplicationAdapterPlus interface, used to get the UserContext
        of this plugin */
    public UserContext getUserContext( ) 
    {
        return userCtx;
        
    }// end getUserContext
   


    /** Part of ApplicationAdapterPlus interface, used to set the UserContext
        of this plugin */
    public void setUserContext( UserContext userContext ) 
    {
        userCtx = userContext;
        
    }// end setUserContext
    
    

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
    public void destroy() 
    {        
        // Only the references are dropped; the UTM is not disposed here and the bean is not
        // touched. Calling this more than once is harmless.
        m_utm = null;
        userCtx = null;        
    }
    


    /** Called to set the edit mode of the wizard */
    public void setEditMode( boolean bEditMode ) 
    {
        this.editMode = bEditMode;        
    }



    /** Method to query if the wizard is running in edit server mode */
    public boolean isEditMode()
    {
        return editMode;
    }



    /** Method to set the UTM of the window which spawned us as a child window */
    public void setParentUTM( UserTaskManager parentUtm )
    {
        // Also passed as the parent to the wizard UTM's constructor in init(), so it must be set
        // first.
        this.parentUtm = parentUtm;
    }
  
  

    /** Method to get the UTM of the window which spawned us as a child window */
    public UserTaskManager getParentUTM()
    {
        return parentUtm;
    }



    /** Sets the ProxyConfigBean of the wizard */
    public void setProxyConfigBean( ProxyConfigBean proxyConfigBean )
    {
        this.pcBean = proxyConfigBean;
    }



    /** Sets the server RDN - this is required to build the DN of the server
        being edited in Edit server mode */
    public void setServerRDN( String serverRDN )
    {
        // Forwarded only in edit mode, after the bean's load() and before its initBean().
        this.serverRDN = serverRDN;
    }



    /** Sets the ResourceLoader of the wizard */
    public void setResourceLoader( UtResourceLoader resLoader )
    {
        // Must be set before init(), because setCaption() formats the caption through this loader.
        this.resLoader = resLoader;
    }
    
    
        
    /** Method to set the caption of the add/edit server wizard */
    private void setCaption()
    {
        // declare a String to hold the text of the wizard caption
        String strCaption = "";

        // if the tool is running in "add server" mode, then use the caption for the
        // "add server" mode
        strCaption = resLoader.format("CAPTION_ADD_SERVER");

        // if the tool is running in "edit server" mode, then use the caption for the
        // "edit server" mode
        if (editMode)        
            strCaption = resLoader.format("CAPTION_EDIT_SERVER");        
        
        // set the caption of the wizard
        m_utm.setCaptionText(WIZARD_NAME, strCaption);                
        
    }// end setCaption()



    /** Sets the SplitEntryBean built from the entered server search filters */    
    public void setSplitEntryBean( SplitEntryBean splitBean )
    {
        this.splitBean = splitBean;        
    }
    
    
    
    /** Called in edit server mode to set the index of the server being edited */
    public void setIndex( int index )
    {
        // Ignored unless edit mode is on when init() runs.
        this.index = index;        
    }    



    /** Sets the maximum servers permitted for a base */    
    public void setMaxServerNumber( int maxServerNumber )
    {
        // Stored and forwarded unchecked; any limit is enforced by the bean.
        this.maxServerNumber = maxServerNumber;        
    }
}   // end class
