/*
 * Codes a sequence of attribute entries. Decode builds one AttributeListSeq per element until the
 * end marker, and encode writes each element in vector order inside one sequence.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

import java.util.Enumeration;
import java.util.Vector;

public class AttributeList extends Vector implements LDAPV3
{

	public AttributeList() 
	{
		super();
	}

	public void decode(ASN1Decoder ad) throws ASN1Exception
	{
		int end = ad.decodeSequenceOf();
		while (!ad.endOf(end))
		{
			AttributeListSeq als = new AttributeListSeq();
			als.decode(ad);
			addElement(als);
		}
	}

	public void encode(ASN1Encoder ae) throws ASN1Exception
	{
		int end = ae.encodeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements())
		{
			// Elements must be AttributeListSeq instances, or this cast fails.
			AttributeListSeq als = (AttributeListSeq) e.nextElement();
			als.encode(ae);
		}
		ae.endOf(end);
	}
}
