package com.ibm.ldap.admin.ConnectionProperties;

import com.ibm.ldap.admin.Configuration.LdapAccess;
import com.ibm.ldap.admin.Configuration.ServerAdminException;
import com.ibm.ldap.admin.Configuration.ServerConfigBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;

/**
 * Data bean of the connection properties panel: whether anonymous clients may connect and after
 * how many seconds an idle connection is closed (0: never), both on cn=Front End,
 * cn=Configuration. OK writes what changed, each followed by a dynamic update.
 */
public class ManageConPropBean extends ServerConfigBean
{
	/** Attribute of cn=Front End: TRUE when anonymous clients may bind and search. */
	static public final String FRONTEND_ALLOWANON = "ibm-slapdallowanon";

	private Hashtable searchResultsHash = new Hashtable();

	private boolean boolAllowAnonymous = true;
	private double dIdleTimeout = 0;

	public ManageConPropBean()
	{
	}

	public void setUTM(UserTaskManager utm)
	{
		this.utm = utm;
	}

	public boolean isAllowAnonymous()
	{
		return boolAllowAnonymous;
	}

	public void setAllowAnonymous(boolean b)
	{
		boolAllowAnonymous = b;
	}

	public double getIdleTimeout()
	{
		return dIdleTimeout;
	}

	public void setIdleTimeout(double d) throws IllegalUserDataException
	{
		dIdleTimeout = d;
	}

	public void verifyChanges() throws IllegalUserDataException
	{
		if (dIdleTimeout < 0)
			throw new IllegalUserDataException(resLoader.format("SRVRADMIN_INVALIDLIMIT"));
		boolean changed = false;
		// An absent attribute reads as the server's default: anonymous allowed, no idle timeout.
		if (boolAllowAnonymous != !getStrConfig(searchResultsHash, FRONTEND_ALLOWANON).equalsIgnoreCase("false")) {
			ldapaccess.setConfig(FRONTEND_ALLOWANON, boolAllowAnonymous, LdapAccess.CACHEDN);
			searchResultsHash.put(FRONTEND_ALLOWANON, "" + boolAllowAnonymous);
			changed = true;
		}
		if (!(getStrConfig(searchResultsHash, LdapAccess.FRONTEND_IDLETIMEOUT).length() == 0 && (int) dIdleTimeout == 0)
				&& !getStrConfig(searchResultsHash, LdapAccess.FRONTEND_IDLETIMEOUT).equals("" + (int) dIdleTimeout)) {
			ldapaccess.setConfig(LdapAccess.FRONTEND_IDLETIMEOUT, dIdleTimeout, LdapAccess.CACHEDN);
			searchResultsHash.put(LdapAccess.FRONTEND_IDLETIMEOUT, "" + (int) dIdleTimeout);
			changed = true;
		}
		statman.putSuccessCompletion(strTaskName, resLoader.format(changed ? "SRVRADMIN_SAVEDCHANGES" : "SRVRADMIN_NOUPDATE"));
	}

	/**
	 * Connects and reads cn=Front End. Throws ServerAdminException when the server cannot be
	 * reached.
	 */
	public void initBean() throws ServerAdminException
	{
		connect();
		ldapaccess.getResultHash(ldapaccess.initializeObjectNode(LdapAccess.CACHEDN).getObjectAttributes(0), searchResultsHash);
		boolAllowAnonymous = !getStrConfig(searchResultsHash, FRONTEND_ALLOWANON).equalsIgnoreCase("false");
		dIdleTimeout = getDoubleConfig(searchResultsHash, LdapAccess.FRONTEND_IDLETIMEOUT);
		statman.putReady(strTaskName, "");
	}

	public void actionPerformed(TaskActionEvent e)
	{
	}
}
