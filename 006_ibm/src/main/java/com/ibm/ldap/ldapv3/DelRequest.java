/*
 * Codes the entry to delete as a single implicitly tagged octet string with no enclosing sequence;
 * decode and encode use the same tag, so the value round-trips.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

public class DelRequest implements LDAPV3
{
	public byte[] value;

	public void decode(ASN1Decoder aSN1Decoder) throws ASN1Exception
	{
		aSN1Decoder.nextIsImplicit(ASN1Tag.makeTag(1,10));
		value = aSN1Decoder.decodeOctetString();
	}

	public void encode(ASN1Encoder aSN1Encoder) throws ASN1Exception
	{
		aSN1Encoder.nextIsImplicit(ASN1Tag.makeTag(1,10));
		aSN1Encoder.encodeOctetString(value);
	}
}
