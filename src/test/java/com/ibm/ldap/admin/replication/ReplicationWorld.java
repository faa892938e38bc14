package com.ibm.ldap.admin.replication;

import static com.ibm.ldap.xinst.XinstWorld.component;
import static com.ibm.ldap.xinst.XinstWorld.waitFor;

import com.ibm.aui.shared.CmNode;
import com.ibm.ldap.admin.ConsoleTaskTest;
import com.ibm.ldap.admin.ConsoleTaskWorld;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPConnection;

import idsserver.IDSServer;
import idsserver.TestInstance;

import java.awt.Container;
import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;

/**
 * The replication tasks of the console, run as the host runs them against the console's directory
 * server stand-in (its sample instance replicates o=sample), logged in as cn=root; the panel
 * controls driven as a user drives them, and the directory read back with an LDAP connection.
 */
public abstract class ReplicationWorld extends ConsoleTaskTest
{
    private static LDAPConnection ldap;

    private static final List<IDSServer> others = new ArrayList<IDSServer>();

    @AfterClass
    public static void closeTheConnection()
    {
        if (ldap != null)
            ldap.close();
        ldap = null;
        for (IDSServer s : others)
            s.stop();
        others.clear();
    }

    /**
     * Another server for the topology (a copy of the sample instance, whose o=sample is replicated
     * with itself as master), with the server ID {@code name}; stopped after the class.
     */
    static IDSServer server(String name) throws Exception
    {
        File instance = TestInstance.copy(tmp.getRoot(), name);
        Path conf = instance.toPath().resolve("etc/ibmslapd.conf");
        Files.writeString(conf, Files.readString(conf).replace("ibm-slapdServerId: sample", "ibm-slapdServerId: " + name));
        IDSServer s = new IDSServer(instance);
        s.start();
        others.add(s);
        return s;
    }

    /** A connection to another server as its administrator; the caller closes it. */
    static LDAPConnection ldap(IDSServer s) throws Exception
    {
        return new LDAPConnection("127.0.0.1", s.getPort(), "cn=root", "secret");
    }

    static void run(ApplicationAdapterPlus task, String taskName) throws Exception
    {
        ConsoleTaskWorld.start(task, world.loginAdmin(), taskName);
    }

    static LDAPConnection ldap() throws Exception
    {
        if (ldap == null)
            ldap = new LDAPConnection("127.0.0.1", world.console.server.getPort(), "cn=root", "secret");
        return ldap;
    }

    /** The entry as the server has it now, null when there is none. */
    static Set<String> values(Entry e, String attribute)
    {
        Attribute a = e.getAttribute(attribute);
        return a == null ? Set.of() : new HashSet<String>(List.of(a.getValues()));
    }

    // ---- the controls

    static void tab(Container in, String title) throws Exception
    {
        JTabbedPane tabs = tabs(in);
        EventQueue.invokeAndWait(() -> tabs.setSelectedIndex(tabs.indexOfTab(title)));
    }

    private static JTabbedPane tabs(Container in)
    {
        for (java.awt.Component c : in.getComponents()) {
            JTabbedPane found = c instanceof JTabbedPane ? (JTabbedPane) c
                : c instanceof Container ? tabs((Container) c) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    /** Chooses the entry of that text in a combo box or list. */
    static void choose(Container in, String name, String title) throws Exception
    {
        java.awt.Component c = component(in, name, java.awt.Component.class);
        waitFor(title + " in " + name, () -> options(c).contains(title));
        EventQueue.invokeAndWait(() -> {
            if (c instanceof JComboBox)
                ((JComboBox) c).setSelectedItem(title);
            else
                ((JList) c).setSelectedValue(title, true);
        });
    }

    static List<String> options(java.awt.Component c)
    {
        List<String> v = new ArrayList<String>();
        try {
            EventQueue.invokeAndWait(() -> {
                if (c instanceof JComboBox)
                    for (int i = 0; i < ((JComboBox) c).getItemCount(); i++)
                        v.add(String.valueOf(((JComboBox) c).getItemAt(i)));
                else
                    for (int i = 0; i < ((JList) c).getModel().getSize(); i++)
                        v.add(String.valueOf(((JList) c).getModel().getElementAt(i)));
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return v;
    }

    /** The first column of a table. */
    static List<String> rows(Container in, String table)
    {
        JTable t = component(in, table, JTable.class);
        List<String> v = new ArrayList<String>();
        try {
            EventQueue.invokeAndWait(() -> {
                for (int r = 0; r < t.getRowCount(); r++)
                    v.add(String.valueOf(t.getValueAt(r, 0)));
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return v;
    }

    /** Chooses a value in column 1 of a table row, with the cell's combo box. */
    static void cell(JTable t, int row, String title) throws Exception
    {
        EventQueue.invokeAndWait(() -> t.setValueAt(title, row, 1));
    }

    static String cellText(JTable t, int row) throws Exception
    {
        String[] v = new String[1];
        EventQueue.invokeAndWait(() -> v[0] = String.valueOf(t.getValueAt(row, 1)));
        return v[0];
    }

    /** The captions of all nodes of a tree (a tree table's rows: title and cells). */
    static List<String> captions(Container in, String tree)
    {
        List<String> v = new ArrayList<String>();
        for (DefaultMutableTreeNode n : nodes(component(in, tree, JTree.class)))
            v.add(((CmNode) n.getUserObject()).getCaptionText());
        return v;
    }

    static void select(Container in, String tree, String caption) throws Exception
    {
        JTree t = component(in, tree, JTree.class);
        waitFor(caption + " in " + tree, () -> captions(in, tree).contains(caption));
        List<DefaultMutableTreeNode> nodes = nodes(t);
        EventQueue.invokeAndWait(() -> {
            for (DefaultMutableTreeNode n : nodes)
                if (caption.equals(((CmNode) n.getUserObject()).getCaptionText()))
                    t.setSelectionPath(new TreePath(n.getPath()));
        });
    }

    private static List<DefaultMutableTreeNode> nodes(JTree t)
    {
        List<DefaultMutableTreeNode> v = new ArrayList<DefaultMutableTreeNode>();
        try {
            EventQueue.invokeAndWait(() -> {
                Enumeration e = ((DefaultMutableTreeNode) t.getModel().getRoot()).preorderEnumeration();
                e.nextElement();
                while (e.hasMoreElements())
                    v.add((DefaultMutableTreeNode) e.nextElement());
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return v;
    }
}
