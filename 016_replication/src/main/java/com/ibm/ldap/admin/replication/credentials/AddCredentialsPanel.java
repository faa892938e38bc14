package com.ibm.ldap.admin.replication.credentials;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

/**
 * AddCredentialsPanel.
 * This class sets the user context and calls the wizard frame work
 */
public class AddCredentialsPanel
implements ApplicationAdapterPlus
{
	/**
	 * Constructor.
	 * 
	 * @param pledap (the ldap connection)
	 */
    public AddCredentialsPanel(IDSLDAPConnect pledap, String location)
    {
    	ldapCon = pledap;
    	this.location = location;
    }
    /**
     * Sets the Application Parameters.
     * 
     * @param myhashtable (details of the task)
     */
    public void setApplicationParms(Hashtable myhashtable)
    {
        myHashtable = myhashtable;
    }
    /**
     * Gets the Application Parameters.
     * 
     * @return Hashtable
     */
    public Hashtable getApplicationParms()
    {
        return myHashtable;
    }
    /**
     * Sets the UserContext.
     * 
     * @param usercontext (user context)
     */
    public void setUserContext(UserContext usercontext)
    {
        uc = usercontext; 
    }
    /**
     * Gets the UserContext.
     * 
     * @return UserContext
     */
    public UserContext getUserContext()
    { 
        return uc; 
    }
    /**
     * Releases the task manager and the user context.
     */
    public void destroy()
    {
        // Drops the references to the task manager and user context.
        utm = null;
        uc = null;            
    }
    /**
     * Sets the parentUTM.
     * 
     * @param userTaskManager (task manager)
     */
    public void setParentUTM(UserTaskManager userTaskManager)
    { 
        parentUTM = userTaskManager; 
    }
    /**
     * Initalizes the wizard.
     */
    public void init()
    {
        try
        {
        	// The bean has to exist before the task manager because it is passed in as the
        	// wizard's data bean. Only afterwards can it be given that task manager.
        	AddCredentialsBean bean = new AddCredentialsBean(ldapCon, location);
        	bean.setUserContext(uc);         
        	utm = new UserTaskManager("com.ibm.ldap.admin.replication.credentials.credentials", "AddCredentialWizard",
        							new DataBean[]{ bean }, null, parentUTM);
        	bean.setUserTaskManager(utm);
        	// initBean reads the task name from these parameters, so they must be set before
        	// initBean runs.
        	bean.setApplicationParms(myHashtable);  
        	// Registers the bean as the state machine, so its getNextGroup and getGroupPosition
        	// drive page navigation.
        	utm.setStateMachine(bean);
        	// initialize the parameters; the wizard is not shown if this fails
        	try
        	{ 
        		// initBean has already posted the error status when it throws. Returning here
        		// skips invoke, so no wizard appears.
        		bean.initBean(); 
        	} catch (ReplicationException e)
        	{
        		return;
        	} 
        	utm.invoke();
        }
        catch (Exception e)
        {
            // Any other failure during setup is only printed, and the wizard is not shown.
            e.printStackTrace();
        }
    }

    private IDSLDAPConnect ldapCon;
    private UserTaskManager utm;
    private UserContext uc;
    private UserTaskManager parentUTM;
    private Hashtable myHashtable;						// details of the task
    private String location;
}
