package com.ibm.ldap.utils;

/**
 * Base64 encoding of binary values for LDIF output.
 */
public class Base64Util {

	/**
	 * Encodes the bytes as base64 text (RFC 2045 alphabet, with padding, without line breaks).
	 */
	public static String encode(byte[] bytes) {
		return java.util.Base64.getEncoder().encodeToString(bytes);
	}
}
