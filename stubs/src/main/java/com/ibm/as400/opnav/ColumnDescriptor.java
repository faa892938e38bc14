/*
 * Stand-in for the navigator host of the program's maker (package com.ibm.as400.opnav), which cannot
 * be had: a column of a plug-in's list: its title, width in characters and the id the
 * host passes back to ListManager.getColumnData.
 */
package com.ibm.as400.opnav;

public class ColumnDescriptor
{
    private final String title;
    private final int width;
    private final int id;
    private int alignment;

    public ColumnDescriptor(String title, int width, int id)
    {
        this.title = title;
        this.width = width;
        this.id = id;
    }

    public String getTitle()
    {
        return title;
    }

    public int getWidth()
    {
        return width;
    }

    public int getID()
    {
        return id;
    }

    /** 0 left, 1 right, 2 centre. */
    public void setAlignment(int alignment)
    {
        this.alignment = alignment;
    }

    public int getAlignment()
    {
        return alignment;
    }
}
