/*
 * Stand-in for the legacy portlet API of the portal (org.apache.jetspeed.portlet), which cannot be
 * had: the base class of portlets: the container calls init/destroy, initConcrete/destroyConcrete,
 * login/logout and, by the mode of the request, doView/doHelp/doEdit/doConfigure through service; the
 * defaults do nothing.
 */
package org.apache.jetspeed.portlet;

import java.io.IOException;

public abstract class PortletAdapter implements Portlet
{
    private PortletConfig config = null;
    private PortletSettings settings = null;

    public void init(PortletConfig config) throws UnavailableException
    {
        this.config = config;
    }

    public PortletConfig getPortletConfig()
    {
        return config;
    }

    public void destroy(PortletConfig config)
    {
        this.config = null;
    }

    /** A concrete portlet (a use of this portlet with its settings) is put in service. */
    public void initConcrete(PortletSettings settings) throws UnavailableException
    {
        this.settings = settings;
    }

    /** The settings of the concrete portlet in service. */
    public PortletSettings getPortletSettings()
    {
        return settings;
    }

    public void destroyConcrete(PortletSettings settings)
    {
        if (this.settings == settings)
        {
            this.settings = null;
        }
    }

    public void login(PortletRequest request) throws PortletException
    {
    }

    public void logout(PortletSession session) throws PortletException
    {
    }

    /** -1: the portlet's output is not cached. */
    public long getLastModified(PortletRequest request)
    {
        return -1;
    }

    public void service(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
        Portlet.Mode mode = request.getMode();
        if (mode == Portlet.Mode.HELP)
        {
            doHelp(request, response);
        }
        else if (mode == Portlet.Mode.EDIT)
        {
            doEdit(request, response);
        }
        else if (mode == Portlet.Mode.CONFIGURE)
        {
            doConfigure(request, response);
        }
        else
        {
            doView(request, response);
        }
    }

    public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
    }

    public void doHelp(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
    }

    public void doEdit(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
    }

    public void doConfigure(PortletRequest request, PortletResponse response) throws PortletException, IOException
    {
    }
}
