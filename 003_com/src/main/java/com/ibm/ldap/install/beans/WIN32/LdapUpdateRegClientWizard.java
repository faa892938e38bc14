/*
 * Writes the same LDAP client registry entries as the product-action variant, but from a wizard
 * action's execute, tracing each step to the console and to the dbg log. Keys are created top-down
 * (IBM, LDAP, then 4.1 and Client) before values are set on them.
 */
package com.ibm.ldap.install.beans.WIN32;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;

public class LdapUpdateRegClientWizard extends WizardAction
{
    /**
     * The entry and exit traces bracket the whole method, so the exit messages also appear after a
     * logged failure.
     */
    public void execute(WizardBeanEvent evt)
    {
	System.out.println("Enterring LdapUpdateRegClientWizard");
	logEvent(this,"dbg","Enterring LdapUpdateRegClientWizard");

	// The first ServiceException skips every later write, and the code does not remove keys
	// already created.
	try 
        {
            Win32RegistryService win32Service = (Win32RegistryService)getService("win32RegistryService");

            // root 4: HKEY_LOCAL_MACHINE
            System.out.println("Adding registry entry for IBM");

            win32Service.createKey(4,"SOFTWARE","IBM");
	    
            logEvent(this,"dbg","Adding registry entry for LDAP");

            System.out.println("Adding registry entry for LDAP");

            win32Service.createKey(4,"SOFTWARE\\IBM","LDAP");

            logEvent(this,"dbg","Adding registry entries for Client");

            System.out.println("Adding registry entry for ClientMajor");
            win32Service.setStringValue(4,"SOFTWARE\\IBM\\LDAP","ClientMajorVersion",false,"4.1");


	    System.out.println("Adding registry entry for major version");
	    // The LDAP key gets both a ClientMajorVersion value and a subkey whose name is the same
	    // 4.1 text.
	    win32Service.createKey(4,"SOFTWARE\\IBM\\LDAP","4.1");

	    System.out.println("Adding registry entry for Client key");
	    win32Service.createKey(4,"SOFTWARE\\IBM\\LDAP","Client");

	    System.out.println("Adding registry entry for ClientMinor");
            win32Service.setStringValue(4,"SOFTWARE\\IBM\\LDAP\\Client","ClientMinorVersion",false,"1.0");

	    System.out.println("Adding registry entry for ldaphome");
            // LDAPHome is resolved from product.installLocation at the moment execute runs.
            win32Service.setStringValue(4,"SOFTWARE\\IBM\\LDAP\\Client","LDAPHome",false,resolveString("$P(product.installLocation)"));

	    System.out.println("Adding registry entry for javaversion");
            win32Service.setStringValue(4,"SOFTWARE\\IBM\\LDAP\\Client","LDAPJava",false,"1.3");
	}
        catch (ServiceException e) 
        {
            System.out.println("exception adding registry enty");

            e.printStackTrace();
            logEvent(this,"err",e);
        }
	System.out.println("Exiting LdapUpdateRegClientWizard");

	logEvent(this,"dbg","Exiting LdapUpdateRegClientWizard");
    }
}
