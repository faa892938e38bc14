package com.ibm.ldap.admin.logs;

import com.ibm.aui.UserContext;
import com.ibm.ldap.exceptions.ErrorPanel;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;

/**
 *  This shows the error log panel.
 *
 */
public class ViewLogPanel
    implements ApplicationAdapterPlus, TaskActionListener
{

    /**
     * My data bean<P>
     */
    private ViewLogBean logsBean;

    /**
     * My user task manager<P>
     */
    private UserTaskManager logUtm;

    /**
     * The current user context<P>
     */
    private UserContext user = null;

    /**
     * Some extra application parameters<P>
     */
    private Hashtable myHashtable;

    /**
     * Indicates that the cleanup has been done <P>
     */
    private boolean boolDestroy;

	/*
	* @return The current user context<P>
	*/
    public UserContext getUserContext() {
		return user;
    }

    /*   
	* @param user The current user context<P>
	*/
    public void setUserContext(UserContext user) {
		this.user = user;
    }

    /**
    * @param applicationparms parameter list for this application<P>
    */
    public void setApplicationParms(Hashtable applicationparms) {
		myHashtable = applicationparms;
    }

    /**
    * @return parameter list for this application<P>
    */
    public Hashtable getApplicationParms() {
		return myHashtable;
    }

    public ViewLogPanel() {
    		// File code 16 (0x0010) is the one viewLog uses for the admin daemon log, so that log
    		// is shown first.
    		logsBean = new ViewLogBean(16);
    }

	/** 
    * Method is called before the panel is shown.<P>
    * It loads the task manager.<P>
    */

    public synchronized void init() {

		try {
		    // Load localizable text from a resource file here.
	    	UtResourceLoader resLoader =
				new UtResourceLoader( "com.ibm.ldap.admin.logs.ErrorLog", user.getLocale());
	    
	    	// Create the task manager
	    	logUtm =
				new UserTaskManager( "com.ibm.ldap.admin.logs.ErrorLog", "ErrorLogPanel", new DataBean[] { logsBean }, null, user);
	    	logUtm.setCaptionText("ErrorLogPanel", resLoader.format( "TITLE_LOG" ));

			// The task name, task manager and user context must be set before initBean, which uses
			// them for status messages, element changes and the locale.
			logsBean.setTaskName((String)myHashtable.get("task-name"));
			logsBean.setUTM(logUtm);
		    logsBean.setUserContext(user);

		    // Use the bean as the action listener
		    logUtm.addTaskActionListener(logsBean);

		    // Use the panel as the cancel listener
		    logUtm.addCancelListener(this);
		    // If the bean cannot start, the task manager is disposed and an error panel shown in
		    // place of the log panel; invoke is never reached.
		    try{
		        logsBean.initBean();
		    }catch (Exception ex2){
		        ex2.printStackTrace();
		        logUtm.dispose();
		        ErrorPanel.callErrorPanel(user);
	    		return;
		    }
		    logUtm.invoke();
		} catch( Exception exception ) {
		    IDSTrace.logError(exception);
		    // Any other failure goes through destroy, which releases the task manager and the bean
		    // context once the task manager has been created.
		    this.destroy();
		}
    }

    /**
	* This method will be called when an element of the task manager
	* causes an action to be posted.<P>
	* We will check for User clicking the Close button.<P>
	* <I>taskactionevent is the event.</I><P>
	*/
    public void actionPerformed(TaskActionEvent taskactionevent) {
		String strAction = taskactionevent.getElementName();
		if( strAction.compareTo("Close") == 0 ) {
		    this.destroy();
		}
    }

    /**
    * Cancel requested<P>
    * This resets things.<P>
    */

    public synchronized void destroy()
    {
	// Cleanup runs once; the flag is set before the work, so a second call made while cleanup is
	// running returns at once.
	if(boolDestroy){
            return;
        }
	try {

	    boolDestroy = true;
	    // Connections and the task manager are released whenever the task manager was created.
	    if( logUtm != null ) {
			if(logsBean!=null){
				logsBean.destroyContext();
			}
			user = null;
			logUtm.dispose();
			logUtm = null;
	    }
	    System.gc();
	} catch( Exception exception ) {
	    IDSTrace.logError(exception);
	}
    }
}
