/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * an entry of a menu that fires a command.
 */
package com.ibm.ps.wcl.components.menu;

public class MenuItemInfo extends MenuInfo
{
    public MenuItemInfo(String text, String command)
    {
        super(text, command);
    }
}
