package com.ibm.ldap.admin.replication.credentials;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.replication.common.CredentialsExternal;
import com.ibm.ldap.admin.replication.common.CredentialsKerberos;
import com.ibm.ldap.admin.replication.common.CredentialsSimple;
import com.ibm.ldap.admin.replication.common.ReplicationAction;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.StateMachine;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;
import java.util.Locale;

import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
* <p>
* <b>Purpose</b>: AddCredentialsBean class. <p>
* <b>Description</b>: This class is used to add a credential which may be simple,
*					  kerberos or external.
*					  This sets and retrieves the variables provided by the user.
*/
public class AddCredentialsBean implements DataBean,StateMachine{

	private UserContext			b_uc;
	private UserTaskManager		b_utm;
	private IDSLDAPConnect		ldapCon;
	private DirContext			dirctx;
	private Locale				locale;
	private UtResourceLoader	resLoaderSpecific;
	private UtResourceLoader	resLoaderCommon;
	private IDSStatusManager	statman;
	private IDSUserManagement	userMgmt;
	private IDSServerInfo 		serverInfo;
	private IDSUser				idsUser;
	private Hashtable			myHashtable;
	private String				strTaskName;
	private String[]			strArraySelectedAuthen;
	private int					iAuthChosen = 0;
	private String				location;
	private ReplicationAction	repAction;
	private CredentialsSimple 	csObject;
	private CredentialsKerberos	ckObject;
	private CredentialsExternal	ceObject;

	//'TEXT BOX' and global variables
	private String m_stxtCredentialsLocation;
	private String m_stxtCredentialsName;
	private String m_stxtSimpleBindDN;
	private String m_stxtSimpleBindPassword;
	private String m_stxtSimpleConfirmPassword;
	private String m_stxtSimpleDescription;
	private String m_stxtKerberosDescription;
	private String m_stxtExternalKeyFile;
	private String m_stxtExternalKeyPassword;
	private String m_stxtExternalConfirmPassword;
	private String m_stxtExternalKeyLabel;
	private String m_stxtExternalDescription;

/**
* Constructor for the AddCredentialsBean class.
* @param			ldapCon	ldap connection
* @param			location	credentials location
*/
public AddCredentialsBean(IDSLDAPConnect ldapCon, String location)
{
	// location is the entry the credential is added under; every add call in verifyChanges passes
	// it unchanged.
	this.ldapCon = ldapCon;
	this.location = location;
}

/**
*
* This method sets the application parameters.
*
* @param				 myHashtable Hashtable
*/
public void setApplicationParms(Hashtable myHashtable)
{
	// initBean reads "task-name" from this table, so it must be set before initBean runs.
	this.myHashtable = myHashtable;
}

/**
* This method will set the UserContext object. This is required because a UserContext object needs to be set in UTM.
*
* @param		b_uc  UserContext
*
*/
public void setUserContext(UserContext b_uc)
{
	// initBean reads the locale and the user object from this context, so it must be set before
	// initBean runs.
	this.b_uc = b_uc;
}

/**
  * This method will return a UserContext object.
  *
  * @return               		UserContext.
  *
*/
public UserContext getUserContext()
{
	return b_uc;
}

/**
 * This method will set the UserTaskManager object.
 * This is required because a UserTaskManager object is need to checked if an item is selected.
 *
 * @param		b_utm  UserTaskManager
 *
*/
public void setUserTaskManager(UserTaskManager b_utm)
{
	this.b_utm = b_utm;
}

/**
  * This method will return a UserTaskManager object.
  *
  * @return               UserTaskManager.
  *
*/
public UserTaskManager getUserTaskManager()
{
	return b_utm;
}

/**
*
* This method returns the credential directory.
*
* @return	String
*/
public String gettxtCredentialsLocation(){
	return m_stxtCredentialsLocation;
}

/**
*
* This method sets the credential directory.
*
* @param 		m_strCredentialsLocation	String
*/
public void settxtCredentialsLocation(String m_stxtCredentialsLocation) throws IllegalUserDataException{
	this.m_stxtCredentialsLocation = m_stxtCredentialsLocation;
}

/**
*
* This method returns the credential name.
*
* @return	String
*/
public String gettxtCredentialsName(){
	return m_stxtCredentialsName;
}

/**
*
* This method sets the credential name.
*
* @param		m_strCredentialsName String
*/
public void settxtCredentialsName(String m_stxtCredentialsName) throws IllegalUserDataException{
	this.m_stxtCredentialsName = m_stxtCredentialsName;
}

/**
*
* This method returns the kerberos description.
*
* @return	String
*/
public String gettxtKerberosDescription(){
	return m_stxtKerberosDescription;
}

/**
*
* This method sets the kerberos description.
*
* @param			m_strKerberosDescription String
*/
public void settxtKerberosDescription(String m_stxtKerberosDescription) throws IllegalUserDataException{
	this.m_stxtKerberosDescription = m_stxtKerberosDescription;
}

/**
*
* This method returns the simple bind DN.
*
* @return	String
*/
public String gettxtSimpleBindDN(){
	return m_stxtSimpleBindDN;
}

/**
*
* This method sets the simple bind DN.
*
* @param 		m_strSimpleBindDN	String
*/
public void settxtSimpleBindDN(String m_stxtSimpleBindDN) throws IllegalUserDataException{
	this.m_stxtSimpleBindDN = m_stxtSimpleBindDN;
}

/**
*
* This method returns the simple bind DN password.
*
* @return	String
*/
public String gettxtSimpleBindPassword(){
	return m_stxtSimpleBindPassword;
}

/**
*
* This method sets the simple bind DN password.
*
* @param 	 m_strSimpleBindPassword	String
*/
public void settxtSimpleBindPassword(String m_stxtSimpleBindPassword) throws IllegalUserDataException{
	this.m_stxtSimpleBindPassword = m_stxtSimpleBindPassword;
}

/**
*
* This method returns the simple bind confirmation DN password.
*
* @return	String
*/
public String gettxtSimpleConfirmPassword(){
	return m_stxtSimpleConfirmPassword;
}

/**
*
* This method sets the simple bind confirmation password.
*
* @param 	m_strSimpleConfirmPassword String
*/
public void settxtSimpleConfirmPassword(String m_stxtSimpleConfirmPassword) throws IllegalUserDataException{
	this.m_stxtSimpleConfirmPassword = m_stxtSimpleConfirmPassword;
}

/**
*
* This method returns the simple bond DN description.
*
* @return	String
*/
public String gettxtSimpleDescription(){
	return m_stxtSimpleDescription;
}

/**
*
* This method sets the simple bond DN description.
*
* @param 	 m_strSimpleDescription String
*/
public void settxtSimpleDescription(String m_stxtSimpleDescription) throws IllegalUserDataException{
	this.m_stxtSimpleDescription = m_stxtSimpleDescription;
}

/**
*
* This method returns the external key file.
*
* @return	String
*/
public String gettxtExternalKeyFile(){
	return m_stxtExternalKeyFile;
}

/**
*
* This method sets the external key file.
*
* @param 	 m_strExternalKeyFile	String
*/
public void settxtExternalKeyFile(String m_stxtExternalKeyFile) throws IllegalUserDataException{
	this.m_stxtExternalKeyFile = m_stxtExternalKeyFile;
}

/**
*
* This method returns the external key password.
*
* @return	String
*/
public String gettxtExternalKeyPassword(){
	return m_stxtExternalKeyPassword;
}

/**
*
* This method sets the external key password.
*
* @param 	 m_strExternalKeyPassword	String
*/
public void settxtExternalKeyPassword(String m_stxtExternalKeyPassword) throws IllegalUserDataException{
	this.m_stxtExternalKeyPassword = m_stxtExternalKeyPassword;
}

/**
*
* This method returns the external confirmation password.
*
* @return	String
*/
public String gettxtExternalConfirmPassword(){
	return m_stxtExternalConfirmPassword;
}

/**
*
* This method sets the external confimation password.
*
* @param 	 m_strExternalConfirmPassword	String
*/
public void settxtExternalConfirmPassword(String m_stxtExternalConfirmPassword) throws IllegalUserDataException{
	this.m_stxtExternalConfirmPassword = m_stxtExternalConfirmPassword;
}

/**
*
* This method returns the external key label.
*
* @return	String
*/
public String gettxtExternalKeyLabel(){
	return m_stxtExternalKeyLabel;
}

/**
*
* This method sets the external key label.
*
* @param 	 m_strExternalKeyLabel	String
*/
public void settxtExternalKeyLabel(String m_stxtExternalKeyLabel) throws IllegalUserDataException{
	this.m_stxtExternalKeyLabel = m_stxtExternalKeyLabel;
}

/**
*
* This method returns the external description
*
* @return	String
*/
public String gettxtExternalDescription(){
	return m_stxtExternalDescription;
}

/**
*
* This method sets the external description
*
* @param 	m_strExternalDescription String
*/
public void settxtExternalDescription(String m_stxtExternalDescription) throws IllegalUserDataException{
	this.m_stxtExternalDescription = m_stxtExternalDescription;
}

/**
*
* This method returns the capability of the bean, which is of the java type Capabilities.
*
* @return	Capabilities
*/
public Capabilities getCapabilities()
{
	return null;
}

/**
* This method is called when the user presses the 'Finish' button to allow the data bean to verify all changes just made.
*/
public void verifyChanges() throws IllegalUserDataException
{
	// verify if the authentication is simple bind
	b_utm.storeElement("AddCredential_Initial.cboAuthenticationMethod");
	// Only the first selected name is checked. A choice other than the three below adds nothing,
	// and the method returns without error.
	strArraySelectedAuthen = b_utm.getSelectedElementNames("AddCredential_Initial.cboAuthenticationMethod");
	if(strArraySelectedAuthen[0].equalsIgnoreCase("AddCredential_Initial.SIMPLEBIND"))
	{
		// While the initial page is still selected, any empty simple-bind field gives one combined
		// message. The checks below then report each empty field on its own.
		if(	b_utm.isSelected("AddCredential_Initial") && (m_stxtSimpleBindDN.equalsIgnoreCase("") ||
			m_stxtSimpleBindPassword.equalsIgnoreCase("") || m_stxtSimpleConfirmPassword.equalsIgnoreCase("")))
		{
			throw new IllegalUserDataException(resLoaderSpecific.format("PROVIDE_SIMPLE_BIND_DETAILS"));
		}

		if(m_stxtSimpleBindDN.equalsIgnoreCase(""))
		{
			throw new IllegalUserDataException(resLoaderSpecific.format("BINDDN_REQUIRED"));
		}

		if(m_stxtSimpleBindPassword.equalsIgnoreCase(""))
		{
			throw new IllegalUserDataException(resLoaderSpecific.format("BINDPASSWORD_REQUIRED"));
		}

		if(m_stxtSimpleConfirmPassword.equalsIgnoreCase(""))
		{
			throw new IllegalUserDataException(resLoaderSpecific.format("CONFIRMPASSWORD_REQUIRED"));
		}
		// trim the user enter password by removing starting and ending blank spaces
		m_stxtSimpleBindPassword = m_stxtSimpleBindPassword.trim();
		m_stxtSimpleConfirmPassword = m_stxtSimpleConfirmPassword.trim();

		// A mismatch moves the wizard back to the simple-bind page by selecting it alone before
		// the error is thrown.
		if(!m_stxtSimpleBindPassword.equals(m_stxtSimpleConfirmPassword))
		{
			b_utm.setSelected("AddCredential_Simple",true);
			b_utm.setSelected("AddCredential_Initial",false);
			b_utm.setSelected("AddCredential_Kerberos",false);
			b_utm.setSelected("AddCredential_External",false);
			throw new IllegalUserDataException(resLoaderSpecific.format("PASSWORD_MISMATCH"));
		}

		// This can also throw IllegalUserDataException if the bind DN does not parse.
		createCSObject();

		// add simple credentials
		try
		{
			repAction.addCredentialsSimple(csObject,location);
		}
		catch(ReplicationException re)
		{
			// The message is the localized text followed directly by the message of the wrapped
			// exception, with no separator.
			throw new IllegalUserDataException (resLoaderCommon.format("UNABLE_ADD_SIMPLE_CREDENTIAL")+re.getActualException().getMessage());
		}
	}
	else if(strArraySelectedAuthen[0].equalsIgnoreCase("AddCredential_Initial.SSL"))
	{
		// The external path has no empty-field checks here; createCEObject only checks that the
		// two passwords match.
		createCEObject();
		try
		{
			repAction.addCredentialsExternal(ceObject,location);
		}
		catch(ReplicationException re)
		{
			throw new IllegalUserDataException (resLoaderCommon.format("UNABLE_ADD_EXTERNAL_CREDENTIAL")+re.getActualException().getMessage());
		}
	}
	else if(strArraySelectedAuthen[0].equalsIgnoreCase("AddCredential_Initial.KERBEROS"))
	{
		// The Kerberos credential takes only a name and a description, so no field is checked.
		createCKObject();
		try
		{
			repAction.addCredentialsKerberos(ckObject,location);
		}
		catch(ReplicationException re)
		{
			throw new IllegalUserDataException (resLoaderCommon.format("UNABLE_ADD_KERBEROS_CREDENTIAL")+re.getActualException().getMessage());
		}
	}

}

/**
* This will never happen.
*/
public void save()
{
}

/**
* This will never happen.
*/
public void load()
{
}

/**
*
* This method initializes the data bean.
*
* <p><b>Note:</b> this method is part of the MVC model.
*/
public void initBean() throws ReplicationException
{
	if(location.startsWith("ibm-replicaGroup="))
		m_stxtCredentialsLocation = location.substring(25);
	else
		m_stxtCredentialsLocation = location;
	// Every text field starts as "" rather than null, so the equalsIgnoreCase and trim calls in
	// verifyChanges do not hit null for fields the user never touched.
	m_stxtCredentialsName = "";
	m_stxtKerberosDescription = "";
	m_stxtSimpleBindDN = "";
	m_stxtSimpleBindPassword = "";
	m_stxtSimpleConfirmPassword = "";
	m_stxtSimpleDescription = "";
	m_stxtExternalKeyFile = "";
	m_stxtExternalKeyPassword = "";
	m_stxtExternalConfirmPassword = "";
	m_stxtExternalKeyLabel = "";
	m_stxtExternalDescription = "";
	locale = b_uc.getLocale();
	//adding resource bundle
	resLoaderCommon = new UtResourceLoader("com.ibm.ldap.admin.replication.common.StatusMessage", locale);
	resLoaderSpecific = new UtResourceLoader("com.ibm.ldap.admin.replication.credentials.credentials", locale);

	userMgmt = (IDSUserManagement) b_uc.getUserObject();
	statman = (IDSStatusManager)userMgmt.getObject("IDSStatusManager");
	idsUser = (IDSUser)userMgmt.getObject("IDSUser");
	// serverInfo describes the server the current user is connected to, looked up by the user's
	// LDAP host name.
	serverInfo = ((IDSServersInfo)userMgmt.getObject("IDSServersInfo")).getServer(idsUser.getLDAPHostName());
	//get the task name for status manager
	strTaskName = (String)myHashtable.get("task-name");

	// A failure here is only logged; dirctx then stays null and is handled just below.
	try
	{
		dirctx = ldapCon.getDirCtx();
	}
	catch (javax.naming.NamingException e)
	{
		IDSTrace.logError("NamingException :"+e);
	}
	// ReplicationAction is created only with a live context. Without one, the task is marked
	// failed and ReplicationException stops the wizard from opening.
	if(dirctx != null)
	{
		statman.putReady(strTaskName,"");
		repAction = new ReplicationAction(dirctx);
	}
	else
	{
		statman.putErrorCompletion(strTaskName,resLoaderCommon.format("STR_SERVER_CONNECT_ERROR"));
		throw new ReplicationException();
	}


}

/**
* This method returns the group index of the next group that should be displayed
*
* @param		currentGroupNumber int
*
* @return int
*/
public int getNextGroup(int currentGroupNumber) {

	// The choice is read again on each step, so going back and changing the method changes the
	// next page.
	b_utm.storeElement("AddCredential_Initial.cboAuthenticationMethod");
	strArraySelectedAuthen = b_utm.getSelectedElementNames("AddCredential_Initial.cboAuthenticationMethod");
	if(strArraySelectedAuthen[0].equalsIgnoreCase("AddCredential_Initial.SIMPLEBIND"))
	{
		// The pages after the initial one are simple, Kerberos, then external. From group 0 that
		// gives 1, 2 and 3 for the three choices.
		iAuthChosen = currentGroupNumber+1;
		return currentGroupNumber+1;
	}
	else if(strArraySelectedAuthen[0].equalsIgnoreCase("AddCredential_Initial.KERBEROS"))
	{
		iAuthChosen = currentGroupNumber+2;
		return currentGroupNumber+2;
	}
	else if(strArraySelectedAuthen[0].equalsIgnoreCase("AddCredential_Initial.SSL"))
	{
		iAuthChosen = currentGroupNumber+3;
		return currentGroupNumber+3;
	}

	// An unrecognised selection goes back to group 0.
	return 0;

}

/**
* This method identifies which group a given group index represents in a stateMachine (i.e.. If the user clicks the 'Go Back' button within a wizard
* and we need to know which step to go back to).
*
* @param		groupNumber int
*
* @return int
*/
public int getGroupPosition(int groupNumber) {
	// Group 0 maps to position 1 and every other group maps to position 3.
	if (groupNumber == 0)
		return 1;
	else if (groupNumber == 1 || groupNumber == 2)
		return 3;
	else
		return 3;

}

/*
* This method create CredentialsSimple Object
*/
private void createCSObject()
{
	csObject = new CredentialsSimple();
	// The name entered becomes an RDN, so "replA" is stored as "cn=replA".
	csObject.setCredentialsName("cn="+m_stxtCredentialsName);

	try
	{
		// The bind DN is checked by parsing it with the directory's name parser. A DN that does
		// not parse sends the wizard back to the simple-bind page with the parser's message.
		Name name = dirctx.getNameParser("").parse( m_stxtSimpleBindDN);
		csObject.setReplicaBindDN(name);
	}
	catch(NamingException ne)
	{
		b_utm.setSelected("AddCredential_Simple",true);
		b_utm.setSelected("AddCredential_Initial",false);
		b_utm.setSelected("AddCredential_Kerberos",false);
		b_utm.setSelected("AddCredential_External",false);
		throw new IllegalUserDataException(ne.getMessage());
	}

	// The password stored here is the trimmed value from verifyChanges.
	csObject.setReplicaCredentials(m_stxtSimpleBindPassword);
	csObject.setCredentialsDescription(m_stxtSimpleDescription);
}

/*
* This method create CredentialsKerberos Object
*/
private void createCKObject()
{
	ckObject = new CredentialsKerberos();
	ckObject.setCredentialsName("cn="+m_stxtCredentialsName);

	ckObject.setCredentialsDescription(m_stxtKerberosDescription);

}

/*
* This method create CredentialsExternal Object
*/
private void createCEObject()
{
	ceObject = new CredentialsExternal();
	// The name gets the same "cn=" prefix as the other credential types.
	ceObject.setCredentialsName("cn="+m_stxtCredentialsName);
	ceObject.setKeyFile(m_stxtExternalKeyFile);
	// trim the user enter password by removing starting and ending blank spaces
	m_stxtExternalKeyPassword = m_stxtExternalKeyPassword.trim();
	m_stxtExternalConfirmPassword = m_stxtExternalConfirmPassword.trim();

	if(!m_stxtExternalKeyPassword.equals(m_stxtExternalConfirmPassword))
	{
		// A mismatch moves the wizard back to the external page by selecting it alone before the
		// error is thrown.
		b_utm.setSelected("AddCredential_External",true);
		b_utm.setSelected("AddCredential_Simple",false);
		b_utm.setSelected("AddCredential_Initial",false);
		b_utm.setSelected("AddCredential_Kerberos",false);
			throw new IllegalUserDataException(resLoaderSpecific.format("PASSWORD_MISMATCH"));
	}
	// The key password is stored only after it matches its confirmation.
	ceObject.setKeyPassword(m_stxtExternalKeyPassword);
	ceObject.setKeyLabel(m_stxtExternalKeyLabel);
	ceObject.setCredentialsDescription(m_stxtExternalDescription);

}


}
