/*
 * Prepares the environment for uninstall by reading the operating system name and architecture and
 * publishing Java system properties that later wizard steps read back through $J(...) references.
 * execute first picks Windows or non-Windows values for the file separator, log directory,
 * application server path, stop command and helper-tool paths. It then derives the log and error
 * file names on the shared path from the LOGPath property it has just set, so that property must
 * be assigned before those lines run. A ServiceException or RuntimeException is logged and ends
 * the work early, leaving properties already set in place.
 */
package com.ibm.ldap.install.beans;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.system.SystemUtilService;

import java.util.Properties;

/**
 * This class is the custom bean that is used to initialize the environment for uninstall
 */
public class LdapInitUninstall extends WizardAction {
    /**
     * These fields hold values computed in execute and are written again on every call; within
     * this class only execute uses them.
     */
    String appSrvDirectory;
    String fileSeparator;
    String stopAppServerCmd;
    String oSName;
    String oSArch;

    /**
     * This method is the execute method of this class
     * @param evt The event object that causes the execution of a method in the class.
     */
    public void execute(WizardBeanEvent evt) {
        logEvent(this, "dbg", "Entering LdapInitUninstall");

        try {
            // The install location comes from the product's installLocation property and is the
            // root for the Windows log directory and, on every system, for the appsrv directory.
            String installLoc = resolveString("$P(product.installLocation)");
            SystemUtilService sysUtilSvc = (SystemUtilService) getService("systemUtilService");
            Properties OSProps = sysUtilSvc.getOSProperties();

            // Find Operating System
            oSArch = OSProps.getProperty("os.arch");
            // System.setProperty rejects a null value with NullPointerException, so a missing
            // os.arch ends execute through the RuntimeException handler before any other property
            // is set.
            System.setProperty("OSArch", oSArch);
            logEvent(this, "msg2", "Setting System Property OSArch to: " + oSArch);
            System.out.println("Operating System Architecture: " + oSArch);

            // trim removes surrounding spaces so the exact comparisons below can match; if os.name
            // is absent the call throws NullPointerException, which is handled the same way.
            oSName = (OSProps.getProperty("os.name")).trim();
            System.setProperty("OSName", oSName);
            logEvent(this, "msg2", "Operating System Name: " + oSName);

            // Windows is detected by the first seven characters, so names such as "Windows XP" or
            // "Windows 2003" match, while a name shorter than seven characters skips the substring
            // call and falls through to the non-Windows branches.
            if (oSName.length() >= 7 && (oSName.substring(0, 7)).compareTo("Windows") == 0) {
                System.setProperty("Windows", "YES");
                logEvent(this, "dbg", "Setting System Property Windows to: " + resolveString("$J(Windows)"));

                // file separator
                fileSeparator = "\\";
                System.setProperty("FileSeparator", fileSeparator);
                logEvent(this, "dbg", "Setting System Property FileSeparator: " + resolveString("$J(FileSeparator)"));

                // On Windows the log directory sits under the install location, e.g. C:\ldap gives
                // C:\ldap\var, and the shared log file names below build on it.
                System.setProperty("LOGPath", installLoc + "\\var");
                logEvent(this, "dbg", "Setting System Property LOGPath: " + resolveString("$J(LOGPath)"));

                // build the full path to the embedded WebSphere Application Server
                appSrvDirectory = installLoc + fileSeparator + "appsrv";
                System.setProperty("AppSrvTargetPath", appSrvDirectory);
                logEvent(this, "dbg", "Setting AppSrvTargetPath to: " + resolveString("$J(AppSrvTargetPath)"));

                // build the command to stop the node
                stopAppServerCmd = appSrvDirectory + "\\bin\\_nodeuninst.bat";
                // With installLoc C:\ldap the stop command becomes
                // C:\ldap\appsrv\bin\_nodeuninst.bat.
                System.setProperty("StopAppServerCmd", stopAppServerCmd);
                logEvent(this, "dbg", "Setting command to stop Application Server to: " +
                            resolveString("$J(StopAppServerCmd)"));

                // Program Files variable
                String programFiles = sysUtilSvc.getEnvironmentVariable("ProgramFiles");
                // If the ProgramFiles lookup yields null, setProperty throws and the remaining
                // steps are skipped; otherwise DETargetDir is placed under that directory.
                System.setProperty("ProgFilesVar", programFiles);
                logEvent(this, "dbg", "Setting System Property ProgFilesVar to " + resolveString("$J(ProgFilesVar)"));

                System.setProperty("DETargetDir", programFiles + "\\IBM\\Common\\acsi");
                logEvent(this, "dbg", "Setting System Property DETargetDir to " + resolveString("$J(DETargetDir)"));

                System.setProperty("DEProcessCmd", "bin/de_processreq.cmd");
                logEvent(this, "dbg", "Setting System Property DEProcessCmd: " + resolveString("$J(DEProcessCmd)"));

                // Set path to wsadmin script
                System.setProperty("AppSrvWhPgUninstallTargetPath", installLoc + fileSeparator + "appsrv" + fileSeparator  + "\\bin\\wsadmin.bat");
                logEvent(this, "dbg", "Setting System Property AppSrvWhPgUninstallTargetPath: " + resolveString("$J(AppSrvWhPgUninstallTargetPath)"));

            } else if (oSName.equals("Linux")) {
                System.setProperty("LINUX", "YES");
                logEvent(this, "dbg", "Setting System Property LINUX to YES");

                // Linux and the remaining non-Windows systems get differently cased DB2 target
                // paths, and both then also run the shared non-Windows block below.
                System.setProperty("DB2TargetPath", "/opt/ibm/tdsV6.2db2");
                logEvent(this, "dbg", "Setting System Property DB2TargetPATH: " + resolveString("$J(DB2TargetPath)"));

            } else {
                System.setProperty("DB2TargetPath", "/opt/IBM/tdsV6.2db2");
                logEvent(this, "dbg", "Setting System Property DB2TargetPATH: " + resolveString("$J(DB2TargetPath)"));
            }
            
            // check for unix flavor of system
            if (!((oSName.length() >= 7) && ((oSName.substring(0,7)).compareTo("Windows") == 0))){
                // Standard UNIX
                System.setProperty("Windows", "NO");
                // The enclosing block runs exactly when the earlier Windows test failed, so Linux
                // and every other non-Windows system receive these settings after their DB2 path.
                logEvent(this, "dbg", "Setting System Property Windows to: " + resolveString("$J(Windows)"));

                // file separator
                fileSeparator = "/";
                System.setProperty("FileSeparator", fileSeparator);
                logEvent(this, "dbg", "Setting System Property FileSeparator: " + resolveString("$J(FileSeparator)"));

                // Unlike on Windows, the log directory here is fixed rather than derived from the
                // install location, so the shared log names resolve to e.g.
                // /var/idsldap/V6.2/installApp.log.
                System.setProperty("LOGPath", "/var/idsldap/V6.2");
                logEvent(this, "dbg", "Setting System Property LOGPath: " + resolveString("$J(LOGPath)"));

                // build the full path to the embedded WebSphere Application Server
                appSrvDirectory = installLoc + fileSeparator + "appsrv";
                System.setProperty("AppSrvTargetPath", appSrvDirectory);
                logEvent(this, "dbg", "Setting AppSrvTargetPath to: " + resolveString("$J(AppSrvTargetPath)"));

                // build the command to stop the node
                stopAppServerCmd = appSrvDirectory + "/bin/_nodeuninst.sh";
                // With installLoc /opt/ldap this gives /opt/ldap/appsrv/bin/_nodeuninst.sh.
                System.setProperty("StopAppServerCmd", stopAppServerCmd);
                logEvent(this, "dbg", "Setting command to stop Application Server to: " +
                            resolveString("$J(StopAppServerCmd)"));


                System.setProperty("DETargetDir", "/usr/ibm/common/acsi");
                logEvent(this, "dbg", "Setting System Property DETargetDir: " + resolveString("$J(DETargetDir)"));

                System.setProperty("DEProcessCmd", "bin/de_processreq.sh");
                logEvent(this, "dbg", "Setting System Property DEProcessCmd: " + resolveString("$J(DEProcessCmd)"));

                // Set the shell script name
                System.setProperty("uninstallDB2Shell", "uninstallDB2.sh");
                // uninstallDB2Shell is set only on non-Windows systems; no Windows counterpart is
                // assigned here.
                logEvent(this, "dbg", "Setting System Property uninstallDB2Shell: " + resolveString("$J(uninstallDB2Shell)"));

                // Set path to wsadmin script
                System.setProperty("AppSrvWhPgUninstallTargetPath", installLoc + fileSeparator + "appsrv" + fileSeparator  + "/bin/wsadmin.sh");
                logEvent(this, "dbg", "Setting System Property AppSrvWhPgUninstallTargetPath: " + resolveString("$J(AppSrvWhPgUninstallTargetPath)"));
            }

            // set system properties for the various log and error files in the Application Server installer
            System.setProperty("AppSrvLogFile", resolveString("$J(LOGPath)") + fileSeparator + "installApp.log");
            logEvent(this, "dbg", "Setting System Property AppSrvLogFile: " + resolveString("$J(AppSrvLogFile)"));

            System.setProperty("AppSrvErrFile", resolveString("$J(LOGPath)") + fileSeparator + "installAppErr.log");
            logEvent(this, "dbg", "Setting System Property AppSrvErrFile: " + resolveString("$J(AppSrvErrFile)"));

            System.setProperty("AppSrvMigrLogFile", resolveString("$J(LOGPath)") + fileSeparator + "migrateApp.log");
            logEvent(this, "dbg", "Setting System Property AppSrvMigrLogFile: " + resolveString("$J(AppSrvMigrLogFile)"));

            System.setProperty("AppSrvMigrErrFile", resolveString("$J(LOGPath)") + fileSeparator + "migrateAppErr.log");
            logEvent(this, "dbg", "Setting System Property AppSrvMigrErrFile: " + resolveString("$J(AppSrvMigrErrFile)"));

            System.setProperty("AppSrvCfgLogFile", resolveString("$J(LOGPath)") + fileSeparator + "configApp.log");
            logEvent(this, "dbg", "Setting System Property AppSrvCfgLogFile: " + resolveString("$J(AppSrvCfgLogFile)"));

            System.setProperty("AppSrvCfgErrFile", resolveString("$J(LOGPath)") + fileSeparator + "configAppErr.log");
            logEvent(this, "dbg", "Setting System Property AppSrvCfgErrFile: " + resolveString("$J(AppSrvCfgErrFile)"));

            // The service and profile names are the same fixed values on every operating system
            // and are not logged.
            System.setProperty("WebAdminServiceName", "TDSWebAdmin-V6.2");
            System.setProperty("TDIAMCServiceName", "TDIAMC-TDSV6.2");
            System.setProperty("WhitePagesServiceName", "TDSWhitePages-V6.2");
            System.setProperty("TdiAmcProfileName", "TDSTDIAMCProfile");
            System.setProperty("WebAdminProfileName", "TDSWebAdminProfile");
            System.setProperty("WhitePagesProfileName", "WPProfile");


            // mark the embedded WebSphere Application Server for deletion
            System.setProperty("DeleteAppSrv", "YES");
            // DeleteAppSrv is set to YES unconditionally, whatever the operating system.
            logEvent(this, "dbg", "Setting System Property DeleteAppSrv: " + resolveString("$J(DeleteAppSrv)"));

            System.setProperty("DB2UninstLogFile", resolveString("$J(LOGPath)") + fileSeparator + "db2uninst.log");
            logEvent(this, "dbg", "Setting System Property DB2UninstLogFile: " + resolveString("$J(DB2UninstLogFile)"));

            System.setProperty("DB2UninstErrFile", resolveString("$J(LOGPath)") + fileSeparator + "db2uninsterr.log");
            logEvent(this, "dbg", "Setting System Property DB2UninstErrFile: " + resolveString("$J(DB2UninstErrFile)"));
        } catch (ServiceException ise) {
            // A ServiceException from getService, getOSProperties or getEnvironmentVariable lands
            // here; it is logged, and properties already set stay in place.
            logEvent(this, "err", ise);
        } catch (java.lang.RuntimeException re) {
            logEvent(this, "err", re);
        }

        // The exit message is logged whether or not an exception occurred.
        logEvent(this, "dbg", "Exiting LdapInitUninstall");
    }
}
