package com.ibm.ldap.admin.replication.common;

/**
 * What the topology task shows of one replicated subtree: its DN, the role of this server in it
 * (MASTER, GATEWAY, REPLICA or IMPLICITMASTER), its status (NORMAL or QUIESCED) and whether it
 * may be deleted.
 */
public class ReplicationInfo
{
    private String strSubtree = "";

    private String strRole = "";

    private String strStatus = "";

    private boolean bSubtreeDelete = false;

    public ReplicationInfo()
    {
    }

    public String getSubtree()
    {
        return strSubtree;
    }

    public void setSubtree(String strSubtree)
    {
        this.strSubtree = strSubtree;
    }

    public String getRole()
    {
        return strRole;
    }

    public void setRole(String strRole)
    {
        this.strRole = strRole;
    }

    public String getStatus()
    {
        return strStatus;
    }

    public void setStatus(String strStatus)
    {
        this.strStatus = strStatus;
    }

    public boolean getSubtreeDelete()
    {
        return bSubtreeDelete;
    }

    public void setSubtreeDelete(boolean bSubtreeDelete)
    {
        this.bSubtreeDelete = bSubtreeDelete;
    }
}
