/*
 * Only sets its own implicit tag on the next item, then lets the parent class decode or encode the
 * result body beneath it.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

public class CompareResponse extends LDAPResult implements LDAPV3
{
	public void decode(ASN1Decoder aSN1Decoder) throws ASN1Exception
	{
		aSN1Decoder.nextIsImplicit(ASN1Tag.makeTag(1,15));
		super.decode(aSN1Decoder);
	}

	public void encode(ASN1Encoder aSN1Encoder) throws ASN1Exception
	{
		aSN1Encoder.nextIsImplicit(ASN1Tag.makeTag(1,15));
		super.encode(aSN1Encoder);
	}
}
