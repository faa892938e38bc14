/*
 * Codes a bind request as one tagged sequence of the version integer, the name octet string and
 * the authentication choice, with the same field order in decode and encode.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

import java.math.BigInteger;

public class BindRequest implements LDAPV3
{
	public BigInteger version;
	public byte[] name;
	/**
	 * Created up front so that decode fills it in place; before encode, its choiceId and the
	 * matching field must be set.
	 */
	public AuthenticationChoice authentication = new AuthenticationChoice();

	public void decode(ASN1Decoder aSN1Decoder) throws ASN1Exception
	{
		aSN1Decoder.nextIsImplicit(ASN1Tag.makeTag(1,0));
		int lpad = aSN1Decoder.decodeSequence();
		version = aSN1Decoder.decodeInteger();
		name = aSN1Decoder.decodeOctetString();
		authentication.decode(aSN1Decoder);
		aSN1Decoder.endOf(lpad);
	}

	public void encode(ASN1Encoder aSN1Encoder) throws ASN1Exception
	{
		aSN1Encoder.nextIsImplicit(ASN1Tag.makeTag(1,0));
		int lpad = aSN1Encoder.encodeSequence();
		aSN1Encoder.encodeInteger(version);
		aSN1Encoder.encodeOctetString(name);
		authentication.encode(aSN1Encoder);
		aSN1Encoder.endOf(lpad);
	}
}
