/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a filter of a table column: a value and whether it is active; rows whose cell does not match are
 * hidden.
 */
package com.ibm.ps.wcl.components.table;

public interface ITableFilter
{
    public boolean matches(Object cellValue);

    public Object getObjectValue();

    public void setObjectValue(Object value);

    public boolean isActive();

    public void setActive(boolean active);
}
