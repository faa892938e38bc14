package com.ibm.ldap.admin.UniqueAttributes;

import com.ibm.ldap.admin.Configuration.ServerAdminException;
import com.ibm.ldap.admin.Configuration.ServerConfigBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

/**
 * Data bean of the unique attributes panel: the attribute types of the schema, and those whose
 * values the server keeps unique among the entries of its suffixes (ibm-slapdUniqueAttribute of
 * cn=Unique Attributes, cn=Configuration). Add and Remove move the selected types between the two
 * lists; OK writes the list, followed by a dynamic update.
 */
public class UniqueAttributesBean extends ServerConfigBean
{
	static public final String UNIQUEDN = "cn=Unique Attributes, cn=Configuration";
	static public final String UNIQUE_ATTRIBUTE = "ibm-slapdUniqueAttribute";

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
		this.utm = utm;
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
		writeValues(UNIQUE_ATTRIBUTE, vSavedUnique, vUnique, UNIQUEDN);
		vSavedUnique = new Vector(vUnique);
		if (ldapaccess.sendDynamicUpdateReq(UNIQUEDN, UNIQUE_ATTRIBUTE) != 0)
			statman.putErrorCompletion(strTaskName, resLoader.format("SRVRADMIN_UPDATEERROR"));
		else
			statman.putSuccessCompletion(strTaskName, resLoader.format("SRVRADMIN_SAVEDCHANGES"));
	}

	/**
	 * Connects, reads the unique attribute types and the attribute types of the schema. Throws
	 * ServerAdminException when the server cannot be reached.
	 */
	public void initBean() throws ServerAdminException
	{
		connect();
		try {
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
			notConnected(e);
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
		utm.refreshElement("Attributes");
		utm.refreshElement("UniqueAttributes");
	}
}
