package com.ibm.mdr;

/**
 * An abstract comparator class for comparing values of a given type.
 *
 * It is also responsible for cleanup of the object that it has created.
 */
public abstract class DrComparator
    implements IDrDefines
{
    /** The Copyright notice for this class. */
    public static final String  COPYRIGHT     = "(C) Copyright IBM Corp. 2000-2002";

    
    /** Static attribute type values */
    public static int NUMBER = 0;
    /**
     * NUMBER through AUDIO_IMAGE are codes 0 to 4, and getType() returns one of them. Keep the
     * codes distinct so types can be told apart.
     */
    public static int STRING = 1;
    public static int BOOLEAN = 2;
    public static int DATE_TIME = 3;
    public static int AUDIO_IMAGE = 4;
    

    /** Abstract attribute methods */
    public abstract int getType();


    /**
     * Performs cleanup work for the Comparator.
     */
    public void  destroy() {}
}
