package com.ibm.ldap;

import com.ibm.asn1.ASN1Exception;

import java.io.IOException;

/**
 * The SASL EXTERNAL bind: the server takes the identity that the lower layer
 * established, that is the client certificate of the SSL connection.  No DN and
 * no credentials are sent.
 */
public class LDAPSaslExternal extends LDAPSaslBind {

	/**
	 *
	 * This method is used by the LDAP bind() method to start the bind process.
	 * @param dn not used: the identity comes from the connection.
	 * @param password not used.
	 * @return result of the bind to the Directory Server.
	 * @exception IOException if a communication problem has occurred.
	 * @exception ASN1Exception if a data encoding exception occurs.
	 * @exception LDAPException if the server refused the bind.
	 */
	public boolean bind (String dn, String password)
		throws IOException, ASN1Exception, LDAPException {

		return( SendBindRequest ( "EXTERNAL" ) == 0 );
	}
}
