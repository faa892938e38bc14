package com.ibm.ldap.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.installshield.wizard.DialogAnswers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The 5.1 fix pack and the uninstall of 020_beans, run through their wizard definitions
 * (setup51/fixpack.def, setup51/uninstall.def) on the engine stand-in, against a file-backed
 * registry. Dialogs are answered through the dialog hook (needs a display: xvfb-run).
 */
public class FixPack51Test extends InstallerTestSupport {

    private static final String LDAP = "4\\SOFTWARE\\IBM\\LDAP";

    private void installed(String server, String client, String webadmin) throws Exception {
        StringBuffer reg = new StringBuffer();
        if (server != null)
            reg.append(LDAP + "|ServerMajorVersion=5.1\n" + LDAP + "\\Server|ServerMinorVersion=" + server
                    + "\n" + LDAP + "\\Server|LDAPHome=/opt/ldap51\n");
        if (client != null)
            reg.append(LDAP + "|ClientMajorVersion=5.1\n" + LDAP + "\\Client|ClientMinorVersion=" + client
                    + "\n" + LDAP + "\\Client|LDAPHome=/opt/ldap51\n");
        if (webadmin != null)
            reg.append(LDAP + "|WebadminMajorVersion=5.1\n" + LDAP + "\\Webadmin|WebadminMinorVersion=" + webadmin
                    + "\n" + LDAP + "\\Webadmin|LDAPHome=/opt/ldap51\n");
        writeRegistry(reg.toString());
    }

    /** The registry lines in order (the store rewrites its file sorted). */
    private static List<String> sorted(String reg) {
        List<String> lines = new ArrayList<String>(Arrays.asList(reg.trim().split("\\R")));
        Collections.sort(lines);
        return lines;
    }

    /** Replaces text in a definition of the setup copy (product-tree choices of a run). */
    private void edit(String def, String from, String to) throws Exception {
        File f = new File(setup, def);
        String text = new String(Files.readAllBytes(f.toPath()), "UTF-8");
        assertTrue(from, text.indexOf(from) >= 0);
        Files.write(f.toPath(), text.replace(from, to).getBytes("UTF-8"));
    }

    // init, detection of a fresh machine (nothing installed), target paths
    @Test
    public void fixPackWithNothingInstalledChangesNothing() throws Exception {
        setup("com/ibm/ldap/install/setup51");
        assertEquals(0, run("fixpack.def", true));
        assertEquals("YES", System.getProperty("SilentInstall"));
        assertEquals("/", System.getProperty("FileSeparator"));
        assertTrue(new File(System.getProperty("TempISMPDir"), "readme.txt").exists());
        assertEquals("/usr/ldap/appsrv", System.getProperty("AppSrvTargetPath"));
        assertEquals("NO", System.getProperty("PreviousServer"));
        assertEquals("", registryText());
    }

    // prerequisite check fails -> LdapExit shows the message and exits 1000
    @Test
    public void prerequisiteFailureAborts() throws Exception {
        setup("com/ibm/ldap/install/setup51");
        installed("0", null, null);
        String before = registryText();
        System.setProperty("user.name", "guest");
        DialogAnswers.add(0);
        assertEquals(1000, run("fixpack.def", true));
        assertTrue(DialogAnswers.shown().toString(), DialogAnswers.shown().toString().contains("administrator"));
        assertEquals(before, registryText());

        System.setProperty("user.name", "root");
        System.setProperty("os.version", "2.2.12");
        DialogAnswers.clear();
        DialogAnswers.add(0);
        assertEquals(1000, run("fixpack.def", true));
        assertEquals(before, registryText());
    }

    // a newer fix pack installed is refused silently; same version: the user may stop
    @Test
    public void downgradeRefusedAndSameVersionAsked() throws Exception {
        setup("com/ibm/ldap/install/setup51");
        installed("1.0", null, null);
        String before = registryText();
        assertEquals(1000, run("fixpack.def", true));
        assertTrue(DialogAnswers.shown().isEmpty());
        assertEquals(before, registryText());

        installed("0.102", "0.102", null);
        before = registryText();
        DialogAnswers.add(0);          // Yes: stop the installation
        assertEquals(1000, run("fixpack.def", false));
        assertEquals(1, DialogAnswers.shown().size());
        assertTrue(DialogAnswers.shown().toString().contains("already installed"));
        assertEquals(before, registryText());
    }

    // an installed build number with fewer digits (0.99) is still older than 0.102
    @Test
    public void shorterInstalledBuildNumberIsOlder() throws Exception {
        setup("com/ibm/ldap/install/setup51");
        installed("0.99", null, null);
        assertEquals(0, run("fixpack.def", true));
        assertTrue(registryText(), registryText().contains(LDAP + "\\Server|ServerMinorVersion=0.102"));
    }

    // older fix pack detected -> only the minor versions are rewritten;
    // a silent install also writes the full records through the product actions
    @Test
    public void olderFixPackRewritesMinorVersions() throws Exception {
        setup("com/ibm/ldap/install/setup51");
        installed("0", "0", "0");
        String before = registryText();
        assertEquals(0, run("fixpack.def", false));
        assertTrue(DialogAnswers.shown().isEmpty());
        assertEquals("5.1.0.0", System.getProperty("PreviousServerVersion"));
        assertEquals("/opt/ldap51/appsrv", System.getProperty("AppSrvTargetPath"));
        assertEquals(sorted(before.replace("MinorVersion=0\n", "MinorVersion=0.102\n")), sorted(registryText()));

        installed("0", "0", null);
        assertEquals(0, run("fixpack.def", true));
        String reg = registryText();
        assertTrue(reg, reg.contains(LDAP + "\\Client|LDAPJava=1.3"));
        assertTrue(reg, reg.contains(LDAP + "\\5.1"));
        assertTrue(reg, reg.contains(LDAP + "\\Server|ServerMinorVersion=0.102"));
        assertFalse(reg, reg.contains("Webadmin"));
    }

    // each component is removed only when installed and chosen; the LDAP key goes
    // with the last component
    @Test
    public void uninstallRemovesChosenComponents() throws Exception {
        setup("com/ibm/ldap/install/setup51");
        installed("0.102", "0.102", "0.102");
        edit("uninstall.def", "ServerFeature active=true activeForUninstall=true",
                "ServerFeature active=true activeForUninstall=false");
        edit("uninstall.def", "WebadminFeature active=true", "WebadminFeature active=false");
        assertEquals(0, run("uninstall.def", true));
        String reg = registryText();
        assertFalse(reg, reg.contains("Client"));
        assertTrue(reg, reg.contains(LDAP + "\\Server|ServerMinorVersion=0.102"));
        assertTrue(reg, reg.contains(LDAP + "\\Webadmin|WebadminMinorVersion=0.102"));

        setup("com/ibm/ldap/install/setup51");
        assertEquals(0, run("uninstall.def", true));
        assertFalse(registryText(), registryText().contains("LDAP"));
    }

    // removing a client whose major version is already gone keeps the installed webadmin
    @Test
    public void uninstallOfHalfRemovedClientKeepsWebadmin() throws Exception {
        setup("com/ibm/ldap/install/setup51");
        installed(null, "0.102", "0.102");
        writeRegistry(registryText().replace(LDAP + "|ClientMajorVersion=5.1\n", ""));
        edit("uninstall.def", "ServerFeature active=true activeForUninstall=true",
                "ServerFeature active=true activeForUninstall=false");
        edit("uninstall.def", "WebadminFeature active=true", "WebadminFeature active=false");
        assertEquals(0, run("uninstall.def", true));
        assertFalse(registryText(), registryText().contains("Client"));
        assertTrue(registryText(), registryText().contains(LDAP + "\\Webadmin|WebadminMinorVersion=0.102"));
    }

    // the application server directory is deleted only when the user answers No
    @Test
    public void appServerUninstallAsksBeforeDeleting() throws Exception {
        setup("com/ibm/ldap/install/setup51");
        File home = tmp.newFolder("ldap");
        File appsrv = new File(home, "appsrv/bin");
        appsrv.mkdirs();
        edit("uninstall.def", "installLocation=/usr/ldap", "installLocation=" + home.getPath());
        String apps = LDAP + "|WebSphereAppSrvMajorVersion=5.1\n" + LDAP + "\\WebSphereAppSrv|LDAPHome=x\n";
        writeRegistry(apps + LDAP + "|ServerMajorVersion=5.1\n");
        DialogAnswers.add(0);          // Yes: keep it
        assertEquals(0, run("uninstall.def", true));
        assertTrue(appsrv.exists());
        assertTrue(registryText().contains("WebSphereAppSrvMajorVersion"));

        DialogAnswers.add(1);          // No: delete it
        assertEquals(0, run("uninstall.def", true));
        assertFalse(new File(home, "appsrv").exists());
        assertFalse(registryText().contains("WebSphereAppSrv"));
        assertFalse(registryText().contains("LDAP"));
    }

    // the SSL kit's uninstaller named in the registry is run with " LDAP"; the
    // database uninstall is announced
    @Test
    public void gskitUninstallerRunAndDatabaseNotice() throws Exception {
        setup("com/ibm/ldap/install/setup51");
        edit("uninstall.def", "GSKITFeature active=true activeForUninstall=false",
                "GSKITFeature active=true activeForUninstall=true");
        edit("uninstall.def", "DB2Feature active=true activeForUninstall=false",
                "DB2Feature active=true activeForUninstall=true");
        File out = new File(tmp.getRoot(), "gskit.out");
        File exe = new File(tmp.getRoot(), "gskuninst");
        Files.write(exe.toPath(), ("#!/bin/sh\necho \"$@\" > " + out.getPath() + "\n").getBytes("UTF-8"));
        exe.setExecutable(true);
        writeRegistry("4\\SOFTWARE\\IBM\\GSK6\\CurrentVersion\\Uninstall|UninstallExe=" + exe.getPath() + "\n");
        DialogAnswers.add(0);
        assertEquals(0, run("uninstall.def", true));
        assertEquals("LDAP", new String(Files.readAllBytes(out.toPath()), "UTF-8").trim());
        assertTrue(DialogAnswers.shown().toString(), DialogAnswers.shown().toString().contains("database"));
    }
}
