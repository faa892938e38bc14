/*
 * Stand-in for the legacy portlet API of the portal (org.apache.jetspeed.portlet), which cannot be
 * had: the configuration of a portlet: its context and init parameters.
 */
package org.apache.jetspeed.portlet;

import java.util.Enumeration;

public interface PortletConfig
{
    public PortletContext getContext();

    public String getInitParameter(String name);

    public Enumeration getInitParameterNames();
}
