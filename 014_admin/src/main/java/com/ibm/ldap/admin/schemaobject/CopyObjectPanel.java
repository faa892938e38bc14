/*
 * Launches the copy-object task. init creates a CopyObjectBean for the chosen server node and
 * object name and runs it in a UserTaskManager nested under parentUTM, using the "Main" panel of
 * the AddObjectPanel definition. It loads the bean's data and then shows the task. The user
 * context, application parameters and parentUTM must all be set first. If loading fails, an
 * ATTRGETERROR message is written against the parent task instead of opening the panel, and
 * COMPLETE or CANCEL events release the bean through destroy.
 */
package com.ibm.ldap.admin.schemaobject;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.debug.MsgConsole;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

public class CopyObjectPanel   implements ApplicationAdapterPlus, TaskActionListener
{
	public UserTaskManager m_utm;
	public UserTaskManager  parentUTM;
	protected UserContext user;
	
	
	private ServerNode serverNode;
	private String strObjName;
	private Hashtable myHashtable;
	

	
	public UserTaskManager getParentUTM() {
		return parentUTM;
	}


	
	public void setParentUTM(UserTaskManager parentUTM) {
		this.parentUTM = parentUTM;
	}
	
	public CopyObjectPanel(ServerNode ssptree, String text)
	{
		serverNode = ssptree;
		strObjName = text;
		
	}

	private CopyObjectBean cobject = null;
	 public synchronized void init()
	{
		 try{
			// This dereferences user, so a null context throws NullPointerException. Only
			// TaskManagerException is caught below, so that exception leaves init.
			MsgConsole m = new MsgConsole( user.getLocale());
			
	        cobject = new CopyObjectBean( serverNode,  strObjName);
						
			m_utm = new UserTaskManager("com.ibm.ldap.admin.schemaobject.AddObjectPanel", "Main", 
										new DataBean[]{cobject},    null,			 parentUTM);
			cobject.setUTM(m_utm);
			cobject.setUC(user);
			cobject.setApplicationParms(myHashtable);
			// A null parameter table also throws NullPointerException out of init here.
			cobject.setTaskName((String)myHashtable.get("task-name"));
				
			try
			{
				cobject.populateData();
			}
			catch (DMTException e)
			{
				// The task is disposed before invoke and the error is reported with parentUTM as
				// its target. No listeners have been added yet, so destroy is never triggered for
				// this attempt.
				m_utm.dispose();
				m.writeMsg(m.msgString("ATTRGETERROR","",""), MsgConsole.ERROR, parentUTM);
				return;
			}
			m_utm.initializeDataBeans();
			m_utm.addTaskActionListener(cobject);
			m_utm.addTaskActionListener(this);
			m_utm.addCancelListener(this);
			m_utm.addCommitListener(this);
				
			m_utm.invoke();
		 }
			
			catch (TaskManagerException e)
			{
				IDSTrace.logError("Error in CopyObjectPanel.init() ",  e);	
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
		// No guard flag is kept, so each call runs copyObjBeanDestroyContext again. The task
		// manager is not disposed, and only the user reference is dropped.
		if (cobject != null)
			cobject.copyObjBeanDestroyContext();

		user = null;
		System.gc();
		
			
	}

	
	public void actionPerformed(TaskActionEvent event)
	{		
		if (event.getActionCommand().compareTo("COMPLETE") == 0)
		{
			destroy();
			return;
		}
		if (event.getActionCommand().compareTo("CANCEL") == 0)
		{
			destroy();
			return;
		}

	}

	
	

}
