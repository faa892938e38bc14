package com.ibm.ldap.admin.schemaobject;

import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.dirEntry.ServerNode;

import javax.naming.directory.DirContext;

/**
 * Changes an object class: its definition, which keeps its OID, replaces the one of that OID in
 * the schema entry.
 */
public class EditObjectBean extends AddObjectBean
{
	public EditObjectBean(ServerNode servernode, String objName)
	{
		super(servernode, objName);
		FORADD = false;
		FOREDIT = true;
		modOp = DirContext.REPLACE_ATTRIBUTE;
	}

	public void populateData() throws DMTException
	{
		super.populateData();
		m_utm3.setReadOnly("General.tb_OID", true);
	}

	public void editObjBeanDestroyContext()
	{
		destroyContext();
	}
}
