/*
 * Stand-in for the ASN.1 library of the program's maker (package com.ibm.asn1), which cannot be
 * had: a tag is one int that holds the tag class (0 universal, 1 application, 2 context-specific,
 * 3 private) and the tag number. It carries no constructed bit: that comes from the type encoded.
 */
package com.ibm.asn1;

public class ASN1Tag
{
    public static int makeTag(int tagClass, int number)
    {
        return (tagClass << 24) | number;
    }

    static int tagClass(int tag)
    {
        return tag >>> 24;
    }

    static int tagNumber(int tag)
    {
        return tag & 0xffffff;
    }
}
