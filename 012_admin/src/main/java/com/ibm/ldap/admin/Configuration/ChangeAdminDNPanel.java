/*
 * Starts the change-admin-DN task. init builds a UserTaskManager over a ChangeAdminDNBean from the
 * form named by AUIML_FILE_NAME, and gives the bean the manager, the user context and the
 * parameters. It registers itself for task, commit and cancel events, then loads and initializes
 * the bean before showing the form. If bean initialization fails, the manager is disposed and the
 * error panel is shown instead. COMPLETE and CANCEL both end in destroy, which runs its cleanup at
 * most once.
 */
package com.ibm.ldap.admin.Configuration;

import com.ibm.aui.UserContext;
import com.ibm.ldap.exceptions.ErrorPanel;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

public class ChangeAdminDNPanel implements ApplicationAdapterPlus, TaskActionListener{

 protected	UserTaskManager	m_utm							=null;
 protected	Hashtable			myHashtable					=null;
 protected	UserContext			user							=null;

 protected	String				AUIML_FILE_NAME			="com.ibm.ldap.admin.Configuration.ChangeAdminDN";
 protected	String				AUIML_MAIN_PANEL			="Main";
 private		boolean				boolDestroy = false;

 private		ChangeAdminDNBean oBean = new ChangeAdminDNBean();


 /**
  * setUserContext and setApplicationParms must come first, because the bean reads the task name
  * from the parameter table and the locale from the user context.
  */
 public synchronized void init(){
  try{
			
	m_utm=new UserTaskManager(AUIML_FILE_NAME, AUIML_MAIN_PANEL, new DataBean[]{oBean}, null, user );

	oBean.setUTM(m_utm);
	oBean.setUC(user);
	oBean.setApplicationParms(myHashtable);
	m_utm.addTaskActionListener(this);
	m_utm.addCommitListener (this);
	m_utm.addCancelListener (this);
	try {
	oBean.load();
	oBean.initBean();
	} catch (ServerAdminException ex) {
		// The form is never invoked on this path; the manager is disposed and the shared error
		// panel takes its place.
		m_utm.dispose();
		ErrorPanel.callErrorPanel(user);
		return;
	}
	m_utm.invoke();
	  }
  catch(Exception e){
   IDSTrace.logError(e);
   // Any other failure during setup is logged and cleans up through destroy.
   this.destroy();
  }
 }
 public void actionPerformed(TaskActionEvent taskactionevent){
  // Both commands are matched exactly and case-sensitively, and both lead to the same cleanup.
  if ((taskactionevent.getActionCommand()).compareTo("COMPLETE")==0)
  {
   	this.destroy();
  } 
  else if ((taskactionevent.getActionCommand()).compareTo("CANCEL")==0){
   	
		this.destroy();
    
  }
 }
 public UserContext getUserContext(){
  return user;
 }
 public void setUserContext(UserContext uc){
  user=uc;
 }
 public Hashtable getApplicationParms(){
  return myHashtable;
 }
 public void setApplicationParms(Hashtable ht){
  myHashtable = ht;
 }
 public synchronized void destroy(){
  // The flag turns repeat calls, for example a cancel arriving after a complete, into no-ops.
  if(boolDestroy)
   return;

  try{
   boolDestroy=true;
   // Contexts are closed whenever the task manager was created, whether or not it was shown.
   if(m_utm!=null){
    if(oBean!=null)
     oBean.destroyContext();
    m_utm.dispose();
    m_utm=null;
    user=null;
   }
   System.gc();
  }
  catch(Exception e){
   IDSTrace.logError(e);
  }
 }
}
