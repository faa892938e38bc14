/*
 * Opens each settings task of the configuration tool on one instance, "settings", and checks both
 * its refusals and the lines it leaves in etc/ibmslapd.conf. Every task dialog is found by the
 * name "Main" and driven through its fields and buttons. Message dialogs are answered with
 * answer(), whose returned text is checked. The After method disposes every window, so a dialog
 * left by one test is never found by the next. The conf is set up only once, so the changes a test
 * makes stay for the tests after it.
 */
package com.ibm.ldap.xcfg;

import static com.ibm.ldap.xcfg.XcfgWorld.answer;
import static com.ibm.ldap.xcfg.XcfgWorld.click;
import static com.ibm.ldap.xcfg.XcfgWorld.closed;
import static com.ibm.ldap.xcfg.XcfgWorld.column;
import static com.ibm.ldap.xcfg.XcfgWorld.component;
import static com.ibm.ldap.xcfg.XcfgWorld.editConf;
import static com.ibm.ldap.xcfg.XcfgWorld.panel;
import static com.ibm.ldap.xcfg.XcfgWorld.text;
import static com.ibm.ldap.xcfg.XcfgWorld.type;
import static com.ibm.ldap.xcfg.XcfgWorld.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.idsconsole.TaskList;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The configuration tool's tasks that change the settings of the instance's ibmslapd.conf: the
 * administrator DN and password, the suffixes, the schema files and the schema check level. Each
 * task is opened as the navigator opens it, on an instance of the IDS home target/ids-home.
 */
public class SettingsTasksTest
{
    /**
     * Shared by all tests; holds the instance and the schema files the schema test creates.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The instance folder, from which conf() reads etc/ibmslapd.conf.
     */
    private static File home;

    @BeforeClass
    public static void registerTheInstance() throws Exception
    {
        home = XcfgWorld.instance(tmp.newFolder("instances"), "settings", "directory");
    }

    @After
    public void closeTheTask() throws Exception
    {
        // Runs on the event thread and waits, so every window, including one left open by a failed
        // test, is gone before the next test opens its task.
        EventQueue.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
        });
    }

    private static String conf() throws Exception
    {
        return XcfgWorld.conf(home);
    }

    /** Selects the rows whose first cells are these texts. */
    private static void selectRows(JDialog in, String table, String... first) throws Exception
    {
        // The texts are looked up in the column first. A text missing from it gives index -1,
        // which addRowSelectionInterval refuses with an IllegalArgumentException.
        JTable t = component(in, table, JTable.class);
        List<String> cells = column(in, table, 0);
        // The selection is changed on the event thread; clearing it first leaves only the given
        // rows selected.
        EventQueue.invokeAndWait(() -> {
            t.clearSelection();
            for (String cell : first)
                t.addRowSelectionInterval(cells.indexOf(cell), cells.indexOf(cell));
        });
    }

    @Test
    public void setsTheAdminDNOfAStoppedInstanceOnly() throws Exception
    {
        XcfgWorld.open(TaskList.ADMIN_DN_TASK);
        JDialog main = panel("Main");
        assertEquals("cn=root", text(main, "AdminDN"));
        type(main, "AdminDN", "cn=manager, o=sample");
        // With the server started, OK is refused because the instance is running. The finally call
        // with "-k" ends it, so the following steps see a stopped instance.
        XcfgWorld.server(home, "");
        try {
            click(main, "OK");
            assertTrue(answer("OK").contains("is running"));
        } finally {
            XcfgWorld.server(home, "-k");
        }
        // "manager" has no attribute=value form and is refused. The conf still holds cn=root, so
        // neither refusal wrote anything.
        type(main, "AdminDN", "manager");
        click(main, "OK");
        assertTrue(answer("OK").contains("The DN is not valid"));
        assertTrue(conf().contains("ibm-slapdAdminDN: cn=root\n"));

        type(main, "AdminDN", "cn=manager, o=sample");
        click(main, "OK");
        assertTrue(answer("OK").contains("has been set"));
        closed("Main");
        assertTrue(conf().contains("ibm-slapdAdminDN: cn=manager, o=sample\n"));
    }

    @Test
    public void setsTheAdminPasswordByThePasswordPolicy() throws Exception
    {
        // Deletes the administrator DN line so the final check can show that a default DN is added
        // along with the password.
        Files.writeString(new File(home, "etc/ibmslapd.conf").toPath(), conf().replaceAll("ibm-slapdAdminDN: .*\n", ""));
        // The policy is turned on with a minimum length of 8 and at least 1 non-letter. Each
        // refused pair below breaks one rule: a mismatch, 7 characters, and 8 letters only.
        editConf(home, "ibm-pwdPolicy: FALSE", "ibm-pwdPolicy: TRUE");
        editConf(home, "pwdMinLength: 0", "pwdMinLength: 8");
        editConf(home, "passwordMinOtherChars: 0", "passwordMinOtherChars: 1");
        XcfgWorld.open(TaskList.ADMIN_PWD_TASK);
        JDialog main = panel("Main");
        String[][] refused = { { "abcdefg1", "abcdefg2", "do not match" },
            { "abcdef1", "abcdef1", "at least 8 characters" },
            { "abcdefgh", "abcdefgh", "at least 1 characters that are not letters" } };
        for (String[] r : refused) {
            type(main, "Password1", r[0]);
            type(main, "Password2", r[1]);
            click(main, "OK");
            assertTrue(r[2], answer("OK").contains(r[2]));
        }
        // None of the refusals changed the stored password.
        assertTrue(conf().contains("ibm-slapdAdminPW: secret\n"));

        // "s3cretpass" has 10 characters, including the non-letter 3, so it passes both rules.
        type(main, "Password1", "s3cretpass");
        type(main, "Password2", "s3cretpass");
        click(main, "OK");
        assertTrue(answer("OK").contains("has been set"));
        closed("Main");
        assertTrue(conf().contains("ibm-slapdAdminPW: s3cretpass\n"));
        // an instance without an administrator gets the default one with its password
        assertTrue(conf().contains("ibm-slapdAdminDN: cn=root\n"));
    }

    @Test
    public void addsAndRemovesSuffixesButNotTheSystemOnes() throws Exception
    {
        XcfgWorld.open(TaskList.ADD_REMOVE_SUFFIX_TASK);
        JDialog main = panel("Main");
        // The three system suffixes are listed first, then the instance's o=sample.
        assertEquals(Arrays.asList("cn=localhost", "cn=pwdpolicy", "cn=ibmpolicies", "o=sample"),
            column(main, "CurrentSuffixes", 0));
        type(main, "SuffixDN", "acme");
        click(main, "Add");
        assertTrue(answer("OK").contains("The DN is not valid"));
        // Stored and shown as "o=acme, c=us", with a space after the comma; the poll waits for
        // that form to appear.
        type(main, "SuffixDN", "o=acme,c=us");
        click(main, "Add");
        waitFor("the new suffix", () -> {
            try {
                return column(main, "CurrentSuffixes", 0).contains("o=acme, c=us");
            } catch (Exception e) {
                return false;
            }
        });
        // Refused as a duplicate of "o=acme, c=us", so the comparison ignores case and the space.
        type(main, "SuffixDN", "O=ACME, C=US");
        click(main, "Add");
        assertTrue(answer("OK").contains("already in the list"));

        // A system suffix and a user suffix are selected together. After the "2 selected"
        // confirmation, only the system one is refused and kept, while o=sample is removed.
        selectRows(main, "CurrentSuffixes", "cn=localhost", "o=sample");
        click(main, "Remove");
        assertTrue(answer("OK").contains("remove the 2 selected suffixes"));
        assertTrue(answer("OK").contains("System suffixes cannot be removed"));
        assertEquals(Arrays.asList("cn=localhost", "cn=pwdpolicy", "cn=ibmpolicies", "o=acme, c=us"),
            column(main, "CurrentSuffixes", 0));
        click(main, "OK");
        closed("Main");
        String conf = conf();
        assertTrue(conf.contains("ibm-slapdSuffix: o=acme, c=us\n"));
        assertTrue(conf.contains("ibm-slapdSuffix: cn=localhost\n"));
        assertFalse(conf.contains("ibm-slapdSuffix: o=sample\n"));
    }

    @Test
    public void addsAndRemovesSchemaFilesAndSetsTheCheckLevel() throws Exception
    {
        // the system schema files in the instance's etc, one listed in the form relative to it
        File etc = new File(home, "etc");
        // Both files are created empty in the instance's etc. The user file is listed in the conf
        // as "/etc/V3.user.at", its form relative to the instance.
        String system = new File(etc, "V3.system.at").getPath();
        String user = new File(etc, "V3.user.at").getPath();
        File old = tmp.newFile("old.at");
        File added = tmp.newFile("added.oc");
        Files.writeString(new File(system).toPath(), "");
        Files.writeString(new File(user).toPath(), "");
        // Inserts the three include lines right after the schema check line; the list must show
        // them in this order.
        editConf(home, "ibm-slapdSchemaCheck: V3_lenient\n", "ibm-slapdSchemaCheck: V3_lenient\nibm-slapdIncludeSchema: " + system
            + "\nibm-slapdIncludeSchema: /etc/V3.user.at\nibm-slapdIncludeSchema: " + old.getPath() + "\n");

        XcfgWorld.open(TaskList.ADD_REMOVE_SCHEMA_TASK);
        JDialog main = panel("Main");
        assertEquals(Arrays.asList(system, "/etc/V3.user.at", old.getPath()), column(main, "CurrentSchema", 0));
        assertTrue(component(main, "v3_lenient", JRadioButton.class).isSelected());
        type(main, "SchemaPath", new File(tmp.getRoot(), "missing.at").getPath());
        click(main, "Add");
        assertTrue(answer("OK").contains("does not exist"));
        // The full path of the file listed as "/etc/V3.user.at" is refused as a duplicate, so both
        // forms count as the same file.
        type(main, "SchemaPath", user);
        click(main, "Add");
        assertTrue(answer("OK").contains("already in the list"));
        type(main, "SchemaPath", added.getPath());
        click(main, "Add");
        waitFor("the added file", () -> {
            try {
                return column(main, "CurrentSchema", 0).contains(added.getPath());
            } catch (Exception e) {
                return false;
            }
        });

        // As with suffixes, the system file stays and is refused, the old file goes, and the added
        // file is kept.
        selectRows(main, "CurrentSchema", system, old.getPath());
        click(main, "Remove");
        assertTrue(answer("OK").contains("remove the 2 selected entries"));
        assertTrue(answer("OK").contains("System schema files cannot be removed"));
        assertEquals(Arrays.asList(system, "/etc/V3.user.at", added.getPath()), column(main, "CurrentSchema", 0));
        // Switches from the preselected v3_lenient to v3; the conf then holds the level as "v3".
        click(main, "v3");
        click(main, "OK");
        closed("Main");
        String conf = conf();
        assertTrue(conf.contains("ibm-slapdIncludeSchema: " + system + "\n"));
        assertTrue(conf.contains("ibm-slapdIncludeSchema: " + added.getPath() + "\n"));
        assertFalse(conf.contains(old.getPath()));
        assertTrue(conf.contains("ibm-slapdSchemaCheck: v3\n"));
    }

    @Test
    public void aSystemSchemaFileListedInItsShortFormIsNotRemoved() throws Exception
    {
        File file = new File(home, "etc/ibmslapd.conf");
        String saved = conf();
        // "$1" keeps the matched schema check line and puts an include of /etc/V3.ibm.oc after it.
        Files.writeString(file.toPath(), saved.replaceFirst("(ibm-slapdSchemaCheck: .*\n)", "$1ibm-slapdIncludeSchema: /etc/V3.ibm.oc\n"));
        try {
            XcfgWorld.open(TaskList.ADD_REMOVE_SCHEMA_TASK);
            JDialog main = panel("Main");
            selectRows(main, "CurrentSchema", "/etc/V3.ibm.oc");
            click(main, "Remove");
            // The first answer is the removal confirmation; its text is not checked.
            answer("OK");
            assertTrue(answer("OK").contains("System schema files cannot be removed"));
            assertTrue(column(main, "CurrentSchema", 0).contains("/etc/V3.ibm.oc"));
        } finally {
            // Puts back the saved conf so the extra include does not reach later tests.
            Files.writeString(file.toPath(), saved);
        }
    }
}
