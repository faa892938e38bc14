/*
 * Reads and writes the master server bind DN and password in one configuration entry under
 * cn=configuration. initBean opens the directory context, reads the entry into the three text
 * fields, and records in bExists whether the entry was found. verifyChanges then trims and checks
 * the fields. It either replaces the two attributes or creates the entry, and posts success to the
 * status manager. initBean must run first, after setUserContext and setApplicationParms, because
 * verifyChanges uses the context, credentials object, resource loader and status manager it sets
 * up; save and load do nothing.
 */
package com.ibm.ldap.admin.replication.modify;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.replication.common.MasterCredentials;
import com.ibm.ldap.admin.replication.common.ReplicationException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.ldap.LdapContext;
import javax.naming.ldap.LdapName;

/**
 * The master server credentials: the bind DN and password with which any supplier that has no
 * credentials of its own for a subtree (SupplierBean) binds to this server. They are kept in the
 * entry "cn=Master Server, cn=configuration" (object class ibm-slapdReplication), which is
 * created by the first save and removed by ModifyReplicationBean's remove of the default entry.
 */
public class MasterServerBean implements DataBean
{
	private final String CONFIG_DN = "cn=configuration";
	private UserContext b_uc;
	private UserTaskManager b_utm;
	private LdapContext dirctx;
	private IDSLDAPConnect ldapCon;
	/**
	 * Built in initBean; its getCredentialsName gives the first part of the entry's DN, and
	 * verifyChanges stores the parsed DN and password in it before writing them.
	 */
	private MasterCredentials master;
	/**
	 * Chooses between replacing attributes on an existing entry and creating a new one.
	 */
	private boolean bExists;
	private UtResourceLoader resLoaderCommon;
	private IDSStatusManager statman;
	private Hashtable myHashtable;
	private String strTaskName;

	public MasterServerBean(IDSLDAPConnect ldapCon) {
		this.ldapCon = ldapCon;
	}

	public void setUserContext(UserContext uc) {
		b_uc = uc;
	}

	public UserContext getUserContext() {
		return b_uc;
	}

	public void setUserTaskManager(UserTaskManager utm) {
		b_utm = utm;
	}

	public UserTaskManager getUserTaskManager() {
		return b_utm;
	}

	public void setApplicationParms(Hashtable myHashtable) {
		this.myHashtable = myHashtable;
	}

	private String m_stxtBindDN;
	public String gettxtBindDN() {
		return m_stxtBindDN;
	}
	public void settxtBindDN(String value) throws IllegalUserDataException {
		m_stxtBindDN = value;
	}
	private String m_stxtPassword;
	public String gettxtPassword() {
		return m_stxtPassword;
	}
	public void settxtPassword(String value) throws IllegalUserDataException {
		m_stxtPassword = value;
	}
	private String m_stxtConfirmPassword;
	public String gettxtConfirmPassword() {
		return m_stxtConfirmPassword;
	}
	public void settxtConfirmPassword(String value) throws IllegalUserDataException {
		m_stxtConfirmPassword = value;
	}

	public Capabilities getCapabilities() {
		return null;
	}

	/**
	 * Same rules as the supplier credentials: the passwords must match and the DN must not be the
	 * administrator's. The entry is added the first time, later its DN and password are replaced.
	 */
	public void verifyChanges() throws IllegalUserDataException {
		// initBean sets these to empty strings, so trimming is safe after it; a setter given null
		// makes trim throw NullPointerException.
		m_stxtBindDN = m_stxtBindDN.trim();
		m_stxtPassword = m_stxtPassword.trim();
		m_stxtConfirmPassword = m_stxtConfirmPassword.trim();

		// The comparison runs after trimming, so "abc " and "abc" count as matching.
		if (!m_stxtPassword.equals(m_stxtConfirmPassword))
			throw new IllegalUserDataException(resLoaderCommon.format("PASSWORD_NO_MATCH"));
		// Both checks run before anything is written, so a rejected DN leaves the entry unchanged.
		if (isAdminDN())
			throw new IllegalUserDataException(resLoaderCommon.format("MASTERDN_EQUAL_ADMINDN"));
		try {
			// A DN that cannot be parsed throws InvalidNameException, a NamingException, which the
			// catch below turns into an IllegalUserDataException.
			master.setBindDN(dirctx.getNameParser("").parse(m_stxtBindDN));
			master.setBindPassword(m_stxtPassword);
			String dn = master.getCredentialsName() + ", " + CONFIG_DN;
			if (bExists) {
				// REPLACE_ATTRIBUTE sets each attribute to exactly this one value, and creates it
				// if the entry lacks it.
				ModificationItem[] mods = new ModificationItem[] {
					new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute("ibm-slapdMasterDN", master.getBindDN().toString())),
					new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute("ibm-slapdMasterPW", master.getBindPassword()))};
				dirctx.modifyAttributes(dn, mods);
			} else {
				// true makes attribute IDs case-insensitive, so "objectclass" and "objectClass"
				// are one attribute.
				Attributes attrs = new BasicAttributes(true);
				Attribute oc = new BasicAttribute("objectclass");
				oc.add("top");
				oc.add("ibm-slapdConfigEntry");
				oc.add("ibm-slapdReplication");
				attrs.put(oc);
				attrs.put("cn", "Master Server");
				attrs.put("ibm-slapdMasterDN", master.getBindDN().toString());
				attrs.put("ibm-slapdMasterPW", master.getBindPassword());
				dirctx.createSubcontext(dn, attrs);
				// A second OK in the same dialog now takes the modify branch instead of adding
				// again.
				bExists = true;
			}
		} catch (NamingException ne) {
			// The server's message is appended after the localized prefix.
			throw new IllegalUserDataException(resLoaderCommon.format("UNABLE_MODIFY_MASTER_CREDENTIAL") + ne.getMessage());
		}
		// Reached only when the write succeeded.
		statman.putSuccessCompletion(strTaskName, resLoaderCommon.format("SAVED_CHANGES"));
	}

	public void save() {
	}

	public void load() {
	}

	/**
	 * Reads the master server entry if there is one. Needs setUserContext, setApplicationParms
	 * and setUserTaskManager first.
	 */
	public void initBean() throws ReplicationException {
		// Empty defaults let the form show blanks when no entry exists, and keep verifyChanges'
		// trim calls from failing.
		m_stxtBindDN = "";
		m_stxtPassword = "";
		m_stxtConfirmPassword = "";

		resLoaderCommon = new UtResourceLoader("com.ibm.ldap.admin.replication.common.StatusMessage", b_uc.getLocale());
		statman = (IDSStatusManager) ((IDSUserManagement) b_uc.getUserObject()).getObject("IDSStatusManager");
		// Every status message for this bean is posted under this task name.
		strTaskName = (String) myHashtable.get("task-name");

		try {
			dirctx = ldapCon.getDirCtx();
		} catch (Exception e) {
			// The failure is only logged; the null check below is what stops the bean.
			IDSTrace.logError("NamingException :" + e);
		}
		if (dirctx == null) {
			statman.putErrorCompletion(strTaskName, resLoaderCommon.format("STR_SERVER_CONNECT_ERROR"));
			// Thrown without a cause; the error has already been posted to the status manager.
			throw new ReplicationException();
		}
		statman.putReady(strTaskName, "");
		master = new MasterCredentials();
		try {
			// NameNotFoundException here means no entry has been saved yet, so the fields stay
			// empty and the first save adds the entry.
			Attributes attrs = dirctx.getAttributes(master.getCredentialsName() + ", " + CONFIG_DN);
			bExists = true;
			if (attrs.get("ibm-slapdMasterDN") != null)
				m_stxtBindDN = (String) attrs.get("ibm-slapdMasterDN").get();
			if (attrs.get("ibm-slapdMasterPW") != null) {
				// the password may come back as text or as bytes
				Object pw = attrs.get("ibm-slapdMasterPW").get();
				// A byte[] value is decoded as UTF-8.
				m_stxtPassword = pw instanceof byte[] ? new String((byte[]) pw, StandardCharsets.UTF_8) : (String) pw;
				// Filling the confirm field too lets an unchanged form pass the match check.
				m_stxtConfirmPassword = m_stxtPassword;
			}
		} catch (NameNotFoundException nnfe) {
			bExists = false;
		} catch (NamingException ne) {
			statman.putErrorCompletion(strTaskName, resLoaderCommon.format("UNABLE_SEARCH_MASTER_CREDENTIAL") + ne.getMessage());
			throw new ReplicationException(ne);
		}
	}

	/**
	 * True when the DN entered is ibm-slapdAdminDN of cn=configuration (as SupplierBean checks).
	 */
	private boolean isAdminDN() {
		try {
			Attribute admin = dirctx.getAttributes(CONFIG_DN, new String[] {"ibm-slapdAdminDN"}).get("ibm-slapdAdminDN");
			// LdapName compares attribute types and string values without regard to case, so
			// "CN=Admin" matches "cn=admin". A typed DN that does not parse throws
			// InvalidNameException, which ends in the catch below.
			return admin != null && new LdapName(m_stxtBindDN).equals(new LdapName((String) admin.get()));
		} catch (NamingException e) {
			IDSTrace.logError("Unable to search cn=configuration");
			// When the lookup fails the check answers false, so the save goes ahead.
			return false;
		}
	}
}
