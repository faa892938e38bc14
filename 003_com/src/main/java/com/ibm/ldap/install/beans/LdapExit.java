/*
 * Aborts the install when the ExitErrMsg Java property resolves to a non-empty string: it shows
 * that text with a localized abort message, then exits the wizard with code 1000. Otherwise it
 * only logs.
 */
package com.ibm.ldap.install.beans;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import javax.swing.JOptionPane;

public class LdapExit extends WizardAction {
	private String exitErr;
	private int rc;

	public void execute(WizardBeanEvent evt)
	{
		System.out.println("Entering Ldapexit");
		logEvent(this, "dbg", "Entering LdapExit");
		String exitErrMsg = getServices().resolveString("$J(ExitErrMsg)");
		System.out.println("exitErrMsg = " + exitErrMsg);
		// An empty resolved value means no error was recorded, so the wizard carries on without a
		// dialog.
		if (exitErrMsg.compareTo("") != 0 )
		{
			System.out.println("exiterrmsg is: " + exitErrMsg);
			logEvent(this, "dbg", "ExitErrMsg is: " + exitErrMsg);
           
			String msgHeader = LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgInstallAbort");
			// The error text and the localized abort message are joined directly, with no
			// separator between them.
			JOptionPane.showMessageDialog(null,exitErrMsg+msgHeader);

			getWizard().exit(1000);
		}
		logEvent(this, "dbg", "Exiting LdapExit");
	}
	public void build(WizardBuilderSupport builderSupport)
	{
		super.build(builderSupport);
		// put required services here (such as the system util service)
		builderSupport.putRequiredService("systemUtilService");
	}


}
