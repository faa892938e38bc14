package com.ibm.ldap.admin.replication.schedule;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Shows the dialog to add, edit or copy a weekly schedule (WeeklyScheduleDetailsBean) over the
 * panel that opens it, and tells it afterwards whether the user cancelled.
 */
public class WeeklyScheduleDetailsPanel implements ApplicationAdapterPlus
{
	private UserTaskManager utm, parentutm;
	private UserContext uc;
	private IDSLDAPConnect ldapCon;
	private Vector dailyScheduleNames;
	private String dnSelected, schLocation, strOperation;
	private Hashtable myHashtable;
	private WeeklyScheduleDetailsBean bean;
	private boolean bCancelClicked;

	/**
	 * For add: the names of the daily schedules at the location.
	 */
	public WeeklyScheduleDetailsPanel(IDSLDAPConnect ldapCon, Vector dailyScheduleNames, String schLocation)
	{
		this.ldapCon = ldapCon;
		this.dailyScheduleNames = dailyScheduleNames;
		this.schLocation = schLocation;
	}

	/**
	 * For edit and copy: dnSelected is the cn of the weekly schedule.
	 */
	public WeeklyScheduleDetailsPanel(IDSLDAPConnect ldapCon, Vector dailyScheduleNames, String dnSelected, String schLocation)
	{
		this.ldapCon = ldapCon;
		this.dailyScheduleNames = dailyScheduleNames;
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
		return bCancelClicked || (bean != null && bean.getCancelClicked());
	}

	public void destroy(){
		utm = null;
		uc = null;
	}

	public void init()
	{
		try{
			if(dnSelected == null)
				bean = new WeeklyScheduleDetailsBean(ldapCon, dailyScheduleNames, schLocation);
			else
				bean = new WeeklyScheduleDetailsBean(ldapCon, dailyScheduleNames, dnSelected, schLocation);
			bean.setUserContext(uc);
			utm = new UserTaskManager("com.ibm.ldap.admin.replication.schedule.schedules", "WeeklyScheduleDetails", new DataBean[]{bean}, null, parentutm);
			bean.setUserTaskManager(utm);
			bean.setOperation(strOperation);
			bean.setApplicationParms(myHashtable);
			utm.addTaskActionListener(bean);
			utm.addCancelListener(bean);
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
}
