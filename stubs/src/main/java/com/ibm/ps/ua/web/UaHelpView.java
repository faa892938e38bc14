/*
 * Stand-in for the user-assistance help host (com.ibm.ps.ua.web), which cannot be had: the view of a
 * help in a frame of a help window: a frame showing the help's current page.
 */
package com.ibm.ps.ua.web;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.trigger.FrameReloadManager;

public class UaHelpView extends WComponent
{
    private UaHelp help;

    public UaHelpView(UaHelp help, FrameReloadManager frameReloadManager)
    {
        this.help = help;
        if (frameReloadManager != null)
        {
            frameReloadManager.registerFrameReloadable(this);
        }
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        sb.append("<frame").append(commonAttributes()).append(" name=\"").append(escape(getID()))
          .append("\" src=\"").append(escape(help.getCurrentHelpUrl())).append("\">\n");
    }
}
