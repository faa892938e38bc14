/*
 * Stand-in for the legacy portlet API of the portal (org.apache.jetspeed.portlet), which cannot be
 * had: a portlet that cannot serve (for now).
 */
package org.apache.jetspeed.portlet;

public class UnavailableException extends PortletException
{
    public UnavailableException(String message)
    {
        super(message);
    }
}
