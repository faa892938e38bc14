/*
 * Supplies the English text for a directory-server configuration and unconfiguration tool as a
 * Java ListResourceBundle: a fixed table of key and message pairs that ResourceBundle lookups read
 * through getContents. Every message is built once, when the class initializes, from string pieces
 * joined with the platform line separator held in nl, so line breaks match the host system.
 * Several values carry %s placeholders that must be filled in before the text is complete. Paired
 * keys, such as CfgSyntax and CfgSyntaxLinux, give alternate texts; the Linux forms leave out the
 * web-server -s and -f options.
 */
package unnamed;

import java.util.ListResourceBundle;

/**
 * These strings will be placed in the defaultlist ResourceBundle for LDAPCfg
 *
 */
public class LDAPCfgResourceBundle extends ListResourceBundle{
  /**
   * Holds the platform line break, "\n" on Unix-like systems and "\r\n" on Windows. For example,
   * on Unix the level1help value becomes "\n Use '-?' to see a detailed help screen.". Static
   * fields initialize in textual order, so this declaration must stay above contents. If it were
   * moved below, every concatenation would read nl as null and insert the literal text "null". The
   * field is not final, but reassigning it later leaves messages that have already been built
   * unchanged.
   */
  static String nl = System.getProperty("line.separator");

  /**
   * Hands ListResourceBundle the shared static array itself rather than a copy. The base class
   * reads it when the bundle is first used and caches its own lookup of the pairs, so later
   * changes to the array are not picked up. Every key and every value must be non-null, because
   * ListResourceBundle rejects a null entry with a NullPointerException.
   */
  public Object[][] getContents(){return contents;}


    /**
     * Each row is a two-element {key, value} pair. Row order does not affect lookup, but each key
     * should appear only once; if a key were repeated, one of its values would silently replace
     * the other in the lookup. Windows paths escape their backslashes, so "c:\\apache\\httpd.cnf"
     * is displayed as c:\apache\httpd.cnf. The Y and N values are not sentences; they hold both
     * letter cases of a one-letter answer, "yY" and "nN". Messages with %s, such as badWebServ or
     * SetDNPW, have one slot each, for a server type, drive, directory or DN.
     */
    static final Object contents[][] = new Object[][]{
        {"CfgSyntax", nl+" "+nl+
                    " Syntax: %s [-?] [-q] [-k] [-g]"+nl+
                    "                 [[-u userDN] -p password  ]"+nl+
                    "                 [-s servertype -f filename]"+nl+
                    "                 [-l location [-c] [-o] ]"+nl+
                    "                 [-a dbadminid -w dbadminpw -i dbinstance -d dbdatabase [-o]]"},

        {"CfgSyntaxLinux", nl+" "+nl+
                    " Syntax: %s [-?] [-q] [-k] [-g]"+nl+
                    "                 [[-u userDN] -p password  ]"+nl+
                    "                 [-l location [-c] [-o] ]"+nl+
                    "                 [-a dbadminid -w dbadminpw -i dbinstance -d dbdatabase [-o]]"},

        {"UCfgSyntax", nl+" "+nl+
                    " Syntax: %s [-?] [-q] [-k] [-d] [-g]"+nl+
                    "                 [-s servertype -f filename]"},

        {"UCfgSyntaxLinux", nl+" "+nl+
                    " Syntax: %s [-?] [-q] [-k] [-d] [-g]"},

        {"level1help", nl+" Use '-?' to see a detailed help screen."},

        {"level2help", nl+
                    " 'servertype' is one of [apache, netscape, domino, "+nl+
                    "                         iplanet, ibmhttp, iis (W2K and WinNT only)]"+nl+nl+
                    " Use '-?' to see a detailed help screen."},

        {"level2helpLinux", nl+nl+
                    " Use '-?' to see a detailed help screen."},

        {"level3help", nl+""+nl+
                    " - Valid server types are: apache, ibmhttp, netscape,"+nl+
                    "                           iplanet, domino, or iis"+nl+""+nl+
                    " Use '-?' to see a more detailed help screen."},

        {"level3helpLinux", nl+nl+
                    " Use '-?' to see a more detailed help screen."},

        {"level4help", nl+" "+nl+
                    " where"+nl+
                    "   -?            Display this help screen. "},

        {"level4helpgC", nl+
                     "   -g            Enable the Change Log."},

        {"level4helpgU", nl+
                     "   -g            Delete (drop) the Change Log. "},

        {"level4helpdC", nl+
                     "   -d<dbdatabase> DB2 database name."},

        {"level4helpdU", nl+
                     "   -d            Delete (drop) the directory DB2 database instance. "},

        {"level4helpq", nl+
                     "   -q            Run in quiet mode. "},

        {"level4helpl", nl+
                     "   -l<location>  DB2 database location.  For UNIX systems, this should"+nl+
                     "                 be a directory name (ie, /home/ldapdb2).  For Windows"+nl+
                     "                 systems, this must be a drive letter. There should be at"+nl+
                     "                 least 80 Megabytes free.  Additional disk space should"+nl+
                     "                 be available to accommodate growth as directory"+nl+
                     "                 entries are added."},

        {"level4helpa", nl+
                     "   -a<dbadminid> DB2 administrator ID."},

        {"level4helpw", nl+
                     "   -w<dbadminpw> DB2 administrator password."},

        {"level4helpi", nl+
                     "   -i<dbinstance> DB2 instance name."},

        {"level4helpc", nl+
                     "   -c            Create the DB2 database in the Universal Character Set."+nl+
                     "                 (Also known as UTF-8)"},

        {"level4helpo", nl+
                     "   -o            Overwrite existing database."},

        {"level4helpk", nl+
                     "   -k            Generate encryption key."},

        {"level4helpu", nl+
                     "   -u<userDN>    Directory administrator distinguished name (DN)"+nl+
                     "                 The -u option requires that the -p<password>"+nl+
                     "                 option also be specified."},

        {"level4helpp", nl+
                     "   -p<password>  Directory administrator password."+nl+
                     "                 If an admin DN value is not provided (via the -u option) "+nl+
                     "                 then the current value of the administrator DN will be used."+nl+
                     "                 If the administrator DN has not been defined, then the value"+nl+
                     "                 \"cn=root\" will be used."},

        {"level4helps", nl+
                     "   -s<webserver> Type of the web server whose configuration is to"+nl+
                     "                 be updated for IBM Directory Server administration."+nl+
                     "                 Valid server types are: apache, netscape, domino, "+nl+
                     "                 iplanet, ibmhttp or iis (W2K and WinNT only)"},

        {"level4helpf", nl+
                     "   -f<filename>  Full path and name of the web server configuration"+nl+
                     "                 file that is to be updated (configured or "+nl+
                     "                 unconfigured) to support directory administration:"+nl+
                     "                  IBM Http     httpd.conf"+nl+
                     "                  Netscape     obj.conf"+nl+
                     "                  iPlanet      obj.conf"+nl+
                     "                  Domino       httpd.cnf"+nl+
                     "                  Apache       httpd.conf"},

        {"level4helpX", nl+
                     " Examples:"},

        {"CfgExample1", nl+
                     "            To set the Administrator DN and password:"+nl+
                     "            ldapcfg  -u\"cn=root\" -psecret"},

        {"CfgExample2", nl+
                     "            To reset the encryption key:"+nl+
                     "            ldapcfg  -k"},

        {"CfgUnixExample1", nl+
                     "            To configure a iPlanet web server for directory administration:"+nl+
                     "            ldapcfg  -s iplanet -f /usr/netscape/server4/https-%s/config/obj.conf"},

        {"CfgNTExample1", nl+
                     "            To configure a iPlanet web server for directory administration:"+nl+
                     "            ldapcfg  -s iplanet -f c:\\netscape\\Server4\\https-%s\\config\\obj.conf"},

        {"CfgUnixExample3", nl+
                     "            To configure an initial db2 database in /home/ldapdb2"+nl+
                     "            ldapcfg  -l /home/ldapdb2 "},

        {"CfgNTExample3", nl+
                     "            To configure an initial db2 database on drive D:"+nl+
                     "            ldapcfg  -l d: "},

        {"UCfgExample1", nl+
                     "            To delete the directory DB2 database :"+nl+
                     "            ldapucfg  -d "},

        {"UCfgUnixExample1", nl+
                     "            To remove directory administration from an Apache server:"+nl+
                     "            ldapucfg  -s apache -f /usr/local/apache/conf/httpd.conf"},

        {"UCfgNTExample1", nl+
                     "            To remove directory administration from an Apache server:"+nl+
                     "            ldapucfg  -s apache -f c:\\apache\\httpd.cnf"},

        {"UCfgUnixExample3", nl+
                     "            To remove directory administration from an iPlanet web server:"+nl+
                     "            ldapucfg  -s iplanet -f /usr/netscape/server4/httpd-%s/config/obj.conf"},

        {"UCfgNTExample3", nl+
                     "            To remove directory administration from an iPlanet web server:"+nl+
                     "            ldapucfg  -s iplanet -f c:\\netscape\\Server4\\httpd-%s\\config\\obj.conf"},

        {"pressEnter",  nl+
                     "Press the 'Enter' key to continue:"},

        {"noParams",  nl+" This utility requires command line arguments."},

        {"Warning",  nl+" Warning: "},

        {"Error",  nl+" Error: "},

        {"NeedArg",  " This option requires an argument. "},

        {"InvalidArg",  " Invalid option "},

        {"UnknownArg",  " Unknown option  "},

        {"badWebServ",  " '%s', is not a supported web server."},

        {"serverList",  " The currently supported web servers are:"},

        {"Frequired",  " The -s option requires that the -f"+nl+
                                        " option (filename) also be specified."},

        {"Srequired",  " The -f option requires that the -s"+nl+
                                        " option (server type) also be specified."},

        {"VneedsS",  " The -v option requires that the -s and -f "+nl+
                                        " options also be specified."},

        {"notVandPU",  " The 'v' option is mutually exclusive with the -u,"+nl+
                                        " -p, and -q options."},

        {"AllorNone",  "  Configuration into an existing database requires that "+nl+
                                        " all the options (awid) be specified."},

        {"badDBlocNT",  " Drive %s is either unavailable, or does not contain enough free space to create a DB2 database."},

        {"badDBlocUNIX",  " The directory %s is not available, or does not contain enough free space to create a DB2 database."},

        {"MeaninglessC",  "  The -c option is only valid for a default database configuration."},

        {"MeaninglessO",  "  The -o option is only valid for a database configuration."},

        {"badDBConfig",  "  The -l option is not valid with any of (awid)."},

        {"noAdminPW",  " The administrator password must be specified (-p)."},

        {"noAdminDN",  " No administrator distinguished name specified:"+nl+
                                        " If the administrator password is specified, then the "+nl+
                                        " administrator's distinguished name must also be defined."},

        {"noAdminDNPW",  " The administrator distinguished name and password"+nl+
                                        " are required with the -d option"},

        {"noExistHf",  " The web server configuration file does not exist."},

        {"noWriteHf",  " Cannot write to the web server configuration file."},

        {"pleaseHf",  " Please specify a file which exists and is writable."+nl},

        {"noIIS",  "The Microsoft IIS web server is not installed on this host."+nl},

        {"IISManually",  "The Microsoft IIS web server must be unconfigured manually."+nl+
                                        "See the IBM Directory Server Installation and Configuration "+nl+
                                        "Guide for Multiplatforms."+nl},

        {"NoDBExists",  " No database is currently configured."},

        {"BadDBInstance",  " The instance specified does not exist or cannot be found."},

        {"DBExists",  " A database is currently configured"+nl+" use -o to remove the existing database."},

        {"NotDefaultDB",  " The current LDAP backend was configured into an existing database."+nl+" Only the default database can be removed. "},

        {"CreatingDefaultDB",  " Creating the directory DB2 default database."+nl+" This operation may take a few minutes. "},

        {"CantDropDB",  " Unable to drop the directory DB2 database."},

        {"CantDefineDB",  " Unable to define the specified DB2 database."},

        {"CantCreateDB",  " Unable to create the directory DB2 database."},

        {"NotEnoughSpaceDB2",  " The specified file system '%s' does not have 80 MB of free space."},

        {"NoClogExists",  " The Change Log is not currently enabled."},

        {"ClogExists",  " The Change Log is already enabled."},

        {"CantDropCL",  " Unable to drop the Change Log."},

        {"CantCreateCL",  " Unable to create the Change Log."},

        {"CLneedsDB",  " The default directory database must exist before you can create the Change Log."},

        {"InvalidDB",  " 'LDAPDB2' is a reserved name and is not a valid instance or database name. "+nl+" Please use a different database."},

        {"noGenEKey",  " Unable to set the encryption key file."},

        {"SetDNPW",  " Password for administrator DN %s has been set."},

        {"noSetDNPW",  " Unable to set the administrator DN and password."},

        {"hasNoCfg",  " This web server does not contain directory configuration."+nl},

        {"CfgDBWarn1",  " A database is currently configured."+nl+
                                        " Reconfiguring will replace the current database, "+nl+
                                        " but will not destroy any existing LDAP DB2 data."+nl+
                                        " However, the current database will be inaccessible "+nl+
                                        " to the LDAP Server."+nl+
                                        " Are you sure you want to replace the current database?"},

        {"CfgDBWarn2",  " A default database is currently configured.  "+nl+
                                        " Reconfiguring will destroy all existing LDAP DB2 data."+nl+
                                        " Are you sure you want to replace the current"+nl+
                                        " default database?"},

        {"CfgDBWarn3",  " A default database is currently configured.  "+nl+
                                        " Dropping the database will destroy all existing LDAP DB2 data."+nl+
                                        " Are you sure you want to remove the current"+nl+
                                        " default database?"},

        {"CfgDBWarn4",  " A database is currently configured.  "+nl+
                                        " Dropping will remove the current database, "+nl+
                                        " but will not destroy any existing LDAP DB2 data."+nl+
                                        " However, the current database will be inaccessible "+nl+
                                        " to the LDAP Server."+nl+
                                        " Are you sure you want to drop the current database?"},

        {"CfgCLWarn4",  " A Change Log is currently configured.  "+nl+
                                        " All existing change log records will be lost if the"+nl+
                                        " change log is dropped. Are you sure you want to drop"+nl+
                                        " the current change log?"},

        {"SkipDB2Config",  nl+" DB2 configuration cancelled."},

        {"SkipCLConfig",  nl+" Change Log creation cancelled."},

        {"hasPartCfg",  " This web server is only partially configured for "+nl+
                                        " directory administration."+nl+
                                        " Unconfigure this server and re-try this command."+nl},

        {"hasFullCfg",  " This web server already supports directory administration."+nl+
                                        " Are you sure you want to update the current configuration"+nl+
                                        " with new directory administration settings?"},

        {"enterYN",  nl+" Enter 'Y' if to continue configuration , or"+nl+
                                        " Enter 'N' if to exit without any changes. "},

        {"Y",  "yY"},

        {"N",  "nN"},

        {"SkipConfig",  nl+" Web server configuration cancelled."},

        {"CfgComplete",  nl+"IBM Directory Server Configuration complete. "},

        {"RestartWeb",  "The web server must be restarted for changes to take effect."},

        {"UCfgComplete",  nl+"IBM Directory Server Unconfiguration complete."},

        {"UnknownOS",  nl+"Unable to determine operating system."},

        {"InvalidInvoc",  nl+"Invalid invocation of Directory configuration."},

        {"reservedDN", "The DN %s is reserved for use by LDAP only.  "+nl+
                                        "Please select a different DN. "},

        {"badLocale",  "Unable to convert locale '%s' to UTF-8."+nl+
                                      "Please verify that the LANG and LC_ALL environment"+
                                      " variables are set correctly."},

    {"defaulthostname", "fully qualified hostname"},
    {"sqStarting", "Starting IBM Directory Server Configuration"},
    {"sqNoKill", "DO NOT CANCEL THIS WINDOW"},
    {"sqSevMin", "This could take several minutes"},

    {"str99999", "No more strings."}

  };
}
