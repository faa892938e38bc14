/*
 * Holds a list of byte arrays and codes it as a sequence of octet strings. Decode reads until the
 * decoder reports the end marker, and encode writes the elements in vector order.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

import java.util.Enumeration;
import java.util.Vector;

/**
* This class represents a List of Attribute Descriptions.
*      
*      AttributeDescriptionList ::= SEQUENCE OF
*                                         AttributeDescription
*
*      AttributeDescription ::= OCTET STRING
*
* 
*/
public class AttributeDescriptionList extends Vector implements LDAPV3
{
	public AttributeDescriptionList()
	{
		super();
	}
	
	public void decode(ASN1Decoder ad) throws ASN1Exception
	{
		int end = ad.decodeSequenceOf();
		// endOf is checked before each element, so an empty sequence yields no elements; decoded
		// items are appended to whatever the list already holds.
		while (!ad.endOf(end))
		{
			addElement( ad.decodeOctetString());
		}
	}

	public void encode(ASN1Encoder ae) throws ASN1Exception
	{
		int end = ae.encodeSequenceOf();
		Enumeration e = elements();
		while (e.hasMoreElements())
		{
			// Every element must be a byte array, or the cast throws ClassCastException.
			ae.encodeOctetString((byte[]) e.nextElement());
		}
		ae.endOf(end);
	}

}
