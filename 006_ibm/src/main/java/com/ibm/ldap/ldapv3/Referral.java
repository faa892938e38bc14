/*
 * Stores referral targets as byte arrays in a Vector, encoded as a SEQUENCE OF octet strings.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

import java.util.Enumeration;
import java.util.Vector;

public class Referral extends Vector implements LDAPV3 {

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int len = decoder.decodeSequenceOf();
        while (!decoder.endOf(len)) {
            addElement(decoder.decodeOctetString());
        }
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int len = encoder.encodeSequenceOf();
        Enumeration uris = elements();
        while (uris.hasMoreElements()) {
            // Each element must be a byte[], or a ClassCastException is thrown here. An empty
            // Vector yields an empty sequence.
            encoder.encodeOctetString((byte[])uris.nextElement());
        }
        encoder.endOf(len);
    }

}
