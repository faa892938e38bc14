/*
 * Backs a wizard panel that adds a back-end server entry to a proxy server configuration held in a
 * directory, or edits one. initBean probes the directory for Kerberos support and, in edit mode,
 * has a ServerInfo built on this bean and the directory context load the existing entry; it then
 * fills the bind-method choices. getNextGroup checks the first panel and picks the simple-bind or
 * Kerberos panel. verifyChanges repeats the checks at finish, then adds or edits through
 * ServerInfo, updates the table held by ProxyConfigBean or SplitEntryBean, and posts a status
 * message. Bind methods are held as localized display strings and mapped to the stored names
 * Simple and Kerberos.
 */
package com.ibm.ldap.admin.proxy;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.utils.IDSUtils;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.StateMachine;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.InvalidNameException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

public class ServerInfoBean implements DataBean, StateMachine, TaskActionListener
{
  /**
   * Port that load() puts into a fresh form.
   */
  public static final int DEF_PORT = 389;
  public static final int REFERRAL_MAX_DISP_SIZE = 30;
  private String[] dispBindMethods;
  private String[] bindMethods;
  private String serverRDN;

  // for kerberos bind
  private String m_sKerberosAdminDN;
  private String m_sKerberosPassword;
  private String m_sKerberosConfPassword;

  private String m_sSimpleBindDN;
  private String m_sSimpleConfPassword;
  /**
   * ssl is re-read from the SSLGroup selection at each getNextGroup and verifyChanges call, and
   * the password checks use ssl; m_bChkSSL changes only through its setter and load().
   */
  private boolean m_bChkSSL, ssl;
  private String m_sHostName;
  /**
   * The port is held as a double and cast to int wherever it goes into a key or row, so 389.0
   * becomes "389".
   */
  private double m_dPort;
  private double m_dConnPoolSize;
  /**
   * Compared against the localized simpleString and kerbString, so it holds the display form;
   * getActualBindMethod maps it to the stored name.
   */
  private String m_sBindMethod;
  private ValueDescriptor[] m_vdBindMethod;
  private String m_sSimpleBindPassword;
  private UserTaskManager m_UTM, parentUTM;
  private boolean editMode;
  private UserContext userCtx;
  private IDSUserManagement userMgmt;
  private IDSStatusManager statusManager;
  private DirContext ldapCtx;
  private UtResourceLoader resLoader;
  private String strTaskName;
  private ProxyConfigBean pcBean;
  private ServerInfo serverInfo;
  private Hashtable paramHashtable;
  private String m_sKeyFile, m_sKeyFilePW,m_sConfKeyFilePW, m_sKeyLabel;
  /**
   * simpleString and kerbString are filled by setResourceLoader, so that call must come before
   * anything that compares bind methods.
   */
  private String newServerCN, simpleString, kerbString;
  /**
   * index stays -1 unless setIndex is called, and it is passed to the ProxyConfigBean duplicate
   * check; maxServerNumber + 1 numbers a new server's CN and table position.
   */
  private int maxServerNumber,index = -1;
  private SplitEntryBean splitBean;
  // message keys
  private static final String ADD_ERROR_KEY =  "MSG_ADD_ERROR";
  private static final String EDIT_ERROR_KEY =  "MSG_EDIT_ERROR";
  private static final String SERVER_INFO_ERROR_KEY =  "MSG_SERVER_INFO_ERROR";
  private static final String PW_MISMATCH_KEY = "MSG_PW_MISMATCH";
  /**
   * Capability identifier that isKerberosEnabled looks for among the root entry's
   * ibm-supportedcapabilities values.
   */
  private static final String KERB_CAPABILITY = "1.3.18.0.2.32.30";
  private static final String KERB_DISABLED = "MSG_KERBEROS_DISABLED";
  /**
   * Set once in initBean and read when bind methods are offered and when Kerberos is chosen.
   */
  private boolean kerberosEnabled = false;
  private static final String KEY_MSG_INVALID_DN = "MSG_INVALID_DN";

 

  public ServerInfoBean(DirContext ldapCtx)
  {
    this.ldapCtx = ldapCtx;
	
  }

  public void setKerberosAdminDN(String sKerberosAdminDN) throws IllegalUserDataException
  {
    this.m_sKerberosAdminDN = sKerberosAdminDN;
  }

  public String getKerberosAdminDN()
  {
    return m_sKerberosAdminDN;
  }

  public void setKerberosPassword(String sKerberosPassword) throws IllegalUserDataException
  {
    this.m_sKerberosPassword = sKerberosPassword;
  }

  public String getKerberosPassword()
  {
    return m_sKerberosPassword;
  }

  public void setKerberosConfPassword(String sKerberosConfPassword) throws IllegalUserDataException
  {
    this.m_sKerberosConfPassword = sKerberosConfPassword;
  }

  public String getKerberosConfPassword()
  {
    return m_sKerberosConfPassword;
  }

  public void setSimpleBindDN(String sSimpleBindDN) throws IllegalUserDataException
  {
    this.m_sSimpleBindDN = sSimpleBindDN;
  }

  public String getSimpleBindDN()
  {
    return m_sSimpleBindDN;
  }

  public void setSimpleConfPassword(String sSimpleConfPassword) throws IllegalUserDataException
  {
    this.m_sSimpleConfPassword = sSimpleConfPassword;
  }

  public String getSimpleConfPassword()
  {
    return m_sSimpleConfPassword;
  }
  public void setKeyFile(String keyFile) throws IllegalUserDataException
  {
    this.m_sKeyFile = keyFile;
  }

  public String getKeyFile()
  {
    return m_sKeyFile;
  }
  
  public void setKeyFilePW(String keyFilePW) throws IllegalUserDataException
  {
    this.m_sKeyFilePW = keyFilePW;
  }

  public String getKeyFilePW()
  {
    return m_sKeyFilePW;
  }

  public void setConfKeyFilePW(String keyFilePW) throws IllegalUserDataException
  {
    this.m_sConfKeyFilePW = keyFilePW;
  }

  public String getConfKeyFilePW()
  {
    return m_sConfKeyFilePW;
  }

  

  public void setKeyLabel(String keyLabel) throws IllegalUserDataException
  {
    this.m_sKeyLabel = keyLabel;
  }

  public String getKeyLabel()
  {
    return m_sKeyLabel;
  }

  public void setChkSSL(boolean bChkSSL) throws IllegalUserDataException
  {
    this.m_bChkSSL = bChkSSL;
  }

  public boolean isChkSSL()
  {
    return m_bChkSSL;
  }

  public void setHostName(String sHostName) throws IllegalUserDataException
  {
    this.m_sHostName = sHostName;
  }

  public String getHostName()
  {
    return m_sHostName;
  }

  public void setPort(double port) throws IllegalUserDataException
  {
    this.m_dPort = port;
  }

  public double getPort()
  {
    return m_dPort;
  }

  public void setConnPoolSize(double connPoolSize) throws IllegalUserDataException
  {
    this.m_dConnPoolSize = connPoolSize;
  }

  public double getConnPoolSize()
  {
    return m_dConnPoolSize;
  }

  public ValueDescriptor[] getBindMethodList()
  {
    return m_vdBindMethod;
  }

  public void setBindMethod(String bindMehtod) throws IllegalUserDataException
  {
    // The Kerberos check only applies once a bind method is already set, so the first assignment
    // is accepted as is; the comparison is case-insensitive against the literal "Kerberos".
    if (bindMehtod.equalsIgnoreCase("Kerberos") && m_sBindMethod != null && !kerberosEnabled)
      throw  new IllegalUserDataException(resLoader.format(KERB_DISABLED));
    this.m_sBindMethod = bindMehtod;
  }

  public String getBindMethod()
  {
    return m_sBindMethod;
  }

  public Capabilities getCapabilities()
  {
    return  null;
  }

  public void verifyChanges() throws IllegalUserDataException
  {
    // Checks run in this order: SSL state, duplicate server, bind DN (simple bind only, as the
    // entry of a Kerberos bind has none), password match. Only when all pass is the entry added or
    // edited.
    setSSL(m_UTM.isSelected("AddServer_Initial.SSLGroup"));

    // Only ProxyConfigBean is asked here; the key has the form host:port, for example "ldap1:389",
    // and index lets it tell the edited row apart.
    if (pcBean != null)
      pcBean.checkForDuplicateServer(m_sHostName+":"+(int)m_dPort, index);
    // Any failure surfaces as IllegalUserDataException, which needs no throws clause in addServer
    // or validateSimpleBindDN, so it is unchecked and leaves verifyChanges before anything is
    // written.
    if (m_sBindMethod.equals(simpleString))
      validateSimpleBindDN(m_sSimpleBindDN);
    if (isPasswordsMismatch())
      throw new IllegalUserDataException(resLoader.format(PW_MISMATCH_KEY));
    if (editMode)
      editServer();
    else
      addServer();
  }

  public void setSimpleBindPassword(String password) throws IllegalUserDataException
  {
    m_sSimpleBindPassword = password;
  }

  public String getSimpleBindPassword()
  {
    return m_sSimpleBindPassword;
  }

  /**
   * Resets the form to defaults: empty strings, no SSL check, port 389 and a pool size of 5; the
   * bind method and key file fields keep their values.
   */
  public void load()
  {
    m_sKerberosAdminDN = "";
    m_sKerberosPassword = "";
    m_sKerberosConfPassword = "";
    m_sSimpleBindDN = "";
    m_sSimpleBindPassword = "";
    m_sSimpleConfPassword = "";
    m_bChkSSL = false;
    m_sHostName = "";
    m_dPort = DEF_PORT;
    m_dConnPoolSize = 5;
  }

  public void setEditMode(boolean edit)
  {
    this.editMode = edit;
  }

  public boolean isEditMode()
  {
    return editMode;
  }

  /**
   * Writing happens in verifyChanges through addServer or editServer, so nothing is done here.
   */
  public void save()
  {
  }

  public UserContext getUserCtx()
  {
    return userCtx;
  }

  public void setUserCtx(UserContext userCtx)
  {
    this.userCtx = userCtx;
  }

  public void setUTM( UserTaskManager uTM )
  {
    m_UTM = uTM;
  }

  public void setSplitEntryBean( SplitEntryBean bean )
  {
    splitBean = bean;
  }

  public void initBean() throws Exception
  {
    // Needs setUserCtx, setApplicationParams, setUTM and setResourceLoader to have been called
    // first, since each of their fields is dereferenced below.
    userMgmt = (IDSUserManagement)userCtx.getUserObject();
    statusManager = (IDSStatusManager)userMgmt.getObject( "IDSStatusManager" );
    strTaskName = (String)paramHashtable.get("task-name");
    // The task is marked ready before the directory work, and marked ready again after an error is
    // reported.
    statusManager.putReady( strTaskName, "" );

    try   {
      serverInfo = new ServerInfo( this, ldapCtx );
      // Must run before setAvailableBindMethods, which chooses the offered methods from this flag.
      kerberosEnabled = isKerberosEnabled();
      if (editMode)
        serverInfo.load();
      // In edit mode this reads m_sBindMethod, which must be non-null at that point.
      setAvailableBindMethods();
      m_UTM.setSelected("AddServer_Initial.SSLGroup", ssl);
      // A new entry starts with simple bind selected.
      if (!editMode)
      m_sBindMethod = simpleString;
    }
    catch (Exception e)
    {
      // The failure is recorded in the status manager and shown through the parent task manager,
      // then rethrown to the caller.
      statusManager.putErrorCompletion(strTaskName, e.getMessage());
      (new TaskMessage(parentUTM, resLoader.format(SERVER_INFO_ERROR_KEY), 1)).invoke();
      statusManager.putReady(strTaskName, "");
      throw e;
    }
  }

  /**
   * Group 0 maps to position 1 and every other group to position 3.
   */
  public int getGroupPosition( int group )
  {
    //Group 0 is tagged as position 1.
    //Group 1 is tagged as position 3.
    
    if( group == 0 )
      return 1;
    else
      return 3;
  }

  public int getNextGroup( int group )
  {
    setSSL(m_UTM.isSelected("AddServer_Initial.SSLGroup"));
    // Each check that fails shows a message and returns 0; otherwise the method returns 1 for
    // simple bind or 2 for Kerberos.
    if(isSSLPasswordsMismatch())
    {
      (new TaskMessage(m_UTM, resLoader.format(PW_MISMATCH_KEY), 1)).invoke();
      return 0;
    }
    // This covers a Kerberos entry opened in edit mode on a server where Kerberos is now disabled,
    // because setAvailableBindMethods still offers Kerberos in that case.
    if (m_sBindMethod.equals(kerbString) && !kerberosEnabled)
    {
      (new TaskMessage(m_UTM, resLoader.format(KERB_DISABLED), 1)).invoke();
      return 0;
    }
	try {
		// ProxyConfigBean takes precedence; SplitEntryBean is asked only when no ProxyConfigBean
		// is set, and it gets no index.
		if (pcBean != null)
	      pcBean.checkForDuplicateServer(m_sHostName+":"+(int)m_dPort, index);
	    else if (splitBean != null) {
	    	splitBean.checkForDuplicateServer(m_sHostName+":"+(int)m_dPort);
	    }
	} catch(IllegalUserDataException e) {
		(new TaskMessage(m_UTM, resLoader.format("MSG_DUPL_SERVER"), 1)).invoke();
		return 0;
	}

    if (m_sBindMethod.equals(simpleString))
      return 1;
    else
      return 2;
  }

  public void setServerRDN(String str)
  {
    serverRDN = str;
  }

  public String getServerRDN()
  {
    return serverRDN;
  }

  public void setProxyConfigBean( ProxyConfigBean bean )
  {
    pcBean = bean;
  }

  public void setApplicationParams(Hashtable params)
  {
    paramHashtable = params;
  }

  public void setResourceLoader(UtResourceLoader loader)
  {
    resLoader = loader;
	// Localized labels that m_sBindMethod is compared against throughout the bean.
	simpleString = resLoader.format("BIND_METHOD_SIMPLE");
	kerbString = resLoader.format("BIND_METHOD_KERB");
  }

  public boolean isSSL()
  {
    return ssl;
  }

  public void setSSL(boolean bSSL)
  {
    ssl = bSSL;
  }

  public void actionPerformed(TaskActionEvent e) throws com.ibm.ui.framework.IllegalUserDataException
  {
  }

  public void setParentUTM(UserTaskManager utm)
  {
    parentUTM = utm;
  }

  public String getNewServerCN()
  {
    // For example, a maxServerNumber of 4 yields "Server5"; the result is also cached in
    // newServerCN, which addServer reads.
    newServerCN = "Server"+(maxServerNumber+1);
    return newServerCN;
  }

  public void setIndex(int ind)
  {
    index = ind;
  }

  public void setMaxServerNumber(int number)
  {
    maxServerNumber = number;
  }

  public int getMaxServerNumber()
  {
    return maxServerNumber;
  }

  String getDispBindMethod(String bindMethod)
  {
    // Maps a stored name, ignoring case, to its localized label; any other value gives an empty
    // string.
    if (bindMethod.equalsIgnoreCase("Simple"))
      return simpleString;
    else if(bindMethod.equalsIgnoreCase("Kerberos"))
      return kerbString;
    else
      return "";
  }

  String getActualBindMethod()
  {
    // Inverse of getDispBindMethod: the simple label must match exactly, while the Kerberos label
    // is matched ignoring case.
    if (m_sBindMethod.equals(simpleString))
      return "Simple";
    else if(m_sBindMethod.equalsIgnoreCase(kerbString))
      return "Kerberos";
    else
      return "";
  }

  private void addServer()
  {
    // Called for its side effect of setting newServerCN before the rows below are built.
    getNewServerCN();
    try   
    {
      serverInfo.add();
      if (pcBean != null)
        pcBean.addServerEntry(new String[] {m_sHostName, (int)m_dPort+"",getActualBindMethod(), "cn="+newServerCN}, maxServerNumber + 1);
      // SplitEntryBean receives the full DN of the new entry under the ProxyDB backend
      // configuration rather than just the RDN.
      if (splitBean != null)
		splitBean.addServerEntry(m_sHostName, (int)m_dPort, "cn="+newServerCN+","+
			"cn=ProxyDB,cn=Proxy Backends,cn=IBM Directory,cn=Schemas,cn=Configuration", maxServerNumber + 1);
      // adding status message to the status bean
      statusManager.putSuccessCompletion( strTaskName, resLoader.format("MSG_SERVER_ADDED") + " " + resLoader.format(
        "MSG_RESTART_SERVER") );
    }
    catch (Exception e)
    {
      // Any failure, from ServerInfo or from either table update, is replaced by the generic
      // add-error message, so the original cause is not passed on.
      throw new IllegalUserDataException(resLoader.format(ADD_ERROR_KEY));
    }
  }


  private void editServer()
  {
    try {
      serverInfo.edit();
      // The row is located by serverRDN and keeps it as its RDN, while host, port and bind method
      // are refreshed.
      pcBean.editServerEntry(serverRDN, new String[] {m_sHostName, (int)m_dPort+"", getActualBindMethod(), serverRDN});
      // adding status message to the status bean
      statusManager.putSuccessCompletion( strTaskName, resLoader.format("MSG_SERVER_MODIFIED") + " " + resLoader.format(
        "MSG_RESTART_SERVER") );
    }
    catch (Exception e)
    {
      throw new IllegalUserDataException(resLoader.format(EDIT_ERROR_KEY));
    }
  }
     
  private boolean isSSLPasswordsMismatch() throws IllegalUserDataException
  {
    boolean bMismatch = false;
    // Key file passwords are compared only for simple bind with SSL selected.
    if(m_sBindMethod.equals(simpleString) && ssl)
    {
      // Exactly one null counts as a mismatch; two nulls do not; two non-null values must be
      // equal.
      if(m_sKeyFilePW == null && m_sConfKeyFilePW != null ||
          m_sKeyFilePW != null && m_sConfKeyFilePW == null)
        bMismatch = true;
      if(m_sKeyFilePW != null && m_sConfKeyFilePW != null)
        bMismatch = !m_sKeyFilePW.equals(m_sConfKeyFilePW);
    }
 
    return bMismatch;
  }


  private boolean isPasswordsMismatch() throws IllegalUserDataException
  {
    boolean bMismatch = false;
    // Only simple bind has a confirmation field checked; load() sets both fields to "", so an
    // untouched form passes.
    if(m_sBindMethod.equals(simpleString))
      bMismatch = !m_sSimpleBindPassword.equals(m_sSimpleConfPassword);

    return bMismatch;
  }


	private void validateSimpleBindDN(String dn) {
		try {
			// The DN is checked with the directory's own name parser for the root context.
			if( !IDSUtils.isValidDN(dn, ldapCtx.getNameParser("")) ) {
				throw new IllegalUserDataException(resLoader.format(KEY_MSG_INVALID_DN));				
			}
		} catch (NamingException e) {
			// A failure to obtain the parser is reported with the same invalid-DN message as a
			// malformed DN.
			throw new IllegalUserDataException(resLoader.format(KEY_MSG_INVALID_DN));
		}
	}


  private boolean isKerberosEnabled() throws NamingException
  {
    boolean instantiated = false;
    String krbStatus = "ibm-slapdKrbEnable";
    Attribute attr = null;
    Attributes attrs = null;
    Enumeration capabilities = null;
    // Naming errors other than an invalid or missing name propagate to initBean, which reports
    // them and rethrows.
    try   {
      // First step: the root entry must list KERB_CAPABILITY in ibm-supportedcapabilities, or the
      // method returns false without a second lookup.
      attrs = ldapCtx.getAttributes("", new String[] {"ibm-supportedcapabilities"});
      attr = attrs.get("ibm-supportedcapabilities");
      capabilities = attr.getAll();
      String krbCap = null;
      while (capabilities.hasMoreElements())
      {
        krbCap = (String)capabilities.nextElement();
        if (krbCap.equals(KERB_CAPABILITY))
        {
          instantiated = true;
          break;
        }
      }
      if (!instantiated)
		return false;
      else 
      {
		// Second step: ibm-slapdKrbEnable on cn=Kerberos,cn=Configuration must read "true",
		// ignoring case; a missing attribute counts as disabled.
		attrs = ldapCtx.getAttributes("cn=Kerberos,cn=Configuration",new String[] {krbStatus});
		attr = attrs.get(krbStatus);
		if (attr == null)
		  return false;
		else
		  return ((String)attr.get()).equalsIgnoreCase("true");
      }
    } catch (InvalidNameException | NameNotFoundException e) {
      // a server without the cn=Kerberos entry has Kerberos disabled
      return false;
    }
  }


  private void setAvailableBindMethods() throws NamingException
  {
    // A new entry is offered Kerberos only when the server has it enabled.
    if (!editMode)
    {
      if (kerberosEnabled)
      {
        dispBindMethods = new String[] {simpleString, kerbString};
        bindMethods = new String[] {"Simple", "Kerberos"};
      }
      else
      {
        dispBindMethods = new String[] {simpleString};
        bindMethods = new String[] {"Simple"};
      }
    }
    else
    {
      // When editing, Kerberos also stays in the list if the stored method is Kerberos, so the
      // existing value can still be shown on a server with Kerberos disabled.
      if (m_sBindMethod.equalsIgnoreCase("Kerberos") || kerberosEnabled)
      {
        dispBindMethods = new String[] {simpleString, kerbString};
        bindMethods = new String[] {"Simple", "Kerberos"};
      }
      else
      {
        dispBindMethods = new String[] {simpleString};
        bindMethods = new String[] {"Simple"};
      }
    }
    // Each display label gets the id bind_method_ plus its index, for example bind_method_1 for
    // Kerberos when both methods are offered.
    m_vdBindMethod = new ValueDescriptor[dispBindMethods.length];
    for (int i=0; i<m_vdBindMethod.length; i++)
    {
      m_vdBindMethod[i] = new ValueDescriptor("bind_method_"+i, dispBindMethods[i]);
    }
  }
}
