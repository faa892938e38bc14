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
import com.ibm.ui.framework.StateMachine;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;
import java.util.Locale;

import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * AddCredentialsBean.
 * This class ties in with the wizard, validates all the values 
 * of a simple/external/kerberos object and adds credentials
 */
public class AddCredentialsBean
implements DataBean, StateMachine
{
	/**
	 * Bean Contructor.
	 * 
	 * @param pledap the ldap connection
	 */
    public AddCredentialsBean(IDSLDAPConnect pledap, String location)
    {
        ldapCon = pledap;
        this.location = location;
    }
    /**
     * Sets the user context .
     * 
     * @param puc user context
     */
    public void setUserContext(UserContext puc)
    {
        b_uc = puc;
    }
    /**
     * Gets the user context.
     * 
     * @return UserContext
     */
    public UserContext getUserContext()
    {
        return b_uc;
    }
    /**
     * Sets the user task manager.
     * 
     * @param putm task manager
     */
    public void setUserTaskManager(UserTaskManager putm)
    {
        b_utm = putm;
    }
    /**
     * gets the task manager.
     * 
     * @return the task manager
     */
    public UserTaskManager getUserTaskManager()
    {
        return b_utm;
    }
    /**
     * Sets the Application parameters.
     * 
     * @param hash the task paraneters
     */
    public void setApplicationParms(Hashtable hash)
    {
        myHashtable = hash;
    }
   /**
     * Gets the credentials location.
     * 
     * @return String
     */
    public String gettxtCredentialsLocation()
    {
        return m_stxtCredentialsLocation;
    }
    /**
     * Sets the credentials location.
     * 
     * @param str
     */
    public void settxtCredentialsLocation(String str)
        throws IllegalUserDataException
    {
        m_stxtCredentialsLocation = str;
    }
    /**
     * Gets the credentials name.
     * 
     * @return String
     */
    public String gettxtCredentialsName()
    {
        return m_stxtCredentialsName;
    }
    /**
     * Sets the credentials name.
     * 
     * @param str (String)
     */
    public void settxtCredentialsName(String str)
        throws IllegalUserDataException
    {
        m_stxtCredentialsName = str;
    }
    /**
     * Gets the kerberos object description.
     * 
     * @return String
     */
    public String gettxtKerberosDescription()
    {
        return m_stxtKerberosDescription;
    }
    /**
     * Sets the kerberos object description.
     * 
     * @param str (String)
     */
    public void settxtKerberosDescription(String str)
        throws IllegalUserDataException
    {
        m_stxtKerberosDescription = str;
    }
    /**
     * Gets the distinguished name for the kerberos credentials object.
     * 
     * @return String
     */
    public String gettxtKerberosDN()
    {
        return m_stxtKerberosDN;
    }
    /**
     * Sets the distinguished name for the kerberos credentials object.
     * 
     * @param str
     */
    public void settxtKerberosDN(String str)
        throws IllegalUserDataException
    {
        m_stxtKerberosDN = str;
    }
    /**
     * Sets the name of the keytab file.
     * 
     * @param str (String)
     */
    public void settxtKerberosKeyFile(String str)
        throws IllegalUserDataException
    {
        m_stxtKerberosKeyFile = str;
    }
    /**
     * Gets the name of the keytab file.
     * 
     * @return String
     */
    public String gettxtKerberosKeyFile()
    {
        return m_stxtKerberosKeyFile;
    }
    /**
     * Gets the distinguished name for the simple credentials object.
     * 
     * @return String
     */
    public String gettxtSimpleBindDN()
    {
        return m_stxtSimpleBindDN;
    }
    /**
     * Sets the distinguished name for the simple credentials object.
     * 
     * @param str (string)
     */
    public void settxtSimpleBindDN(String str)
        throws IllegalUserDataException
    {
        m_stxtSimpleBindDN = str;
    }
    /**
     * Gets the bind password.
     * 
     * @return String
     */
    public String gettxtSimpleBindPassword()
    {
        return m_stxtSimpleBindPassword;
    }
    /**
     * Sets the bind password.
     * 
     * @param str (String)
     */
    public void settxtSimpleBindPassword(String str)
        throws IllegalUserDataException
    {
        m_stxtSimpleBindPassword = str;
    }
    /**
     * Gets the confirmed password.
     * 
     * @return String
     */
    public String gettxtSimpleConfirmPassword()
    {
        return m_stxtSimpleConfirmPassword;
    }
    /**
     * Sets the confirmed password.
     * 
     * @param str (String)
     */
    public void settxtSimpleConfirmPassword(String str)
        throws IllegalUserDataException
    {
        m_stxtSimpleConfirmPassword = str;
    }
    /**
     * Gets the simple credentials object description.
     * 
     * @return String
     */
    public String gettxtSimpleDescription()
    {
        return m_stxtSimpleDescription;
    }
    /** Sets the simple credentials object description. 
     * 
     * @param str (String)
	 **/
    public void settxtSimpleDescription(String str)
        throws IllegalUserDataException
    {
        m_stxtSimpleDescription = str;
    }
    /**
     * Gets the name of the keystore file.
     * 
     * @return String
     */
    public String gettxtExternalKeyFile()
    {
        return m_stxtExternalKeyFile;
    }
    /**
     * Sets the name of the keystore file.
     * 
     * @param str (String)
     */
    public void settxtExternalKeyFile(String str)
        throws IllegalUserDataException
    {
        m_stxtExternalKeyFile = str;
    }
    /**
     * Gets the keystore password.
     * 
     * @return String
     */
    public String gettxtExternalKeyPassword()
    {
        return m_stxtExternalKeyPassword;
    }
    /**
     * Sets the keystore password.
     * 
     * @param str (String)
     */
    public void settxtExternalKeyPassword(String str)
        throws IllegalUserDataException
    {
        m_stxtExternalKeyPassword = str;
    }
    /**
     * Gets confirmed password.
     * 
     * @return String
     */
    public String gettxtExternalConfirmPassword()
    {
        return m_stxtExternalConfirmPassword;
    }
    /**
     * Sets the confirmed password.
     * 
     * @param str (String)
     */
    public void settxtExternalConfirmPassword(String str)
        throws IllegalUserDataException
    {
        m_stxtExternalConfirmPassword = str;
    }
    /**
     * Gets the certificate label.
     * 
     * @return String
     */
    public String gettxtExternalKeyLabel()
    {
        return m_stxtExternalKeyLabel;
    }
    /**
     * Sets the certificate label.
     * 
     * @param str (String)
     */
    public void settxtExternalKeyLabel(String str)
        throws IllegalUserDataException
    {
        m_stxtExternalKeyLabel = str;
    }
    /**
     * Gets the external credentials object description.
     * 
     * @return String
     */
    public String gettxtExternalDescription()
    {
        return m_stxtExternalDescription;
    }
    /**
     * Sets the external credentials object description.
     * 
     * @param str (String)
     */
    public void settxtExternalDescription(String str)
        throws IllegalUserDataException
    {
        m_stxtExternalDescription = str;
    }
    /**
     * Gets the capabilities.
     * @return Capabilities
     */
    public Capabilities getCapabilities()
    {
        return null;
    }
	/**
	 * Verifies data on the module the wizard is on and 
	 * does any action on the finish button is pushed.
	 * This is called during the wizard flow.
	 * 
	 * @exception IllegalUserDataException 
	 */
    public void verifyChanges() throws IllegalUserDataException
    {
        Object obj = null;
        // get the authentication method chosen
        b_utm.storeElement("AddCredential_Initial.cboAuthenticationMethod");
        // Only the first selected entry of the combo box decides the branch. If it matches none of
        // the three methods, verifyChanges adds nothing and raises no error.
        strArraySelectedAuthen = b_utm.getSelectedElementNames("AddCredential_Initial.cboAuthenticationMethod");
        // simple bind 
        if (strArraySelectedAuthen[0].equalsIgnoreCase("AddCredential_Initial.SIMPLEBIND"))
        {
            if (b_utm.isSelected("AddCredential_Initial") == true)
            {
                // While the initial page is still selected, one combined message covers all three
                // empty fields. The checks below then name the first empty field alone.
                if (m_stxtSimpleBindDN.equalsIgnoreCase("") || m_stxtSimpleBindPassword.equalsIgnoreCase("") || m_stxtSimpleConfirmPassword.equalsIgnoreCase(""))
                {
                    // alert if bindDN or password fields are empty
                    throw new IllegalUserDataException(resLoaderCommon.format("PROVIDE_SIMPLE_BIND_DETAILS"));
                }
            }
            if (m_stxtSimpleBindDN.equalsIgnoreCase(""))
            {
                // alert if bindDN is empty
                throw new IllegalUserDataException(resLoaderCommon.format("BINDDN_REQUIRED"));
            }
            if (m_stxtSimpleBindPassword.equalsIgnoreCase(""))
            {
                // alert if password is empty
                throw new IllegalUserDataException(resLoaderCommon.format("BINDPASSWORD_REQUIRED"));
            }
            if (m_stxtSimpleConfirmPassword.equalsIgnoreCase(""))
            {
                // alert if confirm password is empty
                throw new IllegalUserDataException(resLoaderCommon.format("CONFIRMPASSWORD_REQUIRED"));
            }
            // validate password and confirmed password are same or not
            m_stxtSimpleBindPassword = m_stxtSimpleBindPassword.trim();
            m_stxtSimpleConfirmPassword = m_stxtSimpleConfirmPassword.trim();
            if (!m_stxtSimpleBindPassword.equals(m_stxtSimpleConfirmPassword))
            {
                // Selects only the simple page, so the wizard shows the page whose fields need
                // correcting.
                b_utm.setSelected("AddCredential_Simple", true);
                b_utm.setSelected("AddCredential_Initial", false);
                b_utm.setSelected("AddCredential_Kerberos", false);
                b_utm.setSelected("AddCredential_External", false);
                // passwords are not the same
                throw new IllegalUserDataException(resLoaderCommon.format("PASSWORD_MISMATCH"));
            } 		    
            // create the simple object
            createCSObject();
            try
            {
                // add the simple credentials object through repAction class
                repAction.addCredentialsSimple(csObject, location);
            } catch (ReplicationException e)
            {
                // check if same replica credentials obejct is there or not
                if (e.getActualException().getClass().getName().equalsIgnoreCase("javax.naming.NameAlreadyBoundException"))
                {
                    // message stating the credentials obejct already exists
                    throw new IllegalUserDataException(resLoaderCommon.format("CREDENTIAL_OBJRCT_EXISTS", new Object[]
                            { csObject.getCredentialsName() }));
                } else
                {
                    // message stating there is problem adding the simple credentials object
                    String partialMessage = resLoaderCommon.format("UNABLE_ADD_SIMPLE_CREDENTIAL");
                    // The resource text must contain "</p>". It is cut there, the directory error
                    // is appended, and the paragraph is closed again. For example,
                    // "<html><p>Unable to add.</p></html>" plus "detail" becomes "<html><p>Unable
                    // to add. detail</p></html>".
                    partialMessage = partialMessage.substring(0, partialMessage.indexOf("</p>"));
                    String fullMessage = new StringBuffer().append(partialMessage).append(" ").append(e.getActualException().getMessage()).append("</p></html>").toString();
                    throw new IllegalUserDataException(fullMessage);
                }
            }
        }
        // external authentication
        else if (strArraySelectedAuthen[0].equalsIgnoreCase("AddCredential_Initial.SSL"))
        {
            // create the external object
            createCEObject();
            try
            {
                // add the external credentials object through repAction class 
                repAction.addCredentialsExternal(ceObject, location);
            } catch (ReplicationException e)
            {
                // check if same external credentials object is there or not
                if (e.getActualException().getClass().getName().equalsIgnoreCase("javax.naming.NameAlreadyBoundException"))
                {
                    // message stating same credentials already exists
                    throw new IllegalUserDataException(resLoaderCommon.format("CREDENTIAL_OBJRCT_EXISTS", new Object[]
                            { ceObject.getCredentialsName() }));
                } else
                {
                    // message stating there is problem adding the external credentials object 
                    String partialMessage = resLoaderCommon.format("UNABLE_ADD_EXTERNAL_CREDENTIAL");
                    // Same message splice as the simple branch, using the external error text.
                    partialMessage = partialMessage.substring(0, partialMessage.indexOf("</p>"));

                    String fullMessage =
                        new StringBuffer().append(partialMessage).append(" ").append(e.getActualException().getMessage()).append("</p></html>").toString();
                    throw new IllegalUserDataException(fullMessage);
                }
            }
        } else if (strArraySelectedAuthen[0].equalsIgnoreCase("AddCredential_Initial.KERBEROS"))
        {
            // kerberos authentication
            // create the kerberos object
            createCKObject();
            try
            {
                // add the kerberos credentials through repAction class
                repAction.addCredentialsKerberos(ckObject, location);
            } catch (ReplicationException e)
            {
                // check if same kerberos credentials object is there or not
                if (e.getActualException().getClass().getName().equalsIgnoreCase("javax.naming.NameAlreadyBoundException"))
                {
                    // message stating same credentials already exists
                    throw new IllegalUserDataException(resLoaderCommon.format("CREDENTIAL_OBJRCT_EXISTS", new Object[]
                            { ckObject.getCredentialsName() }));
                } else
                {
                    //message stating there is problem adding the kerberos credentials object
                    String partialMessage = resLoaderCommon.format("UNABLE_ADD_KERBEROS_CREDENTIAL");
                    // Same message splice as the simple branch, using the Kerberos error text.
                    partialMessage = partialMessage.substring(0, partialMessage.indexOf("</p>"));

                    String fullMessage =
                        new StringBuffer().append(partialMessage).append(" ").append(e.getActualException().getMessage()).append("</p></html>").toString();
                    throw new IllegalUserDataException(fullMessage);
                }
            }
        }
    }
    /**
     * Nothing to save; the credentials are added in verifyChanges.
     */
    public void save()
    {
    }
    /**
     * Nothing to load.
     */
    public void load()
    { 
    }
    /**
     * Initializes the bean class.
     * @exception ReplicationException
     */
    public void initBean() throws ReplicationException
    { 
    		// Drops the first 25 characters when the location starts with the replica group
    		// prefix; any other location is shown unchanged.
    		if (location.startsWith("ibm-replicaGroup="))
    			m_stxtCredentialsLocation = location.substring(25);
    		else
    			m_stxtCredentialsLocation = location;
    		// Starts the name field with "cn=" so the user types only the value. The create
    		// methods add the prefix only when it is missing.
    		m_stxtCredentialsName = "cn=";
        // Every text field starts as "", never null. verifyChanges and the create methods call
        // equalsIgnoreCase, trim and length on these fields without null checks.
        m_stxtKerberosDN = "";
        m_stxtKerberosKeyFile = "";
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
        // get the locale for the message files
        locale = b_uc.getLocale();
        // Status and wizard messages come from this bundle. The DN_CONFIRM prompt comes from
        // resLoaderOther.
        resLoaderCommon = new UtResourceLoader("com.ibm.ldap.admin.replication.common.StatusMessage", locale);
        resLoaderOther = new UtResourceLoader("com.ibm.ldap.admin.Configuration.errormsgs", locale);
        // get the server information
        userMgmt = (IDSUserManagement) b_uc.getUserObject();
        statman = (IDSStatusManager) userMgmt.getObject("IDSStatusManager");
        idsUser = (IDSUser) userMgmt.getObject("IDSUser");
        IDSServersInfo iSI = (IDSServersInfo) userMgmt.getObject("IDSServersInfo");
        serverInfo = iSI.getServer(idsUser.getServerName());
        strTaskName = (String) (myHashtable.get("task-name"));
        // get the dircontext in which wizard is invoked      
        try
        {
            // A failure here is only logged. dirctx then stays null and is handled by the check
            // below.
            dirctx = ldapCon.getDirCtx();
        } catch (NamingException e)
        {   
            IDSTrace.logError("NamingException :" + e);
        }
        if (dirctx == null)
        {
            // Without a connection, the task is marked failed and ReplicationException is thrown.
            // AddCredentialsPanel catches it and never shows the wizard.
            statman.putErrorCompletion(strTaskName, resLoaderCommon.format("STR_SERVER_CONNECT_ERROR"));
            throw new ReplicationException();
        } else
        {
            // Marks the task ready with an empty message once a directory context exists.
            statman.putReady(strTaskName, "");
        }
        // create the object of ReplicationAction for adding credentials objects 
        repAction = new ReplicationAction(dirctx);
        // Create parser to check the dn correctness
        try
        {
        	// The parser comes from the connected context, so DNs are checked with that server's
        	// name syntax. A failure is only logged and leaves genericParser unset.
        	genericParser= dirctx.getNameParser("");
        } catch (NamingException ne)
        {
        	IDSTrace.logError("NamingException :" + ne);
        }
    }
    /**
     * Gets the next group id to move to. 
     * 0= stay on the same module
     * otherwise the step advanced by 1, 2 or 3 for the simple,
     * kerberos or external authentication module
     * 
     * @param iStep int
     * @return int
     */
    public int getNextGroup(int iStep)
    {
        // get the authentication method chosen and DN given 
        b_utm.storeElement("AddCredential_Initial.cboAuthenticationMethod");
        b_utm.storeElement("AddCredential_Initial.txtCredentialsName");
       
        // check if the DN give is valid or not
        if(!IDSUtils.isValidDN(m_stxtCredentialsName, genericParser))
        {
        	TaskMessage  msg = new TaskMessage(b_utm,
      			  resLoaderOther.format("DN_CONFIRM"), 
      			  1);
      	msg.invoke();
      	return 0;
        }
        // Steps forward 1, 2 or 3 groups for simple, Kerberos or SSL. From step 0, SSL returns 3.
        // An unrecognised choice returns 0 and the wizard stays put.
        strArraySelectedAuthen = b_utm.getSelectedElementNames("AddCredential_Initial.cboAuthenticationMethod");
        if (strArraySelectedAuthen[0].equalsIgnoreCase("AddCredential_Initial.SIMPLEBIND")){
            iAuthChosen = iStep+1;
            return (iStep+1);
        }
        if (strArraySelectedAuthen[0].equalsIgnoreCase("AddCredential_Initial.KERBEROS")){
            iAuthChosen = iStep+2;
            return (iStep+2);
        }
        if (strArraySelectedAuthen[0].equalsIgnoreCase("AddCredential_Initial.SSL")){
            iAuthChosen = iStep+3;
            return (iStep+3);
        }
        return 0;
    }
	/**
	 * Gets the group position for the next group.
	 * 
	 * @param iStep int
	 * @return int
	 */
	public int getGroupPosition(int iStep)
	{
		// Step 0 maps to position 1. Every other step maps to position 3.
		if (iStep==0)
		{
			return 1;
		}
		else if ((iStep==1)||(iStep==2))
				return 3;
		else
			return 3;
	}
	/**
	 * Creates the simple credentials object.
	 * 
	 * @return void
	 */
    private void createCSObject()
    {
        csObject = new CredentialsSimple();
        // The prefix check ignores case, so "CN=repl" is kept as typed and "repl" becomes
        // "cn=repl".
        if (!m_stxtCredentialsName.substring(0,3).equalsIgnoreCase("cn=")){
            csObject.setCredentialsName("cn="+m_stxtCredentialsName);
        }
        else
            csObject.setCredentialsName(m_stxtCredentialsName);

        // The bind DN is validated before checkDN builds the Name. An invalid DN sends the user
        // back to the simple page.
        if(!IDSUtils.isValidDN(m_stxtSimpleBindDN, genericParser))
        {
	        b_utm.setSelected("AddCredential_Simple", true);
	        b_utm.setSelected("AddCredential_Initial", false);
	        b_utm.setSelected("AddCredential_Kerberos", false);
	        b_utm.setSelected("AddCredential_External", false);
	        throw new IllegalUserDataException(resLoaderOther.format("DN_CONFIRM"));
        }
        // The bind DN is passed through repAction.checkDN, and the resulting Name is stored on the
        // object.
        Name bindDN = repAction.checkDN(m_stxtSimpleBindDN);
        csObject.setReplicaBindDN(bindDN);
        // The password stored here is the trimmed value from verifyChanges.
        csObject.setReplicaCredentials(m_stxtSimpleBindPassword);
        csObject.setCredentialsDescription(m_stxtSimpleDescription);
    }
    /**
     * Create the kerberos credentials.
     * @return void
     */
    private void createCKObject()
    {
        ckObject = new CredentialsKerberos();
        if (!m_stxtCredentialsName.substring(0,3).equalsIgnoreCase("cn="))
        {
            ckObject.setCredentialsName("cn="+m_stxtCredentialsName);
        }
        else
            ckObject.setCredentialsName(m_stxtCredentialsName);
                
        // the kerberos DN is optional, but must be valid when given
        if ((m_stxtKerberosDN.length() == 0) || (IDSUtils.isValidDN(m_stxtKerberosDN, genericParser)))
	        {
		        Name bindDNKerberos = repAction.checkDN(m_stxtKerberosDN);
	        	ckObject.setReplicaBindDN(bindDNKerberos);
	        	// The keytab file name is stored as the replica credentials value.
	        	ckObject.setReplicaCredentials(m_stxtKerberosKeyFile);
	        	ckObject.setCredentialsDescription(m_stxtKerberosDescription);  
	        }
	        else
	        {
	        	// An invalid Kerberos DN reselects the Kerberos page before the prompt is raised.
	        	b_utm.setSelected("AddCredential_Simple", false);
		        b_utm.setSelected("AddCredential_Initial", false);
		        b_utm.setSelected("AddCredential_Kerberos", true);
		        b_utm.setSelected("AddCredential_External", false);
		        throw new IllegalUserDataException(resLoaderOther.format("DN_CONFIRM"));
	        }    
        
    }
    /**
     * Creates the external object.
     * @return void
     */
    private void createCEObject()
    {
        ceObject = new CredentialsExternal();
        if (!m_stxtCredentialsName.substring(0,3).equalsIgnoreCase("cn="))
        {
            ceObject.setCredentialsName("cn="+m_stxtCredentialsName);
        }
        else
            ceObject.setCredentialsName(m_stxtCredentialsName);
	    		
        ceObject.setKeyFile(m_stxtExternalKeyFile);
        // Both keystore passwords are trimmed before comparing, and the trimmed password is what
        // gets stored.
        m_stxtExternalKeyPassword = m_stxtExternalKeyPassword.trim();
        m_stxtExternalConfirmPassword = m_stxtExternalConfirmPassword.trim();
	    if (!m_stxtExternalKeyPassword.equals(m_stxtExternalConfirmPassword))
	    {
	        // A mismatch reselects only the external page, so the user corrects the passwords
	        // there.
	        b_utm.setSelected("AddCredential_External", true);
	        b_utm.setSelected("AddCredential_Simple", false);
	        b_utm.setSelected("AddCredential_Initial", false);
	        b_utm.setSelected("AddCredential_Kerberos", false);
	        throw new IllegalUserDataException(resLoaderCommon.format("PASSWORD_MISMATCH"));
	    }
   
        ceObject.setKeyPassword(m_stxtExternalKeyPassword);
        ceObject.setKeyLabel(m_stxtExternalKeyLabel);
        ceObject.setCredentialsDescription(m_stxtExternalDescription);
    }
    
    private UserContext b_uc;
    private UserTaskManager b_utm;
    private IDSLDAPConnect ldapCon;
    private DirContext dirctx;
    private UtResourceLoader resLoaderCommon;
    private UtResourceLoader resLoaderOther;
    private IDSStatusManager statman;
    private IDSUserManagement userMgmt;
    private IDSServerInfo serverInfo;
    private IDSUser idsUser;
    private String strTaskName;
    private Hashtable myHashtable;
    private Locale locale;
    private String[] strArraySelectedAuthen;
    /**
     * Set by getNextGroup to the step it returns for the chosen method.
     */
    private int iAuthChosen = 0;
    private String location;
    private ReplicationAction repAction;
    private CredentialsSimple csObject;
    private CredentialsKerberos ckObject;
    private CredentialsExternal ceObject;
    /**
     * Null if getNameParser failed in initBean.
     */
    private NameParser genericParser;
        
    // the location of the credentials
    private String m_stxtCredentialsLocation;
    // the CredentialsName field with the cn=
    private String m_stxtCredentialsName;  
    // the bind dn for the simple authentication
    private String m_stxtSimpleBindDN;   
    // the bind password for the simple authentication 
    private String m_stxtSimpleBindPassword;  
    // the confirmed bind password for the simple authentication
    private String m_stxtSimpleConfirmPassword;   
    // the simple authentication object description
    private String m_stxtSimpleDescription;    
    // the dn for the kerberos authentication
    private String m_stxtKerberosDN;     
    // the keytab file for the kerberos authentication
    private String m_stxtKerberosKeyFile;   
    // the kerberos authentication object description
    private String m_stxtKerberosDescription;      
    // the keystore location for the external authentication
    private String m_stxtExternalKeyFile; 
    // the passowrd for the keystore location for the external authentication
    private String m_stxtExternalKeyPassword;   
    // the confirmed password for the keystore location for the external authentication
    private String m_stxtExternalConfirmPassword;    
    // the certificate label for the external authentication
    private String m_stxtExternalKeyLabel;    
    // the external authentication credentials object description
    private String m_stxtExternalDescription;    

}
