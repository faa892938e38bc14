/*
 * Builds a backup folder holding an old server's configuration and checks that MigrateUtils
 * accepts the folder, derives the old version and reads admin, database and port settings from the
 * file. backup writes one file with a main entry, an SSL entry and a database backend entry; the
 * file name and version vary so both ibmslapd.conf and the older slapd32.conf are covered. Paths
 * and versions found by one call feed the next: the folder gives the version, and the version
 * gives the file path the getters read.
 */
package com.ibm.ldap.cfg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.ldap.utils.MigrateUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The settings of an older server read from its backup folder, through MigrateUtils as the
 * instance tool's migration reads them.
 */
public class MigrationTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each call within a test needs a distinct version, since newFolder fails on a folder name
     * already created.
     */
    private File backup(String confName, String version) throws Exception {
        File dir = tmp.newFolder("backup" + version);
        new File(dir, "etc").mkdirs();
        Files.writeString(new File(dir, "etc/" + confName).toPath(),
            "# configuration of the old server\n"
            + "dn: cn=Configuration\nobjectclass: top\ncn: Configuration\n"
            + "ibm-slapdPort: 2389\nibm-slapdAdminDN: cn=manager\nibm-slapdAdminPW: oldsecret\n"
            + "ibm-slapdVersion: " + version + "\n\n"
            + "dn: cn=SSL, cn=Configuration\nobjectclass: top\ncn: SSL\nibm-slapdSecurePort: 2636\n\n"
            + "dn: cn=Directory, cn=RDBM Backends, cn=Old Directory, cn=Schemas, cn=Configuration\n"
            + "objectclass: top\ncn: Directory\nibm-slapdSuffix: o=old\nibm-slapdDbInstance: olddb2\n"
            + "ibm-slapdDbName: olddb\nibm-slapdDbUserId: olduser\nibm-slapdDbUserPW: oldpw\n");
        return dir;
    }

    @Test
    public void backupFolderMustHoldTheOldConfiguration() throws Exception {
        File dir = backup("ibmslapd.conf", "5.2");
        // A valid backup path gives null; an invalid one gives the full path of the configuration
        // file it expected and did not find.
        assertNull(MigrateUtils.isBackupPathValid(dir.getPath()));
        File empty = tmp.newFolder("empty");
        assertEquals(empty.getPath() + File.separator + "etc" + File.separator + "ibmslapd.conf",
            MigrateUtils.isBackupPathValid(empty.getPath()));
    }

    @Test
    public void settingsOfTheBackupAreRead() throws Exception {
        // The file stores 5.2.0, and the version read back is 5.2.
        File dir = backup("ibmslapd.conf", "5.2.0");
        String version = MigrateUtils.getITDSVersion(dir.getPath());
        assertEquals("5.2", version);
        // The version constant selects the file path handed to every getter below.
        String conf = MigrateUtils.getConfigFilePath(dir.getPath(), LibMigrate.ENUM_VERSION_52);
        assertEquals("cn=manager", MigrateUtils.m_GetAdminDN(conf, LibMigrate.ENUM_VERSION_52, null));
        assertEquals("oldsecret", MigrateUtils.m_GetAdminPW(conf, LibMigrate.ENUM_VERSION_52, null));
        assertEquals("olddb2", MigrateUtils.m_GetConfiguredDBInstance(conf, LibMigrate.ENUM_VERSION_52, null));
        assertEquals("olddb", MigrateUtils.m_GetConfiguredDBName(conf, LibMigrate.ENUM_VERSION_52, null));
        assertEquals("olduser", MigrateUtils.m_GetDBUserID(conf, LibMigrate.ENUM_VERSION_52, null));
        assertEquals("oldpw", MigrateUtils.m_GetDBUserPW(conf, LibMigrate.ENUM_VERSION_52, null));
        // a port the old configuration lacks is -1, so the wizard keeps its own
        assertEquals(2389, MigrateUtils.getMigSlapdPort(dir.getPath(), version));
        assertEquals(2636, MigrateUtils.getMigSecureSlapdPort(dir.getPath(), version));
        assertEquals(-1, MigrateUtils.getMigAdminPort(dir.getPath(), version));
    }

    @Test
    public void olderReleaseKeepsItsSlapd32Conf() throws Exception {
        File dir = backup("slapd32.conf", "4.1");
        // A folder holding only slapd32.conf is accepted as a valid backup as well.
        assertNull(MigrateUtils.isBackupPathValid(dir.getPath()));
        String version = MigrateUtils.getITDSVersion(dir.getPath());
        assertEquals("4.1", version);
        String conf = MigrateUtils.getConfigFilePath(dir.getPath(), LibMigrate.ENUM_VERSION_41);
        assertEquals("olddb2", MigrateUtils.m_GetConfiguredDBInstance(conf, LibMigrate.ENUM_VERSION_41, null));
        assertEquals(2389, MigrateUtils.getMigSlapdPort(dir.getPath(), version));
        // A folder with no configuration file yields a null version.
        assertNull(MigrateUtils.getITDSVersion(tmp.newFolder("none").getPath()));
    }
}
