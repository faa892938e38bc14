/*
 * Lists the attributes of a returned entry as a Vector of PartialAttributeListSeq. Decode reads
 * items until the SEQUENCE OF length is consumed, and encode writes each element in Vector order.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

import java.util.Enumeration;
import java.util.Vector;

public class PartialAttributeList extends Vector implements LDAPV3 {

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int len = decoder.decodeSequenceOf();
        while (!decoder.endOf(len)) {
            PartialAttributeListSeq pal = new PartialAttributeListSeq();
            pal.decode(decoder);
            addElement(pal);
        }
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int len = encoder.encodeSequenceOf();
        Enumeration partialAttributeList = elements();
        while (partialAttributeList.hasMoreElements()) {
            // Elements must be PartialAttributeListSeq; anything else throws ClassCastException
            // during encode.
            PartialAttributeListSeq pas = (PartialAttributeListSeq) partialAttributeList.nextElement();
            pas.encode(encoder);
        }
        encoder.endOf(len);
    }

}
