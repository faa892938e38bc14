package com.ibm.ldap.admin.replication.common;

import java.util.Vector;

import javax.naming.CompositeName;

/**
 * A replication context: a replicated subtree (the entry with the auxiliary class
 * ibm-replicationContext) and its replica groups.
 */
public class ReplicationContext
{
    private CompositeName subtree = null;

    /**
     * The replica groups (ReplicaGroup objects) directly under the subtree.
     */
    private Vector vecReplicaGroups = new Vector();

    public ReplicationContext()
    {
    }

    public void setSubtree(CompositeName subtree)
    {
        this.subtree = subtree;
    }

    public Vector getReplicaGroups()
    {
        return vecReplicaGroups;
    }

    public void setReplicaGroups(Vector vecReplicaGroups)
    {
        this.vecReplicaGroups = vecReplicaGroups;
    }
}
