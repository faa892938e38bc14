package com.ibm.ldap.admin.proxy;

import com.ibm.aui.UserContext;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

/**
* LDAP Directory Management Tool Task: Partition Base List panel
*   Do Cancel and Complete
*/
public class PartitionBaseListPanel implements ApplicationAdapterPlus,TaskActionListener {
	private static final String  AUIML_FILE_NAME = "com.ibm.ldap.admin.proxy.proxyserver";  
	private static final String  AUIML_MAIN_PANEL = "PartitionBaseList";
	private UserTaskManager m_utm = null;
	private UserTaskManager parentUTM = null;
	private Hashtable paramHashtable = null;
	private UserContext	userCtx = null;

	private PartitionBaseListBean pbListBean;


        /**
	 * Do initialization
         */
	public synchronized void init()
	{
		try {
                        System.out.println ("Coming here in init...."); 
			// pbListBean and parentUTM must be set before init. The bean is this task manager's
			// only data bean, and the parent UTM places the panel under the caller's window.
			m_utm = new UserTaskManager(AUIML_FILE_NAME, AUIML_MAIN_PANEL,
                        	        new DataBean[] {pbListBean}, null, parentUTM);
			// The bean gets the UTM, user context and parameters before load() and initBean() run
			// below.
			pbListBean.setUTM(m_utm);
			pbListBean.setUserCtx(userCtx);
			pbListBean.setApplicationParam(paramHashtable);
			
			m_utm.addCancelListener(this);
			m_utm.addCommitListener(this);

                        try {
			        pbListBean.load();
				pbListBean.initBean();
			}
			catch(Exception e) {
				IDSTrace.logError("Error occured:" + e.getMessage());
				m_utm.dispose();
				return;
			}
			m_utm.invoke();
		}
                catch (TaskManagerException e) {
			IDSTrace.logError(e);
		}
	}

	 /**
	 * Called by task manager when user clicks on cancel or complete
	 * @param evt the task action event
	 */
	
	public void actionPerformed(TaskActionEvent evt) {

		String strEventName = evt.getActionCommand();

		// Cancel and Complete both tear the panel down the same way.
		if (strEventName.compareTo("CANCEL") == 0) {
			destroy();
			return;
		}
		else if (strEventName.compareTo("COMPLETE") == 0) {
			destroy();
			return;
		}

	}
	/**
	 * Gets the user context
	 */
	public UserContext getUserContext() {
		return userCtx;
	}
	
	/**
	 * Sets the user context
	 */
	public void setUserContext(UserContext argUserContext) {
		userCtx = argUserContext;
	}
	
	/**
	* Sets the parms
	*/
	public void setApplicationParms(Hashtable parms) {
		paramHashtable = parms;
	}

	/**
	 * Gets the parms
	 */
	public Hashtable getApplicationParms() {
		return paramHashtable;
	}

	/**
	 * Call this at most once per init(), because m_utm is null afterwards.
	 */
	public synchronized void destroy() {
		        m_utm.dispose();
			m_utm = null;
			
			System.gc();		
	}
	
	
	/**
	 * Passes the parent UTM down to panel level
	 */
	public void setParentUTM(UserTaskManager argUtm) {
		parentUTM = argUtm;
	}

	public void setPartitionBaseListBean(PartitionBaseListBean argbean) {
		pbListBean = argbean;
	}

}
