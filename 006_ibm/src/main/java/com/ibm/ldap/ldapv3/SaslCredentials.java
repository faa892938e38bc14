/*
 * Encodes a SASL mechanism name followed by optional credentials, all inside one sequence.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

public class SaslCredentials implements LDAPV3 {

    public byte[] mechanism;
    public byte[] credentials = null;

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int len = decoder.decodeSequence();
        mechanism = decoder.decodeOctetString();
        // Presence is tested against the plain octet-string tag (0, 4). When the credentials are
        // absent, the field keeps its previous value; encode omits the credentials whenever they
        // are null.
        if (!decoder.nextIsOptional(ASN1Tag.makeTag(0, 4))) {
            credentials = decoder.decodeOctetString();
        }
        decoder.endOf(len);
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int len = encoder.encodeSequence();
        encoder.encodeOctetString(mechanism);
        if (credentials != null) {
            encoder.encodeOctetString(credentials);
        }
        encoder.endOf(len);
    }

}
