/*
 * Opens the "AddReferral" panel of the dirEntry resource with a ReferralBean as its data bean,
 * under a parent task manager. Callers construct it with the bean and set the parent and user
 * context before init, because init passes all three to the bean. init registers this object for
 * commit and cancel and the bean for other task actions, then loads and initializes the bean
 * before invoking. A commit or cancel reaches actionPerformed, which ends the task through
 * destroy.
 */
package com.ibm.ldap.admin.dit;

import com.ibm.aui.UserContext;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;

/**
This is the main entry point for adding a referral
*/
public class ReferralPanel implements ApplicationAdapterPlus, TaskActionListener 
{

	private static final String AUIML_FILE_NAME = "com.ibm.ldap.admin.dit.dirEntry";
	private static final String AUIML_MAIN_PANEL = "AddReferral";

	private UserTaskManager m_utm = null;
	private UserTaskManager parentUtm = null;

	private Hashtable paramHashtable = null;
	private UserContext userCtx = null;

	private ReferralBean refBean = null;
    private UtResourceLoader resLoader; 

	public ReferralPanel(ReferralBean refBean)
	{
		this.refBean = refBean;
	}
	public ReferralPanel()
	{
	}
//-------------------------INITIALIZING----------------//

	public synchronized void init()
	{
		try
		{
			// Needs refBean from the one-argument constructor; with the no-argument one, the first
			// bean call throws a NullPointerException that init does not catch.
			m_utm = new UserTaskManager(AUIML_FILE_NAME, AUIML_MAIN_PANEL, new DataBean[]{refBean}, null, parentUtm);
			refBean.setUTM(m_utm);
			refBean.setParentUTM(parentUtm);
			refBean.setUserContext(userCtx);
			m_utm.addCommitListener(this);
			m_utm.addCancelListener(this);
			m_utm.addTaskActionListener(refBean);
			// If load or initBean throws, the error is logged, m_utm is disposed without being
			// invoked, and init returns.
			try
			{
				refBean.load();
				refBean.initBean();
			}
			catch(Exception e)
			{
				IDSTrace.logError(e);
				m_utm.dispose();
				m_utm = null;
				return;
			}
			m_utm.invoke();
		}
		catch (TaskManagerException e)
		{
			IDSTrace.logError(e);
		}
	}

//-------------------------ACTION METHOD----------------//

	public void actionPerformed(TaskActionEvent tae)
	{
		String strCmd = tae.getActionCommand();

		// Both commands are matched exactly and case-sensitively and lead to the same teardown;
		// any other command is ignored.
		if (strCmd.compareTo("CANCEL") ==0)
		{
			destroy();
			return;
		}

		if (strCmd.compareTo("COMPLETE") ==0)
		{
			destroy();
			return;
		}
	}

//-------------------------LISTENER METHODS----------------//

	public UserContext getUserContext() 
	{
		return userCtx;
	}

	public void setUserContext(UserContext ctx)
	{
		userCtx = ctx;
	}


	public void setApplicationParms(Hashtable hashtable)
	{
		paramHashtable = hashtable;
	}

	public Hashtable getApplicationParms() 
	{
		return paramHashtable;
	}

	public synchronized void destroy()
	{
		
		// Needs m_utm to be set, so it is only valid once for each task manager built by init.
		m_utm.dispose();
		m_utm=null;
		userCtx=null;
		System.gc();
	}

//-------------------------PARENT TASK MANAGER METHODS----------------//

	public void setParentUTM(UserTaskManager modalUtm)
	{
		parentUtm = modalUtm;
	}

	public UserTaskManager getParentUTM()
	{
		return parentUtm;
	}

	public void setResourceLoader(UtResourceLoader loader) {
		resLoader = loader;
	}

}
