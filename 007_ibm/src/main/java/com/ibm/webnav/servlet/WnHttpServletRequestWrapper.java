/*
 * Wraps an HttpServletRequest and, when constructed, copies its request URI, headers, server name,
 * remote address and host, locale, character encoding, parameter map, attributes, scheme and port.
 * The getters for these, plus getParameterNames and getParameterValues, answer from the copies.
 * Setting or removing an attribute changes only the private table, so attribute changes on the
 * wrapped request and on this wrapper never reach each other. Every other overridden method logs a
 * warning through DrLog at LWARN naming itself, then delegates to the wrapped request, so any use
 * of uncopied request data shows up in the log.
 */
package com.ibm.webnav.servlet;

import com.ibm.mdr.DrLog;
import com.ibm.mdr.IDrDefines;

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
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

/**
 * Overrides javax.servlet.http.HttpServletRequestWrapper methods
 */
public class WnHttpServletRequestWrapper extends  HttpServletRequestWrapper implements IDrDefines
{
	/**
	 * Class name prefixed to every warning message.
	 */
	public static final String CLAS = "WnHttpServletRequestWrapper";
	
	protected String sRequestURI = null;
	/**
	 * Header values keyed by lower-cased header name, so lookups ignore case.
	 */
	protected Hashtable hashHeaders = null;
	protected String sServerName = null;
	protected String sRemoteAddr = null;
	/**
	 * Holds the remote host name captured at construction.
	 */
	protected String sRemoveHost = null;
	protected Locale locale = null;
	protected String sCharEncoding = null;
	/**
	 * Parameter values may be String arrays or single Strings; getParameter handles both.
	 */
	protected Map mapParams = null;
	/**
	 * Attributes copied at construction; a Hashtable allows no null keys or values.
	 */
	protected Hashtable hashAttributes = null;
	protected String sScheme = null;
	protected int iPort = 0;
	
	public WnHttpServletRequestWrapper (HttpServletRequest request)
	{
		super(request);
		sRequestURI = request.getRequestURI();
		
		hashHeaders = new Hashtable();
		Enumeration headerNames = request.getHeaderNames();
		while (headerNames.hasMoreElements())
		{
			String sName = (String)headerNames.nextElement();
			// Only one value per header name is kept, since getHeader returns a single value;
			// getHeaders still delegates to the wrapped request for all values.
			Object sValue = request.getHeader(sName);
			// Lower-casing the name here pairs with the lower-cased lookup in getHeader, so
			// "Content-Type" and "content-type" find the same entry.
			hashHeaders.put(sName.toLowerCase(),sValue);
		}
		
		sServerName = request.getServerName();
		sRemoteAddr = request.getRemoteAddr();
		sRemoveHost = request.getRemoteHost();
		locale = request.getLocale();
		sCharEncoding = request.getCharacterEncoding();
		mapParams = request.getParameterMap();
		
		hashAttributes = new Hashtable();
		Enumeration names = request.getAttributeNames();
		while (names.hasMoreElements())
		{
			String sName = (String)names.nextElement();
			// Attribute values are read once here; later changes to the wrapped request's
			// attributes are not seen.
			hashAttributes.put(sName,request.getAttribute(sName));
		}
		
		sScheme = request.getScheme();
		iPort = request.getServerPort();
	}
	
	//******************************************************************************************
	//     HttpServletRequestWrapper overrides
	//******************************************************************************************
	
	public String getAuthType()
	{
		DrLog.log (LWARN, null, CLAS+".getAuthType "+" called");
		return super.getAuthType();
	}
	
	public String getContextPath()
	{
		DrLog.log (LWARN, null, CLAS+".getContextPath "+" called");
		return super.getContextPath();
	}
	
	public Cookie[] getCookies()
	{
		DrLog.log (LWARN, null, CLAS+".getCookies "+" called");
		return super.getCookies();
	}
		
	public long getDateHeader (String name)
	{
		DrLog.log (LWARN, null, CLAS+".getDateHeader "+" called");
		return super.getDateHeader(name);
	}
	
	public String getHeader (String name)
	{
		// A null name returns null directly, since name.toLowerCase() would otherwise throw.
		if (name == null) 
			return null;
		
		// A header absent at construction returns null, even if the wrapped request has it later.
		String sHeader = (String)hashHeaders.get(name.toLowerCase());
		return sHeader;
	}
	
	public Enumeration getHeaderNames()
	{
		// Names come from the wrapped request, not from the copied table, so they keep their
		// original case.
		DrLog.log (LWARN, null, CLAS+".getHeaderNames "+" called");
		return super.getHeaderNames();
	}
	
	public Enumeration getHeaders (String name)
	{
		DrLog.log (LWARN, null, CLAS+".getHeaders "+" called");
		return super.getHeaders(name);
	}
	
	public int getIntHeader (String name)
	{
		DrLog.log (LWARN, null, CLAS+".getIntHeader "+" called");
		return super.getIntHeader(name);
	}
	
	public String getMethod()
	{
		DrLog.log (LWARN, null, CLAS+".getMethod "+" called");
		return super.getMethod();
	}
	
	public String getPathInfo()
	{
		DrLog.log (LWARN, null, CLAS+".getPathInfo "+" called");
		return super.getPathInfo();
	}
	
	public String getPathTranslated()
	{
		DrLog.log (LWARN, null, CLAS+".getPathTranslated "+" called");
		return super.getPathTranslated();
	}
	
	public String getQueryString()
	{
		DrLog.log (LWARN, null, CLAS+".getQueryString "+" called");
		return super.getQueryString();
	}
		
	public String getRemoteUser()
	{
			DrLog.log (LWARN, null, CLAS+".getRemoteUser "+" called");
			return super.getRemoteUser();
	}
	
	public String getRequestedSessionId()
	{
			DrLog.log (LWARN, null, CLAS+".getRequestedSessionId "+" called");
			return super.getRequestedSessionId();
	}
	
	public String getRequestURI()
	{
			// Returns the URI captured at construction without logging, unlike the delegating
			// methods around it.
			return sRequestURI;
	}
	
	public StringBuffer getRequestURL()
	{
			DrLog.log (LWARN, null, CLAS+".getRequestURL "+" called");
			return super.getRequestURL();
	}
		
	public String getServletPath()
	{
			DrLog.log (LWARN, null, CLAS+".getServletPath "+" called");
			return super.getServletPath();
	}
		
	public HttpSession getSession()
	{
			DrLog.log (LWARN, null, CLAS+".getSession "+" called");
			return super.getSession();
	}
	
	public HttpSession getSession(boolean create)
	{
			DrLog.log (LWARN, null, CLAS+".getSession "+" called");
			return super.getSession(create);
	}
	
	public Principal getUserPrincipal()
	{
		DrLog.log (LWARN, null, CLAS+".getUserPrincipal "+" called");
		return super.getUserPrincipal();
	}
	
	public boolean isRequestedSessionIdFromCookie()
	{
		DrLog.log (LWARN, null, CLAS+".isRequestedSessionIdFromCookie "+" called");
		return super.isRequestedSessionIdFromCookie();
	}
	
	public boolean isRequestedSessionIdFromUrl()
	{
		DrLog.log (LWARN, null, CLAS+".isRequestedSessionIdFromUrl "+" called");
		return super.isRequestedSessionIdFromUrl();
	}
		
	public boolean isRequestedSessionIdFromURL()
	{
		DrLog.log (LWARN, null, CLAS+".isRequestedSessionIdFromURL "+" called");
		return super.isRequestedSessionIdFromURL();
	}
	
	public boolean isRequestedSessionIdValid()
	{
		DrLog.log (LWARN, null, CLAS+".isRequestedSessionIdValid "+" called");
		return super.isRequestedSessionIdValid();
	}
	
	public boolean isUserInRole (String role)
	{
		DrLog.log (LWARN, null, CLAS+".isUserInRole "+" called");
		return super.isUserInRole(role);
	}

	//******************************************************************************************  
  // ServletRequestWrapper overrides                                                          
  //******************************************************************************************  
  
  public Object getAttribute (String name)
  {
    return hashAttributes.get(name);
  }
  
  public Enumeration getAttributeNames()
  {
    // Enumerates the private table, so names set on this wrapper show up and names set on the
    // wrapped request do not.
    return hashAttributes.keys();
  }
  
  public String getCharacterEncoding()
  {
    return sCharEncoding;
  }
  
  public int getContentLength()
  {
    DrLog.log (LWARN, null, CLAS+".getContentLength "+" called");
    return super.getContentLength();
  }
  
  public String getContentType()
  {
    DrLog.log (LWARN, null, CLAS+".getContentType "+" called");
    return super.getContentType();
  }
  
  public ServletInputStream getInputStream()
    throws IOException 
  {
    DrLog.log (LWARN, null, CLAS+".getInputStream "+" called");
    return super.getInputStream();
  }
  
  public Locale getLocale()
  {
    return locale;
  }
  
  public Enumeration getLocales()
  {
    DrLog.log (LWARN, null, CLAS+".getLocales "+" called");
    return super.getLocales();
  }
  
  public String getParameter(String name)
  {
    // A missing name gives null and a String value is returned as is. A String array gives its
    // first element, so "a=1&a=2" yields "1".
    Object oValue = mapParams.get(name);
    if (oValue == null)
    	return null;
    
    if (oValue instanceof String)
    	return (String)oValue;
    
    String[] saValues = (String [])oValue;
    return saValues[0];
  }
  
  public Map getParameterMap()
  {
    DrLog.log (LWARN, null, CLAS+".getParameterMap "+" called");
    return super.getParameterMap();
  }
  
  public Enumeration getParameterNames()
  {
    // The key set is copied into a Vector so it can be returned as an Enumeration.
    Vector vParameterNames = new Vector(mapParams.keySet());
    return vParameterNames.elements();
  }
    
  public String[] getParameterValues(String name)
  {
    // Returns every value for the name, or null when it is absent.
    return (String[])mapParams.get(name);
  }
  
  public String getProtocol()
  {
    DrLog.log (LWARN, null, CLAS+".getProtocol "+" called");
    return super.getProtocol();
  }
  
  public BufferedReader getReader()
    throws IOException 
  {
    DrLog.log (LWARN, null, CLAS+".getReader "+" called");
    return super.getReader();
  }
  
  public String getRealPath(String path)
  {
    DrLog.log (LWARN, null, CLAS+".getRealPath "+" called");
    return super.getRealPath(path);
  }
  
  public String getRemoteAddr()
  {
    return sRemoteAddr;
  }
  
  public String getRemoteHost()
  {
    return sRemoveHost;
  }
  
  public ServletRequest getRequest()
  {
    DrLog.log (LWARN, null, CLAS+".getRequest "+" called");
    return super.getRequest();
  }
  
  
  public RequestDispatcher getRequestDispatcher(String path)
  {
    DrLog.log (LWARN, null, CLAS+".getRequestDispatcher "+" called");
    return super.getRequestDispatcher(path);
  }
  
  public String getScheme()
  {
    return sScheme;
  }
  
  public String getServerName()
  {
    return sServerName;
  }
  
  public int getServerPort()
  {
    return iPort;
  }
  
  public boolean isSecure()
  {
    DrLog.log (LWARN, null, CLAS+".isSecure "+" called");
    return super.isSecure();
  }
  
  public void removeAttribute (String name)
  {
    hashAttributes.remove(name);
  }
  
  public void setAttribute (String name, Object o)
  {
    // A null value removes the attribute, as the servlet rule for setAttribute requires, and
    // avoids the NullPointerException a Hashtable put would throw.
    if (o == null)
    {
      removeAttribute(name);
      return;
    }
      
    hashAttributes.put(name,o);
  }
  
  public void setRequest (ServletRequest request)
  {
    DrLog.log (LWARN, null, CLAS+".setRequest "+" called");
    // Replacing the wrapped request does not refresh the copied fields, so the copying getters
    // still answer for the request given to the constructor.
    super.setRequest(request);
  }
  
  //##########################################################################################
}
