package com.ibm.ldap.admin.logs;

import com.ibm.aui.UserContext;
import com.ibm.ldap.exceptions.ErrorPanel;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;

/**
 * Handles the panel for viewing Audit log
 * 
 **/

public class AuditLogPanel implements ApplicationAdapterPlus, TaskActionListener{

		private UserTaskManager logUtm;
			
					
		private UserContext user = null;
	
			
		private Hashtable myHashtable;	
		
		/**
		 * Each log panel passes its own value to the bean; this one uses 4.
		 */
		private LogsHandlingBean logsBean = new LogsHandlingBean(4);
		
		public UserContext getUserContext(){
			return user;
		}
		
		public void setUserContext(UserContext user){
			this.user = user;
		}
		
		public void setApplicationParms(Hashtable myHashtable){
			this.myHashtable = myHashtable;
		}			
		
		public Hashtable getApplicationParms(){
			return myHashtable;
		}
		
		/**
		 * 
		 * Method name:init
		 *
		 * Purpose:It creates an instance of UserTaskManager , sets Beans and invokes the utm
		 * Input params:
		 * None
		 * Output:
		 * None 
		 *
		 */
		public synchronized void init(){
				int maxTime = 0;
				try{
					//load the messages from resource Bundle
					UtResourceLoader messagesLoader = new UtResourceLoader("com.ibm.ldap.admin.logs.ErrorLog", user.getLocale());
												
					// Same shared resource and panel as the other log panels; only the
					// TITLE_AUDIT_LOG caption differs.
					logUtm = new UserTaskManager("com.ibm.ldap.admin.logs.ErrorLog",
												 "pnlErrorLog",
												 new DataBean[]{logsBean},
												 null,
												 user);
					//Set caption messages
					logUtm.setCaptionText("pnlErrorLog",
										  messagesLoader.format("TITLE_AUDIT_LOG"));
																   									  
					//logsBean object is set with reqd parameters to handle messages
					logsBean.setTaskName((String)myHashtable.get("task-name"));	
					// The bean must hold the task manager and user context before initBean.
					logsBean.setUTM(logUtm);
					logsBean.setUserContext(user);
			
					//To listen to close action
					logUtm.addTaskActionListener(this);
								
											
					// A LogException disposes the task manager and shows the error panel instead
					// of this one.
					try{	
						//To initialize AuditLogPanel parameters			
						logsBean.initBean();
					}catch(LogException e){
						logUtm.dispose();
						//Display Error Messages
						ErrorPanel.callErrorPanel(user);
						return;
					}
						
					
					// Registered only after initBean succeeds, so a failed start leaves no bean
					// listener.
					logUtm.addTaskActionListener(logsBean);
															
					logUtm.invoke();							
								
				}catch(TaskManagerException tme){
					// The exception is printed and any built task manager disposed; init returns with nothing shown.
					tme.printStackTrace();
					if(logUtm != null)
						logUtm.dispose();
				}
					
			
		}
		
		/**
		 * 
		 * Method name:actionPerformed
		 *
		 * Purpose:Listen for close and destroy the context
		 * Input params:
		 * The event which generated to invoke this method
		 * Output:
		 * None 
		 *
		 */
		public void actionPerformed(TaskActionEvent e){
			// Only btnClose closes; other events are handled by the bean.
			if((e.getElementName()).compareTo("btnClose")==0){
				destroy();
			}						
		}
		
		/**
		 * 
		 * Method name:destroy
		 *
		 * Purpose:Destroys the context of the bean and disposes the task manager
		 * Input params:
		 * None
		 * Output:
		 * None 
		 *
		 */
		
		public synchronized void destroy(){
			// Precondition: logUtm was created by init; it is nulled below, so only the first call
			// can dispose it.
			if(logsBean != null)
				logsBean.destroyContext();
			user=null;
			logUtm.dispose();
			logUtm =null;
			System.gc();
			
		}
		
		
}
