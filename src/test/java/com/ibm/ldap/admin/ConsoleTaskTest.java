package com.ibm.ldap.admin;

import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldif.LDIFReader;

import java.io.File;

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

    /** The entry of that DN in the instance's etc/ibmslapd.conf, or null. */
    protected static Entry configEntry(String dn) throws Exception
    {
        try (LDIFReader ldif = new LDIFReader(new File(tmp.getRoot(), "idsslapd-console/etc/ibmslapd.conf"))) {
            for (Entry e = ldif.readEntry(); e != null; e = ldif.readEntry())
                if (e.getParsedDN().equals(new DN(dn)))
                    return e;
        }
        return null;
    }
}
