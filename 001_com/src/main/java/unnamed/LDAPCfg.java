/*
 * Configures or unconfigures LDAP settings for a web server, the administrator DN and password, an
 * encryption key, a database and its change log, with the mode chosen by the name the program was
 * started under. main runs Initialize to set the platform flags and load localized strings,
 * rebuilds the argument list from a file on Solaris, and hands it to ParseCommandLine.
 * ParseCommandLine checks each option with isValidArg, stores it through parseArgument and checks
 * the combination in validateArguments. MainProcess then acts on the resulting fields in a fixed
 * order, passing web server work to per-server handler classes and database work to CfgSlapd
 * instances. Finish prints a debug summary, and the int code each stage returns becomes the
 * process exit status.
 */
package unnamed;

import com.ibm.ldap.ldapjcfg.ApacheLDAP;
import com.ibm.ldap.ldapjcfg.CommandLineWriter;
import com.ibm.ldap.ldapjcfg.HttpdLDAP;
import com.ibm.ldap.ldapjcfg.NSObjLDAP;
import com.ibm.ldap.ldapjcfg.OSQuery;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.StandardOpenOption;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LDAPCfg
{
    /**
     * The lowercased program name must equal or end with one of these two names; ParseCommandLine
     * sets configMode or unconfigMode from that match and rejects any other invocation name.
     */
    public static final String ConfigProg   = "ldapcfg";
    public static final String UnconfigProg = "ldapucfg";

    // command line parms
    private String options        = "";
    private String slapdDN        = ""; // this is the LDAP Admin DN
    private String slapdPW        = ""; // the LDAP Admin DN password
    private String hostName       = ""; // server domain name
    private String cfgFile        = ""; // web server config file
    private String httpdPort      = "";
    private String httpdUser      = "";
    private String httpdGroup     = "";
    private String dbDBLoc        = ""; // If we need to build the DB from scratch
    private String dbDBName       = ""; // Use this instead of default for input parm name
    private String dbDBInst       = ""; // if we are associating existing db
    private String dbDBID         = ""; // if we are associating existing db
    private String dbDBPW         = ""; // if we are associating existing db
    private String progName       = "";
    private int numArguments      = 0;
    /**
     * Passed to ConfigureChangeLog whenever a change log is created; -m replaces this default.
     */
    private int maxEntries        = 1000000;
    /**
     * Set by -@ or -z. It silences both stdout and stderr, and MainProcess also forces quietMode
     * when it is set.
     */
    private boolean cgiMode       = false;
    private boolean cgiBackupDB   = false;
    private String cgiFile        = "";  // file used for the cgi mode requests
    private String dbBackupFile   = "";  // database backup file
    private boolean debugMode     = false; // print debug information
    private boolean quietMode     = false; // quiet mode.  no prompting
    private boolean semiQuiet     = false; // suppress prompting for certain db warnings
    private boolean viewMode      = false; // print the current configuration
    /**
     * Set by -d in unconfigure mode; it makes MainProcess call dropLDAPDB2 and lets dropChangeLog
     * skip its own prompt and its complaint about a missing change log.
     */
    private boolean dbDropMode    = false;
    /**
     * Set by any of -a, -i, -w, -l, or by -d in configure mode; MainProcess builds a database only
     * when this and one of doDB2Default or doDB2Existing are set.
     */
    private boolean dbCreateMode  = false;
    private boolean newEncryptKey = false;
    /**
     * Both mode flags are set from the program name before any option is read, and -v clears both.
     */
    private boolean configMode    = false;
    private boolean unconfigMode  = false;
    /**
     * Set by validateArguments when -w is the only option; MainProcess then passes dbDBPW to
     * ChangeDBUserPW instead of treating -w as an existing-database option.
     */
    private boolean changeDBPW    = false;
    private boolean ucs           = false;  // user wants the database build with UCS support
    private boolean overwrite     = false;  // drop possible existing databases/changelogs
    /**
     * These platform flags are set once by Initialize and steer option parsing, locale lookup,
     * argument validation, usage text and which platforms get a timestamp.
     */
    public boolean isWinnt        = false;  // is this applet running on NT?
	public boolean isAix          = false;  // is this applet running on AIX?
    public boolean isSolaris      = false;  // is this applet running on Solaris?
    public boolean isLinux        = false;  // are we on that vaunted Linux thing?
    public boolean isHP           = false;  // are we on HP?
    /**
     * Set from -l and -a/-w/-i/-d in validateArguments; createLDAPDB2 may switch a default build
     * over to doDB2Existing when it finds a reachable default instance.
     */
    public boolean doDB2Default   = false;  // We're building the default database
    public boolean doDB2Existing  = false;  // We're associating an existing database
    public boolean doChangeLog    = false; // build change logs.
    /**
     * Starts true and is cleared when the user declines to reconfigure a server, when no
     * configuration is found to remove, or when IIS is absent. MainProcess prints its completion
     * messages only while it is true, and removeLDAPConfiguration resets it first.
     */
    boolean do_config             = true;

    // language specific strings
    private Locale locale;
    private ResourceBundle nlsStrings;

    // needed to use with portable code
    private String nl = System.getProperty("line.separator");
    /**
     * Used by basename; validateArguments declares a local flag named nl that hides the
     * line-separator field above within that method.
     */
    private String fs = System.getProperty("file.separator");
    private String defaultCfgFile = "";
    private String webServer = "";
    /**
     * Used when -p is given without -u and CfgSlapd reports no stored administrator DN.
     */
    private final String DEFAULT_ADMINDN = "cn=root";
    /**
     * Compared case-insensitively with the configured database name to choose warnings, to decide
     * whether a change log may be created, and to detect a reusable default instance.
     */
    private final String DEFAULT_DBNAME = "ldapdb2";
    /**
     * Passed to ValidNTLocalDrive when the -l drive is checked on Windows.
     */
    public final long   RECOMMEND_DB_FS_SIZE = 30;

    /**
     * 0 means no web server chosen; only setWebServer assigns it, and the view, add and remove
     * methods dispatch on it.
     */
    private int    serverType = 0;
    private final int  Apache = 1;
    private final int  DominoGo = 2;
    private final int  Netscape = 3;
    private final int  IIS = 4;
    private final int  IBMHttp = 5;
    private final int  Domino = 6;
    
    // constructor
    public LDAPCfg()
    {
        CfgSlapd cslapd = new CfgSlapd();

    }  // end constructor

    /**
     * Prompts and progress text are dropped in quiet and cgi modes, so anything routed here
     * vanishes there, including the missing-string notice from nlsString.
     */
    public void stdout( String s )
    {
        if( (quietMode == false) && (cgiMode == false) )
            CommandLineWriter.stdout( s );

    }

    public void stdoutln( String s )
    {
        stdout( s + "\n" );
    }

    /**
     * Errors are dropped only in cgi mode; quiet mode still reports them.
     */
    public void stderr( String s )
    {
        if( cgiMode == false )
            CommandLineWriter.stderr( s );

    }

    public void stderrln( String s )
    {
        stderr( s + "\n" );
    }

    /**
     * On the Unix-like platforms only, appends one line holding the current long-form date and
     * time to a fixed file in the temporary directory. Any exception is swallowed so a logging
     * problem does not end the run; on Windows nothing is written.
     */
    public void printTimeStampLdacfg( )
    {
    	if( isAix || isSolaris || isLinux || isHP )
    	{
	        try
	        {
	            File fTimeStamp = new File("/tmp/ldacfg.out");
	
	            if ( !fTimeStamp.exists() ) {
	                fTimeStamp.createNewFile();
	            }
	
	            Writer fWriter = null;
	            // CREATE and APPEND keep earlier lines in the file; NOFOLLOW_LINKS means a
	            // symbolic link at that path is not followed when opening.
	            fWriter = new OutputStreamWriter(Files.newOutputStream(fTimeStamp.toPath(), StandardOpenOption.CREATE, StandardOpenOption.APPEND, LinkOption.NOFOLLOW_LINKS));
	
	            DateFormat tformat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
	            Date now = Calendar.getInstance().getTime();
	            fWriter.write(  "LDAPCFG -- [" + tformat.format(now) + "]" + System.getProperty("line.separator") );
	            fWriter.flush();
	            fWriter.close();
	        }
	        catch ( IOException ioe ) { }  // we tried, at least
	        catch ( Exception e )             { }
    	}
    }

    /**
     * Looks up a key in the bundle loaded by Initialize, which must have run first because
     * nlsStrings starts out unset. A missing key yields a placeholder instead of an exception, so
     * callers always get a printable string.
     */
    public String nlsString( String parmName )
    {
        try
        {
            return nlsStrings.getString( parmName );
        }
        catch( MissingResourceException mre )
        {
            // Printed through stdoutln, so quiet and cgi runs hide the notice and only the
            // placeholder shows wherever the string is used.
            stdoutln( "Unable to load string \"" + parmName + "\"." );
            return "<missing string>";
        }
    }

    /**
     * Replaces only the first %s in baseString with parmName. Example: 'Bad %s here' with 'X'
     * gives 'Bad X here'; with no %s the base comes back unchanged, and when %s ends the string
     * the tail check skips the empty remainder.
     */
    public String stringSubst( String baseString, String parmName )
    {
        String tmpStr = "";
        String retStr = "";

        int baseLen = baseString.length();
        int percentPos = baseString.indexOf( "%s" );
        if( percentPos < 0 )
            retStr = baseString;
        else
        {
            retStr = baseString.substring( 0, percentPos );
            retStr += parmName;
            if( percentPos+2 < baseLen )
                retStr += baseString.substring( percentPos+2, baseLen );
        }
        return retStr;

    } // end stringSubst

    //  press any key, then wait for user to hit an enter key
    public int pressEnterKey()
    {
        // Returns the first byte read after the prompt, -1 when input is at its end, or 0 if
        // reading throws.
        int key;
        key = 0;
        try {
            // Discards whatever is already buffered, so a keystroke typed earlier cannot satisfy
            // the prompt.
            System.in.skip(System.in.available());
            stdout(nlsString("pressEnter"));
            key = System.in.read();
        } catch (Exception e) {
        }
        return key;
    } // end pressEnterKey

    //  request Y or N key for query response
    public boolean askYN()
    {
        // Loops until the typed character appears in either localized answer string, then returns
        // true only if it is in the yes string. Matching is exact, so which letter cases count
        // depends on those strings. End of input or any read exception returns false, which
        // callers treat as a refusal.
        char keyIn;
        int keySkipped;
        int keyStatus;
        String sOption1;
        String sOption2;
        String sOptionBoth;

        // init variables
        keyIn = 0;
        keySkipped = 0;
        sOption1 = nlsString("Y");
        sOption2 = nlsString("N");
        sOptionBoth = sOption1 + sOption2;

        // loop until we get a Y or N key from the user
        while(sOptionBoth.indexOf(keyIn) == -1 )
        {
            stdout(nlsString("enterYN"));
            try
            {
                // check status to see if there are sitting keys in input stream
                keyStatus = System.in.available();
                // Skipping pending bytes also discards the line end left over from a previous
                // answer, so each pass reads a fresh keystroke.
                if (keyStatus > 0) {
                    try {
                        // skip any junk in keyboard stream
                        System.in.skip(keyStatus);
                        keyStatus = System.in.available();
                    } catch (Exception e) {
                    }
                }  // end check to see if we need to skip keys

                // read a character
                int keyRead = System.in.read();
                // -1 means standard input is closed; answering no here keeps the loop from
                // prompting without end.
                if (keyRead == -1)
                    return false;
                keyIn = (char) keyRead;
                // convert the byte read through the default charset
                byte[] keyBytes = { (byte) keyIn, 0 };
                // The raw byte is decoded through the platform default charset so it can be
                // compared with characters of the localized strings; only the first decoded
                // character is kept.
                keyIn = new String(keyBytes).charAt(0);
            }
            catch (Exception e)
            {
                return false;
            }
        }   // end while Y or N key

        // keyIn is known here to be in the combined string, so not being in the yes string means
        // it is a no.
        return (sOption1.indexOf(keyIn) != -1);
    }   // end askYN

    /**
     * Maps a check status to a warning: 0 prints the no-configuration notice and refuses without
     * asking, 1 and 2 print partial or full configuration warnings and then ask, and any other
     * value asks without a warning. The add methods call it only for statuses above zero.
     */
    public boolean userSaysOK(int ucfg_rc)
    {
        switch (ucfg_rc)
        {
            case 0:
                // Skip
                stdoutln( nlsString("Warning"));
                stdoutln( nlsString("hasNoCfg"));
                return false;
            case 1:
                stdoutln( nlsString("Warning"));
                stdoutln( nlsString("hasPartCfg"));
                break;
            case 2:
                stdoutln( nlsString("Warning"));
                stdoutln( nlsString("hasFullCfg"));
                break;
            default:
                break;
        }

        stdoutln( "" );
        return askYN();

    }  // end user says OK method

    /**
     * Codes 1 to 5 each select one warning key, 5 being the change-log warning; an unknown code
     * prints only the blank line. The answer from askYN decides whether the destructive step goes
     * ahead.
     */
    public boolean DBCfgWarning(int cfg_rc)
    {
        stdoutln( "" );

        switch (cfg_rc)
        {
            case 1:
                stdoutln( nlsString("CfgDBWarn1"));
                break;
            case 2:
                stdoutln( nlsString("CfgDBWarn2"));
                break;
            case 3:
                stdoutln( nlsString("CfgDBWarn3"));
                break;
            case 4:
                stdoutln( nlsString("CfgDBWarn4"));
                break;
            case 5:
                stdoutln( nlsString("CfgCLWarn4"));
                break;
            default:
                break;
        }
        return askYN();

    }  // end of DBCfgWarning


    /**
     * Must run before anything that prints localized text, since it sets the platform flags used
     * throughout and loads nlsStrings. An unrecognized platform still loads the default-locale
     * bundle so the error can be shown, then returns 6075; an exception while loading returns
     * 6025.
     */
    private int Initialize()
    {
        // Determine the OS and load the strings for the locale
        try
        {
            isWinnt  = OSQuery.isWindows();
			isAix 	 = OSQuery.isAIX();
            isSolaris= OSQuery.isSolaris();
            isLinux  = OSQuery.isLinux();
            isHP     = OSQuery.isHP();

            if( isWinnt == false && isAix == false && isSolaris == false && isLinux == false && isHP == false ) {
                locale = Locale.getDefault();
                nlsStrings = ResourceBundle.getBundle( "unnamed.LDAPCfgResourceBundle",
                            locale );
                stderrln( nlsString( "UnknownOS" ));
                return 6075;
            }

            String lang = "";
            String LocLan = "en";
            String LocCou = "US";

            // On Windows the locale comes from the env.locale system property. The first run of
            // letters gives up to two characters of language and the next letters up to two of
            // country, which is uppercased while the language keeps its case. Tracing the default
            // 'enus437': 'e','n' give en, 'u','s' give US, and the digits are never read. A value
            // with no letters keeps en and US.
            if( isWinnt == true )
            {
                lang = System.getProperties().getProperty( "env.locale", "enus437" );
                int i = 0;
                int langLen = lang.length();
                int c;
                while( i < langLen )
                {
                    c = lang.charAt(i);
                    if( ((c >= 97) && (c <= 122)) ||
                        ((c >= 65) && (c <=  90)) )
                    {
                        LocLan = "";
                        LocLan += lang.charAt(i++);
                        if( i < langLen )
                            LocLan += lang.charAt(i++);
                        break;
                    }
                    else
                        i++;
                }
                while( i < langLen )
                {
                    c = lang.charAt(i);
                    if( ((c >= 97) && (c <= 122)) ||
                        ((c >= 65) && (c <=  90)) )
                    {
                        LocCou = "";
                        LocCou += lang.charAt(i++);
                        if( i < langLen )
                            LocCou += lang.charAt(i++);
                        break;
                    }
                    else
                        i++;
                }
                LocCou = LocCou.toUpperCase();

                locale = new Locale(LocLan, LocCou);
            }
            else
            {
                // Other platforms simply use the JVM default locale.
                locale = Locale.getDefault();
            }

            nlsStrings = ResourceBundle.getBundle( "unnamed.LDAPCfgResourceBundle",
                        locale );

        }
        catch (Exception e)
        {
            stderrln( "Unable to load strings for Locale '" + locale.toString() + "' ***" );
            return 6025;
        }

        return 0;

    } // end of initialize

    /**
     * Checks one raw argument before parseArgument sees it: at least two characters, a leading
     * dash or slash, and a second character among the accepted option letters, compared in
     * lowercase so '-U' equals '-u'. Returns 0 when the argument may be parsed, otherwise a
     * nonzero code that ParseCommandLine returns at once.
     */
    public int isValidArg( String arg )
    {

        int retval = 0;
        int len = arg.length();

        // length check
        if( len < 2 )
        {
            stderrln( nlsString( "InvalidArg" ) + "'" + arg + "'." );
            showUsage( 2, progName );
            retval = 6015; // Invalid Argument
            return retval;
        }

        // really should be '-' or "/"
        char c1 = arg.charAt(0);
        if( (c1 != '-') && (c1 != '/') )
        {
           stderrln( nlsString( "InvalidArg" ) + "'" + arg + "'." );
           showUsage( 2, progName );          
           retval = 6015; // Invalid Arg
           return retval;
        }

        char c = Character.toLowerCase(arg.charAt(1));
        if((c != '?') && (c != '!') && (c != '@') && (c != 'a') && (c != 'b')      &&
           (c != 'c') && (c != 'd') && (c != 'f') && (c != 'g') &&
           (c != 'i') && (c != 'k') && (c != 'l') && (c != 'm') &&
           (c != 'o') && (c != 'p') && (c != 'q') && (c != 's') &&
           (c != 't') && (c != 'u') && (c != 'v') && (c != 'w') &&
           (c != 'x') && (c != 'z') )
        {
            stderrln( nlsString( "UnknownArg" ) + " '" + arg + "'" );
            retval = 6015; // Invalid argument
        } else if (((isLinux == true) || (isHP == true)) && ((c == 's') || (c == 'f')))
        {
            // -s and -f are refused on Linux and HP; showUsage omits their help there and
            // ParseCommandLine leaves them out of the value-taking list.
            stderrln( nlsString( "UnknownArg" ) + " '" + arg + "'" );
            retval = 6015; // Invalid argument
        } else if(( unconfigMode ) && (c == 'l'))
        {
            // -l is refused in unconfigure mode; this test relies on ParseCommandLine setting
            // unconfigMode from the program name before the first option is checked.
            stderrln( nlsString( "InvalidArg" ) + "'" + arg + "'." );
            showUsage( 2, progName );          
            retval = 6015; // Invalid Arg
        } else if( c == '?' )
        {
            // -? prints the full help and returns a nonzero code, so ParseCommandLine stops before
            // parseArgument sees it and main exits with 6005 without doing any work.
            showUsage( 4, progName );
            retval = 6005; // Fetched Usage
        }

        return retval;
    }  // end of isValidArg

    /**
     * Reduces an invocation path to the program name. On Windows a trailing .exe is dropped first;
     * then everything up to the last platform separator, and separately the last forward slash, is
     * removed so both separator styles work. Example: 'C:\bin\ldapcfg.exe' becomes
     * 'C:\bin\ldapcfg' and then 'ldapcfg'.
     */
    private String basename(String wholeName)
    {
        String baseName = wholeName;

        // NT adds file extension when looking into path to find executable
        if( (isWinnt == true) && (baseName.toLowerCase().endsWith(".exe") == true) )
        {
            baseName = baseName.substring(0, baseName.length() - 4);
        }
        
        // ok, here is where we distinquish between the different delimiters
        int i = baseName.lastIndexOf( fs );
        if( i != -1 )
        {
            baseName = baseName.substring( i+1, baseName.length() );
        }

        i = baseName.lastIndexOf( '/' );
        if( i != -1 )
        {
            baseName = baseName.substring( i+1, baseName.length() );
        }
        return baseName;
    }  // end of basename

    /**
     * args[0] must be the invocation name, not an option; the Java runtime does not put it there,
     * so it has to arrive as the first argument or from convertArgsFromFile. Each later option is
     * checked, joined with a separate value, parsed and counted, then validateArguments checks the
     * combination; the first nonzero code is returned unchanged.
     */
    private int ParseCommandLine(String[] args)
    {
        int retval;
        retval = 0;

        progName = basename( args[0] ).toLowerCase();

        // endsWith lets a name with a prefix still match; a name ending in 'ldapucfg' cannot also
        // end in 'ldapcfg', so at most one mode is set here.
        if( progName.equals( UnconfigProg ) || progName.endsWith( UnconfigProg ) )
            unconfigMode = true;

        if( progName.equals( ConfigProg ) || progName.endsWith( ConfigProg ) )
            configMode = true;

        if( (unconfigMode == false) && (configMode == false) )
        {
            stderrln( nlsString( "InvalidInvoc" ));
            return 6015; // Invalid argument
        }

        // With only the program name there is nothing to do, so the full help is printed and 6010
        // returned.
        if (args.length < 2) {
            stderrln(nlsString( "noParams" ));
            showUsage( 4, progName );

            return 6010; // No parameters specified
        }

        // Start at the first argument.
        for (int i = 1; i < args.length; i++) {
            String arg = args[i];
            int temp;

            temp = isValidArg(arg);
            if (temp != 0)
                return temp; // Invalid argument

            // Option letters that take a value; on Linux and HP -f and -s are absent because
            // isValidArg has already refused them there.
            char option = Character.toLowerCase(arg.charAt(1));
            boolean expectsValue = false;
            if( (isLinux == false) && (isHP == false) )
            {
                expectsValue = (option == 'a') || (option == 'b') || (option == 'f')  ||
                               (option == 'i') || (option == 'l') || (option == 'm')  ||
                               (option == 'p') || (option == 's') || (option == 't')  ||
                               (option == 'u') || (option == 'w');
            }
            else
            {
                expectsValue = (option == 'a') || (option == 'b')  ||
                               (option == 'i') || (option == 'l') || (option == 'm')  ||
                               (option == 'p') || (option == 't') || (option == 'u')  ||
                               (option == 'w');
            }

            // -d takes a database name only when configuring; in unconfigure mode it is a bare
            // drop flag, so the next argument is not consumed.
            if ( (option == 'd') )
                expectsValue = true && configMode;

            // An option written alone gets the next argument appended, so '-u' 'cn=x' becomes
            // '-ucn=x', the same form as a value written right after the letter. The next argument
            // is consumed even if it starts with a dash, and a value-taking option as the last
            // argument fails with 6015.
            if ((arg.length() == 2) && expectsValue) {
                // If 'arg' expects a value that is in the next parameter, append that
                // parameter so that parseArgument can parse it.
                if( i != args.length-1 )
                {
                    arg += args[++i];
                } 
                else
                {
                    stderrln(nlsString( "InvalidArg" ) + "'" + arg + "'.");
                    stderrln(nlsString( "NeedArg" ));
                    showUsage( 3, progName );
                    retval = 6015;
                    return retval;
                }

            }  // end of get arg value from additional parm

            retval = parseArgument(arg);
            if (retval != 0)
                return retval; // Invalid argument

            // Counts options rather than raw arguments, so '-w' 'pw' counts once;
            // validateArguments uses this count to detect -w given alone.
            numArguments++;

        }   // end of processing each parm

        retval = validateArguments();
        if (retval != 0)
            return retval; // Invalid argument

        return 0;
    }  // end of ParseCommandLine


    /**
     * Matches case-insensitively, with netscape and iplanet sharing one type. An unknown name
     * clears serverType and returns 6070, which validateArguments reports together with the list
     * of accepted names.
     */
    public int setWebServer( String serverName )
    {

    	if (serverName.equalsIgnoreCase("apache"))
    	{
    		serverType = Apache;
    		return 0;
    	}
    	else if (serverName.equalsIgnoreCase("domino"))
    	{
    		serverType = Domino;
    		return 0;
    	}
    	else if (serverName.equalsIgnoreCase("netscape") || serverName.equalsIgnoreCase("iplanet"))
    	{
    		serverType = Netscape;
    		return 0;
    	}
    	else if (serverName.equalsIgnoreCase("iis"))
    	{
    		serverType = IIS;
    		return 0;
    	}
    	else if (serverName.equalsIgnoreCase("ibmhttp"))
    	{
    		serverType = IBMHttp;
    		return 0;
    	}

    	serverType = 0;
    	return 6070;

    }

    /**
     * Extracts the value after the option letter and an optional ':' or '=' separator, then stores
     * it in a field. Example: '-u=cn=root', '-u:cn=root' and '-ucn=root' all give 'cn=root'.
     * Repeating an option overwrites the earlier value; apart from the -f file checks and the -m
     * number, values are stored unchecked and combinations are left to validateArguments.
     */
    public int parseArgument(String arg) {
        String value = "";
        int retval = 0;

        char option = Character.toLowerCase(arg.charAt(1));
        // The letter is appended even for repeated options; validateArguments only tests whether
        // each letter occurs.
        options += option;

        if (arg.length() > 2) {
            if ( ((arg.charAt(2) == ':') || (arg.charAt(2) == '=')) )
                value = arg.substring(3);
            else
                value = arg.substring(2);
        }


        switch (option) {

            case '?': // Display Usage Information, ignore all other options
                break;

            case '@':   // run in cgi mode.
            case 'z':
                this.cgiMode = true;
                this.quietMode = true;
                break;

            // View mode clears both modes, so MainProcess only prints the current web server
            // settings.
            case 'v':
                // View mode
                viewMode = true;
                configMode = false;
                unconfigMode = false;
                break;
                
            case 'a':
                dbCreateMode = true;
                dbDBID = value;
                break;

            case 'b':
                cgiBackupDB = true;
                dbBackupFile = value;
                break;

            case 'c':
                ucs = true;
                break;

            // In configure mode the value names the database; in unconfigure mode no value was
            // consumed and the flag only requests dropping the database.
            case 'd':
                if( configMode )
                {
                    dbCreateMode = true;
                    dbDBName = value;
                }
                if( unconfigMode )
                    dbDropMode = true;
                break;

            // The web server configuration file must exist, be readable and not be a directory
            // (6053), and must also be writable (6055).
            case 'f':
                cfgFile = value;
                File chkCfgFile = new File( cfgFile );
                if( (chkCfgFile.exists() == false) ||
                    (chkCfgFile.canRead() == false) ||
                    (chkCfgFile.isDirectory() == true) )
                {
                    stderrln(nlsString("noExistHf") + nl +
                             " '" + cfgFile + "'" );
                    stderrln(nlsString("pleaseHf"));
                    return  6053;
                }
                else if( chkCfgFile.canWrite() == false )
                {
                    stderrln(nlsString("noWriteHf") + nl +
                             " '" + cfgFile + "'" );
                    stderrln(nlsString("pleaseHf"));
                    return  6055;
                }
                break;

            case 'g':
                doChangeLog = true;
                break;

            case 'i':
                dbCreateMode = true;
                dbDBInst = value;
                break;

            case 'k':
                newEncryptKey = true;
                break;

            // On Windows a bare drive letter gets a colon, so 'D' becomes 'D:' before
            // ValidateDBDrive checks it.
            case 'l':
                if( configMode )
                {
                    dbCreateMode = true;
                    dbDBLoc = value;
                    if( (isWinnt == true) && (dbDBLoc.length() == 1) )
                        dbDBLoc += ':';
                }
                break;

            case 'm':
                // A non-numeric value throws NumberFormatException, which nothing in this class
                // catches.
                maxEntries = (new Integer(value)).intValue();
                break;
                
            case 'o':
                overwrite = true;
                break;

            case 'p':
                slapdPW = value;
                break;

            case 'q':
                quietMode = true;
                break;

            case 's':
                webServer = value;
                break;

            case 't':
                cgiFile = value;
                break;

            case 'w':
                dbCreateMode = true;
                dbDBPW = value;
                break;

            case 'u':
                slapdDN = value;
                break;

            case '!':  //  Don't ask stupid questions mode
                semiQuiet = true;
                break;
                
            case 'x':
                debugMode = true;
                break;

            default: // Do nothing

        }

        return retval;

    }


    /**
     * Accepts only a drive letter, optionally followed by a colon, then asks CfgSlapd whether it
     * is a valid local drive for RECOMMEND_DB_FS_SIZE. Examples: 'D:' passes the format checks,
     * 'DD' fails because the second character is not a colon, and 'D:\x' fails on length. Every
     * failure returns 6120.
     */
    private int ValidateDBDrive( CfgSlapd cslapd, String drv )
    {
        if (drv.length() == 0) {
            return 6120;
        }

        if (drv.length() > 2) {
            return 6120;
        }

        if ((drv.length() == 2) && (drv.charAt(1) != ':')) {
            return 6120;
        }

        if ( cslapd.ValidNTLocalDrive(drv.charAt(0), RECOMMEND_DB_FS_SIZE) == false )
        {
            return 6120;
        }
        return 0;

    }  // end of check out the database drive

    /**
     * An existing path must be a writable directory, and a missing one is created together with
     * its parents. Any failure returns 6120, which validateArguments turns into a
     * platform-specific message.
     */
    private int ValidateDirectory( CfgSlapd cslapd, String dirName )
    {
        // an empty name is rejected
        if (dirName.length() == 0) {
            return 6120;
        }
        
        File chkDir = new File( dirName );
        if( chkDir.exists() )
        {
            if ( chkDir.isDirectory() == false )
            {
                return 6120;
            }
            else if( chkDir.canWrite() == false )
            {
                return 6120;
            }
        }

        if( !chkDir.exists() && !chkDir.mkdirs() )
        {
            return 6120;
        }
        
        return 0;

    }  // end if ValidateDirectory

    /**
     * Works from the options string, so it knows which letters appeared but not how often. Checks
     * run in a fixed order and the first failure returns its code; some checks also fill in fields
     * MainProcess relies on: the admin DN, serverType, the IIS file marker and the database mode
     * flags.
     */
    private int validateArguments() {
        boolean na = options.indexOf('a') >= 0;
        boolean nb = options.indexOf('b') >= 0;
        boolean nc = options.indexOf('c') >= 0;
        boolean nd = options.indexOf('d') >= 0;
        boolean nf = options.indexOf('f') >= 0;
        boolean ng = options.indexOf('g') >= 0;
        boolean ni = options.indexOf('i') >= 0;
        // This local flag means -l was given and hides the line-separator field of the same name
        // for the rest of the method.
        boolean nl = options.indexOf('l') >= 0;
        boolean nm = options.indexOf('m') >= 0;
        boolean no = options.indexOf('o') >= 0;
        boolean np = options.indexOf('p') >= 0;
        boolean ns = options.indexOf('s') >= 0;
        boolean nt = options.indexOf('t') >= 0;
        boolean nu = options.indexOf('u') >= 0;
        boolean nq = options.indexOf('q') >= 0;
        boolean nv = options.indexOf('v') >= 0;
        boolean nw = options.indexOf('w') >= 0;
        
        CfgSlapd cslapd = new CfgSlapd();
        
        // If only the password was given, we need to determine the DN.
        if( nu == true && np == false )
        {
            stderrln( nlsString( "noAdminPW" ));
            showUsage( 3, progName );          
            return 6035;
        }
        // -p without -u keeps the stored administrator DN, or cn=root when none is stored, so
        // MainProcess has a DN to pair with the new password.
        if( np == true && nu == false )
        {
            slapdDN = cslapd.GetAdminDN();
            if( slapdDN.length() == 0 ) {
                slapdDN = DEFAULT_ADMINDN;
            }
        }

        // Specifying the server or view parms requires the file parameter
        if( ((ns == true) || (nv == true)) && (nf == false) && (isWinnt == false) )
        {
            // Outside Windows both -s and -v need -f, and -f in turn needs -s; on Windows the file
            // rule is applied further down, once serverType shows whether the server is IIS.
            stderrln( nlsString( "Frequired" ));
            showUsage( 3, progName );
            return 6050;
        }

        if( (nf == true) && (ns == false) )
        {
            stderrln( nlsString( "Srequired" ));
            showUsage( 3, progName );
            return 6065;
        }

        if( (nv == true) && (ns == false) )
        {
            stderrln( nlsString( "VneedsS" ));
            showUsage( 3, progName );
            return 6065;
        }

        // Check a few other specific cases
        if( (nv == true) && ((nu == true) || (np == true) || (nq == true) || (unconfigMode == true)) )
        {
            stderrln( nlsString( "notVandPU" ));
            showUsage( 3, progName );
            return 6020;
        }
        // The -s name is resolved only here, after all options are read, so its position among the
        // other options does not matter.
        if( (webServer.length() > 0) && (serverType == 0) )
        {
            int setReturn = setWebServer( webServer );
            if( setReturn != 0 )
            {
                stderrln(stringSubst( nlsString("badWebServ"), webServer ));
                stderrln( nlsString("serverList"));
                stderrln( " Apache, Domino, Netscape, iPlanet, IIS, IBMHttp" );
                return setReturn;
            }
        }
        if( (isWinnt == true) && (serverType != IIS) && (((ns == true) || (nv == true)) && (nf == false)) )
        {
            stderrln( nlsString("Frequired"));
            showUsage( 3, progName );
            return 6050;
        }
        // For IIS the file name becomes a fixed marker that replaces any -f value; it keeps
        // cfgFile nonempty so MainProcess still runs the web server step.
        if( (isWinnt == true) && (serverType == IIS) )
        {
            cfgFile = "MSIIS";
        }
        
        // In cgi mode a configure request must give a request file with -t, -b needs -l, and -g
        // cannot be combined with -b.
        if( configMode )
        {
            // these parms have to show up together to be valid if in cgi mode
            if( cgiMode )
            {
                if( (this.doDB2Default == true) && ((ng == false) && (nl == false)) )
                {
                    nlsString( "InvalidArg" );
                    return 6022;
                }
                if( (nb == true) && (nl == false) )
                {
                    nlsString( "InvalidArg" );
                    return 6022;
                }
                if( (ng == true) && (nb == true) )
                {
                    nlsString( "InvalidArg" );
                    return 6020;
                }
                if( nt == false )
                {
                    nlsString( "InvalidArg" );
                    return 6022;
                }
            }
            
            // if we just want to set the DB administration password, skip DB tests
            if( (nw == true) && (this.numArguments == 1) )
            {
                // We are changing the DB Administration User Password
                this.changeDBPW = true;
            }
            else if( na || nw || ni || nd )  // a, w, i and d tied together with no l
            {
                // Check to see if we have enough parms to set lock down an existing installation
                if( na == true && nw == true && ni == true && nd == true )
                {
                    // The existing-database options -a, -w, -i and -d count only all together. For
                    // example '-w pw' alone just changes the password, while '-w pw -q' counts two
                    // options, is not a full set and fails with 6100.
                    doDB2Existing = true;
                }
                else if( na || nw || ni || nd )
                {
                    stderrln( nlsString( "AllorNone" ));
                    showUsage( 2, progName );
                    return 6100;
                }
            }

            // the l parm builds the default database at the given location
            if( nl == true )
            {
                // -l selects the default build and checks its location: a drive on Windows, a
                // directory elsewhere.
                int rc = 0;
                doDB2Default = true;
                if( isWinnt == true ) {
                    rc = ValidateDBDrive( cslapd, this.dbDBLoc );
                } else {
                    rc = ValidateDirectory( cslapd, this.dbDBLoc );
                }

                if( rc != 0 )
                {
                    String msg;
                    msg = isWinnt ? nlsString("badDBlocNT") : nlsString("badDBlocUNIX");
                    stderrln( stringSubst( msg, this.dbDBLoc ));
                }

                if( rc != 0 )
                {
                    return 6120;  // failed and msg sent to STDERR
                }
            }
            
            // -c applies only to the default build, and -o needs either kind of build; -l and the
            // existing-database set cannot both be given.
            if( (nc == true) && (doDB2Default == false) )
            {
                stderrln( nlsString("MeaninglessC"));
                showUsage( 2, progName );
                return 6125;
            }
            if( (no == true) && ((doDB2Default == false) && (doDB2Existing == false)) )
            {
                stderrln( nlsString("MeaninglessO"));
                showUsage( 2, progName );
                return 6105;
            }
            
            if( (doDB2Default == true) && (doDB2Existing == true) )
            {
                stderrln( nlsString("badDBConfig"));
                showUsage( 2, progName );
                return 6110;
            }

        }  // end of check out configuration mode
        
        // In cgi mode an unconfigure request needs both -g and -t.
        if( unconfigMode )
        {
            if( (cgiMode == true) && ((ng == false) || (nt == false)) )
            {
                return 6022;
            }
        }
        
        return 0;
        
    }   // end of validateArguments

    /**
     * Prints the current LDAP settings for the chosen server type. The Apache and IBMHttp types
     * share one handler class, IIS needs no file, and an unset type prints nothing. Always returns
     * 0.
     */
    private int viewLDAPConfig()
    {
        switch (serverType)
        {
           case Apache:
               ApacheLDAP lsilL = new ApacheLDAP(cfgFile);
               lsilL.printLDAPConfiguration();
               break;

           case DominoGo:
               break;

           case Netscape:
               NSObjLDAP lnsL = new NSObjLDAP(cfgFile);
               lnsL.printLDAPConfiguration();
               break;

           case IIS:
               CfgMSIIS lmsil = new CfgMSIIS();
               lmsil.printLDAPConfiguration();
               break;

           case IBMHttp:
               ApacheLDAP libmL = new ApacheLDAP(cfgFile);
               libmL.printLDAPConfiguration();
               break;

           case Domino:
               HttpdLDAP ldL = new HttpdLDAP(cfgFile, true);
               ldL.printLDAPConfiguration();
               break;

           default:
               break;
        }

        return (0);

    }  // end of viewLDAPConfig

    /**
     * Each server type follows one pattern: check the existing configuration and, when the status
     * is above zero, ask the user; a yes removes the old settings before configuring again, a no
     * skips the server and clears cfgFile. The outcome is left in do_config for MainProcess, and
     * the return value is always 0.
     */
    private int addLDAPConfiguration()
    {
        switch (serverType)
        {
           case Apache:
           	   ApacheLDAP lsil = new ApacheLDAP(cfgFile);
           	   int apacheCfgStatus;
           	   apacheCfgStatus = lsil.checkLDAPConfiguration();
           	   if( apacheCfgStatus > 0 )
           	   {
           	       // Quiet and semi-quiet runs do not ask, and do_config stays true, so an
           	       // existing configuration is replaced without confirmation.
           	       if( (quietMode == false) && (semiQuiet == false) )
           	           do_config = userSaysOK( apacheCfgStatus );
           	       if( do_config == true )
           	           lsil.unconfigureLDAP();
           	       else
           	       {
           	           stdoutln( nlsString("SkipConfig"));
           	           // With cfgFile cleared, the debug summary in Finish looks for the default
           	           // file instead.
           	           cfgFile = "";
           	       }  // end if not done reconfiguring
           	   }  // end if already configured
           	   if( do_config == true )
           	       lsil.configureLDAP();
               break;
           
           case DominoGo:
               break;

           case Netscape:
               NSObjLDAP lns = new NSObjLDAP(cfgFile);
               int netCfgStatus;
               netCfgStatus = lns.checkLDAPConfiguration();
               if( netCfgStatus > 0 )
               {
                   if( (quietMode == false) && (semiQuiet == false) )
                       do_config = userSaysOK( netCfgStatus );
                   if( do_config == true )
                       lns.unconfigureLDAP();
                   else
                   {
                       stdoutln( nlsString("SkipConfig"));
                       cfgFile = "";
                   }  // end if not done reconfiguring
               }  // end if already configured
               if( do_config == true )
                   lns.configureLDAP();
               break;
    
           case IIS:
               CfgMSIIS lmsil = new CfgMSIIS();
               int iisCfgStatus;
               // For IIS a negative status prints a not-installed notice and skips configuring
               // even after a confirmed prompt; cfgFile keeps its marker.
               iisCfgStatus = lmsil.checkLDAPConfiguration();
               if( iisCfgStatus > 0 )
               {
                   if( (quietMode == false) && (semiQuiet == false) )
                       do_config = userSaysOK( iisCfgStatus );
                   if( do_config == true )
                       lmsil.unconfigureLDAP();
                   else
                   {
                       stdoutln( nlsString("SkipConfig"));
                   }  // end if not done reconfiguring
               }
               if( iisCfgStatus < 0 )
               {
                   stdoutln( nlsString("noIIS"));
                   do_config = false;
               }

               if( do_config == true )
                   lmsil.configureLDAP();
               break;

           case IBMHttp:
               ApacheLDAP lim = new ApacheLDAP(cfgFile);
               int imCfgStatus;
               imCfgStatus = lim.checkLDAPConfiguration();
               if( imCfgStatus > 0 )
               {
                   if( (quietMode == false) && (semiQuiet == false) )
                       do_config = userSaysOK( imCfgStatus );
                   if( do_config == true )
                       lim.unconfigureLDAP();
                   else
                   {
                       stdoutln( nlsString("SkipConfig"));
                       cfgFile = "";
                   }  // end if not done reconfiguring
               }  // end if already configured
               if( do_config == true )
                   lim.configureLDAP();
               break;

           case Domino:
               HttpdLDAP ld = new HttpdLDAP(cfgFile, true);
               int httpdCfgStatus;
               httpdCfgStatus = ld.checkLDAPConfiguration();
               if( httpdCfgStatus > 0 )
               {
                   if( (quietMode == false) && (semiQuiet == false) )
                       do_config = userSaysOK( httpdCfgStatus );
                   if( do_config == true )
                       ld.unconfigureLDAP();
                   else
                   {
                       stdoutln( nlsString("SkipConfig"));
                       cfgFile = "";
                   }  // end if not done reconfiguring
               }  // end if already configured
               if( do_config == true )
                   ld.configureLDAP();
               break;

           default:
               break;
        }

        return (0);

    }  // end of addLDAPConfiguration

    /**
     * For every type except IIS, any nonzero check status leads to unconfiguring. When nothing is
     * configured, interactive runs print a notice and clear do_config so MainProcess skips the
     * completion message, while quiet runs stay silent. Always returns 0.
     */
    private int removeLDAPConfiguration()
    {
        int rc = 0;
        do_config = true;  // may have been cleared by the add method
        
        switch( serverType ) {
            case Apache:
                ApacheLDAP lsil = new ApacheLDAP(cfgFile);
                rc = lsil.checkLDAPConfiguration();
                if( rc != 0 )
                {
                    lsil.unconfigureLDAP();
                }
                else if( (quietMode == false) && (semiQuiet == false) )
                {
                    stdout( nlsString("hasNoCfg"));
                    do_config = false;
                }
                break;

            case DominoGo:
                break;

            case Netscape:
                NSObjLDAP lns = new NSObjLDAP(cfgFile);
                rc = lns.checkLDAPConfiguration();
                if( rc != 0 )
                {
                    lns.unconfigureLDAP();
                }
                else if( (quietMode == false) && (semiQuiet == false) )
                {
                    stdout( nlsString("hasNoCfg"));
                    do_config = false;
                }
                break;

            case IIS:
                // IIS is never unconfigured here: a positive status only prints instructions for
                // removing it by hand, and a negative one reports that it is absent.
                CfgMSIIS lmsil = new CfgMSIIS();
                rc = lmsil.checkLDAPConfiguration();
                if( rc > 0 )
                {
                    stdout( nlsString("IISManually"));
                }
                else if( (quietMode == false) && (semiQuiet == false) )
                {
                    if( rc < 0 )
                        stdout( nlsString("noIIS"));
                    else
                        stdout( nlsString("hasNoCfg"));
                    do_config = false;
                }
                break;

            case IBMHttp:
                ApacheLDAP lim = new ApacheLDAP(cfgFile);
                rc = lim.checkLDAPConfiguration();
                if( rc != 0 )
                {
                    lim.unconfigureLDAP();
                }
                else if( (quietMode == false) && (semiQuiet == false) )
                {
                    stdout( nlsString("hasNoCfg"));
                    do_config = false;
                }
                break;

            case Domino:
                HttpdLDAP ld = new HttpdLDAP(cfgFile, true);
                rc = ld.checkLDAPConfiguration();
                if( rc != 0 )
                {
                    ld.unconfigureLDAP();
                }
                else if( (quietMode == false) && (semiQuiet == false) )
                {
                    stdout( nlsString("hasNoCfg"));
                    do_config = false;
                }
                break;

            default:
                break;
            }

        return (0);

    }  // end of removeLDAPConfiguration

    /**
     * With no change log, a run in dbDropMode returns 0 silently so the database drop can call
     * this unconditionally; otherwise the absence is reported as 6080. The confirmation prompt is
     * skipped in dbDropMode and in quiet runs, and a refusal returns 0.
     */
    private int dropChangeLog()
    {
        CfgSlapd cslapd;
        boolean procIt = true;
        cslapd = new CfgSlapd();

        if( cslapd.ChangeLogExists() == false )
        {
            if( dbDropMode )
                return (0);

            stderrln(nl + nlsString("NoClogExists"));
            return (6080);
        }
        if( (dbDropMode == false) && (quietMode == false) && (semiQuiet == false) )
        {
            procIt = DBCfgWarning( 5 );
        }
        if( procIt == false )
            return( 0 );

        if (cslapd.DropChangeLog() != 0) {
            stderrln(nlsString("CantDropCL"));
            return (6080);
        }

        return (0);

    }  // end of dropChangeLog

    /**
     * Reads the configured database name, and none gives 6115. The default name and any other name
     * get different warnings, both skipped in quiet runs. Once confirmed, the change log is
     * dropped before the database, and only a failed delete yields 6080, a result MainProcess does
     * not check.
     */
    private int dropLDAPDB2()
    {
        boolean procIt = true;
        CfgSlapd cslapd = new CfgSlapd();
        String dbName = cslapd.GetDBName( "RDBM" );

        if( dbName.length() < 1 )
        {
            stderrln(nl + nlsString("NoDBExists"));
            return (6115);
        }
        else if( dbName.equalsIgnoreCase( DEFAULT_DBNAME ) )
        {
            if( (quietMode == false) && (semiQuiet == false) )
            {
                procIt = DBCfgWarning( 3 );
            }
            if( procIt == false )
                return( 0 );
        }
        else
        {
            if( (quietMode == false) && (semiQuiet == false) )
            {
                procIt = DBCfgWarning( 4 );
                if( !procIt )
                {
                    stdoutln( nlsString("SkipDB2Config") );
                }
            }
        }
        
        if( procIt )
        {
            dropChangeLog();  // don't check - this method will complain if problem
            if( cslapd.DeleteDB2( "RDBM" ) != 0 )
            {
                stderrln(nlsString("CantDropDB"));
                return (6080);
            }
        }

        return (0);

    }  // end of dropLDAPDB2

    /**
     * Builds the default database at dbDBLoc with the ucs flag passed as 1 or 0, then creates the
     * change log when -g was given. A result of -3 adds a message naming the location before the
     * general failure message; every failure returns 6085.
     */
    private int createDefaultLDAPDB2( CfgSlapd cslapd )
    {
        int  dbcfgrc = 0;
        int  intUCS = 0;
        
        if( ucs == true )
            intUCS = 1;
            
        stdoutln( nlsString("CreatingDefaultDB") + nl );
        // dbDBLoc has already passed ValidateDBDrive or ValidateDirectory in validateArguments.
        dbcfgrc = cslapd.ConfigureDB2( this.dbDBLoc, intUCS );
        if( dbcfgrc != 0 )
        {
            String msg;
            if( dbcfgrc == -3 )
            {
                msg = stringSubst( nlsString("NotEnoughSpaceDB2"), dbDBLoc );   
                stderrln( msg + nl );
            }
            stderrln(nlsString("CantCreateDB"));
            return 6085;
        }

        ////////////////////
        // in the case of default ldapdb2, we may or may not be configuring the change log
        if( this.doChangeLog == true )
        {
            // createChangeLog checks that the configured database has the default name before
            // creating the change log.
            if( createChangeLog() != 0 )
            {
                stderrln( nlsString("CantCreateCL") );
                return 6085;
            }
        }
        ////////////////////

        return (0);

    }  // end of createDefaultLDAPDB2

    /**
     * Registers a database described by -a, -w, -i and -d, or by the values createLDAPDB2 fills in
     * after finding a reachable default instance. Any nonzero result becomes 6085.
     */
    private int createExistingDB2( CfgSlapd cslapd )
    {

        int dbcfgrc;

        // We need to get values for the db2 inst definitions from command line
        dbcfgrc =  cslapd.ConfigureExistingDB2( this.dbDBID, this.dbDBPW,
                                                this.dbDBInst, this.dbDBName );
        if( dbcfgrc != 0 )
        {
            stderrln(nlsString("BadDBInstance"));
            stderrln(nlsString("CantDefineDB"));
            return 6085;
        }

        return (0);

    }  // end of createExistingDB2

    /**
     * Refuses when a change log already exists (6090), when no database is configured (6115) or
     * when the configured database does not have the default name (6110); otherwise creates one
     * sized by maxEntries and maps failure to 6085.
     */
    private int createChangeLog()
    {
        CfgSlapd cslapd;
        int rc = 0;

        cslapd = new CfgSlapd();

        if( cslapd.ChangeLogExists() )
        {
            stderrln(nl + nlsString("ClogExists"));
            return (6090);
        }

        if( cslapd.IsDBConfigured() == false )
        {
            stderrln(nl + nlsString("NoDBExists"));
            return (6115);
        }

        // Do not create change log if database is not ldapdb2 -- we know nothing about the database
        if( (cslapd.GetDBName( "RDBM" )).equalsIgnoreCase( DEFAULT_DBNAME ) == false)
        {
            stderrln(nl + nlsString("CLneedsDB"));
            return (6110);
        }

        rc = cslapd.ConfigureChangeLog( this.maxEntries );
        if( rc != 0 )
        {
            stderrln(nl + nlsString("CantCreateCL"));
            return (6085);
        }

        return (0);

    }  // end of createChangeLog

    /**
     * dbDrop carries the -o flag. An existing database without -o stops with 6090; with -o it is
     * dropped together with its change log after an interactive confirmation, and a refusal ends
     * the method with 0 and nothing built.
     */
    private int createLDAPDB2( boolean dbDrop )
    {

        // reusable buffer
        int  dbcfgrc = 0;
        boolean procIt = true;
        boolean isDefaultDB = false;

        CfgSlapd cslapd = new CfgSlapd();

        // Check for default db
        boolean dbExists = cslapd.IsDBConfigured();
        // Records whether the current database has the default name; it chooses the warning below
        // and whether a probed default instance may be reused.
        if( (cslapd.GetDBName( "RDBM" )).equalsIgnoreCase( DEFAULT_DBNAME ) )
        {
            isDefaultDB = true;
        }

        // complain's about database existence have already been analyzed and command line and dbDrop is set ok
        if( dbExists )
        {
            if( dbDrop == false )
            {
                stderrln(nlsString("DBExists"));
                return (6090);
            }
            else if( (quietMode == false) && (semiQuiet == false) )
            {
                // about to blow out previous database.  do we continue?
                if( isDefaultDB )
                    procIt = DBCfgWarning( 2 );
                else
                    procIt = DBCfgWarning( 1 );
            }

            // When we are blowing out old configuration, do change log too
            if( procIt == true )
            {
                // UnConfigure Change Log
                dropChangeLog();  // don't check - it will complain if there is a problem

                dbcfgrc = cslapd.DeleteDB2( "RDBM" );
                if( dbcfgrc != 0 )
                {
                    stderrln(nlsString("CantDropDB"));
                    return (6080);
                }

                // After the drop nothing is configured, so the rest of the method treats this as a
                // fresh build.
                dbExists  = false;
                isDefaultDB = false;
                dbDrop = false;
            } else {
                if( (quietMode == false) && (semiQuiet == false) )
                {
                    stderrln(nlsString("SkipDB2Config"));
                    return( 0 );  // we do not fail out..we just don't build it
                }
            }

        } // end if to look for db already defined

        // check for 'ldapdb2' instance running locally.  if found, and a default db needs to be created,
        // set doDB2 default to false, doDB2Existing to true and set default db user,pw,etc.
        // Silent operation.
        int returnedVal = 0;
        String intPW;
        intPW = "";
        // Unless existing-database options were given, probes the default instance with fixed
        // values; a nonempty reply counts both as success and as the password to use.
        if( doDB2Existing == false )
        {
            intPW   = cslapd.CheckDBConnect( "ldapdb2", DEFAULT_DBNAME, "ldapdb2" );
            returnedVal  = (intPW.length() > 0) ? 1 : 0;
        }

        boolean DB2LocReq = false;  
        // A requested default build switches to registering the reachable default instance, using
        // the probed password, when the current database is not the default one. Example: after an
        // -o drop isDefaultDB is false, so if the probe succeeds the instance is registered rather
        // than rebuilt.
        if( (isDefaultDB == false) && (returnedVal != 0) && doDB2Default )
        {
            doDB2Default = false;
            doDB2Existing = true;
            DB2LocReq = true;
            // set up defaults for blocks to build the database
            dbDBID   = "ldapdb2";
            dbDBPW   = intPW;
            dbDBInst = "ldapdb2";
            dbDBName = DEFAULT_DBNAME;
        }

        // We need the database instance to build
        if( doDB2Default == true )
        {
            dbcfgrc = createDefaultLDAPDB2( cslapd );
            DB2LocReq = true;
        }
        if( doDB2Existing )
        {
            dbcfgrc = createExistingDB2( cslapd );
            DB2LocReq = true;
        }

        // On the Unix-like platforms a successful build or registration is followed by a
        // StartStopDefDb call; a failed one skips it and its code is returned.
        if( (dbcfgrc == 0) && (isAix == true || isSolaris == true || isLinux == true || isHP == true) && (DB2LocReq) )
            cslapd.StartStopDefDb(3);

        return (dbcfgrc);

    }  // end of createLDAPDB2

    /**
     * Runs the steps in a fixed order: output settings, locale and encryption key checks, password
     * and cgi setup, administrator DN, web server, database drop and build, change log, then
     * closing messages. Early exits return their own codes; otherwise the result is whatever the
     * last step that assigned rc returned.
     */
    private int MainProcess()
    {

        int   rc = 0;

        // object definition for this method
        CfgSlapd cslapd;
        cslapd = new CfgSlapd();
        
        // cgi mode never prompts: quietMode is forced and semiQuiet cleared, which also removes
        // the banner and both pauses.
        if( cgiMode == true )
        {
            quietMode = true;
            semiQuiet = false;  // obviously...never throw up a message
        }
        
        if( (quietMode == true) || (cgiMode == true) )
        {
            // Quiet and cgi runs are passed on to CfgSlapd through SetLogHush.
            cslapd.SetLogHush(1);
        }

        // Semi-quiet runs skip confirmations, so a banner is shown and execution pauses three
        // seconds before any work starts.
        if( semiQuiet == true )
        {
            stdoutln("");
            stdoutln("********************************************************************");
            stdoutln("");
            stdoutln("  " + nlsString("sqStarting"));
            stdoutln("");
            stdoutln("   ***  " + nlsString("sqNoKill") + "  ***");
            stdoutln("");
            stdoutln("   ***  " + nlsString("sqSevMin") + "  ***");
            stdoutln("");
            stdoutln("********************************************************************");
            stdoutln("");

            try
            {
                Thread.sleep( 3000 );
            }
            catch( Exception e )
            {
            }
        }

        // A nonzero locale check stops everything with 82 and reports the system locale CfgSlapd
        // found.
        rc = cslapd.CheckSystemLocale();
        if( rc != 0 )
        {
            stderrln(stringSubst( nlsString("badLocale"), cslapd.GetSystemLocale() ) );
            return 82;
        }

        // Gotta see if the encryption key exists before decryption blow up
        rc = cslapd.CheckEncryptionKey();
        // A new key is generated when -k asked for one or when the check reports any nonzero
        // status.
        if( newEncryptKey || (rc != 0) )
        {
            rc = cslapd.NewEncryptionKey();
            if( rc != 0 )
            {
                stderrln( nlsString("noGenEKey"));
                return 6045;
            }
        }
            
        if( changeDBPW )
        {
            // Runs only when -w was the sole option; its result stays in rc until the next step
            // assigns it.
            rc = cslapd.ChangeDBUserPW( this.dbDBPW );
        }

        if( cgiMode == true )
        {
            // A failed backup clears dbCreateMode, so no database is built after it.
            if( (cgiBackupDB == true) && (configMode == true) && (cgiMode == true) )
            {
                rc = cslapd.BackupDB2( "RDBM", dbBackupFile, cgiFile );
                if( rc != 0 )
                    this.dbCreateMode = false;
            }
            // The request file is handed to CfgSlapd only when a database or change log will be
            // touched.
            if( (dbCreateMode == true) || (doChangeLog == true) )
            {
                rc = cslapd.SetCgiMode(1, cgiFile);
            }
        }

        if( this.configMode )
        {
            // slapdDN is set from -u or derived from -p in validateArguments. Result 91 is
            // reported as a reserved DN (6043); any other nonzero result gives 6040.
            if( slapdDN.length() != 0 )
            {
                rc = cslapd.SetAdminDNPW( slapdDN, slapdPW );
                if( rc == 91 )
                {
                    stderrln( stringSubst( nlsString("reservedDN"), slapdDN ));
                    stderrln( nlsString("noSetDNPW"));                    
                    return 6043;
                }
                if( rc != 0 )
                {
                    stderrln( nlsString("noSetDNPW"));
                    return 6040;
                }
                if( (quietMode == false) && (semiQuiet == false) )
                    stdoutln( stringSubst( nlsString("SetDNPW"), slapdDN ));
            } // end of set LDAP Administrator DN and Password
        }


        // The web server step needs a file, either from -f or the IIS marker. The three mode
        // checks are separate, but the parsing leaves at most one of these modes set.
        if ( cfgFile.length() > 0) {
            if(viewMode == true)
            {
                viewLDAPConfig();
            }
    
            if(configMode == true)
            {
                addLDAPConfiguration();
            }
    
            if(unconfigMode == true)
            {
                removeLDAPConfiguration();
            }
        }

        if( dbDropMode == true )
        {
            dropLDAPDB2();   // note that we set return code to zero even if failure to drop the db
        }

        // Because && binds tighter than ||, this reads as existing-database mode, or default mode
        // with a location.
        if( (dbCreateMode == true) && ((doDB2Existing == true) || (doDB2Default == true) && (dbDBLoc.length() > 0)) )
        {
            rc = createLDAPDB2( overwrite );
        }

        // this conditional branch wants to build if performed as a seperate process
        if( (rc == 0) &&
            (dbCreateMode == false) &&
            (configMode == true) && (doChangeLog == true) )
        {
            // A -g change log without database options is created here on its own; with -l,
            // createDefaultLDAPDB2 has already handled -g and dbCreateMode keeps it from running
            // twice.
            rc = createChangeLog();
            if( rc != 0 )
            {
                stderrln( nlsString("CantCreateCL") );
                return 6085;
            }

        } // end of if to do change log creation

        // where this conditional wants to kill the log if it performed seperately *RC*
        if( (rc == 0) && (dbDropMode == false) && (unconfigMode == true) && (doChangeLog == true) )
        {
            // In unconfigure mode -g drops the change log alone; when -d is also given,
            // dropLDAPDB2 handles it instead.
            rc = dropChangeLog();
        }

        // Closing messages appear only in interactive runs while do_config is still true; the
        // restart hint is shown for every chosen server type except IIS.
        if( quietMode == false && do_config == true )
        {

            if( unconfigMode )
            {
                stdoutln( nlsString("UCfgComplete"));
            }

            if( configMode )
            {
                stdoutln( nlsString("CfgComplete"));
            }

            if( (serverType != 0) && (serverType != IIS) ) {
                stdoutln( nlsString("RestartWeb"));
            }
        }

        // Semi-quiet runs pause again so the final output can be read.
        if( semiQuiet == true )
        {
            try
            {
                Thread.sleep( 3000 );
            }
            catch( Exception e )
            {
            }
        }

        return rc;

    }  // end of MainProcess

    /**
     * Only in debug mode: prints the stored and new administrator DN, whether a password was
     * given, and the web server configuration, falling back to defaultCfgFile when no file was
     * given or it was cleared after a declined configuration.
     */
    private void Finish()
    {
        CfgSlapd cslapd;
        String prevDN;


        if( debugMode == true )
        {
            stdoutln( nl + " ----------------------------------------------------------" );

            cslapd = new CfgSlapd();
            prevDN = cslapd.GetAdminDN();
            stdoutln( " Prev Admin DN ......... '" + prevDN + "'" );
            if( slapdDN.length() > 0 )
                stdoutln( " New Admin DN .......... '" + slapdDN + "'" );
            // The password itself is not printed here, only whether one was supplied.
            if( slapdPW.length() > 0 )
                stdoutln( " Admin Password ........ '********'" );
            else
                stdoutln( " Admin Password ........ <unchanged> " );

            if( cfgFile.length() == 0 )
            {
                File chkCfgFile = new File( defaultCfgFile );
                if( (chkCfgFile.exists() == true) &&
                    (chkCfgFile.canWrite() == true) )
                {
                    cfgFile = defaultCfgFile;
                }
            }


            if( cfgFile.length() > 0 )
                HttpdLDAP.printLDAPConfiguration( cfgFile );
            else
                stdoutln( nl + " ----------------------------------------------------------" );           
        }

    }  // end of Finish

    /*
     *  Displays the Usage (help) for the configuration program.
     */
    public void showUsage( int level, String progName)
    {

        // Each call asks CfgSlapd for the host name used in the examples, overwriting the hostName
        // field, and shows a localized placeholder when none comes back. The syntax line depends
        // on mode and platform; levels 1 to 3 add one help block, 4 adds the full option list and
        // examples, and other levels print only the syntax line.
        String syntax;
        CfgSlapd chkHostName = new CfgSlapd();
        hostName = "";
        hostName = chkHostName.getHostFQDN();

        if( (hostName == null) || (hostName.length() < 1) )
            hostName = "<" + nlsString( "defaulthostname" ) + ">";
        else
            hostName = hostName.trim();
        
        if( (isLinux == false) && (isHP == false ) ) {
            syntax = "CfgSyntax";
        } else {
            syntax = "CfgSyntaxLinux";
        }

        if( unconfigMode )
        {
            if( (isLinux == false) && (isHP == false) ) {
                syntax = "UCfgSyntax";
            } else {
                syntax = "UCfgSyntaxLinux";
            }
        }
        
        stderrln(stringSubst( nlsString(syntax), progName) );

        switch (level) {

            case 1:
                stderrln(nlsString("level1help"));
                break;

            case 2:
                if( (isLinux == false) && (isHP == false) ) {
                    stderrln(nlsString("level2help"));
                } else {
                    stderrln(nlsString("level2helpLinux"));
                }
                break;

            case 3:
                if( (isLinux == false) && (isHP == false )) {
                    stderrln(nlsString("level3help"));
                } else {
                    stderrln(nlsString("level3helpLinux"));
                }
                break;

            case 4:

                stderrln(nlsString("level4help"));
                if( configMode )
                {
                    stderrln(nlsString("level4helpl"));
                    stderrln(nlsString("level4helpa"));
                    stderrln(nlsString("level4helpw"));
                    stderrln(nlsString("level4helpi"));
                    stderrln(nlsString("level4helpdC"));
                    stderrln(nlsString("level4helpc"));
                    stderrln(nlsString("level4helpo"));
                    stderrln(nlsString("level4helpgC"));
                    stderrln(nlsString("level4helpu"));
                    stderrln(nlsString("level4helpp"));
                }
                if( unconfigMode )
                {
                    stderrln(nlsString("level4helpdU"));
                    stderrln(nlsString("level4helpgU"));
                }
                stderrln(nlsString("level4helpq"));
                stderrln(nlsString("level4helpk"));
                // Help for -s and -f is left out on the platforms where isValidArg refuses them.
                if( (isLinux == false) && (isHP == false) ) {
                    stderrln(nlsString("level4helps"));
                    stderrln(nlsString("level4helpf"));
                }
                stderrln(nlsString("level4helpX"));
                
                if ( configMode == true && (isAix || isSolaris || isLinux || isHP == true)) {
                    stderrln(nlsString("CfgExample1"));
                    stderrln(nlsString("CfgExample2"));
                    if( (isLinux == false) && (isHP == false) )
                        stderrln( stringSubst( nlsString("CfgUnixExample1"), hostName ));
                    stderrln(nlsString("CfgUnixExample3"));
                }
                if( configMode == true && isWinnt == true ) {
                    stderrln(nlsString("CfgExample1"));
                    stderrln(nlsString("CfgExample2"));
                    stderrln( stringSubst( nlsString("CfgNTExample1"), hostName ));
                    stderrln(nlsString("CfgNTExample3"));
                }
                if( unconfigMode == true && (isAix || isSolaris || isLinux || isHP == true) ) {
                    if( (isLinux == false) && (isHP == false) ) {
                        stderrln( stringSubst( nlsString("UCfgUnixExample1"), hostName ));
                        stderrln( stringSubst( nlsString("UCfgUnixExample3"), hostName ));
                    }
                    stderrln( nlsString("UCfgExample1"));
                }
                if( unconfigMode == true && isWinnt == true ) {
                    stderrln( nlsString("UCfgNTExample1"));
                    stderrln( stringSubst( nlsString("UCfgNTExample3"), hostName ));
                    stderrln( nlsString("UCfgExample1"));
                }


                break;

            default:
                break;
        }

    }  // end of showUsage

    /**
     * Returns only the first line of the file, or null when the file cannot be opened or read or
     * is empty. Messages go straight to System.out, so quiet and cgi settings do not silence them.
     */
    public String readArgsFromFile( String fname )
    {
        String aLine = null;
        File svFile = new File(fname);
        try
        {
            FileInputStream iFIS = new FileInputStream(svFile);
            BufferedReader inputReader = new BufferedReader(new InputStreamReader(iFIS));
            aLine = inputReader.readLine();
            iFIS.close();
        }
        catch( FileNotFoundException fnfe )
        {
            System.out.println( "File " + fname + " not found ");
        }
        catch( Exception e )
        {
            System.out.println( "Error reading file " + fname );
        }
        return aLine;

    }  // end of readArgsFromFile

    /**
     * On Solaris the options come from a file: targs must be exactly the program name and the file
     * name, otherwise null is returned and main exits with 1. The first line is split on spaces
     * into an argument array that keeps targs[0] in slot 0 and is sized to the tokens found.
     */
    public String[] convertArgsFromFile( String[] targs )
    {
        String[] rargs = null;
        String[] fargs = null;

        if( targs.length != 2 )
        {
            System.out.println("Wrong number of args for Solaris!");
            return rargs;
        }

        String fname = targs[1];
        // Holds the program name plus up to 24 tokens.
        fargs = new String[25];
        String fullString = readArgsFromFile( fname );
        if( fullString != null )
            fullString = fullString.trim();
        fargs[0] = targs[0];
        int i = 1;
        int spcidx = 0;
        if( fullString != null )
        {
            if(fullString.length() > 0)
            {
                spcidx = fullString.indexOf(' ');
                while( spcidx > 0 )
                {
                    String subS1 = fullString.substring(0,spcidx);
                    String rS1 = fullString.substring(spcidx+1);
                    // a single quote mark means the value continues past this space
                    int qcidx1 = subS1.indexOf("'");
                    int qcidx2 = subS1.lastIndexOf("'");
                    // Exactly one quote mark in a token opens a quoted value, and following words
                    // are joined with single spaces until the joined text holds a second quote or
                    // the line ends; tokens with no quote or with two are complete already.
                    boolean foundQM = (qcidx1 == qcidx2) && (qcidx1 != -1) ? false : true;
                    while( !foundQM && (spcidx > 0) ) {
                        spcidx = rS1.indexOf(' ');
                        if( spcidx > 0 ) {
                            subS1 += " " + rS1.substring(0,spcidx);
                            rS1 = rS1.substring(spcidx+1);
                            qcidx1 = subS1.indexOf("'");
                            qcidx2 = subS1.lastIndexOf("'");
                            foundQM = (qcidx1 == qcidx2) && (qcidx1 != -1) ? false : true;
                        } else {
                            subS1 += " " + rS1;
                            rS1 = "";
                        }
                    }
                    subS1 = subS1.trim();
                    if( subS1 != null )
                    {
                        if( subS1.length() > 0 )
                        {
                            // Any token not starting with '-' loses its first and last characters,
                            // so values must be quoted. Example: the words 'sec and ret' join into
                            // 'sec ret' with quotes and become sec ret, while an unquoted cn=root
                            // would become n=roo.
                            if(subS1.charAt(0) != '-')
                                subS1 = subS1.substring(1,subS1.length()-1);
                            fargs[i++] = subS1;  // add 1 to skip over unused argv[0]
                        }
                    }
                    fullString = rS1;
                    if( fullString != null )
                        fullString = fullString.trim();
                    spcidx = fullString.indexOf(' ');
                }  // end of while to parse out string
                // The text after the last space is the final token and gets the same quote
                // stripping.
                if( fullString != null )
                {
                    fullString = fullString.trim();
                    if( fullString.length() > 0)
                    {
                       if( fullString.charAt(0) != '-')
                           fullString = fullString.substring(1,fullString.length()-1);
                        fargs[i++] = fullString;  // add 1 to skip over unused argv[0]
                    }
                } // end if we still a couple of guys to throw in there.
            }  // end if we got a string to parse
        } // end if something was read

        // add one because we want an extra just for the '0' that was unused
        rargs = new String[i];
        // i counts slot 0 plus each token, so a line '-p 'x'' yields three entries: the program
        // name, -p and x.
        for( int tt = 0; tt < i; tt++ )
            rargs[tt] = fargs[tt];

        return  rargs;
    }

    /**
     * Each stage runs only while rc is still 0: Initialize, the Solaris argument conversion,
     * ParseCommandLine, then the debug dump, timestamp and MainProcess, and finally Finish.
     * Whatever rc holds at the end becomes the exit status.
     */
    public static void main(String[] args) {
        int rc = 0;

        String finalArgs[] = null;
        
        // the purpose of main is to fetch parms and throw off our default values
        LDAPCfg lCfg = new LDAPCfg();
        rc = lCfg.Initialize();
        if( rc == 0 )
        {
            // Only Solaris reads its options from a file; a null result from the conversion
            // becomes exit status 1.
            if( lCfg.isSolaris == true )
                finalArgs = lCfg.convertArgsFromFile( args );
            else
                finalArgs = args;
            if( finalArgs == null )
                rc = 1;
        }
        if( rc == 0 )
        {
            rc = lCfg.ParseCommandLine( finalArgs );
            if( rc == 0)
            {
                // In debug mode the configuration file is printed and the run waits for Enter
                // before any change is made.
                if( (lCfg.debugMode == true) && (lCfg.cfgFile.length() > 0) )
                {
                    HttpdLDAP.printLDAPConfiguration( lCfg.cfgFile );
                    lCfg.pressEnterKey();    
                }

                lCfg.printTimeStampLdacfg();
                rc = lCfg.MainProcess();
            }
            
            if( rc == 0 )
                lCfg.Finish();
        }
        System.exit( rc );
        
    }   // end of main


}  // end of public class LDAPCfg
