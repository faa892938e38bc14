package com.ibm.ldap.admin.security;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.Configuration.LdapAccess;
import com.ibm.ldap.admin.Configuration.ObjectNode;
import com.ibm.ldap.admin.Configuration.ServerAdminException;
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
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.ldap.LdapContext;

/**
 * Security task bean.
 * 
 */

public class SecurityBean implements DataBean {

    private String m_sTimedTimeInSeconds = null;

    /**
     * Unit name ("Seconds", "Minutes", "Hours" or "Days") from getDurnType that goes with
     * dLockoutDuration. verifyChanges multiplies by it to get seconds.
     */
    private String m_sLockoutType = null;

    /**
     * Unit name that goes with dExpirationDuration, the failure-count interval, in the same way as
     * m_sLockoutType.
     */
    private String m_sExprnType = null;

    /**
     * Unit name that goes with dTimeInterval, the minimum password age (pwdminage).
     */
    private String m_sTimeType = null;

    /**
     * Mirrors ibm-pwdpolicy in cn=pwdPolicy. It is written whenever it differs from the cached
     * value.
     */
    private boolean boolPolicyEnabled = false;

    /**
     * Set only by a cipher setter whose new value differs from the current flag. verifyChanges
     * rebuilds the server's cipher list only while this is true, then clears it.
     */
    private boolean boolCipherCheck = false;

    /**
     * Maximum repeated characters (passwordmaxrepeatedchars).
     */
    private double dRepeatedChar = 0;

    /**
     * Minimum differing characters from the previous password (passwordmindiffchars).
     */
    private double dPrevRepeatChar = 0;

    /**
     * pwdlockoutduration in the unit of m_sLockoutType between calls. verifyChanges briefly holds
     * it in seconds and then converts it back.
     */
    private double dLockoutDuration = 0;

    /**
     * pwdfailurecountinterval in the unit of m_sExprnType. Zero means unlimited and goes with the
     * ExpirationUnlimited radio choice.
     */
    private double dExpirationDuration = 0;

    /**
     * pwdmaxage in days. The server stores seconds, so initBean divides by 86400 and verifyChanges
     * multiplies back. Zero means no expiry.
     */
    private double dPwdExptnDays = 0;

    /**
     * pwdexpirewarning in days, converted with the same 86400 factor as dPwdExptnDays.
     */
    private double dDaysBefExptn = 0;

    /**
     * Grace login limit (pwdgraceloginlimit).
     */
    private double dLogins = 0;

    /**
     * Number of old passwords kept in history (pwdinhistory).
     */
    private double dPwdReuse = 0;

    /**
     * pwdminlength. It is written together with the two character-count minimums as one
     * modification.
     */
    private double dMinLength = 0;

    private double dMinAlphabetChar = 0;

    private double dNumericNSpecialChar = 0;

    /**
     * pwdminage in the unit of m_sTimeType. For example, 7200 seconds on the server is shown as
     * 2.0 with "Hours".
     */
    private double dTimeInterval = 0;

    /**
     * CRL server port. verifyChanges accepts only values above dStartLimit and up to
     * dPortEndLimit. A zero port, together with empty host, bind DN and password, removes the CRL
     * entry.
     */
    private double dPort = 0;

    /**
     * pwdmaxage in seconds, worked out in verifyChanges as dPwdExptnDays * 86400.
     */
    private double dExpVal = 0;

    /**
     * Most recent entry read by initBean. It is reused for each configuration entry in turn, so it
     * only ever holds the last one.
     */
    private ObjectNode objectnode = null;

    /**
     * Attributes of the entry in objectnode, taken from index 0 of its results.
     */
    private Attributes attrConf = null;

    /**
     * Cached server values keyed by attribute name, filled by initBean from every entry it reads.
     * Each write in verifyChanges puts the new value here, and each entry deletion removes its
     * keys, so change detection compares against the last known server state.
     */
    private Hashtable searchResultsHash = null;

    /**
     * pwdmaxfailure, the login attempts allowed before lockout. The AttemptsUnlimited choice
     * forces it to 0.
     */
    private double dAttempts = 0;

    /**
     * Scratch results of getDoubleConfig and getBoolConfig. Any config lookup overwrites them.
     */
    private double dValue = 0;

    /**
     * Shared scratch string: getStrConfig and its callers set it, and verifyChanges also uses it
     * to build values. A config lookup between setting it and using it would overwrite it.
     */
    private String strValue = null;

    /**
     * "true" or "false" text for pwdlockout, derived in verifyChanges from
     * strLoginAttemptsSelection. Its starting "" maps to the LoginAttempts radio choice.
     */
    private String strLockout = "";

    /**
     * ibm-slapdpwencryption as shown to the user. initBean turns "none" and "sha" into "None" and
     * "SHA", and verifyChanges lowercases it before comparing and writing.
     */
    private String strPasswordEncryption = null;

    private String strPwdAttribute = null;

    /**
     * Holds the display text for pwdchecksyntax. verifyChanges turns it into the server code "0",
     * "1" or "2" for the write, then back through getPwdSyntax.
     */
    private String strCheckPwdSyntax = null;

    /**
     * Confirmation for the CRL bind password. initBean seeds it with the stored password, so an
     * unchanged password passes the equality check in verifyChanges.
     */
    private String strConfPw = "";

    /**
     * Confirmation for the key database password. The password is written only when the two match.
     */
    private String strKeyConfPw = "";

    /**
     * CRL server host. A blank host makes verifyChanges either delete the CRL entry or report an
     * error.
     */
    private String strHostName = "";

    private String strBindDN = "";

    /**
     * CRL bind password, limited to 128 characters when written.
     */
    private String strBindPassword = "";

    /**
     * Certificate label in the key database (ibm-slapdsslcertificate), limited to 128 characters.
     * Blank is written as "none".
     */
    private String strKeyLabel = "";

    /**
     * Key database path (ibm-slapdsslkeydatabase), limited to 1024 characters.
     */
    private String strKeyDBPath = "";

    /**
     * Key database password (ibm-slapdsslkeydatabasepw), written with setAttrConfig only when it
     * equals strKeyConfPw.
     */
    private String strKeyPassword = "";

    public String strAuthMethod = null;

    /**
     * Kerberos realm. Realm, keytab and administrator ID are all set, or all blank; a partial set
     * is rejected with a message.
     */
    private String strKerberosRealm = "";

    private String strKeyTabFile = "";

    private String strAdministratorId = "";

    /**
     * ibm-slapdkrbidentitymap flag, stored on the Kerberos entry as "true" or "false" text.
     */
    private boolean boolMapKerberosToLdap = false;

    /**
     * pwdallowuserchange, written in one modification with pwdmustchange.
     */
    private boolean boolPwdChange = false;

    private boolean boolPwdMustChange = false;

    /**
     * pwdsafemodify, the flag for sending the current password when changing it.
     */
    private boolean boolUserSendPwd = false;

    private boolean boolValue = false;

    /**
     * Each cipher flag mirrors whether one cipher name is in vCipherSpec. getEncryptionValues sets
     * the flags from the vector, and verifyChanges rebuilds the vector from the flags.
     */
    private boolean boolDES168SHA2 = false;

    private boolean boolDES56SHA1 = false;

    private boolean boolRC4128SHA1 = false;

    private boolean boolRC4128MD1 = false;

    private boolean boolRC440MD1 = false;

    private boolean boolRC240MD1 = false;

    private boolean boolAES = false;

    /**
     * Exclusive lower bound for the CRL port, so the port must be at least 1.
     */
    private double dStartLimit = 0;

    /**
     * Inclusive upper bound for the CRL port.
     */
    private double dPortEndLimit = 65535;

    /**
     * Cipher names for ibm-slapdsslcipherspec, as read from the SSL entry. initBean starts it
     * empty, so the delete loop in verifyChanges has nothing to do when the server lists no
     * ciphers.
     */
    private Vector vCipherSpec = null;

    /**
     * ibm-slapdisconfigurationmode from the root entry. verifyChanges writes password policy and
     * lockout only when this equals "false", ignoring case.
     */
    private String strValueConfig = null;

    /**
     * ibm-slapdkrbenable flag for the Kerberos entry.
     */
    private boolean boolKerberosAuthenticationEnable = false;

    /**
     * One-element radio selection. "PasswordLockout.AttemptsUnlimited" zeroes dAttempts and turns
     * pwdlockout off; any other value turns it on.
     */
    private String[] strLoginAttemptsSelection = new String[1];

    /**
     * Lockout-duration radio selection. "PasswordLockout.LockoutUnlimited" zeroes dLockoutDuration
     * before the write.
     */
    private String[] strPasswordLockoutSelection = new String[1];

    /**
     * Failure-interval radio selection. "PasswordLockout.ExpirationUnlimited" zeroes
     * dExpirationDuration before the write.
     */
    private String[] strIncorrectLoginSelection = new String[1];

    private ValueDescriptor[] cdPasswordEncryption = new ValueDescriptor[0];

    /**
     * Expiry radio selection. "PasswordPolicy.PwdExpnUnlimited" zeroes dPwdExptnDays before the
     * write.
     */
    private String[] strPasswordExpirationSelection = new String[1];

    /**
     * Warning radio selection. "PasswordPolicy.ExpnWarning" zeroes dDaysBefExptn before the write.
     */
    private String[] strExpirationWarningSelection = new String[1];

    private ValueDescriptor[] cdCheckPwdSyntax = new ValueDescriptor[0];

    private String[] strEncryptionType = new String[0];

    /**
     * SSL authentication radio. "SSLSettingPanel.serverAuth" maps to serverauth on the server;
     * anything else maps to serverclientauth.
     */
    private String[] strAuthenticationMethodSelection = new String[1];

    /**
     * SSL connection radio, mapped to the server keywords "none", "sslonly" or "ssl".
     */
    private String[] strSSLConnectionEnableSelection = new String[1];

    /**
     * Two-element result of getDurnType: the number as text at index 0 and the unit name at index
     * 1.
     */
    private String[] strDurationSelection = new String[2];

    private ValueDescriptor[] m_cdTimeType = new ValueDescriptor[0];

    private ValueDescriptor[] m_cdLockoutType = new ValueDescriptor[0];

    private ValueDescriptor[] m_cdExprnType = new ValueDescriptor[0];

    /**
     * Scratch for turning radio identifiers into server keywords and back. It is set to null
     * before each mapping in verifyChanges.
     */
    private String strSelection = null;

    /**
     * Context from LdapAccess, used to bind and destroy the whole Kerberos and CRL entries.
     */
    LdapContext accessCtx = null;

    /**
     * Connection made by serverLogon. initBean connects only while this is null.
     */
    private IDSLDAPConnect ldapcon = null;

    /**
     * Key under which every status message is posted to IDSStatusManager.
     */
    private String strTaskName = null;

    UserTaskManager sec_utm;

    UserContext sec_uc;

    /**
     * Wrapper over ldapcon and the task manager. Every attribute-level read and write goes through
     * it.
     */
    private LdapAccess ldapaccess;

    /**
     * Status sink taken from the user management object in initBean. verifyChanges and initBean
     * post ready, warning, success and error messages here.
     */
    private IDSStatusManager statman;

    private IDSUserManagement userMgmt;

    /**
     * Bundle for the SRVRADMIN_ and error message keys.
     */
    private UtResourceLoader resLoader;

    /**
     * Bundle for the console status text used in configuration mode.
     */
    private UtResourceLoader resLoaderIDS;

    /**
     * Set the user interface task name.
     * 
     * @param pStrTaskName
     *            the task name
     */
    public void setTaskName(String pStrTaskName) {
	// Set before initBean, because the name is the key for the first putReady call and for every
	// later status message.
	strTaskName = pStrTaskName;
    }

    /**
     * Get the current User Task Manager
     * 
     * @return UserTaskManager the UserTaskManager
     */
    public UserTaskManager getUTM() {
	return sec_utm;
    }

    /**
     * Set the candidate User Task Manager
     * 
     * @param utm
     */
    public void setUTM(UserTaskManager utm) {
	sec_utm = utm;
    }

    /**
     * Get the current User Task Context
     * 
     * @return UserContext the UserContext
     */
    public UserContext getUC() {
	return sec_uc;
    }

    /**
     * Set the candidate User Context
     * 
     * @param uc
     */
    public void setUC(UserContext uc) {
	sec_uc = uc;
    }

    /**
     * Provide the capabilities required for this data bean.
     * 
     * @return Capabilities returns null, the minimum required capabilities
     */
    public Capabilities getCapabilities() {
	// A null result asks for no extra capabilities.
	return null;
    }

    /**
     * Verify any changes made.
     * 
     * @throws IllegalUserDataException
     *             always thrown once the changes are processed.
     */
    public void verifyChanges() {
	// Collects the attributes for a new Kerberos entry. The CRL branch replaces it with a fresh
	// set before building its own entry.
	Attribute attr = null;
	Attributes attrs = new BasicAttributes();
	Attributes attrSSL = null;

	// Set when the CRL bind password confirmation fails or the port is out of range. While set, no
	// CRL entry is written or removed in that branch.
	int iCRLError = 0;

	// Set by every SSL, encryption, Kerberos or CRL write. Together with iUpdatePwdPolicy it
	// decides between the no-update and saved messages at the end.
	int iSSLChanged = 0;

	// Set when the key database password and its confirmation differ. Its error is posted after
	// the success messages.
	int iPwdPwdMissMatch = 0;

	// Set by every password policy or lockout write.
	int iUpdatePwdPolicy = 0;

	String strPort = null;

	// Bitwise OR of the int results of the LdapAccess calls plus explicit 1s. If it ends nonzero,
	// SRVRADMIN_STARTSERVER is posted instead of SRVRADMIN_SAVEDCHANGES.
	int iUpdateStatus = 0;

	try {

	    // An "unlimited" radio choice zeroes the matching number before any comparison, because 0
	    // is how the server stores unlimited. For example, AttemptsUnlimited sets dAttempts to 0
	    // and strLockout to "false".
	    if (strIncorrectLoginSelection[0]
		    .compareTo("PasswordLockout.ExpirationUnlimited") == 0)
		dExpirationDuration = 0;

	    if (strLoginAttemptsSelection[0]
		    .compareTo("PasswordLockout.AttemptsUnlimited") == 0) {
		dAttempts = 0;
		strLockout = "false";
	    } else
		strLockout = "true";

	    if (strPasswordExpirationSelection[0]
		    .compareTo("PasswordPolicy.PwdExpnUnlimited") == 0)
		dPwdExptnDays = 0;

	    if (strExpirationWarningSelection[0]
		    .compareTo("PasswordPolicy.ExpnWarning") == 0)
		dDaysBefExptn = 0;

	    if (strPasswordLockoutSelection[0]
		    .compareTo("PasswordLockout.LockoutUnlimited") == 0)
		dLockoutDuration = 0;

	    // Each setting follows the same pattern: skip when the cached table has the key and an
	    // equal value, otherwise write it and update the cache. A label of only whitespace becomes
	    // "none". A label over 128 characters gets an error status and is not written.
	    if (searchResultsHash.containsKey("ibm-slapdsslcertificate")
		    && strKeyLabel
			    .compareTo(getStrConfig("ibm-slapdsslcertificate")) == 0) {
	    } else if (strKeyLabel != null) {
		if (strKeyLabel.trim().equals("")) {
		    strKeyLabel = "none";
		}

		if (strKeyLabel.length() <= 128) {
		    iUpdateStatus |= ldapaccess.setConfig(
			    "ibm-slapdsslcertificate", strKeyLabel,
			    "cn=SSL, cn=configuration");
		    searchResultsHash.put("ibm-slapdsslcertificate",
			    strKeyLabel);
		    iSSLChanged = 1;
		} else {
		    statman.putErrorCompletion(strTaskName, resLoader
			    .format("SRVRADMIN_LENGTH128"));

		}
	    }

	    // The key database path is unchanged when it equals the cached value. A new path is
	    // written only up to 1024 characters.
	    if (searchResultsHash.containsKey("ibm-slapdsslkeydatabase")
		    && strKeyDBPath.compareTo(getStrConfig("ibm-slapdsslkeydatabase")) == 0) {
	    } else if (strKeyDBPath != null) {
		if (strKeyDBPath.length() <= 1024) {
		    iUpdateStatus = iUpdateStatus
			    | ldapaccess.setConfig(
				    "ibm-slapdsslkeydatabase", strKeyDBPath,
				    "cn=SSL, cn=configuration");
		    searchResultsHash.put("ibm-slapdsslkeydatabase",
			    strKeyDBPath);
		    iSSLChanged = 1;
		} else {
		    statman.putErrorCompletion(strTaskName, resLoader
			    .format("SRVRADMIN_LENGTH1024"));
		}

	    }

	    // A password of only whitespace collapses to "". If no password is stored, getStrConfig
	    // also returns "", so a blank entry then counts as unchanged.
	    if (strKeyPassword.trim().equals("")) {
		strKeyPassword = "";
	    }

	    if (strKeyConfPw.trim().equals("")) {
		strKeyConfPw = "";
	    }

	    // The length limit is checked before the confirmation. A changed password over 128
	    // characters is reported and never compared with strKeyConfPw; one that fits is written
	    // only when the two match, and otherwise the mismatch is recorded.
	    if (strKeyPassword.compareTo(getStrConfig("ibm-slapdsslkeydatabasepw")) == 0
		    || strKeyPassword == null) {
	    } else if (strKeyPassword.length() <= 128) {
		if (strKeyPassword.equals(strKeyConfPw)) {
		    iUpdateStatus = iUpdateStatus
			    | ldapaccess.setAttrConfig(
				    "ibm-slapdsslkeydatabasepw",
				    strKeyPassword.trim(),
				    "cn=SSL, cn=configuration");
		    searchResultsHash.put("ibm-slapdsslkeydatabasepw",
			    strKeyPassword);
		    // Forces the server-restart message for a new key database password, whatever
		    // setAttrConfig returned.
		    iUpdateStatus = iUpdateStatus | 1;
		    iSSLChanged = 1;
		} else
		    iPwdPwdMissMatch = 1;
	    } else {
		statman.putErrorCompletion(strTaskName, resLoader
			.format("SRVRADMIN_LENGTH128"));
	    }

	    String strCipher = null;

	    // The cipher list is replaced rather than edited. Every existing name is deleted from the
	    // server and the vector, then the names for the set flags are added back in a fixed order:
	    // AES, TripleDES-168, DES-56, RC2-40-MD5, RC4-128-MD5, RC4-128-SHA, RC4-40-MD5.
	    if (boolCipherCheck) {
		int iCipherSize = vCipherSpec.size();
		for (int j = 0; j < iCipherSize; j++) {
		    // Always takes element 0 and then removes it. With three ciphers, three passes empty
		    // the vector one head at a time.
		    strCipher = vCipherSpec.elementAt(0).toString().trim();
		    ldapaccess.setDeleteConfig("ibm-slapdsslcipherspec",
			    strCipher, "cn=SSL, cn=configuration");
		    vCipherSpec.remove(strCipher);
		    iSSLChanged = 1;
		}

		if (boolAES) {
		    vCipherSpec.add("AES");
		}

		if (boolDES168SHA2) {
		    vCipherSpec.add("TripleDES-168");
		}

		if (boolDES56SHA1) {
		    vCipherSpec.add("DES-56");
		}

		if (boolRC240MD1) {
		    vCipherSpec.add("RC2-40-MD5");
		}

		if (boolRC4128MD1) {
		    vCipherSpec.add("RC4-128-MD5");
		}

		if (boolRC4128SHA1) {
		    vCipherSpec.add("RC4-128-SHA");
		}

		if (boolRC440MD1) {
		    vCipherSpec.add("RC4-40-MD5");
		}

		int iSelectedCipherSize = 0;
		int jVal = 0;
		iSelectedCipherSize = vCipherSpec.size();

		// Adds each selected cipher back as a separate value of ibm-slapdsslcipherspec on the SSL
		// entry.
		for (jVal = 0; jVal < iSelectedCipherSize; jVal++) {
		    strCipher = vCipherSpec.elementAt(jVal).toString().trim();
		    ldapaccess.setAddConfig("ibm-slapdsslcipherspec", strCipher,
			    "cn=SSL, cn=configuration");
		    iSSLChanged = 1;
		}

		// A dynamic update request is sent only when at least one cipher was added. An empty
		// selection instead marks the change as needing a restart.
		if (iSelectedCipherSize > 0) {
		    iUpdateStatus |= ldapaccess.sendDynamicUpdateReq(
			    "cn=SSL, cn=configuration",
			    "ibm-slapdsslcipherspec");
		} else
		    iUpdateStatus |= 1;

		// Clears the change flag so a later call does not rewrite an unchanged list. The flags are
		// then re-derived from the rebuilt vector, which already matches them.
		boolCipherCheck = false;
		getEncryptionValues(vCipherSpec);
	    }

	    strSelection = null;
	    // Any selection other than serverAuth is stored as serverClientAuth. The keyword is
	    // lowercased for both compare and write, so "serverauth" is what lands in the cache.
	    if (strAuthenticationMethodSelection[0]
		    .equalsIgnoreCase("SSLSettingPanel.serverAuth")) {
		strSelection = "serverAuth";
	    } else {
		strSelection = "serverClientAuth";
	    }

	    if (searchResultsHash.containsKey("ibm-slapdsslauth")
		    && strSelection.toLowerCase()
			    .compareTo(getStrConfig("ibm-slapdsslauth")) == 0) {

	    } else if (strSelection != null && !strSelection.equals("")) {
		iUpdateStatus = iUpdateStatus
			| ldapaccess.setConfig("ibm-slapdsslauth",
				strSelection.toLowerCase(), "cn=SSL, cn=configuration");
		searchResultsHash.put("ibm-slapdsslauth",
			strSelection.toLowerCase());
		iSSLChanged = 1;
	    }

	    strSelection = null;
	    // The Off and Only choices are matched by name. Every other selection, including optSSLOn,
	    // becomes "ssl", which initBean maps back to optSSLOn.
	    if (strSSLConnectionEnableSelection[0]
		    .equalsIgnoreCase("SSLSettingPanel.optSSLOff")) {
		strSelection = "none";
	    } else if (strSSLConnectionEnableSelection[0]
		    .equalsIgnoreCase("SSLSettingPanel.optSSLOnly")) {
		strSelection = "sslonly";
	    } else {
		strSelection = "ssl";
	    }

	    if (searchResultsHash.containsKey("ibm-slapdsecurity")
		    && strSelection.compareTo(getStrConfig("ibm-slapdsecurity")) == 0) {
	    } else if (strSelection != null && !strSelection.equals("")) {
		iUpdateStatus = iUpdateStatus
			| ldapaccess.setConfig("ibm-slapdsecurity",
				strSelection, "cn=SSL, cn=configuration");
		searchResultsHash.put("ibm-slapdsecurity", strSelection);
		iSSLChanged = 1;
	    }

	    // **********************************************************************************
	    // Password encryption update
	    // ***********************************************************************************

	    Attributes attrsPasswordEncryption = null;

	    // The value is lowercased before comparing, because initBean showed it as "SHA" or "None".
	    // A null or empty choice is not written.
	    if (searchResultsHash.containsKey("ibm-slapdpwencryption")
		    && strPasswordEncryption.toLowerCase()
			    .compareTo(getStrConfig("ibm-slapdpwencryption")) == 0) {

	    } else if (strPasswordEncryption != null
		    && !strPasswordEncryption.equals("")) {
		iUpdateStatus = iUpdateStatus
			| ldapaccess.setConfig("ibm-slapdpwencryption",
				strPasswordEncryption.toLowerCase(),
				"cn=configuration");
		searchResultsHash.put("ibm-slapdpwencryption",
			strPasswordEncryption.toLowerCase());
		iSSLChanged = 1;
	    }

	    // Password policy and lockout are written only outside configuration mode, where initBean
	    // left their controls visible.
	    if (strValueConfig.equalsIgnoreCase("false")) {

		Attributes attrsTimeUpdate = null;

		// Days become seconds. For example, 90 days gives 7776000, and a 7-day warning gives
		// 604800.
		dExpVal = dPwdExptnDays * 86400;

		double dWarningVal = dDaysBefExptn * 86400;

		// Turns the minimum age into seconds using its unit. For example, 2.0 with "Hours" gives
		// 7200.
		dTimeInterval = getDurnTypeInSec(dTimeInterval, m_sTimeType);

		ModificationItem[] modsTimeUpdate = new ModificationItem[3];

		String strPwdExpnPeriod = null;

		int iTempTimeExpVal = 0;

		// Maximum age, warning and minimum age go out together as one three-item modification when
		// any of them is missing from the cache or differs.
		if (!(searchResultsHash.containsKey("pwdmaxage")
			&& searchResultsHash.containsKey("pwdexpirewarning")
			&& searchResultsHash.containsKey("pwdminage")
			&& dWarningVal == getDoubleConfig("pwdexpirewarning")
			&& dExpVal == getDoubleConfig("pwdmaxage") && dTimeInterval == getDoubleConfig("pwdminage"))) {

		    strPwdExpnPeriod = dPwdExptnDays + "";

		    // The int cast drops the fraction, so 7776000.0 is written as "7776000". A fractional
		    // day such as 1.5 gives 129600.
		    iTempTimeExpVal = (int) dExpVal;

		    strPwdExpnPeriod = iTempTimeExpVal + "";

		    attr = new BasicAttribute("pwdmaxage", strPwdExpnPeriod);

		    modsTimeUpdate[0] = new ModificationItem(
			    DirContext.REPLACE_ATTRIBUTE, attr);

		    strPwdExpnPeriod = dDaysBefExptn + "";

		    iTempTimeExpVal = (int) dWarningVal;

		    strPwdExpnPeriod = iTempTimeExpVal + "";

		    attr = new BasicAttribute("pwdexpirewarning",
			    strPwdExpnPeriod);

		    modsTimeUpdate[1] = new ModificationItem(
			    DirContext.REPLACE_ATTRIBUTE, attr);

		    strPwdExpnPeriod = dTimeInterval + "";

		    iTempTimeExpVal = (int) dTimeInterval;

		    strPwdExpnPeriod = iTempTimeExpVal + "";

		    attr = new BasicAttribute("pwdminage", strPwdExpnPeriod);

		    modsTimeUpdate[2] = new ModificationItem(
			    DirContext.REPLACE_ATTRIBUTE, attr);

		    // Replaces all three attributes on cn=pwdPolicy in a single modify.
		    iUpdateStatus |= ldapaccess.setPolicyConfig(modsTimeUpdate,
			    "cn=pwdPolicy");

		    // pwdminage is cached as int text and the other two as double text such as
		    // "7776000.0". getDoubleConfig parses both, so the next comparison still holds.
		    searchResultsHash.put("pwdminage", strPwdExpnPeriod);
		    searchResultsHash.put("pwdexpirewarning", dWarningVal + "");
		    searchResultsHash.put("pwdmaxage", dExpVal + "");
		    iUpdatePwdPolicy = 1;
		}

		// Converts the minimum age back to display form. For example, 7200 seconds returns "2.0"
		// with "Hours", so the field again matches what the UI shows.
		strDurationSelection = getDurnType(dTimeInterval);
		dTimeInterval = Double.parseDouble(strDurationSelection[0]);
		m_sTimeType = strDurationSelection[1];

		// Re-selects the radio buttons from the values just saved, with 0 meaning unlimited.
		if (dPwdExptnDays == 0)
		    strPasswordExpirationSelection[0] = "PasswordPolicy.PwdExpnUnlimited";
		else
		    strPasswordExpirationSelection[0] = "PasswordPolicy.ExpirationDays";

		if (dDaysBefExptn == 0)
		    strExpirationWarningSelection[0] = "PasswordPolicy.ExpnWarning";
		else
		    strExpirationWarningSelection[0] = "PasswordPolicy.ExpnDays";

		Attributes attrsPwdPolicy = null;

		// Writes the policy on/off flag when it is missing from the cache or differs from it.
		if (!(searchResultsHash.containsKey("ibm-pwdpolicy") && boolPolicyEnabled == getBoolConfig("ibm-pwdpolicy"))) {
		    iUpdateStatus |= ldapaccess.setPolicyConfig("ibm-pwdpolicy",
			    boolPolicyEnabled, "cn=pwdPolicy");
		    strValue = boolPolicyEnabled + "";
		    searchResultsHash.put("ibm-pwdpolicy", strValue.trim());
		    iUpdatePwdPolicy = 1;
		}

		ModificationItem[] mods = new ModificationItem[2];

		// The must-change and user-change flags are replaced together when either differs or is
		// missing.
		if (!(searchResultsHash.containsKey("pwdallowuserchange")
			&& searchResultsHash.containsKey("pwdmustchange")
			&& boolPwdMustChange == getBoolConfig("pwdmustchange") && boolPwdChange == getBoolConfig("pwdallowuserchange"))) {

		    strValue = "" + boolPwdMustChange;

		    attr = new BasicAttribute("pwdmustchange", strValue);

		    mods[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE,
			    attr);

		    strValue = "" + boolPwdChange;

		    attr = new BasicAttribute("pwdallowuserchange", strValue);

		    mods[1] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE,
			    attr);

		    iUpdateStatus |= ldapaccess.setPolicyConfig(mods,
			    "cn=pwdPolicy");

		    // strValue still holds the user-change flag from just above, so this caches the right
		    // value.
		    searchResultsHash.put("pwdallowuserchange", strValue.trim());
		    searchResultsHash.put("pwdmustchange",
			    ("" + boolPwdMustChange).trim());
		    iUpdatePwdPolicy = 1;
		}

		// Writes pwdsafemodify when it is missing from the cache or differs from it.
		if ((searchResultsHash.containsKey("pwdsafemodify") && boolUserSendPwd == getBoolConfig("pwdsafemodify")) == false) {
		    iUpdateStatus |= ldapaccess.setPolicyConfig("pwdsafemodify",
			    boolUserSendPwd, "cn=pwdPolicy");
		    strValue = boolUserSendPwd + "";
		    searchResultsHash.put("pwdsafemodify", strValue.trim());
		    iUpdatePwdPolicy = 1;
		}

		// Grace logins are written as a number and cached as its double text, for example "3.0".
		if ((searchResultsHash.containsKey("pwdgraceloginlimit") && dLogins == getDoubleConfig("pwdgraceloginlimit")) == false) {
		    strValue = dLogins + "";
		    iUpdateStatus |= ldapaccess.setPolicyConfig(
			    "pwdgraceloginlimit", dLogins, "cn=pwdPolicy");
		    searchResultsHash.put("pwdgraceloginlimit", strValue);
		    iUpdatePwdPolicy = 1;
		}

		// A null or empty attribute name is never written, so this field cannot clear pwdattribute
		// on the server.
		if ((searchResultsHash.containsKey("pwdattribute") && strPwdAttribute
			.compareTo(getStrConfig("pwdattribute")) == 0)
			|| strPwdAttribute == null || strPwdAttribute.equals("")) {

		} else {
		    iUpdateStatus |= ldapaccess.setPolicyConfig("pwdattribute",
			    strPwdAttribute, "cn=pwdPolicy");
		    searchResultsHash.put("pwdattribute", strPwdAttribute);
		    iUpdatePwdPolicy = 1;
		}

		// Writes the password history count when it is missing from the cache or differs from it.
		if ((searchResultsHash.containsKey("pwdinhistory") && dPwdReuse == getDoubleConfig("pwdinhistory")) == false) {
		    strValue = dPwdReuse + "";
		    iUpdateStatus |= ldapaccess.setPolicyConfig("pwdinhistory",
			    dPwdReuse, "cn=pwdPolicy");
		    searchResultsHash.put("pwdinhistory", strValue);
		    iUpdatePwdPolicy = 1;
		}

		// Display text becomes the server code: "Do not check syntax" gives "0", "Check syntax
		// (except encrypted)" gives "1", and any other text gives "2".
		if (strCheckPwdSyntax.equals("Do not check syntax")) {
		    strCheckPwdSyntax = "0";
		} else if (strCheckPwdSyntax.equals("Check syntax (except encrypted)")) {
		    strCheckPwdSyntax = "1";
		} else {
		    strCheckPwdSyntax = "2";
		}

		if ((searchResultsHash.containsKey("pwdchecksyntax") && strCheckPwdSyntax
			.compareTo(getStrConfig("pwdchecksyntax")) == 0)
			|| strCheckPwdSyntax == null
			|| strCheckPwdSyntax.equals("")) {

		} else {
		    iUpdateStatus |= ldapaccess.setPolicyConfig("pwdchecksyntax",
			    strCheckPwdSyntax, "cn=pwdPolicy");
		    searchResultsHash.put("pwdchecksyntax", strCheckPwdSyntax);
		    iUpdatePwdPolicy = 1;
		}

		// Turns the code back into display text so the UI and the next call see the same form as
		// after initBean.
		strCheckPwdSyntax = getPwdSyntax(strCheckPwdSyntax);

		ModificationItem[] modsCharacterCont = new ModificationItem[3];

		// Minimum length and the two character-count minimums are replaced together as int text
		// when any of them is missing or differs.
		if (!(searchResultsHash.containsKey("pwdminlength")
			&& searchResultsHash.containsKey("passwordminalphachars")
			&& searchResultsHash.containsKey("passwordminotherchars")
			&& dMinAlphabetChar == getDoubleConfig("passwordminalphachars")
			&& dNumericNSpecialChar == getDoubleConfig("passwordminotherchars") && dMinLength == getDoubleConfig("pwdminlength"))) {

		    strValue = "" + (int) dMinLength;

		    attr = new BasicAttribute("pwdminlength", strValue);

		    modsCharacterCont[0] = new ModificationItem(
			    DirContext.REPLACE_ATTRIBUTE, attr);

		    strValue = (int) dMinAlphabetChar + "";

		    attr = new BasicAttribute("passwordminalphachars", strValue);

		    modsCharacterCont[1] = new ModificationItem(
			    DirContext.REPLACE_ATTRIBUTE, attr);

		    strValue = (int) dNumericNSpecialChar + "";

		    attr = new BasicAttribute("passwordminotherchars", strValue);

		    modsCharacterCont[2] = new ModificationItem(
			    DirContext.REPLACE_ATTRIBUTE, attr);

		    iUpdateStatus |= ldapaccess.setPolicyConfig(modsCharacterCont,
			    "cn=pwdPolicy");

		    // Caches int text, for example "8", matching what was written.
		    searchResultsHash.put("passwordminalphachars", (int) dMinAlphabetChar
			    + "");
		    searchResultsHash.put("passwordminotherchars",
			    (int) dNumericNSpecialChar + "");
		    searchResultsHash.put("pwdminlength", (int) dMinLength + "");
		    iUpdatePwdPolicy = 1;
		}

		// Writes the repeated-character limit when it is missing from the cache or differs from
		// it.
		if ((searchResultsHash.containsKey("passwordmaxrepeatedchars") && dRepeatedChar == getDoubleConfig("passwordmaxrepeatedchars")) == false) {
		    strValue = dRepeatedChar + "";
		    iUpdateStatus |= ldapaccess.setPolicyConfig(
			    "passwordmaxrepeatedchars", dRepeatedChar,
			    "cn=pwdPolicy");
		    searchResultsHash.put("passwordmaxrepeatedchars", strValue);
		    iUpdatePwdPolicy = 1;
		}

		// Writes the minimum differing characters when missing from the cache or different.
		if ((searchResultsHash.containsKey("passwordmindiffchars") && dPrevRepeatChar == getDoubleConfig("passwordmindiffchars")) == false) {
		    strValue = dPrevRepeatChar + "";
		    iUpdateStatus |= ldapaccess.setPolicyConfig(
			    "passwordmindiffchars", dPrevRepeatChar,
			    "cn=pwdPolicy");
		    searchResultsHash.put("passwordmindiffchars", strValue);
		    iUpdatePwdPolicy = 1;
		}

		Attributes attrsFailure = null;

		String strFailureVal = null;

		int iSearchFailureTimeConfig = 0;

		// Turns the failure-count interval into seconds. For example, 5.0 with "Minutes" gives
		// 300.
		dExpirationDuration = getDurnTypeInSec(dExpirationDuration,
			m_sExprnType);

		if ((searchResultsHash.containsKey("pwdfailurecountinterval") && dExpirationDuration == getDoubleConfig("pwdfailurecountinterval")) == false) {

		    strFailureVal = dExpirationDuration + "";

		    iUpdateStatus |= ldapaccess.setPolicyConfig(
			    "pwdfailurecountinterval", dExpirationDuration,
			    "cn=pwdPolicy");
		    searchResultsHash.put("pwdfailurecountinterval", strFailureVal);
		    iUpdatePwdPolicy = 1;
		}

		// Re-selects the interval radio button from the seconds value, before it is converted back
		// to display form.
		if (dExpirationDuration == 0)
		    strIncorrectLoginSelection[0] = "PasswordLockout.ExpirationUnlimited";
		else
		    strIncorrectLoginSelection[0] = "PasswordLockout.ExprnGrp";

		// Back to display form. For example, 300 gives "5.0" with "Minutes".
		strDurationSelection = getDurnType(dExpirationDuration);
		dExpirationDuration = Double
			.parseDouble(strDurationSelection[0]);
		m_sExprnType = strDurationSelection[1];

		Attributes attrsTime = null;

		// Turns the lockout duration into seconds. For example, 1.0 with "Days" gives 86400, which
		// getDurnType below maps back to 1.0 Days.
		dLockoutDuration = getDurnTypeInSec(dLockoutDuration,
			m_sLockoutType);

		if (!(searchResultsHash.containsKey("pwdlockoutduration") && dLockoutDuration == getDoubleConfig("pwdlockoutduration"))) {
		    strValue = dLockoutDuration + "";
		    iUpdateStatus |= ldapaccess.setPolicyConfig(
			    "pwdlockoutduration", dLockoutDuration,
			    "cn=pwdPolicy");
		    searchResultsHash.put("pwdlockoutduration", strValue);
		    iUpdatePwdPolicy = 1;
		}

		if (dLockoutDuration == 0)
		    strPasswordLockoutSelection[0] = "PasswordLockout.LockoutUnlimited";
		else
		    strPasswordLockoutSelection[0] = "PasswordLockout.LockoutGrp";

		// Back to display form, so dLockoutDuration and m_sLockoutType again agree with the UI.
		strDurationSelection = getDurnType(dLockoutDuration);
		dLockoutDuration = Double.parseDouble(strDurationSelection[0]);
		m_sLockoutType = strDurationSelection[1];

		Attributes attrsLoginAttempts = null;

		// Writes the attempt limit when missing or different. It is 0 when AttemptsUnlimited was
		// chosen.
		if ((searchResultsHash.containsKey("pwdmaxfailure") && dAttempts == getDoubleConfig("pwdmaxfailure")) == false) {
		    strValue = dAttempts + "";
		    iUpdateStatus |= ldapaccess.setPolicyConfig("pwdmaxfailure",
			    dAttempts, "cn=pwdPolicy");
		    searchResultsHash.put("pwdmaxfailure", strValue);
		    iUpdatePwdPolicy = 1;
		}

		// pwdlockout is compared ignoring case, so a stored "TRUE" equals "true" and is not
		// rewritten.
		if (!(searchResultsHash.containsKey("pwdlockout")
			&& strLockout.equalsIgnoreCase(getStrConfig("pwdlockout")))) {
		    strValue = strLockout + "";
		    iUpdateStatus |= ldapaccess.setPolicyConfig("pwdlockout",
			    strLockout, "cn=pwdPolicy");
		    searchResultsHash.put("pwdlockout", strValue);
		    iUpdatePwdPolicy = 1;
		}

		// Re-selects the attempts radio button from the lockout flag just saved.
		if (strLockout.equalsIgnoreCase("false")) {
		    strLoginAttemptsSelection[0] = "PasswordLockout.AttemptsUnlimited";
		} else
		    strLoginAttemptsSelection[0] = "PasswordLockout.LoginAttempts";

	    }

	    // ******************************************************************************
	    // Kerberos operations for
	    // add/delete/modify
	    // *****************************************************************************

	    if (strKerberosRealm.trim().equals("")
		    || strKeyTabFile.trim().equals("")
		    || strAdministratorId.trim().equals("")) {

		// When realm, keytab or administrator ID is blank, only the all-blank case acts: it
		// deletes the Kerberos entry if any of its attributes is cached. A partial set shows an
		// error dialog, with severity 4 and an OK button, and writes nothing.
		if (strKerberosRealm.trim().equals("")
			&& strKeyTabFile.trim().equals("")
			&& strAdministratorId.trim().equals("")) {
		    if ((searchResultsHash.containsKey("ibm-slapdkrbkeytab")
			    || searchResultsHash.containsKey("ibm-slapdkrbrealm")
			    || searchResultsHash.containsKey("ibm-slapdkrbadmindn")
			    || searchResultsHash.containsKey("ibm-slapdkrbenable") || searchResultsHash.containsKey("ibm-slapdkrbidentitymap")) == true) {

			// Removes the whole entry, then drops its five keys from the cache so later
			// comparisons see no Kerberos entry.
			accessCtx.destroySubcontext("cn=Kerberos, cn=Configuration");
			searchResultsHash.remove("ibm-slapdkrbkeytab");
			searchResultsHash.remove("ibm-slapdkrbrealm");
			searchResultsHash.remove("ibm-slapdkrbadmindn");
			searchResultsHash.remove("ibm-slapdkrbenable");
			searchResultsHash.remove("ibm-slapdkrbidentitymap");
			iUpdateStatus |= 1;
			iSSLChanged = 1;
		    }
		} else {
		    String[] strMsg = new String[1];
		    strMsg[0] = resLoader.format("SRVRADMIN_OK");
		    new TaskMessage(sec_utm, resLoader
			    .format("SRVRADMIN_CREATEKERBDN_ERROR"),
			    4, strMsg, strMsg[0])
			    .invoke();
		}
	    } else if (strKerberosRealm.length() < 256
		    && strKeyTabFile.length() < 1024
		    && strAdministratorId.length() < 128) {

		// This branch runs only when the realm is under 256 characters, the keytab under 1024 and
		// the administrator ID under 128. An existing entry with any differing value is destroyed
		// first, because the entry is replaced as a whole rather than modified. Longer values skip
		// the Kerberos update with no message.
		if ((searchResultsHash.containsKey("ibm-slapdkrbkeytab")
			|| searchResultsHash.containsKey("ibm-slapdkrbrealm")
			|| searchResultsHash.containsKey("ibm-slapdkrbadmindn")
			|| searchResultsHash.containsKey("ibm-slapdkrbenable") || searchResultsHash.containsKey("ibm-slapdkrbidentitymap")) == true
			&& (!strKerberosRealm
				.equalsIgnoreCase(getStrConfig("ibm-slapdkrbrealm"))
				|| !strKeyTabFile
					.equals(getStrConfig("ibm-slapdkrbkeytab"))
				|| !strAdministratorId
					.equalsIgnoreCase(getStrConfig("ibm-slapdkrbadmindn"))
				|| boolKerberosAuthenticationEnable != getBoolConfig("ibm-slapdkrbenable") || boolMapKerberosToLdap != getBoolConfig("ibm-slapdkrbidentitymap"))) {
		    accessCtx
			    .destroySubcontext("cn=Kerberos, cn=Configuration");
		    searchResultsHash.remove("ibm-slapdkrbkeytab");
		    searchResultsHash.remove("ibm-slapdkrbrealm");
		    searchResultsHash.remove("ibm-slapdkrbadmindn");
		    searchResultsHash.remove("ibm-slapdkrbenable");
		    searchResultsHash.remove("ibm-slapdkrbidentitymap");
		    iUpdateStatus |= 1;
		    iSSLChanged = 1;
		}

		// Creates the entry when any attribute is missing from the cache or differs. After the
		// destroy above the cache is empty, so a changed entry always comes back here.
		if (!(searchResultsHash.containsKey("ibm-slapdkrbkeytab")
			&& searchResultsHash.containsKey("ibm-slapdkrbrealm")
			&& searchResultsHash.containsKey("ibm-slapdkrbadmindn")
			&& searchResultsHash.containsKey("ibm-slapdkrbenable") && searchResultsHash.containsKey("ibm-slapdkrbidentitymap") && strKerberosRealm
				.equalsIgnoreCase(getStrConfig("ibm-slapdkrbrealm"))
			&& strKeyTabFile
				.equals(getStrConfig("ibm-slapdkrbkeytab"))
			&& strAdministratorId
				.equalsIgnoreCase(getStrConfig("ibm-slapdkrbadmindn"))
			&& boolKerberosAuthenticationEnable == getBoolConfig("ibm-slapdkrbenable") && boolMapKerberosToLdap == getBoolConfig("ibm-slapdkrbidentitymap"))) {

		    if (strKerberosRealm != null)
			searchResultsHash
				.put("ibm-slapdkrbrealm", strKerberosRealm);
		    if (strKeyTabFile != null)
			searchResultsHash.put("ibm-slapdkrbkeytab", strKeyTabFile);
		    if (strAdministratorId != null)
			searchResultsHash.put("ibm-slapdkrbadmindn",
				strAdministratorId);

		    // strValue ends holding the enable flag, which is the value used for
		    // ibm-slapdKrbEnable below.
		    strValue = boolMapKerberosToLdap + "";
		    searchResultsHash.put("ibm-slapdkrbidentitymap", strValue);
		    strValue = boolKerberosAuthenticationEnable + "";
		    searchResultsHash
			    .put("ibm-slapdkrbenable", strValue.trim());

		    // The new entry carries its object class, its cn and all five Kerberos values.
		    attrs.put(new BasicAttribute("objectclass",
			    "ibm-slapdKerberos"));
		    attrs.put(new BasicAttribute("cn", "Kerberos"));
		    attrs.put(new BasicAttribute("ibm-slapdKrbAdminDN",
			    strAdministratorId));

		    attrs.put(new BasicAttribute("ibm-slapdKrbEnable", strValue));

		    attrs.put(new BasicAttribute("ibm-slapdKrbIdentityMap",
			    boolMapKerberosToLdap + ""));
		    attrs.put(new BasicAttribute("ibm-slapdKrbKeyTab",
			    strKeyTabFile));
		    attrs.put(new BasicAttribute("ibm-slapdKrbRealm",
			    strKerberosRealm));
		    iUpdateStatus |= 1;
		    // Binding a null object with attributes creates the entry at this name.
		    accessCtx.bind("cn=Kerberos, cn=Configuration", null,
			    attrs);
		    iSSLChanged = 1;
		}
	    }

	    // ******************************************************************************
	    // CRL update information Add/Delete/Modify
	    // ******************************************************************************

	    if (strHostName.trim() == null || strHostName.trim().equals("")
		    || strHostName.equals("") || !(dPort > 0)) {
		// When the host is blank or the port is not positive, only the all-empty case with port 0
		// acts: it deletes the CRL entry if any of its attributes is cached. Any partial set shows
		// an error dialog and writes nothing.
		if (strHostName.trim().equals("") && strBindDN.trim().equals("")
			&& strBindPassword.trim().equals("") && dPort == 0) {
		    if ((searchResultsHash.containsKey("ibm-slapdldapcrluser")
			    || searchResultsHash.containsKey("ibm-slapdldapcrlhost") || searchResultsHash.containsKey("ibm-slapdldapcrlpassword")) == true) {

			// Removes the CRL entry and drops its four keys from the cache.
			accessCtx
				.destroySubcontext("cn=CRL, cn=SSL, cn=Configuration");
			searchResultsHash.remove("ibm-slapdldapcrlhost");
			searchResultsHash.remove("ibm-slapdldapcrlport");
			searchResultsHash.remove("ibm-slapdldapcrluser");
			searchResultsHash.remove("ibm-slapdldapcrlpassword");
			iUpdateStatus |= 1;
			iSSLChanged = 1;
		    }
		} else {
		    String[] strMsg = new String[1];
		    strMsg[0] = resLoader.format("SRVRADMIN_OK");
		    new TaskMessage(sec_utm, resLoader
			    .format("SRVRADMIN_CREATECRLDN_ERROR"),
			    4, strMsg, strMsg[0])
			    .invoke();
		}
	    } else {

		// A non-empty bind password must equal the confirmation. initBean seeds both with the
		// stored password, so they match until one of them is edited.
		if (strBindPassword != null) {
		    if ((strBindPassword.compareTo("") != 0)
			    && (!strBindPassword.equals(strConfPw))) {
			String[] strMsg = new String[1];
			strMsg[0] = resLoader.format("SRVRADMIN_OK");
			new TaskMessage(sec_utm, resLoader
				.format("SRVRADMIN_CHECKPASSWORD"),
				4, strMsg,
				strMsg[0]).invoke();
			iCRLError = 1;
		    }
		}

		// The port must be within 1 through 65535. For example, 389.0 becomes the text "389"; 0 or
		// 70000 sets the error flag instead.
		if (dPort > dStartLimit && dPort <= dPortEndLimit) {
		    Double val = new Double(dPort);
		    int iPort = val.intValue();
		    strPort = iPort + "";
		} else {
		    iCRLError = 1;
		}

		// An existing entry whose host, bind DN, port or password differs is destroyed, because
		// the entry is rebuilt whole below.
		if (iCRLError == 0) {
		    if (searchResultsHash.containsKey("ibm-slapdldapcrlhost")
			    && searchResultsHash.containsKey("ibm-slapdldapcrlport")
			    && (!strHostName
				    .equalsIgnoreCase(getStrConfig("ibm-slapdldapcrlhost"))
				    || !strBindDN
					    .equalsIgnoreCase(getStrConfig("ibm-slapdldapcrluser"))
				    || dPort != getDoubleConfig("ibm-slapdldapcrlport") || !strBindPassword
				    .equals(getStrConfig("ibm-slapdldapcrlpassword")))) {
			accessCtx
				.destroySubcontext("cn=CRL, cn=SSL, cn=Configuration");
			searchResultsHash.remove("ibm-slapdldapcrlhost");
			searchResultsHash.remove("ibm-slapdldapcrlport");
			searchResultsHash.remove("ibm-slapdldapcrluser");
			searchResultsHash.remove("ibm-slapdldapcrlpassword");

			iUpdateStatus |= 1;
			iSSLChanged = 1;
		    }

		    // The entry is created when any of the four values is missing from the cache or
		    // differs, which always holds right after the destroy above.
		    if (!(searchResultsHash.containsKey("ibm-slapdldapcrluser")
			    && searchResultsHash.containsKey("ibm-slapdldapcrlhost")
			    && searchResultsHash.containsKey("ibm-slapdldapcrlport")
			    && searchResultsHash.containsKey("ibm-slapdldapcrlpassword")
			    && strHostName.equalsIgnoreCase(getStrConfig("ibm-slapdldapcrlhost"))
			    && strBindDN.equalsIgnoreCase(getStrConfig("ibm-slapdldapcrluser"))
			    && dPort == getDoubleConfig("ibm-slapdldapcrlport") && strBindPassword
			    .equals(getStrConfig("ibm-slapdldapcrlpassword")))) {

			// The entry is created with only host and port. The bind DN and password are then set
			// on it separately, each with its own length limit.
			attrs = new BasicAttributes();
			attrs.put(new BasicAttribute("objectclass",
				"ibm-slapdCRL"));
			attrs.put(new BasicAttribute("cn", "CRL"));
			attrs.put(new BasicAttribute("ibm-slapdLdapCrlHost",
				strHostName));
			attrs.put(new BasicAttribute("ibm-slapdLdapCrlPort",
				strPort));
			// Creates the CRL entry under the SSL entry. A NamingException here goes to the catch
			// below.
			accessCtx.bind("cn=CRL, cn=SSL, cn=Configuration",
				null, attrs);

			searchResultsHash.put("ibm-slapdldapcrlhost",
				strHostName);
			searchResultsHash.put("ibm-slapdldapcrlport", strPort);

			// An empty bind DN is left off the entry. One longer than 1000 characters gets an
			// error status and is not written.
			if (strBindDN != null && !strBindDN.equals("")) {
			    if (strBindDN.length() <= 1000) {
				iUpdateStatus = iUpdateStatus
					| ldapaccess.setConfig(
						"ibm-slapdldapcrluser",
						strBindDN,
						"cn=CRL, cn=SSL, cn=Configuration");
				searchResultsHash.put("ibm-slapdldapcrluser", strBindDN);
				iUpdateStatus = iUpdateStatus | 1;
				iSSLChanged = 1;
			    } else {
				statman.putErrorCompletion(strTaskName,
					resLoader.format("SRVRADMIN_LENGTH1000"));
			    }
			}
			// An empty password is left off the entry. One longer than 128 characters gets an
			// error status and is not written.
			if (strBindPassword != null
				&& !strBindPassword.equals("")) {
			    if (strBindPassword.length() <= 128) {
				iUpdateStatus = iUpdateStatus
					| ldapaccess
						.setConfig("ibm-slapdldapcrlpassword",
							strBindPassword,
							"cn=CRL, cn=SSL, cn=Configuration");
				searchResultsHash.put("ibm-slapdldapcrlpassword",
					strBindPassword);
				iUpdateStatus = iUpdateStatus | 1;
				iSSLChanged = 1;
			    } else {
				statman.putErrorCompletion(strTaskName, resLoader
					.format("SRVRADMIN_LENGTH128"));
			    }
			}
		    }
		}
	    }

	    // With nothing written, only the no-update message is posted, since iUpdateStatus is then
	    // also 0.
	    if (iSSLChanged == 0 && iUpdatePwdPolicy == 0) {
		statman.putSuccessCompletion(strTaskName, resLoader
			.format("SRVRADMIN_NOUPDATE"));
	    }

	    // Any nonzero result or forced 1 asks for a server restart. Otherwise saved changes are
	    // reported if anything was written.
	    if (iUpdateStatus != 0) {
		statman
			.putSuccessCompletion(strTaskName, resLoader
				.format("SRVRADMIN_STARTSERVER"));
	    } else {
		if (iUpdatePwdPolicy != 0 || iSSLChanged != 0) {
		    statman.putSuccessCompletion(strTaskName, resLoader
			    .format("SRVRADMIN_SAVEDCHANGES"));
		}
	    }

	    // Posted after the success messages, so a key password mismatch is reported even when
	    // other settings were saved.
	    if (iPwdPwdMissMatch != 0)
		statman.putErrorCompletion(strTaskName, resLoader
			.format("ERROR_PASSWORDS_DIFFERENT"));

	} catch (NamingException nme) {
	    // A directory error is logged and reported, then rethrown as IllegalUserDataException
	    // carrying the exception text.
	    nme.printStackTrace();
	    IDSTrace.logError("Error in SecurityBean.verifyChanges "
		    + nme.toString());
	    statman.putErrorCompletion(strTaskName, resLoader
		    .format("SRVRADMIN_UPDATEERROR"));
	    throw new IllegalUserDataException(nme.toString());
	} catch (IllegalUserDataException iude) {
	    // A data error is logged and reported, then rethrown unchanged.
	    IDSTrace.logError("Error in SecurityBean.verifyChanges "
		    + iude.toString());
	    statman.putErrorCompletion(strTaskName, resLoader
		    .format("SRVRADMIN_UPDATEERROR"));
	    throw iude;
	}
	// Refreshes every UI element from the getters, which now hold display units and resynced radio
	// choices, before the final throw.
	sec_utm.refreshAllElements();
	throw new IllegalUserDataException();
    }

    /**
     * All writes happen in verifyChanges; this method does nothing.
     */
    public void save() {
    }

    /**
     * Get the CRL host name
     * 
     * @return String CRL host name
     */
    public String getHostName() {
	return strHostName;
    }

    /**
     * set the CRL host name
     * 
     * @param pStrHostName
     *            the string CRL host name
     * 
     * @exception IllegalUserDataException
     */
    public void setHostName(String pStrHostName)
	    throws IllegalUserDataException {
	strHostName = pStrHostName;
    }

    /**
     * Get the CRL host port
     * 
     * @return double CRL host Port
     */
    public double getPort() {
	return dPort;
    }

    /**
     * Set the CRL host port
     * 
     * @param pDPort
     *            value of CRL host port
     * @throws IllegalUserDataException
     */
    public void setPort(double pDPort) throws IllegalUserDataException {
	// Port 0, together with an empty host, bind DN and password, tells verifyChanges to remove the
	// CRL entry.
	dPort = pDPort;
    }

    /**
     * Get the CRL Bind DN
     * 
     * @return String CRL host Bind DN
     */
    public String getBindDN() {
	return strBindDN;
    }

    /**
     * Set the CRL host Bind DN
     * 
     * @param pStrBindDN
     *            value of CRL host Bind DN
     * @throws IllegalUserDataException
     */
    public void setBindDN(String pStrBindDN) throws IllegalUserDataException {
	strBindDN = pStrBindDN;
    }

    /**
     * Get the CRL host Bind password
     * 
     * @return String CRL host Bind password
     */
    public String getBindPassword() {
	return strBindPassword;
    }

    /**
     * Set the CRL host Bind password
     * 
     * @param pStrBindPass
     *            value of CRL host Bind Password
     * @throws IllegalUserDataException
     */
    public void setBindPassword(String pStrBindPass)
	    throws IllegalUserDataException {
	strBindPassword = pStrBindPass;
    }

    /**
     * Get the CRL host confirm password
     * 
     * @return String CRL host confirm password
     */
    public String getConfPw() {
	return strConfPw;
    }

    /**
     * Set the CRL host confirm password
     * 
     * @param pStrConfPw
     *            value of CRL host confirm password
     * @throws IllegalUserDataException
     */
    public void setConfPw(String pStrConfPw) throws IllegalUserDataException {
	// Compared by exact equality with the bind password in verifyChanges.
	strConfPw = pStrConfPw;
    }

    /**
     * Get the Key Label
     * 
     * @return String Key Label
     */
    public String getKeyLabel() {
	return strKeyLabel;
    }

    /**
     * Set the Key Label
     * 
     * @param pStrLabel
     *            value of Key Label
     * @throws IllegalUserDataException
     */
    public void setKeyLabel(String pStrLabel) throws IllegalUserDataException {
	strKeyLabel = pStrLabel;
    }

    /**
     * Get the Key Password Confirm
     * 
     * @return String Key Password Confirm
     */
    public String getKeyConfPw() {
	return strKeyConfPw;
    }

    /**
     * Set the Key Password Confirm
     * 
     * @param pStrConfKeyPw
     *            value of Key Password Confirm
     * @throws IllegalUserDataException
     */
    public void setKeyConfPw(String pStrConfKeyPw)
	    throws IllegalUserDataException {
	strKeyConfPw = pStrConfKeyPw;
    }

    /**
     * Get the Key DB Path
     * 
     * @return String Key DB Path
     */
    public String getKeyDBPath() {
	return strKeyDBPath;
    }

    /**
     * Set the Key DB Path
     * 
     * @param pStrKeyDBPath
     *            value of Key DB Path
     * @throws IllegalUserDataException
     */
    public void setKeyDBPath(String pStrKeyDBPath)
	    throws IllegalUserDataException {
	strKeyDBPath = pStrKeyDBPath;
    }

    /**
     * Get the Key Password
     * 
     * @return String Key Password
     */
    public String getKeyPassword() {
	return strKeyPassword;
    }

    /**
     * Set the Key password
     * 
     * @param pStrKeyPasssword
     *            value of Key password
     * @throws IllegalUserDataException
     */
    public void setKeyPassword(String pStrKeyPasssword)
	    throws IllegalUserDataException {
	// verifyChanges turns a value of only whitespace into "" before comparing it with the stored
	// password.
	strKeyPassword = pStrKeyPasssword;
    }

    /**
     * Set the Kerberos Authentication Enable
     * 
     * @param pBoolKerbrosAuthentication
     *            value of Kerberos Authentication Enabled or not.
     * @throws IllegalUserDataException
     */
    public void setKerberosAuthenticationEnable(
	    boolean pBoolKerbrosAuthentication) throws IllegalUserDataException {
	boolKerberosAuthenticationEnable = pBoolKerbrosAuthentication;
    }

    /**
     * Check for Kerberos Authentication Enabled
     * 
     * @return boolean if Kerberos authentication is enabled or not.
     */
    public boolean isKerberosAuthenticationEnable() {
	return boolKerberosAuthenticationEnable;
    }

    /**
     * Check for Map Kerberos to LDAP
     * 
     * @return boolean if Kerberos to LDAP Mapped or not.
     */
    public boolean isMapKerberosToLdap() {
	return boolMapKerberosToLdap;
    }

    /**
     * set for Map Kerberos to LDAP
     * 
     * @param pBoolMapKerbrosTOLDAP
     *            boolean to map Kerberos to LDAP or not.
     * @throws IllegalUserDataException
     */
    public void setMapKerberosToLdap(boolean pBoolMapKerbrosTOLDAP)
	    throws IllegalUserDataException {
	boolMapKerberosToLdap = pBoolMapKerbrosTOLDAP;
    }

    /**
     * Get the Kerberos Realm
     * 
     * @return String Kerberos Realm
     */
    public String getKerberosRealm() {
	return strKerberosRealm;
    }

    /**
     * Set the Kerberos Realm
     * 
     * @param pStrKerbeorsRealm
     *            the value of Kerberos Realm
     * @throws IllegalUserDataException
     */
    public void setKerberosRealm(String pStrKerbeorsRealm)
	    throws IllegalUserDataException {
	strKerberosRealm = pStrKerbeorsRealm;
    }

    /**
     * Get the Kerberos KeyTab File
     * 
     * @return String Kerberos KeyTab File
     */
    public String getKeyTabFile() {
	return strKeyTabFile;
    }

    /**
     * Set the Kerberos KeyTab File
     * 
     * @param pStrKeyTabFile
     *            the path of the Kerberos KeyTab File
     * @throws IllegalUserDataException
     */
    public void setKeyTabFile(String pStrKeyTabFile)
	    throws IllegalUserDataException {
	strKeyTabFile = pStrKeyTabFile;
    }

    /**
     * Get the Kerberos Administrator ID
     * 
     * @return String Kerberos Administrator ID
     */
    public String getAdministratorId() {
	return strAdministratorId;
    }

    /**
     * Set the Kerberos Administrator ID
     * 
     * @param pStrAdminId
     *            the value of the Kerberos Administrator ID
     * @throws IllegalUserDataException
     */
    public void setAdministratorId(String pStrAdminId)
	    throws IllegalUserDataException {
	strAdministratorId = pStrAdminId;
    }

    /**
     * get the Time Interval
     * 
     * @return double Time interval in the unit given by the time type
     */
    public double getTimeInterval() {
	return dTimeInterval;
    }

    /**
     * Set the Time Interval
     * 
     * @param pDTimeInveral
     *            the value of time interval in the unit given by the time type
     * @throws IllegalUserDataException
     */
    public void setTimeInterval(double pDTimeInveral)
	    throws IllegalUserDataException {
	// Interpreted in the unit held in m_sTimeType when verifyChanges converts it to seconds.
	dTimeInterval = pDTimeInveral;
    }

    /**
     * Get the login attempts selection
     * 
     * @return String[] Login attempts selection
     */
    public String[] getLoginAttemptsSelection() {
	return strLoginAttemptsSelection;
    }

    /**
     * Set the Login attempts Selection
     * 
     * @param pStrLoginAttemptSelection
     *            value of Login Attempts Selection
     * @throws IllegalUserDataException
     */
    public void setLoginAttemptsSelection(String[] pStrLoginAttemptSelection)
	    throws IllegalUserDataException {
	strLoginAttemptsSelection = pStrLoginAttemptSelection;
    }

    /**
     * Get the number of attemps
     * 
     * @return double attempts
     */
    public double getAttempts() {
	return dAttempts;
    }

    /**
     * Set the number of attemps
     * 
     * @param pDAttempts
     *            the value of attempts
     * @throws IllegalUserDataException
     */
    public void setAttempts(double pDAttempts) throws IllegalUserDataException {
	dAttempts = pDAttempts;
    }

    /**
     * Get the the Password Lockout Selection
     * 
     * @return String Password Lockout Selection
     */
    public String[] getPasswordLockoutSelection() {
	return strPasswordLockoutSelection;
    }

    /**
     * Set the Password Lockout Selection
     * 
     * @param pStrPasswordLockoutSelection
     *            the value of Password Lockout Selection
     * @throws IllegalUserDataException
     */
    public void setPasswordLockoutSelection(
	    String[] pStrPasswordLockoutSelection)
	    throws IllegalUserDataException {
	strPasswordLockoutSelection = pStrPasswordLockoutSelection;
    }

    /**
     * Get the lockout duration
     * 
     * @return double the lockout duration
     */
    public double getLockoutDuration() {
	return dLockoutDuration;
    }

    /**
     * Set the Lockout Duration
     * 
     * @param pDLockoutDuration
     *            the value of lockout duration
     * @throws IllegalUserDataException
     */
    public void setLockoutDuration(double pDLockoutDuration)
	    throws IllegalUserDataException {
	// Interpreted in the unit of m_sLockoutType, and ignored when the LockoutUnlimited choice is
	// selected.
	dLockoutDuration = pDLockoutDuration;
    }

    /**
     * Get the InCorrect login selection
     * 
     * @return String InCorrect login selection
     */
    public String[] getIncorrectLoginSelection() {
	return strIncorrectLoginSelection;
    }

    /**
     * set the InCorrect login selection
     * 
     * @param pStrIncorrectLoginSelection
     *            the value of InCorrect login selection
     * @throws IllegalUserDataException
     */
    public void setIncorrectLoginSelection(
	    String[] pStrIncorrectLoginSelection)
	    throws IllegalUserDataException {
	strIncorrectLoginSelection = pStrIncorrectLoginSelection;
    }

    /**
     * get the expiration duration
     * 
     * @return double expiration duration
     */
    public double getExpirationDuration() {
	return dExpirationDuration;
    }

    /**
     * Set the expiration duration
     * 
     * @param pDExpirationDuration
     *            the vlaue of expiration duration
     * @throws IllegalUserDataException
     */
    public void setExpirationDuration(double pDExpirationDuration)
	    throws IllegalUserDataException {
	// Interpreted in the unit of m_sExprnType, and ignored when the ExpirationUnlimited choice is
	// selected.
	dExpirationDuration = pDExpirationDuration;
    }

    /**
     * Get password encryption value
     * 
     * @return String Password Encryption Selected value
     */
    public String getPasswordEncryption() {
	return strPasswordEncryption;
    }

    /**
     * set the Password Encryption Type
     * 
     * @param pStrPasswordEncryption
     *            the value of the Password Selected encryption
     * @throws IllegalUserDataException
     */
    public void setPasswordEncryption(String pStrPasswordEncryption)
	    throws IllegalUserDataException {
	// Compared and written lowercased, so "SHA" and "sha" count as the same value.
	strPasswordEncryption = pStrPasswordEncryption;
    }

    /**
     * Get the password encryption list
     * 
     * @return ValueDescriptor[] password encryption list
     */
    public ValueDescriptor[] getPasswordEncryptionList() {
	return cdPasswordEncryption;
    }

    /**
     * Get the password expiration selection
     * 
     * @return String[] password expiration selection
     */
    public String[] getPasswordExpirationSelection() {
	return strPasswordExpirationSelection;
    }

    /**
     * Set the password expiration selection
     * 
     * @param pStrPwdExpSelection
     *            the values of password expiration selection
     * @throws IllegalUserDataException
     */
    public void setPasswordExpirationSelection(String[] pStrPwdExpSelection)
	    throws IllegalUserDataException {
	strPasswordExpirationSelection = pStrPwdExpSelection;
    }

    /**
     * Get the pasword expiration days
     * 
     * @return double password expiration days
     */
    public double getPwdExptnDays() {
	return dPwdExptnDays;
    }

    /**
     * set the password expiration days.
     * 
     * @param pDPwdExptnDays
     *            the value of password expiration days
     * @throws IllegalUserDataException
     */
    public void setPwdExptnDays(double pDPwdExptnDays)
	    throws IllegalUserDataException {
	// Days; verifyChanges multiplies by 86400 before writing.
	dPwdExptnDays = pDPwdExptnDays;
    }

    /**
     * Get the Expiration warning selection
     * 
     * @return String Expiration Warning Selection
     */
    public String[] getExpirationWarningSelection() {
	return strExpirationWarningSelection;
    }

    /**
     * set the expiration warning selection
     * 
     * @param pStrExpirationWarning
     *            the value of expiration warning selection
     * @throws IllegalUserDataException
     */
    public void setExpirationWarningSelection(
	    String[] pStrExpirationWarning) throws IllegalUserDataException {
	strExpirationWarningSelection = pStrExpirationWarning;
    }

    /**
     * Get number of days before expiration
     * 
     * @return double number of days before expiration
     */
    public double getDaysBefExptn() {
	return dDaysBefExptn;
    }

    /**
     * set the number of days before expiration.
     * 
     * @param pDDaysBefExptn
     *            the value of number of days.
     * @throws IllegalUserDataException
     */
    public void setDaysBefExptn(double pDDaysBefExptn)
	    throws IllegalUserDataException {
	dDaysBefExptn = pDDaysBefExptn;
    }

    /**
     * Get number of logins as a double.
     * 
     * @return double number of logins
     */
    public double getLogins() {
	return dLogins;
    }

    /**
     * set the number of logins.
     * 
     * @param pDLogins
     *            the value of number of logins.
     * @throws IllegalUserDataException
     */
    public void setLogins(double pDLogins) throws IllegalUserDataException {
	dLogins = pDLogins;
    }

    /**
     * Check if users with changed passwords be allowed to change the passwords
     * 
     * @return boolean the value of the password changed flag
     */
    public boolean isPwdChange() {
	return boolPwdChange;
    }

    /**
     * Set users with changed passwords be allowed to change the passwords
     * 
     * @param pBoolPwdChange
     *            the value of the password change flag
     * @throws IllegalUserDataException
     */
    public void setPwdChange(boolean pBoolPwdChange)
	    throws IllegalUserDataException {
	boolPwdChange = pBoolPwdChange;
    }

    /**
     * Check if user with changed passwords must change password at first logon
     * 
     * @return boolean the value of the pwdMustChange flag
     */
    public boolean isPwdMustChange() {
	return boolPwdMustChange;
    }

    /**
     * Set user with changed passwords must change password at first logon
     * 
     * @param pBoolMustChange
     *            the pwdMustChange flag value
     * @throws IllegalUserDataException
     */
    public void setPwdMustChange(boolean pBoolMustChange)
	    throws IllegalUserDataException {
	boolPwdMustChange = pBoolMustChange;
    }

    /**
     * Check if user is required to send the current password when changing to a
     * new password
     * 
     * @return boolean the value of the flag
     */
    public boolean isUserSendPwd() {
	return boolUserSendPwd;
    }

    /**
     * set the user is required to send the current password when changing to a
     * new password
     * 
     * @param pBoolUserSendPwd
     *            the value of the flag
     * @throws IllegalUserDataException
     */
    public void setUserSendPwd(boolean pBoolUserSendPwd)
	    throws IllegalUserDataException {
	boolUserSendPwd = pBoolUserSendPwd;
    }

    /**
     * get the pwd attribute
     * 
     * @return String pwd attribute value
     */
    public String getPwdAttribute() {
	return strPwdAttribute;
    }

    /**
     * set the pwd attribute.
     * 
     * @param pPwdAttribute
     *            the value of pwd attribute.
     * @throws IllegalUserDataException
     */
    public void setPwdAttribute(String pPwdAttribute)
	    throws IllegalUserDataException {
	strPwdAttribute = pPwdAttribute;
    }

    /**
     * Get number of passwords as a double.
     * 
     * @return double number of passwords.
     */
    public double getPwdReuse() {
	return dPwdReuse;
    }

    /**
     * set the number of passwords.
     * 
     * @param pDPwdReuse
     *            the value of number of passwords.
     * @throws IllegalUserDataException
     */
    public void setPwdReuse(double pDPwdReuse) throws IllegalUserDataException {
	dPwdReuse = pDPwdReuse;
    }

    /**
     * Get password syntax checking value
     * 
     * @return String password syntax checking value
     */
    public String getCheckPwdSyntax() {
	return strCheckPwdSyntax;
    }

    /**
     * Set password syntax checking value
     * 
     * @param pStrCheckPwdSyntax
     *            password syntax checking value
     * @throws IllegalUserDataException
     */
    public void setCheckPwdSyntax(String pStrCheckPwdSyntax)
	    throws IllegalUserDataException {
	// Must be one of the display texts from getPwdSyntax. Any other text is written as code "2".
	strCheckPwdSyntax = pStrCheckPwdSyntax;
    }

    /**
     * Get the password syntax checking values list
     * 
     * @return ValueDescriptor[] password syntax checking values list
     */
    public ValueDescriptor[] getCheckPwdSyntaxList() {
	return cdCheckPwdSyntax;
    }

    /**
     * get the minimum length value
     * 
     * @return double minimum length value
     */
    public double getMinLength() {
	return dMinLength;
    }

    /**
     * Set the minimum length value
     * 
     * @param pDMinLength
     *            minimum length value
     * @throws IllegalUserDataException
     */
    public void setMinLength(double pDMinLength)
	    throws IllegalUserDataException {
	dMinLength = pDMinLength;
    }

    /**
     * get the minimum alphabetical characters value
     * 
     * @return double minimum alphabetical characters value
     */
    public double getMinAlphabetChar() {
	return dMinAlphabetChar;
    }

    /**
     * Set the minimum alphabetical characters value
     * 
     * @param pDMinAlphabetChar
     *            minimum alphabetical characters value
     * @throws IllegalUserDataException
     */
    public void setMinAlphabetChar(double pDMinAlphabetChar)
	    throws IllegalUserDataException {
	dMinAlphabetChar = pDMinAlphabetChar;
    }

    /**
     * get the minimum numeric and special characters value
     * 
     * @return double minimum numeric and special characters value
     */
    public double getNumericNSpecialChar() {
	return dNumericNSpecialChar;
    }

    /**
     * Set the minimum numeric and spacial value
     * 
     * @param pDNumericNSpecialChar
     *            the minimum numeric and special value
     * @throws IllegalUserDataException
     */
    public void setNumericNSpecialChar(double pDNumericNSpecialChar)
	    throws IllegalUserDataException {
	dNumericNSpecialChar = pDNumericNSpecialChar;
    }

    /**
     * get the repeated characters value
     * 
     * @return double repeated characters value
     */
    public double getRepeatedChar() {
	return dRepeatedChar;
    }

    /**
     * Set the repeated characters value
     * 
     * @param pDRepeatedChar
     *            the repeated characters
     * @throws IllegalUserDataException
     */
    public void setRepeatedChar(double pDRepeatedChar)
	    throws IllegalUserDataException {
	dRepeatedChar = pDRepeatedChar;
    }

    /**
     * get the previous changed repeated characters value
     * 
     * @return double previous changed repeated characters value
     */
    public double getPrevRepeatChar() {
	return dPrevRepeatChar;
    }

    /**
     * set the previous changed repeated characters value
     * 
     * @param pDPrevRepeatChar
     *            the previous changed repeated characters
     * @throws IllegalUserDataException
     */
    public void setPrevRepeatChar(double pDPrevRepeatChar)
	    throws IllegalUserDataException {
	dPrevRepeatChar = pDPrevRepeatChar;
    }

    /**
     * Get the authentication method selection
     * 
     * @return String authentication method selection
     */
    public String[] getAuthenticationMethodSelection() {
	return strAuthenticationMethodSelection;
    }

    /**
     * Set the authentication method
     * 
     * @param pStrAuthMethodSelection
     *            the value of authentication method
     * @throws IllegalUserDataException
     */
    public void setAuthenticationMethodSelection(
	    String[] pStrAuthMethodSelection) throws IllegalUserDataException {
	strAuthenticationMethodSelection = pStrAuthMethodSelection;
    }

    /**
     * Get the SSL Connection enable selection
     * 
     * @return String SSL connection enable selection
     */
    public String[] getSSLConnectionEnableSelection() {
	return strSSLConnectionEnableSelection;
    }

    /**
     * Set the SSL connection enable selection
     * 
     * @param pStrSSLConnection
     *            the value of SSL connection enable selection
     * @throws IllegalUserDataException
     */
    public void setSSLConnectionEnableSelection(
	    String[] pStrSSLConnection) throws IllegalUserDataException {
	strSSLConnectionEnableSelection = pStrSSLConnection;
    }

    /**
     * Sets the flag for each cipher name found in the vector, ignoring case. It never sets a flag
     * to false, so flags for absent names keep their old values. It assigns the fields directly,
     * so boolCipherCheck is not touched.
     */
    public void getEncryptionValues(Vector vCipher) {
	String strVDataRetain = null;

	Enumeration enum1 = vCipher.elements();
	while (enum1.hasMoreElements()) {
	    strVDataRetain = enum1.nextElement().toString();
	    if (strVDataRetain.equalsIgnoreCase("RC4-40-MD5")) {
		boolRC440MD1 = true;
	    }

	    if (strVDataRetain.equalsIgnoreCase("RC2-40-MD5")) {
		boolRC240MD1 = true;
	    }

	    if (strVDataRetain.equalsIgnoreCase("RC4-128-MD5")) {
		boolRC4128MD1 = true;
	    }

	    if (strVDataRetain.equalsIgnoreCase("RC4-128-SHA")) {
		boolRC4128SHA1 = true;
	    }

	    if (strVDataRetain.equalsIgnoreCase("DES-56")) {
		boolDES56SHA1 = true;
	    }

	    if (strVDataRetain.equalsIgnoreCase("TripleDES-168")) {
		boolDES168SHA2 = true;
	    }

	    if (strVDataRetain.equalsIgnoreCase("AES")) {
		boolAES = true;
	    }
	}
    }

    public boolean isDES168SHA2() {
	return boolDES168SHA2;
    }

    public void setDES168SHA2(boolean pDES168SHA2)
	    throws IllegalUserDataException {
	// The change flag is raised only when the value actually changes. Setting the current value
	// again leaves the cipher list alone on save.
	if (boolDES168SHA2 != pDES168SHA2) {
	    boolCipherCheck = true;
	}

	boolDES168SHA2 = pDES168SHA2;
    }

    public boolean isDES56SHA1() {
	return boolDES56SHA1;
    }

    public void setDES56SHA1(boolean pBoolDES56SHA1)
	    throws IllegalUserDataException {

	if (boolDES56SHA1 != pBoolDES56SHA1) {
	    boolCipherCheck = true;
	}

	boolDES56SHA1 = pBoolDES56SHA1;
    }

    public boolean isRC4128SHA1() {
	return boolRC4128SHA1;
    }

    public void setRC4128SHA1(boolean pBoolRC4128SHA1)
	    throws IllegalUserDataException {
	if (boolRC4128SHA1 != pBoolRC4128SHA1) {
	    boolCipherCheck = true;
	}

	boolRC4128SHA1 = pBoolRC4128SHA1;
    }

    public boolean isRC4128MD1() {
	return boolRC4128MD1;
    }

    public void setRC4128MD1(boolean pBoolRC4128MD1)
	    throws IllegalUserDataException {
	if (boolRC4128MD1 != pBoolRC4128MD1) {
	    boolCipherCheck = true;
	}

	boolRC4128MD1 = pBoolRC4128MD1;
    }

    public boolean isRC440MD1() {
	return boolRC440MD1;
    }

    public void setRC440MD1(boolean pBoolRC440MD1)
	    throws IllegalUserDataException {
	if (boolRC440MD1 != pBoolRC440MD1) {
	    boolCipherCheck = true;
	}

	boolRC440MD1 = pBoolRC440MD1;
    }

    public boolean isRC240MD1() {
	return boolRC240MD1;
    }

    public void setRC240MD1(boolean pBoolRC240MD1)
	    throws IllegalUserDataException {
	if (boolRC240MD1 != pBoolRC240MD1) {
	    boolCipherCheck = true;
	}

	boolRC240MD1 = pBoolRC240MD1;
    }

    public boolean isAES() {
	return boolAES;
    }

    public void setAES(boolean pBoolAES) throws IllegalUserDataException {
	if (boolAES != pBoolAES) {
	    boolCipherCheck = true;
	}

	boolAES = pBoolAES;
    }

    // *******************************************************************************************
    // Begin control Methods.
    // *******************************************************************************************

    /**
     * Check if the password policy is enabled
     * 
     * @return boolean the value of the password policy flag.
     */

    public boolean isPolicyEnabled() {
	return boolPolicyEnabled;
    }

    /**
     * Set whether the password policy is enabled
     * 
     * @param pBoolPwdPolicy
     *            the value of flag
     * @throws IllegalUserDataException
     */
    public void setPolicyEnabled(boolean pBoolPwdPolicy)
	    throws IllegalUserDataException {
	// Compared with the cached ibm-pwdpolicy on save and written only when it differs.
	boolPolicyEnabled = pBoolPwdPolicy;
    }

    /**
     * Get the time type
     * 
     * @return String the time type value
     */
    public String getTimeType() {
	return m_sTimeType;
    }

    /**
     * Set the time type
     * 
     * @param pTimeType
     *            the value of the time type
     * @throws IllegalUserDataException
     */
    public void setTimeType(String pTimeType) throws IllegalUserDataException {
	m_sTimeType = pTimeType;
    }

    /**
     * Get the Time Type List
     * 
     * @return ValueDescriptor[] list of time types
     */
    public ValueDescriptor[] getTimeTypeList() {
	return m_cdTimeType;
    }

    /**
     * Get the Lockout Type
     * 
     * @return String The lockout type selection
     */
    public String getLockoutType() {
	return m_sLockoutType;
    }

    /**
     * Set the Lockout type
     * 
     * @param pLockoutType
     *            The lockout type selected
     * @throws IllegalUserDataException
     */
    public void setLockoutType(String pLockoutType)
	    throws IllegalUserDataException {
	m_sLockoutType = pLockoutType;
    }

    /**
     * Get the Lockout type List
     * 
     * @return ValueDescriptor[] The lockout type list
     */
    public ValueDescriptor[] getLockoutTypeList() {
	return m_cdLockoutType;
    }

    public String getExprnType() {
	return m_sExprnType;
    }

    /**
     * Set the expiration type
     * 
     * @param pExprnType
     *            the expiration type
     * @throws IllegalUserDataException
     */
    public void setExprnType(String pExprnType) throws IllegalUserDataException {
	m_sExprnType = pExprnType;
    }

    /**
     * Get the Expiration Type List
     * 
     * @return ValueDescriptor[] the value of Expiration List type
     */
    public ValueDescriptor[] getExprnTypeList() {
	return m_cdExprnType;
    }

    /**
     * Must run after setUC, setUTM and setTaskName. It reads every security entry into
     * searchResultsHash and copies the values into the display fields, converting seconds into
     * days or into a value plus unit.
     */
    public void initBean() throws ServerAdminException {
	// Starts the cipher vector empty, so the vector exists even when the SSL entry lists no
	// ciphers.
	vCipherSpec = new Vector();

	resLoader = new UtResourceLoader(
		"com.ibm.ldap.admin.Configuration.errormsgs", sec_uc
			.getLocale());
	resLoaderIDS = new UtResourceLoader(
		"com.ibm.ldap.console_nls.IDSConsoleProp", sec_uc.getLocale());

	// The user object from the context supplies the status manager here and, in serverLogon, the
	// user and server info.
	userMgmt = (IDSUserManagement) sec_uc.getUserObject();
	statman = (IDSStatusManager) userMgmt.getObject("IDSStatusManager");
	statman.putReady(strTaskName, "");

	try {
	    // ******************************************************************************************
	    // connect to the server
	    // ******************************************************************************************
	    if (ldapcon == null)
		if (serverLogon() != 0)
		    throw new ServerAdminException();

	    // All later reads and writes go through this wrapper of the new connection.
	    ldapaccess = new LdapAccess(ldapcon, sec_utm);

	    accessCtx = ldapaccess.initializeDirContext();

	    // A fresh table for each load. Each getResultHash call takes the table and returns it, and
	    // the code later looks up keys from every entry in it.
	    searchResultsHash = new Hashtable();

	    // *******************************************************************************************
	    // encryption information
	    // *******************************************************************************************

	    objectnode = ldapaccess.initializeObjectNode("cn=configuration");
	    // Only the first result of each entry's search is used.
	    attrConf = objectnode.getObjectAttributes(0);
	    searchResultsHash = ldapaccess.getResultHash(attrConf,
		    searchResultsHash);

	    // Capitalizes two known values for display. verifyChanges lowercases them again before
	    // comparing.
	    if (searchResultsHash.containsKey("ibm-slapdpwencryption")) {
		strPasswordEncryption = getStrConfig("ibm-slapdpwencryption");
		if (strPasswordEncryption.equalsIgnoreCase("none")) {
		    strPasswordEncryption = "None";
		}

		if (strPasswordEncryption.equalsIgnoreCase("sha")) {
		    strPasswordEncryption = "SHA";
		}
	    }

	    // *********************************************************************************************
	    // get SSL information configuration information
	    // *********************************************************************************************

	    objectnode = ldapaccess.initializeObjectNode("cn=SSL, cn=configuration");
	    attrConf = objectnode.getObjectAttributes(0);
	    searchResultsHash = ldapaccess.getResultHash(attrConf,
		    searchResultsHash);

	    if (searchResultsHash.containsKey("ibm-slapdsslcertificate")) {
		strKeyLabel = getStrConfig("ibm-slapdsslcertificate");
	    }

	    if (searchResultsHash.containsKey("ibm-slapdsslkeydatabase")) {
		strKeyDBPath = getStrConfig("ibm-slapdsslkeydatabase");
	    }

	    if (searchResultsHash.containsKey("ibm-slapdsslkeydatabasepw")) {
		strKeyPassword = getStrConfig("ibm-slapdsslkeydatabasepw");
		// Seeds the confirmation with the stored password, so saving without touching the password
		// passes the match check.
		strKeyConfPw = strKeyPassword;
	    }

	    if (searchResultsHash.containsKey("ibm-slapdsslauth")) {
		strSelection = getStrConfig("ibm-slapdsslauth");
	    }

	    // The literal is the receiver, so a null strSelection, left when ibm-slapdsslauth is
	    // absent, simply selects serverClientAuth.
	    if ("serverAuth".equalsIgnoreCase(strSelection)) {
		strAuthenticationMethodSelection[0] = "SSLSettingPanel.serverAuth";
	    } else {
		strAuthenticationMethodSelection[0] = "SSLSettingPanel.serverClientAuth";
	    }

	    if (searchResultsHash.containsKey("ibm-slapdsecurity")) {
		strSelection = getStrConfig("ibm-slapdsecurity");
	    }

	    // Maps sslonly to optSSLOnly and ssl to optSSLOn, ignoring case. Every other value selects
	    // optSSLOff.
	    if (strSelection.equalsIgnoreCase("sslonly")) {
		strSSLConnectionEnableSelection[0] = "SSLSettingPanel.optSSLOnly";
	    } else if (strSelection.equalsIgnoreCase("ssl")) {
		strSSLConnectionEnableSelection[0] = "SSLSettingPanel.optSSLOn";
	    } else {
		strSSLConnectionEnableSelection[0] = "SSLSettingPanel.optSSLOff";
	    }

	    if (searchResultsHash.containsKey("ibm-slapdsslcipherspec")) {
		// Reads every value of the multi-valued cipher attribute and sets the matching flags.
		vCipherSpec = ldapaccess.getResultVector(attrConf,
			"ibm-slapdsslcipherspec");

		getEncryptionValues(vCipherSpec);
	    }

	    // ***************************************************************************************************
	    // get Kerberos information
	    // ***************************************************************************************************

	    objectnode = ldapaccess.initializeObjectNode("cn=Kerberos, cn=Configuration");
	    attrConf = objectnode.getObjectAttributes(0);
	    searchResultsHash = ldapaccess.getResultHash(attrConf,
		    searchResultsHash);

	    if (searchResultsHash.containsKey("ibm-slapdkrbrealm")) {
		strKerberosRealm = getStrConfig("ibm-slapdkrbrealm");
	    }
	    if (searchResultsHash.containsKey("ibm-slapdkrbkeytab")) {
		strKeyTabFile = getStrConfig("ibm-slapdkrbkeytab");
	    }

	    if (searchResultsHash.containsKey("ibm-slapdkrbadmindn")) {
		strAdministratorId = getStrConfig("ibm-slapdkrbadmindn");
	    }
	    if (searchResultsHash.containsKey("ibm-slapdkrbidentitymap")) {
		boolMapKerberosToLdap = getBoolConfig("ibm-slapdkrbidentitymap");
	    }

	    if (searchResultsHash.containsKey("ibm-slapdkrbenable")) {
		boolKerberosAuthenticationEnable = getBoolConfig("ibm-slapdkrbenable");
	    }

	    // ***************************************************************************************************
	    // get Certificate Revocation List information.
	    // ***************************************************************************************************

	    objectnode = ldapaccess.initializeObjectNode("cn=CRL, cn=SSL, cn=Configuration");
	    attrConf = objectnode.getObjectAttributes(0);
	    searchResultsHash = ldapaccess.getResultHash(attrConf,
		    searchResultsHash);

	    if (searchResultsHash.containsKey("ibm-slapdldapcrlport")) {
		// Reads the stored port text as a double for the port field.
		dPort = getDoubleConfig("ibm-slapdldapcrlport");
	    }

	    if (searchResultsHash.containsKey("ibm-slapdldapcrlpassword")) {
		// Seeds the CRL confirmation with the stored password, matching strBindPassword below.
		strConfPw = getStrConfig("ibm-slapdldapcrlpassword");
	    }

	    if (searchResultsHash.containsKey("ibm-slapdldapcrlhost")) {
		strHostName = getStrConfig("ibm-slapdldapcrlhost");
	    }

	    if (searchResultsHash.containsKey("ibm-slapdldapcrluser")) {
		strBindDN = getStrConfig("ibm-slapdldapcrluser");
	    }

	    if (searchResultsHash.containsKey("ibm-slapdldapcrlpassword")) {
		strBindPassword = getStrConfig("ibm-slapdldapcrlpassword");
	    }

	    // **********************************************************************************************
	    // * password policy configuration information
	    // **********************************************************************************************

	    objectnode = ldapaccess.initializeObjectNode("");
	    // An empty DN addresses the root entry, which holds ibm-slapdisconfigurationmode.
	    attrConf = objectnode.getObjectAttributes(0);
	    searchResultsHash = ldapaccess.getResultHash(attrConf,
		    searchResultsHash);

	    // In configuration mode the password policy and lockout controls are hidden and a warning
	    // is posted, and verifyChanges skips writing them.
	    if (searchResultsHash.containsKey("ibm-slapdisconfigurationmode")) {
		strValueConfig = getStrConfig("ibm-slapdisconfigurationmode");
		if (strValueConfig.equalsIgnoreCase("true")) {
		    // Configuration mode: hide the password policy controls and warn.
		    sec_utm.setShown("PasswordLockout", false);
		    sec_utm.removeGroup("PasswordLockout");
		    sec_utm.setShown("PasswordPolicy.Checkbox4", false);
		    sec_utm.setShown("PasswordPolicy.ExpirationDays", false);
		    sec_utm.setShown("PasswordPolicy.ExpnDays", false);
		    sec_utm.setShown("PasswordPolicy.ExpnWarning", false);
		    sec_utm.setShown("PasswordPolicy.ExpnWarningGrp", false);
		    sec_utm.setShown("PasswordPolicy.Group3", false);
		    sec_utm.setShown("PasswordPolicy.Logins", false);
		    sec_utm.setShown("PasswordPolicy.PwdAttribute", false);
		    sec_utm.setShown("PasswordPolicy.PwdChange", false);
		    sec_utm.setShown("PasswordPolicy.PwdExpirationGrp", false);
		    sec_utm.setShown("PasswordPolicy.PwdExpnUnlimited", false);
		    sec_utm.setShown("PasswordPolicy.PwdMustChange", false);
		    sec_utm.setShown("PasswordPolicy.UserSendPwd", false);
		    sec_utm.setShown("PasswordValidation", false);
		    sec_utm.removeGroup("PasswordValidation");
		    statman.putWarningCompletion(strTaskName, resLoaderIDS.format("STATUS_MSG_SERVER_CFG_MODE"));
		}
	    }

	    objectnode = ldapaccess.initializeObjectNode("cn=pwdPolicy");
	    attrConf = objectnode.getObjectAttributes(0);
	    searchResultsHash = ldapaccess.getResultHash(attrConf,
		    searchResultsHash);

	    if (searchResultsHash.containsKey("ibm-pwdpolicy")) {
		boolPolicyEnabled = getBoolConfig("ibm-pwdpolicy");
	    }

	    if (searchResultsHash.containsKey("pwdallowuserchange")) {
		boolPwdChange = getBoolConfig("pwdallowuserchange");
	    }

	    if (searchResultsHash.containsKey("pwdmustchange")) {
		boolPwdMustChange = getBoolConfig("pwdmustchange");
	    }

	    if (searchResultsHash.containsKey("pwdsafemodify")) {
		boolUserSendPwd = getBoolConfig("pwdsafemodify");
	    }

	    if (searchResultsHash.containsKey("pwdattribute")) {
		strPwdAttribute = getStrConfig("pwdattribute");
	    }

	    if (searchResultsHash.containsKey("pwdmaxage")) {
		// Seconds to days. For example, 7776000 becomes 90.0.
		dPwdExptnDays = getDoubleConfig("pwdmaxage");
		if (dPwdExptnDays != 0)
		    dPwdExptnDays = dPwdExptnDays / 86400;
	    }

	    if (searchResultsHash.containsKey("pwdexpirewarning")) {
		dDaysBefExptn = getDoubleConfig("pwdexpirewarning");
		if (dDaysBefExptn != 0)
		    dDaysBefExptn = dDaysBefExptn / 86400;
	    }

	    if (searchResultsHash.containsKey("pwdgraceloginlimit")) {
		dLogins = getDoubleConfig("pwdgraceloginlimit");
	    }

	    if (searchResultsHash.containsKey("pwdinhistory")) {
		dPwdReuse = getDoubleConfig("pwdinhistory");
	    }

	    if (searchResultsHash.containsKey("pwdminlength")) {
		dMinLength = getDoubleConfig("pwdminlength");
	    }

	    if (searchResultsHash.containsKey("passwordminalphachars")) {
		dMinAlphabetChar = getDoubleConfig("passwordminalphachars");
	    }

	    if (searchResultsHash.containsKey("passwordminotherchars")) {
		dNumericNSpecialChar = getDoubleConfig("passwordminotherchars");
	    }

	    if (searchResultsHash.containsKey("pwdchecksyntax")) {
		strCheckPwdSyntax = getStrConfig("pwdchecksyntax");
		// Turns the stored code into the display text the syntax list shows.
		strCheckPwdSyntax = getPwdSyntax(strCheckPwdSyntax);
	    }

	    if (searchResultsHash.containsKey("passwordmaxrepeatedchars")) {
		dRepeatedChar = getDoubleConfig("passwordmaxrepeatedchars");
	    }

	    if (searchResultsHash.containsKey("passwordmindiffchars")) {
		dPrevRepeatChar = getDoubleConfig("passwordmindiffchars");
	    }

	    // **********************************************************************
	    // * Password Lockout information
	    // **********************************************************************

	    if (searchResultsHash.containsKey("pwdmaxfailure")) {
		dAttempts = getDoubleConfig("pwdmaxfailure");
	    }

	    // ********************************************************************
	    // Retrieve Time format and apply it in UI.
	    // ********************************************************************

	    if (searchResultsHash.containsKey("pwdminage")) {
		// pwdminage in seconds, before it is turned into a value and unit below.
		dTimeInterval = getDoubleConfig("pwdminage");
	    }

	    // For example, 86400 seconds becomes "1.0" with "Days".
	    strDurationSelection = getDurnType(dTimeInterval);
	    dTimeInterval = Double.parseDouble(strDurationSelection[0]);
	    m_sTimeType = strDurationSelection[1];

	    if (searchResultsHash.containsKey("pwdlockoutduration")) {
		dLockoutDuration = getDoubleConfig("pwdlockoutduration");
	    }

	    // The radio choice is decided on the seconds value, where 0 means unlimited.
	    if (dLockoutDuration == 0)
		strPasswordLockoutSelection[0] = "PasswordLockout.LockoutUnlimited";
	    else
		strPasswordLockoutSelection[0] = "PasswordLockout.LockoutGrp";

	    // Converts the lockout seconds to a display value and unit, the same way as the minimum
	    // age above.
	    strDurationSelection = getDurnType(dLockoutDuration);
	    dLockoutDuration = Double.parseDouble(strDurationSelection[0]);
	    m_sLockoutType = strDurationSelection[1];

	    if (searchResultsHash.containsKey("pwdfailurecountinterval")) {
		dExpirationDuration = getDoubleConfig("pwdfailurecountinterval");
	    }

	    // The interval radio choice is likewise decided before the value is converted.
	    if (dExpirationDuration == 0)
		strIncorrectLoginSelection[0] = "PasswordLockout.ExpirationUnlimited";
	    else
		strIncorrectLoginSelection[0] = "PasswordLockout.ExprnGrp";

	    strDurationSelection = getDurnType(dExpirationDuration);
	    dExpirationDuration = Double.parseDouble(strDurationSelection[0]);
	    m_sExprnType = strDurationSelection[1];

	    if (searchResultsHash.containsKey("pwdlockout")) {
		strLockout = getStrConfig("pwdlockout");
	    }

	    // With no pwdlockout key, strLockout stays "", which is not "false", so LoginAttempts is
	    // selected.
	    if (strLockout.equalsIgnoreCase("false")) {
		strLoginAttemptsSelection[0] = "PasswordLockout.AttemptsUnlimited";
	    } else
		strLoginAttemptsSelection[0] = "PasswordLockout.LoginAttempts";

	    // Zero days selects the unlimited expiry and no-warning choices; nonzero selects the day
	    // fields.
	    if (dPwdExptnDays == 0)
		strPasswordExpirationSelection[0] = "PasswordPolicy.PwdExpnUnlimited";
	    else
		strPasswordExpirationSelection[0] = "PasswordPolicy.ExpirationDays";

	    if (dDaysBefExptn == 0)
		strExpirationWarningSelection[0] = "PasswordPolicy.ExpnWarning";
	    else
		strExpirationWarningSelection[0] = "PasswordPolicy.ExpnDays";

	} catch (ServerAdminException sae) {
	    // A failed logon is reported and logged, then a new ServerAdminException is thrown to the
	    // caller.
	    statman
		    .putErrorCompletion(strTaskName, resLoader
			    .format("STR_SERVER_CONNECT_ERROR"));
	    IDSTrace
		    .logError("Error in SecurityBean.initBean Cannot connect to server");
	    throw new ServerAdminException();
	}
    }

    /**
     * Maps the server code to display text: "0" and "1" have their own texts, and every other
     * value, including "2", gives "Check syntax " with a trailing space. verifyChanges maps that
     * text back to "2" through its final else.
     */
    public String getPwdSyntax(String pStrPwdsyntax) {
	String strSyntaxType = null;

	if (pStrPwdsyntax.equals("0")) {
	    strSyntaxType = "Do not check syntax";
	} else if (pStrPwdsyntax.equals("1")) {
	    strSyntaxType = "Check syntax (except encrypted)";
	} else {
	    strSyntaxType = "Check syntax ";
	}

	return strSyntaxType;
    }

    /**
     * Picks the unit by range: under 60 stays in seconds, under 3600 in minutes, under 86400 in
     * hours, and everything else in days. For example, 5400 gives "1.5" and "Hours", 59 gives
     * "59.0" and "Seconds", and negative values stay in seconds. The number is double text, which
     * Double.parseDouble reads back.
     */
    public String[] getDurnType(double dDuration) {
	double d = 0;
	String strR[] = new String[2];
	if (dDuration < 60) {
	    strR[0] = "" + dDuration;
	    strR[1] = "Seconds";
	} else if (dDuration >= 60 && dDuration < 3600) {
	    d = dDuration / 60;
	    strR[0] = "" + d;
	    strR[1] = "Minutes";
	} else if (dDuration >= 3600 && dDuration < 86400) {
	    d = dDuration / 3600;
	    strR[0] = "" + d;
	    strR[1] = "Hours";
	} else {
	    d = dDuration / 86400;
	    strR[0] = "" + d;
	    strR[1] = "Days";
	}

	return strR;
    }

    /**
     * Reverses getDurnType, ignoring case in the unit name. Any name other than Seconds, Minutes
     * or Hours is treated as days. For example, 1.5 with "Hours" gives 5400.0, and 2 with "Days"
     * gives 172800.0.
     */
    public double getDurnTypeInSec(double dValue, String strType_p) {
	double dValueInSec = 0;
	if (strType_p.equalsIgnoreCase("Seconds"))
	    dValueInSec = dValue;
	else {
	    if (strType_p.equalsIgnoreCase("Minutes"))
		dValueInSec = dValue * 60;
	    else if (strType_p.equalsIgnoreCase("Hours"))
		dValueInSec = dValue * 60 * 60;
	    else
		dValueInSec = dValue * 60 * 60 * 24;
	}

	return dValueInSec;
    }

    /**
     * Parses the cached text as a double. An absent key yields "", which Double.parseDouble
     * rejects with NumberFormatException, so a containsKey test belongs before the call. It also
     * overwrites the shared strValue and dValue.
     */
    public double getDoubleConfig(String strConf) {
	strValue = getStrConfig(strConf);
	dValue = Double.parseDouble(strValue);
	return dValue;
    }

    /**
     * Only "true", ignoring case, gives true. Any other text, including the "" of an absent key,
     * gives false.
     */
    public boolean getBoolConfig(String strConf) {
	strValue = getStrConfig(strConf);
	if (strValue.equalsIgnoreCase("true")) {
	    boolValue = true;
	} else {
	    boolValue = false;
	}

	return boolValue;
    }

    /**
     * Returns the cached value's text, or "" when the key is absent, so callers can compare
     * strings without a null check.
     */
    public String getStrConfig(String strConf) {
	strValue = "";
	if (searchResultsHash.containsKey(strConf)) {
	    strValue = searchResultsHash.get(strConf).toString();
	}

	return strValue;
    }

    /**
     * Finds the server info for the logged-on user's LDAP host and connects to it. It returns 0
     * when the connection yields a directory context and 1 otherwise. Exceptions are logged rather
     * than thrown, so initBean decides how to fail.
     */
    private int serverLogon() {
	// ********************************************************************************************
	// Retrieve the logged-on user from the UserContext and connect to
	// that user's directory server.
	// ********************************************************************************************

	int rc = 1;
	IDSUserManagement ldapusermgmt = (IDSUserManagement) sec_uc
		.getUserObject();
	IDSUser conuser = (IDSUser) ldapusermgmt.getObject("IDSUser");
	IDSServersInfo lpServersInfo = (IDSServersInfo) ldapusermgmt
		.getObject("IDSServersInfo");
	IDSServerInfo lpServerInfo = lpServersInfo.getServer(conuser
		.getLDAPHostName());

	// The connection is stored before it is checked, so ldapcon is set whatever the outcome of the
	// check.
	this.ldapcon = new IDSLDAPConnect(conuser, lpServerInfo);
	try {
	    if (this.ldapcon.getDirCtx() != null)
		rc = 0;
	    else {
		IDSTrace.logError("Error: cannot connect to LDAP Server");
	    }
	} catch (Exception e) {
	    IDSTrace.logError("Error: cannot connect to LDAP Server" + e);
	}

	return rc;
    }

    /**
     * State is read in initBean; this method does nothing.
     */
    public void load() {
    }

    /**
     * Closes the directory context and then the connection when each exists. A NamingException is
     * logged, and neither close is retried.
     */
    public void destroyContext() {
	try {
	    if (accessCtx != null)
		accessCtx.close();

	    if (this.ldapcon != null)
		this.ldapcon.close();

	} catch (NamingException e) {
	    IDSTrace.logError("Error: cannot close the context");
	}
    }

}
