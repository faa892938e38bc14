/*
 * Opens a panel for changing log settings and ties its lifetime to one ModifyLogSettingBean. The
 * caller must call setUserContext and setApplicationParms before init, because init reads both.
 * Init builds a UserTaskManager around the bean, wires listeners, loads and initializes the bean,
 * then shows the panel. Complete or Cancel leads to destroy, which frees the bean context once.
 */
package com.ibm.ldap.admin.logs;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.Configuration.ServerAdminException;
import com.ibm.ldap.exceptions.ErrorPanel;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

public class ModifyLogSettingMain implements ApplicationAdapterPlus, TaskActionListener {
	/* AuiMl Resource file */
	String auimlResource = "com.ibm.ldap.admin.logs.ModifyLogSettings";
	protected UserContext		userContext = null;

	private UserTaskManager logSetting_utm;
	/**
	 * Must be set before init; if it is null, the lookup in init throws and the catch block calls
	 * destroy.
	 */
	private Hashtable myHashtable = null;
	private ModifyLogSettingBean	modifyLogSettingBean = new ModifyLogSettingBean();
	
	/**
	 * Once true, later destroy calls return at once, so the bean context is destroyed at most
	 * once.
	 */
	private boolean boolDestroy;
	
	public void setUserContext(UserContext uc){
		this.userContext = uc;
	}
	
	public UserContext getUserContext(){
		return userContext;
	}

	/**
	 * Runs at most once. The flag is set before any cleanup, so a second call returns at once. The
	 * bean context and references are released whenever the task manager was created.
	 */
	public synchronized void destroy() {
		if( boolDestroy )
			return;
		try {
			boolDestroy = true;
			if (logSetting_utm!=null){
				if (modifyLogSettingBean != null){
					modifyLogSettingBean.destroyContext();
				}
				userContext = null;
				logSetting_utm = null;
			}
		}
		catch(Exception e) {
			IDSTrace.logError(e);
		}
	}

	/** 
	 * This method is required by ApplicationAdapterPlus
	 */
	public void init(){

		try {
			// A missing "task-name" key passes null as the task name.
			modifyLogSettingBean.setTaskName((String)myHashtable.get("task-name"));
			logSetting_utm = new UserTaskManager(auimlResource,"Main",new DataBean[]{modifyLogSettingBean},null,userContext);
			// The bean hears task actions itself, while this object also hears commit and cancel
			// so that actionPerformed can run destroy.
			logSetting_utm.addTaskActionListener(modifyLogSettingBean);
			logSetting_utm.addTaskActionListener(this);
			logSetting_utm.addCancelListener(this);
			logSetting_utm.addCommitListener(this);
			modifyLogSettingBean.setUC(userContext);
			modifyLogSettingBean.setUTM(logSetting_utm);			
			modifyLogSettingBean.load();
			try {
				modifyLogSettingBean.initBean();
			} catch (ServerAdminException e) {
				// If the bean fails to initialize, the manager is disposed and an error panel is
				// shown; the return means invoke is never reached.
				logSetting_utm.dispose();
                ErrorPanel.callErrorPanel(userContext);
                return;
			} catch (LogException e) {
				logSetting_utm.dispose();
				ErrorPanel.callErrorPanel(userContext);
				return;
			}

			logSetting_utm.invoke();
		}catch (Exception e){
			IDSTrace.logError("Error in ModifyLogSettingBean.init : " + e);
			// If the manager was never created, destroy only sets the flag.
			destroy();
		}
    }

	/*this method to handle the Complete and Cancel button*/
	public void actionPerformed(TaskActionEvent tae){
		// The command must match exactly; any other command leaves the task running.
		if(tae.getActionCommand().compareTo("COMPLETE")==0){
			destroy();

		}else if(tae.getActionCommand().compareTo("CANCEL")==0){
			destroy();

		}
	}

	public void setApplicationParms(Hashtable arg_parms) {
		myHashtable = arg_parms;
	}

	public Hashtable getApplicationParms() {
		return myHashtable;
	}
	
	/** 
	 * Main method is used for stand alone testing. 
	 */
	 public static void main(String[] args)
			{
		ModifyLogSettingMain modLogSet = new ModifyLogSettingMain();
		// An empty table makes the task name null.
		modLogSet.setApplicationParms(new Hashtable());
		modLogSet.init();
	}

}
