/*
 * Stand-in for the legacy portlet API of the portal (org.apache.jetspeed.portlet), which cannot be
 * had: the session of a user with a portlet: its attributes.
 */
package org.apache.jetspeed.portlet;

public interface PortletSession
{
    public Object getAttribute(String name);

    public void setAttribute(String name, Object value);

    public void removeAttribute(String name);
}
