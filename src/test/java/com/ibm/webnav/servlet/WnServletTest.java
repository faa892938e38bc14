package com.ibm.webnav.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.IDSSecurity.ConsoleTest;
import com.ibm.ldap.IDSSecurity.ConsoleWorld;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The console's tasks in the browser through the WebNav front servlet: pages rendered by the web
 * renderer and forms posted back, against Jetty and the directory server stand-in. The test's
 * copy of the console files also registers the test task WizardTask ("testwizard").
 */
public class WnServletTest extends ConsoleTest
{
    /** The console with the test task registered: in place of ConsoleTest's. */
    @BeforeClass
    public static void startTheConsole() throws Exception
    {
        File dir = ConsoleWorld.copyConsole(tmp.getRoot());
        replace(new File(dir, "ConsoleAdmin.xml").toPath(), "</mgmt-component>",
            "   <task-provider name=\"testwizard\">\n      <task-display-name key=\"ConsoleServerAdd\"/>\n"
            + "      <manager-class class=\"" + WizardTask.class.getName() + "\"/>\n"
            + "      <role-link>console admin</role-link>\n   </task-provider>\n</mgmt-component>");
        replace(new File(dir, "ConsoleAdminNav.xml").toPath(), "</mgmt-component-nav>",
            "   <mgmt-component-task name=\"testwizard\"/>\n</mgmt-component-nav>");
        console = new ConsoleWorld(tmp.getRoot());
    }

    private static void replace(Path file, String what, String by) throws Exception
    {
        Files.writeString(file, Files.readString(file).replace(what, by));
    }

    @Test
    public void consoleAdminAddsAServerFromTheBrowser() throws Exception
    {
        assertEquals(302, console.login("consoleadmin", "admin", "secret").status);
        String start = console.get("/").body;
        assertTrue(start, start.contains("href=\"WnServlet?Application=consoleservers\""));
        // the console administrator has no directory server: no status banner
        assertFalse(start, start.contains("IDSgui/"));

        ConsoleWorld.Response page = console.get("/WnServlet?Application=consoleservers");
        assertEquals(page.body, 200, page.status);
        assertTrue(page.body, page.body.contains("localhost") && page.body.contains(String.valueOf(console.server.getPort())));
        assertFalse(page.body.contains("replica.localdomain"));

        page = new WebForm(page.body).choose("Add...").submit(console, "Go");
        assertTrue(page.body, page.body.contains("Add server"));
        page = new WebForm(page.body).set("Hostname", "replica.localdomain").set("Port", "1390")
            .set("AdminPort", "3539").submit(console, "OK");

        assertEquals(page.body, 200, page.status);
        assertTrue(page.body, page.body.contains("replica.localdomain") && page.body.contains("1390"));
        String servers = Files.readString(new File(console.consoleDir, "IDSServersInfo.xml").toPath());
        assertTrue(servers, servers.contains("replica.localdomain") && servers.contains("<port-num>1390</port-num>"));
    }

    @Test
    public void theServerStatusBannerAndLogOutHeadADirectoryUsersPages() throws Exception
    {
        assertEquals(302, console.login("localhost", "cn=root", "secret").status);
        String page = console.get("/").body;
        assertTrue(page, page.contains("<img src=\"/IDSWebApp/IDSgui/ServerGo.gif\" title=\"The server is running\"")
            && page.contains("<a href=\"WnServlet?WnLogout.x=selected\">Log out</a>"));
        try
        {
            console.server.stopMain();
            page = console.get("/WnServlet?Application=serverproperties").body;
            assertTrue(page, page.contains("IDSgui/ServerStop.gif\" title=\"The server is stopped or cannot be reached\""));
            console.server.startMain(true);
            page = console.get("/WnServlet?Application=serverproperties").body;
            assertTrue(page, page.contains("IDSgui/ServerSafeMode.gif"));
        }
        finally
        {
            console.server.startMain(false);
        }

        // the login page after a logout says so (it said the session had expired)
        String loggedOut = console.get("/WnServlet?WnLogout.x=selected").location;
        page = console.get(loggedOut.substring(loggedOut.indexOf(ConsoleWorld.CONSOLE) + ConsoleWorld.CONSOLE.length())).body;
        assertTrue(page, page.contains("You have logged out.") && page.contains("name=\"idspasswd\""));
    }

    @Test
    public void whatATaskPostsToTheStatusManagerIsOnTheNextPage() throws Exception
    {
        assertEquals(302, console.login("localhost", "cn=root", "secret").status);
        // two different SSL key passwords: the rest is saved, and the task's page says why not the password
        WebForm form = new WebForm(console.get("/WnServlet?Application=security").body);
        form.fields.put(form.button("SSL"), "SSL");
        ConsoleWorld.Response page = new WebForm(form.submit(console, null).body).set("KeyPassword", "one")
            .set("KeyConfPw", "two").submit(console, "OK");
        assertTrue(page.body, page.body.contains("<p class=\"status\">The passwords do not match.</p>"));
        // a task that closes on OK: its message is on the start page the console goes back to
        page = new WebForm(console.get("/WnServlet?Application=auditlogsettings").body).submit(console, "OK");
        assertEquals(302, page.status);
        assertTrue(console.get("/").body.contains("<p class=\"status\">Nothing was changed.</p>"));
    }

    @Test
    public void theDirectoryTasksOfTheNavigationRenderAsPages() throws Exception
    {
        assertEquals(302, console.login("localhost", "cn=root", "secret").status);
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("Application=([a-z]+)").matcher(console.get("/").body);
        int pages = 0;
        while (link.find())
        {
            ConsoleWorld.Response page = console.get("/WnServlet?Application=" + link.group(1));
            // tasks whose parts are not built yet are refused (403)
            assertFalse(link.group(1) + ": " + page.body, page.status == 200 && page.body.contains("Exception #"));
            pages += page.status == 200 ? 1 : 0;
        }
        assertTrue(pages >= 9);
    }

    @Test
    public void aWizardPageIsRenderedValidatedAndPostedBack() throws Exception
    {
        WizardTask.saved = null;
        assertEquals(302, console.login("consoleadmin", "admin", "secret").status);
        ConsoleWorld.Response page = console.get("/WnServlet?Application=testwizard");
        WebForm form = new WebForm(page.body);
        assertTrue(page.body, page.body.contains("Add a replica") && page.body.contains("Host name"));
        form.button("Next");
        form.button("Cancel");

        // the host name is mandatory: Next stays on the step and says why
        page = form.submit(console, "Next");
        assertTrue(page.body, page.body.contains("A value is required."));

        page = new WebForm(page.body).set("Host", "replica1").check("Secure", true).submit(console, "Next");
        form = new WebForm(page.body);
        assertTrue(page.body, page.body.contains("ldap1.example") && page.body.contains("o=sample"));
        form.button("Back");
        form.check("Start", true);
        form.check("s1", true);
        form.submit(console, "Finish");
        assertEquals("replica1 Server.Secure true cn=localhost", WizardTask.saved);
    }

    @Test
    public void cancelClosesATabbedDialogWithoutACancelButtonOfItsOwn() throws Exception
    {
        assertEquals(302, console.login("localhost", "cn=root", "secret").status);
        // the object class form has an OK only (and its bn_Cancel): Cancel left it open
        ConsoleWorld.Response page = new WebForm(console.get("/WnServlet?Application=manageobjectclasses").body)
            .menu(console, "Edit...");
        assertTrue(page.body, page.body.contains("tb_Name"));
        page = new WebForm(page.body).submit(console, "Cancel");
        assertTrue(page.body, page.body.contains("Object classes") && !page.body.contains("tb_Name"));

        // the add task of the navigation ends: opened again, it starts afresh
        WebForm form = new WebForm(console.get("/WnServlet?Application=addobjectclass").body).set("tb_Name", "staleClass");
        assertEquals(302, form.submit(console, "Cancel").status);
        form = new WebForm(console.get("/WnServlet?Application=addobjectclass").body);
        assertEquals("", form.fields.get(form.field("tb_Name")));
    }

    @Test
    public void theFrontLetsOnlyLoggedInUsersRunTheTasksOfTheirNavigation() throws Exception
    {
        ConsoleWorld.Response page = console.get("/WnServlet?Application=consoleservers");
        assertEquals(302, page.status);
        assertFalse(page.location, page.location.contains("WnServlet"));

        assertEquals(302, console.login("localhost", "uid=jsmith,ou=People,o=sample", "jsmith1").status);
        assertFalse(console.get("/").body.contains("Application=consoleservers"));
        assertEquals(403, console.get("/WnServlet?Application=consoleservers").status);

        // after the idle time the console asks for the password again
        console.session().setAttribute("IDSReauthRequired", Boolean.TRUE);
        page = console.get("/WnServlet?Application=consoleservers");
        assertEquals(302, page.status);
        assertTrue(page.location, page.location.endsWith("/IDSWebApp/"));
    }
}
