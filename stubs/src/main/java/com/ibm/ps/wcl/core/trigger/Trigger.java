/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a trigger: its id (component id and name) is the wclTriggerID parameter of its URL, with any further
 * parameters.
 */
package com.ibm.ps.wcl.core.trigger;

import com.ibm.ps.wcl.core.WComponent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Properties;

public class Trigger implements ITrigger
{
    /** The request parameter naming the trigger requested. */
    public static final String TRIGGER_ID = "wclTriggerID";

    private String url;
    private WComponent component;
    private String name;
    private ITriggerCallback callback;
    private Properties parameters = new Properties();

    public Trigger(String url, WComponent component, String name, ITriggerCallback callback)
    {
        this.url = url;
        this.component = component;
        this.name = name;
        this.callback = callback;
    }

    public String getID()
    {
        return component.getID() + "." + name;
    }

    public String getName()
    {
        return name;
    }

    public WComponent getComponent()
    {
        return component;
    }

    public ITriggerCallback getCallback()
    {
        return callback;
    }

    protected Properties getParameters()
    {
        return parameters;
    }

    /** Parameters every URL of this trigger carries. */
    protected void addParameters(Properties parms)
    {
        if (parms != null)
        {
            parameters.putAll(parms);
        }
    }

    public String getURL()
    {
        return getURL(null);
    }

    public String getURL(Properties parms)
    {
        StringBuffer sb = new StringBuffer(url == null ? "" : url);
        sb.append(sb.indexOf("?") >= 0 ? '&' : '?').append(TRIGGER_ID).append('=').append(encode(getID()));
        Properties all = new Properties();
        all.putAll(parameters);
        if (parms != null)
        {
            all.putAll(parms);
        }
        Enumeration keys = all.keys();
        while (keys.hasMoreElements())
        {
            String key = (String)keys.nextElement();
            if (!key.equals(TRIGGER_ID))
            {
                sb.append('&').append(encode(key)).append('=').append(encode(all.getProperty(key)));
            }
        }
        return sb.toString();
    }

    private static String encode(String s)
    {
        try
        {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            return s;
        }
    }

    public void destroy()
    {
        component = null;
        callback = null;
        parameters.clear();
    }
}
