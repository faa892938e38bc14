package com.ibm.ldap.admin.dirEntry;

/**
 * The schema data of a console user's session, kept in the user object under
 * "IDSSchemaDataManager" from the login on; the tasks hand it to each ServerNode they make.
 */
public class IDSSchemaDataManager
{
	public IDSSchemaDataManager()
	{
	}
}
