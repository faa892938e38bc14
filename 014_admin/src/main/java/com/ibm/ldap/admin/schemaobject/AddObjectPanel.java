/*
 * Launches the add-object task. init builds an AddObjectBean for the given server node and object
 * name and wraps it in a UserTaskManager for the "Main" panel of this class's definition. It then
 * fills the bean from the directory and shows the task. The user context and application
 * parameters must be set before init, because both are handed to the bean and the parameters
 * supply "task-name". The panel listens to its own task and tears the bean down through destroy
 * when the task completes or is cancelled, and a flag limits that teardown to one run.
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
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

public class AddObjectPanel implements ApplicationAdapterPlus, TaskActionListener
{
	public UserTaskManager m_utm; 
	
	public UserTaskManager  parentUTM;
	
	private UserContext		m_uc;
	
	private ServerNode serverNode = null;
		
	private Hashtable myHashtable;
	
	private String strObjName;

	
	public UserTaskManager getParentUTM() {
		return parentUTM;
	}

	
	public void setParentUTM(UserTaskManager parentUTM) {
		this.parentUTM = parentUTM;
	}
	
	protected UserContext user = null;
	private AddObjectBean aobj = null;
	
	/**
	 * Set on the first destroy call so later calls return at once. The bean context is therefore
	 * torn down only once, even if both the init failure path and a task event reach destroy.
	 */
	private boolean boolDestroy;
	
	public AddObjectPanel()
	{
	}
	
	/**
	 * constructor for  Add Object Panel 
	 * @param ssptree : selected node
	 * @param text : selected text
	 */
	
	public AddObjectPanel(ServerNode ssptree, String text)
	{
		serverNode = ssptree;
		strObjName = text;
		
	}
	
	 public synchronized void init()
	{
		
		
		aobj = new AddObjectBean(serverNode, strObjName);
		try{
			// With no server node the task opens at top level under the user context. Otherwise it
			// nests under parentUTM, which must then have been set.
			if (serverNode == null)
				m_utm = new UserTaskManager(
				"com.ibm.ldap.admin.schemaobject.AddObjectPanel", 
				"Main",				
				new DataBean[]{aobj}, 
				null,			 
				user);
			else
				m_utm = new UserTaskManager("com.ibm.ldap.admin.schemaobject.AddObjectPanel",
				"Main",		
				new DataBean[]{aobj},
				null,
				parentUTM);
		
			aobj.setUTM(m_utm);
			aobj.setUC(user);
			aobj.setApplicationParms(myHashtable);

			// If setApplicationParms was never called this throws NullPointerException, and the
			// outer catch logs it and calls destroy.
			aobj.setTaskName((String)myHashtable.get("task-name"));
			
			try
			{
				aobj.populateData();
			}
			catch (DMTException e)
			{
				// A failed load disposes the task before it is shown and returns before any
				// listener is added. This panel then never receives COMPLETE or CANCEL, and
				// destroy is not called on this path.
				m_utm.dispose();
				ErrorPanel.callErrorPanel(user);
				return;
			}
		
		
			m_utm.initializeDataBeans();
		
			m_utm.addTaskActionListener(aobj);
			m_utm.addTaskActionListener(this);
			m_utm.addCancelListener(this);
			m_utm.addCommitListener(this);
				
			m_utm.invoke();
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
		
		try{
		        boolDestroy = true;
			if (aobj != null)
				aobj.addObjBeanDestroyContext();
			
			user = null;
			System.gc();
		}
		catch (Exception e)
		{
			IDSTrace.logError(e);
		}
		
	}

	
	public void actionPerformed(TaskActionEvent event)
	{		
		// Only an exact "COMPLETE" or "CANCEL" command ends the task, and any other command is
		// ignored.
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
