package com.ibm.ldap.IDSSecurity;

import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSConfiguration.IDSSessionMgmt;
import com.ibm.ldap.IDSContainer.IDSContainer;
import com.ibm.ldap.IDSContainer.IDSFolderContainer;
import com.ibm.ldap.IDSContainer.IDSTaskContainer;
import com.ibm.ldap.IDSServerStatus.IDSServerStatusBean;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.exceptions.LdapConsoleException;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TreeSet;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The console's login page. GET shows the login form (with "loggedout", after a logout), or, once
 * logged in, the user's start page: the status area, a Log out link and the navigation his roles
 * give. POST with idsuserid, idspasswd and idshost (a server of the
 * console's list, or "consoleadmin" for the console administrator) logs in through
 * IDSUserSecurity.validateUser and sets up a new session with initializeUserSession. POST with
 * action=reauth re-authenticates a logged-in user (IDSUserSecurity.reathUser).
 *
 * Session settings (IDSSessionMgmt): a session times out after the idle minutes set there. With
 * invalidation on, the container drops it then and the user logs in again. With invalidation off,
 * the session is kept (for as long again) and the user must re-authenticate before going on; once
 * the allowed re-authentication failures are used up, the session is invalidated.
 */
public class IDSLoginServlet extends HttpServlet
{
   private static final String BUNDLE = "com.ibm.ldap.console_nls.IDSLogin";
   /** Session attribute: the idle seconds after which the console asks for re-authentication. */
   private static final String IDLE_TIMEOUT = "IDSIdleTimeout";
   /** Session attribute: set while the session waits for re-authentication. */
   private static final String REAUTH = "IDSReauthRequired";
   /** Session attribute: the failed re-authentications so far. */
   private static final String REAUTH_FAILURES = "IDSReauthFailures";

   protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException
   {
      HttpSession session = loggedInSession(req);
      if (session == null)
      {
         String message = null;
         if (req.getParameter("loggedout") != null)
            message = text(req, "LOGGED_OUT");
         else if (req.getRequestedSessionId() != null && !req.isRequestedSessionIdValid())
            message = text(req, "SESSION_EXPIRED");
         else if (req.getParameter("unauthorized") != null)
            message = text(req, "UNAUTHORIZED");
         loginPage(req, resp, message);
      }
      else if (timedOut(session))
      {
         reauthPage(req, resp, text(req, "SESSION_TIMED_OUT"));
      }
      else
      {
         startPage(req, resp, session);
      }
   }

   protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException
   {
      req.setCharacterEncoding("UTF-8");
      if ("reauth".equals(req.getParameter("action")))
      {
         reauthenticate(req, resp);
         return;
      }

      String host = req.getParameter("idshost");
      String userId = req.getParameter("idsuserid");
      String password = req.getParameter("idspasswd");
      ServletContext context = getServletContext();
      int rc;
      if (host == null || userId == null || password == null || (userId.trim().length() > 0 && password.length() == 0))
      {
         rc = IDSUserSecurity.LOGIN_PARAM_FAIL;
      }
      else if (!host.equals("consoleadmin")
            && ((IDSServersInfo) context.getAttribute("IDSServersInfo")).getServer(host) == null)
      {
         loginPage(req, resp, MessageFormat.format(text(req, "UNKNOWN_SERVER"), new Object[] {host}));
         return;
      }
      else
      {
         IDSUser user = new IDSUser();
         user.setUserName(userId.trim());
         user.setUserPasswd(password);
         user.setLDAPHostName(host);
         user.setUserLocale(req.getLocale().toString());

         rc = IDSUserSecurity.validateUser(req, context, user);
         if (rc == IDSUserSecurity.LOGIN_SUCCESS)
         {
            // A new session for the new user: nothing of an earlier login carries over.
            HttpSession old = req.getSession(false);
            if (old != null)
               old.invalidate();
            HttpSession session = req.getSession(true);
            rc = IDSUserSecurity.initializeUserSession(context, session, user, new IDSUserManagement());
            if (rc == IDSUserSecurity.LOGIN_SUCCESS)
            {
               IDSSessionMgmt sessionMgmt = (IDSSessionMgmt) context.getAttribute("IDSSessionMgmt");
               if (!sessionMgmt.shouldInvalidateSession())
               {
                  // The console times the session out itself, and asks for re-authentication;
                  // the container keeps the session for as long again.
                  session.setAttribute(IDLE_TIMEOUT, new Integer(session.getMaxInactiveInterval()));
                  session.setMaxInactiveInterval(2 * session.getMaxInactiveInterval());
               }
               resp.sendRedirect(req.getContextPath() + "/");
               return;
            }
            session.invalidate();
         }
      }
      loginPage(req, resp, text(req, "LOGIN_FAIL_" + rc));
   }

   /** action=reauth: the logged-in user gives his user ID and password again. */
   private void reauthenticate(HttpServletRequest req, HttpServletResponse resp) throws IOException
   {
      HttpSession session = loggedInSession(req);
      if (session == null)
      {
         loginPage(req, resp, text(req, "SESSION_EXPIRED"));
         return;
      }
      IDSUserManagement userObject = (IDSUserManagement) session.getAttribute("WnUserObject");
      int rc = IDSUserSecurity.reathUser(req, (IDSUser) userObject.getObject("IDSUser"));
      if (rc == IDSUserSecurity.LOGIN_SUCCESS)
      {
         session.removeAttribute(REAUTH);
         session.removeAttribute(REAUTH_FAILURES);
         resp.sendRedirect(req.getContextPath() + "/");
         return;
      }
      Integer failures = (Integer) session.getAttribute(REAUTH_FAILURES);
      int failed = (failures == null ? 0 : failures.intValue()) + 1;
      IDSSessionMgmt sessionMgmt = (IDSSessionMgmt) getServletContext().getAttribute("IDSSessionMgmt");
      if (failed >= sessionMgmt.getReauthChances())
      {
         session.invalidate();
         loginPage(req, resp, text(req, "REAUTH_FAILED"));
         return;
      }
      session.setAttribute(REAUTH_FAILURES, new Integer(failed));
      reauthPage(req, resp, text(req, "LOGIN_FAIL_" + rc));
   }

   /** The request's session if a user is logged in to it, else null. */
   private static HttpSession loggedInSession(HttpServletRequest req)
   {
      HttpSession session = req.getSession(false);
      return session != null && IDSUserSecurity.isUserLoggedIn(req) ? session : null;
   }

   /**
    * Whether the session waits for re-authentication: it does from the first request after the
    * idle timeout on (only when the console times sessions out itself).
    */
   private static boolean timedOut(HttpSession session)
   {
      Integer idle = (Integer) session.getAttribute(IDLE_TIMEOUT);
      if (idle != null && System.currentTimeMillis() - session.getLastAccessedTime() > idle.intValue() * 1000L)
         session.setAttribute(REAUTH, Boolean.TRUE);
      return session.getAttribute(REAUTH) != null;
   }

   private void loginPage(HttpServletRequest req, HttpServletResponse resp, String message) throws IOException
   {
      PrintWriter out = page(req, resp, message == null ? HttpServletResponse.SC_OK : HttpServletResponse.SC_UNAUTHORIZED,
            message);
      out.println("<form method=\"post\" action=\"" + req.getContextPath() + "/IDSLogin\">");
      out.println("<p>" + escape(text(req, "SERVER")) + " <select name=\"idshost\">");
      TreeSet hosts = new TreeSet(((IDSServersInfo) getServletContext().getAttribute("IDSServersInfo")).getServerList().keySet());
      for (Object host : hosts)
         out.println("<option>" + escape((String) host) + "</option>");
      out.println("<option value=\"consoleadmin\">" + escape(text(req, "CONSOLE_ADMIN")) + "</option>");
      out.println("</select></p>");
      out.println("<p>" + escape(text(req, "USER_ID")) + " <input type=\"text\" name=\"idsuserid\"></p>");
      out.println("<p>" + escape(text(req, "PASSWORD")) + " <input type=\"password\" name=\"idspasswd\"></p>");
      out.println("<p><input type=\"submit\" value=\"" + escape(text(req, "LOGIN")) + "\"></p>");
      out.println("</form></body></html>");
   }

   private void reauthPage(HttpServletRequest req, HttpServletResponse resp, String message) throws IOException
   {
      PrintWriter out = page(req, resp, HttpServletResponse.SC_UNAUTHORIZED, message);
      out.println("<form method=\"post\" action=\"" + req.getContextPath() + "/IDSLogin\">");
      out.println("<input type=\"hidden\" name=\"action\" value=\"reauth\">");
      out.println("<p>" + escape(text(req, "USER_ID")) + " <input type=\"text\" name=\"idsuserid\"></p>");
      out.println("<p>" + escape(text(req, "PASSWORD")) + " <input type=\"password\" name=\"idspasswd\"></p>");
      out.println("<p><input type=\"submit\" value=\"" + escape(text(req, "REAUTH")) + "\"></p>");
      out.println("</form></body></html>");
   }

   /**
    * The start page: who is logged in where, and the folders and tasks of his navigation; a task
    * links to the WebNav front, which opens it.
    */
   private void startPage(HttpServletRequest req, HttpServletResponse resp, HttpSession session) throws IOException
   {
      IDSUserManagement userObject = (IDSUserManagement) session.getAttribute("WnUserObject");
      IDSUser user = (IDSUser) userObject.getObject("IDSUser");
      String where = user.getUserType() == IDSUser.CONSOLE_ADMIN ? text(req, "CONSOLE_ADMIN") : user.getLDAPHostName();
      PrintWriter out = page(req, resp, HttpServletResponse.SC_OK, MessageFormat.format(text(req, "LOGGED_IN"),
            new Object[] {session.getAttribute("WnUserID"), where}));
      out.print(statusArea(session, null));
      out.println("<p><a href=\"WnServlet?WnLogout.x=selected\">" + escape(text(req, "LOGOUT")) + "</a></p>");
      Vector nav = (Vector) userObject.getObject("IDSNavArea");
      out.println("<ul>");
      for (int i = 0; i < nav.size(); i++)
         navigation(out, (IDSContainer) nav.elementAt(i));
      out.println("</ul></body></html>");
   }

   /**
    * The head of a logged-in user's pages: for a directory user, the server status banner
    * (IDSServerStatusBean: the image of the server's state, with its title, and the server's
    * name); then the status area, the message that the task (null: the task that reported last)
    * posted to the session's status manager.
    */
   public static String statusArea(HttpSession session, String task)
   {
      IDSUserManagement userObject = (IDSUserManagement) session.getAttribute("WnUserObject");
      IDSUser user = (IDSUser) userObject.getObject("IDSUser");
      StringBuffer html = new StringBuffer();
      if (user.getUserType() != IDSUser.CONSOLE_ADMIN)
      {
         IDSServerStatusBean status = new IDSServerStatusBean();
         status.setServerInfo(((IDSServersInfo) userObject.getObject("IDSServersInfo")).getServer(user.getLDAPHostName()));
         status.setUser(user);
         try
         {
            status.execute();
         }
         catch (LdapConsoleException e)
         {
            // execute reports any failure as the stopped state; it throws none
         }
         html.append("<p class=\"banner\"><img src=\"" + status.getStatusImageURL() + "\" title=\""
               + escape(status.getImageTitle()) + "\" alt=\"" + escape(status.getAltImage()) + "\"> "
               + escape(status.getServerName()) + "</p>\n");
      }
      IDSStatusManager statman = (IDSStatusManager) userObject.getObject("IDSStatusManager");
      String message = statman.getMessage(task == null ? statman.getLastTaskName() : task);
      if (message != null && message.length() > 0)
         html.append("<p class=\"status\">" + escape(message) + "</p>\n");
      return html.toString();
   }

   private static void navigation(PrintWriter out, IDSContainer container)
   {
      if (container instanceof IDSTaskContainer)
         out.print("<li><a href=\"WnServlet?Application=" + escape(container.getContainerID()) + "\">"
               + escape(container.getDisplayName()) + "</a>");
      else
         out.print("<li>" + escape(container.getDisplayName()));
      if (container instanceof IDSFolderContainer)
      {
         Vector children = ((IDSFolderContainer) container).getIDSContainerList();
         out.println("<ul>");
         for (int i = 0; i < children.size(); i++)
            navigation(out, (IDSContainer) children.elementAt(i));
         out.print("</ul>");
      }
      out.println("</li>");
   }

   private static PrintWriter page(HttpServletRequest req, HttpServletResponse resp, int status, String message)
         throws IOException
   {
      resp.setStatus(status);
      resp.setContentType("text/html; charset=UTF-8");
      PrintWriter out = resp.getWriter();
      out.println("<html><head><title>" + escape(text(req, "TITLE")) + "</title></head><body>");
      out.println("<h1>" + escape(text(req, "TITLE")) + "</h1>");
      if (message != null)
         out.println("<p class=\"message\">" + escape(message) + "</p>");
      return out;
   }

   private static String text(HttpServletRequest req, String key)
   {
      return ResourceBundle.getBundle(BUNDLE, req.getLocale()).getString(key);
   }

   private static String escape(String s)
   {
      return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
   }
}
