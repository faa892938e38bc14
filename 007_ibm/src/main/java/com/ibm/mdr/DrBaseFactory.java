package com.ibm.mdr;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;

import java.util.Hashtable;

/**
 * DrBaseFactory is the base class that can return instances of
 * other classes based on the tag name of a CmElement.
 *
 * <br>It serves as the base class for the factories and at the very
 * least returns null if given a tag name without a matching class. It
 * also defines convenience methods for returning bridges and class names.
 * 
 * @see DrCreatorFactory
 * @see DrLayoutFactory
 * @see DrDescriptorFactory
 * @see DrComparatorFactory
 */
public class  DrBaseFactory 
    implements IDrDefines
{
    // some miscellaneous constants
    private static final String  CLAS = "DrBaseFactory";

    /** The Copyright notice for this class */
    public static final String  COPYRIGHT     = "(C) Copyright IBM Corp. 2000-2002";





    /** The DrRenderer used to look up device and markup. */
    protected DrRenderer renderer = null;
    /**
     * Must be set before getBridge() is called, which reads the device and markup from it with no
     * null check.
     */
    public void   setRenderer(DrRenderer renderer)  {  this.renderer = renderer;              }
    public DrRenderer getRenderer()                 {  return this.renderer;                             }







    /** Shared bridge used when no bridge class exists for a tag. */
    protected static DrBridge dummyBridge = new DrBridge();

 

    /** 
     * Returns an Object instance specified by a tag name and a set of 
     * characters.
     * <br> e.g. getInstanceOfClass(xyz, "com.ibm.test.wcl.", "", "Creator", hashForCacheingTheClass);
     * will return an instance of 
     * <br>com.ibm.test.wcl.XyzCreator
     * 
     * @param   CmDataElement node is a CmElement
     * @param   String LOCATION specifies the root part of the path that the class is located
     * @param   String PREFIX is the prefix put before the class name
     * @param   String SUFFIX is the suffix is generally Creator, Layout, Descriptor or Comparator
     * @param   Hashtable hashCache is the hashtable that caches the class per tag name
     * @return  an Object based on a Class instance specified by a tag name and the set of 
     * characters in LOCATION, PREFIX, SUFFIX, or null if it could not be created
     */
    public static Object  getInstanceOfClass(CmDataElement node, String LOCATION, String PREFIX, String SUFFIX, Hashtable hashCache)
    {
        // The node must also be a CmElement. This cast is outside the try, so a ClassCastException
        // reaches the caller instead of returning null.
        String  tagName    = ((CmElement) node).getTagName();
		String  className  = null;
    	Object  anInstance = null;
        	
		try
		{
            // has this class been loaded yet?
			Class  layoutClass = (Class)hashCache.get(tagName);
			// The cache is keyed by tag name alone, so every caller sharing one hashCache must
			// pass the same LOCATION, PREFIX and SUFFIX, or a class built from other arguments is
			// returned.
			if ( null == layoutClass )
			{   // if not: then load it and cache it
                className = getClassName(tagName);
				// Example: tag "TEXT-FIELD" with LOCATION "com.ibm.test.wcl.", PREFIX "" and
				// SUFFIX "Creator" gives "com.ibm.test.wcl.TextfieldCreator".
				className = LOCATION + PREFIX + className + SUFFIX;
				// A class that cannot be loaded is not cached, so each later call for that tag
				// tries the lookup again and logs again.
				layoutClass = Class.forName(className);
            	hashCache.put(tagName, layoutClass);
			}
			
			// if the class is there, then create the instance
			if ( null != layoutClass )
			{
				// Only the Class is cached. A new instance is made on every call, which needs a
				// public no-argument constructor. Otherwise the exception is caught below and null
				// is returned.
				anInstance = layoutClass.newInstance();
				return anInstance;
			}
			else
			{
		        DrLog.log
				(   LWARN, null, 
					CLAS + ".getInstanceOfClass() Error: " + 
					"Could not create a Class for " + 
			        tagName + "'" + className + "'"
				);
			}
		}
		catch (Exception e)
		{
            DrLog.log
            (   LWARN, null, 
				CLAS + ".getInstanceOfClass() Error: " + 
				"Could not create a Class for " + 
                tagName + "'" + className + "'"
			);
	    	e.printStackTrace();
		}

        return null;		// it must not have been able to be created
    }  
    
        
    /**
     * getBridge()  A bridge is a way to intercept Creators, Layouts 
     * to do new operations on them.  
     * Just like a Creator is there 
     * to do anything to a CmElement, a bridge can do anything to the 
     * Creator for the CmElement.
     *
     * <br>The class name is LOCATION + PREFIX + getDevice() + getMarkup() + class name of the tag + BRIDGE_SUFFIX.
     * <br>Bridges are cached by class name; when no such class exists the dummy bridge is cached and returned.
     *
     * @param   CmElement node specifies the node to find a bridge for
	 * @param   String LOCATION specifies the root part of the path that the class is located
	 * @param   String PREFIX is the prefix put before the device name
	 * @param   String BRIDGE_SUFFIX is the suffix put after the class name
     * @param   Hashtable bridges
     * @return  the correct Bridge for a particular CmElement, based on the tag name, device and markup
     */ 
    public DrBridge getBridge(CmDataElement node, String LOCATION, String PREFIX, String BRIDGE_SUFFIX, Hashtable bridges)
    {
        // Unlike getInstanceOfClass(), this method reads the renderer and fails with a null
        // pointer if setRenderer() was not called or destroy() already ran.
        String   tagName    = ((CmElement) node).getTagName();
		String  className  = null;
    	String  baseName   = null;
        String  device     = renderer.getDevice();
        String  markup     = renderer.getMarkup();
        
    	DrBridge  anInstance = null;
	   
   		className = getClassName(tagName);
        // The device and markup are part of the class name and the cache key, so each tag, device
        // and markup combination gets its own cache entry.
        className = LOCATION + PREFIX + device + markup + className + BRIDGE_SUFFIX;

		// do we already have it in the list of bridges?
		anInstance = (DrBridge)bridges.get(className);
		// A cached bridge is shared by every later request for the same class name in this table.
		if ( null != anInstance )
		{
			return anInstance;
		}

    try
		{
			Class  bridgeClass = Class.forName(className);
			
			// if the class is there, then create the instance
			if ( null != bridgeClass )
			{
				anInstance = (DrBridge)bridgeClass.newInstance();
	            bridges.put(className, anInstance);
				return anInstance;
			}
		}
        catch (ClassNotFoundException cnfe)
        {  	  // if the class didn't exist, then there wasn't a bridge. So use the dummy one.
        	// Caching the dummy stops repeated Class.forName lookups for tags without a bridge.
        	// Every such name in every factory shares the one static dummyBridge.
        	bridges.put(className, dummyBridge);
	        return dummyBridge;
        }
		catch (Exception e)
		{
            DrLog.log
            (   LWARN, null, 
				CLAS + ".getBridge() FYI: " + 
				"Could not create a bridge for " + 
					tagName + "'" + className + "'", 
				e    
            );	                
		}

        // Other failures, such as a class that is not a DrBridge or cannot be instantiated, return
        // null and are not cached, so the next call tries again.
        return null;    // don't even try
    }






    /** 
     * getClassName()
     * <br>Lower-cases the tag name, removes the first '-' and capitalizes the first letter.
     * @param tagName the tagName
     * @see  DrLayoutFactory#getClassName
     */
    public static String  getClassName(String tagName)
    {
        String       className;
        int          loc;

        // An empty tag name makes substring(0, 1) below throw. Lower-casing drops inner capitals,
        // so "menuItem" becomes "Menuitem".
        className = tagName.toLowerCase();
        loc = className.indexOf('-');
        if (0 <= loc)
        {
            // Only the first '-' is removed. For example, "a-b-c" gives "Ab-c".
            className = className.substring(0, loc) + className.substring(loc + 1, className.length());
        }

        // capitalize the first letter
        className = className.substring(0, 1).toUpperCase() + className.substring(1);

        return className;
    }  


    /** 
     * destroy()
     */
    public void  destroy()
    {
        // After this, getBridge() can no longer be used until setRenderer() is called again.
        this.renderer = null;
    }

}
