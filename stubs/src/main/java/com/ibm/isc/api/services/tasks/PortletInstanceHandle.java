/*
 * Stand-in for the administration console's services (com.ibm.isc), which cannot be had: a portlet
 * opened on a console page, with the context it was launched with.
 */
package com.ibm.isc.api.services.tasks;

public interface PortletInstanceHandle
{
    public Context getContext();
}
