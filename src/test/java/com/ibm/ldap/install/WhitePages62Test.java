/*
 * Tests run the 6.2 white-pages installer definitions (install.def, uninstall.def) through
 * WizardRunner, either silently or with the AWT UI, and check the system properties, registry
 * files and files that the runs leave behind. prepare copies the setup folder to <tmp>/cd/setup62
 * and fixes os.name to Linux. def and copy then write test variants of a definition in which the
 * default home is replaced by a location under the test's folder. GUI tests hand a Steps body to
 * gui. gui runs that body on its own thread, which waits for each dialog's button and clicks it on
 * the Swing thread, while the test thread runs the wizard. A failed step cancels the wizard and is
 * rethrown to the test.
 */
package com.ibm.ldap.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.installshield.event.ui.EventDialog;
import com.installshield.ui.controls.ISHtmlControl;
import com.installshield.wizard.DialogAnswers;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardRunner;
import com.installshield.wizard.awt.AWTWizardUI;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/** The 6.2 white-pages installer (004) run from its setup folder on the engine stand-in. */
public class WhitePages62Test extends InstallerTestSupport {

    /**
     * This is the location text in the definitions. def replaces every occurrence of it with loc,
     * and the destination test expects it as the browse control's default.
     */
    private static final String DEFAULT_HOME = "/opt/ibm/ldap/V6.2/idsapps";
    private File cd;      // CdRootDir: two levels above <tmp>/cd/setup62
    private String loc;   // install location of the runs

    @Before
    public void prepare() throws Exception {
        // This must run first, because def, copy and run resolve their files against the setup
        // field it assigns.
        setup("com/ibm/ldap/install/setup62");
        cd = tmp.getRoot();
        // Keeps every install inside the test's folder, for example <tmp>/idsapps instead of the
        // default home.
        loc = new File(cd, "idsapps").getPath();
        // Fixes the expectations (OSName Linux, LINUX=YES, "/" as separator) on any host; the
        // superclass restores the real value after the test.
        System.setProperty("os.name", "Linux");
        // Cleared so that the assertNull checks on this property see only what the current run
        // sets.
        System.clearProperty("wasWhitePagesAddServiceCmd");
    }

    /** Writes a definition into the setup folder; install.def/uninstall.def with the test's location. */
    private File def(String name, String text) throws Exception {
        File f = new File(setup, name);
        // replace swaps every occurrence, so all paths derived from the default home move under
        // loc as well.
        Files.write(f.toPath(), text.replace(DEFAULT_HOME, loc).getBytes("UTF-8"));
        return f;
    }

    /**
     * Reads the definition as shipped and appends extra, such as a "variable IS_DESTINATION=..."
     * line, writing the result as test-<definition>; the options-record test reruns that file by
     * this name.
     */
    private File copy(String definition, String extra) throws Exception {
        String text = new String(Files.readAllBytes(new File(setup, definition).toPath()), "UTF-8");
        return def("test-" + definition, text + extra);
    }

    private Wizard silent(File definition) throws Exception {
        // The second argument selects a silent load. The exit code must be 0, so runs that are
        // expected to fail call WizardRunner directly.
        Wizard w = WizardRunner.load(definition, true);
        assertEquals(0, w.run());
        return w;
    }

    /**
     * The beans publish their results as system properties, so reading them after a run shows what
     * each step decided.
     */
    private static String p(String name) {
        return System.getProperty(name);
    }

    private static String read(String file) throws Exception {
        return new String(Files.readAllBytes(new File(file).toPath()), "UTF-8");
    }

    // --- GUI driving: click a frame button once the dialog shows it --------------------------

    private void click(Wizard w, String dialog, String button) throws Exception {
        press(button(w, dialog, button, true));
    }

    /** Waits until the dialog shows with its button enabled, while it is the current bean (or, for
     *  a progress dialog, which the wizard leaves at once, at all); dialogs of one frame share its
     *  buttons. */
    private JButton button(Wizard w, String dialog, String button, boolean current) throws Exception {
        // Dialogs of one frame share the frame's buttons, so the button is taken from the frame
        // and not from the dialog.
        EventDialog d = (EventDialog) w.getBean(dialog);
        JButton b = d.getFrame().getButton(button).getComponent();
        // Polls every 20 ms for up to 10 s. Inside gui, a timeout's AssertionError becomes an
        // Exception that cancels the run.
        long end = System.currentTimeMillis() + 10000;
        while (!((!current || w.getCurrentBean() == d) && d.getContentPane().isShowing() && b.isShowing()
                && b.isEnabled())) {
            assertTrue("dialog " + dialog + " not shown", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        return b;
    }

    private void press(final JButton b) throws Exception {
        Thread.sleep(100);
        // invokeAndWait makes the click and its listeners finish on the event thread before press
        // returns, so the next step sees their effect.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                b.doClick();
            }
        });
    }

    /** Runs the wizard with its UI while the steps click through it; returns the exit code. */
    private int gui(final Wizard w, final Steps steps) throws Exception {
        // A one-element array lets the anonymous thread hand its failure back to the test thread
        // after join.
        final Exception[] failure = new Exception[1];
        Thread t = new Thread() {
            public void run() {
                try {
                    steps.run();
                } catch (Exception e) {
                    failure[0] = e;
                } catch (AssertionError e) {
                    // AssertionError is an Error and not an Exception, so it is wrapped to fit the
                    // array; only its message is kept.
                    failure[0] = new Exception(e.getMessage());
                }
                if (failure[0] != null)
                    ((AWTWizardUI) w.getUI()).doCancel();      // end the run the steps could not finish
            }
        };
        // the dialogs' panes are built before the run: built by a step's wait (button) while the
        // wizard prepared the dialog, a pane was built twice or lost the browse control's file
        for (Object bean : w.getBeans())
            if (bean instanceof EventDialog)
                ((EventDialog) bean).getContentPane();
        // Starts after the panes are built; w.run then blocks the test thread until the wizard
        // ends or is cancelled.
        t.start();
        int code = w.run();
        // Gives the steps up to 10 s to finish after the wizard returns, for example the last
        // click's handler.
        t.join(10000);
        // Rethrows a step failure ahead of the exit code, since a cancelled run would otherwise
        // just report the cancel code.
        if (failure[0] != null)
            throw failure[0];
        return code;
    }

    /**
     * Like Runnable but allowed to throw, so steps can be lambdas or anonymous classes that wait
     * and click.
     */
    private interface Steps {
        void run() throws Exception;
    }

    // --- LdapInit ------------------------------------------------------------------------------

    @Test
    public void initSetsPlatformDirsSkipFlagsAndCopiesNeededFiles() throws Exception {
        // Environment variables reach the beans as is.env.<name> properties. This one makes
        // SkipLaunchIdsxinst YES below.
        System.setProperty("is.env.IBMLDAP_INSTALL_SKIPCONFIG", "YES");
        silent(copy("install.def", ""));
        assertEquals("YES", p("SilentInstall"));
        assertEquals("Linux", p("OSName"));
        assertEquals("YES", p("LINUX"));
        assertEquals("/", p("FileSeparator"));
        assertEquals(cd.getPath(), p("CdRootDir"));
        assertEquals("YES", p("SkipLaunchIdsxinst"));
        assertEquals("NO", p("SkipOSPrereq"));
        // The script is extracted into TempISMPDir, which is java.io.tmpdir (the test's temp
        // folder set by isolate), and must be made executable.
        File script = new File(p("TempISMPDir"), "deployDWP.sh");
        assertEquals(new File(System.getProperty("java.io.tmpdir")).getPath(), p("TempISMPDir"));
        assertTrue(script.canExecute());
        assertEquals(new File(p("TempISMPDir"), "bootinfocmd.out").getPath(), p("BootInfoOut"));
    }

    @Test
    public void initWithoutNeededFilesExits3002() throws Exception {
        // Empties and removes neededFiles so that LdapInit cannot copy them; the run then ends
        // with exit code 3002.
        for (File f : new File(setup, "neededFiles").listFiles())
            f.delete();
        new File(setup, "neededFiles").delete();
        assertEquals(3002, WizardRunner.load(copy("install.def", ""), true).run());
    }

    // --- LdapInitTarget ------------------------------------------------------------------------

    @Test
    public void initTargetDerivesPathsFromInstallLocation() throws Exception {
        silent(copy("install.def", ""));
        assertEquals(loc + "/appsrv", p("AppSrvTargetPath"));
        assertEquals(loc + "/appsrv/bin/wsadmin.sh", p("AppSrvWhitePagesWsadminCommand"));
        assertEquals(loc + "/var/configApp.log", p("AppSrvCfgWhPgLogFile"));
        assertEquals(loc + "/var/migrateApp.log", p("AppSrvWhPgMigrLogFile"));
        assertEquals("/var/idsldap/V6.2/installApp.log", p("AppSrvLogFile"));
        assertEquals(loc + "/sbin/idsxinst", p("IdsxinstCommand"));
        assertEquals("/opt/ibm/tdsV6.2db2", p("DB2TargetPath"));
        // TargetDisk is the first path component of loc. For example, /tmp/junit1/idsapps gives
        // indexOf('/', 1) at the second slash, so "/tmp".
        assertEquals(loc.substring(0, loc.indexOf('/', 1)), p("TargetDisk"));
    }

    // --- LdapCoreqSourceCheck ------------------------------------------------------------------

    @Test
    public void coreqSourcesFromMediaOrEnvironmentAndMissingOnesDisableFeatures() throws Exception {
        // appsrv and gskit are found on the media under CdRootDir. TDI comes from an environment
        // folder elsewhere, while DB2's variable points at a folder that does not exist, and no
        // Java folder exists at all.
        new File(cd, "appsrv").mkdir();
        new File(cd, "gskit").mkdir();
        File tdi = tmp.newFolder("elsewhere-tdi");
        System.setProperty("is.env.TDIFiles", tdi.getPath());
        System.setProperty("is.env.DB2Files", new File(cd, "missing").getPath());
        Wizard w = silent(copy("install.def", ""));
        assertEquals("YES", p("AppSrvSrcFound"));
        assertEquals(new File(cd, "appsrv").getPath(), p("AppSrvSrcDir"));
        assertEquals("YES", p("GskitSrcFound"));
        assertEquals("YES", p("TdiFilesSrcFound"));
        assertEquals(tdi.getPath(), p("TdiFilesSrcDir"));
        assertEquals("NO", p("Db2SrcFound"));
        assertEquals("NO", p("DB2FeatureActive"));
        assertEquals("NO", p("JavaFilesSrcFound"));
        // $P(...) resolves the feature beans' properties, so a missing DB2 source leaves that
        // feature both inactive and hidden.
        assertEquals("false", w.getServices().resolveString("$P(DB2Feature.active)"));
        assertEquals("false", w.getServices().resolveString("$P(DB2Feature.visible)"));
        assertEquals("true", w.getServices().resolveString("$P(AppSrvFeature.active)"));
        assertEquals("true", w.getServices().resolveString("$P(TDIFeature.active)"));
    }

    // --- conditions and service commands ---------------------------------------------------------

    @Test
    public void appSrvStepsRunOnlyWithSourceInstalledServerAndBothFeaturesActive() throws Exception {
        // Four runs: no app-server source, then source without wsadmin, then an installed server
        // with the white pages unselected, and finally everything present; only the last one sets
        // the location.
        silent(copy("install.def", ""));
        assertNull(p("wasWhitePagesAddServiceCmd"));      // no app-server source
        assertEquals("NO", p("AppSrvInstallFailed"));
        new File(cd, "appsrv").mkdir();
        silent(copy("install.def", ""));
        assertEquals("YES", p("AppSrvInstallFailed"));    // no wsadmin command after the install
        assertEquals("YES", p("IsAnyFeatureFailed"));
        assertNull(p("wasLocForWhitePages"));
        appServer();
        silent(def("wp-off.def", new String(Files.readAllBytes(new File(setup, "install.def").toPath()),
                "UTF-8").replace("WhitePagesFeature active=true", "WhitePagesFeature active=false")));
        assertNull(p("wasLocForWhitePages"));             // white pages not selected
        silent(copy("install.def", ""));
        assertEquals("NO", p("AppSrvInstallFailed"));
        assertEquals(loc + "/appsrv", p("wasLocForWhitePages"));
    }

    /** The application server as the product install leaves it at the install location. */
    private void appServer() throws Exception {
        // An empty wsadmin.sh at <loc>/appsrv/bin is what these runs need in order to count the
        // server as installed.
        new File(loc, "appsrv/bin").mkdirs();
        new File(loc, "appsrv/bin/wsadmin.sh").createNewFile();
    }

    @Test
    public void serviceCommandsUseTheWhitePagesAppServer() throws Exception {
        new File(cd, "appsrv").mkdir();
        appServer();
        silent(copy("install.def", ""));
        String was = loc + "/appsrv";
        assertEquals(was, p("wasLocForWhitePages"));
        // The expected commands are compared as exact strings, including the quotes around paths
        // that contain the server location.
        assertEquals("\"" + was + "\\bin\\WASService.exe\" -add TDSWhitePages-V6.2 -serverName server1"
                + " -profilePath \"" + was + "\\profiles\\WPProfile\" -startType automatic",
                p("wasWhitePagesAddServiceCmd"));
        assertEquals("\"" + was + "\\bin\\WASService.exe\" -start TDSWhitePages-V6.2",
                p("wasWhitePagesStartServiceCmd"));
    }

    // --- installed components, destination, frames ------------------------------------------------

    @Test
    public void installedComponentsPanelListsPreviousInstallAndHidesAppServer() throws Exception {
        new File(cd, "appsrv").mkdir();
        // The product registry gets one line per installed component, fields separated by "|": an
        // id, the version, the name and the location.
        Files.write(new File(System.getProperty("is.product.registry")).toPath(), (
                "db4e0ff402ad37523d2042e3b08b4a48|6.2.0.0|whitepages|" + loc + "|\n"
                + "7d159593509f746edf6c3f64f4043b06|6.1.0.13|Embedded WebSphere Application Server|" + loc + "|\n")
                .getBytes("UTF-8"));
        // false loads the definition with its UI, so gui must drive every dialog.
        final Wizard w = WizardRunner.load(copy("install.def", ""), false);
        final String[] html = new String[1];
        assertEquals(0, gui(w, new Steps() {
            public void run() throws Exception {
                click(w, "Welcome", "next");
                click(w, "InstalledProductCheck", "next");
                // The summary is read once the Next click has returned, while the dialog's panel
                // still holds the text it showed.
                html[0] = ((EventDialog) w.getBean("InstalledProductCheck")).getISPanel()
                        .getISHtmlControl("INSTALLED_PRODUCT_CHECK_SUMMARY").getText();
                click(w, "Destination", "next");
                click(w, "PreInstall", "install");
                click(w, "ErrorSummary", "finish");
            }
        }));
        assertEquals("YES", p("WhitePagesExists"));
        assertEquals("YES", p("AppSrvExists"));
        assertEquals("YES", p("CurrentWhitePagesIsInstalled"));
        assertEquals("YES", p("CurrentWhPgAppSrvInstalled"));
        assertTrue(html[0], html[0].contains("Directory white pages 6.2.0.0"));
        assertTrue(html[0], html[0].contains("Application server 6.1.0.13"));
        // With the server already installed, its feature is switched off and no service command is
        // set.
        assertEquals("false", w.getServices().resolveString("$P(AppSrvFeature.active)"));
        assertNull(p("wasWhitePagesAddServiceCmd"));      // app server already there: not configured
    }

    @Test
    public void destinationDefaultsPerOsRejectsUnwritableAndSetsInstallLocation() throws Exception {
        File plainFile = tmp.newFile("afile");
        // A path under a plain file can't be created, so the destination check rejects it. The
        // answer queued above makes the resulting message box return its first button instead of
        // waiting.
        final String bad = plainFile.getPath() + "/apps";
        final String good = new File(cd, "chosen").getPath();
        DialogAnswers.add(0);                             // the "not writable" message
        final Wizard w = WizardRunner.load(copy("install.def", ""), false);
        final String[] shownDefault = new String[1];
        assertEquals(0, gui(w, new Steps() {
            public void run() throws Exception {
                click(w, "Welcome", "next");
                waitShown(w, "Destination");
                shownDefault[0] = browse(w).getFile();
                setBrowse(w, bad);
                click(w, "Destination", "next");
                // After the rejection the wizard must stay on Destination; 300 ms gives it time to
                // have moved had it accepted the path.
                Thread.sleep(300);
                assertTrue(w.getCurrentBean() == w.getBean("Destination"));
                setBrowse(w, good);
                click(w, "Destination", "next");
                click(w, "PreInstall", "install");
                click(w, "ErrorSummary", "finish");
            }
        }));
        assertEquals(DEFAULT_HOME, shownDefault[0]);
        assertTrue(DialogAnswers.shown().toString().contains(bad));
        assertEquals(good, w.getServices().resolveString("$P(product.installLocation)"));
        assertEquals(good + "/appsrv", p("AppSrvTargetPath"));
        // The default home is only shown, never created, when another location is chosen.
        assertFalse(new File(DEFAULT_HOME).exists());
    }

    private com.installshield.ui.controls.ISBrowseControl browse(Wizard w) {
        return ((EventDialog) w.getBean("Destination")).getISPanel().getBrowseControl("browseControl");
    }

    /**
     * The browse control is Swing, so its file is set on the event thread.
     */
    private void setBrowse(final Wizard w, final String path) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                browse(w).setFile(path);
            }
        });
    }

    /**
     * The Next button serves only as the sign that Destination is current and shown; the returned
     * button is not used.
     */
    private void waitShown(Wizard w, String dialog) throws Exception {
        button(w, dialog, "next", true);
    }

    @Test
    public void destinationKeptInTheVariableIsValidatedAndRecordedAsOption() throws Exception {
        final String kept = new File(cd, "kept").getPath();
        // The appended line sets IS_DESTINATION before the run, and the chosen location must pass
        // the same validation.
        final Wizard w = WizardRunner.load(copy("install.def", "variable IS_DESTINATION=" + kept + "\n"), false);
        assertEquals(0, gui(w, new Steps() {
            public void run() throws Exception {
                click(w, "Welcome", "next");
                waitShown(w, "Destination");
                setBrowse(w, kept);
                click(w, "Destination", "next");
                click(w, "PreInstall", "install");
                click(w, "ErrorSummary", "finish");
            }
        }));
        assertEquals(kept, w.getServices().resolveString("$P(product.installLocation)"));
        File options = new File(cd, "options.txt");
        // A second, silent run of the same test-install.def records its options; the recorded
        // installLocation is loc, the definition's own location.
        assertEquals(0, WizardRunner.run(new String[] {"-silent", "-options-record", options.getPath(),
            new File(setup, "test-install.def").getPath()}));
        assertTrue(read(options.getPath()).contains("-P installLocation=\"" + loc + "\""));
    }

    @Test
    public void cancelOnTheMainFrameEndsTheRun() throws Exception {
        final Wizard w = WizardRunner.load(copy("install.def", ""), false);
        assertEquals(Wizard.CANCEL_EXIT_CODE, gui(w, new Steps() {
            public void run() throws Exception {
                click(w, "Welcome", "next");
                click(w, "Destination", "cancel");
            }
        }));
        // Cancelling on Destination ends the run before any bean sets the app-server target path.
        assertNull(p("AppSrvTargetPath"));
    }

    // --- deploy script ---------------------------------------------------------------------------

    @Test
    public void deployScriptDeploysIntoTheAppServerAndItsFailureIsRecorded() throws Exception {
        // the script deploys under $WHITEPAGES_HOME (set for the tests in pom.xml)
        String home = System.getenv("WHITEPAGES_HOME");
        // The test is skipped, not failed, when WHITEPAGES_HOME is not set.
        Assume.assumeNotNull(home);
        try {
            // A fake wsadmin prints a few lines and echoes its arguments, so the log shows exactly
            // how deployDWP.sh called it.
            File wsadmin = deployTarget(home, "#!/bin/sh\necho Connected\necho\necho \"ran $*\"\n");
            new File(cd, "appsrv").mkdir();
            appServer();
            // The var folder must exist for configApp.log to be written into it.
            new File(loc, "var").mkdirs();
            silent(copy("install.def", ""));
            assertEquals("NO", p("AppSrvConfigFailed"));
            assertEquals("NO", p("IsAnyFeatureFailed"));
            String log = read(loc + "/var/configApp.log");
            assertTrue(log, log.contains("Connected\n\nran -profileName WPProfile -c $AdminApp install "
                    + home + "/appsrv/installableApps/DirectoryWhitePages.ear\n"));
            // more output than a pipe holds: the install waits for the script and goes on
            deployTarget(home, "#!/bin/sh\nyes | head -n 100000\n");
            silent(copy("install.def", ""));
            assertTrue(read(loc + "/var/configApp.log").length() > 200000);

            // Without the wsadmin script the deploy fails; the error log and both failure flags
            // record it.
            wsadmin.delete();
            silent(copy("install.def", ""));
            assertEquals("YES", p("AppSrvConfigFailed"));
            assertEquals("YES", p("IsAnyFeatureFailed"));     // LdapAppSrvConfigFailed ran
            assertTrue(read(loc + "/var/configAppErr.log").contains("no wsadmin tool"));
        } finally {
            // WHITEPAGES_HOME lies outside the test's folder, so everything written under it is
            // removed even when an assertion fails.
            deleteTree(new File(home));
        }
    }

    /** The application server under $WHITEPAGES_HOME, where deployDWP.sh deploys: one archive to
     *  deploy and this wsadmin script, which it returns. */
    private File deployTarget(String home, String script) throws Exception {
        File appsrv = new File(home, "appsrv");
        new File(appsrv, "bin").mkdirs();
        new File(appsrv, "installableApps").mkdirs();
        // An empty archive is enough; the fake wsadmin only echoes the path it is given.
        Files.write(new File(appsrv, "installableApps/DirectoryWhitePages.ear").toPath(), new byte[0]);
        File wsadmin = new File(appsrv, "bin/wsadmin.sh");
        Files.write(wsadmin.toPath(), script.getBytes("UTF-8"));
        wsadmin.setExecutable(true);
        return wsadmin;
    }

    private static void deleteTree(File f) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        File[] children = f.listFiles();
        if (children != null)
            for (File c : children)
                deleteTree(c);
        f.delete();
    }

    // --- failure beans, the error summary, the install's progress dialog --------------------------

    /** Clicks through install.def's dialogs up to Install, installing into loc (previous: the
     *  installed components dialog is shown). */
    private void installInto(Wizard w, boolean previous) throws Exception {
        click(w, "Welcome", "next");
        // The installed-components dialog is shown only when the product registry lists earlier
        // components, so the steps must match that.
        if (previous)
            click(w, "InstalledProductCheck", "next");
        waitShown(w, "Destination");
        // Sets loc explicitly so the GUI install goes under the test's folder.
        setBrowse(w, loc);
        click(w, "Destination", "next");
        click(w, "PreInstall", "install");
    }

    /** Runs install.def with its UI to the error summary's Finish; returns the wizard. */
    private Wizard install(final boolean previous) throws Exception {
        final Wizard w = WizardRunner.load(copy("install.def", ""), false);
        // The exit code must be 0, so failed steps are reported through the summary and not
        // through the exit code.
        assertEquals(0, gui(w, () -> {
            installInto(w, previous);
            click(w, "ErrorSummary", "finish");
        }));
        return w;
    }

    private static ISHtmlControl summary(Wizard w) {
        return ((EventDialog) w.getBean("ErrorSummary")).getISPanel().getISHtmlControl("LDAP_ERROR_SUMMARY");
    }

    @Test
    public void previousWhitePagesMigrationIsCheckedByItsLogsReturnCode() throws Exception {
        new File(cd, "appsrv").mkdir();
        appServer();
        // Installed applications of an earlier white pages under the WPProfile profile, together
        // with registry lines for 6.1 components, make the installer migrate them.
        String apps = loc + "/appsrv/profiles/WPProfile/installedApps/DefaultNode/";
        new File(apps + "DirectoryWhitePages.ear.ear/itd_v52.war").mkdirs();
        new File(apps + "WelcomePage.ear.ear/wp_v11.war").mkdirs();
        Files.write(new File(System.getProperty("is.product.registry")).toPath(), (
                "db4e0ff402ad37523d2042e3b08b4a48|6.1.0.0|feature21|" + loc + "|\n"
                + "7d159593509f746edf6c3f64f4043b06|6.1.0.7|feature2|" + loc + "|6e996fe82e22787d8bcd8f56474c2999\n")
                .getBytes("UTF-8"));
        File log = new File(loc, "var/migrateApp.log");
        log.getParentFile().mkdirs();
        // The return code in the migrate log decides the outcome: 4 marks the migration as failed,
        // 0 further down lets it pass.
        Files.write(log.toPath(), "start\n\nmigration returnCode 4\n".getBytes("UTF-8"));
        Wizard w = install(true);
        assertEquals("YES", p("AppSrvMigrateWhitePages"));
        assertEquals("YES", p("AppSrvWhPgMigrateFailed"));
        assertEquals("false", w.getServices().resolveString("$P(AppSrvFeature.active)"));
        assertNull(p("wasWhitePagesAddServiceCmd"));      // not configured after a failed migration
        String html = summary(w).getText();
        // Splitting on the list-item tag counts the entries: with one entry the split gives two
        // pieces, so the count is 1.
        assertEquals(html, 1, html.split("<LI type='disc'>", -1).length - 1);
        assertTrue(html, html.contains("The existing white pages could not be migrated"));

        Files.write(log.toPath(), "migration returnCode 0\n".getBytes("UTF-8"));
        w = install(true);
        assertEquals("NO", p("AppSrvWhPgMigrateFailed"));
        assertEquals("true", w.getServices().resolveString("$P(AppSrvFeature.active)"));
        assertTrue(p("wasWhitePagesAddServiceCmd") != null);
        assertFalse(summary(w).getText().contains("migrated"));
    }

    @Test
    public void failedInstallAndDeployAreListedInTheErrorSummaryAsHtml() throws Exception {
        // The source exists but no wsadmin does, so both the install and the deploy fail and both
        // are listed.
        new File(cd, "appsrv").mkdir();                   // source, but nothing installs the server
        ISHtmlControl summary = summary(install(false));
        assertEquals("YES", p("AppSrvInstallFailed"));
        assertEquals("YES", p("AppSrvConfigFailed"));
        String html = summary.getText();
        assertTrue(html, html.startsWith("<H4>The following installation steps failed:</H4>"));
        assertEquals(html, 2, html.split("<LI type='disc'>", -1).length - 1);
        assertTrue(html, html.contains("See the log files in " + loc + "/var for details."));
        JEditorPane pane = summary.getComponent();
        // As text/html, the pane renders the markup, so its document text contains the heading but
        // no "<".
        assertEquals("text/html", pane.getContentType());
        String shown = pane.getDocument().getText(0, pane.getDocument().getLength());
        assertTrue(shown, shown.contains("The following installation steps failed:") && !shown.contains("<"));
    }

    @Test
    public void cancelWhileInstallingEndsTheRun() throws Exception {
        String home = System.getenv("WHITEPAGES_HOME");
        Assume.assumeNotNull(home);
        final File goOn = new File(cd, "go-on");
        try {
            // the deploy waits (10 s at most) until the test has pressed Cancel
            deployTarget(home, "#!/bin/sh\nfor i in $(seq 100); do [ -f " + goOn + " ] && break; sleep 0.1; done\n");
            new File(cd, "appsrv").mkdir();
            appServer();
            final Wizard w = WizardRunner.load(copy("install.def", ""), false);
            assertEquals(Wizard.CANCEL_EXIT_CODE, gui(w, () -> {
                installInto(w, false);
                // current is false because the wizard leaves the progress dialog as soon as it
                // shows it.
                press(button(w, "Installing", "cancel", false));
                // Releases the waiting script so the cancelled install can end.
                goOn.createNewFile();
            }));
        } finally {
            deleteTree(new File(home));
        }
    }

    // --- uninstall -------------------------------------------------------------------------------

    @Test
    public void uninstallDeletesTheAppServerOnlyWhenSelected() throws Exception {
        File appsrv = new File(loc, "appsrv/bin");
        appsrv.mkdirs();
        String text = new String(Files.readAllBytes(new File(setup, "uninstall.def").toPath()), "UTF-8");
        // With activeForUninstall=false the app-server folder must survive the uninstall, while
        // the path properties are still derived.
        silent(def("keep.def", text.replace("AppSrvFeature active=true visible=true activeForUninstall=true",
                "AppSrvFeature active=true visible=true activeForUninstall=false")));
        assertTrue(appsrv.exists());
        assertEquals("Linux", p("OSName"));
        assertEquals(loc + "/appsrv", p("AppSrvTargetPath"));
        assertEquals("/var/idsldap/V6.2/configApp.log", p("AppSrvCfgLogFile"));
        assertEquals("YES", p("DeleteAppSrv"));
        silent(copy("uninstall.def", ""));
        // With the feature selected, only appsrv is removed; the install location itself remains.
        assertFalse(new File(loc, "appsrv").exists());
        assertTrue(new File(loc).exists());
    }
}
