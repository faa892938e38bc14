/*
 * Codes an add request as one tagged sequence that holds the entry name as an octet string,
 * followed by the attribute list, which writes its own nested sequences.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

public class AddRequest implements LDAPV3
{
	public byte[] entry;
	public AttributeList attributes = new AttributeList();

	public void decode(ASN1Decoder aSN1Decoder) throws ASN1Exception
	{
		aSN1Decoder.nextIsImplicit(ASN1Tag.makeTag(1,8));
		int lpad = aSN1Decoder.decodeSequence();
		entry = aSN1Decoder.decodeOctetString();
		attributes.decode(aSN1Decoder);
		// Closes the sequence opened above, so decode must read the fields in the same order that
		// encode writes them.
		aSN1Decoder.endOf(lpad);
	}

	public void encode(ASN1Encoder aSN1Encoder) throws ASN1Exception
	{
		aSN1Encoder.nextIsImplicit(ASN1Tag.makeTag(1,8));
		int lpad = aSN1Encoder.encodeSequence();
		aSN1Encoder.encodeOctetString(entry);
		attributes.encode(aSN1Encoder);
		aSN1Encoder.endOf(lpad);
	}
}
