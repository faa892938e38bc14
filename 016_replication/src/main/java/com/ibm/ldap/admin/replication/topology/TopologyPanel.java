/*
 * Launches the replication topology panel. init builds a TopologyBean and gives it the user
 * context, task manager and parameters. It registers the bean for panel actions and this class for
 * commit and cancel, fills the bean, and only then invokes the panel. If filling fails, the task
 * manager is disposed and the error panel is shown instead. Commit, cancel or a failure in init
 * lead to destroy, whose body runs at most once.
 */
package com.ibm.ldap.admin.replication.topology;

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

/**
 * Class to launch the replication topology panel (the replicated subtrees and the tree of the
 * servers of one of them, TopologyBean).
 */
public class TopologyPanel implements ApplicationAdapterPlus, TaskActionListener
{
	private UserTaskManager utm;
	private UserContext uc;
	private Hashtable myHashtable;
	private TopologyBean objTopologyBean;
	/**
	 * Set at the start of the first destroy call, so any later call returns at once.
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

	public synchronized void destroy()
	{
		if(boolDestroy)
			return;
		try
		{
			boolDestroy = true;
			// The bean's context is released only if the panel was invoked; otherwise destroy just
			// marks itself done.
			if(utm != null && utm.isInvoked()){
				if(objTopologyBean != null)
					objTopologyBean.destroyContext();
				utm = null;
				uc = null;
			}
		}
		catch(Exception e)
		{
			IDSTrace.logError(e);
		}
	}

	public void init()
	{
		try{
			objTopologyBean = new TopologyBean();
			objTopologyBean.setUserContext(uc);

			utm = new UserTaskManager("com.ibm.ldap.admin.replication.topology.topology", "ReplicationTopology", new DataBean[]{objTopologyBean}, null, uc);

			objTopologyBean.setUserTaskManager(utm);
			objTopologyBean.setApplicationParms(myHashtable);

			utm.addTaskActionListener(objTopologyBean);
			utm.addCommitListener(this);
			utm.addCancelListener(this);

			try{
				objTopologyBean.initBean();
			}catch(ReplicationException re){
				// The panel was never invoked here, so destroy would not release anything; the
				// task manager is disposed directly.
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

	public void actionPerformed(TaskActionEvent e)
	{
		// Both commit and cancel end the panel the same way.
		if(e.getActionCommand().equalsIgnoreCase("CANCEL") || e.getActionCommand().equalsIgnoreCase("COMPLETE"))
		{
			destroy();
		}
	}
}
