package com.ibm.ldap.admin.logs;

import com.ibm.aui.UserContext;
import com.ibm.ldap.exceptions.ErrorPanel;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;

/**
 * Handles the panel for viewing the administration daemon audit log
 *
 **/

public class AdminDaemonAuditLogPanel implements ApplicationAdapterPlus,
		TaskActionListener {

	private UserTaskManager logUtm; //handles the panels and data beans


	private UserContext user = null;



	private Hashtable myHashtable;





	/**
	 * Each log panel passes its own value here; this one uses 32.
	 */
	private LogsHandlingBean logsBean =

	new LogsHandlingBean(32);





	public UserContext getUserContext() {

		return user;

	}



	public void setUserContext(UserContext user) {

		this.user = user;

	}



	public void setApplicationParms(Hashtable myHashtable) {

		this.myHashtable = myHashtable;

	}



	public Hashtable getApplicationParms() {

		return myHashtable;

	}



	/**
	 *
	 * Method name:init
	 *
	 * Purpose:It creates an instance of UserTaskManager , sets Beans and invokes the utm Input params: None Output: None
	 *
	 */

	public synchronized void init() {

		try {

			//load the messages from resource Bundle

			UtResourceLoader messagesLoader =

				new UtResourceLoader("com.ibm.ldap.admin.logs.ErrorLog", user.getLocale());



			// All log panels share the ErrorLog resource and the pnlErrorLog panel, so the caption
			// set below is what tells them apart.
			logUtm =

				new UserTaskManager(

					"com.ibm.ldap.admin.logs.ErrorLog",

					"pnlErrorLog",

					new DataBean[] { logsBean },

					null,

					user);



			//Set caption messages

			logUtm.setCaptionText(

				"pnlErrorLog",

				messagesLoader.format("TITLE_ADMIN_DAEMON_AUDIT_LOG"));





			//logsBean object is set with reqd parameters to handle messages

			logsBean.setTaskName((String) myHashtable.get("task-name"));

			// The bean needs the task manager and user context before initBean is called.
			logsBean.setUTM(logUtm);

			logsBean.setUserContext(user);



			//To listen to close action

			logUtm.addTaskActionListener(this);





			// On LogException the panel is not shown. The bean is not yet a listener, so only the
			// task manager has to be disposed.
			try {

				//To initialize log panel parameters

				logsBean.initBean();

			}

			catch (LogException e) {

				logUtm.dispose();

				//Display Error Messages

				ErrorPanel.callErrorPanel(user);

				return;

			}





			// The bean is registered only after a successful initBean, so it never receives events
			// from a failed start.
			logUtm.addTaskActionListener(logsBean);



			logUtm.invoke();



		}

		catch (TaskManagerException tme) {

			// The exception is printed, the task manager is disposed if it was created, and init
			// returns without showing the panel.
			tme.printStackTrace();

			if (logUtm != null)

				logUtm.dispose();

		}





	}



	/**
	 *
	 * Method name:destroy
	 *
	 * Purpose:Destroys the context of the bean and disposes the task manager
	 * Input params: None Output: None
	 *
	 */

	public void destroy() {

		// Requires that init created logUtm; logUtm is set to null below, so only one call can
		// succeed. The user context is cleared before the task manager is disposed.
		if (logsBean != null)

			logsBean.destroyContext();

		user = null;

		logUtm.dispose();

		logUtm = null;

		System.gc();



	}



	/**
	 *
	 * Method name:actionPerformed
	 *
	 * Purpose:Listen for close and destroy the context
	 * Input params: The event which generated to invoke this method Output: None
	 *
	 */

	public void actionPerformed(TaskActionEvent e) {

		// Only the btnClose element ends the panel; other events are left to the bean.
		if (e.getElementName().compareTo("btnClose") == 0) {

			destroy();

		}

	}











}
