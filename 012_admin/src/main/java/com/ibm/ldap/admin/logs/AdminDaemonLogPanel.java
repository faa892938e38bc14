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
 * Handles the panel for viewing the administration daemon log
 *
 **/

public class AdminDaemonLogPanel implements ApplicationAdapterPlus, TaskActionListener{

		private UserTaskManager logUtm;							//handles the panels and data beans
							
		private UserContext user = null;
	
			
		private Hashtable myHashtable;	
		
		private LogsHandlingBean logsBean = new LogsHandlingBean(16);
		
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
				// maxTime is not read anywhere in init.
				int maxTime = 0;
				try{
					//load the messages from resource Bundle
					UtResourceLoader messagesLoader = new UtResourceLoader("com.ibm.ldap.admin.logs.ErrorLog", user.getLocale());
							
					// This panel reuses the shared ErrorLog resource and pnlErrorLog panel; only
					// the caption below differs from the other log panels.
					logUtm = new UserTaskManager("com.ibm.ldap.admin.logs.ErrorLog",
												 "pnlErrorLog",
												 new DataBean[]{logsBean},
												 null,
												 user);
					//Set caption messages
					logUtm.setCaptionText("pnlErrorLog",
										  messagesLoader.format("TITLE_ADMIN_DAEMON_LOG"));										   															   									  
					//logsBean object is set with reqd parameters to handle messages
					logsBean.setTaskName((String)myHashtable.get("task-name"));	
					// The task manager and user context must reach the bean before initBean runs.
					logsBean.setUTM(logUtm);
					logsBean.setUserContext(user);
					//To listen to close action
					logUtm.addTaskActionListener(this);
								
											
					// If initBean fails, the task manager is disposed, the error panel is shown
					// and the panel never opens.
					try{	
						//To initialize log panel parameters			
						logsBean.initBean();
					}catch(LogException e){
						logUtm.dispose();
						//Display Error Messages
						ErrorPanel.callErrorPanel(user);
						return;
					}
						
					
					// Added only after initBean succeeds, so the bean never sees events from a
					// failed start.
					logUtm.addTaskActionListener(logsBean);
															
					logUtm.invoke();							
								
				}catch(TaskManagerException tme){
					// The exception is printed, any created task manager is disposed, and the panel is left unshown.
					tme.printStackTrace();
					if(logUtm != null)
						logUtm.dispose();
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
			// Precondition: init created logUtm. logUtm is nulled below, so a second call cannot
			// reach dispose again.
			if(logsBean != null)
				logsBean.destroyContext();
			user=null;
			logUtm.dispose();
			logUtm =null;
			System.gc();
			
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
			// Only btnClose tears the panel down; other elements go to the bean.
			if((e.getElementName()).compareTo("btnClose")==0){
				destroy();
			}						
		}
		
		
}
