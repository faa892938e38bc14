/*
 * Before each test, target/ids-home/sbin is linked to stubs/bin if that link is missing, so the
 * db2 command found on the PATH is the one from stubs/bin. The db2 state folder is then wiped, the
 * instance folder ldapdb2 is recreated, and "db2 create database" builds the database ldapdb2 in a
 * temporary folder. The test checks what DB2Config reports about instances, databases and the
 * database location against that setup.
 */
package com.ibm.ldap.db2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * DB2Config over the DB2 command line stand-in (stubs/bin/db2, db2ilist), found on the PATH as
 * the sbin folder of the IDS home target/ids-home (pom.xml puts it there for the tests).
 */
public class DB2ConfigTest {

    /**
     * This path is resolved once against the working directory, so the symlink and the state
     * folders always sit at the same absolute place.
     */
    private static final File HOME = new File("target/ids-home").getAbsoluteFile();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File location;

    @Before
    public void createDatabase() throws Exception {
        Path sbin = new File(HOME, "sbin").toPath();
        // NOFOLLOW_LINKS makes a link whose target is missing still count as present; otherwise
        // createSymbolicLink would fail on the existing link.
        if (!Files.exists(sbin, java.nio.file.LinkOption.NOFOLLOW_LINKS)) {
            HOME.mkdirs();
            Files.createSymbolicLink(sbin, new File("stubs/bin").getAbsoluteFile().toPath());
        }
        // the stand-in's database instances are the folders of <IDS home>/db2
        Path state = new File(HOME, "db2").toPath();
        if (Files.exists(state)) {
            try (Stream<Path> files = Files.walk(state)) {
                // Reverse order visits children before their parents, because File.delete cannot
                // remove a folder that still has files in it.
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        new File(HOME, "db2/ldapdb2").mkdirs();
        location = tmp.newFolder("dbhome");
        // The bare name "db2" is resolved through the PATH, so the test runs whichever db2 the
        // sbin link exposes.
        ProcessBuilder create = new ProcessBuilder("db2", "create", "database", "ldapdb2", "on", location.getPath(),
            "using", "codeset", "UTF-8", "territory", "US").redirectErrorStream(true);
        // DB2INSTANCE chooses the instance the database is created under.
        create.environment().put("DB2INSTANCE", "ldapdb2");
        Process p = create.start();
        // The merged output is drained before waitFor, so the process cannot block on a full pipe.
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
    }

    @Test
    public void instancesAndDatabasesComeFromTheCommandLine() {
        Vector instances = new Vector();
        assertEquals(0, DB2Config.getDBInstanceList(instances));
        // The list holds exactly the one instance folder created in setup.
        assertEquals(Arrays.asList("ldapdb2"), instances);
        assertTrue(DB2Config.DoesInstanceExist("ldapdb2"));
        assertFalse(DB2Config.DoesInstanceExist("other"));

        // the command line keeps database names in upper case
        assertTrue(DB2Config.DoesDatabaseExist("ldapdb2", "ldapdb2"));
        assertFalse(DB2Config.DoesDatabaseExist("ldapdb2", "ldapclog"));
        // An unknown instance means no database is found, even under the right name.
        assertFalse(DB2Config.DoesDatabaseExist("other", "ldapdb2"));
        // The location reported back is the folder passed to "create database" in setup.
        assertEquals(location.getPath(), DB2Config.GetDatabaseLocation("ldapdb2", "LDAPDB2"));
        // An unknown database gives null rather than a path.
        assertNull(DB2Config.GetDatabaseLocation("ldapdb2", "ldapclog"));
    }
}
