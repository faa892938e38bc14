/*
 * Stand-in for the ASN.1 library of the program's maker (package com.ibm.asn1), which cannot be
 * had: what the generated PDU classes read their values through.
 *
 * decodeSequence, decodeSequenceOf and decodeSetOf open a constructed value and return a marker;
 * endOf(marker) tells whether that value is used up (and then closes it). nextIsImplicit(tag)
 * makes the next decode expect that tag in place of the type's universal one. decodeChoice,
 * nextIsOptional and nextIsDefault only look at the next tag; the last two return true when the
 * value is absent.
 */
package com.ibm.asn1;

import java.math.BigInteger;

public interface ASN1Decoder
{
    int decodeSequence() throws ASN1Exception;

    int decodeSequenceOf() throws ASN1Exception;

    int decodeSetOf() throws ASN1Exception;

    boolean endOf(int marker) throws ASN1Exception;

    BigInteger decodeInteger() throws ASN1Exception;

    int decodeEnumeration() throws ASN1Exception;

    boolean decodeBoolean() throws ASN1Exception;

    byte[] decodeOctetString() throws ASN1Exception;

    int decodeChoice(int[] tagList) throws ASN1Exception;

    void nextIsImplicit(int tag);

    boolean nextIsOptional(int tag) throws ASN1Exception;

    boolean nextIsDefault(int tag) throws ASN1Exception;
}
