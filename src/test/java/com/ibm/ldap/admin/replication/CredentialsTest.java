/*
 * Drives the replication credentials panel as a console task and reads each result back from the
 * directory. start opens the task for a fresh administrator login and returns its main dialog, and
 * add picks a location, shows its credentials and opens the add wizard with a name typed. The
 * first test adds simple, SSL and Kerberos credentials at three locations, checks the
 * password-match and DN rules, then edits and deletes the Kerberos entry. The second test makes a
 * subtree a replication context without a replica group, so Add first warns, then on OK creates a
 * default group naming this server as master.
 */
package com.ibm.ldap.admin.replication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ibm.ldap.xinst.XinstWorld.answer;
import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.closed;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.step;
import static com.ibm.ldap.xinst.XinstWorld.text;
import static com.ibm.ldap.xinst.XinstWorld.type;
import static com.ibm.ldap.xinst.XinstWorld.waitFor;
import static com.ibm.ldap.xinst.XinstWorld.items;
import static com.ibm.ldap.xinst.XinstWorld.pick;

import com.ibm.ldap.admin.ConsoleTaskTest;
import com.ibm.ldap.admin.ConsoleTaskWorld;
import com.ibm.ldap.admin.replication.credentials.CredentialsPanel;

import java.util.List;

import javax.naming.NameNotFoundException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.swing.JDialog;

import org.junit.Test;

/**
 * Manage replication credentials (016 credentials.CredentialsPanel), run as the console runs it,
 * against the directory server stand-in of the console whose o=sample is a replicated subtree.
 */
public class CredentialsTest extends ConsoleTaskTest
{
    private static JDialog start() throws Exception
    {
        // Each call logs in again and launches the "managecredentials" task; the main dialog is
        // then found by its name.
        ConsoleTaskWorld.start(new CredentialsPanel(), world.loginAdmin(), "managecredentials");
        return panel("ManageCredentialsMain");
    }

    /** Shows the credentials of the location and opens the add wizard with the name typed. */
    private static JDialog add(JDialog main, String location, String name) throws Exception
    {
        // The location is picked and its credentials are shown before Add, and the wizard's name
        // field starts as "cn=", which the typed name replaces.
        pick(main, "lstSubtrees", location);
        click(main, "btnShowCredentials");
        click(main, "btnAdd");
        JDialog wizard = panel("AddCredentialWizard");
        assertEquals("cn=", text(wizard, "AddCredential_Initial.txtCredentialsName"));
        type(wizard, "AddCredential_Initial.txtCredentialsName", name);
        return wizard;
    }

    private static String value(Attributes entry, String attr) throws Exception
    {
        // Gives null when the attribute is absent, otherwise its first value as text, so the
        // Kerberos check can assert that no bind DN is stored.
        return entry.get(attr) == null ? null : String.valueOf(entry.get(attr).get());
    }

    @Test
    public void adminAddsEditsAndDeletesCredentialsAtEachLocation() throws Exception
    {
        JDialog main = start();
        pick(main, "lstSubtrees", "o=sample");
        // Only the first three items are compared, so any further subtrees in the list don't
        // matter.
        assertEquals(List.of("cn=replication,cn=localhost", "cn=replication,cn=IBMpolicies", "o=sample"),
            items(main, "lstSubtrees").subList(0, 3));
        DirContext dir = world.directory();
        // get(1) reads the second objectclass value in the order the server returns them.
        assertEquals("container", String.valueOf(dir.getAttributes("cn=replication,cn=IBMpolicies").get("objectclass").get(1)));

        // simple bind at cn=replication,cn=localhost: the passwords must match
        JDialog wizard = add(main, "cn=replication,cn=localhost", "cn=simple1");
        // No type is clicked, so the wizard goes on to the simple bind step.
        click(wizard, "NEXT");
        step(wizard, "AddCredential_Simple");
        type(wizard, "AddCredential_Simple.txtSimpleBindDN", "cn=supplier, o=sample");
        type(wizard, "AddCredential_Simple.txtSimpleBindPassword", "secret1");
        type(wizard, "AddCredential_Simple.txtSimpleConfirmPassword", "secret2");
        click(wizard, "FINISH");
        // The wizard stays open after the message, so only the confirmation is retyped before
        // FINISH succeeds.
        assertEquals("The passwords do not match.", answer("OK"));
        type(wizard, "AddCredential_Simple.txtSimpleConfirmPassword", "secret1");
        click(wizard, "FINISH");
        closed("AddCredentialWizard");
        // The list shows the name without its "cn=" prefix, while the entry is created directly
        // under the location.
        pick(main, "lstCredentials", "simple1");
        Attributes simple = dir.getAttributes("cn=simple1,cn=replication,cn=localhost");
        assertTrue(simple.get("objectclass").contains("ibm-replicationCredentialsSimple"));
        // The bind DN is stored exactly as typed, including the space after the comma.
        assertEquals("cn=supplier, o=sample", value(simple, "replicaBindDN"));
        assertEquals("secret1", value(simple, "replicaCredentials"));

        // SSL at cn=replication,cn=IBMpolicies: the name must be a DN
        wizard = add(main, "cn=replication,cn=IBMpolicies", "ssl1");
        click(wizard, "AddCredential_Initial.SSL");
        click(wizard, "NEXT");
        assertEquals("Enter a valid distinguished name.", answer("OK"));
        type(wizard, "AddCredential_Initial.txtCredentialsName", "cn=ssl1");
        click(wizard, "NEXT");
        step(wizard, "AddCredential_External");
        type(wizard, "AddCredential_External.txtExternalKeyFile", "/keys/supplier.p12");
        type(wizard, "AddCredential_External.txtExternalKeyPassword", "keypw");
        type(wizard, "AddCredential_External.txtExternalConfirmPassword", "keypw");
        type(wizard, "AddCredential_External.txtExternalKeyLabel", "supplier");
        click(wizard, "FINISH");
        closed("AddCredentialWizard");
        pick(main, "lstCredentials", "ssl1");
        Attributes ssl = dir.getAttributes("cn=ssl1,cn=replication,cn=IBMpolicies");
        assertTrue(ssl.get("objectclass").contains("ibm-replicationCredentialsExternal"));
        assertEquals("/keys/supplier.p12", value(ssl, "replicaKeyFile"));
        assertEquals("supplier", value(ssl, "replicaKeyLabel"));

        // Kerberos in the default replica group of the subtree, then edited and deleted
        wizard = add(main, "o=sample", "cn=krb1");
        click(wizard, "AddCredential_Initial.KERBEROS");
        click(wizard, "NEXT");
        step(wizard, "AddCredential_Kerberos");
        type(wizard, "AddCredential_Kerberos.txtKerberosKeyFile", "/etc/supplier.keytab");
        click(wizard, "FINISH");
        closed("AddCredentialWizard");
        pick(main, "lstCredentials", "krb1");
        String krb1 = "cn=krb1,ibm-replicaGroup=default,o=sample";
        assertEquals("/etc/supplier.keytab", value(dir.getAttributes(krb1), "replicaCredentials"));
        // A Kerberos credential stores the keytab path in replicaCredentials and has no bind DN
        // until it is edited.
        assertEquals(null, value(dir.getAttributes(krb1), "replicaBindDN"));

        click(main, "btnEdit");
        // Edit opens the dialog for the selected credential's type, showing its full DN and key
        // file.
        JDialog edit = panel("EditCredential_Kerberos");
        assertEquals(krb1, text(edit, "txtKerberosCredentialName"));
        assertEquals("/etc/supplier.keytab", text(edit, "txtKerberosKeyFile"));
        type(edit, "txtKerberosDN", "cn=krb, o=sample");
        type(edit, "txtKerberosDescription", "supplier of o=sample");
        click(edit, "OK");
        closed("EditCredential_Kerberos");
        assertEquals("cn=krb, o=sample", value(dir.getAttributes(krb1), "replicaBindDN"));
        assertEquals("supplier of o=sample", value(dir.getAttributes(krb1), "description"));

        pick(main, "lstCredentials", "krb1");
        click(main, "btnDelete");
        assertEquals("Are you sure you want to delete the selected credentials?", answer("OK"));
        // The list is refreshed after the deletion, so this polls until it is empty and treats a
        // failed read as not yet.
        waitFor("the empty list", () -> {
            try {
                return items(main, "lstCredentials").isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
        // The read must throw NameNotFoundException; if it returns, assertTrue(false) fails the
        // test.
        try {
            dir.getAttributes(krb1);
            assertTrue("deleted", false);
        } catch (NameNotFoundException e) {
        }
        dir.close();
    }

    @Test
    public void aSubtreeWithoutReplicaGroupGetsOneWithThisServerAsMaster() throws Exception
    {
        DirContext dir = world.directory();
        // The new objectclass makes ou=Groups a replication context with no replica group; it is
        // added before start so the list includes it.
        dir.modifyAttributes("ou=Groups, o=sample", new ModificationItem[] { new ModificationItem(
            DirContext.ADD_ATTRIBUTE, new BasicAttribute("objectclass", "ibm-replicationContext")) });
        JDialog main = start();
        pick(main, "lstSubtrees", "ou=Groups, o=sample");
        click(main, "btnShowCredentials");
        click(main, "btnAdd");
        // Cancel on the warning creates nothing, which the search for ibm-replicaGroup entries
        // confirms.
        assertTrue(answer("Cancel").contains("no default replica group"));
        assertFalse(world.directory().search("ou=Groups, o=sample", "(objectclass=ibm-replicaGroup)", null).hasMore());

        // Answering OK this time creates the default group and opens the wizard at the subtree.
        click(main, "btnAdd");
        answer("OK");
        JDialog wizard = panel("AddCredentialWizard");
        assertEquals("ou=Groups, o=sample", text(wizard, "AddCredential_Initial.txtCredentialsLocation"));
        Attributes subentry = dir.search("ibm-replicaGroup=default, ou=Groups, o=sample",
            "(objectclass=ibm-replicaSubentry)", null).next().getAttributes();
        // The subentry carries the console server's ID, sample, and marks it as master.
        assertEquals("sample", value(subentry, "ibm-replicaServerId"));
        assertEquals("TRUE", value(subentry, "ibm-replicationServerIsMaster"));
        dir.close();
    }
}
