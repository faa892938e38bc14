/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a table model that pages, sorts and filters its rows itself (a large table): the table asks it for
 * the rows in view and tells it of state changes (1 sort, 2 filter, 3 page).
 */
package com.ibm.ps.wcl.components.table;

public interface ITableModelExtensions
{
    public int getViewRowCount();

    public int getModelRowIndex(int viewRow);

    public int getViewRowIndex(int modelRow);

    public int getTotalRows();

    public void tableStateChanged(int type, WTable source);
}
