/*
 * Encodes a substring filter as a sequence of the attribute type bytes followed by the list of
 * substring pieces. Decode and encode visit the two in the same order, and substrings starts empty
 * so decode fills it.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

public class SubstringFilter implements LDAPV3 {

    public byte[] type;
    public SubstringFilterSeqOf substrings = new SubstringFilterSeqOf();

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int len = decoder.decodeSequence();
        type = decoder.decodeOctetString();
        substrings.decode(decoder);
        decoder.endOf(len);
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int len = encoder.encodeSequence();
        encoder.encodeOctetString(type);
        substrings.encode(encoder);
        encoder.endOf(len);
    }

}
