/*
 * Codes a choice between a simple octet-string credential and a SaslCredentials value, each under
 * its own implicit tag. choiceId records which alternative is in use: decode sets it from the tag
 * it finds, and encode uses it to pick the tag and the field to write.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

public class AuthenticationChoice implements LDAPV3
{
	public static final int SIMPLE_CID = 0;
	public static final int SASL_CID = 1;
	public int choiceId;
	public byte[] simple = null;
	public SaslCredentials sasl = null;
	
	/**
	 * Tag table indexed by the two choice constants and passed to both decodeChoice and
	 * encodeChoice.
	 */
	int[] tag_list = new int[2];
	
	public AuthenticationChoice()
	{
		tag_list[SIMPLE_CID] = ASN1Tag.makeTag(2, 0);
		tag_list[SASL_CID] = ASN1Tag.makeTag(2, 3);
		simple = null;
		sasl = null;
	}

	public void decode(ASN1Decoder aSN1Decoder) throws ASN1Exception
	{
		// The returned id is compared with the tags themselves; if it matches neither, no field is
		// filled and choiceId keeps its earlier value.
		int id = aSN1Decoder.decodeChoice(tag_list);
		if (id == ASN1Tag.makeTag(2, 0))
		{
			aSN1Decoder.nextIsImplicit(
				ASN1Tag.makeTag(2, 0));
			simple = aSN1Decoder.decodeOctetString();
			choiceId = SIMPLE_CID;
		}
		if (id == ASN1Tag.makeTag(2, 3))
		{
			sasl = new SaslCredentials();
			aSN1Decoder.nextIsImplicit(
				ASN1Tag.makeTag(2, 3));
			sasl.decode(aSN1Decoder);
			choiceId = SASL_CID;
		}
	}

	public void encode(ASN1Encoder aSN1Encoder) throws ASN1Exception
	{	
		aSN1Encoder.encodeChoice(choiceId,tag_list);
		switch(choiceId)
		{
			case SIMPLE_CID:
			  aSN1Encoder.nextIsImplicit(ASN1Tag.makeTag(2,0));
			  aSN1Encoder.encodeOctetString(simple);
			  break;
			case SASL_CID:
			  aSN1Encoder.nextIsImplicit(ASN1Tag.makeTag(2,3));
			  sasl.encode(aSN1Encoder);
			  break;
			// Any other choiceId writes nothing after the choice marker.
			default:
		}		
		
	}
}
