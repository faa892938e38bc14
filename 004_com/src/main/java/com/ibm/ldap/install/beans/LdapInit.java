package com.ibm.ldap.install.beans;

import com.installshield.util.FileUtils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.File;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Properties;

/**
 * Initialize stuff needed by the install.
 */


public class LdapInit extends WizardAction {

    /**
     * Bean property that must be set before execute runs; when true, initFeatures assigns only the
     * client and GSKIT indexes.
     */
    boolean ClientOnlyInstall = false;
    /**
     * Read only in InitOSConstants, and only on AIX, where it raises WebadminSize.
     */
    boolean SslBuild = false;
    /**
     * Optional silent-install overrides; InitProperties copies each into DB2AdminID or DB2AdminPW
     * only when it is non-null, otherwise the db2admin defaults stay.
     */
    String SilentDB2Admin;
    String SilentDB2AdminPW;
    /**
     * Install media root that determineDirs derives from the setup location: one level above it on
     * Windows, two levels above it elsewhere.
     */
    String cdRootDir;
    /**
     * Space estimates per feature, written by InitOSConstants for the detected OS; because they
     * are static and have no initializer, any value a branch does not assign keeps what it held
     * before, which is zero on first load. The index fields that follow give each feature's slot
     * in install order and are set by initFeatures or initFeatures41, whichever ran last.
     */
    public static long ClientSize, WebadminSize, ServerSize, AppSrvSize, DB2Size,
    GSKITSize,JavaClientSize,ProxyServerSize,DESize, 
    BaseServerSize, TDISize, BufferSize;
    // Set indexes to install order
    public static int clientSDKIndex, WebadminIndex, serverIndex, AppSrvIndex, 
    DB2Index, GSKITIndex,JavaClientIndex,ProxyServerIndex;
    public static long  WhitePagesSize;
    /**
     * DMTSize is assigned on Windows, AIX, Linux and SunOS, and HTTPSize on Windows, AIX and
     * SunOS; on any other OS they keep earlier values.
     */
    public static long DMTSize;
    public static long HTTPSize;
    /**
     * DMTIndex and HTTPIndex are assigned only by initFeatures41; initFeatures leaves them
     * untouched.
     */
    public static int DMTIndex;
    public static int HTTPIndex;

    /**
     * Filled by InitOSLevels from the system utility service's OS properties; oSName is the value
     * every later OS check compares against.
     */
    String oSName;
    String oSArch;
    String oSVersion;
    String oSVendor;
    
	/**
	 * Holds the parent of the temp directory created in determineDirs, the same path published as
	 * TempISMPDir.
	 */
	String tempDirectory = null;
    /**
     * Set by determineDirs to a backslash on Windows and a slash elsewhere, then reused by
     * temporaryFiles to join paths; initInstallEnvironmentUnix reloads it from the FileSeparator
     * property.
     */
    String fileSeparator;
    
    // Location of the setup program
	String setupDir;
	
    /**
     * These skip fields hold either a marker file path (Unix) or a raw environment variable value
     * (Windows and all platforms); only the file's presence or the variable's value decides
     * whether the matching Skip property becomes YES.
     */
    String skipDb2ReqCheckFile ;         // Skip DB2 requisite check
    String skipDb2ReqCheckEnvVar ;       // Skip DB2 requisite check
    
    String skipIdsxinstEnvVar ;          // Skip idsxinst     
    
    String skipSetlinksFile ;            // Skip setlinks for required DB2 installation
    
    String skipSetpathsEnvVar ;          // Skip setpaths for required DB2 installation

    String skipOSPrereqEnvVar ;          // Skip OS prereq check
    
    /**
     * Length of oSName, used in InitOSConstants to guard the prefix substrings against names
     * shorter than the prefix.
     */
    int oSNameLength;
   
    /**
     * This is the method called at install time.
     */
    public void execute(WizardBeanEvent evt) {
        // Each step is reported both on standard output and in the wizard log, so progress can be
        // followed in either.
        System.out.println("Entering LdapInit");
        logEvent(this,"dbg","Entering LdapInit");

        // Set System Property to indicate whether we are doing a silent or graphical install
        if(evt.getUserInterface()==null){
            // Silent mode is inferred from the event carrying no user interface; the SilentInstall
            // property lets later beans branch on it without the event.
            System.setProperty("SilentInstall","YES");
            logEvent(this,"msg2","Setting System Property SilentInstall: YES");
            System.out.println("Setting System Property SilentInstall: YES");
        } else {
            System.setProperty("SilentInstall","NO");
            logEvent(this,"msg2","Setting System Property SilentInstall: NO");
            System.out.println("Setting System Property SilentInstall: NO");
        }
    	
        // Order matters: each later step reads properties or fields set by an earlier one, and
        // InitProperties comes first because it resets every flag to its default.
        InitProperties();
        InitOSLevels();
        InitOSConstants();
        initFeatures();
        InitUser();
        determineDirs();
        WriteLogEntries();
        temporaryFiles();
        initInstallEnvironmentAll();  
        
        // Platform specific install environment
        if(resolveString("$J(Windows)").equals("YES")) {
        	// The Windows property tested here is set by InitOSConstants; every other OS,
        	// including one it does not recognise, takes the Unix path.
        	initInstallEnvironmentWindow();
        }
        else {
        	initInstallEnvironmentUnix();
        }
        
        System.out.println("Exiting LdapInit");
        logEvent(this,"dbg","Exiting LdapInit");
    }
        
    /**
     * Resets every install flag to a known default so later beans can compare against exact YES/NO
     * strings; because system properties are global to the JVM, this overwrites any value already
     * present. Profile names, service names and the TDI package paths are fixed constants stored
     * the same way. The two silent admin overrides are applied last so they win over the db2admin
     * defaults.
     */
    public void InitProperties() {
        //Initialize all system properties
        System.setProperty("GSKITInstalled","NO");
        System.setProperty("GSKITInstalledVersion","");
        System.setProperty("DB2Installed","NO");
        System.setProperty("UnsupportedDB2Installed","NO");
        System.setProperty("SupportedDB2Installed","NO");
        System.setProperty("DB2v7Installed","NO");
        System.setProperty("DB2InstalledVersion","");
		System.setProperty("NoWebServers","YES");
		System.setProperty("InstallHTTP","NO");
		System.setProperty("HTTPInstalled","NO");
		System.setProperty("Domino5Installed","NO");
		System.setProperty("MSISSInstalled","NO");
		System.setProperty("ApacheInstalled","NO");
		System.setProperty("FastTrackInstalled","NO");
        System.setProperty("Enterprise","NO");
        System.setProperty("InstallCurrentClientSDK","YES");
        System.setProperty("InstallCurrentDMT","YES");
        System.setProperty("InstallCurrentJavaClient","YES");
        System.setProperty("InstallCurrentWebadmin","YES");   
        System.setProperty("InstallCurrentServer","YES"); 
        System.setProperty("InstallCurrentProxyServer","YES");
        System.setProperty("InstallCurrentAppSrv","YES");
        System.setProperty("PreviousServer","NO");
        System.setProperty("PreviousServerVersion","");
        System.setProperty("PreviousClient","NO");
        System.setProperty("PreviousClientVersion","");
        System.setProperty("PreviousWebadmin","NO");
        System.setProperty("PreviousWebadminVersion","");
        System.setProperty("PreviousAppSrv","NO");
        System.setProperty("PreviousAppSrvVersion","");
		System.setProperty("ConfigMIIWS","NO");
		System.setProperty("WebServerToConfig","");
		System.setProperty("SelectedWSConfFile","");
        System.setProperty("AppSrvDirExists","NO");
        System.setProperty("AppSrvInstallFailed","NO");
        System.setProperty("AppSrvConfigFailed","NO");
        System.setProperty("PrevLDAPHome","");
        System.setProperty("CurrentLDAPHome","");
        System.setProperty("PostLDAPHome","");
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
        System.setProperty("ExitErrMsg","");                     
        System.setProperty("OSServiceLevel","");                     
        System.setProperty("OSArch","");
        System.setProperty("OSName","");
        System.setProperty("OSVersion","");
        System.setProperty("OSVendor","");                     
        System.setProperty("DB2AdminID","db2admin");                     
        System.setProperty("DB2AdminPW","db2admin");     
        System.setProperty("AIX64Mode","YES");
        System.setProperty("UpgradeFrom3x","NO");
        System.setProperty("UpgradeFrom41x","NO");
        System.setProperty("UpgradeFrom51x","NO");
        System.setProperty("CurrentServerIsInstalled","NO");
        System.setProperty("CurrentProxyServerIsInstalled","NO");
        System.setProperty("CurrentClientIsInstalled","NO");
        System.setProperty("CurrentJavaClientIsInstalled","NO");
        System.setProperty("CurrentWebadminIsInstalled","NO");
        System.setProperty("CurrentAppSrvIsInstalled","NO");
        System.setProperty("SetPath","NO");   
        System.setProperty("PreCurrentAppSrv","NO");
        System.setProperty("PreCurrentAppSrv60","NO");
        System.setProperty("PreCurrentAppSrv61","NO");
        System.setProperty("AppSrvMigrationPossible","NO");
		System.setProperty("DisplayDestinationPanel", "YES");
        System.setProperty("RebootRequired", "NO");
        // Skip DB2 prereqs
        System.setProperty("SkipDB2RequisiteCheck","NO");        
        // Skip setlinks for DB2.
        System.setProperty("SkipSetlinks","NO");
        // Skip setpaths for DB2. 
        System.setProperty("SkipSetpaths","NO");
        // Skip idsxinst 
        System.setProperty("SkipLaunchIdsxinst","NO");
        // Skip OS prereq check while upgrading
      	System.setProperty("SkipOSPrereq","NO");

      // Stored as the string "0" like every other value here, since system properties only hold
      // strings.
      System.setProperty("futureLdapCount","0");
       System.setProperty("DB2InstallSuccessful","YES");
      System.setProperty("ServiceUpdateClient","NO");
      System.setProperty("ServiceUpdateJavaClient","NO");
      System.setProperty("ServiceUpdateProxy","NO");
      System.setProperty("ServiceUpdateServer","NO");
      System.setProperty("ServiceUpdateWebadmin","NO");
      System.setProperty("ServiceUpdateInstall","NO");
      System.setProperty("GskitSrcDir","");     
      System.setProperty("Db2SrcDir","");
      System.setProperty("AppSrvSrcDir","");
      // White pages
	  System.setProperty("WhitePagesExists","NO");
	  System.setProperty("AppSrvExists","NO");
      System.setProperty("CurrentWhitePagesIsInstalled","NO");
      System.setProperty("PrevDWPHome","");
      System.setProperty("CurrentWhPgAppSrvInstalled","NO");

      System.setProperty("JavaFilesSrcDir","");
      System.setProperty("TDSNativePackagesSrcDir","");
      System.setProperty("GskitSrcFound","NO");
      System.setProperty("Db2SrcFound","NO");
      System.setProperty("AppSrvSrcFound","NO");
      System.setProperty("TdiFilesSrcDir","");
      System.setProperty("TdiFilesSrcFound","NO");
      System.setProperty("JavaFilesSrcFound","NO");     
      
      // The zip name is a fixed constant, not detected from the media.
      System.setProperty("JavaZipFileName","java5SR3-Win-TDS.zip");
      System.setProperty("TDSNativePackagesSrcFound","NO");

      System.setProperty("WebAdminConfigStatus","");
      System.setProperty("CheckIfidsldapExists","");
      System.setProperty("NativeInstallSuccess","YES");
       System.setProperty("NativePkgFailed","");
      System.setProperty("IsAnyFeatureFailed","NO");
	  System.setProperty("AppSrvMigrateFailed","NO");
	  System.setProperty("TDIDEInstallSuccessful","NO");
	  System.setProperty("TDIServerInstallSuccessful","NO");
	  System.setProperty("TDIAmcInstallSuccessful","NO");

	  // TDI install
	  System.setProperty("TdiServerURI","ITDIServerCC/META-INF/packagedIU.xml");
	  System.setProperty("TdiAmcURI","TDIAMCCC/META-INF/packagedIU.xml");
	  System.setProperty("TdiDiscr","TDSV62");

	  System.setProperty("TdiAmcProfileName","TDSTDIAMCProfile");
	  System.setProperty("WebAdminProfileName","TDSWebAdminProfile");
	  System.setProperty("WhitePagesProfileName","WPProfile");
	  System.setProperty("De_Image","de_image");
	  System.setProperty("SkipWASForTDI","NO");	
	  System.setProperty("SkipWASForWebAdmin","NO");
	  System.setProperty("WhitePagesConfigstatus","");	
	  System.setProperty("WebAdminServiceName","TDSWebAdmin-V6.2");
	  System.setProperty("TDIAMCServiceName","TDIAMC-TDSV6.2");
	  System.setProperty("TDIInstalled","NO");
	  System.setProperty("WhitePagesServiceName","TDSWhitePages-V6.2");
	  System.setProperty("WhitePages61ServiceName","TDSWhitePages-V6.1");
	  System.setProperty("WebAdmin61ServiceName","TDSWebAdmin-V6.1");
	  System.setProperty("AppSrvWhPgMigrateFailed","NO");
	  // Error message properties

	  System.setProperty("ClientBaseStatus","");
	  System.setProperty("Client32bitStatus","");
	  System.setProperty("JavaClientStatus","");
	  System.setProperty("WebAdminStatus","");
	  System.setProperty("ProxyStatus","");
	  System.setProperty("EnglishMsgsStatus","");
	  System.setProperty("ServerStatus","");
	  System.setProperty("GSKitStatus","");
	  System.setProperty("Previous60ServerIsInstalled","NO");
	  System.setProperty("countOfDB2Installations", "");
	  System.setProperty("showDB2ListingPanel", "NO");
	  System.setProperty("writeDB2PropertiesFile", "NO");
        // Uninstall patch variables
        System.setProperty("DB2UninstallationKey", "");
        System.setProperty("DB2FeatureActive", "YES");
        System.setProperty("DB2FeatureVisible", "YES");
        System.setProperty("GSKitFeatureVisible","YES");
        System.setProperty("GSKitFeatureActive", "YES");
        System.setProperty("AppSrvFeatureActive", "YES");
        System.setProperty("AppSrvFeatureVisible", "YES");
        System.setProperty("TDIFeatureActive", "YES");
        System.setProperty("TDIFeatureVisible", "YES");
        System.setProperty("ServerFeatureActive","YES");
        System.setProperty("ServerFeatureVisible","YES");
        System.setProperty("ClientFeatureActive","YES");
        System.setProperty("ClientFeatureVisible","YES");
        System.setProperty("ProxyServerFeatureActive","YES");
        System.setProperty("ProxyServerFeatureVisible","YES");
        System.setProperty("JavaClientFeatureActive","YES");
        System.setProperty("JavaClientFeatureVisible","YES");
        System.setProperty("WebAdminFeatureActive", "YES");
        System.setProperty("WebAdminFeatureVisible", "YES");
    /*
         * This step is only for windows server 2008. When it's applicable, this property will be set to YES.
         */
        System.setProperty("WindowsSrv2008", "NO");
        // Runs after all defaults above, so a silent-install admin ID or password replaces
        // db2admin; a null setter value leaves the default in place.
        if (SilentDB2Admin != null)
            System.setProperty("DB2AdminID",SilentDB2Admin);
        if (SilentDB2AdminPW != null)
            System.setProperty("DB2AdminPW",SilentDB2AdminPW);
    }

    /**
     * Reads the operating system properties and stores them as system properties.
     */

    public void InitOSLevels()  {
        // A ServiceException from the lookup or any query lands in the catch and ends the wizard;
        // InitOSConstants dereferences oSName and needs it filled.
        try  {
            SystemUtilService systemUtilService =
                (SystemUtilService) getService("systemUtilService");
            java.util.Properties osProperties = systemUtilService.getOSProperties();
            // Trimmed so stray whitespace cannot defeat the exact equals checks against names such
            // as "SunOS" and "HP-UX" here and in InitOSConstants.
            oSName = osProperties.getProperty("os.name").trim();        // save here, used again
            logEvent(this,"msg2","Operating System Name: " + oSName);
            System.out.println("Operating System Name: " +  oSName );

            //Store the detected OS architecture in system property
            oSArch = osProperties.getProperty("os.arch");
            logEvent(this,"msg2","Operating System Architecture: " + oSArch);
            System.out.println("Operating System Architecture: " +  oSArch );
            oSVersion = osProperties.getProperty("os.version");
            logEvent(this,"msg2","Operating System Version: " + oSVersion );
            System.out.println("Operating System Version: " +  oSVersion );
            oSVendor = osProperties.getProperty("os.vendor");
            logEvent(this,"msg2","Operating System vendor: " + oSVendor );
            System.out.println("Operating System vendor: " +  oSVendor );

            // No service level is queried on SunOS or HP-UX, so OSServiceLevel keeps the empty
            // string from InitProperties there.
            if(!oSName.equals("SunOS") && !oSName.equals("HP-UX")   )  {
        	    String osServiceLevel = systemUtilService.getOSServiceLevel();
        	    logEvent(this,"msg2","Operating System Service Level: " + osServiceLevel );
                System.setProperty("OSServiceLevel", osServiceLevel);
                System.out.println("OSServicelevel:"+osServiceLevel);
            }
           
            //Store the detected OS in system property
            System.setProperty("OSArch", oSArch);   
            // OSVendor is kept only in its field; its property keeps the empty default.
            System.setProperty("OSName", oSName);
            System.setProperty("OSVersion", oSVersion);
            
            // Check if the version of Solaris being installed is 10 
            if (oSName.equals("SunOS")){
              String target = "9";
              // Reads back the property just set and keeps the text after the first dot: OSVersion
              // "5.10" gives "10", 10 - 9 = 1 > 0, so Solaris10 is YES; "5.9" gives 9, a
              // difference of 0, so it is NO. The remainder must be a plain integer for parseInt.
              String solCurrVersion = System.getProperty("OSVersion");
              solCurrVersion = solCurrVersion.substring(solCurrVersion.indexOf(".")+1);
              logEvent(this,"msg2","solCurrVersion is:  "+ solCurrVersion);
              int target1 = Integer.parseInt(target);
              int currver1 = Integer.parseInt(solCurrVersion);
              // Any Solaris version newer than 9 counts as Solaris 10
              if (currver1 - target1 > 0 )  {
            		logEvent(this,"msg2","Setting System property for Solaris10 to YES ");
           			System.setProperty("Solaris10","YES");
              }
              else{
            		logEvent(this,"msg2","Setting System property for Solaris10 to NO ");
           			System.setProperty("Solaris10","NO");
              } 
            }
        }
        catch (ServiceException e) {
            // 3002 is the exit code used for every fatal initialization failure in this class.
            System.out.println("LdapInit: SystemUtilService Exception:" + e);
            logEvent(this,"err", e);
            logEvent(this,"err", "ERROR initializing");
            getWizard().exit(3002);
            
        }


    }

    /**
     * Derives OS flags, default install paths and size estimates from oSName: the Windows checks
     * compare prefixes behind length guards, the others use exact equals. WebadminSize,
     * WhitePagesSize and DESize are set for every OS first; a name that matches none of the
     * branches gets only those and DETargetDir, and no TargetDir.
     */
    public void InitOSConstants() {
        // init constants based on the detected operating system
        System.out.println("In initOSConstants");

        // figure out space requirements based on OS

        WebadminSize = 40000000;
        WhitePagesSize = 4100000;
 
        DESize = 249000000;
       
        oSNameLength = oSName.length();
        // The length guard keeps substring(0,7) from throwing on short names such as "AIX" or
        // "Linux".
        if((oSNameLength >= 7) && (oSName.substring(0,7).compareTo("Windows") == 0)) {
            System.out.println("This is a Windows OS.");
            System.setProperty("Windows","YES");
            logEvent(this,"dbg","Setting System Property Windows to YES");
             
            // Matches on the first 19 characters, so "Windows Server 2008 R2" also sets
            // WindowsSrv2008, while "Windows 7", at 9 characters, fails the length guard.
            if ((oSNameLength >= 19) && ((oSName.substring(0,19).compareTo("Windows Server 2008") == 0)))	{
                System.out.println("This is a Windows Server 2008 OS.");
                System.setProperty("WindowsSrv2008", "YES");
                logEvent(this,"dbg","Setting System Property WindowsSrv2008 to YES");
            }
            //Populate the path values for Windows OS
            try {
                SystemUtilService systemUtilService =(SystemUtilService) getService("systemUtilService");
                // WinntVar is the windir environment variable plus \system32, and DETargetDir is
                // built under the ProgramFiles variable.
                System.setProperty("WinntVar",				systemUtilService.getEnvironmentVariable("windir") + "\\system32");
                String ProgFilesLocation = systemUtilService.getEnvironmentVariable("ProgramFiles");
                System.setProperty("ProgFilesVar", ProgFilesLocation);	
                logEvent(this,"dbg","Setting System Property ProgFilesVar to " + resolveString("$J(ProgFilesVar)"));
                System.setProperty("DETargetDir",			ProgFilesLocation + "\\IBM\\Common\\acsi");
                logEvent(this,"dbg","Setting System Property DETargetDir to " + resolveString("$J(DETargetDir)"));

                // TargetDir and TargetDisk are fixed to drive C: rather than taken from the
                // ProgramFiles variable read above.
                System.setProperty("TargetDir",				 "C:\\Program Files\\IBM\\LDAP\\V6.2");
                System.out.println("$J(TargetDir) :  " + resolveString("$J(TargetDir)"));
                System.setProperty("TargetDisk", 			"C:");
                // Windows sizes; WebadminSize keeps the common value set above because SslBuild is
                // checked only on AIX.
                ClientSize = 25000000;
                System.out.println("Client Size is: " + ClientSize );
					DMTSize = 51500000;
					HTTPSize = 9500000;
                ServerSize = 8000000;
                AppSrvSize = 420000000;                     
                DB2Size = 800000000;
                GSKITSize = 11000000;
                JavaClientSize = 130000000;
                ProxyServerSize = 4000000; 
                BaseServerSize = 23000000;
                TDISize = 70000000;
                BufferSize = 100000000;
               
            } catch(ServiceException e)		{
                logEvent(this,"err", e);
                logEvent(this,"err", "error initializing");
                getWizard().exit(3002);
            }
           
        } else 	{
           
            // Every non-Windows OS, recognised or not, gets the same DETargetDir.
            System.setProperty("DETargetDir", "/usr/ibm/common/acsi");
            logEvent(this,"dbg", "Setting System Property DETargetDir: " + resolveString("$J(DETargetDir)"));                     
            if(oSName.equals("AIX")) 
            {
                System.setProperty("AIX","YES");	            
                logEvent(this,"dbg","Setting System Property AIX to YES");
                System.setProperty("TargetDir",	"/opt/IBM/ldap/V6.2");
                System.setProperty("TargetDisk","/opt");			
                ClientSize = 8000000;		
                System.out.println("Client Size is: " + ClientSize );
				DMTSize= 29000000;
				HTTPSize= 100000000;
                ServerSize = 12000000;		
                AppSrvSize = 400000000;		
                DB2Size = 1310000000;
                GSKITSize = 16000000;
                JavaClientSize = 95000000;
                ProxyServerSize = 4000000; 
                BaseServerSize = 40000000;
                TDISize = 70000000;
                BufferSize = 100000000;
                // An SSL build raises WebadminSize from 40000000 to 64000000, on AIX only.
                if (SslBuild)
                    WebadminSize = 64000000;
                System.setProperty("PrevLDAPHome", "/usr/ldap");
            } 
            else {
                if(oSName.equals("Linux")) 
                {					// Linux hard-coded	
                    // The Linux branch assigns no HTTPSize, so it keeps any earlier value, and its
                    // DB2Size is chosen below from the architecture.
                    System.setProperty("LINUX","YES");
                    logEvent(this,"dbg", "Setting System Property LINUX to YES");
                    System.setProperty("TargetDir",	"/opt/ibm/ldap/V6.2");
                    System.setProperty("TargetDisk", "/opt");
                    ClientSize = 9000000;		
                    System.out.println("Client Size is: " + ClientSize );
                DMTSize= 31000000;
                    ServerSize = 8000000;		
                    AppSrvSize = 413000000;		
                    GSKITSize = 40000000;			
                    JavaClientSize = 175000000;
                    ProxyServerSize = 5000000;
                    BaseServerSize = 32000000;
                    TDISize = 70000000;
                    BufferSize = 100000000;
                    System.setProperty("PrevLDAPHome", "/usr/ldap");
                    // DB2 size depends on the architecture
                    int oSArchLen = oSArch.length();
                    // DB2Size by os.arch prefix: "x86" or "x86_64" gives 482000000; anything
                    // starting with "s39", such as "s390" or "s390x", gives 702000000; a name of
                    // five or more characters starting with "ppc64" gives 545000000; others, such
                    // as "amd64" or a plain "ppc", fall through to 1363000000.
                    if (oSArchLen >= 3) {
                        if(oSArch.substring(0,3).compareTo("x86") == 0) 
                        {
                            DB2Size = 482000000;
                        } else {
                            // "s390".substring(0,3) is "s39", so only three characters are
                            // compared.
                            if (oSArch.substring(0,3).compareTo("s390".substring(0,3)) == 0)  
                            {
                                DB2Size = 702000000;
                            } else {
                                if (oSArchLen >= 5 && oSArch.substring(0,5).compareTo("ppc64".substring(0,5)) == 0) 
                                {
                                    DB2Size = 545000000;
                                } else {
                                    DB2Size = 1363000000; 
                                }
                            }
                        }
                    } else {
                        // Architecture names shorter than three characters also take the largest
                        // figure.
                        DB2Size = 1363000000; // default
                    }
                }
             else {
 	           // SunOS and HP-UX record their own PrevLDAPHome, while AIX and Linux both use
 	           // /usr/ldap.
 	           if(oSName.equals("SunOS")) 
	           {	            
	               System.setProperty("Solaris","YES");
		           logEvent(this,"dbg","Setting System Property Solaris to YES");
	               System.setProperty("TargetDir",	"/opt/IBM/ldap/V6.2");
	               System.setProperty("TargetDisk", "/opt");
	               ClientSize = 11000000;		
	               System.out.println("Client Size is: " + ClientSize );
                DMTSize= 42000000;
				HTTPSize= 100000000;
	               ServerSize = 15000000;		
	               AppSrvSize = 451000000;		
	               DB2Size = 1211000000;
	               GSKITSize = 34000000;
	               JavaClientSize = 151000000;
	               ProxyServerSize = 35000000;
	               BaseServerSize = 32000000;
	               TDISize = 70000000;
	               BufferSize = 150000000;
	               System.setProperty("PrevLDAPHome", "/opt/IBMldapc");
	        } else 
	        {
	            // HP-UX assigns neither DMTSize nor HTTPSize.
	            if(oSName.equals("HP-UX")) 
	            {	            
	               System.setProperty("HP","YES"); 
		           logEvent(this,"dbg", "Setting System Property HP to YES");
	               System.setProperty("TargetDir", "/opt/IBM/ldap/V6.2");
	               System.setProperty("TargetDisk", "/opt");
	               ClientSize = 26000000;		
	               System.out.println("Client Size is: " + ClientSize );
	               ServerSize = 35000000;		
	               AppSrvSize = 363000000;		
	               DB2Size = 1550000000;
	               GSKITSize = 41000000;
	               JavaClientSize = 180000000;
	               ProxyServerSize = 80000000;
	               BaseServerSize = 47000000;
	               TDISize = 70000000;
	               BufferSize =   370000000;
	               System.setProperty("PrevLDAPHome", "/opt/IBMldaps");
	            }
             }
           }
         }
       }
   }

    /**
     * Assigns install-order indexes for the current feature layout according to ClientOnlyInstall;
     * the statics it does not write keep whatever an earlier call stored.
     */
    public void initFeatures()  {
        if (ClientOnlyInstall) {
            // Client-only writes just two slots, leaving the JavaClient, Webadmin, ProxyServer,
            // server, AppSrv and DB2 indexes as they were.
            clientSDKIndex = 0;
            GSKITIndex = 1;
            logEvent(this,"dbg","Setting indexes for Client only Install");
        } else {
            // Set indexes to install order
            logEvent(this,"dbg","Setting indexes for Server Install");
            // Server layout: eight features numbered 0 to 7 in install order, client first and
            // GSKIT last.
            clientSDKIndex = 0;                 // client
            JavaClientIndex = 1;                // JavaClient
            WebadminIndex = 2;
            ProxyServerIndex = 3;               // Proxyserver
            serverIndex = 4;
            AppSrvIndex = 5;
            DB2Index = 6;
            GSKITIndex = 7;
        }
    }

    /**
     * The 4.1 feature layout, moved from 003's LdapInit.initFeatures: 003's LdapFeaturesPanel
     * indexes its 4.1 choice arrays with these statics and calls this first, because the 6.2
     * layout of initFeatures does not fit those arrays.
     */
    public static void initFeatures41(boolean ClientOnlyInstall, String oSName) {
        // The parameters shadow the instance fields of the same names, so the caller supplies
        // both; oSName must be non-null on the non-client path for the equals call.
        if (ClientOnlyInstall) {
            clientSDKIndex = 0;
            DMTIndex = 1;
            GSKITIndex = 2;
        }
        else {
            // Outside Linux the layout has an HTTP slot at 3, so DB2 and GSKIT sit at 4 and 5.
            if (!oSName.equals("Linux")) {
                clientSDKIndex = 0;
                DMTIndex = 1;
                serverIndex = 2;
                HTTPIndex = 3;
                DB2Index = 4;
                GSKITIndex = 5;
            }
            else {
                // The Linux layout has no HTTP slot, so DB2 and GSKIT move down to 3 and 4 and
                // HTTPIndex is left unchanged.
                clientSDKIndex = 0;
                DMTIndex = 1;
                serverIndex = 2;
                DB2Index = 3;
                GSKITIndex = 4;
            }
        }
    }

    /**
    * Stores the local host name in a system property.
    */
    public void InitUser() {
        String iPAddress = " " ; 
        try {
            // Stores the local host's name as returned by getHostName in the LocalHost property.
            iPAddress = InetAddress.getLocalHost().getHostName().toString();
            System.setProperty("LocalHost",iPAddress);
            System.out.println("LdapInit: local host:" + iPAddress);
            logEvent(this,"msg2","The local host is: " + iPAddress);
		
        }
        catch (UnknownHostException e) {
                // Failure is not fatal: LocalHost stays unset and execute carries on with the next
                // step.
                logEvent(this,"err", e);
                logEvent(this,"err", "error getting Local Host");
            }						
    }

    /**
     * bean get/set methods
     */
    public void setClientOnlyInstall(boolean clientOnlyInstall_parm)
    {
        // Setters only take effect if called before execute: ClientOnlyInstall is read in
        // initFeatures, SslBuild in InitOSConstants, and the two silent admin values at the end of
        // InitProperties.
        ClientOnlyInstall = clientOnlyInstall_parm;
    }
    public boolean getClientOnlyInstall()
    {
        return ClientOnlyInstall;
    }

    /**
     * bean get/set methods
     */
    public void setSslBuild(boolean SslBuild_parm)
    {
        SslBuild = SslBuild_parm;
    }
    public boolean getSslBuild()
    {
        return SslBuild;
    }

    /**
     * bean get/set methods
     */
    public void setSilentDB2Admin(String SilentDB2Admin_parm)
    {
    	SilentDB2Admin = SilentDB2Admin_parm;
    }
    public String getSilentDB2Admin()
    {
        return SilentDB2Admin;
    }

    /**
     * bean get/set methods
     */
    public void setSilentDB2AdminPW(String SilentDB2AdminPW_parm)
    {
        // The password is stored as given and copied unchanged into the DB2AdminPW system
        // property.
        SilentDB2AdminPW = SilentDB2AdminPW_parm;
    }
    public String getSilentDB2AdminPW()
    {
        return SilentDB2AdminPW;
    }
    /**
     * Derives the media root and temp directory from the setup location, then copies the bundled
     * files; it needs the Windows property from InitOSConstants. Any exception in here ends the
     * wizard, for example a setup path with no separator, where lastIndexOf returns -1 and
     * substring(0,-1) throws.
     */
    public void determineDirs() {
    	try {
    		// is.external.home gives the setup program's directory, which both the media root and
    		// the copy source are built from.
    		setupDir = resolveString("$J(is.external.home)");
    		logEvent(this,"dbg", "Location of Setup program: " + resolveString("$J(is.external.home)"));
    		logEvent(this,"dbg", "Getting the file seprator value: \\");
        	if(resolveString("$J(Windows)").equals("YES")) 
      		{
      			fileSeparator = "\\";
      			System.out.println("fileSeparator is  " + "\\");
      			System.setProperty("FileSeparator", "\\");
    			logEvent(this,"dbg","Setting System Property FileSeparator: " + fileSeparator);
      			// Windows strips one path level: a setup home of D:\tds\setup gives CdRootDir
      			// D:\tds.
      			cdRootDir = setupDir.substring(0,setupDir.lastIndexOf
                              ('\\'));
      			// Set CD Root to one level up.	   		 
      			System.out.println("CDRootDir " + cdRootDir);
      			System.setProperty("CdRootDir" , cdRootDir); 
    			logEvent(this,"dbg", "System Property CdRootDir set to:" + resolveString("$J(CdRootDir)"));
      		}	      			
      		else
      		{
    			fileSeparator = "/"; 
    			System.out.println("fileSeparator is  " + "/");
    			System.setProperty("FileSeparator", "/");
    			logEvent(this,"dbg","Setting System Property FileSeparator: " + fileSeparator);
      			// Unix strips two levels, one per substring: /mnt/cd/tds/setup becomes
      			// /mnt/cd/tds, then /mnt/cd.
      			cdRootDir = setupDir.substring(0,setupDir.lastIndexOf
                              ('/'));
      			System.out.println("CDRootDir " + cdRootDir);
      			cdRootDir = cdRootDir.substring(0,cdRootDir.lastIndexOf
                              ('/'));
      			System.out.println("CDRootDir now is " + cdRootDir);
      			System.setProperty("CdRootDir" , cdRootDir);
    			logEvent(this,"dbg", "System Property CdRootDir set to:" + resolveString("$J(CdRootDir)"));
      		}
    		
			logEvent(this,"dbg", "About to determine the temporary directory");
			System.out.println("About to determine the temporary directory.");
		    // createTempDir makes a fresh directory; the step after keeps only its parent, e.g.
		    // /tmp/ismp001 becomes /tmp, and that parent is what TempISMPDir names.
		    tempDirectory = FileUtils.createTempDir();
			System.out.println("The created temp Directory is -- " + tempDirectory);
			logEvent(this,"dbg", "The created temp Directory is -- " + tempDirectory);
		    System.out.println("Now is , trying to get a subrsting" + tempDirectory);
		    tempDirectory =  tempDirectory.substring(0,tempDirectory.lastIndexOf(fileSeparator));
		    System.out.println("The created temp Directory is -- " + tempDirectory);
		    System.setProperty("TempISMPDir", tempDirectory);
		    System.out.println("System Property TempISMPDir set to :" + tempDirectory);
		    logEvent(this,"dbg", "System Property TempISMPDir set to :" + resolveString("$J(TempISMPDir)"));
		    // Called last because copyTempFiles resolves $J(FileSeparator), which is set earlier
		    // in this method.
		    copyTempFiles();
		} 
		catch(Exception e)	{   
			// Logged at dbg level, not err, before the wizard exits.
			logEvent(this,"dbg","Exception getting temporary directory:" + e);
			System.out.println("Exception getting temporary directory:" + e);
			getWizard().exit(3002);
		}
	
	}

        
    /**
     * Copies every regular file from the setup program's neededFiles directory through
     * FileUtils.createTempFile, passing a file: URL and a name for each. If that path is not a
     * directory, the path itself is handed over once as a single file and the method returns.
     * Subdirectories are skipped, not walked, and any exception ends the wizard.
     */
    public void copyTempFiles() {
    	
        // Source directory whose files are copied to the temporary directory.
        String srcDirectory    = "neededFiles";
        String IsSetupDir = null;
        String sCommand = null;
        try {
            IsSetupDir = resolveString("$J(is.external.home)");
            // This local fileSeparator shadows the field and comes from the FileSeparator property
            // set in determineDirs.
            String fileSeparator = resolveString("$J(FileSeparator)");
	    	// Both branches build the same path, ending in a separator, e.g.
	    	// /cd/setup/neededFiles/.
	    	if(resolveString("$J(Windows)").equals("YES")) {
	    		sCommand = IsSetupDir + fileSeparator + srcDirectory + fileSeparator ;
	        }
	    	else {
	    		sCommand = IsSetupDir + fileSeparator + srcDirectory + fileSeparator ;
	        }    
            
            System.out.println("About to create the temporary files.");
            
            FileService fileService =  (FileService)getService("fileService");
            File srcDirectory_File = new File(sCommand); 
            
            /*
             * If the neededFiles directory isn't available,
             * copy the path as a single file.
             */
            String [] files;
            File sourceFile;
            URL sourceURL;
	    	// The directory test goes through the file service, while the listing below uses
	    	// java.io.File on the same path.
	    	if (!fileService.isDirectory(sCommand))	{
	    		sourceURL = new URL("file:///" + sCommand); 
	    		FileUtils.createTempFile(sourceURL, sCommand); 
		    	return;
	    	}
	    	
            /*
             * load the files array with the list of the files in the original directory
             */
            System.out.println("About to load the files array. srcDirectory is set to: " + srcDirectory_File);
            // File.list returns bare names, which are joined back onto sCommand for the checks
            // below.
            files = srcDirectory_File.list();
            System.out.println("Just loaded the files array with the list of files.");
            /*
             * Now loop through the files array and create a temporary copy of each file in the source directory.
             */
            System.out.println("About to loop through the files array and copy each file.");
            for (int i =0; i < files.length; i++)   {

                sourceFile = new File(sCommand, files[i]);
                System.out.println("Inside loop.  srcFile is set to: " + sourceFile);
                // isFile filters out subdirectories and any other entry that is not a regular
                // file.
                if(sourceFile.isFile()) {
                    // The temp copy is given the bare file name files[i] as its name.
                    sourceURL = new URL("file:///" + sCommand + "/" + files[i] );
                    System.out.println("sourceURL is set to: " + sourceURL);
                    FileUtils.createTempFile(sourceURL, files[i]);
                }
            }
        }
        catch (Exception e)	{
            // Any failure, including a malformed URL or a copy error, ends the wizard with 3002.
            System.out.println("LdapCopyTempFiles: Exception:" + e);
            logEvent(this,"err","ERROR copying temporary files for install");
            logEvent(this,"err",e);
            getWizard().exit(3002);
            
        }
    }
    
    /**
     * Logs fixed release strings only; nothing here is detected from the system or the media.
     */
    public void WriteLogEntries() {
    	logEvent(this,"dbg","The release of LDAP to be installed is: 6.2.0.0");
    	logEvent(this,"dbg","The version of DB2 to possibly be installed is: 9");
    	logEvent(this,"dbg","The release of DB2 to possibly be installed is: 5");    	
    	logEvent(this,"dbg","The release of GSKIT to possibly be installed is: 7.0.4.14");
    }

    /**
     * Registers securityService and systemUtilService as required at build time; most steps here
     * call getService("systemUtilService"), while securityService is not looked up in this class.
     */
    @Override
    public void build( WizardBuilderSupport support )  {
        super.build( support );
        support.putRequiredService( "securityService" );
        support.putRequiredService( "systemUtilService" );
    }


    /**
     * For each helper script or command output file, publishes its path under TempISMPDir as a
     * system property and schedules that path for deletion when the wizard exits, so later beans
     * share one agreed location. Needs TempISMPDir and the fileSeparator field from determineDirs;
     * the files need not exist yet. Every path is built the same way, e.g. /tmp plus / plus
     * bootinfocmd.out gives /tmp/bootinfocmd.out.
     */
    public void temporaryFiles() {
        System.out.println("Entering temporaryFiles");
        System.setProperty("BootInfoOut", resolveString("$J(TempISMPDir)") + fileSeparator + "bootinfocmd.out");
        logEvent(this,"dbg","Setting System Property BootInfoOut: " + resolveString("$J(BootInfoOut)"));
        // removeFile only schedules deletion; it does not delete an existing file now.
        removeFile(resolveString("$J(BootInfoOut)"));	
         
        System.setProperty("BootInfoErr", resolveString("$J(TempISMPDir)") + fileSeparator + "bootinfocmd.err");
        logEvent(this,"dbg","Setting System Property BootInfoErr: " + resolveString("$J(BootInfoErr)"));
        removeFile(resolveString("$J(BootInfoErr)")); 

        System.setProperty("IDSVersionErr", resolveString("$J(TempISMPDir)") + fileSeparator + "idsversion.err");
        logEvent(this,"dbg","Setting System Property IDSVersionErr: " + resolveString("$J(IDSVersionErr)"));
        removeFile(resolveString("$J(IDSVersionErr)"));

        System.setProperty("IDSVersionLog", resolveString("$J(TempISMPDir)") + fileSeparator + "idsversion.log");	
        logEvent(this,"dbg","Setting System Property IDSVersionLog: " + resolveString("$J(IDSVersionLog)"));
        removeFile(resolveString("$J(IDSVersionLog)"));

        System.setProperty("IDSVersionOut", resolveString("$J(TempISMPDir)") + fileSeparator + "idsversion.out");
        logEvent(this,"dbg","Setting System Property IDSVersionOut: " + resolveString("$J(IDSVersionOut)"));		
        removeFile(resolveString("$J(IDSVersionOut)"));
        
        System.setProperty("LslppOut", resolveString("$J(TempISMPDir)") + fileSeparator + "lslppcmd.out");
        logEvent(this,"dbg","Setting System Property LslppOut: " + resolveString("$J(LslppOut)"));
        removeFile(resolveString("$J(LslppOut)"));
         
        System.setProperty("LslppErr", resolveString("$J(TempISMPDir)") + fileSeparator + "lslppcmd.err");
        logEvent(this,"dbg","Setting System Property LslppErr: " + resolveString("$J(LslppErr)"));
        removeFile(resolveString("$J(LslppErr)"));

        //RPM query
        System.setProperty("DB27RPMOut", resolveString("$J(TempISMPDir)") + fileSeparator + "DB27RPMCmd.out");
        logEvent(this,"dbg","Setting System Property DB27RPMOut: " + resolveString("$J(DB27RPMOut)"));
        removeFile(resolveString("$J(DB27RPMOut)"));
       
        System.setProperty("DB27RPMErr", resolveString("$J(TempISMPDir)") + fileSeparator + "DB27RPMCmd.err");
        logEvent(this,"dbg","Setting System Property DB27RPMErr: " + resolveString("$J(DB27RPMErr)"));
        removeFile(resolveString("$J(DB27RPMErr)"));
        
        System.setProperty("GSKRPMOut", resolveString("$J(TempISMPDir)") + fileSeparator + "GSKRPMCmd.out");
        logEvent(this,"dbg","Setting System Property GSKRPMOut: " + resolveString("$J(GSKRPMOut)"));
        removeFile(resolveString("$J(GSKRPMOut)"));
        
        System.setProperty("GSKRPMErr", resolveString("$J(TempISMPDir)") + fileSeparator + "GSKRPMCmd.err");
        logEvent(this,"dbg","Setting System Property GSKRPMErr: " + resolveString("$J(GSKRPMErr)"));
        removeFile(resolveString("$J(GSKRPMErr)"));

        System.setProperty("DB27PKGOut", resolveString("$J(TempISMPDir)") + fileSeparator + "DB27Query.out");
        logEvent(this,"dbg","Setting System Property DB27PKGOut: " + resolveString("$J(DB27PKGOut)"));
        removeFile(resolveString("$J(DB27PKGOut)"));
       
        System.setProperty("DB27PKGErr", resolveString("$J(TempISMPDir)") + fileSeparator + "DB27Query.err");
        logEvent(this,"dbg","Setting System Property DB27PKGErr: " + resolveString("$J(DB27PKGErr)"));
        removeFile(resolveString("$J(DB27PKGErr)"));
         
        System.setProperty("GSKPKGOut", resolveString("$J(TempISMPDir)") + fileSeparator + "GSKQuery.out");
        logEvent(this,"dbg","Setting System Property GSKPKGOut: " + resolveString("$J(GSKPKGOut)"));
        removeFile(resolveString("$J(GSKPKGOut)"));

        System.setProperty("GSKPKGErr", resolveString("$J(TempISMPDir)") + fileSeparator+ "GSKQuery.err");
        logEvent(this,"dbg","Setting System Property GSKPKGErr: " + resolveString("$J(GSKPKGErr)"));
        removeFile(resolveString("$J(GSKPKGErr)"));

        System.setProperty("FeaturesTxt", resolveString("$J(TempISMPDir)") + fileSeparator + "idsldapfeatures.txt");
        logEvent(this,"dbg","Setting System Property FeaturesTxt: " + resolveString("$J(FeaturesTxt)"));
        removeFile(resolveString("$J(FeaturesTxt)"));          

        System.setProperty("idsLinkOut", resolveString("$J(TempISMPDir)") + fileSeparator + "idslinkRetCode.out");
        logEvent(this,"dbg","Setting System Property idsLinkOut: " + resolveString("$J(idsLinkOut)"));
        removeFile(resolveString("$J(idsLinkOut)"));          
         
        System.setProperty("idsLinkErr", resolveString("$J(TempISMPDir)") + fileSeparator + "idslinkRetCode.err");
        logEvent(this,"dbg","Setting System Property idsLinkErr: " + resolveString("$J(idsLinkErr)"));
        removeFile(resolveString("$J(idsLinkErr)"));

        System.setProperty("DB2LSOut", resolveString("$J(TempISMPDir)") + fileSeparator + "DB2LSCmd.out");
        logEvent(this,"dbg","Setting System Property DB2LSOut: " + resolveString("$J(DB2LSOut)"));
        removeFile(resolveString("$J(DB2LSOut)"));

        System.setProperty("DB2LSErr", resolveString("$J(TempISMPDir)") + fileSeparator + "DB2LSCmd.err");	
        logEvent(this,"dbg","Setting System Property DB2LSErr: " + resolveString("$J(DB2LSErr)"));
        removeFile(resolveString("$J(DB2LSErr)"));

        // Script paths for both Windows and Unix are set and registered on every OS, not only on
        // the matching one.
        System.setProperty("installDB2Bat", resolveString("$J(TempISMPDir)") + fileSeparator + "installDB2.bat");         
        logEvent(this,"dbg","Setting System Property installDB2Bat: " + resolveString("$J(installDB2Bat)"));
        removeFile(resolveString("$J(installDB2Bat)"));

        System.setProperty("installDB2Shell", resolveString("$J(TempISMPDir)") + fileSeparator + "installDB2.sh");
        logEvent(this,"dbg","Setting System Property installDB2Shell: " + resolveString("$J(installDB2Shell)"));
        removeFile(resolveString("$J(installDB2Shell)"));  

        System.setProperty("db2lsShell", resolveString("$J(TempISMPDir)") + fileSeparator + "db2lscmd.sh");         
        logEvent(this,"dbg","Setting System Property db2lsShell: " + resolveString("$J(db2lsShell)"));
        removeFile(resolveString("$J(db2lsShell)"));
        
        System.setProperty("installGskitBat", resolveString("$J(TempISMPDir)") + fileSeparator + "installGskit.bat");         
        logEvent(this,"dbg","Setting System Property installGskitBat: " + resolveString("$J(installGskitBat)"));
        removeFile(resolveString("$J(installGskitBat)"));

        System.setProperty("addWebAdminSrvBat", resolveString("$J(TempISMPDir)") + fileSeparator + "addWebAdminSrv.bat");
        logEvent(this,"dbg","Setting System Property addWebAdminSrvBat: " + resolveString("$J(addWebAdminSrvBat)"));
        removeFile(resolveString("$J(addWebAdminSrvBat)"));  
        System.setProperty("startWebAdminSrvBat", resolveString("$J(TempISMPDir)") + fileSeparator + "startWebAdminSrv.bat");         
        logEvent(this,"dbg","Setting System Property startWebAdminSrvBat: " + resolveString("$J(startWebAdminSrvBat)"));
        removeFile(resolveString("$J(startWebAdminSrvBat)"));  
        System.setProperty("addTDIAMCSrvBat", resolveString("$J(TempISMPDir)") + fileSeparator + "addTDIAMCSrv.bat");
        logEvent(this,"dbg","Setting System Property addTDIAMCSrvBat: " + resolveString("$J(addTDIAMCSrvBat)"));
        removeFile(resolveString("$J(addTDIAMCSrvBat)"));         

        System.setProperty("startTDIAMCSrvBat", resolveString("$J(TempISMPDir)") + fileSeparator + "startTDIAMCSrv.bat");         
        logEvent(this,"dbg","Setting System Property startTDIAMCSrvBat: " + resolveString("$J(startTDIAMCSrvBat)"));
        removeFile(resolveString("$J(startTDIAMCSrvBat)"));
        // White pages
        System.setProperty("addWhitePagesSrvBat", resolveString("$J(TempISMPDir)") + fileSeparator + "addWhitePagesSrv.bat");
        logEvent(this,"dbg","Setting System Property addWhitePagesSrvBat: " + resolveString("$J(addWhitePagesSrvBat)"));
        removeFile(resolveString("$J(addWhitePagesSrvBat)"));  

        System.setProperty("startWhitePagesSrvBat", resolveString("$J(TempISMPDir)") + fileSeparator + "startWhitePagesSrv.bat");         
        logEvent(this,"dbg","Setting System Property startWhitePagesSrvBat: " + resolveString("$J(startWhitePagesSrvBat)"));
        removeFile(resolveString("$J(startWhitePagesSrvBat)"));
        System.out.println("Exiting temporaryFiles");
    }
        
    /**
     * Schedules the named file for deletion on wizard exit through the system utility service; a
     * failure is logged and ignored, so one bad path does not stop temporaryFiles.
     */
    public void removeFile(String removeFile_filename) {
        System.out.println("Entering removeFile");
    	try 	{
    		SystemUtilService systemUtilService =
                (SystemUtilService) getService( "systemUtilService" );
            systemUtilService.deleteFileOnExit(removeFile_filename);
            System.out.println("Set the following file up to be deleted on exit: " + removeFile_filename);
            logEvent(this,"msg2","Set the following file up to be deleted on exit:" + removeFile_filename);
        } 
    	catch (ServiceException e)	{
        	System.out.println("Exception trying to remove temporary file: " + removeFile_filename + "Exception is: " + e);
        	logEvent(this,"msg2","Can't remove the temporary file: " + removeFile_filename);
        }
    	System.out.println("Exiting removeFile");

    }
    
    /**
	     * Initializes the install environment for UNIX operating systems.
	     */
    public void initInstallEnvironmentUnix() {
    
        // Sets skip flags from marker files under TargetDir/install; only their presence is
        // checked, never their contents. Needs TargetDir from InitOSConstants, which an
        // unrecognised OS never sets. Errors are logged and the install continues, and a flag set
        // before the error stays YES.
        try {
        	
      	    FileService fileService =  (FileService)getService("fileService");
      	    // Reloads the separator from the property; on this path both it and the field hold
      	    // "/".
      	    fileSeparator = resolveString("$J(FileSeparator)");
      	    // The marker path is TargetDir, then install, then IBMLDAP_INSTALL_SKIPDB2REQ, joined
      	    // with the separator.
      	    skipDb2ReqCheckFile = resolveString("$J(TargetDir)") + fileSeparator + "install"+fileSeparator+"IBMLDAP_INSTALL_SKIPDB2REQ";
    	    if (fileService.fileExists(skipDb2ReqCheckFile)) {
             	System.out.println("Setting System Property SkipDB2RequisiteCheck to YES.");
             	logEvent(this,"dbg","Setting System Property SkipDB2RequisiteCheck to YES.");
                System.setProperty("SkipDB2RequisiteCheck","YES");
            }
             
            // Skip setlinks file check
            skipSetlinksFile = resolveString("$J(TargetDir)") + fileSeparator + "install"+fileSeparator+"IBMLDAP_INSTALL_SKIPSETLINKS";
            // Setlinks is checked only on Unix; the Windows step checks setpaths instead.
            if (fileService.fileExists(skipSetlinksFile)) {	
	    			System.out.println("Setting System Property SkipSetlinks to YES.");
	    			logEvent(this,"dbg","Setting System Property SkipSetlinks to YES.");
	    			System.setProperty("SkipSetlinks","YES");
            }
	    	    
         }
        catch(Exception e) {
	        System.out.println("Exception using the systemUtilService. Exception is: " + e);
	        logEvent(this,"err",e);
        }
     
    }

    /**
     * Initializes the install environment for Windows operating system.
     */
    public void initInstallEnvironmentWindow() {
	    // On Windows the skip flags come from environment variables; any non-null value, whatever
	    // its text, sets the flag, unlike initInstallEnvironmentAll, which needs exactly YES.
	    try {
	        SystemUtilService systemUtilService =(SystemUtilService) getService("systemUtilService");
	        // Skip DB2 prereq
            skipDb2ReqCheckEnvVar = systemUtilService.getEnvironmentVariable("IBMLDAP_INSTALL_SKIPDB2REQ");
            // A variable that is not defined gives null here, so the flag keeps the NO default
            // from InitProperties.
            if (skipDb2ReqCheckEnvVar != null) {
            		System.out.println("Setting System Property SkipDB2RequisiteCheck to YES.");
            		logEvent(this,"dbg","Setting System Property SkipDB2RequisiteCheck to YES.");
	    			System.setProperty("SkipDB2RequisiteCheck","YES");
            }

            // Skip setpaths
            skipSetpathsEnvVar = systemUtilService.getEnvironmentVariable("IBMLDAP_INSTALL_SKIPSETPATH");
            if (skipSetpathsEnvVar != null) {
            		System.out.println("Setting System Property SkipSetpaths to YES.");
            		logEvent(this,"dbg","Setting System Property SkipSetpaths to YES.");
	    			System.setProperty("SkipSetpaths","YES");
            }
	        
	    } catch(Exception e) {
	        // Failures are logged only; a flag set before the exception stays YES.
	        System.out.println("Exception using the systemUtilService. Exception is: " + e);
	        logEvent(this,"err",e);
	    }
        }
       

    /**
     * Platform-neutral skip flags read from environment variables; each flag turns YES only when
     * the variable's value is exactly "YES", case-sensitive, so "yes" or "1" leaves the default
     * NO. execute runs this before the platform-specific step.
     */
    public void initInstallEnvironmentAll() {
         
        try {
            SystemUtilService systemUtilService =
                (SystemUtilService) getService("systemUtilService");
          
            logEvent(this,"dbg", "Checking environment variable IBMLDAP_INSTALL_SKIPCONFIG");
            skipIdsxinstEnvVar = systemUtilService.getEnvironmentVariable("IBMLDAP_INSTALL_SKIPCONFIG");
            // The null check comes first so an undefined variable never reaches equals.
            if (skipIdsxinstEnvVar != null && skipIdsxinstEnvVar.equals("YES")) {
                System.out.println("Setting System Property SkipLaunchIdsxinst to YES.");
                logEvent(this,"dbg","Setting System Property SkipLaunchIdsxinst to YES.");
                System.setProperty("SkipLaunchIdsxinst","YES");
            }
            
            /* Skip OS prereq check while upgrading. */
            
            logEvent(this,"dbg", "Checking environment variable IBMLDAP_INSTALL_SKIPOSPREREQ");
            skipOSPrereqEnvVar = systemUtilService.getEnvironmentVariable("IBMLDAP_INSTALL_SKIPOSPREREQ");
            if (skipOSPrereqEnvVar != null && skipOSPrereqEnvVar.equals("YES")){
                System.out.println("Setting System Property SkipOSPrereq to YES.");
            	logEvent(this,"dbg","Setting System Property SkipOSPrereq to YES.");
            	System.setProperty("SkipOSPrereq","YES");
            }
            
        } catch(Exception e){
            // On an exception both flags keep their defaults unless the first was already set
            // before the failure; the message names only SkipLaunchIdsxinst but covers both
            // lookups.
            System.out.println("Exception getting environment variable for SkipLaunchIdsxinst, "
            + "assume variable is not set.");
            logEvent(this,"dbg","Exception getting environment variable for SkipLaunchIdsxinst, "
            + "assume variable is not set.");
        }
        
        
   }
}
