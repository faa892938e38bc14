/*
 * Runs the setup41 definitions install.def and uninstall.def on the wizard engine. Silent runs go
 * through run or WizardRunner.load(..., true). GUI runs go through start, which hands the wizard
 * to a single-thread executor while the test thread waits for panels with at. It then changes AWT
 * controls on the event queue and presses Next or Cancel through the AWTWizardUI. Answers to
 * message dialogs are queued in DialogAnswers before the dialog appears, and the messages shown
 * are checked afterwards. Each test starts from a fresh setup copy whose install location lies in
 * the temporary folder. Outcomes are read from system properties, the product tree, the registry
 * text and the destination folder.
 */
package com.ibm.ldap.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.install.beans.LdapInit;
import com.installshield.product.ProductTree;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.DialogAnswers;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardRunner;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizardx.ui.TextDisplayComponent;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The 4.1 client/server installer (setup41) run on the engine stand-in. */
public class Installer41Test extends InstallerTestSupport {

    /**
     * The bundle LocalizedStringResolver reads keys from, so assertions can compare against the
     * exact message text.
     */
    private static final String STRINGS = "com.ibm.ldap.install.localization.LdapLocalizedStrings";

    private File home;
    private Locale locale;
    /**
     * One thread means at most one GUI wizard runs beside the test thread, and shutdownNow in
     * release interrupts a wizard a failed test left running.
     */
    private ExecutorService runner = Executors.newSingleThreadExecutor();

    @Before
    public void prepare() throws Exception {
        locale = Locale.getDefault();
        // The US locale makes the labels and messages shown match the English texts the tests
        // assert, such as "Client SDK 4.1".
        Locale.setDefault(Locale.US);
        System.setProperty("os.name", "Linux");
        System.setProperty("os.version", "5.15.0");
        // Linux, a current kernel version and root together pass the prerequisite checks;
        // prerequisiteFailureAborts switches user.name to guest to fail them.
        System.setProperty("user.name", "root");
        setup("com/ibm/ldap/install/setup41");
        home = new File(tmp.getRoot(), "opt/ldap");
        // edit asserts the text is present, so a changed definition fails here instead of silently
        // installing under /usr/ldap.
        edit("install.def", "installLocation=/usr/ldap", "installLocation=" + home);
    }

    @After
    public void release() {
        runner.shutdownNow();
        Locale.setDefault(locale);
    }

    /** Init, prerequisites, silent client install and its 4.1 record. */
    @Test
    public void silentInstallWritesClientRecord() throws Exception {
        Wizard w = WizardRunner.load(new File(setup, "install.def"), true);
        assertEquals(0, w.run());
        assertEquals("YES", System.getProperty("SilentInstall"));
        assertEquals("YES", System.getProperty("LINUX"));
        assertEquals("/", System.getProperty("FileSeparator"));
        assertEquals("NO", System.getProperty("TypicalInstall"));
        assertEquals("NO", System.getProperty("PreviousClient"));
        // The temporary folder of the run must hold dbcheck.exe as a regular file.
        assertTrue(new File(System.getProperty("TempISMPDir"), "dbcheck.exe").isFile());
        assertEquals("en", w.getProductTree().getRoot().get("selectedLocales"));
        assertTrue("destination created", home.isDirectory());
        String reg = registryText();
        assertTrue(reg, reg.contains("LDAP|ClientMajorVersion=4.1\n"));
        assertTrue(reg, reg.contains("LDAP\\Client|ClientMinorVersion=1.0\n"));
        assertTrue(reg, reg.contains("LDAP\\Client|LDAPHome=" + home + "\n"));
        assertTrue(reg, reg.contains("LDAP\\Client|LDAPJava=1.3\n"));
    }

    /** A failed prerequisite skips the install and LdapExit aborts with 1000. */
    @Test
    public void prerequisiteFailureAborts() throws Exception {
        System.setProperty("user.name", "guest");
        // This answer dismisses the message LdapExit shows before it ends the run with 1000.
        DialogAnswers.add(0);
        assertEquals(1000, run("install.def", true));
        String msg = LocalizedStringResolver.resolve(STRINGS, "MsgNotAdministrator");
        assertEquals(msg, System.getProperty("ExitErrMsg"));
        assertTrue(DialogAnswers.shown().toString().contains(msg));
        // No record was written and the destination was never created, so the install step was
        // skipped.
        assertEquals("", registryText());
        assertFalse(home.exists());
    }

    /** Previous client found in the registry: same, newer, older version; silent. */
    @Test
    public void detectsPreviousClient() throws Exception {
        // A first silent install writes the record; client then rewrites its versions and home to
        // simulate other installed clients.
        assertEquals(0, run("install.def", true));
        String record = registryText();
        writeRegistry(client(record, "4.1", "1.0"));
        DialogAnswers.add(1);                       // same version: No = abort
        // The queued answer ends this GUI run with 1000 and no panel interaction, so it runs
        // directly on the test thread.
        assertEquals(1000, gui().run());
        assertTrue(shown("MsgClientSameVer"));
        assertEquals("4.1.1.0", System.getProperty("PreviousClientVersion"));

        writeRegistry(client(record, "5.1", "0.102"));
        DialogAnswers.clear();
        DialogAnswers.add(1);                       // newer installed: No = abort
        assertEquals(1000, gui().run());
        assertTrue(shown("MsgClientDowngrade"));

        writeRegistry(client(record, "4.1", "0.0"));
        DialogAnswers.clear();
        DialogAnswers.add(0);                       // older installed: Yes = upgrade
        Wizard w = gui();
        // Choosing to upgrade leads on to the panels, so this run goes to the executor while the
        // test waits on them.
        Future<Integer> code = start(w);
        Container panel = at(w, "InstalledComponents");
        // The second text display on the panel holds the list of installed components.
        String text = ((TextDisplayComponent) find(panel, TextDisplayComponent.class, 1)).getText();
        assertTrue(text, text.contains("4.1.0.0"));
        ui(w).doCancel();
        // Cancel ends the wizard with exit code 1.
        assertEquals(1, code.get(30, TimeUnit.SECONDS).intValue());
        assertTrue(shown("MsgClientNewerVer"));
        assertEquals("YES", System.getProperty("MigratingFrom4100Client"));
        assertEquals("/old/ldap", System.getProperty("OldLDAPHome"));
        // The old home /old/ldap, written by client, becomes the install location.
        assertEquals("/old/ldap", w.getProductTree().getRoot().get("installLocation"));
        assertTrue(conditions(w, "Migrate4100Client"));
        assertFalse("not asked to migrate", conditions(w, "Migrate"));

        DialogAnswers.clear();
        // The registry still holds the older client, and a silent run refuses it without showing
        // any dialog.
        assertEquals(1000, run("install.def", true));   // silent over a client: refused
        assertTrue(DialogAnswers.shown().isEmpty());
    }

    /** An unwritable destination is refused; the chosen one is created and targeted. */
    @Test
    public void destinationPanelRefusesUnwritableAndCreatesDirectory() throws Exception {
        // A regular file: no directory can be created beneath it, so the first destination is
        // refused.
        File file = tmp.newFile("afile");
        File chosen = new File(tmp.getRoot(), "chosen/ldap");
        DialogAnswers.add(0);
        Wizard w = gui();
        Future<Integer> code = start(w);
        Container panel = at(w, "Destination");
        final TextField field = (TextField) find(panel, TextField.class, 0);
        // The field is changed on the event thread, and invokeAndWait makes sure the change is
        // made before doNext is called.
        EventQueue.invokeAndWait(() -> field.setText(new File(file, "ldap").getPath()));
        ui(w).doNext();
        // The refusal appears as a dialog, answered by the queued 0; the wizard stays on
        // Destination.
        waitFor(() -> DialogAnswers.shown().size() == 1);
        assertTrue(DialogAnswers.shown().toString().contains("cannot be created or written"));
        assertEquals("Destination", w.getCurrentBean().getBeanId());
        EventQueue.invokeAndWait(() -> field.setText(chosen.getPath()));
        ui(w).doNext();
        // Reaching Features shows that the second destination was accepted.
        at(w, "Features");
        ui(w).doCancel();
        assertEquals(1, code.get(30, TimeUnit.SECONDS).intValue());
        // The chosen directory was created as soon as it was accepted, and Cancel does not remove
        // it.
        assertTrue(chosen.isDirectory());
        assertEquals(chosen.getPath(), w.getProductTree().getRoot().get("installLocation"));
        // TargetDisk is the first segment of the temporary path: for "/tmp/junit1", indexOf('/',
        // 1) is 4, which gives "/tmp".
        assertEquals(tmp.getRoot().getPath().substring(0, tmp.getRoot().getPath().indexOf('/', 1)),
                System.getProperty("TargetDisk"));
    }

    /** Server install: 4.1 choices, dependency rules, preview, install. */
    @Test
    public void featuresPanelAppliesDependencyRules() throws Exception {
        edit("install.def", "ServerFeature active=false", "ServerFeature active=true");
        Wizard w = gui();
        Future<Integer> code = start(w);
        at(w, "Destination");
        // A size larger than any free space makes the space check on the Features panel fail.
        LdapInit.ServerSize = Long.MAX_VALUE / 4;   // more than the target disk has free
        ui(w).doNext();                             // destination as given
        Container panel = at(w, "Features");
        // This answer dismisses the not-enough-space message.
        DialogAnswers.add(0);
        ui(w).doNext();                             // refused: not enough space
        waitFor(() -> shown("MsgNotEnoughSpace"));
        assertEquals("Features", w.getCurrentBean().getBeanId());
        // Index 1 is the DMT box; label keeps only the text before " (".
        assertEquals("Client SDK 4.1", label(panel, 0));
        assertEquals("Server 4.1", label(panel, 2));
        assertEquals("DB2 V7.2", label(panel, 3));
        assertEquals("GSKit 5", label(panel, 4));
        assertTrue(feature(w, "ServerFeature") && feature(w, "DB2Feature") && feature(w, "GSKITFeature"));
        // The click is undone while the server is chosen, so the box stays checked and DMT stays
        // active.
        click(panel, 1);                            // DMT off: the server needs it
        assertTrue(box(panel, 1).getState());
        assertTrue(feature(w, "DMTFeature"));
        click(panel, 2);                            // server off
        click(panel, 3);                            // DB2 off
        // With Server and DB2 turned off, nothing requires DMT, so it can be cleared.
        click(panel, 1);                            // DMT off: allowed now
        assertFalse(box(panel, 1).getState());
        assertFalse(feature(w, "ServerFeature") || feature(w, "DMTFeature") || feature(w, "DB2Feature"));
        ui(w).doNext();
        final Container preview = at(w, "Preview");
        // The preview text arrives after the panel shows, so the test waits for a second text
        // display to appear.
        waitFor(() -> { java.util.Vector f = new java.util.Vector(); collect(preview, TextDisplayComponent.class, f); return f.size() > 1; });
        String text = ((TextDisplayComponent) find(preview, TextDisplayComponent.class, 1)).getText();
        java.util.List lines = new java.util.Vector();
        // The lines are trimmed so indentation in the preview does not affect the matches.
        for (String line : text.split("\n"))
            lines.add(line.trim());
        assertTrue(text, lines.contains(home.getPath()));
        assertTrue(text, lines.contains(LocalizedStringResolver.resolve(STRINGS, "StrClientFeature")));
        assertTrue(text, lines.contains(System.getProperty("GSKITTargetPath")));
        assertFalse(text, lines.contains(LocalizedStringResolver.resolve(STRINGS, "StrServerFeature")));
        ui(w).doNext();
        // Next on Preview installs, and the run ends with 0.
        assertEquals(0, code.get(30, TimeUnit.SECONDS).intValue());
        assertTrue(registryText().contains("LDAP|ClientMajorVersion=4.1\n"));
    }

    /** Silent server install aborts without DB2 and web server; client-only package. */
    @Test
    public void silentProcessing() throws Exception {
        edit("install.def", "ServerFeature active=false", "ServerFeature active=true");
        // A silent server install aborts with 1000 and writes nothing.
        assertEquals(1000, run("install.def", true));
        assertEquals("", registryText());

        // With clientOnlyInstall set, GSKit is turned off even though the definition marks it
        // active, and the client stays active.
        edit("install.def", "clientOnlyInstall=false", "clientOnlyInstall=true");
        edit("install.def", "GSKITFeature active=false", "GSKITFeature active=true");
        Wizard w = WizardRunner.load(new File(setup, "install.def"), true);
        assertEquals(0, w.run());
        assertFalse(feature(w, "GSKITFeature"));
        assertTrue(feature(w, "ClientFeature"));
    }

    /** The locale panel prompts (option 2) and stores the user's choice. */
    @Test
    public void localePanelStoresSelection() throws Exception {
        // The definition's option 3 is replaced with the prompt option, so the Locale panel is
        // shown.
        edit("install.def", "localeOption=3", "localeOption=" + ProductTree.LOCALE_OPTION_PROMPT);
        Wizard w = gui();
        Future<Integer> code = start(w);
        Container panel = at(w, "Locale");
        // Index 1 on the Locale panel is French, which is stored as "fr".
        click(panel, 1);                            // French
        ui(w).doNext();
        at(w, "Destination");
        ui(w).doCancel();
        assertEquals(1, code.get(30, TimeUnit.SECONDS).intValue());
        assertEquals("fr", w.getProductTree().getRoot().get("selectedLocales"));
    }

    /** Uninstall clears the choices; the client picked in the engine's feature panel
     *  (silent: named by the definition) loses its record. */
    @Test
    public void uninstallRemovesClientRecord() throws Exception {
        assertEquals(0, run("install.def", true));
        String record = registryText();
        // The uninstall runs in GUI mode, so the features are chosen on the engine's panel.
        Wizard w = WizardRunner.load(new File(setup, "uninstall.def"), false);
        Future<Integer> code = start(w);
        Container panel = at(w, "Features");
        java.util.Vector boxes = new java.util.Vector();
        collect(panel, Checkbox.class, boxes);
        // Only the two installed features are offered, and both start unchecked.
        assertEquals(2, boxes.size());                  // the installed features
        assertEquals(LocalizedStringResolver.resolve(STRINGS, "StrClientFeature"), box(panel, 0).getLabel());
        assertFalse(box(panel, 0).getState() || box(panel, 1).getState());
        click(panel, 0);
        ui(w).doNext();
        assertEquals(0, code.get(30, TimeUnit.SECONDS).intValue());
        assertEquals(Boolean.FALSE, w.getProductTree().getBean("DMTFeature").getProperties().get("activeForUninstall"));
        // Only the record's first line, with its newline, should remain after the client is
        // removed.
        String removed = record.substring(0, record.indexOf('\n') + 1);
        assertEquals(removed, registryText());

        // A silent install restores the full record, and a silent uninstall removes the same lines
        // as the GUI run.
        assertEquals(0, run("install.def", true));
        assertEquals(record, registryText());
        assertEquals(0, run("uninstall.def", true));
        assertEquals(removed, registryText());
    }

    // ---- helpers

    private void edit(String definition, String from, String to) throws Exception {
        File f = new File(setup, definition);
        String text = new String(Files.readAllBytes(f.toPath()), "UTF-8");
        assertTrue(from, text.contains(from));
        Files.write(f.toPath(), text.replace(from, to).getBytes("UTF-8"));
    }

    /** A client record as the 4.1 bean writes it, with another version. */
    private String client(String record, String major, String minor) {
        // For example, client(record, "5.1", "0.102") gives ClientMajorVersion=5.1,
        // ClientMinorVersion=0.102 and LDAPHome=/old/ldap.
        return record.replace("ClientMajorVersion=4.1", "ClientMajorVersion=" + major)
                .replace("ClientMinorVersion=1.0", "ClientMinorVersion=" + minor)
                .replace("LDAPHome=" + home, "LDAPHome=/old/ldap");
    }

    private Wizard gui() throws Exception {
        // false loads the definition for a GUI run.
        return WizardRunner.load(new File(setup, "install.def"), false);
    }

    private Future<Integer> start(final Wizard w) {
        // The Future lets the test read the wizard's exit code with a timeout once it has driven
        // the panels.
        return runner.submit(() -> w.run());
    }

    private AWTWizardUI ui(Wizard w) {
        return (AWTWizardUI) w.getUI();
    }

    /** Waits until the panel with this id is shown; returns its content pane. */
    private Container at(final Wizard w, final String id) throws Exception {
        // The check needs both the right bean id and a content pane on screen before the panel's
        // components are searched.
        waitFor(() -> w.getCurrentBean() != null && id.equals(w.getCurrentBean().getBeanId())
                && ((com.installshield.wizard.WizardPanel) w.getCurrentBean()).getContentPane().isShowing());
        Thread.sleep(100);
        return ((com.installshield.wizard.WizardPanel) w.getCurrentBean()).getContentPane();
    }

    private void waitFor(java.util.function.BooleanSupplier test) throws Exception {
        // Polls every 50 ms and fails with "timed out" after 20 s.
        long end = System.currentTimeMillis() + 20000;
        while (!test.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    private boolean shown(String key) {
        // The dialogs shown are joined into one string, and the resolved message text is searched
        // within it.
        return DialogAnswers.shown().toString().contains(LocalizedStringResolver.resolve(STRINGS, key));
    }

    private boolean conditions(Wizard w, String id) {
        WizardBean bean = w.getBean(id);
        // A bean with no conditions counts as true.
        for (int i = 0; i < bean.getConditions().size(); i++)
            if (!((WizardBeanCondition) bean.getConditions().elementAt(i)).evaluateTrueCondition())
                return false;
        return true;
    }

    private boolean feature(Wizard w, String id) {
        // A missing or non-Boolean "active" value counts as inactive.
        return Boolean.TRUE.equals(w.getProductTree().getBean(id).getProperties().get("active"));
    }

    /** The n-th component of the type in the tree, depth first. */
    private Component find(Container c, Class type, int n) {
        java.util.Vector found = new java.util.Vector();
        collect(c, type, found);
        // elementAt throws if fewer than n + 1 components of the type exist.
        return (Component) found.elementAt(n);
    }

    private void collect(Container c, Class type, java.util.Vector found) {
        // Pre-order: each component is added before its children, and indexes follow that order.
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component child = c.getComponent(i);
            if (type.isInstance(child))
                found.addElement(child);
            if (child instanceof Container)
                collect((Container) child, type, found);
        }
    }

    private Checkbox box(Container panel, int n) {
        return (Checkbox) find(panel, Checkbox.class, n);
    }

    private String label(Container panel, int n) {
        String label = box(panel, n).getLabel();
        // "Server 4.1 (…)" becomes "Server 4.1"; a label without " (" makes substring throw.
        return label.substring(0, label.indexOf(" ("));
    }

    /** Clicks the n-th check box as the user does. */
    private void click(Container panel, int n) throws Exception {
        final Checkbox box = box(panel, n);
        // setState alone fires no item event in AWT, so the test builds one and calls each
        // listener, all on the event thread.
        EventQueue.invokeAndWait(() -> {
            box.setState(!box.getState());
            // The state is toggled first, so the event reports the new state as SELECTED or
            // DESELECTED, just as a user click would.
            ItemEvent e = new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box.getLabel(),
                    box.getState() ? ItemEvent.SELECTED : ItemEvent.DESELECTED);
            for (ItemListener l : box.getItemListeners())
                l.itemStateChanged(e);
        });
    }
}
