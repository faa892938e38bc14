/*
 * Launches the edit-object task. init wraps an EditObjectBean for the chosen server node and
 * object name in a UserTaskManager nested under parentUTM, loads its data and shows it. The user
 * context, application parameters and parentUTM must be set before init. A data load failure
 * disposes the task and reports ATTRGETERROR to the parent instead of showing the panel. COMPLETE
 * and CANCEL events both call destroy, which releases the bean's context.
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

public class EditObjectPanel  implements ApplicationAdapterPlus, TaskActionListener
{
	protected UserTaskManager m_utm;
	
	protected UserTaskManager  parentUTM;
	protected UserContext user;
	
	
	private ServerNode serverNode = null;
	private String strObjName = null;
	private Hashtable myHashtable;
	

	
	public UserTaskManager getParentUTM() {
		return parentUTM;
	}

	public void setParentUTM(UserTaskManager parentUTM) {
		this.parentUTM = parentUTM;
	}
	
	public EditObjectPanel(ServerNode ssptree, String text)
	{
		serverNode = ssptree;
		strObjName = text;
		

	}
	
	
	private EditObjectBean eobject = null;
	 public synchronized void init()
	{
		 try{
			// A null user throws NullPointerException here, and it escapes init because only
			// TaskManagerException is caught.
			MsgConsole m = new MsgConsole( user.getLocale());
				        			
				eobject = new EditObjectBean( serverNode,  strObjName);
				// This reuses the "Main" panel of the AddObjectPanel definition, nested under
				// parentUTM.
				m_utm = new UserTaskManager("com.ibm.ldap.admin.schemaobject.AddObjectPanel",
					"Main", 
					new DataBean[]{eobject},    
					null,			 
					parentUTM);
			
				eobject.setUTM(m_utm);
				eobject.setUC(user);
				eobject.setApplicationParms(myHashtable);
				// The bean needs "task-name" from the parameter table, so setApplicationParms must
				// come first or a NullPointerException leaves init.
				eobject.setTaskName((String)myHashtable.get("task-name"));
					
				try
				{
					eobject.populateData();	
				}
				catch (DMTException e)
				{
					// The task is disposed before invoke and the error is routed to parentUTM.
					// Listeners were not yet added, so no event reaches destroy afterwards.
					m_utm.dispose();
					m.writeMsg(m.msgString("ATTRGETERROR","",""), MsgConsole.ERROR, parentUTM);
					return;
				}
				m_utm.initializeDataBeans();
			
				m_utm.addTaskActionListener(eobject);
				m_utm.addTaskActionListener(this);
				m_utm.addCancelListener(this);
				m_utm.addCommitListener(this);
					
				m_utm.invoke();
		 }
			
		 catch (TaskManagerException e)
		 {
			IDSTrace.logError("Error in EditObjectPanel.init() ",  e);	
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
		 // No guard flag is kept, so repeated calls repeat the bean teardown. The task manager
		 // itself is not disposed.
		 if (eobject != null)
			eobject.editObjBeanDestroyContext();

		user = null;
		System.gc();
		
			
	}

	
	public void actionPerformed(TaskActionEvent event)
	{		
		// Any command other than an exact "COMPLETE" or "CANCEL" is ignored.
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
