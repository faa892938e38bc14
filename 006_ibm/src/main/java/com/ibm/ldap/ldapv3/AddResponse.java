/*
 * Adds nothing to the inherited result coding except its own implicit tag. The tag is set on the
 * next item, and the parent class then decodes or encodes the result body under it.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

public class AddResponse extends LDAPResult implements LDAPV3
{
	public void decode(ASN1Decoder aSN1Decoder) throws ASN1Exception
	{
		aSN1Decoder.nextIsImplicit(ASN1Tag.makeTag(1,9));
		super.decode(aSN1Decoder);
	}

	public void encode(ASN1Encoder aSN1Encoder) throws ASN1Exception
	{
		aSN1Encoder.nextIsImplicit(ASN1Tag.makeTag(1,9));
		super.encode(aSN1Encoder);
	}
}
