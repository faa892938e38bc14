package com.ibm.mdr;

import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.trigger.ITriggerCallback;
import com.ibm.ps.wcl.core.trigger.Trigger;
import com.ibm.ui.util.UtTrace;

import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletURI;

/**
 * portlet trigger implementation.
 */
public class DrPortletTrigger extends Trigger implements IDrDefines  {

	private final static boolean debugMe = false;

	protected PortletURI portletURI = null;

	/**
	 * Constructor.
	 */
	public DrPortletTrigger(PortletURI portletURI, PortletAction action, WComponent comp, String name, ITriggerCallback cb)
	{
		// The string handed to Trigger is taken before the action is added to the URI, so the base
		// URL stored there does not carry the action.
		super( portletURI.toString(), comp, name, cb );
		this.portletURI = portletURI;
		this.portletURI.addAction( action );
	}
	
	/**
	 * General clean up.
	 */
	public void destroy( )
	{
		super.destroy( );
		portletURI = null;
	}
	
	/**
	 * Override Trigger to get baseURL.
	 */
	public String getURL()
	{
		// default to super for error condition
		if( portletURI == null ) 
		{ 
			if( UtTrace.isDiagnosticTraceEnabled() ) DrLog.log( LDIAG, null, "DrPortletTrigger.getURL(): portletURI is null" );
			return super.getURL( ); 
		}

		// Delegates with no extra parameters, so only the trigger's own parameters are added.
		return getURL( null );
	}
	
	/**
	 * Override Trigger to get parameterized URL.
	 * Sub-class should override if it needs to add additional parameters.
	 */	
	public String getURL(Properties parms)
	{
		// default to super for error condition
		if( portletURI == null ) 
		{ 
			if( UtTrace.isDiagnosticTraceEnabled() ) DrLog.log( LDIAG, null, "DrPortletTrigger.getURL(Properties): portletURI is null" );
			return super.getURL( ); 
		}		

		// get parameters of super class
		Properties parameters = super.getParameters( );
		
		// wclTriggerID is added only when the trigger's parameters do not already define it, and
		// the ID is URL-encoded once, by addParameters.
		if (parameters == null)
			parameters = new Properties();
	        	
		// if parameters do not contain wclTriggerID then set it
		if (parameters.getProperty("wclTriggerID") == null)
			parameters.setProperty("wclTriggerID",this.getID());

		// add parameters to the URL
		addParameters( parameters );

        	// add optional parameters to URL
        	addParameters( parms );

		// return what we've got
		return portletURI.toString();
	}
	
	/**
	 * Add properties to the current portlet URI.
	 * @param parms the properties to add to the URL for use by web server code.
	 */	
	protected void addParameters(Properties parms)
	{
		// scan the properties and add them to the URL
		if( portletURI != null && parms != null )
		{
		if( UtTrace.isDiagnosticTraceEnabled() ) DrLog.log( LDIAG, null, "DrPortletTrigger.addParameters(Properties): " + parms );

			// Keys are added as they are and only values are URL-encoded, using the
			// single-argument encode and therefore the platform default encoding.
			Enumeration keys = parms.keys();
		    	while ( keys.hasMoreElements() )
		    	{
		    		String key = null;
		    		try 
		    		{
                    		key = (String) keys.nextElement();
                    		String value = parms.getProperty( key );

				// A failure on one entry, such as a non-string key, is printed, and the loop goes
				// on with the next key.
				portletURI.addParameter(key, URLEncoder.encode(value));
                        	} 
			catch(Exception e) 
			{
				e.printStackTrace();			
			}
		    	}

		if( UtTrace.isDiagnosticTraceEnabled() ) DrLog.log( LDIAG, null, "DrPortletTrigger.addParameters(Properties): url is now " + portletURI );

		}
		else
		{
		if( UtTrace.isDiagnosticTraceEnabled() ) DrLog.log( LDIAG, null, "DrPortletTrigger.addParameters(Properties): portletURI or parms is null" );
		}
	}

}
