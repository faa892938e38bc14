package com.ibm.ldap.admin.schemaobject;

import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.dirEntry.ObjectClassNode;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.IllegalUserDataException;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.naming.NamingException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/**
 * Defines a new object class: the definition built from the panel is added to the objectclasses
 * of the schema entry. A selected object class becomes the superclass of the new one.
 */
public class AddObjectBean extends SchemaObjectBean
{
	/** How the definition is written to the schema entry. */
	int modOp = DirContext.ADD_ATTRIBUTE;

	public AddObjectBean(ServerNode servernode, String objName)
	{
		super(servernode);
		strObjName = objName;
		FORADD = true;
	}

	public void setTaskName(String taskName)
	{
		strTaskName = taskName;
	}

	public void load()
	{
	}

	/**
	 * Logs on when no server node was given, then fills the panel's lists and fields.
	 */
	public void populateData() throws DMTException
	{
		if (servernode == null)
		{
			// 1 no connection, 2 the object class is not on the server, 3 configuration mode
			int rc = serverLogon();
			if (rc != 0)
			{
				// the error panel that the launcher shows gives the session's last error
				resBundle = ResourceBundle.getBundle("com.ibm.ldap.admin.schemaobject.AddObjectPanel", user.getLocale());
				status(true, MessageFormat.format(resBundle.getString(rc == 3 ? "CONFIG_MODE"
					: rc == 2 ? "NO_OBJECTCLASS" : "NO_CONNECTION"), new Object[] { strObjName }));
				throw new DMTException("server logon failed: " + rc);
			}
			schDnNode = servernode.getSchemaNode();
		}
		if (schDnNode == null)
			throw new DMTException("no schema");
		populateData(false);
	}

	public void verifyChanges() throws IllegalUserDataException
	{
		if (m_stb_Name == null || m_stb_Name.trim().length() == 0)
			throw new IllegalUserDataException(resBundle.getString("NAME_REQUIRED"));
		if (m_stb_OID == null || m_stb_OID.trim().length() == 0)
			throw new IllegalUserDataException(resBundle.getString("OID_REQUIRED"));
	}

	/**
	 * Writes the definition to the schema entry; the server's refusal keeps the panel open with
	 * its reason.
	 */
	public void save()
	{
		String definition = getNewObjClass();
		try
		{
			ModificationItem[] mods = { new ModificationItem(modOp, new BasicAttribute("objectclasses", definition)) };
			servernode.getLDAPServer().getDirCtx().modifyAttributes(schDnNode.toString(), mods);
		}
		catch (NamingException e)
		{
			IDSTrace.logError("Cannot write object class " + m_stb_Name, e);
			throw new IllegalUserDataException(MessageFormat.format(resBundle.getString("SCHEMA_ERROR"),
				new Object[] { e.getExplanation() != null ? e.getExplanation() : e.toString() }));
		}
		// The schema model the other panels show follows the change.
		if (FOREDIT && schDnNode.getObjectClassNode(strObjName) != null)
			schDnNode.deleteObjectclass(strObjName);
		schDnNode.addNode(new ObjectClassNode(definition));
		status(false, MessageFormat.format(resBundle.getString("SAVED"), new Object[] { m_stb_Name }));
	}

	/**
	 * Puts the task's completion into the session's status.
	 */
	void status(boolean error, String message)
	{
		statman = (IDSStatusManager) ((IDSUserManagement) user.getUserObject()).getObject("IDSStatusManager");
		if (statman != null && error)
			statman.putErrorCompletion(strTaskName, message);
		else if (statman != null)
			statman.putSuccessCompletion(strTaskName, message);
	}

	public void addObjBeanDestroyContext()
	{
		destroyContext();
	}
}
