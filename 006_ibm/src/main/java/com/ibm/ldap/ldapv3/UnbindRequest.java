package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

/**
 * UnbindRequest ::= [APPLICATION 2] NULL
 *
 * A NULL has no contents, so it is read and written as an implicitly tagged empty octet string.
 */
public class UnbindRequest implements LDAPV3
{
	public void decode(ASN1Decoder aSN1Decoder) throws ASN1Exception
	{
		aSN1Decoder.nextIsImplicit(ASN1Tag.makeTag(1,2));
		aSN1Decoder.decodeOctetString();
	}

	public void encode(ASN1Encoder aSN1Encoder) throws ASN1Exception
	{
		aSN1Encoder.nextIsImplicit(ASN1Tag.makeTag(1,2));
		aSN1Encoder.encodeOctetString(new byte[0]);
	}
}
