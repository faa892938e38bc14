package com.ibm.ldap.admin.replication.topology;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.ServerState.AdminRequest;
import com.ibm.ldap.admin.ServerState.AdminResponse;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.naming.NamingException;
import javax.naming.ldap.LdapContext;

/**
 * Admin Demon Bean lets you to start or restart the Admin 
 * Demon process of a selected server in a replication topology.
 * 
 */
public class AdminDemonBean implements DataBean, TaskActionListener {

	/**
	 * Used as the admin daemon port when no entry in the server list matches strConsumerName in
	 * initBean.
	 */
	private int     iAdminDemonPort = 3538;
	
	// User Context
	   private UserContext b_uc;    
	   
	   // Task Manager
	   private UserTaskManager b_utm;

	   private LdapContext AdminCtx;
       private IDSLDAPConnect ldapCon;
	   private IDSLDAPConnect AdminLdapCon;
       
	   // Locale variables
	   private Locale locale;
	   private UtResourceLoader resLoaderCommon;

       private IDSServersInfo servers = null;
	   private IDSStatusManager statman;
	   private IDSUserManagement userMgmt;
           
       //Hashtable of all Wizard Specific parameters
	   private Hashtable myHashtable;
       
       //The task name
       private String strTaskName;
       //The operation to be performed 
       private String strOperation;
       
       //The Admin DN of the consumer server
       private String strConsumerAdminDN;
       	
       private String strConsumerAdminPassword;
       
       //The consumer on whom the operation is to be done
       private String strConsumerName;
       
       //The success status of the operation to be performed
       private boolean bOpSuccessful = false;
       private boolean bCancelClicked = false;
	private int iInitialState;

       // Member variables
       private String m_slblMessage; 
       private String m_stxtConsumer; 
       private double m_dtxtPort; 
       
       /**
        * When true, the connection to the consumer's admin daemon is given the SSL environment
        * taken from the server list.
        */
       private boolean isSSLLogin = false;
        
	/** 
	 * Constructor
	 * 
	 * @param ldapCon	the ldap connection object
	 * @param strOperation	the operation to be performed
	 * @param isSSLLogin	a boolean value to indicate whether it is a SSL session
	 */	
	public AdminDemonBean(IDSLDAPConnect ldapCon, String strOperation, boolean isSSLLogin) {
		super(); 
		this.ldapCon = ldapCon; 
		this.strOperation = strOperation;
		this.isSSLLogin = isSSLLogin;
	}
	
	/** 
	 * Stores the UserContext.
	 * 
	 * @param uc	the UserContext
	 */	 
	public void setUserContext(UserContext uc) {
		b_uc = uc;
	}
	
	/**
	 * Gets the UserContext.
	 * 
	 * @return b_uc 	returns the UserContext
	 */
	public UserContext getUserContext() {
		return b_uc;
	}

	/**
	 * @param utm The UserTaskManager to set.
	 */
	public void setUserTaskManager(UserTaskManager utm) {
		b_utm = utm;
	}
	
	 /**
	 * @return Returns b_utm.
	 */
	public UserTaskManager getUserTaskManager() {
		return b_utm;
	}
		
	/** 
	 * Stores the Task-specific parameters.
	 * 
	 * @param h	Hashtable with task specific parameters
	 */
	public void setApplicationParms(Hashtable h) {
		myHashtable = h;
	}

	/** 
	 * Sets the admin credentials and the name of the consumer.
	 * 
	 * @param strConsumerAdminDN	the admin DN of the consumer
	 * @param strConsumerAdminPassword	the admin password of the consumer
	 * @param strConsumerName	the consumer name
	 */
    public void setServerInfo(String strConsumerAdminDN, String strConsumerAdminPassword, String strConsumerName) {
        this.strConsumerAdminDN = strConsumerAdminDN;
        this.strConsumerAdminPassword = strConsumerAdminPassword;
        this.strConsumerName = strConsumerName;
    }

	/** 
	 * Returns the operation status.
 	 * 
	 * @return bOpSuccessful 	whether the operation succeeded
	 */
    public boolean getOperationStatus() {
        return bOpSuccessful;
    }

	/** 
	 * Returns whether cancel button was clicked or not.
 	 * 
	 * @return bCancelClicked 	whether cancel button was clicked
	 */    
    public boolean getCancelClicked() {
        return bCancelClicked;
    }

// General bean get and set methods


	/**
	 * Sets the value of the attribute programmatically.
	 * 
	 * @param lblMessage_In
	 *            The st.label.message to set.
	 *  		
	 */
	public void setlblMessage(String lblMessage_In)
	throws IllegalUserDataException {
		m_slblMessage = lblMessage_In;
	}
	
	/**
	 * @return Returns the st.label.message.
	 */
	public String getlblMessage() {
		return m_slblMessage;
	}
	
	/**
	 * Sets the value of the attribute programmatically.
	 * 
	 * @param txtConsumer_In
	 *            The st.txt.Consumer to set.
	 *  		
	 */
	public void settxtConsumer(String txtConsumer_In)
	throws IllegalUserDataException {
		m_stxtConsumer = txtConsumer_In;
	}
	
	/**
	 * @return Returns the st.txt.Consumer.
	 */
	public String gettxtConsumer() {
		return m_stxtConsumer;
	}
	
	/**
	 * Sets the value of the attribute programmatically.
	 * 
	 * @param txtPort_In
	 *            The st.txt.Port to set.
	 *  		
	 */
	public void settxtPort(double txtPort_In)
	throws IllegalUserDataException {
		m_dtxtPort = txtPort_In;
	}
	
	/**
	 * @return Returns the st.txt.Port.
	 */
	public double gettxtPort() {
		return m_dtxtPort;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.ui.framework.DataBean#getCapabilities()
	 */
	public Capabilities getCapabilities() {
		return null;
	}
	
	/**
	 * The main method of the Admin Demon bean,
	 * in which the appropriate extended operation
	 * is performed on the consumer.
	 */
	public void verifyChanges() throws IllegalUserDataException {
		boolean bRequestPending = true;
        TaskMessage tmpTaskMsg = null;

		if (statman != null) {
			statman.putReady(strTaskName,"");
		}

		// The port comes from the form field, which initBean fills with the admin port found for
		// the consumer, so a value the user edits here is the one used. On a failed connection,
		// getAdminDemonContext has already reported the error to the status manager.
		if(!getAdminDemonContext(m_dtxtPort)){
			bOpSuccessful = false;
			return;
		}

		if (AdminCtx != null){			
			// start and restart send different request codes. A nonzero RC from either is thrown,
			// logged, and ends the operation as failed without polling.
			if (strOperation.equals("start")){
				try {
					AdminRequest adminReq = new AdminRequest(0, false);
					AdminResponse adminResp = (AdminResponse)AdminCtx.extendedOperation(adminReq);
					if(adminResp.getRC()!=0)
						throw new Exception("RC = " + adminResp.getRC() + ", " +adminResp.getStrResp());
					// Only reached when RC is 0, so polling always starts from state 0.
					iInitialState = adminResp.getRC();
				}
				catch (Exception e){
					IDSTrace.logError("Error: Extended request to admin daemon failed. " + e.getMessage());
					bOpSuccessful = false;
					return;
				}
			}
			else if (strOperation.equals("restart")){
				try {
					AdminRequest adminReq = new AdminRequest(2, false);
					AdminResponse adminResp = (AdminResponse) AdminCtx.extendedOperation(adminReq);
					if(adminResp.getRC()!=0)
						throw new Exception("RC = " + adminResp.getRC() + ", " + adminResp.getStrResp());
					iInitialState = adminResp.getRC();
				}
				catch (Exception e){
					IDSTrace.logError("Error: Extended request to admin daemon failed. " + e.getMessage());
					bOpSuccessful = false;
					return;
				}				
			}
			
			// Poll the daemon state until it reports 0
			while(bRequestPending){
				try {
					// Waits one second between status queries.
					Thread.sleep(1*1000);
				
					AdminRequest adminReq = new AdminRequest(3);
					AdminResponse adminResp = (AdminResponse)AdminCtx.extendedOperation(adminReq);
					if (adminResp != null){
						// The state is unchanged, so keep waiting.
						if(adminResp.getRC()== iInitialState && iInitialState != 0)
						{
						    continue;
						}
						else if(adminResp.getRC() == 1)
						{
							iInitialState = adminResp.getRC();
							continue;
						}
						else if (adminResp.getRC() == 0){
							if (strOperation.equals("start")){
							    tmpTaskMsg = 
                                    new TaskMessage(b_utm,
                                    resLoaderCommon.format("TASK_STATUS_START",
                                    new Object[] { m_stxtConsumer }), 2);
							}
							else if (strOperation.equals("restart")){
							    tmpTaskMsg = 
                                    new TaskMessage(b_utm,
                                    resLoaderCommon.format("TASK_STATUS_RESTART",
                                    new Object[] { m_stxtConsumer }), 2);
							}
							tmpTaskMsg.invoke();
							bOpSuccessful = true;
							bRequestPending = false;
							break;
						}
					}
					// Any other RC becomes the new state to compare against.
					iInitialState = adminResp.getRC();
				}
				catch (Exception e){
					bOpSuccessful = false;
					bRequestPending = false;
					break;
				}
			}
		}
	}

	public void save() {
	}

	public void load() {
	}

	/* (non-Javadoc)
	 * @see com.ibm.ui.framework.TaskActionListener#actionPerformed(com.ibm.ui.framework.TaskActionEvent)
	 */
	public void actionPerformed(TaskActionEvent event) {
		// This only sets the flags the caller reads through getCancelClicked; verifyChanges never
		// reads them.
		if (event.getActionCommand().equalsIgnoreCase("CANCEL")) {
			// User canceled, stop processing
			bOpSuccessful = false;
			bCancelClicked = true;
		}

	}
	
	/**
	 * Invokes the Admin Demon bean.
	 * 
	 * @exception ReplicationException
	 */
    public void initBean() throws ReplicationException {
        
        // Without a user context, no resources are loaded and the admin port is not looked up. The
        // later steps depend on both.
        if(b_uc == null) {
            IDSTrace.logError("AdminDemonBean : initBean() We got null user context");                
            return;
        }
	    locale = b_uc.getLocale();


        // Load properties files for text messages
        resLoaderCommon = new UtResourceLoader(
                "com.ibm.ldap.admin.replication.common.StatusMessage", locale);

         // setApplicationParms must have been called first, with a "task-name" entry.
         strTaskName = (String)myHashtable.get("task-name");
		 userMgmt = (IDSUserManagement) b_uc.getUserObject();

		 statman = (IDSStatusManager)userMgmt.getObject("IDSStatusManager");
         servers = (IDSServersInfo)userMgmt.getObject("IDSServersInfo");
         if (statman != null) {
            statman.putReady(strTaskName,"");
         }
         /*
		 * The admin demon port on the consumer is needed to 
		 * perform the various extended operations on it,
		 * thus the port number is got from the server info object. 
		 */
        Hashtable serverTable = servers.getServerList();
        // The match is an exact string compare on "host:port" built from the LDAP port, not the
        // admin port. A different host spelling or case finds nothing and leaves the default admin
        // port.
        Enumeration enumForServerList = serverTable.keys();
        while (enumForServerList.hasMoreElements()){
            String key = (String)enumForServerList.nextElement();
            IDSServerInfo serverInfo = (IDSServerInfo)serverTable.get(key);
            String hostname = serverInfo.getHostName();
            int port = serverInfo.getPort();
            String hostPort = hostname+":"+String.valueOf(port);
            if (hostPort.equals(strConsumerName)){
                iAdminDemonPort = serverInfo.getAdminPort();
                break;
            }
        }

        // The consumer is kept in its full "host:port" form for display and status messages.
        m_stxtConsumer = strConsumerName;
        m_dtxtPort = iAdminDemonPort;

		 if (strOperation.equals("start")){
		    m_slblMessage = resLoaderCommon.format("ADMIN_DEMON_START_MESSAGE");
		 }
		 else if (strOperation.equals("restart")){
		    m_slblMessage = resLoaderCommon.format("ADMIN_DEMON_RESTART_MESSAGE");
		 }
    }
              
  
    /**
     * Destroys the admin demon context
     */
	public void destroyContext(){
        try
		{
			// initBean must have run, because statman is used without a null check. The context is
			// closed before the connection it came from.
			statman.putReady(strTaskName,"");
			if (AdminCtx != null)
				AdminCtx.close();
			if (AdminLdapCon != null)
				AdminLdapCon.close();
		}
		catch (NamingException e)
		{
			IDSTrace.logError("Error: cannot close the context");
		}
	}

    //if we get the consumer name in hostname:portnumber format
    private String parseConsumerName(String strComplName){
    	// Keeps the text before the first colon, so "host1:389" becomes "host1". A name that is
    	// empty or only colons makes nextToken throw NoSuchElementException.
    	StringTokenizer st = new StringTokenizer(strComplName, ":");
		return st.nextToken();
    }

    /**
     * Gets the admin deamon context
     */
	private boolean getAdminDemonContext(double portNo){
        String url = "ldap://" + parseConsumerName(strConsumerName) + ":" + Integer.toString((int)portNo);
		AdminLdapCon = new IDSLDAPConnect(strConsumerAdminDN, strConsumerAdminPassword, url);
		if (isSSLLogin){
			AdminLdapCon.setSSLEnv(servers);
		}
        try
        {
	        AdminCtx = AdminLdapCon.getDirCtx();
	        return true;
        }
        catch (Exception e)
        {
            IDSTrace.logError("AdminDemonBean : Error connecting to consumer admin demon" + e.getMessage());
            // Uses statman and resLoaderCommon, so initBean must have set them before
            // verifyChanges runs.
            statman.putErrorCompletion(strTaskName,resLoaderCommon.format("ERROR_CONNECTION"));
    	    return false;
        }
    }
}
