package com.ibm.ldap.xinst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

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
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

/**
 * Test support for the instance tool: the IDS home the tests share with the commands they run
 * (target/ids-home, which surefire names in IDS_HOME and puts on the PATH), system users, and the
 * tool's windows, found by name and driven as a user would (the configuration tool's and the
 * console's tests drive their panels with these too).
 */
public class XinstWorld
{
    public static final File HOME = new File("target/ids-home").getAbsoluteFile();

    protected XinstWorld()
    {
    }

    /** The IDS home with the commands in sbin, an empty registry and no database instances. */
    public static void emptyHome() throws Exception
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
        Files.writeString(registryFile().toPath(), "");
    }

    static File registryFile()
    {
        return new File(HOME, "idsinstances.properties");
    }

    static Properties registry() throws Exception
    {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(registryFile())) {
            p.load(in);
        }
        return p;
    }

    /** A copy of the sample instance in location, registered under name. */
    static File instance(File location, String name, String description) throws Exception
    {
        File home = TestInstance.copy(location, name);
        Files.writeString(registryFile().toPath(), name + ".location=" + location + "\n" + name + ".version=6.0\n"
            + name + ".type=directory\n" + name + ".description=" + description + "\n",
            java.nio.file.StandardOpenOption.APPEND);
        return home;
    }

    /** A database of the DB2 command line stand-in, in its database instance. */
    public static void database(String dbInstance, String db, File location) throws Exception
    {
        new File(HOME, "db2/" + dbInstance).mkdirs();
        ProcessBuilder create = new ProcessBuilder("db2", "create", "database", db, "on", location.getPath());
        create.environment().put("DB2INSTANCE", dbInstance);
        assertEquals(0, run(null, create));
    }

    static boolean databaseExists(String dbInstance, String db)
    {
        return new File(HOME, "db2/" + dbInstance + "/" + db.toUpperCase()).isDirectory();
    }

    /**
     * A system user of the group idsldap, as the tool wants the owner of an instance, with a
     * password; its primary group (root) has root as member, as a database instance owner needs.
     */
    public static void systemUser(String name, String password) throws Exception
    {
        run(null, "groupadd", "-f", "idsldap");
        if (run(null, "getent", "passwd", name) != 0)
            assertEquals(0, run(null, "useradd", "-M", "-g", "root", "-G", "idsldap", name));
        assertEquals(0, run(name + ":" + password + "\n", "chpasswd"));
    }

    private static int run(String input, String... command) throws Exception
    {
        return run(input, new ProcessBuilder(command));
    }

    private static int run(String input, ProcessBuilder command) throws Exception
    {
        Process p = command.redirectErrorStream(true).start();
        if (input != null)
            p.getOutputStream().write(input.getBytes("UTF-8"));
        p.getOutputStream().close();
        p.getInputStream().readAllBytes();
        return p.waitFor();
    }

    /** Starts the directory server stand-in on the instance as its script does, or stops it (-k). */
    public static void server(File instance, String option) throws Exception
    {
        ProcessBuilder pb = option.length() == 0 ? new ProcessBuilder("stubs/bin/ibmslapd", instance.getPath())
            : new ProcessBuilder("stubs/bin/ibmslapd", option, instance.getPath());
        assertEquals(0, run(null, pb));
    }

    public static String conf(File instance) throws Exception
    {
        return Files.readString(new File(instance, "etc/ibmslapd.conf").toPath());
    }

    // ---- the windows

    public static void waitFor(String what, BooleanSupplier condition) throws Exception
    {
        // long enough for the commands a job runs, each a Java program of its own, on a busy machine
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

    /** The shown panel of that name (a dialog named after its DATA-GROUP). */
    public static JDialog panel(String name) throws Exception
    {
        waitFor("panel " + name, () -> showing(name) != null);
        return showing(name);
    }

    public static void closed(String name) throws Exception
    {
        waitFor("panel " + name + " to close", () -> showing(name) == null);
    }

    /** Waits for a message, presses its button and gives its text. */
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

    /** Presses a button (or check box, radio button) without waiting for what it opens. */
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

    /** Waits for the wizard to show its step of that name. */
    public static void step(JDialog wizard, String group) throws Exception
    {
        waitFor("step " + group, () -> {
            Component c = find(wizard, group, Container.class);
            return c != null && c.isShowing();
        });
    }

    static void choose(Container in, String list, String value) throws Exception
    {
        JList l = component(in, list, JList.class);
        EventQueue.invokeAndWait(() -> l.setSelectedValue(value, true));
    }

    /** The items of a list. */
    public static List<String> items(Container in, String list)
    {
        JList l = component(in, list, JList.class);
        List<String> items = new ArrayList<String>();
        try {
            EventQueue.invokeAndWait(() -> {
                for (int i = 0; i < l.getModel().getSize(); i++)
                    items.add(String.valueOf(l.getModel().getElementAt(i)));
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return items;
    }

    /** Waits for the list to hold the item, and selects it. */
    public static void pick(Container in, String list, String item) throws Exception
    {
        JList l = component(in, list, JList.class);
        waitFor(item + " in " + list, () -> items(in, list).contains(item));
        EventQueue.invokeAndWait(() -> l.setSelectedValue(item, true));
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

    /** Waits for a table column to hold these cells. */
    public static void waitForColumn(Container in, String table, int column, List<String> cells) throws Exception
    {
        waitFor(table + " " + cells, () -> {
            try {
                return column(in, table, column).equals(cells);
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** Selects the row whose first cell is that text. */
    static void selectRow(Container in, String table, String first) throws Exception
    {
        waitFor("row " + first, () -> {
            try {
                return column(in, table, 0).contains(first);
            } catch (Exception e) {
                return false;
            }
        });
        selectRow(in, table, column(in, table, 0).indexOf(first));
    }

    public static void selectRow(Container in, String table, int row) throws Exception
    {
        JTable t = component(in, table, JTable.class);
        EventQueue.invokeAndWait(() -> t.setRowSelectionInterval(row, row));
    }

    static void contains(List<String> lines, String part)
    {
        for (String line : lines)
            if (line.contains(part))
                return;
        fail("no line with \"" + part + "\" in " + lines);
    }

    /** Waits until the instance list of the main panel shows the instance, or no longer does. */
    static void listed(String name, boolean shown) throws Exception
    {
        JDialog main = panel("Main_Screen");
        waitFor(name + (shown ? " in" : " out of") + " the list", () -> {
            try {
                return column(main, "ServerInstanceTableList", 0).contains(name) == shown;
            } catch (Exception e) {
                return false;
            }
        });
    }
}
