/*
 * Drives the console's log settings task through its dialog and checks what it writes back to the
 * directory. The first test starts the task logged in as the administrator and edits every tab
 * listed in LOGS. It also toggles four audit controls and presses OK, then reads each log's
 * configuration entry, the instance's conf file and the running server's state. The second test
 * presses OK with nothing edited and reads the task's status message from the session's status
 * manager.
 */
package com.ibm.ldap.admin.logs;

import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.closed;
import static com.ibm.ldap.xinst.XinstWorld.conf;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.text;
import static com.ibm.ldap.xinst.XinstWorld.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.ConsoleTaskTest;
import com.ibm.ldap.admin.ConsoleTaskWorld;
import com.unboundid.ldap.sdk.Entry;

import javax.swing.JDialog;

import org.junit.Test;

/**
 * The log settings task of the console, run as the host runs it against the console's directory
 * server stand-in, logged in as cn=root: each log's tab changed as a user changes it, and the
 * log's own entry below cn=Log Management, cn=Configuration (and etc/ibmslapd.conf) read back.
 */
public class ModifyLogSettingsTest extends ConsoleTaskTest
{
    /** Tab, its log's entry, and the names of its threshold, archives and archive path fields. */
    private static final String[][] LOGS = {
        { "ServerLogPanel", "cn=ibmslapd", "ServerLogSizeThreshold", "ServerMaximumLogArchives", "ServerLogArchivePath" },
        { "AuditLogPanel", "cn=Audit", "AuditLogSizeThreshold", "AuditMaximumLogArchives", "AuditLogArchivePath" },
        { "AdminDaemonLogPanel", "cn=Admin", "DaemonLogSizeThreshold", "DaemonMaximumLogArchives", "DaemonLogArchivePath" },
        { "DaemonAuditLogPanel", "cn=Admin Audit", "DaemonAuditLogSizeThreshold", "DaemonAuditMaximumLogArchives",
            "DaemonAuditLogArchivePath" },
        { "BulkLoadLogPanel", "cn=Bulkload", "BulkloadLogSizeThreshold", "BulkloadMaximumLogArchives", "BulkloadLogArchivePath" },
        { "DB2LogPanel", "cn=DB2CLI", "DB2LogSizeThreshold", "DB2MaximumLogArchives", "DB2LogArchivePath" },
        { "ConfigurationToolLogPanel", "cn=tools", "ConfigurationToolLogSizeThreshold",
            "ConfigurationToolMaximumLogArchives", "ConfigurationToolLogArchivePath" },
        { "LostAndFoundLog", "cn=replication", "LostAndFoundLogSizeThreshold", "LostAndFoundMaximumLogArchives",
            "LostAndFoundLogArchivePath" },
        { "DefaultLogPanel", "cn=default", "DefaultLogSizeThreshold", "DefaultMaximumLogArchives", "DefaultLogArchivePath" },
    };

    /**
     * Each log's values come from its row index i in LOGS: threshold 20+i, archives 2+i, path
     * logs/archive+i. For example cn=Audit at i=1 gets 21, 3 and logs/archive1.
     */
    @Test
    public void eachLogsThresholdArchivesAndPathGoToItsOwnEntryWithTheAuditSettings() throws Exception
    {
        // Before any edit, the sample instance's values are read from the dialog, so later
        // assertions show a change rather than a leftover.
        ConsoleTaskWorld.start(new ModifyLogSettingMain(), world.loginAdmin(), "modifylogsettings");
        JDialog main = panel("Main");
        assertEquals("10", text(main, "ServerLogPanel.ServerLogSizeThreshold"));
        assertEquals("logs/audit.log", text(main, "AuditLogPanel.AuditLogFile"));
        // The loop walks the LOGS rows, so the field names are built as the tab name, a dot, and
        // then the field name.
        for (int i = 0; i < LOGS.length; i++) {
            String tab = LOGS[i][0] + ".";
            // the DB2 log goes back to the default threshold (its attribute removed)
            if (LOGS[i][0].equals("DB2LogPanel"))
                click(main, tab + "ThresholdOptions");
            else
                type(main, tab + LOGS[i][2], String.valueOf(20 + i));
            // the sample keeps no archives: the number is typed in place of that choice
            click(main, tab + "ArchivesValue");
            // The archives field is filled only after ArchivesValue has been clicked.
            type(main, tab + LOGS[i][3], String.valueOf(2 + i));
            type(main, tab + LOGS[i][4], "logs/archive" + i);
        }
        // Each click flips the current state of its control, so the values asserted further down
        // depend on both these clicks and the sample's starting audit settings.
        click(main, "AuditLogPanel.EnableLogging");
        click(main, "AuditLogPanel.Search");
        click(main, "AuditLogPanel.Checkbox1");
        click(main, "AuditLogPanel.Others");
        // closed must confirm the dialog is gone before any entry is read, so the reads see what
        // OK wrote.
        click(main, "MainCustButtons.OK");
        closed("Main");

        // Rebuilds each entry DN from the LOGS row, so the rows' order and indexes must match the
        // first loop.
        for (int i = 0; i < LOGS.length; i++) {
            String dn = LOGS[i][1] + ", cn=Log Management, cn=Configuration";
            Entry log = entry(dn);
            // Only the DB2 row expects no threshold attribute, because it was switched back to its
            // default.
            if (LOGS[i][0].equals("DB2LogPanel"))
                assertNull(log.getAttributeValue("ibm-slapdLogSizeThreshold"));
            else
                assertEquals(dn, String.valueOf(20 + i), log.getAttributeValue("ibm-slapdLogSizeThreshold"));
            // The DN is the assertion message, so a failure names the log entry that is wrong.
            assertEquals(dn, String.valueOf(2 + i), log.getAttributeValue("ibm-slapdLogMaxArchives"));
            assertEquals(dn, "logs/archive" + i, log.getAttributeValue("ibm-slapdLogArchivePath"));
        }
        Entry audit = entry("cn=Audit, cn=Log Management, cn=Configuration");
        assertEquals("true", audit.getAttributeValue("ibm-audit"));
        assertEquals("true", audit.getAttributeValue("ibm-auditSearch"));
        assertEquals("true", audit.getAttributeValue("ibm-auditCompare"));
        assertEquals("false", audit.getAttributeValue("ibm-auditFailedOpOnly"));
        // No click here touches the admin audit entry, and the upper-case FALSE is compared
        // case-sensitively.
        assertEquals("FALSE", entry("cn=Admin Audit, cn=Log Management, cn=Configuration").getAttributeValue("ibm-audit"));
        // The file is lower-cased so the attribute names match however the file spells them;
        // logs/archive5 is the DB2 row (i=5).
        String conf = conf(instance()).toLowerCase();
        assertTrue(conf.contains("ibm-slapdlogarchivepath: logs/archive5"));
        // No archive path line may end right after "logs/archive" with no index.
        assertFalse(conf.contains("ibm-slapdlogarchivepath: logs/archive\n"));
        // the running server took the change
        applied("cn=ibmslapd, cn=Log Management, cn=Configuration", "ibm-slapdLogSizeThreshold");
    }

    @Test
    public void okWithoutChangesReportsThatNothingWasChanged() throws Exception
    {
        // The session is kept so that its status manager can be read once the task is done.
        IDSUserManagement session = world.loginAdmin();
        ConsoleTaskWorld.start(new ModifyLogSettingMain(), session, "modifylogsettings");
        click(panel("Main"), "MainCustButtons.OK");
        closed("Main");
        // The message is looked up under the task name that was passed to start.
        assertEquals("Nothing was changed.",
            ((IDSStatusManager) session.getObject("IDSStatusManager")).getMessage("modifylogsettings"));
    }
}
