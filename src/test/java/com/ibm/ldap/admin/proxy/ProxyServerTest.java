/*
 * Drives the console's proxy tasks through their dialogs and checks the configuration entries they
 * leave. The first test adds a simple-bind back-end server in a wizard and checks that a duplicate
 * host and port is refused. It then edits the server to SSL, lists a partition base split seeded
 * over LDAP, and deletes the server with its split. The second test adds a Kerberos entry over
 * LDAP, adds a Kerberos back end, and removes both in a finally block. The third adds and removes
 * proxy suffixes and switches the server back end to PROXY and back to RDBM.
 */
package com.ibm.ldap.admin.proxy;

import static com.ibm.ldap.xinst.XinstWorld.answer;
import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.closed;
import static com.ibm.ldap.xinst.XinstWorld.column;
import static com.ibm.ldap.xinst.XinstWorld.component;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.selectRow;
import static com.ibm.ldap.xinst.XinstWorld.step;
import static com.ibm.ldap.xinst.XinstWorld.text;
import static com.ibm.ldap.xinst.XinstWorld.type;
import static com.ibm.ldap.xinst.XinstWorld.waitFor;
import static com.ibm.ldap.xinst.XinstWorld.waitForColumn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.admin.ConsoleTaskTest;
import com.ibm.ldap.admin.ConsoleTaskWorld;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPConnection;

import java.awt.EventQueue;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;

import org.junit.Test;

/**
 * The proxy server tasks of the console (012 proxy.ProxyConfigPanel with its server wizard and
 * partition base list, proxy.ProxyPropPanel), run as the console runs them against the directory
 * server stand-in: a back-end server is added, edited and deleted (with the split that points at
 * it), proxy suffixes are added and removed and the server back end switched; the entries are read
 * back from the instance's ibmslapd.conf.
 */
public class ProxyServerTest extends ConsoleTaskTest
{
    /**
     * Parent DN of the back-end servers and of the split containers seeded below.
     */
    private static final String PROXYDB = "cn=ProxyDB,cn=Proxy Backends,cn=IBM Directory,cn=Schemas,cn=Configuration";
    /**
     * The first back-end server added in each test is expected under this DN.
     */
    private static final String SERVER1 = "cn=Server1," + PROXYDB;

    @Test
    public void aBackEndServerIsAddedEditedAndDeletedWithItsSplits() throws Exception
    {
        ConsoleTaskWorld.start(new ProxyConfigPanel(), world.loginAdmin(), "proxyconfig");
        JDialog main = panel("ConfigProxy");
        // Each test begins with no back-end servers listed.
        waitForColumn(main, "ServerList", 0, List.of());

        // add: host and port, then the simple bind credentials
        click(main, "ContextMenu1.btn_add");
        JDialog add = panel("AddServerWizard");
        // Only the host and port are typed; the bind method is left at its default, and the list
        // later shows Simple.
        type(add, "AddServer_Initial.HostName", "backend1.example");
        type(add, "AddServer_Initial.Port", "1390");
        click(add, "NEXT");
        step(add, "AddServer_Simple");
        type(add, "AddServer_Simple.SimpleBindDN", "cn=proxy");
        type(add, "AddServer_Simple.SimpleBindPassword", "proxypw");
        type(add, "AddServer_Simple.SimpleConfPassword", "proxypw");
        click(add, "FINISH");
        closed("AddServerWizard");
        waitForColumn(main, "ServerList", 0, List.of("backend1.example"));
        assertEquals(List.of("1390"), column(main, "ServerList", 1));
        assertEquals(List.of("Simple"), column(main, "ServerList", 2));
        Entry server = configEntry(SERVER1);
        assertTrue(server.hasObjectClass("ibm-slapdProxyBackendServer"));
        assertEquals("ldap://backend1.example:1390", server.getAttributeValue("ibm-slapdProxyTargetURL"));
        assertEquals("Simple", server.getAttributeValue("ibm-slapdProxyBindMethod"));
        // The pool size of 5 is not typed anywhere, so it is what the wizard writes when none is
        // given.
        assertEquals("5", server.getAttributeValue("ibm-slapdProxyConnectionPoolSize"));
        assertEquals("cn=proxy", server.getAttributeValue("ibm-slapdProxyDN"));
        assertEquals("proxypw", server.getAttributeValue("ibm-slapdProxyPW"));

        // a second server on the same host and port is refused
        click(main, "ContextMenu1.btn_add");
        JDialog again = panel("AddServerWizard");
        // The host differs from the stored one only in case, so the duplicate check ignores host
        // name case.
        type(again, "AddServer_Initial.HostName", "BACKEND1.example");
        type(again, "AddServer_Initial.Port", "1390");
        click(again, "NEXT");
        assertEquals("A back-end server with this host name and port already exists.", answer("OK"));
        // Cancelling after the refusal must close the wizard without adding a second server.
        click(again, "CANCEL");
        closed("AddServerWizard");

        // edit: SSL on another port, with a key file; a new password
        selectRow(main, "ServerList", 0);
        click(main, "ContextMenu1.btn_edit");
        JDialog edit = panel("AddServerWizard");
        assertEquals("backend1.example", text(edit, "AddServer_Initial.HostName"));
        // The SSL control starts unselected, so the click below turns SSL on.
        assertFalse(component(edit, "AddServer_Initial.SSLGroup", AbstractButton.class).isSelected());
        type(edit, "AddServer_Initial.Port", "1636");
        click(edit, "AddServer_Initial.SSLGroup");
        type(edit, "AddServer_Initial.KeyFile", "etc/proxy.p12");
        click(edit, "NEXT");
        step(edit, "AddServer_Simple");
        assertEquals("cn=proxy", text(edit, "AddServer_Simple.SimpleBindDN"));
        type(edit, "AddServer_Simple.SimpleBindPassword", "newpw");
        type(edit, "AddServer_Simple.SimpleConfPassword", "newpw");
        click(edit, "FINISH");
        closed("AddServerWizard");
        waitForColumn(main, "ServerList", 1, List.of("1636"));
        server = configEntry(SERVER1);
        // With SSL on, the target URL takes the ldaps scheme and the new port, 1636.
        assertEquals("ldaps://backend1.example:1636", server.getAttributeValue("ibm-slapdProxyTargetURL"));
        assertEquals("etc/proxy.p12", server.getAttributeValue("ibm-slapdSslKeyDatabase"));
        assertEquals("newpw", server.getAttributeValue("ibm-slapdProxyPW"));

        // a split of a partition base on the server: the server's partition bases list it
        try (LDAPConnection c = new LDAPConnection("127.0.0.1", world.console.server.getPort(), "cn=root", "secret")) {
            // The split container's RDN holds an escaped equals sign, so the RDN value is
            // "o=sample split".
            c.add("dn: cn=o\\=sample split," + PROXYDB, "objectclass: top", "objectclass: ibm-slapdConfigEntry",
                "objectclass: ibm-slapdProxyBackendSplitContainer", "cn: o=sample split",
                "ibm-slapdProxyPartitionBase: o=sample", "ibm-slapdProxyNumPartitions: 2");
            // This split points at SERVER1, which ties it to the server that is deleted below.
            c.add("dn: cn=split1,cn=o\\=sample split," + PROXYDB, "objectclass: top", "objectclass: ibm-slapdConfigEntry",
                "objectclass: ibm-slapdProxyBackendSplit", "cn: split1",
                "ibm-slapdProxyBackendServerDN: " + SERVER1, "ibm-slapdProxyPartitionIndex: 1");
        }
        selectRow(main, "ServerList", 0);
        click(main, "ContextMenu1.Item1");
        JDialog bases = panel("PartitionBaseList");
        // The server is shown as host and port, using the port changed in the edit.
        assertEquals("backend1.example:1636", text(bases, "Server"));
        waitForColumn(bases, "Base", 0, List.of("o=sample"));
        // Reads row 0 across three columns: the base, the split's partition index 1, and the
        // container's 2 partitions.
        assertEquals(Arrays.asList("o=sample", "1", "2"),
            Arrays.asList(column(bases, "Base", 0).get(0), column(bases, "Base", 1).get(0), column(bases, "Base", 2).get(0)));
        click(bases, "btnClose");
        closed("PartitionBaseList");

        // delete, after the confirmation: the split on the server goes with it
        selectRow(main, "ServerList", 0);
        click(main, "ContextMenu1.btn_delete");
        // answer returns the confirmation text and presses OK, which carries out the delete.
        assertEquals("Delete the selected back-end servers? Their splits are deleted too.", answer("OK"));
        waitForColumn(main, "ServerList", 0, List.of());
        assertNull(configEntry(SERVER1));
        // The split is gone even though only the server row was deleted.
        assertNull(configEntry("cn=split1,cn=o\\=sample split," + PROXYDB));
        click(main, "btnClose");
        closed("ConfigProxy");
    }

    @Test
    public void aKerberosBackEndServerIsOfferedOnceKerberosIsEnabled() throws Exception
    {
        // The Kerberos entry is added before the task starts, because the wizard only offers
        // Kerberos once it is enabled.
        try (LDAPConnection c = new LDAPConnection("127.0.0.1", world.console.server.getPort(), "cn=root", "secret")) {
            c.add("dn: cn=Kerberos, cn=Configuration", "objectclass: top", "objectclass: ibm-slapdKerberos",
                "cn: Kerberos", "ibm-slapdKrbEnable: true");
            try {
                ConsoleTaskWorld.start(new ProxyConfigPanel(), world.loginAdmin(), "proxyconfig");
                JDialog main = panel("ConfigProxy");
                click(main, "ContextMenu1.btn_add");
                JDialog add = panel("AddServerWizard");
                type(add, "AddServer_Initial.HostName", "backend2.example");
                JComboBox methods = component(add, "AddServer_Initial.BindMethod", JComboBox.class);
                // Index 1 of the bind method list is the Kerberos choice, as the Kerberos step and
                // the Kerberos column below confirm.
                EventQueue.invokeAndWait(() -> methods.setSelectedIndex(1));
                click(add, "NEXT");
                step(add, "AddServer_Kerberos");
                click(add, "FINISH");
                closed("AddServerWizard");
                waitForColumn(main, "ServerList", 2, List.of("Kerberos"));
                Entry server = configEntry(SERVER1);
                // No port was typed, so the URL takes port 389.
                assertEquals("ldap://backend2.example:389", server.getAttributeValue("ibm-slapdProxyTargetURL"));
                assertEquals("Kerberos", server.getAttributeValue("ibm-slapdProxyBindMethod"));
                // A Kerberos server gets no simple bind DN.
                assertFalse(server.hasAttribute("ibm-slapdProxyDN"));
            } finally {
                // The finally block removes the server, if it was made, and the Kerberos entry, so
                // later tests start without them.
                if (c.getEntry(SERVER1) != null)
                    c.delete(SERVER1);
                c.delete("cn=Kerberos, cn=Configuration");
            }
        }
    }

    @Test
    public void proxySuffixesAreAddedAndRemovedAndTheBackEndSwitched() throws Exception
    {
        ConsoleTaskWorld.start(new ProxyPropPanel(), world.loginAdmin(), "proxyproperties");
        JDialog main = panel("ProxyProp");
        // The proxy box starts unchecked and the suffix table empty.
        assertFalse(component(main, "ChkProxyServer", AbstractButton.class).isSelected());
        waitForColumn(main, "suffixtable", 0, List.of());

        // Text that does not parse as a DN is refused with a message, and nothing is added.
        type(main, "SuffixDN", "not a DN");
        click(main, "AddSuffix");
        assertEquals("The suffix DN is not valid.", answer("OK"));
        for (String suffix : List.of("o=sample", "o=other")) {
            type(main, "SuffixDN", suffix);
            click(main, "AddSuffix");
            // Each add empties the field; waiting for that stops the next suffix being typed
            // before the previous add has finished.
            waitFor("the field emptied", () -> {
                try {
                    return text(main, "SuffixDN").isEmpty();
                } catch (Exception e) {
                    return false;
                }
            });
        }
        waitForColumn(main, "suffixtable", 0, List.of("o=sample", "o=other"));
        selectRow(main, "suffixtable", 1);
        click(main, "ContextMenu2.Remove");
        waitForColumn(main, "suffixtable", 0, List.of("o=sample"));
        // Checking the box and pressing OK stores PROXY as the back end, together with the one
        // remaining suffix.
        click(main, "ChkProxyServer");
        click(main, "OK");
        closed("ProxyProp");
        assertEquals(List.of("o=sample"), Arrays.asList(configEntry(PROXYDB).getAttributeValues("ibm-slapdSuffix")));
        assertEquals("PROXY", configEntry("cn=configuration").getAttributeValue("ibm-slapdServerBackend"));

        // back to a directory server, whatever the case of the stored back end; the suffixes stay
        try (LDAPConnection c = new LDAPConnection("127.0.0.1", world.console.server.getPort(), "cn=root", "secret")) {
            // Stores the back end in lower case, ahead of reopening the task.
            c.modify("dn: cn=configuration", "changetype: modify", "replace: ibm-slapdServerBackend", "ibm-slapdServerBackend: proxy");
        }
        ConsoleTaskWorld.start(new ProxyPropPanel(), world.loginAdmin(), "proxyproperties");
        JDialog again = panel("ProxyProp");
        waitForColumn(again, "suffixtable", 0, List.of("o=sample"));
        // The lower-case value still shows the box checked, so the task reads the back end without
        // regard to case.
        assertTrue(component(again, "ChkProxyServer", AbstractButton.class).isSelected());
        click(again, "ChkProxyServer");
        click(again, "OK");
        closed("ProxyProp");
        // Unchecking the box writes RDBM, while the suffixes under PROXYDB stay in place.
        assertEquals("RDBM", configEntry("cn=configuration").getAttributeValue("ibm-slapdServerBackend"));
        assertEquals(List.of("o=sample"), Arrays.asList(configEntry(PROXYDB).getAttributeValues("ibm-slapdSuffix")));
    }
}
