/*
 * Stores a modify operation as a bare enumerated integer, with constants naming the codes 0 to 2.
 * Decode keeps whatever number it reads, and an instance whose value is never set writes 0, which
 * is ADD.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

public class ModifyRequestSeqOfSeqEnum implements LDAPV3 {

    public final static int ADD = 0;
    public final static int DELETE = 1;
    public final static int REPLACE = 2;

    public int value;

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        value = decoder.decodeEnumeration();
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        encoder.encodeEnumeration(value);
    }

}
