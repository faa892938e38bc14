/*
 * Reads and writes a matching-rule assertion as a sequence of up to four fields, each with its own
 * context tag. Decode and encode walk the fields in the same order, so bytes written by one are
 * read back by the other. The two byte-array fields that start as null are optional and are
 * skipped on both sides when absent. matchValue is always present, and dnAttributes defaults to
 * false.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

public class MatchingRuleAssertion implements LDAPV3 {

    public byte[] matchingRule = null;
    public byte[] type = null;
    public byte[] matchValue;
    public boolean dnAttributes = false;

    /**
     * An optional field is read only when the decoder reports it present. Otherwise it keeps
     * whatever it already held, so a reused instance can carry values left over from an earlier
     * decode.
     */
    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int len = decoder.decodeSequence();
        if (!decoder.nextIsOptional(ASN1Tag.makeTag(2, 1))) {
            decoder.nextIsImplicit(ASN1Tag.makeTag(2, 1));
            matchingRule = decoder.decodeOctetString();
        }
        if (!decoder.nextIsOptional(ASN1Tag.makeTag(2, 2))) {
            decoder.nextIsImplicit(ASN1Tag.makeTag(2, 2));
            type = decoder.decodeOctetString();
        }
        decoder.nextIsImplicit(ASN1Tag.makeTag(2, 3));
        matchValue = decoder.decodeOctetString();
        if (!decoder.nextIsDefault(ASN1Tag.makeTag(2, 4))) {
            decoder.nextIsImplicit(ASN1Tag.makeTag(2, 4));
            dnAttributes = decoder.decodeBoolean();
        }
        decoder.endOf(len);
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int len = encoder.encodeSequence();
        if (matchingRule != null) {
            encoder.nextIsImplicit(ASN1Tag.makeTag(2, 1));
            encoder.encodeOctetString(matchingRule);
        }
        if (type != null) {
            encoder.nextIsImplicit(ASN1Tag.makeTag(2, 2));
            encoder.encodeOctetString(type);
        }
        encoder.nextIsImplicit(ASN1Tag.makeTag(2, 3));
        encoder.encodeOctetString(matchValue);
        // dnAttributes defaults to false; it is written only when set or when defaults are encoded
        if (encoder.encodeDefault() || dnAttributes) {
            encoder.nextIsImplicit(ASN1Tag.makeTag(2, 4));
            encoder.encodeBoolean(dnAttributes);
        }
        encoder.endOf(len);
    }

}
