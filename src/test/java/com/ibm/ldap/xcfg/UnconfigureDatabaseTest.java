/*
 * Drives the unconfigure-database task on the instance xcfgucd. Its conf names the DB2 instance
 * xcfgucd and, before each test, the database ucddata. configured() creates the database and its
 * conf line only when they are missing. The first test also calls it between runs to undo each
 * unconfigure. Results are read from the conf, from whether XcfgWorld.database finds the database,
 * from the instance's db/data.ldif, and from the idsucfgdb status.
 */
package com.ibm.ldap.xcfg;

import static com.ibm.ldap.xcfg.XcfgWorld.answer;
import static com.ibm.ldap.xcfg.XcfgWorld.click;
import static com.ibm.ldap.xcfg.XcfgWorld.closed;
import static com.ibm.ldap.xcfg.XcfgWorld.conf;
import static com.ibm.ldap.xcfg.XcfgWorld.label;
import static com.ibm.ldap.xcfg.XcfgWorld.panel;
import static com.ibm.ldap.xcfg.XcfgWorld.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.idsconsole.TaskList;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Configuration tool: unconfigure the database of an instance (the command idsucfgdb
 * run by the task runner), keeping it or destroying it, and the refusals while the server or
 * another database task runs.
 */
public class UnconfigureDatabaseTest
{
    /**
     * Shared by all tests; holds the instance and each database folder configured() creates.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static File instance;

    @BeforeClass
    public static void anInstance() throws Exception
    {
        instance = XcfgWorld.instance(tmp.newFolder("instances"), "xcfgucd", "directory");
        // Leaves only the DB2 instance line; configured() inserts the database name after it.
        XcfgWorld.editConf(instance, "ibm-slapdDbInstance: ldapdb2\nibm-slapdDbName: ldapdb2\n", "ibm-slapdDbInstance: xcfgucd\n");
    }

    /** The instance's database ucddata is configured and exists. */
    @Before
    public void configured() throws Exception
    {
        // A null result means the database does not exist, so it is created in a new folder.
        if (XcfgWorld.database("xcfgucd", "ucddata") == null)
            XcfgWorld.database("xcfgucd", "ucddata", tmp.newFolder());
        // This edit inserts after the DB2 instance line, so it depends on the line set in the
        // BeforeClass method.
        if (!conf(instance).contains("ibm-slapdDbName: ucddata\n"))
            XcfgWorld.editConf(instance, "ibm-slapdDbInstance: xcfgucd\n",
                "ibm-slapdDbInstance: xcfgucd\nibm-slapdDbName: ucddata\n");
    }

    @Test
    public void unconfiguresKeepingThenDestroyingTheDatabase() throws Exception
    {
        // Without a database name, the task opens its disabled panel; configured() then restores
        // the name.
        XcfgWorld.editConf(instance, "ibm-slapdDbName: ucddata\n", "");
        XcfgWorld.open(TaskList.UNCONFIG_DB_TASK);
        click(panel("UnconfigureDB_Disabled"), "CANCEL_Btn");
        closed("UnconfigureDB_Disabled");
        configured();

        XcfgWorld.open(TaskList.UNCONFIG_DB_TASK);
        JDialog panel = panel("UnconfigureDB");
        assertTrue(label(panel, "CurrentDBString").contains("The database ucddata is currently configured"));
        // Unconfigure only, which keeps the data; the confirmation says so and "Yes" is answered.
        click(panel, "Unconfig_Only");
        click(panel, "Unconfig_Btn");
        assertTrue(answer("Yes").contains("its data is kept"));
        shows(panel, "ResultsTable", "has been unconfigured.");
        // Only the conf line goes: the database is still found, the data still holds o=sample, and
        // the status ReturnCode is 0.
        assertFalse(conf(instance).contains("ibm-slapdDbName"));
        assertNotNull(XcfgWorld.database("xcfgucd", "ucddata"));
        assertTrue(Files.readString(new File(instance, "db/data.ldif").toPath()).contains("o=sample"));
        assertEquals("0", XcfgWorld.status(instance, "idsucfgdb").getProperty("ReturnCode"));
        click(panel, "CANCEL_Btn");
        closed("UnconfigureDB");

        configured();
        XcfgWorld.open(TaskList.UNCONFIG_DB_TASK);
        panel = panel("UnconfigureDB");
        // Unconfigure and destroy: the database is then not found, and the data no longer holds
        // o=sample.
        click(panel, "Unconfig_Destroy");
        click(panel, "Unconfig_Btn");
        assertTrue(answer("Yes").contains("destroyed"));
        shows(panel, "ResultsTable", "has been unconfigured and dropped.");
        assertFalse(conf(instance).contains("ibm-slapdDbName"));
        assertNull(XcfgWorld.database("xcfgucd", "ucddata"));
        assertFalse(Files.readString(new File(instance, "db/data.ldif").toPath()).contains("o=sample"));
        click(panel, "CANCEL_Btn");
        closed("UnconfigureDB");
    }

    @Test
    public void refusedWhileTheServerOrAnotherDatabaseTaskRuns() throws Exception
    {
        XcfgWorld.open(TaskList.UNCONFIG_DB_TASK);
        JDialog panel = panel("UnconfigureDB");
        XcfgWorld.server(instance, "");
        try {
            // A running server is refused straight away with an OK message, before any
            // confirmation is asked.
            click(panel, "Unconfig_Btn");
            assertTrue(answer("OK").contains("Stop it before"));
        } finally {
            XcfgWorld.server(instance, "-k");
        }
        XcfgWorld.running(instance, "idsdbback", true);
        try {
            click(panel, "Unconfig_Btn");
            // With another database task running, the confirmation comes first, and the refusal
            // follows it.
            answer("Yes");
            assertTrue(answer("OK").contains("Another task that uses the database is running"));
        } finally {
            XcfgWorld.running(instance, "idsdbback", false);
        }
        // Neither refusal removed the database name from the conf.
        assertTrue(conf(instance).contains("ibm-slapdDbName: ucddata\n"));
        click(panel, "CANCEL_Btn");
        closed("UnconfigureDB");
    }
}
