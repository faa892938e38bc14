/*
 * Stand-in for the legacy portlet API of the portal (org.apache.jetspeed.portlet), which cannot be
 * had: a service of the portlet container.
 */
package org.apache.jetspeed.portlet.service;

public interface PortletService
{
}
