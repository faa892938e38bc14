/*
 * Opens the master server credentials dialog as a child of parentutm. It wires a new
 * MasterServerBean to a task manager and shows the dialog only if the bean loads. setUserContext,
 * setParentUTM and setApplicationParms must come before init.
 */
package com.ibm.ldap.admin.replication.modify;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

/**
 * Shows the dialog of the master server credentials (the default supplier credentials) over the
 * modify replication panel.
 */
public class MasterServerPanel implements ApplicationAdapterPlus {

	private UserTaskManager utm, parentutm;
	private UserContext uc;
	private IDSLDAPConnect ldapCon;
	private Hashtable myHashtable;

	public MasterServerPanel(IDSLDAPConnect ldapCon) {
		this.ldapCon = ldapCon;
	}

	public void setUserContext(UserContext uc) {
		this.uc = uc;
	}

	public UserContext getUserContext() {
		return uc;
	}

	public void setParentUTM(UserTaskManager parentutm) {
		this.parentutm = parentutm;
	}

	public void setApplicationParms(Hashtable myHashtable) {
		this.myHashtable = myHashtable;
	}

	public Hashtable getApplicationParms() {
		return myHashtable;
	}

	public void destroy() {
		utm = null;
		uc = null;
	}

	public void init() {
		try{
			MasterServerBean myModel = new MasterServerBean(this.ldapCon);
			myModel.setUserContext(uc);
			utm = new UserTaskManager("com.ibm.ldap.admin.replication.modify.modifyreplication",
				"MasterServer", new DataBean[]{myModel}, null, parentutm);
			// initBean reads the task name from this hashtable, so it must be set before that
			// call.
			myModel.setApplicationParms(myHashtable);
			myModel.setUserTaskManager(utm);
			try{
				// When this fails the dialog is never invoked.
				myModel.initBean();
			} catch (ReplicationException re){
				// initBean has already posted the error to the status manager
				return;
			}
			utm.invoke();
		}catch(Exception e){
			// Other failures are printed and not rethrown, so the caller gets no sign of them.
			e.printStackTrace();
		}
	}
}
