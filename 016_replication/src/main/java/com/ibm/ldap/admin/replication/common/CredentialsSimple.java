package com.ibm.ldap.admin.replication.common;

import javax.naming.Name;

/**
 * The replication credentials for a simple bind: the DN and password with which a supplier binds
 * to a consumer. The entry is kept at the credentials location (cn=replication,cn=localhost,
 * cn=replication,cn=IBMpolicies or the default replica group of a subtree).
 */
public class CredentialsSimple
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
     * The DN the supplier binds with.
     */
    private Name nReplicaBindDN = null;

    /**
     * The password the supplier binds with.
     */
    private String strReplicaCredentials = "";

    public CredentialsSimple()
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
