/*
 * Drives the console task that manages the administrative group through its Swing panels, and
 * checks each step against the instance's ibmslapd.conf and against real logins. As cn=root it
 * enables the group and adds a member, first with mismatched passwords. It then edits the member's
 * DIGEST-MD5 user name and saves. The member logs in and sees the panel read-only. Root then
 * deletes the member, after which a bind by the member's DN must fail. The member helper rereads
 * the configuration file from disk each time, so every check sees what the task last wrote.
 */
package com.ibm.ldap.admin.AdminGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.ibm.ldap.xinst.XinstWorld.answer;
import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.closed;
import static com.ibm.ldap.xinst.XinstWorld.component;
import static com.ibm.ldap.xinst.XinstWorld.conf;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.selectRow;
import static com.ibm.ldap.xinst.XinstWorld.text;
import static com.ibm.ldap.xinst.XinstWorld.type;
import static com.ibm.ldap.xinst.XinstWorld.waitForColumn;

import com.ibm.ldap.IDSLDAPConnect.IDSLDAPConnect;
import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.ConsoleTaskTest;
import com.ibm.ldap.admin.ConsoleTaskWorld;

import java.io.File;
import java.util.List;

import javax.naming.AuthenticationException;
import javax.swing.AbstractButton;
import javax.swing.JDialog;

import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldif.LDIFReader;

import org.junit.Test;

/**
 * Manage the administrative group (012 AdminGroup.ManageAdminGroupMain and its member dialog), run
 * as the console runs it, against the directory server stand-in: the group is enabled, a member is
 * added, edited, logs in as an administrator of the group, and is deleted.
 */
public class ManageAdminGroupTest extends ConsoleTaskTest
{
    /**
     * The parent of every member entry; it is compared as a parsed DN, so the spacing after the
     * comma need not match the file.
     */
    private static final String GROUP = "cn=AdminGroup, cn=Configuration";

    private static JDialog start(Object user) throws Exception
    {
        ConsoleTaskWorld.start(new ManageAdminGroupMain(), user, "manageadmingroup");
        return panel("ManageAdminGroup");
    }

    /** The member entry of ibmslapd.conf whose admin DN is that one, or null. */
    private static Entry member(String adminDN) throws Exception
    {
        // Reads entry by entry until readEntry returns null at the end of the file. The admin DN
        // is matched as an exact string, while the parent is matched as a parsed DN; so
        // "cn=admin1, o=sample" is found only if the file keeps that exact spacing.
        try (LDIFReader ldif = new LDIFReader(new File(instance(), "etc/ibmslapd.conf")))
        {
            for (Entry e = ldif.readEntry(); e != null; e = ldif.readEntry())
                if (adminDN.equals(e.getAttributeValue("ibm-slapdAdminDN")) && e.getParsedDN().getParent().equals(new DN(GROUP)))
                    return e;
        }
        return null;
    }

    @Test
    public void theAdministratorEnablesTheGroupAndAddsEditsAndDeletesAMember() throws Exception
    {
        JDialog main = start(world.loginAdmin());
        // Waiting for the empty table first makes sure the panel has loaded before it is changed.
        waitForColumn(main, "AdminTable", 0, List.of());
        // Turns the group on; the change reaches ibmslapd.conf only when the main panel is saved
        // with btnOK below.
        click(main, "Checkbox1");

        // add: the passwords must match
        click(main, "ContextMenu1.AddItem");
        JDialog add = panel("AddEditAdmin");
        type(add, "AdminDN", "cn=admin1, o=sample");
        type(add, "Password", "admin1pw");
        // The confirmation differs from the password on purpose, so OK must raise the mismatch
        // message and leave the dialog open for a second try.
        type(add, "ConfirmPassword", "admin2pw");
        click(add, "OK");
        assertEquals("The passwords do not match.", answer("OK"));
        type(add, "ConfirmPassword", "admin1pw");
        click(add, "OK");
        // With matching passwords the dialog closes, and column 0 of the table then lists the new
        // DN.
        closed("AddEditAdmin");
        waitForColumn(main, "AdminTable", 0, List.of("cn=admin1, o=sample"));
        Entry member = member("cn=admin1, o=sample");
        assertTrue(member.hasObjectClass("ibm-slapdAdminGroupMember"));
        // The password is stored in the member entry exactly as typed.
        assertEquals("admin1pw", member.getAttributeValue("ibm-slapdAdminPW"));

        // edit: a DIGEST-MD5 user name; the password stays
        selectRow(main, "AdminTable", 0);
        // Editing needs a selected row, so row 0, the only member, is selected first.
        click(main, "ContextMenu1.EditItem");
        JDialog edit = panel("AddEditAdmin");
        assertEquals("cn=admin1, o=sample", text(edit, "AdminDN"));
        // Only the DIGEST-MD5 field is typed; the password fields are left alone, and the stored
        // password must still be admin1pw afterwards.
        type(edit, "DigestMD5ID", "admin1");
        click(edit, "OK");
        closed("AddEditAdmin");
        // Column 1 of the table shows the DIGEST-MD5 user name.
        waitForColumn(main, "AdminTable", 1, List.of("admin1"));
        member = member("cn=admin1, o=sample");
        assertEquals("admin1", member.getAttributeValue("ibm-slapdDigestAdminUser"));
        assertEquals("admin1pw", member.getAttributeValue("ibm-slapdAdminPW"));

        // Saving and closing the main panel is what writes the enabled flag checked next.
        click(main, "btnOK");
        closed("ManageAdminGroup");
        assertTrue(conf(instance()).contains("ibm-slapdAdminGroupEnabled: true"));

        // the member of the enabled group logs in as an administrator of the group (user type 3,
        // the administrator's roles), and sees the group without being able to change it
        IDSUserManagement session = world.login("localhost", "cn=admin1, o=sample", "admin1pw");
        // The user object is read from the session under the key IDSUser.
        assertEquals(3, ((IDSUser) session.getObject("IDSUser")).getUserType());
        assertTrue(((IDSUser) session.getObject("IDSUser")).getRoles().getRolesList().containsAll(List.of("ldap admin", "admin daemon user")));
        // The task is started with the member's own session instead of root's, so it opens in its
        // read-only form.
        JDialog view = start(session);
        waitForColumn(view, "AdminTable", 0, List.of("cn=admin1, o=sample"));
        assertFalse(component(view, "Checkbox1", AbstractButton.class).isEnabled());
        assertFalse(component(view, "ContextMenu1.AddItem", AbstractButton.class).isEnabled());
        // Closes the member's view so that only root's new window is open when the panel is looked
        // up again.
        ConsoleTaskWorld.closeWindows();

        // delete, after the confirmation
        JDialog again = start(world.loginAdmin());
        waitForColumn(again, "AdminTable", 0, List.of("cn=admin1, o=sample"));
        selectRow(again, "AdminTable", 0);
        click(again, "ContextMenu1.DeleteItem");
        // Deleting asks first; answering OK carries out the delete, and the table then empties.
        assertEquals("Delete the selected entry?", answer("OK"));
        waitForColumn(again, "AdminTable", 0, List.of());
        // The member entry is also gone from ibmslapd.conf.
        assertEquals(null, member("cn=admin1, o=sample"));
        try {
            // A direct JNDI bind with the deleted member's credentials must throw
            // AuthenticationException; if the bind succeeds, fail is reached, and any other
            // exception also fails the test.
            new IDSLDAPConnect("cn=admin1, o=sample", "admin1pw", "ldap://127.0.0.1:" + world.console.server.getPort()).getDirCtx();
            fail("the deleted member still binds");
        } catch (AuthenticationException e) {
        }
    }
}
