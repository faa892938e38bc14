/*
 * Stand-in for the portal's legacy portlet container, which cannot be had: a servlet that hosts one
 * portlet (init parameter "portlet-class", e.g. 005's com.ibm.mdr.DrPortlet) for the users of the
 * web application. It plays the container's part: init and initConcrete once (the servlet's other
 * init parameters are both the portlet's init parameters and its settings), login on a session's
 * first request, actionPerformed for a POST (or a request with "action"), doTitle into the page
 * title and doView (or doHelp for mode=help) into its body. The portal user is the console user
 * of the session (WnUserID); a request without one goes to the console's login page.
 */
package portal;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletTitleListener;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.User;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;

/**
 * Every object the portlet sees is a dynamic proxy made by proxy, whose one handler picks its
 * answer by the interface asked for. The settings table is filled from the servlet's init
 * parameters before the portlet class is loaded, and it serves as init parameters, settings
 * attributes and title alike. Each request renders the title and the body into separate string
 * buffers and only then writes the page, so a portlet failure becomes a ServletException before
 * any HTML goes out. Portlet session attributes live in the HTTP session under a "portlet."
 * prefix.
 */
public class PortletContainerServlet extends HttpServlet
{
    private static final String LOGGED_IN = "portal.loggedIn";

    private PortletAdapter portlet;
    private final Hashtable settings = new Hashtable();

    public void init() throws ServletException
    {
        for (Enumeration e = getInitParameterNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            settings.put(name, getInitParameter(name));
        }
        try {
            portlet = (PortletAdapter) Class.forName(getInitParameter("portlet-class")).newInstance();
            portlet.init((PortletConfig) proxy(PortletConfig.class, null));
            portlet.initConcrete((PortletSettings) proxy(PortletSettings.class, null));
        } catch (Exception e) {
            throw new ServletException("The portlet does not start", e);
        }
    }

    public void destroy()
    {
        portlet.destroyConcrete((PortletSettings) proxy(PortletSettings.class, null));
        portlet.destroy(portlet.getPortletConfig());
    }

    protected void service(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
    {
        HttpSession session = req.getSession(false);
        if (session == null || session.getAttribute("WnUserID") == null) {
            res.sendRedirect(req.getContextPath() + "/");
            return;
        }
        req.setCharacterEncoding("UTF-8");
        StringWriter body = new StringWriter(), title = new StringWriter();
        PortletRequest request = (PortletRequest) proxy(PortletRequest.class, req);
        PortletResponse response = (PortletResponse) proxy(PortletResponse.class, new Object[] {req, res, body});
        try {
            if (session.getAttribute(LOGGED_IN) == null) {
                portlet.login(request);
                session.setAttribute(LOGGED_IN, Boolean.TRUE);
            }
            String action = req.getParameter("action");
            if (req.getMethod().equals("POST") || action != null) {
                final PortletAction portletAction = new DefaultPortletAction(action != null ? action : "submit");
                ((ActionListener) portlet).actionPerformed((ActionEvent) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class[] {ActionEvent.class}, (p, m, a) -> m.getName().equals("getAction") ? portletAction : request));
            }
            PortletResponse titleResponse = (PortletResponse) proxy(PortletResponse.class, new Object[] {req, res, title});
            if (portlet instanceof PortletTitleListener)
                ((PortletTitleListener) portlet).doTitle(request, titleResponse);
            if (Portlet.Mode.HELP == request.getMode())
                portlet.doHelp(request, response);
            else
                portlet.doView(request, response);
        } catch (Exception e) {
            throw new ServletException(e);
        }
        res.setContentType("text/html; charset=UTF-8");
        PrintWriter out = res.getWriter();
        out.println("<html><head><title>" + title.toString().trim() + "</title></head><body>");
        out.println("<div class=\"portlet\">" + body + "</div>");
        out.println("<p><a href=\"" + req.getContextPath() + req.getServletPath() + "?mode=help\">Help</a></p></body></html>");
    }

    /**
     * The container's objects as the portlet sees them: the request and response pass what is
     * not the portlet API's on to Jetty's.
     */
    private Object proxy(final Class type, final Object target)
    {
        InvocationHandler handler = (p, m, a) -> {
            String name = m.getName();
            HttpServletRequest req = target instanceof HttpServletRequest ? (HttpServletRequest) target
                : target instanceof Object[] ? (HttpServletRequest) ((Object[]) target)[0] : null;
            if (type == PortletConfig.class || type == PortletContext.class || type == PortletSettings.class) {
                if (name.equals("getContext"))
                    return proxy(PortletContext.class, null);
                if (name.equals("getInitParameter") || name.equals("getAttribute") && type == PortletSettings.class)
                    return settings.get(a[0]);
                if (name.equals("getInitParameterNames") || name.equals("getAttributeNames"))
                    return type == PortletContext.class && name.equals("getAttributeNames")
                        ? getServletContext().getAttributeNames() : settings.keys();
                if (name.equals("getAttribute"))
                    return getServletContext().getAttribute((String) a[0]);
                if (name.equals("getContainerInfo"))
                    return "Portlet container stand-in/1.0";
                if (name.equals("getTitle"))
                    return settings.get("title");
                // No services are offered: every getService call throws a PortletException.
                if (name.equals("getService"))
                    throw new org.apache.jetspeed.portlet.PortletException("No portlet services here");
                return null;
            }
            if (type == PortletRequest.class) {
                switch (name) {
                case "getPortletSession":
                    // With no argument (a is null), the session is created if it is absent, as
                    // getSession() does.
                    return proxy(PortletSession.class, req.getSession(a == null || (Boolean) a[0]));
                case "getPortletSettings":
                    return proxy(PortletSettings.class, null);
                case "getUser":
                    return (User) () -> (String) req.getSession().getAttribute("WnUserID");
                case "getClient":
                    return proxy(Client.class, req);
                case "getMode":
                    return "help".equals(req.getParameter("mode")) ? Portlet.Mode.HELP : Portlet.Mode.VIEW;
                case "getPreviousMode":
                    return Portlet.Mode.VIEW;
                }
            }
            if (type == PortletSession.class) {
                HttpSession s = (HttpSession) target;
                if (name.equals("getAttribute"))
                    return s.getAttribute("portlet." + a[0]);
                if (name.equals("setAttribute"))
                    s.setAttribute("portlet." + a[0], a[1]);
                else if (name.equals("removeAttribute"))
                    s.removeAttribute("portlet." + a[0]);
                return null;
            }
            if (type == Client.class) {
                String agent = String.valueOf(req.getHeader("User-Agent"));
                switch (name) {
                case "getManufacturer": return agent.contains("Chrome") ? "Google" : "Unknown";
                case "getModel": return agent.split("/")[0];
                case "getVersion": return agent.replaceAll("^[^/]*/([0-9.]+).*$", "$1");
                case "getMarkupName": return "html";
                // Any other Client method, isCapableOf included, answers true whatever capability
                // is asked for.
                default: return Boolean.TRUE;
                }
            }
            if (type == PortletResponse.class) {
                Object[] t = (Object[]) target;
                if (name.equals("getWriter"))
                    return new PrintWriter((StringWriter) t[2], true);
                if (name.equals("createURI"))
                    return new PortletURI() {
                        private final StringBuilder uri = new StringBuilder(req.getContextPath() + req.getServletPath());
                        public void addParameter(String n, String v) { uri.append(uri.indexOf("?") < 0 ? '?' : '&').append(n).append('=').append(v); }
                        public void addAction(PortletAction action) { addParameter("action", action.toString()); }
                        public String toString() { return uri.toString(); }
                    };
                return invoke(m, t[1], a);
            }
            return invoke(m, req, a);
        };
        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {type}, handler);
    }

    private static Object invoke(Method m, Object target, Object[] args) throws Throwable
    {
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
