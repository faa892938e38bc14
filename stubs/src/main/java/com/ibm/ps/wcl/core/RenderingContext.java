/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * what a component renders with: the request, the renderer factory and info, the trigger factory that
 * makes its URLs, the skin, the resource loader and the orientation.
 */
package com.ibm.ps.wcl.core;

import com.ibm.ps.wcl.core.renderer.DefaultRendererFactory;
import com.ibm.ps.wcl.core.renderer.IRendererInfo;
import com.ibm.ps.wcl.core.resource.ResourceLoader;
import com.ibm.ps.wcl.core.skin.ISkinManager;
import com.ibm.ps.wcl.core.trigger.FrameReloadManager;
import com.ibm.ps.wcl.core.trigger.ITriggerFactory;

import java.awt.ComponentOrientation;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RenderingContext extends AContext
{
    private DefaultRendererFactory rendererFactory;
    private ITriggerFactory triggerFactory;
    private ISkinManager skinManager;
    private ResourceLoader resourceLoader;
    private FrameReloadManager frameReloadManager;
    private IRendererInfo rendererInfo = null;
    private ComponentOrientation orientation = ComponentOrientation.LEFT_TO_RIGHT;
    private WComponent currentForm = null;
    private boolean fragment = false;

    public RenderingContext(HttpServletRequest request, HttpServletResponse response,
        DefaultRendererFactory rendererFactory, ITriggerFactory triggerFactory, ISkinManager skinManager,
        ResourceLoader resourceLoader, FrameReloadManager frameReloadManager, Object windowContext,
        Object servletContext)
    {
        super(request, response, servletContext);
        this.rendererFactory = rendererFactory;
        this.triggerFactory = triggerFactory;
        this.skinManager = skinManager;
        this.resourceLoader = resourceLoader;
        this.frameReloadManager = frameReloadManager;
    }

    public DefaultRendererFactory getRendererFactory()
    {
        return rendererFactory;
    }

    public ITriggerFactory getTriggerFactory()
    {
        return triggerFactory;
    }

    public ResourceLoader getResourceLoader()
    {
        if (resourceLoader == null && triggerFactory != null)
        {
            return triggerFactory.getResourceLoader();
        }
        return resourceLoader;
    }

    public IRendererInfo getRendererInfo()
    {
        return rendererInfo;
    }

    public void setRendererInfo(IRendererInfo rendererInfo)
    {
        this.rendererInfo = rendererInfo;
    }

    public ComponentOrientation getComponentOrientation()
    {
        return orientation;
    }

    public void setComponentOrientation(ComponentOrientation orientation)
    {
        this.orientation = orientation;
    }

    /** Whether pages are written as a part of a page of another (a portal's page for a portlet). */
    public boolean isFragment()
    {
        return fragment;
    }

    public void setFragment(boolean fragment)
    {
        this.fragment = fragment;
    }

    /** The form being rendered (its input components, cells of tables included, post with it). */
    public WComponent getCurrentForm()
    {
        return currentForm;
    }

    public void setCurrentForm(WComponent form)
    {
        currentForm = form;
    }
}
