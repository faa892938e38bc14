/*
 * Encodes one search result entry as a sequence tagged implicitly with (1, 4). The sequence holds
 * the entry name followed by its attribute list.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

public class SearchResultEntry implements LDAPV3 {

    public byte[] objectName;
    /**
     * Pre-created, so decode appends attributes into it and an entry with no attributes encodes an
     * empty list.
     */
    public PartialAttributeList attributes = new PartialAttributeList();

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        decoder.nextIsImplicit(ASN1Tag.makeTag(1, 4));
        int len = decoder.decodeSequence();
        objectName = decoder.decodeOctetString();
        attributes.decode(decoder);
        decoder.endOf(len);
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        encoder.nextIsImplicit(ASN1Tag.makeTag(1, 4));
        int len = encoder.encodeSequence();
        encoder.encodeOctetString(objectName);
        attributes.encode(encoder);
        encoder.endOf(len);
    }

}
