/*
 * Drives the admin daemon login panel against a second server instance. The test starts a replica,
 * adds it with its admin port to the server list of a copied console, and stops only its main
 * listener. It then opens the panel once to start that listener and twice to restart it, once with
 * a wrong password and once with the right one. open builds each panel, and the assertions read
 * the login dialog, the answer message, the panel's status and port, and the replica's log lines
 * written after a recorded count. stop closes any windows, then the console world, then the
 * replica.
 */
package com.ibm.ldap.admin.replication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ibm.ldap.xinst.XinstWorld.answer;
import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.closed;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.text;

import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSSecurity.ConsoleWorld;
import com.ibm.ldap.admin.ConsoleTaskWorld;
import com.ibm.ldap.admin.replication.topology.AdminDemonPanel;

import idsserver.IDSServer;
import idsserver.TestInstance;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;

import javax.swing.JDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The admin daemon login of the replication dialogs: the console's user logs into the admin daemon
 * of a consumer (a second server of the console) and has it start, then restart, its server.
 */
public class AdminDemonTest
{
    /**
     * Holds the replica instance and the copied console; JUnit creates and deletes it for each
     * test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ConsoleTaskWorld world;
    private IDSServer consumer;

    /**
     * Each step is null-checked, because a test that fails early may not have set world or
     * consumer.
     */
    @After
    public void stop() throws Exception
    {
        ConsoleTaskWorld.closeWindows();
        if (world != null)
            world.close();
        if (consumer != null)
            consumer.stop();
    }

    /** Opens the panel as the topology dialogs do, for the consumer "host:port" of the console's list. */
    private AdminDemonPanel open(Object user, String operation, String password) throws Exception
    {
        // The panel's own connection goes to the console's server, while setServerInfo names the
        // consumer and the password the daemon login uses, so a wrong password only affects that
        // login.
        AdminDemonPanel adp = new AdminDemonPanel(new IDSLDAPConnect("cn=root", "secret",
            "ldap://127.0.0.1:" + world.console.server.getPort()), operation, false);
        adp.setUserContext(new ConsoleTaskWorld.SessionUser(user));
        Hashtable parms = new Hashtable();
        parms.put("task-name", "topology");
        adp.setApplicationParms(parms);
        adp.setServerInfo("cn=root", password, "127.0.0.1:" + consumer.getPort());
        // init is called only after the user context, task parameters and server info are set.
        adp.init();
        return adp;
    }

    @Test
    public void startsAndRestartsAConsumer() throws Exception
    {
        consumer = TestInstance.start(tmp.getRoot(), "replica");
        // Inserts an ids-server element before the closing root tag, so the console lists the
        // consumer with its admin port; the console world is created only after this edit.
        Path servers = ConsoleWorld.copyConsole(tmp.getRoot()).toPath().resolve("IDSServersInfo.xml");
        Files.writeString(servers, Files.readString(servers).replace("</ids-ldap-servers>",
            "<ids-server><host-name>127.0.0.1</host-name><port-num>" + consumer.getPort() + "</port-num>"
            + "<ssl enabled='false'/><admin-port-num>" + consumer.getAdminPort() + "</admin-port-num></ids-server>"
            + "</ids-ldap-servers>"));
        world = new ConsoleTaskWorld(tmp.getRoot());
        Object user = world.loginAdmin();
        // Only the main listener stops, so the admin daemon is still there to take the start
        // request.
        consumer.stopMain();

        AdminDemonPanel start = open(user, "start", "secret");
        JDialog login = panel("AdminDemon");
        // The login dialog is prefilled from the server list with host:port and the admin port.
        assertEquals("127.0.0.1:" + consumer.getPort(), text(login, "txtConsumer"));
        assertEquals(String.valueOf(consumer.getAdminPort()), text(login, "txtPort"));
        click(login, "OK");
        assertTrue(answer("OK").contains("127.0.0.1:" + consumer.getPort()));
        closed("AdminDemon");
        assertTrue(start.getOperationStatus());
        assertEquals(consumer.getAdminPort(), start.getPort());
        assertTrue(consumer.isMainUp());
        // A root bind that returns a context shows the started listener accepts connections.
        assertTrue(new IDSLDAPConnect("cn=root", "secret", "ldap://127.0.0.1:" + consumer.getPort()).getDirCtx() != null);

        // the daemon refuses a wrong administrator password: nothing is restarted
        int before = Files.readAllLines(log()).size();
        AdminDemonPanel refused = open(user, "restart", "wrong");
        click(panel("AdminDemon"), "OK");
        closed("AdminDemon");
        assertFalse(refused.getOperationStatus());
        assertFalse(logSince(before).contains("admin request"));

        AdminDemonPanel restart = open(user, "restart", "secret");
        click(panel("AdminDemon"), "OK");
        assertTrue(answer("OK").contains("127.0.0.1:" + consumer.getPort()));
        closed("AdminDemon");
        assertTrue(restart.getOperationStatus());
        assertTrue(consumer.isMainUp());
        // The good restart leaves this line in the replica's log.
        assertTrue(logSince(before).contains("main listener stopped"));
    }

    /**
     * The path follows from the instance name "replica" used to start the consumer.
     */
    private Path log()
    {
        return tmp.getRoot().toPath().resolve("idsslapd-replica/logs/ibmslapd.log");
    }

    private String logSince(int line) throws Exception
    {
        // Returns the lines from index line to the end, so a count of 40 with 45 lines now yields
        // the last five. A count larger than the file throws IndexOutOfBoundsException.
        java.util.List<String> lines = Files.readAllLines(log());
        return String.join("\n", lines.subList(line, lines.size()));
    }
}
