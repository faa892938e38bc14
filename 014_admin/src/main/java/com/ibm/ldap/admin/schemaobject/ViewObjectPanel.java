/*
 * Shows one object class read-only. init builds a ViewObjectBean for the server node and selected
 * name and opens it in a UserTaskManager nested under the parent task. The task uses the
 * "ViewObjectClass" panel of the ObjectSchemaPanel definition, with the object name appended to
 * its caption. The bean is configured, loaded and populated before invoke, and a DMTException
 * disposes the task and reports ATTRGETERROR to the parent instead. The user context and
 * application parameters must be set before init. COMPLETE and CANCEL events call destroy, which
 * tears down the bean and drops the task reference.
 */
package com.ibm.ldap.admin.schemaobject;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.debug.MsgConsole;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

public class ViewObjectPanel  implements ApplicationAdapterPlus, TaskActionListener
	
{
	/**
	 * parentUtm comes from the constructor and becomes the parent of the view task, while
	 * userTaskManager holds the view task itself.
	 */
	UserTaskManager userTaskManager, parentUtm;
	UserContext userContext = null;
	ServerNode srvNode = null;
	Hashtable myHashtable;
	String selected = null;
	
	private ViewObjectBean iBean = null;

	public ViewObjectPanel()
	{
	}
	/**
	 * Creates a panel to view details of an object
	 * @param parentUtm parent task manager
	 * @param snode server node
	 * @param selected object
	 */
	public ViewObjectPanel(UserTaskManager parentUtm, ServerNode snode, String selected)
	{
		this.parentUtm = parentUtm;
		this.srvNode = snode;
		this.selected = selected;
	}

	 public void setUserContext(UserContext uc)
	{
		userContext = uc;
	}


	 public UserContext getUserContext()
	{
		return userContext;
	}

	 public synchronized void destroy()
	{
		// There is no guard, so repeated calls repeat the bean teardown. userTaskManager is only
		// set to null, not disposed.
		if (iBean != null)
			iBean.copyObjectBeanDestroyContext();

		userContext = null;
		userTaskManager = null;
		System.gc();
	}

	 public synchronized void init()
	{
		try
		{
			// A null userContext throws NullPointerException here, which the final catch prints
			// without calling destroy.
			MsgConsole mc = new MsgConsole( userContext.getLocale());
			
			iBean = new ViewObjectBean(srvNode, selected);

			userTaskManager = new UserTaskManager("com.ibm.ldap.admin.schemaobject.ObjectSchemaPanel", "ViewObjectClass", 
					new DataBean[]{iBean}, null, parentUtm);
			
			// The caption gains a space and the selected name. For example, a caption "X" with
			// selected "person" becomes "X person".
			userTaskManager.setCaptionText("ViewObjectClass",userTaskManager.getCaptionText("ViewObjectClass")+" "+selected);

	
			userTaskManager.addTaskActionListener(iBean);
			// The panel is added only as cancel and commit listener, not as a task action
			// listener, while the bean receives task actions.
			userTaskManager.addCancelListener(this);
			userTaskManager.addCommitListener(this);

			iBean.setUserContext(userContext);
			iBean.setUTM(userTaskManager);
			// The later setUTM call leaves parentUtm as the bean's UTM, and the new view task
			// reaches the bean only through setNewUTM.
			iBean.setNewUTM(userTaskManager);
			iBean.setUTM(parentUtm);
			// If setApplicationParms was not called, the NullPointerException is caught and
			// printed below, and the task is never shown.
			iBean.setTaskName((String) myHashtable.get("task-name"));
			iBean.setApplicationParms(myHashtable);

			try
			{
				// load, initBean and populateValues run in that order. A DMTException from any of
				// them disposes the task before it is shown.
				iBean.load();
				
				iBean.initBean();
				iBean.populateValues();
			}
			catch (DMTException ex)
			{
				userTaskManager.dispose();
				mc.writeMsg(mc.msgString("ATTRGETERROR","",""), MsgConsole.ERROR, parentUtm);
				return;
			}

			userTaskManager.invoke();
		} catch (TaskManagerException tme)
		{
			tme.printStackTrace();
		} catch (Exception e)
		{
			e.printStackTrace();
		};
	}
		

	 public void actionPerformed(TaskActionEvent event)
	{
		// Only an exact "COMPLETE" or "CANCEL" command calls destroy, and other commands are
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

	 public void setApplicationParms(Hashtable ht)
	{
		myHashtable = ht;
	}


	 public Hashtable getApplicationParms()
	{
		return myHashtable;
	}
}
