package com.ibm.mdr;

import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.resource.ResourceLoader;
import com.ibm.ps.wcl.core.trigger.ITrigger;
import com.ibm.ps.wcl.core.trigger.ITriggerCallback;
import com.ibm.ps.wcl.core.trigger.TriggerManager;
import com.ibm.ui.util.UtTrace;
import com.ibm.webnav.ui.WnUser;

import javax.servlet.ServletResponse;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * trigger manager implementation.
 */
public class DrPortletTriggerManager extends TriggerManager implements IDrDefines {

	private final static boolean	debugMe = false;

	protected PortletResponse portletResponse = null;
	protected PortletAction portletAction = null;
	protected ResourceLoader resourceLoader = null;	

	/**
	 * Constructor
	 * @param user the portlet version to get the PortletAction from
	 * @param response the portlet response
	 */
	public DrPortletTriggerManager(WnUser user, ServletResponse response)
	{
		// The response must be a PortletResponse. Any other type throws ClassCastException here,
		// and a null response fails on createURI.
		super(((PortletResponse)response).createURI().toString());
			  
		if( UtTrace.isDiagnosticTraceEnabled() ) DrLog.log( LDIAG, null, "DrPortletTriggerManager(WnUser, ServletResponse) for "
                          + this
                          + "with user "
                          + user
                          + " and response "
                          + response
                          );

		this.portletResponse = (PortletResponse)response;

		// get the action if we can
		if( user != null && user instanceof DrPortletUser )
		{
		  // The action is taken only from a DrPortletUser. Other WnUser types and null fall
		  // through to the default below.
		  this.portletAction = ((DrPortletUser)user).getAction();
		}
		
		// use default if nothing else
		if( this.portletAction == null )
		{ 
			if( UtTrace.isDiagnosticTraceEnabled() ) DrLog.log( LDIAG, null, "DrPortletTriggerManager: there is no portletAction for user " + user );

			// The fallback action has an empty name, so portletAction is never null once the
			// constructor finishes.
			this.portletAction = new DefaultPortletAction( "" );
		}
	}
  
	/**
	 * Lookup or create a new trigger for the component in question.
	 */
	public ITrigger getTrigger( WComponent comp, String name, ITriggerCallback cb )
	{
		ITrigger trigger = null;
		
		// A null component or name is rejected before any lookup.
		if( comp == null ) { throw new IllegalArgumentException( "WComponent can not be null" ); }
		if( name == null ) { throw new IllegalArgumentException( "trigger name can not be null" ); }

		// An existing trigger is returned as it is. A different cb, or a later change of action,
		// does not affect it.
		trigger = findTrigger( comp, name );

		if( trigger == null )
		{
			if( UtTrace.isDiagnosticTraceEnabled() ) DrLog.log( LDIAG, null,
                    "DrPortletTriggerManager.getTrigger() for "
                  + this
                  + " with response = "
                  + this.portletResponse
                  + " and action = "
                  + this.portletAction );
			
			// Each new trigger gets the result of its own createURI call, with this manager's
			// action attached.
			trigger = new DrPortletTrigger( this.portletResponse.createURI(), this.portletAction, comp, name, cb );
			// The trigger is stored so the next call for the same component and name finds it.
			storeTrigger( trigger );
		}
		
        	return trigger;
	}
	

   /** 
     * Returns a resource loader. If a resource loader
     * is not set in this TriggerManager, it creates one.
     * context path is set as the given location.  
     * @return ResourceLoader  used for looking up resources
     */
    public ResourceLoader getResourceLoader()
    {
	if( UtTrace.isDiagnosticTraceEnabled() ) DrLog.log( LDIAG, null, "DrPortletTriggerManager.getResourceLoader invoked" );	

	// The loader is created once. Its context path is set only if a response exists at that
	// moment, so a call after destroy builds a loader without one.
	if (resourceLoader == null)
        {
            resourceLoader = new ResourceLoader();
            if (this.portletResponse != null )
	    {
	    	// encodeURL("resources") gives the context path that resources are looked up under.
	    	String context = this.portletResponse.encodeURL("resources");
	        resourceLoader.setContextPath(context);
	    }
        }   
        
	return resourceLoader;
    }  


	/**
	 * General clean up.
	 */
	public void destroy( )
	{
		if( UtTrace.isDiagnosticTraceEnabled() ) DrLog.log( LDIAG, null, "DrPortletTriggerManager.destroy() for " + this );
		super.destroy( );

		if( resourceLoader!= null )
	 	{
			resourceLoader.destroy();
			resourceLoader = null;
		}
		this.portletResponse = null;
		this.portletAction = null;
	}
	
}
