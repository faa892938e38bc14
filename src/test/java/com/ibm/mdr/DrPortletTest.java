package com.ibm.mdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.IDSSecurity.ConsoleTest;
import com.ibm.ldap.IDSSecurity.ConsoleWorld;
import com.ibm.webnav.servlet.WebForm;

import org.junit.Test;

/**
 * The portlet front: Manage console servers as a portlet (DrPortlet) in the portal container's
 * stand-in of the web application (/portlet/consoleservers).
 */
public class DrPortletTest extends ConsoleTest
{
    @Test
    public void thePortletLogsInShowsItsPanelAndTakesItsActions() throws Exception
    {
        assertEquals(302, console.get("/portlet/consoleservers").status);
        assertEquals(302, console.login("consoleadmin", "admin", "secret").status);

        ConsoleWorld.Response page = console.get("/portlet/consoleservers");
        assertEquals(page.body, 200, page.status);
        assertTrue(page.body, page.body.contains("<title>Manage console servers</title>"));
        WebForm form = new WebForm(page.body);
        assertEquals(form.describe(), "/IDSWebApp/portlet/consoleservers", form.action);

        page = form.choose("Add...").submit(console, "Go");
        assertTrue(page.body, page.body.contains("Add server"));

        // help mode links the task's help topic into the console's help pages (it said "Help is
        // not specified or invalid.")
        page = console.get("/portlet/consoleservers?mode=help");
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"http://[^/]+/IDSWebApp(/WnHelpServlet/[^\"]*ConsoleServers[^\"]*)\"")
            .matcher(page.body);
        assertTrue(page.body, link.find());
        page = console.get(link.group(1));
        assertTrue(page.body, page.body.contains("Web administration console help"));
    }
}
