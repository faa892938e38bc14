package com.ibm.ldap.admin.logs;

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
 * This class handles the application startup for the "Modify audit log" task.
 */
public class ModifyAuditLogMain implements ApplicationAdapterPlus, TaskActionListener {

	/**
	 * Global fields
	 */
	static boolean webMode = true;
	/**
	 * AUIML panel resource passed to UserTaskManager. Its "Main" panel is bound to the bean.
	 */
	String auimlResource = "com.ibm.ldap.admin.logs.ModifyAuditLogPanel";
	
	protected UserContext userContext = null;
	private UserTaskManager auditLog_utm;
	private Hashtable myHashtable = null;
	/**
	 * One bean per application instance, created with the field, so destroy can always reach it.
	 */
	private ModifyAuditLogBean auditLogBean = new ModifyAuditLogBean();
	
	/**
	 * Debug printing.
	 *
	 * @param level The level of the debug message.
	 * @param msg The message to print.
	 */
	void DebugPrint(int level, String msg) {
		IDSTrace.logError(msg);
	}

	/**
	 * Constructor.
	 */
	public ModifyAuditLogMain() {
	}

	/**
	 * Sets the parameter hashtable for this class.
	 *
	 * @param ht The hashtable to add to the class.
	 */
	public void setApplicationParms(Hashtable ht) {
		myHashtable = ht;
	}

	/**
	 * Gets the parameter hashtable from this class.
	 *
	 * @return The parameter hashtable.
	 */
	public Hashtable getApplicationParms() {
		return myHashtable;
	}

	/**
	 * Sets the UserContext for this class.
	 *
	 * @param uc The UserContext.
	 */
	public void setUserContext(UserContext uc) {
		this.userContext = uc;
	}

	/**
	 * Gets the UserContext for this class.
	 *
	 * @return The UserContext.
	 */
	public UserContext getUserContext() {
		return userContext;
	}

	/**
	 * Cleans up any resources used by the class.
	 */
	public void destroy() {
		if(auditLogBean != null){	
			auditLogBean.destroyContext();
		}
		userContext = null;
		if(auditLog_utm != null){
			try {
				auditLog_utm.dispose();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		auditLog_utm = null;
	}

	/**
	 * This is where the application gets started.
	 */
	public void init() {
		try {
			// setApplicationParms must run before init. The task-name value labels every status
			// message the bean posts.
			auditLog_utm = new UserTaskManager(auimlResource, "Main", new DataBean[] { auditLogBean }, null, userContext);
			auditLogBean.setTaskName((String)myHashtable.get("task-name"));
			auditLog_utm.addTaskActionListener(this);
			auditLog_utm.addTaskActionListener(auditLogBean);
			auditLog_utm.addCancelListener(this);
			auditLog_utm.addCommitListener(this);
			// Both setters must run before initBean, which reads the locale and user objects from
			// the context and hands the manager to LdapAccess.
			auditLogBean.setUC(userContext);
			auditLogBean.setUTM(auditLog_utm);
			try {
				auditLogBean.initBean();
			} catch (LogException e) {
				// When the connection fails, the manager is disposed and an error panel is shown.
				// invoke is not reached.
				auditLog_utm.dispose();
				ErrorPanel.callErrorPanel(userContext);
				return;
			}
			auditLog_utm.invoke();
		} catch (TaskManagerException e) {
			IDSTrace.logError("Task Manager Exception: " + e);
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cancel and the COMPLETE command both end the task through destroy, which closes the bean's
	 * LDAP context and connection and disposes the task manager.
	 */
	public void actionPerformed(TaskActionEvent event) {
		// Cancel or completion closes the task.
		if (event.getElementName().compareTo("btnCancel") == 0) {
			destroy();
		} else if (event.getActionCommand().compareTo("COMPLETE") == 0) {
			destroy();
		}
	}
}
