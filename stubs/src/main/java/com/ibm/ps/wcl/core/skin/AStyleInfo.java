/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the style of a component: values per element part and property, written as a style attribute.
 */
package com.ibm.ps.wcl.core.skin;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class AStyleInfo
{
    private Hashtable values = new Hashtable();

    /** Sets a style property of a part of the component ("" or null for the component itself). */
    public void setStyleValue(String part, String property, String value)
    {
        String key = (part == null ? "" : part) + "\u0000" + property;
        if (value == null)
        {
            values.remove(key);
        }
        else
        {
            values.put(key, value);
        }
    }

    /** The style properties as CSS text. */
    public String getStyleString()
    {
        StringBuffer sb = new StringBuffer();
        Enumeration e = values.keys();
        while (e.hasMoreElements())
        {
            String key = (String)e.nextElement();
            sb.append(key.substring(key.indexOf('\u0000') + 1)).append(':').append(values.get(key)).append(';');
        }
        return sb.toString();
    }
}
