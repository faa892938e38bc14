/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a layout with a title (a fieldset and its legend, or a heading for a subheading) and a description
 * over its children.
 */
package com.ibm.ps.wcl.core.layout;

import com.ibm.ps.wcl.core.RenderingContext;

public class WTitledLayout extends AWLayout
{
    public static final int WTITLEDLAYOUT_TYPE = 25;

    private String title = null;
    private boolean subheading = false;

    public WTitledLayout()
    {
    }

    public WTitledLayout(String title)
    {
        this.title = title;
    }

    public boolean isOfType(int type)
    {
        return type == WTITLEDLAYOUT_TYPE || super.isOfType(type);
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setSubheading(boolean subheading)
    {
        this.subheading = subheading;
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        if (subheading)
        {
            sb.append("<div").append(commonAttributes()).append(">\n");
            if (title != null)
            {
                sb.append("<h3>").append(escape(title)).append("</h3>\n");
            }
        }
        else
        {
            sb.append("<fieldset").append(commonAttributes()).append(">\n");
            if (title != null)
            {
                sb.append("<legend>").append(escape(title)).append("</legend>\n");
            }
        }
        if (getDescription() != null)
        {
            sb.append("<p>").append(escape(getDescription())).append("</p>\n");
        }
        renderChildren(rc, sb);
        sb.append(subheading ? "</div>\n" : "</fieldset>\n");
    }
}
