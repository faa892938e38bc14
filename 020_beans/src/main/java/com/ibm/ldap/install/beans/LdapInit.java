/*
 * Prepares the shared state for the LDAP install by writing defaults and detected values into JVM
 * system properties, which other beans read back through resolveString with $J(name), and by
 * setting public static disk sizes and feature indexes. execute runs the steps in a fixed order: a
 * silent-install flag, property defaults, OS detection, per-OS constants, feature indexes, host
 * name, directories, then log lines. The oSName field, filled by InitOSLevels, selects the branch
 * in both InitOSConstants and determineDirs. The ClientOnlyInstall flag must be set before execute
 * runs, because initFeatures reads it.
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

/**
* Class: LdapInit.java
* 
* 	Description: LdapInit is a WizardAction class.  It initializes the system
*	properties, the operating system specific sizes and paths, the feature
*	indexes and the directories used by the rest of the install.
*/
public class LdapInit extends WizardAction
{
	 
	/**
	 *	Class Fields
	 */
	boolean ClientOnlyInstall = false;
	boolean SslBuild = false;
	/**
	 * Never changed in the code shown, so the Windows branch of InitOSConstants always passes true
	 * to setRebootRequired.
	 */
	boolean rebootRequired = true;
	/**
	 * Derived from setupDir in determineDirs by removing one trailing path element on Windows and
	 * two elsewhere.
	 */
	String  cdRootDir;
	/**
	 * InitOSConstants sets each of these sizes except WebadminSize only for Windows, AIX, Linux or
	 * SunOS, so for any other OS they keep their previous value, which is zero on first load.
	 */
	public static long ClientSize;
	public static long WebadminSize;
	public static long ServerSize;
	public static long AppSrvSize;
	public static long DB2Size;
	public static long GSKITSize;

	//Any new feature becomes an index here.
	
	//If they are general installs...
	public static int clientSDKIndex;
	/**
	 * In a client-only install initFeatures assigns only clientSDKIndex and GSKITIndex, so these
	 * four keep their earlier static values.
	 */
	public static int WebadminIndex;
	public static int serverIndex;
	public static int AppSrvIndex;
	public static int DB2Index;
	public static int GSKITIndex;
	
	/**
	 * Null until InitOSLevels runs, and trimmed there so the exact equals tests against AIX, Linux
	 * and SunOS are not defeated by surrounding whitespace.
	 */
	String oSName;
	String oSArch;
	String oSVersion;
	String oSVendor;
	
	/**
	 * Holds the parent of the temp directory that FileUtils creates, not the created directory
	 * itself.
	 */
	String tempDirectory = null;
	String  fileSeparator;
	String  setupDir;


     /**
      * Execute is called when the bean is in the process of being run.
      *
      */
	public void execute(WizardBeanEvent event) {
		System.out.println("Enterring LdapInit");
		logEvent(this, "dbg", "Entering LdapInit");
	    // A wizard running without a user interface is treated as silent, and the result is
	    // published as the SilentInstall property.
	    if (event.getUserInterface() == null)
		{
			System.setProperty("SilentInstall", "YES");
			logEvent(this, "msg2", "Setting System Property SilentInstall: YES");
			System.out.println("Setting System Property SilentInstall: YES");
		}
		else
		{
			System.setProperty("SilentInstall", "NO");
			logEvent(this, "msg2", "Setting System Property SilentInstall: NO");
			System.out.println("Setting System Property SilentInstall: NO");
		}

		//Initialize variables
		InitProperties();
		// InitOSLevels must run before InitOSConstants and determineDirs, because both call
		// substring on oSName. If the service lookup fails before oSName is read, it is set to an
		// empty string and no known OS is matched.
		InitOSLevels();
		InitOSConstants();
		initFeatures();
		InitUser();
		determineDirs();
		WriteLogEntries();
		System.out.println("Exiting LdapInit");
		logEvent(this, "dbg", "Exiting LdapInit");
	}
	
	/**
	 * Writes a YES/NO or empty-string default for every flag; later steps in execute overwrite
	 * some of them, such as OSName, OSArch, OSVersion, Windows, TargetDir and TargetDisk.
	 */
	public void InitProperties()
	{
	  //Initialize GSKIT variables
		System.setProperty("GSKITInstalled", "NO");
		System.setProperty("GSKITInstalledVersion", "");

		//Initialize DB2 variables
		System.setProperty("DB2Installed", "NO");
		System.setProperty("UnsupportedDB2Installed", "NO");
		System.setProperty("DB2InstalledVersion", "");

		//Initialize Web Server variables
		System.setProperty("NoWebServers", "YES");
		System.setProperty("OneWebServer", "NO");
		System.setProperty("DominoGoInstalled", "NO");
		System.setProperty("Domino5Installed", "NO");
		System.setProperty("MSISSInstalled", "NO");
		System.setProperty("ApacheInstalled", "NO");
		System.setProperty("FastTrackInstalled", "NO");

		//Initialize Enterprise variable
		System.setProperty("Enterprise", "NO");

		//Initialize Installable Components variables
		System.setProperty("InstallCurrentClientSDK", "YES");
		System.setProperty("InstallCurrentWebadmin", "YES");
		System.setProperty("InstallCurrentServer", "YES");
		System.setProperty("InstallCurrentAppSrv", "YES");

		//Initialize Previously Installed component variables
		System.setProperty("PreviousServer", "NO");
		System.setProperty("PreviousServerVersion", "");
		System.setProperty("PreviousClient", "NO");
		System.setProperty("PreviousClientVersion", "");
		System.setProperty("PreviousWebadmin", "NO");
		System.setProperty("PreviousWebadminVersion", "");
		System.setProperty("PreviousAppSrv", "NO");
		System.setProperty("PreviousAppSrvVersion", "");
		System.setProperty("BobcatDirExists", "NO");
		System.setProperty("OldLDAPHome", "");
		System.setProperty("SomethingInstalled", "NO");

		//Initialize OS variables
		System.setProperty("Windows", "NO");
		System.setProperty("AIX", "NO");

		//Initialize Misc. variables
		System.setProperty("FatalErr", "NO");
		System.setProperty("ConfigAdminNamePass", "NO");
		System.setProperty("ConfigDB", "NO");
		System.setProperty("ConfigWebServer", "NO");
		System.setProperty("AdminDNtoConfig", "");
		System.setProperty("PWforAdminDN", "");
		System.setProperty("ConfigUTF8", "NO");
		System.setProperty("ConfigNonUTF8", "NO");
		System.setProperty("ConfigExistNonDefDB", "NO");
		System.setProperty("ConfigExistDefDB", "NO");
		System.setProperty("DefaultDBExists", "NO");
		System.setProperty("ConfigAppSrv", "NO");
        System.setProperty("ConfigDominoGOWS", "NO");
		System.setProperty("ConfigDominoWS", "NO");
		System.setProperty("ConfigMIIWS", "NO");
		System.setProperty("ConfigNetscapeEnterpriseWS", "NO");
		System.setProperty("ConfigNetScapeFastTrackWS", "NO");
		System.setProperty("ConfigApacheWS", "NO");
		System.setProperty("WebServerToConfig", "");
		System.setProperty("SelectedWSConfFile", "");
		System.setProperty("SelectedWSConfFlags", "");
		System.setProperty("ExitErrMsg", "");

		//Initialize Operating System Variables
		System.setProperty("OSServiceLevel", "");
		System.setProperty("OSArch", "");
		System.setProperty("OSName", "");
		System.setProperty("OSVersion", "");
		System.setProperty("OSVendor", "");
		
		// initialize DB2 admin variables
		System.setProperty("DB2AdminID", "db2admin");
		System.setProperty("DB2AdminPW", "db2admin");

	}
	
	/**
	 * Reads the operating system properties and stores them as system properties.
	 */
	public void InitOSLevels()
	{
		// A ServiceException at any point leaves the OS fields as they were; the catch then only
		// ensures oSName is non-null.
		try
		{
			// Get instance of SystemUtilService
			SystemUtilService service = (SystemUtilService) getService("systemUtilService");
            
			// Get OS properties
			Properties props = service.getOSProperties();
			oSName = props.getProperty("os.name").trim();
			logEvent(this, "msg2", "Operating System Name: " + oSName);
			System.out.println("Operating System Name: " + oSName);
			oSArch = props.getProperty("os.arch");
			logEvent(this, "msg2", "Operating System Architecture: " + oSArch);
			System.out.println("Operating System Architecture: " + oSArch);

			//Get OSVersion level
			oSVersion = props.getProperty("os.version");
			logEvent(this, "msg2", "Operating System Version: " + oSVersion);
			System.out.println("Operating System Version: " + oSVersion);

			//Get OSVendor level
			oSVendor = props.getProperty("os.vendor");
			logEvent(this, "msg2", "Operating System vendor: " + oSVendor);
			System.out.println("Operating System vendor: " + oSVendor);

			// The service level is requested on every OS except SunOS, where OSServiceLevel keeps
			// the empty default.
			if (!oSName.equals("SunOS"))
			{
				String OSServiceLevel = service.getOSServiceLevel();
				logEvent(this, "msg2", "Operating System Service Level: " + OSServiceLevel);
				System.setProperty("OSServiceLevel", OSServiceLevel);
				System.out.println("OSServicelevel:" + OSServiceLevel);
			}

			// OSVendor is only logged and is never stored, so that property stays empty from
			// InitProperties.
			System.setProperty("OSArch", oSArch);
			System.setProperty("OSName", oSName);
			System.setProperty("OSVersion", oSVersion);
		}
		catch (ServiceException e)
		{
			// Could not get SystemUtilService
			System.out.println("LdapInit: SystemUtilService Exception:" + e);
			logEvent(this,"err", e);	
			logEvent(this,"err", "error initializing");	
			if (oSName == null)
			{
				oSName = "";
			}
        }
	}

	/**
	 * Sets the Operating System specific constants.
	 */
	public void InitOSConstants()
	{
		System.out.println("In initOSConstants");
		// Set before the OS test, so it takes the same value on every platform, including
		// unrecognised ones.
		WebadminSize = 24000000;
		String oSNameSubstring;
		// Math.min prevents substring from throwing on names shorter than seven characters: "AIX"
		// stays "AIX", while "Windows XP" becomes "Windows". Windows versions are therefore
		// matched by prefix, and all other systems need an exact name.
		oSNameSubstring = oSName.substring(0, Math.min(7, oSName.length()));
		System.out.println("oSNameSubstring is set to: " + oSNameSubstring);
		if (oSNameSubstring.compareTo("Windows")==0)
		{
			System.out.println("This is a Windows OS.");
			try
			{
				// If this lookup throws, nothing in the try block runs, so on Windows the sizes,
				// TargetDir and TargetDisk stay unset.
				SystemUtilService service = (SystemUtilService) getService("systemUtilService");
				service.setRebootRequired(rebootRequired);
				// Combines the windir environment value with system32, so C:\WINDOWS gives
				// C:\WINDOWS\system32.
				System.setProperty("WinntVar", service.getEnvironmentVariable("windir") + "\\system32");
				
				// A default location only; LdapInitTarget later replaces TargetDisk with the drive
				// letter of the chosen install location.
				System.setProperty("TargetDir", "C:\\Program Files\\IBM\\LDAP");
				System.setProperty("TargetDisk", "C:");
				ClientSize = 7000000;
				System.out.println("Client Size is: " + ClientSize);
				ServerSize = 67000000;
				AppSrvSize = 114000000;
				DB2Size = 381000000;
				GSKITSize = 11000000;
			}
			catch (ServiceException e)
			{
				logEvent(this, "err", e);	
				logEvent(this, "err", "error initializing");	
			}
		}
		else
		{
			// An OS name that is not Windows and not one of these three exact names matches no
			// branch and leaves TargetDir and TargetDisk unset.
			if (oSName.equals("AIX"))
			{
				System.setProperty("TargetDir", "/usr/ldap");
				System.setProperty("TargetDisk", "/usr");
				ClientSize = 34000000;
				System.out.println("Client Size is: " + ClientSize);
				ServerSize = 90000000;
				AppSrvSize = 120000000;
				DB2Size = 221000000;
				GSKITSize = 14000000;
			}
			else 
			{
				if (oSName.equals("Linux"))
				{
					System.setProperty("TargetDir", "/usr/ldap");
					System.setProperty("TargetDisk", "/usr");
					ClientSize = 17000000;
					System.out.println("Client Size is: " + ClientSize);
					ServerSize = 155000000;
					AppSrvSize = 122000000;
					DB2Size = 310000000;
					GSKITSize = 11000000;
				} else
				{
					if (oSName.equals("SunOS"))
					{
						System.setProperty("TargetDir", "/opt/IBMldapc");
						System.setProperty("TargetDisk", "/opt");
						ClientSize = 38000000;
						System.out.println("Client Size is: " + ClientSize);
						ServerSize = 102000000;
						AppSrvSize = 137000000;
						DB2Size = 306000000;
						GSKITSize = 17000000;
					}
				}
			}
		}
	}


	/**
	 * Indexes number the features in order; a client-only install has just two features, so GSKIT
	 * moves from 5 to 1.
	 */
	public void initFeatures()
	{
		if (ClientOnlyInstall)
		{
			clientSDKIndex = 0;
			GSKITIndex = 1;
			logEvent(this, "dbg", "Setting indexes for Client only Install");
		}
		else
		{
			logEvent(this, "dbg", "Setting indexes for Server Install");
			clientSDKIndex = 0;
			WebadminIndex = 1;
			serverIndex = 2;
			AppSrvIndex = 3;
			DB2Index = 4;
			GSKITIndex = 5;
		}

	}

    /**
	 * Gets the local host name and stores it as a system property.
	 */
 	public void InitUser()
				{
 		String LocalHost;
 		String space = " ";
		
		try
		{
			// If the host cannot be resolved, the catch only logs it and the LocalHost property is
			// never set.
			LocalHost = InetAddress.getLocalHost().getHostName().toString();
			System.setProperty("LocalHost", LocalHost);
			System.out.println("LdapInit: local host:" + LocalHost);
			logEvent(this, "msg2", "The local host is: " + LocalHost);
		}	
		catch (UnknownHostException e)
		{
			logEvent(this,"err", e);	
			logEvent(this,"err", "error getting Local Host");	
		}
	}

	
	
	/**
	 * Sets whether this is a client only install.
	 * 
	 * @param value true if installing a client only
	 */
	public void setClientOnlyInstall(boolean value) {
		// initFeatures reads this flag during execute, so it must be set before the bean runs.
		ClientOnlyInstall = value;
	}

	/**
	 * Gets whether this is a client only install.
	 * 
	 * @return true if installing a client only
	 */
	public boolean getClientOnlyInstall() {
		return ClientOnlyInstall;
	}

	/**
	 * Sets whether this is an SSL build.
	 * 
	 * @param value true if SSL build
	 */
	public void setSslBuild(boolean value) {
		SslBuild = value;
	}

	/**
	 * Gets whether this is an SSL build.
	 * 
	 * @return true if SSL build
	 */
	public boolean getSslBuild() {
		return SslBuild;
	}


 public void determineDirs( )
	{
		try
	  {
		// is.external.home is the setup program's directory; both CdRootDir and the Windows test
		// depend on it.
		setupDir = resolveString("$J(is.external.home)");
		System.out.println("setup program is located in :" + setupDir);
		logEvent(this, "dbg", "Location of Setup program: " + resolveString("$J(is.external.home)"));
	    System.out.println("About to determine the temporary directory.");
	    String tempDir = FileUtils.createTempDir();
	    System.out.println("The created temp Directory is -- " + tempDir);
	    String oSNameSubstring;
		// Uses the same seven-character prefix test as InitOSConstants, so both methods choose the
		// same branch for a given oSName.
		oSNameSubstring = oSName.substring(0, Math.min(7, oSName.length()));
		System.out.println("oSNameSubstring is set to: " + oSNameSubstring);
		if (oSNameSubstring.compareTo("Windows")==0)
			{
				// LdapInitTarget reads Windows and FileSeparator back through $J(...) to choose
				// its path format.
				System.setProperty("Windows", "YES");
				logEvent(this, "dbg", "Setting System Property Windows to YES");
		    	System.out.println("fileSeparator is  \\");
		    	System.setProperty("FileSeparator", "\\");
				logEvent(this, "dbg", "Setting System Property FileSeparator: \\");
		    	fileSeparator = "\\";
		    	// On Windows one path element is removed, so D:\setup gives D:.
		    	cdRootDir = setupDir.substring(0, setupDir.lastIndexOf(fileSeparator));
		    	System.setProperty("CdRootDir", cdRootDir);
				logEvent(this, "dbg", "System Property CdRootDir set to:" + resolveString("$J(CdRootDir)"));
		  	}
		else
	        	{
		    	System.out.println("fileSeparator is  /");
		    	System.setProperty("FileSeparator", "/");
				logEvent(this, "dbg", "Setting System Property FileSeparator: /");
		    	fileSeparator = "/";
		    	cdRootDir = setupDir.substring(0, setupDir.lastIndexOf(fileSeparator));
		    	// Elsewhere two path elements are removed, so /cdrom/disk1/setup gives
		    	// /cdrom/disk1 and then /cdrom.
		    	cdRootDir = cdRootDir.substring(0, cdRootDir.lastIndexOf(fileSeparator));
		    	System.setProperty("CdRootDir", cdRootDir);
				logEvent(this, "dbg", "System Property CdRootDir set to:" + resolveString("$J(CdRootDir)"));
	      	}
	    // remove temp directory file separator and all to get to the parent directory
		{
			// Drops the last element of the created temp path, so /tmp/ismp001 gives /tmp; this
			// uses fileSeparator, which was set in the branch above.
			tempDirectory = tempDir.substring(0, tempDir.lastIndexOf(fileSeparator));
			System.out.println("The created temp Directory is -- " + tempDirectory);
			System.setProperty("TempISMPDir", tempDirectory);
			System.out.println("System Property TempISMPDir set to :" + tempDirectory);
			logEvent(this, "dbg", "System Property TempISMPDir set to :" + resolveString("$J(TempISMPDir)"));
		}
	   }
		catch (Exception e) 
		{
			// Any failure, such as lastIndexOf returning -1 and substring throwing, ends the
			// method here, and any of CdRootDir, TempISMPDir and the separator properties not yet
			// written stay unset.
			logEvent(this, "dbg", "Exception getting temporary directory:" + e);
			System.out.println("Exception getting temporary directory:" + e);
			e.printStackTrace();
		}
 	}
	/**
	 * Writes fixed release numbers to the log only; no property or field is changed.
	 */
	public void WriteLogEntries()
	{
		logEvent(this, "dbg", "The release of LDAP to be installed is: 5.1.0.102");
		logEvent(this, "dbg", "The version of DB2 to possibly be installed is: 8");
		logEvent(this, "dbg", "The release of DB2 to possibly be installed is: 1");
		logEvent(this, "dbg", "The release of GSKIT to possibly be installed is: 6.0.4.41");
	}
	/**
	* WizardBean interface requirement
	*/
	public void build(WizardBuilderSupport support) {
		super.build(support);

		// put relevant services here
		support.putRequiredService("securityService");
		// systemUtilService is the service that InitOSLevels and InitOSConstants obtain through
		// getService.
		support.putRequiredService("systemUtilService");
	}

}
