/*
 * Reads and writes one integer, the value field, as a single implicitly tagged item with no
 * enclosing sequence; decode and encode apply the same tag, so a written value reads back.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

import java.math.BigInteger;

public class AbandonRequest implements LDAPV3
{
	public BigInteger value;

	public void decode(ASN1Decoder aSN1Decoder) throws ASN1Exception
	{
		aSN1Decoder.nextIsImplicit(ASN1Tag.makeTag(1,16));
		value = aSN1Decoder.decodeInteger();
	}

	public void encode(ASN1Encoder aSN1Encoder) throws ASN1Exception
	{
		aSN1Encoder.nextIsImplicit(ASN1Tag.makeTag(1,16));
		aSN1Encoder.encodeInteger(value);
	}
}
