/*
 * Keeps a set of values as a hashtable whose keys and values are the same byte arrays, and reads
 * and writes them as a set of octet strings.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

import java.util.Enumeration;
import java.util.Hashtable;

public class AttributeSetOf extends Hashtable implements LDAPV3
{

	public AttributeSetOf()
	{
		super();
	}

	public void decode(ASN1Decoder ad) throws ASN1Exception
	{
		int end = ad.decodeSetOf();
		byte[] b;
		while (!ad.endOf(end))
		{
			b = ad.decodeOctetString();
			// Arrays use identity hashing, so only the same array object replaces an entry; equal
			// contents do not.
			this.put(b, b);
		}
	}

	public void encode(ASN1Encoder ae) throws ASN1Exception
	{
		int end = ae.encodeSetOf();
		// Writes in hashtable enumeration order, not insertion order.
		Enumeration e = elements();
		while (e.hasMoreElements())
		{
			ae.encodeOctetString((byte[]) e.nextElement());
		}
		ae.endOf(end);
	}

}
