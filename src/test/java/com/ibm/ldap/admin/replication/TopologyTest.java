/*
 * Drives the replication topology task through its dialogs and checks every action twice: once in
 * the panel's subtree table and topology tree, and once in the entries the directory then holds.
 * Each test seeds replication entries as LDIF lines before start() opens the panel, so the panel
 * finds them when it loads. The menu items act on the selected table row, so subtree() is called
 * first to wait for and select the row. showTopology() also waits until the tree shows this server
 * before any tree node is picked. Checks that depend on the panel's reload are done with waitFor.
 */
package com.ibm.ldap.admin.replication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ibm.ldap.xinst.XinstWorld.answer;
import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.closed;
import static com.ibm.ldap.xinst.XinstWorld.column;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.selectRow;
import static com.ibm.ldap.xinst.XinstWorld.text;
import static com.ibm.ldap.xinst.XinstWorld.type;
import static com.ibm.ldap.xinst.XinstWorld.waitFor;

import com.ibm.ldap.admin.replication.topology.TopologyPanel;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;

import java.util.List;

import javax.swing.JDialog;

import org.junit.Test;

/**
 * The replication topology task (016 topology.TopologyPanel, TopologyBean) run as the console runs
 * it, against the console's directory server stand-in, whose o=sample is replicated with this
 * server (cn=sample) as its master: replicated subtrees added, edited, quiesced and deleted,
 * servers and agreements of the tree deleted, a server viewed.
 */
public class TopologyTest extends ReplicationWorld
{
    /**
     * Opens the panel under the task name "managetopology" and returns its main dialog, named
     * "ReplicationTopology"; tests call it only after their own entries are stored.
     */
    private static JDialog start() throws Exception
    {
        run(new TopologyPanel(), "managetopology");
        return panel("ReplicationTopology");
    }

    /** The row of the subtree (its DN as the server gives it, with or without blanks), -1 if none. */
    private static int row(JDialog main, String dn)
    {
        // The loop returns the first row that matches. Only the table's text is normalized: ",\s*"
        // turns "ou=People, o=sample" into "ou=People,o=sample", and case is ignored. The dn
        // argument must therefore be written without blanks after its commas.
        List<String> rows = rows(main, "tblSubtrees");
        for (int i = 0; i < rows.size(); i++)
            if (rows.get(i).replaceAll(",\\s*", ",").equalsIgnoreCase(dn))
                return i;
        return -1;
    }

    /** Waits for the subtree's row, selects it and gives its role and state. */
    private static List<String> subtree(JDialog main, String dn) throws Exception
    {
        // The row is looked up again after the wait, because waitFor only reports that the
        // condition held and does not return the index.
        waitFor("row " + dn, () -> row(main, dn) >= 0);
        int row = row(main, dn);
        selectRow(main, "tblSubtrees", row);
        // Column 1 holds the role and column 2 the state, so a freshly replicated subtree gives
        // List.of("Master", "Normal").
        return List.of(column(main, "tblSubtrees", 1).get(row), column(main, "tblSubtrees", 2).get(row));
    }

    /**
     * Selects the subtree, then asks for its topology. The wait ends once the tree holds a node
     * captioned "sample", the server id of this server, so callers can select nodes right after it
     * returns.
     */
    private static void showTopology(JDialog main, String dn) throws Exception
    {
        subtree(main, dn);
        click(main, "SubtreeTable.itemShowTopology");
        waitFor("the topology of " + dn, () -> captions(main, "treTopology").contains("sample"));
    }

    /** Stores an entry, given as its DN and LDIF attribute lines. */
    private static void add(String dn, String... attributes) throws Exception
    {
        // The array is one longer than the attributes so that the DN line comes first. For
        // example, add("ou=X,o=sample", "ou: X") stores {"dn: ou=X,o=sample", "ou: X"}.
        String[] ldif = new String[attributes.length + 1];
        ldif[0] = "dn: " + dn;
        System.arraycopy(attributes, 0, ldif, 1, attributes.length);
        ldap().add(ldif);
    }

    @Test
    public void adminReplicatesASubtreeWithThisServerAsItsMaster() throws Exception
    {
        JDialog main = start();
        assertEquals(List.of("Master", "Normal"), subtree(main, "o=sample"));

        // The create dialog stays open through the two refusals, so the same dialog is retyped:
        // first with an entry that does not exist, then with a subtree already replicated, then
        // with a valid one.
        click(main, "SubtreeTable.itemCreateSubtree");
        JDialog create = panel("CreateSubtree");
        type(create, "txtSubtreeDN", "ou=Nowhere,o=sample");
        click(create, "OK");
        assertEquals("The entry ou=Nowhere,o=sample does not exist.", answer("OK"));
        type(create, "txtSubtreeDN", "o=sample");
        click(create, "OK");
        assertEquals("The subtree o=sample is replicated already.", answer("OK"));
        type(create, "txtSubtreeDN", "ou=People,o=sample");
        type(create, "txtReferralURL", "ldap://master.example:389");
        click(create, "OK");
        closed("CreateSubtree");

        // Creating the subtree marks ou=People as a replication context with the typed referral
        // URL. It adds a default replica group and, under it, a master subentry for this server.
        Entry people = entry("ou=People,o=sample");
        assertTrue(people.hasObjectClass("ibm-replicationContext"));
        assertEquals("ldap://master.example:389", people.getAttributeValue("ibm-replicaReferralURL"));
        assertTrue(entry("ibm-replicaGroup=default,ou=People,o=sample").hasObjectClass("ibm-replicaGroup"));
        // The subentry's RDN is built from the console server's port, so it matches whatever port
        // the test server uses.
        Entry own = entry("cn=localhost:" + world.console.server.getPort() + ",ibm-replicaGroup=default,ou=People,o=sample");
        assertEquals("sample", own.getAttributeValue("ibm-replicaServerId"));
        assertEquals("TRUE", own.getAttributeValue("ibm-replicationServerIsMaster"));
        assertEquals(List.of("Master", "Normal"), subtree(main, "ou=People,o=sample"));
    }

    @Test
    public void adminQuiescesEditsAndDeletesSubtreesServersAndAgreements() throws Exception
    {
        // Seeds an agreement from this server (cn=sample) to replica1 and a second master,
        // master2. It also makes ou=Groups a replicated subtree whose only server is this one. The
        // modify at ou=Groups needs that entry to exist already.
        add("cn=replica1:389,cn=sample,ibm-replicaGroup=default,o=sample", "objectclass: ibm-replicationAgreement",
            "cn: replica1:389", "ibm-replicaConsumerId: replica1", "ibm-replicaURL: ldap://replica1:389");
        add("cn=master2:389,ibm-replicaGroup=default,o=sample", "objectclass: ibm-replicaSubentry", "cn: master2:389",
            "ibm-replicaServerId: master2", "ibm-replicationServerIsMaster: TRUE");
        ldap().modify("ou=Groups,o=sample", new Modification(ModificationType.ADD, "objectclass", "ibm-replicationContext"));
        add("ibm-replicaGroup=default,ou=Groups,o=sample", "objectclass: ibm-replicaGroup", "ibm-replicaGroup: default");
        String own = "cn=localhost:" + world.console.server.getPort() + ",ibm-replicaGroup=default,ou=Groups,o=sample";
        add(own, "objectclass: ibm-replicaSubentry", "cn: localhost:" + world.console.server.getPort(), "ibm-replicaServerId: sample",
            "ibm-replicationServerIsMaster: TRUE");
        JDialog main = start();

        // quiesce and unquiesce: the subtree's flag and its state in the table
        subtree(main, "o=sample");
        // The same menu item toggles: the first click quiesces and the second unquiesces, as the
        // confirmation texts show.
        click(main, "SubtreeTable.itemQuiesce");
        assertTrue(answer("OK").contains("quiesce the subtree o=sample"));
        // The flag on o=sample is awaited before the table state, since the table changes only
        // after the server holds the new value.
        waitFor("quiesced", () -> "TRUE".equals(value("o=sample", "ibm-replicationIsQuiesced")));
        waitFor("the state quiesced", () -> subtreeState(main, "o=sample").equals("Quiesced"));
        click(main, "SubtreeTable.itemQuiesce");
        assertTrue(answer("OK").contains("unquiesce the subtree o=sample"));
        waitFor("the state normal", () -> subtreeState(main, "o=sample").equals("Normal"));
        // Once unquiesced, the attribute reads "FALSE" rather than being absent.
        assertEquals("FALSE", value("o=sample", "ibm-replicationIsQuiesced"));

        // the tree: the masters with their agreements
        showTopology(main, "o=sample");
        waitFor("the agreement", () -> captions(main, "treTopology").containsAll(List.of("master2:389", "replica1:389")));

        // edit the subtree: its referral URL
        click(main, "SubtreeTable.itemEditSubtree");
        JDialog edit = panel("EditSubtree");
        assertEquals("o=sample", text(edit, "txtSubtreeDN"));
        assertEquals("Master", text(edit, "txtRole"));
        type(edit, "txtReferralURL", "ldap://other.example:389");
        click(edit, "OK");
        closed("EditSubtree");
        assertEquals("ldap://other.example:389", value("o=sample", "ibm-replicaReferralURL"));

        // delete an agreement, then a server without agreements
        showTopology(main, "o=sample");
        select(main, "treTopology", "replica1:389");
        click(main, "btnDelete");
        assertTrue(answer("OK").contains("replica1:389"));
        waitFor("the agreement deleted", () -> !captions(main, "treTopology").contains("replica1:389"));
        assertNull(entry("cn=replica1:389,cn=sample,ibm-replicaGroup=default,o=sample"));
        select(main, "treTopology", "master2:389");
        click(main, "btnDelete");
        assertTrue(answer("OK").contains("master2:389"));
        waitFor("the server deleted", () -> !captions(main, "treTopology").contains("master2:389"));
        assertNull(entry("cn=master2:389,ibm-replicaGroup=default,o=sample"));

        // a subtree with servers besides this one is not deleted; one with only this server is
        subtree(main, "o=sample");
        click(main, "SubtreeTable.itemDeleteSubtree");
        assertEquals("The subtree has other servers in its topology; delete them first.", answer("OK"));
        subtree(main, "ou=Groups,o=sample");
        click(main, "SubtreeTable.itemDeleteSubtree");
        assertTrue(answer("OK").contains("ou=Groups"));
        waitFor("the subtree deleted", () -> row(main, "ou=Groups,o=sample") < 0);
        // Deleting the replicated subtree removes the objectclass and the replica group, but
        // ou=Groups itself stays as an entry. o=sample keeps its replication context.
        assertFalse(entry("ou=Groups,o=sample").hasObjectClass("ibm-replicationContext"));
        assertNull(entry("ibm-replicaGroup=default,ou=Groups,o=sample"));
        assertTrue(entry("o=sample").hasObjectClass("ibm-replicationContext"));
    }

    @Test
    public void adminViewsAServerWithTheConsumersOfItsAgreements() throws Exception
    {
        // Gives this server an agreement to replica2 under o=sample, so the server view has a
        // consumer to list.
        add("cn=replica2:389,cn=sample,ibm-replicaGroup=default,o=sample", "objectclass: ibm-replicationAgreement",
            "cn: replica2:389", "ibm-replicaConsumerId: replica2", "ibm-replicaURL: ldap://replica2:389");
        // a second replicated subtree, where the server has no subentry cn=sample
        add("ou=Replicated,o=sample", "objectclass: organizationalUnit", "objectclass: ibm-replicationContext",
            "ou: Replicated");
        add("ibm-replicaGroup=default,ou=Replicated,o=sample", "objectclass: ibm-replicaGroup", "ibm-replicaGroup: default");
        JDialog main = start();
        showTopology(main, "o=sample");
        // "sample" is the caption of this server's node. The view reports its name as "cn=sample".
        select(main, "treTopology", "sample");
        click(main, "btnViewSrv");
        JDialog view = panel("ViewServer");
        assertEquals("cn=sample", text(view, "txtSrvName"));
        assertEquals("sample", text(view, "txtSrvID"));
        assertEquals("Master", text(view, "txtRole"));
        waitFor("the consumer", () -> rows(view, "tblConDetails").contains("replica2:389"));
        // The consumer's role is read from column 1 of the row whose first cell is "replica2:389".
        assertEquals("Replica", column(view, "tblConDetails", 1).get(rows(view, "tblConDetails").indexOf("replica2:389")));
        click(view, "CANCEL");
        closed("ViewServer");
    }

    /**
     * Any exception from the lookup is rethrown unchecked, so this can serve in waitFor
     * conditions. A missing entry also ends here, since entry returns null for it (as the
     * assertNull checks elsewhere rely on).
     */
    private static String value(String dn, String attribute)
    {
        try {
            return entry(dn).getAttributeValue(attribute);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * An exception gives "" instead, for example get(-1) when the row has not appeared yet. The
     * surrounding waitFor then keeps polling rather than failing.
     */
    private static String subtreeState(JDialog main, String dn)
    {
        try {
            return column(main, "tblSubtrees", 2).get(row(main, dn));
        } catch (Exception e) {
            return "";
        }
    }
}
