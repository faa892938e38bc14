/*
 * Stand-in for the ASN.1 library of the program's maker (package com.ibm.asn1), which cannot be
 * had: the exception its BER encoder and decoder throw on values they cannot write or read.
 * Checked, and on purpose not an IOException: the LDAP client catches the two apart.
 */
package com.ibm.asn1;

public class ASN1Exception extends Exception
{
    public ASN1Exception(String message)
    {
        super(message);
    }
}
