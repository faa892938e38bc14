/*
 * Pairs one operation code with the attribute it applies to, encoded as a two-element sequence
 * with the operation first. Decode reads them in that same order, and endOf closes the length
 * obtained at the start.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

public class ModifyRequestSeqOfSeq implements LDAPV3 {

    public ModifyRequestSeqOfSeqEnum operation = new ModifyRequestSeqOfSeqEnum();
    public AttributeTypeAndValues modification = new AttributeTypeAndValues();

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int len = decoder.decodeSequence();
        operation.decode(decoder);
        modification.decode(decoder);
        decoder.endOf(len);
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int len = encoder.encodeSequence();
        operation.encode(encoder);
        modification.encode(encoder);
        encoder.endOf(len);
    }

}
