/*
 * Stand-in for the legacy portlet API of the portal (org.apache.jetspeed.portlet), which cannot be
 * had: the event of an action URI requested by the user.
 */
package org.apache.jetspeed.portlet.event;

import org.apache.jetspeed.portlet.PortletAction;

public interface ActionEvent extends Event
{
    public PortletAction getAction();
}
