/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the base of the layouts: containers that place their children.
 */
package com.ibm.ps.wcl.core.layout;

import com.ibm.ps.wcl.core.WContainer;

public abstract class AWLayout extends WContainer
{
    public static final int AWLAYOUT_TYPE = 20;

    public boolean isOfType(int type)
    {
        return type == AWLAYOUT_TYPE || super.isOfType(type);
    }
}
