package com.ibm.ldap.admin.dit;

import com.ibm.aui.UserContext;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

/**
    This is the main request for the AclWarning Panel
*/

public class AclWarningPanel 
		implements ApplicationAdapterPlus, TaskActionListener {
	
//gives the names of the Task
	UserTaskManager utm;
//AUI context
	UserContext uc;

	UserTaskManager modalUTM;
//Bean to link ACL GUI
	EditAclBean eAcl;

	Hashtable myHashtable;

	public AclWarningPanel(EditAclBean eAclTmp, UserTaskManager modalUTMTmp){
		eAcl = eAclTmp;
		modalUTM = modalUTMTmp;	
	}

	public void setUserContext(UserContext ucTmp) {
		uc=ucTmp;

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

	/**
	 * Needs init to have created utm first; utm is cleared here, so this runs once per init.
	 */
	public synchronized void destroy() {
		utm.dispose();
		utm=null;
		uc=null;
		System.gc();
	}

//init method

	public synchronized void init() {
		try {
			// Uses the same aclEntry file as AclWarning2Panel but the "Aclwarning" panel, with
			// modalUTM as parent.
			utm = new UserTaskManager("com.ibm.ldap.admin.dit.aclEntry", "Aclwarning", null, null, modalUTM);
			utm.addTaskActionListener(this);
			utm.invoke();
		} catch (Exception e) {
			IDSTrace.logError("Error in AclWarningPanel " + e);
		}

	}

	public void actionPerformed(TaskActionEvent tae) {
		// Inherit marks the shared EditAclBean before closing; Cancel only closes, so
		// bInheritAcl keeps its earlier value.
		if(tae.getElementName().compareTo("btnInherit") == 0) {
			eAcl.bInheritAcl = true;
			utm.dispose();
		}
		else if(tae.getElementName().compareTo("btnCancel") == 0) {
			utm.dispose();
		}
	}
}
