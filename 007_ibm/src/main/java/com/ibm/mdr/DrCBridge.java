package com.ibm.mdr;

/**
 * This class exists as a no-action container for any Creator-level
 * functions for bridge.
 * 
 * 
 * @see DrLCBridge
 * @see DrDBridge
 * @see DrLDBridge
 */

public class DrCBridge extends DrBridge 
{
    /** The Copyright notice for this class */
    public static final String  COPYRIGHT     = "(C) Copyright IBM Corp. 2000-2002";

	/**
	 * Releases the bridge's resources.
	 */
	public void destroy()
	{
		// Keep this call if cleanup is added here, so DrBridge.destroy() still runs.
		super.destroy();
	}
}
