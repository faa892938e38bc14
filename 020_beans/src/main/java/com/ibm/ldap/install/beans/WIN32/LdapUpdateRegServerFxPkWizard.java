/*
 * Wizard action that overwrites ServerMinorVersion in the SOFTWARE\IBM\LDAP\Server key with 0.102
 * and touches nothing else. Entry, exit and failure are each printed to standard output and
 * logged.
 */
package com.ibm.ldap.install.beans.WIN32;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;

public class LdapUpdateRegServerFxPkWizard extends WizardAction 
{    
    public void execute(WizardBeanEvent event) 
    {               
    	System.out.println("Entering LdapUpdateRegServerFxPkWizard");        
    	logEvent(this, "dbg", "Entering LdapUpdateRegServerFxPkWizard");        

        try                      
        {
        	Win32RegistryService win32registryservice = (Win32RegistryService) getService("win32RegistryService");
        	// No createKey call comes first. A ServiceException from the lookup or this write is
        	// printed, logged at err level and swallowed, so the exit messages still run.
        	win32registryservice.setStringValue(4, "SOFTWARE\\IBM\\LDAP\\Server", "ServerMinorVersion", false, "0.102");    
        }
        catch ( ServiceException serviceException )
        {
        	System.out.println("exception adding registry enty");        	
        	serviceException.printStackTrace();  	
        	logEvent(this, "err", serviceException );
        }        

        System.out.println("Exiting LdapUpdateRegServerFxPkWizard");        
        logEvent(this, "dbg", "Exiting LdapUpdateRegServerFxPkWizard");        
    }
}
