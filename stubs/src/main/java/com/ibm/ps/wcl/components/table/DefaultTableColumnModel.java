/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the columns of a table in order.
 */
package com.ibm.ps.wcl.components.table;

import java.util.Vector;

public class DefaultTableColumnModel
{
    private Vector columns = new Vector();

    public void addColumn(WTableColumn column)
    {
        columns.addElement(column);
    }

    public void addColumn(WTableColumn column, int index)
    {
        columns.insertElementAt(column, index);
    }

    public void removeColumn(WTableColumn column)
    {
        columns.remove(column);
    }

    public WTableColumn getColumn(int index)
    {
        return (WTableColumn)columns.elementAt(index);
    }

    public int getColumnCount()
    {
        return columns.size();
    }

    public int getColumnIndex(WTableColumn column)
    {
        return columns.indexOf(column);
    }
}
