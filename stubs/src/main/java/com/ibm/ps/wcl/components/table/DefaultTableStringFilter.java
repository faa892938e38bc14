/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the text filter of a table column: the cell text contains (0), starts with (1) or ends with (2) the
 * filter text, with or without case.
 */
package com.ibm.ps.wcl.components.table;

public class DefaultTableStringFilter implements ITableFilter
{
    public static final int CONTAINS = 0;
    public static final int STARTS_WITH = 1;
    public static final int ENDS_WITH = 2;

    private Object value = null;
    private boolean active = false;
    private boolean matchCase = false;
    private int condition = CONTAINS;

    public DefaultTableStringFilter()
    {
    }

    public boolean matches(Object cellValue)
    {
        if (value == null || value.toString().length() == 0)
        {
            return true;
        }
        String cell = cellValue == null ? "" : cellValue.toString();
        String text = value.toString();
        if (!matchCase)
        {
            cell = cell.toLowerCase();
            text = text.toLowerCase();
        }
        switch (condition)
        {
            case STARTS_WITH: return cell.startsWith(text);
            case ENDS_WITH: return cell.endsWith(text);
            default: return cell.indexOf(text) >= 0;
        }
    }

    public Object getObjectValue()
    {
        return value;
    }

    /** Setting a filter value makes the filter active. */
    public void setObjectValue(Object value)
    {
        this.value = value;
        active = value != null;
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    public boolean getMatchCase()
    {
        return matchCase;
    }

    public void setMatchCase(boolean matchCase)
    {
        this.matchCase = matchCase;
    }

    public int getCondition()
    {
        return condition;
    }

    public void setCondition(int condition)
    {
        this.condition = condition;
    }

    public String getStringRepresentation()
    {
        return value == null ? "" : value.toString();
    }
}
