/*
 * Opens the export task that offers one binary attribute value, chosen by row index, for download.
 * init creates and loads an ExportBean for that row and registers it in ExportBean's static
 * registry under its hash code. It hands the bean to the custom HTML element as its element
 * manager, gives it the context, task manager, binary values and status information, and invokes
 * the task. destroy removes the registry entry.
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
 * Function to invoke export to file.
 */
public class ExportFilePanel implements ApplicationAdapterPlus {
	private IDSStatusManager statman;
	private String strTaskName;
	private UserTaskManager m_userTaskManager;
	private UserTaskManager parentUTM;
	private UserContext user = null;
	private Hashtable myHashtable;
	protected Vector vecBinaryValues = null;
	protected int indexOfRow;
	/**
	 * Assigned by init; destroy reads its hash code, so destroy must follow init.
	 */
	protected ExportBean dataBean;
	
	private static final String MYAUIML = "com.ibm.ldap.admin.dit.export";
	private static final String MYDATAGROUP = "Panel1";
	private static final String TAG = "CUSTOMHTML";
public ExportFilePanel(int i) {
	super();
	
	indexOfRow=i;
	}
public void setUserContext(UserContext u) {user=u;}
public UserContext getUserContext() {return user;}
public void setParentUTM(UserTaskManager utm){this.parentUTM=utm;}
public void setVecBinaryValues(Vector vecBinaryValues) {this.vecBinaryValues = vecBinaryValues;}	
public void setStatusInfo(IDSStatusManager statman, String strTaskName) {
	this.statman = statman;
	this.strTaskName = strTaskName;	
}
 
public synchronized void destroy() {
	ExportBean.removeBean(dataBean.hashCode());
	user=null;
	m_userTaskManager = null;
	System.gc();
	}
public synchronized void init(){
	dataBean = new ExportBean(indexOfRow);
	dataBean.load();
	// Registered before the try, so the bean stays in the registry even if building the task
	// fails, until destroy removes it.
	ExportBean.addBean(dataBean.hashCode(), dataBean);
	try{
		ExportBean ElementManager = dataBean;
		Properties customProperties= new Properties();
	 	// The key becomes "CUSTOMHTML.ELEMENTMANAGER", binding the custom HTML tag in the export
	 	// AUIML to this bean.
	 	customProperties.put(TAG + '.'  + "ELEMENTMANAGER", ElementManager);
     	   
		m_userTaskManager = new UserTaskManager (MYAUIML, customProperties, MYDATAGROUP, new DataBean [] {dataBean}, null, parentUTM );
		dataBean.setUC(user);
		dataBean.setUTM(m_userTaskManager);
		// Only the reference held by the panel is passed on, so setVecBinaryValues must be called
		// before init.
		dataBean.setVecBinaryValues(vecBinaryValues);
		dataBean.setStatusInfo(statman, strTaskName);
		m_userTaskManager.invoke();
	}
 	catch (TaskManagerException tme ) { 
 		IDSTrace.logError("Error in ExportFilePanel.init "+ tme );
 	}
	catch(Exception e) {
		IDSTrace.logError("Error in ExportFilePanel.init "+ e );
	}
	}
	

	   /**
     * @param 	HashTable, contains values meant for this application
     * @return 	nothing
     */
				 
	public void setApplicationParms(Hashtable ht) {
		
			myHashtable=ht;
	    
	}
	
	/**
     * @return 	Hashtable
     */
	 public java.util.Hashtable getApplicationParms() {
	        	
				return myHashtable;
	    
		}
}
