/*
 * Codes an extended request as one tagged sequence that holds a required requestName and an
 * optional requestValue, each an octet string under its own implicit tag.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

public class ExtendedRequest implements LDAPV3
{
	public byte[] requestName;
	public byte[] requestValue = null;

	public void decode(ASN1Decoder aSN1Decoder) throws ASN1Exception
	{
		aSN1Decoder.nextIsImplicit(ASN1Tag.makeTag(1,23));
		int lpad = aSN1Decoder.decodeSequence();
		aSN1Decoder.nextIsImplicit(ASN1Tag.makeTag(2,0));
		requestName = aSN1Decoder.decodeOctetString();
		// The value is read only when its tag is present; otherwise requestValue keeps its current
		// value, which is null on a fresh object.
		if (!aSN1Decoder.nextIsOptional(ASN1Tag.makeTag(2,1)))
		{
			aSN1Decoder.nextIsImplicit(ASN1Tag.makeTag(2,1));
			requestValue = aSN1Decoder.decodeOctetString();
		}
		aSN1Decoder.endOf(lpad);
	}

	public void encode(ASN1Encoder aSN1Encoder) throws ASN1Exception
	{
		aSN1Encoder.nextIsImplicit(ASN1Tag.makeTag(1,23));
		int lpad = aSN1Encoder.encodeSequence();
		aSN1Encoder.nextIsImplicit(ASN1Tag.makeTag(2,0));
		aSN1Encoder.encodeOctetString(requestName);
		// A null requestValue is omitted entirely, which matches the optional read in decode.
		if (requestValue != null)
		{
			aSN1Encoder.nextIsImplicit(ASN1Tag.makeTag(2,1));
			aSN1Encoder.encodeOctetString(requestValue);
		}
		aSN1Encoder.endOf(lpad);
	}
}
