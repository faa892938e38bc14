/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * what is rendered in a cell: the value and the table or tree that owns it.
 */
package com.ibm.ps.wcl.core.cell;

import com.ibm.ps.wcl.core.WComponent;

public interface CellInfo
{
    public Object getValue();

    public WComponent getOwnerComponent();
}
