/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the component library's side of a portlet: it makes the rendering and trigger contexts of portlet
 * requests and hands an action request to the trigger manager of the page it rendered last (whose URL
 * is the portlet's URI).
 */
package com.ibm.ps.wcl.portlet;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.TriggerContext;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.form.WForm;
import com.ibm.ps.wcl.core.renderer.DefaultRendererFactory;
import com.ibm.ps.wcl.core.resource.ResourceLoader;
import com.ibm.ps.wcl.core.skin.ISkinManager;
import com.ibm.ps.wcl.core.trigger.IResult;
import com.ibm.ps.wcl.core.trigger.ITriggerLauncher;
import com.ibm.ps.wcl.core.trigger.RequestNotHandledException;
import com.ibm.ps.wcl.core.trigger.Trigger;
import com.ibm.ps.wcl.core.trigger.TriggerException;
import com.ibm.ps.wcl.core.trigger.TriggerManager;

import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WclPortletFacade implements ITriggerLauncher
{
    private DefaultRendererFactory rendererFactory;
    private ISkinManager skinManager;
    private String resourcePath;
    private TriggerManager triggerManager = null;

    public WclPortletFacade(Object rendererFactory, Object skinManager, String resourcePath, Object reserved)
    {
        this.rendererFactory = (DefaultRendererFactory)rendererFactory;
        this.skinManager = (ISkinManager)skinManager;
        this.resourcePath = resourcePath;
    }

    /** A page about to be rendered: its trigger manager posts to the portlet's URI. */
    public RenderingContext createRenderingContext(HttpServletRequest request, HttpServletResponse response,
        Object servletContext)
    {
        String url = response instanceof PortletResponse ? ((PortletResponse)response).createURI().toString()
            : request.getRequestURI();
        if (triggerManager != null)
        {
            triggerManager.destroy();
        }
        triggerManager = new TriggerManager(url);
        ResourceLoader loader = new ResourceLoader();
        loader.setContextPath(resourcePath == null ? request.getContextPath() : resourcePath);
        RenderingContext rc = new RenderingContext(request, response, rendererFactory, triggerManager, skinManager,
            loader, null, null, servletContext);
        rc.setFragment(true);
        return rc;
    }

    public TriggerContext createTriggerContext(PortletRequest request, PortletContext context)
    {
        return new TriggerContext(request, triggerManager, null, null, null);
    }

    /** Whether the request carries a posted form or a trigger of the last page. */
    public boolean canHandleRequest(PortletRequest request, PortletAction action)
    {
        return triggerManager != null
            && (request.getParameter(WForm.FORM_FIELD) != null || request.getParameter(Trigger.TRIGGER_ID) != null);
    }

    public IResult handleRequest(PortletRequest request, PortletContext context)
        throws TriggerException, RequestNotHandledException
    {
        return handleRequest(createTriggerContext(request, context), null);
    }

    public WComponent getTargetComponent(TriggerContext tc)
    {
        return triggerManager == null ? null : triggerManager.getTargetComponent(tc);
    }

    public IResult handleRequest(TriggerContext tc, RenderingContext rc)
        throws TriggerException, RequestNotHandledException
    {
        if (triggerManager == null)
        {
            throw new RequestNotHandledException("No page was rendered yet.");
        }
        return triggerManager.handleRequest(tc, rc);
    }

    public void destroy()
    {
        if (triggerManager != null)
        {
            triggerManager.destroy();
            triggerManager = null;
        }
    }
}
