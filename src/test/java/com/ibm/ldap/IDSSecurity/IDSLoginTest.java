/*
 * Drives the web console over HTTP through ConsoleWorld: each test posts the login form, reads the
 * start page, and checks which task links show and what the session holds. A successful login
 * answers 302 and a refused one 401. loggedIn and refused turn these outcomes into assertions that
 * the later steps rely on. One test raises the version the server asks of the console before
 * logging in, and the refusal test stops the server as its last step.
 */
package com.ibm.ldap.IDSSecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.IDSSecurity.ConsoleWorld.Response;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Web console: logging in from the login page (console administrator, directory
 * administrator, directory user), the refusals, and the navigation that the rights the server
 * reports give.
 */
public class IDSLoginTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ConsoleWorld console;

    @Before
    public void start() throws Exception
    {
        console = new ConsoleWorld(tmp.getRoot());
    }

    @After
    public void stop()
    {
        console.close();
    }

    /** The start page after a login from the form. */
    private String loggedIn(String host, String userId, String password) throws Exception
    {
        // A refused login answers with a message body, which serves as the assertion text; the
        // start page is read only after the 302.
        Response login = console.login(host, userId, password);
        assertEquals(login.body, 302, login.status);
        Response page = console.get("/");
        assertEquals(200, page.status);
        return page.body;
    }

    @Test
    public void consoleAdministratorGetsTheConsoleTasks() throws Exception
    {
        String page = loggedIn("consoleadmin", "admin", "secret");
        assertTrue(page, page.contains("Logged in as admin on Console Admin"));
        assertTrue(page, page.contains("Console administration") && page.contains("Manage console servers"));
        assertFalse(page, page.contains("Server administration") || page.contains("Find entries"));
        // The console administrator's session holds a file locator whose servers-info path is the
        // console folder with a trailing slash.
        assertEquals(IDSUser.CONSOLE_ADMIN, ((IDSUser) console.sessionObject("IDSUser")).getUserType());
        assertEquals(console.consoleDir.getPath() + "/",
            ((com.ibm.ldap.utils.IDSFileLocator) console.sessionObject("IDSFileLocator")).getServersInfoFilePath());
    }

    @Test
    public void directoryAdministratorAndUserGetWhatTheirRightsGive() throws Exception
    {
        // Root on localhost becomes IDS_ADMIN, holding the "ldap admin" role; unlike the console
        // administrator, no IDSFileLocator is put in the session.
        String page = loggedIn("localhost", "cn=root", "secret");
        for (String task : new String[] {"View server status", "View admin daemon log", "Add a user template",
            "Manage credentials", "Manage object classes", "Find entries", "Manage back-end directory servers"}) {
            assertTrue(task + " in " + page, page.contains(task));
        }
        assertFalse(page, page.contains("Manage console servers"));
        IDSUser root = (IDSUser) console.sessionObject("IDSUser");
        assertEquals(IDSUser.IDS_ADMIN, root.getUserType());
        assertEquals("localhost", root.getServerName());
        assertTrue(root.getRoles().getRolesList().contains("ldap admin"));
        assertNull(console.sessionObject("IDSFileLocator"));

        // A second login in the same test replaces the session user; the directory user gets
        // IDS_USER and neither the status task nor the schema tasks.
        page = loggedIn("localhost", "uid=jsmith,ou=People,o=sample", "jsmith1");
        assertTrue(page, page.contains("Change password") && page.contains("Find entries") && page.contains("Manage credentials"));
        assertFalse(page, page.contains("View server status") || page.contains("Add a user template")
            || page.contains("Add an object class"));
        assertEquals(IDSUser.IDS_USER, ((IDSUser) console.sessionObject("IDSUser")).getUserType());
    }

    /** A server that asks for a newer console than this one gives its administrator no configuration tasks. */
    @Test
    public void serverDecidesTheConfigurationAccess() throws Exception
    {
        // The connection binds straight to the server as root, and try-with-resources closes it
        // before the console login reads the changed attribute.
        try (LDAPConnection c = new LDAPConnection("127.0.0.1", console.server.getPort(), "cn=root", "secret")) {
            c.modify("cn=configuration", new Modification(ModificationType.REPLACE, "ibm-slapdSupportedWebAdmVersion", "4"));
        }
        String page = loggedIn("localhost", "cn=root", "secret");
        assertFalse(page, page.contains("View server status"));
        assertTrue(page, page.contains("Change password") && page.contains("View admin daemon log"));
        // With the higher version in place, the server-status task disappears and
        // accessServerConfig is false, although the password and log tasks remain.
        assertFalse(((IDSUser) console.sessionObject("IDSUser")).accessServerConfig());
    }

    @Test
    public void wrongPasswordsUnknownAndStoppedServersAreRefused() throws Exception
    {
        // Each refusal is checked with its exact message: a bad password for each kind of user, a
        // host the console does not list, and an empty password.
        refused(console.login("localhost", "cn=root", "wrong"), "The user ID or password is not valid.");
        refused(console.login("localhost", "uid=jsmith,ou=People,o=sample", "wrong"), "The user ID or password is not valid.");
        refused(console.login("consoleadmin", "admin", "wrong"), "The user ID or password is not valid.");
        refused(console.login("ldap.example", "cn=root", "secret"), "The server ldap.example is not one of the console's servers.");
        refused(console.login("localhost", "cn=root", ""), "Enter a user ID and a password.");
        // Stopping the server comes last, since no later step needs it; the @After close still
        // runs.
        console.server.stop();
        refused(console.login("localhost", "cn=root", "secret"), "The directory server cannot be reached.");
    }

    /**
     * A refusal answers 401 with the message, leaves no IDSUser in the session, and the start page
     * shows the login form's password field again.
     */
    private void refused(Response r, String message) throws Exception
    {
        assertEquals(r.body, 401, r.status);
        assertTrue(r.body, r.body.contains(message));
        assertNull(console.sessionObject("IDSUser"));
        assertTrue(console.get("/").body.contains("name=\"idspasswd\""));
    }
}
