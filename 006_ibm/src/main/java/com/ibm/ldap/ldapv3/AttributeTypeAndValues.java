/*
 * Codes an attribute as one sequence: the type octet string, then its value set. The set object
 * exists from construction and is filled by decode in place, so type must be read before vals.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

public class AttributeTypeAndValues implements LDAPV3
{
	public byte[]						type;
	public AttributeTypeAndValuesSetOf	vals = new AttributeTypeAndValuesSetOf();
	
	public void decode(ASN1Decoder aSN1Decoder) throws ASN1Exception
	{
		int lpad = aSN1Decoder.decodeSequence();
		type = aSN1Decoder.decodeOctetString();
		vals.decode(aSN1Decoder);
		aSN1Decoder.endOf(lpad);
	}
	
	public void encode(ASN1Encoder enc) throws ASN1Exception
	{
		int end = enc.encodeSequence();
		enc.encodeOctetString(type);
		vals.encode(enc);
		enc.endOf(end);
	}
}
