/*
 * Drives the change log panel of the configuration tool on an instance whose database lines are
 * changed to xcfgclg/clgdata at a temporary location. One test walks the whole life cycle: it
 * refuses while idsdbrestore is marked as running, then enables, changes the limits and disables.
 * After each step it checks the conf text, whether the ldapclog database exists and the status
 * properties. The steps share one panel and must run in this order, because each starts from the
 * configuration the step before it left.
 */
package com.ibm.ldap.xcfg;

import static com.ibm.ldap.xcfg.XcfgWorld.answer;
import static com.ibm.ldap.xcfg.XcfgWorld.click;
import static com.ibm.ldap.xcfg.XcfgWorld.closed;
import static com.ibm.ldap.xcfg.XcfgWorld.conf;
import static com.ibm.ldap.xcfg.XcfgWorld.enabled;
import static com.ibm.ldap.xcfg.XcfgWorld.panel;
import static com.ibm.ldap.xcfg.XcfgWorld.shows;
import static com.ibm.ldap.xcfg.XcfgWorld.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.idsconsole.TaskList;

import java.io.File;

import javax.swing.JDialog;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Configuration tool: enable the change log of an instance, change its limits and
 * disable it again (the commands idscfgchglg and idsucfgchglg run by the task runner), and the
 * refusal while another database task runs.
 */
public class ChangeLogTest
{
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static File instance;

    @BeforeClass
    public static void anInstanceWithItsDatabase() throws Exception
    {
        instance = XcfgWorld.instance(tmp.newFolder("instances"), "xcfgclg", "directory");
        File location = tmp.newFolder("databases");
        // The default ldapdb2 lines are replaced so that the database the instance names is the
        // one registered at the given location.
        XcfgWorld.editConf(instance, "ibm-slapdDbInstance: ldapdb2\nibm-slapdDbName: ldapdb2\n",
            "ibm-slapdDbInstance: xcfgclg\nibm-slapdDbName: clgdata\n");
        XcfgWorld.editConf(instance, "ibm-slapdDbLocation: db\n", "ibm-slapdDbLocation: " + location + "\n");
        // The clgdata database is created up front because the disable step asserts that it
        // survives the removal of the change log.
        XcfgWorld.database("xcfgclg", "clgdata", location);
    }

    @Test
    public void enablesChangesAndDisablesTheChangeLog() throws Exception
    {
        // while another database task runs, the panel opens refusing to work
        XcfgWorld.running(instance, "idsdbrestore", true);
        // The finally block clears the running mark even when an assertion fails, so the later
        // steps are not refused.
        try {
            XcfgWorld.open(TaskList.CONFIG_CHLOG_TASK);
            assertTrue(answer("OK").contains("Another task that uses the database is running"));
            JDialog panel = panel("Main");
            // While refusing, the panel keeps UpdateButton disabled, and Button5 closes it.
            assertFalse(enabled(panel, "UpdateButton"));
            click(panel, "Button5");
            closed("Main");
        } finally {
            XcfgWorld.running(instance, "idsdbrestore", false);
        }

        XcfgWorld.open(TaskList.CONFIG_CHLOG_TASK);
        JDialog panel = panel("Main");
        // The limit fields stay disabled until the change log box is ticked.
        assertFalse(enabled(panel, "MaxEntries"));
        click(panel, "EnableChangelog");
        click(panel, "UpdateButton");
        // The default limits are 1000000 entries and an age of 0, which the message reads as any
        // age.
        shows(panel, "TaskMessages", "keeps at most 1000000 entries, of any age");
        assertTrue(conf(instance).contains("ibm-slapdChangeLogMaxEntries: 1000000\n"));
        assertTrue(conf(instance).contains("ibm-slapdChangeLogMaxAge: 0\n"));
        assertNotNull(XcfgWorld.database("xcfgclg", "ldapclog"));
        assertEquals("0", XcfgWorld.status(instance, "ldapcfgchglg").getProperty("ReturnCode"));

        // the limits: hours of a day at most
        click(panel, "ClearResults");
        click(panel, "Group3");
        type(panel, "MaxEntries", "500");
        type(panel, "MaxDays", "2");
        // A value of 30 hours is rejected because the hours field accepts only 0 to 24.
        type(panel, "MaxHours", "30");
        click(panel, "UpdateButton");
        assertTrue(answer("OK").contains("between 0 and 24"));
        type(panel, "MaxHours", "3");
        click(panel, "UpdateButton");
        // 2 days plus 3 hours is 2*24+3 = 51 hours, which is stored as ibm-slapdChangeLogMaxAge:
        // 51.
        shows(panel, "TaskMessages", "keeps at most 500 entries, for at most 51 hours");
        assertTrue(conf(instance).contains("ibm-slapdChangeLogMaxEntries: 500\n"));
        assertTrue(conf(instance).contains("ibm-slapdChangeLogMaxAge: 51\n"));

        click(panel, "ClearResults");
        // Clicking EnableChangelog again unticks it, so Update now removes the change log after a
        // Yes confirmation.
        click(panel, "EnableChangelog");
        click(panel, "UpdateButton");
        assertTrue(answer("Yes").contains("will be removed"));
        shows(panel, "TaskMessages", "has been unconfigured");
        // Removing the change log deletes its cn=changelog entries and its ldapclog database,
        // while the instance's own clgdata database remains.
        assertFalse(conf(instance).contains("cn=changelog"));
        assertNull(XcfgWorld.database("xcfgclg", "ldapclog"));
        assertNotNull(XcfgWorld.database("xcfgclg", "clgdata"));
        click(panel, "Button5");
        closed("Main");
    }
}
