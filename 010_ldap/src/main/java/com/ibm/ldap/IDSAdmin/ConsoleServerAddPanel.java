/*
 * Starts the add or edit server dialog as a child of the server list task. init first checks that
 * the logged-on user has type 2, which the code treats as a console administrator. Otherwise it
 * records an error completion and returns. For an allowed user it wraps a ConsoleServerAddBean in
 * a UserTaskManager for the "Add" panel, wires the bean, initializes it and shows the panel.
 */
package com.ibm.ldap.IDSAdmin;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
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

public class ConsoleServerAddPanel implements ApplicationAdapterPlus {

	private UserTaskManager m_utm = null;
    //Task manager of the parent panel, used as the parent of this task
	private UserTaskManager parentUTM = null;
	private Hashtable myHashtable = null;
	
	protected UserContext user = null;
	/**
	 * This is passed to the bean. Null opens the dialog in add mode, and an existing entry opens
	 * it in edit mode.
	 */
	private IDSServerInfo serverInfo = null;
	private IDSUserManagement userMgmt;
	private IDSStatusManager statman;
	
	public ConsoleServerAddPanel() {
		super();
	}

	public ConsoleServerAddPanel(IDSServerInfo server) {
         super();
		serverInfo = server;
	}

	
	/**
	 * @return Returns the parentUTM.
	 */
	public UserTaskManager getParentUTM() {
		return parentUTM;
	}
	/**
	 * @param parentUTM The parentUTM to set.
	 */
	public void setParentUTM(UserTaskManager parentUTM) {
		this.parentUTM = parentUTM;
	}
	void DebugPrint(String output)
	{
		IDSTrace.logError(output);
	}
	
	/**
	 * Also caches userMgmt and statman, which both branches of init rely on, so it must run before
	 * any status is reported. It returns 0 for an allowed user and 1 for any other.
	 */
	private int checkUserType()
	{
		//Check user type, to see if he is a console administrator
		userMgmt = (IDSUserManagement)user.getUserObject();
		statman = (IDSStatusManager)userMgmt.getObject("IDSStatusManager");

		// This local IDSUser hides the user context field for the rest of the method.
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
		ConsoleServerAddBean bean = new ConsoleServerAddBean(serverInfo);

		try {
			m_utm = new UserTaskManager(
				"com.ibm.ldap.IDSAdmin.ConsoleServers",
				"Add",
				new DataBean[] {bean},
				/*helpTaskName*/ null,
				parentUTM);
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
			// A task creation failure is reported as an error completion under the same task name
			// used by the access check.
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
		if (m_utm != null)
			m_utm = null;
		if (user != null)
			user = null;
	}

}
