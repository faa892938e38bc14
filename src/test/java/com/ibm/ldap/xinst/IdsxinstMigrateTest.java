/*
 * Migration is tested two ways within one run of the tool: Idsxinst.main with -migrate and a
 * backup folder, then the create wizard's migrate option. backup() prepares a system user, that
 * user's database and a release 5.2 etc/ibmslapd.conf. migrate() steps through the wizard and
 * checks that the backup's port, administrator DN and database name reach both the wizard and the
 * migrated instance. The second migration starts from the Main_Screen that stays open after the
 * first, so the two halves of the test must run in this order.
 */
package com.ibm.ldap.xinst;

import static com.ibm.ldap.xinst.XinstWorld.answer;
import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.closed;
import static com.ibm.ldap.xinst.XinstWorld.column;
import static com.ibm.ldap.xinst.XinstWorld.conf;
import static com.ibm.ldap.xinst.XinstWorld.contains;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.registry;
import static com.ibm.ldap.xinst.XinstWorld.step;
import static com.ibm.ldap.xinst.XinstWorld.text;
import static com.ibm.ldap.xinst.XinstWorld.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import idsserver.TestInstance;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Migrating instances from the backup folders of older servers with the instance tool: started
 * with -migrate, and through the create wizard's migrate option.
 */
public class IdsxinstMigrateTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The backup of a release 5.2 server owned by the user name, with its database. */
    private File backup(String name, int port) throws Exception
    {
        // The backup's owner is also the instance owner the wizard proposes; migrate() expects
        // this name in the user name field.
        XinstWorld.systemUser(name, name + "pw1");
        // The database instance is named after the user and the database is olddb, the same values
        // the configuration below gives as ibm-slapdDbInstance and ibm-slapdDbName, so the
        // migration finds a database that exists.
        XinstWorld.database(name, "olddb", tmp.newFolder(name + "db"));
        File dir = tmp.newFolder(name + "backup");
        new File(dir, "etc").mkdirs();
        // Two LDIF entries separated by a blank line: the configuration entry with port,
        // administrator and version, then the database backend entry with suffix, database
        // instance, name and user.
        Files.writeString(new File(dir, "etc/ibmslapd.conf").toPath(),
            "dn: cn=Configuration\nobjectclass: top\ncn: Configuration\nibm-slapdPort: " + port + "\n"
            + "ibm-slapdAdminDN: cn=" + name + "admin\nibm-slapdAdminPW: oldsecret\nibm-slapdVersion: 5.2\n\n"
            + "dn: cn=Directory, cn=RDBM Backends, cn=IBM Directory, cn=Schemas, cn=Configuration\n"
            + "objectclass: top\ncn: Directory\nibm-slapdSuffix: o=old\nibm-slapdDbInstance: " + name + "\n"
            + "ibm-slapdDbName: olddb\nibm-slapdDbUserId: " + name + "\nibm-slapdDbUserPW: " + name + "pw1\n");
        return dir;
    }

    /** Goes from the instance details to the end of a migrate wizard, whose settings come from the backup. */
    private void migrate(JDialog wizard, String name, int port, File backup) throws Exception
    {
        // A migrate wizard opens at the instance details step with the user name already taken
        // from the backup.
        step(wizard, "Create_Step1_Unix");
        assertEquals(name, text(wizard, "Create_Step1_Unix.userName_UX"));
        File location = tmp.newFolder(name);
        // The create test shows a five-character seed being refused, so a longer seed is typed
        // here.
        type(wizard, "Create_Step1_Unix.seedString_UX", "mySeedOfTwelve");
        type(wizard, "Create_Step1_Unix.installLocation_UX", location.getPath());
        click(wizard, "NEXT");
        step(wizard, "Create_Step2_DB2Instance");
        click(wizard, "NEXT");
        step(wizard, "Create_Step3_A");
        click(wizard, "NEXT");
        step(wizard, "Create_Step3_B");
        // The port field holds the backup's ibm-slapdPort, which shows the wizard read its
        // settings from the backup.
        assertEquals(String.valueOf(port), text(wizard, "Create_Step3_B.ServerNonSecurePort_Create"));
        click(wizard, "NEXT");
        // the backup has the administrator and the database: nothing is left to configure
        step(wizard, "Create_Verify");
        click(wizard, "FINISH");

        JDialog results = panel("CreateInstanceResults");
        assertTrue(answer("OK").contains("completed"));
        // The results list the idsimigr command with the backup folder after -u and the instance
        // name after -I.
        contains(column(results, "ResultsTable_CRT", 0), "idsimigr -n -u " + backup + " -I " + name);
        contains(column(results, "ResultsTable_CRT", 0), "has been migrated");
        click(results, "btn_CLOSE");
        closed("CreateInstanceResults");
        assertEquals(location.getPath(), registry().getProperty(name + ".location"));
        // The migrated instance lives in <location>/idsslapd-<name>, where location is the folder
        // typed at the details step.
        String conf = conf(new File(location, "idsslapd-" + name));
        assertTrue(conf.contains("ibm-slapdPort: " + port));
        assertTrue(conf.contains("ibm-slapdAdminDN: cn=" + name + "admin"));
        assertTrue(conf.contains("ibm-slapdDbName: olddb"));
    }

    @Test
    public void migratesFromABackupFolder() throws Exception
    {
        XinstWorld.emptyHome();
        int port = TestInstance.freePort();
        File direct = backup("xinstm", port);
        // The tool runs on a daemon thread, so the test can drive its windows while it runs and
        // the thread cannot keep the JVM alive once the test ends.
        Thread tool = new Thread(() -> Idsxinst.main(new String[] { "-migrate", direct.getPath() }));
        tool.setDaemon(true);
        tool.start();
        migrate(panel("migrateDirectWizard_UX"), "xinstm", port, direct);

        // Each backup gets its own free port, so the port check for the second migration cannot
        // pass on the first backup's value.
        port = TestInstance.freePort();
        File other = backup("xinstn", port);
        // The Main_Screen is still showing after the direct migration, and the create wizard is
        // opened from it.
        click(panel("Main_Screen"), "CreateButton");
        JDialog wizard = panel("createWizard");
        // With the migrate option and a path chosen, NEXT leads to the same details step that
        // migrate() expects.
        click(wizard, "Create_Migrate_Option.MigrateOption");
        type(wizard, "Create_Migrate_Option.MigratePath", other.getPath());
        click(wizard, "NEXT");
        migrate(wizard, "xinstn", port, other);
    }
}
