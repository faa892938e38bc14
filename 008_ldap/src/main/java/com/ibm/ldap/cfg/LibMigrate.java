package com.ibm.ldap.cfg;

import com.ibm.ldap.utils.RC;
import com.unboundid.ldap.sdk.Entry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Native helpers that read settings from an older server's backup directory. Most take the
 * directory, an ENUM_VERSION_ code and a configuration file name, then write the value into the
 * StringBuffer passed first. The int result is the error code.
 */
public class LibMigrate
{
    //--------------------------------------------------------------------
    //    Constant definitions
    //--------------------------------------------------------------------


    // constant numbers for versions
    public final static int ENUM_VERSION_60      = 4;
    /**
     * The codes rise with the release, so intVersion >= ENUM_VERSION_51 means 5.1 or later. They
     * go to native code as bare ints and must keep these values.
     */
    public final static int ENUM_VERSION_52      = 3;
    public final static int ENUM_VERSION_51      = 2;
    public final static int ENUM_VERSION_41      = 1;
    public final static int ENUM_VERSION_322     = 0;


    // Constant strings for versions
    public final static String VERSION_60   = "6.0";
    /**
     * Each string matches the code of the same release, for example "5.2" pairs with
     * ENUM_VERSION_52, which is 3.
     */
    public final static String VERSION_52   = "5.2";
    public final static String VERSION_51   = "5.1";
    public final static String VERSION_41   = "4.1";
    public final static String VERSION_322  = "3.2.2";


    // Constant strings for config file name
    public final static String SLAPD32_CONF     = "slapd32.conf";
    /**
     * The configuration file names that can be passed as filename to the migGet methods.
     */
    public final static String IBMSLAPD_CONF    = "ibmslapd.conf";


    //--------------------------------------------------------------------
    //    NATIVE METHODS
    //--------------------------------------------------------------------

    /**
     * Given a backup directory, this function verifies its content and return TRUE
     * if the directory qualifies for being a backup directory; otherwise false is
     * returned.
     *
     * @param   backupDirPath   [in]     backup directory path
     * @param   msg             [out]    additional message
     *
     * @return  boolean
     *
     * @see
     */
    public static boolean verifyBackupDir(
        String backupDirPath,
        StringBuffer msg ) {
        // A backup folder holds the old server's configuration, etc/ibmslapd.conf or (before 5.1)
        // etc/slapd32.conf. msg gets the path of the file that is missing.
        File etc = new File(backupDirPath, "etc");
        if (new File(etc, IBMSLAPD_CONF).isFile() || new File(etc, SLAPD32_CONF).isFile()) {
            return true;
        }
        msg.setLength(0);
        msg.append(backupDirPath + File.separator + "etc" + File.separator + IBMSLAPD_CONF);
        return false;
    }


    /**
     * This function returns the database instance name of the given configuration file.
     *
     * @param   dbInstance      [out]    database instance name
     * @param   dirName         [in]     backup directory file path
     * @param   intVersion      [in]     version enumerator
     * @param   filename        [in]     name of the configuration file
     *
     * @return  int  an error code
     *
     * @see
     */
    public static int migGetDBInstance(
        StringBuffer dbInstance,
        String dirName,
        int intVersion,
        String filename ) {
        return migGetValue(dbInstance, dirName, intVersion, filename, LibInstUtils.BACKEND, "ibm-slapdDbInstance");
    }


    /**
     * This function returns the database name of the given configuration file.
     *
     * @param   dbName      [out]    database name
     * @param   dirName     [in]     backup directory file path
     * @param   intVersion  [in]     version enumerator
     * @param   filename    [in]     name of the configuration file
     *
     * @return  int an error code
     *
     * @see
     */
    public static int migGetDBName(
        StringBuffer dbName,
        String dirName,
        int intVersion,
        String filename ) {
        return migGetValue(dbName, dirName, intVersion, filename, LibInstUtils.BACKEND, "ibm-slapdDbName");
    }


    /**
     * This function returns the database user name of an old configuration file
     *
     * @param   dbUserName  [out]    database user name
     * @param   dirName     [in]     backup directory file path
     * @param   intVersion  [in]     version enumerator
     * @param   filename    [in]     name of the configuration file
     *
     * @return  int an error code
     *
     * @see
     */

    public static int migGetDBUserName(
        StringBuffer dbUserName,
        String dirName,
        int intVersion,
        String filename  ) {
        return migGetValue(dbUserName, dirName, intVersion, filename, LibInstUtils.BACKEND, "ibm-slapdDbUserId");
    }


    /**
     * This function returns the database password of an old configuration file
     *
     * @param   dbUserPwd  [out]    database user password
     * @param   dirName    [in]     backup directory file path
     * @param   intVersion [in]     version enumerator
     * @param   filename   [in]     name of the configuration file
     *
     * @return  int an error code
     *
     * @see
     */

    public static int migGetDBUserPwd(
        StringBuffer dbUserPwd,
        String dirName,
        int intVersion,
        String filename  ) {
        return migGetValue(dbUserPwd, dirName, intVersion, filename, LibInstUtils.BACKEND, "ibm-slapdDbUserPW");
    }

    /**
     * This function returns the admin DN of an old configuration file
     *
     * @param   AdminDN     [out]    admin DN
     * @param   dirName     [in]     backup directory file path
     * @param   intVersion  [in]     version enumerator
     * @param   filename    [in]     name of the configuration file
     *
     * @return  int an error code
     *
     * @see
     */
    public static int migGetAdminDN(
        StringBuffer AdminDN,
        String       dirName,
        int          intVersion,
        String       filename  ) {
        return migGetValue(AdminDN, dirName, intVersion, filename, LibInstUtils.CONFIG, "ibm-slapdAdminDN");
    }

    /**
     * This function returns the admin PW of an old configuration file
     *
     * @param   AdminPW     [out]    admin PW
     * @param   filePath    [in]     backup directory file path
     * @param   intVersion  [in]     version enumerator
     * @param   filename    [in]     name of the configuration file
     *
     * @return  int an error code
     *
     * @see
     */
    public static int migGetAdminPW(
        StringBuffer AdminPW,
        String       filePath,
        int          intVersion,
        String       filename  ) {
        return migGetValue(AdminPW, filePath, intVersion, filename, LibInstUtils.CONFIG, "ibm-slapdAdminPW");
    }

       

    /**
     *
     * This method calls a function in cfgadminjni.so to get the migration
     * ports
     *
     * @param   migHDir                      [IN]    migrate home directory
     * @param   slapdFName                   [IN]    name of slapdfile
     * @param   ids_portarray                [out]   Array of values for ports
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static int migGetMigPorts(
        String migHDir,
        String slapdFName,
        int    ids_portarray[] ) {
        // slapdFName names the configuration file, or the version of the backup (callers pass
        // the one migGetITDSVersion gave), which tells the file. A port the file lacks is -1.
        String name = slapdFName;
        if (!SLAPD32_CONF.equals(name) && !IBMSLAPD_CONF.equals(name)) {
            name = (VERSION_322.equals(slapdFName) || VERSION_41.equals(slapdFName)) ? SLAPD32_CONF : IBMSLAPD_CONF;
        }
        List entries = new ArrayList();
        int rc = LibInstUtils.readConf(entries, null, new File(new File(migHDir, "etc"), name));
        if (rc != RC.OK) {
            return rc;
        }
        String[][] ports = {{LibInstUtils.CONFIG, "ibm-slapdPort"}, {LibInstUtils.SSL, "ibm-slapdSecurePort"},
            {LibInstUtils.ADMIN, "ibm-slapdPort"}, {LibInstUtils.ADMIN, "ibm-slapdSecurePort"}};
        for (int i = 0; i < ports.length && i < ids_portarray.length; i++) {
            Entry entry = LibInstUtils.findEntry(entries, ports[i][0]);
            String value = entry == null ? null : entry.getAttributeValue(ports[i][1]);
            try {
                ids_portarray[i] = value == null ? -1 : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                ids_portarray[i] = -1;
            }
        }
        return RC.OK;
    }

    

    /**
     *
     * This method calls a function in cfgadminjni.so to get the migration
     * version
     *
     * @param   migHDir                      [IN]    migrate home directory
     * @param   vBuf                         [out]   version
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static int migGetITDSVersion(
        String migHDir,
        StringBuffer vBuf) {
        // The release the old server wrote into its configuration (ibm-slapdVersion of
        // cn=Configuration), as one of the VERSION_ strings: "5.2.0" gives "5.2".
        StringBuffer value = new StringBuffer("");
        File etc = new File(migHDir, "etc");
        String name = new File(etc, IBMSLAPD_CONF).isFile() ? IBMSLAPD_CONF : SLAPD32_CONF;
        int rc = migGetValue(value, etc.getPath() + File.separator + name, 0, null, LibInstUtils.CONFIG, "ibm-slapdVersion");
        if (rc != RC.OK) {
            return rc;
        }
        String[] parts = value.toString().trim().split("\\.");
        String version = parts.length > 1 ? parts[0] + "." + parts[1] : parts[0];
        if (version.equals("3.2") && parts.length > 2 && parts[2].equals("2")) {
            version = VERSION_322;
        }
        vBuf.setLength(0);
        vBuf.append(version);
        return RC.OK;
    }

    /**
     * A value of an old configuration file. dirName is the file, or the backup folder, whose
     * etc/ holds filename (null: the file of the release intVersion). A value of the database
     * is read from the RDBM backend entry, or the first entry that has it when the file names
     * that entry otherwise.
     */
    static int migGetValue(StringBuffer value, String dirName, int intVersion, String filename,
            String entryDN, String attribute) {
        File conf = new File(dirName);
        if (conf.isDirectory()) {
            conf = new File(new File(conf, "etc"), filename != null ? filename
                : (intVersion <= ENUM_VERSION_41 ? SLAPD32_CONF : IBMSLAPD_CONF));
        }
        List entries = new ArrayList();
        int rc = LibInstUtils.readConf(entries, null, conf);
        if (rc != RC.OK) {
            return rc;
        }
        Entry entry = LibInstUtils.findEntry(entries, entryDN);
        if ((entry == null || !entry.hasAttribute(attribute)) && entryDN.equals(LibInstUtils.BACKEND)) {
            entry = null;
            for (int i = 0; i < entries.size() && entry == null; i++) {
                if (((Entry) entries.get(i)).hasAttribute(attribute)) {
                    entry = (Entry) entries.get(i);
                }
            }
        }
        String v = entry == null ? null : entry.getAttributeValue(attribute);
        if (v == null || v.length() == 0) {
            return RC.LDAP_NO_SUCH_ATTRIBUTE;
        }
        value.setLength(0);
        value.append(v);
        return RC.OK;
    }
}
