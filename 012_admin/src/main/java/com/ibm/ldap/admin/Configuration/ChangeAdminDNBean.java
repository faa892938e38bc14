/*
 * Backs a dialog that changes the server's administrator DN. The panel calls load first, then
 * initBean. initBean builds the locale's message loaders, logs on through the session's user
 * object, reads the attributes of the cn=configuration entry into searchResultsHash and prefills
 * the admin login from its ibm-slapdadmindn value. verifyChanges checks the entered current
 * password against the one stored in the session. It then writes the new DN through
 * LdapAccess.setConfig and renames the session user only when that call returns zero.
 * destroyContext closes the connection that serverLogon opened.
 */
package com.ibm.ldap.admin.Configuration;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;
import java.util.Locale;

import javax.naming.directory.Attributes;

public class ChangeAdminDNBean implements DataBean, TaskActionListener {

	/**
	 * Typed by the user and compared with the session password in verifyChanges; load resets it to
	 * an empty string.
	 */
	private String m_sCurrentPassword;
	/**
	 * Holds the configured admin DN after initBean and the user's new DN after editing;
	 * verifyChanges writes it to the server.
	 */
	private String m_sAdminLogin;
	
	protected UserTaskManager	m_utm;
	protected UserContext	user;
	protected Hashtable	myHashtable=null;
	protected IDSStatusManager    statman;
		
	protected IDSUserManagement	userMgmt;
	protected IDSServerInfo				IDSServer;
	protected IDSUser					userInfo;
	protected UtResourceLoader	resLoader;
	protected UtResourceLoader	resLoader1;
	protected Locale		locale;
	protected String	strTaskName;
	private LdapAccess ldapaccess = null;
	private Hashtable searchResultsHash = null;
	private ObjectNode objectnode = null;
	private Attributes attrConf = null;
	private IDSLDAPConnect ldapServer=null;

	public UserTaskManager getUTM(){
	   return m_utm;
	}
	public void setUTM(UserTaskManager m_utm2){
	   m_utm=m_utm2;
	}
	public UserContext getUC(){
		return user;
	}
	public void setUC(UserContext user2){
		user=user2;
	}
	
	public Hashtable getApplicationParms(){
		return myHashtable;
	}
	public void setApplicationParms(Hashtable ht){
		myHashtable=ht;
	   // Every status update on statman is keyed by this task name, so the table must carry
	   // "task-name" before initBean runs; a null table throws here.
	   strTaskName = (String)myHashtable.get("task-name");
	}
	public void actionPerformed(TaskActionEvent evt){

	}
	public void verifyChanges(){
		  try {
			// Needs initBean to have set userInfo; the check runs before any server write, so a
			// wrong password changes nothing.
			if(!m_sCurrentPassword.equals(userInfo.getUserPasswd()))
				throw new IllegalUserDataException(resLoader.format("ERROR_CUR_PASSWORD_INCORRECT"));

			// Only a zero return from setConfig counts as success; any other value takes the
			// message branch below.
			if(ldapaccess.setConfig("ibm-slapdadmindn", m_sAdminLogin, "cn=configuration") == 0) {
				// Keeps the session user's name in step with the server so later tasks in the same
				// session use the new admin DN.
				userInfo.setUserName(m_sAdminLogin);
				statman.putSuccessCompletion(strTaskName,	(String)(resLoader1.format("STATUS_MSG_SUCCESS")));
			} else {
// This branch records no status and throws nothing, so verifyChanges returns normally after
// showing the need-restart message.
TaskMessage oMessage = new TaskMessage(m_utm, resLoader.format("ERROR_NEED_RESTART"), 2);
oMessage.invoke();

			}
				}
		catch(IllegalUserDataException e){
			IDSTrace.logError(new StringBuffer("Error in ServerPropertiesBean.verifyChanges ").append(e.getMessage()).toString());
			statman.putErrorCompletion(strTaskName,(String)( resLoader.format("SRVRADMIN_UPDATEERROR")));
			// Rethrown with the same text after the error status is recorded, so the caller still
			// sees the failure.
			throw new IllegalUserDataException(e.getMessage());
		}
	}
	public void save(){
	}

	public void initBean() throws ServerAdminException 
	{

		// setUC must have been called first, because the locale and the user-management object
		// both come from the user context.
		locale = user.getLocale();
		resLoader = new UtResourceLoader("com.ibm.ldap.admin.Configuration.errormsgs", locale);
		resLoader1 = new UtResourceLoader("com.ibm.ldap.console_nls.IDSConsoleProp", locale);

		userMgmt = (IDSUserManagement) user.getUserObject();
		statman = (IDSStatusManager) userMgmt.getObject("IDSStatusManager");


		// Any failure during logon is reported as a connect error and turned into
		// ServerAdminException, which the panel catches to show its error panel.
		try {
				serverLogon();
		} catch (Exception ex) {
statman.putErrorCompletion(strTaskName,resLoader.format("SRVRADMIN_SERVER_CONNECT_ERROR"));
			IDSTrace.logError("Error in ConsoleAdminDNBean.load Cannot connect to server");
			throw new ServerAdminException();
		}

		
		statman.putReady(strTaskName,"");
	
	// LdapAccess wraps the connection that serverLogon just opened, so this must come after the
	// logon succeeds.
	ldapaccess = new LdapAccess(ldapServer, m_utm);
	searchResultsHash = new Hashtable();

	objectnode = ldapaccess.initializeObjectNode("cn=configuration");
	attrConf = objectnode.getObjectAttributes(0);
	searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);

	// Replaces the empty value set by load with the current server setting, or with "" when the
	// attribute is absent.
	m_sAdminLogin = getStrConfig("ibm-slapdadmindn");
	}

	/**
	 * Returns 0 when the connection has a directory context and throws otherwise, so the initial
	 * value 1 is never returned.
	 */
	protected int serverLogon() throws Exception{
		int result=1;
		userInfo =(IDSUser)userMgmt.getObject("IDSUser");
		IDSServer = ((IDSServersInfo)userMgmt.getObject("IDSServersInfo")).getServer(userInfo.getServerName());
		ldapServer =new IDSLDAPConnect(userInfo,IDSServer);
		if(ldapServer.getDirCtx()!=null)
				result= 0;
		else
			throw new ServerAdminException();
		return result;
	}



	/**
	 * A missing key makes get return null and toString throw; that exception, like any other,
	 * yields "".
	 */
	public String getStrConfig(String strConfig){
		String strConfigValue = null;
		try {
			strConfigValue =	(searchResultsHash.get(strConfig)).toString();
		}
		catch (Exception e) {
			strConfigValue = "";
System.out.println("NUL!");
		} 
		return strConfigValue;

	}
	public Capabilities getCapabilities(){
	   return null;
	}
	 public String getAdminLogin(){
	 	return m_sAdminLogin;
	 }
	
	 public void setAdminLogin(String new_value) throws IllegalUserDataException{
	 	m_sAdminLogin=new_value;
	 }

	 public String getCurrentPassword(){
	 	return m_sCurrentPassword;
	 }
	
	 public void setCurrentPassword(String new_value) throws IllegalUserDataException{
	 	m_sCurrentPassword=new_value;
	 }
	

	/**
	 * Skips the close when serverLogon never created a connection; a failure while closing is only
	 * logged.
	 */
	public void destroyContext() {
		try {
			if (ldapServer != null)
			   ldapServer.close();
		} catch (Exception ce) {
			IDSTrace.logError("Error: cannot close the context");

		}
	}
	/**
	 * Runs before initBean, so the admin login it clears is filled in again from the server.
	 */
	public void load(){
			m_sCurrentPassword ="";
			m_sAdminLogin  ="";
	}
}
