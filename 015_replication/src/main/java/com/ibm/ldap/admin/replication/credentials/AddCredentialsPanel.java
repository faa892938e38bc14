package com.ibm.ldap.admin.replication.credentials;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

/*
* <p>Purpose: AddCredentialsPanel </p>
*
* <p>Description: This class is the main point of startup for the Credentials wizard </p>
*
*/

public class AddCredentialsPanel implements ApplicationAdapterPlus
{

	private UserTaskManager 	utm;
	private UserContext			uc;
	private UserTaskManager 	parentUTM;
	private IDSLDAPConnect		ldapCon;
	private Hashtable			myHashtable;
	private String location;

/**
* Constructor for the AddCredentialsPanel class.
*
* @param			ldapCon IDSLDAPConnect
* @param			location String
*/
public AddCredentialsPanel(IDSLDAPConnect ldapCon, String location)
{
	// The connection and location are passed unchanged to the bean created in init.
	this.ldapCon = ldapCon;
	this.location = location;
}

/**
*
* This method sets the application parameters.
*
* @param		myHashtable Hashtable
*/
public void setApplicationParms(Hashtable myHashtable)
{
	this.myHashtable = myHashtable;
}

/**
*
* This method returns the application parameters.
*
* @return Hashtable
*/
public Hashtable getApplicationParms()
{
	return this.myHashtable;
}

/**
*
* This method sets the user context.
*
* @param		uc UserContext
*/
public void setUserContext(UserContext uc)
{
	this.uc = uc;
}

/**
* This method returns the user context, which it is Java type java UserContext.
*
* @return UserContext
*/
public UserContext getUserContext()
{

	return uc;
}

/**
* This method allows the applet run timer to let the application dispose itself.
* <p><b>Note:</b> this method is an API.
*/
public void destroy()
{
	// Only the task manager and context are dropped; the LDAP connection is left as it is.
	utm = null;
	uc = null;
}

/**
* This method allows the parent utm (user task manager) to be set in the case where we are in a nested UTM (i.e.. wizard within a wizard).
*
* @param		parentUTM UserTaskManager
*/
public void setParentUTM(UserTaskManager parentUTM)
{
	// This must be called before init, because the parent is fixed when the task manager is
	// created there.
	this.parentUTM = parentUTM;
}

/**
* This method creates a AddCredentialsBean to start the Credentials wizard.
*/
public void init()
{
	try
	{
		AddCredentialsBean acbBean = new AddCredentialsBean(ldapCon,location);

		// The bean needs the context, task manager and parameters before initBean, which reads all
		// three.
		acbBean.setUserContext(uc);
		utm = new UserTaskManager( "com.ibm.ldap.admin.replication.credentials.credentials","AddCredentialWizard",new DataBean[]{acbBean},null, parentUTM);
		acbBean.setUserTaskManager(utm);
		acbBean.setApplicationParms(myHashtable);
		// With the bean as state machine, page order comes from its getNextGroup and
		// getGroupPosition.
		utm.setStateMachine(acbBean);
		try
		{
			acbBean.initBean();
		}
		catch(ReplicationException re)
		{
			// When the bean cannot get a directory context, the wizard is never shown; the error
			// has already been posted to the status manager.
			return;
		}
		utm.invoke();
	}
	catch (Exception e)
	{
		e.printStackTrace();
	}
}


}
