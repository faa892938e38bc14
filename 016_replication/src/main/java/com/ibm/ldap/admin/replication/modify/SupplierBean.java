/*
 * Backs the supplier-credentials dialog for replication. initBean loads the locale's messages and
 * session objects and opens the directory context. For "add" it fills the subtree list from the
 * replication contexts found under each non-system suffix; for "edit" it reads the existing
 * supplier entry for the given subtree under cn=configuration. The form fields are bound through
 * the get/set pairs, and verifyChanges checks them, builds a SupplierCredentials object and writes
 * it through ReplicationAction. A password-policy request control is put on the shared context
 * before each write, so that a rejected password can be explained from the server's response
 * control. initBean must run before verifyChanges, because it sets the context, resource loader
 * and action object that verifyChanges uses.
 */
package com.ibm.ldap.admin.replication.modify;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.replication.common.ReplicationAction;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.admin.replication.common.SupplierCredentials;
import com.ibm.ldap.utils.IDSPwdPolicyRequestControl;
import com.ibm.ldap.utils.IDSPwdPolicyResponseControl;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.naming.CompositeName;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.Control;
import javax.naming.ldap.LdapContext;
import javax.naming.ldap.LdapName;

public class SupplierBean implements DataBean 
{
    /**
     * Base entry for the supplier searches and for reading the admin DN.
     */
    private final String CONFIG_DN = "cn=configuration";
	private UserContext b_uc;
	private UserTaskManager b_utm;
    /**
     * One context is shared by every search and write here, so request controls set on it apply to
     * all later operations until they are cleared.
     */
    private LdapContext dirctx;
    private IDSLDAPConnect ldapCon;
	
	/**
	 * strSubtree is set only by the two-argument constructor and picks the entry to load in edit
	 * mode. strOperation, compared ignoring case, selects the "add" or "edit" path in both
	 * initBean and verifyChanges; any other value runs neither.
	 */
	private String strSubtree, strOperation;
    private ReplicationAction     repAction;
	private SupplierCredentials   scObject;
    private Locale                locale;
    private UtResourceLoader      resLoaderCommon;
    private IDSStatusManager      statman;
    private IDSUserManagement     userMgmt;
    private IDSServerInfo         serverInfo;
    private IDSUser               idsUser;
	private Hashtable             myHashtable;
	private String                strTaskName;
    /**
     * Collects the replication contexts of every scanned suffix in add mode; entries are only ever
     * appended.
     */
    private Vector                vecSubtrees = new Vector();
	/**
	 * Kept after the write so that checkPasswordPolicyControl can match the response control by
	 * this request's ID.
	 */
	private IDSPwdPolicyRequestControl passReq;

	public SupplierBean(IDSLDAPConnect ldapCon) {
		this.ldapCon = ldapCon;
	}
	
	public SupplierBean(IDSLDAPConnect ldapCon, String strSubtree) {
		this.ldapCon = ldapCon;
		this.strSubtree = strSubtree;
	}
	
	public void setUserContext(UserContext uc)  {
		b_uc = uc;
	}
	
	public UserContext getUserContext()  {
		return b_uc;
	}
	
	public void setUserTaskManager(UserTaskManager utm)	{
        b_utm=utm;
	}
	
	public UserTaskManager getUserTaskManager()	{
		return b_utm;
	}	
	
	public void setApplicationParms(Hashtable myHashtable)
	{
		this.myHashtable = myHashtable;
	}
	
	public void setOperation(String operation) {
        this.strOperation = operation;
    }
	
	private String  m_scboSubtree;
    public String getcboSubtree()  {
        return m_scboSubtree;
    }
    public void setcboSubtree(String value) throws IllegalUserDataException {
        m_scboSubtree = value;
    }
    /**
     * Choices for the subtree field: one per replication context in add mode, one in edit mode,
     * and null when add mode finds no suffixes or subtrees.
     */
    private ValueDescriptor m_cdcboSubtree[];
    public ValueDescriptor[] getcboSubtreeList()  {
        return m_cdcboSubtree;
    }
  
    private String  m_stxtBindDN;
    public String gettxtBindDN()  {
        return m_stxtBindDN;
    }
    public void settxtBindDN(String value) throws IllegalUserDataException {
        m_stxtBindDN = value;
    }
    private String  m_stxtPassword;
    public String gettxtPassword()  {
        return m_stxtPassword;
    }
    public void settxtPassword(String value) throws IllegalUserDataException {
        m_stxtPassword = value;
    }
    private String  m_stxtConfirmPassword;
    public String gettxtConfirmPassword()  {
        return m_stxtConfirmPassword;
    }
    public void settxtConfirmPassword(String value) throws IllegalUserDataException {
        m_stxtConfirmPassword = value;
    }

    /**
     * No special capabilities.   
     * 
     * @return not applicable.
     */    
    public Capabilities getCapabilities() {
        return null;
    }

    /**
     * Both password fields are trimmed before they are compared, so " abc " and "abc" match.
     * initBean sets them to "" first, which makes trim safe. The entered bind DN must differ from
     * the server's admin DN. Only after both checks does the add or edit path build and write the
     * credentials.
     */
    public void verifyChanges() throws IllegalUserDataException {
        
        m_stxtPassword = m_stxtPassword.trim();
        m_stxtConfirmPassword = m_stxtConfirmPassword.trim();
        
	    if (! m_stxtPassword.equals(m_stxtConfirmPassword))
	      throw new IllegalUserDataException(this.resLoaderCommon.format("PASSWORD_NO_MATCH"));
	    if(checkAdminDN())
	      throw new IllegalUserDataException(this.resLoaderCommon.format("MASTERDN_EQUAL_ADMINDN"));
	    // An InvalidAttributeValueException from the write is passed to the password-policy
	    // response. If that response holds no policy error, the failed write is still reported
	    // as an error.
	    if (strOperation.equalsIgnoreCase("add")) {
    	    // The control is attached before the write so that the server can return a
    	    // password-policy response with the result.
    	    setPasswordPolicyControl();
			addVerifyChanges();
            try {
                repAction.addSupplierCredentials(scObject);
                // Cleared after a successful write so that later operations on the shared context
                // do not carry the control.
                clearRequestControls();
			} catch(ReplicationException re) {
    			// Only an InvalidAttributeValueException, matched by class name, has its policy
    			// response examined. That check may throw its own message or show a warning. After
    			// a warning the generic failure below is still thrown.
    			if(re.getActualException().getClass().getName().equalsIgnoreCase("javax.naming.directory.InvalidAttributeValueException"))
    			  checkPasswordPolicyControl();
                throw new IllegalUserDataException(this.resLoaderCommon.format("UNABLE_ADD_SUPPLIER_CREDENTIAL")+(re.getActualException()).getMessage());
        	}
		}
	    // Edit reuses the scObject built by formSCObject in initBean, so the entry keeps its cn
	    // and only the subtree, bind DN and password are replaced.
	    if (strOperation.equalsIgnoreCase("edit")) {
            setPasswordPolicyControl();
			editVerifyChanges();
			try {
                repAction.editSupplierCredentials(scObject);
                clearRequestControls();
			} catch(ReplicationException re) {
    			if(re.getActualException().getClass().getName().equalsIgnoreCase("javax.naming.directory.InvalidAttributeValueException"))
    			  checkPasswordPolicyControl();
                throw new IllegalUserDataException(this.resLoaderCommon.format("UNABLE_MODIFY_SUPPLIER_CREDENTIAL")+(re.getActualException()).getMessage());
			}
		}
    }
   
    /**
     * Builds a new credentials object named from the clock. For example, getUniqueString returning
     * "12345" gives "cn=Supplier12345".
     */
    private void addVerifyChanges() {
		scObject = new SupplierCredentials();
		  
		String strUTStamp = getUniqueString();
		scObject.setCredentialsName("cn=Supplier"+strUTStamp);
          
		Name parsedReplicaSubtree;
		Name parsedBindDN;
		try {
		    // Parsing with the context's own parser gives names in the directory's syntax. Any
		    // parse failure becomes an IllegalUserDataException that carries the exception text.
		    NameParser np = dirctx.getNameParser("");
		    parsedReplicaSubtree = np.parse(m_scboSubtree);
		    parsedBindDN = np.parse(m_stxtBindDN);
		    
		    scObject.setReplicaSubtree(parsedReplicaSubtree);
		    scObject.setBindDN(parsedBindDN);
		}catch(Exception ex){
		    throw new IllegalUserDataException(ex.toString());
		}
          
		// On a new object an empty password leaves the bind password unset.
		if(!m_stxtPassword.equalsIgnoreCase("")) {
           scObject.setBindPassword(m_stxtPassword);
        }
          
        // Rejects the add when a supplier entry already exists for the same parsed subtree; this
        // happens before anything is written.
        if (!checkSubtree(parsedReplicaSubtree)) {
            String arg[] = {m_scboSubtree};
            throw new IllegalUserDataException(this.resLoaderCommon.format("SUBTREE_ALREADY_EXISTS", arg));
        }
          
    }

    private void editVerifyChanges() {
		Name parsedReplicaSubtree;
        Name parsedBindDN;
        try {
            NameParser np = dirctx.getNameParser("");
            parsedReplicaSubtree = np.parse(m_scboSubtree);
            parsedBindDN = np.parse(m_stxtBindDN);

            scObject.setReplicaSubtree(parsedReplicaSubtree);
            scObject.setBindDN(parsedBindDN);
        } catch (Exception ex) {
            throw new IllegalUserDataException(ex.toString());
        }
        if (!m_stxtPassword.equalsIgnoreCase("")) {
          scObject.setBindPassword(m_stxtPassword);
        } else{
          scObject.setBindPassword("");
        }
	}
    
    /**
     * A fresh control is made for each write. If it cannot be set, the failure is only logged and
     * the write goes ahead without it.
     */
    private void setPasswordPolicyControl()
	{
		passReq= new IDSPwdPolicyRequestControl();
		try{
		  dirctx.setRequestControls(new javax.naming.ldap.Control[]{passReq});
		}
		catch(NamingException ne)
		{
		  IDSTrace.logError("Error setting password policy control");
		}
	}

    private void clearRequestControls()
	{
		try{
		  dirctx.setRequestControls(null);
		}
		catch(NamingException ne)
		{
		  IDSTrace.logError("Error clearing password policy control");
		}
	}
    
    /**
     * Scans the response controls for one whose ID equals the request's, and builds a response
     * object from it; if several match, the last one wins. A NullPointerException while building
     * it skips that control. The request controls are then cleared. A warning is shown to the user
     * and the method returns normally. An error throws a message looked up as "PwdErrorMsg_" plus
     * the code, so error value 2 gives key PwdErrorMsg_2. If no response was found, the method
     * returns silently.
     */
    private void checkPasswordPolicyControl() throws IllegalUserDataException
	{
		Control []controls=null;
		IDSPwdPolicyResponseControl passResp=null;
		try{
		  controls = dirctx.getResponseControls();
		  if(controls != null)
		  {
			for(int i=0;i<controls.length;i++)
			{
				Control passwordResponse = controls[i];
				if(passwordResponse.getID().equals(passReq.getID()) )
				{
					try{
					  passResp = new IDSPwdPolicyResponseControl(passwordResponse);
					}catch(NullPointerException npe){
					}
				}
			}
		  }//end if
		  dirctx.setRequestControls(null);
		}catch(NamingException ne){
		  IDSTrace.logError("Error retrieving controls");
		}
		if(passResp != null)
		{
		  String message = "";
		  // A warning is checked before an error. If neither the grace-login flag nor the
		  // time-before-expiry flag is set, the message stays "" and is still shown.
		  if(passResp.isWarning() )
		  {
			String[] temp = new String[1];
			int retWarning = passResp.getWarningValue();
			temp[0] = ""+retWarning;
			if(passResp.isGraceLoginsRead())
			{
			  message = this.resLoaderCommon.format("PwdGraceWarningMsg",(Object[])temp );
			}
			else if(passResp.isTimeBeforeExpRead() )
			{
			  message= this.resLoaderCommon.format("PwdTimeBeforeExpMsg",(Object[])temp );
			}
			TaskMessage taskMessage = new TaskMessage(this.b_utm, message, 2);
			taskMessage.invoke();
		  }
		  else if(passResp.isError() )
		  {
			String errorMsg="";
		    int retError = passResp.getErrorValue();
		    errorMsg = this.resLoaderCommon.format(("PwdErrorMsg_"+retError));
			throw new IllegalUserDataException(errorMsg);
		  }
		}
	}
    
    /**
     * Nothing is saved here; the write happens in verifyChanges.
     */
    public void save() 
    {     }
    
    public void load() 
    {    	
    }

    /**
     * Needs the user context, application parameters, operation and task manager set first. The
     * form fields are reset to "" before anything can fail, so verifyChanges and fillTheBean can
     * rely on non-null strings. Each ReplicationException thrown here follows a putErrorCompletion
     * on the status manager under the task name.
     */
    public void initBean() throws ReplicationException
    {
    	m_scboSubtree="";
    	m_stxtBindDN="";
    	m_stxtPassword="";
    	m_stxtConfirmPassword="";
    	
    	locale = this.b_uc.getLocale();
        resLoaderCommon = new UtResourceLoader("com.ibm.ldap.admin.replication.common.StatusMessage",locale);
    	
    	this.userMgmt = (IDSUserManagement) b_uc.getUserObject();
    	this.statman = (IDSStatusManager)(userMgmt.getObject("IDSStatusManager"));
    	this.idsUser = (IDSUser)(userMgmt.getObject("IDSUser"));
    	this.serverInfo = ((IDSServersInfo)userMgmt.getObject("IDSServersInfo")).getServer(idsUser.getServerName());
    	
    	// The task name keys every status update this bean posts.
    	strTaskName = (String) myHashtable.get("task-name");
    	
        // A failure to get the context is only logged; a null context then falls through to the
        // connection-error branch below.
        try{
            dirctx = this.ldapCon.getDirCtx();
        }catch(Exception e){
        	IDSTrace.logError("NamingException :"+e);
        }
        
        if (dirctx != null) {
        	this.statman.putReady(strTaskName, "");
        	repAction = new ReplicationAction (dirctx);
            if (strOperation.equalsIgnoreCase("add")) {
				
                Vector vecSuffixes;
                try{
                    vecSuffixes = this.repAction.getSuffixes();
                } catch (ReplicationException e){
                	this.statman.putErrorCompletion(strTaskName, this.resLoaderCommon.format("UNABLE_SEARCH_SUFFIXES"));
                    throw new ReplicationException(e.getActualException().getMessage());
				}
                // With no suffixes the method returns early: the subtree is "" and the choice list
                // stays null.
                if(vecSuffixes.isEmpty()) {
                	IDSTrace.logInformation("No suffixes are available in the server.");
                    return;
                }
				
                java.util.Enumeration e = vecSuffixes.elements(); 
                while(e.hasMoreElements()){
	                String suffix = (String)e.nextElement();
	                // eliminate the system RDNs
	                if (!(suffix.equalsIgnoreCase("CN=SCHEMA")) && !(suffix.equalsIgnoreCase("CN=LOCALHOST"))  && !(suffix.equalsIgnoreCase("CN=CONFIGURATION")) && !(suffix.equalsIgnoreCase("CN=PWDPOLICY")) && !(suffix.equalsIgnoreCase("CN=CHANGELOG"))){
		                try{
		                    getSubtree(suffix);
	                	} catch(ReplicationException re) {
	                		this.statman.putErrorCompletion(strTaskName, this.resLoaderCommon.format("UNABLE_GET_REPLICATED_SUBTREES"));
	                        throw new ReplicationException(re.getActualException().getMessage());
						}
					}
                }
				
                // When no subtree is found the choice list stays null and initBean returns
                // normally.
                if (vecSubtrees.isEmpty()){
                	IDSTrace.logInformation("There are no subtrees which are configured for replication.");
                } else
                    populateSubtrees();
            }
			
            if (strOperation.equalsIgnoreCase("edit")) {
            	// The subtree is locked in edit mode because it is what identifies the supplier
            	// entry being changed.
            	b_utm.setCaptionText("Supplier", this.resLoaderCommon.format("EDIT_SUPPLIER_CAPTION"));
            	b_utm.setReadOnly("cboSubtree", true);
                try{
                    formSCObject();
				} catch (IllegalUserDataException a) {
					this.statman.putErrorCompletion(strTaskName, a.getMessage());
                    throw new ReplicationException(a.getMessage());
                }
                fillTheBean();
            }
		} else {
			this.statman.putErrorCompletion(strTaskName, this.resLoaderCommon.format("STR_SERVER_CONNECT_ERROR"));
            throw new ReplicationException();
		}
    }

    /**
     * Searches the whole configuration tree for supplier entries. For the entry whose replica
     * subtree equals strSubtree as a case-insensitive string, it copies the cn, subtree, master DN
     * and password into a new SupplierCredentials. If several entries match, later values
     * overwrite earlier ones. Any exception becomes an IllegalUserDataException that carries the
     * exception text.
     */
    private void formSCObject() {
    	scObject = new SupplierCredentials();
    	SearchControls ctls = new SearchControls();
        ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);        // search config database
        String filter = "(objectclass=ibm-slapdSupplier)";
        try {
            NamingEnumeration results =  dirctx.search(CONFIG_DN, filter, ctls);
            while (results.hasMore()) {
                try {
	                SearchResult searchResult = (SearchResult) results.next();
	                Attributes attrs = searchResult.getAttributes();
	                String strRepSubtree = (String)(attrs.get("ibm-slapdReplicaSubtree")).get();
	                if(strRepSubtree.equalsIgnoreCase(strSubtree)) {
		                NamingEnumeration names = attrs.getAll();
		                while (names.hasMore()) {
		                    Attribute attr = (Attribute)names.next();
		                    String  attrStr = attr.getID();
		                    if (attrStr.equalsIgnoreCase("cn")) {
		                    	String cn = (String)attr.get();
		                    	scObject.setCredentialsName("cn="+cn);
							}
							
		                    if (attrStr.equalsIgnoreCase("ibm-slapdReplicaSubtree")) {
		                    	String  cRepSubtree = (String)attr.get();
		                        NameParser np = dirctx.getNameParser("");
		                    	Name parsedReplicaSubtree = np.parse(cRepSubtree);
		                        scObject.setReplicaSubtree(parsedReplicaSubtree);
		                    }
		                    
		                    if (attrStr.equalsIgnoreCase("ibm-slapdMasterDN")) {
		                    	String bindDN = (String)attr.get();
		                    	// The master DN is wrapped as a CompositeName, not parsed with the
		                    	// directory's parser as the subtree is.
		                    	CompositeName parsedBindDN = new CompositeName(bindDN);
		                        scObject.setBindDN(parsedBindDN);
                            }
		                    
		                    if (attrStr.equalsIgnoreCase("ibm-slapdMasterPW")) {
		                        // The password value can come back as a String or as a byte array.
		                        // A String is turned into bytes with the platform default charset.
		                        // Decoding goes through UTFstring, and if that throws, the bytes
		                        // are decoded with the default charset instead.
		                        Object objTypes = attr.get();
		                        String password = "";
		                        String objectType = objTypes.getClass().getName();
		                        byte[] passByte;
		                        if(objectType.equals("java.lang.String"))
		                          passByte = ((String)objTypes).getBytes();
		                        else
		                          passByte = (byte[])objTypes;
		                        try{
		                          password = this.repAction.UTFstring(passByte);
		                          scObject.setBindPassword(password);
							}catch(Exception ex){
							  password = new String(passByte);
	                          scObject.setBindPassword(password);
							}
                        }
	                }
				}
                } catch(Exception exec) {
					throw new IllegalUserDataException(exec.toString());
				}
            }
		} catch (Exception ex) {
            throw new IllegalUserDataException(ex.toString());
        }
    }

    /**
     * Copies the loaded credentials into the form and offers the subtree as the only choice. The
     * password fields are overwritten only when the stored password is non-empty; otherwise they
     * keep the "" set by initBean.
     */
    private void fillTheBean() {
    	m_scboSubtree = ((Name)scObject.getReplicaSubtree()).toString();
    	m_cdcboSubtree = new ValueDescriptor[1];
    	m_cdcboSubtree[0] = new ValueDescriptor();
    	
    	m_cdcboSubtree[0].setTitle(m_scboSubtree);
    	
    	m_stxtBindDN = ((Name)scObject.getBindDN()).toString();
    	
    	if (!scObject.getBindPassword().equalsIgnoreCase("")){
		  m_stxtPassword = scObject.getBindPassword();
		  m_stxtConfirmPassword = scObject.getBindPassword();
		 }
	}

	/**
	 * Returns the current time in milliseconds as a decimal string; a time of 12345 gives "12345".
	 */
	private String getUniqueString() {
		 // Create a unique string for the supplier credential
	    java.util.Date date = new java.util.Date();
	    long lngTime = date.getTime();
	    long UTStamp = lngTime;

	    return Long.toString(UTStamp);
	}

    /**
     * Returns false as soon as a supplier entry's parsed subtree equals the argument, closing the
     * enumeration first; it returns true when none match. Because parsed names are compared, the
     * match can ignore case and spacing that a plain string comparison would not. Any search or
     * parse error is raised as an IllegalUserDataException.
     */
    private boolean checkSubtree(Name replicaSubtree) {
    	SearchControls ctls = new SearchControls();
        ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);        // search the whole subtree under config database
        String filter = "(objectclass=ibm-slapdSupplier)";
        try {
            NamingEnumeration results =  dirctx.search(CONFIG_DN, filter, ctls);
            while (results.hasMore()) {
                try {
	                SearchResult searchResult = (SearchResult) results.next();
	                Attributes attrs = searchResult.getAttributes();
	                String strRepSubtree = (String)(attrs.get("ibm-slapdReplicaSubtree")).get();
	                NameParser np = dirctx.getNameParser("");
	                Name existingRepSubtree = np.parse(strRepSubtree);
	                if(existingRepSubtree.equals(replicaSubtree)){
		                results.close();
		                return false;
	                }
                } catch(Exception exec) {
					throw new IllegalUserDataException(exec.toString());
				}
			}
		}catch (Exception ex) {
	        throw new IllegalUserDataException(ex.toString());
		}
        return true;
	}

    /**
     * Returns true when ibm-slapdAdminDN names the same DN as the entered bind DN (compared as
     * parsed names, so case and spacing do not matter).
     */
    private boolean checkAdminDN() {
    	// If reading the configuration entry fails, attrs stays null. The next block then fails,
    	// logs, and the method returns false, so the admin-DN check passes.
    	Attributes attrs = null;
    	try {
    		attrs = dirctx.getAttributes(CONFIG_DN);
    	}catch(Exception e){
    		IDSTrace.logError("Unable to searchcn=configuration");
    	}
        try {
	        NamingEnumeration names = attrs.getAll();
	        while (names.hasMore()) {
	            Attribute attr = (Attribute)names.next();
	            String  attrStr = attr.getID();
	            // The attribute ID is trimmed and compared case-sensitively, and the first
	            // matching attribute decides the result.
	            if (attrStr.trim().equals("ibm-slapdAdminDN") ) {
	            	String adminDN = (String) attr.get();
	            	if(new LdapName(adminDN).equals(new LdapName(m_stxtBindDN)))
	            	  return true;
	            	return false;
	            }
	        }
        }catch(Exception e){
    		IDSTrace.logError("Unable to searchcn=configuration");
    	}
        return false;
	}

    /**
     * Runs a subtree-scope search for replication contexts under the given suffix and appends each
     * returned subtree string to vecSubtrees.
     */
    private void getSubtree(String base){
        String filter = "(objectclass=ibm-replicationContext)";
        String scope = "sub";
        Enumeration enumeration = repAction.customSearch(base,filter,scope,true).elements();
    	while (enumeration.hasMoreElements()){
            String subtree = (String)enumeration.nextElement();
            vecSubtrees.addElement(subtree);
        }
	}

    /**
     * The list keeps the order in which the subtrees were found, and the first subtree is
     * preselected. Called only when vecSubtrees is non-empty, so element 0 exists.
     */
    private void populateSubtrees() {
    	m_cdcboSubtree = new ValueDescriptor[vecSubtrees.size()];
    	m_scboSubtree = (String)vecSubtrees.elementAt(0);
    	for (int i=0; i< vecSubtrees.size(); i++) {
			String strSubtree = (String)vecSubtrees.elementAt(i);
			m_cdcboSubtree[i]= new ValueDescriptor();
			m_cdcboSubtree[i].setTitle(strSubtree);
	    }
	}

}
