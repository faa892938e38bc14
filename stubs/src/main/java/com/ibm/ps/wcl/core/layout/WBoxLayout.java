/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a layout placing its children in one column (vertical) or one row (horizontal).
 */
package com.ibm.ps.wcl.core.layout;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.WComponent;

public class WBoxLayout extends AWSimpleLayout
{
    public static final int WBOXLAYOUT_TYPE = 22;

    private boolean horizontal = false;

    public WBoxLayout()
    {
    }

    public WBoxLayout(String orientation)
    {
        setOrientation(orientation);
    }

    public boolean isOfType(int type)
    {
        return type == WBOXLAYOUT_TYPE || super.isOfType(type);
    }

    public void add(WComponent child, String alignment)
    {
        add(child);
        setAlignment(child, alignment);
    }

    public void setHorizontal()
    {
        horizontal = true;
    }

    public void setVertical()
    {
        horizontal = false;
    }

    /** "horizontal" or "vertical". */
    public void setOrientation(String orientation)
    {
        horizontal = "horizontal".equalsIgnoreCase(orientation);
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        sb.append(tableStart());
        if (horizontal)
        {
            sb.append("<tr>");
        }
        for (int i = 0; i < children.size(); i++)
        {
            WComponent child = (WComponent)children.elementAt(i);
            if (!child.isVisible())
            {
                continue;
            }
            if (!horizontal)
            {
                sb.append("<tr>");
            }
            sb.append(cellStart(child));
            renderChild(child, rc, sb);
            sb.append("</td>");
            if (!horizontal)
            {
                sb.append("</tr>\n");
            }
        }
        if (horizontal)
        {
            sb.append("</tr>\n");
        }
        sb.append("</table>\n");
    }
}
