package com.ibm.ldap.admin.UniqueAttributes;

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
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

/**
 * Data bean of the unique attributes panel: the attribute types of the schema, and those whose
 * values the server keeps unique among the entries of its suffixes (ibm-slapdUniqueAttribute of
 * cn=Unique Attributes, cn=Configuration). Add and Remove move the selected types between the two
 * lists; OK writes the list, followed by a dynamic update.
 */
public class UniqueAttributesBean implements DataBean, TaskActionListener
{
	static public final String UNIQUEDN = "cn=Unique Attributes, cn=Configuration";
	static public final String UNIQUE_ATTRIBUTE = "ibm-slapdUniqueAttribute";

	private UserTaskManager m_utm;
	private UserContext m_uc;
	private Hashtable myHashtable;
	private String strTaskName;
	private IDSStatusManager statman;
	private UtResourceLoader resLoader;
	private IDSLDAPConnect ldapcon = null;
	private LdapAccess ldapaccess = null;

	/** The attribute types of the schema that are not unique, sorted. */
	private Vector vAttributes = new Vector();
	private Vector vUnique = new Vector();
	private Vector vSavedUnique = new Vector();
	private String[] strAttributesSelection = new String[0];
	private String[] strUniqueSelection = new String[0];

	public UniqueAttributesBean()
	{
	}

	public void setUTM(UserTaskManager utm)
	{
		m_utm = utm;
	}

	public void setUC(UserContext uc)
	{
		m_uc = uc;
	}

	public void setTaskName(String tname)
	{
		strTaskName = tname;
	}

	public void setApplicationParms(Hashtable h)
	{
		myHashtable = h;
	}

	public ValueDescriptor[] getAttributesList()
	{
		return list(vAttributes);
	}

	public String[] getAttributesSelection()
	{
		return strAttributesSelection;
	}

	public void setAttributesSelection(String[] s)
	{
		strAttributesSelection = s == null ? new String[0] : s;
	}

	public ValueDescriptor[] getUniqueAttributesList()
	{
		return list(vUnique);
	}

	public String[] getUniqueAttributesSelection()
	{
		return strUniqueSelection;
	}

	public void setUniqueAttributesSelection(String[] s)
	{
		strUniqueSelection = s == null ? new String[0] : s;
	}

	private ValueDescriptor[] list(Vector v)
	{
		ValueDescriptor[] list = new ValueDescriptor[v.size()];
		for (int i = 0; i < list.length; i++)
			list[i] = new ValueDescriptor((String) v.elementAt(i), (String) v.elementAt(i));
		return list;
	}

	public Capabilities getCapabilities()
	{
		return null;
	}

	/**
	 * Writes the changed list: types taken out are removed, new ones added, then the server is
	 * asked to apply the attribute.
	 */
	public void verifyChanges() throws IllegalUserDataException
	{
		if (vUnique.equals(vSavedUnique)) {
			statman.putSuccessCompletion(strTaskName, resLoader.format("SRVRADMIN_NOUPDATE"));
			return;
		}
		for (int i = 0; i < vSavedUnique.size(); i++)
			if (!vUnique.contains(vSavedUnique.elementAt(i)))
				ldapaccess.setDeleteConfig(UNIQUE_ATTRIBUTE, (String) vSavedUnique.elementAt(i), UNIQUEDN);
		for (int i = 0; i < vUnique.size(); i++)
			if (!vSavedUnique.contains(vUnique.elementAt(i)))
				ldapaccess.setAddConfig(UNIQUE_ATTRIBUTE, (String) vUnique.elementAt(i), UNIQUEDN);
		vSavedUnique = new Vector(vUnique);
		if (ldapaccess.sendDynamicUpdateReq(UNIQUEDN, UNIQUE_ATTRIBUTE) != 0)
			statman.putErrorCompletion(strTaskName, resLoader.format("SRVRADMIN_UPDATEERROR"));
		else
			statman.putSuccessCompletion(strTaskName, resLoader.format("SRVRADMIN_SAVEDCHANGES"));
	}

	public void save()
	{
	}

	public void load()
	{
	}

	/**
	 * Connects, reads the unique attribute types and the attribute types of the schema. Throws
	 * ServerAdminException when the server cannot be reached.
	 */
	public void initBean() throws ServerAdminException
	{
		resLoader = new UtResourceLoader("com.ibm.ldap.admin.Configuration.errormsgs", m_uc.getLocale());
		IDSUserManagement userMgmt = (IDSUserManagement) m_uc.getUserObject();
		statman = (IDSStatusManager) userMgmt.getObject("IDSStatusManager");
		IDSUser user = (IDSUser) userMgmt.getObject("IDSUser");
		IDSServersInfo serversInfo = (IDSServersInfo) userMgmt.getObject("IDSServersInfo");
		IDSServerInfo server = serversInfo.getServer(user.getLDAPHostName());
		ldapcon = new IDSLDAPConnect(user, server);
		try {
			if (ldapcon.getDirCtx() == null)
				throw new ServerAdminException();
			ldapaccess = new LdapAccess(ldapcon, m_utm);
			Attributes attrs = ldapaccess.initializeObjectNode(UNIQUEDN).getObjectAttributes(0);
			Attribute unique = attrs == null ? null : attrs.get(UNIQUE_ATTRIBUTE);
			for (Enumeration e = unique == null ? null : unique.getAll(); e != null && e.hasMoreElements();)
				vUnique.add(e.nextElement().toString());
			Attribute types = ldapcon.getDirCtx().getAttributes("cn=schema", new String[] { "attributetypes" }).get("attributetypes");
			for (Enumeration e = types == null ? null : types.getAll(); e != null && e.hasMoreElements();) {
				String name = typeName(e.nextElement().toString());
				if (name != null && !containsIgnoreCase(vUnique, name) && !vAttributes.contains(name))
					vAttributes.add(name);
			}
		} catch (Exception e) {
			statman.putErrorCompletion(strTaskName, resLoader.format("STR_SERVER_CONNECT_ERROR"));
			IDSTrace.logError("Error in UniqueAttributesBean.initBean Cannot connect to server " + e);
			throw new ServerAdminException();
		}
		Collections.sort(vAttributes, String.CASE_INSENSITIVE_ORDER);
		vSavedUnique = new Vector(vUnique);
		statman.putReady(strTaskName, "");
	}

	/** The first NAME of an attribute type definition "( oid NAME 'name' ... )". */
	private static String typeName(String definition)
	{
		int i = definition.indexOf("NAME");
		int start = i < 0 ? -1 : definition.indexOf('\'', i);
		int end = start < 0 ? -1 : definition.indexOf('\'', start + 1);
		return end < 0 ? null : definition.substring(start + 1, end);
	}

	private static boolean containsIgnoreCase(Vector v, String s)
	{
		for (int i = 0; i < v.size(); i++)
			if (((String) v.elementAt(i)).equalsIgnoreCase(s))
				return true;
		return false;
	}

	/** Add and Remove move the selected attribute types from one list to the other. */
	public void actionPerformed(TaskActionEvent e)
	{
		String name = e.getElementName();
		if ("Add".equals(name)) {
			for (int i = 0; i < strAttributesSelection.length; i++)
				if (vAttributes.remove(strAttributesSelection[i]))
					vUnique.add(strAttributesSelection[i]);
			strAttributesSelection = new String[0];
		} else if ("Remove".equals(name)) {
			for (int i = 0; i < strUniqueSelection.length; i++)
				if (vUnique.remove(strUniqueSelection[i]))
					vAttributes.add(strUniqueSelection[i]);
			Collections.sort(vAttributes, String.CASE_INSENSITIVE_ORDER);
			strUniqueSelection = new String[0];
		} else
			return;
		m_utm.refreshElement("Attributes");
		m_utm.refreshElement("UniqueAttributes");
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
