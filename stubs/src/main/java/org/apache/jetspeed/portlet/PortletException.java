/*
 * Stand-in for the legacy portlet API of the portal (org.apache.jetspeed.portlet), which cannot be
 * had: a failure of a portlet.
 */
package org.apache.jetspeed.portlet;

public class PortletException extends Exception
{
    public PortletException()
    {
    }

    public PortletException(String message)
    {
        super(message);
    }

    public PortletException(Throwable cause)
    {
        super(cause);
    }
}
