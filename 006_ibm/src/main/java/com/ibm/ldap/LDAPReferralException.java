package com.ibm.ldap;

import com.ibm.ldap.ldapv3.LDAPResult;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class subclasses LDAPException as special exception to enable return
 * of Referrals to the LDAPConnection class invoked.  This class holds the
 * referrals as LDAPURLParser objects.
 */
public class LDAPReferralException extends LDAPException
{
	private Vector referrals = null;

	LDAPReferralException(LDAPReferralException original, String newMessage)
	{
		super(original, newMessage);
		// The referral vector is shared with the original exception, not copied.
		this.referrals = original.referrals;
	}

	LDAPReferralException(LDAPSearchReference searchRef) throws IOException
	{
		super(10);
		referrals = new Vector();
		Enumeration e = searchRef.getElements();
		while (e.hasMoreElements())
			referrals.addElement(new LDAPURLParser((String)e.nextElement()));
	}

	LDAPReferralException(LDAPResult result) throws IOException
	{
		super(result);
		// Referral URLs arrive as UTF-8 bytes and are parsed one by one.
		Enumeration e = result.referral.elements();
		referrals = new Vector();
		while(e.hasMoreElements())
			referrals.addElement(new LDAPURLParser(new String((byte[])e.nextElement(), "UTF8")));
	}
	
	LDAPReferralException(String url, LDAPResult result) throws IOException
	{
		super(result);
		referrals = new Vector();
		// A single referral URL given directly, paired with the result's code and message.
		referrals.addElement(new LDAPURLParser(url));
	}

	/**
	 * Retrieves a copy of the referral URLs returned by the LDAP server.
	 *
	 * @return Vector Vector of Referral URLs as LDAPURLParser objects
	 */
	public Vector getReferralVector()
	{
		// Shallow copy: adding or removing entries does not affect this exception, but the parser
		// objects are shared.
		return (Vector)referrals.clone();
	}

	/**
	 * Retrieves the referral URLs returned by the LDAP server.
	 *
	 * @return Enumeration Enumeration of Referral URLs as LDAPURLParser objects
	 */
	public Enumeration getReferrals()
	{
		// Enumerates the live vector.
		return referrals.elements();
	}
}
