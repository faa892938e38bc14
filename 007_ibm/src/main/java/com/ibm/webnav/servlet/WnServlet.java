package com.ibm.webnav.servlet;

import com.ibm.ldap.IDSContainer.IDSContainer;
import com.ibm.ldap.IDSContainer.IDSFolderContainer;
import com.ibm.ldap.IDSMgmtComponent.IDSMgmtComponentTask;
import com.ibm.ldap.IDSMgmtComponent.IDSMgmtComponents;
import com.ibm.ldap.IDSSecurity.IDSLoginServlet;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.mdr.DrHttpRequestDecoder;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrRendererContainer;
import com.ibm.mdr.DrWebEvent;
import com.ibm.mdr.IDrTransactionManager;
import com.ibm.ui.application.ApplicationAdapter;
import com.ibm.webnav.ui.WnDebug;
import com.ibm.webnav.ui.WnUser;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The WebNav front servlet: it runs the panels of the console's tasks in the browser.
 *
 * Each request is first checked by the user manager named by the init parameter "WnUserManager"
 * (a WnUserManagerPlus; it sends users who are not logged in to the login page), then against the
 * console's re-authentication: after the idle time of the session attribute "IDSIdleTimeout"
 * (seconds) the session waits for re-authentication ("IDSReauthRequired") and the request goes
 * to the login page, which asks for it. The session's WnUser ("WnUserContext") is made through
 * the user manager from the session's "WnUserID" and the request's locale, with the session's
 * user object ("WnUserObject") and factory creator ("WnFactoryCreator").
 *
 * "Application=task" (the console's navigation links) starts the task of that name, when the
 * user's navigation holds it: its ApplicationAdapterPlus (the manager-class of the component
 * files) gets the user and {"task-name": task} and its init() shows its first panel. Any other
 * request is a form post or link of a page: DrHttpRequestDecoder makes a DrWebEvent of it, which
 * the user's transaction manager sends to the renderer. The answer is the page of the shown
 * window (getWebPage), or, when no window is left, the console's start page.
 * The page begins with the console's status area (IDSLoginServlet.statusArea). "WnLogout.x" ends
 * the session.
 */
public class WnServlet extends HttpServlet
{
    public static final String USER_CONTEXT = "WnUserContext";
    private static final String IDLE_TIMEOUT = "IDSIdleTimeout";
    private static final String REAUTH = "IDSReauthRequired";

    private static WnLogManager logManager = null;
    private static WnUserManagerPlus userManager = null;

    public void init(ServletConfig config) throws ServletException
    {
        super.init(config);
        logManager = new WnLogManager(config);
        String managerClass = config.getInitParameter("WnUserManager");
        try
        {
            userManager = (WnUserManagerPlus) Class.forName(managerClass).newInstance();
            userManager.init();
        }
        catch (Exception e)
        {
            WnDebug.wnLog(8, null, "WnServlet.init: cannot start the user manager " + managerClass, e);
            throw new ServletException("WnServlet: cannot start the user manager " + managerClass, e);
        }
        WnDebug.wnLog(2, null, "WnServlet: started; user manager " + managerClass);
    }

    /** The log files of the WebNav front, null while it is not running. */
    public static WnLogManager getLogManager()
    {
        return logManager;
    }

    /** The user manager plug-in, null while the front is not running. */
    public static WnUserManagerPlus getUserManager()
    {
        return userManager;
    }

    protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
    {
        service(req, res, false);
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
    {
        service(req, res, true);
    }

    private void service(HttpServletRequest req, HttpServletResponse res, boolean isPost) throws IOException
    {
        req.setCharacterEncoding("UTF-8");
        HttpSession session = req.getSession(false);
        WnUser user = session == null ? null : (WnUser) session.getAttribute(USER_CONTEXT);
        String task = req.getParameter("Application");
        if (!userManager.verifyUser(user, task != null ? task : "WnServlet", req, res))
            return;
        session = req.getSession(false);
        if (reauthRequired(session))
        {
            res.sendRedirect(req.getContextPath() + "/");
            return;
        }
        if (user == null)
        {
            user = createUser(req, session);
            if (user == null)
            {
                res.sendRedirect(req.getContextPath() + "/");
                return;
            }
        }

        DrHttpRequestDecoder decoder = new DrHttpRequestDecoder(req, isPost);
        Hashtable keys = decoder.getKeyValues();
        if (keys.get("WnLogout.x") != null)
        {
            session.invalidate();
            res.sendRedirect(req.getContextPath() + "/?loggedout=true");
            return;
        }
        DrWebEvent event = new DrWebEvent();
        event.setKeyValues(keys);
        event.setRequest(req);
        event.setResponse(res);

        IDrTransactionManager transManager = user.getTransactionManager();
        if (task != null)
        {
            if (!startTask(user, session, task, event))
            {
                res.sendError(HttpServletResponse.SC_FORBIDDEN, "The task " + task + " is not in your navigation.");
                return;
            }
        }
        else
        {
            transManager.processClientRequest(event);
        }

        DrRendererContainer rc = ((WnTransactionManager) transManager).getShownRendererContainer();
        DrRenderer renderer = rc == null ? null : (DrRenderer) rc.getCurrentRenderer();
        if (renderer == null)
        {
            // The task closed its last window: back to the console's navigation.
            res.sendRedirect(req.getContextPath() + "/");
            return;
        }
        // The page's triggers and form post back to WnServlet with the keys of the page event: only
        // that the requests they make are the user's, none of the values posted now.
        DrWebEvent pageEvent = new DrWebEvent();
        Hashtable pageKeys = new Hashtable();
        pageKeys.put("WnUGE", "true");
        pageEvent.setKeyValues(pageKeys);
        pageEvent.setRequest(req);
        pageEvent.setResponse(res);
        StringBuffer page = renderer.getWebPage(pageEvent);
        if (res.isCommitted())
            return;
        // the head of the page: the server status banner and the task's status area
        page.insert(page.indexOf(">", page.indexOf("<body")) + 1,
            "\n" + IDSLoginServlet.statusArea(session, (String) user.getWebHashTable().get("task-name")));
        res.setContentType("text/html; charset=UTF-8");
        PrintWriter out = res.getWriter();
        out.print(page.toString());
        out.flush();
    }

    /**
     * Whether the session waits for re-authentication: it does from the first request after the
     * idle timeout on (only when the console times sessions out itself).
     */
    private static boolean reauthRequired(HttpSession session)
    {
        Integer idle = (Integer) session.getAttribute(IDLE_TIMEOUT);
        if (idle != null && System.currentTimeMillis() - session.getLastAccessedTime() > idle.intValue() * 1000L)
            session.setAttribute(REAUTH, Boolean.TRUE);
        return session.getAttribute(REAUTH) != null;
    }

    /** The session's WnUser, made by the user manager; null when the session has no user ID. */
    private WnUser createUser(HttpServletRequest req, HttpSession session)
    {
        Hashtable args = new Hashtable();
        Object userID = session.getAttribute("WnUserID");
        if (userID == null)
            return null;
        args.put("WnUserID", userID);
        args.put("WnLocale", req.getLocale().toString());
        WnUser user = userManager.createUser(args);
        if (user == null)
            return null;
        user.setServletContext(getServletContext());
        user.setFactoryCreatorName((String) session.getAttribute("WnFactoryCreator"));
        user.setUserObject(session.getAttribute("WnUserObject"));
        user.setBrowserInfo(req.getHeader("User-Agent"));
        session.setAttribute(USER_CONTEXT, user);
        return user;
    }

    /**
     * Starts a task of the user's navigation: its application adapter shows its first panel as a
     * transaction of the request. False when the navigation has no such task.
     */
    private boolean startTask(WnUser user, HttpSession session, String task, DrWebEvent event)
    {
        IDSUserManagement userObject = (IDSUserManagement) session.getAttribute("WnUserObject");
        IDSMgmtComponents components = (IDSMgmtComponents) getServletContext().getAttribute("IDSMgmtComponents");
        IDSMgmtComponentTask taskInfo = components == null ? null : components.getComponentTask(task);
        if (taskInfo == null || userObject == null || !inNavigation((Vector) userObject.getObject("IDSNavArea"), task))
            return false;
        Hashtable parms = new Hashtable();
        parms.put("task-name", task);
        user.setWebHashTable(parms);
        user.setApplicationAdapterName(taskInfo.getImplClassName());
        final ApplicationAdapter adapter = user.getApplicationAdapter();
        if (adapter == null)
            return false;
        ((WnTransactionManager) user.getTransactionManager()).runTransaction(event, new Runnable()
        {
            public void run()
            {
                adapter.init();
            }
        });
        return true;
    }

    private static boolean inNavigation(Vector containers, String task)
    {
        for (int i = 0; containers != null && i < containers.size(); i++)
        {
            IDSContainer container = (IDSContainer) containers.elementAt(i);
            if (container instanceof IDSFolderContainer)
            {
                if (inNavigation(((IDSFolderContainer) container).getIDSContainerList(), task))
                    return true;
            }
            else if (task.equals(container.getContainerID()) && container.isEnabled())
            {
                return true;
            }
        }
        return false;
    }

    public void destroy()
    {
        if (userManager != null)
            userManager.destroy();
        userManager = null;
        if (logManager != null)
            logManager.destroy();
        logManager = null;
        super.destroy();
    }
}
