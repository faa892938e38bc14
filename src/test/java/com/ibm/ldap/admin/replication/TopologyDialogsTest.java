/*
 * Opens the topology task on o=sample and checks three of its dialogs against entries that each
 * test first writes over LDAP. The gateway dialog moves a master between the master and gateway
 * lists and, on OK, adds or removes the ibm-replicaGateway object class on its subentry. The
 * errors dialog lists, retries and removes the failed changes stored on an agreement. The supplier
 * schedule dialog follows an agreement to its weekly schedule and that schedule's daily ones.
 * topology selects the subtree and a tree node; hint and failed read UI state for the waits and
 * asserts.
 */
package com.ibm.ldap.admin.replication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ibm.ldap.xinst.XinstWorld.answer;
import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.closed;
import static com.ibm.ldap.xinst.XinstWorld.column;
import static com.ibm.ldap.xinst.XinstWorld.component;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.selectRow;
import static com.ibm.ldap.xinst.XinstWorld.text;
import static com.ibm.ldap.xinst.XinstWorld.waitFor;

import com.ibm.aui.shared.CmNode;
import com.ibm.ldap.admin.replication.topology.TopologyPanel;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;

import java.awt.EventQueue;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

/**
 * Three replication tasks, from the topology task as the console runs it on the
 * replicated subtree o=sample (its master cn=sample): gateway servers, the failed changes of an
 * agreement, and the schedules of a supplier's consumers. The stand-in does not replicate, so the
 * agreements, failed changes and schedules are entries the tests store.
 */
public class TopologyDialogsTest extends ReplicationWorld
{
    private static final String GROUP = "ibm-replicaGroup=default,o=sample";
    /**
     * The console server's subentry; the agreements in which it supplies a consumer are entries
     * under it.
     */
    private static final String SAMPLE = "cn=sample," + GROUP;

    /** The topology task with the topology of o=sample shown. */
    private static JDialog topology(String node) throws Exception
    {
        // The wait comes before the row is selected by index, since indexOf is -1 until the row
        // shows; node then selects the server or agreement that the following button acts on.
        run(new TopologyPanel(), "managetopology");
        JDialog main = panel("ReplicationTopology");
        waitFor("o=sample", () -> rows(main, "tblSubtrees").contains("o=sample"));
        selectRow(main, "tblSubtrees", rows(main, "tblSubtrees").indexOf("o=sample"));
        click(main, "SubtreeTable.itemShowTopology");
        select(main, "treTopology", node);
        return main;
    }

    @Test
    public void mastersAreMadeGatewaysAndBack() throws Exception
    {
        // A second master, known to the group only through its subentry and master flag; it needs
        // no agreement to be listed among the masters.
        ldap().add("dn: cn=master2," + GROUP, "objectclass: top", "objectclass: ibm-replicaSubentry",
            "cn: master2", "ibm-replicaServerId: master2", "ibm-replicationServerIsMaster: TRUE");
        JDialog main = topology("master2");
        click(main, "btnManageGateway");
        JDialog gateways = panel("EditGateway");
        waitFor("both masters", () -> options(component(gateways, "lstMasterSrv", JList.class))
            .containsAll(List.of("sample", "master2")));
        // At first no server has the gateway class, so the gateway list is empty.
        assertEquals(List.of(), options(component(gateways, "lstGatewaySrv", JList.class)));
        choose(gateways, "lstMasterSrv", "master2");
        click(gateways, "btnMakeGateway");
        waitFor("master2 among the gateways", () -> options(component(gateways, "lstGatewaySrv", JList.class))
            .equals(List.of("master2")));
        assertEquals(List.of("sample"), options(component(gateways, "lstMasterSrv", JList.class)));
        // The lists only change the dialog; the object class is written on OK, and only to
        // master2, while sample keeps none.
        click(gateways, "OK");
        closed("EditGateway");
        assertTrue(values(entry("cn=master2," + GROUP), "objectclass").contains("ibm-replicaGateway"));
        assertFalse(values(entry(SAMPLE), "objectclass").contains("ibm-replicaGateway"));
        // The tree reflects the change through the node's hint, which hint() reads.
        waitFor("master2 shown as gateway in the tree", () -> "Gateway server".equals(hint(main, "master2")));
        assertEquals("Master server", hint(main, "sample"));

        // and back: the server opens among the gateways now
        select(main, "treTopology", "master2");
        // Reopening shows that the dialog reads the object class back: master2 now starts among
        // the gateways.
        click(main, "btnManageGateway");
        JDialog again = panel("EditGateway");
        waitFor("master2 shown as gateway", () -> options(component(again, "lstGatewaySrv", JList.class))
            .equals(List.of("master2")));
        choose(again, "lstGatewaySrv", "master2");
        click(again, "btnMakeMaster");
        waitFor("no gateway left", () -> options(component(again, "lstGatewaySrv", JList.class)).isEmpty());
        click(again, "OK");
        closed("EditGateway");
        assertFalse(values(entry("cn=master2," + GROUP), "objectclass").contains("ibm-replicaGateway"));
        waitFor("master2 shown as master in the tree", () -> "Master server".equals(hint(main, "master2")));
    }

    @Test
    public void failedChangesAreShownRetriedAndRemoved() throws Exception
    {
        String agreement = "cn=replica1:389," + SAMPLE;
        // Each failed change is one space-separated value; the table takes its fifth field as the
        // ID in column 0, its timestamp as date and time in column 1, and its fourth field as the
        // attempt count in column 2, with the operation and entry DN at the end; the refusal
        // further down names a change by the first field.
        ldap().add("dn: " + agreement, "objectclass: top", "objectclass: ibm-replicationAgreement",
            "cn: replica1:389", "ibm-replicaURL: ldap://replica1:389", "ibm-replicaConsumerId: replica1",
            "ibm-replicationFailedChanges: 3 20240105103000Z 68 1 1201 add cn=Jane Doe, o=sample",
            "ibm-replicationFailedChanges: 4 20240105103500Z 32 2 1202 modify cn=John Smith, o=sample");
        JDialog main = topology("replica1:389");
        click(main, "btnViewErrors");
        JDialog errors = panel("ReplicationErrors");
        assertEquals("sample", text(errors, "txtSupplier"));
        assertEquals("replica1:389", text(errors, "txtConsumer"));
        assertEquals(List.of("1201", "1202"), column(errors, "tblReplicationError", 0));
        assertEquals(List.of("2024-01-05 10:30:00", "2024-01-05 10:35:00"), column(errors, "tblReplicationError", 1));
        assertEquals(List.of("1", "2"), column(errors, "tblReplicationError", 2));

        // details of the first: the change and what the server says of it
        selectRow(errors, "tblReplicationError", 0);
        // The details come from the selected value: the DN and operation are its tail, and the
        // error text is the server's description of the result it holds.
        click(errors, "ReplErrorTable.itemShowDetails");
        JDialog details = panel("ReplicationErrorDetails");
        assertEquals("cn=Jane Doe, o=sample", text(details, "txtEntryDN"));
        assertEquals("add", text(details, "txtOperation"));
        assertTrue(text(details, "txtErrorDetails"), text(details, "txtErrorDetails").contains("entry already exists"));
        click(details, "CANCEL");
        closed("ReplicationErrorDetails");

        // a retried change fails again (nothing replicates): one attempt more
        selectRow(errors, "tblReplicationError", 0);
        // Retrying cannot succeed here, so the change stays with one attempt more, 1 to 2, both in
        // the table and in the stored value; the timestamp is left unchecked, only the leading
        // number and the tail.
        click(errors, "ReplErrorTable.itemRetry");
        waitFor("a second attempt", () -> failed(errors, 2).equals(List.of("2", "2")));
        assertTrue(values(entry(agreement), "ibm-replicationFailedChanges").stream()
            .anyMatch(v -> v.startsWith("3 ") && v.endsWith(" 68 2 1201 add cn=Jane Doe, o=sample")));

        selectRow(errors, "tblReplicationError", 1);
        // Row 1 is change 1202; removing it leaves 1201 as the only row and the only stored value.
        click(errors, "ReplErrorTable.itemRemove");
        waitFor("one change left", () -> failed(errors, 0).equals(List.of("1201")));
        assertEquals(1, values(entry(agreement), "ibm-replicationFailedChanges").size());

        // a change that another console removed meanwhile: the server refuses, nothing changes
        ldap().modify(agreement, new Modification(ModificationType.REPLACE, "ibm-replicationFailedChanges",
            "5 20240105110000Z 68 1 1203 add cn=Ann Lee, o=sample"));
        // The REPLACE left only change 5 stored while the table still shows change 3, so the retry
        // is refused with a message naming 3 and the stored value is left as it was.
        selectRow(errors, "tblReplicationError", 0);
        click(errors, "ReplErrorTable.itemRetry");
        String refused = answer("OK");
        assertTrue(refused, refused.startsWith("The server could not carry out the replication error request")
            && refused.contains("no failed change 3"));
        assertEquals(Set.of("5 20240105110000Z 68 1 1203 add cn=Ann Lee, o=sample"),
            values(entry(agreement), "ibm-replicationFailedChanges"));

        // Remove all empties the attribute, and the table with it.
        click(errors, "ReplErrorTable.itemRemoveAll");
        waitFor("no change left", () -> failed(errors, 0).isEmpty());
        assertEquals(Set.of(), values(entry(agreement), "ibm-replicationFailedChanges"));
    }

    @Test
    public void theSchedulesOfASuppliersConsumersAreShown() throws Exception
    {
        // The chain the dialog follows: the agreement names weekly Standard, Standard names daily
        // Nightly for Monday only, and Nightly starts a batch at T230000.
        ldap().add("dn: cn=Nightly," + GROUP, "objectclass: top", "objectclass: ibm-replicationDailySchedule",
            "cn: Nightly", "ibm-replicationTimesUTC: FALSE", "ibm-replicationBatchStart: T230000");
        ldap().add("dn: cn=Standard," + GROUP, "objectclass: top", "objectclass: ibm-replicationWeeklySchedule",
            "cn: Standard", "ibm-scheduleMonday: cn=Nightly," + GROUP);
        ldap().add("dn: cn=replica2:389," + SAMPLE, "objectclass: top", "objectclass: ibm-replicationAgreement",
            "cn: replica2:389", "ibm-replicaURL: ldap://replica2:389", "ibm-replicaConsumerId: replica2",
            "ibm-replicaScheduleDN: cn=Standard," + GROUP);
        JDialog main = topology("sample");
        click(main, "btnViewSchedule");
        JDialog schedules = panel("SupplierScheduleDetails");
        assertEquals("sample", text(schedules, "txtSupName"));
        // Captions are the consumer with its weekly schedule, each day with its daily schedule or
        // No daily schedule, and each time, T230000 being shown as Once 11:00 PM.
        waitFor("the consumer's weekly schedule, its days and times", () -> captions(schedules, "tblSupScheduleDetails")
            .containsAll(List.of("replica2:389(cn=Standard)", "Monday(cn=Nightly)", "Sunday(No daily schedule)",
                "Once 11:00 PM")));
    }

    /** The hint of the topology node of that caption: what the tree says the server is. */
    private static String hint(JDialog main, String caption)
    {
        // The tree model is read on the event thread through invokeAndWait; every node is visited
        // in preorder and the hint of the last CmNode with that caption wins, null when none
        // matches.
        JTree t = component(main, "treTopology", JTree.class);
        // One-element array, so the lambda run on the event thread can hand back its result.
        String[] hint = new String[1];
        try {
            EventQueue.invokeAndWait(() -> {
                for (Enumeration e = ((DefaultMutableTreeNode) t.getModel().getRoot()).preorderEnumeration(); e.hasMoreElements();) {
                    Object node = ((DefaultMutableTreeNode) e.nextElement()).getUserObject();
                    if (node instanceof CmNode && caption.equals(((CmNode) node).getCaptionText()))
                        hint[0] = ((CmNode) node).getHintText();
                }
            });
        } catch (Exception e) {
            // Rethrown unchecked, so that hint can be called inside the waitFor conditions.
            throw new RuntimeException(e);
        }
        return hint[0];
    }

    /** A column of the failed changes table. */
    private static List<String> failed(JDialog in, int column)
    {
        try {
            // Wraps column so the waitFor conditions can call it without handling its checked
            // exception.
            return column(in, "tblReplicationError", column);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
