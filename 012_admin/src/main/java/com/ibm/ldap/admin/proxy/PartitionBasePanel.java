/*
 * Builds and shows the AddParBase panel defined in the proxyserver AUIML resource, backed by a
 * PartitionBaseBean that the caller supplies. Callers set the parent task manager, the bean, the
 * user context and the parameters before calling init. init creates the task manager and registers
 * the bean as its action and commit listener. It then gives the bean the task manager, loads the
 * bean's data and only afterwards invokes the panel. actionPerformed tears the panel down on
 * CANCEL or COMPLETE.
 */
package com.ibm.ldap.admin.proxy;

import com.ibm.aui.UserContext;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;

/**
* LDAP Directory Management Tool Task: Partition Base panel
*/

public class PartitionBasePanel implements ApplicationAdapterPlus {
	private static final String	AUIML_FILE_NAME = "com.ibm.ldap.admin.proxy.proxyserver"; 
	private static final String AUIML_MAIN_PANEL = "AddParBase";

	private UserTaskManager m_utm = null;
	private UserTaskManager parentUtm = null;
	private Hashtable paramHashtable = null;
	private PartitionBaseBean pbBean;
        /**
         * Stored and returned through the accessors below; init does not read it.
         */
        private boolean editMode;
	

	public void setEditMode(boolean editMode){
		this.editMode = editMode;
	}

	public boolean isEditMode(){
		return editMode;
	}


	public  PartitionBasePanel()
	{

	}

	
	public void setParentUTM(UserTaskManager argUtm) {
		parentUtm = argUtm;
	}

        public UserTaskManager getParentUTM() {
		return parentUtm;
	}

	public void setPartitionBaseBean(PartitionBaseBean argbean) {
		pbBean = argbean;
	}

        private UtResourceLoader resLoader;


	
	/**
	 * The bean must be set before this call, because the task manager is built around it and it
	 * receives every listener registration.
	 */
	public synchronized void init() {
		try {
			m_utm = new UserTaskManager(AUIML_FILE_NAME, AUIML_MAIN_PANEL,
			new DataBean[] {pbBean}, null, parentUtm);
			
			// The bean, not this panel, receives the panel's task actions and the commit, so
			// button handling lives in PartitionBaseBean.
			m_utm.addTaskActionListener(pbBean);
			m_utm.addCommitListener(pbBean);

			pbBean.setUTM(m_utm);
			
			// If loading fails, the task manager is disposed and cleared, and invoke is skipped,
			// so no half-filled panel is shown.
			try {
				// load data from backend
				pbBean.load();
			}
			catch(Exception e) {
				IDSTrace.logError("Error occured:" + e.getMessage());
				m_utm.dispose();
				m_utm = null;
				return;
			}
			
			m_utm.invoke();
		}
		catch(TaskManagerException e) 
		{
			IDSTrace.logError("Error occured:" + e.getMessage());
		}
	}


	/**
	 * Called by task manager when user clicks on cancel or complete
	 * @param evt the task action event
	 */
	
	public void actionPerformed(TaskActionEvent evt) {

		String strEventName = evt.getActionCommand();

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
	 * Expects m_utm to still hold the task manager created by a successful init; the user context
	 * is dropped along with it.
	 */
	public synchronized void destroy() {
		        m_utm.dispose();
			m_utm = null;
			userCtx = null;
			System.gc();
	}

	private void setCaption() {

		
	}


	private UserContext        userCtx;
	
	
	/**
	 * Gets the user context
	 *
	 * @return The user context
	 */
	public UserContext getUserContext() {
		return userCtx;
	}
	
	/**
	 * Sets the user context
	 *
	 * @param argUserContext The user context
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


}
