/*
 * Starts and ends a connection-properties admin task. init reads "task-name" from the application
 * parameters and builds a UserTaskManager on the "Main" panel with the bean as its data bean. It
 * then registers listeners, loads and initializes the bean, and shows the panel. A COMPLETE or
 * CANCEL action calls destroy, which runs once and releases the bean's context and the references.
 */
package com.ibm.ldap.admin.ConnectionProperties;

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

public class ManageConPropMain implements ApplicationAdapterPlus, TaskActionListener
{
	String auimlResource = "com.ibm.ldap.admin.ConnectionProperties.ManageConProp";

	protected UserContext userContext = null;
	private UserTaskManager conprop_utm;
	/**
	 * Must be set through setApplicationParms before init, which reads "task-name" from it; if it
	 * is null, init throws and falls through to destroy.
	 */
	private Hashtable myHashtable = null;
	private ManageConPropBean conpropBean = new ManageConPropBean();

	// Indicates if the destroy method has already been called
	private boolean boolDestroy = false;

	public ManageConPropMain()
	{
	}

	public void setUserContext(UserContext uc)
	{
		userContext = uc;
	}

	public UserContext getUserContext()
	{
		return userContext;
	}

	public synchronized void destroy()
	{
		// Later calls return at once, and synchronized makes concurrent COMPLETE and CANCEL events
		// tear down only once.
		if (boolDestroy)
		{
			return;
		}
		try 
		{
			boolDestroy = true;
			// Cleanup runs only if init got as far as building the task manager; otherwise only
			// the flag is set.
			if (conprop_utm != null)
			{
				if (conpropBean != null)
				{
					conpropBean.destroyContext();
				}
				userContext = null;
				conprop_utm = null;
			}
		}
		catch(Exception e) {
			IDSTrace.logError(e);
		}
	}

	public void init()
	{
		try
		{
			conpropBean.setTaskName( (String) myHashtable.get("task-name"));
			conprop_utm = new UserTaskManager(auimlResource, 
			                                  "Main", // Main Panel
			                                  new DataBean[] { conpropBean },
			                                  null,
			                                  userContext);
			conprop_utm.addTaskActionListener(conpropBean);
			conprop_utm.addTaskActionListener(this);
			conprop_utm.addCancelListener(this);
			conprop_utm.addCommitListener(this);
			conpropBean.setUC(userContext);
			conpropBean.setUTM(conprop_utm);
			conpropBean.load();
            try {
                conpropBean.initBean();	        
	        } catch (ServerAdminException ae) {
	            // On a ServerAdminException the panel is disposed before it is ever invoked and an
	            // error panel is shown; return skips invoke, and destroy is not called.
	            conprop_utm.dispose();
	            ErrorPanel.callErrorPanel(userContext);          
	            return;	        
	        }
	        conprop_utm.invoke();
		}
		catch (Exception ex) {
            IDSTrace.logError("Error in conpropmain.init : " + ex);
			destroy();
		}
	}

	public void actionPerformed(TaskActionEvent tae) {
		// compareTo returning 0 means an exact string match; any other command is ignored.
		if(tae.getActionCommand().compareTo("COMPLETE") == 0) {
			destroy();
		} else if(tae.getActionCommand().compareTo("CANCEL") == 0) {
			destroy();
		}
	}

	public void setApplicationParms(Hashtable h)
	{
		myHashtable = h;
	}
	public Hashtable getApplicationParms ()
	{
		return myHashtable;
	}

	public static void main(String[] args)
	{
		ManageConPropMain conpropMain = new ManageConPropMain();
		// The table is empty, so the bean receives a null task name.
		conpropMain.setApplicationParms(new Hashtable());
		conpropMain.init();
	}
}
