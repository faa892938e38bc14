/*
 * Stand-in for the legacy portlet API of the portal (org.apache.jetspeed.portlet), which cannot be
 * had: a request to a portlet: an HTTP request with the portlet's session, settings, user, client,
 * data, mode and window.
 */
package org.apache.jetspeed.portlet;

import javax.servlet.http.HttpServletRequest;

public interface PortletRequest extends HttpServletRequest
{
    public PortletSession getPortletSession();

    public PortletSession getPortletSession(boolean create);

    public PortletSettings getPortletSettings();

    public User getUser();

    public Client getClient();

    public PortletData getData();

    public Portlet.Mode getMode();

    public Portlet.Mode getPreviousMode();

    public void setModeModifier(Portlet.ModeModifier modifier) throws AccessDeniedException;

    public PortletWindow getWindow();

    public void invalidateCache();
}
