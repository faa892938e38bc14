package com.ibm.ldap.admin;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;

/**
 * A test class of console tasks: one console (ConsoleTaskWorld: Jetty and the directory server
 * stand-in) for the class, and the task windows closed after each test.
 */
public abstract class ConsoleTaskTest
{
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    protected static ConsoleTaskWorld world;

    @BeforeClass
    public static void startTheConsole() throws Exception
    {
        world = new ConsoleTaskWorld(tmp.getRoot());
    }

    @AfterClass
    public static void stopTheConsole()
    {
        if (world != null)
            world.close();
    }

    @After
    public void closeTheWindows() throws Exception
    {
        ConsoleTaskWorld.closeWindows();
    }
}
