/*
 * Stand-in for the administration console's services (com.ibm.isc), which cannot be had: a console
 * page opened by the launch service.
 */
package com.ibm.isc.api.services.tasks;

import org.apache.jetspeed.portlet.PortletRequest;

import java.util.Iterator;

public interface PageHandle
{
    public Iterator getPortletInstanceHandleIterator(PortletRequest request);
}
