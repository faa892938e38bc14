package com.ibm.ldap.tools.dmt.server;

/**
 * lists types of authentication to get bind data from a user.
 */
public class AuthenticationTypes {
	/**
	 * bind no authentication
	 */
	public static final int NONE = 0;
	/**
	 * bind with simple authentication
	 */
	public static final int SIMPLE = 1;
	/**
	 * bind with external authentication (LDAPv3)
	 */
	public static final int EXTERNAL = 2;
	/**
	 * bind with CRAM-MD5 authentication (LDAPv3)
	 */
	public static final int CRAM_MD5 = 3;
	/**
	 * bind with KERBEROS authentication (LDAPv3)
	 */
	public static final int KERBEROS = 4;

	/**
	 * prevent instantiation of this class
	 */
	private AuthenticationTypes() {}

}
