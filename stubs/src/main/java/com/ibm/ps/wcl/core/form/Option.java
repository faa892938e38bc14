/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * one entry of a radio group, list or combo box: the text shown and the value posted.
 */
package com.ibm.ps.wcl.core.form;

public class Option
{
    private String displayText;
    private String value;

    public Option(String value, String displayText)
    {
        this.displayText = displayText;
        this.value = value;
    }

    public String getDisplayText()
    {
        return displayText;
    }

    public String getValue()
    {
        return value;
    }

    public String toString()
    {
        return displayText;
    }
}
