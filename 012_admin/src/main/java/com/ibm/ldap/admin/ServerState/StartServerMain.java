/*
 * Builds one task manager over a single StartServerBean, lets the bean and this class listen to
 * its actions, cancel and commit, then loads the bean and shows the panel. setUserContext and
 * setApplicationParms must be called before init, because init reads the user and the "task-name"
 * parameter. A CANCEL or COMPLETE action, or any failure in init, ends in destroy.
 */
package com.ibm.ldap.admin.ServerState;

import com.ibm.aui.UserContext;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

/** This is the entry point for the Start/stop server task: it shows StartServerBean's panel. */
public class StartServerMain implements ApplicationAdapterPlus, TaskActionListener
{
	private UserTaskManager m_utm    = null;
	private Hashtable myHashtable    = null;
	protected UserContext user       = null;
	private StartServerBean mobj = new StartServerBean();
	private String strResource = "com.ibm.ldap.admin.ServerState.StartServer";
	/**
	 * Set by the first destroy so that later calls return at once, since both the action handler
	 * and a failed init can call it.
	 */
	private boolean boolDestroy=false;

	/** Performs application initialization. */
	public synchronized void init()
	{
		try {
			m_utm = new UserTaskManager(strResource, "MainPanel", new DataBean[] { mobj }, null, user);
			mobj.setUserContext(user);
			mobj.setUTM(m_utm);
			// Needs setApplicationParms to have run first; a null table throws here, and the catch
			// below logs it and destroys.
			mobj.setTaskName((String) myHashtable.get("task-name"));
			m_utm.addTaskActionListener(mobj);
			m_utm.addTaskActionListener(this);
			m_utm.addCancelListener(this);
			m_utm.addCommitListener(this);
			// load() shows the server's state and starts the thread that follows it
			mobj.load();
			m_utm.invoke();
		} catch(Exception e){
			IDSTrace.logError(new StringBuffer().append("Error in StartServerMain.init : ").append(e).toString());
			// Can run before m_utm was built or invoked, which is why destroy checks both.
			this.destroy();
		}
	}

	public UserContext getUserContext()
	{
		return user;
	}

	public void actionPerformed(TaskActionEvent event)
	{
		// Only the task's end commands close it; every other action is left to the bean, which is
		// also a listener.
		if (event.getActionCommand().compareTo("CANCEL") == 0 || event.getActionCommand().compareTo("COMPLETE") == 0)
			this.destroy();
	}

	public void setUserContext(UserContext aUserContext)
	{
		user = aUserContext;
	}

	public void setApplicationParms(Hashtable aHashTable)
	{
		myHashtable = aHashTable;
	}

	public Hashtable getApplicationParms()
	{
		return myHashtable;
	}

	public synchronized void destroy()
	{
		if (boolDestroy)
			return;
		boolDestroy=true;
		try{
			// stops the bean's thread and closes its connections
			mobj.destroyContext();
			// Disposes only a task that was invoked, so a failed init does not dispose a panel
			// that never opened.
			if (m_utm != null && m_utm.isInvoked())
				m_utm.dispose();
			m_utm = null;
		} catch (Exception e)
		{
			IDSTrace.logError(e);
		}
	}
}
