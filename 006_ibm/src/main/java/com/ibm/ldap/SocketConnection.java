package com.ibm.ldap;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Properties;

/**
* The SocketConnection class creates a plain socket connection appropriate for LDAP over non-SSL
* based connections.
*/

class SocketConnection extends LDAPConnection {

	/**
	* Creates a socket connection suitable for use.
     *
	* @param host		The name of the host to connect to.
	* @param port		The port to connect to.
	* @param keyRing   Unused.
	* @param passwd    Unused.
	* @param suites   Unused.
     * @param  addProp Unused.
	*/

	Socket create( String host, int port, String keyRing, String passwd,
		String suites, Properties addProp ) throws IOException
	{
		// Resolves the host on every call. keyRing, passwd, suites and addProp are ignored.
		return( new Socket( InetAddress.getByName( host ), port ) );
	}

	/**
	* Returns the distinguished name associated with the current session.  If no certificate is
   * in use, this method returns null.
	*/

	String getKeyDN() {
		// A plain socket has no certificate, so this is always null.
		return( null );
	}

	/**
	* Returns false, to indicate a non-secure connection is used.
	*/

	boolean isSSL()
	{
		return( false );
	}
}
