/*
 * Stand-in for the legacy portlet API of the portal (org.apache.jetspeed.portlet), which cannot be
 * had: a URI pointing back to the portlet, carrying parameters and an action.
 */
package org.apache.jetspeed.portlet;

public interface PortletURI
{
    public void addParameter(String name, String value);

    public void addAction(PortletAction action);

    public String toString();
}
