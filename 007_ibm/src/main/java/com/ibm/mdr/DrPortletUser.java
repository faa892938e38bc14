package com.ibm.mdr;

import com.ibm.aui.UserContext;
import com.ibm.ui.util.UtTrace;
import com.ibm.webnav.ui.WnUser;

import java.util.Locale;

import javax.servlet.http.HttpSessionBindingEvent;

import org.apache.jetspeed.portlet.Capability;
import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAction;

/**
 * mdr portal user.
 */
public class DrPortletUser extends WnUser {
	
	protected PortletAction action;

	protected String portletSessionGlobalID = null;

	private static String clas = "DrPortletUser";

	protected String sPortletUserName = null;
	
	/**
	 * Constructor
	 */
	public DrPortletUser( )
	{
		// The no-argument path builds the action from whatever user ID the WnUser default leaves.
		init( );
	}
	
	/**
	 * Constructor
	 * @param locale the user's locale.
	 * @param userID the user's ID.
	 */
	public DrPortletUser(java.util.Locale locale, java.lang.String userID)
	{
		super( locale, userID );
		init( );
	}

	/**
	 * Implement default PortletActon
	 */
	protected final void init( )
	{
		// init is final because the constructors call it, so a subclass cannot replace it before
		// its own fields exist.
		this.action = new DefaultPortletAction(this.getUserID());
	}
	
	/**
	 * Constructor
	 * @param locale the user's locale.
	 * @param userID the user's ID.
	 * @param client portal client object, contains browser info.
	 */
        public DrPortletUser(Locale locale, String userID, Client client) {
		// call the locale/userID constructor
                this(locale, userID);

                // The browser info is set after the two-argument constructor has already built the
                // action.
                setBrowserInfo(client);
        }

        /**
         * Method to return whether this is a portal user,
         * always return true
         */
        public boolean isPortletUser()
        {
              return true;
		}  

        /**
	 * Parse and store away the portal client browser meta information.
         * @param client portal client object.
         */
	public void setBrowserInfo( Client client )
	{
		if (client == null) {
			// A null client is logged with an exception for its stack trace, and the browser
			// settings are left unchanged.
			DrLog.log(IDrDefines.LERR, null, "DrPortletUser.setBrowserInfo", new Exception ("DrPortletUser.setBrowserInfo: Empty or null Client Agent."));
			return;
		}

		// determine if browse supports javascript
		setBrowserSupportsJS ( client.isCapableOf( Capability.HTML_JAVASCRIPT ) );

		// collect the browser information
		String sTempString = client.getVersion();
		if (sTempString != null) {
			// Every 'x' in the version becomes '0'. For example, maker "M", model "N" and version
			// "5.x" give "M N:5.0: ", and a null version gives "M N:null: ".
			sTempString = sTempString.replace('x','0');
		}
		setBrowserInfo(client.getManufacturer() + " " + client.getModel() + ":" + sTempString + ": ");
	}



	/**
	 * MDR session binding event.
	 */
	public void valueBound(HttpSessionBindingEvent event)
	{
		// default to super
		super.valueBound(event);
		
		try
		{
			// Portal users always use the single-window model. A failure is logged at level 4 so
			// that session binding still completes.
			DrRendererFactory drRF = (DrRendererFactory)((UserContext)this).getRendererFactory( );
			DrRendererManager drRM = drRF.getRendererManager( );
			drRM.setSingleWindowModel( true );
			
		}
		catch( Throwable t )
		{
			DrLog.log(IDrDefines.LWARN, this, "DrPortletUser.valueBound", t);
		}

	}  

	/**
	 * Return the portlet action.
	 */
	public PortletAction getAction()
	{
		return this.action;
	}

	/**
	 * Returns the currently shown RendererContainer (displayed window).
	 * If not found a null is returned.
	 */
	public DrRendererContainer getShownRendererContainer()
	{
		// Stays null when the renderer factory or manager cannot be reached, as well as when no
		// container is shown.
		DrRendererContainer rc = null;

		try
		{
			DrRendererFactory rf = (DrRendererFactory)((UserContext)this).getRendererFactory( );
			DrRendererManager rm = rf.getRendererManager( );
			rc =  rm.getShownRendererContainer( );
		}
		catch( Throwable t )
		{
			DrLog.log(IDrDefines.LWARN, this, "DrPortletUser.getShownRendererContainer", t);
		}

		return rc;
	}
	
	/**
	 * release
	 */
	public void destroy( )
	{
		super.destroy( );
		this.action = null;
	}

	public void setUserObject( Object sUserObj ) {
		// The object is stored under the current portlet session global ID, so that ID must be set
		// first. Objects follow whatever ID was set last.
		DrPortlet.setUserDefinedObject(getPortletSessionGlobalID(), sUserObj);
	}

	public Object getUserObject() {
		Object udObj = DrPortlet.getUserDefinedObject(getPortletSessionGlobalID());
		return udObj;
	}

	public void setPortletSessionGlobalID( String globalID ) {
		if(UtTrace.isDiagnosticTraceEnabled())
		DrLog.log(IDrDefines.LDIAG, null
		, clas + ".setPortletSessionGlobalID: globalID = " + globalID
		);
		portletSessionGlobalID = globalID;
	}

	public String getPortletSessionGlobalID() {
		return portletSessionGlobalID;
	}

	public String getPortletUserName() {
		return sPortletUserName;
	}

	public void setPortletUserName( String s ) {
		sPortletUserName = s;
	}

}
