/*
 * Stand-in for the ASN.1 library of the program's maker (package com.ibm.asn1), which cannot be
 * had: what the generated PDU classes and the extended operations write their values through.
 *
 * encodeSequence, encodeSequenceOf, encodeSet and encodeSetOf open a constructed value and return
 * a marker; endOf(marker) closes it, innermost first. nextIsImplicit(tag) makes the next encode
 * write that tag in place of the type's universal one. An untagged CHOICE writes nothing of its
 * own, and DEFAULT values are left out (encodeDefault is false).
 */
package com.ibm.asn1;

import java.math.BigInteger;

public interface ASN1Encoder
{
    int encodeSequence();

    int encodeSequenceOf();

    int encodeSet();

    int encodeSetOf();

    void endOf(int marker) throws ASN1Exception;

    void encodeInteger(BigInteger value);

    void encodeInteger(int value);

    void encodeEnumeration(int value);

    void encodeBoolean(boolean value);

    void encodeOctetString(byte[] value);

    void encodeChoice(int choiceId, int[] tagList);

    boolean encodeDefault();

    void nextIsImplicit(int tag);
}
