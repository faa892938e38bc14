/*
 * Codes a pair of octet strings inside one sequence: the attribute description first, then the
 * assertion value. Decode and encode keep this fixed order, and both fields are written as they
 * stand.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

public class AttributeValueAssertion implements LDAPV3
{
	public byte[] attributeDesc;
	public byte[] assertionValue;

	public void decode(ASN1Decoder aSN1Decoder) throws ASN1Exception
	{
		int lpad = aSN1Decoder.decodeSequence();
		attributeDesc = aSN1Decoder.decodeOctetString();
		assertionValue = aSN1Decoder.decodeOctetString();
		aSN1Decoder.endOf(lpad);
	}

	public void encode(ASN1Encoder aSN1Encoder) throws ASN1Exception
	{
		int lpad = aSN1Encoder.encodeSequence();
		aSN1Encoder.encodeOctetString(attributeDesc);
		aSN1Encoder.encodeOctetString(assertionValue);
		aSN1Encoder.endOf(lpad);
	}
}
