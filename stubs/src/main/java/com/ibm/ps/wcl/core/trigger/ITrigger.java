/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a trigger: a URL that, when requested, calls back the component it belongs to.
 */
package com.ibm.ps.wcl.core.trigger;

import com.ibm.ps.wcl.core.WComponent;

import java.util.Properties;

public interface ITrigger
{
    public String getID();

    public String getName();

    public WComponent getComponent();

    public ITriggerCallback getCallback();

    public String getURL();

    public String getURL(Properties parameters);

    public void destroy();
}
