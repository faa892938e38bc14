package com.ibm.mdr;

import com.ibm.aui.shared.CmUser;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * The help of a portlet in a plain portal: a link that opens the topic in the Eclipse help
 * infocenter the portlet's settings name (InfocenterHostName, InfocenterPort,
 * InfocenterContextPath; the portal's own host and port when not set):
 * http://host:port/contextPath/topic/plugin/page.
 */
public class DrPortletInfocenterHelp
{
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	public static void ConsolePortlethelp(PortletRequest request, PortletResponse response, DrPortletUser user,
		String topic) throws IOException
	{
		String host = null, port = null, context = null;
		if (user != null)
		{
			host = ((CmUser) user).getInfocenterHostName();
			port = ((CmUser) user).getInfocenterPort();
			context = ((CmUser) user).getInfocenterContextPath();
		}
		if (host == null || host.trim().length() == 0)
			host = request.getServerName();
		if (port == null || port.trim().length() == 0)
			port = String.valueOf(request.getServerPort());
		if (context == null || context.trim().length() == 0)
			context = "help";
		if (context.startsWith("/"))
			context = context.substring(1);
		String url = request.getScheme() + "://" + host + ":" + port + "/" + context + "/topic/" + topic.replace('\\', '/');
		response.getWriter().println("<p><a href=\"" + escape(url) + "\" target=\"_blank\">" + escape(topic) + "</a></p>");
	}

	private static String escape(String s)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '<')
				sb.append("&lt;");
			else if (c == '>')
				sb.append("&gt;");
			else if (c == '&')
				sb.append("&amp;");
			else if (c == '"')
				sb.append("&quot;");
			else
				sb.append(c);
		}
		return sb.toString();
	}
}
