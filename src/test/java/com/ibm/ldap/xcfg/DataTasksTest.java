/*
 * Runs each data task of the configuration tool on one instance, datat, whose database ldapdb2 is
 * created once per class. Results are read from the instance's db/data.ldif, the exported file and
 * the backup folder. Every task panel is a shown dialog named "Main", so task() picks the one
 * holding the task's button. run() clicks a button, waits for the expected last output line, and
 * then waits for ClearButton to be enabled as the sign the task has ended. clear() and
 * clearAndClose() empty the output before the next step or close. Changes a test makes to the data
 * file stay for the tests after it.
 */
package com.ibm.ldap.xcfg;

import static com.ibm.ldap.xcfg.XcfgWorld.answer;
import static com.ibm.ldap.xcfg.XcfgWorld.click;
import static com.ibm.ldap.xcfg.XcfgWorld.column;
import static com.ibm.ldap.xcfg.XcfgWorld.component;
import static com.ibm.ldap.xcfg.XcfgWorld.find;
import static com.ibm.ldap.xcfg.XcfgWorld.open;
import static com.ibm.ldap.xcfg.XcfgWorld.shows;
import static com.ibm.ldap.xcfg.XcfgWorld.text;
import static com.ibm.ldap.xcfg.XcfgWorld.type;
import static com.ibm.ldap.xcfg.XcfgWorld.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.cfg.ProxyData;
import com.ibm.ldap.idsconsole.TaskList;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The configuration tool's data tasks (import, export, back up, restore, optimize), each opened
 * as the navigator opens it and run through the task runner and the server commands of
 * stubs/bin on one instance with its database: the output shown, and the instance's data, the
 * exported file and the backup folder they leave.
 */
public class DataTasksTest
{
    /**
     * Shared by all tests of the class; holds the instance, the database folder, the LDIF inputs,
     * the backup and the pipe.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set once by the BeforeClass method; data() and the status file paths are resolved under it.
     */
    private static File instance;

    @BeforeClass
    public static void instanceWithDatabase() throws Exception
    {
        instance = XcfgWorld.instance(tmp.newFolder("instances"), "datat", "directory");
        // Creates the database ldapdb2 of DB2 instance ldapdb2, the names the instance's conf
        // keeps, in its own folder.
        XcfgWorld.database("ldapdb2", "ldapdb2", tmp.newFolder("ldapdb2"));
    }

    /**
     * Returns the whole data file as text; tests compare it before and after a task to prove
     * nothing was loaded.
     */
    private static String data() throws Exception
    {
        return Files.readString(new File(instance, "db/data.ldif").toPath());
    }

    /**
     * Writes the text to a file in the temp root, replacing any earlier file of that name, and
     * returns it.
     */
    private static File ldif(String name, String text) throws Exception
    {
        File f = new File(tmp.getRoot(), name);
        Files.writeString(f.toPath(), text);
        return f;
    }

    /** The shown task panel ("Main") that has that button. */
    private static JDialog task(String button) throws Exception
    {
        // A one-element array lets the polling lambda hand back the dialog, since a lambda can
        // only capture effectively final locals.
        JDialog[] found = new JDialog[1];
        waitFor("the task with " + button, () -> {
            // Every window is scanned on each poll; if several match, the last one in
            // Window.getWindows order is kept.
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && "Main".equals(w.getName()) && w.isShowing()
                    && find((JDialog) w, button, AbstractButton.class) != null)
                    found[0] = (JDialog) w;
            return found[0] != null;
        });
        return found[0];
    }

    /** Runs the task from its button and waits for its output's last line. */
    private static JDialog run(JDialog task, String button, String last) throws Exception
    {
        click(task, button);
        shows(task, "TaskMessages", last);
        // The last output line alone does not prove the task has ended; the enabled ClearButton
        // does, so the next click does not land on a running task.
        waitFor("the task to end", () -> component(task, "ClearButton", AbstractButton.class).isEnabled());
        return task;
    }

    private static void clearAndClose(JDialog task, String close) throws Exception
    {
        // Clearing before closing keeps this run's output from showing the next time the task
        // opens; optimizesTheDatabase shows that uncleared output does come back.
        clear(task);
        click(task, close);
        waitFor("the task to close", () -> !task.isShowing());
    }

    private static void clear(JDialog task) throws Exception
    {
        click(task, "ClearButton");
        // The table can throw while it is being emptied; such a throw counts as not yet empty, so
        // polling goes on.
        waitFor("the messages to go", () -> {
            try {
                return column(task, "TaskMessages", 0).isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void importsLdifStandardValidatedAndBulk() throws Exception
    {
        // Template filled with a uid and a cn; it includes sn, so entries built from it are
        // complete inetOrgPersons.
        String person = "objectclass: inetOrgPerson\nuid: %s\nsn: New\ncn: %s\n";
        File good = ldif("good.ldif", "dn: uid=anew, ou=People, o=sample\n" + String.format(person, "anew", "A New") + "\n");
        open(TaskList.IMPORT_LDIF_TASK);
        JDialog main = task("ImportButton");
        type(main, "ImportPath", good.getPath());
        run(main, "ImportButton", "1 entries have been added, 0 rejected.");
        assertTrue(data().contains("dn: uid=anew, ou=People, o=sample"));
        clear(main);

        // data validation: a bad entry is named, nothing is loaded
        File bad = ldif("bad.ldif", "dn: uid=bnew, ou=People, o=sample\n" + String.format(person, "bnew", "B New")
            + "\ndn: uid=cnew, ou=People, o=sample\nobjectclass: inetOrgPerson\nuid: cnew\ncn: C New\n\n");
        // The entry cnew has no sn, which inetOrgPerson requires through person. The data is saved
        // first to prove the valid bnew is not loaded either.
        String before = data();
        type(main, "ImportPath", bad.getPath());
        click(main, "DataValidation");
        run(main, "ImportButton", "1 entries are valid, 1 not; nothing has been loaded.");
        shows(main, "TaskMessages", "Rejected uid=cnew");
        assertEquals(before, data());
        clear(main);

        // bulk load with the ACL check: the entry with a bad aclEntry is rejected, the other loaded
        File acl = ldif("acl.ldif", "dn: uid=dnew, ou=People, o=sample\n" + String.format(person, "dnew", "D New")
            + "aclEntry: nobody\n\ndn: uid=enew, ou=People, o=sample\n" + String.format(person, "enew", "E New") + "\n");
        type(main, "ImportPath", acl.getPath());
        click(main, "Bulkload");
        click(main, "ACLCheck");
        // The entry dnew carries the aclEntry "nobody" and is rejected by the ACL check, while
        // enew is loaded; the two data() checks prove it.
        run(main, "ImportButton", "1 entries have been added, 1 rejected.");
        assertTrue(data().contains("dn: uid=enew, ou=People, o=sample"));
        assertFalse(data().contains("uid=dnew"));
        clear(main);

        // refused while a backup runs, and offered again
        XcfgWorld.running(instance, "idsdbback", true);
        try {
            click(main, "ImportButton");
            // The refusal is exactly the console's DependentTaskRunning text; once it is answered,
            // Import must become enabled again.
            assertEquals(MsgConsole.getValue("DependentTaskRunning"), answer("OK"));
            waitFor("Import to be offered again", () -> component(main, "ImportButton", AbstractButton.class).isEnabled());
        } finally {
            XcfgWorld.running(instance, "idsdbback", false);
        }
        click(main, "CloseButton");
        waitFor("the task to close", () -> !main.isShowing());
    }

    @Test
    public void exportsASubtreeReplacingTheFileAfterAsking() throws Exception
    {
        // The file exists with the line "old", so the export must ask before replacing it; "Yes"
        // is answered, and the old line must be gone.
        File out = ldif("export.ldif", "old\n");
        open(TaskList.EXPORT_LDIF_TASK);
        JDialog main = task("ExportButton");
        type(main, "ExportPath", out.getPath());
        // Limits the export to ou=People, so jsmith is written and nothing under ou=Groups is.
        type(main, "subtreeDN", "ou=People, o=sample");
        click(main, "ExportButton");
        assertTrue(answer("Yes").contains("exists already"));
        shows(main, "TaskMessages", "entries have been exported.");
        String exported = Files.readString(out.toPath());
        assertTrue(exported.contains("dn: uid=jsmith, ou=People, o=sample"));
        assertFalse(exported.contains("dn: ou=Groups"));
        assertFalse(exported.contains("old"));
        // "Button5" is the export panel's close button; the refusal test closes the exporter the
        // same way.
        clearAndClose(main, "Button5");
    }

    @Test
    public void backsUpAndRestoresTheData() throws Exception
    {
        File backup = tmp.newFolder("backup");
        // Taken before the backup so the copy and the later restore can each be compared with it
        // whole.
        String saved = data();
        open(TaskList.BACKUP_DB_TASK);
        JDialog main = task("RestoreButton");
        type(main, "RestorePath", backup.getPath());
        run(main, "RestoreButton", "The backup is complete.");
        // The backup folder mirrors the instance: db/data.ldif equal to the saved data and
        // etc/ibmslapd.conf present.
        assertEquals(saved, Files.readString(new File(backup, "db/data.ldif").toPath()));
        assertTrue(new File(backup, "etc/ibmslapd.conf").isFile());
        clearAndClose(main, "CloseButton");

        // the data changes, and the restore of the data only brings back what was backed up
        Files.writeString(new File(instance, "db/data.ldif").toPath(), saved.substring(0, saved.indexOf("dn: uid=mjones")));
        open(TaskList.RESTORE_DB_TASK);
        main = task("RestoreButton");
        type(main, "RestorePath", backup.getPath());
        // Restores the data alone; the output then names the instance as "Restoring the data of
        // 'datat'".
        click(main, "RestoreDataOnly");
        run(main, "RestoreButton", "The restore is complete.");
        shows(main, "TaskMessages", "Restoring the data of 'datat'");
        assertEquals(saved, data());
        clearAndClose(main, "CloseButton");
    }

    @Test
    public void optimizesTheDatabase() throws Exception
    {
        open(TaskList.OPTIMIZE_DB_TASK);
        JDialog main = task("OptimizeButton");
        // The last line expected is the console's OptimizationComplete text, and the first is
        // StartOptimizing.
        run(main, "OptimizeButton", MsgConsole.getValue("OptimizationComplete"));
        List<String> shown = column(main, "TaskMessages", 0);
        assertEquals(MsgConsole.getValue("StartOptimizing"), shown.get(0));
        // the command's output as it ran, all of it before the task's last line
        assertTrue(shown.toString(), shown.get(shown.size() - 2).endsWith("the statistics have been updated."));
        click(main, "CloseButton");
        waitFor("the task to close", () -> !main.isShowing());

        // opened again, the task shows the whole output of its last run
        open(TaskList.OPTIMIZE_DB_TASK);
        // Reopened without a clear, the panel shows the last run's output, and OptimizeButton is
        // expected to be disabled.
        JDialog again = task("OptimizeButton");
        shows(again, "TaskMessages", "the statistics have been updated");
        assertEquals(MsgConsole.getValue("StartOptimizing"), column(again, "TaskMessages", 0).get(0));
        assertFalse(component(again, "OptimizeButton", AbstractButton.class).isEnabled());
        clearAndClose(again, "CloseButton");
    }

    @Test
    public void stopsARunningTaskAndRefusesOthersMeanwhile() throws Exception
    {
        // an import from a pipe nobody writes to runs until it is stopped
        File pipe = new File(tmp.getRoot(), "pipe.ldif");
        // mkfifo must exist and exit with 0. Opening a FIFO for reading blocks until a writer
        // opens it, so the import command cannot finish on its own.
        assertEquals(0, new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor());
        String before = data();
        // The import's status file, read below through ProxyData for the command's PID and start
        // time.
        File status = new File(instance, "tmp/idsldif2db.stat");
        try {
            open(TaskList.EXPORT_LDIF_TASK);
            JDialog exporter = task("ExportButton");
            // The exporter is opened and ready before the import starts, so its later refusal is
            // caused by the running import.
            waitFor("Export to be offered", () -> component(exporter, "ExportButton", AbstractButton.class).isEnabled());
            open(TaskList.IMPORT_LDIF_TASK);
            JDialog started = task("ImportButton");
            type(started, "ImportPath", pipe.getPath());
            click(started, "ImportButton");
            shows(started, "TaskMessages", "Loading the entries of " + pipe.getPath());
            waitFor("the elapsed time", () -> {
                try {
                    // "0:0:[1-9][0-9]*" needs at least one elapsed second, so the timer has
                    // ticked; StartTime must also be non-blank.
                    return text(started, "ElapsedTime").matches("0:0:[1-9][0-9]*") && text(started, "StartTime").trim().length() > 0;
                } catch (Exception e) {
                    return false;
                }
            });

            // an export is refused while the import runs
            type(exporter, "ExportPath", new File(tmp.getRoot(), "refused.ldif").getPath());
            click(exporter, "ExportButton");
            assertEquals(MsgConsole.getValue("DependentTaskRunning"), answer("OK"));
            // A refused export must not create its file.
            assertFalse(new File(tmp.getRoot(), "refused.ldif").exists());
            click(exporter, "Button5");

            // the import's window closed and opened again follows the running import, and stops it
            EventQueue.invokeLater(() -> started.dispatchEvent(new WindowEvent(started, WindowEvent.WINDOW_CLOSING)));
            waitFor("the import's window to close", () -> !started.isShowing());
            open(TaskList.IMPORT_LDIF_TASK);
            // Reopening a running task first answers TaskAlreadyRunning and then shows the running
            // import's panel and output.
            assertEquals(MsgConsole.getValue("TaskAlreadyRunning"), answer("OK"));
            JDialog importer = task("ImportButton");
            shows(importer, "TaskMessages", "Loading the entries of " + pipe.getPath());
            ProxyData running = new ProxyData(status.getPath());
            running.read();
            // get() throws if no process has that PID, so this also asserts that the command is
            // alive before Stop.
            ProcessHandle command = ProcessHandle.of(running.getTaskPID()).get();
            click(importer, "StopButton");
            waitFor("the command to end", () -> !command.isAlive());
            waitFor("Stop to be done", () -> !component(importer, "StopButton", AbstractButton.class).isEnabled());
            ProxyData stopped = new ProxyData(status.getPath());
            // The task is ready again once the status file reads with result 0 and its start time
            // is back to 0.
            waitFor("the task to be ready again", () -> stopped.read() == 0 && stopped.getStartTime() == 0);
            // After a stop, the output holds only the start line, with no completion line; the
            // data is unchanged.
            assertEquals(Arrays.asList("Loading the entries of " + pipe.getPath() + " into 'datat', schema check V3_lenient."),
                column(importer, "TaskMessages", 0));
            assertEquals(before, data());
            click(importer, "CloseButton");
        } finally {
            // a command still reading the pipe gets its end
            new RandomAccessFile(pipe, "rw").close();
        }
    }
}
