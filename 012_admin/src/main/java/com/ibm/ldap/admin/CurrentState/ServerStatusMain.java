package com.ibm.ldap.admin.CurrentState;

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

/**
 *
 * ServerStatus panel launched from task manager.
 */
public class ServerStatusMain
implements ApplicationAdapterPlus, TaskActionListener {
    String auimlResource = "com.ibm.ldap.admin.CurrentState.ServerStatus";

    protected UserContext userContext = null;

    private UserTaskManager ss_utm;
    private Hashtable myHashtable = null;
    private ServerStatusBean ssBean = new ServerStatusBean();
    private boolean boolDestroy;

    public ServerStatusMain() {
        super();
    }

    /**
     * setApplicationParms is used to set data used by the application.
     * @params Hashtable
     */
    public void setApplicationParms(Hashtable myHashtable) {
        this.myHashtable = myHashtable;
    }

    /**
     * getApplicationParms is used to return data used by the application.
     * @return Hashtable
     */
    public Hashtable getApplicationParms() {
        return myHashtable;
    }
    /**
     * setUserContext sets the current UserContext for the application.
     * @params UserContext
     */
    public void setUserContext(UserContext uc) {
        userContext = uc;
    }

    /**
     * getUserContext returns the current UserContext for the application.
     * @return UserContext
     */
    public UserContext getUserContext() {
        return userContext;
    }

    /**
     * Destroy UTM and UC
     */
    public synchronized void destroy() {
        try {
            // The flag is set before any cleanup, so repeated calls do nothing.
            if (boolDestroy) return;     //No need to destroy again...

            boolDestroy = true;
            // Cleanup needs a manager that was created, whether or not it was invoked.
            if (ss_utm != null) {
                if (ssBean != null) ssBean.destroyContext();
                if (userContext != null) userContext = null;
                ss_utm.dispose();
                ss_utm = null;
            }
            System.gc();
        } catch (Exception e) {
            IDSTrace.logError(e);
        }
    }

    /**
     * This is the Main program to run server status from command line.
     */
    public static void main(String args[]) {
        ServerStatusMain ssMain = new ServerStatusMain();
        ssMain.setApplicationParms(new Hashtable());
        ssMain.init();
    }

    public synchronized void init() {
        try {
            // setApplicationParms must be called before init; a null table throws and is caught
            // below.
            ssBean.setTaskName((String)myHashtable.get("task-name"));
            ss_utm = new UserTaskManager(auimlResource, "Main", new DataBean[] {ssBean},
                                         null, userContext);

            ss_utm.addTaskActionListener(ssBean);
            // This listener makes a COMPLETE action call destroy.
            ss_utm.addTaskActionListener(this);
            ss_utm.addCommitListener(this);

            ssBean.setUC(userContext);
            ssBean.setUTM(ss_utm);

            ssBean.load();
            try {
                ssBean.initBean();
            } catch (ServerAdminException sae) {
                // Disposed directly rather than through destroy, so boolDestroy stays false; the
                // error panel reuses the same user context.
                ss_utm.dispose();
                ErrorPanel.callErrorPanel(userContext);
                return;
            }
            ss_utm.invoke();

        } catch (Exception e) {
            IDSTrace.logError("Error in ServerStatusMain.init : " + e);
            destroy();
        }
    }

    public void actionPerformed(TaskActionEvent anEvent) {
        // The command is matched case-insensitively, and destroy ignores repeat calls.
        if (anEvent.getActionCommand().equalsIgnoreCase("COMPLETE")) destroy();
    }
}
