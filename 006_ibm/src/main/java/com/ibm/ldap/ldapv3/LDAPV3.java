package com.ibm.ldap.ldapv3;

/**
 * Marks the protocol elements of LDAPv3 (RFC 2251) that this package encodes and decodes. Each
 * one has decode(ASN1Decoder) and encode(ASN1Encoder); the client hands requests around under
 * this type and lets LDAPMessageChoice encode them.
 */
public interface LDAPV3
{
}
