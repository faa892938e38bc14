/*
 * Stand-in for the portal's container internals (com.ibm.wps), which cannot be had: a portlet request
 * wrapper: it hands every call to the wrapped portlet request.
 */
package com.ibm.wps.pe.pc.legacy.cmpf;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.jetspeed.portlet.User;

import javax.servlet.http.HttpServletRequestWrapper;

/**
 * Forwards each portlet-specific call to the request given to the constructor, cast back to
 * PortletRequest on every call; the servlet methods come from HttpServletRequestWrapper.
 */
public class PortletRequestWrapper extends HttpServletRequestWrapper implements PortletRequest
{
    public PortletRequestWrapper(PortletRequest request)
    {
        super(request);
    }

    protected PortletRequest getPortletRequest()
    {
        return (PortletRequest)getRequest();
    }

    public PortletSession getPortletSession()
    {
        return getPortletRequest().getPortletSession();
    }

    public PortletSession getPortletSession(boolean create)
    {
        return getPortletRequest().getPortletSession(create);
    }

    public PortletSettings getPortletSettings()
    {
        return getPortletRequest().getPortletSettings();
    }

    public User getUser()
    {
        return getPortletRequest().getUser();
    }

    public Client getClient()
    {
        return getPortletRequest().getClient();
    }

    public PortletData getData()
    {
        return getPortletRequest().getData();
    }

    public Portlet.Mode getMode()
    {
        return getPortletRequest().getMode();
    }

    public Portlet.Mode getPreviousMode()
    {
        return getPortletRequest().getPreviousMode();
    }

    public void setModeModifier(Portlet.ModeModifier modifier) throws AccessDeniedException
    {
        getPortletRequest().setModeModifier(modifier);
    }

    public PortletWindow getWindow()
    {
        return getPortletRequest().getWindow();
    }

    public void invalidateCache()
    {
        getPortletRequest().invalidateCache();
    }
}
