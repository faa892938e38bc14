package com.ibm.ldap.admin;

import static com.ibm.ldap.xinst.XinstWorld.waitFor;

import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldif.LDIFReader;

import java.io.File;
import java.nio.file.Files;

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

    /** The instance folder of the directory server stand-in. */
    protected static File instance()
    {
        return new File(tmp.getRoot(), "idsslapd-console");
    }

    /** The entry as the running server holds it (read as cn=root), or null. */
    protected static Entry entry(String dn) throws Exception
    {
        try (LDAPConnection c = new LDAPConnection("127.0.0.1", world.console.server.getPort(), "cn=root", "secret")) {
            return c.getEntry(dn);
        }
    }

    /** Waits for the server's log to tell that it took the attribute of the entry by dynamic update. */
    protected static void applied(String dn, String attribute) throws Exception
    {
        File log = new File(instance(), "logs/ibmslapd.log");
        waitFor("the dynamic update of " + dn + " " + attribute,
            () -> {
                try {
                    return Files.readString(log.toPath()).toLowerCase().contains(("dynamic update of " + dn + " " + attribute).toLowerCase());
                } catch (Exception e) {
                    return false;
                }
            });
    }

    /** The entry of that DN in the instance's etc/ibmslapd.conf, or null. */
    protected static Entry configEntry(String dn) throws Exception
    {
        try (LDIFReader ldif = new LDIFReader(new File(instance(), "etc/ibmslapd.conf"))) {
            for (Entry e = ldif.readEntry(); e != null; e = ldif.readEntry())
                if (e.getParsedDN().equals(new DN(dn)))
                    return e;
        }
        return null;
    }
}
