/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * what handles a request to a page: hands the posted values to the components and fires the trigger or
 * button.
 */
package com.ibm.ps.wcl.core.trigger;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.TriggerContext;
import com.ibm.ps.wcl.core.WComponent;

public interface ITriggerLauncher
{
    public WComponent getTargetComponent(TriggerContext tc);

    public IResult handleRequest(TriggerContext tc, RenderingContext rc)
        throws TriggerException, RequestNotHandledException;
}
