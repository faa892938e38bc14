package com.ibm.ldap.admin.replication.common;

/**
 * A replica group: the entry (object class ibm-replicaGroup) directly under a replicated subtree
 * that holds the replica subentries of the servers of the subtree and, for the default group,
 * the credentials and schedules of the subtree.
 */
public class ReplicaGroup
{
    /**
     * The groupName is the RDN of the group entry, e.g. "ibm-replicaGroup=default".
     */
    private String strGroupName = "";

    public ReplicaGroup()
    {
    }

    public String getGroupName()
    {
        return strGroupName;
    }

    public void setGroupName(String strGroupName)
    {
        this.strGroupName = strGroupName;
    }
}
