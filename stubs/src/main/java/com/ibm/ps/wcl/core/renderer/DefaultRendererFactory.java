/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the renderers a page is written with: the renderer hints and the renderer configuration resources
 * named (which must exist on the class path when named).
 */
package com.ibm.ps.wcl.core.renderer;

public class DefaultRendererFactory
{
    private IRendererInfo[] hints;
    private boolean useDefaults;

    public DefaultRendererFactory(IRendererInfo[] hints, boolean useDefaults) throws RendererException
    {
        this(hints, useDefaults, new String[0]);
    }

    public DefaultRendererFactory(IRendererInfo[] hints, boolean useDefaults, String[] configResources)
        throws RendererException
    {
        if (hints == null || hints.length == 0)
        {
            throw new RendererException("No renderer hints given.");
        }
        this.hints = hints;
        this.useDefaults = useDefaults;
        for (int i = 0; configResources != null && i < configResources.length; i++)
        {
            if (DefaultRendererFactory.class.getClassLoader().getResource(configResources[i]) == null
                && !useDefaults)
            {
                throw new RendererException("Renderer configuration not found: " + configResources[i]);
            }
        }
    }

}
