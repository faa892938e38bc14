/*
 * Stand-in for the legacy portlet API of the portal (org.apache.jetspeed.portlet), which cannot be
 * had: the user of a portal request.
 */
package org.apache.jetspeed.portlet;

public interface User
{
    public String getUserID();
}
