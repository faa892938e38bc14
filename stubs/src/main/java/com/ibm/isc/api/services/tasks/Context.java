/*
 * Stand-in for the administration console's services (com.ibm.isc), which cannot be had: the context a
 * console page is launched with: named values.
 */
package com.ibm.isc.api.services.tasks;

import java.util.Hashtable;

public class Context
{
    private Hashtable values = new Hashtable();

    public String getContextValue(String name)
    {
        Object v = values.get(name);
        return v == null ? null : v.toString();
    }

    public void setContextValue(String name, Object value)
    {
        if (value == null)
        {
            values.remove(name);
        }
        else
        {
            values.put(name, value);
        }
    }
}
