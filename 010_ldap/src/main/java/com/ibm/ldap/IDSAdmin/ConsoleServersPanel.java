/*
 * Entry point for the console server list task. init allows only users of type 2, the console
 * administrator type according to the code's own check, and reports an error completion for anyone
 * else. For an allowed user it builds a UserTaskManager for the "Main" panel around a
 * ConsoleServersBean, wires the bean, initializes it and shows the panel.
 */
package com.ibm.ldap.IDSAdmin;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;

public class ConsoleServersPanel implements ApplicationAdapterPlus {

    private UserTaskManager m_utm = null;
	private Hashtable myHashtable = null;
	
	protected UserContext user = null;
	private IDSUserManagement userMgmt;
	private IDSStatusManager statman;
	
	void DebugPrint(String output)
	{
		IDSTrace.logError(output);
	}
	
	/**
	 * Check if task is started by a non-console administrator
	 */
	private int checkUserType()
	{
		//Check user type, to see if he is a console administrator
		userMgmt = (IDSUserManagement)user.getUserObject();
		// statman is cached here so that init can report an error even for a refused user.
		statman = (IDSStatusManager)userMgmt.getObject("IDSStatusManager");

		// This local IDSUser hides the user context field inside the method.
		IDSUser user = (IDSUser)userMgmt.getObject("IDSUser");
		if (user.getUserType() != 2) 
		{
			return 1;

		}
		return 0;
	}
	
	public void init()
	{
		//Check for the user type now
		//If not the console administrator, just return error
		if (checkUserType() != 0)
		{
			UtResourceLoader urlLoader = new UtResourceLoader("com.ibm.ldap.console_nls.IDSConsoleAdmin",user.getLocale());

			statman.putErrorCompletion((String)myHashtable.get("task-name"), urlLoader.format( "ERROR_UNAUTH_ACCESS" ));
			
			IDSTrace.logError("Error: logged on user is not a console administrator");

			return;
		}

		//Else proceed with the actual task
		ConsoleServersBean bean = new ConsoleServersBean();
		
		try {
			// Unlike in the add dialog, this manager's parent is the user context rather than
			// another task manager.
			m_utm = new UserTaskManager(
				"com.ibm.ldap.IDSAdmin.ConsoleServers",
				"Main",
				new DataBean[] {bean},
				/*helpTaskName*/ null, 
				user);
			// The bean gets its manager, user and parameters before initializeDataBeans, because
			// its load reads all three.
			bean.setUTM(m_utm);
			bean.setUserContext(user);
			bean.setApplicationParms(myHashtable);
			
			m_utm.initializeDataBeans();
			m_utm.addTaskActionListener(bean);
			m_utm.invoke();
		} catch (TaskManagerException e) {
			e.printStackTrace();
			// A failure to build or show the task becomes an error completion carrying the
			// exception text.
			statman.putErrorCompletion((String)myHashtable.get("task-name"), e.toString());
		}
	}

	public UserContext getUserContext() {
		return user;
	}

	public void setUserContext(UserContext theUser) {
		user = theUser;
	}

	public void setApplicationParms(Hashtable theHashtable){
		myHashtable = theHashtable;
	}
	
	public Hashtable getApplicationParms(){
		return myHashtable;
	}
	
	public void destroy() {
		// destroy only drops the manager and user references.
		if (m_utm != null)
			m_utm = null;
		if (user != null)
			user = null;
	}

}
