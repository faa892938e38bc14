/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a menu or menu entry: its text, the command it fires, and the entries under it.
 */
package com.ibm.ps.wcl.components.menu;

import java.util.Vector;

public class MenuInfo
{
    private String text;
    private String command;
    private Vector children = new Vector();

    public MenuInfo(String text)
    {
        this(text, null);
    }

    public MenuInfo(String text, String command)
    {
        this.text = text;
        this.command = command;
    }

    public String getText()
    {
        return text;
    }

    public String getCommand()
    {
        return command;
    }

    public void add(MenuInfo child)
    {
        children.addElement(child);
    }

    public int getChildCount()
    {
        return children.size();
    }

    public MenuInfo getChildAt(int index)
    {
        return (MenuInfo)children.elementAt(index);
    }
}
