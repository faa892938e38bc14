package com.ibm.ldap.admin.replication.common;

import javax.naming.Name;

/**
 * The replication credentials for a Kerberos bind: the Kerberos principal (as a DN) and the
 * keytab file with which a supplier binds to a consumer. The entry is kept at the credentials
 * location (cn=replication,cn=localhost, cn=replication,cn=IBMpolicies or the default replica
 * group of a subtree).
 */
public class CredentialsKerberos
{
    /**
     * The credentialsName is the RDN of the credentials entry ("cn=name").
     */
    private String strCredentialsName = "";

    /**
     * The credentialsDescription is a description of the credentials.  The attribute is optional.
     */
    private String strCredentialsDescription = "";

    /**
     * The Kerberos DN the supplier binds with; optional.
     */
    private Name nReplicaBindDN = null;

    /**
     * The keytab file that holds the key of the Kerberos DN.
     */
    private String strReplicaCredentials = "";

    public CredentialsKerberos()
    {
    }

    public String getCredentialsName()
    {
        return strCredentialsName;
    }

    public void setCredentialsName(String strCredentialsName)
    {
        this.strCredentialsName = strCredentialsName;
    }

    public String getCredentialsDescription()
    {
        return strCredentialsDescription;
    }

    public void setCredentialsDescription(String strCredentialsDescription)
    {
        this.strCredentialsDescription = strCredentialsDescription;
    }

    public Name getReplicaBindDN()
    {
        return nReplicaBindDN;
    }

    public void setReplicaBindDN(Name nReplicaBindDN)
    {
        this.nReplicaBindDN = nReplicaBindDN;
    }

    public String getReplicaCredentials()
    {
        return strReplicaCredentials;
    }

    public void setReplicaCredentials(String strReplicaCredentials)
    {
        this.strReplicaCredentials = strReplicaCredentials;
    }
}
