/*
 * Prepares an installer run by writing default flags into JVM system properties. It then detects
 * the operating system and derives OS-specific target paths, size values, feature index positions,
 * the local host name and temporary directories. execute calls the steps in a fixed order:
 * defaults are reset first, InitOSLevels fills oSName, and every later step branches on that
 * field. Results are shared as system properties that other wizard beans resolve with $J(...), and
 * as public static size and index fields. ClientOnlyInstall must be set through its setter before
 * execute runs.
 */
package com.ibm.ldap.install.beans;

import com.installshield.util.FileUtils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.system.SystemUtilService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

public class LdapInit extends WizardAction {

	/**
	 * A missing user interface is treated as a silent run, so SilentInstall becomes YES; with any
	 * interface it is NO.
	 */
	public void execute(WizardBeanEvent evt) {
        System.out.println("Enterring LdapInit");
        logEvent(this,"dbg","Entering LdapInit");
        if ((evt.getUserInterface()) ==  null) {
            System.setProperty("SilentInstall", "YES");
            logEvent(this,"msg2","Setting System Property SilentInstall: YES");
            System.out.println("Setting System Property SilentInstall: YES");
        }
        else {
            System.setProperty("SilentInstall", "NO");
            logEvent(this,"msg2","Setting System Property SilentInstall: NO");
            System.out.println("Setting System Property SilentInstall: NO");
        }
        // InitProperties runs first so later steps overwrite its defaults rather than the reverse.
        // InitOSLevels must come before every call after it, because those read oSName.
        InitProperties();
        InitOSLevels();
        InitOSConstants();
        initFeatures();
        InitUser();
        determineDirs();
        WriteLogEntries();
        System.out.println("Exiting LdapInit");
        logEvent(this,"dbg","Exiting LdapInit");
    }

	/**
	 * Gives each key a starting value, mostly NO or an empty string, before any detection runs;
	 * later methods overwrite only the keys they determine. OSVendor, for example, is never
	 * overwritten and stays empty.
	 */
	public void InitProperties() {
	/*  initialize bean properties */
		System.setProperty("GSKITInstalled","NO");
		System.setProperty("GSKITInstalledVersion","");
		System.setProperty("DB2Installed","NO");
		System.setProperty("UnsupportedDB2Installed","NO");
		System.setProperty("DB2InstalledVersion","");
		System.setProperty("NoWebServers","YES");
		System.setProperty("OneWebServer","NO");
		System.setProperty("InstallHTTP","NO");
		System.setProperty("HTTPInstalled","NO");
		System.setProperty("DominoGoInstalled","NO");
		System.setProperty("Domino5Installed","NO");
		System.setProperty("MSISSInstalled","NO");
		System.setProperty("ApacheInstalled","NO");
		System.setProperty("FastTrackInstalled","NO");
        System.setProperty("Enterprise","NO");
        System.setProperty("InstallCurrentClientSDK","YES");
        System.setProperty("InstallCurrentDMT","YES");
        System.setProperty("InstallCurrentServer","YES");
        System.setProperty("PreviousServer","NO");
        System.setProperty("PreviousServerVersion","");
        System.setProperty("PreviousClient","NO");
        System.setProperty("PreviousClientVersion","");
        System.setProperty("OldLDAPHome","");
		System.setProperty("SomethingInstalled","NO");
		System.setProperty("Windows","NO");
		System.setProperty("AIX","NO");
		System.setProperty("FatalErr","NO");
		System.setProperty("ConfigAdminNamePass","NO");
		System.setProperty("ConfigDB","NO");
		System.setProperty("ConfigWebServer","NO");
		System.setProperty("AdminDNtoConfig","");
		System.setProperty("PWforAdminDN","");
		System.setProperty("ConfigUTF8","NO");
		System.setProperty("ConfigNonUTF8","NO");
		System.setProperty("ConfigExistNonDefDB","NO");
        System.setProperty("ConfigExistDefDB","NO");
        System.setProperty("DefaultDBExists","NO");
		System.setProperty("ConfigHTTPWS","NO");
		System.setProperty("ConfigDominoGOWS","NO");
		System.setProperty("ConfigDominoWS","NO");
		System.setProperty("ConfigMIIWS","NO");
		System.setProperty("ConfigNetscapeEnterpriseWS","NO");
		System.setProperty("ConfigNetScapeFastTrackWS","NO");
        System.setProperty("ConfigApacheWS","NO");
		System.setProperty("WebServerToConfig","");
		System.setProperty("SelectedWSConfFile","");
		System.setProperty("SelectedWSConfFlags","");
		System.setProperty("ExitErrMsg","");
        System.setProperty("OSServiceLevel","");
        System.setProperty("OSArch","");
        System.setProperty("OSName","");
        System.setProperty("OSVersion","");
        System.setProperty("OSVendor","");
        System.setProperty("DB2AdminID","db2admin");
        System.setProperty("DB2AdminPW","db2admin");
	}

    /**
     * Reads os.name, os.arch, os.version and os.vendor from the system utility service into the
     * instance fields and logs each one. It publishes the name, architecture and version as system
     * properties. os.name is trimmed because later steps compare it with equals against exact
     * names such as "Windows 2000".
     */
    public void InitOSLevels() {

        SystemUtilService systemUtilService;

        try {
            systemUtilService =(SystemUtilService) getService( "systemUtilService" );

            // get system properties
            Properties props = systemUtilService.getOSProperties();
            oSName = props.getProperty( "os.name" ).trim();
            logEvent(this,"msg2","Operating System Name: " + oSName);
            System.out.println("Operating System Name: "+ oSName);
            oSArch = props.getProperty( "os.arch" );
            logEvent(this,"msg2","Operating System Architecture: " + oSArch);
            System.out.println("Operating System Architecture: "+oSArch);
            oSVersion = props.getProperty( "os.version" );
            logEvent(this,"msg2","Operating System Version: "+ oSVersion);
            System.out.println("Operating System Version: "+oSVersion);
            oSVendor = props.getProperty( "os.vendor");
            logEvent(this,"msg2","Operating System vendor: "+ oSVendor);
            System.out.println("Operating System vendor: "+oSVendor);
            // get operation system service level
            if (!oSName.equals("SunOS")) {
                String oSServiceLevel = systemUtilService.getOSServiceLevel();
                logEvent(this,"msg2","Operating System Service Level: " + oSServiceLevel);
                System.setProperty("OSServiceLevel",oSServiceLevel);
                System.out.println("OSServicelevel:"+oSServiceLevel);
            }
            System.setProperty("OSArch",oSArch);
            System.setProperty("OSName",oSName);
            System.setProperty("OSVersion",oSVersion);

        } catch (ServiceException e) {
            System.out.println("LdapInit: SystemUtilService Exception:"+e);
            logEvent( this, "err", e );
            logEvent(this,"err","error initializing");
            if (oSName == null) {
                oSName = "";
            }
        }
	}

	/**
	 * Chooses the target directory, target disk and size values by exact OS name. A name matching
	 * none of the four branches, including the empty name, leaves TargetDir and TargetDisk unset
	 * and the static sizes at whatever they held, zero by default.
	 */
	public void InitOSConstants() {
		SystemUtilService systemUtilService;
		System.out.println("In initOSConstants");

		if ((oSName.equals("Windows NT"))||(oSName.equals("Windows 2000"))||(oSName.equals("Windows 98")))
		{

			try {
				systemUtilService =(SystemUtilService) getService( "systemUtilService" );
				// Passes the rebootRequired field, true unless changed, to the service.
				systemUtilService.setRebootRequired( rebootRequired );
				String winntVar = systemUtilService.getEnvironmentVariable( "windir" );
				// Appends the system directory to the windir variable, for example C:\WINDOWS
				// becomes C:\WINDOWS\system32.
				System.setProperty("WinntVar",winntVar + "\\system32");

				System.setProperty("TargetDir","C:\\Program Files\\IBM\\LDAP");
				System.setProperty("TargetDisk","C:");

					/* Set sizes */
					ClientSize = 8100000;
					System.out.println("Client Size is: "+ ClientSize );
					DMTSize = 51500000;
					ServerSize = 21400000;
					HTTPSize = 9500000;
					DB2Size = 38516469;
					GSKITSize = 17100000;

			} catch (ServiceException se) {
				logEvent(this,"err",se);
				logEvent(this,"err","error initializing");
			}

		}//end Windows
		else if (oSName.equals("AIX")) {
				System.setProperty("TargetDir","/usr/ldap");
				System.setProperty("TargetDisk","/usr");

				/* Set sizes */
                ClientSize = 28000000;
				System.out.println("Client Size is: "+ ClientSize );
				DMTSize= 29000000;
				ServerSize= 74000000;
				HTTPSize= 100000000;
				DB2Size = 240000000;
				GSKITSize = 14000000;
		}//end AIX
		else if (oSName.equals("Linux")) {
				System.setProperty("TargetDir","/usr/ldap");
				System.setProperty("TargetDisk","/usr");

				/* Set sizes */
				ClientSize = 16000000;
                System.out.println("Client Size is: "+ ClientSize );
                DMTSize= 31000000;
                ServerSize= 25000000;
				DB2Size = 125000000;
                GSKITSize= 11000000;
		}//end Linux
		else if (oSName.equals("SunOS")) {
				System.setProperty("TargetDir","/opt/IBMldapc");
				System.setProperty("TargetDisk","/opt");

				/* Set sizes */
				ClientSize = 41000000;
                System.out.println("Client Size is: "+ ClientSize );
                DMTSize= 42000000;
				ServerSize= 25000000;
				HTTPSize= 100000000;
                DB2Size= 125000000;
				GSKITSize = 23000000;
		}//End Solaris
	}


    /**
     * Assigns the static feature index fields from ClientOnlyInstall and oSName. A client-only
     * install numbers only the client SDK, DMT and GSKIT as 0 to 2, and leaves serverIndex,
     * HTTPIndex and DB2Index unchanged. A server install on Linux has no HTTPIndex slot, so DB2
     * and GSKIT move down to 3 and 4 instead of 4 and 5.
     */
    public void initFeatures() {
        if (ClientOnlyInstall) {
            clientSDKIndex = 0;
            DMTIndex = 1;
            GSKITIndex = 2;
            logEvent(this,"dbg","Setting indexes for Client only Install");
        }
        else {
            if (!oSName.equals("Linux")) {
                logEvent(this,"dbg","Setting indexes for Server Install, Non-Linux");
                clientSDKIndex = 0;
                DMTIndex = 1;
                serverIndex = 2;
                HTTPIndex = 3;
                DB2Index = 4;
                GSKITIndex = 5;
            }
            else {
               logEvent(this,"dbg","Setting indexes for Server Install, Linux");
                clientSDKIndex = 0;
                DMTIndex = 1;
                serverIndex = 2;
                DB2Index = 3;
                GSKITIndex = 4;
            }
        }
    }

	/**
	 * Stores the local host name in the LocalHost property; if the name cannot be resolved, the
	 * error is logged and LocalHost stays unset.
	 */
	public void InitUser() {
		String groupdenied = " ";

      	try {

      		String localhost = InetAddress.getLocalHost().getHostName().toString();
      		System.setProperty("LocalHost",localhost);
      		System.out.println("LdapInit: local host:"+localhost);
      		logEvent(this,"msg2","The local host is: "+ localhost );
      	}		catch (UnknownHostException he) {
            logEvent(this,"err",he);
      		logEvent(this,"err","error getting Local Host");
      	}
	}

   /**
    * Must be called before execute, because initFeatures reads this flag to pick the index layout.
    */
   public void setClientOnlyInstall(boolean ClientOnlyInstall) {
      this.ClientOnlyInstall = ClientOnlyInstall;
   }
   public boolean getClientOnlyInstall() {
      return ClientOnlyInstall;
   }

    public void setSslBuild(boolean SslBuild) {
        this.SslBuild = SslBuild;
    }
    public boolean getSslBuild() {
        return SslBuild;
    }

	/**
	 * Logs the setup program location, takes the temporary directory from FileUtils.getTempDir and
	 * publishes it as TempISMPDir. On Windows the directory used is instead the parent of a newly
	 * created one, and CdRootDir becomes the parent of the setup location. Any exception is caught
	 * and logged, and TempISMPDir may then stay unset.
	 */
	public  void determineDirs()
   {
      try
      {
         String setuplocale=resolveString( "$J(is.external.home)");
         System.out.println("setup program is located in :"+setuplocale);
         logEvent(this,"dbg","Location of Setup program: "+resolveString( "$J(is.external.home)"));
         System.out.println("About to determine the temporary directory.");
         tempDirectory= FileUtils.getTempDir();
         System.out.println("The Temporary Directory is -- " + tempDirectory);
         logEvent(this,"dbg","The temporary directory from getTempDir is:"+ tempDirectory);

			if ((oSName.equals("Windows NT")) || (oSName.equals("Windows 2000"))||(oSName.equals("Windows 98")))
			{
			String createdDir= FileUtils.createTempDir();
			System.out.println("The created temp Directory is -- " + createdDir);
			// Cutting at the last backslash yields the parent, for example C:\Temp\abc123 gives
			// C:\Temp. A path with no backslash makes substring(0,-1) throw, which the catch below
			// handles.
			tempDirectory=createdDir.substring(0,(createdDir.lastIndexOf("\\")));
			System.out.println("The created temp Directory is -- " + tempDirectory);
			// Applies the same parent rule to the setup location, for example D:\setup gives D:.
			String cd_rootDir=setuplocale.substring(0,(setuplocale.lastIndexOf("\\")));
			System.setProperty("CdRootDir",cd_rootDir);
			logEvent(this,"dbg","System Property CdRootDir set to:" + resolveString( "$J(CdRootDir)"));
			}

      	// Runs on every OS, so TempISMPDir holds the getTempDir result elsewhere and the parent
      	// directory on Windows.
      	System.setProperty("TempISMPDir",tempDirectory);
      	System.out.println("System Property TempISMPDir set to :"+ tempDirectory);
      	logEvent(this,"dbg","System Property TempISMPDir set to :" + resolveString( "$J(TempISMPDir)"));
		}
      catch (Exception e)
   		{
   		logEvent(this,"dbg","Exception getting temporary directory:" +e);
   		System.out.println("Exception getting temporary directory:" +e);
   		e.printStackTrace();
   		}
   }


	/**
	 * Writes fixed release strings to the debug log; only the LDAP line differs between the three
	 * Windows names and every other name.
	 */
	public  void WriteLogEntries() {
		if ((oSName.equals("Windows NT"))||(oSName.equals("Windows 2000"))||(oSName.equals("Windows 98")))
			logEvent(this,"dbg","The release of LDAP to be installed is: 4.1.1.0");
		else
			logEvent(this,"dbg","The release of LDAP to be installed is: 4.1.0.0");
		logEvent(this,"dbg","The version of DB2 to possibly be installed is: 7");
		logEvent(this,"dbg","The release of DB2 to possibly be installed is: 2");
		logEvent(this,"dbg","The release of HTTP to possibly be installed is: SOFTWARE\\IBM\\HTTP Server\\1.3.19");
		logEvent(this,"dbg","The release of GSKIT to possibly be installed is: 5.0.4.58");

}

    /**
     * Registers the security and system utility services as required, so the getService lookups
     * above can resolve at run time.
     */
    public void build(WizardBuilderSupport builder) {
        super.build( builder );
        builder.putRequiredService("securityService");
        builder.putRequiredService("systemUtilService");
    }

    String tempDirectory=null;
    boolean ClientOnlyInstall=false;
    boolean SslBuild=false;
    boolean rebootRequired = true;
    /**
     * These fields are static, so the values set by InitOSConstants and initFeatures can be read
     * through the class. Each run overwrites only the fields its branch assigns.
     */
    public static long ClientSize;
    public static long DMTSize;
    public static long ServerSize;
    public static long HTTPSize;
    public static long DB2Size;
    public static long GSKITSize;
    public static int clientSDKIndex;
    public static int DMTIndex;
    public static int serverIndex;
    public static int HTTPIndex;
    public static int DB2Index;
    public static int GSKITIndex;
    /**
     * Filled by InitOSLevels and compared by exact string in every later OS check.
     */
    String oSName;
    String oSArch;
    String oSVersion;
    String oSVendor;


}
