package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.ldapjcfg.HttpdLDAP;
import com.ibm.ldap.ldapjcfg.NSObjLDAP;
import com.ibm.ldap.ldapjcfg.WebServer;
import com.ibm.ldap.xinst.XinstWorld;
import idsserver.TestInstance;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The configuration command line, run as its wrapper scripts run it (ldapcfg / ldapucfg as the
 * first argument, in a JVM of its own, since it ends with System.exit), on a copy of the sample
 * instance registered in an IDS home of the test, with the DB2 command line stand-in on the PATH.
 * The shell sees the exit code modulo 256.
 */
public class LDAPCfgTest {

    /**
     * Each test gets its own root folder, so homes, instance copies and databases made by one test
     * are never seen by the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Passed as IDS_HOME to every child process; the tests look for database state under
     * home/db2/<DB2 instance>/<DATABASE>.
     */
    private File home;
    private File conf;
    /**
     * Checked for o=sample entries to tell whether a replaced or dropped database took the
     * suffix's entries with it.
     */
    private File data;
    /**
     * Null removes IDS_INSTANCE from the child, so the tool must choose among the registered
     * instances by itself.
     */
    private String instance = null;
    private String locale = null;
    /**
     * Set only by java, not by run; it holds the merged stdout and stderr of the last tool run.
     */
    private String out;

    @Before
    public void sampleInstance() throws Exception {
        home = tmp.newFolder("idshome");
        File location = tmp.newFolder("instances");
        File folder = TestInstance.copy(location, "sample");
        conf = new File(folder, "etc/ibmslapd.conf");
        data = new File(folder, "db/data.ldif");
        // The location is the folder that holds idsslapd-sample, not the instance folder itself,
        // because copy creates idsslapd-<name> inside the folder it is given.
        Files.writeString(new File(home, "idsinstances.properties").toPath(),
            "sample.location=" + location + "\nsample.version=6.0\nsample.type=directory\n");
        // the sample instance's database ldapdb2, in the DB2 instance ldapdb2
        new File(home, "db2/ldapdb2").mkdirs();
        assertEquals(0, run(new String[] {"db2", "create", "database", "ldapdb2", "on", tmp.newFolder("db").getPath()}, "ldapdb2"));
    }

    @Test
    public void setsTheAdministrator() throws Exception {
        assertEquals(0, cfg("ldapcfg", "-u", "cn=admin,o=sample", "-p", "pw1"));
        assertTrue(out.contains("Password for administrator DN cn=admin,o=sample has been set."));
        assertEquals(Arrays.asList("cn=admin,o=sample", "pw1"), values(conf, "ibm-slapdAdminDN", "ibm-slapdAdminPW"));
        // -p alone keeps the DN
        assertEquals(0, cfg("ldapcfg", "-p", "pw2", "-q"));
        assertEquals(Arrays.asList("cn=admin,o=sample", "pw2"), values(conf, "ibm-slapdAdminDN", "ibm-slapdAdminPW"));
        // -u without -p is refused
        assertEquals(6035 & 0xFF, cfg("ldapcfg", "-u", "cn=other", "-q"));
        // The refused run leaves both values as the second run set them.
        assertEquals(Arrays.asList("cn=admin,o=sample", "pw2"), values(conf, "ibm-slapdAdminDN", "ibm-slapdAdminPW"));
    }

    @Test
    public void createsTheDefaultDatabaseAndItsChangeLog() throws Exception {
        File dir = new File(tmp.getRoot(), "newdb");
        // a database is configured: only -o replaces it
        assertEquals(6090 & 0xFF, cfg("ldapcfg", "-l", dir.getPath(), "-q"));
        assertEquals(0, cfg("ldapcfg", "-l", dir.getPath(), "-c", "-o", "-g", "-m", "500", "-q"));
        assertEquals(Arrays.asList("ldapdb2", "ldapdb2", dir.getPath()),
            values(conf, "ibm-slapdDbInstance", "ibm-slapdDbName", "ibm-slapdDbLocation"));
        // Searching only the change log's entry keeps ibm-slapdDbName from matching the main
        // database's line, which comes earlier in the conf.
        assertEquals(Arrays.asList("ldapclog", "500", "secret"),
            values(changeLog(), "ibm-slapdDbName", "ibm-slapdChangeLogMaxEntries", "ibm-slapdDbUserPW"));
        // the default user's password stays
        assertEquals(Arrays.asList("ldapdb2", "secret"), values(conf, "ibm-slapdDbUserId", "ibm-slapdDbUserPW"));
        assertEquals(dir.getPath(), read("db2/ldapdb2/LDAPDB2/path"));
        assertEquals("UTF-8", read("db2/ldapdb2/LDAPDB2/codeset"));
        assertTrue(new File(home, "db2/ldapdb2/LDAPCLOG").isDirectory());
        // restarted; the new database holds only the system suffixes' entries
        assertTrue(new File(home, "db2/ldapdb2/active").exists());
        assertFalse(Files.readString(data.toPath()).contains("o=sample"));
        assertTrue(Files.readString(data.toPath()).contains("dn: cn=localhost"));
    }

    /**
     * With the timeout, a tool that waited on its closed standard input would fail the test after
     * a minute instead of hanging the build.
     */
    @Test(timeout = 60000)
    public void takesTheEndOfInputAsNo() throws Exception {
        // standard input is closed: the question before the drop gets no answer, and the tool ends
        assertEquals(0, cfg("ldapucfg", "-d"));
        // The database is still there, so the unanswered question counted as no.
        assertTrue(new File(home, "db2/ldapdb2/LDAPDB2").isDirectory());
    }

    @Test
    public void attachesAnExistingDatabase() throws Exception {
        new File(home, "db2/inst2").mkdirs();
        File dir = tmp.newFolder("mydb");
        assertEquals(0, run(new String[] {"db2", "create", "database", "mydb", "on", dir.getPath()}, "inst2"));
        // nodb does not exist in inst2; the exit code 6085 is seen as 197.
        assertEquals(6085 & 0xFF, cfg("ldapcfg", "-a", "dbu", "-w", "dbpw", "-i", "inst2", "-d", "nodb", "-o", "-q"));
        assertTrue(out.contains("The instance specified does not exist or cannot be found."));
        // the user connects with its system password only
        XinstWorld.systemUser("cfgdbu", "dbpw");
        assertEquals(6085 & 0xFF, cfg("ldapcfg", "-a", "cfgdbu", "-w", "wrong", "-i", "inst2", "-d", "mydb", "-o", "-q"));
        assertTrue(out.contains("USERNAME AND/OR PASSWORD INVALID"));
        // A refused attach writes nothing to the conf.
        assertFalse(Files.readString(conf.toPath()).contains("cfgdbu"));
        assertEquals(0, cfg("ldapcfg", "-a", "cfgdbu", "-w", "dbpw", "-i", "inst2", "-d", "mydb", "-o", "-q"));
        assertEquals(Arrays.asList("inst2", "mydb", "cfgdbu", "dbpw", dir.getPath()), values(conf, "ibm-slapdDbInstance",
            "ibm-slapdDbName", "ibm-slapdDbUserId", "ibm-slapdDbUserPW", "ibm-slapdDbLocation"));
        // unconfiguring it leaves the database that is not the default one
        assertEquals(0, cfg("ldapucfg", "-d", "-q"));
        // values skips the attributes it cannot find, so a one-element list shows that
        // ibm-slapdDbName is gone while ibm-slapdDbInstance stays.
        assertEquals(Arrays.asList("inst2"), values(conf, "ibm-slapdDbInstance", "ibm-slapdDbName"));
        assertTrue(new File(home, "db2/inst2/MYDB").isDirectory());
    }

    @Test
    public void recordsTheDatabaseUsersPassword() throws Exception {
        assertEquals(0, cfg("ldapcfg", "-w", "newpw"));
        assertEquals(Arrays.asList("ldapdb2", "newpw"), values(conf, "ibm-slapdDbUserId", "ibm-slapdDbUserPW"));
        // -w with another option names a database to attach, which needs all of -a -w -i -d
        assertEquals(6100 & 0xFF, cfg("ldapcfg", "-w", "pw", "-q"));
    }

    @Test
    public void makesTheEncryptionKey() throws Exception {
        File key = new File(conf.getParentFile(), "ibmslapd.key");
        // any run makes the missing key
        assertEquals(0, cfg("ldapcfg", "-p", "secret", "-q"));
        String first = Files.readString(key.toPath()).trim();
        // The key is 64 lowercase hex digits, and -k must replace it with a different one.
        assertTrue(first.matches("[0-9a-f]{64}"));
        assertEquals(0, cfg("ldapcfg", "-k"));
        assertTrue(out.contains("A new encryption key has been written to " + key));
        String second = Files.readString(key.toPath()).trim();
        assertTrue(second.matches("[0-9a-f]{64}"));
        assertFalse(first.equals(second));
    }

    @Test
    public void configuresWebServers() throws Exception {
        File httpd = tmp.newFile("httpd.conf");
        String apache = "ServerRoot /srv\n# ScriptAliases\nScriptAlias /cgi-bin/ /srv/cgi-bin/\nListen 80\n";
        Files.writeString(httpd.toPath(), apache);
        // the command line takes no -s/-f on Linux
        assertEquals(6015 & 0xFF, cfg("ldapcfg", "-s", "apache", "-f", httpd.getPath()));
        assertEquals(apache, Files.readString(httpd.toPath()));

        // The config argument adds the aliases, which point into IDS_HOME/web; no argument prints
        // the check report; unconfig restores the text.
        assertEquals(0, java("com.ibm.ldap.ldapjcfg.ApacheLDAP", httpd.getPath(), "config"));
        String ldapDir = home.getPath();
        assertTrue(Files.readString(httpd.toPath()).contains(
            "ScriptAlias /ldap/cgi-bin/ " + ldapDir + "/web/cgi-bin/\nAlias /ldap " + ldapDir + "/web\n"));
        assertEquals(0, java("com.ibm.ldap.ldapjcfg.ApacheLDAP", httpd.getPath()));
        assertTrue(out.contains("-FULL- LDAP CONFIGURATION"));
        // The output is the assertion's message, so a failure shows what the tool printed.
        assertTrue(out, out.contains("LANG............... 'LANG "));
        assertEquals(0, java("com.ibm.ldap.ldapjcfg.ApacheLDAP", httpd.getPath(), "unconfig"));
        assertEquals(apache, Files.readString(httpd.toPath()));

        // Domino and Netscape/iPlanet, as the wizard configures them
        File cnf = tmp.newFile("httpd.cnf");
        Files.writeString(cnf.toPath(), "Exec /cgi-bin/* /srv/cgi-bin/*\nPass /* /srv/html/*\n");
        File obj = tmp.newFile("obj.conf");
        Files.writeString(obj.toPath(), "Init fn=\"load-types\" mime-types=\"mime.types\"\n<Object name=\"default\">\n"
            + "NameTrans fn=\"document-root\" root=\"/srv/docs\"\n</Object>\n");
        // These two are driven in this JVM through their methods, while their mains are run in a
        // child JVM to print the report.
        WebServer[] servers = {new HttpdLDAP(cnf.getPath(), true), new NSObjLDAP(obj.getPath())};
        String[] mains = {"com.ibm.ldap.ldapjcfg.HttpdLDAP", "com.ibm.ldap.ldapjcfg.NSObjLDAP"};
        File[] files = {cnf, obj};
        for (int i = 0; i < servers.length; i++) {
            String before = Files.readString(files[i].toPath());
            assertEquals(0, servers[i].configureLDAP());
            // Right after configureLDAP the check is expected to return 2.
            assertEquals(2, servers[i].checkLDAPConfiguration());
            assertEquals(0, java(mains[i], files[i].getPath()));
            assertTrue(out.contains("-FULL- LDAP CONFIGURATION"));
            assertTrue(out.contains("/web/cgi-bin"));
            assertEquals(0, servers[i].unconfigureLDAP());
            // Unconfiguring restores the exact text captured before configuring.
            assertEquals(before, Files.readString(files[i].toPath()));
        }
    }

    @Test
    public void unconfiguresTheDatabaseAndTheChangeLog() throws Exception {
        assertEquals(0, cfg("ldapcfg", "-g", "-q"));
        assertTrue(new File(home, "db2/ldapdb2/LDAPCLOG").isDirectory());
        assertEquals(0, cfg("ldapucfg", "-g", "-q"));
        assertEquals("", changeLog());
        assertFalse(new File(home, "db2/ldapdb2/LDAPCLOG").exists());
        // A second unconfigure finds no change log and ends with 6080, seen as 192.
        assertEquals(6080 & 0xFF, cfg("ldapucfg", "-g", "-q"));
        assertTrue(out.contains("The Change Log is not currently enabled."));

        assertEquals(0, cfg("ldapucfg", "-d", "-q"));
        // Three attributes are asked and two come back, because ibm-slapdDbName is removed while
        // the instance and the user's password stay.
        assertEquals(Arrays.asList("ldapdb2", "secret"), values(conf, "ibm-slapdDbInstance", "ibm-slapdDbName", "ibm-slapdDbUserPW"));
        assertFalse(new File(home, "db2/ldapdb2/LDAPDB2").exists());
        assertFalse(Files.readString(data.toPath()).contains("o=sample"));
    }

    @Test
    public void webAdministrationModeBacksUpAndWritesTheStatusFile() throws Exception {
        File status = new File(tmp.getRoot(), "status");
        File backup = new File(tmp.newFolder("backup"), "ldapdb2.bak");
        File dir = new File(tmp.getRoot(), "newdb");
        // 6022 & 0xFF = 134.
        assertEquals(6022 & 0xFF, cfg("ldapcfg", "-z", "-l", dir.getPath(), "-o"));
        // In this mode nothing goes to the console; the messages go to the status file named by
        // -t.
        assertEquals(0, cfg("ldapcfg", "-@", "-t", status.getPath(), "-b", backup.getPath(), "-l", dir.getPath(), "-o"));
        assertEquals("", out);
        String lines = Files.readString(status.toPath());
        assertTrue(lines, lines.contains("Backup successful.") && lines.contains("The CREATE DATABASE command completed successfully."));
        assertTrue(backup.length() > 0);
        assertEquals(Arrays.asList(dir.getPath()), values(conf, "ibm-slapdDbLocation"));
        // a failed backup leaves the database as it is
        assertEquals(82, cfg("ldapcfg", "-z", "-t", status.getPath(), "-b", "/nonexistent/x.bak", "-l", tmp.newFolder("other").getPath(), "-o"));
        assertEquals(Arrays.asList(dir.getPath()), values(conf, "ibm-slapdDbLocation"));
    }

    @Test
    public void refusesReservedAndInvalidAdministratorDNs() throws Exception {
        // 6043 & 0xFF = 155, and 6040 below gives 152.
        assertEquals(6043 & 0xFF, cfg("ldapcfg", "-u", "CN=Schema", "-p", "x", "-q"));
        assertTrue(out.contains("The DN CN=Schema is reserved"));
        assertEquals(6040 & 0xFF, cfg("ldapcfg", "-u", "no dn", "-p", "x", "-q"));
        // Both refused runs leave the sample conf's own administrator and password.
        assertEquals(Arrays.asList("cn=root", "secret"), values(conf, "ibm-slapdAdminDN", "ibm-slapdAdminPW"));
    }

    @Test
    public void configuresTheInstanceItIsToldOf() throws Exception {
        File second = TestInstance.copy(tmp.newFolder("more"), "second");
        // APPEND keeps the sample registration, so two instances are now registered.
        Files.writeString(new File(home, "idsinstances.properties").toPath(),
            "second.location=" + second.getParent() + "\nsecond.type=directory\n", java.nio.file.StandardOpenOption.APPEND);
        // two instances and none named
        assertEquals(6045 & 0xFF, cfg("ldapcfg", "-p", "x", "-q"));
        assertTrue(out.contains("name it with IDS_INSTANCE"));
        // java now passes IDS_INSTANCE=second, and only that instance's conf changes.
        instance = "second";
        assertEquals(0, cfg("ldapcfg", "-p", "x", "-q"));
        assertEquals(Arrays.asList("x"), values(new File(second, "etc/ibmslapd.conf"), "ibm-slapdAdminPW"));
        assertEquals(Arrays.asList("secret"), values(conf, "ibm-slapdAdminPW"));
    }

    @Test
    public void refusesALocaleWithoutConversionToUTF8() throws Exception {
        // Passed to the child as LC_ALL.
        locale = "en_US.NOSUCHSET";
        assertEquals(82, cfg("ldapcfg", "-k"));
        assertTrue(out.contains("Unable to convert locale 'en_US.NOSUCHSET' to UTF-8."));
        locale = "en_US.iso885915";
        assertEquals(0, cfg("ldapcfg", "-k"));
    }

    // ------------------------------------------------------------------

    /** Runs the command line as the wrapper script runs it: its exit code; out gets stdout+stderr. */
    private int cfg(String program, String... args) throws Exception {
        List<String> a = new ArrayList<String>();
        // The wrapper's absolute path is the first argument, so the tool can tell ldapcfg from
        // ldapucfg as the scripts do.
        a.add(new File("001_com/bin/" + program).getAbsolutePath());
        a.addAll(Arrays.asList(args));
        return java("unnamed.LDAPCfg", a.toArray(new String[0]));
    }

    private int java(String main, String... args) throws Exception {
        List<String> command = new ArrayList<String>(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"), main));
        command.addAll(Arrays.asList(args));
        // Merging stderr into stdout lets a single read collect everything for out.
        ProcessBuilder pb = new ProcessBuilder(command).redirectErrorStream(true);
        pb.environment().put("IDS_HOME", home.getPath());
        // The stub folder comes first, so its db2 shadows any db2 further along the PATH.
        pb.environment().put("PATH", new File("stubs/bin").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
        // Removing the inherited IDS_INSTANCE keeps the environment the tests run in from choosing
        // the instance.
        pb.environment().remove("IDS_INSTANCE");
        if (instance != null) {
            pb.environment().put("IDS_INSTANCE", instance);
        }
        if (locale != null) {
            pb.environment().put("LC_ALL", locale);
        }
        Process p = pb.start();
        // Closing stdin gives any prompt an immediate end of input, which takesTheEndOfInputAsNo
        // relies on.
        p.getOutputStream().close();
        // Reading all the output before waitFor keeps the child from blocking on a full pipe.
        out = new String(p.getInputStream().readAllBytes());
        return p.waitFor();
    }

    private int run(String[] command, String db2Instance) throws Exception {
        List<String> db2 = new ArrayList<String>(Arrays.asList(command));
        // The command's first word, db2, is replaced by the stub's absolute path, since this
        // process gets no PATH change.
        db2.set(0, new File("stubs/bin/db2").getAbsolutePath());
        ProcessBuilder pb = new ProcessBuilder(db2).redirectErrorStream(true);
        pb.environment().put("IDS_HOME", home.getPath());
        pb.environment().put("DB2INSTANCE", db2Instance);
        Process p = pb.start();
        // The output is drained and dropped; only the exit code counts.
        p.getInputStream().readAllBytes();
        return p.waitFor();
    }

    private String read(String path) throws Exception {
        return Files.readString(new File(home, path).toPath()).trim();
    }

    /** The change log's entry in the instance's conf, "" when there is none. */
    private String changeLog() throws Exception {
        String text = Files.readString(conf.toPath());
        // The change log entry runs from this header to the first blank line, and is empty when
        // the header is absent.
        int i = text.indexOf("dn: cn=changelog, cn=Configuration\n");
        return i < 0 ? "" : text.substring(i).split("\n\n")[0];
    }

    private static List<String> values(File file, String... attributes) throws Exception {
        return values(Files.readString(file.toPath()), attributes);
    }

    /** The values of the attributes in the LDIF text, in the order asked (each attribute's first). */
    private static List<String> values(String text, String... attributes) {
        // Lines are split on \n only, so the conf is taken to use Unix line ends.
        List<String> lines = Arrays.asList(text.split("\n"));
        List<String> found = new ArrayList<String>();
        for (String a : attributes) {
            for (String line : lines) {
                // Matching the name with ": " keeps a longer attribute that begins with the same
                // name from being taken.
                if (line.startsWith(a + ": ")) {
                    found.add(line.substring(a.length() + 2));
                    // Only the first occurrence in the text counts, and an attribute not found
                    // adds nothing, so the list can be shorter than the request.
                    break;
                }
            }
        }
        return found;
    }
}
