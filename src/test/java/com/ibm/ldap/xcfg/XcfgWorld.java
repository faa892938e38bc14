package com.ibm.ldap.xcfg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.idsconsole.TaskFactory;
import com.ibm.ui.application.ApplicationAdapter;

import idsserver.TestInstance;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

/**
 * Test support for the configuration tool: the IDS home target/ids-home (surefire names it in
 * IDS_HOME and puts its sbin on the PATH) with exactly one registered instance, which the tool's
 * Ldapxcfg picks (once a JVM: one instance a test class); tasks started as the navigator starts
 * them; the task panels found by name and driven as a user would.
 */
public final class XcfgWorld
{
    public static final File HOME = new File("target/ids-home").getAbsoluteFile();

    private XcfgWorld()
    {
    }

    /**
     * A copy of the sample instance in location, the only one in the registry (type directory or
     * proxy), on an IDS home with the commands in sbin and no database instances.
     */
    public static File instance(File location, String name, String type) throws Exception
    {
        Path sbin = new File(HOME, "sbin").toPath();
        if (!Files.exists(sbin, LinkOption.NOFOLLOW_LINKS)) {
            HOME.mkdirs();
            Files.createSymbolicLink(sbin, new File("stubs/bin").getAbsoluteFile().toPath());
        }
        Path db2 = new File(HOME, "db2").toPath();
        if (Files.exists(db2)) {
            try (Stream<Path> files = Files.walk(db2)) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        File home = TestInstance.copy(location, name);
        register(location, name, type);
        return home;
    }

    /** Rewrites the registry with only this instance. */
    public static void register(File location, String name, String type) throws Exception
    {
        Files.writeString(new File(HOME, "idsinstances.properties").toPath(), name + ".location=" + location + "\n"
            + name + ".version=6.0\n" + name + ".type=" + type + "\n" + name + ".description=Test instance\n");
    }

    /** A database of the DB2 command line stand-in, in its database instance. */
    public static void database(String dbInstance, String db, File location) throws Exception
    {
        new File(HOME, "db2/" + dbInstance).mkdirs();
        ProcessBuilder create = new ProcessBuilder("db2", "create", "database", db, "on", location.getPath());
        create.environment().put("DB2INSTANCE", dbInstance);
        Process p = create.redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
    }

    public static String conf(File instance) throws Exception
    {
        return Files.readString(new File(instance, "etc/ibmslapd.conf").toPath());
    }

    /**
     * Starts a task by its (localized) name as the navigator stand-in does: on a thread of its
     * own, TaskFactory.create(name), setUserContext(new CmUser()), init().
     */
    public static void open(String task)
    {
        new Thread(() -> {
            ApplicationAdapter adapter = TaskFactory.create(task);
            adapter.setUserContext(new CmUser());
            adapter.init();
        }, "task " + task).start();
    }

    // ---- the windows

    public static void waitFor(String what, BooleanSupplier condition) throws Exception
    {
        // long enough for the commands a task runs, each a Java program of its own, on a busy machine
        for (int i = 0; i < 1800; i++) {
            if (condition.getAsBoolean())
                return;
            Thread.sleep(100);
        }
        String shown = "";
        for (Window w : Window.getWindows())
            if (w.isShowing() && "TaskMessage".equals(w.getName()))
                shown += " (message shown: " + find(w, "message", JTextComponent.class).getText() + ")";
        fail("waited in vain for " + what + shown);
    }

    private static JDialog showing(String name)
    {
        Window[] windows = Window.getWindows();
        for (int i = windows.length - 1; i >= 0; i--)
            if (windows[i] instanceof JDialog && name.equals(windows[i].getName()) && windows[i].isShowing())
                return (JDialog) windows[i];
        return null;
    }

    /** The shown panel of that name (a dialog named after its DATA-GROUP, e.g. "Main"). */
    public static JDialog panel(String name) throws Exception
    {
        waitFor("panel " + name, () -> showing(name) != null);
        return showing(name);
    }

    public static void closed(String name) throws Exception
    {
        waitFor("panel " + name + " to close", () -> showing(name) == null);
    }

    /** Waits for a message (TaskMessage), presses its button and gives its text. */
    public static String answer(String button) throws Exception
    {
        JDialog message = panel("TaskMessage");
        String text = component(message, "message", JTextComponent.class).getText();
        click(message, button);
        waitFor("the message to close", () -> !message.isShowing());
        return text;
    }

    public static <T extends Component> T component(Container in, String name, Class<T> type)
    {
        T found = find(in, name, type);
        if (found == null)
            fail("no " + type.getSimpleName() + " " + name + " in " + in.getName());
        return found;
    }

    public static <T extends Component> T find(Container in, String name, Class<T> type)
    {
        for (Component c : in.getComponents()) {
            if (name.equals(c.getName()) && type.isInstance(c))
                return type.cast(c);
            if (c instanceof Container) {
                T found = find((Container) c, name, type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Presses a button (or check box, radio button) once enabled, without waiting for what it opens. */
    public static void click(Container in, String name) throws Exception
    {
        AbstractButton b = component(in, name, AbstractButton.class);
        waitFor(name + " to be enabled", b::isEnabled);
        EventQueue.invokeLater(b::doClick);
    }

    /** Types into a text field, or into the field of an editable combo box. */
    public static void type(Container in, String name, String text) throws Exception
    {
        Component c = component(in, name, Component.class);
        JTextComponent field = c instanceof JComboBox
            ? (JTextComponent) ((JComboBox) c).getEditor().getEditorComponent() : (JTextComponent) c;
        EventQueue.invokeAndWait(() -> field.setText(text));
    }

    public static String text(Container in, String name) throws Exception
    {
        String[] text = new String[1];
        EventQueue.invokeAndWait(() -> text[0] = component(in, name, JTextComponent.class).getText());
        return text[0];
    }

    /** The text of the cells of a table column. */
    public static List<String> column(Container in, String table, int column) throws Exception
    {
        JTable t = component(in, table, JTable.class);
        List<String> cells = new ArrayList<String>();
        EventQueue.invokeAndWait(() -> {
            for (int r = 0; r < t.getRowCount(); r++)
                cells.add(String.valueOf(t.getValueAt(r, column)));
        });
        return cells;
    }

    /** Waits until a line of the table's first column holds that text. */
    public static void shows(Container in, String table, String part) throws Exception
    {
        waitFor("\"" + part + "\" in " + table, () -> {
            try {
                for (String line : column(in, table, 0))
                    if (line.contains(part))
                        return true;
            } catch (Exception e) {
            }
            return false;
        });
    }

    // ---- for the database and change-log tasks

    /** Replaces text in the instance's etc/ibmslapd.conf. */
    public static void editConf(File instance, String from, String to) throws Exception
    {
        Files.writeString(new File(instance, "etc/ibmslapd.conf").toPath(), conf(instance).replace(from, to));
    }

    /** The folder of a database of the DB2 stand-in (its files path, codeset, territory), or null. */
    public static File database(String dbInstance, String db)
    {
        File f = new File(HOME, "db2/" + dbInstance + "/" + db.toUpperCase());
        return f.isDirectory() ? f : null;
    }

    /** A system user with that password, as the database user the tasks check it. */
    public static void systemUser(String name, String password) throws Exception
    {
        Process p = new ProcessBuilder("getent", "passwd", name).start();
        if (p.waitFor() != 0)
            assertEquals(0, new ProcessBuilder("useradd", "-M", "-g", "root", name).start().waitFor());
        p = new ProcessBuilder("chpasswd").start();
        p.getOutputStream().write((name + ":" + password + "\n").getBytes("UTF-8"));
        p.getOutputStream().close();
        assertEquals(0, p.waitFor());
    }

    /** Starts (option "") or stops ("-k") the directory server stand-in on the instance, as its script does. */
    public static void server(File instance, String option) throws Exception
    {
        ProcessBuilder pb = option.length() == 0 ? new ProcessBuilder("stubs/bin/ibmslapd", instance.getPath())
            : new ProcessBuilder("stubs/bin/ibmslapd", option, instance.getPath());
        Process p = pb.redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
    }

    /** A task's status file <instance>/tmp/<name>.stat as name/value pairs (none when it has none). */
    public static Properties status(File instance, String name) throws Exception
    {
        Properties p = new Properties();
        File f = new File(instance, "tmp/" + name + ".stat");
        if (f.isFile())
            try (InputStream in = new FileInputStream(f)) {
                p.load(in);
            }
        return p;
    }

    /** Marks a task of the instance as running in its status file, as its runner does (false: removes it). */
    public static void running(File instance, String name, boolean running) throws Exception
    {
        File f = new File(instance, "tmp/" + name + ".stat");
        if (!running) {
            f.delete();
            return;
        }
        Files.writeString(f.toPath(), "TaskCommand=sleep 600\nPID=" + ProcessHandle.current().pid() + "\nTaskPID=0\nStartTime="
            + System.currentTimeMillis() / 1000 + "\nStopTime=0\nReturnCode=-1\n");
    }

    /** The text of a label (a STRING of style label). */
    public static String label(Container in, String name) throws Exception
    {
        String[] text = new String[1];
        EventQueue.invokeAndWait(() -> text[0] = component(in, name, JLabel.class).getText());
        return text[0];
    }

    public static boolean enabled(Container in, String name) throws Exception
    {
        boolean[] on = new boolean[1];
        EventQueue.invokeAndWait(() -> on[0] = component(in, name, Component.class).isEnabled());
        return on[0];
    }

    /** Waits for the wizard to show its step of that name. */
    public static void step(JDialog wizard, String group) throws Exception
    {
        waitFor("step " + group, () -> {
            Component c = find(wizard, group, Container.class);
            return c != null && c.isShowing();
        });
    }
}
