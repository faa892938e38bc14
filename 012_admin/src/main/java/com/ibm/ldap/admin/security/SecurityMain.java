/*
 * Starts a security task panel and tears it down when the user finishes. Application parameters
 * supply the task name, then init builds a UserTaskManager over a single SecurityBean, hands the
 * bean the context and manager, loads and initializes it, and shows the panel. This object listens
 * for the manager's actions, and a complete or cancel action calls destroy, which releases the
 * bean context and the manager at most once.
 */
package com.ibm.ldap.admin.security;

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

public class SecurityMain implements ApplicationAdapterPlus, TaskActionListener {

    String auimlResource  = "com.ibm.ldap.admin.security.Security";

    protected UserContext userContext = null;

    private UserTaskManager security_utm;

    private Hashtable myHashtable = null;

    private SecurityBean secBean = new SecurityBean();

    /**
     * Set on the first destroy call and never reset, so later calls from actions or from init's
     * error path return at once.
     */
    private boolean boolDestroy = false;

    public SecurityMain() {

    }

    public void setUserContext(UserContext userContext) {
        this.userContext = userContext;
    }



    public com.ibm.aui.UserContext getUserContext() {
        return userContext;
    }

    /**
     * The bean's context is destroyed before the manager is disposed, and both only if init got
     * far enough to create the manager.
     */
    public synchronized void destroy() {

        if (boolDestroy) {
            return;
        }
        try {
            boolDestroy = true;

            // Teardown happens whenever the manager was created, whether or not it was invoked.
            if (security_utm != null) {
                // Call destroyContext from TaskBeans
                if (secBean != null) {
                    secBean.destroyContext();
                }
                userContext = null;
                security_utm.dispose();
                security_utm = null;

            }
            System.gc();
        } catch (Exception ex) {
            IDSTrace.logError(ex);
        }
    }

    /**
     * setApplicationParms must be called first: a null table makes the task-name lookup throw,
     * which is logged and followed by destroy.
     */
    public synchronized void init() {

        try {
            
            secBean.setTaskName((String) myHashtable.get("task-name"));

            // Create UserTaskManager for the Main aui file.

            security_utm = new UserTaskManager(auimlResource, "Main", new DataBean[] { secBean }, null,
                    userContext);
            security_utm.addTaskActionListener(this);
            security_utm.addCancelListener(this);
            security_utm.addCommitListener(this);

            secBean.setUC(userContext);
            secBean.setUTM(security_utm);
            secBean.load();
            try {
                secBean.initBean();
            } catch (ServerAdminException e) {
                security_utm.dispose();
                ErrorPanel.callErrorPanel(userContext);
                return;
            }
            // Only reached when initBean succeeded, since its failure path returns after showing
            // the error panel.
            security_utm.invoke();

        } catch (Exception ex) {
            IDSTrace.logError("Error in SecurityMain.init : " + ex);
            destroy();
        }

    }

    public void actionPerformed(TaskActionEvent event) {
        // compareTo equal to zero means an exact command match; commands other than COMPLETE and
        // CANCEL are ignored.
        if (event.getActionCommand().compareTo("COMPLETE") == 0) {
            destroy();
        } else if (event.getActionCommand().compareTo("CANCEL") == 0) {
            destroy();
        }
    }

    public void setApplicationParms(Hashtable ht) {
        myHashtable = ht;
        return;
    }

    public Hashtable getApplicationParms() {
            return myHashtable;        
    }
  
    public static void main(String[] args) {
        // The empty table gives a null task name, and no user context is set.
        SecurityMain x = new SecurityMain();
        x.setApplicationParms(new Hashtable());
        x.init();

    }
}
