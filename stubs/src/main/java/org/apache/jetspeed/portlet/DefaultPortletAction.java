/*
 * Stand-in for the legacy portlet API of the portal (org.apache.jetspeed.portlet), which cannot be
 * had: an action with a name and parameters.
 */
package org.apache.jetspeed.portlet;

import java.util.HashMap;
import java.util.Map;

public class DefaultPortletAction implements PortletAction
{
    private String name;
    private Map parameters = new HashMap();

    public DefaultPortletAction(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void addParameter(String key, Object value)
    {
        parameters.put(key, value);
    }

    public Map getParameters()
    {
        return parameters;
    }

    public String toString()
    {
        return name;
    }
}
