/*
 * Launches the proxy properties task: init creates a UserTaskManager for the ProxyProp panel with
 * a ProxyPropBean as its only data bean, gives that bean the task manager, user context and
 * application parameters, and then runs load and initBean before invoking the panel. The panel
 * handles cancel and commit, while the bean handles the panel's add and remove actions. Cancel,
 * completion, or a failure outside the load step leads to destroy, which closes the bean's
 * directory connection. setUserContext and setApplicationParms must be called before init, since
 * init passes their values on as they stand.
 */
package com.ibm.ldap.admin.proxy;

import com.ibm.aui.UserContext;
import com.ibm.ldap.exceptions.ErrorPanel;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

public class ProxyPropPanel implements ApplicationAdapterPlus, TaskActionListener
{
    /**
     * Resource name of the panel definition, and the panel to show from it.
     */
    private static final String AUIML_FILE_NAME = "com.ibm.ldap.admin.proxy.proxyserver";
    private static final String AUIML_MAIN_PANEL = "ProxyProp";

    private UserTaskManager     m_utm = null;
    private Hashtable           paramHashtable = null;
    private UserContext         userCtx = null;
    private ProxyPropBean       ppBean;
    /**
     * Set by the first destroy, so later calls do nothing.
     */
    private boolean             boolDestroy;

    public ProxyPropPanel()
       {
       boolDestroy = false;
       }

    /**
     * Implementation of the ApplicationAdapterPlus interface
    **/
    public synchronized void init()
       {
       try
           {
           ppBean = new ProxyPropBean();
           DataBean beans[] = {ppBean};
           m_utm = new UserTaskManager(AUIML_FILE_NAME, AUIML_MAIN_PANEL,
                                       beans, null, userCtx);

           // initBean reads all three of these values, so they are set before it runs.
           ppBean.setUTM(m_utm);
           ppBean.setUserCtx(userCtx);
           ppBean.setApplicationParam(paramHashtable);

           // Register listeners for the next 3 events
           m_utm.addCancelListener(this);
           m_utm.addCommitListener(this);
           // The bean receives the panel's task actions, such as AddSuffix and
           // ContextMenu2.Remove.
           m_utm.addTaskActionListener(ppBean);

           try
              {
              // load must come before initBean because it creates the bean's message loader and
              // its empty table. If either call fails, the task manager is disposed, the error
              // panel is shown, and the panel is never invoked.
              ppBean.load();
              ppBean.initBean();
              }
           catch (Exception e)
              {
              m_utm.dispose();
              ErrorPanel.callErrorPanel (userCtx);
              return;
              }

           // invoke it!
           m_utm.invoke();
           }
       catch(Exception e)
           {
           // A failure while building or invoking the task is logged and goes through the same
           // teardown as a cancel.
           IDSTrace.logError(e);
           destroy();
           }
       }

    /**
     * Implementation of the TaskActionListener interface
    **/
    public void actionPerformed(TaskActionEvent e)
       {
       String temp = e.getActionCommand();
       // Cancel and completion both end the task through destroy.
       if (temp.compareTo("CANCEL") == 0)
          {
          destroy();
          }
       else if (temp.compareTo("COMPLETE") == 0)
          {
          destroy();
          }
       }  //actionPerformed

    /**
     * Implementation of the ApplicationAdapterPlus interface
    **/
    public UserContext getUserContext()
       {
       return userCtx;
       }  //getUserContext

    /**
     * Implementation of the ApplicationAdapterPlus interface
    **/
    public void setUserContext(UserContext uc)
       {
       userCtx = uc;
       }  //setUserContext

    /**
     * Implementation of the ApplicationAdapterPlus interface
    **/
    public void setApplicationParms(Hashtable ht)
       {
       paramHashtable = ht;
       }  //setApplicationParms

    /**
     * Implementation of the ApplicationAdapterPlus interface
     **/
    public Hashtable getApplicationParms()
       {
       return paramHashtable;
       }  //getApplicationParms

    public synchronized void destroy()
       {
       // A repeat call returns at once, so the bean's connection is closed only on the first call.
       if (boolDestroy)
          return;
       try
           {
           boolDestroy = true; // guards against multiple calls to destroy
           if(ppBean != null)
               {
               ppBean.destroyContext();
               }
           System.gc();
           }
       catch (Exception e)
           {
           IDSTrace.logError(e);
           }
       }
}
