/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the base of the rendering and trigger contexts: the request, response, servlet context and locale of
 * one request.
 */
package com.ibm.ps.wcl.core;

import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AContext
{
    protected HttpServletRequest request;
    protected HttpServletResponse response;
    protected ServletContext servletContext;
    private Locale locale = null;

    /** The servlet context is taken when it is one (a portlet user keeps a portlet context instead). */
    protected AContext(HttpServletRequest request, HttpServletResponse response, Object servletContext)
    {
        this.request = request;
        this.response = response;
        this.servletContext = servletContext instanceof ServletContext ? (ServletContext)servletContext : null;
    }

    public HttpServletRequest getRequest()
    {
        return request;
    }

    public HttpServletResponse getResponse()
    {
        return response;
    }

    public ServletContext getServletContext()
    {
        return servletContext;
    }

    /** A name as it is written into the page; a servlet page uses names as they are. */
    public String encodeName(String name)
    {
        return name;
    }

    /** The device the request came from: "ppc" for a pocket browser, otherwise "desktop". */
    public Object getDeviceContext()
    {
        String agent = request == null ? null : request.getHeader("User-Agent");
        if (agent != null && (agent.indexOf("Windows CE") >= 0 || agent.indexOf("PPC") >= 0))
        {
            return "ppc";
        }
        return "desktop";
    }

    public Locale getLocale()
    {
        if (locale == null && request != null)
        {
            return request.getLocale();
        }
        return locale;
    }

    public void setLocale(Object locale)
    {
        this.locale = (Locale)locale;
    }
}
