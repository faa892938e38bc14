/*
 * Stand-in for the legacy portlet API of the portal (org.apache.jetspeed.portlet), which cannot be
 * had: the window a portlet is shown in.
 */
package org.apache.jetspeed.portlet;

public interface PortletWindow
{
}
