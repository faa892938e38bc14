package com.ibm.ldap.tools.dmt;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.ibm.ldap.tools.dmt.panels.NavigationPanel;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;
import com.unboundid.ldap.sdk.LDAPConnection;

import idsserver.IDSServer;
import idsserver.TestInstance;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;

/**
 * Opens the directory management tool the way its README command does (DirMgrFrame.main with -f and
 * -i) on a copy of the sample instance served by the directory server stand-in, once a test class:
 * the tool keeps its frame, tabs and servers in statics. Subclasses call open(...) from their
 * BeforeClass with the dmt.conf lines of their servers; the helpers drive the windows on the EDT.
 */
public abstract class DmtTestBase {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    protected static IDSServer server;
    /** The key and tab title of the configured server bound as cn=root. */
    protected static String main;
    /** The tab titles right after the start. */
    protected static List<String> tabsAtStart;
    /** Where the browser stand-in of dmt.conf records the pages it is given. */
    protected static File browserLog;

    /** Starts the stand-in and the tool with server1 = main (cn=root) and the given further lines. */
    protected static void open(String moreConf) throws Exception {
        startServer();
        openTool(moreConf);
    }

    /** Starts the stand-in on a copy of the sample instance. */
    protected static void startServer() throws Exception {
        server = TestInstance.start(tmp.getRoot(), "dmt");
        main = "ldap://127.0.0.1:" + server.getPort();
    }

    /** Starts the tool with server1 = main (cn=root) and the given further dmt.conf lines. */
    protected static void openTool(String moreConf) throws Exception {
        browserLog = new File(tmp.getRoot(), "browser.log");
        File conf = new File(tmp.getRoot(), "dmt.conf");
        Files.writeString(conf.toPath(), "browser=env DMT_BROWSER_LOG=" + browserLog + " "
            + new File("stubs/bin/dmtbrowser").getAbsolutePath() + "\ntoolbar=text\n"
            + "server1.url=" + main + "\nserver1.security.bindDN=cn=root\nserver1.security.password=secret\n"
            + moreConf.replace("PORT", String.valueOf(server.getPort())).replace("ADMIN", String.valueOf(server.getAdminPort())));
        onEdt(() -> DirMgrFrame.main(new String[] {"-f", conf.getPath(), "-i", "021_dmt/src/main/resources/dmt"}));
        // the schema is sorted in a thread of its own; pages need it
        waitFor(() -> ServerMgr.getServerList().stream().allMatch(s -> ServerMgr.getServerNode((String) s).getSchemaNode() != null));
        tabsAtStart = call(() -> {
            List<String> titles = new ArrayList<String>();
            for (int i = 0; i < DirMgrFrame.navPanel.getTabCount(); i++)
                titles.add(DirMgrFrame.navPanel.getTitleAt(i));
            return titles;
        });
    }

    @AfterClass
    public static void close() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
        });
        if (server != null)
            server.stop();
    }

    /** An LDAP connection to the stand-in as its administrator, to check what the tool changed. */
    protected static LDAPConnection ldap() throws Exception {
        return new LDAPConnection("127.0.0.1", server.getPort(), "cn=root", "secret");
    }

    /** Shows the tab of a server and selects a page of its navigation tree, e.g. "Server", "Status". */
    protected static void navigate(String tab, String... path) throws Exception {
        onEdt(() -> {
            JTabbedPane tabs = DirMgrFrame.navPanel;
            tabs.setSelectedIndex(tabs.indexOfTab(tab));
            JTree tree = find((NavigationPanel) tabs.getSelectedComponent(), JTree.class, t -> true);
            TreeModel model = tree.getModel();
            Object node = model.getRoot();
            TreePath p = new TreePath(node);
            for (String name : path) {
                Object next = null;
                for (int i = 0; i < model.getChildCount(node); i++)
                    if (model.getChild(node, i).toString().equals(name))
                        next = model.getChild(node, i);
                assertNotNull("no page " + name, next);
                node = next;
                p = p.pathByAddingChild(node);
            }
            tree.clearSelection();
            tree.setSelectionPath(p);
        });
        idle();
    }

    /** Clicks a button later on the EDT, so that a modal dialog it opens does not block the test. */
    protected static void click(AbstractButton b) throws Exception {
        SwingUtilities.invokeLater(b::doClick);
        idle();
    }

    /** Waits until the EDT has run what is queued now (a modal dialog keeps it running). */
    protected static void idle() throws Exception {
        onEdt(() -> { });
        onEdt(() -> { });
    }

    /** Waits for a modal message or confirmation, returns its text and presses the named button. */
    protected static String answer(String button) throws Exception {
        AtomicReference<JDialog> dialog = new AtomicReference<JDialog>();
        waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && find((JDialog) w, JOptionPane.class, p -> true) != null)
                    dialog.set((JDialog) w);
            return dialog.get() != null;
        });
        String text = call(() -> find(dialog.get(), JTextComponent.class, t -> true).getText());
        click(button(dialog.get(), button));
        waitFor(() -> !dialog.get().isShowing());
        return text;
    }

    /** The main window of the tool. */
    protected static DirMgrFrame frame() {
        return DirMgrFrame.getDirMgrFrame();
    }

    /** The work area on the right, where the pages of the navigation tree are shown. */
    protected static Container work() {
        return frame().workPanel;
    }

    /** The text of the label or text field that follows the label with this text (a form's value). */
    protected static String after(Container in, String label) throws Exception {
        Component c = after(in, label, Component.class);
        return call(() -> c instanceof javax.swing.JLabel ? ((javax.swing.JLabel) c).getText() : ((JTextComponent) c).getText());
    }

    /** The first component of a type that follows the label with this text (a form's field). */
    protected static <T> T after(Container in, String label, Class<T> type) throws Exception {
        T field = call(() -> {
            boolean seen = false;
            for (Component c : findAll(in, Component.class)) {
                if (seen && type.isInstance(c))
                    return type.cast(c);
                seen |= c instanceof javax.swing.JLabel && label.equals(((javax.swing.JLabel) c).getText());
            }
            return null;
        });
        assertNotNull("nothing after " + label, field);
        return field;
    }

    /** Shows the tab of this title of the first showing tabbed pane that has one. */
    protected static void tab(Container in, String title) throws Exception {
        onEdt(() -> {
            for (JTabbedPane t : findAll(in, JTabbedPane.class))
                if (t.indexOfTab(title) >= 0) {
                    t.setSelectedIndex(t.indexOfTab(title));
                    return;
                }
            fail("no tab " + title);
        });
        idle();
    }

    /** The labels of the rows a tree shows now. */
    protected static List<String> rows(JTree tree) throws Exception {
        return call(() -> {
            List<String> rows = new ArrayList<String>();
            for (int i = 0; i < tree.getRowCount(); i++)
                rows.add(tree.getPathForRow(i).getLastPathComponent().toString());
            return rows;
        });
    }

    /** The first showing button with this text. */
    protected static AbstractButton button(Container in, String text) throws Exception {
        AbstractButton b = call(() -> find(in, AbstractButton.class, x -> text.equals(x.getText())));
        assertNotNull("no button " + text, b);
        return b;
    }

    /** The first showing component of a type that passes the test, depth first. */
    protected static <T> T find(Container in, Class<T> type, Predicate<T> test) {
        for (Component c : in.getComponents()) {
            if (!c.isShowing())
                continue;
            if (type.isInstance(c) && test.test(type.cast(c)))
                return type.cast(c);
            if (c instanceof Container) {
                T t = find((Container) c, type, test);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    /** All showing components of a type, depth first. */
    protected static <T> List<T> findAll(Container in, Class<T> type) {
        List<T> all = new ArrayList<T>();
        for (Component c : in.getComponents()) {
            if (!c.isShowing())
                continue;
            if (type.isInstance(c))
                all.add(type.cast(c));
            if (c instanceof Container)
                all.addAll(findAll((Container) c, type));
        }
        return all;
    }

    protected static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            if (call(condition::getAsBoolean))
                return;
            Thread.sleep(100);
        }
        fail("timed out");
    }

    protected static void onEdt(Runnable r) throws Exception {
        if (SwingUtilities.isEventDispatchThread())
            r.run();
        else
            SwingUtilities.invokeAndWait(r);
    }

    protected static <T> T call(Callable<T> c) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> error = new AtomicReference<Exception>();
        onEdt(() -> {
            try {
                result.set(c.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        if (error.get() != null)
            throw error.get();
        return result.get();
    }
}
