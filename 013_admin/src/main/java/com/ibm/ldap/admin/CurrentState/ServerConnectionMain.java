package com.ibm.ldap.admin.CurrentState;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.Configuration.ServerAdminException;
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
 * Opens the current server connections panel and releases the bean's connection when the panel
 * completes.
 */
public class ServerConnectionMain implements ApplicationAdapterPlus,TaskActionListener{
	//Variable Decl
	String auimlResource="com.ibm.ldap.admin.CurrentState.ServerConnection";
	protected UserContext userContext=null;
        private UserTaskManager sc_utm;
	private Hashtable myHashtable=null;
	private ServerConnectionBean scBean=new ServerConnectionBean();
        
	/**
	* This method is called by the ui framework to set the UserContext.
	*
	* @param f_context  The UI framework UserContext.
	*/
	public void setUserContext(UserContext f_context){
		userContext = f_context;
	}

	/**
	* This method is used to return the UserContext for this application.
	*
	* @return               The UserContext.
	*/
	public UserContext getUserContext(){
		return userContext;
	}

	/**
	 * This method is called by the UI Framework to ask the Application
	 * to clean-up. Release any server connection or references so the
	 * gc can clean-up.
	 */
	public void destroy(){
		//clean up native resources
		if (scBean != null)
			scBean.destroyContext();
		userContext=null;
		sc_utm=null;

	}
	
	/**
	 * This method is called by the UI Framework to tell the application
	 * to being user interaction.
	 */
	public void init(){
		try {
			// setApplicationParms must run first, since the task name comes from its table.
			scBean.setTaskName((String)myHashtable.get("task-name"));
			sc_utm = new UserTaskManager(auimlResource, "Main", new DataBean[]{scBean}, null, userContext);
			// The bean needs the context and task manager before initBean, which reads the context
			// and passes the task manager to LdapAccess.
			scBean.setUC(userContext);
			scBean.setUTM(sc_utm);
			// The bean handles the refresh button, and this object handles panel completion.
			sc_utm.addTaskActionListener(scBean);
			sc_utm.addTaskActionListener(this);
			sc_utm.addCommitListener(this);
			scBean.load();// Loads the values from server
			// If initBean fails, the task manager is disposed and the error panel shown, and
			// invoke is skipped.
			try {
				scBean.initBean();
			} catch (ServerAdminException e) {
				sc_utm.dispose();
				ErrorPanel.callErrorPanel(userContext);
				return ;
			}
			sc_utm.invoke();
		}catch (TaskManagerException te) {
			// A TaskManagerException is only logged, and no panel appears.
			IDSTrace.logError("Error in ServerConnectionMain.init : "+te);
		}
	}

	/**
	 * Close panel when user click the Close button.
	 * @param e  the task action event
	 */
	public void actionPerformed(TaskActionEvent e)
	 {
		 // The match is case-insensitive, and any other action command leaves the panel's
		 // resources in place.
		 if (e.getActionCommand().equalsIgnoreCase("COMPLETE")) {
			destroy();
		 }
	 }

	/**
	 * This method is called by the UI Framework prior to init().
	 * This table contains the properties from the application's xml file.
	 * The Hashtable contains the property name, property value pair.
	 *
	 * @param f_parms  The parameters (key,value pair).
	 */
	public void setApplicationParms(Hashtable f_parms){
		myHashtable = f_parms;
	}

	/**
	 * This method is called by the auifw to ask the application for
	 * an interface to its internal parameters (set from application xml file).
	 *
	 * @return               The parmeters (key,value hashtable).
	 */
	public Hashtable getApplicationParms(){
		return myHashtable;
	}
	//The main
	public static void main(String[] args) {
		ServerConnectionMain scm=new ServerConnectionMain();
		scm.setApplicationParms(new Hashtable());
		scm.init();
	}
}
