/*
 * Codes attribute values as a set of octet strings, keeping each byte array in a hashtable as both
 * key and value.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

import java.util.Enumeration;
import java.util.Hashtable;

public class AttributeTypeAndValuesSetOf extends Hashtable implements LDAPV3
{
	public void decode(ASN1Decoder ad) throws ASN1Exception
	{
		int end = ad.decodeSetOf();
		byte[] b;
		while (!ad.endOf(end))
		{
			b = ad.decodeOctetString();
			// Keys hash by array identity, so equal bytes from distinct arrays are both kept.
			put(b, b);
		}

	}

	public void encode(ASN1Encoder ae) throws ASN1Exception
	{
		int end = ae.encodeSetOf();
		// Output order follows the hashtable, not the decoded order.
		Enumeration e = elements();
		while (e.hasMoreElements())
			ae.encodeOctetString((byte[]) e.nextElement());
		ae.endOf(end);
	}
}
