package com.ibm.ldap.install.beans.WIN32;

import com.installshield.product.service.product.ProductService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import javax.swing.JOptionPane;

/**
*  Checks the registry to see if an LDAP server and client are installed
*  and at which version level, compares that with the version being installed
*  and sets system properties (Migrate, PreviousServer, PreviousClient,
*  MigratingFrom4100, DefaultDBExists, ...) that other beans read.
*
*  A silent install is aborted if a server or client is already installed.
*  If the install is aborted, the wizard exits with code 1000; otherwise the
*  old LDAPHome, if found, becomes the install location.
*/
public class  LdapDetectServerClient extends WizardAction {

	String message = null;
	String endLine = "\n";

	String srvLdapHome = null;
	String srvLdapMajVer = null;
	String srvLdapMinVer = null;
	String fullServerVersion = null;
	String clientLdapHome = null;
	String clientLdapMajVer = null;
	String clientLdapMinVer = null;
	String fullClientVersion = null;
	String clientString, serverString;


	String clientOnlyInstall;
	
	boolean abortInstall = false;
	boolean migrateFrom4100 = false;
	String  installPath = null;
	boolean serverFound = false;
	boolean installPathSet = false;
	boolean bSilentInstall = false;
	String tempISMPDir = null;
	
	/**
	 * Set in CheckForServer and again in CheckForClient. The helper methods use it, so they must
	 * run after one of them.
	 */
	Win32RegistryService wrs;

	/**
	 * Scratch values reused by several methods; each use overwrites the last.
	 */
	int answer;
	int rc;
	
	/**
	 * execute
	 */
	public void execute(WizardBeanEvent ev) {
		logEvent(this, "dbg", "Entering LdapDetectServerClient");
		// Migrate starts as NO, so every path that does not explicitly migrate leaves it NO for
		// later beans.
		System.setProperty("Migrate", "NO" );
		
		//silent install is not allowed if a server or client is already installed
		if( resolveString( "$J(SilentInstall)" ).equals("YES") )
			bSilentInstall = true;
		
		//Check to see what the clientOnlyInstall is set to.
		clientOnlyInstall = resolveString("$W(LdapInit.clientOnlyInstall)");
		System.out.println( "ServerClientCheck - Clientonlyinstall set to: " + clientOnlyInstall );	
		logEvent(this, "dbg", "ClientOnlyInstall is set to: " + clientOnlyInstall);
		
		
		/* find an LDAP server, then an LDAP client */
		if  ( CheckForServer() )
		{
			// The client is checked only when CheckForServer returns true. That happens when no
			// server is registered, because the ServiceException path leaves ok true, or when a
			// found server passed every check. After any server abort the client is not looked at.
			CheckForClient();
		}
		
		// abortInstall is set by the silent-install checks, abortMsg, abortMsg2 and the abort
		// dialogs. The ok values returned by the checks are not used here.
		if ( abortInstall ) {
			getWizard().exit(1000);
		}
		else {
			System.out.println( "Not aborting install in ldapDetectServerClient");
			if ( installPathSet )
			{
				System.out.println( "there is an old install path: " + installPath);
				// installPath holds the last non-empty LDAPHome found, with the client winning
				// over the server.
				setInstallLocation();
			}
			else {
				System.out.println( "there is no old install path ");
			}
			logEvent(this, "dbg", "Exiting LdapDetectServerClient");		
		}
			
	}//end of execute
	
	
	/* ************** 			Check for server area ************************** */
	public boolean CheckForServer() {
		
		// This result reaches execute, where false stops the client check.
		boolean ok = true;
		try {
			/* find an LDAP server version */
			System.out.println ( "Checking for server");
			logEvent(this, "dbg", "Getting handle to Win32 Registry Services");
			wrs = (Win32RegistryService)getService("win32RegistryService");

			srvLdapMajVer = wrs.getStringValue(4,
					"SOFTWARE\\IBM\\LDAP","ServerMajorVersion",false);
			
			logEvent(this, "dbg", "Server Major version found in registry is: " + srvLdapMajVer  );
			
			System.out.println( "Current Server!" + srvLdapMajVer);

			//found a server.
			serverFound = true;
			
			// if silent install, then abort- cannot put over old server with silent install.
			if( bSilentInstall ) {
				
				// Setting ok to false skips the version analysis and also makes execute skip the
				// client check.
				ok = false;
				abortInstall = true;
				logEvent(this, "err", "ERROR: Ldap Server is already installed. Silent install cannot continue.");
			}
			//if nonsilent, continue
			else 
			{
				System.setProperty("PreviousServer", "YES");
				System.setProperty("InstallCurrentServer", "YES");
				
				//if we had a 210 server
				if( srvLdapMajVer.equals("2.1") ) {
					fullServerVersion = srvLdapMajVer +"."+ "0.0";
					serverString = "SOFTWARE\\IBM\\LDAP\\Server21";
				}
				else {
					ok = retFullServerVersion();	
					serverString = "SOFTWARE\\IBM\\LDAP\\Server";
				}
				
			}	
			//OK BEGIN ANALYSIS OF FOUND SERVER...	
			if ( ok ) {
				logEvent(this, "dbg", "The full previous server version is: " + fullServerVersion);
				System.setProperty("PreviousServerVersion", fullServerVersion);
				System.out.println( "System Property PreviousServerVersion is set to: " + fullServerVersion);

				
				//Obtain the LDAP HOME for the server
				obtainServerHome();
				
				//goes off to process the version here and set all the flags and what not.
				System.out.println( "getting ready to call processFullServerVersion");
				
				ok = processFullServerVersion();
		}//end ok
				
	} catch ( ServiceException se ) { 
		//no server in the registry.  Note: This is the expected action so has no error msg.
	} 
	catch ( java.lang.RuntimeException rt )  
	{
		logEvent(this, "err", rt );
		ok = false;
	}
	
	return ok;
}

	/**
	 * The return value is not used by the caller. An empty or missing LDAPHome leaves installPath
	 * and installPathSet untouched.
	 */
	public boolean obtainServerHome()
	{	
	boolean ok = true;
	//getting the server ldap home
		try {
				srvLdapHome = wrs.getStringValue(4,serverString,"LDAPHome",false);
				logEvent(this, "dbg", "server LDAPHome in registry is set to: " + srvLdapHome);
				if(!srvLdapHome.equals(""))
				{
					//if ldaphome is set, use it as the install directory	
					System.setProperty("OldLDAPHome",srvLdapHome);
					installPath = srvLdapHome;
					installPathSet = true;
					logEvent(this, "dbg", "Old LDAPHOME is set to old server LdapHome: " + srvLdapHome);
				}
				
		}
		catch ( ServiceException se ) {
             		logEvent(this, "dbg", "There is no LDAPHome for the server in Win32 Registry Services");
		}
		catch (java.lang.RuntimeException rt ) {
			logEvent(this, "err", rt);
			ok = false;
        }
	return ok;
	}


/*
* Now get the full version 
*/
	public boolean retFullServerVersion() {
		System.out.println( "entering retFullServerVersion");
		boolean ok = true;
	try {
			srvLdapMinVer = wrs.getStringValue(4, 
					"SOFTWARE\\IBM\\LDAP\\Server","ServerMinorVersion",false);

			System.out.println("srvLdapMinVer: " + srvLdapMinVer );
						
			// major and minor version must each have two parts,
			// e.g. major "4" becomes "4.0" and minor "0" becomes "0.0"
			if ( srvLdapMajVer.indexOf(".") < 0 ) {
				srvLdapMajVer = srvLdapMajVer + ".0";
			}
			if ( srvLdapMinVer.indexOf(".") < 0 ) {
				srvLdapMinVer = srvLdapMinVer + ".0";
			}
		
			fullServerVersion = srvLdapMajVer+"."+srvLdapMinVer;
			System.out.println( "fullServerVersion: " + fullServerVersion);
			
			} //end try
									
				
		catch ( ServiceException se ) {
		}
		catch (java.lang.RuntimeException rt ) {
			logEvent(this, "err", rt);
			ok = false;
		}
		
		return ok;
	}//end ret full server version
		
	public boolean processFullServerVersion() {
	boolean ok = true;
	/* Now... see what the version is and take appropriate action */
	System.out.println( "entering processFullServerVersion");
	
	rc = fullServerVersion.compareTo("4.1.1.0");
		
	//LDAPinit has found that this is a client only package
	if (clientOnlyInstall.equals("true") ) {
			// a client only package may only go over a server of the same version,
			// otherwise abort so that the server is brought to the right version first.
			if(rc != 0) {
				logEvent(this, "dbg", "This is a client only package, but an old server is there!!!!");
				System.out.println("client only install");
				abortMsg("MsgClientOverServer");
				ok = false;
			}		
		
	}else {
		
		// Server found is > 411 and they are installing a
		// package that is not a client only package
		if (rc > 0) {
			System.out.println( "we're installing older version");
			logEvent(this, "dbg", "Installing an older version of LDAP");
			
    		answer = JOptionPane.showConfirmDialog ( null,
                    			LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgServerDowngrade2"),
						 LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "DowngradeTitle"), 
                        	               JOptionPane.YES_NO_OPTION );
                                                                                                       
			/* a YES answer aborts the install */                                                    
			if (answer == 0) {
				logEvent(this, "dbg", "User aborted install - we're installing older" +
							" version of server than what's there");
				abortInstall = true;
				ok = false;
			}
			//end downgrading decision				
		
		} // end rc>0
		
		else if ( rc == 0 ) {
		//if the same level 
			System.out.println( "same version already installed");
			logEvent(this, "dbg", "Installing same version of LDAP");
		
			answer = JOptionPane.showConfirmDialog ( null,
                        LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgServerSameVer2") +endLine+LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgServerSameVer2Part3") ,
						LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "SameVerTitle"),  
                        JOptionPane.YES_NO_OPTION );
		
			if ( answer == 0 ) {
				logEvent(this, "dbg", "User aborted install - same version of server already installed");
				//set the abort flag and return
				abortInstall = true;
				ok = false;
			}
	
		}// end if rc == 0 -> same version
			
	
		else { //IF ANYTHING ELSE LEFT.. 
		//(an older server than the current 411)
		//servers below 3.2.0.0 cannot be migrated and abort the install,
		//others go on to the migration handling.
			
		logEvent(this, "dbg", "Installing new version of LDAP");
			
		System.out.println( "We're installing newer version ... ");
		rc = fullServerVersion.compareTo("3.2.0.0");
		if ( rc < 0 ) {
		
			logEvent(this, "dbg", "The version of server currently installed cannot be migrated.  The previous Server must be removed before a new LDAP can be installed.");
			
			abortMsg2("MsgServerOld", "MsgRefer1");
			
			ok = false;
		} 
		
		else {
		
			rc = fullServerVersion.compareTo("4.1.0.0");
			if ( rc == 0 ) {
				migrateFrom4100 = true;
			}
			
			System.out.println( "getting ready to call handleMigration");
				
			ok = handleMigration();
		}
	} //end else installing newer or older version
			

	}//end !clientonly
	
	
	return ok;	
}//end process full server version

/** Begin code to call dbcheck.exe and migration  **/

	public void checkForDB() {
		try {	
			rc = 0;
			logEvent(this, "msg2", "Checking for existing DB");
			tempISMPDir = resolveString("$J(TempISMPDir)");
			String command = tempISMPDir + "\\dbcheck.exe";
			System.out.println("command is: " + command);
			// Runs dbcheck.exe from the temp directory and waits for it to finish.
			Process process = Runtime.getRuntime().exec(command);
			//wait for process here.
			process.waitFor();
			//exit value 1 means a database exists, 0 means none
			rc = process.exitValue();
			// Any exit value other than 0 or 1, or an exception, leaves DefaultDBExists as it was.
			if ( rc == 1 )
			{
				System.out.println( "FOUND DB" + rc);
				logEvent(this, "msg2", "There is an existing LDAPDB2 database");
				System.setProperty("DefaultDBExists", "YES");
				logEvent(this, "dbg", "Setting System Property DefaultDBExists to Yes");
			
			}
			else if ( rc == 0 ) {
				System.out.println( "NO DB" + rc);
				logEvent(this, "msg2", "NO existing LDAPDB2 database");
				System.setProperty("DefaultDBExists", "NO");
				logEvent(this, "dbg", "Setting System Property DefaultDBExists to NO");
			}
				
		}
		catch ( Exception e ) {
			e.printStackTrace(); 
			logEvent(this, "err", e);
		
		}//end java call to exe
	}//end checkforDB

	public boolean handleMigration() {
		System.out.println( "entering handleMigration");
		boolean ok = true;
		int i = 1;

		try {
	
			// The backup runs before the database check and the migrate dialogs. It is made even
			// when the install later aborts or the user declines migration. At this point
			// installPath can only be the server's LDAPHome, because the client has not been read
			// yet.
			ok = backupConfiguration();		
			if ( ok ) {
	
				if ( migrateFrom4100 ) {
					// a 4.1.0.0 server is present and is being migrated.
					System.setProperty( "MigratingFrom4100", "YES" );
					logEvent(this, "dbg", "Migrating from 4.1.0.0 to 4.1.1.0");
					
					System.setProperty( "Migrate", "YES" );

					System.out.println("migrate is YES and MigratingFrom4100 is YES");
                                
					// the existing client is upgraded as well.
					System.setProperty( "MigratingFrom4100Client", "YES" );
					System.out.println("Migrating Client from 4.1.0.0 to 4.1.1.0");
					logEvent(this, "dbg", "Migrating Client from 4.1.0.0 to 4.1.1.0");
						
					// SET THESE - for the 4100 migration case.
					System.setProperty("TypicalInstall", "NO" );
					System.setProperty("CustomInstall", "YES" );
				}
				
				// not migrating from 4100
				else {
			
					//abort if an LDAP database already exists
					//or if the UnsupportedDB2Installed property is set.
					checkForDB();	
			
					// Reads the system property that checkForDB has just set. An existing database
					// blocks migration first; an unsupported DB2 blocks it next. Both abort.
					if ( resolveString( "$J(DefaultDBExists)").equals("YES") ) {
						logEvent(this, "dbg", "Found an existing Database.  Installation cannot continue.");
						abortMsg2("MsgDBFoundNoMigrate2", "MsgRefer1");
						ok = false;
					} //end ldap database present - abort...
							
					else if ( resolveString( "$J(UnsupportedDB2Installed)").equals("YES") ) {
						logEvent(this, "dbg", "Unsupported DB2 installed. Cannot install new LDAP");
						abortMsg2("MsgDBOld4", "MsgRefer1");
						ok = false;				
					} //abort because of unsupported db2
					else {
				
						//Display one last warning message, asking the user
						// if they have backed up properly
						System.out.println( "One last warning before migrating - make sure they have backed up correctly.");
						logEvent(this, "dbg", "Ask user if they backed up correctly before migrating.");
						
                				// YES (0) aborts. NO or closing the dialog moves on to the migrate
                				// question.
                				answer = JOptionPane.showConfirmDialog ( null,
                        			LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MigrateWarning") + endLine + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MigrateWarningSelect"),
						 		LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MigrateWarningTitle" ), 
                        	               	 	JOptionPane.YES_NO_OPTION );
                                                                                                       
                    				/* a YES answer aborts the install */
                                                           
                   				if ( answer == 0 )//abort
                    				{
							logEvent(this, "dbg", "User aborted install - has not backed up correctlry before migrating.");            
	                            			abortInstall = true;
									ok = false;	
						} //abort answer = 0
				                	else                                                           
                 		   		{
                                                             //ask if they want to migrate or not
						 	answer = JOptionPane.showConfirmDialog ( null,
		                             				LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "AskToMigrate"),
										LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MigrateTitle"), 
        	              						JOptionPane.YES_NO_OPTION );
                                                                                                       
                    		           		/* 0 = YES and the user wishes to migrate */
                                                           
                   		        		if ( answer == 0 )
                    		           		{
							logEvent(this, "dbg", "User has asked to migrate");
								System.setProperty( "Migrate", "YES" );
								System.out.println("migrate is YES");
                            					
								//switch to custom install
								System.setProperty("TypicalInstall", "NO" );
								System.setProperty("CustomInstall", "YES" );
							}//end ok=0 - really want to migrate
							else 
							{
                                	         			logEvent(this, "dbg", "User does NOT want to migrate");
								System.setProperty( "Migrate", "NO" );
		                               	    			System.out.println("migrate is NO");
		                           		} //end migrate=NO
							
					} //end backed up and ready to migrate
					} //end db2 is ok - supported level
			} //end not 4100 server
		} //end ok-after backup is done
		} catch ( java.lang.RuntimeException rt ) { 
			logEvent(this, "err", rt );
			ok = false;
	}
	
	return ok;

	
	}//end handleMigration

	
/**
 * Mirrors CheckForServer for the client registry keys. execute does not use its return value;
 * aborts are signalled only through abortInstall.
 */
public boolean CheckForClient() {
		
		boolean ok = true;
		
		try {
			
			/* CLIENT PROCESSING */
		
			/* find an LDAP client version */
			System.out.println ( "Checking for client");
			logEvent(this, "dbg", "Getting handle to Win32 Registry Services");
			wrs = (Win32RegistryService)getService("win32RegistryService");
		
			//check for client
			clientLdapMajVer = wrs.getStringValue(4,
					"SOFTWARE\\IBM\\LDAP","ClientMajorVersion",false);
			
			//found a client.
			logEvent(this, "dbg", "client Major version found in registry is: " + clientLdapMajVer  );
			System.out.println( "Current client!" + clientLdapMajVer);
			
			//if silent install, then abort- cannot put over old client with silent install.
			if( bSilentInstall ) {
				ok = false;
				abortInstall = true;
				logEvent(this, "err", "ERROR: Ldap Client is already installed. Silent install cannot continue.");
			}
			else 
			{
				System.setProperty("PreviousClient", "YES");
				System.setProperty("InstallCurrentClientSDK", "YES");
				System.setProperty("InstallCurrentDMT", "YES");

				//if we had a 210 client
				if( clientLdapMajVer.equals("2.1") ) {
					fullClientVersion = clientLdapMajVer +"."+ "0.0";
					clientString = "SOFTWARE\\IBM\\LDAP\\Client21";
				}
				else {
					clientString = "SOFTWARE\\IBM\\LDAP\\Client";
					ok = retFullClientVersion();
				}
			} //end ok	
			
			if ( ok ) {
			      logEvent(this, "dbg", "The full previous client version is: " + fullClientVersion);
			      System.setProperty("PreviousClientVersion", fullClientVersion );  
					
				obtainClientHome();
			
				//the client version is only processed if no server was found
				System.out.println( "getting ready to call processFullClientVersion");
				// When a server is present, only the server checks and dialogs decide. The client
				// version is still recorded and its LDAPHome is still read.
				if ( ! serverFound ) 
					ok = processFullClientVersion();
			
			}
				//end ok again
			
		    } catch ( ServiceException se ) { 
			//no client in the registry.  Note: This is the expected action so has no error msg.
		   } 
                   catch ( java.lang.RuntimeException rt )  
                   {
                        logEvent(this, "err", rt );
                        ok = false;
                   }
	
		return ok;
	}//end checkForClient


	public boolean obtainClientHome()
	{	
	boolean ok = true;
	//getting the client ldap home
		try {
				clientLdapHome = wrs.getStringValue(4,clientString,"LDAPHome",false);
				logEvent(this, "dbg", "Client LDAPHome in registry is set to: " + clientLdapHome);
				
				// The client is read after the server, so a non-empty client LDAPHome replaces the
				// server's as OldLDAPHome and as installPath.
				if(!clientLdapHome.equals(""))
				{
					//if ldaphome is set, use it as the install directory	
					System.setProperty("OldLDAPHome",clientLdapHome);
					installPath = clientLdapHome;
					installPathSet = true;
					logEvent(this, "dbg", "Old LDAPHOME is set to old client LdapHome: " + clientLdapHome);
				}
				
		}
		catch ( ServiceException se ) {
             		logEvent(this, "dbg", "There is no LDAPHome for the client in Win32 Registry Services");
		}
		catch (java.lang.RuntimeException rt ) {
			logEvent(this, "err", rt);
			ok = false;
        }
	return ok;
	}


/* Now get the full version */
	public boolean retFullClientVersion() {
		System.out.println( "entering retFullClientVersion");
		boolean ok = true;
	try {
			clientLdapMinVer = wrs.getStringValue(4, 
					"SOFTWARE\\IBM\\LDAP\\Client","ClientMinorVersion",false);

			System.out.println("ClientLdapMinVer: " + clientLdapMinVer );
	
			// major and minor version must each have two parts
			if ( clientLdapMajVer.indexOf(".") < 0 ) {
				clientLdapMajVer = clientLdapMajVer + ".0";
			}
			if ( clientLdapMinVer.indexOf(".") < 0 ) {
				clientLdapMinVer = clientLdapMinVer + ".0";
			}
		
			fullClientVersion = clientLdapMajVer+"."+clientLdapMinVer;
			System.out.println( "fullClientVersion: " + fullClientVersion);
			
	} catch ( ServiceException se ) {
	}
	catch (java.lang.RuntimeException rt ) {
			logEvent(this, "err", rt);
			ok = false;
	}
					return ok;
	}

	/**
	 * Runs only when no server was found. It applies the same newer, same and older split as the
	 * server, but the client dialogs abort on NO.
	 */
	public boolean processFullClientVersion() {
	boolean ok = true;
	/* Now... see what the version is and take appropriate action */
	System.out.println( "entering processFullClientVersion");

	rc = fullClientVersion.compareTo("4.1.1.0");

	if (rc > 0) {
			//a newer client is installed
			System.out.println( "we're installing older version");
			logEvent(this, "dbg", "Installing an older version of LDAP Client");
			answer = JOptionPane.showConfirmDialog ( null,
                                LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgClientDowngrade"),
                                        LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "DowngradeTitle"), 
                                JOptionPane.YES_NO_OPTION );
                                                                                                       
			/* if yes, you do NOT stop the install, you go ahead and
                  	 * downgrade the client
                   	 */

                   //If they answered No - then we stop the install
		   if (answer == 1) {
				logEvent(this, "dbg", "User aborted install -  version installing was older than what's installed");
                         	abortInstall = true;
				ok = false;
		}
	
	   } else if ( rc == 0 ) {
		//if the same level, then
		System.out.println( "same version already installed");
		logEvent(this, "dbg", "Installing same version of LDAP Client");
		answer = JOptionPane.showConfirmDialog ( null,
                        LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgClientSameVer"),
						LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "SameVerTitle"),
                        JOptionPane.YES_NO_OPTION );

                /* 1 = no, do NOT allow */

                if ( answer == 1 )
                {
				logEvent(this, "dbg", "User aborted install - same version of client already installed");	 
                    		abortInstall = true;
				ok = false;
		  }							//END SAME VERSION

	 
	} else { //an older client is installed
		
		logEvent(this, "dbg", "Installing new version of LDAP Client");
		System.out.println( "We're installing newer version ... ");
		//are we migrating from 4.1.0.0 .. from a client standpoint?
		rc = fullClientVersion.compareTo("4.1.0.0");
		if (rc == 0 ) {
			System.setProperty( "MigratingFrom4100Client", "YES" );
			System.out.println("Migrating Client from 4.1.0.0 to 4.1.1.0");
			logEvent(this, "dbg", "Migrating Client from 4.1.0.0 to 4.1.1.0");
				
		} // end rc == 0
		answer = JOptionPane.showConfirmDialog ( null,
                        LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings","MsgClientNewerVer"),
                                LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "UpgradeTitle"),   
                JOptionPane.YES_NO_OPTION );

                /* a NO answer (1) aborts the install */
                if ( answer == 1 )
                {
                          	logEvent(this, "dbg", "User aborted install when upgrading client");
                            abortInstall = true;
					ok = false;
		}
	}//end else older client
	
	return ok;	
}//end process full Client version


	/**
	 * Shows the message for key followed by MsgInstallAbort in an error dialog and sets
	 * abortInstall, so execute exits with 1000. Callers still set their own ok to false.
	 */
	public void abortMsg( String key ) {
		JOptionPane.showMessageDialog ( null, 
			LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", key) +
			LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgInstallAbort")+endLine, 
			LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgInstallAbort"),
                        JOptionPane.ERROR_MESSAGE);	

		abortInstall = true;
		logEvent(this, "dbg", "Aborting the install");			

	} // end abortMsg


	/**
	 * Same as abortMsg, with two message keys joined by a line break.
	 */
	public void abortMsg2( String key1, String key2 ) {
		JOptionPane.showMessageDialog ( null, 
		LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings",key1) + endLine + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings",key2) + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgInstallAbort")+endLine, 
		LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgInstallAbort"),
                        JOptionPane.ERROR_MESSAGE);	

		abortInstall = true;
		logEvent(this, "dbg", "Aborting the install");			

	} // end abortMsg2
	/**
	 * Sets installLocation on the product bean from installPath. A ServiceException is only
	 * logged.
	 */
	public void setInstallLocation(){
		try {	
		    ProductService ps = (ProductService) getService("productService");
		    ps.setProductBeanProperty("/product.xml",null,"installLocation",installPath);
		    logEvent(this, "dbg", "Install Path set to : "+installPath);
		} catch (ServiceException e){
			logEvent(this, "err", e);	
		}

	}
	public void build(WizardBuilderSupport support) {
		super.build(support);
		// Declares the registry service as required, because CheckForServer and CheckForClient
		// look it up at run time.
		support.putRequiredService("win32RegistryService");
		
	}//end build
	
	public boolean backupConfiguration() {												
	boolean ok = true;
	//Need to backup old configuration
                                                                                                                                                             
	logEvent(this, "dbg", "Backing up etc directory to: userV41");
	if (installPath == null) {
		logEvent(this, "err", "No LDAPHome found for the installed server. The configuration was not backed up.");
		return ok;
	}
	//create a backup directory
	String etcPath = installPath + "\\etc";
	// The backup directory lies inside etc itself, so etc is copied into its own subdirectory.
	String userV41Path = installPath + "\\etc\\userV41";

	try {
		((FileService) getService("fileService")).createDirectory(userV41Path);	
		} catch (ServiceException e) {
			logEvent(this, "err", "Exception trying to create directory: "+userV41Path+e);
			ok = false;
		}
	if (ok) {
		System.out.println( "Backing up directory: "+etcPath+" to directory: "+userV41Path);
		try {
                	((FileService) getService("fileService")).copyDirectory(etcPath, userV41Path, false, true);	
                	logEvent(this, "dbg", "Backed up directory: "+etcPath+" to directory: "+userV41Path);
        	} catch (ServiceException e) {
                	logEvent(this, "err", "Exception trying to copy directory: "+etcPath+" to directory: "+userV41Path+"Exception is "+e);
			ok = false;
        	}
		
		//also back up the webk file
		if (ok) {
			String webkFile = installPath + "\\webk\\webk";
			String webkBackupFile = installPath + "\\webk\\webk.bak";
                		System.out.println( "Backing up file: "+webkFile+" to file: "+webkBackupFile);	
			try {
                		rc = ((FileService) getService("fileService")).copyFile(webkFile, webkBackupFile, true);	
                		logEvent(this, "dbg", "Backed up: "+webkFile+" to: "+webkBackupFile);
			} catch (ServiceException e) {
                		logEvent(this, "err", "Exception trying to copy file: "+webkFile+" to: "+webkBackupFile+"Exception is "+e);
				ok = false;
			}
		}

		//backup java directory -if not migrating from 4100...
		if (ok && !migrateFrom4100) {
				String javaPath = installPath + "\\java";
				String userV41JavaPath = installPath + "\\etc\\userV41\\java";
				try {
					((FileService) getService("fileService")).createDirectory(userV41JavaPath);	
				} catch (ServiceException e) {
					logEvent(this, "err", "Exception trying to create directory: "+userV41JavaPath+e);
					ok = false;
				}
		   if (ok) {
			System.out.println( "Backing up directory: "+javaPath+" to directory: "+userV41JavaPath);
            		try {
                		((FileService) getService("fileService")).copyDirectory(javaPath, userV41JavaPath, true, true);
                		logEvent(this, "dbg", "Backed up directory: "+javaPath+" to directory: "+userV41JavaPath);
        		} catch (ServiceException e) {
                		logEvent(this, "err", "Exception trying to copy directory: "+javaPath+" to directory: "+userV41JavaPath+"Exception is "+e);
				ok = false;
        		}
		  }
		}
	}
	return ok;                                                                                                     
	}//end backupConfiguration

}
