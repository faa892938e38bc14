/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui), which cannot be
 * had: a text filter on one column: the text, where it must match (a condition code of the
 * renderer) and whether case counts.
 */
package com.ibm.aui;

public class ColumnStringFilterDescriptor extends ColumnFilterDescriptor
{
    private final String text;
    private final int matchLocation;
    private final boolean matchCase;

    public ColumnStringFilterDescriptor(String columnName, String text, int matchLocation, boolean matchCase)
    {
        super(columnName);
        this.text = text;
        this.matchLocation = matchLocation;
        this.matchCase = matchCase;
    }

    public String getText()
    {
        return text;
    }

    public int getMatchLocation()
    {
        return matchLocation;
    }

    public boolean isMatchCase()
    {
        return matchCase;
    }
}
