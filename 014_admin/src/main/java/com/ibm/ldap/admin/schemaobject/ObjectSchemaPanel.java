/*
 * Opens the top-level object class management task. init builds a ManageObject bean for the server
 * node and registers both the bean and this panel on a UserTaskManager for the
 * "ObjectClassesPanel" panel under the user context. It then loads and fetches the object class
 * data before showing the task. Listeners are attached before the data load, so a load failure
 * must undo both the bean context and the task. destroy runs once, guarded by boolDestroy, and
 * disposes the task only while a task still exists.
 */
package com.ibm.ldap.admin.schemaobject;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.exceptions.ErrorPanel;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

public class ObjectSchemaPanel implements ApplicationAdapterPlus, TaskActionListener
{
	private UserTaskManager m_utm = null;
	private ServerNode serverNode = null;
	private Hashtable myHashtable = null;
	protected UserContext user = null;
	private ManageObject mobj = null;
	/** guards against running destroy() more than once */
	private boolean boolDestroy;
	
	public ObjectSchemaPanel()
	{
	}

		
	/**
	 * object schema panel 
	 * it loads the ManageObject bean
	 * 
	 * @param ssptree
	 * 
	 */
	 
	public ObjectSchemaPanel(ServerNode ssptree)
	{
             serverNode = ssptree;
	}

	 public synchronized void init()
	{
		
		
		mobj = new ManageObject(serverNode);
		
		try
		{
			m_utm = new UserTaskManager("com.ibm.ldap.admin.schemaobject.ObjectSchemaPanel", "ObjectClassesPanel", 
			    						new DataBean[]{mobj},	null, user);
			
			mobj.setUTM(m_utm);
			mobj.setUC(user);
			// The parameter table is passed as is and not read here, so a null table does not fail
			// in this method.
			mobj.setApplicationParms(myHashtable);
			
	        
            m_utm.initializeDataBeans();
			
			m_utm.addTaskActionListener(mobj);
			m_utm.addTaskActionListener(this);
			m_utm.addCommitListener(this);
			
			try
			{
				// load runs before fetchData, and a DMTException from either one abandons the
				// task.
				mobj.load();
				mobj.fetchData();
			}
			catch (DMTException e)
			{
				mobj.destroyContext();
				m_utm.dispose();
				// Nulling m_utm makes any later destroy skip a second destroyContext and dispose.
				m_utm = null;
				ErrorPanel.callErrorPanel(user);
				return;
			}
				
			m_utm.invoke();
	
		}
		catch (TaskManagerException e)
		{
			// A TaskManagerException is only printed, and destroy is not called, unlike the
			// general Exception path below.
			e.printStackTrace();
		}
		catch (Exception e)
		{
			IDSTrace.logError(e);
			destroy();
		}
					        				      		
	}
	

	
	
	
	public UserContext getUserContext()
	{
		return user;
	}
	
	public void setUserContext(UserContext uc)
	{
			user = uc;
	}
	
	public void setApplicationParms(Hashtable ht)
	{
		myHashtable = ht;
	}
	public Hashtable getApplicationParms()
	{
		return myHashtable;
	}
	
	
	 public synchronized void destroy()
	{
		if(boolDestroy)
			return;
	
		try
		{
			boolDestroy = true;
			// Resources are released whether or not the task was invoked.
			if (m_utm != null)
			{
				if (mobj != null)
					mobj.destroyContext();
						
				m_utm.dispose();
				m_utm = null;
				// user is cleared only when a task existed, and otherwise it keeps its reference.
				user = null;
			}		
			System.gc();
		}
		catch (Exception e)
		{
			IDSTrace.logError(e);
		}
	}

	
	public void actionPerformed(TaskActionEvent event)
	{		
		// Only COMPLETE is handled, since init registers no cancel listener for this panel.
		if (event.getActionCommand().compareTo("COMPLETE") == 0)
		{
			destroy();
			return;
		} 
	}

}
