/*
 * Tests the console's idle timeout with real one-and-a-half-second sleeps after the idle time is
 * cut to one second. The first test cuts the container's session interval, the second the
 * session's IDSIdleTimeout attribute, after the settings file has been edited to turn invalidation
 * off. Each test creates its own console because the second must edit the settings before
 * start-up; @After closes whichever was made.
 */
package com.ibm.ldap.IDSSecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.IDSSecurity.ConsoleWorld.Response;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Web console: sessions time out after the idle time of the session settings
 * (IDSSessionMgmt.xml); then the user logs in again, or, with invalidation off, re-authenticates
 * within the failures allowed.
 */
public class IDSSessionTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ConsoleWorld console;

    @After
    public void stop()
    {
        console.close();
    }

    @Test
    public void timedOutSessionIsInvalidated() throws Exception
    {
        console = new ConsoleWorld(tmp.getRoot());
        assertEquals(302, console.login("localhost", "cn=root", "secret").status);
        HttpSession session = console.session();
        // By default the session's maximum inactive interval is 30 minutes, which is 1800 s.
        assertEquals(30 * 60, session.getMaxInactiveInterval());

        // With the interval at one second, a 1.5 s sleep lets the session expire, so the next GET
        // answers 401 and the session holds no IDSUser.
        session.setMaxInactiveInterval(1);
        Thread.sleep(1500);
        Response r = console.get("/");
        assertEquals(401, r.status);
        assertTrue(r.body, r.body.contains("Your session has expired. Log in again."));
        assertNull(console.sessionObject("IDSUser"));
    }

    @Test
    public void timedOutSessionAsksForReauthentication() throws Exception
    {
        // copyConsole gives the console folder before it starts, so the edits (invalidation OFF,
        // two re-authentication failures instead of three) are in place when ConsoleWorld reads
        // IDSSessionMgmt.xml.
        Path settings = ConsoleWorld.copyConsole(tmp.getRoot()).toPath().resolve("IDSSessionMgmt.xml");
        Files.writeString(settings, Files.readString(settings).replace("enabled=\"ON\"", "enabled=\"OFF\"")
            .replace("<session-reauth-failures>3<", "<session-reauth-failures>2<"));
        console = new ConsoleWorld(tmp.getRoot());
        assertEquals(302, console.login("localhost", "uid=jsmith,ou=People,o=sample", "jsmith1").status);
        // With invalidation off, the session interval is twice the default: 2 × 1800 = 3600 s.
        assertEquals(2 * 30 * 60, console.session().getMaxInactiveInterval());

        idle();
        Response r = console.get("/");
        assertEquals(401, r.status);
        assertTrue(r.body, r.body.contains("Your session has timed out."));
        // A wrong password during re-authentication answers 401 but keeps the session; the right
        // password then answers 302.
        r = reauth("jsmith1x");
        assertEquals(401, r.status);
        assertTrue(r.body, r.body.contains("The user ID or password is not valid."));
        assertEquals(302, reauth("jsmith1").status);
        // idle() left the idle time at one second, so it is raised to 3600 s; otherwise the next
        // GET could time out again.
        console.session().setAttribute("IDSIdleTimeout", Integer.valueOf(3600));
        assertTrue(console.get("/").body.contains("Logged in as uid=jsmith,ou=People,o=sample on localhost"));

        // The earlier failure does not count after the success: a first wrong password still
        // leaves IDSUser, and the second reaches the limit of two and ends the session.
        idle();
        assertEquals(401, console.get("/").status);
        assertEquals(401, reauth("wrong").status);
        assertNotNull(console.sessionObject("IDSUser"));
        r = reauth("wrong");
        assertTrue(r.body, r.body.contains("The session has been ended: log in again."));
        assertNull(console.sessionObject("IDSUser"));
    }

    /** Lets the session go idle for longer than its idle time, shortened to a second. */
    private void idle() throws Exception
    {
        // The session's own idle time, not the container's interval, is set to one second; the 1.5
        // s sleep then exceeds it.
        console.session().setAttribute("IDSIdleTimeout", Integer.valueOf(1));
        Thread.sleep(1500);
    }

    private Response reauth(String password) throws Exception
    {
        // Posts the re-authentication form with a fixed user ID, so only the password changes
        // between calls.
        return console.post("/IDSLogin", "action", "reauth", "idsuserid", "uid=jsmith,ou=People,o=sample", "idspasswd", password);
    }
}
