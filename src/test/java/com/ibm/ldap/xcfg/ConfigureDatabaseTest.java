/*
 * Drives the configure-database wizard twice in one test against an instance that is prepared once
 * per class. The first run starts from a conf that names only the DB2 instance. The wizard must
 * refuse a wrong system password and a reserved database name, then configure the database. The
 * test checks the conf lines, the database's path and codeset files, and the ldapcfg status. The
 * second run happens after the system password changes. It expects the wizard to show the
 * configured database, prefill its user and location, and change only the stored password. The
 * second run depends on the conf the first one wrote.
 */
package com.ibm.ldap.xcfg;

import static com.ibm.ldap.xcfg.XcfgWorld.answer;
import static com.ibm.ldap.xcfg.XcfgWorld.click;
import static com.ibm.ldap.xcfg.XcfgWorld.closed;
import static com.ibm.ldap.xcfg.XcfgWorld.conf;
import static com.ibm.ldap.xcfg.XcfgWorld.label;
import static com.ibm.ldap.xcfg.XcfgWorld.panel;
import static com.ibm.ldap.xcfg.XcfgWorld.shows;
import static com.ibm.ldap.xcfg.XcfgWorld.step;
import static com.ibm.ldap.xcfg.XcfgWorld.text;
import static com.ibm.ldap.xcfg.XcfgWorld.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.idsconsole.TaskList;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Configuration tool: configure the database of an instance that has none, through
 * the wizard and its results (the command idscfgdb run by the task runner), then change the
 * database user's password on the configured one.
 */
public class ConfigureDatabaseTest
{
    /**
     * As a ClassRule, the folder is shared by every test of the class and deleted after the last
     * one; the instance and the database location both live under it.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set once by the BeforeClass method; the test reads the conf and the ldapcfg status from it.
     */
    private static File instance;

    @BeforeClass
    public static void anInstanceWithoutDatabase() throws Exception
    {
        instance = XcfgWorld.instance(tmp.newFolder("instances"), "xcfgcdb", "directory");
        // Swaps the conf's database lines (instance, name, user, password, location) for the DB2
        // instance name alone, so the wizard's first note reports that no database is configured.
        XcfgWorld.editConf(instance, "ibm-slapdDbInstance: ldapdb2\nibm-slapdDbName: ldapdb2\nibm-slapdDbUserId: ldapdb2\n"
            + "ibm-slapdDbUserPW: secret\nibm-slapdDbLocation: db\n", "ibm-slapdDbInstance: xcfgcdb\n");
        // Folder named after the DB2 instance xcfgcdb that the edited conf now points at.
        new File(XcfgWorld.HOME, "db2/xcfgcdb").mkdirs();
        // The wizard checks the database user against this system user, so "wrong" is refused and
        // cdb1pw accepted at step one.
        XcfgWorld.systemUser("xcfgcdb", "cdb1pw");
    }

    @Test
    public void configuresTheDatabaseThenItsPassword() throws Exception
    {
        // Given at step two; later compared with the database's path file and with the location
        // field that the second run prefills.
        File location = tmp.newFolder("databases");
        XcfgWorld.open(TaskList.CONFIG_DB_TASK);
        JDialog wizard = panel("ConfigureDBWiz");
        assertTrue(label(wizard, "ConfigureDB_Step1.TopNote").contains("No database is configured yet"));
        type(wizard, "ConfigureDB_Step1.DBUserName", "xcfgcdb");
        // The password is wrong first so that NEXT fails on the credentials before the reserved
        // name LDAPCLOG can be checked.
        type(wizard, "ConfigureDB_Step1.DBUserPassword", "wrong");
        type(wizard, "ConfigureDB_Step1.DBName", "LDAPCLOG");
        click(wizard, "NEXT");
        assertTrue(answer("OK").contains("user name or password is not valid"));
        type(wizard, "ConfigureDB_Step1.DBUserPassword", "cdb1pw");
        click(wizard, "NEXT");
        // With valid credentials the name check is reached; LDAPCLOG is refused, and cdbdata is
        // then accepted.
        assertTrue(answer("OK").contains("reserved for the change log"));
        type(wizard, "ConfigureDB_Step1.DBName", "cdbdata");
        click(wizard, "NEXT");
        step(wizard, "ConfigureDB_Step2_Unix");
        type(wizard, "ConfigureDB_Step2_Unix.DBInstallLocation_UX", location.getPath());
        click(wizard, "FINISH");

        JDialog results = panel("ConfigureDB_Results");
        // Each check below is a result of FINISH: the results table, the three new conf lines, the
        // database folder's path and UTF-8 codeset files, and a ReturnCode of 0 in the ldapcfg
        // status.
        shows(results, "ResultsTable", "has been configured");
        String conf = conf(instance);
        assertTrue(conf.contains("ibm-slapdDbName: cdbdata\n"));
        assertTrue(conf.contains("ibm-slapdDbUserId: xcfgcdb\n"));
        assertTrue(conf.contains("ibm-slapdDbUserPW: cdb1pw\n"));
        File db = XcfgWorld.database("xcfgcdb", "cdbdata");
        assertEquals(location.getPath(), Files.readString(new File(db, "path").toPath()).trim());
        assertEquals("UTF-8", Files.readString(new File(db, "codeset").toPath()).trim());
        assertEquals("0", XcfgWorld.status(instance, "ldapcfg").getProperty("ReturnCode"));
        click(results, "CLOSE_RESULT");
        // Closing the results must also close the wizard behind it.
        closed("ConfigureDB_Results");
        closed("ConfigureDBWiz");

        // configured: only the password can be changed, to the one the system has now
        XcfgWorld.systemUser("xcfgcdb", "cdb2pw");
        XcfgWorld.open(TaskList.CONFIG_DB_TASK);
        wizard = panel("ConfigureDBWiz");
        assertTrue(label(wizard, "ConfigureDB_Step1.TopNote").contains("The database cdbdata is currently configured"));
        // Prefilled from the ibm-slapdDbUserId line written by the first run.
        assertEquals("xcfgcdb", text(wizard, "ConfigureDB_Step1.DBUserName"));
        type(wizard, "ConfigureDB_Step1.DBUserPassword", "cdb2pw");
        click(wizard, "NEXT");
        step(wizard, "ConfigureDB_Step2_Unix");
        // The location chosen in the first run comes back prefilled, so FINISH changes only the
        // password.
        assertEquals(location.getPath(), text(wizard, "ConfigureDB_Step2_Unix.DBInstallLocation_UX"));
        click(wizard, "FINISH");
        results = panel("ConfigureDB_Results");
        shows(results, "ResultsTable", "password of the database user 'xcfgcdb' has been changed");
        conf = conf(instance);
        assertTrue(conf.contains("ibm-slapdDbUserPW: cdb2pw\n"));
        assertTrue(conf.contains("ibm-slapdDbName: cdbdata\n"));
        // The earlier password must be gone from the whole conf, not just replaced in its own
        // line.
        assertFalse(conf.contains("cdb1pw"));
        click(results, "CLOSE_RESULT");
        closed("ConfigureDBWiz");
    }
}
