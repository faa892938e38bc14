package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.ldapjcfg.NLSResourceLoader;
import com.ibm.ldap.xinst.XinstWorld;
import idsserver.TestInstance;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The configuration wizard, opened by its main and driven through its panels as a user does
 * (Xvfb): boxes, fields and buttons on the event thread, warning dialogs answered. It configures
 * a copy of the sample instance, registered in the IDS home target/ids-home, whose DB2 command
 * line stand-in (on the PATH, see pom.xml) keeps its databases in target/ids-home/db2.
 */
public class LdapjcfgWizardTest {

    private static final File HOME = new File("target/ids-home").getAbsoluteFile();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File conf;
    private File data;
    private JFrame frame;

    @Before
    public void openWizard() throws Exception {
        Path sbin = new File(HOME, "sbin").toPath();
        if (!Files.exists(sbin, LinkOption.NOFOLLOW_LINKS)) {
            HOME.mkdirs();
            Files.createSymbolicLink(sbin, new File("stubs/bin").getAbsoluteFile().toPath());
        }
        Path state = new File(HOME, "db2").toPath();
        if (Files.exists(state)) {
            try (Stream<Path> files = Files.walk(state)) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        File location = tmp.newFolder("instances");
        File folder = TestInstance.copy(location, "wiz");
        conf = new File(folder, "etc/ibmslapd.conf");
        data = new File(folder, "db/data.ldif");
        Files.writeString(new File(HOME, "idsinstances.properties").toPath(),
            "wiz.location=" + location + "\nwiz.version=6.0\nwiz.type=directory\n");
        // the sample instance's database ldapdb2, in the DB2 instance ldapdb2
        new File(HOME, "db2/ldapdb2").mkdirs();
        db2("ldapdb2", "create", "database", "ldapdb2", "on", tmp.newFolder("olddb").getPath());

        EventQueue.invokeAndWait(() -> ldapjcfg.main(new String[0]));
        for (Window w : Window.getWindows()) {
            if (w instanceof JFrame && w.isShowing()) {
                frame = (JFrame) w;
            }
        }
        // The options live in statics, one wizard a JVM: Start Over clears an earlier test's.
        edt(() -> { button("Start Over").doClick(); return null; });
    }

    @After
    public void closeWizard() throws Exception {
        for (Window w : Window.getWindows()) {
            EventQueue.invokeAndWait(w::dispose);
        }
        new File(HOME, "idsinstances.properties").delete();
    }

    /** Admin path: a blank DN is refused; the DN and password land in the instance's conf. */
    @Test
    public void adminPathSetsTheAdministrator() throws Exception {
        // the panels stay clear of the button row
        assertTrue(edt(() -> {
            Component sp = all(frame, JScrollPane.class).get(0);
            return sp.getY() + sp.getHeight() <= button("Next").getParent().getY();
        }));
        select(all(frame, JCheckBox.class).get(1), false); // no database
        click("Next");
        type("", "pw1", "pw1");
        click("Next");
        assertEquals(s("DB2SpecifyWarning1") + " " + s("DB2SpecifyWarning2"), answerDialog());
        type("cn=admin,o=sample", "pw1", "pw1");
        click("Next");
        assertTrue(text(), text().contains(s("LDAPConfigTrueSummary") + " cn=admin,o=sample " + s("DB2ConfigFalseSummary")));
        configure();
        assertTrue(text(), text().contains(s("FinalPanelSuccessHeading")
            + " " + s("FinalPanelAdminLine") + " " + s("FinalPanelSuccess")
            + " " + s("FinalPanelDB2Line") + " " + s("FinalPanelNotSelected")));
        assertEquals(Arrays.asList("cn=admin,o=sample", "pw1"), values("ibm-slapdAdminDN", "ibm-slapdAdminPW"));
    }

    /** Database path: the configured database is dropped, a new one and its change log made. */
    @Test
    public void databasePathCreatesTheDatabaseAndItsChangeLog() throws Exception {
        File dir = new File(tmp.getRoot(), "newdb");
        select(all(frame, JCheckBox.class).get(0), false); // no administrator
        click("Next");
        assertTrue(text(), text().contains(s("DB2ConfigChoiceConfiged")));
        click("Next"); // the default database
        select(showing(JCheckBox.class).get(0), true); // its change log
        click("Next");
        type(dir.getPath());
        click("Next");
        assertTrue(text(), text().contains(s("DB2UTF8Summary") + " " + s("DB2DriveSummary") + " " + dir.getPath()
            + " " + s("DB2ChangeLogTrueSummary")));
        configure();
        assertTrue(text(), text().contains(s("FinalPanelSuccessHeading") + " " + s("FinalPanelAdminLine") + " "
            + s("FinalPanelNotSelected") + " " + s("FinalPanelDB2Line") + " " + s("FinalPanelSuccess") + " "
            + s("FinalPanelChangeLogLine") + " " + s("FinalPanelSuccess")));
        assertEquals(Arrays.asList("ldapdb2", dir.getPath(), "ldapclog", "1000000"),
            values("ibm-slapdDbName", "ibm-slapdDbLocation", "cn=changelog", "ibm-slapdDbName", "ibm-slapdChangeLogMaxEntries"));
        assertEquals(dir.getPath(), Files.readString(new File(HOME, "db2/ldapdb2/LDAPDB2/path").toPath()).trim());
        assertEquals("UTF-8", Files.readString(new File(HOME, "db2/ldapdb2/LDAPDB2/codeset").toPath()).trim());
        assertTrue(new File(HOME, "db2/ldapdb2/LDAPCLOG").isDirectory());
        assertFalse(Files.readString(data.toPath()).contains("o=sample"));
    }

    /** Database path, own database: the instance uses it; the default database is dropped. */
    @Test
    public void databasePathAttachesAnExistingDatabase() throws Exception {
        File dir = tmp.newFolder("mydb");
        new File(HOME, "db2/inst2").mkdirs();
        db2("inst2", "create", "database", "mydb", "on", dir.getPath());
        select(all(frame, JCheckBox.class).get(0), false);
        click("Next");
        select(showing(JRadioButton.class).get(1), true); // my own database
        click("Next");
        XinstWorld.systemUser("cfgdbu", "dbpw");
        type("inst2", "mydb", "cfgdbu", "dbpw");
        click("Next");
        assertTrue(text(), text().contains(s("DB2ExistingSummary") + " " + s("DB2InstanceSummary") + " inst2 "
            + s("DB2NameSummary") + " mydb " + s("DB2AdminSummary") + " cfgdbu " + s("DB2ChangeLogFalseSummary")));
        configure();
        assertTrue(text(), text().contains(s("FinalPanelDB2Line") + " " + s("FinalPanelSuccess")));
        assertEquals(Arrays.asList("inst2", "mydb", "cfgdbu", "dbpw", dir.getPath()), values("ibm-slapdDbInstance",
            "ibm-slapdDbName", "ibm-slapdDbUserId", "ibm-slapdDbUserPW", "ibm-slapdDbLocation"));
        assertFalse(new File(HOME, "db2/ldapdb2/LDAPDB2").exists());
    }

    // ------------------------------------------------------------------

    private static String s(String key) {
        return NLSResourceLoader.loadString(key);
    }

    private static void db2(String instance, String... words) throws Exception {
        List<String> command = new ArrayList<String>(Arrays.asList(words));
        command.add(0, new File("stubs/bin/db2").getAbsolutePath());
        ProcessBuilder pb = new ProcessBuilder(command).redirectErrorStream(true);
        pb.environment().put("IDS_HOME", HOME.getPath());
        pb.environment().put("DB2INSTANCE", instance);
        Process p = pb.start();
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
    }

    private static <T> T edt(Callable<T> task) throws Exception {
        FutureTask<T> f = new FutureTask<T>(task);
        EventQueue.invokeLater(f);
        return f.get(30, TimeUnit.SECONDS);
    }

    private static <T> List<T> all(Container c, Class<T> kind) {
        List<T> found = new ArrayList<T>();
        for (Component x : c.getComponents()) {
            if (kind.isInstance(x)) {
                found.add(kind.cast(x));
            }
            if (x instanceof Container) {
                found.addAll(all((Container) x, kind));
            }
        }
        return found;
    }

    /** The components of the kind on the panel shown, in their order. */
    private <T extends Component> List<T> showing(Class<T> kind) throws Exception {
        return edt(() -> {
            List<T> found = new ArrayList<T>();
            for (T c : all(frame, kind)) {
                if (c.isShowing()) {
                    found.add(c);
                }
            }
            return found;
        });
    }

    /** The wizard's button of the action command (Configure is Next's). */
    private AbstractButton button(String command) {
        for (AbstractButton b : all(frame, AbstractButton.class)) {
            if (command.equals(b.getActionCommand()) && !(b instanceof JCheckBox) && !(b instanceof JRadioButton)) {
                return b;
            }
        }
        throw new AssertionError("no button " + command);
    }

    /** Clicks a button; the click may open a modal dialog, which is then showing. */
    private void click(String command) throws Exception {
        EventQueue.invokeLater(() -> button(command).doClick());
        EventQueue.invokeAndWait(() -> { });
    }

    private void select(AbstractButton b, boolean selected) throws Exception {
        edt(() -> { b.setSelected(selected); return null; });
    }

    /** Fills the text and password fields of the panel shown, in their order. */
    private void type(String... values) throws Exception {
        List<JTextField> fields = showing(JTextField.class);
        edt(() -> {
            for (int i = 0; i < values.length; i++) {
                fields.get(i).setText(values[i]);
            }
            return null;
        });
    }

    /** Configure, then wait for the results panel (OK in place of Cancel). */
    private void configure() throws Exception {
        click("Next");
        String ok = s("OkButton");
        for (int i = 0; i < 600; i++) {
            if (edt(() -> button("Cancel").isEnabled() && ok.equals(button("Cancel").getText()))) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("configuration did not end");
    }

    /** The text of the modal warning dialog shown, which is then closed with its button. */
    private String answerDialog() throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    String message = edt(() -> labels(w));
                    edt(() -> { all(w, AbstractButton.class).get(0).doClick(); return null; });
                    return message;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog");
    }

    /** What the window shows: its labels' texts without markup, blanks collapsed. */
    private static String labels(Container c) {
        StringBuilder text = new StringBuilder();
        for (JLabel l : all(c, JLabel.class)) {
            if (l.isShowing() && l.getText() != null) {
                text.append(l.getText()).append(' ');
            }
        }
        return text.toString().replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim();
    }

    private String text() throws Exception {
        return edt(() -> labels(frame));
    }

    /** Values of the conf: an attribute's first value after the line given before it, if any. */
    private List<String> values(String... attributes) throws Exception {
        String text = Files.readString(conf.toPath());
        List<String> found = new ArrayList<String>();
        int from = 0;
        for (String a : attributes) {
            if (a.startsWith("cn=")) {
                from = text.indexOf("dn: " + a);
                continue;
            }
            int i = text.indexOf("\n" + a + ": ", from);
            if (i >= 0) {
                found.add(text.substring(i + a.length() + 3, text.indexOf('\n', i + 1)));
            }
        }
        return found;
    }
}
