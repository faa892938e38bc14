/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a link: to a URL, or, when it has command listeners, to its trigger, so that clicking it fires them
 * (with its trigger parameters added to the URL).
 */
package com.ibm.ps.wcl.core.markup;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.TriggerContext;
import com.ibm.ps.wcl.core.form.AWInputComponent;
import com.ibm.ps.wcl.core.trigger.ITrigger;
import com.ibm.ps.wcl.core.trigger.ITriggerCallback;
import com.ibm.ps.wcl.core.trigger.ITriggerFactory;

import java.util.Properties;

public class WHyperlink extends AWInputComponent implements ITriggerCallback
{
    public static final int WHYPERLINK_TYPE = 35;

    private String text = null;
    private String url = null;
    private String target = null;
    private Properties triggerParameters = null;

    public boolean isOfType(int type)
    {
        return type == WHYPERLINK_TYPE || super.isOfType(type);
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public String getURL()
    {
        return url;
    }

    public void setURL(String url)
    {
        this.url = url;
    }

    public void setTarget(String target)
    {
        this.target = target;
    }

    public void setTriggerParameters(Properties triggerParameters)
    {
        this.triggerParameters = triggerParameters;
    }

    /** A click on the link's trigger fires its command listeners with the link's name as command. */
    public void triggerFired(ITrigger trigger, TriggerContext tc)
    {
        fireCommand(tc, getName());
    }

    /** The href: the URL set, else the trigger URL when someone listens to the link. */
    protected String href(RenderingContext rc)
    {
        ITriggerFactory tf = rc == null ? null : rc.getTriggerFactory();
        if ((url == null || commandListeners.size() > 0) && tf != null)
        {
            return tf.getTrigger(this, "link", this).getURL(triggerParameters);
        }
        return url == null ? "#" : url;
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        sb.append("<a").append(commonAttributes()).append(" href=\"").append(escape(href(rc))).append('"');
        if (target != null)
        {
            sb.append(" target=\"").append(escape(target)).append('"');
        }
        if (getOnClick() != null)
        {
            sb.append(" onclick=\"").append(escape(getOnClick())).append('"');
        }
        sb.append('>').append(escape(text)).append("</a>\n");
    }
}
