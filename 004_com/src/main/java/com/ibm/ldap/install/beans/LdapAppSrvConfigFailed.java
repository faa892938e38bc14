/*
 * Records and reports a failed application server configuration step for the install wizard.
 * execute only writes log entries and sets the JVM-wide system properties AppSrvConfigFailed and
 * IsAnyFeatureFailed to YES, so later beans can see the failure; it never opens a dialog.
 * showPopup is a separate entry point that builds an error dialog from two localized strings. It
 * reuses the shared messageArguments array and formatter fields, which is why it resets the array
 * through zeroMsgArgs before filling it.
 */
package com.ibm.ldap.install.beans;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

import java.text.MessageFormat;

import javax.swing.JOptionPane;

public class LdapAppSrvConfigFailed extends WizardAction {
	String message = "";
	String endLine = "\n";	
	/**
	 * Three single-space placeholders, so a pattern that names {1} or {2} gets a blank rather than
	 * the literal placeholder text that MessageFormat leaves for a missing argument.
	 */
	Object[] messageArguments = {" "," "," "};
	MessageFormat formatter = new MessageFormat ("");

public LdapAppSrvConfigFailed() {
	super();
}

public void execute(WizardBeanEvent event) {

	logEvent(this, "dbg", "Entering LdapAppSrvConfigFailed");

	logEvent(this, "err", "Cannot find "+resolveString("$J(AppSrvWsadminCompleteDir)"));
	logEvent(this, "dbg", "WebAdminConfigStatus = "+resolveString("$V(WebAdminConfigStatus)"));
	logEvent(this, "dbg", "WhitePagesConfigstatus = "+resolveString("$V(WhitePagesConfigstatus)"));
	logEvent(this, "err", "Failed to install Web Administration Tool into embedded version of WebSphere Application Server - Express.");
	logEvent(this, "err", "Failed to install WhitePages into embedded version of WebSphere Application Server - Express.");
 	// YES is the value recorded for later steps; the next log line shows what
 	// $J(AppSrvConfigFailed) resolves to right after this set.
 	System.setProperty("AppSrvConfigFailed","YES");
	logEvent(this, "msg2", "Setting system property AppSrvConfigFailed to : "+resolveString("$J(AppSrvConfigFailed)"));
	
	System.setProperty("IsAnyFeatureFailed","YES"); 
	logEvent(this, "dbg", "Refer to " + resolveString("$J(AppSrvCfgLogFile)")+" and "+resolveString("$J(AppSrvCfgErrFile)"));
	logEvent(this, "dbg", "Exiting LdapAppSrvConfigFailed");
}

public void showPopup()
{
	// Clears values left by an earlier call, then fills only index 0, so any {0} in the
	// MsgReferToLog pattern becomes the log path and {1} or {2} become a single space.
	zeroMsgArgs();
	messageArguments[0] = resolveString("$J(LOGPath)");
	
	formatter.applyPattern(LocalizedStringResolver.resolve(
		"com.ibm.ldap.install.localization.LdapLocalizedStrings", 
		"MsgReferToLog"));
	message = formatter.format(messageArguments); 	
	
	JOptionPane.showMessageDialog(null, LocalizedStringResolver.resolve(
                       "com.ibm.ldap.install.localization.LdapLocalizedStrings", 
                       "MsgAppSrvConfigFailed")+endLine+
					   message+endLine, null, JOptionPane.ERROR_MESSAGE);
}



public void zeroMsgArgs(){
	for (int i=0;i<messageArguments.length;i++) 	
		messageArguments[i] = " ";
	return;
}
}
