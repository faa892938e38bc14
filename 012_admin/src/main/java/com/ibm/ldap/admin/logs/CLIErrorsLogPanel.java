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
 * Handles the panel for viewing db2 messages
 *
 **/

public class CLIErrorsLogPanel implements ApplicationAdapterPlus, TaskActionListener{

		private UserTaskManager logUtm;			//handles the panels and data beans
							
		private UserContext user = null;
	
			
		private Hashtable myHashtable;
		
								
		/**
		 * Each log panel passes its own value to the bean; this one uses 2.
		 */
		private LogsHandlingBean logsBean = new LogsHandlingBean(2);
		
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
		public void init(){
				// Unlike the other log panels, this init is not synchronized. maxTime is never
				// read.
				int maxTime = 0;
				try{
					//load the messages from resource Bundle
					UtResourceLoader messagesLoader = new UtResourceLoader("com.ibm.ldap.admin.logs.ErrorLog", user.getLocale());
												
					// Uses the shared ErrorLog resource and pnlErrorLog panel; the TITLE_DB2_LOG
					// caption sets it apart.
					logUtm = new UserTaskManager("com.ibm.ldap.admin.logs.ErrorLog",
												 "pnlErrorLog",
												 new DataBean[]{logsBean},
												 null,
												 user);
					//Set caption messages
					logUtm.setCaptionText("pnlErrorLog",
										  messagesLoader.format("TITLE_DB2_LOG"));
																	   									  
					//logsBean object is set with reqd parameters to handle messages
					logsBean.setTaskName((String)myHashtable.get("task-name"));
					// These must be set before initBean, which runs below.
					logsBean.setUTM(logUtm);
					logsBean.setUserContext(user);
					//To listen to close action
					logUtm.addTaskActionListener(this);
												
					// On LogException the task manager is disposed and the error panel is shown
					// instead.
					try{	
						//To initialize db2panel parameters			
						logsBean.initBean();
					}catch(LogException e){
						logUtm.dispose();
						//Display Error Messages
						ErrorPanel.callErrorPanel(user);
						return;
					}
					
					
					
						
					
					// The bean is added as a listener only once initBean has succeeded.
					logUtm.addTaskActionListener(logsBean);
															
					logUtm.invoke();							
								
				}catch(TaskManagerException tme){
					tme.printStackTrace();
					if(logUtm != null)
						logUtm.dispose();
					//Display Error Messages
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
			if((e.getElementName()).compareTo("btnClose")==0){
				destroy();
			}						
		}
		
		/**
		 * Precondition: logUtm exists; it is nulled here, so only the first call can dispose it.
		 */
		public synchronized void destroy(){
			if(logsBean != null)
				logsBean.destroyContext();
			user=null;
			logUtm.dispose();
			logUtm =null;
			System.gc();
			
		}
		
		

		
		
}
