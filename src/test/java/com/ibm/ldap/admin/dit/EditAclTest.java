/*
 * Exercises the ACL editor as the replication credentials task opens it, and separately the ACL
 * entry string model. The first test creates a credentials entry in a fresh world and adds an
 * owner and an ACL entry through the editor's panels. It checks the four ACL attributes written,
 * then reopens the editor to confirm that the stored details are read back, and edits them once
 * more. The second test parses and rebuilds a filter ACL entry through AclEntryInfo with no
 * windows at all. The helpers change Swing components through EventQueue.invokeAndWait, and table
 * reads return an empty list on failure so that waits can keep polling.
 */
package com.ibm.ldap.admin.dit;

import static org.junit.Assert.assertEquals;
import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.closed;
import static com.ibm.ldap.xinst.XinstWorld.column;
import static com.ibm.ldap.xinst.XinstWorld.component;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.selectRow;
import static com.ibm.ldap.xinst.XinstWorld.type;
import static com.ibm.ldap.xinst.XinstWorld.waitFor;

import com.ibm.ldap.admin.ConsoleTaskWorld;
import com.ibm.ldap.admin.replication.credentials.CredentialsPanel;
import com.ibm.ldap.tools.dmt.entry.acl.AclEntryInfo;

import java.awt.Container;
import java.awt.EventQueue;
import java.util.List;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The ACL editor as the replication credentials task opens it (Edit ACL of a credentials entry):
 * an ACL entry and an owner added, written to the entry; the ACL entry edited again in its details.
 */
public class EditAclTest
{
    /**
     * JUnit supplies a new folder for each test, and its root is the directory the
     * ConsoleTaskWorld is built on.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String CREDENTIALS = "cn=toReplica,cn=replication,cn=localhost";
    /**
     * These are the attributes read back after each edit: the ACL entries, the owners, and the
     * source attribute of each.
     */
    private static final String[] ACL = { "aclEntry", "aclSource", "entryOwner", "ownerSource" };

    /**
     * Only the first test assigns this field. JUnit makes a new instance for each test, so the
     * field is still null in the filter test, and stop skips it.
     */
    private ConsoleTaskWorld world;

    /**
     * Runs after each test, whether it passed or failed. It closes any windows left open, then the
     * world if one was made.
     */
    @After
    public void stop() throws Exception
    {
        ConsoleTaskWorld.closeWindows();
        if (world != null)
            world.close();
    }

    @Test
    public void addsAndEditsTheAclOfCredentials() throws Exception
    {
        world = new ConsoleTaskWorld(tmp.getRoot());
        DirContext dir = world.directory();
        // The container must exist before the credentials entry below it can be created.
        dir.createSubcontext("cn=replication,cn=localhost", attributes("container", "cn", "replication"));
        Attributes simple = attributes("ibm-replicationCredentialsSimple", "cn", "toReplica");
        simple.put("replicaBindDN", "cn=replica");
        simple.put("replicaCredentials", "replica1");
        dir.createSubcontext(CREDENTIALS, simple);
        ConsoleTaskWorld.start(new CredentialsPanel(), world.loginAdmin(), "credentials");

        JDialog acl = openAcl();
        choose(acl, "Owners.Owners_cbo_subjectDNType", "access-id");
        type(acl, "Owners.Owners_txt_subjectDN", "uid=mjones,ou=People,o=sample");
        click(acl, "Owners.btn_OwnersAdd");
        // The owner table may fill after the click returns, so its first column is polled rather
        // than checked once.
        waitFor("the owner", () -> rows(acl, "Owners.Owners_tbl_subjectDN").contains("uid=mjones,ou=People,o=sample"));
        choose(acl, "ACLs.ACLs_cbo_subjectDNType", "access-id");
        type(acl, "ACLs.ACLs_txt_subjectDN", "uid=jsmith,ou=People,o=sample");
        click(acl, "ACLs.btn_ACLsAdd");
        JDialog details = panel("editACLDetails");
        choose(details, "cbo_addChild", "deny");
        JTable perms = component(details, "tbl_generalPerm", JTable.class);
        // Cells are changed on the event thread. Row 0, columns 1 and 3, are set to grant, which
        // the assertion below shows written as normal:grant:sr.
        EventQueue.invokeAndWait(() -> {
            perms.setValueAt("grant", 0, 1);
            perms.setValueAt("grant", 0, 3);
        });
        click(details, "OK");
        closed("editACLDetails");
        waitFor("the ACL entry", () -> rows(acl, "ACLs.ACLs_tbl_subjectDN").contains("uid=jsmith,ou=People,o=sample"));
        click(acl, "OK");
        closed("editACL");

        Attributes a = dir.getAttributes(CREDENTIALS, ACL);
        // Reading the expected value: subject type and DN, then object:deny:a for the add child
        // choice of deny, then the normal class with the two granted cells as sr.
        assertEquals("access-id:uid=jsmith,ou=People,o=sample:object:deny:a:normal:grant:sr", a.get("aclEntry").get());
        // Both source attributes name the credentials entry itself.
        assertEquals(CREDENTIALS, a.get("aclSource").get());
        assertEquals("access-id:uid=mjones,ou=People,o=sample", a.get("entryOwner").get());
        assertEquals(CREDENTIALS, a.get("ownerSource").get());

        // the entry's ACL as the editor reads it back: its details are the ones written
        JDialog again = openAcl();
        // Row 0 is the only ACL entry, the one written above.
        selectRow(again, "ACLs.ACLs_tbl_subjectDN", 0);
        click(again, "ACLs.btn_ACLsEdit");
        JDialog edit = panel("editACLDetails");
        JTable shown = component(edit, "tbl_generalPerm", JTable.class);
        // Column 0 holds the class name. Columns 1 and 3 read back as grant, and the other columns
        // are empty, just as they were set.
        assertEquals(List.of("normal", "grant", "", "grant", ""), row(shown, 0));
        assertEquals("deny", component(edit, "cbo_addChild", JComboBox.class).getSelectedItem());
        EventQueue.invokeAndWait(() -> shown.setValueAt("deny", 0, 2));
        click(edit, "OK");
        closed("editACLDetails");
        click(again, "OK");
        closed("editACL");
        // Setting column 2 of row 0 to deny adds a deny part, normal:deny:w, after the existing
        // normal:grant:sr.
        assertEquals("access-id:uid=jsmith,ou=People,o=sample:object:deny:a:normal:grant:sr:normal:deny:w",
            dir.getAttributes(CREDENTIALS, ACL).get("aclEntry").get());
    }

    /** A filter ACL entry (ibm-filterAclEntry) keeps its object filter through writing and reading. */
    @Test
    public void filterAclEntryKeepsItsObjectFilter()
    {
        // This static flag is set before the string is built, and nothing here resets it for later
        // tests in the same JVM.
        com.ibm.ldap.tools.dmt.utils.LDAPUtilities.is32orLater = true;
        AclEntryInfo info = new AclEntryInfo("group:cn=Staff,ou=Groups,o=sample");
        info.setObjectFilter("(objectclass=person)");
        info.addPerm("normal", "grant:rs");
        String written = info.buildEntryString();
        // Reading the expected value: subject type and DN, then objectFilter and the filter text,
        // then the normal class with its grant part.
        assertEquals("group:cn=Staff,ou=Groups,o=sample:objectFilter:(objectclass=person):normal:grant:rs", written);
        // Parsing the written string must give back the DN without its group: prefix, the same
        // filter, and grant:rs.
        AclEntryInfo read = new AclEntryInfo(written);
        assertEquals("cn=Staff,ou=Groups,o=sample", read.getDN());
        assertEquals("(objectclass=person)", read.getObjectFilter());
        assertEquals("grant:rs", read.getNormal());
    }

    /** Selects the local credentials in the task's main panel and opens their ACL. */
    private JDialog openAcl() throws Exception
    {
        JDialog main = panel("ManageCredentialsMain");
        JList subtrees = component(main, "lstSubtrees", JList.class);
        // The subtree is selected on the event thread. The credentials list fills only after Show
        // credentials is clicked, so the code waits for at least one item before selecting
        // toReplica.
        EventQueue.invokeAndWait(() -> subtrees.setSelectedValue("cn=replication,cn=localhost", true));
        click(main, "btnShowCredentials");
        JList credentials = component(main, "lstCredentials", JList.class);
        waitFor("the credentials", () -> credentials.getModel().getSize() > 0);
        EventQueue.invokeAndWait(() -> credentials.setSelectedValue("toReplica", true));
        click(main, "btnACL");
        return panel("editACL");
    }

    /**
     * Builds case-insensitive attributes with objectclass top plus the given class, and one naming
     * attribute.
     */
    private static Attributes attributes(String objectclass, String name, String value)
    {
        Attributes a = new BasicAttributes(true);
        BasicAttribute oc = new BasicAttribute("objectclass", "top");
        oc.add(objectclass);
        a.put(oc);
        a.put(name, value);
        return a;
    }

    /**
     * Selects the item on the event thread, so any listeners on the combo box fire there.
     */
    private static void choose(Container in, String combo, String item) throws Exception
    {
        JComboBox c = component(in, combo, JComboBox.class);
        EventQueue.invokeAndWait(() -> c.setSelectedItem(item));
    }

    /**
     * Returns the table's first column, or an empty list when the lookup throws, so a waitFor
     * condition keeps polling instead of failing.
     */
    private static List<String> rows(Container in, String table)
    {
        try {
            return column(in, table, 0);
        } catch (Exception e) {
            return List.of();
        }
    }

    /**
     * Reads every cell of row r on the event thread. String.valueOf turns a null cell into the
     * text "null".
     */
    private static List<String> row(JTable t, int r) throws Exception
    {
        String[] cells = new String[t.getColumnCount()];
        EventQueue.invokeAndWait(() -> {
            for (int c = 0; c < cells.length; c++)
                cells[c] = String.valueOf(t.getValueAt(r, c));
        });
        return List.of(cells);
    }
}
