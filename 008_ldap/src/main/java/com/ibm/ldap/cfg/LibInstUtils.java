package com.ibm.ldap.cfg;

import com.ibm.ldap.utils.RC;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.RDN;
import com.unboundid.ldif.LDIFException;
import com.unboundid.ldif.LDIFReader;
import com.unboundid.ldif.LDIFWriter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * Static entry points into the cfgadminjni library for instance settings. The return value carries
 * only an error code or a yes/no answer. Any data comes back through the StringBuffer or Vector
 * passed first, so callers must pass a non-null object and check the return code before reading
 * it.
 */
public class LibInstUtils
{
    //--------------------------------------------------------------------
    //    Constant definitions
    //--------------------------------------------------------------------

    // Slapd status
    public final static int SLAPD_STOPPED   = 0;
    public final static int SLAPD_STARTED   = 1;


    // Slapd logs
    public final static int SERVER_ERROR_LOG    = 0;
    /**
     * Log type codes passed as logType to getLogFile and setLogFile. Native code receives the bare
     * int, so 0 to 6 must keep these values.
     */
    public final static int SERVER_AUDIT_LOG    = 1;
    public final static int DB2_LOG             = 2;
    public final static int BULKLOAD_LOG        = 3;
    public final static int DAEMON_ERROR_LOG    = 4;
    public final static int DAEMON_AUDIT_LOG    = 5;
    public final static int SERVER_TRACE_LOG    = 6;

    // Schema files
    public final static int SCHEMA_FILES            = 0;
    /**
     * File type codes for addSchemaFile, removeSchemaFile and querySchemaFiles. Like the log
     * codes, they reach native code as bare ints and must not be renumbered.
     */
    public final static int ADDITIONAL_SCHEMA_FILES = 1;


    //--------------------------------------------------------------------
    //    NATIVE METHODS
    //--------------------------------------------------------------------

    /**
     * This function tests whether the given instance is a proxy server.
     *
     * @param   instanceName    [IN]    instance name
     *
     * @return  boolean
     *
     * @see
     */
    public static boolean isProxyServer( String instanceName ) {
        Properties registry = registry();
        return registry != null && registry.getProperty(instanceName + ".location") != null
            && "proxy".equalsIgnoreCase(registry.getProperty(instanceName + ".type", "").trim());
    }


    /**
     * This function finds the database instance of the given ids instance
     *
     * @param   dbInstance      [OUT]   database instance
     * @param   instanceName    [IN]    ids instance name
     *
     * @return  int             error code
     *
     * @see
     */
    public static int getDBInstance(
            StringBuffer dbInstance,
            String       instanceName ) {
        return getConfValue(dbInstance, instanceName, BACKEND, "ibm-slapdDbInstance");
    }


    /**
     * This function tests the existance of given instance name.
     *
     * @param   instanceName               [IN]    string
     *
     * @return  boolean                            true if given instance name is found; otherwise false is returned.
     *
     * @see
     */
    public static boolean doesDirInstExist(
            String       instanceName ) {
        return instanceHome(instanceName) != null;
    }


    /**
     *
     * This method calls a function in cfgadminjni.so to get
     * a list of LDAP Server instances
     *
     * @param   serverNameVector    [OUT]   vector of server instances
     *
     * @return  int
     *
     * @see
     *
     */
    public static int getServerInstanceList(
            Vector       serverNameVector ) {
        Properties registry = registry();
        if (registry == null) {
            return RC.INTERNAL_CONFIG_READ_ERROR;
        }
        serverNameVector.addAll(instanceNames(registry));
        return RC.OK;
    }


    /**
     * This function return the instance name from the instance registry.
     *
     * @param   instanceName    [OUT]    instance name
     * @param   instancePath    [IN]     instance location corresponding
     *                                   to the instance name
     *
     * @return  int             an error code
     *
     * @see
     */
    public static int getInstanceName(
            StringBuffer    instanceName,
            String          instancePath ) {
        // The list of getServerInstanceList holds the names themselves. A path names the instance
        // whose folder it is, or the one instance at that location.
        Properties registry = registry();
        if (registry == null) {
            return RC.INTERNAL_CONFIG_READ_ERROR;
        }
        if (instancePath == null) {
            return RC.DOES_NOT_EXIST;
        }
        List names = instanceNames(registry);
        List atLocation = new ArrayList();
        String found = names.contains(instancePath) ? instancePath : null;
        File path = new File(instancePath).getAbsoluteFile();
        for (int i = 0; i < names.size() && found == null; i++) {
            String name = (String) names.get(i);
            if (path.equals(instanceHome(name))) {
                found = name;
            } else if (path.equals(new File(registry.getProperty(name + ".location")).getAbsoluteFile())) {
                atLocation.add(name);
            }
        }
        if (found == null && atLocation.size() == 1) {
            found = (String) atLocation.get(0);
        }
        if (found == null) {
            return RC.DOES_NOT_EXIST;
        }
        instanceName.setLength(0);
        instanceName.append(found);
        return RC.OK;
    }


    /**
     * This function locates and returns the instance home path given the instance name.
     *
     * @param   instancePath  [OUT]        instance path
     * @param   instanceName  [IN]         instance name
     *
     * @return  int           an error code
     *
     * @see
     */
    public static int getInstanceLocation(
            StringBuffer    instancePath,
            String          instanceName ) {
        return getRegistryValue(instancePath, instanceName, "location");
    }


    /**
     * This function locates and returns the instance version given the instance name.
     *
     * @param   instanceVersion  [OUT]     instance version
     * @param   instanceName     [IN]      instance name
     *
     * @return  int              an error code
     *
     * @see
     */
    public static int getInstanceVersion(
            StringBuffer    instanceVersion,
            String          instanceName ) {
        return getRegistryValue(instanceVersion, instanceName, "version");
    }


    /**
     * This function locates and returns the instance description given the instance name.
     *
     * @param   instanceDescription  [OUT]     instance description
     * @param   instanceName         [IN]      instance name
     *
     * @return  int                  an error code
     *
     * @see
     */
    public static int getInstanceDescription(
            StringBuffer    instanceDescription,
            String          instanceName ) {
        int rc = getRegistryValue(instanceDescription, instanceName, "description");
        // A description is optional: an instance created without one has an empty description.
        return rc == RC.LDAP_NO_SUCH_ATTRIBUTE ? RC.OK : rc;
    }


    /**
     * This function sets an instance description given the instance name.
     *
     * @param   instanceDescription  [IN]      instance description
     * @param   instanceName         [IN]      instance name
     *
     * @return  int                  an error code
     *
     * @see
     */           
    public static native int setInstanceDescription(
            String          instanceDescription,
            String          instanceName );

    
    /**
     * This function checks slapd running status, config files etc
     *
     * @param   instanceName [IN]       instance name
     *
     * @return  boolean      TRUE or FALSE
     *
     * @see
     */
    public static boolean isDirServerInstRunning(
            String          instanceName ) {
        // The server writes its process id to tmp/ibmslapd.pid of the instance folder while it
        // runs; a file left behind by a server that died names no live process.
        File home = instanceHome(instanceName);
        if (home == null) {
            return false;
        }
        File pidFile = new File(home, "tmp" + File.separator + "ibmslapd.pid");
        try {
            long pid = Long.parseLong(new String(Files.readAllBytes(pidFile.toPath()), "UTF-8").trim());
            return ProcessHandle.of(pid).map(ProcessHandle::isAlive).orElse(Boolean.FALSE).booleanValue();
        } catch (IOException e) {
            return false;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    /**
     *
     * This method calls a function in cfgadminjni.so to get 
     * the slapd non-secure port for the LDAP Server instance
     *
     * @param serverName
     *
     * @return  int
     *
     * @see
     *
     */
    public static int getInstanceSlapdPort(
            String serverName ) {
        return getConfInt(serverName, CONFIG, "ibm-slapdPort");
    }


    /**
     *
     * This method calls a function in cfgadminjni.so to get 
     * the slapd secure port for the LDAP Server instance
     *
     * @param serverName
     *
     * @return  int
     *
     * @see
     *
     */
    public static int getInstanceSecureSlapdPort(
            String serverName ) {
        return getConfInt(serverName, SSL, "ibm-slapdSecurePort");
    }


    /**
     *
     * This method calls a function in cfgadminjni.so to get 
     * the web admin non-secure port for the LDAP Server instance
     *
     * @param serverName
     *
     * @return  int
     *
     * @see
     *
     */
    public static int getInstanceAdminPort(
            String serverName ) {
        return getConfInt(serverName, ADMIN, "ibm-slapdPort");
    }
    

    /**
     *
     * This method calls a function in cfgadminjni.so to get 
     * the web admin secure port for the LDAP Server instance
     *
     * @param serverName
     *
     * @return  int
     *
     * @see
     *
     */
    public static int getInstanceSecureAdminPort(
            String serverName ) {
        return getConfInt(serverName, ADMIN, "ibm-slapdSecurePort");
    }


    /**
     *
     * This method calls a function in cfgadminjni.so to get 
     * a list of IP addresses (including the hostname) for the LDAP Server instance
     *
     * @param   instanceIPAddressesVector    [OUT]   Vector contains the ip addresse list
     * @param   serverName                   [IN]    Server Name
     *
     * @return  int                          error code
     *
     * @see
     *
     */
    public static int getServerInstanceIPList(
            Vector       instanceIPAddressesVector,
            String       serverName ) {
        // Without an IP list the server listens on all the host's addresses.
        Vector ips = new Vector();
        int rc = getConfValues(ips, serverName, CONFIG, "ibm-slapdIpAddress");
        if (rc == RC.OK && ips.isEmpty()) {
            return RC.LDAP_NO_SUCH_ATTRIBUTE;
        }
        instanceIPAddressesVector.addAll(ips);
        return rc;
    }

    // queries

    /**
     *
     * This method calls a function in cfgadminjni.so to get
     * the AdminDN.
     *
     * @param   adminDN                     [out]   buffer receiving AdminDN
     * @param   serverName                  [in]    Server Name
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static int getAdminDN(
            StringBuffer adminDN,
            String serverName) {
        return getConfValue(adminDN, serverName, CONFIG, "ibm-slapdAdminDN");
    }


    /**
     *
     * This method calls a function in cfgadminjni.so to set
     * the AdminDN.
     *
     * @param   adminDN                     [IN]    AdminDN
     * @param   serverName                  [IN]    Server Name
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static int setAdminDN(
            String adminDN,
            String serverName) {
        if (!isValidDN(adminDN)) {
            return RC.INVALIDDN;
        }
        return setConfValues(serverName, CONFIG, "ibm-slapdAdminDN", new String[] {adminDN.trim()});
    }

    /**
     *
     * This method calls a function in cfgadminjni.so to get
     * a list of the Suffixes
     *
     * @param   SuffixVect                  [out]   vector of suffixes
     * @param   serverName                  [in]    Server Name
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static int querySuffixes(
            Vector SuffixVect,
            String serverName) {
        return getConfValues(SuffixVect, serverName, BACKEND, "ibm-slapdSuffix");
    }
            
    /**
     *
     * This method calls a function in cfgadminjni.so to get
     * the Database Name currently in use.
     *
     * @param   dbName                      [out]   buffer receiving DBName
     * @param   serverName                  [in]    Server Name
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static int getDbName(
            StringBuffer dbName,
            String serverName) {
        return getConfValue(dbName, serverName, BACKEND, "ibm-slapdDbName");
    }

    /**
     *
     * This method calls a function in cfgadminjni.so to get
     * the Database User ID currently in use.
     *
     * @param   dbUserId                    [out]   buffer receiving DBuserID
     * @param   serverName                  [in]    Server Name
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static int getDbUserId(
            StringBuffer dbUserId,
            String serverName) {
        return getConfValue(dbUserId, serverName, BACKEND, "ibm-slapdDbUserId");
    }

    /**
     *
     * This method calls a function in cfgadminjni.so to get
     * the Database Instance currently in use.
     *
     * @param   dbInstance                  [out]   buffer receiving DBinstance
     * @param   serverName                  [in]    Server Name
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static int getDbInstance(
            StringBuffer dbInstance,
            String serverName) {
        return getConfValue(dbInstance, serverName, BACKEND, "ibm-slapdDbInstance");
    }

    /**
     *
     * This method calls a function in cfgadminjni.so to get
     * the AdminPW.
     *
     * @param   adminPW                     [out]   buffer receiving AdminPW
     * @param   serverName                  [in]    Server Name
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static int getAdminPW(
            StringBuffer adminPW,
            String serverName) {
        return getConfValue(adminPW, serverName, CONFIG, "ibm-slapdAdminPW");
    }

    /**
     *
     * This method calls a function in cfgadminjni.so to set
     * the AdminPW.
     *
     * @param   adminPW                     [IN]    AdminPW
     * @param   serverName                  [IN]    Server Name
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static int setAdminPW(
            String adminPW,
            String serverName) {
        if (adminPW == null) {
            return RC.LDAP_NO_SUCH_ATTRIBUTE;
        }
        return setConfValues(serverName, CONFIG, "ibm-slapdAdminPW", new String[] {adminPW});
    }

    // slapd operations

    /**
     *
     * This method calls a function in cfgadminjni.so to add
     * suffix.
     *
     * @param   suffix                      [IN]    SuffixName
     * @param   serverName                  [IN]    Server Name
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static int addSuffix(
            String suffix,
            String serverName) {
        if (!isValidDN(suffix)) {
            return RC.INVALIDDN;
        }
        Vector suffixes = new Vector();
        int rc = getConfValues(suffixes, serverName, BACKEND, "ibm-slapdSuffix");
        if (rc != RC.OK) {
            return rc;
        }
        if (indexOfDN(suffixes, suffix) >= 0) {
            return RC.ALREADY_EXISTS;
        }
        suffixes.add(suffix.trim());
        return setConfValues(serverName, BACKEND, "ibm-slapdSuffix", (String[]) suffixes.toArray(new String[0]));
    }

    /**
     *
     * This method calls a function in cfgadminjni.so to remove
     * suffix.
     *
     * @param   suffix                      [IN]    SuffixName
     * @param   serverName                  [IN]    Server Name
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static int removeSuffix(
            String suffix,
            String serverName) {
        if (!isValidDN(suffix)) {
            return RC.INVALIDDN;
        }
        Vector suffixes = new Vector();
        int rc = getConfValues(suffixes, serverName, BACKEND, "ibm-slapdSuffix");
        if (rc != RC.OK) {
            return rc;
        }
        int i = indexOfDN(suffixes, suffix);
        if (i < 0) {
            return RC.DOES_NOT_EXIST;
        }
        suffixes.remove(i);
        return setConfValues(serverName, BACKEND, "ibm-slapdSuffix", (String[]) suffixes.toArray(new String[0]));
    }

    /**
     *
     * This method calls a function in cfgadminjni.so to add
     * schema file.
     *
     * @param   fileType                    [IN]    file type
     * @param   fileName                    [IN]    file name
     * @param   serverName                  [IN]    Server Name
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static int addSchemaFile(
            int fileType,
            String fileName,
            String serverName) {
        if (fileType != SCHEMA_FILES) {
            return RC.INTERNAL_JNI_ERROR;
        }
        if (fileName == null || fileName.trim().length() == 0) {
            return RC.SCHEMA_FILE_NOT_EXIST;
        }
        Vector files = new Vector();
        int rc = getConfValues(files, serverName, SCHEMAS, "ibm-slapdIncludeSchema");
        if (rc != RC.OK) {
            return rc;
        }
        if (files.contains(fileName.trim())) {
            return RC.ALREADY_EXISTS;
        }
        files.add(fileName.trim());
        return setConfValues(serverName, SCHEMAS, "ibm-slapdIncludeSchema", (String[]) files.toArray(new String[0]));
    }

    /**
     *
     * This method calls a function in cfgadminjni.so to remove
     * schema file.
     *
     * @param   fileType                    [IN]    file type
     * @param   fileName                    [IN]    file name
     * @param   serverName                  [IN]    Server Name
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static int removeSchemaFile(
            int fileType,
            String fileName,
            String serverName) {
        if (fileType != SCHEMA_FILES) {
            return RC.INTERNAL_JNI_ERROR;
        }
        Vector files = new Vector();
        int rc = getConfValues(files, serverName, SCHEMAS, "ibm-slapdIncludeSchema");
        if (rc != RC.OK) {
            return rc;
        }
        if (fileName == null || !files.remove(fileName.trim())) {
            return RC.DOES_NOT_EXIST;
        }
        return setConfValues(serverName, SCHEMAS, "ibm-slapdIncludeSchema", (String[]) files.toArray(new String[0]));
    }

    /**
     *
     * This method calls a function in cfgadminjni.so to query
     * schema files
     *
     * @param   fileType                    [in]    file type
     * @param   SchemaFilesVect             [out]   vector of schema files
     * @param   serverName                  [in]    Server Name
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static int querySchemaFiles(
            int fileType,
            Vector SchemaFilesVect,
            String serverName) {
        if (fileType != SCHEMA_FILES) {
            return RC.INTERNAL_JNI_ERROR;
        }
        return getConfValues(SchemaFilesVect, serverName, SCHEMAS, "ibm-slapdIncludeSchema");
    }

    /**
     *
     * This method calls a function in cfgadminjni.so to get
     * schema check value
     *
     * @param   schemaCheck                 [out]   buffer receiving SchemaCheck
     * @param   serverName                  [in]    Server Name
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static int getSchemaCheck(
        StringBuffer schemaCheck,
        String serverName) {
        return getConfValue(schemaCheck, serverName, SCHEMAS, "ibm-slapdSchemaCheck");
    }

    /**
     *
     * This method calls a function in cfgadminjni.so to set
     * schema check value
     *
     * @param   schemaCheck                 [in]    SchemaCheck value
     * @param   serverName                  [in]    Server Name
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static int setSchemaCheck(
        String schemaCheck,
        String serverName) {
        if (schemaCheck == null || schemaCheck.trim().length() == 0) {
            return RC.LDAP_NO_SUCH_ATTRIBUTE;
        }
        return setConfValues(serverName, SCHEMAS, "ibm-slapdSchemaCheck", new String[] {schemaCheck.trim()});
    }


    /**
     *
     * This method calls a function in cfgadminjni.so to get
     * an array of reserved DNs within the LDAP Server configuration
     *
     *
     * @return  Array of Strings which contain the reserved DNs
     *          if successful; otherwise null is returned
     *
     * @see
     *
     */
    public static String[] getReservedDNs() {
        // The entries the server keeps for itself: its configuration, schema, monitor and change
        // log, and the system suffixes every instance has.
        return new String[] {"cn=configuration", "cn=schema", "cn=monitor", "cn=changelog",
            "cn=localhost", "cn=pwdpolicy", "cn=ibmpolicies"};
    }



    /**
     *
     * This method calls a function in cfgadminjni.so to check
     * changelog configuration
     *
     * @param   serverName                  [in]    Server Name
     *
     * @return  boolean                     T or F
     *
     * @see
     *
     */
    public static boolean isChangeLogConfigured(
        String serverName) {
        return getConfValue(new StringBuffer(""), serverName, CHANGELOG, "ibm-slapdDbName") == RC.OK;
    }

    /**
     *
     * This method calls a function in cfgadminjni.so to check
     * database configuration
     *
     * @param   serverName                  [in]    Server Name
     *
     * @return  boolean                     T or F
     *
     * @see
     *
     */
    public static boolean isDatabaseConfigured(
        String serverName) {
        return getConfValue(new StringBuffer(""), serverName, BACKEND, "ibm-slapdDbName") == RC.OK;
    }


        /**
     *
     * This method calls a function in cfgadminjni.so to get the ChangeLog
     * settings
     *
     * @param   changeLogDBInstance   [out]    change log database instance
     * @param   changeLogDBase        [out]    change log database name
     * @param   changeLogDBUserId     [out]    change log database user ID
     * @param   changeLogDBUserPW     [out]    change log database user password
     * @param   changeLogMaxEntries   [out]    most entries kept in the change log (0: no limit)
     * @param   changeLogMaxAge       [out]    oldest entries kept, in hours (0: no limit)
     * @param   serverName            [in]     Server Name
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static int queryChangeLogInfo(
        StringBuffer changeLogDBInstance,
        StringBuffer changeLogDBase,
        StringBuffer changeLogDBUserId,
        StringBuffer changeLogDBUserPW,
        StringBuffer changeLogMaxEntries,
        StringBuffer changeLogMaxAge,
        String serverName) {
        // Filled in the order EnableChgLogPanelBean reads them. Without a change log every buffer
        // is left empty.
        StringBuffer[] out = {changeLogDBInstance, changeLogDBase, changeLogDBUserId, changeLogDBUserPW,
            changeLogMaxEntries, changeLogMaxAge};
        String[] attributes = {"ibm-slapdDbInstance", "ibm-slapdDbName", "ibm-slapdDbUserId", "ibm-slapdDbUserPW",
            "ibm-slapdChangeLogMaxEntries", "ibm-slapdChangeLogMaxAge"};
        if (!isChangeLogConfigured(serverName)) {
            for (int i = 0; i < out.length; i++) {
                out[i].setLength(0);
            }
            return RC.LDAP_NO_SUCH_ATTRIBUTE;
        }
        for (int i = 0; i < out.length; i++) {
            if (getConfValue(out[i], serverName, CHANGELOG, attributes[i]) != RC.OK) {
                out[i].setLength(0);
            }
        }
        return RC.OK;
    }


    /**
     *
     * This method calls a function in cfgadminjni.so to get the slapd
     * status
     *
     * @param   serverName                  [in]    Server Name
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static int querySlapdStatus(
            String serverName) {
        if (instanceHome(serverName) == null) {
            return RC.DOES_NOT_EXIST;
        }
        return isDirServerInstRunning(serverName) ? SLAPD_STARTED : SLAPD_STOPPED;
    }

    // LDAP general settings

    /**
     *
     * This method calls a function in cfgadminjni.so to get the slapd
     * port
     *
     * @param   slapdPort                   [out]   buffer receiving slapd Port
     * @param   serverName                  [in]    Server Name
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static native int getSlapdPort(
            StringBuffer slapdPort,
            String serverName);


    /**
     *
     * This method calls a function in cfgadminjni.so to get the slapd secure
     * port
     *
     * @param   slapdSecurePort             [out]   buffer receiving slapd Secure Port
     * @param   serverName                  [in]    Server Name
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static native int getSlapdSecurePort(
            StringBuffer slapdSecurePort,
            String        serverName);

    /**
     *
     * This method calls a function in cfgadminjni.so to get the daemon
     * port
     *
     * @param   daemonPort            [out]     buffer receiving daemon Port
     * @param   serverName            [in]    Server Name
     *
     * @return  int                     an error code
     *
     * @see
     *
     */
    public static native int getDaemonPort(
            StringBuffer daemonPort,
            String serverName);


    /**
     *
     * This method calls a function in cfgadminjni.so to get the daemon
     * secure port
     *
     * @param   daemonSecurePort      [out]     buffer receiving daemon Secure Port
     * @param   serverName            [in]    Server Name
     *
     * @return  int                   an error code
     *
     * @see
     *
     */
    public static native int getDaemonSecurePort(
            StringBuffer daemonSecurePort,
            String serverName);


    
    /**
     *
     * This method calls a function in cfgadminjni.so to get logs
     * Name
     *
     * @param   logName                     [out]   buffer receiving log
     *                                              name
     * @param   logType                     [in]    log type
     * @param   serverName                  [in]    Server Name
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static native int getLogFile(
            StringBuffer logName,
            int logType,
            String serverName);


    /**
     *
     * This method calls a function in cfgadminjni.so to set logs
     * Name
     *
     * @param   logName                     [in]    log
     *                                              name
     * @param   logType                     [in]    log type
     * @param   serverName                  [in]    Server Name
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static native int setLogFile(
            String         logName,
            int            logType,
            String         serverName );

    /**
     * This function queries whether a password policy is existing
     *
     * @param   instanceName                   [in]   server instance name
     *
     * @return  boolean                        T or F
     *
     * @see
     */
    public static boolean isConfigPwdPolicyOn(
            String         instanceName) {
        StringBuffer on = new StringBuffer("");
        return getConfValue(on, instanceName, PWDPOLICY, "ibm-pwdPolicy") == RC.OK
            && on.toString().trim().equalsIgnoreCase("true");
    }

    /**
     * This function queries the minimum password length
     *
     * @param   instanceName                   [in]   server instance name
     *
     * @return  int
     *
     * @see
     */
    public static int getPwdMinLength(
            String         instanceName) {
        return Math.max(0, getConfInt(instanceName, PWDPOLICY, "pwdMinLength"));
    }

    /**
     * This function queries the minimum number of alpha characters in a password
     *
     * @param   instanceName                   [in]   server instance name
     *
     * @return  int
     *
     * @see
     */
    public static int getPwdMinAlphaChars(
            String         instanceName) {
        return Math.max(0, getConfInt(instanceName, PWDPOLICY, "passwordMinAlphaChars"));
    }

    /**
     * This function queries the minimum number of other characters in a password
     *
     * @param   instanceName                   [in]   server instance name
     *
     * @return  int
     *
     * @see
     */
    public static int getPwdMinOtherChars(
            String         instanceName) {
        return Math.max(0, getConfInt(instanceName, PWDPOLICY, "passwordMinOtherChars"));
    }

    /**
     * This function queries the maximum number of repeated characters in a password
     *
     * @param   instanceName                   [in]   server instance name
     *
     * @return  int
     *
     * @see
     */
    public static int getPwdMaxRepeatedChars(
            String         instanceName) {
        return Math.max(0, getConfInt(instanceName, PWDPOLICY, "passwordMaxRepeatedChars"));
    }

    /**
     * This function queries the minimum number of different characters in a password
     *
     * @param   instanceName                   [in]   server instance name
     *
     * @return  int
     *
     * @see
     */
    public static int getPwdMinDiffChars(
            String         instanceName) {
        return Math.max(0, getConfInt(instanceName, PWDPOLICY, "passwordMinDiffChars"));
    }

    //--------------------------------------------------------------------
    //    The instance registry and the instances' ibmslapd.conf
    //--------------------------------------------------------------------

    // The instance registry of the IDS home: Java properties (UTF-8), keys <name>.location,
    // <name>.version, <name>.type (directory or proxy) and <name>.description.
    static final String REGISTRY = "idsinstances.properties";

    // Entries of <location>/idsslapd-<name>/etc/ibmslapd.conf, the LDIF of the cn=Configuration
    // subtree that the directory server reads.
    static final String CONFIG    = "cn=Configuration";
    static final String ADMIN     = "cn=Admin, cn=Configuration";
    static final String SSL       = "cn=SSL, cn=Configuration";
    static final String PWDPOLICY = "cn=pwdPolicy, cn=Configuration";
    static final String CHANGELOG = "cn=changelog, cn=Configuration";
    static final String SCHEMAS   = "cn=IBM Directory, cn=Schemas, cn=Configuration";
    static final String BACKEND   = "cn=Directory, cn=RDBM Backends, cn=IBM Directory, cn=Schemas, cn=Configuration";

    /**
     * The instance registry of the IDS home, empty while it has none; null without an IDS home or
     * when the registry cannot be read.
     */
    static Properties registry() {
        String idsHome = LibOSUtils.getIDSHome();
        if (idsHome == null) {
            return null;
        }
        Properties registry = new Properties();
        File file = new File(idsHome, REGISTRY);
        if (!file.exists()) {
            return registry;
        }
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            try {
                registry.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
        return registry;
    }

    /**
     * The names of the registered instances, sorted.
     */
    static List instanceNames(Properties registry) {
        List names = new ArrayList();
        for (Enumeration keys = registry.propertyNames(); keys.hasMoreElements();) {
            String key = (String) keys.nextElement();
            if (key.endsWith(".location")) {
                names.add(key.substring(0, key.length() - ".location".length()));
            }
        }
        Collections.sort(names);
        return names;
    }

    /**
     * The folder <location>/idsslapd-<name> of a registered instance, or null.
     */
    static File instanceHome(String instanceName) {
        Properties registry = registry();
        String location = (registry == null || instanceName == null) ? null : registry.getProperty(instanceName + ".location");
        if (location == null) {
            return null;
        }
        return new File(location, "idsslapd-" + instanceName).getAbsoluteFile();
    }

    static File confFile(File instanceHome) {
        return new File(instanceHome, "etc" + File.separator + "ibmslapd.conf");
    }

    /**
     * A registry value of an instance: 16 when the instance has none, 32 for an instance that is
     * not registered.
     */
    static int getRegistryValue(StringBuffer value, String instanceName, String key) {
        Properties registry = registry();
        if (registry == null) {
            return RC.INTERNAL_CONFIG_READ_ERROR;
        }
        if (instanceName == null || registry.getProperty(instanceName + ".location") == null) {
            return RC.DOES_NOT_EXIST;
        }
        String v = registry.getProperty(instanceName + "." + key);
        if (v == null) {
            return RC.LDAP_NO_SUCH_ATTRIBUTE;
        }
        value.setLength(0);
        value.append(v.trim());
        return RC.OK;
    }

    /**
     * Adds the values of an attribute of a conf entry (none, if it has no such attribute) to
     * values. 32 when the instance or the entry does not exist, 102 and 103 when its conf is
     * missing or no LDIF.
     */
    static int getConfValues(Vector values, String instanceName, String entryDN, String attribute) {
        File home = instanceHome(instanceName);
        if (home == null) {
            return RC.DOES_NOT_EXIST;
        }
        List entries = new ArrayList();
        int rc = readConf(entries, null, confFile(home));
        if (rc != RC.OK) {
            return rc;
        }
        Entry entry = findEntry(entries, entryDN);
        if (entry == null) {
            return RC.DOES_NOT_EXIST;
        }
        String[] v = entry.getAttributeValues(attribute);
        for (int i = 0; v != null && i < v.length; i++) {
            values.add(v[i]);
        }
        return RC.OK;
    }

    /**
     * The first value of an attribute of a conf entry; 16 when it has none (or an empty one).
     */
    static int getConfValue(StringBuffer value, String instanceName, String entryDN, String attribute) {
        Vector values = new Vector();
        int rc = getConfValues(values, instanceName, entryDN, attribute);
        if (rc != RC.OK) {
            return rc;
        }
        if (values.isEmpty() || ((String) values.get(0)).length() == 0) {
            return RC.LDAP_NO_SUCH_ATTRIBUTE;
        }
        value.setLength(0);
        value.append((String) values.get(0));
        return RC.OK;
    }

    /**
     * A number of a conf entry, or -1 when it cannot be read.
     */
    static int getConfInt(String instanceName, String entryDN, String attribute) {
        StringBuffer value = new StringBuffer("");
        if (getConfValue(value, instanceName, entryDN, attribute) != RC.OK) {
            return -1;
        }
        try {
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Replaces the values of an attribute of a conf entry (no values: removes the attribute) and
     * writes the conf back.
     */
    static int setConfValues(String instanceName, String entryDN, String attribute, String[] values) {
        File home = instanceHome(instanceName);
        if (home == null) {
            return RC.DOES_NOT_EXIST;
        }
        File conf = confFile(home);
        List entries = new ArrayList();
        StringBuffer header = new StringBuffer("");
        int rc = readConf(entries, header, conf);
        if (rc != RC.OK) {
            return rc;
        }
        Entry entry = findEntry(entries, entryDN);
        if (entry == null) {
            return RC.DOES_NOT_EXIST;
        }
        if (values.length == 0) {
            entry.removeAttribute(attribute);
        } else {
            // An attribute the entry has keeps its place and the spelling of its name.
            entry.setAttribute(entry.hasAttribute(attribute) ? entry.getAttribute(attribute).getName() : attribute, values);
        }
        return writeConf(conf, header.toString(), entries);
    }

    /**
     * Reads the entries of a conf file, in file order, and the comment lines that head it.
     */
    public static int readConf(List entries, StringBuffer header, File conf) {
        if (!conf.isFile()) {
            return RC.CONFIG_FILE_NOT_EXIST;
        }
        try {
            if (header != null) {
                BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(conf), "UTF-8"));
                try {
                    for (String line = in.readLine(); line != null && line.startsWith("#"); line = in.readLine()) {
                        header.append(line).append(System.lineSeparator());
                    }
                } finally {
                    in.close();
                }
            }
            LDIFReader reader = new LDIFReader(conf);
            try {
                for (Entry e = reader.readEntry(); e != null; e = reader.readEntry()) {
                    entries.add(e);
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            return RC.FILE_IO_ERROR;
        } catch (LDIFException e) {
            return RC.CONFIG_FILE_INVALID;
        }
        return RC.OK;
    }

    /**
     * Writes a conf file the way the directory server writes it: the comment lines that headed
     * it, then the entries in their order. The new file replaces the old one only once it is
     * whole.
     */
    public static int writeConf(File conf, String header, List entries) {
        File tmp = new File(conf.getPath() + ".tmp");
        try {
            FileOutputStream out = new FileOutputStream(tmp);
            try {
                out.write((header + "version: 1" + System.lineSeparator() + System.lineSeparator()).getBytes("UTF-8"));
                LDIFWriter writer = new LDIFWriter(out);
                for (int i = 0; i < entries.size(); i++) {
                    writer.writeEntry((Entry) entries.get(i));
                }
                writer.flush();
            } finally {
                out.close();
            }
            Files.move(tmp.toPath(), conf.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            tmp.delete();
            return RC.CONFIG_FILE_NOT_WRITABLE;
        }
        return RC.OK;
    }

    /**
     * The entry of the given DN, compared as DNs (case and spaces do not matter), or null.
     */
    public static Entry findEntry(List entries, String entryDN) {
        try {
            DN dn = new DN(entryDN);
            for (int i = 0; i < entries.size(); i++) {
                Entry e = (Entry) entries.get(i);
                if (dn.equals(e.getParsedDN())) {
                    return e;
                }
            }
        } catch (LDAPException e) {
            // not a DN: no entry has it
        }
        return null;
    }

    /**
     * A DN of at least one RDN, each attribute with a value.
     */
    static boolean isValidDN(String dn) {
        if (dn == null || dn.trim().length() == 0) {
            return false;
        }
        try {
            RDN[] rdns = new DN(dn.trim()).getRDNs();
            for (int i = 0; i < rdns.length; i++) {
                String[] values = rdns[i].getAttributeValues();
                for (int j = 0; j < values.length; j++) {
                    if (values[j].trim().length() == 0) {
                        return false;
                    }
                }
            }
            return rdns.length > 0;
        } catch (LDAPException e) {
            return false;
        }
    }

    /**
     * The index of the DN in a list of DNs, compared as DNs, or -1.
     */
    static int indexOfDN(List dns, String dn) {
        for (int i = 0; i < dns.size(); i++) {
            try {
                if (DN.equals((String) dns.get(i), dn.trim())) {
                    return i;
                }
            } catch (LDAPException e) {
                // a value that is no DN matches nothing
            }
        }
        return -1;
    }
}
