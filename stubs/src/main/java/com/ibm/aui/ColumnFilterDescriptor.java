/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui), which cannot be
 * had: the filter a user set on one column of a table.
 */
package com.ibm.aui;

public class ColumnFilterDescriptor
{
    private final String columnName;

    public ColumnFilterDescriptor(String columnName)
    {
        this.columnName = columnName;
    }

    public String getColumnName()
    {
        return columnName;
    }
}
