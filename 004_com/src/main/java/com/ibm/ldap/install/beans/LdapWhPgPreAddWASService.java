/*
 * Builds the Windows commands that register and start the White Pages service through
 * WASService.exe and stores them in the wasWhitePagesAddServiceCmd and
 * wasWhitePagesStartServiceCmd system properties. setWASToUse runs first because it may set
 * wasLocForWhitePages, which both commands use as the WebSphere home.
 */
package com.ibm.ldap.install.beans;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

public class LdapWhPgPreAddWASService extends WizardAction {
    public void execute(WizardBeanEvent evt) {
        logEvent(this, "dbg", "Entering LdapWhPgPreAddWASService");

        // set the WAS Home from which to perform the
        // addService and startService commands
        setWASToUse();

        // build the commands that add and start the White Pages service
        setWasServiceCmd();

        logEvent(this, "dbg", "Exiting LdapWhPgPreAddWASService");
    }


    private void setWasServiceCmd() {
        String returnCode = "";
        String errorCode = "";

        // With wasLocForWhitePages C:\WAS, service name S and profile P this yields
        // "C:\WAS\bin\WASService.exe" -add S -serverName server1 -profilePath "C:\WAS\profiles\P"
        // -startType automatic; the quotes keep paths containing spaces as one argument.
        String addWhitePagesServiceCmd = "\"" + (String) resolveString("$J(wasLocForWhitePages)") + "\\bin\\" +
                    "WASService.exe" + "\"" +
                    " -add " + (String) resolveString("$J(WhitePagesServiceName)") +
                    " -serverName server1 -profilePath " + "\"" +
                    (String) resolveString("$J(wasLocForWhitePages)") +
                    "\\" + "profiles\\" + (String) resolveString("$J(WhitePagesProfileName)") + "\"" +
                    " -startType automatic";

        String startWhitePagesServiceCmd = "\"" + (String) resolveString("$J(wasLocForWhitePages)") + "\\bin\\" +
                    "WASService.exe" + "\"" +
                    " -start " + (String) resolveString("$J(WhitePagesServiceName)");

        logEvent(this, "dbg", "Command to add White Pages service into WAS is : " + addWhitePagesServiceCmd);
        System.setProperty("wasWhitePagesAddServiceCmd", addWhitePagesServiceCmd);

        logEvent(this, "dbg", "Command to Start WebaAdmin service is: " + startWhitePagesServiceCmd);
        System.setProperty("wasWhitePagesStartServiceCmd", startWhitePagesServiceCmd);
    }

    private void setWASToUse() {
        String HomeFolder = (String) resolveString("$J(AppSrvWhitePagesTargetPath)");
        String AppSrvInstallFailedProp = resolveString("$J(AppSrvInstallFailed)");

        boolean WhitePages = ((String) resolveString("$P(WhitePagesFeature.active)")).equalsIgnoreCase("true");

        boolean AppSrvFeature = ((String) resolveString("$P(AppSrvFeature.active)")).equalsIgnoreCase("true");

        // wasLocForWhitePages is set only when both features are active and the install-failed
        // property equals NO, ignoring case; otherwise it keeps any earlier value, which the
        // commands then use.
        if (WhitePages == true && (AppSrvFeature == true) && (AppSrvInstallFailedProp.equalsIgnoreCase("NO"))) {
            System.setProperty("wasLocForWhitePages", HomeFolder);
        }
    }
}
