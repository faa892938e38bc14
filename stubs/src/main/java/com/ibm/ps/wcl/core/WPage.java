/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a page: an HTML document holding the components added to it.
 */
package com.ibm.ps.wcl.core;

public class WPage extends AWPage
{
    public static final int WPAGE_TYPE = 4;

    public WPage()
    {
    }

    public WPage(String title)
    {
        setTitle(title);
    }

    public boolean isOfType(int type)
    {
        return type == WPAGE_TYPE || super.isOfType(type);
    }
}
