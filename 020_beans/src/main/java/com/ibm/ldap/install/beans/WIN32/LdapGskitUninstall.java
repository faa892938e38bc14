/*
 * Runs the GSKit uninstaller for LDAP: reads the uninstall command from the registry, appends the
 * " LDAP" argument, starts it and waits for it to end, then logs its exit code. Any exception,
 * including a missing registry value, is logged and the wizard continues.
 */
package com.ibm.ldap.install.beans.WIN32;

import com.installshield.util.Log;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.platform.win32.Win32RegistryService;

public class LdapGskitUninstall extends WizardAction
{



	public void execute(WizardBeanEvent event)
	{
		Win32RegistryService wrs = null;

		String stringValue;
		Process backGroundProc = null;

		logEvent(this, Log.DBG, "Entering LdapGskitUninstall");

		try
		{
			wrs = (Win32RegistryService)getService(Win32RegistryService.NAME);
			String keyName = "SOFTWARE\\IBM\\GSK6\\CurrentVersion\\Uninstall";
		    String valueName = "UninstallExe";
            String productName = " LDAP";

			boolean explode = false;

            stringValue = wrs.getStringValue(4, keyName, valueName, explode);
            stringValue = stringValue + productName;

            // Runtime.exec(String) splits the command on whitespace into program and arguments;
            // waitFor blocks the wizard until the uninstaller exits, and a nonzero exit code is
            // only logged.
            backGroundProc = Runtime.getRuntime().exec(stringValue);
            backGroundProc.waitFor();
			int returnValue = backGroundProc.exitValue();
			if (returnValue==0)
				logEvent(this,Log.MSG2, "GSKIT Uninstall completed successfully.");
			else
				logEvent(this,Log.MSG2, "GSKIT Uninstall was not successful. Return code from GSKIT Silent Uninstall was: " + returnValue);


		}
		catch(Exception e)
		{
			 System.out.println("Exception while trying to uninstall GSKIT. Exception is: " + e);
			logEvent(this, Log.ERROR, "Exception while trying to uninstall GSKIT. Exception is: " + e);
		}

			 logEvent(this, Log.DBG, "Exiting LdapGskitUninstall");
	}

	public String defaultName()
	{
	    return "GSKIT Uninstall";
	}

	public String describe()
	{
	return "Uninstalls the GSKIT product.";
	}

 


}
