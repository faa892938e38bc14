/*
 * Keeps an attribute's values as raw byte arrays in a Vector, read and written as a SET OF octet
 * strings in the order held.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

import java.util.Enumeration;
import java.util.Vector;

public class PartialAttributeListSeqSetOf extends Vector implements LDAPV3 {

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int len = decoder.decodeSetOf();
        while (!decoder.endOf(len)) {
            // Values are appended, so decoding into a non-empty instance adds to its earlier
            // values. During encode, any element that is not a byte[] fails the cast.
            addElement(decoder.decodeOctetString());
        }
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int len = encoder.encodeSetOf();
        Enumeration partialAttributeListSeqSetOf = elements();
        while (partialAttributeListSeqSetOf.hasMoreElements()) {
            encoder.encodeOctetString((byte[])partialAttributeListSeqSetOf.nextElement());
        }
        encoder.endOf(len);
    }

}
