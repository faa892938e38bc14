package com.ibm.ldap.admin.AdminGroup;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.Configuration.LdapAccess;
import com.ibm.ldap.admin.Configuration.ServerAdminException;
import com.ibm.ldap.utils.IDSPwdPolicyRequestControl;
import com.ibm.ldap.utils.IDSPwdPolicyResponseControl;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InvalidAttributeValueException;
import javax.naming.directory.InvalidAttributesException;
import javax.naming.directory.ModificationItem;
import javax.naming.ldap.Control;
import javax.naming.ldap.LdapContext;

/**
 * This class represents the AddEditAdminGroup data bean. This bean is
 * responsible for adding new member to the Administration group. It also
 * provides functionality to modify the selected administration group member.
 */
public class AddEditAdminGroupMemberBean implements DataBean {
  private String m_sAdminDN = null; /* Holds the DN for the AdminGroup member */

  private String m_sPassword = null; /* Holds the password for the adminGroup member */

  private String m_sConfirmPassword = null; /*
                                             * Holds the confirm password for
    * the AdminGroup member
    */
  private String m_sKerberosID = null; /* Holds the KerberosID for newuser */
  private String strTaskName = null;
  private IDSLDAPConnect ldapCon;
  private UserContext admin_uc;

  private UserTaskManager admin_utm = null;

  private Hashtable myHashtable = null;

  private LdapAccess ldapAccess;

  private LdapContext accessCtx = null;

  private LdapContext ldapCtx = null;

  private NameParser ldapParser = null;

  private UtResourceLoader resLoader; // ErrorMsg Loader

  private UtResourceLoader resLoaderIDS; // PoP up message Loader

  private IDSUserManagement userMgmt = null;

  private IDSStatusManager statusManager = null;

  private String strOperation = null;

  private UtResourceLoader resLoaderProp;

  private UtResourceLoader msgLoader;

  private IDSPwdPolicyRequestControl passReq;

  private AdminGroupObject adminGrpObject = null;

  private String strEntryDN = null;

  private String strEditDN = null;

  private String strExistingPwd = null;

  private String strValue = null;

  private boolean boolValue = false;

  private Hashtable searchResultsHash = null;

  private String m_sDigestMD5ID = null; /*
                                         * Holds the DigestMD5ID for newuser
    */
  private boolean isKrbSupported = false;

  /* To Trace whether the Kerberos ID & Digest MD5 ID exists for atribute */
  private boolean doesKrbIDExist = false;

  private boolean doesMD5IDExist = false;

  /**
   * Shown in both password fields when editing. If the submitted password still equals this value,
   * the password is left unchanged (see verifyChanges), so a real password equal to it can never
   * be set here.
   */
  private String strUnlikelyPasswd = "*~#)`?:|"; // unlikely password

  /** -----------------------------------------------------------------------------
     * Creates a new instance of the AddEditAdminGroupMemberBean.
     */
  public AddEditAdminGroupMemberBean(IDSLDAPConnect ldapCon) {
    this.ldapCon = ldapCon;
  }

  /** -----------------------------------------------------------------------------
     * Sets the operation to be performed i.e. Add or Modify
     */
  public void setOperation(String strOperation) {
    this.strOperation = strOperation;
  }

  /** -----------------------------------------------------------------------------
     * Sets the task name for this bean
     */
  public void setTaskName(String strTaskName) {
    this.strTaskName = strTaskName;
  }

  /** -----------------------------------------------------------------------------
     * Initialization method to initialize the bean.
     */
  public void initBean() {

    // setUTM and setUC must be called before this. setOperation must also be called, and in edit
    // mode setObject too, because all of them are dereferenced below without checks.
    resLoader = new UtResourceLoader(
        "com.ibm.ldap.admin.Configuration.errormsgs", admin_utm.getLocale());
    resLoaderIDS = new UtResourceLoader(
        "com.ibm.ldap.console_nls.IDSConsoleProp", admin_utm.getLocale());

    resLoaderProp = new UtResourceLoader(
        "com.ibm.ldap.admin.AdminGroup.GrpOfAdministrators", admin_utm
            .getLocale());

    msgLoader = new UtResourceLoader(
        "com.ibm.ldap.admin.Configuration.ChangePassword", admin_utm
            .getLocale());

    userMgmt = (IDSUserManagement) admin_uc.getUserObject();
    statusManager = (IDSStatusManager) userMgmt
        .getObject("IDSStatusManager");
    // Marks the task ready before any server work. A failed connection below replaces this with an
    // error completion.
    statusManager.putReady(strTaskName, "");

    ldapAccess = new LdapAccess(ldapCon, admin_utm);

    // accessCtx is the context used for every bind and modify. ldapCtx is fetched only to obtain
    // the name parser.
    accessCtx = ldapAccess.initializeDirContext();

    try {
      ldapCtx = ldapCon.getDirCtx();
      if (ldapCtx == null) {
        throw new ServerAdminException();
      }
    } catch (Exception e) {
      statusManager.putErrorCompletion(strTaskName, resLoader
          .format("STR_SERVER_CONNECT_ERROR"));

      IDSTrace
          .logError("Error in AddEditAdminGroupMemberBean.initBean Cannot connect to server");
      // Thrown again after the status is set so that the panel can dispose its UTM and show the
      // error panel.
      throw new ServerAdminException();
    }

    try {
      // A failure is only logged, so ldapParser stays null.
      ldapParser = ldapCtx.getNameParser("");
    } catch (NamingException e) {
      IDSTrace
          .logError("Error in AddEditAdminGroupMemberBean.initBean Cannot get NameParser object");
    }

    /*
     * Show the Kerberos ID field only if Kerberos is supported
     */
    if (!isKrbSupported) {
      admin_utm.setShown("kerberosID", false);
    } else {
      admin_utm.setShown("kerberosID", true);
    }

    // Any operation other than "Add" (case is ignored) is treated as an edit. strOperation must
    // not be null.
    if (!strOperation.equalsIgnoreCase("Add")) {

      /*
       * Setting the captions for editing an existing administrator
       */
      admin_utm.setCaptionText("AddEditAdmin", resLoaderProp
          .format("EDIT_CAPTION"));
      admin_utm.setCaptionText("heading", resLoaderProp
          .format("EDIT_HEADING"));

      // To Edit Existing Entry
      m_sAdminDN = adminGrpObject.getAdminDN();
      // Seeds the placeholder so that getPassword and getConfirmPassword show it instead of the
      // stored password.
      strExistingPwd = strUnlikelyPasswd;

      /* Get the Kerberos ID is it exists */
      m_sKerberosID = adminGrpObject.getAdminKerberosID();
      if (!isNull(m_sKerberosID)) {
        doesKrbIDExist = true;
      }

      /* Get the Digest MD5 ID is it exists */
      m_sDigestMD5ID = adminGrpObject.getDigestMD5ID();
      if (!isNull(m_sDigestMD5ID)) {
        doesMD5IDExist = true;
      }

      // In edit mode every modify targets this existing entry. In add mode strEntryDN is built
      // instead by makeAttributesObject.
      strEntryDN = adminGrpObject.getEntryDN();

    }

  }

  /** -----------------------------------------------------------------------------
     * This method sets whether Kerberos is supported or not.
     */
  public void setKerberosSupport(boolean isKrbSupported) {
    this.isKrbSupported = isKrbSupported;
  }

  /**
   * Sets the administration group member to be edited.
   */
  public void setObject(AdminGroupObject adminGrpObject) {
    this.adminGrpObject = adminGrpObject;
  }

  /** -----------------------------------------------------------------------------
     * Returns the AdminDN of the System Adminstrator
     */
  public String getAdminDN() {
    return m_sAdminDN;
  }

  /** -----------------------------------------------------------------------------
     * Sets the admin DN for the adminstrator
     */
  public void setAdminDN(String m_sAdminDN) throws IllegalUserDataException {
    this.m_sAdminDN = m_sAdminDN;
  }

  /** -----------------------------------------------------------------------------
     * Returns the password for the administrator
     */
  public String getPassword() {
    // Every read replaces whatever was typed with strExistingPwd. In edit mode that is the
    // placeholder. In add mode it is still null, so the field starts empty.
    m_sPassword = strExistingPwd;
    return m_sPassword;
  }

  /** -----------------------------------------------------------------------------
     * Sets the password for the administrator
     */
  public void setPassword(String m_sPassword) throws IllegalUserDataException {
    this.m_sPassword = m_sPassword;

  }

  /** -----------------------------------------------------------------------------
     * Returns the confirmed password for the administrator
     */
  public String getConfirmPassword() {
    // Same rule as getPassword. Both fields start with the same value, so an untouched edit form
    // passes the match check.
    m_sConfirmPassword = strExistingPwd;
    return m_sConfirmPassword;
  }

  /** -----------------------------------------------------------------------------
     * Sets the confirmed password for the administrator
     */
  public void setConfirmPassword(String m_sConfirmPassword)
      throws IllegalUserDataException {
    this.m_sConfirmPassword = m_sConfirmPassword;

  }

  /** -----------------------------------------------------------------------------
     * Returns the Kerberos ID for the administrator
     */
  public String getKerberosID() {
    return m_sKerberosID;
  }

  /** -----------------------------------------------------------------------------
     * Sets the Kerberos ID for the administrator
     */
  public void setKerberosID(String m_sKerberosID)
      throws IllegalUserDataException {
    this.m_sKerberosID = m_sKerberosID;

  }

  /** -----------------------------------------------------------------------------
     * Returns the DigestMD5ID for the administrator
     */
  public String getDigestMD5ID() {
    return m_sDigestMD5ID;
  }

  /** -----------------------------------------------------------------------------
     * Sets the DigestMD5ID for the administrator
     */
  public void setDigestMD5ID(String m_sDigestMD5ID)
      throws IllegalUserDataException {
    this.m_sDigestMD5ID = m_sDigestMD5ID;
  }

  /** -----------------------------------------------------------------------------
     * @see com.ibm.ui.framework.DataBean#getCapabilities()
     */
  public Capabilities getCapabilities() {
    return null;
  }

  /** -----------------------------------------------------------------------------
     * @see com.ibm.ui.framework.DataBean#setUTM(com.ibm.ui.framework.UserTaskManager)
     */
  public void setUTM(UserTaskManager user_utm) {
    this.admin_utm = user_utm;
  }

  /** -----------------------------------------------------------------------------
     * @see com.ibm.ui.framework.DataBean#getUTM()
     */
  public UserTaskManager getUTM() {
    return admin_utm;
  }

  /** -----------------------------------------------------------------------------
     * Method to set the user_context.
     */
  public void setUC(UserContext user_uc) {
    this.admin_uc = user_uc;
  }

  /** -----------------------------------------------------------------------------
     * Method to return the user_context.
     * 
     * @return UserContext
     */
  public UserContext getUC() {
    return admin_uc;
  }

  /** -----------------------------------------------------------------------------
     * Sets the hashtable passed from launch dialog.
     */
  public void setApplicationParms(Hashtable myHashtable) {
    this.myHashtable = myHashtable;
  }

  /** -----------------------------------------------------------------------------
     * Returns the hashtable.
     */
  public Hashtable getApplicationParms() {
    return myHashtable;
  }

  /** -----------------------------------------------------------------------------
     * @throws IllegalUserDataException
     * @see com.ibm.ui.framework.DataBean#verifyChanges()
     */
  public void verifyChanges() throws IllegalUserDataException {
    boolean boolModify = false;
    Name parsedDN = null;

    // Pulls the current field values into the setters. The checks below see only what the user
    // typed.
    admin_utm.storeAllElements();
    if (isNull(m_sAdminDN)) {
      throw new IllegalUserDataException();
    }

    if (isNull(m_sPassword)) {
      throw new IllegalUserDataException();
    }

    if (isNull(m_sConfirmPassword)) {
      throw new IllegalUserDataException();
    }

    if (!(m_sPassword.equals(m_sConfirmPassword))) {
      // Passwords do not match
      showErrorTaskMessage("ERROR_PASSWORDS_DIFFERENT");
      throw new IllegalUserDataException();
    }

    // Kerberos ID must look like name=value, with name ibm-kn or ibm-kerberosName (case ignored).
    // "ibm-kn=x" passes. "cn=x" and a bare "ibm-kn" fail. Empty tokens are skipped, so "=x" counts
    // as one token and fails.
    if (!isNull(m_sKerberosID)) {
      StringTokenizer st = new StringTokenizer(m_sKerberosID, "=");

      if (st.countTokens() < 2) {
        showErrorTaskMessage("KRB_DN_INVALID");
        throw new IllegalUserDataException();
      }

      String strKRBID = st.nextToken();
      if (!strKRBID.equalsIgnoreCase("ibm-kn")
          && !strKRBID.equalsIgnoreCase("ibm-kerberosName")) {
        showErrorTaskMessage("KRB_DN_INVALID");
        throw new IllegalUserDataException();
      }
    }

    try {

      if (strOperation.equalsIgnoreCase("Add")) {

        // Must come before the parse, because it is what sets strEntryDN for the new entry.
        BasicAttributes entryAttrs = makeAttributesObject();
        try {
          parsedDN = ldapParser.parse(strEntryDN);
        } catch (NamingException ne) {
          IDSTrace
              .logError("Error: Unable to parse the DN : " + ne);
        }
        // The request control is attached before the bind so the server's password policy response
        // can be read right after it.
        setPasswordPolicyControl();

        try {
          accessCtx.bind(parsedDN, null, entryAttrs);
        } catch (InvalidAttributeValueException e) {
          IDSTrace.logError("Invalid attribute value "
              + e.getMessage());
          checkPasswordPolicyControl();
          throw e;
        }

        checkPasswordPolicyControl();
        boolModify = true;
        // The update request names the AdminGroup container, not the new member entry.
        ldapAccess.sendDynamicUpdateReq("cn=AdminGroup, cn=Configuration",
            3);
      }

      else {

        // Edit mode writes only the fields that differ from the loaded values. Each change is its
        // own modify followed by its own dynamic update request.
        if (!(m_sAdminDN.compareTo(adminGrpObject.getAdminDN()) == 0)) {
          try {
            // Used only to check DN syntax. The parsed result is discarded.
            ldapParser.parse(m_sAdminDN);
          } catch (NamingException ne) {
            showErrorTaskMessage("DN_INVALID");
            throw new IllegalUserDataException();
          }
          setConfig("ibm-slapdadmindn", m_sAdminDN, strEntryDN);
          boolModify = true;

        }

        // Compared against the placeholder. Only a password the user actually changed is written,
        // under the password policy control.
        if (!(m_sPassword.compareTo(strExistingPwd) == 0)) {
          setConfig("ibm-slapdadminpw", m_sPassword, strEntryDN);
          boolModify = true;
        }

        if (!(m_sKerberosID.compareTo(adminGrpObject.getAdminKerberosID()) == 0)) {
          // Clearing an ID that existed removes the attribute. Any other change replaces its
          // value.
          if (doesKrbIDExist && isNull(m_sKerberosID)) {
            // Code to delete the attribute
            setDeleteConfig("ibm-slapdkrbadmindn", m_sKerberosID,
                strEntryDN);
          } else {
            setConfig("ibm-slapdkrbadmindn", m_sKerberosID, strEntryDN);
          }
          boolModify = true;
        }

        if (!(m_sDigestMD5ID.compareTo(adminGrpObject.getDigestMD5ID()) == 0)) {
          // Same delete-or-replace rule as the Kerberos ID.
          if (doesMD5IDExist && isNull(m_sDigestMD5ID)) {
            // Code to delete the attribute
            setDeleteConfig("ibm-slapddigestadminuser", m_sDigestMD5ID,
                strEntryDN);
          } else {
            setConfig("ibm-slapddigestadminuser", m_sDigestMD5ID,
                strEntryDN);
          }
          boolModify = true;
        }
      }
    } catch (NameAlreadyBoundException entryDN_e) {
      showErrorTaskMessage("SRVRADMIN_ENTRY_EXISTS");
      throw new IllegalUserDataException();
    } catch (InvalidAttributesException nullAttr_e) {
      showErrorTaskMessage("DN_CONFIRM");
      throw new IllegalUserDataException();
    } catch (InvalidNameException exc_e) {
      showErrorTaskMessage("DN_INVALID");
      throw new IllegalUserDataException();
    } catch (IllegalUserDataException inv_e) {
      throw new IllegalUserDataException(inv_e.getMessage());
    } catch (Exception e) {
      IDSTrace.logError("Error: Unable to " + strOperation
          + " the entry : " + e);
      throw new IllegalUserDataException();
    }

    // Reports saved changes only when at least one write happened. An unchanged edit still
    // completes successfully, with a no-update message.
    if (boolModify) {
      statusManager.putSuccessCompletion(strTaskName, resLoader
          .format("SRVRADMIN_SAVEDCHANGES"));
    } else {

      statusManager.putSuccessCompletion(strTaskName, resLoader
          .format("SRVRADMIN_NOUPDATE"));
    }

  }

  /** -----------------------------------------------------------------------------
     * This method passes the set of attributes to the bind command.
     * 
     * @return BasicAttributes
     */
  public BasicAttributes makeAttributesObject() {
    // true makes attribute IDs case-insensitive. The mixed-case names here and the lower-case ones
    // in setConfig refer to the same attributes.
    BasicAttributes myAttrs = new BasicAttributes(true);
    BasicAttribute myAttr = null;
    BasicAttribute objClass = null;

    String strCn = getUniqueCn();

    // For example, cn admin567890123 gives "cn=admin567890123,cn=AdminGroup, cn=Configuration".
    strEntryDN = "cn=" + strCn + ",";
    strEntryDN = strEntryDN + "cn=AdminGroup, cn=Configuration";

    myAttr = new BasicAttribute("cn", strCn);
    myAttrs.put(myAttr);

    myAttr = new BasicAttribute("ibm-slapdAdminDN", m_sAdminDN);
    myAttrs.put(myAttr);

    myAttr = new BasicAttribute("ibm-slapdAdminPW", m_sPassword);
    myAttrs.put(myAttr);

    // Blank IDs are left out entirely rather than stored as empty values.
    if (!isNull(m_sKerberosID)) {
      myAttr = new BasicAttribute("ibm-slapdKrbAdminDN", m_sKerberosID);
      myAttrs.put(myAttr);
    }

    if (!isNull(m_sDigestMD5ID)) {
      myAttr = new BasicAttribute("ibm-slapdDigestAdminUser", m_sDigestMD5ID);
      myAttrs.put(myAttr);
    }

    objClass = new BasicAttribute("objectclass", "top");
    objClass.add("ibm-slapdConfigEntry");
    objClass.add("ibm-slapdAdminGroupMember");
    myAttrs.put(objClass);

    return myAttrs;
  }

  /** -----------------------------------------------------------------------------
     * Displays the message which is passed to it.
     * 
     * @param strMessageID
     *            resource key of the message
     */
  public void showErrorTaskMessage(String strMessageID) {
    // A single OK button, which is also the default.
    String buttonLabels[] = new String[1];
    buttonLabels[0] = resLoader.format("SRVRADMIN_OK");

    TaskMessage tm = new TaskMessage(admin_utm, resLoader
        .format(strMessageID), 1, buttonLabels,
        buttonLabels[0]);
    tm.invoke();
  }

  /** -----------------------------------------------------------------------------
     * @see com.ibm.ui.framework.DataBean#save()
     */
  public void save() {
    // Nothing to save here
  }

  /** -----------------------------------------------------------------------------
     * This method loads the initial values.
     */
  public void load() {
    // The Kerberos ID field starts out empty
    m_sKerberosID = "";
  }

  /**
   * This method returns a unique CN.
   * 
   * @return String
   */
  public String getUniqueCn() {
    String strUnique = new String();
    String strAdmin = new String("admin");

    Date myDate = new Date();
    // The time is kept modulo 10^9 ms, so 1234567890123 gives "admin567890123". Leading zeros
    // vanish, and the values repeat every 10^9 ms. Two adds in the same millisecond get the same
    // cn and are rejected as an existing entry.
    long tempLong = myDate.getTime() % 1000000000L;
    strUnique = Long.toString(tempLong);

    return (strAdmin + strUnique);
  }

  /**
   * This method returns the value associated with the string for boolean
   * values.
   */
  public boolean getBoolConfig(String strAttr) {
    // Anything other than "true" (case ignored), including an absent key, yields false.
    strValue = getStrConfig(strAttr);

    if (strValue.equalsIgnoreCase("true")) {
      boolValue = true;
    } else {
      boolValue = false;
    }

    return boolValue;
  }

  /**
   * This method returns the value associated with the string.
   */

  public String getStrConfig(String strAttr) {
    // An absent key yields "" rather than null.
    strValue = "";
    if (searchResultsHash.containsKey(strAttr)) {
      strValue = searchResultsHash.get(strAttr).toString();

    }

    return strValue;
  }

  /**
   * Utility function that check that String is null or blank.
   * 
   * @param str
   *            a string value which needs to be checked for null or blank
   * @return a bolean value which corrosponds to <strong>TRUE </strong> if the
   *               string is null or blank else returns <br>
   *               <strong >FALSE </strong>
   * 
   */
  public boolean isNull(String str) {
    // Whitespace-only strings count as empty too.
    if (str == null || str.trim().equalsIgnoreCase("")) {
      return true;
    } else {
      return false;
    }

  }

  /** -----------------------------------------------------------------------------
     * This method sets the attribute name specified by the method parameter.
     */
  public int setConfig(String strAttrName, String strValue, String strEntryDN)
      throws NamingException {
    int iSendStatus = -1;
    String strDN = strEntryDN;
    BasicAttribute bAttr = null;

    ModificationItem[] aMods = new ModificationItem[1];
    bAttr = new BasicAttribute(strAttrName, strValue);
    // REPLACE leaves exactly this one value, adding the attribute if it is absent.
    aMods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, bAttr);

    // Setting the password policy control here
    if (strAttrName.equals("ibm-slapdadminpw")) {
      // Only password writes carry the policy control. Other attributes are modified without it.
      setPasswordPolicyControl();
    }

    try {
      accessCtx.modifyAttributes(strDN, aMods);
    } catch (InvalidAttributeValueException e) {
      IDSTrace.logError("Invalid attribute value "
          + e.getMessage());
      if (strAttrName.equals("ibm-slapdadminpw")) {
        checkPasswordPolicyControl();
      }
      throw e;
    }

    // Checking the password policy control here
    if (strAttrName.equals("ibm-slapdadminpw")) {
      checkPasswordPolicyControl();
    }
    // The update request names the changed attribute. Its status is returned to the caller.
    iSendStatus = ldapAccess.sendDynamicUpdateReq(strEntryDN, strAttrName);

    return iSendStatus;

  }

  /** -----------------------------------------------------------------------------
      * This method removes the attribute name specified by the method parameter.
      */
  public int setDeleteConfig(String strAttrName, String strValue,
      String strEntryDN) throws NamingException {
    // operation code passed with the dynamic update request
    int iSendStatus = 2;
    String strDN = strEntryDN;
    BasicAttribute bAttr = null;

    // An attribute with no values removes all of its values, so strValue is not used.
    bAttr = new BasicAttribute(strAttrName);

    ModificationItem[] aMods = new ModificationItem[1];
    aMods[0] = new ModificationItem(DirContext.REMOVE_ATTRIBUTE, bAttr);

    accessCtx.modifyAttributes(strDN, aMods);

    // iSendStatus first carries the operation code in and then holds the returned status.
    iSendStatus = ldapAccess
        .sendDynamicUpdateReq(strEntryDN, iSendStatus);

    return iSendStatus;

  }

  /**
   * ----------------------------------------------------------------------
   * ------- This method sets the request control
   */

  private void setPasswordPolicyControl() {
    // A new request each time. Its ID is what the response is matched against.
    passReq = new IDSPwdPolicyRequestControl();
    try {
      Control[] reqControls = { passReq };
      accessCtx.setRequestControls(reqControls);
    } catch (NamingException nme) {
      IDSTrace.logError("Error setting password policy control");
    }
  }

  /**
   * ----------------------------------------------------------------------
   * ------- This method returns the response control
   */

  private void checkPasswordPolicyControl() throws IllegalUserDataException {
    IDSPwdPolicyResponseControl passResp = null;
    try {
      Control respControls[] = accessCtx.getResponseControls();

      if (respControls != null) {
        for (int i = 0; i < respControls.length; i++) {
          Control ctrl = respControls[i];
          // Only a response control with the same ID as the request is decoded. If several match,
          // the last one wins.
          if (ctrl.getID().equals(passReq.getID())) {
            try {
              passResp = new IDSPwdPolicyResponseControl(
                  ctrl);

            } catch (NullPointerException npe) {
              // A control that cannot be decoded is skipped rather than failing the save.
              continue;
            }
          }
        }
      }
      //Setting the request control to null
      accessCtx.setRequestControls(null);
    } catch (NamingException nme) {
      IDSTrace.logError("Error retrieving controls");
    }
    // A warning is shown and the save still counts as done. An error aborts the save with a
    // message keyed by the error value; for example, value 2 uses "PwdErrorMsg_2".
    if (passResp != null) {
      String msg = "";
      if (passResp.isWarning()) {
        String arg[] = new String[1];
        // msg stays "" if neither warning flag is set.
        arg[0] = "" + passResp.getWarningValue();
        if (passResp.isGraceLoginsRead()) {
          msg = msgLoader.format("PwdGraceWarningMsg",
              arg);
        } else if (passResp.isTimeBeforeExpRead()) {
          msg = msgLoader.format("PwdTimeBeforeExpMsg",
              arg);
        }
        new TaskMessage(admin_utm, msg, 2).invoke();
      } else if (passResp.isError()) {
        int errorVal = passResp.getErrorValue();
        String errMsgKey = "PwdErrorMsg_" + errorVal;
        msg = msgLoader.format(errMsgKey);
        throw new IllegalUserDataException(msg);
      }
    }
  }

  /** -----------------------------------------------------------------------------
     * This method closes the LDAP Context.
     */
  public void destroyContext() {
    // The context is closed before the connection. If the first close throws, the second is
    // skipped.
    try {
      if (accessCtx != null) {
        accessCtx.close();
      }
      if (ldapCon != null)
        ldapCon.close();
    } catch (Exception e) {
      IDSTrace.logError("Error: cannot close the context");
    }
  }

}
