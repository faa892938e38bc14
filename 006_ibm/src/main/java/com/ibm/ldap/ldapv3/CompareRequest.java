/*
 * Codes a compare request as one tagged sequence that holds the entry name and an attribute value
 * assertion. The assertion object exists from construction, so decode fills it in place and encode
 * writes its two octet strings nested in their own sequence.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

public class CompareRequest implements LDAPV3
{
	public byte[] entry;
	public AttributeValueAssertion ava = new AttributeValueAssertion();

	public void decode(ASN1Decoder aSN1Decoder) throws ASN1Exception
	{
		aSN1Decoder.nextIsImplicit(ASN1Tag.makeTag(1,14));
		int lpad = aSN1Decoder.decodeSequence();
		entry = aSN1Decoder.decodeOctetString();
		ava.decode(aSN1Decoder);
		aSN1Decoder.endOf(lpad);
	}

	public void encode(ASN1Encoder aSN1Encoder) throws ASN1Exception
	{
		aSN1Encoder.nextIsImplicit(ASN1Tag.makeTag(1,14));
		int lpad = aSN1Encoder.encodeSequence();
		aSN1Encoder.encodeOctetString(entry);
		ava.encode(aSN1Encoder);
		aSN1Encoder.endOf(lpad);
	}
}
