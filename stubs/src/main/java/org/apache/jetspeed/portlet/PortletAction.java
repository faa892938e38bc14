/*
 * Stand-in for the legacy portlet API of the portal (org.apache.jetspeed.portlet), which cannot be
 * had: an action a portlet URI carries back to the portlet.
 */
package org.apache.jetspeed.portlet;

public interface PortletAction
{
}
