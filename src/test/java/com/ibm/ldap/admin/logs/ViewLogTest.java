package com.ibm.ldap.admin.logs;

import static com.ibm.ldap.xinst.XinstWorld.answer;
import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.closed;
import static com.ibm.ldap.xinst.XinstWorld.column;
import static com.ibm.ldap.xinst.XinstWorld.component;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.waitForColumn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.admin.ConsoleTaskTest;
import com.ibm.ldap.admin.ConsoleTaskWorld;
import com.ibm.ui.application.ApplicationAdapterPlus;

import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;

import org.junit.Test;

/**
 * The log viewers of the console (the combined viewer and the five single-log viewers), run as the
 * host runs them against the console's directory server stand-in, logged in as cn=root: the lines
 * shown against the instance's log files, which the server stand-in reads and clears.
 */
public class ViewLogTest extends ConsoleTaskTest
{
    private static File log(String path)
    {
        return new File(instance(), path);
    }

    private static void run(ApplicationAdapterPlus task, String taskName) throws Exception
    {
        ConsoleTaskWorld.start(task, world.loginAdmin(), taskName);
    }

    @Test
    public void theServerLogIsShownPagedThroughAndCleared() throws Exception
    {
        List<String> added = new ArrayList<String>();
        for (int i = 1; i <= 45; i++)
            added.add("test line " + i);
        Files.write(log("logs/ibmslapd.log").toPath(), added, StandardOpenOption.APPEND);
        run(new ViewLogPanel(), "viewlogs");
        JDialog main = panel("ErrorLogPanel");
        // it opens on the admin daemon log, whose file does not exist: shown as an empty log
        assertTrue(!log("logs/idsdiradm.log").exists());
        assertEquals(Arrays.asList(), column(main, "LogTable", 0));
        JComboBox logs = component(main, "Logs", JComboBox.class);
        EventQueue.invokeAndWait(() -> logs.setSelectedItem("Server log"));
        click(main, "View");
        // 46 lines, fetched twenty at a time: the server's start, then the lines added
        List<String> lines = Files.readAllLines(log("logs/ibmslapd.log").toPath());
        assertEquals(46, lines.size());
        waitForColumn(main, "LogTable", 0, lines);
        click(main, "ContextMenu1.ClearItem");
        answer("OK");
        waitForColumn(main, "LogTable", 0, Arrays.asList());
        assertEquals(0, log("logs/ibmslapd.log").length());
        click(main, "Close");
        closed("ErrorLogPanel");
    }

    @Test
    public void eachSingleLogViewerShowsItsOwnLog() throws Exception
    {
        Object[][] viewers = {
            { new AuditLogPanel(), "auditlog", "logs/audit.log", "Audit log" },
            { new AdminDaemonLogPanel(), "admindaemonlog", "logs/idsdiradm.log", "Administration daemon log" },
            { new AdminDaemonAuditLogPanel(), "admindaemonauditlog", "logs/adminAudit.log", "Administration daemon audit log" },
            { new BulkLoadLogPanel(), "bulkloadlog", "logs/bulkload.log", "Bulkload log" },
            { new CLIErrorsLogPanel(), "db2log", "logs/db2cli.log", "DB2 log" } };
        for (Object[] v : viewers)
            Files.write(log((String) v[2]).toPath(), Arrays.asList("first of " + v[2], "second of " + v[2]));
        for (Object[] v : viewers) {
            run((ApplicationAdapterPlus) v[0], (String) v[1]);
            JDialog viewer = panel("pnlErrorLog");
            assertEquals(v[3], viewer.getTitle());
            waitForColumn(viewer, "LogTable", 0, Arrays.asList("first of " + v[2], "second of " + v[2]));
            click(viewer, "btnClose");
            closed("pnlErrorLog");
        }
    }
}
