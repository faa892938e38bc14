package com.ibm.ldap.admin.schemaobject;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.dirEntry.ServerNode;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.Vector;

/**
 * Shows one object class read-only: name, OID, description, superclass, type, its own required
 * and optional attributes and those it inherits.
 */
public class ViewObjectBean extends SchemaObjectBean
{
	/** The view's own panel; the UTM of the base is the parent's. */
	private UserTaskManager viewUtm;
	private ValueDescriptor[] required, optional, inheritedRequired, inheritedOptional;

	public ViewObjectBean(ServerNode servernode, String objName)
	{
		super(servernode);
		strObjName = objName;
	}

	public void setUserContext(UserContext uc)
	{
		setUC(uc);
	}

	public void setNewUTM(UserTaskManager utm)
	{
		viewUtm = utm;
	}

	public void setTaskName(String taskName)
	{
		strTaskName = taskName;
	}

	/**
	 * Logs on when no server node was given.
	 */
	public void load()
	{
		if (servernode == null)
		{
			if (strObjName == null || serverLogon() != 0)
				throw new DMTException("server logon failed");
			schDnNode = servernode.getSchemaNode();
		}
		if (schDnNode == null || schDnNode.getObjectClassNode(strObjName) == null)
			throw new DMTException("no object class " + strObjName);
	}

	public void initBean()
	{
		populateData(false);
	}

	/**
	 * Fills the lists from the class and its superclasses.
	 */
	public void populateValues()
	{
		required = list(mustAttr);
		optional = list(selectedAttr);
		// a class without superclass (top) inherits nothing
		inheritedRequired = m_scb_SUP != null ? populateInheritedAttrs(m_scb_SUP, "must") : new ValueDescriptor[0];
		inheritedOptional = m_scb_SUP != null ? populateInheritedAttrs(m_scb_SUP, "may") : new ValueDescriptor[0];
	}

	private static ValueDescriptor[] list(Vector names)
	{
		names = com.ibm.ldap.utils.LDAPUtilities.alphabetizeVector(names);
		ValueDescriptor[] list = new ValueDescriptor[names.size()];
		for (int i = 0; i < list.length; i++)
			list[i] = new ValueDescriptor(names.elementAt(i).toString(), names.elementAt(i).toString());
		return list;
	}

	public String getName()
	{
		return m_stb_Name;
	}

	public String getOID()
	{
		return m_stb_OID;
	}

	public String getDescription()
	{
		return m_stb_Desc;
	}

	public String getSuperclass()
	{
		return m_scb_SUP;
	}

	public String getType()
	{
		return resBundle.getString(strObjType);
	}

	public ValueDescriptor[] getRequiredList()
	{
		return required;
	}

	public ValueDescriptor[] getOptionalList()
	{
		return optional;
	}

	public ValueDescriptor[] getInheritedRequiredList()
	{
		return inheritedRequired;
	}

	public ValueDescriptor[] getInheritedOptionalList()
	{
		return inheritedOptional;
	}

	/**
	 * The view has only its close button.
	 */
	public void actionPerformed(TaskActionEvent action)
	{
	}

	public void copyObjectBeanDestroyContext()
	{
		destroyContext();
	}
}
