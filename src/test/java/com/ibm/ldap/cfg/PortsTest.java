/*
 * Before each test, a temporary IDS home is built with one instance, ldapdb2, copied by
 * TestInstance and listed in idsinstances.properties, and the ids.home system property is pointed
 * at it. The property is cleared after each test. The tests then call LibCmdUtils.isPortAvailable
 * on ports held by an open socket, on out-of-range numbers and on the admin port that LibInstUtils
 * reads for ldapdb2. They also check that generatePorts fills an array with free, distinct ports.
 */
package com.ibm.ldap.cfg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import idsserver.TestInstance;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Port checks and generated ports of LibCmdUtils, with one instance registered in the IDS home.
 */
public class PortsTest {

    /**
     * An empty list, passed as the last argument of isPortAvailable wherever no specific address
     * is named.
     */
    private static final String[] ALL = new String[0];

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void register() throws Exception {
        File home = tmp.newFolder("idshome");
        File location = tmp.newFolder("instances");
        TestInstance.copy(location, "ldapdb2");
        Files.writeString(new File(home, "idsinstances.properties").toPath(),
            "ldapdb2.location=" + location + "\nldapdb2.version=6.0\nldapdb2.type=directory\n");
        // The registered-instance test relies on this property naming the folder that holds the
        // properties file just written.
        System.setProperty("ids.home", home.getPath());
    }

    @After
    public void unregister() {
        System.clearProperty("ids.home");
    }

    @Test
    public void portSomeoneListensOnIsUnavailable() throws Exception {
        int port;
        try (ServerSocket taken = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            port = taken.getLocalPort();
            assertFalse(LibCmdUtils.isPortAvailable("newinst", port, false, false, ALL));
            assertFalse(LibCmdUtils.isPortAvailable("newinst", port, true, true, new String[] {"127.0.0.1"}));
        }
        // Try-with-resources has closed the socket by now, so the same port must be reported free
        // again.
        assertTrue(LibCmdUtils.isPortAvailable("newinst", port, false, false, ALL));
        // 0 and 65536 lie just outside the range 1 to 65535 and are refused.
        assertFalse(LibCmdUtils.isPortAvailable("newinst", 0, false, false, ALL));
        assertFalse(LibCmdUtils.isPortAvailable("newinst", 65536, false, false, ALL));
    }

    @Test
    public void portOfAnotherRegisteredInstanceIsUnavailable() {
        // the instance is not running: its ports are free, but they are its own
        int port = LibInstUtils.getInstanceAdminPort("ldapdb2");
        // The port is free on the machine but registered to ldapdb2, so another instance may not
        // take it.
        assertFalse(LibCmdUtils.isPortAvailable("newinst", port, false, true, ALL));
        assertFalse(LibCmdUtils.isPortAvailable("newinst", port, false, true, new String[] {"127.0.0.1"}));
        // The same port is accepted when the instance asking is ldapdb2 itself.
        assertTrue(LibCmdUtils.isPortAvailable("ldapdb2", port, false, true, ALL));
    }

    @Test
    public void generatedPortsAreFreeAndDistinct() {
        int[] ports = new int[4];
        // A return value of 0 means that all four slots were filled.
        assertEquals(0, LibCmdUtils.generatePorts(ports));
        Set<Integer> distinct = new HashSet<Integer>();
        for (int port : ports) {
            assertTrue(LibCmdUtils.isPortAvailable("newinst", port, false, false, ALL));
            distinct.add(port);
        }
        // The set holds four entries only if no port was handed out twice.
        assertEquals(4, distinct.size());
    }
}
