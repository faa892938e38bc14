package com.ibm.ldap.admin.schemaobject;

import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ldap.dirEntry.ObjectClassNode;
import com.ibm.ldap.dirEntry.SchemaStrings;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskMessage;

import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/**
 * The object classes of the server in a table (name, type, superclass, OID), with the buttons that
 * open the view, add, edit and copy tasks on the selected class and delete it from the schema.
 * In configuration mode the schema can only be viewed.
 */
public class ManageObject extends SchemaObjectBean
{
	private Vector rows = new Vector();
	private int[] m_iObjectClassesSelection = new int[0];
	private boolean safeMode = false;

	public ManageObject(ServerNode servernode)
	{
		super(servernode);
		// No single object class is looked up at logon.
		FORADD = true;
	}

	/**
	 * Logs on when no server node was given. Called by the task manager and again by the launcher;
	 * without a connection fetchData() reports the error.
	 */
	public void load()
	{
		if (servernode == null && serverLogon() != 1)
			schDnNode = servernode.getSchemaNode();
		if (servernode != null)
			safeMode = servernode.getLDAPServer().getLDAPConnect().isSafeMode() == IDSLDAPConnect.SERVERSTATUS_SAFEMODE;
	}

	/**
	 * Reads the object classes of the schema into the table.
	 */
	public void fetchData() throws DMTException
	{
		if (schDnNode == null)
			throw new DMTException("no schema");
		resBundle = ResourceBundle.getBundle("com.ibm.ldap.admin.schemaobject.AddObjectPanel", m_utm3.getLocale());
		rows = new Vector(schDnNode.getAlphaObjectClassNodes());
		m_iObjectClassesSelection = new int[0];
		m_utm3.refreshElement("ObjectClasses");
		String[] buttons = { "btn_Add", "btn_Edit", "btn_Copy", "btn_Delete" };
		for (int i = 0; i < buttons.length; i++)
			m_utm3.setEnabled(buttons[i], !safeMode);
		if (safeMode)
			m_utm3.setValue("Status", resBundle.getString("CONFIG_MODE"));
	}

	public int getObjectClassesRowCount()
	{
		return rows.size();
	}

	public ItemDescriptor[] getObjectClassesRowAt(int row)
	{
		ObjectClassNode node = (ObjectClassNode) rows.elementAt(row);
		int type = node.getObjectClassType();
		String typeKey = type == SchemaStrings.auxiliaryInt ? "AUXILIARY" : type == SchemaStrings.abstractInt ? "ABSTRACT" : "STRUCTURAL";
		return new ItemDescriptor[] {
			new ItemDescriptor("Name" + row, node.toString()),
			new ItemDescriptor("Type" + row, resBundle.getString(typeKey)),
			new ItemDescriptor("Superclass" + row, node.getSup() != null ? node.getSup() : ""),
			new ItemDescriptor("OID" + row, node.getOID()) };
	}

	public int[] getObjectClassesSelection()
	{
		return m_iObjectClassesSelection;
	}

	public void setObjectClassesSelection(int[] selection)
	{
		m_iObjectClassesSelection = selection != null ? selection : new int[0];
	}

	/** The name of the selected object class, null when none is selected. */
	private String selected()
	{
		if (m_iObjectClassesSelection.length == 0 || m_iObjectClassesSelection[0] >= rows.size())
			return null;
		return rows.elementAt(m_iObjectClassesSelection[0]).toString();
	}

	private Hashtable parms(String task)
	{
		Hashtable parms = new Hashtable();
		if (myHashtable != null)
			parms.putAll(myHashtable);
		parms.put("task-name", task);
		return parms;
	}

	public void actionPerformed(TaskActionEvent event)
	{
		String button = event.getElementName();
		String name = selected();
		if (button.equals("btn_Add"))
		{
			// A selected class becomes the superclass of the new one.
			AddObjectPanel panel = new AddObjectPanel(servernode, name);
			panel.setParentUTM(m_utm3);
			panel.setUserContext(user);
			panel.setApplicationParms(parms("addobjectclass"));
			panel.init();
			fetchData();
			return;
		}
		if (!button.equals("btn_View") && !button.equals("btn_Edit") && !button.equals("btn_Copy")
			&& !button.equals("btn_Delete"))
			return;
		if (name == null)
		{
			new TaskMessage(m_utm3, resBundle.getString("SELECT_OBJECTCLASS"), 2).invoke();
			return;
		}
		if (button.equals("btn_View"))
		{
			ViewObjectPanel panel = new ViewObjectPanel(m_utm3, servernode, name);
			panel.setUserContext(user);
			panel.setApplicationParms(parms("viewobjectclass"));
			panel.init();
		}
		else if (button.equals("btn_Edit"))
		{
			EditObjectPanel panel = new EditObjectPanel(servernode, name);
			panel.setParentUTM(m_utm3);
			panel.setUserContext(user);
			panel.setApplicationParms(parms("editobjectclass"));
			panel.init();
			fetchData();
		}
		else if (button.equals("btn_Copy"))
		{
			CopyObjectPanel panel = new CopyObjectPanel(servernode, name);
			panel.setParentUTM(m_utm3);
			panel.setUserContext(user);
			panel.setApplicationParms(parms("copyobjectclass"));
			panel.init();
			fetchData();
		}
		else if (button.equals("btn_Delete"))
		{
			String question = java.text.MessageFormat.format(resBundle.getString("DELETE_CONFIRM"), new Object[] { name });
			String[] answers = { resBundle.getString("YES"), resBundle.getString("NO") };
			if (new TaskMessage(m_utm3, question, 4, answers, answers[1]).invoke() != 0)
				return;
			if (deleteObjectClass(schDnNode.getObjectClassNode(name)))
				fetchData();
		}
	}

	/**
	 * Removes the definition, by its OID, from the schema entry and from the schema model.
	 */
	private boolean deleteObjectClass(ObjectClassNode node)
	{
		try
		{
			DirContext ctx = servernode.getLDAPServer().getDirCtx();
			ModificationItem[] mods = { new ModificationItem(DirContext.REMOVE_ATTRIBUTE,
				new BasicAttribute("objectclasses", "( " + node.getOID() + " )")) };
			ctx.modifyAttributes(schDnNode.toString(), mods);
		}
		catch (NamingException e)
		{
			IDSTrace.logError("Cannot delete object class " + node, e);
			new TaskMessage(m_utm3, java.text.MessageFormat.format(resBundle.getString("SCHEMA_ERROR"),
				new Object[] { e.getExplanation() != null ? e.getExplanation() : e.toString() }), 1).invoke();
			return false;
		}
		schDnNode.deleteObjectclass(node.toString());
		return true;
	}
}
