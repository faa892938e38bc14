/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a frame of a frameset: a URL, or a page of its own served through the frame's trigger.
 */
package com.ibm.ps.wcl.core.frame;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.TriggerContext;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.WPage;
import com.ibm.ps.wcl.core.trigger.ITrigger;
import com.ibm.ps.wcl.core.trigger.ITriggerCallback;
import com.ibm.ps.wcl.core.trigger.ITriggerFactory;

public class WFrame extends WComponent implements ITriggerCallback
{
    public static final int WFRAME_TYPE = 40;

    private WPage page = null;
    private String url = null;
    private boolean borderShown = true;

    public WFrame(WPage page)
    {
        this.page = page;
    }

    public WFrame(String url)
    {
        this.url = url;
    }

    public boolean isOfType(int type)
    {
        return type == WFRAME_TYPE || super.isOfType(type);
    }

    public WPage getPage()
    {
        return page;
    }

    public void setBorderShown(boolean borderShown)
    {
        this.borderShown = borderShown;
    }

    public void triggerFired(ITrigger trigger, TriggerContext tc)
    {
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        String src = url;
        ITriggerFactory tf = rc == null ? null : rc.getTriggerFactory();
        if (page != null && tf != null)
        {
            src = tf.getTrigger(page, "frame", this).getURL();
        }
        sb.append("<frame").append(commonAttributes()).append(" name=\"").append(escape(getID()))
          .append("\" src=\"").append(escape(src)).append('"');
        if (!borderShown)
        {
            sb.append(" frameborder=\"0\"");
        }
        sb.append(">\n");
    }
}
