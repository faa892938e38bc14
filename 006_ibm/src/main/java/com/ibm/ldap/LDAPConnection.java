package com.ibm.ldap;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Properties;

abstract class LDAPConnection
{
	private LDAPURLParser url = null;
	Socket				socket = null;
	BufferedInputStream		inputStream = null;
	BufferedOutputStream	outputStream = null;

	void close()
	{
		// The streams are only closed when a socket exists. Each close swallows its own
		// IOException so the rest still run, and the nulled fields make a second call do nothing.
		if(socket != null)
		{
			try
			{
				if(inputStream != null)
					inputStream.close();
			}
			catch(IOException ioe) {}
			try
			{
				if(outputStream != null)
					outputStream.close();
			}
			catch(IOException ioe) {}
			try
			{
				socket.close();
			}
			catch(IOException ioe) {}
		}
		inputStream = null;
		outputStream = null;
		socket = null;
	}

	/**
	 * Creates a socket connection to an LDAP server.
	 * @param serverHostname Host name of the server.
	 * @param serverPort Port of the LDAP server.
	 * @param serverBindDN The Distinguished name used for authentication.
	 * @param serverBindPassword Password for use in simple authentication.
	 * @param authenticationMethod Method of authentication for the bind operation.
	 * @param connectionProperties Additional connection properties.
	 * @throws IOException if connection fails.
	 */
	abstract Socket create(
		String serverHostname,
		int serverPort,
		String serverBindDN,
		String serverBindPassword,
		String authenticationMethod,
		Properties connectionProperties)
			throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException;

	/**
	 * Closes the connection.
	 */
	protected void finalize() throws IOException
	{
		close();
	}

	static LDAPConnection getConnection(boolean isSSL)
			throws ClassNotFoundException, IllegalAccessException, InstantiationException
	{
		String connectionClassName;
		// The implementation class is loaded by name, so a missing class surfaces as
		// ClassNotFoundException only here.
		if(!isSSL)
			connectionClassName = "com.ibm.ldap.SocketConnection";
		else
		{
			String os = System.getProperty("os.name");
			// SSL implementation is chosen from the os.name system property; any other platform
			// gets the default class.
			if(os.indexOf("NetWare") != -1 || os.indexOf("IntranetWare") != -1)
				connectionClassName = "com.ibm.ldap.NetWareSSLConnection";
			else if (os.equals("OS/390")) 
		   		connectionClassName = "com.ibm.ldap.OS390SSLConnection";
			else
				connectionClassName = "com.ibm.ldap.SSLightConnection";
		}
		return (LDAPConnection) Class.forName(connectionClassName).newInstance();

	}

	String getHost()
	{
		// url is set only by open, so this and the other URL getters are usable only after open.
		return url.getHost();
	}

	abstract String getKeyDN();

	int getPort()
	{
		return url.getPort();
	}

	/**
	 * Returns the URL the connection was opened to.
	 */
	String getURL()
	{
		return url.getURL();
	}

	abstract boolean isSSL();

	void open(
		LDAPURLParser url,
		String bindDN,
		String bindPassword,
		String authenticationMethod,
		Properties connectionProperties)
			throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException
	{
		// url is recorded before create runs, so it is set even if the connection then fails.
		this.url = url;
		this.socket = create(url.getHost(), url.getPort(), bindDN, bindPassword, authenticationMethod, connectionProperties);
		this.inputStream = new BufferedInputStream(socket.getInputStream());
		this.outputStream = new BufferedOutputStream(socket.getOutputStream());
	}
}
