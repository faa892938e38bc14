/*
 * Stand-in for the legacy portlet API of the portal (org.apache.jetspeed.portlet), which cannot be
 * had: a portlet that writes its own title.
 */
package org.apache.jetspeed.portlet;

import java.io.IOException;

public interface PortletTitleListener
{
    public void doTitle(PortletRequest request, PortletResponse response) throws PortletException, IOException;
}
