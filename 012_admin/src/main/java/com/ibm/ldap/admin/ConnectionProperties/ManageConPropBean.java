package com.ibm.ldap.admin.ConnectionProperties;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.Configuration.LdapAccess;
import com.ibm.ldap.admin.Configuration.ServerAdminException;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;

/**
 * Data bean of the connection properties panel: whether anonymous clients may connect and after
 * how many seconds an idle connection is closed (0: never), both on cn=Front End,
 * cn=Configuration. OK writes what changed, each followed by a dynamic update.
 */
public class ManageConPropBean implements DataBean, TaskActionListener
{
	/** Attribute of cn=Front End: TRUE when anonymous clients may bind and search. */
	static public final String FRONTEND_ALLOWANON = "ibm-slapdallowanon";

	private UserTaskManager conprop_utm;
	private UserContext conprop_uc;
	private String strTaskName;
	private IDSStatusManager statman;
	private UtResourceLoader resLoader;
	private IDSLDAPConnect ldapcon = null;
	private LdapAccess ldapaccess = null;
	private Hashtable searchResultsHash = new Hashtable();

	private boolean boolAllowAnonymous = true;
	private double dIdleTimeout = 0;

	public ManageConPropBean()
	{
	}

	public void setTaskName(String tname)
	{
		strTaskName = tname;
	}

	public void setUTM(UserTaskManager utm)
	{
		conprop_utm = utm;
	}

	public void setUC(UserContext uc)
	{
		conprop_uc = uc;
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

	public Capabilities getCapabilities()
	{
		return null;
	}

	public void verifyChanges() throws IllegalUserDataException
	{
		if (dIdleTimeout < 0)
			throw new IllegalUserDataException(resLoader.format("SRVRADMIN_INVALIDLIMIT"));
		boolean changed = false;
		// An absent attribute reads as the server's default: anonymous allowed, no idle timeout.
		if (boolAllowAnonymous != !getStrConfig(FRONTEND_ALLOWANON).equalsIgnoreCase("false")) {
			ldapaccess.setConfig(FRONTEND_ALLOWANON, boolAllowAnonymous, LdapAccess.CACHEDN);
			searchResultsHash.put(FRONTEND_ALLOWANON, "" + boolAllowAnonymous);
			changed = true;
		}
		if (!getStrConfig(LdapAccess.FRONTEND_IDLETIMEOUT).equals("" + (int) dIdleTimeout)) {
			ldapaccess.setConfig(LdapAccess.FRONTEND_IDLETIMEOUT, dIdleTimeout, LdapAccess.CACHEDN);
			searchResultsHash.put(LdapAccess.FRONTEND_IDLETIMEOUT, "" + (int) dIdleTimeout);
			changed = true;
		}
		statman.putSuccessCompletion(strTaskName, resLoader.format(changed ? "SRVRADMIN_SAVEDCHANGES" : "SRVRADMIN_NOUPDATE"));
	}

	public void save()
	{
	}

	public void load()
	{
	}

	/**
	 * Connects and reads cn=Front End. Throws ServerAdminException when the server cannot be
	 * reached.
	 */
	public void initBean() throws ServerAdminException
	{
		resLoader = new UtResourceLoader("com.ibm.ldap.admin.Configuration.errormsgs", conprop_uc.getLocale());
		IDSUserManagement userMgmt = (IDSUserManagement) conprop_uc.getUserObject();
		statman = (IDSStatusManager) userMgmt.getObject("IDSStatusManager");
		IDSUser user = (IDSUser) userMgmt.getObject("IDSUser");
		IDSServersInfo serversInfo = (IDSServersInfo) userMgmt.getObject("IDSServersInfo");
		IDSServerInfo server = serversInfo.getServer(user.getLDAPHostName());
		ldapcon = new IDSLDAPConnect(user, server);
		try {
			if (ldapcon.getDirCtx() == null)
				throw new ServerAdminException();
		} catch (Exception e) {
			statman.putErrorCompletion(strTaskName, resLoader.format("STR_SERVER_CONNECT_ERROR"));
			IDSTrace.logError("Error in ManageConPropBean.initBean Cannot connect to server " + e);
			throw new ServerAdminException();
		}
		ldapaccess = new LdapAccess(ldapcon, conprop_utm);
		ldapaccess.getResultHash(ldapaccess.initializeObjectNode(LdapAccess.CACHEDN).getObjectAttributes(0), searchResultsHash);
		boolAllowAnonymous = !getStrConfig(FRONTEND_ALLOWANON).equalsIgnoreCase("false");
		try {
			dIdleTimeout = Double.parseDouble(getStrConfig(LdapAccess.FRONTEND_IDLETIMEOUT));
		} catch (NumberFormatException e) {
			dIdleTimeout = 0;
		}
		statman.putReady(strTaskName, "");
	}

	public void actionPerformed(TaskActionEvent e)
	{
	}

	/** "" for a missing attribute. */
	private String getStrConfig(String attr)
	{
		Object o = searchResultsHash.get(attr);
		return o == null ? "" : o.toString();
	}

	public void destroyContext()
	{
		try {
			if (ldapcon != null)
				ldapcon.close();
		} catch (Exception e) {
			IDSTrace.logError("Error: cannot close the context");
		}
	}
}
