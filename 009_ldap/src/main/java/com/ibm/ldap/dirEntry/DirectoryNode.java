package com.ibm.ldap.dirEntry;

/**
 Class Description:
    A node in a directory tree.  This is the super class for all directory nodes.
**/

public class DirectoryNode {
    public String name = null;
    protected String serverName = null;
    public DirectoryNode(String newVal) {
        // A null newVal throws NullPointerException here; the stored name is trimmed.
        name = newVal.trim();
    }

    public void finalize() {
        name = null;
        try { super.finalize(); } catch (Throwable t) {}
    }

    public String getServerName() {
        return serverName;
    }

    public String toString() {
        return name;
    }
}
