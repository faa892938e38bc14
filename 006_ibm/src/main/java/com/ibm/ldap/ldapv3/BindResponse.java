/*
 * Codes a bind response: the inherited result fields plus the optional serverSaslCreds, all inside
 * one tagged sequence. It reads and writes the inherited fields directly, so the optional referral
 * and credentials are handled within the one sequence it opens.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

public class BindResponse extends LDAPResult implements LDAPV3
{
	public byte[] serverSaslCreds = null;
	
	public void decode(ASN1Decoder aSN1Decoder) throws ASN1Exception
	{
		aSN1Decoder.nextIsImplicit(ASN1Tag.makeTag(1,1));
		int lpad = aSN1Decoder.decodeSequence();
		resultCode = aSN1Decoder.decodeEnumeration();
		matchedDN = aSN1Decoder.decodeOctetString();
		errorMessage = aSN1Decoder.decodeOctetString();
		// A false return from nextIsOptional means the tagged referral is present. It is read
		// before the credentials because encode writes it first.
		if(!aSN1Decoder.nextIsOptional(ASN1Tag.makeTag(2,3)))
		{
			referral = new Referral();
			aSN1Decoder.nextIsImplicit(ASN1Tag.makeTag(2,3));
			referral.decode(aSN1Decoder);
		}
		if (!aSN1Decoder.nextIsOptional(ASN1Tag.makeTag(2,7)))
		{
			aSN1Decoder.nextIsImplicit(ASN1Tag.makeTag(2,7));
			serverSaslCreds = aSN1Decoder.decodeOctetString();
		}
		aSN1Decoder.endOf(lpad);
	}
	
	public void encode(ASN1Encoder aSN1Encoder) throws ASN1Exception
	{
		aSN1Encoder.nextIsImplicit(ASN1Tag.makeTag(1,1));
		int lpad = aSN1Encoder.encodeSequence();
		aSN1Encoder.encodeEnumeration(resultCode);
		aSN1Encoder.encodeOctetString(matchedDN);
		aSN1Encoder.encodeOctetString(errorMessage);
		if (referral != null)
		{
			aSN1Encoder.nextIsImplicit(ASN1Tag.makeTag(2,3));
			referral.encode(aSN1Encoder);
		}
		// A null field is left out entirely, so it decodes back as null.
		if (serverSaslCreds != null)
		{
			aSN1Encoder.nextIsImplicit(ASN1Tag.makeTag(2,7));
			aSN1Encoder.encodeOctetString(serverSaslCreds);
		}
		aSN1Encoder.endOf(lpad);
	}
}
