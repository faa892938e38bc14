package unnamed;

import com.ibm.ldap.cfg.LibInstUtils;
import com.ibm.ldap.cfg.LibOSUtils;
import com.ibm.ldap.db2.DB2Config;
import com.ibm.ldap.ldapjcfg.CommandLineWriter;
import com.ibm.ldap.ldapjcfg.RC;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.PosixFilePermissions;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Back end of the configuration tools (ldapcfg/ldapucfg and the ldapjcfg wizard): the
 * administrator, the directory database and its change log, the encryption key, and the paths
 * the web server settings name, for one directory server instance.
 *
 * The instance is the one named by the system property ids.instance or the environment variable
 * IDS_INSTANCE, else the only directory server instance in the registry of the IDS home
 * (LibOSUtils.getIDSHome). Its settings are in etc/ibmslapd.conf, read and written through the
 * instance layer (LibInstUtils); its entries in db/data.ldif. The databases are those of the DB2
 * command line (db2 on the PATH). The default database is ldapdb2 in the DB2 instance ldapdb2,
 * owned by the user ldapdb2; its change log is the database ldapclog beside it.
 *
 * Messages go to standard output (errors to standard error), to the status file while cgi mode
 * is on, and the progress messages nowhere while the log is hushed. Like the library this class
 * was, the hush and cgi settings hold for the whole process.
 */
public class CfgSlapd
{
    private static final String DEFAULT_DB   = "ldapdb2";
    private static final String CHANGELOG_DB = "ldapclog";
    private static final String RDBM         = "RDBM";
    private static final String BACKEND      = "cn=Directory, cn=RDBM Backends, cn=IBM Directory, cn=Schemas, cn=Configuration";
    private static final String CHANGELOG    = "cn=changelog, cn=Configuration";
    private static final String[] DB_ATTRIBUTES = { "ibm-slapdDbName", "ibm-slapdDbUserId",
                                                    "ibm-slapdDbUserPW", "ibm-slapdDbLocation" };
    // The suffixes every instance has; their entries are not in the directory database.
    private static final String[] SYSTEM_SUFFIXES = { "cn=localhost", "cn=pwdpolicy", "cn=ibmpolicies" };
    // SetAdminDNPW: the DN is one the server keeps for itself.
    private static final int RESERVED_DN = 91;
    // Free space a new database needs (the tools' messages say 80 MB).
    private static final long DB_SPACE_MB = 80;
    private static final String KEY_FILE = "etc" + File.separator + "ibmslapd.key";
    private static final int KEY_BYTES = 32;

    private static boolean logHush = false;
    private static String cgiStatusFile = null;

    public CfgSlapd()
    {
    }

    //--------------------------------------------------------------------
    //    The administrator
    //--------------------------------------------------------------------

    /**
     * The administrator DN of the instance, "" when it has none.
     */
    public String GetAdminDN()
    {
        StringBuffer dn = new StringBuffer( "" );
        String name = instanceName();
        if( (name == null) || (LibInstUtils.getAdminDN( dn, name ) != 0) )
            return "";
        return dn.toString();
    }

    /**
     * Sets the administrator DN and password: 0, 91 for a DN the server keeps for itself, else
     * the error of the instance layer.
     */
    public int SetAdminDNPW( String dn, String pw )
    {
        String name = instanceName();
        if( instanceHome( name ) == null )
            return RC.LDAP_LOCAL_ERROR;
        String[] reserved = LibInstUtils.getReservedDNs();
        for( int i = 0; i < reserved.length; i++ )
        {
            try
            {
                if( DN.equals( reserved[i], dn.trim() ) )
                    return RESERVED_DN;
            }
            catch( LDAPException e )
            {
                // not a DN: the instance layer refuses it below
            }
        }
        int rc = LibInstUtils.setAdminDN( dn, name );
        if( rc == 0 )
            rc = LibInstUtils.setAdminPW( pw, name );
        if( rc != 0 )
            complain( "The administrator of " + name + " could not be set (error " + rc + ")." );
        return rc;
    }

    //--------------------------------------------------------------------
    //    The directory database
    //--------------------------------------------------------------------

    public boolean IsDBConfigured()
    {
        String name = instanceName();
        return (name != null) && LibInstUtils.isDatabaseConfigured( name );
    }

    /**
     * The database of the backend (only "RDBM"), "" when none is configured.
     */
    public String GetDBName( String backend )
    {
        StringBuffer db = new StringBuffer( "" );
        String name = instanceName();
        if( !RDBM.equalsIgnoreCase( backend ) || (name == null) || (LibInstUtils.getDbName( db, name ) != 0) )
            return "";
        return db.toString();
    }

    /**
     * Creates the default database ldapdb2 in location (UTF-8 when ucs is 1, else the code set of
     * the system's locale) and configures the instance to use it; a new database holds only the
     * entries of the system suffixes. -3 when location has less than 80 MB free.
     */
    public int ConfigureDB2( String location, int ucs )
    {
        File home = instanceHome( instanceName() );
        if( home == null )
            return RC.LDAP_LOCAL_ERROR;
        if( !LibOSUtils.isEnoughDriveSpace( DB_SPACE_MB, location ) )
            return RC.ERROR_NOT_ENOUGH_SPACE_DB2;
        List conf = new ArrayList();
        StringBuffer header = new StringBuffer( "" );
        Entry backend = readConf( home, conf, header, BACKEND );
        if( backend == null )
            return RC.LDAP_LOCAL_ERROR;
        String path = new File( location ).getAbsolutePath();
        say( "Creating the database " + DEFAULT_DB + " in " + path + "." );
        int rc = (ucs == 1)
            ? db2( DEFAULT_DB, new String[] { "create", "database", DEFAULT_DB, "on", path,
                                              "using", "codeset", "UTF-8", "territory", "US" } )
            : db2( DEFAULT_DB, new String[] { "create", "database", DEFAULT_DB, "on", path } );
        if( rc != 0 )
            return RC.LDAP_LOCAL_ERROR;
        if( resetData( home ) != 0 )
            return RC.LDAP_LOCAL_ERROR;
        // The password recorded for the default user stays (ChangeDBUserPW sets it); another
        // user's goes.
        if( !DEFAULT_DB.equals( backend.getAttributeValue( "ibm-slapdDbUserId" ) ) )
            backend.removeAttribute( "ibm-slapdDbUserPW" );
        backend.setAttribute( "ibm-slapdDbInstance", DEFAULT_DB );
        backend.setAttribute( "ibm-slapdDbName", DEFAULT_DB );
        backend.setAttribute( "ibm-slapdDbUserId", DEFAULT_DB );
        backend.setAttribute( "ibm-slapdDbLocation", path );
        return writeConf( home, conf, header );
    }

    /**
     * Configures the instance to use the database db of the DB2 instance inst, which must exist
     * and take the user id with its password pw. Its entries are used as they are.
     */
    public int ConfigureExistingDB2( String id, String pw, String inst, String db )
    {
        File home = instanceHome( instanceName() );
        if( home == null )
            return RC.LDAP_LOCAL_ERROR;
        String location = DB2Config.GetDatabaseLocation( inst, db );
        if( location == null )
        {
            complain( "The DB2 instance " + inst + " has no database " + db + "." );
            return RC.LDAP_LOCAL_ERROR;
        }
        boolean connected = connect( inst, db, id, pw, true ) == 0;
        run( inst, new String[] { "db2", "connect", "reset" }, false );
        if( !connected )
            return RC.LDAP_LOCAL_ERROR;
        List conf = new ArrayList();
        StringBuffer header = new StringBuffer( "" );
        Entry backend = readConf( home, conf, header, BACKEND );
        if( backend == null )
            return RC.LDAP_LOCAL_ERROR;
        say( "Configuring the database " + db + " of the DB2 instance " + inst + "." );
        backend.setAttribute( "ibm-slapdDbInstance", inst );
        backend.setAttribute( "ibm-slapdDbName", db );
        backend.setAttribute( "ibm-slapdDbUserId", id );
        backend.setAttribute( "ibm-slapdDbUserPW", pw );
        backend.setAttribute( "ibm-slapdDbLocation", location );
        return writeConf( home, conf, header );
    }

    /**
     * Unconfigures the database of the backend. The default database is dropped, and with it the
     * entries of the suffixes; another database is only no longer used.
     */
    public int DeleteDB2( String backendName )
    {
        File home = instanceHome( instanceName() );
        if( (home == null) || !RDBM.equalsIgnoreCase( backendName ) )
            return RC.LDAP_LOCAL_ERROR;
        List conf = new ArrayList();
        StringBuffer header = new StringBuffer( "" );
        Entry backend = readConf( home, conf, header, BACKEND );
        String db = (backend == null) ? null : backend.getAttributeValue( "ibm-slapdDbName" );
        if( db == null )
        {
            complain( "No database is configured." );
            return RC.LDAP_LOCAL_ERROR;
        }
        String inst = backend.getAttributeValue( "ibm-slapdDbInstance" );
        if( db.equalsIgnoreCase( DEFAULT_DB ) )
        {
            say( "Dropping the database " + db + "." );
            if( DB2Config.DoesDatabaseExist( inst, db ) && (db2( inst, new String[] { "drop", "database", db } ) != 0) )
                return RC.LDAP_LOCAL_ERROR;
            if( resetData( home ) != 0 )
                return RC.LDAP_LOCAL_ERROR;
        }
        else
            say( "The database " + db + " of the DB2 instance " + inst + " is no longer used; its data stays." );
        // The default user and its password stay, for the next default database (ConfigureDB2).
        boolean defaultUser = DEFAULT_DB.equals( backend.getAttributeValue( "ibm-slapdDbUserId" ) );
        for( int i = 0; i < DB_ATTRIBUTES.length; i++ )
            if( !defaultUser || !DB_ATTRIBUTES[i].startsWith( "ibm-slapdDbUser" ) )
                backend.removeAttribute( DB_ATTRIBUTES[i] );
        return writeConf( home, conf, header );
    }

    /**
     * The password recorded for the user id of the DB2 instance inst when it connects to the
     * database db now; "" when none is recorded or the connection fails.
     */
    public String CheckDBConnect( String inst, String db, String id )
    {
        File home = instanceHome( instanceName() );
        if( (home == null) || !DB2Config.DoesDatabaseExist( inst, db ) )
            return "";
        List conf = new ArrayList();
        if( LibInstUtils.readConf( conf, null, confFile( home ) ) != 0 )
            return "";
        String[] entries = { BACKEND, CHANGELOG };
        for( int i = 0; i < entries.length; i++ )
        {
            Entry e = LibInstUtils.findEntry( conf, entries[i] );
            String pw = (e == null) ? null : e.getAttributeValue( "ibm-slapdDbUserPW" );
            if( (pw != null) && inst.equalsIgnoreCase( e.getAttributeValue( "ibm-slapdDbInstance" ) )
                && id.equals( e.getAttributeValue( "ibm-slapdDbUserId" ) ) )
            {
                boolean connected = connect( inst, db, id, pw, false ) == 0;
                run( inst, new String[] { "db2", "connect", "reset" }, false );
                return connected ? pw : "";
            }
        }
        return "";
    }

    /**
     * Records a new password of the database user (for the database and the change log, which
     * share the user).
     */
    public int ChangeDBUserPW( String pw )
    {
        File home = instanceHome( instanceName() );
        if( home == null )
            return RC.LDAP_LOCAL_ERROR;
        List conf = new ArrayList();
        StringBuffer header = new StringBuffer( "" );
        Entry backend = readConf( home, conf, header, BACKEND );
        String user = (backend == null) ? null : backend.getAttributeValue( "ibm-slapdDbUserId" );
        if( (user == null) || !backend.hasAttribute( "ibm-slapdDbName" ) )
        {
            complain( "No database is configured." );
            return RC.LDAP_LOCAL_ERROR;
        }
        backend.setAttribute( "ibm-slapdDbUserPW", pw );
        Entry changelog = LibInstUtils.findEntry( conf, CHANGELOG );
        if( (changelog != null) && user.equals( changelog.getAttributeValue( "ibm-slapdDbUserId" ) ) )
            changelog.setAttribute( "ibm-slapdDbUserPW", pw );
        say( "The password of the database user " + user + " has been recorded." );
        return writeConf( home, conf, header );
    }

    /**
     * Backs up the database of the backend into file (a folder, or the name the image gets),
     * writing the messages to statusFile.
     */
    public int BackupDB2( String backendName, String file, String statusFile )
    {
        String previous = cgiStatusFile;
        cgiStatusFile = statusFile;
        try
        {
            String name = instanceName();
            StringBuffer db = new StringBuffer( "" );
            StringBuffer inst = new StringBuffer( "" );
            if( (instanceHome( name ) == null) || !RDBM.equalsIgnoreCase( backendName ) || (LibInstUtils.getDbName( db, name ) != 0)
                || (LibInstUtils.getDbInstance( inst, name ) != 0) )
            {
                complain( "No database is configured." );
                return RC.LDAP_LOCAL_ERROR;
            }
            File target = new File( file ).getAbsoluteFile();
            File folder = target.isDirectory() ? target : target.getParentFile();
            say( "Backing up the database " + db + " to " + target + "." );
            StringBuffer out = new StringBuffer( "" );
            if( run( inst.toString(), new String[] { "db2", "backup", "database", db.toString(), "to", folder.getPath() }, true, out ) != 0 )
                return RC.LDAP_LOCAL_ERROR;
            if( target.isDirectory() )
                return 0;
            // the image the timestamp names becomes the file
            String marker = "timestamp for this backup image is :";
            int i = out.indexOf( marker );
            String timestamp = (i < 0) ? "" : out.substring( i + marker.length() ).trim().split( "\\s+" )[0];
            File[] images = folder.listFiles();
            for( int j = 0; (timestamp.length() > 0) && (images != null) && (j < images.length); j++ )
            {
                if( images[j].getName().toUpperCase().startsWith( db.toString().toUpperCase() + "." )
                    && (images[j].getName().indexOf( "." + timestamp + "." ) > 0) )
                {
                    return images[j].renameTo( target ) ? 0 : RC.LDAP_LOCAL_ERROR;
                }
            }
            complain( "The backup image of " + db + " was not found in " + folder + "." );
            return RC.LDAP_LOCAL_ERROR;
        }
        finally
        {
            cgiStatusFile = previous;
        }
    }

    /**
     * Restarts (3), starts (1) or stops (2) the DB2 instance of the database.
     */
    public int StartStopDefDb( int mode )
    {
        String name = instanceName();
        StringBuffer inst = new StringBuffer( DEFAULT_DB );
        if( name != null )
            LibInstUtils.getDbInstance( inst, name );
        int rc = 0;
        // stopping an instance that is not started only warns
        if( (mode & 2) != 0 )
            rc = db2( inst.toString(), new String[] { "stop", "database", "manager" } );
        if( (mode & 1) != 0 )
            rc = db2( inst.toString(), new String[] { "start", "database", "manager" } );
        return rc;
    }

    //--------------------------------------------------------------------
    //    The change log
    //--------------------------------------------------------------------

    public boolean ChangeLogExists()
    {
        String name = instanceName();
        return (name != null) && LibInstUtils.isChangeLogConfigured( name );
    }

    /**
     * Creates the change log database ldapclog beside the directory database, for the same
     * user, keeping at most maxEntries entries (0: no limit).
     */
    public int ConfigureChangeLog( int maxEntries )
    {
        File home = instanceHome( instanceName() );
        if( home == null )
            return RC.LDAP_LOCAL_ERROR;
        List conf = new ArrayList();
        StringBuffer header = new StringBuffer( "" );
        Entry backend = readConf( home, conf, header, BACKEND );
        if( (backend == null) || !backend.hasAttribute( "ibm-slapdDbName" ) )
        {
            complain( "No database is configured." );
            return RC.LDAP_LOCAL_ERROR;
        }
        Entry changelog = LibInstUtils.findEntry( conf, CHANGELOG );
        if( (changelog != null) && changelog.hasAttribute( "ibm-slapdDbName" ) )
        {
            complain( "The change log is configured already." );
            return RC.LDAP_LOCAL_ERROR;
        }
        String inst = backend.getAttributeValue( "ibm-slapdDbInstance" );
        String location = backend.getAttributeValue( "ibm-slapdDbLocation" );
        if( (location == null) || !new File( location ).isAbsolute() )
            location = new File( home, (location == null) ? "" : location ).getPath();
        say( "Creating the change log database " + CHANGELOG_DB + " in " + location + "." );
        if( !DB2Config.DoesDatabaseExist( inst, CHANGELOG_DB )
            && (db2( inst, new String[] { "create", "database", CHANGELOG_DB, "on", location,
                                          "using", "codeset", "UTF-8", "territory", "US" } ) != 0) )
            return RC.LDAP_LOCAL_ERROR;
        if( changelog == null )
        {
            changelog = new Entry( CHANGELOG );
            changelog.addAttribute( "objectclass", new String[] { "top", "ibm-slapdConfigEntry" } );
            changelog.addAttribute( "cn", "changelog" );
            conf.add( changelog );
        }
        changelog.setAttribute( "ibm-slapdDbInstance", inst );
        changelog.setAttribute( "ibm-slapdDbName", CHANGELOG_DB );
        changelog.setAttribute( "ibm-slapdDbUserId", backend.getAttributeValue( "ibm-slapdDbUserId" ) );
        if( backend.hasAttribute( "ibm-slapdDbUserPW" ) )
            changelog.setAttribute( "ibm-slapdDbUserPW", backend.getAttributeValue( "ibm-slapdDbUserPW" ) );
        changelog.setAttribute( "ibm-slapdDbLocation", location );
        changelog.setAttribute( "ibm-slapdChangeLogMaxEntries", String.valueOf( maxEntries ) );
        changelog.setAttribute( "ibm-slapdChangeLogMaxAge", "0" );
        return writeConf( home, conf, header );
    }

    /**
     * Drops the change log database and unconfigures the change log.
     */
    public int DropChangeLog()
    {
        File home = instanceHome( instanceName() );
        if( home == null )
            return RC.LDAP_LOCAL_ERROR;
        List conf = new ArrayList();
        StringBuffer header = new StringBuffer( "" );
        Entry changelog = readConf( home, conf, header, CHANGELOG );
        String db = (changelog == null) ? null : changelog.getAttributeValue( "ibm-slapdDbName" );
        if( db == null )
        {
            complain( "The change log is not configured." );
            return RC.LDAP_LOCAL_ERROR;
        }
        String inst = changelog.getAttributeValue( "ibm-slapdDbInstance" );
        say( "Dropping the change log database " + db + "." );
        if( DB2Config.DoesDatabaseExist( inst, db ) && (db2( inst, new String[] { "drop", "database", db } ) != 0) )
            return RC.LDAP_LOCAL_ERROR;
        conf.remove( changelog );
        return writeConf( home, conf, header );
    }

    //--------------------------------------------------------------------
    //    The encryption key
    //--------------------------------------------------------------------

    /**
     * 0 when the instance has its encryption key (etc/ibmslapd.key).
     */
    public int CheckEncryptionKey()
    {
        File home = instanceHome( instanceName() );
        if( home == null )
            return RC.LDAP_LOCAL_ERROR;
        try
        {
            String key = new String( Files.readAllBytes( new File( home, KEY_FILE ).toPath() ), "US-ASCII" ).trim();
            return key.matches( "[0-9a-f]{" + (KEY_BYTES * 2) + "}" ) ? 0 : RC.LDAP_LOCAL_ERROR;
        }
        catch( IOException e )
        {
            return RC.LDAP_LOCAL_ERROR;
        }
    }

    /**
     * Writes a new random encryption key, readable by its owner only.
     */
    public int NewEncryptionKey()
    {
        File home = instanceHome( instanceName() );
        if( home == null )
            return RC.LDAP_LOCAL_ERROR;
        byte[] key = new byte[KEY_BYTES];
        new SecureRandom().nextBytes( key );
        StringBuffer hex = new StringBuffer( "" );
        for( int i = 0; i < key.length; i++ )
            hex.append( Character.forDigit( (key[i] >> 4) & 0xF, 16 ) ).append( Character.forDigit( key[i] & 0xF, 16 ) );
        File file = new File( home, KEY_FILE );
        File tmp = new File( file.getPath() + ".tmp" );
        try
        {
            FileOutputStream out = new FileOutputStream( tmp );
            try
            {
                if( tmp.toPath().getFileSystem().supportedFileAttributeViews().contains( "posix" ) )
                    Files.setPosixFilePermissions( tmp.toPath(), PosixFilePermissions.fromString( "rw-------" ) );
                out.write( (hex + System.lineSeparator()).getBytes( "US-ASCII" ) );
            }
            finally
            {
                out.close();
            }
            Files.move( tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE );
        }
        catch( IOException e )
        {
            tmp.delete();
            complain( "The encryption key could not be written to " + file + ": " + e.getMessage() );
            return RC.LDAP_LOCAL_ERROR;
        }
        say( "A new encryption key has been written to " + file + "." );
        return 0;
    }

    //--------------------------------------------------------------------
    //    Locale, host, install folder
    //--------------------------------------------------------------------

    /**
     * 0 when the code set of the system's locale is one that converts to UTF-8 (a locale without
     * code set uses the default one).
     */
    public int CheckSystemLocale()
    {
        String locale = GetSystemLocale();
        int dot = locale.indexOf( '.' );
        if( dot < 0 )
            return 0;
        String codeset = locale.substring( dot + 1 );
        if( codeset.indexOf( '@' ) >= 0 )
            codeset = codeset.substring( 0, codeset.indexOf( '@' ) );
        // code set names compared as the C library compares them: case and punctuation aside
        String wanted = codeset.toLowerCase( Locale.ENGLISH ).replaceAll( "[^a-z0-9]", "" );
        for( Iterator i = Charset.availableCharsets().values().iterator(); i.hasNext(); )
        {
            Charset c = (Charset) i.next();
            List names = new ArrayList( c.aliases() );
            names.add( c.name() );
            for( int j = 0; j < names.size(); j++ )
            {
                if( ((String) names.get( j )).toLowerCase( Locale.ENGLISH ).replaceAll( "[^a-z0-9]", "" ).equals( wanted ) )
                    return 0;
            }
        }
        return RC.LDAP_LOCAL_ERROR;
    }

    /**
     * The locale of the system's character conversion: LC_ALL, else LC_CTYPE, else LANG, else C.
     */
    public String GetSystemLocale()
    {
        String[] variables = { "LC_ALL", "LC_CTYPE", "LANG" };
        for( int i = 0; i < variables.length; i++ )
        {
            String value = System.getenv( variables[i] );
            if( (value != null) && (value.length() > 0) )
                return value;
        }
        return "C";
    }

    /**
     * The user's language, for the LANG of the web server's CGI programs.
     */
    public String getUserLocale()
    {
        String lang = System.getenv( "LANG" );
        return ((lang != null) && (lang.length() > 0)) ? lang : Locale.getDefault().toString();
    }

    public String getHostFQDN()
    {
        try
        {
            return InetAddress.getLocalHost().getCanonicalHostName();
        }
        catch( IOException e )
        {
            return "";
        }
    }

    /**
     * The install folder, whose web/ and web/cgi-bin/ the web server settings name: the IDS home.
     * Both forms (0, 1) of the path are the same here.
     */
    public String GetLDAPDir( int form )
    {
        String home = LibOSUtils.getIDSHome();
        return (home == null) ? "" : new File( home ).getAbsolutePath();
    }

    /**
     * Windows: whether the drive is there with minMB free.
     */
    public boolean ValidNTLocalDrive( char drive, long minMB )
    {
        File root = new File( drive + ":" + File.separator );
        return root.isDirectory() && LibOSUtils.isEnoughDriveSpace( minMB, root.getPath() );
    }

    /**
     * Windows: the local drives, "C:|D:".
     */
    public String GetNTLocalDrives( long mask )
    {
        return LibOSUtils.GetLocalDrives( mask );
    }

    //--------------------------------------------------------------------
    //    Messages
    //--------------------------------------------------------------------

    /**
     * 1: progress messages are not shown (errors still are).
     */
    public void SetLogHush( int hush )
    {
        logHush = (hush != 0);
    }

    /**
     * 1: the messages go to the end of statusFile, where the web administration reads them;
     * 0: back to the terminal.
     */
    public int SetCgiMode( int on, String statusFile )
    {
        if( on == 0 )
        {
            cgiStatusFile = null;
            return 0;
        }
        try
        {
            new FileWriter( statusFile, true ).close();
        }
        catch( IOException e )
        {
            complain( "The status file " + statusFile + " cannot be written." );
            return RC.LDAP_LOCAL_ERROR;
        }
        cgiStatusFile = statusFile;
        return 0;
    }

    private static void say( String message )
    {
        if( cgiStatusFile != null )
            status( message );
        else if( !logHush )
            CommandLineWriter.stdoutln( message );
    }

    private static void complain( String message )
    {
        if( cgiStatusFile != null )
            status( message );
        else
            CommandLineWriter.stderrln( message );
    }

    private static void status( String message )
    {
        try
        {
            FileWriter out = new FileWriter( cgiStatusFile, true );
            try
            {
                out.write( message + System.lineSeparator() );
            }
            finally
            {
                out.close();
            }
        }
        catch( IOException e )
        {
            // the status file was writable when cgi mode began; nothing else to tell it to
        }
    }

    //--------------------------------------------------------------------
    //    The instance, its files, the DB2 command line
    //--------------------------------------------------------------------

    /**
     * The instance the tools configure: ids.instance, IDS_INSTANCE, else the only directory
     * server instance of the registry; null when there is none.
     */
    private static String instanceName()
    {
        String name = System.getProperty( "ids.instance", System.getenv( "IDS_INSTANCE" ) );
        if( (name != null) && (name.length() > 0) )
            return name;
        Vector names = new Vector();
        LibInstUtils.getServerInstanceList( names );
        Vector directories = new Vector();
        for( int i = 0; i < names.size(); i++ )
        {
            if( !LibInstUtils.isProxyServer( (String) names.get( i ) ) )
                directories.add( names.get( i ) );
        }
        return (directories.size() == 1) ? (String) directories.get( 0 ) : null;
    }

    /**
     * The folder of the instance, null (with a message) when it is not registered.
     */
    private static File instanceHome( String name )
    {
        StringBuffer location = new StringBuffer( "" );
        if( (name == null) || (LibInstUtils.getInstanceLocation( location, name ) != 0) )
        {
            complain( (name == null)
                ? "No directory server instance: name it with IDS_INSTANCE (the IDS home's registry has none or several)."
                : "The directory server instance " + name + " is not in the registry of the IDS home." );
            return null;
        }
        return new File( location.toString(), "idsslapd-" + name );
    }

    private static File confFile( File home )
    {
        return new File( home, "etc" + File.separator + "ibmslapd.conf" );
    }

    /**
     * Reads the conf of the instance into conf and header: its entry of the DN given, or null
     * (with a message) when it cannot be read or has no such entry.
     */
    private static Entry readConf( File home, List conf, StringBuffer header, String dn )
    {
        int rc = LibInstUtils.readConf( conf, header, confFile( home ) );
        if( rc != 0 )
        {
            complain( confFile( home ) + " cannot be read (error " + rc + ")." );
            return null;
        }
        return LibInstUtils.findEntry( conf, dn );
    }

    private static int writeConf( File home, List conf, StringBuffer header )
    {
        int rc = LibInstUtils.writeConf( confFile( home ), header.toString(), conf );
        if( rc != 0 )
            complain( confFile( home ) + " cannot be written (error " + rc + ")." );
        return rc;
    }

    /**
     * Keeps only the entries of the system suffixes in the instance's data (db/data.ldif): those
     * of the other suffixes are in the database that has been created or dropped.
     */
    private static int resetData( File home )
    {
        File data = new File( home, "db" + File.separator + "data.ldif" );
        if( !data.exists() )
            return 0;
        List entries = new ArrayList();
        StringBuffer header = new StringBuffer( "" );
        int rc = LibInstUtils.readConf( entries, header, data );
        if( rc != 0 )
        {
            complain( data + " cannot be read (error " + rc + ")." );
            return rc;
        }
        List kept = new ArrayList();
        for( int i = 0; i < entries.size(); i++ )
        {
            Entry e = (Entry) entries.get( i );
            for( int j = 0; j < SYSTEM_SUFFIXES.length; j++ )
            {
                try
                {
                    if( e.getParsedDN().isDescendantOf( SYSTEM_SUFFIXES[j], true ) )
                    {
                        kept.add( e );
                        break;
                    }
                }
                catch( LDAPException ex )
                {
                    // an entry without a valid DN belongs to no suffix
                }
            }
        }
        rc = LibInstUtils.writeConf( data, header.toString(), kept );
        if( rc != 0 )
            complain( data + " cannot be written (error " + rc + ")." );
        return rc;
    }

    /**
     * Runs a command of the DB2 command line for the DB2 instance inst, showing its messages:
     * 0, or its exit code (warnings, 1 and 2, count as done).
     */
    private static int db2( String inst, String[] words )
    {
        String[] command = new String[words.length + 1];
        command[0] = "db2";
        System.arraycopy( words, 0, command, 1, words.length );
        int rc = run( inst, command, true );
        return (rc == 1 || rc == 2) ? 0 : rc;
    }

    private static int run( String inst, String[] command, boolean show )
    {
        return run( inst, command, show, new StringBuffer( "" ) );
    }

    /**
     * Connects to the database db as id with the password pw, read by the DB2 command line from a
     * file only its owner can read: the exit code of the command.
     */
    private static int connect( String inst, String db, String id, String pw, boolean show )
    {
        File script = null;
        try
        {
            script = Files.createTempFile( "cfgslapd", ".db2" ).toFile();
            Files.write( script.toPath(), ("connect to " + db + " user " + id + " using " + pw + System.lineSeparator()).getBytes( Charset.defaultCharset() ) );
            return run( inst, new String[] { "db2", "-f", script.getPath() }, show );
        }
        catch( IOException e )
        {
            complain( "db2 cannot be run: " + e.getMessage() );
            return -1;
        }
        finally
        {
            if( script != null )
                script.delete();
        }
    }

    /**
     * Runs a command with DB2INSTANCE set to inst: its exit code (-1 when it cannot be run), its
     * output in out and, when show is set, in the messages (the errors' when it fails).
     */
    private static int run( String inst, String[] command, boolean show, StringBuffer out )
    {
        try
        {
            ProcessBuilder builder = new ProcessBuilder( command ).redirectErrorStream( true );
            builder.environment().put( "DB2INSTANCE", inst );
            Process p = builder.start();
            p.getOutputStream().close();
            BufferedReader in = new BufferedReader( new InputStreamReader( p.getInputStream() ) );
            List lines = new ArrayList();
            for( String line = in.readLine(); line != null; line = in.readLine() )
            {
                out.append( line ).append( '\n' );
                if( line.trim().length() > 0 )
                    lines.add( line );
            }
            int rc = p.waitFor();
            // the messages of a failed command (exit code 4 and up) are errors
            for( int i = 0; show && (i < lines.size()); i++ )
            {
                if( rc >= 4 )
                    complain( (String) lines.get( i ) );
                else
                    say( (String) lines.get( i ) );
            }
            return rc;
        }
        catch( IOException e )
        {
            complain( command[0] + " cannot be run: " + e.getMessage() );
            return -1;
        }
        catch( InterruptedException e )
        {
            Thread.currentThread().interrupt();
            return -1;
        }
    }
}
