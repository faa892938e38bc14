/*
 * Stand-in for the administration console's services (com.ibm.isc), which cannot be had: the console's
 * service that opens and closes portlet pages.
 */
package com.ibm.isc.api.services.tasks;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletService;

public interface LaunchService extends PortletService
{
    public PortletInstanceHandle portletLaunchInContext(PortletRequest request, String page, String portlet,
        Context context);

    public PortletInstanceHandle getPortletInstanceHandle(PortletRequest request);

    public PageHandle getPageHandle(PortletRequest request);

    public void closePortletInstance(PortletRequest request, PortletInstanceHandle handle);

    public void closePage(PortletRequest request, PageHandle handle);
}
