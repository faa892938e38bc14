/*
 * Marks the run as a custom install by setting the JVM-wide system properties TypicalInstall to NO
 * and CustomInstall to YES, then logs both at debug level.
 */
package com.ibm.ldap.install.beans;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

public class LdapCustomInstallProperty extends WizardAction {

	public LdapCustomInstallProperty() {
		
	}
	
	public void execute(WizardBeanEvent evt) 
	{
		//Set system properties
		System.setProperty("TypicalInstall","NO");
		System.setProperty("CustomInstall", "YES");
		logEvent(this, "dbg", "Setting System Property TypicalInstall to NO");
		logEvent(this, "dbg", "Setting System Property CustomInstall to YES");
		
	}
		
}
