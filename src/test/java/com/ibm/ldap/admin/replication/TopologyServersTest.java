package com.ibm.ldap.admin.replication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ibm.ldap.xinst.XinstWorld.answer;
import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.closed;
import static com.ibm.ldap.xinst.XinstWorld.column;
import static com.ibm.ldap.xinst.XinstWorld.component;
import static com.ibm.ldap.xinst.XinstWorld.find;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.selectRow;
import static com.ibm.ldap.xinst.XinstWorld.text;
import static com.ibm.ldap.xinst.XinstWorld.type;
import static com.ibm.ldap.xinst.XinstWorld.waitFor;

import com.ibm.aui.shared.CmNode;
import com.ibm.ldap.admin.replication.topology.TopologyPanel;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;

import idsserver.IDSServer;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Test;

/**
 * Servers joined to the topology of o=sample (the console's server, cn=sample, its master) with
 * the replication topology task (016 topology.TopologyPanel) as the console runs it: a master and
 * a replica added, each another directory server stand-in.
 */
public class TopologyServersTest extends ReplicationWorld
{
    /**
     * Parent of the subentries, credentials and schedules; agreements sit one level further down,
     * under their supplier's subentry.
     */
    private static final String GROUP = "ibm-replicaGroup=default,o=sample";

    /** The caption of the replica group's node in the trees */
    private static final String TOP = "Replication topology";

    /** Takes the servers and agreements a test added out of the topology again: sample alone. */
    @After
    public void sampleAlone() throws Exception
    {
        // Gathers every subentry and agreement in the group except cn=sample, whatever a test
        // added, including agreements under sample.
        List<DN> dns = new ArrayList<DN>();
        for (SearchResultEntry e : ldap().search(GROUP, SearchScope.SUB, "(|(objectclass=ibm-replicaSubentry)"
            + "(objectclass=ibm-replicationAgreement))").getSearchEntries())
            if (!e.getParsedDN().equals(new DN("cn=sample," + GROUP)))
                dns.add(e.getParsedDN());
        // Deepest first, as an entry with children cannot be deleted: an agreement such as
        // cn=sample,cn=<server>,ibm-replicaGroup=default,o=sample has four RDNs and goes before
        // its three-RDN subentry.
        dns.sort((a, b) -> b.getRDNs().length - a.getRDNs().length);
        for (DN dn : dns)
            ldap().delete(dn.toString());
    }

    private static JDialog start() throws Exception
    {
        // Two waits: first for the subtree row so it can be selected by index, then for the sample
        // node, so callers find the tree drawn.
        run(new TopologyPanel(), "managetopology");
        JDialog main = panel("ReplicationTopology");
        waitFor("row o=sample", () -> rows(main, "tblSubtrees").contains("o=sample"));
        selectRow(main, "tblSubtrees", rows(main, "tblSubtrees").indexOf("o=sample"));
        click(main, "SubtreeTable.itemShowTopology");
        waitFor("the topology", () -> captions(main, "treTopology").contains("sample"));
        return main;
    }

    /**
     * The credentials (cn=replbind: no entry, the supplier DN the tasks add to a new server) and a
     * weekly schedule of the replica group.
     */
    private static void credentialsAndSchedule() throws Exception
    {
        // sampleAlone does not delete these two entries, so a later test finds them already there;
        // only cn=admins is checked, and weekdays is taken to come with it.
        if (entry("cn=admins," + GROUP) != null)
            return;
        // The credentials entry every new server's agreements are set to use.
        ldap().add("dn: cn=admins," + GROUP, "objectclass: ibm-replicationCredentialsSimple", "cn: admins",
            "replicaBindDN: cn=replbind", "replicaCredentials: secret");
        ldap().add("dn: cn=weekdays," + GROUP, "objectclass: ibm-replicationWeeklySchedule", "cn: weekdays");
    }

    /** Fills the server page of a master or replica dialog (tab group) for the server s. */
    private static void server(JDialog dialog, String tab, String idField, String idButton, IDSServer s, String id)
        throws Exception
    {
        // Host and port come first, since the ID button asks the server at that address for its
        // ID, which the wait then expects in the ID field.
        type(dialog, tab + ".txtHostName", "127.0.0.1");
        type(dialog, tab + ".txtPort", String.valueOf(s.getPort()));
        click(dialog, tab + "." + idButton);
        waitFor("the server ID", () -> {
            try {
                // A read that throws counts as not yet, so the wait keeps polling rather than
                // failing.
                return id.equals(text(dialog, tab + "." + idField));
            } catch (Exception e) {
                return false;
            }
        });
        // The credentials are picked from their own dialog by cn, and the field then shows the
        // full DN of cn=admins.
        click(dialog, tab + ".btnSelectCredential");
        JDialog select = panel("SelectCredentials");
        choose(select, "lstCredentials", "admins");
        click(select, "OK");
        closed("SelectCredentials");
        waitFor("the credentials", () -> {
            try {
                return ("cn=admins," + GROUP).equals(text(dialog, tab + ".txtCredential"));
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** The additional tab: the weekly schedule, and the administrator of the new server. */
    private static void additional(JDialog dialog, String tab) throws Exception
    {
        // Chooses the weekdays schedule and ticks chkAddInfo before the administrator DN and
        // password that go with it are typed.
        tab(dialog, "Additional");
        choose(dialog, tab + ".cboSchedule", "weekdays");
        click(dialog, tab + ".chkAddInfo");
        type(dialog, tab + ".txtAdminDN", "cn=root");
        type(dialog, tab + ".txtAdminPasswd", "secret");
    }

    /** The admin daemon login that restarts a new server after its supplier credentials were added. */
    private static void restart(IDSServer s) throws Exception
    {
        JDialog login = panel("AdminDemon");
        type(login, "txtPort", String.valueOf(s.getAdminPort()));
        click(login, "OK");
        assertTrue(answer("OK").contains("127.0.0.1:" + s.getPort()));
        closed("AdminDemon");
    }

    @Test
    public void adminAddsAMasterAndAReplicaWithTheirAgreements() throws Exception
    {
        IDSServer master2 = server("master2");
        IDSServer replica3 = server("replica3");
        credentialsAndSchedule();
        String sample = "cn=sample," + GROUP;
        JDialog main = start();

        // a master: the other servers' agreements with it, its subentry and its agreements
        click(main, "btnAddMaster");
        JDialog master = panel("propMasterDetails");
        // The name typed here becomes the subentry's cn together with the port, as master2:<port>.
        type(master, "MasterServer.txtMasterName", "master2");
        server(master, "MasterServer", "txtMasterID", "btnGetServerID", master2, "master2");
        additional(master, "MasterAdditional");
        click(master, "OK");
        // The offered agreements are listed by their supplier in column 0: one from master2 and
        // one from sample; OK takes both.
        JDialog more = panel("AdditionalAgreements");
        assertEquals(List.of("master2:" + master2.getPort(), "sample"), rows(more, "tblAgreements"));
        click(more, "OK");
        restart(master2);
        // The restart is followed by a message asking for credentials for each agreement, then one
        // credentials dialog per agreement whose label gives its direction.
        assertTrue(answer("OK").contains("select them for each agreement"));
        JDialog select = panel("SelectCredentials");
        assertEquals("Select the credentials that master2:" + master2.getPort() + " (master2) uses to bind to sample.",
            component(select, "lblSelect", JLabel.class).getText());
        click(select, "OK");
        closed("propMasterDetails");
        assertTrue(answer("OK").contains("master2:" + master2.getPort()));

        // New servers are named by name and port, both in subentry DNs and in tree captions.
        String m2 = "cn=master2:" + master2.getPort() + "," + GROUP;
        Entry subentry = entry(m2);
        assertEquals("master2", subentry.getAttributeValue("ibm-replicaServerId"));
        assertEquals("TRUE", subentry.getAttributeValue("ibm-replicationServerIsMaster"));
        // sample's agreement with master2 sits under sample's subentry and carries the URL, ID,
        // credentials and schedule entered in the dialog.
        Entry toMaster2 = entry("cn=master2:" + master2.getPort() + "," + sample);
        assertEquals("ldap://127.0.0.1:" + master2.getPort(), toMaster2.getAttributeValue("ibm-replicaURL"));
        assertEquals("master2", toMaster2.getAttributeValue("ibm-replicaConsumerId"));
        assertEquals("cn=admins," + GROUP, toMaster2.getAttributeValue("ibm-replicaCredentialsDN"));
        assertEquals("cn=weekdays," + GROUP, toMaster2.getAttributeValue("ibm-replicaScheduleDN"));
        Entry toSample = entry("cn=sample," + m2);
        assertEquals("sample", toSample.getAttributeValue("ibm-replicaConsumerId"));
        assertEquals("ldap://localhost:" + world.console.server.getPort(), toSample.getAttributeValue("ibm-replicaURL"));
        // Read on master2 itself: exactly one supplier entry for o=sample under cn=configuration,
        // plus the credentials and both topology entries.
        try (LDAPConnection m = ldap(master2)) {
            // its supplier credentials, the credentials and the topology copied to it
            assertEquals(1, m.search("cn=configuration", SearchScope.SUB,
                "(&(objectclass=ibm-slapdSupplier)(ibm-slapdReplicaSubtree=o=sample))").getEntryCount());
            assertNotNull(m.getEntry("cn=admins," + GROUP));
            assertNotNull(m.getEntry(m2));
            assertNotNull(m.getEntry("cn=sample," + m2));
        }
        waitFor("the new master", () -> captions(main, "treTopology").contains("master2:" + master2.getPort()));

        // a replica of both masters: an agreement with it on each, its supplier credentials and the
        // topology on it
        select(main, "treTopology", "sample");
        // The replica is added under the selected node, which the dialog shows as its supplier.
        click(main, "btnAddReplica");
        JDialog replica = panel("propReplicaDetails");
        assertEquals("sample", text(replica, "ReplicaServer.txtSupplier"));
        type(replica, "ReplicaServer.txtReplicaName", "replica3");
        server(replica, "ReplicaServer", "txtReplicaID", "btnGetReplicaID", replica3, "replica3");
        additional(replica, "ReplicaAdditional");
        click(replica, "OK");
        // Unlike the master, the restart login comes before the additional agreements, and only
        // master2's is offered, sample being the supplier chosen in the dialog.
        restart(replica3);
        more = panel("AdditionalAgreements");
        assertEquals(List.of("master2:" + master2.getPort()), rows(more, "tblAgreements"));
        click(more, "OK");
        closed("propReplicaDetails");
        assertTrue(answer("OK").contains("replica3:" + replica3.getPort()));

        String r3 = "cn=replica3:" + replica3.getPort();
        // Both masters now have an agreement with replica3 under their subentries, each with the
        // chosen schedule.
        for (String supplier : List.of(sample, m2)) {
            Entry agreement = entry(r3 + "," + supplier);
            assertEquals("replica3", agreement.getAttributeValue("ibm-replicaConsumerId"));
            assertEquals("ldap://127.0.0.1:" + replica3.getPort(), agreement.getAttributeValue("ibm-replicaURL"));
            assertEquals("cn=weekdays," + GROUP, agreement.getAttributeValue("ibm-replicaScheduleDN"));
        }
        // Read on replica3: one supplier entry for o=sample, and both agreements to it copied
        // there.
        try (LDAPConnection r = ldap(replica3)) {
            assertEquals(1, r.search("cn=configuration", SearchScope.SUB,
                "(&(objectclass=ibm-slapdSupplier)(ibm-slapdReplicaSubtree=o=sample))").getEntryCount());
            assertNotNull(r.getEntry(r3 + "," + sample));
            assertNotNull(r.getEntry(r3 + "," + m2));
        }
        waitFor("the new replica", () -> captions(main, "treTopology").contains("replica3:" + replica3.getPort()));

        // the agreement edited in the same dialog: its description and no schedule
        selectUnder(main, "sample", "replica3:" + replica3.getPort());
        // replica3 is listed under both masters, so the agreement node is picked by its parent
        // sample; only sample's agreement is edited.
        click(main, "btnEdit");
        JDialog edit = panel("propReplicaDetails");
        assertEquals("replica3", text(edit, "ReplicaServer.txtReplicaID"));
        type(edit, "ReplicaServer.txtDescription", "the third server");
        tab(edit, "Additional");
        // Choosing None drops ibm-replicaScheduleDN from the agreement rather than leaving the old
        // schedule.
        choose(edit, "ReplicaAdditional.cboSchedule", "None");
        click(edit, "OK");
        closed("propReplicaDetails");
        Entry edited = entry(r3 + "," + sample);
        assertEquals("the third server", edited.getAttributeValue("description"));
        assertNull(edited.getAttributeValue("ibm-replicaScheduleDN"));
    }

    @Test
    public void adminDeletesAReplicaAddedWhileNoSubtreeIsSelected() throws Exception
    {
        IDSServer replica6 = server("replica6");
        credentialsAndSchedule();
        JDialog main = start();
        // the subtree's row unselected: the tree is not drawn anew, the new node is the dialog's
        JTable subtrees = component(main, "tblSubtrees", JTable.class);
        // Cleared on the event thread; with no subtree row selected, the tree is not drawn anew,
        // so the new node shown is the one the dialog adds.
        EventQueue.invokeAndWait(subtrees::clearSelection);
        select(main, "treTopology", "sample");
        click(main, "btnAddReplica");
        JDialog replica = panel("propReplicaDetails");
        type(replica, "ReplicaServer.txtReplicaName", "replica6");
        server(replica, "ReplicaServer", "txtReplicaID", "btnGetReplicaID", replica6, "replica6");
        // The Additional tab is left alone, so the agreement gets no schedule; it is still created
        // under sample.
        click(replica, "OK");
        closed("propReplicaDetails");
        String r6 = "replica6:" + replica6.getPort(), agreement = "cn=" + r6 + ",cn=sample," + GROUP;
        assertNotNull(entry(agreement));

        selectUnder(main, "sample", r6);
        // The delete message names the agreement; the wait then checks that the tree drops it
        // before the entry is checked.
        click(main, "btnDelete");
        assertTrue(answer("OK").contains(r6));
        waitFor("the agreement deleted", () -> !captions(main, "treTopology").contains(r6));
        assertNull(entry(agreement));
    }

    /** An agreement of the supplier's subentry with the server s, stored as the dialogs store one. */
    private static void agreement(String supplier, String name, IDSServer s) throws Exception
    {
        // Carries the name:port cn, consumer ID, URL and credentials but no schedule, so the
        // replicas show under sample without the add dialogs.
        ldap().add("dn: cn=" + name + ":" + s.getPort() + "," + supplier, "objectclass: ibm-replicationAgreement",
            "cn: " + name + ":" + s.getPort(), "ibm-replicaConsumerId: " + name,
            "ibm-replicaURL: ldap://127.0.0.1:" + s.getPort(), "ibm-replicaCredentialsDN: cn=admins," + GROUP);
    }

    /** Selects the node of that caption whose parent node has the caption parent (null: a top node). */
    private static void selectUnder(Container in, String parent, String caption) throws Exception
    {
        // Polls inside waitFor, scanning the tree on the event thread each time; found is never
        // reset, so once a match is seen the wait ends.
        JTree t = component(in, "treTopology", JTree.class);
        boolean[] found = new boolean[1];
        waitFor(caption + " under " + parent, () -> {
            try {
                EventQueue.invokeAndWait(() -> {
                    Enumeration e = ((DefaultMutableTreeNode) t.getModel().getRoot()).preorderEnumeration();
                    while (e.hasMoreElements()) {
                        DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
                        DefaultMutableTreeNode p = (DefaultMutableTreeNode) n.getParent();
                        // A node matches on caption and on its parent: with parent null the parent
                        // must be a top node (one whose own parent is the root), else the parent's
                        // caption must equal parent; the root is skipped, and the last match stays
                        // selected.
                        if (p != null && n.getUserObject() instanceof CmNode
                            && caption.equals(((CmNode) n.getUserObject()).getCaptionText())
                            && (parent == null ? p.getParent() == null : p.getUserObject() instanceof CmNode
                                && parent.equals(((CmNode) p.getUserObject()).getCaptionText()))) {
                            t.setSelectionPath(new TreePath(n.getPath()));
                            found[0] = true;
                        }
                    }
                });
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
            return found[0];
        });
    }

    /**
     * Chooses the server of that caption (under the node parent), and then the destination (under
     * destParent), in the move dialog.
     */
    private static void move(JDialog main, String parent, String server, String destParent, String destination)
        throws Exception
    {
        // The source is selected in the main tree and the destination in the move dialog's own
        // tree, by the same caption and parent rules.
        selectUnder(main, parent, server);
        click(main, "btnMove");
        JDialog move = panel("MoveServer");
        selectUnder(move, destParent, destination);
        click(move, "OK");
    }

    private static boolean showing(String name)
    {
        // Windows are matched by component name, and only those showing count.
        for (Window w : Window.getWindows())
            if (w.isShowing() && name.equals(w.getName()))
                return true;
        return false;
    }

    /**
     * Accepts the dialogs a move opens as they come (additional agreements, credentials: OK;
     * messages: the button of that text, else OK) until the move dialog closes; gives their names.
     */
    private static List<String> acceptAll(String button) throws Exception
    {
        // Each round waits until one of the three dialogs shows or MoveServer has closed; when
        // several show, the last one in list order is taken.
        List<String> shown = new ArrayList<String>();
        while (true) {
            String[] next = new String[1];
            waitFor("a dialog of the move", () -> {
                for (String name : List.of("TaskMessage", "AdditionalAgreements", "SelectCredentials"))
                    if (showing(name))
                        next[0] = name;
                return next[0] != null || !showing("MoveServer");
            });
            // No dialog left and MoveServer closed: the move is over, and the names are returned
            // in the order they came.
            if (next[0] == null)
                return shown;
            JDialog dialog = panel(next[0]);
            shown.add(next[0]);
            // A message gets the given button when it has one, else OK; the other dialogs get OK,
            // and the next round starts only once that dialog has closed.
            if (next[0].equals("TaskMessage"))
                answer(button != null && find(dialog, button, JButton.class) != null ? button : "OK");
            else {
                click(dialog, "OK");
                closed(next[0]);
            }
        }
    }

    @Test
    public void adminMovesPromotesAndDemotesServers() throws Exception
    {
        IDSServer replica4 = server("replica4");
        IDSServer replica5 = server("replica5");
        credentialsAndSchedule();
        String sample = "cn=sample," + GROUP;
        String r4 = "replica4:" + replica4.getPort(), r5 = "replica5:" + replica5.getPort();
        // Seeded over LDAP, so both replicas start directly under sample.
        agreement(sample, "replica4", replica4);
        agreement(sample, "replica5", replica5);
        JDialog main = start();
        waitFor("the replicas", () -> captions(main, "treTopology").containsAll(List.of(r4, r5)));

        // promote: replica4 (its agreement with sample) to the replica group: a master, with the
        // agreements offered from it to sample's other consumer and to sample itself (this one chosen)
        move(main, "sample", r4, null, TOP);
        JDialog more = panel("AdditionalAgreements");
        // Both offered agreements come from r4 (column 0); column 1 gives their consumers r5 and
        // sample, and row 1, the one to sample, is chosen.
        assertEquals(List.of(r4, r4), rows(more, "tblAgreements"));
        assertEquals(List.of(r5, "sample"), column(more, "tblAgreements", 1));
        selectRow(more, "tblAgreements", 1);
        click(more, "OK");
        closed("AdditionalAgreements");
        // After the offered agreement come a message and then a credentials dialog, in that order,
        // before the move dialog closes.
        assertEquals(List.of("TaskMessage", "SelectCredentials"), acceptAll(null));
        Entry promoted = entry("cn=" + r4 + "," + GROUP);
        assertEquals("replica4", promoted.getAttributeValue("ibm-replicaServerId"));
        assertEquals("TRUE", promoted.getAttributeValue("ibm-replicationServerIsMaster"));
        Entry toSample = entry("cn=sample,cn=" + r4 + "," + GROUP);
        assertEquals("sample", toSample.getAttributeValue("ibm-replicaConsumerId"));
        assertEquals("ldap://localhost:" + world.console.server.getPort(), toSample.getAttributeValue("ibm-replicaURL"));
        // The subtree is not left quiesced after the promotion.
        assertEquals("FALSE", entry("o=sample").getAttributeValue("ibm-replicationIsQuiesced"));
        // The promoted node must now sit directly under the replica group node.
        selectUnder(main, TOP, r4);

        // demote: the master replica4 under sample, a replica of it again
        move(main, TOP, r4, TOP, "sample");
        // Moving the master back under sample asks one question, answered Yes; its subentry goes
        // and sample's agreement with it is stored again.
        assertEquals(List.of("TaskMessage"), acceptAll("Yes"));
        assertNull(entry("cn=" + r4 + "," + GROUP));
        assertEquals("replica4", entry("cn=" + r4 + "," + sample).getAttributeValue("ibm-replicaConsumerId"));

        // a move cancelled at the credentials leaves the subtree unquiesced
        move(main, "sample", r5, "sample", r4);
        // Cancelling at the credentials, then answering Yes to the question that follows, closes
        // the move and leaves o=sample unquiesced.
        click(panel("SelectCredentials"), "CANCEL");
        answer("Yes");
        closed("MoveServer");
        assertEquals("FALSE", entry("o=sample").getAttributeValue("ibm-replicationIsQuiesced"));

        // move: replica5 under replica4, which forwards the changes to it
        move(main, "sample", r5, "sample", r4);
        // The label gives the new direction: r4 binds to r5.
        JDialog select = panel("SelectCredentials");
        assertEquals("Select the credentials that " + r4 + " (replica4) uses to bind to " + r5 + ".",
            component(select, "lblSelect", JLabel.class).getText());
        // Adding the consumer's credentials without an administrator DN and password is refused;
        // clearing the check box lets OK go on.
        click(select, "chkAddConsumerCred");
        click(select, "OK");
        assertEquals("Enter the administrator DN and password of the consumer.", answer("OK"));
        click(select, "chkAddConsumerCred");
        click(select, "OK");
        closed("MoveServer");
        // sample's agreement with replica5 is gone; r4 gets a subentry that is not a master, and
        // the agreement with replica5 sits under it, using the admins credentials.
        assertNull(entry("cn=" + r5 + "," + sample));
        Entry forwarder = entry("cn=" + r4 + "," + GROUP);
        assertEquals("replica4", forwarder.getAttributeValue("ibm-replicaServerId"));
        assertEquals("FALSE", forwarder.getAttributeValue("ibm-replicationServerIsMaster"));
        Entry moved = entry("cn=" + r5 + ",cn=" + r4 + "," + GROUP);
        assertEquals("replica5", moved.getAttributeValue("ibm-replicaConsumerId"));
        assertEquals("cn=admins," + GROUP, moved.getAttributeValue("ibm-replicaCredentialsDN"));
        selectUnder(main, r4, r5);

        // a move whose add fails (sample has an agreement with replica5 already) leaves the subtree
        // unquiesced
        agreement(sample, "replica5", replica5);
        move(main, r4, r5, TOP, "sample");
        assertTrue(answer("OK").startsWith("Unable to add the agreement"));
        // The move dialog stays open after the error and is cancelled; the subtree must still be
        // unquiesced.
        click(panel("MoveServer"), "CANCEL");
        closed("MoveServer");
        assertEquals("FALSE", entry("o=sample").getAttributeValue("ibm-replicationIsQuiesced"));

        // so does a promote of the forwarded replica5 whose add fails (the same agreement)
        move(main, r4, r5, null, TOP);
        click(panel("AdditionalAgreements"), "OK");
        assertTrue(answer("OK").startsWith("Unable to add the agreement"));
        click(panel("MoveServer"), "CANCEL");
        closed("MoveServer");
        assertEquals("FALSE", entry("o=sample").getAttributeValue("ibm-replicationIsQuiesced"));
    }
}
