package com.ibm.ldap;

import com.ibm.asn1.ASN1Exception;
import com.ibm.ldap.ldapv3.BindResponse;

import java.io.IOException;

/**
 * This class provides a framework for creating new 
 * SASL (Simple Authentication Security Layer) mechanisms/bind types.
 * Extend this class to add a new SASL bind type.
 */
public abstract class  LDAPSaslBind {

	private LDAP ops = null;
	private LDAPConnection ioc = null;
	private String mode = null;

	private String host = null;
	private String authID = null;
	private String mechanism = null;
	private String dn = null;
	private String credentials = null;
	private byte[] byteCredentials;

	private String serverCredentials = null;
	private byte[] byteServerCredentials;
	
	/**
	 *
	 * This method is used by the LDAP connection object to start the bind process.
     * Developers should use the <code>LDAPConnection.bind(String, String)</code> method when implementing or using an extended bind.
     * @param dn the distinguished name of the name entery to bind to.
	 * @param password the password used in the bind.
	 * @return the result of the bind to the Directory Server.
	 * @exception IOException if the data is not setup, an invalid certificate was sent, or a communication problem has occurred.
	 * @exception ASN1Exception if a data encoding exception occurs.
	 * @exception LDAPException if an error has occurred.
	 * @see LDAPConnection
	 */
	abstract public boolean bind ( String dn, String password ) throws IOException, ASN1Exception, LDAPException;

	/**
	 *
	 * This method is a bind request.
	 * @return the result of the bind to the Directory Server.
	 * @exception IOException if the data is not setup, an invalid certificate was sent, or a communication problem has occurred.
	 * @exception ASN1Exception if a data encoding exception occurs.
	 * @exception LDAPException if an error has occurred.
	 */
	public boolean SendBindRequest ( ) throws IOException, ASN1Exception, LDAPException {
		BindResponse br = ops.SendBindRequest
			( ioc, mechanism, dn, credentials );
		serverCredentials = (br.serverSaslCreds== null ? null :
			new String(br.serverSaslCreds, "UTF8"));
		return ( br.resultCode == 0 );
	}

	/**
	 *
	 * This method is a bind request.
	 * @return the result of the bind to the Directory Server.
	 * @exception IOException if the data is not setup, an invalid certificate was sent, or a communication problem has occurred.
	 * @exception ASN1Exception if a data encoding exception occurs.
	 * @exception LDAPException if an error has occurred.
	 */
	public int SendBindRequest (String mechanism) throws IOException, ASN1Exception, LDAPException {
		BindResponse br = null;
		putMechanism(mechanism);
		putDN("");
		putCredentials("");
		br = ops.SendBindRequest(ioc, mechanism, dn, credentials );
		return ( br.resultCode );
	}

	/**
	 * This is a bind request.
	 * @return the result of the bind to the Directory Server.
	 * @param mechanism the authentication mechanics.
	 * @param dn the distinguished name of the name entery to bind to.
	 * @param credentials the password(s), key(s), certificate(s) (or some other byte stream) 
	 *    required by the mechanism.
	 * @exception IOException if the data is not setup, an invalid certificate was sent, or a communication problem has occurred.
	 * @exception ASN1Exception if a data encoding exception occurs.
	 * @exception LDAPException if an error has occurred.
	 */
	public boolean SendBindRequest (String mechanism, String dn,
		String credentials) throws IOException, ASN1Exception, LDAPException {
		putMechanism(mechanism);
		putDN(dn);
		putCredentials(credentials);
		return ( SendBindRequest() );
	}

	/**
	 * This is a bind request that has been requested by the server.
	 * @param mechanism the authentication mechanics.
	 * @param dn the distinguished name of the name entery to bind to.
	 * @param credentials the password(s), key(s), certificate(s) (or some other byte stream) 
	 *    required by the mechanism.
	 * @exception IOException if the data is not setup, an invalid certificate was sent, or a communication problem has occurred.
	 * @exception ASN1Exception if a data encoding exception occurs.
	 * @exception LDAPException if an error has occurred.
	 */
	public int SendBindRequest (String mechanism, String dn,
			byte[] credentials) throws IOException, ASN1Exception, LDAPException {
		BindResponse br = null;
		putMechanism(mechanism);
		putDN(dn);
		putCredentials(credentials);
		br = ops.SendBindRequest(ioc,mechanism, dn,credentials);
		putServerCredentials(br.serverSaslCreds);
		return ( br.resultCode );
	}

	/**
	 *
	 * This method gets the authorization identity.
	 * @return the authorization identity.
	 */
	public final String getAuthorizationIdentify() {
		return(authID == null ? null : new String(authID));
	}

	/**
	 *
	 * This method gets the server credentials.
	 * @return server credentials.
	 */
	public final byte[] getByteServerCredentials() {
		return(byteServerCredentials== null ? null : byteServerCredentials);
	}

	/**
	 *
	 * This method gets distinguished name, http, or e-mail name that has been authenticated for
	 * SSL and authentication which is unique to the current bind process and data
     * is invalid otherwise.
	 * @return distinguished name, http, or e-mail name.
	 */
	public final String getDN() {
		return(dn == null ? null : new String(dn));
	}

	/**
	 *
	 * This method gets the host.
	 * @return host.
	 */
	public final String getHost() {
		return(host == null ? null : new String(host));
	}

	/**
	 *
	 * This method gets the SASL name of the mechanids to use, like "null" or "cleartext", "krb42".
	 * @return mechanism.
	 */
	public final String getMechanism() {
		return(mechanism == null ? null : new String(mechanism));
	}

	/**
	 *
	 * This method gets the mode of the extended bind.
	 * @return the mode.
	 * @see LDAP
	 */
	public final String getMode() {
		return(mode == null ? null : new String(mode));
	}

	/**
	 *
	 * This method gets the server credentials.
	 * @return server credentials.
	 */
	public final String getServerCredentials() {
		return(serverCredentials == null ? null : new String(serverCredentials));
	}

	/**
	 *
	 * This method gets the protocol version defined for the instantiated
	 * LDAP connection.
	 * @see    LDAP
	 * @return the protocol version.
	 */
	public final int getVersion() {
		return ops.getVersion();
	}

	final void initialize ( LDAP ops, LDAPConnection ioc, String mode, 
		String authID ) throws IOException {
		putConnection ( ops, ioc );
		putMode ( mode );
		putHost ( ioc.getHost() );
		putAuthorizationIdentity ( authID );
	}

	/**
	 *
	 * This method puts the authority identity to use in the bind request.
	 * @param ai a new authority identity.
	 */
	public final void putAuthorizationIdentity ( String ai ) {
		authID = (ai == null ? null : new String(ai));
	}

	final void putConnection ( LDAP ops, LDAPConnection ioc ) {
		this.ops = ops;
		this.ioc = ioc;
	}

	/**
	 *
	 * This method puts the credentials, usually a bytes stream required by the request.
	 * @param creds credentials of the bind that request.
	 */
	public final void putCredentials ( String creds ) {
		credentials = ( creds == null ? null : new String(creds));
	}

	/**
	 *
	 * This method puts the credentials, usually a bytes stream required by the request.
	 * @param creds credentials of the bind that request.
	 */
	public final void putCredentials ( byte[] creds ) {
		byteCredentials= creds;
	}

	/**
	 *
	 * This method places the distinguished name to use in the bind request.
	 * The DN will be something like "cn=joe bob,o=us,o=ibm" or a False identity like http or e-mail name.
	 * @param dn distinguished name of the entry to access.
	 */
	public final void putDN ( String dn ) {
		this.dn = ( dn == null ? null : new String(dn));
	}

	public final void putHost ( String host ) {
		this.host = ( host == null ? null : new String(host));
	}

	/**
	 *
	 * This method put in the the mechanids to use, like "null" or "cleartext", "krb42".
	 * @param mech the mechanism.
	 */
	public final void putMechanism ( String mech ) {
		mechanism = ( mech == null ? null : new String(mech));
	}

	public final void putMode ( String mode ) {
		this.mode = ( mode == null ? null : new String(mode));
	}

	/**
	 *
	 * This method puts in the server credentials.
	 */
	public final void putServerCredentials(byte[] creds) {
		byteServerCredentials= creds;
	}
}
