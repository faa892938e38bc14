/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the model of a menu: its root.
 */
package com.ibm.ps.wcl.components.menu;

public class DefaultMenuModel
{
    private MenuInfo root;

    public DefaultMenuModel(MenuInfo root)
    {
        this.root = root;
    }

    public MenuInfo getMenuRoot()
    {
        return root;
    }
}
