/*
 * Stand-in for the legacy portlet API of the portal (org.apache.jetspeed.portlet), which cannot be
 * had: a request the user may not make.
 */
package org.apache.jetspeed.portlet;

public class AccessDeniedException extends PortletException
{
    public AccessDeniedException(String message)
    {
        super(message);
    }
}
