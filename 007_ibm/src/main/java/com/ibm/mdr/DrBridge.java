package com.ibm.mdr;

/**
 * The base class for bridges.
 * A bridge is a way to intercept Creators, Layouts to do new operations on them.  Just like
 * a Creator is there to do anything to a CmElement, a bridge can do anything to the 
 * Creator for the CmElement.
 *
 * This base bridge does nothing; it is also used when no specific bridge exists.
 * 
 * @see DrBaseFactory#getBridge
 */

public class DrBridge 
    implements IDrDefines
{
    /** The Copyright notice for this class */
    public static final String  COPYRIGHT     = "(C) Copyright IBM Corp. 2000-2002";

    /**
	 * Releases the bridge's resources; the base bridge holds none.
	 */
    public void destroy() {}

}
