package com.ibm.ldap.admin.replication.topology;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.replication.common.ReplicationAction;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;
import java.util.Locale;

import javax.naming.directory.DirContext;

/**
 * Connect replica Bean provides users with an ability to specify different port numbers 
 * for the Replica link/s. Obtains user input for host name, port number and use of SSL.
 * 
 */
public class ConnectReplicaBean implements DataBean {

	
	// User Context
	private UserContext b_uc;    
   
	// Task Manager
	private UserTaskManager b_utm;
	   
	private DirContext dirctx;
	private IDSLDAPConnect ldapCon;
	private ReplicationAction repAction;

	// Locale variables
	private Locale locale;
	private UtResourceLoader resLoaderCommon;
	   
	private IDSStatusManager statman;
	private IDSUserManagement userMgmt;
	       
	// Used to get Server Info object to get servers hashtable etc
	private IDSServerInfo serverInfo;
	private IDSUser idsUser;
           
	//Hashtable of wizard Specific parameters and the task name
	private Hashtable myHashtable;
	private String strTaskName;
	private String strSupplier;

	private boolean bOKClicked = false;
    /**
     * Stays empty until verifyChanges builds the URL.
     */
    private String ldapURL = "";

	// Member variables
	private String m_stxtHostName; 
	private double m_dtxtPort; 
	private boolean m_bchkSSL;
        
	public ConnectReplicaBean(IDSLDAPConnect ldapCon, String strSupplier) {
		super(); 
		this.ldapCon = ldapCon;
		this.strSupplier = strSupplier;
	}
	
	/** 
	 * Sets the task specific parameters and the task name
	 * 
	 * @param h	Task specific parameters and the task name
	 */
	public void setApplicationParms(Hashtable h) {
		myHashtable = h;
	}

	/** 
	 * Sets the UserContext
	 * 
	 * @param uc	the UserContext
	 */
	public void setUserContext(UserContext uc) {
		b_uc = uc;
	}
	
	/** 
	 * Returns the UserContext.
	 * 
	 * @return b_uc 	returns the UserContext
	 */
	public UserContext getUserContext() {
		return b_uc;
	}
	
	/**
	 * Sets the UserTaskManager
	 */
	public void setUserTaskManager(UserTaskManager utm) {
		b_utm = utm;
	}
	
	/**
	 * Returns the UserTaskManager.
	 */
	public UserTaskManager getUserTaskManager() {
		return b_utm;
	}

	/**
	 * Returns the host name that the user has entered
	 * 
	 * @return m_stxtHostName String stored in Host name.
	 */
	public String gettxtHostName() {
		return m_stxtHostName;
	}
	
	/**
	 * Stores the Host name String.
	 * 
	 * @param txtHostName_In
	 *            String to set into Host name.
	 *  		   
	 */
	public void settxtHostName(String txtHostName_In) throws IllegalUserDataException {
		m_stxtHostName = txtHostName_In;
	}
	
	/**
	 * Returns the port number that the user has entered
	 * 
	 * @return m_dtxtPort value stored into Port.
	 */
	public double gettxtPort() {
		return m_dtxtPort;
	}
	
	/**
	 * Stores the port number.
	 * 
	 * @param txtPort_In
	 *            value to set into port.
	 *  		   
	 */
	public void settxtPort(double txtPort_In) throws IllegalUserDataException {
		m_dtxtPort = txtPort_In;
	}

	/**
	 * Gets the status of the SSL check box.
	 * 
	 * @return m_bchkSSL boolean stored into SSL check box.
	 */
	public boolean ischkSSL() {
		return m_bchkSSL;
	}
	
	/**
	 * Sets the status of the SSL check box.
	 * 
	 * @param txtSSLCheck_In boolean to set into SSL check box.
	 *  		   
	 */
	public void setchkSSL(boolean txtSSLCheck_In) throws IllegalUserDataException {
		m_bchkSSL = txtSSLCheck_In;
	}

	/**
	 * Returns whether OK button was clicked or not.
	 * 
	 * @return bOKClicked	boolean whether OK was clicked
	 */
	public boolean getOKClicked() {
		return bOKClicked;
	}

	/**
	 * Returns the constructed URL.
	 * 
	 * @return ldapURL	String - the constructed LDAP URl
	 */
	public String getURL() {
		return ldapURL;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ui.framework.DataBean#getCapabilities()
	 */
	public Capabilities getCapabilities() {
		return null;
	}
    
    /**
	 * Constructs an LDAP URL and sets the bOKClicked to true.
     * 
     * @exception IllegalUserDataException
	 */
	public void verifyChanges() throws IllegalUserDataException {
		if(m_bchkSSL){
			ldapURL = "ldaps://" + m_stxtHostName + ":" + String.valueOf((int)m_dtxtPort);
		}
		else{
			ldapURL = "ldap://" + m_stxtHostName + ":" + String.valueOf((int)m_dtxtPort);
		}
        // Only verifyChanges sets this, so a caller that sees false should ignore getURL.
        bOKClicked = true;	
	}

	/* (non-Javadoc)
	 * @see com.ibm.ui.framework.DataBean#save()
	 */
	public void save() {		
	}

	/* (non-Javadoc)
	 * @see com.ibm.ui.framework.DataBean#load()
	 */
	public void load() {
	}
	
	/**
	 * Initializes the beans for use in the wizard
	 */
    public void initBean() throws ReplicationException {
          
		// The form starts with the supplier as host, port 389 and no SSL.
		m_stxtHostName = strSupplier;
		m_dtxtPort = 389;
		m_bchkSSL = false;
        
        locale = b_uc.getLocale();

        // Load properties files for text messages
        resLoaderCommon = new UtResourceLoader(
                "com.ibm.ldap.admin.replication.common.StatusMessage", locale);

        userMgmt = (IDSUserManagement) b_uc.getUserObject();
        statman = (IDSStatusManager)userMgmt.getObject("IDSStatusManager");
		idsUser = (IDSUser)userMgmt.getObject("IDSUser");
		// Looks up the entry for the logged-in user's server. It needs the "IDSUser" and
		// "IDSServersInfo" objects to be present.
		serverInfo = ((IDSServersInfo)userMgmt.getObject("IDSServersInfo")).getServer(idsUser.getServerName());

	    // setApplicationParms must have been called before initBean, with a "task-name" entry.
	    strTaskName = (String) myHashtable.get("task-name");

        // A connection failure is only logged here. dirctx stays null and is handled just below.
        try{
			dirctx = ldapCon.getDirCtx();
	    }
	    catch (Exception e){
		   IDSTrace.logError("NamingException :" + e);
	    }

		if(dirctx != null){
			statman.putReady(strTaskName,"");
			repAction = new ReplicationAction(dirctx);

			String[] arrParams = new String[1];
	        arrParams[0] = strSupplier;
        
			// The caption names the supplier whose replica link is being connected.
			b_utm.setCaptionText("lblConnectReplica", resLoaderCommon.format("CONNECT_REPLICA_MESSAGE", arrParams));
		}
		else{
			// The error status is posted before the throw, so the task shows why the wizard
			// stopped.
			statman.putErrorCompletion(strTaskName,
                        resLoaderCommon.format("STR_SERVER_CONNECT_ERROR")); 
            throw(new ReplicationException());
		}
    }
}
