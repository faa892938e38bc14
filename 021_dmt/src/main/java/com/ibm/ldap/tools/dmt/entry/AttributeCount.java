/*
 * Tracks one attribute name with two counters, for must and may listings, that callers step up or
 * down by one.
 */
package com.ibm.ldap.tools.dmt.entry;

public class AttributeCount {

    String attributeName = null;

    int mustCount = 0;

    int mayCount = 0;

    public AttributeCount(String n, boolean must, boolean may) {
        attributeName = n;
        // Both flags may be true, so one instance can start with a must count of 1 and a may count
        // of 1.
        if (must)
            incMustCount();
        if (may)
            incMayCount();
    }

    public void incMustCount() {
        mustCount++;
    }

    public void decMustCount() {
        mustCount--;
    }

    public void incMayCount() {
        mayCount++;
    }

    public void decMayCount() {
        mayCount--;
    }

    public int getMustCount() {
        return mustCount;
    }

    public int getMayCount() {
        return mayCount;
    }
}
