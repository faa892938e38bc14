package com.ibm.ldap.admin.CurrentState;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.Configuration.ServerAdminException;
import com.ibm.ldap.exceptions.ErrorPanel;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

/**
 * Application entry for the server status panel. Builds the task manager around ServerStatusBean,
 * and closes the bean's LDAP connection when the task reports COMPLETE.
 */
public class ServerStatusMain implements ApplicationAdapterPlus, TaskActionListener {
    //auiml resouce file name
    String auimlResource = "com.ibm.ldap.admin.CurrentState.ServerStatus";

    //this userContext
    protected UserContext userContext = null;

    //UserTaskManager
    private UserTaskManager ss_utm;

    //this is the parameter hashtable of the application
    private Hashtable myHashtable = null;

    //a reference to the ServerStatusBean
    private ServerStatusBean ssBean = new ServerStatusBean();

    public void setApplicationParms(Hashtable h) {
        myHashtable = h;
    }

    public Hashtable getApplicationParms() {
        return myHashtable;
    }

    public void setUserContext(UserContext uc) {
        userContext = uc;
    }

    public UserContext getUserContext() {
        return userContext;
    }

    public void destroy() {
        //close the connection held by the ServerStatusBean
        if (ssBean != null) {
            ssBean.destroyContext();
        }

        userContext = null;
        ss_utm = null;
    }

    public void init() {
        try {
            // The task name must be set before initBean, which posts status messages under it.
            // setApplicationParms must have been called first, or myHashtable is null.
            ssBean.setTaskName((String) myHashtable.get("task-name"));
            //instantiate a UserTaskManager
            ss_utm = new UserTaskManager(auimlResource, "ServerStatusPanel", new DataBean[] { ssBean }, null,
                    userContext);

            //add two action listeners and a commit listener
            ss_utm.addTaskActionListener(ssBean);
            // The bean handles Refresh. This listener handles COMPLETE so that the connection gets
            // closed.
            ss_utm.addTaskActionListener(this);
            ss_utm.addCommitListener(this);

            //set our userContext and managed task manager in the bean
            ssBean.setUC(userContext);
            // Both must be set before initBean, which reads the locale and user object from the
            // context and hides elements through the task manager.
            ssBean.setUTM(ss_utm);

            //load the ServerStatusBean
            ssBean.load();
            try {
                // If the connection fails, the task manager is disposed and the error panel is
                // shown instead of the status panel, so invoke is never reached.
                ssBean.initBean();
            } catch (ServerAdminException e) {
                ss_utm.dispose();
                ErrorPanel.callErrorPanel(userContext);
                return;
            }
            //invoke the user task manager
            ss_utm.invoke();
        } catch (TaskManagerException tme) {
            IDSTrace.logError("Error in ServerStatusMain.init : " + tme);
        }
    }

    public void actionPerformed(TaskActionEvent tae) {
        // Compared ignoring case. Closes the connection and clears the context and task manager
        // references.
        if (tae.getActionCommand().equalsIgnoreCase("COMPLETE")) {
            destroy();
        }
    }

    public static void main(String args[]) {
        ServerStatusMain ssMain = new ServerStatusMain();
        ssMain.setApplicationParms(new Hashtable());
        ssMain.init();
    }
}
