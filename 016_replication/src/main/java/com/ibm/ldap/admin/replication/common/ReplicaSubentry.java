package com.ibm.ldap.admin.replication.common;

import com.ibm.ui.framework.NodeDescriptor;

import java.util.Vector;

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

    /**
     * The full DN of the subentry: its RDN, the group's RDN and the subtree.
     */
    private String strFQSN = "";

    /**
     * The replication agreements (ReplicationAgreement objects) under the subentry.
     */
    private Vector vecReplicationAgreements = new Vector();

    /**
     * The topology tree's state: the name shown, whether the node is drawn already, its node and
     * the node of its parent.
     */
    private String treeDisplay = "";

    private boolean bDone = false;

    private NodeDescriptor currentND = null;

    private NodeDescriptor parentND = null;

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

    public String getFQSN()
    {
        return strFQSN;
    }

    public void setFQSN(String strFQSN)
    {
        this.strFQSN = strFQSN;
    }

    public Vector getReplicationAgreements()
    {
        return vecReplicationAgreements;
    }

    public void setReplicationAgreements(Vector vecReplicationAgreements)
    {
        this.vecReplicationAgreements = vecReplicationAgreements;
    }

    public String getTreeDisplay()
    {
        return treeDisplay;
    }

    public void setTreeDisplay(String treeDisplay)
    {
        this.treeDisplay = treeDisplay;
    }

    public boolean getDone()
    {
        return bDone;
    }

    public void setDone(boolean bDone)
    {
        this.bDone = bDone;
    }

    public NodeDescriptor getCurrentND()
    {
        return currentND;
    }

    public void setCurrentND(NodeDescriptor currentND)
    {
        this.currentND = currentND;
    }


    public void setParentND(NodeDescriptor parentND)
    {
        this.parentND = parentND;
    }
}
