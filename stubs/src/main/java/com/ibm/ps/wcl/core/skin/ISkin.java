/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a skin: the style of each kind of component.
 */
package com.ibm.ps.wcl.core.skin;

public interface ISkin
{
    public AStyleInfo getStyleInfo(Class componentClass);
}
