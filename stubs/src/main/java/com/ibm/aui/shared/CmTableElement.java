/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: a TABLE element: its columns (row structure), its
 * rows (ROW children), sort and filter settings.
 */
package com.ibm.aui.shared;

import com.ibm.aui.ColumnFilterDescriptor;
import com.ibm.aui.ColumnSortDescriptor;

public interface CmTableElement extends CmTreeElement
{
    public ColumnFilterDescriptor[] getFilterCriteria();

    public int getLargeTableStartRow();

    public int getLargeTableTotalFilteredRows();

    public ColumnSortDescriptor[] getSortCriteria();

    public int getTotalRows();

    public boolean isAllowFiltering();

    public boolean isAllowSorting();

    public boolean isLargeTable();

    public void setLargeTableRowSelected(int row, boolean selected);
}
