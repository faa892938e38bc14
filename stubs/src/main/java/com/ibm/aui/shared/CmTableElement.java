/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: a TABLE element: its columns (row structure), its
 * rows (ROW children), sort and filter settings. The rows of a large table are fetched a part at a
 * time; asking a table that is not large for its parts is refused (DataException).
 */
package com.ibm.aui.shared;

import com.ibm.aui.ColumnFilterDescriptor;
import com.ibm.aui.ColumnSortDescriptor;
import com.ibm.aui.DataException;

public interface CmTableElement extends CmTreeElement
{
    public ColumnFilterDescriptor[] getFilterCriteria() throws DataException;

    public int getLargeTableStartRow() throws DataException;

    public int getLargeTableTotalFilteredRows() throws DataException;

    public ColumnSortDescriptor[] getSortCriteria() throws DataException;

    public int getTotalRows();

    public boolean isAllowFiltering();

    public boolean isAllowSorting();

    public boolean isLargeTable();

    public void setLargeTableRowSelected(int row, boolean selected);
}
