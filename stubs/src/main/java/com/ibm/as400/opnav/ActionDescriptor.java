/*
 * Stand-in for the navigator host of the program's maker (package com.ibm.as400.opnav), which cannot
 * be had: an action a plug-in offers: its verb (none for a menu separator), the menu it
 * belongs to and how it shows in the menu bar.
 */
package com.ibm.as400.opnav;

public class ActionDescriptor
{
    private String verb;
    private String menuVerb;
    private int menubarAction;

    public void setVerb(String verb)
    {
        this.verb = verb;
    }

    public String getVerb()
    {
        return verb;
    }

    public void setMenuVerb(String menuVerb)
    {
        this.menuVerb = menuVerb;
    }

    public String getMenuVerb()
    {
        return menuVerb;
    }

    public void setMenubarAction(int menubarAction)
    {
        this.menubarAction = menubarAction;
    }
}
