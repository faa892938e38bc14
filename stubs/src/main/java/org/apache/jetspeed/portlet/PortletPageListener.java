/*
 * Stand-in for the legacy portlet API of the portal (org.apache.jetspeed.portlet), which cannot be
 * had: a portlet told of the beginning and end of the portal page it is on.
 */
package org.apache.jetspeed.portlet;

import java.io.IOException;

public interface PortletPageListener
{
    public void beginPage(PortletRequest request, PortletResponse response) throws PortletException, IOException;

    public void endPage(PortletRequest request, PortletResponse response) throws PortletException, IOException;
}
