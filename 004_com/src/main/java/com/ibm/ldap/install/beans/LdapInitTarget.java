/*
 * Works out where each bundled component, log file and helper command goes, from the product
 * install location and the host platform, and publishes each result as a JVM system property.
 * Later strings in the wizard, including the debug logging here, read those values back through
 * $J(...). The install location and file separator are read first. The app server path is set
 * next, because later properties are built from it. One of two branches follows, for Windows or
 * for everything else, and the other branch splits again by Solaris, AIX, Linux or other. The
 * closing part sets the log and error files shared by all platforms, under whichever LOGPath and
 * WhPgLOGPath the branch chose.
 */
package com.ibm.ldap.install.beans;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

public class LdapInitTarget extends WizardAction {

    /**
     * Path separator taken from $J(FileSeparator) on each execute and used to join most paths.
     * Several Windows paths below hard-code backslashes instead of using it.
     */
    String fileSeparator;

    /**
     * Position of the drive colon on Windows, or of the second separator elsewhere. It is
     * reassigned on every execute and only used to cut targetDisk.
     */
    int index;

    public LdapInitTarget() {

    }

    /**
     * Reads wizard properties, writes system properties and returns nothing. Any of those
     * properties that was already set is overwritten.
     */
    public void execute(WizardBeanEvent event) {
        System.out.println("Entering LdapInitTarget");
        logEvent(this, "dbg", "Entering LdapInitTarget");
        String targetDisk;
        // Read once here for the drive and log path logic. Several properties below resolve
        // $P(product.installLocation) again instead of using this local.
        String installLoc = resolveString("$P(product.installLocation)");
        System.out.println("product.installLocation:" + installLoc);
        // Must be set before the first path is built, since every property below that joins with
        // fileSeparator would otherwise read null.
        fileSeparator = resolveString("$J(FileSeparator)");

        // set the location of Appserver
        System.setProperty("AppSrvTargetPath", resolveString("$P(product.installLocation)") + fileSeparator + "appsrv");
        // AppSrvTargetPath must exist before either platform branch, which reads it back via $J to
        // build the wsadmin command and web app directory. For example, an install location of
        // /opt/ldap with separator "/" gives /opt/ldap/appsrv.
        logEvent(this, "dbg", "Setting System Property AppSrvTargetPath: "
                + resolveString("$J(AppSrvTargetPath)"));

        // set the location of Tdi
        System.setProperty("TdiTargetDir", resolveString("$P(product.installLocation)") + fileSeparator + "tdi");
        logEvent(this, "dbg", "Setting System Property TdiTargetDir: " + resolveString("$J(TdiTargetDir)"));

        // Set the location for White pages installation
        System.setProperty("AppSrvWhitePagesTargetPath", resolveString("$P(product.installLocation)")
                + fileSeparator + "appsrv");
        // Holds the same value as AppSrvTargetPath, but the white pages wsadmin command is built
        // from this property rather than from that one.
        System.out.println("AppSrvWhitePagesTargetPath in LDAP INIT TARGET is :  "
                + resolveString("$J(AppSrvWhitePagesTargetPath)"));
        logEvent(this, "dbg", "Setting System Property AppSrvWhitePagesTargetPath: "
                + resolveString("$J(AppSrvWhitePagesTargetPath)"));

        // Default that every platform branch below replaces: with the drive on Windows, and with
        // the first path segment (or the whole location) elsewhere.
        targetDisk = installLoc;
        System.out.println("target disk is :" + targetDisk);

        // Only the exact string "YES" selects the Windows branch. Any other value, including an
        // unset or differently cased one, takes the non-Windows path.
        if (resolveString("$J(Windows)").equals("YES")) {
            // For windows
            System.setProperty("LOGPath", installLoc + "\\var");
            // On Windows the log directory sits inside the install location, for example C:\ldap
            // gives C:\ldap\var. The white pages log directory below is the same directory.
            logEvent(this, "dbg", "Setting System Property LOGPath: " + resolveString("$J(LOGPath)"));

            System.setProperty("WhPgLOGPath", installLoc + "\\var");
            logEvent(this, "dbg", "Setting System Property WhPgLOGPath: " + resolveString("$J(WhPgLOGPath)"));

            // Depends on LOGPath having just been set, since it is read back via $J. With C:\ldap
            // and separator "\" this gives C:\ldap\var\gsksetup.log.
            System.setProperty("GskitLogFile1", resolveString("$J(LOGPath)") + fileSeparator + "gsksetup.log");
            logEvent(this, "dbg", "Setting System Property GskitLogFile1: "
                    + resolveString("$J(GskitLogFile1)"));

            System.setProperty("GskitLogFile2", resolveString("$J(LOGPath)") + fileSeparator + "gskitinst.log");
            logEvent(this, "dbg", "Setting System Property GskitLogFile2: "
                    + resolveString("$J(GskitLogFile2)"));

            System.setProperty("GskitErrFile", resolveString("$J(LOGPath)") + fileSeparator + "gskitinsterr.log");
            logEvent(this, "dbg", "Setting System Property GskitErrFile: " + resolveString("$J(GskitErrFile)"));

            // Relative script path such as de_image\si_inst.bat. No base directory is added here.
            System.setProperty("InstallDEScriptName", "de_image" + fileSeparator + "si_inst" + ".bat");
            logEvent(this, "dbg", "Setting System Property InstallDEScriptName: "
                    + resolveString("$J(InstallDEScriptName)"));

            // set the de process command
            System.setProperty("DEProcessCmd", "bin/de_processreq.cmd");
            logEvent(this, "dbg", "Setting System Property DEProcessCmd: " + resolveString("$J(DEProcessCmd)"));
            // target disk is the drive letter including the colon
            index = installLoc.indexOf(":");
            System.out.println("index = " + index);
            // substring up to index+1 keeps the colon, so C:\ldap gives index 1 and targetDisk
            // "C:". With no colon, index is -1 and targetDisk becomes the empty string.
            targetDisk = installLoc.substring(0, index + 1);

            // Set the location of GSKit
            System.out.println("in windows path setting coreq product paths");
            // Exactly "x86" picks the 32-bit GSK7 directory. Every other architecture value gets
            // GSK7_64. Both go under Program Files on the install drive.
            if (resolveString("$J(OSArch)").equals("x86"))
                System.setProperty("GSKITTargetPath", targetDisk + "\\Program Files\\IBM\\GSK7");
            else
                System.setProperty("GSKITTargetPath", targetDisk + "\\Program Files\\IBM\\GSK7_64");

            logEvent(this, "dbg", "Setting System Property GSKITTargetPath: "
                    + resolveString("$J(GSKITTargetPath)"));
            // Placed on the same drive as the product, for example "C:" gives C:\Program Files\IBM
            // HTTP Server.
            System.setProperty("HTTPTargetPath",targetDisk+"\\Program Files\\IBM HTTP Server");
            logEvent(this,"dbg","Setting System Property HTTPTargetPath: " +    resolveString( "$J(HTTPTargetPath)"));

            // Set the location of DB2
            System.setProperty("DB2TargetPath", targetDisk + "\\Program Files\\IBM\\tdsV6.2db2");
            logEvent(this, "dbg",
                    "Setting System Property DB2TargetPATH: " + resolveString("$J(DB2TargetPath)"));

            // Built from AppSrvTargetPath set above, so C:\ldap gives
            // C:\ldap\appsrv\bin\wsadmin.bat.
            System.setProperty("AppSrvWsadminCommand", resolveString("$J(AppSrvTargetPath)") + "\\bin\\wsadmin"
                    + ".bat");
            logEvent(this, "dbg", "Setting System Property AppSrvWsadminCommand: "
                    + resolveString("$J(AppSrvWsadminCommand)"));

            // Fixed profile, node and application directory names below the app server path.
            System.setProperty("AppSrvWsadminCompleteDir", resolveString("$J(AppSrvTargetPath)")
                    + "\\profiles\\TDSWebAdminProfile\\installedApps\\DefaultNode\\"
                    + "IDSWebApp.war.ear\\IDSWebApp.war");
            logEvent(this, "dbg", "Setting System Property AppSrvWsadminCompleteDir: "
                    + resolveString("$J(AppSrvWsadminCompleteDir)"));

            System.setProperty("AppSrvWhitePagesWsadminCommand", resolveString("$J(AppSrvWhitePagesTargetPath)")
                    + "\\bin\\wsadmin" + ".bat");
            logEvent(this, "dbg", "Setting System Property AppSrvWhitePagesWsadminCommand: "
                    + resolveString("$J(AppSrvWhitePagesWsadminCommand)"));

            // On Windows the command carries a .cmd extension. The non-Windows branch uses the
            // bare name with no extension.
            System.setProperty("IdsxinstCommand", resolveString("$P(product.installLocation)") + "\\sbin\\"
                    + "idsxinst" + ".cmd");
            logEvent(this, "dbg",
                    "Setting System Property IdsxinstCommand: " + resolveString("$J(IdsxinstCommand)"));
        }
        else {

            // Outside Windows the main log directory is a fixed absolute path that does not depend
            // on the install location. The white pages log directory still follows the install
            // location.
            System.setProperty("LOGPath", "/var/idsldap/V6.2");
            logEvent(this, "dbg", "Setting System Property LOGPath: " + resolveString("$J(LOGPath)"));

            System.setProperty("WhPgLOGPath", installLoc + fileSeparator + "var");
            logEvent(this, "dbg", "Setting System Property WhPgLOGPath: " + resolveString("$J(WhPgLOGPath)"));

            // Set the location of DB2
            System.setProperty("DB2TargetPath", "/opt/IBM" + "/tdsV6.2db2");
            // Default DB2 location for non-Windows platforms. The Linux branch below replaces it.
            logEvent(this, "dbg",
                    "Setting System Property DB2TargetPATH: " + resolveString("$J(DB2TargetPath)"));

            // Same layout as on Windows but with forward slashes and a .sh script.
            System.setProperty("AppSrvWsadminCommand", resolveString("$J(AppSrvTargetPath)") + "/bin/wsadmin"
                    + ".sh");
            logEvent(this, "dbg", "Setting System Property AppSrvWsadminCommand: "
                    + resolveString("$J(AppSrvWsadminCommand)"));

            System.setProperty("AppSrvWsadminCompleteDir", resolveString("$J(AppSrvTargetPath)") + "/"
                    + "profiles/TDSWebAdminProfile/installedApps/DefaultNode/"
                    + "IDSWebApp.war.ear/IDSWebApp.war");
            logEvent(this, "dbg", "Setting System Property AppSrvWsadminCompleteDir: "
                    + resolveString("$J(AppSrvWsadminCompleteDir)"));

            System.setProperty("AppSrvWhitePagesWsadminCommand", resolveString("$J(AppSrvWhitePagesTargetPath)")
                    + "/bin/wsadmin" + ".sh");
            logEvent(this, "dbg", "Setting System Property AppSrvWhitePagesWsadminCommand: "
                    + resolveString("$J(AppSrvWhitePagesWsadminCommand)"));

            System.setProperty("IdsxinstCommand", resolveString("$P(product.installLocation)") + "/sbin/"
                    + "idsxinst");
            logEvent(this, "dbg",
                    "Setting System Property IdsxinstCommand: " + resolveString("$J(IdsxinstCommand)"));

            // Set only in the non-Windows branch. On Windows this property is never assigned here.
            System.setProperty("IdslinkCommand", resolveString("$P(product.installLocation)") + "/bin/" + "idslink");
            logEvent(this, "dbg",
                    "Setting System Property IdslinkCommand: " + resolveString("$J(IdslinkCommand)"));

            // For example, separator "/" gives de_image/si_inst.sh.
            System.setProperty("InstallDEScriptName", "de_image" + fileSeparator + "si_inst" + ".sh");
            logEvent(this, "dbg", "Setting System Property InstallDEScriptName: "
                    + resolveString("$J(InstallDEScriptName)"));

            // set the de process command
            System.setProperty("DEProcessCmd", "bin/de_processreq.sh");
            logEvent(this, "dbg", "Setting System Property DEProcessCmd: " + resolveString("$J(DEProcessCmd)"));

            // OSName must equal "SunOS" exactly. AIX and LINUX are then tested through their own
            // YES flags, and anything left over falls to the last else.
            if (resolveString("$J(OSName)").equals("SunOS")) {

                // On Solaris
                index = installLoc.indexOf(fileSeparator, 1);
                System.out.println("index = " + index);
                // Searching from index 1 skips the leading separator, e.g. "/opt/ibm/ldap" gives
                // index 4 and "/opt". With no second separator, as in "/ldap", index is -1 and
                // the whole install location is kept.
                targetDisk = index < 0 ? installLoc : installLoc.substring(0, index);

                // Fixed GSKit and HTTP server locations on Solaris, independent of the install
                // location.
                System.setProperty("GSKITTargetPath", "/opt/ibm" + "/gsk7_64");
                logEvent(this, "dbg", "Setting System Property GSKITTargetPath: "
                        + resolveString("$J(GSKITTargetPath)"));
            System.setProperty("HTTPTargetPath","/opt/IBMHTTPD");
            logEvent(this,"dbg","Setting System Property HTTPTargetPath: " +    resolveString( "$J(HTTPTargetPath)"));

            } else if (resolveString("$J(AIX)").equals("YES")) {
                // For AIX
                index = installLoc.indexOf(fileSeparator, 1);
                System.out.println("index = " + index);
                // Same first-segment cut as on Solaris, for example /usr/ldap gives /usr.
                targetDisk = index < 0 ? installLoc : installLoc.substring(0, index);

                System.setProperty("GSKITTargetPath", "/usr/opt" + "/ibm");
                logEvent(this, "dbg", "Setting System Property GSKITTargetPath: "
                        + resolveString("$J(GSKITTargetPath)"));
						// AIX uses its own fixed GSKit and HTTP server directories.
						System.setProperty("HTTPTargetPath","/usr/HTTPServer");
            logEvent(this,"dbg","Setting System Property HTTPTargetPath: " +    resolveString( "$J(HTTPTargetPath)"));
            } else if (resolveString("$J(LINUX)").equals("YES")) {
                // Same first-segment cut for Linux.
                index = installLoc.indexOf(fileSeparator, 1);
                System.out.println("index = " + index);
                targetDisk = index < 0 ? installLoc : installLoc.substring(0, index);

                // For LINUX

                if (resolveString("$J(OSArch)").equals("x86"))
                    System.setProperty("GSKITTargetPath", "/usr/local/ibm/gsk7");
                else
                    System.setProperty("GSKITTargetPath", "/usr/local/ibm/gsk7_64");

                // Replaces the DB2TargetPath set earlier in this branch with a path using
                // lowercase "ibm". GSKit again picks the 64-bit directory unless OSArch is exactly
                // "x86".
                System.setProperty("DB2TargetPath", "/opt/ibm/tdsV6.2db2");

                logEvent(this, "dbg", "Setting System Property GSKITTargetPath: "
                        + resolveString("$J(GSKITTargetPath)"));

                logEvent(this, "dbg", "Setting System Property DB2TargetPATH: "
                        + resolveString("$J(DB2TargetPath)"));
            } else {
                // Remaining Unix-like platforms get the 64-bit GSKit path and no HTTPTargetPath.
                index = installLoc.indexOf(fileSeparator, 1);
                System.out.println("index = " + index);
                targetDisk = index < 0 ? installLoc : installLoc.substring(0, index);

                // For Other Platform

                System.setProperty("GSKITTargetPath", "/opt/ibm" + "/gsk7_64");
                logEvent(this, "dbg", "Setting System Property GSKITTargetPath: "
                        + resolveString("$J(GSKITTargetPath)"));
            }
        }

        // Shared by all platforms, so each file lands under the LOGPath chosen above. For example,
        // C:\ldap\var\installApp.log on Windows, or /var/idsldap/V6.2/installApp.log elsewhere
        // with separator "/".
        System.setProperty("AppSrvLogFile", resolveString("$J(LOGPath)") + fileSeparator + "installApp.log");
        logEvent(this, "dbg", "Setting System Property AppSrvLogFile: " + resolveString("$J(AppSrvLogFile)"));

        System.setProperty("AppSrvErrFile", resolveString("$J(LOGPath)") + fileSeparator + "installAppErr.log");
        logEvent(this, "dbg", "Setting System Property AppSrvErrFile: " + resolveString("$J(AppSrvErrFile)"));

        System.setProperty("MigBkupLogFile", resolveString("$J(LOGPath)") + fileSeparator + "migbkup.log");
        logEvent(this, "dbg", "Setting System Property MigBkupLogFile: "
                + resolveString("$J(MigBkupLogFile)"));

        System.setProperty("MigBkupErrFile", resolveString("$J(LOGPath)") + fileSeparator + "migbkupErr.log");
        logEvent(this, "dbg", "Setting System Property MigBkupErrFile: "
                + resolveString("$J(MigBkupErrFile)"));

        // Pre 6.0 specific migration
        System.setProperty("Pre60InstMigrLogFile", resolveString("$J(LOGPath)") + fileSeparator
                + "pre60idsimigr.log");
        logEvent(this, "dbg", "Setting System Property Pre60InstMigrLogFile: "
                + resolveString("$J(Pre60InstMigrLogFile)"));

        System.setProperty("Pre60InstMigrErrFile", resolveString("$J(LOGPath)") + fileSeparator
                + "pre60idsimigrErr.log");
        logEvent(this, "dbg", "Setting System Property Pre60InstMigrErrFile: "
                + resolveString("$J(Pre60InstMigrErrFile)"));

        System.setProperty("AppSrvMigrLogFile", resolveString("$J(LOGPath)") + fileSeparator + "migrateApp.log");
        logEvent(this, "dbg", "Setting System Property AppSrvMigrLogFile: "
                + resolveString("$J(AppSrvMigrLogFile)"));

        System.setProperty("AppSrvMigrErrFile", resolveString("$J(LOGPath)") + fileSeparator + "migrateAppErr.log");
        logEvent(this, "dbg", "Setting System Property AppSrvMigrErrFile: "
                + resolveString("$J(AppSrvMigrErrFile)"));

        // White Pages
        System.setProperty("AppSrvWhPgLogFile", resolveString("$J(WhPgLOGPath)") + fileSeparator + "installApp.log");
        // White pages files reuse the same file names as the app server logs but under
        // WhPgLOGPath. On Windows both directories are installLoc\var, so each pair resolves to
        // the same file.
        logEvent(this, "dbg", "Setting System Property AppSrvWhPgLogFile: "
                + resolveString("$J(AppSrvWhPgLogFile)"));

        System.setProperty("AppSrvWhPgErrFile", resolveString("$J(WhPgLOGPath)") + fileSeparator + "installAppErr.log");
        logEvent(this, "dbg", "Setting System Property AppSrvWhPgErrFile: "
                + resolveString("$J(AppSrvWhPgErrFile)"));

        System.setProperty("AppSrvCfgWhPgLogFile", resolveString("$J(WhPgLOGPath)") + fileSeparator + "configApp.log");
        logEvent(this, "dbg", "Setting System Property AppSrvCfgWhPgLogFile: "
                + resolveString("$J(AppSrvCfgWhPgLogFile)"));

        System.setProperty("AppSrvCfgWhPgErrFile", resolveString("$J(WhPgLOGPath)") + fileSeparator
                + "configAppErr.log");
        logEvent(this, "dbg", "Setting System Property AppSrvCfgWhPgErrFile: "
                + resolveString("$J(AppSrvCfgWhPgErrFile)"));

        System.setProperty("AppSrvWhPgMigrLogFile", resolveString("$J(WhPgLOGPath)") + fileSeparator
                + "migrateApp.log");
        logEvent(this, "dbg", "Setting System Property AppSrvWhPgMigrLogFile: "
                + resolveString("$J(AppSrvWhPgMigrLogFile)"));

        System.setProperty("AppSrvWhPgMigrErrFile", resolveString("$J(WhPgLOGPath)") + fileSeparator
                + "migrateAppErr.log");
        logEvent(this, "dbg", "Setting System Property AppSrvWhPgMigrErrFile: "
                + resolveString("$J(AppSrvWhPgMigrErrFile)"));

        // Config logs for the main app server follow the same pattern as the install and migration
        // logs above, under LOGPath.
        System.setProperty("AppSrvCfgLogFile", resolveString("$J(LOGPath)") + fileSeparator + "configApp.log");
        logEvent(this, "dbg", "Setting System Property AppSrvCfgLogFile: "
                + resolveString("$J(AppSrvCfgLogFile)"));

        System.setProperty("AppSrvCfgErrFile", resolveString("$J(LOGPath)") + fileSeparator + "configAppErr.log");
        logEvent(this, "dbg", "Setting System Property AppSrvCfgErrFile: "
                + resolveString("$J(AppSrvCfgErrFile)"));

        // The logged labels say TDILogFile and TDIErrFile, while the properties set are
        // TDIDELogFile and TDIDEErrFile.
        System.setProperty("TDIDELogFile", resolveString("$J(LOGPath)") + fileSeparator + "TdiDEInst.log");
        logEvent(this, "dbg", "Setting System Property TDILogFile: " + resolveString("$J(TDIDELogFile)"));

        System.setProperty("TDIDEErrFile", resolveString("$J(LOGPath)") + fileSeparator + "TdiDEInstErr.log");
        logEvent(this, "dbg", "Setting System Property TDIErrFile: " + resolveString("$J(TDIDEErrFile)"));

        // Published only after the platform branches, so it carries the drive or first path
        // segment rather than the full install location.
        System.setProperty("TargetDisk", targetDisk);
        logEvent(this, "dbg", "Setting System Property TargetDisk: " + resolveString("$J(TargetDisk)"));

        // DB2 setup logs also go under LOGPath, alongside the GSKit and app server logs.
        System.setProperty("DB2LogFile1", resolveString("$J(LOGPath)") + fileSeparator + "DB2setup.log");
        logEvent(this, "dbg", "Setting System Property DB2LogFile1: " + resolveString("$J(DB2LogFile1)"));

        System.setProperty("DB2LogFile2", resolveString("$J(LOGPath)") + fileSeparator + "db2inst.log");
        logEvent(this, "dbg", "Setting System Property DB2LogFile2: " + resolveString("$J(DB2LogFile2)"));

        System.setProperty("DB2ErrFile", resolveString("$J(LOGPath)") + fileSeparator + "db2insterr.log");
        logEvent(this, "dbg", "Setting System Property DB2ErrFile: " + resolveString("$J(DB2ErrFile)"));

        // No property set here is cleared afterwards, so the values stay in the JVM for later
        // wizard steps.
        System.out.println("Exiting LdapInitTarget");
        logEvent(this, "dbg",
                "Exiting LdapInitTarget");

    }
}
