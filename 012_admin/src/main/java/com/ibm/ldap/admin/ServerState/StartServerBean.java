package com.ibm.ldap.admin.ServerState;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.exceptions.LdapConsoleException;
import com.ibm.ldap.utils.IDSFileLocator;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Locale;

import javax.naming.NamingException;
import javax.naming.ldap.LdapContext;

/**
 * Backs the start, stop and restart panel. The buttons send requests to the admin daemon, and a
 * background thread polls the daemon once a second to redraw the panel when the reported state
 * changes.
 */
public class StartServerBean implements DataBean, TaskActionListener, Runnable {
    
private String          m_sTransState;
private String          m_sCurrentState;
private boolean         m_bRestartConfigMode;
private boolean         m_bConfigMode;
private UserContext     user = null;
private UserTaskManager m_utm = null;
private String          taskName;
private IDSUserManagement   userMgmt;
private IDSServerInfo       serverInfo;
private IDSUser             idsUser;
private IDSStatusManager    statman;
private IDSLDAPConnect      AdminLdapCon;
private LdapContext         AdminCtx;
private IDSLDAPConnect      ldapCon;
private LdapContext         ctx;
private IDSFileLocator      fileLocator = null;
private Locale              locale;
private UtResourceLoader    resLoader;
int                         iCheckState;
int                         iCompletionCode;
/**
 * Holds START_CLICKED, STOP_CLICKED, RESTART_CLICKED or NOT_DEFINED. It picks the completion
 * message that setStarted() or setStopped() posts, and both reset it to NOT_DEFINED.
 */
int                         iAction;

static final int            START_CLICKED = 1;
static final int            STOP_CLICKED = 2;
static final int            RESTART_CLICKED = 4;
static final int            NOT_DEFINED = -1;

boolean                     bThreadStarted = false;
boolean                     bThreadEnd = false;
int                         tmpCount = 0;
private boolean             bFlag = true;
/**
 * Written by destroyContext() and read by the polling thread, so it is volatile; the loop ends
 * after its current sleep and poll.
 */
private volatile boolean    bStopThread = false;
/**
 * Last status code seen by the poll. setState() writes 1 for starting, 0 for started and 2 for
 * stopped, so the value can be compared with the code the poll returns.
 */
private volatile int        iInitialState;

void DebugPrint(String msg)
{
    IDSTrace.logError(msg);
}
/**
 * This method is used by the framework to determine what special
 * functions this class or panel supports.
 * In this case, there are no special capabilities.
 */
public Capabilities getCapabilities(){
    return null;
}
/**
 * This method returns the requested message using the local specific
 * for this Task.
 */
private String getTranslatedMessage(String key) {
    // Only usable after load() has created resLoader.
    return resLoader.format(key);
}

/**
 *  This method is used by the framework to tell the bean to validate
 *  what the user has typed into the panel is valid and allowed.
 */
public void verifyChanges()
        throws IllegalUserDataException {

}

/**
 *  This method tells the bean to save any data to back-end storage and
 *  apply any changes that were made.
 */
public void save() {

}
/**
 *  This method is uesd to get the user context in this class
 */
public UserContext  getUserContext(){

    return user;

}
/**
 *  This method is used to set the user context in this class
 */
public void setUserContext(UserContext p_UC){

    user = p_UC;

}
/**
 *  This method is uesd to get the user task manager for this panel
 */
public UserTaskManager  getUTM(){

    return m_utm;

}
/**
 *  This method is used to set the user task manager for this panel
 */
public void setUTM(UserTaskManager p_UTM){

    m_utm = p_UTM;

}
/**
 *  This method is used to get the name of the task for this panel
 */
public String  getTaskName(){
    return taskName;
}
/**
 *  This method is used to set the name of the task for this panel
 */
public void  setTaskName(String p_strTaskName){

    taskName = p_strTaskName;

}

/**
 * Polls the admin daemon once a second and refreshes the panel
 * whenever the reported server state changes.
 */
public void run()
{
    int                 iStdStateCount = 0;
    AdminResponse       ret = null;

    bThreadStarted = true;
    // Any exception in a poll is ignored and the poll is retried a second later. This includes
    // polls made before load() has assigned AdminCtx.
    do{
        try
        {
            Thread.sleep(1000);
            ret = (AdminResponse)AdminCtx.extendedOperation(new AdminRequest(3));
            if (ret != null)
            {
                if (ret.getRC() != iInitialState)
                {
                    // A change not requested through a button is treated as a start, so
                    // setStarted() posts the start message and setStopped() posts ready.
                    if (iAction == NOT_DEFINED)
                       iAction = START_CLICKED;
                    setState();
                }
                // This runs after setState(), so it replaces the value setState() just wrote with
                // the daemon's own code.
                iInitialState = ret.getRC();
            }
        }
        catch(Exception exp)
        {
        }
    }while (bStopThread == false);
}


void disableControls()
{
    m_utm.setEnabled("btn_StartServer", false);
    m_utm.setEnabled("btn_StopServer", false);
    m_utm.setEnabled("btn_RestartServer", false);
}

public void actionPerformed(TaskActionEvent event) {
    AdminResponse   ret;

    // Stores the panel elements before m_bConfigMode is read for start or restart.
    m_utm.storeAllElements();
    if (event.getElementName().compareTo("btn_StartServer") == 0)
    {
        try
        {
            ret = (AdminResponse)AdminCtx.extendedOperation(new AdminRequest(0, m_bConfigMode));
            // A nonzero code is turned into an exception so it takes the same error path as a
            // failed request.
            if (ret.getRC() != 0)
            {
                throw new Exception("RC = "+ret.getRC()+", "+ret.getStrResp());
            }else{
                iAction = START_CLICKED;
                // The value is always 0 here; the next poll that reads a different code triggers
                // setState().
                iInitialState = ret.getRC();

                statman.putProgress(taskName, getTranslatedMessage("REQUEST_START"));
                // The buttons stay disabled until setState() redraws the panel for the new state.
                disableControls();
            }
        }
        catch (Exception exp)
        {
                IDSTrace.logError("Error: Extended request to admin daemon failed. " + exp.getMessage());
                statman.putErrorCompletion(taskName,
                        getTranslatedMessage("ERROR_CONNECTION"));
        }
        return;
    }

    // Stop and restart follow the same pattern as start: a nonzero code goes to the error path,
    // and the buttons stay disabled until the poll sees a change.
    if (event.getElementName().compareTo("btn_StopServer") == 0)
    {
        try
        {
            ret = (AdminResponse)AdminCtx.extendedOperation(new AdminRequest(1));
            if (ret.getRC() != 0)
            {
                throw new Exception("RC = "+ret.getRC()+", "+ret.getStrResp());
            }
            else{
                iAction = STOP_CLICKED;
                iInitialState = ret.getRC();
                statman.putProgress(taskName, getTranslatedMessage("REQUEST_STOP"));
                disableControls();
            }
        }
        catch (Exception exp)
        {
                IDSTrace.logError("Error: Extended request to admin daemon failed. " + exp.getMessage());
                statman.putErrorCompletion(taskName,
                        getTranslatedMessage("ERROR_CONNECTION"));
        }
        return;
    }

    if (event.getElementName().compareTo("btn_RestartServer") == 0)
    {
        try
        {
            ret = (AdminResponse)AdminCtx.extendedOperation(new AdminRequest(2, m_bConfigMode));
            if (ret.getRC() != 0)
            {
                throw new Exception("RC = "+ret.getRC()+", "+ret.getStrResp());
            }else{
                iAction = RESTART_CLICKED;
                iInitialState = ret.getRC();
                statman.putProgress(taskName, getTranslatedMessage("REQUEST_RESTART"));
                disableControls();
            }
        }
        catch (Exception exp)
        {
            IDSTrace.logError("Error: Extended request to admin daemon failed. " + exp.getMessage());
            statman.putErrorCompletion(taskName,
                    getTranslatedMessage("ERROR_CONNECTION"));
        }
        return;
    }


}

/**
 *  This method is used to get the m_bRestartConfigMode property for this class
 */
public boolean isRestartConfigMode() {
    return m_bRestartConfigMode;
}
/**
 *  This method is used to set the m_bRestartConfigMode property for this class
 */
public void setRestartConfigMode(boolean val) throws IllegalUserDataException {
    m_bRestartConfigMode = val;
}
/**
 *  This method is used to get the m_bConfigMode property for this class
 */
public boolean isConfigMode() {
    return m_bConfigMode;
}
/**
 *  This method is used to set the m_bConfigMode property for this class
 */
public void setConfigMode(boolean val) throws IllegalUserDataException {
    m_bConfigMode = val;
}
/**
 *  This method is used to get the m_sCurrentState property for this class
 */
public String  getCurrentState(){
    return m_sCurrentState;
}
/**
 *  This method is used to set the m_sCurrentState property for this class
 */
public void  setCurrentState(String val) throws IllegalUserDataException {
    m_sCurrentState = val;
}
/**
 *  This method is used to get the m_sTransState property for this class
 */
public String  getTransState(){
    return m_sTransState;
}
/**
 *  This method is used to set the m_sTransState property for this class
 */
public void  setTransState(String val) throws IllegalUserDataException {
    m_sTransState = val;
}


void setStarted(boolean started)
{
    if(started)
    {
        // A true argument shows the safe-mode state and turns config mode on; false shows the
        // normal started state and turns it off.
        m_sCurrentState = getTranslatedMessage("STATE_STARTEDSAFEMODE");
        m_bConfigMode = true;
    }else{
        m_sCurrentState = getTranslatedMessage("STATE_STARTED");
        m_bConfigMode = false;
    }
    m_utm.setEnabled ("btn_StartServer", false);
    m_utm.setEnabled("btn_StopServer", true);
    m_utm.setEnabled("btn_RestartServer", true);
    // Only a pending start or restart posts a success message; otherwise no status is posted here.
    if (iAction == START_CLICKED)
    {
        statman.putSuccessCompletion(taskName,
            getTranslatedMessage("TASK_STATUS_START"));
    }
    else if (iAction == RESTART_CLICKED)
    {
        statman.putSuccessCompletion(taskName,
                getTranslatedMessage("TASK_STATUS_RESTART"));
    }
    iAction = NOT_DEFINED;
    m_utm.refreshAllElements();
}
void setStopped()
{

    m_sCurrentState = getTranslatedMessage("STATE_STOPPED");
    m_utm.setEnabled("btn_StartServer", true);
    m_utm.setEnabled("btn_StopServer", false);
    m_utm.setEnabled("btn_RestartServer", false);
    // Without a pending stop, the status goes back to ready instead of reporting success.
    if (iAction == STOP_CLICKED)
        statman.putSuccessCompletion(taskName,
                getTranslatedMessage("TASK_STATUS_STOP"));
    else
        statman.putReady(taskName, "");
    iAction = NOT_DEFINED;
    m_utm.refreshAllElements();
}
void setStarting()
{
    m_sCurrentState = getTranslatedMessage("STATE_STOPPED");
    m_utm.setEnabled("btn_StartServer", false);
    m_utm.setEnabled("btn_StopServer", false);
    m_utm.setEnabled("btn_RestartServer", false);
    statman.putProgress(taskName,
            getTranslatedMessage("TASK_STATUS_STARTING"));
    m_utm.refreshAllElements();
}
boolean isServerStarting()
{
    AdminResponse   ret = null;

    try
    {
        // This is the same status request the poll sends. Only a code of 1 counts as starting; a
        // null reply or any exception counts as not starting.
        ret = (AdminResponse)AdminCtx.extendedOperation(new AdminRequest(3));
        if (ret == null || ret.getRC() != 1)
            return false;
        else
            return true;
    }
    catch (Exception exp)
    {
        return false;
    }
}
void setState ()
{
    int  iState;

    try{
        ldapCon.close();
        // Values other than 0, 1 and 2 leave the panel and iInitialState unchanged, unless the
        // daemon reports starting.
        iState = ldapCon.getServerState();
        // The daemon's starting report takes precedence over the state read from ldapCon.
        if (isServerStarting())
        {
            setStarting();
            iInitialState = 1;
        }
        else if (iState == 2)
        {
            setStarted(false);
            iInitialState = 0;
        }
        else if (iState == 1)
        {
            setStarted(true);
            iInitialState = 0;
        }
        else if (iState == 0)
        {
            setStopped();
            iInitialState = 2;
        }
    }
    catch(LdapConsoleException ex)
    {
        DebugPrint("Error: Cannot connect to the LDAP Server" + ex);
    }
    catch(Exception exp)
    {
        DebugPrint("Error: Cannot connect to the LDAP Server");
    }

}
/**
 * Needs setUserContext(), setUTM() and setTaskName() first, because user, m_utm and taskName are
 * all used here.
 */
public void load() {
    m_sTransState = "";
    m_sCurrentState = "";
    m_bRestartConfigMode = false;
    m_bConfigMode = false;
    iAction = NOT_DEFINED;

    locale = user.getLocale();
    resLoader = new UtResourceLoader("com.ibm.ldap.admin.ServerState.StartServer", locale);
    userMgmt =  (IDSUserManagement)user.getUserObject();
    
    statman = (IDSStatusManager)(userMgmt.getObject("IDSStatusManager"));
    idsUser = (IDSUser)userMgmt.getObject("IDSUser");
    serverInfo = ((IDSServersInfo)userMgmt.getObject("IDSServersInfo")).getServer(idsUser.getServerName());
    ldapCon = new IDSLDAPConnect(idsUser, serverInfo);
    AdminLdapCon = new IDSLDAPConnect(idsUser, serverInfo, true);

    m_utm.setAttribute("MainPanel", 1000, "5");
    statman.putReady(taskName, "");

    // Draws the current state once, before the polling thread starts.
    setState();
    bFlag = false;

    // The thread starts before AdminCtx is assigned; its polls fail and are ignored until that
    // assignment completes.
    new Thread(this, "StartServerThread").start();

    try{
        AdminCtx = AdminLdapCon.getDirCtx();
    }
    catch (Exception exp)
    {
        // Without the admin context no request can be sent, so all three buttons are disabled.
        statman.putErrorCompletion(taskName, getTranslatedMessage("ERROR_CONNECTION"));
        m_utm.setEnabled("btn_StartServer", false);
        m_utm.setEnabled("btn_StopServer", false);
        m_utm.setEnabled("btn_RestartServer", false);
        m_utm.refreshAllElements();
        DebugPrint("Error: Cannot connect to the Admin daemon");
        return;
    }
}
/**
 * Stops the polling thread, resets the task status and closes the admin context and both
 * connections.
 */
public void destroyContext()
{
    try {
        bStopThread = true;
        statman.putReady(taskName, "");
        if (AdminCtx != null)
            AdminCtx.close();
        if (ldapCon != null)
            ldapCon.close();
        if (AdminLdapCon != null)
            AdminLdapCon.close();
    } catch (NamingException exp) {
        IDSTrace.logError("Error: cannot close the context");
    }
}

}
