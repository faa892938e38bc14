/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the event of a pressed button, chosen menu item or clicked link: its source and command.
 */
package com.ibm.ps.wcl.core;

import java.util.EventObject;

public class CommandEvent extends EventObject
{
    private String command;

    public CommandEvent(Object source, String command)
    {
        super(source);
        this.command = command;
    }

    public String getCommand()
    {
        return command;
    }
}
