package com.ibm.ldap;

import com.ibm.ldap.ldapv3.LDAPResult;

import java.io.IOException;

/**
 * This class is the exception thrown when an LDAP operation ends with a result code other than
 * success, or when the client finds an error of its own.  It holds the result code and the error
 * message the server sent with it.
 * <p>
 * The codes 0 to 80 are the LDAP result codes.  The codes from 80 up are the client's own errors,
 * whose texts the library reads through getDescription.
 */
public class LDAPException extends Exception
{
	private int resultCode;
	private String errorMessage = null;

	/**
	 * The text of each code, indexed by the code; null where no code is defined.
	 */
	private static final String[] descriptions = new String[111];

	static
	{
		// LDAP result codes
		descriptions[0] = "Success";
		descriptions[1] = "Operations error";
		descriptions[2] = "Protocol error";
		descriptions[3] = "Time limit exceeded";
		descriptions[4] = "Size limit exceeded";
		descriptions[5] = "Compare false";
		descriptions[6] = "Compare true";
		descriptions[7] = "Authentication method not supported";
		descriptions[8] = "Strong authentication required";
		descriptions[9] = "Partial results";
		descriptions[10] = "Referral";
		descriptions[11] = "Administrative limit exceeded";
		descriptions[12] = "Unavailable critical extension";
		descriptions[13] = "Confidentiality required";
		descriptions[14] = "SASL bind in progress";
		descriptions[16] = "No such attribute";
		descriptions[17] = "Undefined attribute type";
		descriptions[18] = "Inappropriate matching";
		descriptions[19] = "Constraint violation";
		descriptions[20] = "Attribute or value exists";
		descriptions[21] = "Invalid attribute syntax";
		descriptions[32] = "No such object";
		descriptions[33] = "Alias problem";
		descriptions[34] = "Invalid DN syntax";
		// also the text for a java.naming.ldap.derefAliases value that is not
		// always, never, searching or finding
		descriptions[36] = "Alias dereferencing problem";
		descriptions[48] = "Inappropriate authentication";
		descriptions[49] = "Invalid credentials";
		descriptions[50] = "Insufficient access rights";
		descriptions[51] = "Busy";
		descriptions[52] = "Unavailable";
		descriptions[53] = "Unwilling to perform";
		descriptions[54] = "Loop detected";
		descriptions[64] = "Naming violation";
		descriptions[65] = "Object class violation";
		descriptions[66] = "Not allowed on non-leaf";
		descriptions[67] = "Not allowed on RDN";
		descriptions[68] = "Entry already exists";
		descriptions[69] = "Object class modifications prohibited";
		descriptions[70] = "Results too large";
		descriptions[71] = "Affects multiple DSAs";

		// Client errors
		descriptions[80] = "Only unsolicited notification listeners are supported";
		descriptions[81] = "The referral property must be follow, ignore or throw";
		descriptions[82] = "ldap_server_info.conf: a server line has no domain";
		descriptions[83] = "ldap_server_info.conf: a server line has no host";
		descriptions[84] = "ldap_server_info.conf: the file has expired";
		descriptions[85] = "Unsupported DNS query type";
		descriptions[86] = "The DNS reply was truncated";
		descriptions[87] = "The SHA message digest is not available";
		descriptions[88] = "Invalid attribute definition: it must begin with \"(\"";
		descriptions[89] = "Invalid IBM attribute definition: it must begin with \"(\"";
		descriptions[90] = "Invalid class definition: it must begin with \"(\"";
		descriptions[91] = "Invalid syntax definition: it must begin with \"(\"";
		descriptions[92] = "Invalid matching rule definition: it must begin with \"(\"";
		descriptions[93] = "Undefined schema definition type: ";
		descriptions[94] = "The definition has no NUMERICOID";
		descriptions[95] = "The definition has no SYNTAX";
		descriptions[96] = "The definition has no APPLIES";
		descriptions[97] = "No attributes were given for the schema entry";
		descriptions[98] = "The new name must not have a prefix";
		descriptions[99] = "The user information file is corrupted";
		descriptions[100] = "Referral hop limit exceeded";
		descriptions[101] = "Referral loop detected";
		descriptions[102] = "Could not connect to or bind with any referred server";
		descriptions[103] = "Unbalanced parentheses in the search filter";
		descriptions[104] = "The search filter has no \"=\"";
		descriptions[105] = "The search filter has no value";
		descriptions[106] = "Invalid extensible match in the search filter";
		descriptions[107] = "The cache reference is null";
		descriptions[108] = "Key ring class not found: ";
		descriptions[109] = "The key ring could not be imported";
		descriptions[110] = "SSL error while importing the key ring";
	}

	/**
	 * Creates an exception for a result code, with no message from the server.
	 *
	 * @param rc the result code.
	 */
	public LDAPException(int rc)
	{
		super(getDescription(rc));
		resultCode = rc;
	}

	/**
	 * Creates an exception from a result the server sent.
	 *
	 * @param result the result with its code and error message.
	 */
	public LDAPException(LDAPResult result) throws IOException
	{
		super(getDescription(result.resultCode));
		resultCode = result.resultCode;
		if (result.errorMessage != null)
			errorMessage = new String(result.errorMessage, "UTF8");
	}

	/**
	 * Creates a copy of an exception with a new message; a null message keeps the original one.
	 *
	 * @param original the exception copied.
	 * @param newMessage the new message, or null.
	 */
	public LDAPException(LDAPException original, String newMessage)
	{
		super(newMessage == null ? original.getMessage() : newMessage);
		resultCode = original.resultCode;
		errorMessage = original.errorMessage;
	}

	/**
	 * Returns the text of a result code or of a client error code.
	 *
	 * @param rc the code.
	 * @return its text.
	 */
	public static String getDescription(int rc)
	{
		if (rc >= 0 && rc < descriptions.length && descriptions[rc] != null)
			return descriptions[rc];
		return "Unknown error " + rc;
	}

	/**
	 * Returns the error message the server sent with the result, or null.
	 */
	public String getErrorMessage()
	{
		return errorMessage;
	}

	/**
	 * Returns the result code.
	 */
	public int getResultCode()
	{
		return resultCode;
	}
}
