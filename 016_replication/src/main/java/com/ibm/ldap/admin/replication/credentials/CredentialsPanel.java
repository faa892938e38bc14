/*
 * Opens the replication credentials management panel and ties it to a CredentialsBean that holds
 * its data. The host supplies the parameter table and user context first, because init passes both
 * to the bean. init builds a UserTaskManager around the bean, registers the bean and this panel as
 * listeners, and has the bean load its data before the panel is shown. If that load fails with
 * ReplicationException, the manager is disposed and an error panel is shown. A "COMPLETE" action,
 * or a failure during init, ends in destroy, which acts only once.
 */
package com.ibm.ldap.admin.replication.credentials;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

/**
 * Class to launch the IDS manage Replication Credentials  panel.
 */
public class CredentialsPanel implements ApplicationAdapterPlus, TaskActionListener
    {
    private UserTaskManager utm;
    private UserContext uc;
    private Hashtable myHashtable;
    private com.ibm.ldap.admin.replication.credentials.CredentialsBean objCredentialsBean;
    /**
     * Set by the first destroy call so that later calls return at once.
     */
    private boolean boolDestroy;

    public void setApplicationParms(Hashtable parm) {
        myHashtable = parm;
        }

    public Hashtable getApplicationParms() {
        return myHashtable;
        }
    
    public void setUserContext(UserContext userContext) {
        uc = userContext;
        }

    public UserContext getUserContext() {
        return uc;
        }

    /**
     * Synchronized with the flag check so concurrent calls clean up only once; the bean context is
     * destroyed and the references cleared only when the manager was actually invoked.
     */
    public synchronized void destroy() {
        if (boolDestroy)
            return;
        try {
            boolDestroy = true;
            if (utm != null) {
                if (utm.isInvoked()) {
                    if (objCredentialsBean != null) {
                        objCredentialsBean.destroyContext();                        
                        }      
                    utm = null;
                    uc = null;
                    }
                }
            }
        catch (Exception e) {
            IDSTrace.logError(e);
            }
        }

    /**
     * The bean must get the user context, task manager and parameter table before initBean, which
     * reads them.
     */
    public void init() {
        try {
            // create a bean to hold data
            objCredentialsBean = new com.ibm.ldap.admin.replication.credentials.CredentialsBean();

            // set user context for bean.
            objCredentialsBean.setUserContext(uc);

            // create UserTaskManager 
            utm = new UserTaskManager(
                "com.ibm.ldap.admin.replication.credentials.credentials",
                "ManageCredentialsMain",
                new com.ibm.ui.framework.DataBean[] { objCredentialsBean },
                null,
                uc);
                 
            // set utm  for bean.
            objCredentialsBean.setUserTaskManager(utm);
            
            //pass hashtable
            objCredentialsBean.setApplicationParms(myHashtable);

            // add listeners
            utm.addTaskActionListener(objCredentialsBean);
            utm.addCommitListener(objCredentialsBean);
            utm.addCommitListener(this);
            
            // This runs before invoke, so a bean that cannot load its data never shows the panel.
            try {
            	objCredentialsBean.initBean();
            }
            catch(ReplicationException re) {
                utm.dispose();
                com.ibm.ldap.exceptions.ErrorPanel.callErrorPanel(uc);
                return;
            }
            // invoke the panel
            utm.invoke();
            }
        catch (Exception e) {
            IDSTrace.logError(e);
            destroy();
            }
        } // init

    /**
     * The action name is compared case-insensitively, so "complete" also triggers destroy.
     */
    public void actionPerformed(TaskActionEvent deadevent) {
        if (deadevent.getActionCommand().equalsIgnoreCase("COMPLETE")) {
            destroy();
        }
    }

    }
