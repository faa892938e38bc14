/*
 * Records a failed application server install for the wizard, in the same shape as
 * LdapAppSrvConfigFailed. execute logs the resolved AppSrvWsadminCommand path as not found, sets
 * the system properties AppSrvInstallFailed and IsAnyFeatureFailed to YES, and logs the two log
 * file paths to consult. LdapCoreqSourceCheck sets AppSrvInstallFailed back to NO when it finds
 * the source. showPopup, called separately, shows the MsgAppSrvInstallFailed text followed by the
 * formatted log reference.
 */
package com.ibm.ldap.install.beans;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

import java.text.MessageFormat;

import javax.swing.JOptionPane;

public class LdapAppSrvInstallFailed extends WizardAction {
	String message = "";
	String endLine = "\n";	
	Object[] messageArguments = {" "," "," "};
	MessageFormat formatter = new MessageFormat ("");

public LdapAppSrvInstallFailed() {
	super();
}

public void execute(WizardBeanEvent event) {

	logEvent(this, "dbg", "Entering LdapAppSrvInstallFailed");

	logEvent(this, "err", "Cannot find "+resolveString("$J(AppSrvWsadminCommand)")); 
	logEvent(this, "err", "embedded version of WebSphere Application Server - Express failed to install correctly.");
 	System.setProperty("AppSrvInstallFailed","YES");
	logEvent(this, "msg2", "Setting system property AppSrvInstallFailed to : "+resolveString("$J(AppSrvInstallFailed)"));
	
	System.setProperty("IsAnyFeatureFailed","YES"); 
	logEvent(this, "dbg", "IsAnyFeatureFailed = "+resolveString("$J(IsAnyFeatureFailed)"));
	logEvent(this, "dbg", "Refer to " + resolveString("$J(AppSrvLogFile)")+" and "+resolveString("$J(AppSrvErrFile)"));
	logEvent(this, "dbg", "Exiting LdapAppSrvInstallFailed");
}

public void showPopup()
{
	// Resetting the shared argument array first keeps values from an earlier call out of {1} and
	// {2}; only {0} gets the resolved LOGPath.
	zeroMsgArgs();
	messageArguments[0] = resolveString("$J(LOGPath)");
	
	formatter.applyPattern(LocalizedStringResolver.resolve(
		"com.ibm.ldap.install.localization.LdapLocalizedStrings", 
		"MsgReferToLog"));
	message = formatter.format(messageArguments); 	
	
	JOptionPane.showMessageDialog(null, LocalizedStringResolver.resolve(
                       "com.ibm.ldap.install.localization.LdapLocalizedStrings", 
                       "MsgAppSrvInstallFailed")+endLine+
					   message+endLine, null, JOptionPane.ERROR_MESSAGE);
}



public void zeroMsgArgs(){
	for (int i=0;i<messageArguments.length;i++) 	
		messageArguments[i] = " ";
	return;
}
}
