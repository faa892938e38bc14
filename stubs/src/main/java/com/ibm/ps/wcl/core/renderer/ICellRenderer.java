/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * what renders one cell of a table or tree.
 */
package com.ibm.ps.wcl.core.renderer;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.cell.AWCell;
import com.ibm.ps.wcl.core.cell.CellInfo;
import com.ibm.ps.wcl.core.renderer.output.IOutput;

public interface ICellRenderer
{
    public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo info) throws RendererException;
}
