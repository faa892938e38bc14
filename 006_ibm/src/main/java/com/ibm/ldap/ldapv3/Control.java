/*
 * Codes one control as a sequence of its type, an optional criticality flag and an optional value.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

public class Control implements LDAPV3
{

	public byte[] controlType;
	public boolean criticality = false; // default
	public byte[] controlValue = null;

	public void decode(ASN1Decoder aSN1Decoder) throws ASN1Exception
	{
		int lpad = aSN1Decoder.decodeSequence();
		controlType = aSN1Decoder.decodeOctetString();
		// When the boolean is absent, criticality keeps its current value, which is false on a
		// fresh object; controlValue below behaves the same way.
		if (!aSN1Decoder.nextIsDefault(ASN1Tag.makeTag(0, 1)))
			criticality = aSN1Decoder.decodeBoolean();
		if (!aSN1Decoder.nextIsOptional(ASN1Tag.makeTag(0, 4)))
			controlValue = aSN1Decoder.decodeOctetString();
		aSN1Decoder.endOf(lpad);
	}

	public void encode(ASN1Encoder aSN1Encoder) throws ASN1Exception
	{
		int lpad = aSN1Encoder.encodeSequence();
		aSN1Encoder.encodeOctetString(controlType);
		// A false flag is written only when encodeDefault() returns true; a true flag is always
		// written.
		if (aSN1Encoder.encodeDefault() || criticality)
			aSN1Encoder.encodeBoolean(criticality);
		if (controlValue != null)
			aSN1Encoder.encodeOctetString(controlValue);
		aSN1Encoder.endOf(lpad);
	}
}
