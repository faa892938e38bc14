/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the base of a page: a container with a title and an onload script that renders as a whole HTML
 * document.
 */
package com.ibm.ps.wcl.core;

import com.ibm.ps.wcl.core.renderer.output.IOutput;
import com.ibm.ps.wcl.core.renderer.output.MarkupOutput;

public abstract class AWPage extends WContainer
{
    public static final int AWPAGE_TYPE = 3;

    private String title = null;
    private String onLoad = null;

    public boolean isOfType(int type)
    {
        return type == AWPAGE_TYPE || super.isOfType(type);
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getOnLoad()
    {
        return onLoad;
    }

    public void setOnLoad(String onLoad)
    {
        this.onLoad = onLoad;
    }

    /** The whole document: head with the title and the skin's style sheet, body with the children. */
    public IOutput getOutput(RenderingContext rc)
    {
        StringBuffer body = new StringBuffer();
        renderChildren(rc, body);
        if (rc != null && rc.isFragment())
        {
            return new MarkupOutput("<div" + commonAttributes() + ">\n" + body + "</div>\n");
        }
        StringBuffer sb = new StringBuffer();
        sb.append("<!DOCTYPE html>\n<html");
        if (getComponentOrientation() != null && !getComponentOrientation().isLeftToRight())
        {
            sb.append(" dir=\"rtl\"");
        }
        if (rc != null && rc.getLocale() != null)
        {
            sb.append(" lang=\"").append(rc.getLocale().getLanguage()).append('"');
        }
        sb.append(">\n<head>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n");
        sb.append("<title>").append(escape(title)).append("</title>\n");
        sb.append("</head>\n<body");
        if (onLoad != null && onLoad.length() > 0)
        {
            sb.append(" onload=\"").append(escape(onLoad)).append('"');
        }
        sb.append(">\n").append(body).append("</body>\n</html>\n");
        return new MarkupOutput(sb.toString());
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        renderChildren(rc, sb);
    }
}
