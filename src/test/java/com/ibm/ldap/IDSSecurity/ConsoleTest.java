package com.ibm.ldap.IDSSecurity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;

/**
 * A test class of the web console over HTTP: one console (ConsoleWorld: Jetty and the directory
 * server stand-in) for the class, and the session logged out after each test.
 */
public abstract class ConsoleTest
{
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    protected static ConsoleWorld console;

    @BeforeClass
    public static void startTheConsole() throws Exception
    {
        console = new ConsoleWorld(tmp.getRoot());
    }

    @AfterClass
    public static void stopTheConsole()
    {
        if (console != null)
            console.close();
    }

    @After
    public void logOut() throws Exception
    {
        if (console.session() != null)
            console.session().invalidate();
    }
}
