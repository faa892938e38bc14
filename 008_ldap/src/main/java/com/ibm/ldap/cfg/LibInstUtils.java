package com.ibm.ldap.cfg;

import com.ibm.ldap.utils.OSQuery;

import java.util.Vector;

/**
 * Static entry points into the cfgadminjni library for instance settings. The return value carries
 * only an error code or a yes/no answer. Any data comes back through the StringBuffer or Vector
 * passed first, so callers must pass a non-null object and check the return code before reading
 * it.
 */
public class LibInstUtils
{
    static {
        // On Windows the "lib" prefix is written out, because loadLibrary adds it only on other
        // platforms. Both branches therefore name libcfgadminjni.
        if(OSQuery.isWindows()) {
            System.loadLibrary("libcfgadminjni");
        } else {
            System.loadLibrary("cfgadminjni");
        }
    }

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
    public static native boolean isProxyServer( String instanceName );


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
    public static native int getDBInstance(
            StringBuffer dbInstance,
            String       instanceName );


    /**
     * This function tests the existance of given instance name.
     *
     * @param   instanceName               [IN]    string
     *
     * @return  boolean                            true if given instance name is found; otherwise false is returned.
     *
     * @see
     */
    public static native boolean doesDirInstExist(
            String       instanceName );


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
    public static native int getServerInstanceList(
            Vector       serverNameVector );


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
    public static native int getInstanceName(
            StringBuffer    instanceName,
            String          instancePath );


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
    public static native int getInstanceLocation(
            StringBuffer    instancePath,
            String          instanceName );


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
    public static native int getInstanceVersion(
            StringBuffer    instanceVersion,
            String          instanceName );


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
    public static native int getInstanceDescription(
            StringBuffer    instanceDescription,
            String          instanceName );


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
    public static native boolean isDirServerInstRunning(
            String          instanceName );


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
    public static native int getInstanceSlapdPort(
            String serverName );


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
    public static native int getInstanceSecureSlapdPort(
            String serverName );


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
    public static native int getInstanceAdminPort(
            String serverName );
    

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
    public static native int getInstanceSecureAdminPort(
            String serverName );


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
    public static native int getServerInstanceIPList(
            Vector       instanceIPAddressesVector,
            String       serverName );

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
    public static native int getAdminDN(
            StringBuffer adminDN,
            String serverName);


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
    public static native int setAdminDN(
            String adminDN,
            String serverName);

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
    public static native int querySuffixes(
            Vector SuffixVect,
            String serverName);
            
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
    public static native int getDbName(
            StringBuffer dbName,
            String serverName);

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
    public static native int getDbUserId(
            StringBuffer dbUserId,
            String serverName);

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
    public static native int getDbInstance(
            StringBuffer dbInstance,
            String serverName);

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
    public static native int getAdminPW(
            StringBuffer adminPW,
            String serverName);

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
    public static native int setAdminPW(
            String adminPW,
            String serverName);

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
    public static native int addSuffix(
            String suffix,
            String serverName);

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
    public static native int removeSuffix(
            String suffix,
            String serverName);

    /**
     *
     * This method calls a function in cfgadminjni.so to add
     * schema file.
     *
     * @param   fileType                    [IN]    file type
     * @param   serverName                  [IN]    Server Name
     * @param   fileName                    [IN]    file name
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static native int addSchemaFile(
            int fileType,
            String serverName,
            String fileName);

    /**
     *
     * This method calls a function in cfgadminjni.so to remove
     * schema file.
     *
     * @param   fileType                    [IN]    file type
     * @param   serverName                  [IN]    Server Name
     * @param   fileName                    [IN]    file name
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static native int removeSchemaFile(
            int fileType,
            String serverName,
            String fileName);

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
    public static native int querySchemaFiles(
            int fileType,
            Vector SchemaFilesVect,
            String serverName);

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
    public static native int getSchemaCheck(
        StringBuffer schemaCheck,
        String serverName);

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
    public static native int setSchemaCheck(
        String schemaCheck,
        String serverName);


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
    public static native String[] getReservedDNs();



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
    public static native boolean isChangeLogConfigured(
        String serverName);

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
    public static native boolean isDatabaseConfigured(
        String serverName);


        /**
     *
     * This method calls a function in cfgadminjni.so to get the ChangeLog
     * settings
     *
     * @param   changeLogDBase        [out]    change log database name
     * @param   changeLogDBInstance   [out]    change log instance name
     * @param   onDemandDBurl         [out]    change log on demand database url
     * @param   onDemandDBinst        [out]    change log on demand database instance
     * @param   onDemandDBusrId       [out]    change log on demand database user ID
     * @param   onDemandDBuserpw      [out]    change log on demand database user password
     * @param   serverName            [in]     Server Name
     *
     * @return  int                         an error code
     *
     * @see
     *
     */
    public static native int queryChangeLogInfo(
        StringBuffer changeLogDBase,
        StringBuffer changeLogDBInstance,
        StringBuffer onDemandDBurl,
        StringBuffer onDemandDBinst,
        StringBuffer onDemandDBusrId,
        StringBuffer onDemandDBuserpw,
        String serverName);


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
    public static native int querySlapdStatus(
            String serverName);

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
    public static native boolean isConfigPwdPolicyOn(
            String         instanceName);

    /**
     * This function queries the minimum password length
     *
     * @param   instanceName                   [in]   server instance name
     *
     * @return  int
     *
     * @see
     */
    public static native int getPwdMinLength(
            String         instanceName);

    /**
     * This function queries the minimum number of alpha characters in a password
     *
     * @param   instanceName                   [in]   server instance name
     *
     * @return  int
     *
     * @see
     */
    public static native int getPwdMinAlphaChars(
            String         instanceName);

    /**
     * This function queries the minimum number of other characters in a password
     *
     * @param   instanceName                   [in]   server instance name
     *
     * @return  int
     *
     * @see
     */
    public static native int getPwdMinOtherChars(
            String         instanceName);

    /**
     * This function queries the maximum number of repeated characters in a password
     *
     * @param   instanceName                   [in]   server instance name
     *
     * @return  int
     *
     * @see
     */
    public static native int getPwdMaxRepeatedChars(
            String         instanceName);

    /**
     * This function queries the minimum number of different characters in a password
     *
     * @param   instanceName                   [in]   server instance name
     *
     * @return  int
     *
     * @see
     */
    public static native int getPwdMinDiffChars(
            String         instanceName);
}
