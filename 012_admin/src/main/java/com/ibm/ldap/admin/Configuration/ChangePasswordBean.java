/*
 * Backs the change-password dialog for the session user. initBean logs on, opens a directory
 * context through LdapAccess and chooses the entry by user type. The administrator (IDS_ADMIN)
 * uses cn=configuration, type 3 uses its member entry under cn=AdminGroup found by
 * getAdminGrpMemberDN, and every other user uses their own DN. verifyChanges checks the current
 * password and the confirmation, then writes the new value through setPassword with a
 * password-policy request control attached. It reads the matching response control to show a
 * warning or to turn a policy error into a failure. For the two administrator types it then sends
 * a dynamic update request, and it stores the new password in the session only when the final
 * result is zero.
 */
package com.ibm.ldap.admin.Configuration;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.utils.IDSPwdPolicyRequestControl;
import com.ibm.ldap.utils.IDSPwdPolicyResponseControl;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ldap.utils.IDSUtils;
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
import java.util.Vector;

import javax.naming.CompositeName;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.Control;
import javax.naming.ldap.LdapContext;

public class ChangePasswordBean implements DataBean, TaskActionListener {
	private String m_sCurPassword;
	private String m_sloginDN;
	private String m_sPassword1;
	private String m_sPassword2;
	protected UserTaskManager	m_utm;
	protected UserContext user;
	protected Hashtable	myHashtable=null;
	protected IDSStatusManager    statman;
	protected IDSUserManagement	userMgmt;
	protected IDSServerInfo				IDSServer;
	protected IDSUser					userInfo;

	protected UtResourceLoader	resLoader;
	protected UtResourceLoader	resLoader1;
	protected UtResourceLoader	msgLoader;
	protected Locale		locale;
	protected String	strTaskName;
	private LdapAccess ldapaccess = null;
	private Hashtable searchResultsHash = null;
	private ObjectNode objectnode = null;
	private Attributes attrConf = null;
	/**
	 * Context from LdapAccess that carries the password modify, the policy controls and the admin
	 * group search; ldapCtx below, taken from the connection, is used only to get the name parser.
	 */
	private LdapContext ctx=null;
	private NameParser ldapParser=null;
	private IDSLDAPConnect ldapServer=null;
	private LdapContext ldapCtx=null;
	/**
	 * DN of the admin group member entry for type 3 users; it stays null for other types or when
	 * no member matches.
	 */
	private String strEntryDN = null;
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
	   strTaskName = (String)myHashtable.get("task-name");
	}
	public void actionPerformed(TaskActionEvent evt){

	}
	
	/**
	 * Returns 0 on success. Every NamingException is logged and rethrown as
	 * IllegalUserDataException, so nRetVal is never changed from 0.
	 */
	public	int setPassword(String strDN, String strPasswdAttr, String strOldPwd, String strNewPwd, boolean boolReplace){
		int nRetVal = 0;

		try{
			ModificationItem[] mods= new ModificationItem[1];
			if (boolReplace == true){
				// Remove the old value and add the new one instead of replacing
				mods = new ModificationItem[2];
				BasicAttribute mattr = new BasicAttribute(strPasswdAttr, strOldPwd);
				mods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, mattr);
		
				mattr = new BasicAttribute(strPasswdAttr, strNewPwd);
				mods[1] = new ModificationItem(DirContext.ADD_ATTRIBUTE, mattr);
			} else {
				BasicAttribute mattr = new BasicAttribute(strPasswdAttr, strNewPwd);
				// Replace overwrites every existing value of the attribute with the single new
				// one.
				mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, mattr);
			}
	
			// Any request controls set on ctx beforehand, such as the policy control from
			// verifyChanges, are sent with this modify.
			ctx.modifyAttributes(strDN, mods);
		}
		catch(NamingException ne)
		{
			IDSTrace.logError(new StringBuffer("Error in ChangePasswordBean.setPassword ").append(ne).toString());
			throw new IllegalUserDataException(ne.toString());
		}

		return nRetVal;
	}

	public void verifyChanges(){
		int nRetVal = 0;
		IllegalUserDataException ue = null;

		try {

			// Both checks run before anything is sent to the server, so a mismatch leaves the
			// entry unchanged.
			if(!m_sCurPassword.equals(userInfo.getUserPasswd()))	{
				throw new IllegalUserDataException(resLoader.format("ERROR_CUR_PASSWORD_INCORRECT"));
			}
			if(!m_sPassword1.equals(m_sPassword2)){
				throw new IllegalUserDataException(resLoader.format("ERROR_PASSWORDS_DIFFERENT"));
			}

			IDSPwdPolicyRequestControl reqCtrl = new IDSPwdPolicyRequestControl();
			try {
				// If the control cannot be attached, the failure is only logged and the modify
				// goes ahead without it, so no policy response will be found.
				ctx.setRequestControls(new Control[] {reqCtrl});
			} catch (NamingException e) {
				IDSTrace.logError("Error setting password policy control");
			}

			// A failed modify is held in ue rather than thrown, so the response controls are still
			// read; a policy error found there replaces this exception with a more specific
			// message.
			try {
				if(userInfo.getUserType() == IDSUser.IDS_ADMIN) {
					nRetVal = this.setPassword( "cn=configuration", "ibm-slapdadminpw", m_sCurPassword ,m_sPassword1, false );
				} else if(userInfo.getUserType() == 3) {
					// For type 3 the target is strEntryDN, found during initBean by matching the
					// user's DN against the admin group members.
					nRetVal = this.setPassword( strEntryDN, "ibm-slapdadminpw", m_sCurPassword ,m_sPassword1, false );
				} else {
					// Other users change userPassword on their own entry, using the
					// remove-old/add-new pair with the current password as the old value.
					nRetVal = this.setPassword( userInfo.getUserName(), "userPassword", m_sCurPassword ,m_sPassword1, true );
				}
			} catch (IllegalUserDataException ex) {
				ue = ex;
			}

			IDSPwdPolicyResponseControl respCtrl = null;
			try {
				Control[] arrayCtrls = ctx.getResponseControls();
				if(arrayCtrls != null) {
					for (int i = 0; i < arrayCtrls.length; i++) {
						Control currCtrl = arrayCtrls[i];
						// Controls are matched by the request control's ID; a NullPointerException
						// while decoding is ignored, leaving respCtrl as it was.
						if (currCtrl.getID().equals(reqCtrl.getID())) {
							try {
								respCtrl = new IDSPwdPolicyResponseControl(currCtrl);
							} catch (NullPointerException e) {
							}
						}
					}
				}
				// Clearing the controls keeps them off later operations on the same context.
				ctx.setRequestControls(null);
			} catch (NamingException e) {
				IDSTrace.logError("Error retrieving controls");
			}

			if(respCtrl != null) {
				String strErrMsg = "";
				if(respCtrl.isWarning()) {
					String [] args= {""+respCtrl.getWarningValue()};
					if(respCtrl.isGraceLoginsRead()) {
						// If neither the grace-login flag nor the expiry flag is set, strErrMsg
						// stays "" and an empty warning is shown.
						strErrMsg = msgLoader.format("PwdGraceWarningMsg", args);
					} else if(respCtrl.isTimeBeforeExpRead()) {
						strErrMsg = msgLoader.format("PwdTimeBeforeExpMsg", args);
					}
			
					TaskMessage oMessage = new TaskMessage(m_utm, strErrMsg, 2);
					oMessage.invoke();
	
			   } else if(respCtrl.isError()) {
					int nError = respCtrl.getErrorValue();
					// The message key is built from the error number; for example, error value 2
					// looks up "PwdErrorMsg_2".
					strErrMsg = msgLoader.format("PwdErrorMsg_" + nError);
					nRetVal = 1;
					ue = new IllegalUserDataException(strErrMsg);
			   }
			}

			if(ue != null) {
				// Thrown here after the controls have been handled, so the catch below records the
				// error status and rethrows.
				throw ue;
			}

			// Only the two administrator types send a dynamic update; for other users nRetVal
			// keeps the 0 returned by setPassword.
			if(userInfo.getUserType() == IDSUser.IDS_ADMIN) {
				nRetVal = ldapaccess.sendDynamicUpdateReq( "cn=configuration", "ibm-slapdadminpw" );
			} else if(userInfo.getUserType() == 3) {
				nRetVal = ldapaccess.sendDynamicUpdateReq( strEntryDN, "ibm-slapdadminpw" );
			}

			// A nonzero result comes from the dynamic update or a policy error; the session keeps
			// the old password and the need-restart message is shown.
			if(nRetVal == 0) {
				userInfo.setUserPasswd(m_sPassword1);
				statman.putSuccessCompletion(strTaskName,	(String)(resLoader1.format("STATUS_MSG_SUCCESS")));
			} else {

TaskMessage oMessage = new TaskMessage(m_utm, resLoader.format("ERROR_NEED_RESTART"), 2);
oMessage.invoke();


			}
				}
		catch(IllegalUserDataException e){
			IDSTrace.logError(new StringBuffer("Error in ChangePassword.verifyChanges ").append(e.getMessage()).toString());
			statman.putErrorCompletion(strTaskName,(String)( resLoader.format("SRVRADMIN_UPDATEERROR")));
			throw new IllegalUserDataException(e.getMessage());
	   
		}
	}
	/**
	 * Closes only the connection; ctx is closed later by destroyContext.
	 */
	public void save(){
		ldapServer.close();
	}

	public void initBean() throws ServerAdminException {
		locale = user.getLocale();
		resLoader = new UtResourceLoader("com.ibm.ldap.admin.Configuration.errormsgs", locale);
		resLoader1 = new UtResourceLoader("com.ibm.ldap.console_nls.IDSConsoleProp", locale);
		msgLoader = new UtResourceLoader("com.ibm.ldap.admin.Configuration.ChangePassword", locale);

		userMgmt = (IDSUserManagement) user.getUserObject();

		statman = (IDSStatusManager) userMgmt.getObject("IDSStatusManager");

try {
		serverLogon();
} catch (Exception ex) {
	statman.putErrorCompletion(strTaskName,resLoader.format("SRVRADMIN_SERVER_CONNECT_ERROR"));
	IDSTrace.logError("Error in ConsoleAdminDNBean.load Cannot connect to server");
	throw new ServerAdminException();
}


try {
// If this fails, the error is only logged and ldapParser stays null; getAdminGrpMemberDN then
// catches the resulting exception and returns null.
ldapParser = ldapCtx.getNameParser("");
} catch (NamingException nex) {
	IDSTrace.logError("Error in ManageAdminGroupBean.initBean Cannot get NameParser object");
}


		statman.putReady(strTaskName,"");
		ldapaccess = new LdapAccess(ldapServer, m_utm);
		// ctx must exist before the search below for type 3 and before any later setPassword call.
		ctx = ldapaccess.initializeDirContext();
		searchResultsHash = new Hashtable();
		if(userInfo.getUserType() == IDSUser.IDS_ADMIN) {
			objectnode = ldapaccess.initializeObjectNode("cn=configuration");
			attrConf = objectnode.getObjectAttributes(0);
			searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);
			m_sloginDN = getStrConfig("ibm-slapdadmindn");
		}else if(userInfo.getUserType() == 3) {
			objectnode = ldapaccess.initializeObjectNode("cn=AdminGroup, cn=Configuration");
			attrConf = objectnode.getObjectAttributes(0);
			searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);
			m_sloginDN = userInfo.getUserName();
			strEntryDN = getAdminGrpMemberDN(userInfo.getUserName());
		}else {
			objectnode = ldapaccess.initializeObjectNode(userInfo.getUserName());
			attrConf = objectnode.getObjectAttributes(0);
			searchResultsHash = ldapaccess.getResultHash(attrConf, searchResultsHash);
			m_sloginDN = userInfo.getUserName();
		}
		// After load both fields are "", so the confirmation starts out equal to the new password.
		m_sPassword2 = m_sPassword1;
	}

	/**
	 * Keeps the connection's context in ldapCtx for the name parser, and throws instead of
	 * returning 1 when there is no context.
	 */
	protected int serverLogon() throws Exception   {
		int result=1;
		userInfo =(IDSUser)userMgmt.getObject("IDSUser");
		IDSServer = ((IDSServersInfo)userMgmt.getObject("IDSServersInfo")).getServer(userInfo.getServerName());
		ldapServer =new IDSLDAPConnect(userInfo,IDSServer);

		ldapCtx=ldapServer.getDirCtx();

		if (ldapCtx != null)
				result= 0;		
		else
			throw new ServerAdminException();
		return result;
	}



	/**
	 * A missing attribute, or any other exception, gives "".
	 */
	public String getStrConfig(String strConfig){
		String strConfigValue = null;
		try {
			strConfigValue =	(searchResultsHash.get(strConfig)).toString();
		}
		catch (Exception e) {
			strConfigValue = "";
		} 
		return strConfigValue;
	}
	
	public Capabilities getCapabilities(){
	   return null;
	}
	 public String getloginDN(){
	 	return m_sloginDN;
	 }
	
	 public void setloginDN(String new_value) throws IllegalUserDataException{
	 	m_sloginDN=new_value;
	 }

	 public String getPassword1(){
	 	return m_sPassword1;
	 }
	
	 public void setPassword1(String new_value) throws IllegalUserDataException{
	 	m_sPassword1=new_value;
	 }

	 public String getPassword2(){
	 	return m_sPassword2;
	 }
	
	 public void setPassword2(String new_value) throws IllegalUserDataException{
	 	m_sPassword2=new_value;
	 }

	 public String getCurPassword(){
	 	return m_sCurPassword;
	 }
	
	 public void setCurPassword(String new_value) throws IllegalUserDataException{
	 	m_sCurPassword=new_value;
	 }
	/**
	 * Closes the LdapAccess context first and then the connection; either may be null if initBean
	 * stopped early, and close errors are only logged.
	 */
	public void destroyContext() {
		try {
			if (ctx != null)
			   ctx.close();
			if (ldapServer != null)
			   ldapServer.close();
		} catch (Exception ce) {
			IDSTrace.logError("Error: cannot close the context");
		}
	}
	public void load(){
			m_sCurPassword ="";
			m_sloginDN  ="";
			m_sPassword1="";
			m_sPassword2="";
	}


/**
 * Searches one level below cn=AdminGroup, cn=Configuration and compares each child's
 * ibm-slapdAdminDN with strDN, after normalizing both and ignoring case. It returns the first
 * matching child's full DN. It returns null when nothing matches or when any exception is caught.
 */
public String getAdminGrpMemberDN(String strDN)	{
		NamingEnumeration objResult = null;
		Name theEntryDN;
		String strGroupDN = "cn=AdminGroup, cn=Configuration";
		Vector vectMembers = new Vector();

		try	{
			theEntryDN = ldapParser.parse("cn=AdminGroup, cn=Configuration");
			Name altname = ldapParser.parse(strGroupDN);
			SearchControls ctrl = new SearchControls();
			ctrl.setSearchScope(SearchControls.ONELEVEL_SCOPE);
            objResult=ctx.search(theEntryDN,"objectclass=*", ctrl);
			// Find the admin group member whose admin DN matches the given DN
			while (objResult.hasMore())	{
				SearchResult result = (SearchResult) objResult.next();
				Attributes results = result.getAttributes();
				// A child without ibm-slapdAdminDN makes this throw, which ends the search and
				// returns null.
				String MemberDN = (String) results.get("ibm-slapdAdminDN").get();
				if(IDSUtils.normalizeDN(MemberDN).equalsIgnoreCase(IDSUtils.normalizeDN(strDN))) {
						// The search result's name is relative to the group entry, so it is
						// appended to the parsed group DN to form the member's full DN.
						theEntryDN = altname.addAll(new CompositeName(result.getName().trim()));
						return theEntryDN.toString();
				}
			}
		}
		catch (Exception e) {
			IDSTrace.logError(new StringBuffer("Error: Unable to perform search").append(e).toString());
		}

		return null;
	}
}
