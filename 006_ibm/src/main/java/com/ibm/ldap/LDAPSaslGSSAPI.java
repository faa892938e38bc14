package com.ibm.ldap;

import com.ibm.asn1.ASN1Exception;
import com.ibm.security.jgss.Config;
import com.ibm.security.jgss.GSSContext;
import com.ibm.security.jgss.GSSCredential;
import com.ibm.security.jgss.GSSManager;
import com.ibm.security.jgss.GSSName;
import com.ibm.security.jgss.MessageProp;

import java.io.IOException;

import javax.naming.NamingException;

/** 
 * This is a an example of an extension SASL bind code to LDAP.
 */
public class  LDAPSaslGSSAPI extends LDAPSaslBind {
	public static boolean DEBUG = true;
	String serverName = null;
	GSSCredential gssCred = null;
	GSSName gssName = null;
	GSSContext context = null;
	GSSManager mgr = GSSManager.getInstance();

	/**
	 *
	 * This method is used by the LDAP bind() method to start the bind process.
     * Implement this method to implement a new extended bind.
     * @param dn the distinguished name of the name entry to bind to.
	 * @param password the password used in the bind.
	 * @return result of the bind to the Directory Server.
	 * @exception IOException if the data is not setup, an invalid certificate was sent, or a communication problem has occurred.
	 * @exception ASN1Exception if a data encoding exception occurs.
	 * @exception LDAPException if an error has occurred.
	 */
	public boolean bind ( String dn, String password )
		throws IOException, ASN1Exception, LDAPException {
		// acquire credentials, then establish the security context
		try {
			if(createCreds()) {
				if(establishContext()) {
					return(true);
				} 
			} 
		} catch(Exception e) { 
		}

		return(false);
	}

	private boolean createCreds() throws Exception {
		boolean b = false;
		Config.getInstance();
		serverName = getHost();
		if(serverName == null)
			return(false);

		try {
			serverName = new StringBuffer("LDAP@").append(serverName).toString();
			if (DEBUG) {
				System.out.println(new StringBuffer(
					"createName  serverName: ").append(serverName).toString());
			}

			gssName = mgr.createName(serverName, 
				GSSName.NT_HOSTBASED_SERVICE, GSSManager.MT_KRB);

			System.out.println(new StringBuffer("").append(gssName).toString());

			// 1: credential usable for initiating contexts only
			gssCred = mgr.createCredential(1);

			if (gssCred == null) {
				if (DEBUG) {
					System.out.println("createCreds: credentials are null");
				}
				// 49: invalid credentials
				throw new NamingException(LDAPException.getDescription(49));
			}
			b = true;
		} catch (Exception e) {
			if (DEBUG) {
				System.out.println(new StringBuffer(
				"GSSAPI: Exception: ").append(e.getMessage()).toString());
			}
			b = false;
		}

		return(b);
	}

	private boolean establishContext() throws Exception {
		context = mgr.createContext(gssName, GSSManager.MT_KRB, 
			gssCred, Integer.MAX_VALUE);
		
		if (context == null) {
			System.out.println("null context");
			return(false);
		} 
			
		context.requestMutualAuth(true);

		byte[] challenge= null;
		byte[] token = null;
		int offset = 0;
		int len = 0;
		boolean established = false;
		try {
			do {
				token = context.initSecContext(challenge, offset, len);
				if (token != null) {
					if (DEBUG) {
            	    	System.out.println(new StringBuffer(
               		 		"raw token length = ").append(token.length).toString());
					}
					int resultCode = SendBindRequest ( "GSSAPI", "",token);
					if(resultCode == 14) {
						// sasl in progress(14)
					} else if(resultCode == 0) {
						// sasl success(0)
					} else {
						// some type of error
						return(false);
					}
				}	
				established = context.isEstablished();
				if(!established) {
					challenge = getByteServerCredentials();
					len = challenge.length;
				}
			} while(!established);
		
			{
			//we have established context
			int resultCode = SendBindRequest ( "GSSAPI");
			if(resultCode == 14 || resultCode == 0 ) {
				; // sasl in progress or success, we haven't set up security layer
					// yet to count on getting a success message
			} else {
				return(false); // some type of error
			}
			MessageProp prop = new MessageProp(true);
			byte[] data = new byte[4];
			data[2] = (byte)16;
			data = context.wrap(data,0,data.length,prop);
			resultCode = SendBindRequest ( "GSSAPI", "", data);
			if(resultCode == 0 ) {
				; // sasl success
			} else {
				return(false); // some type of error
			}
			// mutual authentication worked
			return(true);
			}
		} catch (Exception e) {
			if (DEBUG) {
				System.out.println(new StringBuffer(
				"GSSAPI: Exception: ").append(e.getMessage()).toString());
			}
			e.printStackTrace();
		}

		return(false);
	}
}
