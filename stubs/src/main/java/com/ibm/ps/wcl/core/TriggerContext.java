/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * what a trigger handles: the request carrying the posted form or the clicked link, and the trigger
 * factory that made the page.
 */
package com.ibm.ps.wcl.core;

import com.ibm.ps.wcl.core.trigger.FrameReloadManager;
import com.ibm.ps.wcl.core.trigger.ITriggerFactory;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

public class TriggerContext extends AContext
{
    private ITriggerFactory triggerFactory;
    private FrameReloadManager frameReloadManager;
    private String redirectPath = null;

    public TriggerContext(HttpServletRequest request, ITriggerFactory triggerFactory,
        FrameReloadManager frameReloadManager, Object windowContext, Object servletContext)
    {
        super(request, null, servletContext);
        this.triggerFactory = triggerFactory;
        this.frameReloadManager = frameReloadManager;
    }

    public ITriggerFactory getTriggerFactory()
    {
        return triggerFactory;
    }

    /** A posted value, null when the request does not carry it. */
    public String getParameter(String name)
    {
        return request == null ? null : request.getParameter(name);
    }

    public String[] getParameterValues(String name)
    {
        return request == null ? null : request.getParameterValues(name);
    }

    public void setRedirectPath(String redirectPath)
    {
        this.redirectPath = redirectPath;
    }
}
