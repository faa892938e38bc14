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
 * This panel is launched from task manager tree to show a
 * detailed description of Active connections on DS server.
 */
public class ServerConnectionMain 
implements ApplicationAdapterPlus, TaskActionListener {

    String auimlResource = "com.ibm.ldap.admin.CurrentState.ServerConnection";

    protected UserContext userContext = null;

    private UserTaskManager sc_utm;
    private Hashtable myHashtable = null;
    private ServerConnectionBean scBean = new ServerConnectionBean();
    private boolean boolDestroy;

    public ServerConnectionMain() {
        super();
    }

    public static void main(String[] args) {
        ServerConnectionMain scm = new ServerConnectionMain();
        scm.setApplicationParms(new Hashtable());
        scm.init();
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
            // The flag is set before any cleanup, so a second call returns at once even if the
            // first one threw partway through.
            if (boolDestroy) return;     //No need to destroy again...

            boolDestroy = true;
            // The bean context and task manager are released whenever the manager was created,
            // invoked or not.
            if (sc_utm != null) {
                if (scBean != null) scBean.destroyContext();
                if (userContext != null) userContext = null;
                sc_utm.dispose();
                sc_utm = null;
            }
            System.gc();
        } catch (Exception e) {
            IDSTrace.logError(e);
        }
    }

    public synchronized void init() {
        try {
            // setApplicationParms must be called before init; a null table throws here and is
            // handled by the outer catch.
            scBean.setTaskName((String)myHashtable.get("task-name"));
            sc_utm = new UserTaskManager(auimlResource, "Main", new DataBean[] {scBean},
                                         null, userContext);
            scBean.setUC(userContext);
            scBean.setUTM(sc_utm);

            sc_utm.addTaskActionListener(scBean);
            // Registering this class lets a COMPLETE action release the panel through destroy.
            sc_utm.addTaskActionListener(this);
            sc_utm.addCommitListener(this);

            scBean.load();
            try {
                scBean.initBean();
            } catch (ServerAdminException sae) {
                // The manager is disposed directly, not through destroy, so boolDestroy stays
                // false and invoke is never reached.
                sc_utm.dispose();
                ErrorPanel.callErrorPanel(userContext);
                return;
            }
            sc_utm.invoke();

        } catch (Exception e) {
            // Any other failure is logged and the partly built state is released through destroy.
            IDSTrace.logError("Error in ServerConnectionMain.init : " + e);
            destroy();
        }
    }

    /**
     * An action has occured that we might want to do something about...
     */
    public void actionPerformed(TaskActionEvent anEvent) {
        // When the task completes, release the panel's resources
        if (anEvent.getActionCommand().equalsIgnoreCase("COMPLETE")) destroy();
    }
}
