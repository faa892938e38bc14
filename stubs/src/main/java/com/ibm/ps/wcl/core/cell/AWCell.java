/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a cell of a table or tree: a component a cell renderer fills and renders.
 */
package com.ibm.ps.wcl.core.cell;

import java.util.Vector;

public interface AWCell
{
    /** Field help contents (texts) the cell carries for its component. */
    public void addAllFDAContent(Vector contents);
}
