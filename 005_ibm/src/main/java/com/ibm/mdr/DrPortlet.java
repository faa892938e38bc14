package com.ibm.mdr;

import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmDataDefinition;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmUser;
import com.ibm.isc.api.help.ISCHelp;
import com.ibm.ui.application.ApplicationAdapter;
import com.ibm.ui.util.UtTrace;
import com.ibm.webnav.servlet.WnLogManager;
import com.ibm.webnav.ui.WnMRI;
import com.ibm.webnav.ui.WnObjectPool;
import com.ibm.webnav.ui.WnObjectPoolStatusListener;
import com.ibm.webnav.ui.WnUser;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.Capability;
import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletPageListener;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletTitleListener;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.Event;

/**
 * Portlet that renders AUIML panels through a per-session DrPortletUser and its renderer
 * containers. Each container entry point (login, view, help, title) dispatches either to a console
 * (launch service) variant or a portal variant, depending on isISC.
 */
public class DrPortlet extends PortletAdapter implements PortletPageListener, PortletTitleListener, ActionListener, IDrDefines
{
    private static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

    protected static WnLogManager portletLogManager = null;
    protected static int iLogMgrCount = 0;
 
    private static final boolean debugMe = false;
    private static final String className = "DrPortlet";
    private StringBuffer debugMeBuffer = null;

    protected static String resourcePath = null;

    public static final String APPLICATION = "Application";

    public static final String CONCRETE_PORTLET_APP_ID = "ConcretePortletApplicationUID";
    public static final String CONCRETE_PORTLET_NAME = "ConcretePortletName";

    public static final String DR_RENDERER_CONTAINER = "DrRendererContainer";	

    //WebNav Client Refresh Interval
    protected static long cfgCliRefreshIntr = -1; // Default Refresh= disabled
    private static final String WN_REFRESH_INTERVAL = "WnRefreshInterval";
	
    private PortletContext portletContext = null;

    //AUIML Help Topics
    private static final String TOPIC_PLUGIN = "com.ibm.mdr.CSAPortlet.help.doc";
    private static final String SUFFIX_HTML  = ".html";
    private static final String SAMPLE_HTML  = "sampleDemo.htm";
    private static final char   CONST_DOT    = '.';
    private static boolean isISC = false;      // (true= IntegratedSolutionsConsole, false=Portal)
    private static final String WP_V5 = "5.";  // WebSphere Portal, Version 5.x
	
    //Eclipse Help Type Parameters
    private static final String HELPTYPE_UNKNOWN = null;		
    private static final String HELPTYPE_ECLIPSE = "ECLIPSE";
    private static final int ECLIPSEHELP  = 2;		

    // Eclipse Infocenter portlet parameters
    public static final String INFOCENTER_HOSTNAME = "InfocenterHostName";
    public static final String INFOCENTER_PORT = "InfocenterPort";
    public static final String INFOCENTER_CONTEXTPATH = "InfocenterContextPath";
    public static final String INFOCENTER_PLUGINFNAME = "InfocenterPluginFolderName";
    public static final String GLOBAL_HELPTYPE = "HelpType";

    private static String infocenterHostName = null;
    private static String infocenterPort = null;
    private static String infocenterContextPath = null;
    private static String infocenterPluginFName = null;
    private static String globalHelpType = null;
	
    /** User Defined Object Tracker */
    public static final String WN_USER_OBJTracker="WnUDOTrack";

    /** 
            Application Defined Objects
    */
    private static Hashtable appDefObjTable = null;

    private static boolean showDemoPoolDisplay = false;

    public void init(PortletConfig config) throws UnavailableException
    {
        super.init(config);

        // initialize object pool stuff
        try {
            // If the ObjectPool stuff isn't on the class path, Class.forName throws
            Class.forName("com.ibm.webnav.ui.WnObjectPool");

            String perfTrackerName = "com.ibm.webnav.ui.DemoPoolDisplay";
            String doMonitor = config.getInitParameter("MonitorPerformance");
            if (doMonitor != null && doMonitor.equalsIgnoreCase("true")) {
                showDemoPoolDisplay = true;
                perfTrackerName = "com.ibm.webnav.ui.DemoPoolDisplay";
            }

            if ( showDemoPoolDisplay )
            {
                // A failure to load or register the performance listener is logged only. Pool
                // class registration below still runs.
                try
                {
                    WnObjectPoolStatusListener perfTracker = 
                        (WnObjectPoolStatusListener)Class.forName(perfTrackerName).newInstance();

                    WnObjectPool.registerListener(perfTracker);
                    WnObjectPool.setEventFiringMode( showDemoPoolDisplay );
                }
                catch ( Throwable e )
                {
                    DrLog.log(LWARN, null, "could not load pool display class " + perfTrackerName, e);
                }
            }
    
            for ( int i=0; i < DrUtilities.listOfPoolableClasses.length; ++i )
            {
                // Names are trimmed before registration, so surrounding whitespace in the list
                // does not change the registered class name.
                WnObjectPool.registerClass( DrUtilities.listOfPoolableClasses[i].trim() );
            }
        }
        catch (Exception e)
        {
            DrLog.log(LERR, null,"Error in DrPortlet",e);
        }
        
		portletContext = config.getContext();

        // The shared log manager and the infocenter settings are static. Creation and assignment
        // are serialized on the portlet context that all instances of this application share.
        synchronized( portletContext )        
        {
            if (portletLogManager == null)
            {
                 portletLogManager = new WnLogManager(config);
                 ++iLogMgrCount;
            }
            else
            {
                 /* Increment the count at least once, even if the log manager already exists,
                    this will get us it onto the count during a parallel portlet initialization!*/
                 ++iLogMgrCount;
            }

			if(ISDIAGHON)
			{
				DrLog.log(LDIAGH, null, "DrPortlet.init: LOG_PORTLET= true, iLogMgrCount= "+iLogMgrCount);
			}
			
            //Set the minimum client refresh interval
            String cfgRefreshIntr = null;
            cfgRefreshIntr = config.getInitParameter(WN_REFRESH_INTERVAL);
            if(UtTrace.isDiagnosticTraceEnabled())
            {
                DrLog.log( LDIAG, null,"DrPortlet.init: Minimum Client Refresh Interval Setting from the PORTLET Configuration = " + 
                                                               ((null != cfgRefreshIntr) ? cfgRefreshIntr : null));
            }
    
            // The value stored below is always -1 whether or not the parameter parses, and
            // cfgCliRefreshIntr keeps that value.
            long refInt = 0;
            try
            {
              refInt = Long.parseLong(cfgRefreshIntr);
              // Disable client refresh.
              refInt = -1;
            } 
            catch( NumberFormatException nEx)
            {
              // No Client Refresh Interval Setting is configured. Disable the client refresh
              refInt = -1; // Means No Client Refresh
            }
            setClientRefreshIntr(refInt);

			// Get Eclipse infocenter parameters
			infocenterHostName = config.getInitParameter(INFOCENTER_HOSTNAME);
			infocenterPort = config.getInitParameter(INFOCENTER_PORT);
			infocenterContextPath = config.getInitParameter(INFOCENTER_CONTEXTPATH);
			infocenterPluginFName = config.getInitParameter(INFOCENTER_PLUGINFNAME);
			globalHelpType = config.getInitParameter(GLOBAL_HELPTYPE);
			
			if(ISDIAGHON)
			{
				DrLog.log(LDIAG,null,"DrPortlet.init: Eclipse Infocenter"
																				+", HostName=\""+infocenterHostName+"\""
																				+", Port=\""+infocenterPort+"\""
																				+", ContextPath=\""+infocenterContextPath+"\""
																				+", PluginFolderName=\""+infocenterPluginFName+"\""
																				+", Global HelpType=\""+globalHelpType+"\""
				);					
			}

        }
		
		if(ISDIAGMON)
		{
			DrLog.log(LDIAGM, null, "DrPortlet.init(PortletConfig) Portlet InitParams:");
			Enumeration initParameterNames = config.getInitParameterNames();
			while(initParameterNames.hasMoreElements())
			{
				String sParam = (String)(initParameterNames.nextElement());
				DrLog.log(LDIAG,null,"    "+sParam+"="+config.getInitParameter(sParam));
			}
		}
		
        // Create the PortletUser Defined Objects Hash Table
        synchronized( portletContext )
        {
            if ( appDefObjTable == null )
            {
                appDefObjTable = new Hashtable<String, Object>(89);
            }
        }

        // Determine if were are in Portal or ISC environment
        isISC = DrPortletUtilities.isISCInstalled();
    }
    
    /**
     * Called by the portlet container to indicate to a portlet that the portlet
     * is being taken out of service.
     */
    public void destroy(PortletConfig config)
   {
		if(ISDIAGHON)
		{
			DrLog.log(LDIAG, null, "DrPortlet.destroy: AUIML Portlet is terminating... ");
		}
        
        /* If the portletLogManager is initialized, and this is the last
        portlet, release the WebNav logmanager. Do this after all portlets
        finish init, (iLogMgrCount= total # of portlets).*/
        synchronized( portletContext )
        {
        --iLogMgrCount;
        if(     (iLogMgrCount < 1 ) 
                && (portletLogManager != null)
           )
        {
            // Terminate the Web Navigation Logging Manager
            portletLogManager.destroy();
            portletLogManager = null;
        }
        }

        super.destroy(config);
        
        // The shared object table is dropped after the base class destroy of the last portlet.
        // removeAppObjTableEntry checks for null because of this.
        synchronized( portletContext )
        {
        if ( iLogMgrCount < 1 && appDefObjTable != null )
        {
            appDefObjTable.clear();
            appDefObjTable = null;
        }
        }
	}

    /**
     * Called by the portlet container to initialize an instance of this portlet.
     * Called once for each instance of the portlet (same number of times init is called).
     */
    public void initConcrete(PortletSettings settings) throws UnavailableException
	{
       	// The "WhoAmI" setting is read only for the trace message.
       	if( ISDIAGHON )
    	{
    		String portletName = (String)settings.getAttribute("WhoAmI");
    		DrLog.log( LDIAGH, null,"DrPortlet.initConcrete: for " + portletName);
    	}

        super.initConcrete(settings);
	}

    /**
     * Called by the portlet container to destroy an instance of this portlet.
     * Called once for each instance of the portlet (same number of times destroy is called)
     * @see DrPortlet#destroy.
     */
    public void destroyConcrete(PortletSettings settings)
    {
        if ( UtTrace.isDiagnosticTraceEnabled() )
        {
            String portletName = (String)settings.getAttribute("WhoAmI");
            DrLog.log( LDIAG, null,"DrPortlet.destroyConcrete() for \"" + portletName + "\"");
        }

        super.destroyConcrete(settings);
    }

	/**
	 * Called by the portlet container to give this portlet an opportunity to perform
	 * any necessary set up to handle page-level processing, using cookies and a user
	 * session.
	 */

	public void login(PortletRequest request) throws PortletException
    {
        // Dispatch depends on isISC, which is set at the end of init.
        if(isISC)
           portletLSLogin(request); // ISC
        else
           portletLogin(request);   // Portal
    }
    
    public void portletLSLogin(PortletRequest request) throws PortletException
    {
        try
        {
            String userID = request.getUser().getUserID();
            Client client = request.getClient();
			// Get the Application
			String application = request.getPortletSettings().getAttribute(APPLICATION);

			// If null, it could be ISC
			if (application == null || application.trim().length() == 0)
			{
		        DrLog.log(LWARN, null, "DrPortlet.portletLSlogin: application is null, using default.");
				application = null;
			}

			if(ISDIAGHON)
			{
				StringBuffer dMsg= new StringBuffer(className);
				dMsg.append(".login() for:");
                dMsg.append("\n        WhoAmI: \"" + ((request.getPortletSettings()).getAttribute("WhoAmI")) + "\"");
                dMsg.append("\n        Application:\"" + application + "\"");
				dMsg.append("\n        Requester UserId: " + userID);
				dMsg.append("\n        Client Agent info:");
				dMsg.append("\n           Manufacturer: " + client.getManufacturer());
				dMsg.append("\n           MarkupName: " + client.getMarkupName());
				dMsg.append("\n           Model: " + client.getModel());
				dMsg.append("\n           Version: " + client.getVersion());
				dMsg.append("\n           isCapableOf HTML 4.0: " + client.isCapableOf(Capability.HTML_4_0));
				dMsg.append("\n           isCapableOf JavaScript: " + client.isCapableOf(Capability.HTML_JAVASCRIPT));
				dMsg.append("\n           isCapableOf Nested Tables: " + client.isCapableOf(Capability.HTML_NESTED_TABLE));

				DrLog.log(LWARN, null, dMsg.toString());
			}

			// Do base class login processing
			super.login(request);

            DrPortletLSUtilities.getLaunchService(portletContext);
		
			// A portlet started through the launch service whose user is already known is not
			// logged in again. Only the launch-service context in that user's web hash table is
			// refreshed, and the method returns before any new user is created.
			if(DrPortletLSUtilities.wasPortletStartedViaLS(request) && null != DrPortletLSPageManager.findUserByContext(DrPortletLSUtilities.getLaunchService(),request))
			{				
				DrLog.log( LDIAG, null,"DrPortlet.portletLSlogin(): Portlet was dyanamically created. User is= " + DrPortletLSPageManager.findUserByContext(DrPortletLSUtilities.getLaunchService(),request));
				
				//Update the user context with the new launch service portlet context id and page handle
				DrPortletLSUser user =  DrPortletLSPageManager.findUserByContext(DrPortletLSUtilities.getLaunchService(),request);

				Hashtable userHashTable = ((WnUser)user).getWebHashTable();
				userHashTable = DrPortletLSUtilities.addLSContextToRequestParmsTable(request, userHashTable);

				((WnUser)user).setWebHashTable(userHashTable);								

				if( UtTrace.isDiagnosticTraceEnabled())
				{
					DrLog.log( LDIAG, null,"DrPortlet.portletLSLogin(): Portlet was dyanamically created. User is= " + DrPortletLSPageManager.findUserByContext(DrPortletLSUtilities.getLaunchService(),request));
				}
										
				return;
			}



			DrLog.log( LDIAG, null,"DrPortlet.portletLSlogin() is called.");
			Hashtable parms = DrPortletUtilities.createApplicationParameterHash(request.getPortletSettings());

			// Save LS info in the request parms
			parms = DrPortletLSUtilities.addLSContextToRequestParmsTable(request, parms);

			// Get the portlet session
			PortletSession portletSession = request.getPortletSession(true);


			// Get the PortletUserContext
			DrPortletUser user = getUser(portletSession);
            if( user != null )
            {
                if( UtTrace.isDiagnosticTraceEnabled() )
                {
                    DrLog.log( LDIAG, user,"DrPortlet.portletLSLogin: Found user already associated with PortletSession, destroying user " + user );
                }
                // Any user left in the portlet session from an earlier login is destroyed before
                // being replaced, so only one user context per session is live.
                user.destroy();
            }

                
            // The internal user name is the portal user id with the current millisecond count
            // appended, for example "jdoe" plus a millisecond count. The plain portal id is kept
            // separately through setPortletUserName.
            user = new DrPortletLSUser(request.getLocale(), (userID + System.currentTimeMillis()), client);
            user.setPortletUserName(userID);

            // get the concrete portlet's name
			Locale locale = request.getLocale();
			String concretePortletName = request.getPortletSettings().getTitle(locale, client);

	    	((WnUser)user).setConcretePortletName(concretePortletName);

			// if application is null then assume we are on the desktop
			if (application != null)
	    		((WnUser)user).setApplicationAdapterName(application);

            ((WnUser)user).setServletContext(portletContext);
			// See if we can get the resources path now
			if (resourcePath == null)
			{
				resourcePath = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + ((HttpServletRequest)request).getContextPath() + "/resources/";
			}
			((WnUser)user).setResourcePath(resourcePath);

			((WnUser)user).setWebHashTable(parms);
            
			// Get the http session
			HttpSession httpSession = ((HttpServletRequest)request).getSession(false);

			if(ISDIAGMON)
			{
				DrLog.log(LDIAGM, user, "DrPortlet.portletLSLogin: http Session Id = " + httpSession.getId());
			}

            // Save this persistent http session id in the PortletSessionGlobalId
            user.setPortletSessionGlobalID(httpSession.getId());

			// Save the User object in the PortletUser
			Object userObject = httpSession.getAttribute("WnUserObject");
    
			if(userObject != null)
			{
				// Put the user object in context so its values are available to the AUIML page
				user.setUserObject(userObject);
			}

			// Create the State Tracker if needed
			boolean trackerCreated = checkAndCreateTracker(httpSession,userObject);

			if(!trackerCreated)
			{
				if( ISDIAGMON )
				{
					DrLog.log(LDIAGM, user, "DrPortlet.portletLSLogin: can not create Object Tracker for user= " + user);
				}
			}			

			//Set the Eclipse Infocenter properties in the Renderer Container
			((CmUser)user).setInfocenterHostName(infocenterHostName);
			((CmUser)user).setInfocenterPort(infocenterPort);
			((CmUser)user).setInfocenterContextPath(infocenterContextPath);
			((CmUser)user).setInfocenterPluginFolderName(infocenterPluginFName);
						
			if( (globalHelpType != null) && globalHelpType.equalsIgnoreCase(HELPTYPE_ECLIPSE))
			{
				((CmUser)user).setGlobalHelpType(ECLIPSEHELP);
			}
			else
			{
				((CmUser)user).setGlobalHelpType(-1);
			}

            // associate the user context w/ the session
            portletSession.setAttribute("WnUserContext", user);

			DrWebEvent drEvent = new DrWebEvent();

			// Add session specific parameter so the login event processing will not be ignored
			Hashtable hash = new Hashtable<String, String>();
			hash.put("WnUGE","true");

			// Get the concrete portlet info from Portal and populated it in the hash table
			String sConcretePortletName = request.getPortletSettings().getAttribute(DrPortlet.CONCRETE_PORTLET_NAME);
			String sConcretePortletAppId = request.getPortletSettings().getAttribute(DrPortlet.CONCRETE_PORTLET_APP_ID);

			if (sConcretePortletName == null || sConcretePortletAppId == null)
			{
				DrLog.log(LERR, null, "DrPortlet.portletLSLogin() Need to define ConcretePortletName and ConcretePortletApplicationUID in your portlet settings.");
			}

			// The launch-service context is merged into the login event keys before the portlet
			// name and id are added.
			hash = DrPortletLSUtilities.addLSContextToRequestParmsTable(request,hash);

			hash.put("WnPortletName",sConcretePortletName);
			hash.put("WnPortletId",sConcretePortletAppId);
	    

			drEvent.setKeyValues( hash );			
			// The check is true only when "5." occurs somewhere after the first character of the
			// container info string. For example, "Portal/5.1" gives index 7 and takes the wrapper
			// branch, while "5.1" alone gives 0 and passes the raw request.
			if(portletContext.getContainerInfo().lastIndexOf(WP_V5)>0)  //a "." will be at index 1 anyway, double check to see that is DOES exist
			{
				drEvent.setRequest( new DrPortletRequestWrapper(request) );
			} 
			else 
			{ //we have not been coded for this version of WEBSPHERE ...
				drEvent.setRequest(request);
			}

			// The login event goes through the user's transaction manager like any client request.
			// The WnUGE key keeps it from being ignored.
			processClientRequest(user, drEvent);
        }
        catch (Throwable t)
        {
                DrLog.log(LERR, null, "DrPortlet.login()", t);
        }
    }


	/**
	 * Called by the portlet container to give this portlet an opportunity to perform
	 * any necessary set up to handle page-level processing, using cookies and a user
	 * session.
	 */

	public void portletLogin(PortletRequest request)
			  throws PortletException
	{

		try

		{

			// Get the user and client info from the request

			String userID = request.getUser().getUserID();

			Client client = request.getClient();

			String application = request.getPortletSettings().getAttribute(APPLICATION);

			if (application == null || application.trim().length() == 0)
			{
		        DrLog.log(LWARN, null, "DrPortlet.login: application is null, using default.");
				application = null;
			}

			if(UtTrace.isDiagnosticTraceEnabled())
			{
				StringBuffer dMsg= new StringBuffer(className);
				dMsg.append(".login() for:");
                dMsg.append("\n        WhoAmI: \"" + ((request.getPortletSettings()).getAttribute("WhoAmI")) + "\"");
                dMsg.append("\n        Application:\"" + application + "\"");
				dMsg.append("\n        Requester UserId: " + userID);
				dMsg.append("\n        Client Agent info:");
				dMsg.append("\n           Manufacturer: " + client.getManufacturer());
				dMsg.append("\n           MarkupName: " + client.getMarkupName());
				dMsg.append("\n           Model: " + client.getModel());
				dMsg.append("\n           Version: " + client.getVersion());
				dMsg.append("\n           isCapableOf HTML 4.0: " + client.isCapableOf(Capability.HTML_4_0));
				dMsg.append("\n           isCapableOf JavaScript: " + client.isCapableOf(Capability.HTML_JAVASCRIPT));
				dMsg.append("\n           isCapableOf Nested Tables: " + client.isCapableOf(Capability.HTML_NESTED_TABLE));

				DrLog.log(LWARN, null, dMsg.toString());
			}
			// Do base class login processing
			super.login(request);

			Hashtable parms = DrPortletUtilities.createApplicationParameterHash(request.getPortletSettings());

			// Get the portlet session
			PortletSession portletSession = request.getPortletSession(true);


			// Get the PortletUserContext
			DrPortletUser user = getUser(portletSession);
            if( user != null )
            {
                if( UtTrace.isDiagnosticTraceEnabled() )
                {
                    DrLog.log( LDIAG, user,"DrPortlet.login: Found user already associated with PortletSession, destroying user " + user );
                }
                // Any user left in the portlet session from an earlier login is destroyed before
                // it is replaced.
                user.destroy();
            }

			user = new DrPortletUser(request.getLocale(), userID, client);
            user.setPortletUserName(userID);

            // get the concrete portlet's name
			Locale locale = request.getLocale();			
			String concretePortletName = request.getPortletSettings().getTitle(locale, client);

	        ((WnUser)user).setConcretePortletName(concretePortletName);

			// if application is null then assume we are on the desktop
			if (application != null)
 	        ((WnUser)user).setApplicationAdapterName(application);

            ((WnUser)user).setServletContext(portletContext);
			// See if we can get the resources path now
			if (resourcePath == null)
			{
				resourcePath = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + ((HttpServletRequest)request).getContextPath() + "/resources/";
			}
			((WnUser)user).setResourcePath(resourcePath);
			((WnUser)user).setWebHashTable(parms);

			// Get the http session
			HttpSession httpSession = ((HttpServletRequest)request).getSession(false);

			if(UtTrace.isDiagnosticTraceEnabled())
			{
				DrLog.log(LDIAG, user, "DrPortlet.login: http Session Id = " + httpSession.getId());
			}

            // Save this persistent http session id in the PortletSessionGlobalId
            user.setPortletSessionGlobalID(httpSession.getId());

			// Save the User object in the PortletUser
			Object userObject = httpSession.getAttribute("WnUserObject");
    
			if(userObject != null)
			{
				// Put the user object in context so it's values are available to the AUIML page
				user.setUserObject(userObject);
			}

			// Create the State Tracker if needed
			boolean trackerCreated = checkAndCreateTracker(httpSession,userObject);
    
			if(!trackerCreated)
			{
				if( UtTrace.isDiagnosticTraceEnabled() )
				{
					DrLog.log(LDIAG, user, "DrPortlet.login: can not create Object Tracker for user= " + user);
				}
			}			

			
			//Set the Eclipse Infocenter properties in the Renderer Container
			((CmUser)user).setInfocenterHostName(infocenterHostName);
			((CmUser)user).setInfocenterPort(infocenterPort);
			((CmUser)user).setInfocenterContextPath(infocenterContextPath);
			((CmUser)user).setInfocenterPluginFolderName(infocenterPluginFName);
						
			if( (globalHelpType != null) && globalHelpType.equalsIgnoreCase(HELPTYPE_ECLIPSE))
			{
				((CmUser)user).setGlobalHelpType(ECLIPSEHELP);
			}
			else
			{
				((CmUser)user).setGlobalHelpType(-1);
			}

            // associate the user context w/ the session
            portletSession.setAttribute("WnUserContext", user);

            /********** Application Defined Objects Handler **********/
           
			ApplicationAdapter appAdapter = ((WnUser)user).getApplicationAdapter();

			// The application adapter is initialized only after the user is stored in the session,
			// so the adapter sees a complete user context.
			if ( appAdapter != null )
			{
				DrLog.log( LDIAG, user, "DrPortlet.login: calling appAdapter.init()");
				
				appAdapter.init();
				
				DrLog.log( LDIAG, user, "DrPortlet.login: returning from appAdapter.init()");
			}
    		/***** End Application Defined Objects Handler ***********/
    
    }

    catch (Throwable t)
    {
            DrLog.log(LERR, null, "DrPortlet.login()", t);
    }

	}

	/**
	 * Called by the portlet container to give the portlet an opportunity to destroy any
	 * page specific attributes and data
	 */

	public void logout(PortletSession session) throws PortletException

	{

		if (UtTrace.isDiagnosticTraceEnabled())

		{

			try

			{
				DrPortletUser drUser = getUser(session);

				DrLog.log(LDIAG, null, "DrPortlet.logout(): for user " + drUser);

			}

			catch (Throwable t)

			{

				t.printStackTrace();

			}

		}

		// The user is removed from the session after the base logout, so getUser returns null for
		// any later request on this session.
		super.logout(session);

		session.removeAttribute("WnUserContext");

	}

	 /**

	  * Called by the portlet container after any actions have been invoked to give the

	  * portlet an opportunity to indicate whether it's rendering its visual resources

	  * in response to an event sequentially after on already did.

	  */

	public long getLastModified(PortletRequest request)

	{

		if (UtTrace.isDiagnosticTraceEnabled())

		{

			try

			{

				String portletName = (String)((request.getPortletSettings()).getAttribute("WhoAmI"));

				DrLog.log(LDIAG, null, "DrPortlet.getLastModified() for " + portletName);

			}

			catch (Throwable t)

			{

				t.printStackTrace();

			}

		}

		// -1 reports the last modification time as unknown.
		return -1;
	}

	/**
	 * Called once for every request to asscertain if the portlet is willing
	 * to provide MIME - encoded content for rendering as a portion of 
	 * a complete, aggregated document.
	 */

	public void doView(PortletRequest request, PortletResponse response)
			 throws PortletException, java.io.IOException
    {
        if(isISC)
            portletLSDoView(request,response);
        else
            portletDoView(request,response);
    }

    public void portletLSDoView(PortletRequest request, PortletResponse response)
             throws PortletException, java.io.IOException
    {
        try
        {
            StringBuffer buffer = null;
			
			
			PortletSession session = request.getPortletSession();
            DrPortletUser user = getUser(session);
			
            // If no user is bound to the session, a temporary WnUser is created only to look up
            // localized message 900 in the request locale. It is destroyed before returning.
            if( user == null)
            {
                // we have a problem...
                DrLog.log(LERR, null, "DrPortlet.portletLSDoView(): user is null");
                writeNoUserMessage(request, response);
				return;
            }
			
			DrRendererContainer container =
				(DrRendererContainer)session.getAttribute(DR_RENDERER_CONTAINER);
			DrPortletLSPageManager pageManager = (DrPortletLSPageManager) ((WnUser)user).getTransactionManager().getPageManager();

			// The renderer container lives in the portlet session. The first view takes the next
			// available container from the page manager and records this page's handle. Later
			// views reuse the stored container.
			if(null == container)
			{
				container = pageManager.getNextAvailableRendererConatiner();
				session.setAttribute(DR_RENDERER_CONTAINER, container);
				pageManager.setPageHandle(DrPortletLSUtilities.addPageHandle(request));
			}


			
           // This runs on every view, not only the first, so the current portlet instance handle
           // is always mapped to the session's container.
           pageManager.associateInstanceHandle(DrPortletLSUtilities.getPortletInstance(request), container);
									
			DrRenderer renderer = null;
			
			if(container != null)
			{
                renderer = (DrRenderer)container.getCurrentRenderer();				
			}


            if(renderer != null)
            {
				// A new page is rendered only when the renderer reports a new panel. Otherwise the
				// previously rendered page is written again unchanged.
				if(renderer.isNewPanelReady())
	            {
					DrLog.log( LDIAG, null,"DrPortlet.portletLSDoView: Portlet Container Info= " + portletContext.getContainerInfo());
            		
	                DrWebEvent drEvent = new DrWebEvent();

					if(portletContext.getContainerInfo().lastIndexOf(WP_V5)>0)  //a "." will be at index 1 anyway, double check to see that is DOES exist
					{
						drEvent.setRequest( new DrPortletRequestWrapper(request) );
					} 
					else 
					{ //we have not been coded for this version of WEBSPHERE ...
						drEvent.setRequest(request);
					}
    	            drEvent.setResponse(response);

					DrLog.log( LDIAG, null,"DrPortlet.portletLSDoView() is calling getWebPage(event)");
					buffer = renderer.getWebPage(drEvent);
				}
				else
				{					
					//Return the cached page
					DrLog.log( LDIAG, null,"DrPortlet.portletLSDoView() using CACHED page.");										
					buffer = renderer.getCachedWebPage();
				}

			}
            else
            {
                // With no current renderer, localized message 901 is written in place of a page.
                buffer = new StringBuffer(((CmUser)user).getString(WnMRI.NAME,"901"));
            }

            response.getWriter().println( buffer.toString() );
        }
        catch (Throwable t)
        {
            // Unlike login, view failures are logged and rethrown to the container as a
            // PortletException.
            DrLog.log( LERR, null,"DrPortlet.portletLSDoView()", t );

            throw new PortletException(t);
        }
    }

    public void portletDoView(PortletRequest request, PortletResponse response)
             throws PortletException, java.io.IOException
    {
		if(UtTrace.isDiagnosticTraceEnabled())
		{
			try
			{
				String portletName = (String)((request.getPortletSettings()).getAttribute("WhoAmI"));
				DrLog.log( LDIAG, null,"DrPortlet.doView() for " + portletName);    		
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
		}

        try
        {
            StringBuffer buffer = null;
			
			PortletSession session = request.getPortletSession();
            DrPortletUser user = getUser(session);
			
            if( user == null)
            {
                // we have a problem...
                DrLog.log(LERR, null, "DrPortlet.doView(): user is null");
                writeNoUserMessage(request, response);
				return;
            }
                
            DrRendererContainer container = user.getShownRendererContainer();
			
			DrRenderer renderer = null;
			
			if(container != null)
			{
                renderer = (DrRenderer)container.getCurrentRenderer();
			}

            if (renderer != null)

            {
            	DrLog.log( LDIAG, null,"DrPortlet: Portlet Container Info= " + portletContext.getContainerInfo());
            	
                DrWebEvent drEvent = new DrWebEvent();
				if(portletContext.getContainerInfo().lastIndexOf(WP_V5)>0)  //a "." will be at index 1 anyway, double check to see that is DOES exist
				{
					drEvent.setRequest( new DrPortletRequestWrapper(request) );
				} 
				else 
				{ //we have not been coded for this version of WEBSPHERE ...
					drEvent.setRequest(request);
				}
                drEvent.setResponse(response);

				DrLog.log( LDIAG, null,"DrPortlet.doView() is calling getWebPage(event)");
				buffer = renderer.getWebPage(drEvent);
            }
            else
            {
                // With no current renderer, localized message 901 is written in place of a page.
                buffer = new StringBuffer(((CmUser)user).getString(WnMRI.NAME,"901"));
            }

            response.getWriter().println( buffer.toString() );
        }
        catch (Throwable t)
        {
            // Unlike login, view failures are logged and rethrown to the container as a
            // PortletException.
            DrLog.log( LERR, null,"DrPortlet.doView()", t );

            throw new PortletException(t);
        }
    }

	/**
	 * Writes debug information about the portlet configuration.
	 */
	private void doViewForDebug( PortletRequest req, PortletResponse resp ) throws java.io.IOException
	{
        resp.getWriter().println("<b>DrPortletRequest.doView is printing this!</b><br>");

        // **** debug CLIENT REFRESH 
        StringBuffer bogusForm = new StringBuffer("<form method='POST' action='");
        PortletURI action = resp.createURI();
        action.addAction(new DefaultPortletAction("BogusAction"));
        action.addParameter("GoodKey", "GoodValue");
        bogusForm.append(action.toString() + "'>");
        bogusForm.append("Bogus Input Field: <INPUT TYPE='TEXT' NAME='bogusInput' VALUE='Hi'/><INPUT TYPE='SUBMIT' NAME='submitButton' VALUE='OK'/>");
        bogusForm.append("</form>");
        resp.getWriter().println(bogusForm.toString());

            // use the portlet config

            PortletConfig config = this.getPortletConfig();
            resp.getWriter().println("PortletConfig init parameters:<ul>");
            Enumeration names = config.getInitParameterNames();
            while ( names.hasMoreElements() )
            {
                String nextName = (String)names.nextElement();
                resp.getWriter().println("<li>" + nextName + ": " + config.getInitParameter(nextName) + "</li>" );
            }
            resp.getWriter().println("</ul>");

            // now let's use global context for the webapp in which this portlet was deployed
            PortletContext context  = this.getPortletConfig().getContext();
            resp.getWriter().println("PortletContext Attributes:<ul>");
            Enumeration names1 = context.getAttributeNames();
            while ( names1.hasMoreElements() )
            {
                String nextName = (String)names1.nextElement();
                resp.getWriter().println("<li>" + nextName + ": " + context.getAttribute(nextName) + "</li>" );
            }
            resp.getWriter().println("</ul>");

            resp.getWriter().println("PortletContext Init Params:<ul>");
            Enumeration names2 = context.getInitParameterNames();
            while ( names2.hasMoreElements() )
            {
                String nextName = (String)names2.nextElement();
                resp.getWriter().println("<li>" + nextName + ": " + context.getInitParameter(nextName) + "</li>" );
            }
            resp.getWriter().println("</ul>");

            //  now let's explore the portlet settings defined in our portlet.xml

            PortletSettings settings = this.getPortletSettings();
            resp.getWriter().println("PortletSettings Attributes:<ul>");
            Enumeration names3 = settings.getAttributeNames();
            while ( names3.hasMoreElements() )
            {
                String nextName = (String)names3.nextElement();
                resp.getWriter().println("<li>" + nextName + ": " + settings.getAttribute(nextName) + "</li>" );
            }
            resp.getWriter().println("</ul>");

	}

	/**
	 * Called once for every request to allow portlets to render online help information.
	 */
	public void doHelp(PortletRequest request, PortletResponse response)
			throws PortletException, java.io.IOException
    {
        if(isISC)
            portletLSDoHelp(request, response);
        else
            portletDoHelp(request, response);
    }
            
/**
 * Called once for every request to allow portlets to render online help information.
 */
        public void portletDoHelp(PortletRequest request, PortletResponse response)
                        throws PortletException, java.io.IOException
        {
			// helpID stays null unless a renderer's data definition supplies an Eclipse topic.
			String helpID = null;
			int helpType = -1;

			DrRendererContainer container = null;
			
			// get user from session
			PortletSession helpSession = request.getPortletSession();
			DrPortletUser helpUser = getUser(helpSession);
			
			// Get the Renderer Container
			if(helpUser != null)
			{
				container = helpUser.getShownRendererContainer();				
			}
			else if(UtTrace.isDiagnosticTraceEnabled())
			{
				DrLog.log( LDIAG, null,"DrPortlet.portletDoHelp(): request.getUser() is null.");
			}
			
			DrRenderer renderer = null;			
			if(container != null)
			{
                renderer = (DrRenderer)container.getCurrentRenderer();
			}
			else if(UtTrace.isDiagnosticTraceEnabled())
			{
				DrLog.log( LDIAG, null,"DrPortlet.portletDoHelp(): Renderer Container is null.");
			}

			CmDataDefinition cmdef = null;

			if (renderer != null)
			{
				// Get helpType from the current renderer data definition
				cmdef = ((DrDataDefinition)(renderer.getDataDefinition())).getDataDefinition();

				if(!isISC) //Show canned sample help only for portal
				{
					// Get global help type if data definition does not have it.
					helpType = cmdef.getHelpType();
					// A definition help type of -1 or 0 falls back to the user's global help type.
					// That value is ECLIPSEHELP (2) only when the HelpType init parameter equals
					// "ECLIPSE" ignoring case, and -1 otherwise.
					if(helpType == -1 || helpType == 0)
					{
						helpType = ((CmUser)helpUser).getGlobalHelpType();
					}
					
					// Any help type other than Eclipse ends the request with a plain caption and
					// message, and no infocenter call is made.
					if(helpType != ECLIPSEHELP)
					{
						// Help type is unknown
						// For now get the portlet title from the data group element
						String title = null;
						title = ((CmDataElement) (renderer.getDataGroupElement())).getCaptionText();
						response.getWriter().println("<b>" + title + " Help</b><br>");
						response.getWriter().println("Help is not specified or invalid. helpUser ="+((UserContext)helpUser).getName());
						return;
					}
					
					// Get helpID for the ECLIPSE helpType
					helpID = cmdef.getHelpTopicID(ECLIPSEHELP);
					if(UtTrace.isDiagnosticTraceEnabled())
					{
						DrLog.log( LDIAG, null,"DrPortlet.portletDoHelp(): cmdef.getHelpTopicID(CmPropertyAttributes.HELPTYPE_ECLIPSE)= "+helpID);
					}
				}
				else
				{
					// Get helpID for the ECLIPSE helpType
					// ISC only supports eclipse helptype
					helpID = cmdef.getHelpTopicID(ECLIPSEHELP);
					if(UtTrace.isDiagnosticTraceEnabled())
					{
						DrLog.log( LDIAG, null,"DrPortlet.portletDoHelp(): cmdef.getHelpTopicID(CmPropertyAttributes.HELPTYPE_ECLIPSE)= "+helpID);
					}
				}			
			}
			else if(UtTrace.isDiagnosticTraceEnabled())
			{
				DrLog.log( LDIAG, null,"DrPortlet.portletDoHelp(): Renderer is null.");				
			}
			
			String topic = null;

			if(helpID == null)
			{				
                topic = request.getPortletSettings().getAttribute("HelpTopic");	
			}
			else
			{
				topic=helpID;
			}
			if(topic == null)
			{
				// When neither the renderer's data definition nor the "HelpTopic" setting names a
				// topic, this default is built. With "/" as the file separator it is
				// "com.ibm.mdr.CSAPortlet.help.doc/sampleDemo.htm.html".
				topic = TOPIC_PLUGIN + System.getProperty("file.separator") +
						SAMPLE_HTML + SUFFIX_HTML;
			}
			else if( null != cmdef)
			{
				//AUIML: In general, multiple infocenter plugins may be used.  This means
				// that first part of the topic should be the name of the infocenter plugin followed
				// by "/" and then followed by the actual path and topic name in the infocenter plugin.
				// This is accomplished by getting the eclipse help plugin name set by the AUIML creator in
				// the desktop panel editor then appending this name to the topic name provided by the AUIML creator in the
				// desktop editor property window.
				topic = cmdef.getEclipseHelpPlugin()+"/"+topic;
			}

			if( UtTrace.isDiagnosticTraceEnabled() )
			{
				
				DrLog.log(LDIAG, null, "DrPortlet.portletDoHelp():  Help topic= "+topic
				                                  +", WhoAmI= " + request.getPortletSettings().getAttribute("WhoAmI"));
			}
					
			DrLog.log(LDIAG, null, "DrPortlet.doHelp(): Help pluginfolder+topicname sent to Eclipse Infocenter= "+"\""+topic+"\"");

            if(isISC)
            {
                ISCHelp.ConsolePortlethelp(request, response, topic);
            }
            else
            {
                DrPortletInfocenterHelp.ConsolePortlethelp(request, response, helpUser, topic);
            }
        }			

    /**
     * With no user bound to the session, a temporary WnUser is created only to look up localized
     * message 900 in the request locale, which is written to the response. It is destroyed before
     * returning.
     */
    private void writeNoUserMessage(PortletRequest request, PortletResponse response)
            throws java.io.IOException
    {
        Locale locale = request.getLocale();
        WnUser tempUser = new WnUser(locale,"");
        String message = ((CmUser)tempUser).getString(WnMRI.NAME,"900");
        response.getWriter().println("<br>"+message+"<br><br>");
        tempUser.destroy();
    }

        /**
         * Called once for every request to allow portlets to render online help information
         * when running in the Integrated Solutions Console.
         */
        public void portletLSDoHelp(PortletRequest request, PortletResponse response)
                        throws PortletException, java.io.IOException
        {
        
			String helpID = null;
			int helpType = -1;
			
			// get user from session
			PortletSession helpSession = request.getPortletSession();
			DrPortletUser helpUser = getUser(helpSession);
			DrLog.log( LDIAG, null,"DrPortlet.portletLSDoHelp(): getUser(helpSession)="+helpUser);
            if( helpUser == null)
            {
                // we have a problem...
                DrLog.log(LERR, null, "DrPortlet.portletLSDoHelp(): user is null");
                writeNoUserMessage(request, response);
				return;
            }


            DrRendererContainer container = (DrRendererContainer)helpSession.getAttribute(DR_RENDERER_CONTAINER);
			DrPortletLSPageManager pageManager = (DrPortletLSPageManager) ((WnUser)helpUser).getTransactionManager().getPageManager();

			// Help can be the first request that reaches this portlet session, so the container is
			// set up here with the same steps as portletLSDoView.
			if(null == container)
			{
				container = pageManager.getNextAvailableRendererConatiner();
				helpSession.setAttribute(DR_RENDERER_CONTAINER, container);
				pageManager.setPageHandle(DrPortletLSUtilities.addPageHandle(request));
			}

			pageManager.associateInstanceHandle(DrPortletLSUtilities.getPortletInstance(request), container);
									
			DrRenderer renderer = null;
			
			if(container != null)
			{
                renderer = (DrRenderer)container.getCurrentRenderer();				
			}

			CmDataDefinition cmdef = null;

			if (renderer != null)
			{
				// Get helpType from the current renderer data definition
				cmdef = ((DrDataDefinition)(renderer.getDataDefinition())).getDataDefinition();
				if(!isISC) //Show canned sample help only for portal
				{
					// Get global help type if data definition does not have it.
					helpType = cmdef.getHelpType();
					// A help type of -1 or 0 in the data definition means unset, so the user's
					// global help type is used instead.
					if(helpType == -1 || helpType == 0)
					{
						helpType = ((CmUser)helpUser).getGlobalHelpType();
					}
					if(helpType != ECLIPSEHELP)
					{
						// Help type is unknown
						// For now get the portlet title from the data group element
						String title = null;
						title = ((CmDataElement) (renderer.getDataGroupElement())).getCaptionText();
						response.getWriter().println("<b>" + title + " Help</b><br>");
						response.getWriter().println("Help is not specified or invalid. helpUser ="+((UserContext)helpUser).getName());
						return;
					}
					
					// Get helpID for the ECLIPSE helpType
					helpID = cmdef.getHelpTopicID(ECLIPSEHELP);
					if(UtTrace.isDiagnosticTraceEnabled())
					{
						DrLog.log( LDIAG, null,"DrPortlet.portletLSDoHelp(): cmdef.getHelpTopicID(CmPropertyAttributes.HELPTYPE_ECLIPSE)= "+helpID);
					}
				}
				else
				{
					// Get helpID for the ECLIPSE helpType
					// ISC only supports eclipse help Type
					helpID = cmdef.getHelpTopicID(ECLIPSEHELP);
					if(UtTrace.isDiagnosticTraceEnabled())
					{
						DrLog.log( LDIAG, null,"DrPortlet.portletLSDoHelp(): cmdef.getHelpTopicID(CmPropertyAttributes.HELPTYPE_ECLIPSE)= "+helpID);
					}
				}
			}
			else if (UtTrace.isDiagnosticTraceEnabled())
			{
				DrLog.log( LDIAG, null,"DrPortlet.portletLSDoHelp(): Renderer is null.");
			}

			String topic = null;

			if(helpID == null)
			{				
				topic = request.getPortletSettings().getAttribute("HelpTopic");
			}
			else
			{
				topic=helpID;
			}
			if(topic == null)
			{
				topic = TOPIC_PLUGIN + System.getProperty("file.separator") +
				SAMPLE_HTML + SUFFIX_HTML;
			}
			else if( null != cmdef)
			{
				//AUIML: In general, multiple infocenter plugins may be used.  This means
				// that first part of the topic should be the name of the infocenter plugin followed
				// by "/" and then followed by the actual path and topic name in the infocenter plugin.
				// This is accomplished by getting the eclipse help plugin name set by the AUIML creator in
				// the desktop panel editor then appending this name to the topic name provided by the AUIML creator in the
				// desktop editor property window.
				topic = cmdef.getEclipseHelpPlugin()+"/"+topic;
			}
			
			if( UtTrace.isDiagnosticTraceEnabled() )
			{
				
				DrLog.log(LDIAG, null, "DrPortlet.portletLSDoHelp():  Help topic= "+topic
				+", WhoAmI= " + request.getPortletSettings().getAttribute("WhoAmI"));
			}
			
			DrLog.log(LDIAG, null, "DrPortlet.portletLSDoHelp(): Help pluginfolder+topicname sent to Eclipse Infocenter= "+"\""+topic+"\"");

            if(isISC)
            {
                ISCHelp.ConsolePortlethelp(request, response, topic);
            }
            else
            {
                DrPortletInfocenterHelp.ConsolePortlethelp(request, response, helpUser, topic);
            }
        }
        
		public void beginPage(PortletRequest request, PortletResponse response)

			  throws PortletException, java.io.IOException

		{

			if (UtTrace.isDiagnosticTraceEnabled())

			{

				try

				{

					String portletName = (String)((request.getPortletSettings()).getAttribute("WhoAmI"));

					DrLog.log(LDIAG, null, "DrPortlet.beginPage(PortletRequest) for " + portletName);

				}

				catch (Throwable t)

				{

					t.printStackTrace();

				}

			}

		}

		/** Called once during aggregation for after all portlets have rendered.
		 *
		 */
		public void endPage(PortletRequest request, PortletResponse response)
				throws PortletException, java.io.IOException
		{
			if (UtTrace.isDiagnosticTraceEnabled())
			{
				try
				{
					String portletName = (String)((request.getPortletSettings()).getAttribute("WhoAmI"));
					DrLog.log(LDIAG, null, "DrPortlet.endPage(PortletRequest, PortletResponse) for "
							+ portletName);
				}
				catch (Throwable t)
				{
					t.printStackTrace();
				}
			}
		}

    /**
     * Called once for every request to allow portlets to return XHTML title information (must use doView too!).
	 */
	public void doTitle(PortletRequest request, PortletResponse response)
			throws PortletException, java.io.IOException
    {
        if(isISC)
            doPortletLSTitle(request,response);
        else
            doPortletTitle(request,response);
    }
	
    /**
     * Called once for every request to allow portlets to return XHTML title information (must use doView too!).
     */
    public void doPortletTitle(PortletRequest request, PortletResponse response)
               throws PortletException, java.io.IOException
	{
        if( ISDIAGMON )
		{
			try
			{
				String portletName = (String)((request.getPortletSettings()).getAttribute("WhoAmI"));
				DrLog.log(LDIAGM, null, "DrPortlet.doTitle(PortletRequest, PortletResponse) for "
														+ portletName);
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
		}

		String title = null;
		PortletSession portletSession = request.getPortletSession();
		DrRenderer renderer= null;

		// get user from session
		DrPortletUser user = getUser(portletSession);
		// Without a user, the title comes straight from the portlet settings for the request
		// locale and client.
		if(user == null)
		{
			// we have a problem...
			DrLog.log( LERR, null,"DrPortlet.doView(): user is null");	
			Locale locale = request.getLocale();
			Client client = request.getClient();
			title = (request.getPortletSettings()).getTitle(locale, client);
			response.getWriter().println(title);					
			return;
		}
			
		// Get the Renderer Container
		DrRendererContainer container = user.getShownRendererContainer();
		
		if(container != null)
		{
			renderer = (DrRenderer)container.getCurrentRenderer();
		}

		if (renderer != null)
		{
			title = ((CmDataElement) (renderer.getDataGroupElement())).getCaptionText();
		}
		else
		{
			DrLog.log( LERR, null,"DrPortlet.doTitle(): renderer is null");
		}
		//If the title is null, get the portlet title from the portlet setting
		if( title == null || title.trim().length() == 0)
		{
			Locale locale = request.getLocale();
			Client client = request.getClient();
			title = (request.getPortletSettings()).getTitle(locale, client);
		}
		// A null title becomes "" so that println writes an empty line instead of the text "null".
		if(title== null)
		{
			title ="";
		}

		response.getWriter().println(title);
    }
	
    /**
     * Called once for every request to allow portlets to return XHTML title information (must use doView too!).
     */
    public void doPortletLSTitle(PortletRequest request, PortletResponse response)
               throws PortletException, java.io.IOException
        {

		String title = null;
		PortletSession portletSession = request.getPortletSession();
		DrRenderer renderer= null;


        getUser(portletSession);
        DrRendererContainer container = (DrRendererContainer)portletSession.getAttribute(DR_RENDERER_CONTAINER);
					
		if(container != null)
		{
			renderer = (DrRenderer)container.getCurrentRenderer();
		}

		if (renderer != null)
		{
			title = ((CmDataElement) (renderer.getDataGroupElement())).getCaptionText();
		}
		else
		{
            if(ISDIAGMON)
            {
                DrLog.log(LDIAGM, null,"DrPortlet.doPortletLSTitle(): renderer is null");
            }
		}
		//If the title is null, get the portlet title from the portlet setting
		if( title == null || title.trim().length() == 0)
		{
			Locale locale = request.getLocale();
			Client client = request.getClient();
			title = (request.getPortletSettings()).getTitle(locale, client);
		}
		if(title== null)
		{
			title ="";
		}

		response.getWriter().println(title);
    }

	/**
	 * Called by the portlet container to notify a listener of an action
	 * in the portlet.
	 */
	public void actionPerformed(ActionEvent event) throws PortletException
    {
        if(isISC)
        {
            DefaultPortletAction portletAction =  (DefaultPortletAction)event.getAction();

            // The launch-service context action rebinds an existing launch-service user and its
            // renderer container to this portlet session and returns. If no user matches,
            // processing falls through to the regular action path below.
            if(portletAction.getName().equals("com.ibm.isc.ISCContextAction"))
            {
                DrLog.log(LDIAG, null, "DrPortlet.actionPerformed(): launchService was detected.");
    
                DrPortletLSUser user = DrPortletLSPageManager.findUserByContext(DrPortletLSUtilities.getLaunchService(), ((Event)event).getRequest());
    
                DrLog.log(LDIAG, null, "DrPortlet.actionPerformed(): LaunchService detected for user ="+user);
                if(user != null)
                {
                    Hashtable cntxtHash = user.getWebHashTable();
    
                    cntxtHash=DrPortletLSUtilities.addLSContextToRequestParmsTable(((Event)event).getRequest(), cntxtHash);
                
                    ((WnUser)user).setWebHashTable(cntxtHash);
    
                    DrLog.log(LDIAG, null, "DrPortlet.actionPerformed(): Context object saved in the UserContext ="+cntxtHash);
                    PortletSession portletSession = ((Event)event).getRequest().getPortletSession(false);
                    portletSession.setAttribute("WnUserContext", user);
					
					DrRendererContainer rc = DrPortletLSPageManager.getRendererContainerFromContext(DrPortletLSUtilities.getLaunchService(), user, ((Event)event).getRequest());
					if(null != rc)
					{
					portletSession.setAttribute(DR_RENDERER_CONTAINER, rc);
					}
					return;
                }
            }
            else if(portletAction.getName().equals("com.ibm.isc.ISCSaveContextAction"))
            {
                DrLog.log(LDIAG, null, "DrPortlet.actionPerformed(): Add to Favorites was detected.");
                DrPortletLSUser user = DrPortletLSPageManager.findUserByContext(DrPortletLSUtilities.getLaunchService(), ((Event)event).getRequest());
                
                if(user != null)
                {
					DrLog.log(LDIAG, null, "DrPortlet.actionPerformed(): Add to Favorites detected for user= "+user+", User Name= "+((UserContext)user).getName());

                    Hashtable cntxtHash = user.getWebHashTable();		
    
		    		cntxtHash=DrPortletLSUtilities.addLSContextToRequestParmsTable(((Event)event).getRequest(), cntxtHash);
				
					((WnUser)user).setWebHashTable(cntxtHash);
    
                    DrLog.log(LDIAG, null, "DrPortlet.actionPerformed(): Context object saved in the UserContext ="+cntxtHash);
                    
					DrRendererContainer rc = DrPortletLSPageManager.getRendererContainerFromContext(DrPortletLSUtilities.getLaunchService(), user, ((Event)event).getRequest());
					if(null != rc)
					{
						DrLog.log(LDIAG, null, "DrPortlet.actionPerformed(): RendereContainer= "+rc);
					}
                }
                return;
            }
        }
		

        DrLog.log(LDIAG, null, "DrPortlet.actionPerformed(): regular action was detected.");
		

		if (UtTrace.isDiagnosticTraceEnabled())

		{

			DefaultPortletAction action = (DefaultPortletAction) event.getAction();

			String name = action.getName();

			Map params = action.getParameters();

			Map requestParams = (((Event)event).getRequest()).getParameterMap();

			try
			{
                
				String portletName = (String)((((Event)event).getRequest()).getPortletSettings()).getAttribute("WhoAmI");
				DrLog.log( LDIAG, null,"DrPortlet.actionPerformed(ActionEvent) for "+portletName
                    + "\n-- action name is " + name
                    + "\n-- action params are " + params
                    + "\n-- request params are " + requestParams);
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
		}


		PortletRequest request = event.getRequest();

		String method = request.getMethod();

		boolean isPost = false;

		// Only an exact, case-sensitive "POST" selects POST decoding of the request. A null or any
		// other method string is decoded as non-POST.
		if ( (method != null) && method.equals("POST") )

		{

			isPost = true;

		}

		if (UtTrace.isDiagnosticTraceEnabled())
		{
    		DrLog.log( LDIAG, null,"DrPortlet.actionPerformed(): method is " + method );
		}

		DrHttpRequestDecoder decoder = new DrHttpRequestDecoder(request, isPost);

		// create the update event
		DrLog.log( LDIAG, null,"DrPortlet.actionPerformed(): Portlet Container Info= " + portletContext.getContainerInfo());
    	DrWebEvent drEvent = new DrWebEvent();
		if (portletContext.getContainerInfo().lastIndexOf(WP_V5)>0) //a "." will be at index 1 anyway, double check to see that is DOES exist
		{
			drEvent.setRequest(new DrPortletRequestWrapper(request));
		} 
		else 
		{ //we have not been coded for this version of WEBSPHERE ...
			drEvent.setRequest(request);
		}
		// Actions run before rendering, so the event carries no response. Output is produced later
		// in doView.
		drEvent.setResponse(null);
		drEvent.setKeyValues( decoder.getKeyValues() );


		PortletSession portletSession = request.getPortletSession();

		DrPortletUser user = getUser(portletSession);
		if(user == null)
		{
			// we have a problem...
			DrLog.log(LERR, null, "DrPortlet.actionPerformed(): user is null");
			return;
		}

        // In the console, the current renderer and container IDs are added to the event keys so
        // the transaction manager can target them. WnIgnoreTrans tells it to skip transaction
        // handling.
        if(isISC) //If isISC, need to send rendererID
        {
                PortletSession session = request.getPortletSession(false);
                DrRendererContainer container = (DrRendererContainer)session.getAttribute(DR_RENDERER_CONTAINER);
                DrRenderer renderer = null;
                renderer = (DrRenderer)container.getCurrentRenderer();				
               Hashtable hashEvent = drEvent.getKeyValues();
                hashEvent.put("WnRenderer", renderer.getID());
                hashEvent.put("WnRendererContainer", container.getID());
                hashEvent.put("WnIgnoreTrans", "true");// flag for bypassing transaction for now
                DrLog.log(LDIAG, null, "DrPortlet.actionPerformed(): hash="+hashEvent.toString());            
        }

		processClientRequest(user, drEvent);

	}

	/**
	 * Helper method that will check portlet session for the
	 * portlet user context. Returns null when the user is not found in the session.
	 */
	private DrPortletUser getUser(PortletSession portletSession)
	{
		Object user = portletSession.getAttribute("WnUserContext");
		if (user instanceof DrPortletUser)
		{
			return (DrPortletUser)user;
		}
		else
		{
			return null;
		}
	}

	/** Sets the client refresh interval to the value given by refreshInterval.
	 */
	protected void setClientRefreshIntr(long RefreshInterval)
	{
		cfgCliRefreshIntr = RefreshInterval;
		if(UtTrace.isDiagnosticTraceEnabled())
		{
			DrLog.log( LDIAG, null,"DrPortlet.setCliRefreshIntr: Minimum Client Refresh Interval is = " + cfgCliRefreshIntr);
		}
	}


	/** Returns the client refresh interval.
	 */
	public static long getClientRefreshIntr()
	{
		return(cfgCliRefreshIntr);
	}
	

	/**
	 * Returns false only when there is no HTTP session. In every other case a tracker of this
	 * class is present in the session afterwards.
	 */
	protected boolean checkAndCreateTracker(HttpSession userSession, Object uObj)
	{
		if(userSession == null)
		{
			return false;
		}
		// Check for the Object Tracker in the appDefObjTable
		boolean trackerState = appDefObjTable.containsKey(userSession.getId());
		if(trackerState)
		{
			return true;
		}
		
		// Not found in the appDefObjTable so check if it's in the  http session
		Object objectTracker = userSession.getAttribute(WN_USER_OBJTracker);
		if(UtTrace.isDiagnosticTraceEnabled())
		{
			DrLog.log( LDIAG, null,"DrPortlet.checkAndCreateTracker: WnUDOTrack from HTTP Session= "+objectTracker);
		}
		
		// The method returns true whenever a session is present. It creates a tracker when none
		// exists and replaces any attribute under the same name that is not a
		// DrPortletUserObjTracker.
		if (objectTracker == null)
		{
			// create the object tracker
			createTracker(userSession);
		}
		else
		{
			// see if this object tracker is ours
			if(!(objectTracker instanceof DrPortletUserObjTracker))
			{
				// stale object, remove it and replace it with ours
				userSession.removeAttribute(WN_USER_OBJTracker);
				createTracker(userSession);
			}
		}

		return true;		
	}

	protected void createTracker(HttpSession uSession)
	{
		DrPortletUserObjTracker userObjectTracker = new DrPortletUserObjTracker();
		userObjectTracker.setSessionId(uSession.getId());

		// Add an entry for this table in the appDefObjTable
		// The user should update the entry for this key in the appDefObjTable
		// with the User Defined Object
		setUserDefinedObject(uSession.getId(), new Object());
		uSession.setAttribute(WN_USER_OBJTracker, userObjectTracker);
		if(UtTrace.isDiagnosticTraceEnabled())
		{
			DrLog.log( LDIAG, null,"DrPortlet.createTracker: WnUDOTrack created and set in HTTP Session= "+userObjectTracker);
		}
	}

    /** Retrieves the User Defined Object associated with the given session Id.
     * The intent is to allow application adapters to cache user and application specific data.
     * There is NO default, simply an empty Hash Table.  This method returns the application's
     * User Defined Object associated with the given session Id (obviously specified by the user)
     * or null if there isn't one.
     */

    public static Object getUserDefinedObject(String objectID)
    {
		// A null key returns null without touching the table, because Hashtable.get(null) would
		// throw.
		if(objectID != null)
		{
			if(UtTrace.isDiagnosticTraceEnabled())
			{
				DrLog.log( LDIAG, null,"DrPortlet.getUserDefinedObject: Object key= "+objectID+", Object = "+appDefObjTable.get(objectID));
			}
			return appDefObjTable.get(objectID);
		}
		else
		{
			if(UtTrace.isDiagnosticTraceEnabled())
			{
				DrLog.log( LDIAG, null,"DrPortlet.getUserDefinedObject: Object key is null.");
			}
		}

		return(null);
    }
    
    /** Sets the User Defined Object (udObj) associated with the given session Id (objectID)
     * The intent is to allow application adapters to cache user and application specific data.
     * There is NO default, simply an empty Hash Table.  This method sets the application's
     * User Defined Object associated with the given session Id (obviously specified by the user).
     */

    public static void setUserDefinedObject(String objectID, Object udObj)
    {
		// Nulls are skipped because Hashtable rejects null keys and values with a
		// NullPointerException.
		if(udObj != null && objectID != null)
		{
			appDefObjTable.put(objectID, udObj);
		}
		else if(UtTrace.isDiagnosticTraceEnabled())
		{
			DrLog.log( LDIAG, null,"DrPortlet.setUserDefinedObject: Object key= \""+objectID+"\" or , User Defined Object= \""+udObj+"\" is null");
		}
	}

	/**
	 * Clears and nulls the shared table. Until init runs again, getUserDefinedObject and
	 * setUserDefinedObject with non-null arguments will fail on the null table.
	 */
	protected static void removeAllAppObjTable()
	{	
		// Remove all the entries in the Hash table
		// If a user terminates then the session id for that
		// user obejct will be removed

		if( appDefObjTable != null )
		{
			appDefObjTable.clear();
			appDefObjTable = null;
		}
	}
    
	// When user terminates removes its entry from the Table
	protected static void removeAppObjTableEntry(String sKey)
	{
		if(UtTrace.isDiagnosticTraceEnabled())
		{
			DrLog.log( LDIAG, null,"DrPortletremoveAppObjTableEntry: The Key for the User Defined Object to be removed from the appDefObjTable= \""+sKey+"\"");
		}
		if(sKey != null && appDefObjTable != null)
		{
			appDefObjTable.remove(sKey);
		}
	}

    /**
     * All client events, whether login, actions or views, are delegated to the user's transaction
     * manager.
     */
    public void processClientRequest(DrPortletUser user, DrWebEvent drEvent)
    {
        ((WnUser)user).getTransactionManager().processClientRequest(drEvent);
    }

}
