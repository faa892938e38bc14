package com.ibm.mdr;

import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.jetspeed.portlet.PortletSettings;

/**
 * Helper utilities, just a collection of support methods
 */
public class DrPortletUtilities {
	
	/**
	 * Create a hashtable that holds the values of the applicationParameters for the APD.
	 * @param settings the PortletSettings object which contains the application and user config params
	 * @return Hashtable the hashtable of application parameters or null if nothing was found
	 */
	public static Hashtable createApplicationParameterHash( PortletSettings settings )
	{
   		// Returns null both for null settings and when there are no attribute names.
   		if( settings == null ) return null;

		// copy every setting attribute that has a non-null value
   		Enumeration parms = settings.getAttributeNames();
		if( parms.hasMoreElements() == false ) return null;

		Hashtable appParameters = new Hashtable( 10 );
		while( parms.hasMoreElements() )
		{
			String key = (String)parms.nextElement();
			Object value = settings.getAttribute( key );

			// Hashtable rejects null values, so those keys are skipped. If every value is null,
			// the result is an empty table, not null.
			if( value != null ) appParameters.put( key, value );
		}
		
		return appParameters;
	}

	/**
	 * Tells whether the portlet runs in the integrated solutions console (whose launch service
	 * opens the pages) rather than in a plain portal: the console announces itself with the system
	 * property com.ibm.isc.installed=true.
	 * @return true in the console
	 */
	public static boolean isISCInstalled()
	{
		return Boolean.getBoolean( "com.ibm.isc.installed" );
	}
}
