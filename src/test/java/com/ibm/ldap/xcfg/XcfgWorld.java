package com.ibm.ldap.xcfg;

import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.idsconsole.TaskFactory;
import com.ibm.ldap.xinst.XinstWorld;
import com.ibm.ui.application.ApplicationAdapter;

import idsserver.TestInstance;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.JLabel;

/**
 * Test support for the configuration tool: the IDS home target/ids-home (surefire names it in
 * IDS_HOME and puts its sbin on the PATH) with exactly one registered instance, which the tool's
 * Ldapxcfg picks (once a JVM: one instance a test class); tasks started as the navigator starts
 * them; the task panels found by name and driven as a user would (the instance tool tests' finders).
 */
public final class XcfgWorld extends XinstWorld
{
    private XcfgWorld()
    {
    }

    /**
     * A copy of the sample instance in location, the only one in the registry (type directory or
     * proxy), on an IDS home with the commands in sbin and no database instances.
     */
    public static File instance(File location, String name, String type) throws Exception
    {
        emptyHome();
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

    // ---- the windows (found and driven with XinstWorld's finders)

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
}
