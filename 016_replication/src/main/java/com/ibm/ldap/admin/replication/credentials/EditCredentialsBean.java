/*
 * Backs the panel that edits one existing replication credential of type SIMPLE, KERBEROS or
 * EXTERNAL. The caller builds it with a connection, the type and the location DN, then sets the
 * user context, task manager, parameter table and the credential object being edited, and calls
 * initBean. initBean connects through the LDAP connection, reports status, copies the credential's
 * values into the panel fields and sets the panel caption. The framework then edits the fields
 * through the get/set pairs. verifyChanges checks the input, builds a new credential object of the
 * matching type with the same name, and writes it at the location through ReplicationAction. Any
 * failure reaches the panel as IllegalUserDataException.
 */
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
import com.ibm.ldap.utils.IDSUtils;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;
import java.util.Locale;

import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * Data bean behind the EditCredential panel.
 */
public class EditCredentialsBean implements DataBean
{    
	
    private UserContext b_uc = null;
    private UserTaskManager b_utm = null;    
    private com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect ldapCon = null;
    private DirContext dirctx;
    private Locale locale = null;
    /**
     * Gives the status and error texts. resLoaderOther supplies only the invalid-DN message.
     */
    private com.ibm.ui.util.UtResourceLoader resLoaderCommon = null;
    private com.ibm.ui.util.UtResourceLoader resLoaderOther = null;
    private com.ibm.ldap.IDSTaskStatus.IDSStatusManager statman = null;
    private com.ibm.ldap.IDSUserManagement.IDSUserManagement userMgmt = null;
    private com.ibm.ldap.IDSConfiguration.IDSServerInfo serverInfo = null;
    private com.ibm.ldap.IDSUserManagement.IDSUser idsUser = null;  
    private Hashtable myHashtable;
    private String strTaskName;
    /**
     * Matched case-insensitively against SIMPLE, KERBEROS and EXTERNAL. Any other value leaves
     * fillTheBean and verifyChanges doing nothing.
     */
    private String authenticationType;
    private String location = null;
    /**
     * Must be of the credential class that matches authenticationType, because fillTheBean and the
     * create methods cast it without checking.
     */
    private Object credObject = null;
    private ReplicationAction repAction;
    private CredentialsSimple csObject;
    private CredentialsKerberos ckObject;
    private CredentialsExternal ceObject;
    /**
     * Built from the directory context in initBean and used to check typed DNs. It stays null if
     * the context cannot supply a parser.
     */
    private NameParser genericParser;
    
    /**
     * Only stores the arguments. Nothing is read from the server until initBean.
     */
    public EditCredentialsBean(com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect _ldapCon,String _authenticationType,String _location)
    {
    	ldapCon = _ldapCon;
    	authenticationType = _authenticationType;
    	location = _location;
    }
    // Bean setup methods
    public void setUserContext(UserContext uc) { this.b_uc = uc; }
    public UserContext getUserContext() {  return this.b_uc; }

    public void setUserTaskManager(UserTaskManager utm) {  this.b_utm = utm; }
    public UserTaskManager getUserTaskManager() { return this.b_utm; }

    //pass hashtable 
    public void setApplicationParms(Hashtable a) {myHashtable = a;}
    /**
     * Must be called before initBean, since fillTheBean reads the credential at once.
     */
    public void setCredObject(Object obj)
    {
    	credObject = obj;
    }
    // Fields

    private String m_stxtExternalKeyfile;
    /**
     * Each get/set pair serves the panel field of the same name. The setters store the value
     * unchecked, so all validation waits for verifyChanges.
     */
    public String gettxtExternalKeyfile() { return m_stxtExternalKeyfile; }
    public void settxtExternalKeyfile(String newVal)
        throws IllegalUserDataException 
    {
        this.m_stxtExternalKeyfile = newVal; 
    }

    private String m_stxtExternalKeypwd;
    public String gettxtExternalKeypwd() { return m_stxtExternalKeypwd; }
    public void settxtExternalKeypwd(String newVal)
        throws IllegalUserDataException 
    {
        this.m_stxtExternalKeypwd = newVal;
    }

    private String m_stxtExternalConfirmPwd;
    public String gettxtExternalConfirmPwd() { return m_stxtExternalConfirmPwd; }
    public void settxtExternalConfirmPwd(String newVal)
        throws IllegalUserDataException 
    {
        this.m_stxtExternalConfirmPwd = newVal;
    }

    private String m_stxtExternalKeylabel;
    public String gettxtExternalKeylabel() { return m_stxtExternalKeylabel; }
    public void settxtExternalKeylabel(String newVal)
        throws IllegalUserDataException 
    {
        this.m_stxtExternalKeylabel = newVal;
    }

    private String m_stxtExternalDescription;
    public String gettxtExternalDescription() { return m_stxtExternalDescription; }
    public void settxtExternalDescription(String newVal)
        throws IllegalUserDataException 
    {
        this.m_stxtExternalDescription = newVal;
    }

    private String m_stxtKerberosDN;
    public String gettxtKerberosDN() { return m_stxtKerberosDN; }
    public void settxtKerberosDN(String newVal)
        throws IllegalUserDataException 
    {
        this.m_stxtKerberosDN = newVal;
    }

    private String m_stxtKerberosKeyFile;
    public void settxtKerberosKeyFile(String newVal)
        throws IllegalUserDataException 
    {
        this.m_stxtKerberosKeyFile = newVal;
    }
    public String gettxtKerberosKeyFile() { return m_stxtKerberosKeyFile; }

    private String m_stxtKerberosDescription;
    public String gettxtKerberosDescription() { return m_stxtKerberosDescription; }
    public void settxtKerberosDescription(String newVal)
        throws IllegalUserDataException 
    {
        this.m_stxtKerberosDescription = newVal;
    }

    private String m_stxtSimpleBindDN;
    public String gettxtSimpleBindDN() { return m_stxtSimpleBindDN; }
    public void settxtSimpleBindDN(String newVal)
        throws IllegalUserDataException 
    {
        this.m_stxtSimpleBindDN = newVal;
    }

    private String m_stxtSimpleBindPassword;
    public String gettxtSimpleBindPassword() { return m_stxtSimpleBindPassword; }
    public void settxtSimpleBindPassword(String newVal)
        throws IllegalUserDataException 
    {
        this.m_stxtSimpleBindPassword = newVal;
    }

    private String m_stxtSimpleConfirmPassword;
    public String gettxtSimpleConfirmPassword() { return m_stxtSimpleConfirmPassword; }
    public void settxtSimpleConfirmPassword(String newVal)
        throws IllegalUserDataException 
    {
        this.m_stxtSimpleConfirmPassword = newVal;
    }

    private String m_stxtSimpleDescription;
    public String gettxtSimpleDescription() { return m_stxtSimpleDescription; }
    public void settxtSimpleDescription(String newVal)
        throws IllegalUserDataException 
    {
        this.m_stxtSimpleDescription = newVal;
    }

    /**
     * Returning null declares no special capabilities to the framework.
     */
    public Capabilities getCapabilities() {
        return null; 
    }

    //Verify the changes made by the user and write the edited credential to the server
    public void verifyChanges() 
        throws IllegalUserDataException {
    	Object ob = null;
    	
    	// The three type blocks are independent ifs. Only the block matching authenticationType
    	// runs; an unknown type returns without writing anything.
    	if(authenticationType.equalsIgnoreCase("SIMPLE"))
    	{
    		
    		// Trimming before the compare means " abc" and "abc" count as equal, and the trimmed
    		// value is what gets stored.
    		m_stxtSimpleBindPassword = m_stxtSimpleBindPassword.trim();
    		m_stxtSimpleConfirmPassword = m_stxtSimpleConfirmPassword.trim();
    		if (!m_stxtSimpleBindPassword.equals(m_stxtSimpleConfirmPassword))
	        {
	            throw new IllegalUserDataException(resLoaderCommon.format("PASSWORD_MISMATCH"));
	        }
    		// Validates the bind DN and can throw before any server call is made.
    		createCSObject();
    		try
    		{
    			repAction.editCredentialsSimple(csObject,location);
    		}
    		catch(ReplicationException re)
    		{
    			String errorMsg;
    			String tmpPara;
    			String finalErrorMsg;
    			// The resource text must contain "</p>". The server's message is inserted before
    			// it and the markup is closed again. For "<html><p>Cannot modify.</p></html>" and
    			// a cause "No such object", the result is "<html><p>Cannot modify. No such
    			// object</p></html>".
    			errorMsg = resLoaderCommon.format("UNABLE_MODIFY_SIMPLE_CREDENTIAL");
    			tmpPara = errorMsg.substring(0,errorMsg.indexOf("</p>"));
    			finalErrorMsg = tmpPara + " " + re.getActualException().getMessage() + "</p></html>";
    			throw new IllegalUserDataException(finalErrorMsg);
    		}
    	}
    	// Kerberos has no password pair, so only the DN check in createCKObject guards the write.
    	if(authenticationType.equalsIgnoreCase("KERBEROS"))
    	{
    		createCKObject();
    		try
    		{
    			repAction.editCredentialsKerberos(ckObject,location);
    		}
    		catch(ReplicationException re)
    		{
    			String errorMsg;
    			String tmpPara;
    			String finalErrorMsg;
    			errorMsg = resLoaderCommon.format("UNABLE_MODIFY_KERBEROS_CREDENTIAL");
    			tmpPara = errorMsg.substring(0,errorMsg.indexOf("</p>"));
    			finalErrorMsg = tmpPara + " " + re.getActualException().getMessage() + "</p></html>";
    			throw new IllegalUserDataException(finalErrorMsg);
    		}
    	}
    	// Same trim-and-compare rule as SIMPLE, applied to the key database password.
    	if(authenticationType.equalsIgnoreCase("EXTERNAL"))
    	{
    		m_stxtExternalKeypwd = m_stxtExternalKeypwd.trim();
    		m_stxtExternalConfirmPwd = m_stxtExternalConfirmPwd.trim();
    		if (!m_stxtExternalKeypwd.equals(m_stxtExternalConfirmPwd))
	        {
	            throw new IllegalUserDataException(resLoaderCommon.format("PASSWORD_MISMATCH"));
	        }
    		// No DN is checked for EXTERNAL; the key file, password and label are passed on as
    		// typed.
    		createCEObject();
    		try
    		{
    			repAction.editCredentialsExternal(ceObject,location);
    		}
    		catch(ReplicationException re)
    		{
    			String errorMsg;
    			String tmpPara;
    			String finalErrorMsg;
    			errorMsg = resLoaderCommon.format("UNABLE_MODIFY_EXTERNAL_CREDENTIAL");
    			tmpPara = errorMsg.substring(0,errorMsg.indexOf("</p>"));
    			finalErrorMsg = tmpPara + " " + re.getActualException().getMessage() + "</p></html>";
    			throw new IllegalUserDataException(finalErrorMsg);
    		}
		}
    	
    	
    }

    /**
     * Nothing is loaded or saved here; the server write happens in verifyChanges.
     */
    public void load() {}
    public void save() {}
    
    //This method initialises the variable in the bean
    public void initBean() throws ReplicationException
    {	
    	// Start from empty strings so fields the chosen type does not use are never null.
    	m_stxtExternalKeyfile = "";
    	m_stxtExternalKeypwd = "";
    	m_stxtExternalConfirmPwd = "";
    	m_stxtExternalKeylabel = "";
    	m_stxtExternalDescription = "";
    	    	
    	m_stxtKerberosDN = "";
    	m_stxtKerberosKeyFile = "";
    	m_stxtKerberosDescription = "";
    	
    	m_stxtSimpleBindDN = "";
    	m_stxtSimpleBindPassword = "";
    	m_stxtSimpleConfirmPassword = "";
    	m_stxtSimpleDescription = "";
    	    	
    	//get the locale
    	locale = b_uc.getLocale();
    	    	
    	resLoaderCommon = new com.ibm.ui.util.UtResourceLoader(
    	        "com.ibm.ldap.admin.replication.common.StatusMessage",
   		locale);
        
        resLoaderOther = new com.ibm.ui.util.UtResourceLoader(
                        "com.ibm.ldap.admin.Configuration.errormsgs",
                        locale);
       
        //get the statman and server related stuff
    	userMgmt = (com.ibm.ldap.IDSUserManagement.IDSUserManagement)b_uc.getUserObject();
    	statman  = (com.ibm.ldap.IDSTaskStatus.IDSStatusManager)userMgmt.getObject("IDSStatusManager");
    	idsUser = (IDSUser) userMgmt.getObject("IDSUser");
    	serverInfo = ((IDSServersInfo) userMgmt.getObject("IDSServersInfo")).getServer(idsUser.getServerName());
    	
    	// The status calls below are keyed by this task name.
    	strTaskName = (String) myHashtable.get("task-name");
    	
    	try
		{
			// A failure here is only logged; it leaves dirctx null, which the next check turns
			// into an error.
			dirctx = ldapCon.getDirCtx();
		}
		catch(Exception e)
		{
			
			IDSTrace.logError(new StringBuffer().append("NamingException :").append(e).toString());
		}
    	
    	if(dirctx != null)
    	{
    		// Marks the task ready with an empty message.
    		statman.putReady(strTaskName,"");
    		repAction = new ReplicationAction(dirctx);	
    		try
    		{
    			genericParser = dirctx.getNameParser("");
    		}
    		catch(NamingException ne)
    		{
    			IDSTrace.logError(new StringBuffer().append("NamingException :").append(ne).toString());
    		}
    	}
    	else
    	{
    		// Records the connect error against the task before throwing, so the caller can
    		// dispose the panel.
    		statman.putErrorCompletion(strTaskName,resLoaderCommon.format("STR_SERVER_CONNECT_ERROR"));
    		throw new ReplicationException();
    	}
    	    	
    	// Runs only after a directory context was obtained, because it sets panel values through
    	// the task manager.
    	fillTheBean();
    }
    /*
     * This method fills the bean with the values of the credential being edited
     */
    private void fillTheBean()
    {
    	// Unlike the bind DN, the password and description getters are not guarded.
    	if(authenticationType.equalsIgnoreCase("SIMPLE"))
    	{
    		CredentialsSimple tmpCS = (CredentialsSimple)credObject;
    		// Shows the full entry name: the credential name, a comma, then the location DN.
    		b_utm.setValue("txtSimpleCredentialName",tmpCS.getCredentialsName()+","+location);
    		// Drops the first three characters of the name. A name "cn=site1" would show as
    		// "site1".
    		b_utm.setCaptionText("EditCredential_Simple",resLoaderCommon.format("EDIT_CREDENTIAL")+" : "+tmpCS.getCredentialsName().substring(3));
    		try
    		{
    			// If the bind DN or its string form fails, the error is logged and the field keeps
    			// its empty value.
    			m_stxtSimpleBindDN = tmpCS.getReplicaBindDN().toString();
    		}
    		catch(Exception ne)
    		{
    			
    			IDSTrace.logError(new StringBuffer().append("NullPointerException in EditCredentialsBean:").append(ne).toString());
    		}
    		// The stored password is copied into both fields, so an untouched form passes the
    		// mismatch check in verifyChanges.
    		m_stxtSimpleBindPassword = tmpCS.getReplicaCredentials();
    		m_stxtSimpleConfirmPassword = tmpCS.getReplicaCredentials();
    		m_stxtSimpleDescription = tmpCS.getCredentialsDescription();
    		
    	}
    	if(authenticationType.equalsIgnoreCase("KERBEROS"))
    	{
    		CredentialsKerberos tmpCK = (CredentialsKerberos)credObject;
    		b_utm.setValue("txtKerberosCredentialName",tmpCK.getCredentialsName()+","+location);
    		b_utm.setCaptionText("EditCredential_Kerberos",resLoaderCommon.format("EDIT_CREDENTIAL")+" : "+tmpCK.getCredentialsName().substring(3));
    		try
    		{
    			m_stxtKerberosDN = tmpCK.getReplicaBindDN().toString();
    		}
    		catch(Exception ne)
    		{
    			
    			IDSTrace.logError(new StringBuffer().append("NullPointerException in EditCredentialsBean:").append(ne).toString());
    		}
    		// The Kerberos credentials value is shown in the key file field.
    		m_stxtKerberosKeyFile = tmpCK.getReplicaCredentials();
    		m_stxtKerberosDescription = tmpCK.getCredentialsDescription();
    	}
    	if(authenticationType.equalsIgnoreCase("EXTERNAL"))
    	{
    		CredentialsExternal tmpCE = (CredentialsExternal)credObject;
    		b_utm.setValue("txtExternalCredentialName",tmpCE.getCredentialsName()+","+location);
    		b_utm.setCaptionText("EditCredential_External",resLoaderCommon.format("EDIT_CREDENTIAL")+" : "+tmpCE.getCredentialsName().substring(3));
    		m_stxtExternalKeyfile = tmpCE.getKeyFile();
    		// Both password fields get the stored key password, as for SIMPLE.
    		m_stxtExternalKeypwd = tmpCE.getKeyPassword();
    		m_stxtExternalConfirmPwd = tmpCE.getKeyPassword();
    		m_stxtExternalKeylabel = tmpCE.getKeyLabel();
    		m_stxtExternalDescription = tmpCE.getCredentialsDescription();
    	}
    	
    }
    /*
     * This method builds the CredentialsSimple object from the bean fields
     */
    private void createCSObject()
    {
    	// A fresh object is built on each commit. Only its name is taken from the edited
    	// credential, so the write targets the same entry.
    	csObject = new CredentialsSimple();
    	csObject.setCredentialsName(((CredentialsSimple)credObject).getCredentialsName());
    	
    	// IllegalUserDataException is unchecked, since this method declares no throws. It passes
    	// up through verifyChanges unchanged.
    	if(!IDSUtils.isValidDN(m_stxtSimpleBindDN, genericParser))
    	{
    		throw new IllegalUserDataException(resLoaderOther.format("DN_CONFIRM"));
    	}
    	else
    	{
    	    // The Name that checkDN returns, not the raw string, is stored as the bind DN.
    	    Name compositeName = repAction.checkDN(m_stxtSimpleBindDN);
			csObject.setReplicaBindDN(compositeName);
			}
    	
    	csObject.setReplicaCredentials(m_stxtSimpleBindPassword);
    	csObject.setCredentialsDescription(m_stxtSimpleDescription);
    }
    /*
     * This method builds the CredentialsKerberos object from the bean fields
     */
    private void createCKObject()
    {
    	// Built the same way as the SIMPLE object, with the key file field used as the credentials
    	// value.
    	ckObject = new CredentialsKerberos();
    	ckObject.setCredentialsName(((CredentialsKerberos)credObject).getCredentialsName());
    	if(!IDSUtils.isValidDN(m_stxtKerberosDN, genericParser))
    	{
    		throw new IllegalUserDataException(resLoaderOther.format("DN_CONFIRM"));
    	}
    	else
    	{
    	    Name compositeName = repAction.checkDN(m_stxtKerberosDN);
    	    ckObject.setReplicaBindDN(compositeName);
    	}
    	
    	ckObject.setReplicaCredentials(m_stxtKerberosKeyFile);
    	ckObject.setCredentialsDescription(m_stxtKerberosDescription);
    }
    /*
     * This method builds the CredentialsExternal object from the bean fields
     */
    private void createCEObject()
    {
    	// Copies the fields as they are, with no DN or file check.
    	ceObject = new CredentialsExternal();
    	ceObject.setCredentialsName(((CredentialsExternal)credObject).getCredentialsName());
    	ceObject.setKeyFile(m_stxtExternalKeyfile);
    	ceObject.setKeyPassword(m_stxtExternalKeypwd);
    	ceObject.setKeyLabel(m_stxtExternalKeylabel);
    	ceObject.setCredentialsDescription(m_stxtExternalDescription);
    }
   
} // EditCredentialsBean
