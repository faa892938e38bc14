/*
 * Aborts the install when the ExitErrMsg variable holds text. execute resolves it and, if it is
 * not empty, shows it in a dialog with a localized abort suffix, then exits the wizard with code
 * 1000. An empty value only logs the exit.
 */
package com.ibm.ldap.install.beans;

import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.Log;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.system.SystemUtilService;

import javax.swing.JOptionPane;

//----Ldapexit bean exits the install when an exit error message has been set

public class LdapExit extends WizardAction
{

    private String exitErr;
    private int    rc;

	public void execute(WizardBeanEvent event)
	{
		System.out.println("Entering Ldapexit");
        logEvent( this, Log.DBG, "Entering LdapExit");

        String exitErrMessage = getServices().resolveString("$J(ExitErrMsg)"); 
        // The test below skips the exit only for the exact empty string, so a value made only of
        // spaces still aborts the install.
        System.out.println ("exitErrMsg = " + exitErrMessage);
        
        // exit the install if exitErrMsg is not blank
        if (exitErrMessage.compareTo("") != 0)
        {
        	System.out.println ("exiterrmsg is: " + exitErrMessage);
        	logEvent( this, Log.DBG, "ExitErrMsg is: " + exitErrMessage);
        	// The message dialog is modal, so the wizard exit runs only after the user dismisses
        	// it.
        	JOptionPane.showMessageDialog(null, exitErrMessage + LocalizedStringResolver.resolve( "com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgInstallAbort" ));
        	getWizard().exit(1000);
        }
        else
        {
        	logEvent( this, Log.DBG, "Exiting LdapExit");  
        }
	}
	public void build( WizardBuilderSupport support )
    {
        super.build( support );
        support.putRequiredService( SystemUtilService.NAME );
    }
            
}// class
