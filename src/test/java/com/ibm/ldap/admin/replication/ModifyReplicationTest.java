/*
 * Runs the modify replication panel as a console task and checks each change in cn=configuration
 * through the shared LDAP connection. The supplier entry for o=sample is added with a password
 * check, edited and removed, and the default list entry opens the master server dialog, whose
 * entry is written and then removed. Finally the limits typed into the main dialog are saved by
 * OK, which also closes it, so they come last. The lists refresh after each dialog, so the test
 * waits for their contents before choosing or asserting.
 */
package com.ibm.ldap.admin.replication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static com.ibm.ldap.xinst.XinstWorld.answer;
import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.closed;
import static com.ibm.ldap.xinst.XinstWorld.component;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.text;
import static com.ibm.ldap.xinst.XinstWorld.type;
import static com.ibm.ldap.xinst.XinstWorld.waitFor;

import com.ibm.ldap.admin.replication.modify.ModifyReplicationPanel;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.SearchResult;
import com.unboundid.ldap.sdk.SearchScope;

import java.util.List;

import javax.swing.JDialog;
import javax.swing.JList;

import org.junit.Test;

/**
 * A replication task: the replication properties of the server (its ID, the limits,
 * the supplier credentials of each replicated subtree and the master server credentials) in the
 * task as the console runs it; what changes are the entries under cn=configuration.
 */
public class ModifyReplicationTest extends ReplicationWorld
{
    /**
     * This list caption stands for the master server credentials rather than a subtree; editing it
     * opens MasterServer instead of Supplier.
     */
    private static final String DEFAULT = "Default credentials (all subtrees)";

    /** The supplier entries of cn=configuration that replicate o=sample. */
    private static List<com.unboundid.ldap.sdk.SearchResultEntry> suppliers() throws Exception
    {
        // Each call runs a new search, so the count shows the current state: 0 before adding, 1
        // after, 0 after removal.
        SearchResult r = ldap().search("cn=configuration", SearchScope.SUB,
            "(&(objectclass=ibm-slapdSupplier)(ibm-slapdReplicaSubtree=o=sample))");
        return r.getSearchEntries();
    }

    @Test
    public void limitsSupplierAndMasterCredentialsAreKept() throws Exception
    {
        run(new ModifyReplicationPanel(), "modifyreplication");
        JDialog main = panel("ModifyReplication");
        // The server ID field is prefilled with the root DSE's ibm-serverid.
        assertEquals(ldap().getRootDSE().getAttributeValue("ibm-serverid"), text(main, "txtServerID"));
        // The supplier list is filled after the dialog opens, so the test waits for the default
        // entry.
        waitFor("the default entry", () -> options(component(main, "lstSupplier", JList.class)).contains(DEFAULT));

        // supplier credentials for o=sample; the passwords must match
        click(main, "btnAdd");
        JDialog add = panel("Supplier");
        choose(add, "cboSubtree", "o=sample");
        type(add, "txtBindDN", "cn=supplier,o=sample");
        type(add, "txtPassword", "supplier1");
        type(add, "txtConfirmPassword", "supplier2");
        click(add, "OK");
        // After the mismatch message the dialog stays open and only the confirmation is retyped.
        assertEquals("The passwords do not match.", answer("OK"));
        type(add, "txtConfirmPassword", "supplier1");
        click(add, "OK");
        closed("Supplier");
        assertEquals(1, suppliers().size());
        // The bind DN and password are written to the supplier entry as typed.
        assertEquals("cn=supplier,o=sample", suppliers().get(0).getAttributeValue("ibm-slapdMasterDN"));
        assertEquals("supplier1", suppliers().get(0).getAttributeValue("ibm-slapdMasterPW"));
        waitFor("the subtree in the list", () -> options(component(main, "lstSupplier", JList.class)).contains("o=sample"));

        choose(main, "lstSupplier", "o=sample");
        click(main, "btnEdit");
        JDialog edit = panel("Supplier");
        // Edit shows the stored bind DN, and replacing it updates the same entry.
        assertEquals("cn=supplier,o=sample", text(edit, "txtBindDN"));
        type(edit, "txtBindDN", "cn=supplier2,o=sample");
        click(edit, "OK");
        closed("Supplier");
        assertEquals("cn=supplier2,o=sample", suppliers().get(0).getAttributeValue("ibm-slapdMasterDN"));

        // the default entry is the master server's
        choose(main, "lstSupplier", DEFAULT);
        click(main, "btnEdit");
        JDialog master = panel("MasterServer");
        type(master, "txtBindDN", "cn=master,o=sample");
        type(master, "txtPassword", "master1");
        type(master, "txtConfirmPassword", "master1");
        click(master, "OK");
        closed("MasterServer");
        // Credentials set through the default entry go to cn=Master Server, not to a supplier
        // entry.
        assertEquals("cn=master,o=sample", entry("cn=Master Server,cn=configuration").getAttributeValue("ibm-slapdMasterDN"));

        choose(main, "lstSupplier", "o=sample");
        // Remove asks for confirmation; the list update is awaited before the entries are counted.
        click(main, "btnRemove");
        answer("OK");
        waitFor("the supplier to go", () -> !options(component(main, "lstSupplier", JList.class)).contains("o=sample"));
        assertEquals(0, suppliers().size());
        choose(main, "lstSupplier", DEFAULT);
        click(main, "btnRemove");
        answer("OK");
        // Waits until entry returns null for the master entry, treating a read error as not yet
        // removed.
        waitFor("the master credentials to go", () -> {
            try {
                return entry("cn=Master Server,cn=configuration") == null;
            } catch (Exception e) {
                return false;
            }
        });

        // the limits
        type(main, "txtPendingChanges", "50");
        type(main, "txtMaxErrors", "7");
        type(main, "txtCacheSize", "200");
        type(main, "txtConflictMaxSize", "4096");
        // OK saves the four limits and closes the main dialog, so no list step can follow it.
        click(main, "OK");
        closed("ModifyReplication");
        Entry limits = entry("cn=Replication,cn=configuration");
        // The limits are read back as the strings typed.
        assertEquals("50", limits.getAttributeValue("ibm-slapdReplMaxPendingChanges"));
        assertEquals("7", limits.getAttributeValue("ibm-slapdReplMaxErrors"));
        assertEquals("200", limits.getAttributeValue("ibm-slapdReplContextCacheSize"));
        assertEquals("4096", limits.getAttributeValue("ibm-slapdReplConflictMaxEntrySize"));
    }
}
