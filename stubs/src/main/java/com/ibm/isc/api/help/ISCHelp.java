/*
 * Stand-in for the administration console's services (com.ibm.isc), which cannot be had: the console's
 * help: writes a page that points the user at the help topic of a portlet.
 */
package com.ibm.isc.api.help;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

import java.io.IOException;
import java.io.PrintWriter;

public class ISCHelp
{
    public static void ConsolePortlethelp(PortletRequest request, PortletResponse response, String topic)
        throws IOException
    {
        PrintWriter out = response.getWriter();
        String t = topic == null ? "" : topic.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
        out.println("<div class=\"help\"><a href=\"" + request.getContextPath() + "/help/" + t + "\" target=\"_blank\">"
            + t + "</a></div>");
        out.flush();
    }
}
