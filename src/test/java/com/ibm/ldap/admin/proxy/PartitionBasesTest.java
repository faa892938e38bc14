package com.ibm.ldap.admin.proxy;

import static com.ibm.ldap.xinst.XinstWorld.answer;
import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.closed;
import static com.ibm.ldap.xinst.XinstWorld.component;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.selectRow;
import static com.ibm.ldap.xinst.XinstWorld.text;
import static com.ibm.ldap.xinst.XinstWorld.type;
import static com.ibm.ldap.xinst.XinstWorld.waitForColumn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.admin.ConsoleTaskTest;
import com.ibm.ldap.admin.ConsoleTaskWorld;
import com.unboundid.ldap.sdk.LDAPConnection;

import java.awt.EventQueue;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.Test;

/**
 * Manage partition bases (012 proxy.ManagePartitionBasePanel, its base and split dialogs), run as
 * the console runs it against the directory server stand-in: a partition base is added with a
 * split on each of two back-end servers (seeded through LDAP), read again by the task opened anew,
 * a split and the base are edited, one split is removed, then all, and the base is deleted; the
 * entries are read back from the instance's ibmslapd.conf.
 */
public class PartitionBasesTest extends ConsoleTaskTest
{
    private static final String PROXYDB = "cn=ProxyDB,cn=Proxy Backends,cn=IBM Directory,cn=Schemas,cn=Configuration";
    private static final String BASE = "cn=o\\=sample split," + PROXYDB;

    @Test
    public void aPartitionBaseGetsSplitsThatAreEditedAndRemoved() throws Exception
    {
        try (LDAPConnection c = new LDAPConnection("127.0.0.1", world.console.server.getPort(), "cn=root", "secret")) {
            for (int i = 1; i <= 2; i++)
                c.add("dn: cn=Server" + i + "," + PROXYDB, "objectclass: top", "objectclass: ibm-slapdConfigEntry",
                    "objectclass: ibm-slapdProxyBackendServer", "cn: Server" + i, "ibm-slapdProxyBindMethod: Simple",
                    "ibm-slapdProxyTargetURL: ldap://backend" + i + ".example:" + (i * 1000 + 389));
        }
        ConsoleTaskWorld.start(new ManagePartitionBasePanel(), world.loginAdmin(), "managepartitionbases");
        JDialog main = panel("ManParBases");

        click(main, "ParBasesMenu1.Item1");
        JDialog base = panel("AddParBase");
        type(base, "String1", "o=sample");
        type(base, "NumPartitions", "2");
        click(base, "OK");
        closed("AddParBase");
        waitForColumn(main, "tableparbases", 0, Arrays.asList("o=sample"));
        assertEquals("o=sample", configEntry(BASE).getAttributeValue("ibm-slapdProxyPartitionBase"));
        assertEquals("2", configEntry(BASE).getAttributeValue("ibm-slapdProxyNumPartitions"));

        // a split on each server: the next partition index is proposed, the first server chosen
        click(main, "SplitCpntanerMenu1.Add");
        JDialog split = panel("AddSplit");
        assertEquals("1", text(split, "PartitionIndex"));
        click(split, "OK");
        closed("AddSplit");
        click(main, "SplitCpntanerMenu1.Add");
        split = panel("AddSplit");
        assertEquals("2", text(split, "PartitionIndex"));
        JComboBox servers = component(split, "String5", JComboBox.class);
        EventQueue.invokeAndWait(() -> servers.setSelectedItem("backend2.example:2389"));
        click(split, "OK");
        closed("AddSplit");
        waitForColumn(main, "tablesplit", 1, Arrays.asList("backend1.example", "backend2.example"));
        assertEquals("cn=Server1," + PROXYDB, configEntry("cn=split1," + BASE).getAttributeValue("ibm-slapdProxyBackendServerDN"));
        assertEquals("cn=Server2," + PROXYDB, configEntry("cn=split2," + BASE).getAttributeValue("ibm-slapdProxyBackendServerDN"));
        assertEquals("2", configEntry("cn=split2," + BASE).getAttributeValue("ibm-slapdProxyPartitionIndex"));

        // opened again, the task reads the base and its splits from the server
        click(main, "CANCEL");
        closed("ManParBases");
        ConsoleTaskWorld.start(new ManagePartitionBasePanel(), world.loginAdmin(), "managepartitionbases");
        main = panel("ManParBases");
        waitForColumn(main, "tableparbases", 1, Arrays.asList("2"));
        waitForColumn(main, "tablesplit", 2, Arrays.asList("1389", "2389"));

        // show splits with no base selected asks for one
        JTable bases = component(main, "tableparbases", JTable.class);
        EventQueue.invokeAndWait(bases::clearSelection);
        click(main, "ParBasesMenu1.Item4");
        assertEquals("Select an entry first.", answer("OK"));

        // the index cannot pass the number of partitions
        selectRow(main, "tablesplit", 1);
        click(main, "SplitCpntanerMenu1.Edit");
        split = panel("AddSplit");
        type(split, "PartitionIndex", "3");
        click(split, "OK");
        assertTrue(answer("OK").startsWith("The partition index cannot be greater"));
        type(split, "PartitionIndex", "1");
        click(split, "OK");
        closed("AddSplit");
        waitForColumn(main, "tablesplit", 0, Arrays.asList("1", "1"));
        assertEquals("1", configEntry("cn=split2," + BASE).getAttributeValue("ibm-slapdProxyPartitionIndex"));

        // the base keeps at least as many partitions as its splits' highest index
        selectRow(main, "tableparbases", 0);
        click(main, "ParBasesMenu1.Item2");
        base = panel("AddParBase");
        type(base, "NumPartitions", "0");
        click(base, "OK");
        assertTrue(answer("OK").startsWith("The number of partitions cannot be less"));
        type(base, "NumPartitions", "3");
        click(base, "OK");
        closed("AddParBase");
        waitForColumn(main, "tableparbases", 1, Arrays.asList("3"));
        assertEquals("3", configEntry(BASE).getAttributeValue("ibm-slapdProxyNumPartitions"));

        selectRow(main, "tablesplit", 0);
        click(main, "SplitCpntanerMenu1.Remove");
        answer("OK");
        waitForColumn(main, "tablesplit", 1, Arrays.asList("backend2.example"));
        assertNull(configEntry("cn=split1," + BASE));
        assertNotNull(configEntry("cn=split2," + BASE));

        click(main, "SplitCpntanerMenu1.Remove_all");
        answer("OK");
        waitForColumn(main, "tablesplit", 1, Arrays.asList());
        assertNull(configEntry("cn=split2," + BASE));

        selectRow(main, "tableparbases", 0);
        click(main, "ParBasesMenu1.Item3");
        answer("OK");
        waitForColumn(main, "tableparbases", 0, Arrays.asList());
        assertNull(configEntry(BASE));
    }
}
