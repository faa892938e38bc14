package com.ibm.ldap;

import com.ibm.asn1.ASN1Exception;

import java.io.IOException;

/**
 * The default bind of the LDAP connection: a simple bind with a distinguished name
 * and a password.  An empty DN and password give an anonymous bind.
 */
public class LDAPSimpleBind extends LDAPSaslBind {

	/**
	 *
	 * This method is used by the LDAP bind() method to start the bind process.
	 * @param dn the distinguished name of the entry to bind to; null binds anonymously.
	 * @param password the password used in the bind.
	 * @return result of the bind to the Directory Server.
	 * @exception IOException if a communication problem has occurred.
	 * @exception ASN1Exception if a data encoding exception occurs.
	 * @exception LDAPException if the server refused the bind.
	 */
	public boolean bind (String dn, String password)
		throws IOException, ASN1Exception, LDAPException {

		return( SendBindRequest ( "SIMPLE", dn == null ? "" : dn, password ) );
	}
}
