/*
 * Launches a single-panel task. init builds a UserTaskManager over one UniqueAttributesBean and
 * hands that bean the task manager, user context, task name and launch parameters. It then
 * initializes the bean and shows the panel. The bean hears every task action, while this object
 * listens only for cancel and commit and tears everything down on either. setUserContext and
 * setApplicationParms must be called before init, because init reads both.
 */
package com.ibm.ldap.admin.UniqueAttributes;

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

public class UniqueAttributesMain implements ApplicationAdapterPlus,TaskActionListener
{

	private UserTaskManager m_utm				= 	null;
	private Hashtable myHashtable				= 	null;
	protected UserContext user 				= 	null;
	private UniqueAttributesBean pobj			= 	new UniqueAttributesBean();  
	private String strAUIMLResource 			= 	"com.ibm.ldap.admin.UniqueAttributes.UniqueAttributesPanel";
	private String strAUIMLPanel 				= 	"Main";
	private boolean boolDestroy 				= 	false;

	/**
	 * The level argument is ignored; every message goes to the error trace.
	 */
	void DebugPrint(int level,String strMessage)
	{
		IDSTrace.logError(strMessage); 
	}
	
	
	public synchronized void init()
	{
		try
		{					m_utm = new UserTaskManager(strAUIMLResource,strAUIMLPanel,new DataBean[]{pobj},null,user);
							pobj.setUTM(m_utm);
							pobj.setUC(user);
							pobj.setTaskName((String)myHashtable.get("task-name"));
							pobj.setApplicationParms(myHashtable);
							
							m_utm.initializeDataBeans(); 
							m_utm.addTaskActionListener(pobj); 
							
							
									m_utm.addCancelListener((TaskActionListener)this);
									m_utm.addCommitListener((TaskActionListener)this);
									
							try
							{
								// If the bean cannot load its data, the task manager is disposed
								// before it was ever invoked and the shared error panel is shown
								// instead.
								pobj.initBean();
							}
							catch(ServerAdminException eSAE)
							{
								m_utm.dispose();
								ErrorPanel.callErrorPanel(user);
								return;
							}
			
								
			m_utm.invoke();
			
			
		}catch(Exception e)
		{
			IDSTrace.logError("Error in UniqueAttributesMain.init : "+e);
			// Disposal here happens only if the panel never appeared; an already invoked panel is
			// left to destroy.
			if(m_utm != null && !m_utm.isInvoked())
			{
				pobj.destroyContext();
				m_utm.dispose();
				m_utm = null;
			}
			destroy();
		}
	}	
	
	public UserContext getUserContext()
	{
		return user;
	}	

	public void actionPerformed(TaskActionEvent te)
	{
		// Cancel and complete both end the task the same way; any other command is ignored.
		if((te.getActionCommand()).compareTo("CANCEL")==0)
		{
			destroy();
			return;
		}
		if((te.getActionCommand()).compareTo("COMPLETE")==0)
		{
			destroy();
			return;
		}
	}

	public void setUserContext(UserContext user)
	{
		this.user = user;
	}

	public void setApplicationParms(Hashtable myHashtable)
	{
		this.myHashtable = myHashtable;
	}

	public Hashtable getApplicationParms()
	{
		return myHashtable;
	}


	public synchronized void destroy()
	{
		// The flag is set before any teardown, so later calls return at once even if the first one
		// failed part way.
		if(boolDestroy)
			return;
		try
		{
			boolDestroy = true;
			if(m_utm != null)
			{
				// When the manager was never invoked nothing is released here, yet the flag stays
				// set.
				if(m_utm.isInvoked())
				{
					if(pobj != null)
						pobj.destroyContext();
					m_utm.dispose();
					m_utm = null;
					user=null;
					System.gc();
				}
			}
		}
		catch(Exception e)
		{
			IDSTrace.logError(e);
		}
	}

}
