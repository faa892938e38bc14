/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the URLs of resources: a resource path under the context path of the web application (taken from the
 * trigger manager's URL, or set).
 */
package com.ibm.ps.wcl.core.resource;

import com.ibm.ps.wcl.core.trigger.TriggerManager;

public class ResourceLoader
{
    private String contextPath = null;

    public ResourceLoader()
    {
    }

    /** The context path is the first segment of the trigger manager's URL ("/IDSWebApp/WnServlet" gives "/IDSWebApp"). */
    public ResourceLoader(TriggerManager triggerManager)
    {
        String url = triggerManager == null ? null : triggerManager.getURL();
        if (url != null && url.startsWith("/"))
        {
            int end = url.indexOf('/', 1);
            contextPath = end < 0 ? "" : url.substring(0, end);
        }
    }

    public void setContextPath(String contextPath)
    {
        this.contextPath = contextPath;
    }

    public String getContextPath()
    {
        return contextPath;
    }

    /** The URL of a resource; absolute paths and URLs are kept as they are. */
    public String getURL(String path)
    {
        if (path == null)
        {
            return "";
        }
        if (path.indexOf("://") >= 0 || contextPath == null
            || (path.startsWith("/") && path.startsWith(contextPath + "/") && contextPath.length() > 0))
        {
            return path;
        }
        return contextPath + (path.startsWith("/") ? "" : "/") + path;
    }

    public void destroy()
    {
        contextPath = null;
    }
}
