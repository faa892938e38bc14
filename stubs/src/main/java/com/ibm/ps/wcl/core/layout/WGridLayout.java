/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a layout placing its children in a grid of rows and columns, in order or by grid constraints.
 */
package com.ibm.ps.wcl.core.layout;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.WComponent;

import java.awt.GridBagConstraints;
import java.util.Hashtable;

public class WGridLayout extends AWSimpleLayout
{
    public static final int WGRIDLAYOUT_TYPE = 23;

    private int rows;
    private int columns;
    private Hashtable constraints = new Hashtable();

    public WGridLayout(int rows, int columns)
    {
        this.rows = rows;
        this.columns = columns < 1 ? 1 : columns;
    }

    public boolean isOfType(int type)
    {
        return type == WGRIDLAYOUT_TYPE || super.isOfType(type);
    }

    public void add(WComponent child, GridBagConstraints c)
    {
        add(child);
        if (c != null)
        {
            constraints.put(child, c.clone());
        }
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        // the cells: constrained children where they say, the others in order
        int rowCount = Math.max(rows, (children.size() + columns - 1) / columns);
        WComponent[][] cells = new WComponent[rowCount + children.size()][columns];
        int next = 0;
        for (int i = 0; i < children.size(); i++)
        {
            WComponent child = (WComponent)children.elementAt(i);
            GridBagConstraints c = (GridBagConstraints)constraints.get(child);
            if (c != null && c.gridx >= 0 && c.gridy >= 0 && c.gridx < columns && c.gridy < cells.length
                && cells[c.gridy][c.gridx] == null)
            {
                cells[c.gridy][c.gridx] = child;
                continue;
            }
            while (cells[next / columns][next % columns] != null)
            {
                next++;
            }
            cells[next / columns][next % columns] = child;
        }
        sb.append(tableStart());
        for (int r = 0; r < cells.length; r++)
        {
            boolean any = false;
            for (int col = 0; col < columns; col++)
            {
                any |= cells[r][col] != null;
            }
            if (!any && r >= rows)
            {
                continue;
            }
            sb.append("<tr>");
            for (int col = 0; col < columns; col++)
            {
                WComponent child = cells[r][col];
                sb.append(child == null ? "<td>" : cellStart(child));
                renderChild(child, rc, sb);
                sb.append("</td>");
            }
            sb.append("</tr>\n");
        }
        sb.append("</table>\n");
    }
}
