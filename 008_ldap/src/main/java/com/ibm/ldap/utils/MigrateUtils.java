package com.ibm.ldap.utils;

import com.ibm.ldap.cfg.LibMigrate;

import java.io.File;

/**
 * Static wrappers over LibMigrate. Each one hands the library a buffer or array to fill and treats
 * only RC.OK as success.
 */
public class MigrateUtils {
  public MigrateUtils() {}
/**
 * Check to see if a backup path is valid for the backup/restore
 * @param bkup_pathash The proposed path for the backups
 * @return null if valid path; otherwise the error message
 */
  public static String isBackupPathValid(String bkup_pathash) {
    // The library writes the error text into this buffer. When verification succeeds the buffer is
    // ignored and null is returned.
    StringBuffer errbuffer = new StringBuffer("");
    if (LibMigrate.verifyBackupDir(bkup_pathash,errbuffer)) return null;
    return errbuffer.toString();
  }
/**
 * Get the currently configured DB2 instance.
 *
 * @param m_cfgfile The configuration path.
 * @param m_flagrebind The rebind flag.
 * @param m_osbits Operating System bit size.
 * @return The currently configured DB2 instance, or null on failure.
 */
  public static String m_GetConfiguredDBInstance(String m_cfgfile, int m_flagrebind, String m_osbits) {
    int rc = 0;
    // On success this buffer holds the result value, not an error. On any code other than RC.OK
    // its content is dropped and null is returned. The getters below follow the same pattern.
    StringBuffer m_errbuffer = new StringBuffer("");
    rc = LibMigrate.migGetDBInstance(m_errbuffer, m_cfgfile, m_flagrebind, m_osbits);
    if (rc != RC.OK) return null;
    return m_errbuffer.toString();
  }
/**
 * Get the currently configured DB2 database name.
 *
 * @param m_cfgfile The configuration path.
 * @param m_flagrebind The rebind flag.
 * @param m_osbits Operating System bit size.
 * @return The currently configured DB2 database name, or null on failure.
 */
  public static String m_GetConfiguredDBName(String m_cfgfile, int m_flagrebind, String m_osbits) {
    int rc = 0;
    StringBuffer m_errbuffer = new StringBuffer("");
    rc = LibMigrate.migGetDBName(m_errbuffer, m_cfgfile, m_flagrebind, m_osbits);
    if (rc != RC.OK) return null;
    return m_errbuffer.toString();
  }
/**
 * Get the DB2 user ID for access to a DB2 database.
 *
 * @param m_cfgfile The configuration path.
 * @param m_flagrebind The rebind flag.
 * @param m_osbits Operating System bit size.
 * @return The DB2 user ID for access to a DB2 database, or null on failure.
 */
  public static String m_GetDBUserID(String m_cfgfile, int m_flagrebind, String m_osbits) {
    int rc = 0;
    StringBuffer m_errbuffer = new StringBuffer("");
    rc = LibMigrate.migGetDBUserName(m_errbuffer, m_cfgfile, m_flagrebind, m_osbits);
    if (rc != RC.OK) return null;
    return m_errbuffer.toString();
  }
/**
 * Get the password for the DB2 user ID.
 *
 * @param m_cfgfile The configuration path.
 * @param m_flagrebind The rebind flag.
 * @param m_osbits Operating System bit size.
 * @return The password for the DB2 user ID, or null on failure.
 */
  public static String m_GetDBUserPW(String m_cfgfile, int m_flagrebind, String m_osbits) {
    int rc = 0;
    StringBuffer m_errbuffer = new StringBuffer("");
    // The password comes back as a plain String, and null on failure. An empty string still counts
    // as a successful read.
    rc = LibMigrate.migGetDBUserPwd(m_errbuffer, m_cfgfile, m_flagrebind, m_osbits);
    if (rc != RC.OK) return null;
    return m_errbuffer.toString();
  }
/**
 * Get the admin DN.
 *
 * @param m_cfgfile The configuration path.
 * @param m_flagrebind The rebind flag.
 * @param m_osbits Operating System bit size.
 * @return The admin DN, or null on failure.
 */
  public static String m_GetAdminDN(String m_cfgfile, int m_flagrebind, String m_osbits) {
    int rc = 0;
    StringBuffer m_errbuffer = new StringBuffer("");
    rc = LibMigrate.migGetAdminDN(m_errbuffer, m_cfgfile, m_flagrebind, m_osbits);
    if (rc != RC.OK) return null;
    return m_errbuffer.toString();
  }
/**
 * Get the admin DN password.
 *
 * @param m_cfgfile The configuration path.
 * @param m_flagrebind The rebind flag.
 * @param m_osbits Operating System bit size.
 * @return The password for the admin DN, or null on failure.
 */
  public static String m_GetAdminPW(String m_cfgfile, int m_flagrebind, String m_osbits) {
    int rc = 0;
    StringBuffer m_errbuffer = new StringBuffer("");
    rc = LibMigrate.migGetAdminPW(m_errbuffer, m_cfgfile, m_flagrebind, m_osbits);
    if (rc != RC.OK) return null;
    return m_errbuffer.toString();
  }

/**
 * Get Current installed ITDS version
 *
 * @param ldapHome The LDAP installation directory.
 * @return The installed version, or null on failure.
*/
  public static String getITDSVersion(String ldapHome) {
    int rc = 0;
    StringBuffer version = new StringBuffer("");
    // The library fills this buffer with the version. It is read only when the return code is
    // RC.OK.
    rc = LibMigrate.migGetITDSVersion(ldapHome, version);
    if (rc !=RC.OK) return null;
    return version.toString();
  }
/**
 * Get Current ITDS config file name
 *
 * @param ldapHome The LDAP installation directory.
 * @param flagrebind 0 or 1 selects slapd32.conf, any other value ibmslapd.conf.
 * @return The config file name.
 */
  public static String getConfigFilePath(String ldapHome, int flagrebind) {
    String cfgpath = null;
    // Values 0 and 1 select slapd32.conf, and every other value selects ibmslapd.conf. For
    // example, ldapHome "/opt/ldap" with flagrebind 1 gives "/opt/ldap/etc/slapd32.conf" where the
    // separator is '/'.
    if (flagrebind == 0 || flagrebind == 1) {
      cfgpath = ldapHome + File.separator +
                "etc" + File.separator +
                "slapd32.conf";
    } else {
      cfgpath = ldapHome + File.separator +
                "etc" + File.separator +
                "ibmslapd.conf";
    }
    return cfgpath;
  }
/**
 * Get current slapd port number from the configuration file.
 *
 * @param ldapHome The LDAP installation directory.
 * @param cfgfile The configuration file name.
 * @return Current slapd port number, or -1 on failure.
 */
  public static int getMigSlapdPort(String ldapHome, String cfgfile) {
    int rc = 0;
    // The four slots hold, in order, the slapd, secure slapd, admin and secure admin ports, and
    // each getter reads one index. Every getter makes its own library call, so reading all four
    // ports costs four calls. -1 on failure cannot be mistaken for a port value.
    int[] portvalues = {0,0,0,0};
    rc = LibMigrate.migGetMigPorts(ldapHome, cfgfile, portvalues);
    if (rc != RC.OK) return -1;
    return portvalues[0];
  }
/**
 * Get current secure slapd port number from the configuration file.
 *
 * @param ldapHome The LDAP installation directory.
 * @param cfgfile The configuration file name.
 * @return Current secure slapd port number, or -1 on failure.
 */
  public static int getMigSecureSlapdPort(String ldapHome, String cfgfile) {
    int rc = 0;
    int[] portvalues = {0,0,0,0};
    rc = LibMigrate.migGetMigPorts(ldapHome, cfgfile, portvalues);
    if (rc != RC.OK) return -1;
    return portvalues[1];
  }
/**
 * Get current admin port number from the configuration file.
 *
 * @param ldapHome The LDAP installation directory.
 * @param cfgfile The configuration file name.
 * @return Current admin port number, or -1 on failure.
 */
  public static int getMigAdminPort(String ldapHome, String cfgfile) {
    int rc = 0;
    int[] portvalues = {0,0,0,0};
    rc = LibMigrate.migGetMigPorts(ldapHome, cfgfile, portvalues);
    if (rc != RC.OK) return -1;
    return portvalues[2];
  }
/**
 * Get current secure admin port number from the configuration file.
 *
 * @param ldapHome The LDAP installation directory.
 * @param cfgfile The configuration file name.
 * @return Current secure admin port number, or -1 on failure.
 */
  public static int getMigSecureAdminPort(String ldapHome, String cfgfile) {
    int rc = 0;
    int[] portvalues = {0,0,0,0};
    rc = LibMigrate.migGetMigPorts(ldapHome, cfgfile, portvalues);
    if (rc != RC.OK) return -1;
    return portvalues[3];
  }
}
