/*
 * Uninstall step for the LDAP client's registry entries, undoing what LdapUpdateRegClient writes
 * under SOFTWARE\IBM\LDAP. execute deletes the ClientMajorVersion value and the Client subkey. It
 * then looks for the webadmin, server and AppSrv major-version values in that order, through
 * nested catch blocks in which a ServiceException counts as the value being absent. The first
 * value found ends the search and leaves the LDAP key in place. If none is found, the LDAP key
 * itself is deleted.
 */
package com.ibm.ldap.install.beans.WIN32;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;

public class LdapRemoveRegClient extends WizardAction 
{
    /**
     * No ServiceException leaves this method: each one is either ignored or moves control on to
     * the next lookup.
     */
    public void execute(WizardBeanEvent event) 
    {                
        logEvent(this, "dbg", "Entering LdapRemoveRegClient");        

        try              
        {
            // remove the client from the window registry
            Win32RegistryService registryService = (Win32RegistryService)getService("win32RegistryService");                    
            logEvent(this, "dbg", "Deleting Client Entries in Registry");                        
            // These names must match what LdapUpdateRegClient writes. A failed delete (for example an
            // entry that is already missing) is ignored, so the webadmin probe below still runs.
            try
            {
                registryService.deleteValue(4, "SOFTWARE\\IBM\\LDAP", "ClientMajorVersion", false);
            }
            catch ( ServiceException deleteEx )
            {
            	// ignored
            }
            try
            {
                // This is a separate try from the value delete above, so the Client subkey is
                // still removed when ClientMajorVersion was already gone.
                registryService.deleteKey(4, "SOFTWARE\\IBM\\LDAP", "Client", false);
            }
            catch ( ServiceException deleteEx2 )
            {
            	// ignored
            }
            
            // This read is the first lookup. If it throws, control jumps to the outer catch and
            // the server lookup.
            String majorVersion = registryService.getStringValue(4, "SOFTWARE\\IBM\\LDAP", "WebadminMajorVersion", false);                        
            logEvent(this, "dbg", "Uninstall found Webadmin. Major version in registry is: " +  majorVersion);        

        }
        catch ( ServiceException serviceEx )
        {
            // Example: with only WebSphereAppSrvMajorVersion remaining, the webadmin and server
            // lookups both throw and the AppSrv lookup succeeds, so the LDAP key stays.
            try
            {
                // look for server
                Win32RegistryService registryService = (Win32RegistryService)getService("win32RegistryService");                
                String majorVersion = registryService.getStringValue(4, "SOFTWARE\\IBM\\LDAP", "ServerMajorVersion", false);                        
                logEvent(this, "dbg", "Uninstall found Server. Major version in registry is: " +  majorVersion);                
            }
            catch ( ServiceException serviceEx2)
            {
                try
                {
                    // look for AppSrv
                    Win32RegistryService registryService = (Win32RegistryService)getService("win32RegistryService");                
                    String majorVersion = registryService.getStringValue(4, "SOFTWARE\\IBM\\LDAP", "WebSphereAppSrvMajorVersion", false);                        
                    logEvent(this, "dbg", "Uninstall found AppSrv. Major version in registry is: " +  majorVersion);                                        
                }
                catch ( ServiceException serviceEx3)
                {
                    // Reached only after the webadmin, server and AppSrv lookups have all thrown.
                    try 
                    {                        
                        // if we found nothing, then just remove the directory                                   
                        Win32RegistryService registryService = (Win32RegistryService)getService("win32RegistryService");                    
                        logEvent(this, "dbg", "Deleting LDAP entry in Registry");                        
                        // A failure of this delete is swallowed, so the exit message is still
                        // logged.
                        registryService.deleteKey(4, "SOFTWARE\\IBM", "LDAP", false);
                    }
                    catch ( ServiceException serviceEx4)
                    {
                    	// ignored
                    }
                }
            }
        }        
        logEvent(this, "dbg", "Exiting LdapRemoveRegClient");        
    }


    /**
     * Registers the service under the same name that execute passes to getService; super.build
     * runs first.
     */
    public void build (WizardBuilderSupport support) 
    {                   

        super.build( support );

        // required for unistall
        support.putRequiredService("win32RegistryService");
    }        
}
