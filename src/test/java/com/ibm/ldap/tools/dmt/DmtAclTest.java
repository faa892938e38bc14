/*
 * Drives the ACL and owner editor end to end on entries seeded under ou=Acl. Each test selects its
 * own entry, opens LDAPAclFrame, clicks its controls, then reads the stored aclEntry, aclSource,
 * entryOwner or ownerSource values back from the directory. start loads all of these entries once
 * for the class, and no test reads an entry another test changes. After OK, each test waits for
 * the frame to close before reading the entry, so the assertions see the state after the editor
 * has finished.
 */
package com.ibm.ldap.tools.dmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.tools.dmt.entry.acl.LDAPAclFrame;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tool's ACL and owner editor on entries below ou=Acl. The stand-in's root DSE names the newer
 * ACL mechanism, so the editor shows the layout with an ACL source and a subject's rights.
 */
public class DmtAclTest extends DmtTreeTestBase {
    /**
     * Every seeded DN in this class ends in BASE, which sits directly under o=sample, the
     * inherited ACL source the tests expect.
     */
    static final String BASE = "ou=Acl,o=sample";
    /**
     * READERS is the group used as an ACL subject, and it is also the tail of cn=Deputies' DN in
     * the ou=Nested entry.
     */
    static final String READERS = "cn=Readers," + BASE;

    @BeforeClass
    public static void start() throws Exception {
        open("");
        // LDIF records are separated by blank lines. ou=New, ou=Own and ou=Typed start with no ACL
        // of their own, ou=Set has its own aclEntry with aclPropagate, ou=Regrant has one
        // access-id line holding both a grant and a deny, and ou=Nested has two group lines whose
        // second subject ends in READERS.
        seed("dn: " + BASE + "\nobjectclass: organizationalUnit\nou: Acl\n\n"
            + "dn: " + READERS + "\nobjectclass: groupOfNames\ncn: Readers\nmember: uid=jsmith,ou=People,o=sample\n\n"
            + "dn: ou=New," + BASE + "\nobjectclass: organizationalUnit\nou: New\n\n"
            + "dn: ou=Own," + BASE + "\nobjectclass: organizationalUnit\nou: Own\n\n"
            + "dn: ou=Typed," + BASE + "\nobjectclass: organizationalUnit\nou: Typed\n\n"
            + "dn: ou=Set," + BASE + "\nobjectclass: organizationalUnit\nou: Set\n"
            + "aclEntry: access-id:uid=mjones,ou=People,o=sample:normal:rsc\naclPropagate: TRUE\n\n"
            + "dn: ou=Regrant," + BASE + "\nobjectclass: organizationalUnit\nou: Regrant\n"
            + "aclEntry: access-id:uid=mjones,ou=People,o=sample:normal:grant:r:normal:deny:w\n\n"
            + "dn: ou=Nested," + BASE + "\nobjectclass: organizationalUnit\nou: Nested\n"
            + "aclEntry: group:" + READERS + ":normal:grant:r\naclEntry: group:cn=Deputies," + READERS + ":normal:grant:r\n\n");
    }

    /**
     * Selects dn in the tree and presses the toolbar's ACL button, then returns the editor window
     * that opens; every test here ends by closing it with OK or Cancel.
     */
    static LDAPAclFrame openAcl(String dn) throws Exception {
        select(dn);
        toolbar("ACL");
        return window(LDAPAclFrame.class);
    }

    @Test
    public void aclOfItsOwnIsSavedWithTheSubjectsRights() throws Exception {
        LDAPAclFrame acl = openAcl("ou=New," + BASE);
        // ou=New has no ACL yet, so the label shows the source it inherits from o=sample.
        assertNotNull(call(() -> find(acl, JLabel.class, l -> l.getText().equals("ACL source: o=sample"))));
        // A new subject is created, its DN is entered in the editable combo box, and the group
        // type is picked before Add puts it in the list.
        click(command(acl, "createNew"));
        onEdt(() -> find(acl, JComboBox.class, JComboBox::isEditable).setSelectedItem(READERS));
        click(button(acl, "group"));
        click(button(acl, "Add"));
        // Clicking grant:r and then grant:s turns both rights on for the one READERS line, which
        // is stored as grant:sr.
        click(command(acl, READERS + ":normal:grant:r"));
        click(command(acl, READERS + ":normal:grant:s"));
        click(button(acl, "OK"));
        waitFor(() -> !acl.isShowing());
        assertEquals(set("group:" + READERS + ":normal:grant:sr"), values("ou=New," + BASE, "aclEntry"));
        // Once the entry has its own ACL, aclSource names the entry itself instead of o=sample.
        assertEquals(set("ou=New," + BASE), values("ou=New," + BASE, "aclSource"));
    }

    @Test
    public void grantingAGrantedRightAgainKeepsTheOtherRights() throws Exception {
        LDAPAclFrame acl = openAcl("ou=Regrant," + BASE);
        // mjones already holds grant r and deny w. Clicking grant r again must leave the line
        // exactly as seeded, keeping the deny w.
        click(command(acl, "uid=mjones,ou=People,o=sample:normal:grant:r"));
        click(button(acl, "OK"));
        waitFor(() -> !acl.isShowing());
        assertEquals(set("access-id:uid=mjones,ou=People,o=sample:normal:grant:r:normal:deny:w"),
            values("ou=Regrant," + BASE, "aclEntry"));
    }

    /** The subject's DN is part of the next subject's DN: only the subject's own line changes. */
    @Test
    public void grantingARightChangesOnlyTheSubjectsOwnLine() throws Exception {
        LDAPAclFrame acl = openAcl("ou=Nested," + BASE);
        // Adding w gives READERS grant:wr. The Deputies line, whose DN ends with READERS' DN, must
        // stay at grant:r.
        click(command(acl, READERS + ":normal:grant:w"));
        click(button(acl, "OK"));
        waitFor(() -> !acl.isShowing());
        assertEquals(set("group:" + READERS + ":normal:grant:wr", "group:cn=Deputies," + READERS + ":normal:grant:r"),
            values("ou=Nested," + BASE, "aclEntry"));
    }

    @Test
    public void removingTheAclInheritsItAgain() throws Exception {
        LDAPAclFrame acl = openAcl("ou=Set," + BASE);
        // ou=Set's own aclEntry values are removed, and aclSource falls back to o=sample.
        click(button(acl, "Remove ACL and inherit from ACL source"));
        click(button(acl, "OK"));
        waitFor(() -> !acl.isShowing());
        assertEquals(set(), values("ou=Set," + BASE, "aclEntry"));
        assertEquals(set("o=sample"), values("ou=Set," + BASE, "aclSource"));
    }

    @Test
    public void ownerIsAddedOnTheOwnersTab() throws Exception {
        LDAPAclFrame acl = openAcl("ou=Own," + BASE);
        // The Owners tab uses the same create, combo box and Add steps without a type button. The
        // stored owner comes back with the access-id: prefix, and ownerSource becomes the entry
        // itself.
        tab(acl, "Owners");
        click(command(acl, "createNew"));
        onEdt(() -> find(acl, JComboBox.class, JComboBox::isEditable).setSelectedItem("uid=jsmith,ou=People,o=sample"));
        click(button(acl, "Add"));
        click(button(acl, "OK"));
        waitFor(() -> !acl.isShowing());
        assertEquals(set("access-id:uid=jsmith,ou=People,o=sample"), values("ou=Own," + BASE, "entryOwner"));
        assertEquals(set("ou=Own," + BASE), values("ou=Own," + BASE, "ownerSource"));
    }

    @Test
    public void aclPageOpensTheEditorOfATypedDn() throws Exception {
        navigate(main, "Entries", "ACLs");
        // The DN goes into the first editable text field found on the Entries > ACLs page.
        setText(call(() -> find(work(), JTextField.class, JTextField::isEditable)), "ou=Typed," + BASE);
        click(button(work(), "OK"));
        LDAPAclFrame acl = window(LDAPAclFrame.class);
        assertEquals("Edit an LDAP ACL - ou=Typed," + BASE, acl.getTitle());
        assertTrue(call(() -> find(acl, JLabel.class, l -> l.getText().equals("ACL source: o=sample")) != null));
        // Cancel closes the editor, and the test checks no directory value afterwards.
        click(button(acl, "Cancel"));
    }
}
