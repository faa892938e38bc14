package com.ibm.ldap.cfg;

import com.ibm.ldap.utils.OSQuery;

/**
 * Native helpers that read settings from an older server's backup directory. Most take the
 * directory, an ENUM_VERSION_ code and a configuration file name, then write the value into the
 * StringBuffer passed first. The int result is the error code.
 */
public class LibMigrate
{
    static {
        if(OSQuery.isWindows()) {
            System.loadLibrary("libcfgadminjni");
        } else {
            System.loadLibrary("cfgadminjni");
        }
    }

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
    public static native boolean verifyBackupDir(
        String backupDirPath,
        StringBuffer msg );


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
    public static native int migGetDBInstance(
        StringBuffer dbInstance,
        String dirName,
        int intVersion,
        String filename );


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
    public static native int migGetDBName(
        StringBuffer dbName,
        String dirName,
        int intVersion,
        String filename );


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

    public static native int migGetDBUserName(
        StringBuffer dbUserName,
        String dirName,
        int intVersion,
        String filename  );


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

    public static native int migGetDBUserPwd(
        StringBuffer dbUserPwd,
        String dirName,
        int intVersion,
        String filename  );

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
    public static native int migGetAdminDN(
        StringBuffer AdminDN,
        String       dirName,
        int          intVersion,
        String       filename  );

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
    public static native int migGetAdminPW(
        StringBuffer AdminPW,
        String       filePath,
        int          intVersion,
        String       filename  );

       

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
    public static native int migGetMigPorts(
        String migHDir,
        String slapdFName,
        int    ids_portarray[] );

    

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
    public static native int migGetITDSVersion(
        String migHDir,
        StringBuffer vBuf);
}
