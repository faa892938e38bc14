package com.ibm.ldap.admin.replication.schedule;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

/**
 * Shows the dialog to add, edit or copy a daily schedule (DailyScheduleDetailsBean) over the
 * panel that opens it, and tells it afterwards whether the user cancelled.
 */
public class DailyScheduleDetailsPanel implements ApplicationAdapterPlus, TaskActionListener
{
	private UserTaskManager utm, parentutm;
	private UserContext uc;
	private IDSLDAPConnect ldapCon;
	private String dnSelected, schLocation, strOperation;
	private Hashtable myHashtable;
	private boolean bCancelClicked;

	/**
	 * For add: the location the schedule goes under.
	 */
	public DailyScheduleDetailsPanel(IDSLDAPConnect ldapCon, String schLocation)
	{
		this.ldapCon = ldapCon;
		this.schLocation = schLocation;
	}

	/**
	 * For edit and copy: dnSelected is the cn of the daily schedule.
	 */
	public DailyScheduleDetailsPanel(IDSLDAPConnect ldapCon, String dnSelected, String schLocation)
	{
		this.ldapCon = ldapCon;
		this.dnSelected = dnSelected;
		this.schLocation = schLocation;
	}

	public void setUserContext(UserContext uc){
		this.uc = uc;
	}

	public UserContext getUserContext(){
		return uc;
	}

	public void setParentUTM(UserTaskManager parentutm){
		this.parentutm = parentutm;
	}

	public void setApplicationParms(Hashtable myHashtable){
		this.myHashtable = myHashtable;
	}

	public Hashtable getApplicationParms(){
		return myHashtable;
	}

	public void setOperation(String operation){
		this.strOperation = operation;
	}

	/**
	 * True when the dialog was cancelled, or could not be shown.
	 */
	public boolean getCancelClicked(){
		return bCancelClicked;
	}

	public void destroy(){
		utm = null;
		uc = null;
	}

	public void init()
	{
		try{
			DailyScheduleDetailsBean bean;
			if(dnSelected == null)
				bean = new DailyScheduleDetailsBean(ldapCon, schLocation);
			else
				bean = new DailyScheduleDetailsBean(ldapCon, dnSelected, schLocation);
			bean.setUserContext(uc);
			utm = new UserTaskManager("com.ibm.ldap.admin.replication.schedule.schedules", "DailyScheduleDetails", new DataBean[]{bean}, null, parentutm);
			bean.setUserTaskManager(utm);
			bean.setOperation(strOperation);
			bean.setApplicationParms(myHashtable);
			utm.addTaskActionListener(bean);
			utm.addCancelListener(this);
			try{
				bean.initBean();
			}catch(ReplicationException re){
				// initBean has posted the error to the status manager
				bCancelClicked = true;
				return;
			}
			utm.invoke();
		}catch(Exception e){
			bCancelClicked = true;
			IDSTrace.logError(e);
		}
	}

	public void actionPerformed(TaskActionEvent e)
	{
		if(e.getActionCommand().equalsIgnoreCase("CANCEL"))
			bCancelClicked = true;
	}
}
