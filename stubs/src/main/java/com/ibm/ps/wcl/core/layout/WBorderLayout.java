/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a layout with a north, south, east, west and center place.
 */
package com.ibm.ps.wcl.core.layout;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.WComponent;

import java.util.Hashtable;

public class WBorderLayout extends AWLayout
{
    public static final int WBORDERLAYOUT_TYPE = 24;

    public static final String NORTH = "North";
    public static final String SOUTH = "South";
    public static final String EAST = "East";
    public static final String WEST = "West";
    public static final String CENTER = "Center";

    private Hashtable places = new Hashtable();
    private Hashtable alignments = new Hashtable();
    private int gap = 0;
    private String width = null;

    public boolean isOfType(int type)
    {
        return type == WBORDERLAYOUT_TYPE || super.isOfType(type);
    }

    /** Adds the child at a place (North, South, East, West or Center; Center when none is named). */
    public void add(WComponent child, String place)
    {
        if (child == null)
        {
            return;
        }
        String p = place == null ? CENTER : place;
        WComponent old = (WComponent)places.get(p.toLowerCase());
        if (old != null)
        {
            remove(old);
        }
        add(child);
        places.put(p.toLowerCase(), child);
    }

    public void remove(WComponent child)
    {
        super.remove(child);
        places.values().remove(child);
    }

    public void removeAll()
    {
        super.removeAll();
        places.clear();
    }

    public WComponent getEast()
    {
        return (WComponent)places.get("east");
    }

    public WComponent getWest()
    {
        return (WComponent)places.get("west");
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

    public void setWidth(Object width)
    {
        this.width = width == null ? null : width.toString();
    }

    private void cell(String place, RenderingContext rc, StringBuffer sb, int colspan)
    {
        WComponent child = (WComponent)places.get(place);
        sb.append("<td");
        if (colspan > 1)
        {
            sb.append(" colspan=\"").append(colspan).append('"');
        }
        sb.append(AWSimpleLayout.alignAttributes(child == null ? null : (String)alignments.get(child)));
        sb.append('>');
        renderChild(child, rc, sb);
        sb.append("</td>");
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        sb.append("<table").append(commonAttributes()).append(" cellspacing=\"").append(gap).append('"');
        if (width != null)
        {
            sb.append(" width=\"").append(escape(width)).append('"');
        }
        sb.append(">\n");
        if (places.get("north") != null)
        {
            sb.append("<tr>");
            cell("north", rc, sb, 3);
            sb.append("</tr>\n");
        }
        sb.append("<tr>");
        cell("west", rc, sb, 1);
        cell("center", rc, sb, 1);
        cell("east", rc, sb, 1);
        sb.append("</tr>\n");
        if (places.get("south") != null)
        {
            sb.append("<tr>");
            cell("south", rc, sb, 3);
            sb.append("</tr>\n");
        }
        sb.append("</table>\n");
    }
}
