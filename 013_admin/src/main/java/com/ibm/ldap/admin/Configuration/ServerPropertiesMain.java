package com.ibm.ldap.admin.Configuration;

import com.ibm.aui.UserContext;
import com.ibm.ldap.exceptions.ErrorPanel;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

/**
 * ServerPropertiesMain - Invoke the server properties panel. 
 */
public class ServerPropertiesMain
	implements ApplicationAdapterPlus,TaskActionListener
{
// Declarations
	protected UserContext userContext=null;
	private UserTaskManager userTaskManager=null;
	private Hashtable myHashtable=null;
	private ServerPropertiesBean spBean= new ServerPropertiesBean();
	/**
	* This method is called by the ui framework to set the UserContext.
	* @param f_context  The UI framework UserContext.
	*/
	public void setUserContext(UserContext f_context)
	{
		userContext = f_context;
	}
	/**
	* This method is used to return the UserContext for this application.
	* @return               The UserContext.
	*/
	public UserContext getUserContext()
	{
		return userContext;
	}
	/**
	* This method is called by the UI Framework to ask the Application
	* to clean-up. Release any server connection or references so the
	* gc can clean-up.
	*/
	public void destroy()
	{
		//clean up native resources
		if (spBean != null)
			spBean.destroyContext();
		userContext=null;
		userTaskManager=null;
	}
	/**
	* This method is called by the UI Framework to tell the application
	* to being user interaction.
	*/
	public void init()
	{
		try {
			// myHashtable must already be set through setApplicationParms; init reads the
			// "task-name" entry from it.
			spBean.setTaskName((String)myHashtable.get("task-name"));
			// The panel is built with spBean as its only data bean, so the bean needs its task
			// manager and context before load and initBean run.
			userTaskManager = new UserTaskManager("com.ibm.ldap.admin.Configuration.ServerPropertiesPanel", "Main", new DataBean[]{spBean}, null, userContext);
			userTaskManager.addTaskActionListener(spBean);
			// spBean is registered before this object, so both receive each task action.
			userTaskManager.addTaskActionListener(this);
			userTaskManager.addCommitListener(this);
			userTaskManager.addCancelListener(this);
			spBean.setUserTaskManager(userTaskManager);
			spBean.setUC(userContext);
			spBean.load();// Loads the values from server
			// If initBean fails, the task manager is disposed and the error panel is shown
			// instead, and return skips invoke so the panel never opens.
			try {
				spBean.initBean();
			} catch (ServerAdminException e) {
				userTaskManager.dispose();
				ErrorPanel.callErrorPanel(userContext);
				return ;
			}
			userTaskManager.invoke();
		}catch (TaskManagerException te) {
			// A TaskManagerException is only logged; no panel or error panel is shown.
			IDSTrace.logError("Error in ServerPropertiesMain.init : "+te);
		}
	}
	/**
	* This method is called by the UI Framework prior to init().
	* This table contains the properties from the application's xml file.
	* The Hashtable contains the property name, property value pair.
	*/
	public void setApplicationParms(Hashtable f_parms)
	{
		myHashtable = f_parms;
	}
	/**
	* This method is called by the auifw to ask the application for
	* an interface to its internal parameters (set from application xml file).
	* @return               The parmeters (key,value hashtable).
	*/
	public Hashtable getApplicationParms()
	{
		return myHashtable;
	}
	/**
	 * COMPLETE and CANCEL both release the bean's server context and drop the references.
	 * compareTo()==0 is an exact, case-sensitive match, and other commands are ignored.
	 */
	public void actionPerformed(TaskActionEvent e)
	{	
		if ((e.getActionCommand().compareTo("COMPLETE")) == 0)
		{
			destroy();
			return ;
		}
		if ((e.getActionCommand().compareTo("CANCEL")) == 0)
		{
			destroy();
			return ;
		}	
	}
	public static void main(String[] args) {
		ServerPropertiesMain spm=new ServerPropertiesMain();
		spm.setApplicationParms(new Hashtable());
		spm.init();
	}


}
