package com.ibm.ldap.admin.replication.credentials;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

/**
 * EditCredentialsPanel.
 * This class sets the user context and shows the edit panel of one
 * simple, Kerberos or external (SSL) credentials object
 */
public class EditCredentialsPanel
implements ApplicationAdapterPlus
{
	/**
	 * Constructor.
	 * 
	 * @param pledap (the ldap connection)
	 * @param authType (SIMPLE, KERBEROS or EXTERNAL)
	 * @param location (the DN the credentials object is kept under)
	 */
    public EditCredentialsPanel(IDSLDAPConnect pledap, String authType, String location)
    {
    	ldapCon = pledap;
    	this.authType = authType;
    	this.location = location;
    }

    public void setApplicationParms(Hashtable myhashtable)
    {
        myHashtable = myhashtable;
    }

    public Hashtable getApplicationParms()
    {
        return myHashtable;
    }

    public void setUserContext(UserContext usercontext)
    {
        uc = usercontext; 
    }

    public UserContext getUserContext()
    { 
        return uc; 
    }

    /**
     * Releases the task manager and the user context.
     */
    public void destroy()
    {
        utm = null;
        uc = null;            
    }

    public void setParentUTM(UserTaskManager userTaskManager)
    { 
        parentUTM = userTaskManager; 
    }

    /**
     * Sets the credentials object to edit (CredentialsSimple, CredentialsKerberos or
     * CredentialsExternal, as the authentication type says).
     */
    public void setCredObject(Object obj)
    {
        credObject = obj;
    }

    /**
     * Shows the panel of the authentication type: EditCredential_Simple, EditCredential_Kerberos
     * or EditCredential_External.
     */
    public void init()
    {
        try
        {
        	EditCredentialsBean bean = new EditCredentialsBean(ldapCon, authType, location);
        	bean.setUserContext(uc);
        	bean.setCredObject(credObject);
        	String panel = "EditCredential_External";
        	if (authType.equalsIgnoreCase("SIMPLE"))
        		panel = "EditCredential_Simple";
        	else if (authType.equalsIgnoreCase("KERBEROS"))
        		panel = "EditCredential_Kerberos";
        	utm = new UserTaskManager("com.ibm.ldap.admin.replication.credentials.credentials", panel,
        							new DataBean[]{ bean }, null, parentUTM);
        	bean.setUserTaskManager(utm);
        	bean.setApplicationParms(myHashtable);
        	// initBean posts the error status when it throws, and the panel is not shown
        	try
        	{ 
        		bean.initBean(); 
        	} catch (ReplicationException e)
        	{
        		return;
        	} 
        	utm.invoke();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private IDSLDAPConnect ldapCon;
    private UserTaskManager utm;
    private UserContext uc;
    private UserTaskManager parentUTM;
    private Hashtable myHashtable;
    private String authType;
    private String location;
    private Object credObject;
}
