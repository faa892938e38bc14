/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a column of a table: the model column it shows, its heading, whether it sorts and filters, its
 * comparator and filter.
 */
package com.ibm.ps.wcl.components.table;

import java.util.Comparator;

public class WTableColumn
{
    private int modelIndex;
    private String headerValue = null;
    private boolean sortable = false;
    private boolean filterable = false;
    private Comparator comparator = null;
    private ITableFilter filter = null;
    boolean sortedAscending = true;

    public WTableColumn(int modelIndex)
    {
        this.modelIndex = modelIndex;
    }

    public int getModelIndex()
    {
        return modelIndex;
    }

    public String getHeaderValue()
    {
        return headerValue;
    }

    public void setHeaderValue(String headerValue)
    {
        this.headerValue = headerValue;
    }

    public boolean isSortable()
    {
        return sortable;
    }

    public void setSortable(boolean sortable)
    {
        this.sortable = sortable;
    }

    public boolean isFilterable()
    {
        return filterable;
    }

    public void setFilterable(boolean filterable)
    {
        this.filterable = filterable;
    }

    public Comparator getComparator()
    {
        return comparator;
    }

    public void setComparator(Comparator comparator)
    {
        this.comparator = comparator;
    }

    public ITableFilter getFilter()
    {
        return filter;
    }

    public void setFilter(ITableFilter filter)
    {
        this.filter = filter;
    }

    public boolean isSortedAscending()
    {
        return sortedAscending;
    }
}
