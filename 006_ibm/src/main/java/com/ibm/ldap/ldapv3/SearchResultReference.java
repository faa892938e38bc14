/*
 * Holds a search's reference targets as byte arrays in a Vector. They are encoded as a SEQUENCE OF
 * octet strings whose tag is replaced implicitly by (1, 19).
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

import java.util.Enumeration;
import java.util.Vector;

public class SearchResultReference extends Vector implements LDAPV3 {

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        decoder.nextIsImplicit(ASN1Tag.makeTag(1, 19));
        // No separate endOf follows the loop. The loop's last endOf call, which returns true, is
        // the one that ends the list.
        int len = decoder.decodeSequenceOf();
        while (!decoder.endOf(len)) {
            addElement(decoder.decodeOctetString());
        }
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        encoder.nextIsImplicit(ASN1Tag.makeTag(1, 19));
        int len = encoder.encodeSequenceOf();
        Enumeration uris = elements();
        while (uris.hasMoreElements()) {
            encoder.encodeOctetString((byte[])uris.nextElement());
        }
        encoder.endOf(len);
    }

}
