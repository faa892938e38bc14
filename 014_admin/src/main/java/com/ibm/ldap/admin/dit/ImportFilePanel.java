/*
 * Creates and loads an ImportBean and records it in ImportBean's static table under its hash code,
 * then builds a task manager for the import panel under the caller's task, with the bean as
 * element manager of its custom HTML element. setUserContext, setParentUTM, setVecBinaryValues and
 * setStatusInfo must be called before init, because init passes their values to the bean. destroy
 * takes the bean out of the table with the same key, so it needs init to have run.
 */
package com.ibm.ldap.admin.dit;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Function to invoke import from file: the panel whose ImportBean renders the upload frame of
 * the FileImport servlet; each file uploaded there is added to the binary values set here.
 */
public class ImportFilePanel implements ApplicationAdapterPlus {
	private IDSStatusManager statman;
	private String strTaskName;
	private UserTaskManager m_userTaskManager;
	private UserTaskManager parentUTM;
	private UserContext user = null;
	private Hashtable myHashtable;
	/**
	 * The vector the bean adds uploaded files to; it stays null unless setVecBinaryValues comes
	 * before init.
	 */
	protected Vector vecBinaryValues = null;
	protected ImportBean dataBean;

	private static final String MYAUIML = "com.ibm.ldap.admin.dit.import";
	private static final String MYDATAGROUP = "Panel1";
	private static final String TAG = "CUSTOMHTML";
public void setUserContext(UserContext u) {user=u;}
public UserContext getUserContext() {return user;}
public void setParentUTM(UserTaskManager utm){this.parentUTM=utm;}
public void setVecBinaryValues(Vector vecBinaryValues) {this.vecBinaryValues = vecBinaryValues;}
public void setStatusInfo(IDSStatusManager statman, String strTaskName) {
	this.statman = statman;
	this.strTaskName = strTaskName;
}

public synchronized void destroy() {
	// Same key as addBean in init; a null dataBean, when init never ran, throws here.
	ImportBean.removeBean(dataBean.hashCode());
	user=null;
	m_userTaskManager = null;
	}
public synchronized void init(){
	dataBean = new ImportBean();
	dataBean.load();
	// Recorded before the try, so the bean stays in the table even when building the task manager
	// fails, until destroy removes it.
	ImportBean.addBean(dataBean.hashCode(), dataBean);
	try{
		Properties customProperties= new Properties();
		// Builds the property name "CUSTOMHTML.ELEMENTMANAGER", which hands dataBean the rendering
		// of the CUSTOMHTML element.
		customProperties.put(TAG + '.'  + "ELEMENTMANAGER", dataBean);

		m_userTaskManager = new UserTaskManager (MYAUIML, customProperties, MYDATAGROUP, new DataBean [] {dataBean}, null, parentUTM );
		dataBean.setUC(user);
		dataBean.setUTM(m_userTaskManager);
		// The bean's setters run after the task manager exists, since setUTM needs it, and before
		// invoke shows the panel.
		dataBean.setVecBinaryValues(vecBinaryValues);
		dataBean.setStatusInfo(statman, strTaskName);
		m_userTaskManager.invoke();
	}
	catch (TaskManagerException tme ) {
		IDSTrace.logError("Error in ImportFilePanel.init "+ tme );
	}
	catch(Exception e) {
		IDSTrace.logError("Error in ImportFilePanel.init "+ e );
	}
	}

	public void setApplicationParms(Hashtable ht) {
			myHashtable=ht;
	}

	 public java.util.Hashtable getApplicationParms() {
				return myHashtable;
		}
}
