package com.ibm.ldap;

import com.ibm.asn1.ASN1Exception;
import com.ibm.util.Hex;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** 
 * This is a an example of a new SASL bind extension to LDAP.
 */
public class LDAPSaslCRAM_MD5 extends LDAPSaslBind {

    /**
     * Computes the HMAC MD5 digest of a message.
     * @param secret The "shared secret" known by both the client
     * application and the server.
     * @param message The message (or challenge) to be digested.
     * @exception NoSuchAlgorithmException if the MD5 algorithm is not
     * available in the JVM.
     * @returns The computed digest.
     */ 
    public static String HMAC_MD5 (String secret, String message) throws 
NoSuchAlgorithmException {
	MessageDigest md = MessageDigest.getInstance("MD5");

	byte[] Ki_pad = new byte[64];
	byte[] Ko_pad = new byte[64];

	byte[] skey = secret.getBytes();
	if (skey.length > 64) {
	    skey = md.digest(skey);
	}
	int i;
	for (i = 0; i < skey.length; i++) {
	    Ki_pad[i] = (byte)(0x36 ^ skey[i]);
	    Ko_pad[i] = (byte)(0x5C ^ skey[i]);
	}
	for (; i < 64; i++) {
	    Ki_pad[i] = 0x36;
	    Ko_pad[i] = 0x5C;
	}
	md.update(Ki_pad);
	byte[] tmd = md.digest(message.getBytes());
	md.update(Ko_pad);

	return(Hex.toString(md.digest(tmd), false));
    }

	/**
	 *
	 * This method is used by the LDAP bind() method to start the bind process.
     * extend this method to implement a new extended bind.
     * @param dn the distinguished name of the name entry to bind to.
	 * @param password the password to use in the bind.
	 * @return result of the bind to the Directory Server.
	 * @exception IOException if the data is not setup, an invalid certificate was sent, or a communication problem has occurred.
	 * @exception ASN1Exception if a data encoding exception occurs.
	 * @exception LDAPException if an error has occurred.
	 */
    public boolean bind (String dn, String password) 
	throws IOException, ASN1Exception, LDAPException {

	// send bind request to server and extract the challenge
	if ( SendBindRequest ( "CRAM-MD5", dn,(String)null ))
	    return(false);
	String creds = null;
	try {
	 creds = new StringBuffer("").append(dn).append(" ").
		append(HMAC_MD5(password, getServerCredentials())).toString();
	} catch (NoSuchAlgorithmException ex) {
	    throw new IOException(ex.toString());
	}
	// put in the credentials which is the DN and the response
	putCredentials(creds);
	// the bind is ready and waiting for the response
	return( SendBindRequest ( ) );
    }
}
