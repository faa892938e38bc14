package com.ibm.ldap.admin.dirEntry;

import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.admin.utils.LDAPServer;

/**
 * The server node of the console's tasks: the directory model's server node (root DSE
 * properties, suffixes, schema) read over the task's LDAPServer connection.
 */
public class ServerNode extends com.ibm.ldap.dirEntry.ServerNode
{
	private LDAPServer ldapServer;
	private IDSServerInfo serverInfo;
	private IDSSchemaDataManager schemaManager;

	/**
	 * The connection must be bound (getDirCtx() not null).
	 */
	public ServerNode(LDAPServer ldapServer, IDSServerInfo serverInfo, IDSSchemaDataManager schemaManager)
	{
		super(ldapServer.getDirCtx());
		this.ldapServer = ldapServer;
		this.serverInfo = serverInfo;
		this.schemaManager = schemaManager;
	}

	public LDAPServer getLDAPServer()
	{
		return ldapServer;
	}
}
