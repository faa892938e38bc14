/*
 * Checks LibInstUtils' registry and configuration calls against a real instance copy in a
 * temporary folder. register builds a home folder whose properties file names two instances, a
 * directory instance whose location holds the copy and a proxy whose location is an empty folder,
 * and points the ids.home system property at it; unregister clears the property again. Most calls
 * report through an int return code and fill a caller's StringBuffer or Vector, so buf and out
 * pair up to assert the code is 0 and read the value in one expression. edit, confValue, comments
 * and dns read and patch the configuration file as plain text to set up cases and check what the
 * calls wrote.
 */
package com.ibm.ldap.cfg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import idsserver.TestInstance;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The instance registry of the IDS home and an instance's ibmslapd.conf, read and written
 * through LibInstUtils as the instance and configuration tools call it.
 */
public class InstanceRegistryTest {

    /**
     * A fresh folder per test, so every test starts from an unedited copy of the configuration.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File instance;
    private File conf;

    @Before
    public void register() throws Exception {
        File home = tmp.newFolder("idshome");
        File location = tmp.newFolder("instances");
        // The copy lands inside location, which the registry names, so getInstanceLocation is
        // expected to return the copy's parent folder.
        instance = TestInstance.copy(location, "ldapdb2");
        conf = new File(instance, "etc/ibmslapd.conf");
        // Keys are instance.setting; proxy1 has no description, read back as an empty string, and
        // no instance copy, so its port reads -1.
        Files.writeString(new File(home, "idsinstances.properties").toPath(),
            "ldapdb2.location=" + location + "\nldapdb2.version=6.0\nldapdb2.type=directory\n"
            + "ldapdb2.description=Sample directory\n"
            + "proxy1.location=" + tmp.newFolder("proxies") + "\nproxy1.version=6.0\nproxy1.type=proxy\n");
        // The calls under test are pointed at the temporary home through this property, so it is
        // set before any call and cleared after each test.
        System.setProperty("ids.home", home.getPath());
    }

    @After
    public void unregister() {
        System.clearProperty("ids.home");
    }

    @Test
    public void registryNamesTheInstancesAndTheirSettings() throws Exception {
        Vector ids = new Vector();
        // The Vector is filled in place; the expected order is the order the instances appear in
        // the properties file.
        assertEquals(0, LibInstUtils.getServerInstanceList(ids));
        assertEquals(Arrays.asList("ldapdb2", "proxy1"), ids);
        assertEquals("ldapdb2", out(LibInstUtils.getInstanceName(buf(), instance.getPath())));
        assertEquals(instance.getParent(), out(LibInstUtils.getInstanceLocation(buf(), "ldapdb2")));
        assertEquals("6.0", out(LibInstUtils.getInstanceVersion(buf(), "ldapdb2")));
        assertEquals("Sample directory", out(LibInstUtils.getInstanceDescription(buf(), "ldapdb2")));
        assertEquals("", out(LibInstUtils.getInstanceDescription(buf(), "proxy1")));
        assertTrue(LibInstUtils.isProxyServer("proxy1"));
        assertFalse(LibInstUtils.isProxyServer("ldapdb2"));
        assertFalse(LibInstUtils.doesDirInstExist("other"));
        // An instance missing from the registry gives return code 32 instead of 0.
        assertEquals(32, LibInstUtils.getInstanceLocation(new StringBuffer(), "other"));

        // Expected ports are parsed from the configuration file itself, so the test does not
        // depend on the numbers the copied instance carries.
        assertEquals(confValue("ibm-slapdPort"), LibInstUtils.getInstanceSlapdPort("ldapdb2"));
        assertEquals(confValue("ibm-slapdSecurePort", "cn=SSL"), LibInstUtils.getInstanceSecureSlapdPort("ldapdb2"));
        assertEquals(confValue("ibm-slapdPort", "cn=Admin"), LibInstUtils.getInstanceAdminPort("ldapdb2"));
        assertEquals(confValue("ibm-slapdSecurePort", "cn=Admin"), LibInstUtils.getInstanceSecureAdminPort("ldapdb2"));
        assertEquals(-1, LibInstUtils.getInstanceSlapdPort("proxy1"));
        // no address list: the server listens on all addresses
        assertEquals(16, LibInstUtils.getServerInstanceIPList(new Vector(), "ldapdb2"));
        // Inserting an address line ahead of the first port line gives the instance a single
        // listening address, which then reads back with code 0.
        edit("ibm-slapdPort: ", "ibm-slapdIpAddress: 127.0.0.1\nibm-slapdPort: ");
        Vector ips = new Vector();
        assertEquals(0, LibInstUtils.getServerInstanceIPList(ips, "ldapdb2"));
        assertEquals(Arrays.asList("127.0.0.1"), ips);
    }

    @Test
    public void runningStateFollowsTheServersPidFile() throws Exception {
        // Status follows the pid file under the instance's tmp folder; with no file the instance
        // reads as stopped.
        assertEquals(LibInstUtils.SLAPD_STOPPED, LibInstUtils.querySlapdStatus("ldapdb2"));
        File pid = new File(instance, "tmp/ibmslapd.pid");
        pid.getParentFile().mkdirs();
        // The test JVM's own pid belongs to a live process, so the instance reads as started.
        Files.writeString(pid.toPath(), String.valueOf(ProcessHandle.current().pid()));
        assertEquals(LibInstUtils.SLAPD_STARTED, LibInstUtils.querySlapdStatus("ldapdb2"));
        assertTrue(LibInstUtils.isDirServerInstRunning("ldapdb2"));
        // A process that has already exited leaves a pid with no running process behind it, so the
        // same file now reads as stopped.
        Process ended = new ProcessBuilder("true").start();
        ended.waitFor();
        Files.writeString(pid.toPath(), String.valueOf(ended.pid()));
        assertEquals(LibInstUtils.SLAPD_STOPPED, LibInstUtils.querySlapdStatus("ldapdb2"));
    }

    @Test
    public void adminSettingsAreWrittenBackKeepingCommentsAndOrder() throws Exception {
        // The text before any change is kept so comments and entry order can be compared after the
        // writes.
        String before = Files.readString(conf.toPath());
        assertEquals("cn=root", out(LibInstUtils.getAdminDN(buf(), "ldapdb2")));
        assertEquals(0, LibInstUtils.setAdminDN("cn=manager,o=sample", "ldapdb2"));
        // A value that is not a DN is refused with 34, and the DN set just before stays in place.
        assertEquals(34, LibInstUtils.setAdminDN("manager", "ldapdb2"));
        assertEquals(0, LibInstUtils.setAdminPW("n3w secret", "ldapdb2"));
        assertEquals("cn=manager,o=sample", out(LibInstUtils.getAdminDN(buf(), "ldapdb2")));
        assertEquals("n3w secret", out(LibInstUtils.getAdminPW(buf(), "ldapdb2")));

        String after = Files.readString(conf.toPath());
        // Comment lines and the sequence of dn lines must come through the rewrite unchanged.
        assertEquals(comments(before), comments(after));
        assertEquals(dns(before), dns(after));
        assertTrue(after.contains("ibm-slapdAdminPW: n3w secret"));

        // With the password line removed, reading it gives 16 instead of 0.
        edit("ibm-slapdAdminPW: n3w secret\n", "");
        assertEquals(16, LibInstUtils.getAdminPW(new StringBuffer(), "ldapdb2"));
    }

    @Test
    public void suffixesAreAddedAndRemovedAsDNs() {
        assertEquals(0, LibInstUtils.addSuffix("o=example", "ldapdb2"));
        // A suffix equal to an existing one when case is ignored is refused with 29; one that is
        // not a DN, or has an empty value, with 34.
        assertEquals(29, LibInstUtils.addSuffix("O=Example", "ldapdb2"));
        assertEquals(34, LibInstUtils.addSuffix("example", "ldapdb2"));
        assertEquals(34, LibInstUtils.addSuffix("o=", "ldapdb2"));
        // Removal compares as DNs, so spaces around = still match o=sample; removing it a second
        // time gives 32.
        assertEquals(0, LibInstUtils.removeSuffix("o = sample", "ldapdb2"));
        assertEquals(32, LibInstUtils.removeSuffix("o=sample", "ldapdb2"));
        Vector suffixes = new Vector();
        assertEquals(0, LibInstUtils.querySuffixes(suffixes, "ldapdb2"));
        // The suffixes already in the copied configuration keep their file order, with the added
        // one last.
        assertEquals(Arrays.asList("cn=localhost", "cn=pwdpolicy", "cn=ibmpolicies", "o=example"), suffixes);
    }

    @Test
    public void schemaFilesAndCheckLevel() throws Exception {
        String file = new File(instance, "etc/V3.user.at").getPath();
        assertEquals(0, LibInstUtils.addSchemaFile(LibInstUtils.SCHEMA_FILES, file, "ldapdb2"));
        // Adding the same file again is refused with 29.
        assertEquals(29, LibInstUtils.addSchemaFile(LibInstUtils.SCHEMA_FILES, file, "ldapdb2"));
        Vector files = new Vector();
        assertEquals(0, LibInstUtils.querySchemaFiles(LibInstUtils.SCHEMA_FILES, files, "ldapdb2"));
        assertEquals(Arrays.asList(file), files);
        assertEquals(0, LibInstUtils.removeSchemaFile(LibInstUtils.SCHEMA_FILES, file, "ldapdb2"));
        assertEquals(32, LibInstUtils.removeSchemaFile(LibInstUtils.SCHEMA_FILES, file, "ldapdb2"));

        // The copied configuration starts at V3_lenient.
        assertEquals("V3_lenient", out(LibInstUtils.getSchemaCheck(buf(), "ldapdb2")));
        assertEquals(0, LibInstUtils.setSchemaCheck("V3", "ldapdb2"));
        assertEquals("V3", out(LibInstUtils.getSchemaCheck(buf(), "ldapdb2")));
    }

    @Test
    public void changeLogAndPasswordPolicyAreReadInTheCallersOrder() throws Exception {
        StringBuffer[] info = {buf(), buf(), buf(), buf(), buf(), buf()};
        assertFalse(LibInstUtils.isChangeLogConfigured("ldapdb2"));
        // Without a change-log entry the call returns 16 and all six buffers stay empty.
        assertEquals(16, LibInstUtils.queryChangeLogInfo(info[0], info[1], info[2], info[3], info[4], info[5], "ldapdb2"));
        assertEquals("[, , , , , ]", Arrays.toString(info));

        // A change-log entry is appended as text at the end of the file.
        Files.writeString(conf.toPath(), Files.readString(conf.toPath())
            + "\ndn: cn=changelog, cn=Configuration\nobjectclass: top\ncn: changelog\n"
            + "ibm-slapdDbInstance: ldapdb2\nibm-slapdDbName: ldapclog\nibm-slapdDbUserId: ldapdb2\n"
            + "ibm-slapdDbUserPW: secret\nibm-slapdChangeLogMaxEntries: 5000\nibm-slapdChangeLogMaxAge: 50\n");
        assertTrue(LibInstUtils.isChangeLogConfigured("ldapdb2"));
        assertEquals(0, LibInstUtils.queryChangeLogInfo(info[0], info[1], info[2], info[3], info[4], info[5], "ldapdb2"));
        // instance, change log database, user, password, most entries, oldest age in hours
        assertEquals("[ldapdb2, ldapclog, ldapdb2, secret, 5000, 50]", Arrays.toString(info));

        assertFalse(LibInstUtils.isConfigPwdPolicyOn("ldapdb2"));
        // The policy settings are replaced as one block, so edit's contains check fails the test
        // unless the copy holds them in exactly this order and with these values.
        edit("ibm-pwdPolicy: FALSE\npwdMinLength: 0\npasswordMinAlphaChars: 0\npasswordMinOtherChars: 0\n"
            + "passwordMaxRepeatedChars: 0\npasswordMinDiffChars: 0",
            "ibm-pwdPolicy: TRUE\npwdMinLength: 8\npasswordMinAlphaChars: 2\npasswordMinOtherChars: 1\n"
            + "passwordMaxRepeatedChars: 3\npasswordMinDiffChars: 4");
        assertTrue(LibInstUtils.isConfigPwdPolicyOn("ldapdb2"));
        assertEquals(Arrays.asList(8, 2, 1, 3, 4), Arrays.asList(LibInstUtils.getPwdMinLength("ldapdb2"),
            LibInstUtils.getPwdMinAlphaChars("ldapdb2"), LibInstUtils.getPwdMinOtherChars("ldapdb2"),
            LibInstUtils.getPwdMaxRepeatedChars("ldapdb2"), LibInstUtils.getPwdMinDiffChars("ldapdb2")));
    }

    /**
     * Set by buf and read by out; it holds only the buffer handed out most recently, so a call
     * with several out-parameters keeps its own array, as the change-log test does.
     */
    private StringBuffer value;

    /** A new out-parameter, which out reads once the call has returned. */
    private StringBuffer buf() {
        value = new StringBuffer();
        return value;
    }

    /** The value of the last out-parameter, after a call that returned 0. */
    private String out(int rc) {
        // A non-zero return code fails the test here, before the buffer is read.
        assertEquals(0, rc);
        return value.toString();
    }

    /**
     * Replaces the first literal occurrence of from; quote and quoteReplacement keep regex and $
     * characters literal, and the contains check fails the test if from is absent.
     */
    private void edit(String from, String to) throws Exception {
        String text = Files.readString(conf.toPath());
        assertTrue(text.contains(from));
        Files.writeString(conf.toPath(), text.replaceFirst(Pattern.quote(from), Matcher.quoteReplacement(to)));
    }

    /** The first value of the attribute in the entry whose DN starts so (default cn=Configuration). */
    private int confValue(String attribute, String... entry) throws Exception {
        // With an entry name the prefix becomes, for example, dn: cn=SSL, which finds that entry's
        // block; without one it finds the first dn: cn=Configuration.
        String dn = "dn: " + (entry.length == 0 ? "cn=Configuration" : entry[0] + ",");
        String text = Files.readString(conf.toPath());
        String block = text.substring(text.indexOf(dn));
        // Skips past the attribute, its colon and the space, for example ibm-slapdPort plus 2
        // characters, so the rest starts at the number.
        block = block.substring(block.indexOf(attribute + ": ") + attribute.length() + 2);
        // The value runs to the end of its line and is trimmed before parsing.
        return Integer.parseInt(block.substring(0, block.indexOf('\n')).trim());
    }

    /**
     * Comment lines in file order, to check that a rewrite keeps them.
     */
    private static List<String> comments(String text) {
        List<String> lines = new ArrayList<String>();
        for (String line : text.split("\n")) {
            if (line.startsWith("#")) {
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * The dn lines in file order, to check that a rewrite keeps the entries and their sequence.
     */
    private static List<String> dns(String text) {
        List<String> lines = new ArrayList<String>();
        for (String line : text.split("\n")) {
            if (line.startsWith("dn: ")) {
                lines.add(line);
            }
        }
        return lines;
    }
}
