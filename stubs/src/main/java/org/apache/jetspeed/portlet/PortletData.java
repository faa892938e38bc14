/*
 * Stand-in for the legacy portlet API of the portal (org.apache.jetspeed.portlet), which cannot be
 * had: the data a user keeps with a concrete portlet.
 */
package org.apache.jetspeed.portlet;

public interface PortletData
{
}
