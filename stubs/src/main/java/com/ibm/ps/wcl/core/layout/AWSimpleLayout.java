/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the base of the box and grid layouts: children with an alignment each, a gap and a width; written as
 * an HTML table.
 */
package com.ibm.ps.wcl.core.layout;

import com.ibm.ps.wcl.core.WComponent;

import java.util.Hashtable;

public abstract class AWSimpleLayout extends AWLayout
{
    public static final int AWSIMPLELAYOUT_TYPE = 21;

    protected Hashtable alignments = new Hashtable();
    protected int gap = 0;
    protected String width = null;

    public boolean isOfType(int type)
    {
        return type == AWSIMPLELAYOUT_TYPE || super.isOfType(type);
    }

    public void setAlignment(WComponent child, String alignment)
    {
        if (child != null && alignment != null)
        {
            alignments.put(child, alignment);
        }
    }

    public void setGap(int gap)
    {
        this.gap = gap;
    }

    public void setWidth(String width)
    {
        this.width = width;
    }

    /** The table start tag of the layout. */
    protected String tableStart()
    {
        StringBuffer sb = new StringBuffer("<table");
        sb.append(commonAttributes()).append(" cellspacing=\"").append(gap).append("\" cellpadding=\"0\"");
        if (width != null)
        {
            sb.append(" width=\"").append(escape(width)).append('"');
        }
        return sb.append(">\n").toString();
    }

    /** The cell start tag of a child, with its alignment. */
    protected String cellStart(WComponent child)
    {
        return "<td" + alignAttributes((String)alignments.get(child)) + ">";
    }

    /** The align/valign attributes of an alignment such as "left", "top", "topleft" or "center". */
    protected static String alignAttributes(String alignment)
    {
        if (alignment == null)
        {
            return "";
        }
        String a = alignment.toLowerCase();
        StringBuffer sb = new StringBuffer();
        String[] vertical = {"top", "middle", "bottom"};
        for (int i = 0; i < vertical.length; i++)
        {
            if (a.startsWith(vertical[i]))
            {
                sb.append(" valign=\"").append(vertical[i]).append('"');
                a = a.substring(vertical[i].length());
            }
        }
        if (a.equals("left") || a.equals("right") || a.equals("center"))
        {
            sb.append(" align=\"").append(a).append('"');
        }
        return sb.toString();
    }
}
