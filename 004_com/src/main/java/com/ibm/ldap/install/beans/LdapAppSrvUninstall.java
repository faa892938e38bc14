/*
 * Removes the installed application server directory and its install, migration and configuration
 * log files during uninstall. execute resolves $J(AppSrvTargetPath) and deletes that directory
 * through the wizard's fileService only if it exists. It then always calls cleanupLogFiles,
 * because service and runtime errors from the delete are caught and logged rather than passed on.
 * cleanupLogFiles resolves six log file paths in turn and hands each to removeFile, which skips
 * missing files and logs a failed delete without stopping the rest.
 */
package com.ibm.ldap.install.beans;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

public class LdapAppSrvUninstall extends WizardAction {
	String appSrvDirectory;
	/**
	 * Holds the path currently being removed; cleanupLogFiles overwrites it for each of its six
	 * files.
	 */
	String sourceFile = null;

public LdapAppSrvUninstall() {
	super();
}

public void execute(WizardBeanEvent event) {

					
	logEvent(this, "dbg", "Entering LdapAppSrvUninstall");
			
	try {
		appSrvDirectory = resolveString("$J(AppSrvTargetPath)");
		logEvent(this, "dbg", "Application Server Directory retrieved is: "+appSrvDirectory);
		FileService fs = (FileService)getService( "fileService" ); 					

		if (fs.fileExists(appSrvDirectory)) {
			fs.deleteDirectory(appSrvDirectory, false, true); 
		}
		else logEvent(this, "dbg", "Application Server Directory not found. Directory not deleted." );
	} catch (ServiceException e) {
			logEvent(this, "err", e);
	} catch (RuntimeException e) {
			logEvent(this, "err", e);
	}
	cleanupLogFiles();
	logEvent(this, "dbg", "Exiting LdapAppSrvUninstall");
}

public void cleanupLogFiles() {
	logEvent(this, "dbg", "Cleaning up application server log files");
		
	sourceFile = resolveString("$J(AppSrvLogFile)");
	logEvent(this, "dbg", "Attempting to remove: "+sourceFile);
	removeFile(sourceFile);
		
	sourceFile = resolveString("$J(AppSrvErrFile)");	
	logEvent(this, "dbg", "Attempting to remove: "+sourceFile);
	removeFile(sourceFile);		

	sourceFile = resolveString("$J(AppSrvMigrLogFile)");
	logEvent(this, "dbg", "Attempting to remove: "+sourceFile);
	removeFile(sourceFile);
		
	sourceFile = resolveString("$J(AppSrvMigrErrFile)");
	logEvent(this, "dbg", "Attempting to remove: "+sourceFile);
	removeFile(sourceFile);			

	sourceFile = resolveString("$J(AppSrvCfgLogFile)");
	logEvent(this, "dbg", "Attempting to remove: "+sourceFile);
	removeFile(sourceFile);

	sourceFile = resolveString("$J(AppSrvCfgErrFile)");
	logEvent(this, "dbg", "Attempting to remove: "+sourceFile);
	removeFile(sourceFile);					

	logEvent(this, "dbg", "Ending Cleanup application server log files");
}

public void removeFile(String fileName) {

	try {
		FileService fs = (FileService)getService( "fileService" );
		// The existence check makes a missing log file a silent no-op; only a ServiceException
		// from the service lookup, the check or the delete produces an error entry, and the method
		// returns normally either way.
		if (fs.fileExists(fileName)) {
		    fs.deleteFile(fileName);
		    logEvent(this, "dbg", "Deleted file: "+fileName);
		}
	} catch (ServiceException e) {
		logEvent(this, "err", "Exception trying to delete file: "+fileName);
	}	
}
}
