/*
 * Detects which LDAP parts (server, client, web admin) are already in the Windows registry before
 * a fix pack install, and turns the matching product features on or off. execute runs the server,
 * client and web admin checks in that order, and any check that returns false stops the chain. The
 * checks share state through fields: the registry handle, the found flags, the install path and
 * the abort flag. Each check reads a major and a minor version and joins them into a full version,
 * which it exports as a system property; it also records the old LDAPHome and compares the full
 * version with the fix pack version, asking the user or deciding alone in silent mode. If a
 * comparison sets the abort flag the wizard exits; otherwise the last LDAPHome found becomes the
 * product install location.
 */
package com.ibm.ldap.install.beans.WIN32;

import com.ibm.ldap.install.beans.LdapPreReqChkFixPack;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.Log;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.system.SystemUtilService;

import javax.swing.JOptionPane;

public class LdapDetectSoftwareForFixPack extends WizardAction
{
    /**
     * Fix pack version that the process methods compare each installed full version against.
     */
    String fullFixPackVersion = "5.1.0.102";
    String message = null;
    String endLine = ("\n");
    String srvLdapHome = null;
    String srvLdapMajVer = null;
    String srvLdapMinVer = null;
    String fullServerVersion = null;
    String clientLdapHome = null;
    String clientLdapMajVer = null;
    String clientLdapMinVer = null;
    String fullClientVersion = null;
    String clientString;
    String serverString;
    String clientOnlyInstall;
    /**
     * Set by the process methods or abortMsg when the user or silent mode refuses a downgrade or
     * reinstall; execute reads it once, after all detection, to decide whether to exit the wizard.
     */
    boolean abortInstall = false;
    /**
     * Set by each obtain...Home method that reads a non-empty LDAPHome; as they run server,
     * client, web admin in that order, the last one found wins, and installPathSet records that
     * one was found.
     */
    String installPath = null;
    /**
     * serverFound and clientFound are set as soon as a major version value is read, before any
     * version test, and they decide whether later parts run their own comparison.
     */
    boolean serverFound = false;
    boolean clientFound = false;
    boolean installPathSet = false;
    boolean bSilentInstall = false;
    boolean keepGoing = true;
    String webadminString;
    String webadminLdapMajVer = null;
    String webadminLdapMinVer = null;
    String fullWebadminVersion = null;
    String webadminLdapHome = null;
    /**
     * Starts false; execute hands its current value to the system reboot setting.
     */
    boolean rebootRequired=false;
    /**
     * Registry handle fetched by each Check method and reused by the retFull and obtain helpers,
     * so those helpers only work after a Check method has set it.
     */
    Win32RegistryService wrs;
    /**
     * answer and rc hold the last dialog result and the last version comparison; every process
     * method overwrites them.
     */
    int answer;
    int rc;

    public void execute( WizardBeanEvent event )
    {

	logEvent( this, Log.DBG, "Entering LdapDetectSoftwareForFixPack" );

	// Silent mode suppresses every dialog: downgrades are then refused and same-version reinstalls
	// go ahead without asking.
	if(resolveString("$J(SilentInstall)").equals("YES")) bSilentInstall =true;

	clientOnlyInstall = resolveString("$W(LdapInit.clientOnlyInstall)");
 	System.out.println("ServerClientCheck - Clientonlyinstall set to: " + clientOnlyInstall);
 	logEvent(this, Log.DBG, "ClientOnlyInstall is set to: " + clientOnlyInstall);
 
	// The client feature starts off in every case, and each Check method turns its own feature
	// back on only when its part is found and accepted.
	setProductProperty("ClientFeature", false);
  
	// Server and web admin features are cleared only when clientOnlyInstall is the string "false";
	// otherwise they keep their prior state unless a check turns them on.
	if (clientOnlyInstall.equals("false")){
	   setProductProperty("ServerFeature", false);
	   setProductProperty("WebadminFeature", false);
	}

	// These conditions are constant, so each check always runs; the server goes first because the
	// client and web admin checks skip their own comparison once serverFound or clientFound is
	// set.
	if ("YES".equals("YES"))
	{
	    keepGoing = CheckForServer();
	}
	// A false result from any check (an abort, an unsupported server or a runtime error) skips the
	// remaining checks.
	if (keepGoing)
	{
	    if ("YES".equals("YES"))
	    {
		keepGoing = CheckForClient();
	    }
	}
	if (keepGoing)
	{
	    if ("YES".equals("YES"))
	    {
		keepGoing = CheckForWebadmin();
	    }
	}
	// An aborted comparison ends the wizard here with exit code 1000, before the reboot flag or
	// install location are touched.
	if (abortInstall)
	{
	    getWizard().exit(1000);

	}
	else
	{
		{
  	          System.out.println("Not aborting install in ldapDetectSoftwareForFixPack");
		  try
		  {
				SystemUtilService sus = (SystemUtilService)getService(SystemUtilService.NAME);
				sus.setRebootRequired(rebootRequired);
	  	  		System.out.println("setting rebootRequired to no");
		  }
		  catch (ServiceException e)
		  {
				// A failure to get the system service is only logged; the install location below
				// is still applied.
				logEvent( this, Log.ERROR, e );
				logEvent( this, Log.ERROR, "error initializing" );
		  }
		  // True only when some obtain...Home method read a non-empty LDAPHome; otherwise the
		  // product keeps its current install location.
		  if (installPathSet)
	   	  {
	      		System.out.println("there is an old install path: "+ installPath);
	      		setInstallLocation();
	   	  }
	   	  else System.out.println("there is no old install path ");
			

	   	  logEvent(this, Log.DBG, "Exiting LdapDetectSoftwareForFixPack");
		}
	}
    }


    /**
     * Returns true when no server is registered (the major version read throws ServiceException)
     * or when a 5.1 server is found and accepted; returns false for any other major version, a
     * refused comparison or a runtime error.
     */
    public boolean CheckForServer()
    {
	boolean ok = true;
	try
	{
	    System.out.println("Checking for server");

	    logEvent(this, Log.DBG, "Getting handle to Win32 Registry Services");
	    wrs = (Win32RegistryService) getService(Win32RegistryService.NAME);


	    // A missing value throws ServiceException and jumps to the catch below with ok still true,
	    // so execute goes on to the client check.
	    srvLdapMajVer = wrs.getStringValue(4, "SOFTWARE\\IBM\\LDAP", "ServerMajorVersion", false);
	    logEvent(this, Log.DBG, "Server Major version found in registry is: " + srvLdapMajVer);
	    System.out.println("Current Server!" + srvLdapMajVer);

	    // Set before the version test, so even an unsupported server counts as found.
	    serverFound = true;

	    // Only the major version string "5.1" is accepted; any other value returns false without
	    // setting abortInstall, so execute skips the other checks but still applies the reboot and
	    // location steps.
	    if (srvLdapMajVer.equals("5.1"))
	    {
		System.setProperty("PreviousServer", "YES");
		serverString = "SOFTWARE\\IBM\\LDAP\\Server";
		ok = retFullServerVersion();

	    }
	    else
	    {
		logEvent(this, Log.ERROR, "This FixPack does not support the server installed.");
		System.out.println("This FixPack does not support the Server installed.");
		ok = false;
	    }

	    // fullServerVersion stays null when the minor version read threw ServiceException; then
	    // the home lookup and comparison are skipped, but ServerFeature is still turned on.
	    if (ok && fullServerVersion != null)
	    {
		logEvent(this, Log.DBG, "The currently installed full server version is: " + fullServerVersion);
		System.setProperty("PreviousServerVersion", fullServerVersion);
		System.out.println("System Property PreviousServerVersion is set to: " + fullServerVersion);
		// Its result is ignored, so a failure here does not change ok.
		obtainServerHome();
		System.out.println("getting ready to call processFullServerVersion");
		ok = processFullServerVersion();
	    }

	    if (ok)
	    {
	    	setProductProperty("ServerFeature",true);
		System.out.println("Setting ServerFeature to true");
			//This is the server

	    }
	}
	catch (ServiceException e) {
	    // no server in the registry, nothing to do
	}
	catch (RuntimeException e)
	{
	    logEvent(this, Log.ERROR, e);
	    ok = false;
	}
	return ok;
    }
    
    
    /**
     * Makes a non-empty server LDAPHome both the OldLDAPHome property and the install path; a
     * missing value is only logged and an empty one changes nothing.
     */
    public boolean obtainServerHome()
    {
	boolean ok = true;
	try
	{
	    srvLdapHome = wrs.getStringValue(4, serverString, "LDAPHome", false);
	    logEvent(this, Log.DBG, "server LDAPHome in registry is set to: " + srvLdapHome);
	    if (!(srvLdapHome.equals("")))
	    {
		System.setProperty("OldLDAPHome", srvLdapHome);
		installPath = srvLdapHome;
		installPathSet = true;
		logEvent(this, Log.DBG, "Old LDAPHOME is set to old server LdapHome: " + srvLdapHome);
	    }
	}
	catch (ServiceException e)
	{
	    logEvent(this, Log.DBG, "There is no LDAPHome for the server in Win32 Registry Services");
	}
	catch (RuntimeException e)
	{
	    logEvent(this, Log.ERROR, e);
	    ok = false;
	}
	return ok;
    }
    
 
    

    public boolean retFullServerVersion()
    {
	System.out.println("entering retFullServerVersion");
	boolean ok = true;
	try
	{
	    srvLdapMinVer = wrs.getStringValue(4, "SOFTWARE\\IBM\\LDAP\\Server", "ServerMinorVersion", false);
	    System.out.println("srvLdapMinVer: " + srvLdapMinVer);
	    int min1 = srvLdapMajVer.indexOf(".");
	    int min2 = srvLdapMinVer.indexOf(".");
	    if (min1 < 0)
	    {
		srvLdapMajVer = srvLdapMajVer + ".0";
	    }
	    if (min2 < 0)
	    {
		srvLdapMinVer = srvLdapMinVer + ".0";
	    }

	    fullServerVersion = srvLdapMajVer + "." + srvLdapMinVer;
	    System.out.println("fullServerVersion: " + fullServerVersion);
	}
	catch (ServiceException e) {
	    // minor version not in the registry, nothing to do
	}
	catch (RuntimeException e)
	{
	    logEvent(this, Log.ERROR, e);
	    ok = false;
	}
	return ok;
    }
    
    

    /**
     * Compares fullServerVersion with fullFixPackVersion through compareVersion. A positive rc is
     * handled as an older fix pack going over a newer server, zero as the same version, and a
     * negative rc as a newer fix pack, which always proceeds.
     */
    public boolean processFullServerVersion()
    {
	boolean ok = true;
	System.out.println("entering processFullServerVersion");
	rc = LdapPreReqChkFixPack.compareVersion(fullServerVersion, fullFixPackVersion);
	if (rc > 0)
	{

	    System.out.println("We're installing older version of fixpack that what is currently installed.");
	    logEvent(this, Log.DBG, "Trying to install an older version of FixPack.");
	    if (bSilentInstall)
	    {
		logEvent(this, Log.ERROR, "ERROR: Older version not allowed in silent install. ");
		// Silent mode sets answer to 0, the same value that aborts below, so a silent downgrade
		// never proceeds.
		answer = 0;
	    }
	    else
	    {
		answer = JOptionPane.showConfirmDialog(null, LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgServerDowngrade2"), LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "DowngradeTitle"), JOptionPane.YES_NO_OPTION);

	    }
	    // 0 is JOptionPane.YES_OPTION, so choosing Yes in this dialog aborts the install, as does
	    // silent mode.
	    if (answer == 0)
	    {
		logEvent(this, Log.DBG, "User aborted install - we're installing older server fixpack than what's there");
		abortInstall = true;
		ok = false;
	    }
	}
	else
	{
	    if (rc == 0)
	    {

		System.out.println("Same version of FixPack already installed");
		logEvent(this, Log.DBG, "Installing same version of FixPack");

		// In silent mode a same-version reinstall goes ahead with no prompt.
		if (!bSilentInstall)
		{
		    answer = JOptionPane.showConfirmDialog(null, LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgServerSameVer2") + endLine + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgServerSameVer2Part3"), LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "SameVerTitle"), JOptionPane.YES_NO_OPTION);
		    // As in the downgrade case, YES_OPTION (0) aborts.
		    if (answer == 0)
		    {
			logEvent(this, Log.DBG, "User aborted install - same version of server fixpack already installed");
			abortInstall = true;
			ok = false;
		    }
		}

	    }
	    else
	    {
		System.out.println("We're installing a newer FixPack.");
		logEvent(this, Log.DBG, "Installing new version of FixPack.");
	    }
	}
	return ok;
    }
    
    
 


    /**
     * Follows the same flow as CheckForServer, but accepts any client major version. The
     * comparison runs only when no server was found, so when both are installed the server's
     * comparison alone decides. Returns true when no client is registered.
     */
    public boolean CheckForClient()
    {
		boolean ok = true;
		try
		{
	    System.out.println("Checking for client");

	    logEvent(this, Log.DBG, "Getting handle to Win32 Registry Services");
	    wrs = (Win32RegistryService) getService(Win32RegistryService.NAME);


	    clientLdapMajVer = wrs.getStringValue(4, "SOFTWARE\\IBM\\LDAP", "ClientMajorVersion", false);
	    logEvent(this, Log.DBG, "client Major version found in registry is: " + clientLdapMajVer);
	    System.out.println("Current client!" + clientLdapMajVer);

	    clientFound = true;
	    // Set as soon as a major version exists, even if the minor version read then fails.
	    System.setProperty("PreviousClient", "YES");

	    clientString = "SOFTWARE\\IBM\\LDAP\\Client";


	    ok = retFullClientVersion();
	    if (ok && fullClientVersion != null)
	    {
			logEvent(this, Log.DBG, "The full previous client version is: " + fullClientVersion);
			System.setProperty("PreviousClientVersion", fullClientVersion);
			// A non-empty client LDAPHome replaces any server path read earlier; the return value
			// is ignored.
			obtainClientHome();
			System.out.println("getting ready to call processFullClientVersion");
			// Check for multiple client/server versions
			if (!serverFound)
			{
		    ok = processFullClientVersion();
			}
	    }
	    // ok is still true after a missing minor version or a skipped comparison, so ClientFeature
	    // is turned on in those cases too.
	    if (ok)
	    {
			//This is the client
			setProductProperty("ClientFeature",true);
			System.out.println("Setting ClientFeature to true");
	    }
		}
		catch (ServiceException e) {
		    // no client in the registry, nothing to do
		}
		catch (RuntimeException e)
		{
	    logEvent(this, Log.ERROR, e);
	    ok = false;
		}
		return ok;
    }
    

    public boolean obtainClientHome()
    {
		boolean ok = true;
		try
		{
	    	clientLdapHome = wrs.getStringValue(4, clientString, "LDAPHome", false);
	    	logEvent(this, Log.DBG, "Client LDAPHome in registry is set to: " + clientLdapHome);
	    	if (!(clientLdapHome.equals("")))
	    	{
				System.setProperty("OldLDAPHome", clientLdapHome);
				installPath = clientLdapHome;
				installPathSet = true;
				logEvent(this, Log.DBG, "Old LDAPHOME is set to old client LdapHome: " + clientLdapHome);
	    	}
		}
		catch (ServiceException e)
		{
	    	logEvent(this, Log.DBG, "There is no LDAPHome for the client in Win32 Registry Services");
		}
		catch (RuntimeException e)
		{
	    	logEvent(this, Log.ERROR, e);
	    	ok = false;
		}
		return ok;
    }
    
    

    public boolean retFullClientVersion()
    {
	System.out.println("entering retFullClientVersion");
	boolean ok = true;

	try
	{
	    clientLdapMinVer = wrs.getStringValue(4, "SOFTWARE\\IBM\\LDAP\\Client", "ClientMinorVersion", false);

	    System.out.println("ClientLdapMinVer: " + clientLdapMinVer);

	    int min3 = clientLdapMajVer.indexOf(".");
	    int min4 = clientLdapMinVer.indexOf(".");
	    if (min3 < 0)
	    {
		clientLdapMajVer = clientLdapMajVer + ".0";
	    }
	    if (min4 < 0)
	    {
		clientLdapMinVer = clientLdapMinVer + ".0";
	    }

	    fullClientVersion = clientLdapMajVer + "." + clientLdapMinVer;
	    System.out.println("fullClientVersion: " + fullClientVersion);
	}
	catch (ServiceException e) {
	    // minor version not in the registry, nothing to do
	}
	catch (RuntimeException e)
	{
	    logEvent(this, Log.ERROR, e);
	    ok = false;
	}
	return ok;
    }
    

    /**
     * Same three-way decision as processFullServerVersion, but these dialogs abort only on
     * NO_OPTION. A silent downgrade is forced to NO_OPTION and so aborts, a silent same-version
     * install proceeds, and a newer fix pack always proceeds.
     */
    public boolean processFullClientVersion()
    {
	boolean ok = true;
	System.out.println("entering processFullClientVersion");

	rc = LdapPreReqChkFixPack.compareVersion(fullClientVersion, fullFixPackVersion);
	if (rc > 0)
	{
	    System.out.println("we're installing older version of Client Fixpack");
	    logEvent(this, Log.DBG, "Installing an older version of LDAP Client Fixpack");
	    if (bSilentInstall)
	    {
		logEvent(this, Log.ERROR, "ERROR: Older version not allowed in silent install. ");
		answer = JOptionPane.NO_OPTION;
	    }
	    else
	    {
		answer = JOptionPane.showConfirmDialog(null, LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgClientDowngrade"), LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "DowngradeTitle"), JOptionPane.YES_NO_OPTION);
	    }
	    if (answer == JOptionPane.NO_OPTION)
	    {
		logEvent(this, Log.DBG, "User aborted install -  version installing was older than what's installed");
		abortInstall = true;
		ok = false;
	    }
	}
	else
	{
	    if (rc == 0)
	    {
		System.out.println("same version already installed");
		logEvent(this, Log.DBG, "Installing same version of LDAP Client");
		if (!bSilentInstall)
		{
		    answer = JOptionPane.showConfirmDialog(null, LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgClientSameVer"), LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "SameVerTitle"), JOptionPane.YES_NO_OPTION);
		    if (answer == JOptionPane.NO_OPTION)
		    {
			logEvent(this, Log.DBG, "User aborted install - same version of client already installed");
			abortInstall = true;
			ok = false;
		    }
		}
	    }

	    else
	    {
		System.out.println("We're installing a newer FixPack.");
		logEvent(this, Log.DBG, "Installing new version of FixPack.");
	    }
	}
	return ok;
    }
    
    
    

    /**
     * Shows the text for key followed by the localized abort text, then sets abortInstall, which
     * execute turns into a wizard exit when it checks the flag.
     */
    public void abortMsg(String key)
    {
	JOptionPane.showMessageDialog(null, LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", key) + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgInstallAbort") + endLine, LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgInstallAbort"), JOptionPane.OK_OPTION);
	abortInstall = true;
	logEvent(this, Log.DBG, "Aborting the install");
    }
    
    /**
     * Writes installPath as the installLocation property in /product.xml, with a null bean id
     * instead of a feature name. If the product service cannot be obtained, the error is logged
     * and the location stays unchanged.
     */
    public void setInstallLocation()
    {
	try
	{
	    ProductService ps = (ProductService) getService(ProductService.NAME);
	    ps.setProductBeanProperty("/product.xml", null, "installLocation", installPath);

	    logEvent(this, Log.DBG, "Install Path set to : " + installPath);
	}
	catch (ServiceException e)
	{
	    logEvent(this, Log.ERROR, e);
	}
    }
    
 
    
    /**
     * Adds the registry service to the services the built wizard requires; every Check method
     * fetches it at run time.
     */
    public void build( WizardBuilderSupport support )
    {
    	super.build( support );  
    	support.putRequiredService( Win32RegistryService.NAME);
    }
    


    /**
     * Joins the web admin major and minor versions with a dot but adds no ".0" padding, so "5.1"
     * and "0" give "5.1.0". The comparison runs only when neither server nor client was found. A
     * missing major or minor value ends the check with true and leaves WebadminFeature as execute
     * set it.
     */
    public boolean CheckForWebadmin()
    {
	boolean ok = true;
	try
	{
	    System.out.println("Checking for Webadmin");

	    logEvent(this, Log.DBG, "Getting handle to Win32 Registry Services");
	    wrs = (Win32RegistryService) getService(Win32RegistryService.NAME);


	    webadminLdapMajVer = wrs.getStringValue(4, "SOFTWARE\\IBM\\LDAP", "WebadminMajorVersion", false);
	    logEvent(this, Log.DBG, "Webadmin Major version found in registry is: " + webadminLdapMajVer);
	    System.out.println("Current Webadmin!" + webadminLdapMajVer);

	    System.setProperty("PreviousWebadmin", "YES");

	    webadminString = "SOFTWARE\\IBM\\LDAP\\Webadmin";
	    webadminLdapMinVer = wrs.getStringValue(4, "SOFTWARE\\IBM\\LDAP\\Webadmin", "WebadminMinorVersion", false);
	    System.out.println("webadminLdapMinVer: " + webadminLdapMinVer);

	    fullWebadminVersion = webadminLdapMajVer + "." + webadminLdapMinVer;
	    System.out.println("fullWebadminVersion: " + fullWebadminVersion);
	    logEvent(this, Log.DBG, "The full previous Webadmin version is: " + fullWebadminVersion);
	    System.setProperty("PreviousWebadminVersion", fullWebadminVersion);
	    // The return value is ignored; a non-empty web admin LDAPHome overrides any server or
	    // client path as the install location.
	    obtainWebadminHome();

	    System.out.println("getting ready to call processFullWebadminVersion");
	   // Check for multiple client/server versions
	    if (!serverFound && !clientFound)
	    {
		ok = processFullWebadminVersion();
	    }
	
	    if (ok)
	    {
	        setProductProperty("WebadminFeature",true);
		System.out.println("Setting WebAdminFeature to true");
		//This is the webadmin
	    }
	}
	catch (ServiceException e) {
	    // no webadmin in the registry, nothing to do
	}
	catch (RuntimeException e)
	{
	    logEvent(this, Log.ERROR, e);
	    ok = false;
	}
	return ok;
    }
    


    public boolean obtainWebadminHome()
    {
	boolean ok = true;
	try
	{
	    webadminLdapHome = wrs.getStringValue(4, webadminString, "LDAPHome", false);
	    logEvent(this, Log.DBG, "webadmin LDAPHome in registry is set to: " + webadminLdapHome);
	    if (!(webadminLdapHome.equals("")))
	    {
		System.setProperty("OldLDAPHome", webadminLdapHome);
		installPath = webadminLdapHome;
		installPathSet = true;
		logEvent(this, Log.DBG, "Old LDAPHOME is set to old webadmin LdapHome: " + webadminLdapHome);
	    }
	}
	catch (ServiceException e)
	{
	    logEvent(this, Log.DBG, "There is no LDAPHome for the webadmin in Win32 Registry Services");
	}
	catch (RuntimeException e)
	{
	    logEvent(this, Log.ERROR, e);
	    ok = false;
	}
	return ok;
    }
    


    /**
     * Makes the same decision as processFullClientVersion for fullWebadminVersion, reusing the
     * client dialog texts.
     */
    public boolean processFullWebadminVersion()
    {
	boolean ok = true;
	System.out.println("entering processFullWebadminVersion");

	rc = LdapPreReqChkFixPack.compareVersion(fullWebadminVersion, fullFixPackVersion);
	if (rc > 0)
	{
	    System.out.println("we're installing older version of Webadmin Fixpack");
	    logEvent(this, Log.DBG, "Installing an older version of LDAP Webadmin Fixpack");
	    if (bSilentInstall)
	    {
		logEvent(this, Log.ERROR, "ERROR: Older version not allowed in silent install. ");
		answer = JOptionPane.NO_OPTION;
	    }
	    else
	    {
		answer = JOptionPane.showConfirmDialog(null, LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgClientDowngrade"), LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "DowngradeTitle"), JOptionPane.YES_NO_OPTION);
	    }
	    if (answer == JOptionPane.NO_OPTION)
	    {
		logEvent(this, Log.DBG, "User aborted install -  version installing was older than what's installed");
		abortInstall = true;
		ok = false;
	    }
	}
	else
	{
	    if (rc == 0)
	    {
		System.out.println("same version already installed");
		logEvent(this, Log.DBG, "Installing same version of LDAP Client");
		if (!bSilentInstall)
		{
		    answer = JOptionPane.showConfirmDialog(null, LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgClientSameVer"), LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "SameVerTitle"), JOptionPane.YES_NO_OPTION);
		    if (answer == JOptionPane.NO_OPTION)
		    {
			logEvent(this, Log.DBG, "User aborted install - same version of client already installed");
			abortInstall = true;
			ok = false;
		    }
		}
	    }

	    else
	    {
		System.out.println("We're installing a newer FixPack.");
		logEvent(this, Log.DBG, "Installing new version of FixPack.");
	    }
	}
	return ok;
    }
    
  /**
   * Sets the active property of the named feature bean in /product.xml; a ServiceException is only
   * printed, so the feature keeps its previous state.
   */
  public void setProductProperty(String featureName, boolean active)
  {
      try
      {
	ProductService ps = (ProductService) getService(ProductService.NAME);
	ps.setProductBeanProperty("/product.xml", featureName, "active", new Boolean(active));
	logEvent(this, Log.DBG, "Setting Product Property: " + featureName + " to " + active);
      }
      catch (ServiceException e)
      {
	e.printStackTrace();
      }
  }

}
