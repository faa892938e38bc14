/*
 * Opens an LDAP connection: initializeServer builds a JNDI environment from the four server fields
 * and its arguments, adds SSL settings when asked, and creates an InitialLdapContext. The setters
 * only take effect if called before initializeServer, since the URL and credentials are read at
 * call time. Any failure to connect shows a message and ends the JVM through System.exit.
 */
package com.ibm.ldap.ldapdiff;

import com.ibm.ldap.debug.MsgConsole;

import java.util.Hashtable;

import javax.naming.AuthenticationNotSupportedException;
import javax.naming.Context;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;

/**
 * class contains initializeServer method that is used for connecting to server
 *
 */
public class ConnectToServer {
	String serverName = "localhost";
	String serverLogin = "cn=root";
	String serverPwd = "root";
	int serverPort=389;
	/**
	 * Holds the context from the latest initializeServer call and is what that method returns.
	 */
	LdapContext ctx;
	MessageLog ml = new MessageLog();

	public ConnectToServer(String name,int port,String login,String password) {
		serverName=name;
		serverPort=port;
		serverLogin=login;
		serverPwd=password;
	}

	public void setServerName(String name) {
		serverName=name;
	}
	public void setServerPort(int port) {
		serverPort=port;
	}
	public void setServerLogin(String login) {
		serverLogin=login;
	}
	public void setServerPwd(String password) {
		serverPwd=password;
	}

	public LdapContext initializeServer(int sslMode, String security_authentication, String trustStore, String tPwd, String tType, String keyStore, String kPwd, String kType) {
		Hashtable env = new Hashtable();
		String ldapURL = "ldap://" + serverName + ":" + serverPort;

		// credentials given without an authentication method imply simple authentication
		if ((!"".equals(serverLogin) || !"".equals(serverPwd)) && (security_authentication.equals("") || security_authentication.equals("none")))
			security_authentication = "simple";

		try {
			env.put(Context.INITIAL_CONTEXT_FACTORY,"com.sun.jndi.ldap.LdapCtxFactory");
			env.put(Context.PROVIDER_URL, ldapURL);
			env.put(Context.SECURITY_PRINCIPAL,serverLogin);
			env.put(Context.SECURITY_CREDENTIALS,serverPwd);
			env.put(Context.REFERRAL,"ignore");
			env.put("java.naming.ldap.version","3");
			env.put("java.naming.ldap.derefAliases","never");
			env.put(Context.SECURITY_AUTHENTICATION, security_authentication);
			// The match is case-sensitive; for EXTERNAL the login and password are blanked so the
			// bind rests on the SASL EXTERNAL mechanism, not on them.
			if (security_authentication.equals("EXTERNAL")) {
				env.put(Context.SECURITY_PRINCIPAL, "");
				env.put(Context.SECURITY_CREDENTIALS, "");
			}
		} catch (Exception e) {
			MsgConsole.showMessage("server_connect_error",e);
			System.exit(0);
		}

		try {
			// Only the value 1 turns on SSL; any other value leaves a plain connection.
			if (sslMode == 1) {

/*
 The truststore, truststoretype, truststorepassword, keystore, keystoretype and keystorepassword
 must all be set and non-empty; otherwise show the required parameters and the usage.
*/
				if (trustStore != null && tType != null && tPwd != null && keyStore != null && kType != null && kPwd != null && !(trustStore.equals("")) && !(tType.equals("")) && !(tPwd.equals("")) && !(keyStore.equals("")) && !(kType.equals("")) && !(kPwd.equals(""))) {
					try {
						env.put(Context.SECURITY_PROTOCOL, "ssl");
						env.put("java.naming.ldap.factory.socket", "javax.net.ssl.SSLSocketFactory");
						// These are JVM-wide system properties, so they also apply to every later
						// SSL socket made in this process.
						System.setProperty("java.protocol.handler.pkgs","com.ibm.net.ssl.internal.www.protocol");
						System.setProperty("javax.net.ssl.trustStore",trustStore);
						System.setProperty("javax.net.ssl.trustStorePassword",tPwd);
						System.setProperty("javax.net.ssl.trustStoreType",tType);
						System.setProperty("javax.net.ssl.keyStore",keyStore);
						System.setProperty("javax.net.ssl.keyStorePassword",kPwd);
						System.setProperty("javax.net.ssl.keyStoreType",kType);
				} catch (NoClassDefFoundError err) {
					MsgConsole.showMessage("error_no_jsse");
				   }
				} else {
					// When any store setting is null or empty, env gets no SSL settings at all.
					MsgConsole.showMessage("ssl_intializing_error", serverName);
					MsgConsole.showMessage("missing_parameters");
					MsgConsole.showMessage("required_parameters");
					(new LdapDiff()).usage();
				   }
			     }
/*
Now we can connect to the server with the environment that was set up above.
*/
			ctx = new InitialLdapContext(env, null);
		} catch (AuthenticationNotSupportedException e) {
			// This catch must stay ahead of the general Exception catch, since that one would
			// otherwise hide it; the exit status is 0 even on failure.
			MsgConsole.showMessage("server_connect_error_sasl",serverName);
			System.exit(0);
		} catch (Exception e) {
			MsgConsole.showMessage("server_connect_error",e);
			System.exit(0);
		}
		return ctx;

	}
}
