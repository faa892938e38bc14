/*
 * Launches the replication settings panel. init creates the bean, builds a UserTaskManager around
 * it, registers both objects as listeners and runs initBean. It invokes the panel only if initBean
 * succeeds; otherwise it disposes the manager and shows an error panel. Cancel and complete both
 * call destroy, which closes the bean's directory context once.
 */
package com.ibm.ldap.admin.replication.modify;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.exceptions.ErrorPanel;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

//******************************************************************
//	This file is control flow for ModifyReplicationPanel. It sets up the
//	ModifyReplicationBean and its UserTaskManager.
//*****************************************************************/

public class ModifyReplicationPanel
	implements ApplicationAdapterPlus, TaskActionListener
{
    /** instance of the UserTaskManager */
	private UserTaskManager utm;
    /** instance of the UserContext */
	private UserContext uc;
	private Hashtable myHashtable;
	private ModifyReplicationBean objModifyReplicationBean;
	/**
	 * Set on the first destroy call so that later calls return at once.
	 */
	private boolean boolDestroy;

	public void setApplicationParms(Hashtable parm){
		myHashtable = parm;
	}

	public Hashtable getApplicationParms(){
		return myHashtable;
	}

	public void setUserContext(UserContext uc){
		this.uc = uc;
	}

	public UserContext getUserContext(){
		return uc;
	}
		
	/**
	 * Overrides destroy
	 */

	// Closes the bean's directory context and releases the task manager and user context.
	public synchronized void destroy()
	{

		if(boolDestroy)
			return;
		try
		{
			boolDestroy = true;
			// Cleanup runs only after the panel has been invoked; after that, utm and uc are
			// cleared.
			if(utm != null &&  utm.isInvoked()){

				if(objModifyReplicationBean != null)
				{
					objModifyReplicationBean.destroyContext();
				}			

				utm = null;
				uc = null;
			}
		}
		catch(Exception e)
		{
			IDSTrace.logError(e);
		}
	}

	/**
	 * Starts up the UserTaskManager to invoke the ModifyReplication panel.
     *
	 */
	public void init()
    {
        try{
			objModifyReplicationBean = new ModifyReplicationBean();
			objModifyReplicationBean.setUserContext(uc);

			// The bean is the only data bean behind this panel.
			utm = new UserTaskManager("com.ibm.ldap.admin.replication.modify.modifyreplication", "ModifyReplication", new DataBean[]{objModifyReplicationBean}, null, uc);

			objModifyReplicationBean.setUserTaskManager(utm);
			objModifyReplicationBean.setApplicationParms(myHashtable);

			// The bean handles the panel's button events, while this object ends the task on
			// CANCEL or COMPLETE.
			utm.addTaskActionListener(objModifyReplicationBean);
			utm.addCancelListener(objModifyReplicationBean);
		
			utm.addTaskActionListener(this);
			utm.addCancelListener(this);
			utm.addCommitListener(this);
						
			try{
				// Runs after the wiring above, because initBean reads the task manager and the
				// params given to the bean.
				objModifyReplicationBean.initBean();
			}catch(ReplicationException re){
				utm.dispose();
				ErrorPanel.callErrorPanel(uc);
				return;
			}

			utm.invoke();
		}catch (Exception e){
			IDSTrace.logError(e);
			destroy();
		}
	}

	/**
	 * Overrides actionPerformed
	 *
	 * @param e TaskActionEvent
	 */
	public void actionPerformed(TaskActionEvent e)
	{
		// Action commands are compared case-insensitively; any other command is ignored here.
		if(e.getActionCommand().equalsIgnoreCase("CANCEL"))
		{
			destroy();
		}
		else if (e.getActionCommand().equalsIgnoreCase("COMPLETE"))
		{
			destroy();
		}
	}
	
}
