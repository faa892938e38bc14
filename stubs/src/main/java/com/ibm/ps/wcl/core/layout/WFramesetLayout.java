/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a frameset of rows and columns holding frames.
 */
package com.ibm.ps.wcl.core.layout;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.WComponent;

public class WFramesetLayout extends AWLayout
{
    public static final int WFRAMESETLAYOUT_TYPE = 26;

    private String[] rows = new String[0];
    private String[] columns = new String[0];
    private String frameBorder = null;

    public WFramesetLayout()
    {
    }

    public WFramesetLayout(String[] rows, String[] columns)
    {
        this.rows = rows == null ? new String[0] : rows;
        this.columns = columns == null ? new String[0] : columns;
    }

    public boolean isOfType(int type)
    {
        return type == WFRAMESETLAYOUT_TYPE || super.isOfType(type);
    }

    public void setRows(String[] rows)
    {
        this.rows = rows == null ? new String[0] : rows;
    }

    public void setColumns(String[] columns)
    {
        this.columns = columns == null ? new String[0] : columns;
    }

    public void setFrameBorder(String frameBorder)
    {
        this.frameBorder = frameBorder;
    }

    private static String join(String[] parts)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < parts.length; i++)
        {
            sb.append(i > 0 ? "," : "").append(parts[i]);
        }
        return sb.toString();
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        sb.append("<frameset").append(commonAttributes());
        if (rows.length > 0)
        {
            sb.append(" rows=\"").append(escape(join(rows))).append('"');
        }
        if (columns.length > 0)
        {
            sb.append(" cols=\"").append(escape(join(columns))).append('"');
        }
        if (frameBorder != null)
        {
            sb.append(" frameborder=\"").append(escape(frameBorder)).append('"');
        }
        sb.append(">\n");
        renderChildren(rc, sb);
        sb.append("</frameset>\n");
    }
}
