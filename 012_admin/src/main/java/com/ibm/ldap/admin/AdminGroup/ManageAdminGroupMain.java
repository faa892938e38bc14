package com.ibm.ldap.admin.AdminGroup;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.Configuration.ServerAdminException;
import com.ibm.ldap.exceptions.ErrorPanel;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

/** This is the entry point for the Manage administrator group task.
 */
public class ManageAdminGroupMain implements ApplicationAdapterPlus, TaskActionListener
{

	private UserTaskManager m_utm    = null;
	private Hashtable myHashtable    = null;
	protected UserContext user       = null;
	private ManageAdminGroupBean mobj = new ManageAdminGroupBean();
	private String strResource = "com.ibm.ldap.admin.AdminGroup.GrpOfAdministrators";
	private boolean boolDestroy=false;




	/** Debugging things */
	void DebugPrint(int l, String s)
	{
		IDSTrace.logError(s);
	}

	/** Performs application initialization. */
	public synchronized void init()
	{
		try {

			m_utm = new UserTaskManager(strResource,
									   "ManageAdminGroup",
									   new DataBean[] { mobj },
									   null,
									   user);
			//Pass the user Context reference to the bean
			mobj.setUTM(m_utm);
			mobj.setUC(user);
			// setApplicationParms must be called before init, because myHashtable is read here
			// without a null check.
			mobj.setTaskName((String) myHashtable.get("task-name"));
			mobj.setApplicationParms(myHashtable);
			//Initialize data beans after setting user context
			m_utm.initializeDataBeans();
			m_utm.addTaskActionListener(mobj);


			// listeners
			m_utm.addTaskActionListener (this);
			m_utm.addCancelListener (this);
			m_utm.addCommitListener (this);
			try
			{
				// If the server connection fails, the task is disposed and an error panel is shown
				// instead of invoking it.
				mobj.initBean();
			}
			catch (ServerAdminException e)
			{
				m_utm.dispose();
				ErrorPanel.callErrorPanel(user);
				return;
			}

			// Continue invoking this panel
			m_utm.invoke();
		} catch(Exception e){
			IDSTrace.logError(new StringBuffer().append("Error in ManageAdminGroupMain.init : ").append(e).toString());
			this.destroy();
		}
	}

	public  UserContext getUserContext()
	{
		return user;
	}

	public void actionPerformed(TaskActionEvent event)
	{
		if ( event.getActionCommand().compareTo("CANCEL") == 0)
		{
			this.destroy();
			return;
		}

		if ( event.getActionCommand().compareTo("COMPLETE") == 0)
		{
			this.destroy();
			return;
		}

	}

	/** setUserContext saves <B>aUserContext</B> internally.
	 */
	public void  setUserContext(UserContext aUserContext)
	{
		user = aUserContext;
	}

	public void  setApplicationParms(Hashtable aHashTable)
	{
		myHashtable = aHashTable;
	}


	public Hashtable getApplicationParms( )
	{
		return myHashtable;
	}

	public synchronized void destroy()
	{
		//If already destroyed do nothing
		if (boolDestroy)
			return;

		try{
			boolDestroy=true;
			// Contexts are closed and the task is disposed whenever the task manager was
			// created, whether or not the task was invoked.
			if (m_utm != null)
			{
				if (mobj != null)
					mobj.destroyContext();
				m_utm.dispose();
				m_utm = null;
				user = null;
			}
			System.gc();
		} catch (Exception e)
		{
			IDSTrace.logError(e);
		}

	}
}
