package com.ibm.ldap.admin.Configuration;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Hashtable;
import java.util.Vector;

/**
 * What the data beans of the server settings panels (server properties, connection properties,
 * unique attributes) share: the task's context, status and texts, the connection to the server the
 * user logged on to with its LdapAccess, reading the values of an entry, and writing a setting of
 * several values.
 */
public abstract class ServerConfigBean implements DataBean, TaskActionListener
{
	protected UserTaskManager utm;
	protected UserContext uc;
	protected Hashtable myHashtable;
	protected String strTaskName;
	protected IDSStatusManager statman;
	protected UtResourceLoader resLoader;
	protected IDSLDAPConnect ldapcon = null;
	protected LdapAccess ldapaccess = null;

	public void setTaskName(String tname)
	{
		strTaskName = tname;
	}

	public void setApplicationParms(Hashtable h)
	{
		myHashtable = h;
	}

	public void setUC(UserContext c)
	{
		uc = c;
	}

	public Capabilities getCapabilities()
	{
		return null;
	}

	public void save()
	{
	}

	public void load()
	{
	}

	/**
	 * Reads the texts and the status manager and connects to the user's server, with its
	 * LdapAccess. Throws ServerAdminException, the error shown, when the server cannot be reached.
	 */
	protected void connect() throws ServerAdminException
	{
		resLoader = new UtResourceLoader("com.ibm.ldap.admin.Configuration.errormsgs", uc.getLocale());
		IDSUserManagement userMgmt = (IDSUserManagement) uc.getUserObject();
		statman = (IDSStatusManager) userMgmt.getObject("IDSStatusManager");
		IDSUser user = (IDSUser) userMgmt.getObject("IDSUser");
		IDSServersInfo serversInfo = (IDSServersInfo) userMgmt.getObject("IDSServersInfo");
		IDSServerInfo server = serversInfo.getServer(user.getLDAPHostName());
		ldapcon = new IDSLDAPConnect(user, server);
		try {
			if (ldapcon.getDirCtx() == null)
				throw new ServerAdminException();
		} catch (Exception e) {
			notConnected(e);
		}
		ldapaccess = new LdapAccess(ldapcon, utm);
	}

	/** Shows that the server cannot be reached and throws ServerAdminException. */
	protected void notConnected(Exception e) throws ServerAdminException
	{
		statman.putErrorCompletion(strTaskName, resLoader.format("STR_SERVER_CONNECT_ERROR"));
		IDSTrace.logError("Error in " + getClass().getName() + ".initBean Cannot connect to server " + e);
		throw new ServerAdminException();
	}

	/** "" for a missing attribute. */
	protected static String getStrConfig(Hashtable h, String attr)
	{
		Object o = h.get(attr);
		return o == null ? "" : o.toString();
	}

	/** 0 for a missing or non-numeric attribute. */
	protected static double getDoubleConfig(Hashtable h, String attr)
	{
		try {
			return Double.parseDouble(getStrConfig(h, attr));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The strings as the options of a list, each its own name and title. */
	protected static ValueDescriptor[] list(Vector v)
	{
		ValueDescriptor[] list = new ValueDescriptor[v.size()];
		for (int i = 0; i < list.length; i++)
			list[i] = new ValueDescriptor((String) v.elementAt(i), (String) v.elementAt(i));
		return list;
	}

	/** Writes a setting of several values as a whole: the values taken out removed, new ones added. */
	protected void writeValues(String attr, Vector saved, Vector now, String dn)
	{
		for (int i = 0; i < saved.size(); i++)
			if (!now.contains(saved.elementAt(i)))
				ldapaccess.setDeleteConfig(attr, (String) saved.elementAt(i), dn);
		for (int i = 0; i < now.size(); i++)
			if (!saved.contains(now.elementAt(i)))
				ldapaccess.setAddConfig(attr, (String) now.elementAt(i), dn);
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
