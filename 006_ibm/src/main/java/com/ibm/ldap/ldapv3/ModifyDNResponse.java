/*
 * Wraps the shared LDAPResult encoding under the tag (1, 13). The tag is applied implicitly, so it
 * replaces the result's own sequence tag on the wire, and both methods set it before delegating.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

public class ModifyDNResponse extends LDAPResult implements LDAPV3 {

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        decoder.nextIsImplicit(ASN1Tag.makeTag(1, 13));
        super.decode(decoder);
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        encoder.nextIsImplicit(ASN1Tag.makeTag(1, 13));
        super.encode(encoder);
    }

}
