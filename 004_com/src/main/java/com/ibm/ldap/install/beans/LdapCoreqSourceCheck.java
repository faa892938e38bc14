/*
 * Finds the source directory for each co-requisite package and publishes the outcome as JVM system
 * properties for later wizard beans. execute runs up to six checks in a fixed order (JAVAFiles,
 * TDSFiles, GSKITFiles, DB2Files, APPSRVFiles, TDIFiles). Each reads an environment variable first
 * and falls back to a named subdirectory of $J(CdRootDir). The checks share the proceed,
 * networkInstall and sourceDir fields, so clearAllVariables runs before each one, and
 * clearAllProperties runs once up front. For missing DB2, application server and TDI sources,
 * setProductProperty turns off the matching feature bean in /product.xml.
 */
package com.ibm.ldap.install.beans;

import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.File;

public class LdapCoreqSourceCheck extends WizardAction {
	/**
	 * True while the current coreq still counts as found; it starts true after clearAllVariables
	 * and is set false only when the media directory check fails, so it ends true exactly when the
	 * accepted override or the media directory exists.
	 */
	private boolean proceed = true;
	/**
	 * Set true only when the environment variable names an existing directory; while it is false
	 * the media fallback under CdRootDir runs.
	 */
	private boolean networkInstall = false;
	/**
	 * Candidate directory for the coreq being checked: first the environment value, which may be
	 * null, then the media path.
	 */
	private String sourceDir = null;
	/**
	 * Resolved once at the start of execute and used to join CdRootDir with each media
	 * subdirectory name.
	 */
	String fileSeparator;

public LdapCoreqSourceCheck() {
	super();
}

/*
 * For each coreq, an environment variable over-ride directory is tried first,
 * then the matching directory on the install media.
 */
public void execute(WizardBeanEvent event) {
	logEvent(this, "dbg","Entering LdapCoreqSourceCheck");
	fileSeparator = resolveString("$J(FileSeparator)");
	
	// Writes to standard output rather than the install log; nothing below uses this value.
	System.out.println("Value of client only install is " + resolveString("$W(LdapInit.clientOnlyInstall)"));
	
	try {
		// Must run before any check: it empties the directory properties and sets the found flags
		// to NO for five coreqs, so a coreq whose branch below writes only YES still reads NO when
		// nothing is found.
		clearAllProperties();
		SystemUtilService systemUtilService = (SystemUtilService) getService("systemUtilService");

		// Check for the JAVAFiles
		clearAllVariables();  
		// A null result skips the override block, leaving networkInstall false so the media path
		// is tried.
		sourceDir = systemUtilService.getEnvironmentVariable("JAVAFiles");

		if (sourceDir != null) {
			if ( (new File(sourceDir)).isDirectory() ) {
				networkInstall = true;
				proceed = true;
				System.setProperty("JavaFilesSrcDir", sourceDir);
				logEvent(this, "msg2", "JavaFilesSrcDir is set to: "+sourceDir);
			}
			else {
				// An override that names no existing directory is ignored, and networkInstall
				// false sends the check on to the media path instead of failing.
				networkInstall = false;
				logEvent(this, "msg2", "Located JRE/SDK environment over-ride setting, BUT the directory does not exist. Try to do a Media install.");
			}
		}

		if (!networkInstall) {
		    // For example, with CdRootDir resolving to /media/cd and a separator of /, the
		    // candidate becomes /media/cd/javafiles; the other coreqs use tdsfiles, gskit, db2,
		    // appsrv and tdi.
		    sourceDir = resolveString("$J(CdRootDir)")+fileSeparator+"javafiles"; 
		    if ( (new File(sourceDir)).isDirectory() ) {
			    proceed = true;
				System.setProperty("JavaFilesSrcDir", sourceDir);
				logEvent(this, "msg2", "JavaFilesSrcDir is set to: "+sourceDir);
			}
			else {
				proceed = false;
				logEvent(this, "msg2", "Unable to locate JRE/SDK Media.");
			}
		}
		if (proceed) {
            System.setProperty("JavaFilesSrcFound","YES");
			logEvent(this, "dbg","Setting JavaFilesSrcFound to YES");
		}
		else {
			// A missing Java source only sets the flag to NO and logs an error; no feature is
			// turned off and the remaining checks still run.
			System.setProperty("JavaFilesSrcFound","NO");
			logEvent(this, "err", "No Source found for JDK. Couldn't install JDK/Java.  Continue Install");
		}
		
		// Check for the TDS native files, only on non-Windows platforms
		clearAllVariables();
		// The TDS check runs only when $J(Windows) resolves to exactly NO; for any other value
		// this pass sets no TDSNativePackages property.
		if(resolveString("$J(Windows)").equals("NO"))
		{		
			sourceDir = systemUtilService.getEnvironmentVariable("TDSFiles");

			if (sourceDir != null) {
				if ( (new File(sourceDir)).isDirectory() ) {
					networkInstall = true;
					proceed = true;
					System.setProperty("TDSNativePackagesSrcDir", sourceDir);
					logEvent(this, "msg2", "TDSNativePackagesSrcDir is set to: "+sourceDir);
				}
				else {
					networkInstall = false;
					logEvent(this, "msg2", "Located TDS Native Packages environment over-ride setting, BUT the directory does not exist. Try to do a Media install.");
				}
			}
			if (!networkInstall) {
				sourceDir = resolveString("$J(CdRootDir)")+fileSeparator+"tdsfiles"; 
				if ( (new File(sourceDir)).isDirectory() ) {
					proceed = true;
					System.setProperty("TDSNativePackagesSrcDir", sourceDir);
					logEvent(this, "msg2", "TDSNativePackagesSrcDir is set to: "+sourceDir);
				}
				else {
					proceed = false;
					logEvent(this, "msg2", "Unable to locate TDS Native Packages Media.");
				}
			}
			if (proceed) {
				System.setProperty("TDSNativePackagesSrcFound","YES");
				logEvent(this, "dbg","Setting TDSNativePackagesSrcFound to YES");
			}
		}

		// Check for the GSKITFiles
		clearAllVariables(); 
		sourceDir = systemUtilService.getEnvironmentVariable("GSKITFiles");		      
		// Prints the media root to standard output before the GSKit override is tested; it has no
		// effect on the result.
		System.out.println(resolveString("$J(CdRootDir)"));
		if (sourceDir != null) {
			if ( (new File(sourceDir)).isDirectory() ) {
				networkInstall = true;
				proceed = true;
				System.setProperty("GskitSrcDir", sourceDir);
				logEvent(this, "msg2", "GskitSrcDir is set to: "+sourceDir);
			}
			else {
				networkInstall = false;
				logEvent(this, "msg2", "Located GSKIT environment over-ride setting, BUT the directory does not exist. Try to do a Media install.");
			}
		}
		if (!networkInstall) {
			  sourceDir = resolveString("$J(CdRootDir)")+fileSeparator+"gskit"; 
			  if ( (new File(sourceDir)).isDirectory() ) {
				proceed = true;
				System.setProperty("GskitSrcDir", sourceDir);
				logEvent(this, "msg2", "GskitSrcDir is set to: "+sourceDir);
			 }
			  else {
				 proceed = false;
				 logEvent(this, "msg2", "Unable to locate GSKIT Media.");
			     }
		      }
		         // GSKit publishes three properties together (GskitSrcFound, GSKitFeatureActive
		         // and GSKitFeatureVisible), all YES or all NO; unlike DB2, application server and
		         // TDI, it does not call setProductProperty, so its feature bean is left as it is.
		         if (proceed) { 
			     System.setProperty("GskitSrcFound","YES"); 
			     System.setProperty("GSKitFeatureActive","YES"); 
			     logEvent(this, "msg2", "System Property GSKitFeatureActive set to YES."); 
			     System.setProperty("GSKitFeatureVisible", "YES"); 
			     logEvent(this, "msg2", "System Property GSKitFeatureVisible set to YES."); 
		             logEvent(this, "dbg","Setting GskitSrcFound to YES"); 
		} 
		else {  
		   logEvent(this, "dbg", "Setting Active & Visible property to false for :  GSKITFeature");
		   System.setProperty("GskitSrcFound","NO");
		   System.setProperty("GSKitFeatureActive","NO");
		   logEvent(this, "msg2", "System Property GSKitFeatureActive set to NO.");
		   System.setProperty("GSKitFeatureVisible", "NO");
		   logEvent(this, "msg2", "System Property GSKitFeatureVisible set to NO.");
		}

		// Check for the Db2Files
		clearAllVariables(); 
		sourceDir = systemUtilService.getEnvironmentVariable("DB2Files");

		if (sourceDir != null) {
			if ( (new File(sourceDir)).isDirectory() ) {
				networkInstall = true;
				proceed = true;
				System.setProperty("Db2SrcDir", sourceDir); 
				logEvent(this, "msg2", "Db2SrcDir is set to: "+sourceDir); 
			}
			else {
				networkInstall = false;
				logEvent(this, "msg2", "Located DB2 environment over-ride setting, BUT the directory does not exist. Try to do a Media install.");
			}
		}
		if (!networkInstall) {
			  sourceDir = resolveString("$J(CdRootDir)")+fileSeparator+"db2"; 
			  if ( (new File(sourceDir)).isDirectory() ) {
				  proceed = true;
				  System.setProperty("Db2SrcDir", sourceDir);
				  logEvent(this, "msg2", "Db2SrcDir is set to: "+sourceDir);
		      }
			  else {
				  proceed = false;
				  logEvent(this, "msg2", "Unable to locate DB2 Media.");
			  }
		}
		if (proceed) {
			  System.setProperty("Db2SrcFound","YES");
			  logEvent(this, "dbg","Setting Db2SrcFound to YES");
		} else { 
				// A missing DB2 source marks DB2FeatureActive and DB2FeatureVisible NO and also
				// sets the DB2Feature bean's active and visible to false; Db2SrcFound is not
				// written here and keeps the NO from clearAllProperties.
				System.setProperty("DB2FeatureActive", "NO");
				logEvent(this, "dbg", "System Property DB2FeatureActive set to NO.");
				System.setProperty("DB2FeatureVisible", "NO");
				logEvent(this, "msg2", "System Property DB2FeatureVisible set to NO.");
				System.out.println("\t\t\t\tDB2FeatureActive and DB2FeatureVisible set to No.");
				logEvent(this, "dbg", "Setting Active & Visible property to false for :  DB2Feature");
				setProductProperty("DB2Feature", false);	  
		}

		// Check for the AppSrvFiles
		clearAllVariables(); 
		sourceDir = systemUtilService.getEnvironmentVariable("APPSRVFiles");

		if (sourceDir != null) {
			if ( (new File(sourceDir)).isDirectory() ) {
				networkInstall = true;
				proceed = true;
				System.setProperty("AppSrvSrcDir", sourceDir);
				logEvent(this, "msg2", "AppSrvSrcDir is set to: "+sourceDir);
			}
			else {
				networkInstall = false;
				logEvent(this, "msg2", "Located AppSrv environment over-ride setting, BUT the directory does not exist. Try to do a Media install.");
			}
		}

		if (!networkInstall) {
            sourceDir = resolveString("$J(CdRootDir)")+fileSeparator+"appsrv";
            if ( (new File(sourceDir)).isDirectory() ) {
                proceed = true;
		System.setProperty("AppSrvSrcDir", sourceDir);
		logEvent(this, "msg2", "AppSrvSrcDir is set to: "+sourceDir);
	    }
            else {
                proceed = false;
		logEvent(this, "msg2", "Unable to locate AppSrv Media.");
	    }
	}
	// Finding the application server source also resets AppSrvInstallFailed to NO, the property
	// LdapAppSrvInstallFailed sets to YES; when the source is missing, AppSrvSrcFound keeps NO,
	// which makes LdapAppSrvDirChk false, and AppSrvFeature is turned off.
	if (proceed) {
            System.setProperty("AppSrvSrcFound","YES");
			logEvent(this, "dbg","Setting AppSrvSrcFound to YES");			
			System.setProperty("AppSrvInstallFailed","NO"); 
			logEvent(this, "msg2", "Setting system property AppSrvInstallFailed to : "+resolveString("$J(AppSrvInstallFailed)"));
	}
	else { 
			logEvent(this, "dbg", "Setting Active & Visible property to false for :  AppSrvFeature");
			setProductProperty("AppSrvFeature", false);	  
	}   
    
		// Check for the TDIFiles
		clearAllVariables(); 

		// The environment variable is read twice: once only for this log line and again for
		// sourceDir.
		logEvent(this, "dbg", "systemUtilService.getEnvironmentVariable(TDIFiles) = " + systemUtilService.getEnvironmentVariable("TDIFiles"));

		sourceDir = systemUtilService.getEnvironmentVariable("TDIFiles");
		logEvent(this, "dbg", "sourceDir for TDI is  = " + sourceDir);

		if (sourceDir != null) {
			if ( (new File(sourceDir)).isDirectory() ) {
				networkInstall = true;
				proceed = true;
				System.setProperty("TdiFilesSrcDir", sourceDir); 
				logEvent(this, "msg2", "TdiFilesSrcDir is set to: "+sourceDir); 
			}
			else {
				networkInstall = false;
				logEvent(this, "msg2", "Located TDI files environment over-ride setting, BUT the directory does not exist. Try to do a Media install.");
			}
		}
		if (!networkInstall) {
			  sourceDir = resolveString("$J(CdRootDir)")+fileSeparator+"tdi"; 
			  if ( (new File(sourceDir)).isDirectory() ) {
				  proceed = true;
				  System.setProperty("TdiFilesSrcDir", sourceDir);
				  logEvent(this, "msg2", "TdiFilesSrcDir is set to: "+sourceDir);
		      }
			  else {
				  proceed = false;
				  logEvent(this, "msg2", "Unable to locate TDI Media.");
			  }
		}
		// TDI follows the GSKit pattern of three YES or three NO properties, and when the source
		// is missing it also turns off the TDIFeature bean.
		if (proceed) {
			  System.setProperty("TdiFilesSrcFound","YES");
			  logEvent(this, "msg2", "System Property TdiFilesSrcFound set to YES.");
			  System.setProperty("TDIFeatureActive", "YES");
			  logEvent(this, "msg2", "System Property TDIFeatureActive set to YES.");
			  System.setProperty("TDIFeatureVisible", "YES");
			  logEvent(this, "msg2", "System Property TDIFeatureVisible set to YES.");
			  logEvent(this, "dbg","Setting TdiFilesSrcFound to YES");
		} else {
			  System.setProperty("TdiFilesSrcFound","NO");
			  logEvent(this, "msg2", "System Property TdiFilesSrcFound set to NO.");
			  System.setProperty("TDIFeatureActive", "NO");
			  logEvent(this, "msg2", "System Property TDIFeatureActive set to NO.");
			  System.setProperty("TDIFeatureVisible", "NO");
			  logEvent(this, "msg2", "System Property TDIFeatureVisible set to NO.");
			  logEvent(this, "err", "No Source found for TDI. Couldn't install TDI .  Continue Install");			  
			  logEvent(this, "dbg", "Setting Active & Visible property to false for :  TDIFeature");
			  setProductProperty("TDIFeature", false);	  
		}
	}catch (Exception e) {
		// Any exception, such as a failed service lookup, abandons every check not yet reached and
		// leaves their properties as they were at that point; execute still logs its exit.
		System.out.println("Exception using the systemUtilService. Exception is: "+e);
		logEvent(this,"err",e);
	}

	logEvent(this, "dbg","Exiting LdapCoreqSourceCheck");
}


/*
 * To disable and set to not visible any feature during
 * the call of the action during the run time on the GUI.
 * */
 public void setProductProperty(String featureName, boolean active) {
    // Sets both the active and the visible property of the named feature bean in /product.xml to
    // the same value, so false both deactivates and hides it. A ServiceException is printed to
    // standard error rather than logged, and if the first call fails the visible property is not
    // set.
    try {
		ProductService ps = (ProductService) getService("productService");
    		ps.setProductBeanProperty("/product.xml", featureName, "active", new Boolean(active));	
		ps.setProductBeanProperty("/product.xml", featureName, "visible", new Boolean(active));
		logEvent(this, "dbg", "Setting Property 'active' & 'visible' to " + active + " for feature : " + featureName );
	} catch (ServiceException e) {
		e.printStackTrace();
	}
}

private void clearAllProperties() {
	logEvent(this, "dbg","checking all Src and SrcFound properties for Coreqs initially");

	// Empties the directory property and sets the found flag to NO for the Java, GSKit, DB2,
	// application server and TDI sources.
	System.setProperty("JavaFilesSrcDir", "");
     	System.setProperty("JavaFilesSrcFound","NO");
	
	System.setProperty("GskitSrcDir", "");
     	System.setProperty("GskitSrcFound","NO");
	
	System.setProperty("Db2SrcDir", "");
     	System.setProperty("Db2SrcFound","NO");
	
	System.setProperty("AppSrvSrcDir", "");
     	System.setProperty("AppSrvSrcFound","NO");

	System.setProperty("TdiFilesSrcDir", "");
     	System.setProperty("TdiFilesSrcFound","NO");
}
private void clearAllVariables() {
	// Runs before each coreq so one check's outcome cannot leak into the next: proceed starts true
	// and networkInstall false, which makes the media fallback run unless an override is accepted.
	proceed = true;
	networkInstall = false;
}
}
