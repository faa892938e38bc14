/*
 * Carries a modify request as one sequence tagged implicitly with (1, 6). The sequence holds the
 * target name as an octet string followed by the list of changes.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

public class ModifyRequest implements LDAPV3 {

    public byte[] object;
    /**
     * Created empty, so decode appends into it and encoding a request with no changes writes an
     * empty list.
     */
    public ModifyRequestSeqOf modification = new ModifyRequestSeqOf();

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        decoder.nextIsImplicit(ASN1Tag.makeTag(1, 6));
        int len = decoder.decodeSequence();
        object = decoder.decodeOctetString();
        modification.decode(decoder);
        decoder.endOf(len);
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        encoder.nextIsImplicit(ASN1Tag.makeTag(1, 6));
        int len = encoder.encodeSequence();
        encoder.encodeOctetString(object);
        modification.encode(encoder);
        encoder.endOf(len);
    }

}
