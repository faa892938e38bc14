/*
 * Wizard action that writes WebadminMinorVersion as 0.102 into the SOFTWARE\IBM\LDAP\Webadmin key,
 * the subkey that LdapRemoveRegWebadmin deletes. Entry, exit and any failure are each printed to
 * standard output and logged.
 */
package com.ibm.ldap.install.beans.WIN32;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;

public class LdapUpdateRegWebadminFxPkWizard extends WizardAction 
{    
    public void execute(WizardBeanEvent event) 
    {               
    	System.out.println("Entering LdapUpdateRegWebadminFxPkWizard");        
    	logEvent(this, "dbg", "Entering LdapUpdateRegWebadminFxPkWizard");

        try                      
        {
        	Win32RegistryService win32registryservice = (Win32RegistryService) getService("win32RegistryService");
        
        	System.out.println("Adding registry entry for WebadminMinor");       
        	// No createKey call comes before this write. A ServiceException from the lookup or the
        	// write is printed, logged at err level and swallowed, so execute still reaches its
        	// exit messages.
        	win32registryservice.setStringValue(4, "SOFTWARE\\IBM\\LDAP\\Webadmin", "WebadminMinorVersion", false, "0.102");    
        }
        catch ( ServiceException serviceException )
        {
        	System.out.println("exception adding registry enty");        	
        	serviceException.printStackTrace();  	
        	logEvent(this, "err", serviceException );
        }        

        System.out.println("Exiting LdapUpdateRegWebadminFxPkWizard");        
        logEvent(this, "dbg", "Exiting LdapUpdateRegWebadminFxPkWizard");        
    }
}
