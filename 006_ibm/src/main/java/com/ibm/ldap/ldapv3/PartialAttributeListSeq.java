/*
 * Encodes one attribute as a sequence of its type bytes followed by its set of values. vals is
 * created up front, so decode fills it and encode writes an empty set when nothing was added.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

public class PartialAttributeListSeq implements LDAPV3 {

    public byte[] type;
    public PartialAttributeListSeqSetOf vals = new PartialAttributeListSeqSetOf();

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int len = decoder.decodeSequence();
        type = decoder.decodeOctetString();
        vals.decode(decoder);
        decoder.endOf(len);
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int len = encoder.encodeSequence();
        encoder.encodeOctetString(type);
        vals.encode(encoder);
        encoder.endOf(len);
    }

}
