/*
 * Resolves which LDAP server instance the configuration tools act on and builds the paths and
 * command lines that target it. When the class loads, the static block runs init, which takes the
 * instance from the IDS_LDAP_INSTANCE property or the only listed instance, validates it, looks up
 * its home and ends the JVM on any failure. The constants that follow are computed from those
 * results: data and status files under the instance's tmp directory, and tool commands carrying -I
 * and the instance name, using .cmd names on Windows and sbin paths elsewhere. Readers are opened
 * in Cp850 when CommandLineWriter uses that encoding.
 */
package com.ibm.ldap.utils;

import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.cfg.LibCmdUtils;
import com.ibm.ldap.cfg.LibOSUtils;
import com.ibm.ldap.xcfg.MsgConsole;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class Ldapxcfg
{
    private static String winPath = LibOSUtils.getIDSHome()+File.separator+"bin";
    private static String binPath = LibOSUtils.getIDSHome()+File.separator+"bin";
    private static String sbinPath = LibOSUtils.getIDSHome()+File.separator+"sbin";
    private static String usrbinPath = File.separator+"usr"+File.separator+"bin";

    /**
     * Starts empty and is replaced by init during class loading; the command constants below copy
     * whatever value it holds at that moment.
     */
    public static String XCFG_ASSOCIATED_INSTANCE = "";

    public static String LDAP_INSTANCE_HOME = "";
    protected static UserContext user;
    private static MsgConsole Message;

    // The instance and its home must be resolved before the paths below are built.
    static
    {
        // Static initialisers run in textual order, so moving this call below the constants would
        // build them from the empty strings above.
        init();
    }

    public static final String LDAPHOME = LibOSUtils.getIDSHome();
    public static final String DB2HOME = LibOSUtils.GetDB2Home();
    public static final String SOLHOME = File.separator+"opt"+File.separator+"IBMldapc";
    
    public static final String CHANGELOGDBNAME = "ldapclog";

    public static final int LDAPSUCCESS = 0;
    public static final int LDAPFAILURE = 1;
    public static final int LDAPERROR = -1;

    /**
     * Each path is fixed once at class load, and a later call to init updates LDAP_INSTANCE_HOME
     * but not these constants. For an instance home H, this gives H/tmp/idsldif2db.dat with the
     * platform separator.
     */
    public static final String IMPORTLDIFDATAFILE = LDAP_INSTANCE_HOME+File.separator+"tmp"+File.separator+"idsldif2db.dat";
    public static final String BACKUPDBDATAFILE = LDAP_INSTANCE_HOME+File.separator+"tmp"+File.separator+"idsdbback.dat";
    public static final String CONFIGDBDATAFILE = LDAP_INSTANCE_HOME+File.separator+"tmp"+File.separator+"ldapcfg.dat";
    public static final String EXPORTLDIFDATAFILE = LDAP_INSTANCE_HOME+File.separator+"tmp"+File.separator+"idsdb2ldif.dat";
    public static final String OPTIMIZEDBDATAFILE = LDAP_INSTANCE_HOME+File.separator+"tmp"+File.separator+"dboptimize.dat";
    public static final String RESTOREDBDATAFILE = LDAP_INSTANCE_HOME+File.separator+"tmp"+File.separator+"idsdbrestore.dat";
    public static final String UNCONFIGDBDATAFILE = LDAP_INSTANCE_HOME+File.separator+"tmp"+File.separator+"idsucfgdb.dat";
    public static final String CHANGELOGDATAFILE = LDAP_INSTANCE_HOME+File.separator+"tmp"+File.separator+"ldapcfgchglg.dat";
    

    public static final String IMPORTLDIFSTATUSFILE = LDAP_INSTANCE_HOME+File.separator+"tmp"+File.separator+"idsldif2db.stat";
    public static final String BACKUPDBSTATUSFILE = LDAP_INSTANCE_HOME+File.separator+"tmp"+File.separator+"idsdbback.stat";
    public static final String CONFIGDBSTATUSFILE = LDAP_INSTANCE_HOME+File.separator+"tmp"+File.separator+"ldapcfg.stat";
    public static final String EXPORTLDIFSTATUSFILE = LDAP_INSTANCE_HOME+File.separator+"tmp"+File.separator+"idsdb2ldif.stat";
    public static final String OPTIMIZEDBSTATUSFILE = LDAP_INSTANCE_HOME+File.separator+"tmp"+File.separator+"dboptimize.stat";
    public static final String RESTOREDBSTATUSFILE = LDAP_INSTANCE_HOME+File.separator+"tmp"+File.separator+"idsdbrestore.stat";
    public static final String UNCONFIGDBSTATUSFILE = LDAP_INSTANCE_HOME+File.separator+"tmp"+File.separator+"idsucfgdb.stat";
    public static final String CHANGELOGSTATUSFILE = LDAP_INSTANCE_HOME+File.separator+"tmp"+File.separator+"ldapcfgchglg.stat";
    
    public static final String BATCHFILE = LDAP_INSTANCE_HOME+File.separator+"tmp"+File.separator+"launchBL.bat";
    
    /**
     * On Windows this names the .cmd script; elsewhere the script name has no extension.
     */
    public static final String PROXYEXE = LDAPHOME+File.separator+"sbin"+File.separator+(OSQuery.isWindows()?"IDSProgRunner.cmd":"IDSProgRunner");
    public static final String DB2CMD = DB2HOME+"bin"+File.separator+"db2cmd.exe";

    /**
     * On Windows only the script name is used, elsewhere the full sbin path. With instance inst1
     * and a Unix home H, the command is "H/sbin/idsldif2db -I inst1".
     */
    public static final String IMPORTLDIF = OSQuery.isWindows()? "idsldif2db.cmd -I " + XCFG_ASSOCIATED_INSTANCE:sbinPath+File.separator+"idsldif2db -I "+XCFG_ASSOCIATED_INSTANCE;
    /**
     * The leading and trailing spaces let this fragment be concatenated directly between other
     * command parts.
     */
    public static final String BULKLOADDATAVALIDATION = " -a parseonly -S only ";
    public static final String EXPORTLDIF = OSQuery.isWindows()? "idsdb2ldif.cmd -I " + XCFG_ASSOCIATED_INSTANCE:sbinPath+File.separator+"idsdb2ldif -I "+XCFG_ASSOCIATED_INSTANCE;
    public static final String BULKLOAD = OSQuery.isWindows()? "idsbulkload.cmd -b -I " + XCFG_ASSOCIATED_INSTANCE:sbinPath+File.separator+"idsbulkload -b -I "+XCFG_ASSOCIATED_INSTANCE;
    public static final String BACKUPDB = OSQuery.isWindows()? "idsdbback.cmd -I " + XCFG_ASSOCIATED_INSTANCE:sbinPath+File.separator+"idsdbback -I "+XCFG_ASSOCIATED_INSTANCE;
    public static final String CONFIGDB = OSQuery.isWindows()? "idscfgdb.cmd -n  -I " + XCFG_ASSOCIATED_INSTANCE:sbinPath+File.separator+"idscfgdb -n  -I "+XCFG_ASSOCIATED_INSTANCE;
    public static final String UNCONFIGDB = OSQuery.isWindows()? "idsucfgdb.cmd -n -I " + XCFG_ASSOCIATED_INSTANCE:sbinPath+File.separator+"idsucfgdb -n -I "+XCFG_ASSOCIATED_INSTANCE;
    public static final String OPTIMIZEDB = OSQuery.isWindows()? "idsrunstats.cmd -I " + XCFG_ASSOCIATED_INSTANCE:sbinPath+File.separator+"idsrunstats -I "+XCFG_ASSOCIATED_INSTANCE;
    public static final String RESTOREDB = OSQuery.isWindows()? "idsdbrestore.cmd -I " + XCFG_ASSOCIATED_INSTANCE:sbinPath+File.separator+"idsdbrestore -I "+XCFG_ASSOCIATED_INSTANCE;
    public static final String CONFIG_CHG_LOG = OSQuery.isWindows()? "idscfgchglg.cmd -n -I "+  XCFG_ASSOCIATED_INSTANCE: sbinPath+File.separator+"idscfgchglg -n -I "+XCFG_ASSOCIATED_INSTANCE;
    public static final String UNCONFIG_CHG_LOG = OSQuery.isWindows()? "idsucfgchglg.cmd -n -I "+  XCFG_ASSOCIATED_INSTANCE:sbinPath+File.separator+"idsucfgchglg -n -I "+XCFG_ASSOCIATED_INSTANCE;

    /**
     * Solaris uses the fixed directory SOLHOME; every other platform uses the LDAP home.
     */
    public static final String EXAMPLEHOME = OSQuery.isSolaris()?SOLHOME:LDAPHOME;

    public static final String LINUXBINDIR = File.separator+"bin"+File.separator;
    public static final String HPUXBINDIR = File.separator+"bin"+File.separator;

    public static final String OTHERUNIXBINDIR = File.separator+"usr"+File.separator+"bin"+File.separator;

    /**
     * Not final, unlike the paths above, but still built only once from the instance home at class
     * load.
     */
    public static String DEFAULT_CONFIG_FILE = LDAP_INSTANCE_HOME+File.separator+"etc"+File.separator+"ibmslapd.conf";

    /**
     * Returns the IDS_LDAP_INSTANCE property when it is set and non-empty. Otherwise it returns
     * the single listed instance, or null when there are none or several, because then no
     * unambiguous choice exists.
     */
    private static String determineAssoicatedInstance()
    {
        String assoicatedInstance = System.getProperty("IDS_LDAP_INSTANCE");
        if(assoicatedInstance!=null &&assoicatedInstance.length()>0)
                return assoicatedInstance;
        Vector instanceList = XUtils.getServerInstanceList();
        if(instanceList!=null && instanceList.size()==1)
            return (String)instanceList.elementAt(0);
        else
            return null;
    }

    public static void init() 
    {
        user = new CmUser();
        // A NullPointerException while building the console is swallowed, leaving Message null;
        // the error messages below come from MsgConsole's static methods instead.
        try
        {
            Message = new MsgConsole(user);
        }
        catch (NullPointerException ne)
        {
        }

        // The instance is chosen, then validated, then its home is looked up by name; the three
        // failures exit with 1, 1 and 32 respectively.
        XCFG_ASSOCIATED_INSTANCE = determineAssoicatedInstance(); 

        if (XCFG_ASSOCIATED_INSTANCE == null)
        {
            System.err.println(MsgConsole.getValue("ASSOCIATED_INSTANCE_NOT_DETERMINED"));
            errorAndExit(1);
        }

        int validcommand = validateCommand(XCFG_ASSOCIATED_INSTANCE);
        if (validcommand != 0)
        {
            errorAndExit(1);
        }

        LDAP_INSTANCE_HOME = XUtils.getInstanceHomePath(XCFG_ASSOCIATED_INSTANCE);

        if (LDAP_INSTANCE_HOME == null)
        {
            String params[] = new String[1];
            params[0] = XCFG_ASSOCIATED_INSTANCE;
    	    System.err.println(MsgConsole.getParamString("INSTANCE_NOT_FOUND", params));
    	    errorAndExit(32);
        }
    }

    /**
     * Prints a generic failure message, then exits the JVM with rc, so this method does not return
     * to its caller.
     */
    public static void errorAndExit(int rc)
    {
	    System.err.println(MsgConsole.getValue("CONFIG_GUI_FAIL_ERROR"));
    	System.exit(rc);
    }

    /**
     * Collapses any non-zero status from the utility check to LDAPERROR (-1); a zero status passes
     * through as 0.
     */
    public static int validateCommand(String instancename)
    {
        int status = 0;
        status = LibCmdUtils.validateCmdUtility(instancename);
        if (status != 0)
        {
		    return LDAPERROR;
        }
		return status;
    }

    /**
     * Decodes as Cp850 when CommandLineWriter set that flag at load, otherwise with the platform
     * default charset. UnsupportedEncodingException arises only if the JVM lacks Cp850.
     */
    public static InputStreamReader getEncodedInputStreamReader(FileInputStream fileinputstream)
        throws UnsupportedEncodingException
    {
        if (CommandLineWriter.isCodePage850())
            return new InputStreamReader(fileinputstream, "Cp850");
        else
            return new InputStreamReader(fileinputstream);
    }
}
