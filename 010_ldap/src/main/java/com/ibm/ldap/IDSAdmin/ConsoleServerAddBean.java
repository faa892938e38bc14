/*
 * Backs the add and edit form for one console server entry. load fills the host, port, admin port
 * and SSL fields, either with defaults or from the IDSServerInfo given to the constructor, then
 * adjusts the form and reports the task ready. verifyChanges turns the fields into a new entry,
 * adds it to the shared IDSServersInfo and rewrites IDSServersInfo.xml. The task manager, user
 * context and application parameters must all be set before load runs, because load reads each of
 * them.
 */
package com.ibm.ldap.IDSAdmin;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSConfiguration.IDSWebAppInfo;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.XMLParser.IDSServersInfoXMLGen;
import com.ibm.ldap.XMLParser.IDSXMLWriter;
import com.ibm.ldap.utils.IDSFileLocator;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;
import java.util.Locale;

public class ConsoleServerAddBean implements DataBean, TaskActionListener {
	// These variables will hold values which are fetched from/stored on
	// the UI.
	private double m_dPort;
	/**
	 * Both ports are held as doubles and truncated to int only in verifyChanges, so a value of
	 * 389.9 is saved as 389.
	 */
	private double m_dAdminPort;
	private String m_sHostname;
	private boolean m_bSSLEnabled;
	private UserContext user = null;
	private UserTaskManager m_utm = null;

	/**
	 * Null means a new server is being added. A non-null value switches load into edit mode.
	 */
	private IDSServerInfo serverInfo = null;
	
	private IDSUserManagement userMgmt;
	private IDSStatusManager statman;
	private IDSWebAppInfo webAppInfo;
	
	private Hashtable myHashtable = null;
	private String taskName;
	private Locale locale;
	void DebugPrint(String output)
	{
		IDSTrace.logError(output);
	}
	public ConsoleServerAddBean() {
	}
	
	public void setApplicationParms(Hashtable theHashtable)
	{
		myHashtable = theHashtable;
		// taskName is the key that load passes to the status manager, so this must be called
		// before load.
		taskName = (String)myHashtable.get("task-name"); 
	}
	
	public Hashtable getApplicationParms(){
		return myHashtable;
	}

	public ConsoleServerAddBean(IDSServerInfo server) {
		serverInfo = server;
	}

	public Capabilities getCapabilities() {
		return null;
	}

	/**
	 * A new IDSServerInfo is always built from the current fields, replacing the one passed to the
	 * constructor. Any failure along the way, including the file write, surfaces only as an
	 * IllegalUserDataException, and the cause is dropped.
	 */
	public void verifyChanges() throws IllegalUserDataException {
		try {
			serverInfo = new IDSServerInfo(m_sHostname);
			serverInfo.setPort((int) m_dPort);
			serverInfo.setAdminPort((int) m_dAdminPort);
			serverInfo.setSSLEnabled(m_bSSLEnabled);
			
			IDSUserManagement userMgmt = (IDSUserManagement)user.getUserObject();
			IDSServersInfo serversInfo = (IDSServersInfo)userMgmt.getObject("IDSServersInfo");
			IDSFileLocator fileLocator = (IDSFileLocator)userMgmt.getObject("IDSFileLocator");
			serversInfo.addServer(serverInfo);
			String filePath = fileLocator.getServersInfoFilePath();
			String file = "IDSServersInfo.xml";
			//Regenerate IDSServersInfo.xml
			String serversInfoXML = new IDSServersInfoXMLGen(serversInfo)
					.asXML();
			new IDSXMLWriter(filePath + file).write(serversInfoXML);
		} catch (Exception e) {
			throw new IllegalUserDataException();
		}
	}

	public void save() {
		
	}

	public UserContext getUserContext() {
		return user;
	}

	public void setUserContext(UserContext theUser) {
		user = theUser;
	}

	public UserTaskManager getUTM() {
		return m_utm;
	}

	public void setUTM(UserTaskManager theUTM) {
		m_utm = theUTM;
	}

	public void actionPerformed(TaskActionEvent event) {
	}

	public String getHostname() {
		return m_sHostname;
	}

	public void setHostname(String string) throws IllegalUserDataException {
		// Surrounding whitespace is stripped, so " host1 " is stored as "host1".
		m_sHostname = string.trim();
	}

	public boolean isSSLEnabled() {
		return m_bSSLEnabled;
	}

	public void setSSLEnabled(boolean b) throws IllegalUserDataException {
		m_bSSLEnabled = b;
	}

	public void setPort(double d) throws IllegalUserDataException
	{
		m_dPort = d;
	}
	
	public void setAdminPort(double d) throws IllegalUserDataException
	{
		m_dAdminPort = d;
	}
	
	public double getPort()
	{
		return m_dPort;
	}
	public double getAdminPort()
	{
		return m_dAdminPort;
	}
	
	public void load() {
		locale = user.getLocale();
		UtResourceLoader urlLoader = new UtResourceLoader("com.ibm.ldap.IDSAdmin.ConsoleServers", locale);
		userMgmt = (IDSUserManagement)user.getUserObject();
		statman = (IDSStatusManager)userMgmt.getObject("IDSStatusManager");
		
		webAppInfo = (IDSWebAppInfo)userMgmt.getObject("IDSWebAppInfo");
		// Without the SSL package the SSL checkbox is hidden, and m_bSSLEnabled keeps the value
		// set below.
		if(!webAppInfo.isSSLPackage())
		{
			m_utm.setShown("Checkbox1", false);
		}
		

		if ( serverInfo == null )
		{
		
			// Defaults for a new entry are port 389, admin port 3538, an empty host name and SSL
			// off.
			m_dPort = 389;
			m_dAdminPort = 3538;
			m_sHostname = "";
			m_bSSLEnabled = false;
			m_utm.setCaptionText ( "Add", urlLoader.format( "Caption_Add" ));
			
		}
		else
		{
			m_dPort = serverInfo.getPort();
			m_dAdminPort = serverInfo.getAdminPort();
			m_sHostname = serverInfo.getHostName();
			m_bSSLEnabled = serverInfo.isSSLEnabled();
			//The host name can't be changed when editing an existing server
			m_utm.setReadOnly("Hostname", true);
			// The same "Add" caption element carries the edit title here.
			m_utm.setCaptionText ( "Add", urlLoader.format( "Caption_Edit" ));

		}
		// The task is marked ready only after every form field has been filled.
		statman.putReady(taskName, "");
	}

}
