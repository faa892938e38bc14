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
 * Handles the panel for viewing bulk load log
 * 
 **/

public class BulkLoadLogPanel implements ApplicationAdapterPlus, TaskActionListener{

		private UserTaskManager logUtm;											//handles the panels and data beans
							
		private UserContext user = null;
	
			
		private Hashtable myHashtable;	
		
		/**
		 * Each log panel passes its own value to the bean; this one uses 8.
		 */
		private LogsHandlingBean logsBean = new LogsHandlingBean(8);
		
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
							
					// Shares the ErrorLog resource and pnlErrorLog panel with the other log
					// panels; the TITLE_BULKLOAD_LOG caption is the only difference.
					logUtm = new UserTaskManager("com.ibm.ldap.admin.logs.ErrorLog",
												 "pnlErrorLog",
												 new DataBean[]{logsBean},
												 null,
												 user);
					//Set caption messages
					logUtm.setCaptionText("pnlErrorLog",
										  messagesLoader.format("TITLE_BULKLOAD_LOG"));
															   									  
					//logsBean object is set with reqd parameters to handle messages
					logsBean.setTaskName((String)myHashtable.get("task-name"));
					// initBean below relies on the bean already having the task manager and user
					// context.
					logsBean.setUTM(logUtm);
					logsBean.setUserContext(user);
					//To listen to close action
					logUtm.addTaskActionListener(this);
												
					// If the bean cannot initialize, the task manager is disposed and the error
					// panel replaces this one.
					try{	
						//To initialize BulkLoadLogPanel parameters			
						logsBean.initBean();
					}catch(LogException e){
						logUtm.dispose();
						//Display Error Messages
						ErrorPanel.callErrorPanel(user);
						return;
					}
						
					
					// The bean listens only after a successful initBean.
					logUtm.addTaskActionListener(logsBean);
															
					logUtm.invoke();							
								
				}catch(TaskManagerException tme){
					// The exception is printed, the task manager disposed and the error panel shown.
					tme.printStackTrace();
					if(logUtm != null)
						logUtm.dispose();
					ErrorPanel.callErrorPanel(user);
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
			// Only btnClose ends the panel; other elements are left to the bean.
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
			// Precondition: init created logUtm. It is nulled afterwards, so only the first call
			// reaches dispose.
			if(logsBean != null)
				logsBean.destroyContext();
			user=null;
			logUtm.dispose();
			logUtm =null;
			System.gc();
			
		}
		
		
		
		
}
