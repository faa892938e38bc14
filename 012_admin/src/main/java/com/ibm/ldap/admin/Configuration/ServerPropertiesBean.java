/*
 * Holds the server properties panel's values between the panel and the server. initBean must run
 * first: connect() sets resLoader, statman and ldapaccess, which every later step uses. initBean
 * then reads the root DSE and cn=configuration into searchResultsHash and the SSL entry into
 * sslResultsHash, and copies the values into the fields. The panel's setters and the Add and
 * Remove actions change only the fields and the referral vector. verifyChanges compares each field
 * with the value last read or written, and writes only the differences.
 */
package com.ibm.ldap.admin.Configuration;

import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.Hashtable;
import java.util.Vector;

import javax.naming.directory.Attributes;

/**
 * Data bean of the server properties panel: host name and version (read only), the port, the
 * secure port, the search size and time limits and the referrals of the server. OK writes what
 * changed to cn=configuration, cn=SSL and cn=Referral (each followed by a dynamic update); a new
 * port takes effect when the server is restarted.
 */
public class ServerPropertiesBean extends ServerConfigBean
{
	/** The values read from the server, by lowercase attribute name. */
	private Hashtable searchResultsHash = new Hashtable();
	/**
	 * Kept apart from searchResultsHash because the secure port is read from, and written to, the
	 * SSL entry.
	 */
	private Hashtable sslResultsHash = new Hashtable();
	/**
	 * The list as edited on the panel; vSavedReferrals is the list as the server last had it.
	 */
	private Vector vReferrals = new Vector();
	private Vector vSavedReferrals = new Vector();

	private String strHostName = "";
	private String strVersion = "";
	/**
	 * Numbers are doubles because the panel passes them so; a value that is missing or not numeric
	 * reads as 0.
	 */
	private double dPort = 0;
	private double dSecurePort = 0;
	private double dSizeLimit = 0;
	private double dTimeLimit = 0;
	private String strNewReferral = "";
	/**
	 * Never null, because the setter turns null into an empty array, so the Remove loop needs no
	 * check.
	 */
	private String[] strReferralsSelection = new String[0];

	public ServerPropertiesBean()
	{
	}

	public void setUserTaskManager(UserTaskManager utm)
	{
		this.utm = utm;
	}

	public String getHostName()
	{
		return strHostName;
	}

	/**
	 * Does nothing, since the host name is read only and keeps the value read from the server.
	 */
	public void setHostName(String s)
	{
	}

	public String getVersion()
	{
		return strVersion;
	}

	public void setVersion(String s)
	{
	}

	public double getPort()
	{
		return dPort;
	}

	public void setPort(double d) throws IllegalUserDataException
	{
		dPort = d;
	}

	public double getSecurePort()
	{
		return dSecurePort;
	}

	public void setSecurePort(double d) throws IllegalUserDataException
	{
		dSecurePort = d;
	}

	public double getSizeLimit()
	{
		return dSizeLimit;
	}

	public void setSizeLimit(double d) throws IllegalUserDataException
	{
		dSizeLimit = d;
	}

	public double getTimeLimit()
	{
		return dTimeLimit;
	}

	public void setTimeLimit(double d) throws IllegalUserDataException
	{
		dTimeLimit = d;
	}

	public String getNewReferral()
	{
		return strNewReferral;
	}

	public void setNewReferral(String s)
	{
		strNewReferral = s == null ? "" : s.trim();
	}

	public ValueDescriptor[] getReferralsList()
	{
		return list(vReferrals);
	}

	public String[] getReferralsSelection()
	{
		return strReferralsSelection;
	}

	public void setReferralsSelection(String[] s)
	{
		strReferralsSelection = s == null ? new String[0] : s;
	}

	/**
	 * Writes the changed values. Ports must be 1 to 65535 and differ; limits must not be negative.
	 */
	public void verifyChanges() throws IllegalUserDataException
	{
		// Example: ports 389 and 636 pass, while 389 and 389, or 0, throw before anything is
		// written.
		if (dPort < 1 || dPort > 65535 || dSecurePort < 1 || dSecurePort > 65535 || dPort == dSecurePort)
			throw new IllegalUserDataException(resLoader.format("SRVRADMIN_INVALIDPORT"));
		if (dSizeLimit < 0 || dTimeLimit < 0)
			throw new IllegalUserDataException(resLoader.format("SRVRADMIN_INVALIDLIMIT"));
		boolean changed = false;
		boolean restart = false;
		// After a write the hash takes the new value as an int string, so a port of 389.0 is
		// stored as "389" and parses back to 389.0; a second OK then finds no change.
		if (dPort != getDoubleConfig(searchResultsHash, LdapAccess.CONFIG_UPORT)) {
			ldapaccess.setConfig(LdapAccess.CONFIG_UPORT, dPort, LdapAccess.DN);
			searchResultsHash.put(LdapAccess.CONFIG_UPORT, "" + (int) dPort);
			changed = restart = true;
		}
		if (dSecurePort != getDoubleConfig(sslResultsHash, LdapAccess.SSL_SECPORT)) {
			ldapaccess.setConfig(LdapAccess.SSL_SECPORT, dSecurePort, LdapAccess.SSLDN);
			sslResultsHash.put(LdapAccess.SSL_SECPORT, "" + (int) dSecurePort);
			changed = restart = true;
		}
		// A change to a limit sets only changed, not restart.
		if (dSizeLimit != getDoubleConfig(searchResultsHash, LdapAccess.CONFIG_SIZELIMIT)) {
			ldapaccess.setConfig(LdapAccess.CONFIG_SIZELIMIT, dSizeLimit, LdapAccess.DN);
			searchResultsHash.put(LdapAccess.CONFIG_SIZELIMIT, "" + (int) dSizeLimit);
			changed = true;
		}
		if (dTimeLimit != getDoubleConfig(searchResultsHash, LdapAccess.CONFIG_TIMELIMIT)) {
			ldapaccess.setConfig(LdapAccess.CONFIG_TIMELIMIT, dTimeLimit, LdapAccess.DN);
			searchResultsHash.put(LdapAccess.CONFIG_TIMELIMIT, "" + (int) dTimeLimit);
			changed = true;
		}
		// The referrals are written as a whole: old values removed, new ones added.
		if (!vReferrals.equals(vSavedReferrals)) {
			// Example: saved [a, b] and now [b, c] removes a and adds c. Vector.equals depends on
			// order, so a reordered list still counts as changed.
			writeValues(LdapAccess.REFERRAL, vSavedReferrals, vReferrals, LdapAccess.REFDN);
			ldapaccess.sendDynamicUpdateReq(LdapAccess.REFDN, LdapAccess.REFERRAL);
			// A copy, so that later Add or Remove on vReferrals leaves the saved list alone.
			vSavedReferrals = new Vector(vReferrals);
			changed = true;
		}
		// A port change outranks the other messages and is also shown as a dialog.
		if (restart) {
			statman.putSuccessCompletion(strTaskName, resLoader.format("ERROR_NEED_RESTART"));
			new TaskMessage(utm, resLoader.format("ERROR_NEED_RESTART"), 2).invoke();
		} else if (changed)
			statman.putSuccessCompletion(strTaskName, resLoader.format("SRVRADMIN_SAVEDCHANGES"));
		else
			statman.putSuccessCompletion(strTaskName, resLoader.format("SRVRADMIN_NOUPDATE"));
	}

	/**
	 * Connects and reads the values. Throws ServerAdminException when the server cannot be reached.
	 */
	public void initBean() throws ServerAdminException
	{
		connect();
		// The root DSE and cn=configuration fill one hash; a name present in both keeps the later
		// value.
		ldapaccess.getResultHash(ldapaccess.initializeObjectNode(LdapAccess.ROOTDN).getObjectAttributes(0), searchResultsHash);
		ldapaccess.getResultHash(ldapaccess.initializeObjectNode(LdapAccess.DN).getObjectAttributes(0), searchResultsHash);
		ldapaccess.getResultHash(ldapaccess.initializeObjectNode(LdapAccess.SSLDN).getObjectAttributes(0), sslResultsHash);
		strHostName = getStrConfig(searchResultsHash, LdapAccess.ROOTDN_HOSTNAME);
		strVersion = getStrConfig(searchResultsHash, LdapAccess.CONFIG_DIRVERSION);
		dPort = getDoubleConfig(searchResultsHash, LdapAccess.CONFIG_UPORT);
		dSecurePort = getDoubleConfig(sslResultsHash, LdapAccess.SSL_SECPORT);
		dSizeLimit = getDoubleConfig(searchResultsHash, LdapAccess.CONFIG_SIZELIMIT);
		dTimeLimit = getDoubleConfig(searchResultsHash, LdapAccess.CONFIG_TIMELIMIT);
		Attributes refs = ldapaccess.initializeObjectNode(LdapAccess.REFDN).getObjectAttributes(0);
		// When the entry or attribute is absent, vReferrals keeps its current contents.
		if (refs != null && refs.get(LdapAccess.REFERRAL) != null)
			vReferrals = ldapaccess.getResultVector(refs, LdapAccess.REFERRAL);
		vSavedReferrals = new Vector(vReferrals);
		statman.putReady(strTaskName, "");
	}

	/**
	 * Add puts the typed LDAP URL in the referral list, Remove takes the selected ones out; the
	 * server gets the list on OK.
	 */
	public void actionPerformed(TaskActionEvent e)
	{
		String name = e.getElementName();
		if ("AddReferral".equals(name)) {
			// Pulls the typed text through setNewReferral before it is checked.
			utm.storeElement("NewReferral");
			if (!strNewReferral.toLowerCase().startsWith("ldap://") && !strNewReferral.toLowerCase().startsWith("ldaps://")) {
				new TaskMessage(utm, resLoader.format("SRVRADMIN_INVALIDREFERRAL"), 1).invoke();
				return;
			}
			// Duplicates are skipped; contains compares case-sensitively.
			if (!vReferrals.contains(strNewReferral))
				vReferrals.add(strNewReferral);
			strNewReferral = "";
			utm.refreshElement("Referrals");
			utm.refreshElement("NewReferral");
		} else if ("RemoveReferral".equals(name)) {
			// Vector.remove(Object) removes only the first equal entry for each selected value.
			for (int i = 0; i < strReferralsSelection.length; i++)
				vReferrals.remove(strReferralsSelection[i]);
			strReferralsSelection = new String[0];
			utm.refreshElement("Referrals");
		}
	}
}
