package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

/**
 * ModifyDNRequest ::= [APPLICATION 12] SEQUENCE {
 *      entry           LDAPDN,
 *      newrdn          RelativeLDAPDN,
 *      deleteoldrdn    BOOLEAN,
 *      newSuperior     [0] LDAPDN OPTIONAL }
 */
public class ModifyDNRequest implements LDAPV3 {

    public byte[] entry;
    public byte[] newrdn;
    public boolean deleteoldrdn;
    /**
     * null means absent: encode leaves it out, and decode leaves it as it was when the request
     * carries none.
     */
    public byte[] newSuperior = null;

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        decoder.nextIsImplicit(ASN1Tag.makeTag(1, 12));
        int len = decoder.decodeSequence();
        entry = decoder.decodeOctetString();
        newrdn = decoder.decodeOctetString();
        deleteoldrdn = decoder.decodeBoolean();
        if (!decoder.nextIsOptional(ASN1Tag.makeTag(2, 0))) {
            decoder.nextIsImplicit(ASN1Tag.makeTag(2, 0));
            newSuperior = decoder.decodeOctetString();
        }
        decoder.endOf(len);
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        encoder.nextIsImplicit(ASN1Tag.makeTag(1, 12));
        int len = encoder.encodeSequence();
        encoder.encodeOctetString(entry);
        encoder.encodeOctetString(newrdn);
        encoder.encodeBoolean(deleteoldrdn);
        if (newSuperior != null) {
            encoder.nextIsImplicit(ASN1Tag.makeTag(2, 0));
            encoder.encodeOctetString(newSuperior);
        }
        encoder.endOf(len);
    }

}
