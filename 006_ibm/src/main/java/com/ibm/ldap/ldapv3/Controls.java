/*
 * Codes a list of Control objects as one sequence. Decode creates and decodes a new Control for
 * each element until the end marker, and encode writes the elements in vector order; any element
 * that is not a Control makes the cast fail.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

import java.util.Enumeration;
import java.util.Vector;

public class Controls extends Vector implements LDAPV3
{

	public Controls()
	{
		super();
	}

	public void decode(ASN1Decoder ad) throws ASN1Exception
	{
		int end = ad.decodeSequenceOf();
		while (!ad.endOf(end))
		{
			Control c = new Control();
			c.decode(ad);
			addElement(c);
		}
	}

	public void encode(ASN1Encoder ae) throws ASN1Exception
	{
		int end = ae.encodeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements())
		{
			Control c = (Control) e.nextElement();
			c.encode(ae);
		}
		ae.endOf(end);
	}
}
