package com.ibm.ldap.admin.utils;

import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.utils.IDSTrace;
import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Locale;

import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.ldap.LdapContext;

/**
 * The connection of a console task to the directory server the user logged in to: the user's
 * DN and password and the server's host and port, bound through the console's IDSLDAPConnect.
 */
public class LDAPServer
{
	private IDSLDAPConnect ldapConnect;
	private LdapContext ctx = null;
	private IDSUser user;
	private IDSServerInfo server;
	private Locale locale;

	/**
	 * Binds to the server; getDirCtx() is null when that failed.
	 */
	public LDAPServer(IDSUser user, IDSServerInfo server, Locale locale)
	{
		this.user = user;
		this.server = server;
		this.locale = locale;
		ldapConnect = new IDSLDAPConnect(user, server);
		try
		{
			ctx = ldapConnect.getDirCtx();
		}
		catch (NamingException e)
		{
			IDSTrace.logError("Cannot connect to the LDAP server", e);
			ctx = null;
		}
	}

	public LdapContext getDirCtx()
	{
		return ctx;
	}

	public IDSLDAPConnect getLDAPConnect()
	{
		return ldapConnect;
	}

	/**
	 * A connection of its own to the same server, bound as the same user.
	 */
	public Object clone()
	{
		return new LDAPServer(user, server, locale);
	}

	/**
	 * Unbinds from the server.
	 */
	public void close()
	{
		ldapConnect.close();
		ctx = null;
	}

	/**
	 * Deletes the entry. An error of the server is shown over the caller's panel.
	 * @return 0 when deleted, 1 otherwise
	 */
	public int deleteNode(Name name, UserTaskManager utm)
	{
		try
		{
			if (ctx == null)
				throw new NamingException("Cannot connect to the LDAP server");
			ctx.destroySubcontext(name);
			return 0;
		}
		catch (NamingException e)
		{
			IDSTrace.logError("Cannot delete " + name, e);
			if (utm != null)
				new TaskMessage(utm, e.getExplanation() != null ? e.getExplanation() : e.toString(), 1).invoke();
			return 1;
		}
	}
}
