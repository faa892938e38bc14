package com.ibm.ldap;

import com.ibm.sslight.SSLightKeyRing;
import com.ibm.sslight_ldap.SSLCert;
import com.ibm.sslight_ldap.SSLContext;
import com.ibm.sslight_ldap.SSLException;
import com.ibm.sslight_ldap.SSLSocket;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Properties;

/**
* The SSLightConnection class creates a socket connection appropriate for an SSLight based SSL
* connection.
*/

class SSLightConnection extends LDAPConnection {

	/**
	 * Class name loaded with Class.forName when the caller gives no key ring class.
	 */
	public static final String DEFAULT_KEYRING = "ldapkey";   // KeyRing class name

	public static final String SERVER_AUTH_ONLY = "com.ibm.jndi.ldap.ssl.server_auth_only";

	public static final String KEY_LABEL = "com.ibm.jndi.ldap.ssl.key_label";

	/**
	 * Set when the context calls confirmKeySelection; getKeyDN reads it, and it stays null until
	 * then.
	 */
	private SSLCert cert = null;
	private Properties addProp = null;

	private static class SSLDAPContext extends SSLContext {

		private final SSLightConnection connection; 

		SSLDAPContext(SSLightConnection connection) { 
			this.connection = connection; 
		} 

		protected synchronized String confirmKeySelection(
									       Object keyObject,
									       String selection,
									       KeyConstraints kc) {
      
			String keyLabel = null;
			
			// A KEY_LABEL property, when present, replaces the label the context proposed.
			if (connection.addProp != null) {
				keyLabel = connection.addProp.getProperty(
									  SSLightConnection.KEY_LABEL,
									  null);
				if (keyLabel != null) 
					selection = keyLabel;
			}
			// The certificate is looked up by the final label, so getKeyDN reports the key
			// actually chosen.
			connection.cert = getSSLCertByLabel(selection);
			return selection;
		}
	}   

	/**
	* Creates a socket connection suitable for use.
	*/

	Socket create( String host, int port, String keyRing, String passwd,
		String suites, Properties addProp ) throws IOException,
		ClassNotFoundException, IllegalAccessException,
		InstantiationException
	{
	SSLDAPContext ctxt = new SSLDAPContext(this);
	SSLSocket sk;

	// Must be stored before loadKeyRing and socket creation, since both loadKeyRing and
	// confirmKeySelection read this field.
	this.addProp = addProp;

        loadKeyRing( ctxt, keyRing, passwd );
	        
		// A null suites value keeps the context's default cipher suites.
		if( suites != null )
			ctxt.setEnabledCipherSuites( suites );
		sk = new SSLSocket( InetAddress.getByName(host), port, ctxt, false, null );
		return( sk );
	}

	/**
	* Returns the subject distinguished name of the certificate selected for the current
     * session.  If no cert exists, this method returns null.
	*/

	String getKeyDN() {
		// Parallel to types. A certificate with only cn "a" and c "x" gives "cn=a,c=x". If no
		// component is found, the result is "", not null.
		String dn_parts[] = { "cn", "ou", "o", "l", "c" };
		// Certificate name component types matching dn_parts
		int types[] = { 3, 11, 10, 7, 6 };
		int i;
		String ret = "";
		String name;
		boolean first = true;

		if( cert == null )
			return( null );
		for( i = 0; i < dn_parts.length; i++ ) {
		    name = cert.getNameComponent(1, types[i]);
			if( name != null ) {
				if( first ) {
                        ret += dn_parts[i] + "=" + name ;
					first = false;
				} else
                        ret += "," + dn_parts[i] + "=" + name ;
			}
		}
		return( ret );
	}

	/**
	* Flags that this connection is a secure SSL connection.
	*/

	boolean isSSL()
	{
		return( true );
	}

	/**
	* Load the proper SSLightKeyRing and load it into the SSL context.
	*/

	private void loadKeyRing( SSLDAPContext ssl, String s_keyRingClass, String passphrase )
		throws IOException, ClassNotFoundException,
		IllegalAccessException, InstantiationException
	{
	String keyRingData = null;
	SSLightKeyRing keyRing;
	String authRootsOnlyStr = null;

            try {
                // A null class name falls back to DEFAULT_KEYRING.
                s_keyRingClass = (s_keyRingClass == null) ? DEFAULT_KEYRING : s_keyRingClass;
		keyRing = (SSLightKeyRing)
                    Class.forName( s_keyRingClass ).newInstance();
		keyRingData = keyRing.getKeyRingData();
		}
		catch( ClassNotFoundException e )
		{
			// All three reflection failures surface as ClassNotFoundException, with the class name
			// appended to the message, unless the name is that of a key ring file (the directory
			// management tool puts its path here): the path is then the key ring data itself.
			if( !new java.io.File( s_keyRingClass ).isFile() )
				throw new ClassNotFoundException( LDAPException.getDescription( 108 )  + s_keyRingClass );
			keyRingData = s_keyRingClass;
		}
		catch( IllegalAccessException e )
		{
			throw new ClassNotFoundException( LDAPException.getDescription( 108 )  + s_keyRingClass );
		}
		catch( InstantiationException e )
		{
			throw new ClassNotFoundException( LDAPException.getDescription( 108 )  + s_keyRingClass );
		}
		        

		 if (addProp != null) {
			authRootsOnlyStr = addProp.getProperty(
							       SSLightConnection.SERVER_AUTH_ONLY, null);
		 }

		// Only the value "true" (any case) imports CA and site certificates alone, without using
		// the passphrase. Any other value, or none, loads the full key rings.
		if (authRootsOnlyStr != null && authRootsOnlyStr.equalsIgnoreCase ("true")) {
			ssl.importCACertificates( keyRingData );
			ssl.importSiteCertificates( keyRingData );
		} else {
		    try {
			// A false return becomes IllegalAccessException (109); an SSLException becomes one
			// with description 110.
			if( !ssl.importKeyRings( keyRingData, passphrase ) ) {
				throw new IllegalAccessException( LDAPException.getDescription( 109 ) );
			}
		    } catch( SSLException e) {
		        throw new IllegalAccessException( LDAPException.getDescription( 110 ) );
		  }
		}
	}
}
