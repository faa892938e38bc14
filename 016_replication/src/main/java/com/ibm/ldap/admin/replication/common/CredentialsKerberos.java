package com.ibm.ldap.admin.replication.common;

/**
 * The replication credentials for a Kerberos bind: the Kerberos principal (as a DN, the replica
 * bind DN; optional) and the keytab file that holds its key (the replica credentials) with which a
 * supplier binds to a consumer. The entry is kept at the credentials location
 * (cn=replication,cn=localhost, cn=replication,cn=IBMpolicies or the default replica group of a
 * subtree); it has the members of the simple bind's credentials, under its own object class.
 */
public class CredentialsKerberos extends CredentialsSimple
{
    public CredentialsKerberos()
    {
    }
}
