/*
 * Wizard action that overwrites ClientMinorVersion in the SOFTWARE\IBM\LDAP\Client key with 0.102
 * and changes no other entry. Entry, exit and any registry failure are each both printed to
 * standard output and logged.
 */
package com.ibm.ldap.install.beans.WIN32;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;

public class LdapUpdateRegClientFxPkWizard extends WizardAction 
{    
    public void execute(WizardBeanEvent event) 
    {               
    	System.out.println("Entering LdapUpdateRegClientFxPkWizard");        
    	logEvent(this, "dbg", "Entering LdapUpdateRegClientFxPkWizard");

        try                      
        {
        	Win32RegistryService win32registryservice = (Win32RegistryService) getService("win32RegistryService");
        
        	System.out.println("Modifying registry entry for ClientMinor");       
        	// Unlike LdapUpdateRegClient, no createKey call comes before this write. A
        	// ServiceException from the lookup or the write is printed, logged at err level and
        	// swallowed, so the exit messages still follow.
        	win32registryservice.setStringValue(4, "SOFTWARE\\IBM\\LDAP\\Client", "ClientMinorVersion", false, "0.102");    
        }
        catch ( ServiceException serviceException )
        {
        	System.out.println("exception adding registry enty");        	
        	serviceException.printStackTrace();  	
        	logEvent(this, "err", serviceException );
        }        

        System.out.println("Exiting LdapUpdateRegClientFxPkWizard");        
        logEvent(this, "dbg", "Exiting LdapUpdateRegClientFxPkWizard");        
    }
}
