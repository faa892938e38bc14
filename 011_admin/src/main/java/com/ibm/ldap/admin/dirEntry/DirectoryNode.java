package com.ibm.ldap.admin.dirEntry;

import com.ibm.ldap.admin.utils.LDAPServer;

/**
 * A node of the directory model that belongs to one server connection of a console task.
 */
public class DirectoryNode extends com.ibm.ldap.dirEntry.DirectoryNode
{
	protected LDAPServer myServer = null;

	public DirectoryNode(String newVal)
	{
		super(newVal);
	}

	public DirectoryNode(String newVal, LDAPServer server)
	{
		super(newVal);
		myServer = server;
		if (server != null)
			serverName = server.getLDAPConnect().getName();
	}
}
