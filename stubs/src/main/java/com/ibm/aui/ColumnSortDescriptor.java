/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui), which cannot be
 * had: the sort order a user set on one column of a table.
 */
package com.ibm.aui;

public class ColumnSortDescriptor
{
    private final String columnName;
    private final boolean ascending;

    public ColumnSortDescriptor(String columnName, boolean ascending)
    {
        this.columnName = columnName;
        this.ascending = ascending;
    }

    public String getColumnName()
    {
        return columnName;
    }

    public boolean isAscending()
    {
        return ascending;
    }
}
