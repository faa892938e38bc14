package com.ibm.ldap.tools.dmt.entry.panels;

/**
 * An object to keep track of the number of times
 * a must or may attribute is included in the list
 * of allowable attributes for any given object.
 */
public class AttributeCount {

    /**
     * Counts how often a name appears as must and as may, so removing one source class does not
     * drop an attribute another class still lists.
     */
    String attributeName = null;
    int mustCount = 0;
    int mayCount = 0;
    
    /**
     * Each flag adds one to its own count. Both true starts both counts at 1.
     */
    public AttributeCount(String attrName, boolean isMust, boolean isMay) {
        attributeName = attrName;
        
        if (isMust) { incMustCount(); } // if
        if (isMay) { incMayCount(); } // if
    } // AttributeCount


    /**
     * Counts have no lower bound and can drop below zero.
     */
    public void decMayCount() {
        mayCount--;
    } // decMayCount
    

    public void decMustCount() {
        mustCount--;
    } // decMustCount


    public int getMayCount() {
        return (mayCount);
    } // getMayCount
    

    public int getMustCount() {
        return (mustCount);
    } // getMustCount


    public void incMayCount() {
        mayCount++;
    } // incMayCount


    public void incMustCount() {
        mustCount++;
    } // incMustCount
    
} // class AttributeCount
