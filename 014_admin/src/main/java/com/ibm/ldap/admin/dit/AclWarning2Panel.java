package com.ibm.ldap.admin.dit;

import com.ibm.aui.UserContext;
import com.ibm.ldap.debug.MessageLog;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

/**
    This is the main request for the AclWarning Panel
*/

public class AclWarning2Panel
	implements ApplicationAdapterPlus, TaskActionListener {

//gives the names of the Task
	UserTaskManager utm;
//AUI context
	UserContext uc;

	UserTaskManager modalUTM;
//Bean to link ACL GUI
	EditAclBean eAcl;

	Hashtable myHashtable;
	
	/**
	 * Ored into every level passed through DebugPrint, so each message from this class carries
	 * this bit as well as its level.
	 */
	static final int FileMask = 0x00000200; 

	public AclWarning2Panel(EditAclBean eAclTmp,
		UserTaskManager modalUTMTmp) {
		eAcl = eAclTmp;
		modalUTM = modalUTMTmp;
	}

	public void setUserContext(UserContext ucTmp) {
		uc = ucTmp;

	}

	public UserContext getUserContext() {
		return uc;
	}

	public void setApplicationParms(Hashtable hashtable) {
		myHashtable = hashtable;
	}

	public Hashtable getApplicationParms() {
		return myHashtable;
	}

	void DebugPrint(int level, String message)
	{
		MessageLog.DebugPrint(FileMask | level, message);
	}


	/**
	 * Needs init to have created utm first; utm is cleared here, so this runs once per init.
	 */
	public synchronized void destroy() {
		utm.dispose();
		utm = null;
		uc = null;
		System.gc();
	}

//init method

	public synchronized void init() {
		try {
			// modalUTM is given as the parent task, so this panel opens under the caller's task.
			utm =
				new UserTaskManager(
					"com.ibm.ldap.admin.dit.aclEntry",
					"Aclwarning2",
					null,
					null,
					modalUTM);
			utm.addTaskActionListener(this);
			utm.invoke();
		} catch (Exception e) {
			DebugPrint(1, e.toString());
			DebugPrint(1, "Error occured in AclWarning2Show");
		}

	}

	public void actionPerformed(TaskActionEvent tae) {
		DebugPrint(4, tae.getElementName());
		// Only btnInherit sets bInheritAcl on the shared bean. btnCancel closes the panel and
		// leaves the flag as it was. Other elements are ignored.
		if (tae.getElementName().compareTo("btnInherit") == 0) {
			eAcl.bInheritAcl = true;
			utm.dispose();
		}
		else if (tae.getElementName().compareTo("btnCancel") == 0) {
			utm.dispose();
		}
	}
}
