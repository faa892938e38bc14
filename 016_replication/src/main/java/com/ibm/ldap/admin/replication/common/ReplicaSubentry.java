package com.ibm.ldap.admin.replication.common;

/**
 * A replica subentry: the entry (object class ibm-replicaSubentry) of one server of a replicated
 * subtree, under the subtree's replica group. It names the server by its server ID and says
 * whether the server is a master of the subtree.
 */
public class ReplicaSubentry
{
    /**
     * The subentryName is the RDN of the subentry, e.g. "cn=host".
     */
    private String strSubentryName = "";

    /**
     * The server ID (ibm-slapdServerId) of the server the subentry stands for.
     */
    private String strReplicaServerId = "";

    /**
     * True when the server is a master of the subtree.
     */
    private boolean bMaster = false;

    public ReplicaSubentry()
    {
    }

    public String getSubentryName()
    {
        return strSubentryName;
    }

    public void setSubentryName(String strSubentryName)
    {
        this.strSubentryName = strSubentryName;
    }

    public String getReplicaServerId()
    {
        return strReplicaServerId;
    }

    public void setReplicaServerId(String strReplicaServerId)
    {
        this.strReplicaServerId = strReplicaServerId;
    }

    public boolean isbMaster()
    {
        return bMaster;
    }

    public void setbMaster(boolean bMaster)
    {
        this.bMaster = bMaster;
    }
}
