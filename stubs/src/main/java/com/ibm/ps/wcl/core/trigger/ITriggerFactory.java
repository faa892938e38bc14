/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * what makes the triggers of a page and the URL its forms post to.
 */
package com.ibm.ps.wcl.core.trigger;

import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.resource.ResourceLoader;

public interface ITriggerFactory
{
    public ITrigger getTrigger(WComponent component, String name, ITriggerCallback callback);

    public String getURL();

    public ResourceLoader getResourceLoader();
}
