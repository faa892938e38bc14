/*
 * Stand-in for the legacy portlet API of the portal (org.apache.jetspeed.portlet), which cannot be
 * had: the response of a portlet: an HTTP response that also makes the URIs pointing back to the
 * portlet.
 */
package org.apache.jetspeed.portlet;

import javax.servlet.http.HttpServletResponse;

public interface PortletResponse extends HttpServletResponse
{
    public PortletURI createURI();
}
