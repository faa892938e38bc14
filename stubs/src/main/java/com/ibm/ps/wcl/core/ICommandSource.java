/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a component that fires command events to its listeners.
 */
package com.ibm.ps.wcl.core;

import java.util.Iterator;

public interface ICommandSource
{
    public void addCommandListener(ICommandListener listener);

    public Iterator getListeners();
}
