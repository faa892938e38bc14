package com.ibm.mdr;

import com.ibm.wps.pe.pc.legacy.cmpf.PortletRequestWrapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.security.Principal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.jetspeed.portlet.User;

//*************************************************************************
/** 
 *  DrPortletRequestWrapper.java
 *
 * Wraps the <code>PortletRequest</code> object for MDRPortlets
 * Extracts method <code>setAttribute</code> and <code>getAttribute</code>.
 * Extracts methods of Servlet <code> HttpServletRequest</code> interface. 
 */
//*************************************************************************
public class DrPortletRequestWrapper extends PortletRequestWrapper implements IDrDefines{

/** Identifies nested context for runtime tracing of class. */
   public static final String CLAS = "DrPortletRequestWrapper";

   /** The Client object associated with this request. */
   protected Client clientObject = null;

   /** The URI of the request. */
   protected String sRequestURI = null;

   /** The headers of the request. */
   protected Hashtable hashHeaders = null;

   /** The server name. */
   protected String sServerName = null;

   /** The remote address. */
   protected String sRemoteAddr = null;

   /** The remote host. */
   protected String sRemoveHost = null;

   /** The Locale. */
   protected Locale locale = null;

   /** The character encoding. */
   protected String sCharEncoding = null;

   /** The parameters of the request, as a Map. */
   protected Map mapParams = null;

   /** The attributes of the request */
   protected Hashtable hashAttributes = null;

   /** The http scheme of the request. */
   protected String sScheme = null;

   /** The server port. */
   protected int iPort = 0;

   /** The hashtable of request parameters. */
   protected Hashtable requestParameters = null;

   /** The Portlet settings */
   protected PortletSettings portletSettings = null;


	/**
	 *  The constructor of the <code>DrPortletRequestWrapper</code> class.
	 *  
	 * @param request the <code>PortletRequest</code>
	 */
	public DrPortletRequestWrapper( PortletRequest request ) {
		// Most request data is copied into fields here. The getters that return those fields keep
		// giving these values even after setRequest swaps the wrapped request. The request must
		// also be an HttpServletRequest, or the cast used to read the URI throws
		// ClassCastException.
		super(request);
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper is called"
			);

		// get the RequestURI
		this.sRequestURI = ((HttpServletRequest)request).getRequestURI();

		// get the headers
		this.hashHeaders = new Hashtable();
		// Header names are stored lower-cased with Locale.ENGLISH so that getHeader matches them
		// regardless of case. The fixed locale keeps the mapping the same under any default
		// locale. Two names that differ only in case keep whichever value was read last, and each
		// name keeps only the single value getHeader returned.
		Enumeration headerNames = request.getHeaderNames();
		while (headerNames.hasMoreElements()) {
			String sName = (String)headerNames.nextElement();
			Object sValue = request.getHeader(sName);
			this.hashHeaders.put(sName.toLowerCase(Locale.ENGLISH), sValue);
		}

		this.sServerName = request.getServerName();
		this.sRemoteAddr = request.getRemoteAddr();
		this.sRemoveHost = request.getRemoteHost();
		this.locale = request.getLocale();
		this.sCharEncoding = request.getCharacterEncoding();
		this.mapParams = request.getParameterMap();
	    
		DrLog.log(LDIAG, null
				, "DrPortletRequestWrapper.Constructor: request.getParameterMap: "+mapParams
				);
		// get the parameters
		Enumeration enumReqParm = request.getParameterNames();
		DrLog.log(LDIAG, null
				, "DrPortletRequestWrapper.Constructor: enumReqParm.isEmpty()= "+enumReqParm.hasMoreElements()
				);

		// get the Request Parameter Hashtable 
		this.requestParameters = new Hashtable();
		// load the Request Parameters into the Hashtable.
		while ( enumReqParm.hasMoreElements()) {

			// Each value array becomes a Vector in the same order. For example, a=1&a=2 is stored
			// as a -> [1, 2]. getParameter reads element 0, and getParameterValues copies the
			// Vector back into an array.
			Vector multipleValues = new Vector();

			// get the parameter name
			String parameterName = (String)enumReqParm.nextElement();
			DrLog.log(LDIAG, null
					, "DrPortletRequestWrapper.DrPortletRequestWrapper: " +
					"Request Parameter Name= "+parameterName
					);

			String[] parameterValues = request.getParameterValues( parameterName );

			Object currentParameterValue = null;

			// A name whose value array is null gets no entry, so later lookups treat it as absent.
			if ( parameterValues != null ) {

				if ( parameterValues.length < 1 ) {
					// Parameter with no value associated
					this.requestParameters.put( parameterName, currentParameterValue );
				} else {
					// Parameter with at least one value
					for ( int i = 0; i < parameterValues.length; i++ ) {
						// Add the current parameter to a Vector
						multipleValues.add( parameterValues[i] );
					}

					// Puts Vector of values associated with Parameter Name into
					// the hashtable and associate the parameter to a key.
					this.requestParameters.put( parameterName, multipleValues );

				}
			}
		}

		// get the attributes
		this.hashAttributes = new Hashtable();
		DrLog.log(LDIAG, null,
		"DrPortletRequestWrapper.Constructor: RUNDATA: "+request.getAttribute("com.ibm.wps.engine.rundata"));
		// The rundata attribute is stored under its exact key even if getAttributeNames does not
		// list it. Its key is already lower-case, so when the loop below does list it, the loop
		// simply puts it again under the same key.
		Object runData = request.getAttribute("com.ibm.wps.engine.rundata");
		if (null != runData )
			this.hashAttributes.put("com.ibm.wps.engine.rundata", runData);
		Enumeration names = request.getAttributeNames();
		// Attribute names keep their case, unlike header names.
		while (names.hasMoreElements()) {
			String sName = (String)names.nextElement();
			this.hashAttributes.put(sName, request.getAttribute(sName));
			
		}

		this.sScheme = request.getScheme();
		this.iPort = request.getServerPort();

		// set the PortletSettings
		this.portletSettings = request.getPortletSettings();

	} // public DrPortletRequestWrapper

    //////////////////////////////////////////////////////////////////////
    // The following methods are methods of the PortletRequestWrapper wrapper:
    //////////////////////////////////////////////////////////////////////

	/**
     * Returns the portlet data for the current portlet and request.
     *
     * @return The portlet data for the current portlet and request.
     */
	public PortletData getData() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getData  called"
			);
		return super.getData();
	}

	/**
     * Returns the portlet mode for this request.
     *
     * @return The portlet mode for this request.
     */
	public Portlet.Mode getMode() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getMode  called"
			);
		return super.getMode();
	}

	/**
	 * Returns the underlying implementation object of the PortletRequest.
	 * This method provides access to implementation objects where there are proprietary extensions to the APIs.
	 * Careful considerations should be given in providing custom solutions based on the use of this function as portability cannot be assured.
     *
     * @return A PortletRequest object.
	 */
	public PortletRequest getPortletRequest() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getPortletRequest  called"
			);
		return super.getPortletRequest();
	}

	/**
     * Returns the current portlet session. If a portlet session does not exist, one is created.
     *
     * @return The portlet session for this request.
     */
	public PortletSession getPortletSession() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getPortletSession  called"
			);
		return super.getPortletSession();
	}

	/**
     * Returns the current portlet session for this request. If the passed argument is true, session is created.
     * If create is false and no session is associated with this request, this method returns null.
     * 
     * @param create  true to create a new session for this request if necessary; false to return null if there's no current session
     * @return The portlet session for this request or null if create is false and the request has no valid portlet session
     */
	public PortletSession getPortletSession(boolean create) {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getPortletSession  called"
			);
		return super.getPortletSession(create);
	}
  	
	/**
     * Returns the portlet settings for this request.
     *
     * @return The portlet settings for this request.
     */
	public PortletSettings getPortletSettings() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getPortletSettings  called"
			);
		// Returns the settings read at construction, not the wrapped request's current settings.
		return this.portletSettings;
	}

	/**
     * Returns the previous mode for this portlet window.
     *
     * @return The portlet mode for this request.
     */
	public Portlet.Mode getPreviousMode() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getPreviousMode  called"
			);
		return super.getPreviousMode();
	}

	/**
     * Returns the user associated with this request or null if the user has not been established.
     *
     * @return The User object.
     */
	public User getUser() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getUser  called"
			);
		return super.getUser();
	}

	/**
     * Returns the window of the portlet.
     *
     * @return The portlet window for this request.
     */
	public PortletWindow getWindow() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getWindow  called"
			);
		return super.getWindow();
	}

	/**
     * Invalidates the current rendering cache.
     */
	public void invalidateCache() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.invalidateCache  called"
			);
		super.invalidateCache();
	}

	/**
     * Sets the current portlet mode with a mode modifier.
     *
     * @param modeModifier The new portlet mode modifier.
     */
	public void setModeModifier( Portlet.ModeModifier modeModifier ) throws AccessDeniedException {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.setModeModifier  called"
			);
		super.setModeModifier(modeModifier);
	}

    //////////////////////////////////////////////////////////////////////
    // The following methods are methods of the HttpServletRequest interface:
    //////////////////////////////////////////////////////////////////////

    /**
     * Returns the name of this authentication scheme.
     *
     * @return The name of the authentication scheme - BASIC, DIGEST, SSL, or user-specified.
     */
	public String getAuthType() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getAuthType  called"
			);
		return super.getAuthType();
	}

	/**
     * Returns the context path.
     *
     * @return The context path.
     */
	public String getContextPath() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getContextPath  called"
			);
		return super.getContextPath();
	}

    /**
     * Returns an array of cookies included with the request.
     *
     * @return An array of cookies included with this request.
     */
	public Cookie[] getCookies() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getCookies  called"
			);
		return super.getCookies();
	}

	/**
     * Returns the long value of the requested header.
     *
     * @param name The name of the requested header.
     *
     * @return The long value of the requested header.
     */
	public long getDateHeader( String name ) {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getDateHeader  called"
			);
		return super.getDateHeader(name);
	}

    /**
     * Returns the value of the specified request header.
     *
     * @param name The name of the requested header.
     *
     * @return The value of the requested header.
     */
	public String getHeader( String name ) {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getHeader  called"
			);
		// Reads the lower-cased copy taken at construction. A null name returns null here instead
		// of failing in toLowerCase.
		if (name == null) return null;
		String sHeader = (String)hashHeaders.get(name.toLowerCase(Locale.ENGLISH));

		return sHeader;
	}

    /**
     * Returns an enumeration of all the header names.
     *
     * @return A list of header names.
     */
	public Enumeration getHeaderNames() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getHeaderNames  called"
			);
		// Unlike getHeader, this reads the wrapped request, so names keep their original case and
		// follow any request set with setRequest.
		return super.getHeaderNames();
	}

    /**
     * Returns all the values of the requested header as an Enumeration of String objects.
     *
     * @param name The name of the requested header.
     *
     * @return Enumeration of request headers.
     */
	public Enumeration getHeaders( String name ) {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getHeaders  called"
			);
		return super.getHeaders(name);
	}

    /**
     * Returns the int value of the requested header.
     *
     * @param name The name of the requested header.
     *
     * @return The int value of the requested header.
     */
	public int getIntHeader( String name ) {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getIntHeader  called"
			);
		return super.getIntHeader(name);
	}

    /**
     * Returns the name of the HTTP method with which this request was made.
     *
     * @return The HTTP method name.
     */
	public String getMethod() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getMethod  called"
			);
		return super.getMethod();
	}

    /**
     * Returns the part of this request's URL.
     *
     * @return Any extra path information or null.
     */
	public String getPathInfo() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getPathInfo  called"
			);
		return super.getPathInfo();
	}

    /**
     * Returns the translated path information.
     *
     * @return The translated path information or null.
     */
	public String getPathTranslated() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getPathTranslated  called"
			);
		return super.getPathTranslated();
	}

    /**
     * Returns the query string that is contained in the request URL after the path.
     *
     * @return The query string or null.
     */
	public String getQueryString() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getQueryString  called"
			);
		return super.getQueryString();
	}

    /**
     * Returns the login of the user making this request.
     *
     * @return The login of the remote user or null.
     */
	public String getRemoteUser() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getRemoteUser  called"
			);
		return super.getRemoteUser();
	}

    /**
     * Returns the session ID specified by the client.
     *
     * @return The requested session ID.
     */
	public String getRequestedSessionId() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getRequestedSessionId  called"
			);
		return super.getRequestedSessionId();
	}


    /**
     * Returns the part of this request's URL from the protocol name up to the query string in the first line of the HTTP request.
     *
     * @return The request URI.
     */
	public String getRequestURI() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getRequestURI  called"
			);
		return this.sRequestURI;
	}


    /**
     * Reconstructs the URL the client used to make the request.
     *
     * @return The reconstructed URL.
     */
	public StringBuffer getRequestURL() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getRequestURL  called"
			);
		return super.getRequestURL();
	}


    /**
     * Returns the part of this request's URL that identifies servlet member.
     *
     * @return The servlet member URL.
     */
	public String getServletPath() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getServletPath  called"
			);
		return super.getServletPath();
	}


    /**
     * Returns this request's associated ServerSession.
     *
     * @return The requester's ServerSession.
     */
	public HttpSession getSession() {
		// The log text calls super.getSession() itself, and that argument is built before DrLog
		// decides whether to write it. So the wrapped request is asked for the session twice on
		// every call.
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getSession  called"
			+", super.getSession()= "+super.getSession()
			);
		return super.getSession();
	}


    /**
     * Returns the ServerSession associated with this request.
     *
     * @param create Flag to create the ServerSession if one does not exist.
     *
     * @return An existing or new ServerSession.
     */
	public HttpSession getSession( boolean create ) {
		// The log text also calls super.getSession(create). With create true, this first call,
		// made only for the message, may already create the session.
		DrLog.log(LDIAG, null
				, "DrPortletRequestWrapper.getSession  called "
				+", super.getSession=("+create+")= "+super.getSession(create)
				);
   		return super.getSession(create);
	}


    /**
     * Returns the PrincipalImpl object containing the name of the current authenticated user.
     *
     * @return An authenticated PrincipalImpl.
     */
	public Principal getUserPrincipal() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getUserPrincipal  called"
			);
		return super.getUserPrincipal();
	}


    /**
     * Checks to see if the ServerSession ID came from a cookie or URL.
     *
     * @return <code>true</code> if it came in a cookie; otherwise, <code>false</code>.
     */
	public boolean isRequestedSessionIdFromCookie() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.isRequestedSessionIdFromCookie  called"
			);
		return super.isRequestedSessionIdFromCookie();
	}


    /**
     * Checks to see if the ServerSession ID is returned as part of a URL.
     *
     * @return <code>true</code> if part of a URL; otherwise, <code>false</code>.
     */
	public boolean isRequestedSessionIdFromUrl() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.isRequestedSessionIdFromUrl  called"
			);
		return super.isRequestedSessionIdFromUrl();
	}


    /**
     * Checks to see if the ServerSession ID is returned as part of a URL.
     *
     * @return <code>true</code> if part of a URL; otherwise, <code>false</code>.
     */
	public boolean isRequestedSessionIdFromURL() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.isRequestedSessionIdFromURL  called"
			);
		return super.isRequestedSessionIdFromURL();
	}


    /**
     * Checks to see if the session ID specified is a valid ServerSession ID for the application.
     *
     * @return <code>true</code> if it is a valid ServerSession ID; otherwise, <code>false</code>.
     */
	public boolean isRequestedSessionIdValid() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.isRequestedSessionIdValid  called"
			);
		return super.isRequestedSessionIdValid();
	}


    /**
     * Returns a boolean indicating whether the authenticated user is included in the specified logical "role".
     * Roles and role membership can be defined using deployment descriptors.
     * If the user has not been authenticated, the method returns false.
     *
     * @param role A String specifying the name of the role.
     * @return A boolean indicating whether the user making this request belongs to a given role; false if the user has not been authenticated.
     */
	public boolean isUserInRole( String role ) {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.isUserInRole  called"
			);
		return super.isUserInRole(role);
	}


	//////////////////////////////////////////////////////////////////////
    //                  The remaining HttpServletRequest methods.
    //////////////////////////////////////////////////////////////////////

	/**
     * Returns the value of an attribute by name.
     *
     * @param name The attribute name.
     *
     * @return The value of the attribute or null.
     */
	public Object getAttribute( String name ) {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getAttribute  called"
			);
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getAttribute  called"
			+", this.hashAttributes.get("+name+")= " +"\""+this.hashAttributes.get(name)+"\""
			);
		// The name must not be null, or the Hashtable throws NullPointerException. Lookup uses only
		// the local table, so attributes added to the wrapped request after construction are not
		// seen.
		return this.hashAttributes.get(name);
	}

    /**
     * Returns an Enumeration containing the attribute names.
     * Enumeration of all attribute names as Strings.
     *
     * @return The attribute name enumeration.
     */
	public Enumeration getAttributeNames() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getAttributeNames  called"
			);
		// Returns the names held in the local table, in their own case.
		return (this.hashAttributes.keys());
    }

    /**
     * Returns the character set name the request body is encoded with.
     *
     * @return The character set name, null if none specified.
     */
	public String getCharacterEncoding() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getCharacterEncoding  called"
			);
		return this.sCharEncoding;
	}

    /**
     * Returns the length in bytes of the request body.
     *
     * @return The length, or -1 if the length is unknown.
     */
	public int getContentLength() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getContentLength  called"
			);
		return super.getContentLength();
	}

    /**
     * Returns the name of the content type of the request body.
     *
     * @return The content type name or null.
     */
	public String getContentType() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getContentType  called"
			);
		return super.getContentType();
	}

    /**
     * Retrieves the request body as binary data using a ServletInputStream.
     *
     * @return A ServletInputStream containing the binary data.
     * @exception IOException If an I/O error occurs.
     */
	public ServletInputStream getInputStream()
	throws IOException {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getInputStream  called"
			);
		return super.getInputStream();
	}

    /**
     * Returns the client's preferred locale to which the server expects to send the response.
     *
     * @return The locale of the sender of this request.
     */
	public java.util.Locale getLocale() {
		return this.locale;
	}

    /**
     * Returns an enumeration of the preferred locales the client will accept content in.
     *
     * @return The list of preferred locales.
     */
	public Enumeration getLocales() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getLocales  called"
			);
		return super.getLocales();
	}


    /**
     * Returns the value of a request parameter as a String, or null if the parameter does not exist.
     *
     * @param name The parameter name.
     *
     * @return The parameter values as a String, or null.
     */
	public String getParameter(String name) {
		// Parameter and attribute names are case-sensitive, unlike header names, and a null name
		// throws NullPointerException from Hashtable.get. The constructor stores only Vectors with
		// at least one element, so element 0 exists for its entries. The String branch is reached
		// only for entries put there by other code.
		Object oValue = this.requestParameters.get(name);
		// return null because parameter has no associated value 
		if( oValue == null ) return null;
		// return the value if the Hashtable returned a String object
		if( oValue instanceof String ) return (String) this.requestParameters.get(name);
		// return the first element of the Vector. It is associated to the parameter name
		Vector vsVector = (Vector) this.requestParameters.get(name);
		return( (String)vsVector.elementAt(0));
	}


    /**
     * Returns a Map of the parameters of this request.
     *
     * @return The Map map containing parameter names as keys and parameter values as map values.
     */
	public Map getParameterMap() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getParameterMap  called"
			);
		// Reads the wrapped request, not requestParameters, so entries added to requestParameters
		// after construction do not show up here.
		return super.getParameterMap();
	}

    /**
     * Returns the Enumeration of String objects containing the parameter names.
     *
     * @return A collection of parameter names.
     */
	public Enumeration getParameterNames() {
  		// The keys are copied, so the returned enumeration is not affected by later changes. Its
  		// order follows the Hashtable, not the request.
  		Vector vParameterNames = new Vector(this.requestParameters.keySet());
		return vParameterNames.elements();
  	}


    /**
     * Returns an array of String containing all values of the specified parameter, or null if the parameter does not exist.
     *
     * @param name The parameter name.
     *
     * @return The parameter values, or null.
     */
	public String[] getParameterValues(String name) {
		// Each call returns a new array, so callers may change it without touching the stored
		// values. The result is null when the name is unknown or requestParameters is null. A null
		// name throws NullPointerException from Hashtable.get.
		String[] values = null;
		if( this.requestParameters != null ) {

			Vector vMultivalue = null;
			Object obj = this.requestParameters.get( name );

			// if the datatype is Vector, multiple values associated to this parameter
			if( obj instanceof Vector ) {

				vMultivalue = (Vector) obj;
				values = new String[vMultivalue.size()];

				for( int i = 0; i < values.length; i++ ) {
					values[i] = (String)vMultivalue.elementAt(i);
				}

				return values;
			}

			// if the datatype is String, only one value associated to this parameter
			if( obj instanceof String ) {
				values = new String[1];
				values[0] = (String)obj;
				return values;
			}

		} else {
			DrLog.log(LDIAG, null
					, "DrPortletRequestWrapper.getParameterValues  called. name= "+name +" not found!");

		}

		return values;
	}


    /**
     * Returns the name and version of the protocol the request uses.
     *
     * @return The protocol name and version.
     */
	public String getProtocol() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getProtocol  called"
			);
		return super.getProtocol();
	}


    /**
     * Retrieves the request body as character data using a BufferedReader.
     *
     * @return The java.io.BufferedReader containing the character data.
     * @exception IOException If an I/O error occurs.
     */
	public BufferedReader getReader()
	throws IOException {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getReader  called"
			);
		return super.getReader();
	}

    /**
     * Returns the real path of the specified virtual path.
     *
     * @param path The virtual path.
     *
     * @return The real path.
     */
	public String getRealPath(String path) {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getRealPath  called"
			);
		return super.getRealPath(path);
	}

    /**
     * Returns the address of the client that sent the request.
     *
     * @return The client's address.
     */
	public String getRemoteAddr()
	 {
		// Like getLocale, getScheme, getServerName, getServerPort, getRequestURI and
		// getCharacterEncoding, this returns the value read at construction.
		return this.sRemoteAddr;
	}

    /**
     * Returns the host name of the client that sent the request.
     *
     * @return The client's host name.
     */
	public String getRemoteHost()
	 {
		return this.sRemoveHost;
	}


    /**
     * Returns the original Servlet request.
     *
     * @return The original Servlet request.
     */
	public ServletRequest getRequest() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getRequest  called"
			);
		return super.getRequest();
	}


    /**
     * Returns a RequestDispatcher object that acts as a wrapper for the resource located at the given path.
     *
     * @param path The path to the RequestDispatcher object.
     *
     * @return A RequestDispatcher. The path must begin with a slash (/) and is interpreted as relative to the current capability.
     */
	public RequestDispatcher getRequestDispatcher(String path) {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.getRequestDispatcher  called"
			);
		return super.getRequestDispatcher(path);
	}

	public String getScheme()
	{
	return this.sScheme;
	}


    /**
     * Returns the host name of the server to which the request was sent.
     *
     * @return The server name.
     */
	public String getServerName()
	{
	return this.sServerName;
	}

    /**
     * Returns the port number on which this request was received.
     *
     * @return The port number.
     */
	public int getServerPort()
	{
		return this.iPort;
	}

    /**
     * Checks if this request was made using a secure channel.
     *
     * @return A value of true if the request was made using a secure channel.
     */
	public boolean isSecure() {
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.isSecure  called"
			);
		return super.isSecure();
	}

    /**
     * Removes an attribute from this request.
     *
     * @param name The attribute to be removed.
     */
	public void removeAttribute(String name) {
		// Only the local table changes, not the wrapped request.
		this.hashAttributes.remove(name);
	}

    /**
     * Stores an attribute in this request.
     *
     * @param name The attributes key.
     * @param o The attributes value.
     */
	public void setAttribute(String name, Object o) {
		// A null value removes the attribute instead, so null never reaches the Hashtable, which
		// would throw NullPointerException on it.
		if (o == null) {
			removeAttribute(name);
			return;
		}
		// Stored only in the local table; the wrapped request keeps its own attributes.
		this.hashAttributes.put(name, o);
	}

    /**
     * Replaces the PortletRequest object being wrapped.
     *
     * @param request The PortletRequest to wrap.
     */
	public void setRequest (ServletRequest request){
		DrLog.log(LDIAG, null
			, "DrPortletRequestWrapper.setRequest  called"
			);
		// Only the delegate changes. The values copied in the constructor (URI, header values,
		// parameters, attributes, locale, addresses, scheme, server name and port, settings) still
		// come from the first request.
		super.setRequest(request);
	}


} // class DrPortletRequestWrapper
