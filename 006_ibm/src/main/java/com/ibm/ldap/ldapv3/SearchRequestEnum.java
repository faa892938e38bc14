package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

/**
 * The ENUMERATED fields of SearchRequest: scope (baseObject 0, singleLevel 1, wholeSubtree 2) and
 * derefAliases (neverDerefAliases 0, derefInSearching 1, derefFindingBaseObj 2, derefAlways 3).
 * The value is kept and written as is.
 */
public class SearchRequestEnum implements LDAPV3 {

    public int value;

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        value = decoder.decodeEnumeration();
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        encoder.encodeEnumeration(value);
    }

}
