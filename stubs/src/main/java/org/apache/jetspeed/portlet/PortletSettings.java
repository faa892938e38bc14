/*
 * Stand-in for the legacy portlet API of the portal (org.apache.jetspeed.portlet), which cannot be
 * had: the settings of a concrete portlet: its attributes and its title.
 */
package org.apache.jetspeed.portlet;

import java.util.Enumeration;
import java.util.Locale;

public interface PortletSettings
{
    public String getAttribute(String name);

    public Enumeration getAttributeNames();

    public String getTitle(Locale locale, Client client);
}
