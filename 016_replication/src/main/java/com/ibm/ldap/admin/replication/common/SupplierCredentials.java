package com.ibm.ldap.admin.replication.common;

import javax.naming.Name;

/**
 * The credentials with which a supplier binds to this server (a consumer) to replicate one
 * subtree. The entry (object class ibm-slapdSupplier) is kept under cn=configuration; the master
 * credentials (cn=Master Server) serve the subtrees that have none of their own.
 */
public class SupplierCredentials
{
    /**
     * The credentialsName is the RDN of the entry under cn=configuration ("cn=name").
     */
    private String strCredentialsName = "";

    /**
     * The replicated subtree these credentials are for.
     */
    private Name nReplicaSubtree = null;

    /**
     * The DN the supplier binds with.
     */
    private Name nBindDN = null;

    /**
     * The password the supplier binds with.
     */
    private String strBindPassword = "";

    public SupplierCredentials()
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

    public Name getReplicaSubtree()
    {
        return nReplicaSubtree;
    }

    public void setReplicaSubtree(Name nReplicaSubtree)
    {
        this.nReplicaSubtree = nReplicaSubtree;
    }

    public Name getBindDN()
    {
        return nBindDN;
    }

    public void setBindDN(Name nBindDN)
    {
        this.nBindDN = nBindDN;
    }

    public String getBindPassword()
    {
        return strBindPassword;
    }

    public void setBindPassword(String strBindPassword)
    {
        this.strBindPassword = strBindPassword;
    }
}
