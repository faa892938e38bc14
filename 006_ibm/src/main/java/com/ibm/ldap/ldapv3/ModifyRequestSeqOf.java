/*
 * Holds the ordered changes of a modify request as a Vector of ModifyRequestSeqOfSeq, read and
 * written as a SEQUENCE OF.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

import java.util.Enumeration;
import java.util.Vector;

public class ModifyRequestSeqOf extends Vector implements LDAPV3 {

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int len = decoder.decodeSequenceOf();
        // endOf reports when the bytes counted by len are used up, so items are read until then.
        // Decoded items are appended after any already held.
        while (!decoder.endOf(len)) {
            ModifyRequestSeqOfSeq modificationSeq = new ModifyRequestSeqOfSeq();
            modificationSeq.decode(decoder);
            addElement(modificationSeq);
        }
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int len = encoder.encodeSequenceOf();
        Enumeration modifications = elements();
        while (modifications.hasMoreElements()) {
            // An element of any other type throws ClassCastException here.
            ModifyRequestSeqOfSeq modification = (ModifyRequestSeqOfSeq) modifications.nextElement();
            modification.encode(encoder);
        }
        encoder.endOf(len);
    }

}
