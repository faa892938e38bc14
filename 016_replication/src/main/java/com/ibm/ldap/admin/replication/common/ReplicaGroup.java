package com.ibm.ldap.admin.replication.common;

import com.ibm.ui.framework.NodeDescriptor;

import java.util.Vector;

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

    /**
     * The full DN of the group: its RDN and the subtree.
     */
    private String strFQGN = "";

    /**
     * The replica subentries (ReplicaSubentry objects) of the group.
     */
    private Vector vecReplicaSubentries = new Vector();

    private String treeDisplay = "";

    private NodeDescriptor currentND = null;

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


    public void setFQGN(String strFQGN)
    {
        this.strFQGN = strFQGN;
    }

    public Vector getReplicaSubentries()
    {
        return vecReplicaSubentries;
    }

    public void setReplicaSubentries(Vector vecReplicaSubentries)
    {
        this.vecReplicaSubentries = vecReplicaSubentries;
    }


    public void setTreeDisplay(String treeDisplay)
    {
        this.treeDisplay = treeDisplay;
    }


    public void setCurrentND(NodeDescriptor currentND)
    {
        this.currentND = currentND;
    }
}
