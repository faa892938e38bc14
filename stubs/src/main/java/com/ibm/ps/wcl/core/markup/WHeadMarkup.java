/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * markup meant for the head of the page (scripts); written where it stands, which browsers accept for
 * scripts.
 */
package com.ibm.ps.wcl.core.markup;

public class WHeadMarkup extends AWMarkup
{
    public static final int WHEADMARKUP_TYPE = 32;

    public boolean isOfType(int type)
    {
        return type == WHEADMARKUP_TYPE || super.isOfType(type);
    }
}
