/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * markup written where the component stands in the page.
 */
package com.ibm.ps.wcl.core.markup;

public class WContentMarkup extends AWMarkup
{
    public static final int WCONTENTMARKUP_TYPE = 31;

    public boolean isOfType(int type)
    {
        return type == WCONTENTMARKUP_TYPE || super.isOfType(type);
    }
}
