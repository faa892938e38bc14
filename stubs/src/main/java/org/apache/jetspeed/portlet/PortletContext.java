/*
 * Stand-in for the legacy portlet API of the portal (org.apache.jetspeed.portlet), which cannot be
 * had: the context of the portlets of an application: attributes, init parameters, the container's
 * name and version, and its services.
 */
package org.apache.jetspeed.portlet;

import org.apache.jetspeed.portlet.service.PortletService;

import java.util.Enumeration;

public interface PortletContext
{
    public Object getAttribute(String name);

    public Enumeration getAttributeNames();

    public String getInitParameter(String name);

    public Enumeration getInitParameterNames();

    public String getContainerInfo();

    public PortletService getService(Class service) throws PortletException;
}
