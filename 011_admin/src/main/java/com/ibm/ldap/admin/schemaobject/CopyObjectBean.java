package com.ibm.ldap.admin.schemaobject;

import com.ibm.ldap.admin.debug.DMTException;
import com.ibm.ldap.admin.dirEntry.ServerNode;

/**
 * Defines a new object class from an existing one: the panel starts with the existing class's
 * definition but no OID, and the new definition is added to the schema entry.
 */
public class CopyObjectBean extends AddObjectBean
{
	public CopyObjectBean(ServerNode servernode, String objName)
	{
		super(servernode, objName);
		FORADD = false;
		FORCOPY = true;
	}

	public void populateData() throws DMTException
	{
		super.populateData();
		// the copy needs an OID of its own
		m_stb_OID = null;
	}

	public void copyObjBeanDestroyContext()
	{
		destroyContext();
	}
}
