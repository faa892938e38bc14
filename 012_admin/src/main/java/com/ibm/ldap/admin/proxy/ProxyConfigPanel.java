/*
 * Launches the proxy configuration task: init builds a UserTaskManager for the ConfigProxy panel
 * with a ProxyConfigBean as its only data bean, hands that bean the task manager, user context and
 * application parameters, and loads it before showing the panel. The panel itself listens for
 * cancel and commit, while the bean receives the panel's other task actions. Cancel, completion,
 * or a failure outside the load step leads to destroy, which closes the bean's context.
 * setUserContext and setApplicationParms must be called before init, since init passes their
 * values on as they stand.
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

/**
 * This class provides functionality for configuring a proxy server
**/
public class ProxyConfigPanel implements ApplicationAdapterPlus, TaskActionListener
{
    /**
     * Resource name of the panel definition, and the panel to show from it.
     */
    private static final String AUIML_FILE_NAME = "com.ibm.ldap.admin.proxy.proxyserver";
    private static final String AUIML_MAIN_PANEL = "ConfigProxy";

    private UserTaskManager     m_utm           = null;
    private Hashtable           paramHashtable  = null;
    private UserContext         userCtx         = null;
    private ProxyConfigBean     pcBean;
    /**
     * Set by the first destroy, so later calls do nothing.
     */
    private boolean             boolDestroy     = false;

    public ProxyConfigPanel()
       {
       } //default constructor

    /**
     * Implementation of the ApplicationAdapterPlus interface
    **/
    public synchronized void init()
       {
       try
           {
           pcBean = new ProxyConfigBean();
           DataBean beans[] = {pcBean};
           m_utm = new UserTaskManager(AUIML_FILE_NAME, AUIML_MAIN_PANEL, beans, null, userCtx);

           // The bean gets these values before load and initBean run, so both calls see them
           // already in place.
           pcBean.setUTM(m_utm);
           pcBean.setUserCtx(userCtx);
           pcBean.setApplicationParam(paramHashtable);

           // Cancel and commit events come to this panel, and every other task action goes to the
           // bean.
           m_utm.addCancelListener(this);
           m_utm.addCommitListener(this);
           m_utm.addTaskActionListener(pcBean);

           // If load or initBean fails, the error is logged, the bean's context is closed, the
           // task manager is disposed and the error panel is shown, and the panel is never
           // invoked.
           try
              {
              pcBean.load();
              pcBean.initBean();
              }
           catch(Exception e)
              {
              IDSTrace.logError (e);
              pcBean.destroyContext();
              m_utm.dispose();
              ErrorPanel.callErrorPanel(userCtx);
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
       }  //init

    /**
     * Implementation of the TaskActionListener interface
    **/
    public void actionPerformed(TaskActionEvent e)
       {
       String temp = e.getActionCommand();
       // Cancel and completion both end the task in the same way.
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
       // A repeat call returns at once, even when cancel, commit and a failure all reach here.
       if (boolDestroy)
          return;
       try
           {
           boolDestroy = true; // guards against multiple calls to destroy
           if(pcBean != null)
               {
               pcBean.destroyContext();
               }
           System.gc();
           }
       catch (Exception e)
           {
           IDSTrace.logError(e);
           }
       }  //destroy
}
