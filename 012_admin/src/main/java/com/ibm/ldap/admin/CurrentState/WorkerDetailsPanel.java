/*
 * Shows one worker table row in a panel from the WorkerDetails group of the server status
 * resource. The caller passes the row vector to the constructor and the parent task manager
 * through setParentUTM, then calls init. init builds a WorkerDetailsBean, loads it and invokes a
 * child task manager under that parent, and destroy later disposes it.
 */
package com.ibm.ldap.admin.CurrentState;

import com.ibm.aui.UserContext;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is used to show the details of one entry of the worker table in a Panel.
 */
public class WorkerDetailsPanel implements ApplicationAdapterPlus, TaskActionListener {
	 
	 private static final String auimlResource = "com.ibm.ldap.admin.CurrentState.ServerStatus";
	 private static final String auimlGroup = "WorkerDetails";
	 protected UserContext userContext = null;
	 private UserTaskManager wd_utm;
	 private UserTaskManager p_utm;
	 private WorkerDetailsBean wdBean = null;
	 private Vector m_vecWorkerParams;


	 public WorkerDetailsPanel() {
	 	super();
	 }
	 
	 public WorkerDetailsPanel(Vector vecWorkerParams){
	 	m_vecWorkerParams = vecWorkerParams;
	 }
	 
	 public void setApplicationParms(Hashtable parmTable) {}
	 
	 public Hashtable getApplicationParms() {return null;}
	
	 	
	 public void setUserContext(UserContext uc) {
	   		userContext = uc;
	 }
	
	 public UserContext getUserContext() {
	   		 return userContext;
	 }
	 	
	 /**
	  * Needs init to have created wd_utm, since it disposes it without a null check and then
	  * clears it.
	  */
	 public synchronized void destroy() {
	 		userContext = null;
	 		wd_utm.dispose();
	 		wd_utm = null;
	 		System.gc();
	 }
	
	/**
	 *  This method is to set parent utm
	 * 
	 */
	public void setParentUTM(UserTaskManager utm){
		p_utm = utm;
	}

	/**
	 * setParentUTM must come first, because p_utm is read here when the manager is built. Only
	 * TaskManagerException is caught; runtime exceptions from the bean's load propagate out of
	 * init.
	 */
	public synchronized void init() {
		try {
			wdBean = new WorkerDetailsBean(m_vecWorkerParams);

			wd_utm = new UserTaskManager(auimlResource, auimlGroup,
					new DataBean[] { wdBean }, 
					null,
					p_utm);
			

			wdBean.load();
			wd_utm.invoke();
			
		} catch (TaskManagerException tme) {
			tme.printStackTrace();
		}
}
	
	/**
	 * Left empty; init registers this object with no task manager.
	 */
	public void actionPerformed(TaskActionEvent event) {
	 	
	}		
	 
	 /**
	 * This is the Main program to run worker details panel from command line.
	 */
	public static void main(String args[]) {
	    new WorkerDetailsPanel().init();
	}	 
}
