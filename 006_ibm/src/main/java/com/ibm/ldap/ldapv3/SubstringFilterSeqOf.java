/*
 * Keeps substring pieces as a Vector of SubstringFilterSeqOfChoice in the order given. Decode
 * reads until the SEQUENCE OF length runs out, and encode writes element by element.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

import java.util.Enumeration;
import java.util.Vector;

public class SubstringFilterSeqOf extends Vector implements LDAPV3 {

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int len = decoder.decodeSequenceOf();
        while (!decoder.endOf(len)) {
            // A fresh choice object per item keeps each element independent. Decoded items go
            // after any already in the Vector.
            SubstringFilterSeqOfChoice substring = new SubstringFilterSeqOfChoice();
            substring.decode(decoder);
            addElement(substring);
        }
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int len = encoder.encodeSequenceOf();
        Enumeration substrings =  elements();
        while (substrings.hasMoreElements()) {
            SubstringFilterSeqOfChoice substring = (SubstringFilterSeqOfChoice) substrings.nextElement();
            substring.encode(encoder);
        }
        encoder.endOf(len);
    }

}
