package com.ibm.webnav.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.IDSSecurity.ConsoleTest;
import com.ibm.ldap.IDSSecurity.ConsoleWorld;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPConnection;

import idsserver.IDSServer;
import idsserver.TestInstance;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The server administration and topology tasks in the browser, past their first page: menus,
 * tabs, buttons that fill fields and dialogs that follow one another, over HTTP against Jetty and
 * the directory server stand-in.
 */
public class AdminTasksInTheBrowserTest extends ConsoleTest
{
    @Test
    public void serverSettingsAreSavedFromMenusAndTabs() throws Exception
    {
        assertEquals(302, console.login("localhost", "cn=root", "secret").status);

        // a tabbed panel's OK saves (it showed "WnOkButton" and only switched tabs)
        WebForm form = page("/WnServlet?Application=security");
        form.check("SHA", true).submit(console, "OK");
        assertEquals("sha", entry("cn=configuration").getAttributeValue("ibm-slapdPwEncryption").toLowerCase());

        // Add takes the referral typed before it is chosen from the menu
        form = page("/WnServlet?Application=serverproperties");
        ConsoleWorld.Response page = form.set("NewReferral", "ldap://referral.example:389").menu(console, "Add");
        assertFalse(page.body, page.body.contains("A referral is an LDAP URL"));
        new WebForm(page.body).submit(console, "OK");
        assertEquals("ldap://referral.example:389", entry("cn=Referral,cn=configuration").getAttributeValue("ibm-slapdReferral"));

        // a caption with a ">" is shown as such ("Add &gt;" before), a label is no text field
        form = page("/WnServlet?Application=uniqueattributes");
        page = form.check("employeeNumber", true).menu(console, "Add >");
        new WebForm(page.body).submit(console, "OK");
        assertEquals("employeeNumber", entry("cn=Unique Attributes,cn=configuration").getAttributeValue("ibm-slapdUniqueAttribute"));
        page = console.get("/WnServlet?Application=serverconnections");
        assertTrue(page.body, page.body.contains("Last refreshed at") && !page.body.contains("name=\"Status_value"));

        // a blank cell stays blank (it showed its column's caption)
        try (LDAPConnection ldap = new LDAPConnection("127.0.0.1", console.server.getPort(), "cn=root", "secret")) {
            ldap.add("dn: cn=admin1,cn=AdminGroup,cn=Configuration", "objectclass: ibm-slapdConfigEntry",
                "objectclass: ibm-slapdAdminGroupMember", "cn: admin1", "ibm-slapdAdminDN: cn=admin1,o=sample",
                "ibm-slapdAdminPW: admin1pw");
        }
        page = console.get("/WnServlet?Application=manageadmingroup");
        assertTrue(page.body, page.body.contains("cn=admin1,o=sample") && !page.body.contains(">Kerberos ID</span>"));
        // its hidden Close action is not in the menu
        assertFalse(page.body, page.body.contains(">Close</option>"));
    }

    @Test
    public void aMemberOfTheAdministrativeGroupSeesTheGroup() throws Exception
    {
        assertEquals(302, console.login("localhost", "cn=root", "secret").status);
        WebForm form = page("/WnServlet?Application=manageadmingroup").check("Checkbox1", true);
        form = new WebForm(form.menu(console, "Add...").body).set("AdminDN", "cn=admin2,o=sample")
            .set("Password", "admin2pw").set("ConfirmPassword", "admin2pw");
        new WebForm(form.submit(console, "OK").body).menu(console, "OK");

        // the member ("ldap user") opens the task (HTTP 403: it was the administrator's alone), read-only
        assertEquals(302, console.login("localhost", "cn=admin2,o=sample", "admin2pw").status);
        ConsoleWorld.Response page = console.get("/WnServlet?Application=manageadmingroup");
        assertEquals(page.body, 200, page.status);
        assertTrue(page.body, page.body.contains("cn=admin2,o=sample") && !page.body.contains(">Add...</option>"));
    }

    @Test
    public void aMasterIsAddedAndTheSubtreeEditedFromTheBrowser() throws Exception
    {
        File instance = TestInstance.copy(tmp.getRoot(), "master2");
        Path conf = instance.toPath().resolve("etc/ibmslapd.conf");
        Files.writeString(conf, Files.readString(conf).replace("ibm-slapdServerId: sample", "ibm-slapdServerId: master2"));
        IDSServer master2 = new IDSServer(instance);
        master2.start();
        try (LDAPConnection ldap = new LDAPConnection("127.0.0.1", console.server.getPort(), "cn=root", "secret")) {
            ldap.add("dn: cn=admins,ibm-replicaGroup=default,o=sample", "objectclass: ibm-replicationCredentialsSimple",
                "cn: admins", "replicaBindDN: cn=supplier", "replicaCredentials: secret");
            assertEquals(302, console.login("localhost", "cn=root", "secret").status);

            // Edit subtree with no topology drawn (the tree it clears is not there)
            ConsoleWorld.Response page = page("/WnServlet?Application=managetopology").menu(console, "Edit subtree...");
            page = new WebForm(page.body).set("txtReferralURL", "ldap://other.example:389").submit(console, "OK");
            assertFalse(page.body, page.body.contains("Exception #"));
            assertEquals("ldap://other.example:389", ldap.getEntry("o=sample").getAttributeValue("ibm-replicaReferralURL"));

            page = node(new WebForm(page.body).menu(console, "Show topology").body, "sample");
            page = new WebForm(page.body).submit(console, "Add master...");
            // Get server ID fills the server ID (a blank mandatory field refused the button)
            page = new WebForm(page.body).set("txtHostName", "127.0.0.1").set("txtPort", String.valueOf(master2.getPort()))
                .submit(console, "Get server ID");
            assertEquals("master2", new WebForm(page.body).fields.get(new WebForm(page.body).field("txtMasterID")));

            // the locations are told apart (each was posted as "")
            page = new WebForm(page.body).submit(console, "Select...");
            page = new WebForm(page.body).check("cn=replication,cn=localhost", true).submit(console, "Show credentials");
            assertFalse(page.body, page.body.contains("admins"));
            page = new WebForm(page.body).check("ibm-replicaGroup=default,o=sample", true).submit(console, "Show credentials");
            page = new WebForm(page.body).check("admins", true).submit(console, "OK");
            page = new WebForm(page.body).submit(console, "OK");
            assertTrue(page.body, page.body.contains("Additional agreements"));
            // all the agreements are chosen at first (only the last one was checked)
            WebForm more = new WebForm(page.body);
            assertEquals(2, more.boxes.stream().filter(b -> b[0].endsWith("_sel") && !b[2].isEmpty()).count());

            // what the bean does after the dialog closes is on the answer's page, not one click later
            page = more.submit(console, "OK");
            assertTrue(page.body, page.body.contains("select them for each agreement"));
            for (int i = 0; i < 4 && page.body.contains("value=\"OK\""); i++)
                page = new WebForm(page.body).submit(console, "OK");
            Entry subentry = ldap.getEntry("cn=127.0.0.1:" + master2.getPort() + ",ibm-replicaGroup=default,o=sample");
            assertNotNull(subentry);
            assertEquals("master2", subentry.getAttributeValue("ibm-replicaServerId"));
            assertNotNull(ldap.getEntry("cn=127.0.0.1:" + master2.getPort() + ",cn=sample,ibm-replicaGroup=default,o=sample"));
        } finally {
            master2.stop();
        }
    }

    @Test
    public void logsArePagedAndClosedAndTheirSettingsApplied() throws Exception
    {
        assertEquals(302, console.login("localhost", "cn=root", "secret").status);
        // another log is shown from its first page, whatever page the one before was on
        Path logs = new File(tmp.getRoot(), "idsslapd-console/logs").toPath();
        StringBuilder lines = new StringBuilder();
        for (int i = 1; i <= 45; i++)
            lines.append("line ").append(i).append('\n');
        Files.writeString(logs.resolve("ibmslapd.log"), lines, StandardOpenOption.APPEND);
        Files.writeString(logs.resolve("bulkload.log"), lines.substring(0, lines.indexOf("line 26")));
        ConsoleWorld.Response page = page("/WnServlet?Application=viewlogs").check("Server", true).menu(console, "View");
        page = new WebForm(new WebForm(page.body).submit(console, "Next").body).submit(console, "Next");
        assertTrue(page.body, page.body.contains("Page 3 of"));
        page = new WebForm(page.body).check("Bulkload", true).menu(console, "View");
        assertTrue(page.body, page.body.contains("Page 1 of 2"));

        // a log viewer closed by its own button is not ended a second time (HTTP 500) by the next task
        assertEquals(302, page("/WnServlet?Application=auditlog").menu(console, "Close").status);
        page = console.get("/WnServlet?Application=modifylogsettings");
        assertEquals(page.body, 200, page.status);

        // Apply takes the values typed on the server log's tab (they were lost)
        String dn = "cn=ibmslapd, cn=Log Management, cn=Configuration";
        page = new WebForm(page.body).set("ServerLogSizeThreshold", "25").set("ServerLogArchivePath", "logs/weekly")
            .menu(console, "Apply");
        assertEquals("25", entry(dn).getAttributeValue("ibm-slapdLogSizeThreshold"));
        assertEquals("logs/weekly", entry(dn).getAttributeValue("ibm-slapdLogArchivePath"));

        // the admin daemon log's threshold, back from the default to unlimited, is added once
        WebForm form = new WebForm(page.body);
        // the tabs are buttons of one name: the one pressed is told by its value
        form.fields.put(form.button("Administration daemon log"), "Administration daemon log");
        page = form.submit(console, null);
        page = new WebForm(page.body).check("ThresholdOptions", true).check("DeamonLogSizeThreshold", true).menu(console, "Apply");
        dn = "cn=Admin, cn=Log Management, cn=Configuration";
        assertEquals(null, entry(dn).getAttributeValue("ibm-slapdLogSizeThreshold"));
        page = new WebForm(page.body).check("DeamonUnlimitedLogThreshold", true).menu(console, "Apply");
        page = new WebForm(page.body).submit(console, "OK");
        assertEquals(page.body, 302, page.status);
        assertEquals("0", entry(dn).getAttributeValue("ibm-slapdLogSizeThreshold"));
    }

    @Test
    public void aBackEndServerIsAddedWithSslInItsWizard() throws Exception
    {
        assertEquals(302, console.login("localhost", "cn=root", "secret").status);
        // "Use SSL" is a check box (there was none), and Finish is offered on the simple bind step,
        // the last the wizard goes to (it stayed disabled: only the Kerberos step, after it, had it)
        ConsoleWorld.Response page = page("/WnServlet?Application=proxyconfig").menu(console, "Add...");
        page = new WebForm(page.body).set("HostName", "ssl.example").set("Port", "636").check("SSLGroup", true)
            .set("KeyFile_", "/tmp/key.kdb").set("KeyFilePW", "kpw").set("ConfKeyFilePW", "kpw").set("KeyLabel", "lbl")
            .submit(console, "Next >");
        assertFalse(page.body, Pattern.compile("disabled[^>]*value=\"Finish\"").matcher(page.body).find());
        // no bind password typed (the bean threw NullPointerException)
        page = new WebForm(page.body).set("SimpleBindDN", "cn=root").submit(console, "Finish");
        assertFalse(page.body, page.body.contains("Exception #"));
        Entry server = entry("cn=Server1,cn=ProxyDB,cn=Proxy Backends,cn=IBM Directory,cn=Schemas,cn=Configuration");
        assertEquals("ldaps://ssl.example:636", server.getAttributeValue("ibm-slapdProxyTargetURL"));
        assertEquals("/tmp/key.kdb", server.getAttributeValue("ibm-slapdSslKeyDatabase"));
    }

    /** The page at the path as a form. */
    private static WebForm page(String path) throws Exception
    {
        return new WebForm(console.get(path).body);
    }

    /** Selects the tree node shown as the text, as its link's script does. */
    private static ConsoleWorld.Response node(String page, String text) throws Exception
    {
        Matcher m = Pattern.compile("doSubmit\\('[^']*', 'webTreeFunc', '([^']*)', '([^']*)'[^>]*>([^<]*)</a>").matcher(page);
        while (m.find()) {
            if (m.group(3).equals(text)) {
                WebForm form = new WebForm(page);
                form.fields.put("webTreeFunc", m.group(1));
                form.fields.put("wclhidden", "webTreeFunc");
                form.fields.put("wclanchor", m.group(2));
                return form.submit(console, null);
            }
        }
        throw new AssertionError("no tree node " + text + " in " + page);
    }

    private static Entry entry(String dn) throws Exception
    {
        try (LDAPConnection ldap = new LDAPConnection("127.0.0.1", console.server.getPort(), "cn=root", "secret")) {
            return ldap.getEntry(dn);
        }
    }
}
