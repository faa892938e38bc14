/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * what holds the current skin.
 */
package com.ibm.ps.wcl.core.skin;

public interface ISkinManager
{
    public ISkin getCurrentSkin();
}
