/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the listener of command events.
 */
package com.ibm.ps.wcl.core;

import java.util.EventListener;

public interface ICommandListener extends EventListener
{
    public void commandPerformed(CommandEvent event);
}
