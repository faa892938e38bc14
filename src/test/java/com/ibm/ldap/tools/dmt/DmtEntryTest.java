/*
 * Exercises entry jobs (add, edit, memberships, duplicate, delete, rename, auxiliary class and
 * move) by working the tool's windows and then reading the directory back through entry, values
 * and exists. start starts the server, loads one LDIF block built mostly by person, and opens the
 * tool with a second server entry that binds as uid=fo. Most tests work on their own seeded entry
 * or create a new one, so their changes don't meet. The entry uid=copy is read by three duplicate
 * tests, and none of them changes it.
 */
package com.ibm.ldap.tools.dmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.tools.dmt.entry.display.EditMembershipFrame;
import com.ibm.ldap.tools.dmt.entry.display.LDAPGroupFrame;
import com.ibm.ldap.tools.dmt.entry.display.LDAPObjectFrame;
import com.ibm.ldap.tools.dmt.entry.display.LDAPPersonFrame;
import com.ibm.ldap.tools.dmt.entry.moddn.ModRdnFrame;
import com.ibm.ldap.tools.dmt.entry.panels.AddAuxClassFrame;
import com.ibm.ldap.tools.dmt.entry.panels.AddObjectGetObjectClassFrame;
import com.ibm.ldap.tools.dmt.entry.panels.MoveObjectFrame;

import java.awt.TextField;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** The tool's entry jobs from the directory tree's toolbar and the Entries pages, on entries below ou=Dmt. */
public class DmtEntryTest extends DmtTreeTestBase {
    /**
     * Every entry these tests seed, create or delete lies below BASE.
     */
    static final String BASE = "ou=Dmt,o=sample";

    /** The tab of the same server bound as uid=fo, an owner of some entries through a group. */
    static String user;

    @BeforeClass
    public static void start() throws Exception {
        startServer();
        // cn=Solo's only member is uid=member, which the membership test relies on. Under ou=Old
        // sit ou=Sub, uid=a and uid=b,ou=Sub, so deleting ou=Old counts 3 subentries. uid=owned
        // names group cn=Owners as its owner, and uid=fo is a member of that group.
        seed("dn: " + BASE + "\nobjectclass: organizationalUnit\nou: Dmt\n\n"
            + person("edit", "mail: old@x") + person("member", "objectclass: ePerson") + person("copy", "userPassword: copy1")
            + person("leaf", "") + person("rdn", "") + person("aux", "") + person("page", "") + person("pagerdn", "")
            + "dn: cn=Team," + BASE + "\nobjectclass: groupOfNames\ncn: Team\nmember: uid=edit," + BASE + "\n\n"
            + "dn: cn=Solo," + BASE + "\nobjectclass: groupOfNames\ncn: Solo\nmember: uid=member," + BASE + "\n\n"
            + "dn: ou=Old," + BASE + "\nobjectclass: organizationalUnit\nou: Old\n\n"
            + "dn: ou=Sub,ou=Old," + BASE + "\nobjectclass: organizationalUnit\nou: Sub\n\n"
            + person("a,ou=Old", "") + person("b,ou=Sub,ou=Old", "")
            + "dn: ou=Moving," + BASE + "\nobjectclass: organizationalUnit\nou: Moving\n\n"
            + "dn: cn=Inside,ou=Moving," + BASE + "\nobjectclass: organizationalRole\ncn: Inside\n\n"
            + "dn: ou=Target," + BASE + "\nobjectclass: organizationalUnit\nou: Target\n\n"
            + person("fo", "userPassword: fo1") + person("owned", "entryOwner: group:cn=Owners," + BASE)
            + "dn: cn=Owners," + BASE + "\nobjectclass: groupOfNames\ncn: Owners\nmember: uid=fo," + BASE + "\n\n");
        // The extra server's bind password fo1 matches the userPassword seeded for uid=fo.
        openTool("server2.url=ldap://localhost:PORT\nserver2.security.bindDN=uid=fo," + BASE + "\nserver2.security.password=fo1\n");
        // Built from the running server's port. Tests pass it to select to act on that server's
        // tab.
        user = "ldap://localhost:" + server.getPort();
    }

    /**
     * uid may carry extra RDN levels. For example, "b,ou=Sub,ou=Old" gives the DN
     * uid=b,ou=Sub,ou=Old,ou=Dmt,o=sample, while uid, cn and sn take only "b" from split(",")[0].
     * A non-empty more is added as its own line, and the final "\n" ends the record with a blank
     * line.
     */
    static String person(String uid, String more) {
        return "dn: uid=" + uid + "," + BASE + "\nobjectclass: inetOrgPerson\nuid: " + uid.split(",")[0]
            + "\ncn: " + uid.split(",")[0] + "\nsn: " + uid.split(",")[0] + "\n" + (more.isEmpty() ? "" : more + "\n") + "\n";
    }

    @Test
    public void addUserMakesAPersonWithTheUserClass() throws Exception {
        select(BASE);
        toolbar("Add");
        AddObjectGetObjectClassFrame add = window(AddObjectGetObjectClassFrame.class);
        // The name field is found by its preset text cn=newEntry and replaced with the new RDN.
        setText(field(add, "cn=newEntry"), "cn=Ann Lee");
        click(button(add, "OK"));
        LDAPPersonFrame form = window(LDAPPersonFrame.class);
        type(form, "mail", "ann@sample.example");
        click(button(form, "Add"));
        waitFor(() -> !form.isShowing());
        String dn = "cn=Ann Lee," + BASE;
        // Only mail was typed, yet the entry gets the listed person classes including ePerson, and
        // sn Lee, the last word of the cn.
        assertEquals(set("top", "person", "organizationalPerson", "inetOrgPerson", "ePerson"), values(dn, "objectclass"));
        assertEquals(set("Lee"), values(dn, "sn"));
        assertEquals(set("ann@sample.example"), values(dn, "mail"));
    }

    @Test
    public void addGroupMakesAGroupOfNames() throws Exception {
        select(BASE);
        toolbar("Add");
        AddObjectGetObjectClassFrame add = window(AddObjectGetObjectClassFrame.class);
        // Takes the first combo box found, which is the object type chooser.
        onEdt(() -> find(add, JComboBox.class, c -> true).setSelectedItem("Group"));
        setText(field(add, "cn=newEntry"), "cn=Club");
        click(button(add, "OK"));
        LDAPGroupFrame form = window(LDAPGroupFrame.class);
        type(form, "member", "uid=leaf," + BASE);
        click(button(form, "Add"));
        waitFor(() -> !form.isShowing());
        assertEquals(set("top", "groupOfNames"), values("cn=Club," + BASE, "objectclass"));
        assertEquals(set("uid=leaf," + BASE), values("cn=Club," + BASE, "member"));
    }

    @Test
    public void addOtherTakesTheChosenStructuralAndAuxiliaryClasses() throws Exception {
        select(BASE);
        toolbar("Add");
        AddObjectGetObjectClassFrame add = window(AddObjectGetObjectClassFrame.class);
        onEdt(() -> find(add, JComboBox.class, c -> true).setSelectedItem("Other"));
        setText(field(add, "cn=newEntry"), "ou=Sales");
        onEdt(() -> {
            // The structural class combo box is the one with more than 20 items. The only JList
            // found holds the auxiliary classes.
            choose(find(add, JComboBox.class, c -> c.getItemCount() > 20), "organizationalUnit");
            choose(find(add, JList.class, l -> true), "dcObject");
        });
        click(button(add, "OK"));
        LDAPObjectFrame form = window(LDAPObjectFrame.class);
        type(form, "dc", "sales");
        click(button(form, "Add"));
        waitFor(() -> !form.isShowing());
        assertEquals(set("top", "organizationalUnit", "dcObject"), values("ou=Sales," + BASE, "objectclass"));
        assertEquals(set("sales"), values("ou=Sales," + BASE, "dc"));
    }

    @Test
    public void editReplacesTheValuesOfAMultiValuedAttribute() throws Exception {
        select("uid=edit," + BASE);
        toolbar("Edit");
        LDAPObjectFrame form = window(LDAPObjectFrame.class);
        // The mail row's edit command opens a text area with one value per line, so "a@x\nb@x"
        // replaces old@x with two values.
        click(command(form, "mail:edit"));
        JDialog values = window(JDialog.class);
        assertEquals("Edit multi-valued attribute mail", values.getTitle());
        onEdt(() -> find(values, JTextArea.class, a -> true).setText("a@x\nb@x"));
        click(button(values, "OK"));
        click(button(form, "OK"));
        waitFor(() -> !form.isShowing());
        assertEquals(set("a@x", "b@x"), values("uid=edit," + BASE, "mail"));
    }

    @Test
    public void changeMembershipsAddsToAGroupButKeepsTheLastMember() throws Exception {
        select("uid=member," + BASE);
        toolbar("Edit");
        LDAPPersonFrame form = window(LDAPPersonFrame.class);
        tab(form, "Memberships");
        assertEquals("cn=Solo," + BASE, call(() -> find(form, JList.class, l -> true).getModel().getElementAt(0)));
        click(button(form, "Change..."));
        EditMembershipFrame change = window(EditMembershipFrame.class);
        onEdt(() -> {
            // The first list holds the groups to add from and the second the current memberships,
            // as the Add >> and << Remove buttons between them suggest.
            List<JList> lists = findAll(change, JList.class);
            choose(lists.get(0), "cn=Team," + BASE);
            find(change, AbstractButton.class, b -> b.getText().equals("Add >>")).doClick();
            choose(lists.get(1), "cn=Solo," + BASE);
            find(change, AbstractButton.class, b -> b.getText().equals("<< Remove")).doClick();
        });
        click(button(change, "OK"));
        // Removing uid=member from cn=Solo would empty that group, so the tool refuses that
        // removal but still adds uid=member to cn=Team.
        assertTrue(answer("OK").contains("Can't delete the last member of a group"));
        assertEquals(set("uid=edit," + BASE, "uid=member," + BASE), values("cn=Team," + BASE, "member"));
        assertEquals(set("uid=member," + BASE), values("cn=Solo," + BASE, "member"));
    }

    @Test
    public void duplicateAddsACopyWithItsPassword() throws Exception {
        select("uid=copy," + BASE);
        toolbar("Duplicate");
        LDAPObjectFrame form = window(LDAPObjectFrame.class);
        // Only the DN and uid are changed. The copy keeps the source's userPassword copy1 and sn
        // copy.
        type(form, "dn", "uid=copy2," + BASE);
        type(form, "uid", "copy2");
        click(button(form, "Add"));
        waitFor(() -> !form.isShowing());
        assertEquals(set("copy1"), values("uid=copy2," + BASE, "userPassword"));
        assertEquals(set("copy"), values("uid=copy2," + BASE, "sn"));
    }

    @Test
    public void duplicateUnderTheSameNameIsRefused() throws Exception {
        select("uid=copy," + BASE);
        toolbar("Duplicate");
        LDAPObjectFrame form = window(LDAPObjectFrame.class);
        // The DN is left unchanged, so the copy clashes with the existing entry.
        click(button(form, "Add"));
        assertTrue(answer("OK").contains("already exists"));
        assertTrue(call(form::isShowing));
        // The refusal leaves the form open, so it is disposed here.
        onEdt(form::dispose);
    }

    @Test
    public void duplicateIsLeftToTheOwnersOfTheEntry() throws Exception {
        // Acting as uid=fo: uid=copy names no owner fo can claim, so the duplicate is refused.
        select(user, "uid=copy," + BASE);
        toolbar("Duplicate");
        assertTrue(answer("OK").contains("You do not have owner permission on this entry"));
        // uid=owned is owned through cn=Owners, which has uid=fo as a member, so the copy form
        // opens.
        select(user, "uid=owned," + BASE);
        toolbar("Duplicate");
        LDAPObjectFrame copy = window(LDAPObjectFrame.class);
        // Called only for its lookup of a field holding the source DN; the result is not used.
        field(copy, "uid=owned," + BASE);
        onEdt(copy::dispose);
    }

    @Test
    public void deleteRemovesALeafAfterConfirmation() throws Exception {
        select("uid=leaf," + BASE);
        toolbar("Delete");
        assertTrue(answer("OK").contains("uid=leaf," + BASE));
        assertNull(entry("uid=leaf," + BASE));
    }

    @Test
    public void deleteOfASubtreeCountsAndRemovesItsEntries() throws Exception {
        select("ou=Old," + BASE);
        toolbar("Delete");
        // Three subentries: ou=Sub, uid=a,ou=Old and uid=b,ou=Sub,ou=Old.
        assertTrue(answer("OK").contains("delete it and 3 subentries"));
        // The subtree delete is awaited until ou=Old is gone before its deepest entry is checked.
        waitFor(() -> !exists("ou=Old," + BASE));
        assertNull(entry("uid=b,ou=Sub,ou=Old," + BASE));
    }

    @Test
    public void editRdnRenamesInPlace() throws Exception {
        select("uid=rdn," + BASE);
        toolbar("Edit RDN");
        ModRdnFrame form = window(ModRdnFrame.class);
        // The RDN field is found by its current text and given the new RDN. The parent stays BASE.
        setText(field(form, "uid=rdn"), "uid=renamed");
        click(button(form, "OK"));
        waitFor(() -> !form.isShowing());
        assertNull(entry("uid=rdn," + BASE));
        assertEquals(set("renamed"), values("uid=renamed," + BASE, "uid"));
    }

    @Test
    public void addAuxiliaryClassAddsItToTheEntry() throws Exception {
        select("uid=aux," + BASE);
        toolbar("Add auxiliary class");
        AddAuxClassFrame aux = window(AddAuxClassFrame.class);
        onEdt(() -> choose(find(aux, JList.class, l -> true), "ePerson"));
        click(button(aux, "OK"));
        LDAPObjectFrame form = window(LDAPObjectFrame.class);
        click(button(form, "OK"));
        waitFor(() -> !form.isShowing());
        // contains is used because the entry keeps its other object classes.
        assertTrue(values("uid=aux," + BASE, "objectclass").contains("ePerson"));
    }

    @Test
    public void moveCopiesTheSubtreeUnderTheNewParentAndDeletesIt() throws Exception {
        select("ou=Moving," + BASE);
        toolbar("Move");
        MoveObjectFrame form = window(MoveObjectFrame.class);
        onEdt(() -> {
            // The move form uses AWT text fields, and every editable one gets the new parent DN.
            for (TextField f : findAll(form, TextField.class))
                if (f.isEditable())
                    f.setText("ou=Target," + BASE);
        });
        click(button(form, "OK"));
        waitFor(() -> !form.isShowing());
        // The child cn=Inside must appear under the moved ou=Moving below ou=Target, and both old
        // DNs must be gone.
        assertEquals(set("Inside"), values("cn=Inside,ou=Moving,ou=Target," + BASE, "cn"));
        assertNull(entry("ou=Moving," + BASE));
        assertNull(entry("cn=Inside,ou=Moving," + BASE));
    }

    @Test
    public void entryPagesWorkOnATypedDn() throws Exception {
        navigate(main, "Entries", "Delete entry");
        // The Delete entry page takes the DN in its first editable field and confirms through the
        // same answer dialog as the toolbar.
        setText(call(() -> find(work(), JTextField.class, f -> f.isEditable())), "uid=page," + BASE);
        click(button(work(), "Delete"));
        assertTrue(answer("OK").contains("uid=page," + BASE));
        assertNull(entry("uid=page," + BASE));

        navigate(main, "Entries", "Edit entry RDN");
        List<JTextField> fields = call(() -> findAll(work(), JTextField.class));
        // On the Edit entry RDN page the first field holds the entry's DN and the second holds the
        // new RDN.
        setText(fields.get(0), "uid=pagerdn," + BASE);
        setText(fields.get(1), "uid=pagerdn2");
        click(button(work(), "OK"));
        // Waits until the renamed entry exists before checking that the old DN is gone.
        waitFor(() -> exists("uid=pagerdn2," + BASE));
        assertNull(entry("uid=pagerdn," + BASE));
    }
}
