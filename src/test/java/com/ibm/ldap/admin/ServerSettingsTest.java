/*
 * Drives seven console tasks logged in as cn=root and checks what each one changes. The helpers
 * start every task with a new root login, read and select list entries on the Swing event thread,
 * and poll with waitFor where a panel fills or refreshes later. Each test reads back the changed
 * entries over LDAP, the instance's ibmslapd.conf or data file, and, where it matters, how the
 * running server behaves, such as refusing anonymous searches or a duplicate mail value. Several
 * tests restore the settings they change in finally blocks, because the console and its server
 * last for the whole class.
 */
package com.ibm.ldap.admin;

import static com.ibm.ldap.xinst.XinstWorld.answer;
import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.closed;
import static com.ibm.ldap.xinst.XinstWorld.column;
import static com.ibm.ldap.xinst.XinstWorld.component;
import static com.ibm.ldap.xinst.XinstWorld.conf;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.text;
import static com.ibm.ldap.xinst.XinstWorld.type;
import static com.ibm.ldap.xinst.XinstWorld.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.ldap.admin.Configuration.ServerPropertiesMain;
import com.ibm.ldap.admin.ConnectionProperties.ManageConPropMain;
import com.ibm.ldap.admin.CurrentState.ServerConnectionMain;
import com.ibm.ldap.admin.CurrentState.ServerStatusMain;
import com.ibm.ldap.admin.UniqueAttributes.UniqueAttributesMain;
import com.ibm.ldap.admin.logs.ModifyAuditLogMain;
import com.ibm.ldap.admin.security.SecurityMain;
import com.ibm.ui.application.ApplicationAdapterPlus;
import com.unboundid.asn1.ASN1Integer;
import com.unboundid.asn1.ASN1OctetString;
import com.unboundid.asn1.ASN1Sequence;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.ExtendedRequest;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.ldap.sdk.SearchScope;

import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;

/**
 * The server settings and status tasks of the console (server properties, connection properties,
 * unique attributes, security, audit, status, connections), run as the host runs them against the
 * console's directory server stand-in, logged in as cn=root: the panels driven as a user drives
 * them, the instance files and the entries read back, and what the running server then does.
 */
public class ServerSettingsTest extends ConsoleTaskTest
{
    /**
     * Logs in again on each call, so every task gets its own root session.
     */
    private static void run(ApplicationAdapterPlus task, String taskName) throws Exception
    {
        ConsoleTaskWorld.start(task, world.loginAdmin(), taskName);
    }

    private static LDAPConnection ldap() throws Exception
    {
        return new LDAPConnection("127.0.0.1", world.console.server.getPort(), "cn=root", "secret");
    }

    /**
     * Copies the model's elements as strings on the event dispatch thread; invokeAndWait blocks
     * until the loop ends, so the list is complete on return.
     */
    private static List<String> options(JList list) throws Exception
    {
        List<String> v = new ArrayList<String>();
        EventQueue.invokeAndWait(() -> {
            for (int i = 0; i < list.getModel().getSize(); i++)
                v.add(String.valueOf(list.getModel().getElementAt(i)));
        });
        return v;
    }

    /**
     * Polls until the value is listed, since the list may fill after the panel shows, then selects
     * it on the event thread and scrolls to it; an exception while reading counts as not yet.
     */
    private static void choose(JDialog in, String list, String value) throws Exception
    {
        JList l = component(in, list, JList.class);
        waitFor(value + " in " + list, () -> {
            try {
                return options(l).contains(value);
            } catch (Exception e) {
                return false;
            }
        });
        EventQueue.invokeAndWait(() -> l.setSelectedValue(value, true));
    }

    private static boolean selected(JDialog in, String name) throws Exception
    {
        // A one-element array lets the lambda hand its result out, because a lambda cannot assign
        // a local variable.
        boolean[] b = new boolean[1];
        EventQueue.invokeAndWait(() -> b[0] = component(in, name, AbstractButton.class).isSelected());
        return b[0];
    }

    @Test
    public void serverPropertiesAreWrittenAndAppliedAndBadPortsRefused() throws Exception
    {
        run(new ServerPropertiesMain(), "serverproperties");
        JDialog main = panel("Main");
        // The panel opens with the server's current values: version 6.0, the listening port and a
        // size limit of 500.
        assertEquals("6.0", text(main, "Version"));
        assertEquals(String.valueOf(world.console.server.getPort()), text(main, "Port"));
        assertEquals("500", text(main, "SizeLimit"));

        // the secure port cannot be the port
        type(main, "SecurePort", text(main, "Port"));
        // With the secure port equal to the port, OK must refuse and keep the panel open.
        click(main, "OK");
        assertTrue(answer("OK").startsWith("The ports must be numbers"));

        type(main, "SecurePort", "1636");
        type(main, "SizeLimit", "200");
        type(main, "NewReferral", "referral.example");
        click(main, "AddReferral");
        assertTrue(answer("OK").startsWith("A referral is an LDAP URL"));
        type(main, "NewReferral", "ldap://referral.example:389");
        click(main, "AddReferral");
        // The referral list updates after the click, so the test waits for it.
        waitFor("the referral in the list", () -> {
            try {
                return options(component(main, "Referrals", JList.class)).contains("ldap://referral.example:389");
            } catch (Exception e) {
                return false;
            }
        });
        click(main, "OK");
        // a new port is used once the server restarts
        assertTrue(answer("OK").contains("restarted"));
        closed("Main");
        // The entries are read from the running server, then the size limit is checked in
        // ibmslapd.conf as well.
        assertEquals("200", entry("cn=configuration").getAttributeValue("ibm-slapdSizeLimit"));
        assertEquals("1636", entry("cn=SSL,cn=configuration").getAttributeValue("ibm-slapdSecurePort"));
        assertEquals("ldap://referral.example:389", entry("cn=Referral,cn=configuration").getAttributeValue("ibm-slapdReferral"));
        assertTrue(conf(instance()).toLowerCase().contains("ibm-slapdsizelimit: 200"));
        // applied waits for the server log to report the dynamic update; only the size limit and
        // the referral are waited for.
        applied("cn=configuration", "ibm-slapdsizelimit");
        applied("cn=Referral, cn=Configuration", "ibm-slapdreferral");
    }

    @Test
    public void anonymousClientsAreRefusedOnceConnectionPropertiesSaySo() throws Exception
    {
        // The anonymous connection is opened before the change and kept open, so the refusal later
        // applies to a connection that already exists.
        try (LDAPConnection anonymous = new LDAPConnection("127.0.0.1", world.console.server.getPort())) {
            assertEquals(ResultCode.SUCCESS, anonymous.search("o=sample", SearchScope.BASE, "(objectclass=*)").getResultCode());
            run(new ManageConPropMain(), "connectionproperties");
            JDialog main = panel("Main");
            assertTrue(selected(main, "AllowAnonymous"));
            assertEquals("300", text(main, "IdleTimeout"));
            // The click clears AllowAnonymous, which was selected.
            click(main, "AllowAnonymous");
            type(main, "IdleTimeout", "120");
            click(main, "OK");
            closed("Main");
            Entry frontEnd = entry("cn=Front End,cn=configuration");
            assertEquals("false", frontEnd.getAttributeValue("ibm-slapdAllowAnon"));
            assertEquals("120", frontEnd.getAttributeValue("ibm-slapdIdleTimeout"));
            try {
                anonymous.search("o=sample", SearchScope.BASE, "(objectclass=*)");
                fail("an anonymous search after the change");
            } catch (LDAPException e) {
                // The search must be refused with INAPPROPRIATE_AUTHENTICATION; any other result
                // code fails the test.
                assertEquals(ResultCode.INAPPROPRIATE_AUTHENTICATION, e.getResultCode());
            }
        } finally {
            // anonymous clients back for the other tests
            try (LDAPConnection c = ldap()) {
                // Writes TRUE back and has the server take it, so the other tests can still search
                // anonymously.
                reconfigure(c, "cn=Front End,cn=configuration", "ibm-slapdAllowAnon", "TRUE");
            }
        }
    }

    @Test
    public void aUniqueAttributeKeepsItsValuesUnique() throws Exception
    {
        // The same DN is used for both add attempts and for the final delete.
        String copy = "dn: uid=jsmith2,ou=People,o=sample";
        run(new UniqueAttributesMain(), "uniqueattributes");
        JDialog main = panel("Main");
        choose(main, "Attributes", "mail");
        click(main, "Add");
        waitFor("mail among the unique attributes", () -> {
            try {
                return options(component(main, "UniqueAttributes", JList.class)).contains("mail");
            } catch (Exception e) {
                return false;
            }
        });
        // Moving mail to the unique list also takes it out of the list of available attributes.
        assertFalse(options(component(main, "Attributes", JList.class)).contains("mail"));
        click(main, "OK");
        closed("Main");
        assertTrue(conf(instance()).contains("ibm-slapdUniqueAttribute: mail"));
        try (LDAPConnection c = ldap()) {
            try {
                // The added entry carries the mail value the test expects jsmith's entry to hold,
                // so the server must reject it with CONSTRAINT_VIOLATION.
                c.add(copy, "objectclass: inetOrgPerson", "uid: jsmith2", "cn: J Smith", "sn: Smith", "mail: jsmith@sample.example");
                fail("a second entry with the mail of jsmith");
            } catch (LDAPException e) {
                assertEquals(ResultCode.CONSTRAINT_VIOLATION, e.getResultCode());
            }
        }

        // and taken out again
        run(new UniqueAttributesMain(), "uniqueattributes");
        // A second run removes mail again; after that the same add succeeds, and the copy is
        // deleted so the data is as before.
        JDialog again = panel("Main");
        choose(again, "UniqueAttributes", "mail");
        click(again, "Remove");
        click(again, "OK");
        closed("Main");
        try (LDAPConnection c = ldap()) {
            c.add(copy, "objectclass: inetOrgPerson", "uid: jsmith2", "cn: J Smith", "sn: Smith", "mail: jsmith@sample.example");
            c.delete("uid=jsmith2,ou=People,o=sample");
        }
    }

    @Test
    public void securitySettingsAreWrittenToTheirEntries() throws Exception
    {
        run(new SecurityMain(), "security");
        JDialog main = panel("Main");
        // The defaults: key database path, SSL off and AES selected.
        assertEquals("etc/key.kdb", text(main, "SSLSettingPanel.KeyDBPath"));
        assertTrue(selected(main, "SSLSettingPanel.optSSLOff"));
        assertTrue(selected(main, "SSLSettingPanel.AES"));
        // The click turns this cipher off, which is checked below as TripleDES-168 no longer
        // listed in ibm-slapdSslCipherSpec.
        click(main, "SSLSettingPanel.DES168SHA2");
        click(main, "Kerberos.KerberosAuthenticationEnable");
        type(main, "Kerberos.KerberosRealm", "SAMPLE.EXAMPLE");
        type(main, "Kerberos.KeyTabFile", "etc/ldap.keytab");
        type(main, "Kerberos.AdministratorId", "ibm-kn=admin@SAMPLE.EXAMPLE");
        type(main, "PasswordValidation.MinLength", "8");
        click(main, "OK");
        // OK does not close this panel, so the test detects the write by polling until the
        // Kerberos entry exists.
        waitFor("the Kerberos entry", () -> {
            try {
                return entry("cn=Kerberos,cn=configuration") != null;
            } catch (Exception e) {
                return false;
            }
        });
        // the panel stays open after OK, as the bean wants, until it is closed
        click(main, "CANCEL");
        closed("Main");
        Entry kerberos = entry("cn=Kerberos,cn=configuration");
        assertEquals("SAMPLE.EXAMPLE", kerberos.getAttributeValue("ibm-slapdKrbRealm"));
        assertEquals("true", kerberos.getAttributeValue("ibm-slapdKrbEnable"));
        assertFalse(List.of(entry("cn=SSL,cn=configuration").getAttributeValues("ibm-slapdSslCipherSpec")).contains("TripleDES-168"));
        // The minimum length goes to pwdMinLength in cn=pwdpolicy, not to a configuration entry.
        assertEquals("8", entry("cn=pwdpolicy").getAttributeValue("pwdMinLength"));
        assertTrue(conf(instance()).contains("ibm-slapdKrbRealm: SAMPLE.EXAMPLE"));
    }

    @Test
    public void securityLoadsWhenTheSSLEntryNamesNoAuthenticationMethod() throws Exception
    {
        try (LDAPConnection c = ldap()) {
            // Removes ibm-slapdSslAuth so the panel must load with no authentication method named;
            // it then shows serverClientAuth selected.
            c.modify("cn=SSL,cn=configuration", new Modification(ModificationType.DELETE, "ibm-slapdSslAuth"));
            try {
                run(new SecurityMain(), "security");
                JDialog main = panel("Main");
                assertTrue(selected(main, "SSLSettingPanel.serverClientAuth"));
                click(main, "CANCEL");
                closed("Main");
            } finally {
                // Puts serverAuth back even if the panel check fails.
                c.modify("cn=SSL,cn=configuration", new Modification(ModificationType.ADD, "ibm-slapdSslAuth", "serverAuth"));
            }
        }
    }

    @Test
    public void auditSettingsAreWritten() throws Exception
    {
        run(new ModifyAuditLogMain(), "auditlogsettings");
        JDialog main = panel("Main");
        // Defaults: logging off, with Bind and Failed selected.
        assertFalse(selected(main, "EnableLogging"));
        assertTrue(selected(main, "Bind"));
        assertTrue(selected(main, "Failed"));
        click(main, "EnableLogging");
        click(main, "Search");
        click(main, "Others");
        type(main, "AuditLogFile", "logs/audit2.log");
        click(main, "OK");
        closed("Main");
        // The audit settings live in cn=audit,cn=localhost and are checked in db/data.ldif, not in
        // ibmslapd.conf.
        Entry audit = entry("cn=audit,cn=localhost");
        assertEquals("true", audit.getAttributeValue("ibm-audit"));
        assertEquals("true", audit.getAttributeValue("ibm-auditSearch"));
        assertEquals("false", audit.getAttributeValue("ibm-auditFailedOpOnly"));
        assertEquals("logs/audit2.log", audit.getAttributeValue("ibm-auditLog"));
        assertTrue(Files.readString(new File(instance(), "db/data.ldif").toPath()).toLowerCase().contains("ibm-auditlog: logs/audit2.log"));
    }

    @Test
    public void serverStatusShowsTheMonitorAndRefreshes() throws Exception
    {
        run(new ServerStatusMain(), "serverstatus");
        JDialog main = panel("Main");
        try (LDAPConnection c = ldap()) {
            // The host name shown must equal the root DSE's ibm-ldapservicename.
            assertEquals(c.getRootDSE().getAttributeValue("ibm-ldapservicename"), text(main, "HostName"));
        }
        assertEquals("Running", text(main, "CheckServerStatus"));
        assertEquals("True", text(main, "ACLCache"));
        // The counter is read before Refresh, and the wait passes only once the value shown is
        // strictly larger.
        long before = Long.parseLong(text(main, "TotalOperInitiated"));
        click(main, "Refresh");
        waitFor("the operations count to grow", () -> {
            try {
                return Long.parseLong(text(main, "TotalOperInitiated")) > before;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void serverStatusShowsAnEntryCacheOfSizeZeroAsZeroPercent() throws Exception
    {
        String backend = "cn=Directory,cn=RDBM Backends,cn=IBM Directory,cn=Schemas,cn=Configuration";
        try (LDAPConnection c = ldap()) {
            // With an entry cache size of 0 the percentage has nothing to divide by; the panel
            // must show 0%.
            reconfigure(c, backend, "ibm-slapdEntryCacheSize", "0");
            try {
                run(new ServerStatusMain(), "serverstatus");
                assertEquals("0%", text(panel("Main"), "EntryCachePercentage"));
            } finally {
                // Restores a size of 25000 even if the check fails.
                reconfigure(c, backend, "ibm-slapdEntryCacheSize", "25000");
            }
        }
    }

    /** Writes the attribute and has the running server take it by dynamic update. */
    private static void reconfigure(LDAPConnection c, String dn, String attribute, String value) throws Exception
    {
        // Replaces the value, then sends an extended request whose value is a BER sequence of the
        // integer 1, the DN and the attribute name, so the running server takes the change. The
        // extended result is not checked.
        c.modify(dn, new Modification(ModificationType.REPLACE, attribute, value));
        c.processExtendedOperation(new ExtendedRequest("1.3.18.0.2.12.28", new ASN1OctetString(new ASN1Sequence(
            new ASN1Integer(1), new ASN1OctetString(dn), new ASN1OctetString(attribute)).encode())));
    }

    @Test
    public void currentConnectionsListTheBoundClientsAndRefresh() throws Exception
    {
        run(new ServerConnectionMain(), "serverconnections");
        JDialog main = panel("Main");
        // The console's own connection as cn=root must appear first, then the status label must
        // tell the refresh time.
        waitFor("the console's connection", () -> dns(main).contains("cn=root"));
        String[] status = new String[1];
        EventQueue.invokeAndWait(() -> status[0] = component(main, "Status", JLabel.class).getText());
        assertTrue(status[0].startsWith("Last refreshed at"));
        try (LDAPConnection jsmith = new LDAPConnection("127.0.0.1", world.console.server.getPort(),
            "uid=jsmith,ou=People,o=sample", "jsmith1")) {
            // jsmith's connection opens after the first listing, so it is not shown until Refresh
            // is clicked; the connection closes when the try block ends.
            assertFalse(dns(main).contains("uid=jsmith,ou=People,o=sample"));
            click(main, "RefreshButton");
            waitFor("the new connection", () -> dns(main).contains("uid=jsmith,ou=People,o=sample"));
        }
    }

    @Test
    public void inConfigurationOnlyModeStatusHidesTheCachesAndAuditGoesToTheConfiguration() throws Exception
    {
        // Restarts the main server in configuration only mode; finally starts it normally again
        // for the other tests.
        world.console.server.startMain(true);
        try {
            run(new ServerStatusMain(), "serverstatus");
            JDialog status = panel("Main");
            assertEquals("Running in configuration only mode", text(status, "CheckServerStatus"));
            // The cache fields are hidden after the panel shows, so the test waits until
            // ACLCacheSz is no longer showing.
            waitFor("the caches to be hidden", () -> !component(status, "ACLCacheSz", java.awt.Component.class).isShowing());
            click(status, "OK");
            closed("Main");

            run(new ModifyAuditLogMain(), "auditlogsettings");
            JDialog audit = panel("Main");
            click(audit, "EnableLogging");
            click(audit, "OK");
            closed("Main");
            // In this mode the audit setting is written to cn=audit,cn=configuration instead of
            // cn=audit,cn=localhost.
            assertEquals("true", entry("cn=audit,cn=configuration").getAttributeValue("ibm-audit"));
        } finally {
            world.console.server.startMain(false);
        }
    }

    /**
     * Trims each DN in column 0 of the connections table and wraps checked exceptions in
     * RuntimeException, so the method can be called from the waitFor lambdas.
     */
    private static List<String> dns(JDialog main)
    {
        List<String> v = new ArrayList<String>();
        try {
            for (String s : column(main, "Connections", 0))
                v.add(s.trim());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return v;
    }
}
