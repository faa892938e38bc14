/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the HTML renderer of tree cells: a link cell takes the node's text, then the cell is written.
 */
package com.ibm.ps.wcl.renderers.tree.html;

import com.ibm.ps.wcl.components.tree.TreeCellInfo;
import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.cell.AWCell;
import com.ibm.ps.wcl.core.cell.CellInfo;
import com.ibm.ps.wcl.core.cell.DefaultCell;
import com.ibm.ps.wcl.core.cell.DefaultHyperlinkCell;
import com.ibm.ps.wcl.core.renderer.ICellRenderer;
import com.ibm.ps.wcl.core.renderer.RendererException;
import com.ibm.ps.wcl.core.renderer.output.IOutput;

public class HTMLTreeCellRenderer implements ICellRenderer
{
    public HTMLTreeCellRenderer()
    {
    }

    public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo info) throws RendererException
    {
        if (cell == null || info == null)
        {
            throw new RendererException("Null parameter passed to tree cell renderer.");
        }
        if (cell instanceof DefaultHyperlinkCell && info instanceof TreeCellInfo)
        {
            cell = prepareCell(rc, (DefaultHyperlinkCell)cell, (TreeCellInfo)info);
        }
        else if (cell instanceof DefaultCell)
        {
            ((DefaultCell)cell).setText(String.valueOf(info.getValue()));
        }
        return ((WComponent)cell).getOutput(rc);
    }

    public DefaultHyperlinkCell prepareCell(RenderingContext rc, DefaultHyperlinkCell cell, TreeCellInfo info)
    {
        cell.setText(String.valueOf(info.getValue()));
        return cell;
    }
}
