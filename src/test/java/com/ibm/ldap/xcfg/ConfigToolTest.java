/*
 * Starts the configuration tool's navigator in-process with the same class arguments as the
 * script, on an instance whose administrator password line is removed, then checks the task table,
 * the close confirmation, the proxy variant and the introduction text. navigator finds the new
 * window by comparing the frames that exist before and after the start. items, doubleClick and
 * label read or drive the table and labels on the EDT. setAdminPW rewrites ibmslapd.conf in place,
 * and each test that changes shared state restores it in a finally block so the other test still
 * sees an unconfigured password.
 */
package com.ibm.ldap.xcfg;

import static com.ibm.ldap.xcfg.XcfgWorld.click;
import static com.ibm.ldap.xcfg.XcfgWorld.closed;
import static com.ibm.ldap.xcfg.XcfgWorld.component;
import static com.ibm.ldap.xcfg.XcfgWorld.panel;
import static com.ibm.ldap.xcfg.XcfgWorld.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.as400.opnav.Navigator;
import com.ibm.ldap.idsconsole.TaskList;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The configuration tool's task list and introduction: the navigator stand-in
 * started as the idsxcfg script starts it, on an instance of the IDS home whose administrator
 * password is not set yet.
 */
public class ConfigToolTest
{
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static File location;
    private static File instance;

    @BeforeClass
    public static void instance() throws Exception
    {
        // The instances folder is kept in a field because the proxy step registers the instance
        // again under that same location.
        location = tmp.newFolder("instances");
        instance = XcfgWorld.instance(location, "xcfga", "directory");
        setAdminPW(false);
    }

    private static void setAdminPW(boolean set) throws Exception
    {
        // Both directions are plain String.replace calls: set inserts the password line right
        // after the cn=root admin DN line, and unset removes that exact line; either is a no-op
        // when its text is absent.
        File conf = new File(instance, "etc/ibmslapd.conf");
        String text = Files.readString(conf.toPath());
        Files.writeString(conf.toPath(), set ? text.replace("ibm-slapdAdminDN: cn=root\n", "ibm-slapdAdminDN: cn=root\nibm-slapdAdminPW: secret\n")
                                             : text.replace("ibm-slapdAdminPW: secret\n", ""));
    }

    /** Starts the navigator as the script does and gives its new window. */
    private static Frame navigator() throws Exception
    {
        // The snapshot excludes navigator frames left open by an earlier start. The new frame must
        // already be named Navigator and showing when main returns, because nothing here waits for
        // it.
        List<Frame> before = Arrays.asList(Frame.getFrames());
        Navigator.main(new String[] { "com.ibm.ldap.idsconsole.FrameInformationManager",
                                      "com.ibm.ldap.idsconsole.RootActionHandler" });
        for (Frame f : Frame.getFrames())
            if (!before.contains(f) && "Navigator".equals(f.getName()) && f.isShowing())
                return f;
        throw new AssertionError("no navigator window");
    }

    /** Task name and image file of each item of the list. */
    private static List<String> items(Frame navigator) throws Exception
    {
        JTable table = component(navigator, "Items", JTable.class);
        List<String> items = new ArrayList<String>();
        EventQueue.invokeAndWait(() -> {
            for (int r = 0; r < table.getRowCount(); r++) {
                // Column 0 holds an ImageIcon whose description is a path, and only the part after
                // the last '/' is kept, e.g. a path ending in /required_page.gif gives
                // required_page.gif. With no '/', lastIndexOf returns -1 and the whole description
                // is kept.
                String image = ((ImageIcon) table.getValueAt(r, 0)).getDescription();
                items.add(table.getValueAt(r, 1) + " " + image.substring(image.lastIndexOf('/') + 1));
            }
        });
        return items;
    }

    private static void doubleClick(Frame navigator, String task) throws Exception
    {
        JTable table = component(navigator, "Items", JTable.class);
        EventQueue.invokeAndWait(() -> {
            for (int r = 0; r < table.getRowCount(); r++)
                if (task.equals(table.getValueAt(r, 1))) {
                    // The event is a synthetic double click (click count 2, button 1) sent 2
                    // pixels inside the task's cell in column 1; every row with that name gets
                    // one.
                    Rectangle cell = table.getCellRect(r, 1, true);
                    table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                        cell.x + 2, cell.y + 2, 2, false, MouseEvent.BUTTON1));
                }
        });
    }

    private static String label(Component in, String name) throws Exception
    {
        // The one-element array carries the label text out of the EDT lambda.
        String[] text = new String[1];
        EventQueue.invokeAndWait(() -> text[0] = component((java.awt.Container) in, name, JLabel.class).getText());
        return text[0];
    }

    @Test
    public void listsTheTasksMarksTheRequiredOnesAndAsksBeforeClosing() throws Exception
    {
        Frame navigator = navigator();
        assertTrue(navigator.getTitle().startsWith("Directory Server Configuration Tool"));
        String std = " standard_page.gif", req = " required_page.gif";
        // Only the administrator password task uses the required image, because the class setup
        // removed the password from the conf.
        assertEquals(Arrays.asList(TaskList.INTRO_TASK + std, TaskList.ADMIN_DN_TASK + std, TaskList.ADMIN_PWD_TASK + req,
            TaskList.CONFIG_DB_TASK + std, TaskList.UNCONFIG_DB_TASK + std, TaskList.CONFIG_CHLOG_TASK + std,
            TaskList.ADD_REMOVE_SUFFIX_TASK + std, TaskList.ADD_REMOVE_SCHEMA_TASK + std, TaskList.IMPORT_LDIF_TASK + std,
            TaskList.EXPORT_LDIF_TASK + std, TaskList.BACKUP_DB_TASK + std, TaskList.RESTORE_DB_TASK + std,
            TaskList.OPTIMIZE_DB_TASK + std), items(navigator));

        // closing asks first; No keeps the window
        EventQueue.invokeLater(() -> navigator.dispatchEvent(new WindowEvent(navigator, WindowEvent.WINDOW_CLOSING)));
        // The close event is posted with invokeLater, so the modal question it opens cannot block
        // the test thread, which polls for the dialog instead.
        waitFor("the close question", () -> question() != null);
        JDialog question = question();
        click(question, "No");
        waitFor("the question to close", () -> !question.isShowing());
        // Answering No must leave the navigator window showing.
        assertTrue(navigator.isShowing());

        // a proxy instance has no database and no suffix tasks
        XcfgWorld.register(location, "xcfga", "proxy");
        // The finally block registers the instance as a directory server again so the introduction
        // test sees the directory type.
        try {
            Frame proxy = navigator();
            // A proxy instance lists only the introduction, administrator DN, administrator
            // password and schema tasks.
            assertEquals(Arrays.asList(TaskList.INTRO_TASK + std, TaskList.ADMIN_DN_TASK + std, TaskList.ADMIN_PWD_TASK + req,
                TaskList.ADD_REMOVE_SCHEMA_TASK + std), items(proxy));
            EventQueue.invokeAndWait(proxy::dispose);
        } finally {
            XcfgWorld.register(location, "xcfga", "directory");
        }
    }

    /** The shown close question: a dialog with the tool's title and a No button. */
    private static JDialog question()
    {
        // A dialog counts as the question only if its title starts with the tool's title and it
        // holds a No button. That button is given the name No, the name the later click(question,
        // "No") passes.
        for (java.awt.Window w : java.awt.Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().startsWith("Directory Server Configuration Tool")) {
                for (JButton b : buttons((JDialog) w))
                    if ("No".equals(b.getText())) {
                        b.setName("No");
                        return (JDialog) w;
                    }
            }
        return null;
    }

    /**
     * Unlike the showing-only searches, this recursion also collects hidden buttons inside nested
     * containers.
     */
    private static List<JButton> buttons(java.awt.Container in)
    {
        List<JButton> found = new ArrayList<JButton>();
        for (Component c : in.getComponents()) {
            if (c instanceof JButton)
                found.add((JButton) c);
            if (c instanceof java.awt.Container)
                found.addAll(buttons((java.awt.Container) c));
        }
        return found;
    }

    @Test
    public void introductionSummarizesTheInstance() throws Exception
    {
        Frame navigator = navigator();
        doubleClick(navigator, TaskList.INTRO_TASK);
        JDialog intro = panel("Main");
        String summary = label(intro, "CurrentConfiguration");
        // The summary is HTML joined with br tags; with the password removed, it reads Not
        // configured while the database and admin DN read Configured.
        assertTrue(summary, summary.contains("instance: xcfga<br>Server type: Directory server<br>Database instance: Configured (ldapdb2)"
            + "<br>Database: Configured (ldapdb2)<br>Administrator DN: Configured (cn=root)<br>Administrator password: Not configured"));
        assertTrue(label(intro, "InstructionString").contains("Set the administrator DN and password and configure the database"));
        assertTrue(component(intro, "Image1", JLabel.class).isShowing());
        click(intro, "OK");
        closed("Main");

        // once all is configured: nothing left to do
        setAdminPW(true);
        try {
            doubleClick(navigator, TaskList.INTRO_TASK);
            JDialog done = panel("Main");
            assertTrue(label(done, "CurrentConfiguration").contains("Administrator password: Configured"));
            assertTrue(label(done, "InstructionString").contains("The instance is configured."));
            assertFalse(component(done, "Image1", JLabel.class).isShowing());
            click(done, "OK");
            closed("Main");
        } finally {
            setAdminPW(false);
        }
    }
}
