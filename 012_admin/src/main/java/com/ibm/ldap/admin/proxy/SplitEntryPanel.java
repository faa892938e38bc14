/*
 * Shows the "AddSplit" dialog from the proxyserver AUIML definition, with a SplitEntryBean as its
 * only data bean. The bean, parent task manager, user context and parameters must be set before
 * init. init gives the bean its task manager, context and parameters, listens for cancel and
 * commit, routes task actions to the bean, initializes the bean and shows the dialog. If the bean
 * fails to initialize, the dialog is disposed and never shown.
 */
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

public class SplitEntryPanel implements ApplicationAdapterPlus, TaskActionListener{

    private static final String AUIML_FILE_NAME = "com.ibm.ldap.admin.proxy.proxyserver";
    private static final String AUIML_MAIN_PANEL = "AddSplit";
    private UserTaskManager m_utm =  null;
    private UserTaskManager parentUTM = null;
    private Hashtable paramHashtable = null;
    private UserContext userCtx = null;

	private SplitEntryBean seBean;

    public SplitEntryPanel(){ // Constructor.

    }




    public synchronized void init(){ 
	    try{

			  m_utm = new UserTaskManager(AUIML_FILE_NAME, AUIML_MAIN_PANEL, new DataBean[]{seBean}, null, parentUTM);



			  seBean.setUTM(m_utm);

			  seBean.setUserCtx(userCtx);

		      seBean.setApplicationParam(paramHashtable);

			  
              m_utm.addCancelListener(this);
              m_utm.addCommitListener(this);
              m_utm.addTaskActionListener(seBean);
              
              // loading the data and initializing the bean.    
              
              try {
              	// load does nothing; initBean has already reported its own failure before
              	// rethrowing, so this only logs and disposes.
              	seBean.load();
              	seBean.initBean();
              	
              }
              catch(Exception e) {
              	IDSTrace.logError("Error occured:" + e.getMessage());
              	m_utm.dispose();
				return;
              }


		
	      m_utm.invoke(); 
    
	    }
	    
	    catch (TaskManagerException tme) {
		   IDSTrace.logError(tme);
	    }
    }


	public void actionPerformed (TaskActionEvent e){

	    String cmd = e.getActionCommand();
	    // Cancel and complete are handled the same way; this listener writes nothing itself, since
	    // the bean performs the directory update.
	    if (cmd.compareTo("CANCEL") == 0) {
			  destroy();
			  return;
		}

	    if (cmd.compareTo("COMPLETE") == 0) {
	          destroy();
			  return;
		}



  }// action performed ends



 public UserContext getUserContext(){
    return userCtx;
 }


 public void setUserContext(UserContext uc){
  	userCtx = uc;
 }


 public void setApplicationParms  (Hashtable params) {

        paramHashtable = params;

 }



 public Hashtable getApplicationParms(){

     return paramHashtable;
 }


 /**
  * Only requests garbage collection; it does not dispose the task manager.
  */
 public synchronized void destroy(){
    System.gc();

 }

	/**
	 * @param tm
	 */
	public void setParentUTM(UserTaskManager tm) {
		parentUTM = tm;
	}


	public void setSplitEntryBean(SplitEntryBean bean) {
		seBean = bean;
	}

}
