/*
 * Checks the status variables recorded for adding and starting the White Pages Windows service,
 * and for each one that is not "0" logs a debug message pointing to the matching log files in
 * LOGPath; the two checks run independently and no state is changed.
 */
package com.ibm.ldap.install.beans;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

public class LdapWhPgPostAddWASService extends WizardAction {
    public void execute(WizardBeanEvent evt) {
        System.out.println("Entering LdapWhPgPostAddWASService");
        logEvent(this, "dbg", "Entering LdapWhPgPostAddWASService ");

        String returnCode = "";
        String errorCode = "";

        String wasWhitePagesAddServiceStatus = resolveString("$V(AddWhitePagesSrvStatus)");
        String wasWhitePagesStartServiceStatus = resolveString("$V(StartWhitePagesSrvStatus)");

        // Any status other than "0", including an empty resolved value, counts as a failure;
        // ignoring case makes no difference for a digit.
        if (!wasWhitePagesAddServiceStatus.equalsIgnoreCase("0")) {
            logEvent(this, "dbg", "Failed to ADD White Pages as windows service." +
                        "Refer to log file addWhitePagesSrv.log and " +
                        "addWhitePagesSrvErr.log in " +
                        resolveString("$J(LOGPath)") + " for more information.");
        }

        if (!wasWhitePagesStartServiceStatus.equalsIgnoreCase("0")) {
            logEvent(this, "dbg", "Failed to START White Pages as windows service." +
                        "Refer to log file startWhitePagesSrv.log and " +
                        "startWhitePagesSrvErr.log in " +
                        resolveString("$J(LOGPath)") + " for more information.");
        }

        System.out.println("Exiting LdapWhPgPostAddWASService");
        logEvent(this, "dbg", "Exiting LdapWhPgPostAddWASService ");
    }
}
