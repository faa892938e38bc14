/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * what a trigger calls back when its URL is requested.
 */
package com.ibm.ps.wcl.core.trigger;

import com.ibm.ps.wcl.core.TriggerContext;

public interface ITriggerCallback
{
    public void triggerFired(ITrigger trigger, TriggerContext tc);
}
