/*
 * Uninstall step for the webadmin's registry entries: it deletes WebadminMajorVersion and the
 * Webadmin subkey under SOFTWARE\IBM\LDAP. execute then looks for the client, server and AppSrv
 * major-version values in turn. A ServiceException from each lookup moves on to the next, so the
 * first value found ends the search and keeps the LDAP key. When none is found, the LDAP key is
 * deleted under SOFTWARE\IBM.
 */
package com.ibm.ldap.install.beans.WIN32;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;

public class LdapRemoveRegWebadmin extends WizardAction 
{
    /**
     * Errors never propagate out of this method. Every ServiceException is either ignored or used
     * to select the next lookup.
     */
    public void execute(WizardBeanEvent event) 
    {                
        logEvent(this, "dbg", "Entering LdapRemoveRegWebadmin");        

        try              
        {
            // remove the webadmin from the window registry
            Win32RegistryService registryService = (Win32RegistryService)getService("win32RegistryService");                    
            logEvent(this, "dbg", "Deleting Webadmin Entries in Registry");                        
            // A failure of either delete is ignored so the client probe below still runs.
            try { registryService.deleteValue(4, "SOFTWARE\\IBM\\LDAP", "WebadminMajorVersion", false); } catch ( ServiceException deleteEx ) { /* ignored */ }
            // Each delete has its own one-line try, so a missing WebadminMajorVersion value does
            // not stop the Webadmin subkey delete.
            try { registryService.deleteKey(4, "SOFTWARE\\IBM\\LDAP", "Webadmin", false); } catch ( ServiceException deleteEx ) { /* ignored */ }
            
            // First lookup: if ClientMajorVersion cannot be read, control passes to the server
            // lookup in the outer catch.
            String majorVersion = registryService.getStringValue(4, "SOFTWARE\\IBM\\LDAP", "ClientMajorVersion", false);                        
            logEvent(this, "dbg", "Uninstall found client. Major version in registry is: " +  majorVersion);        

        }
        catch ( ServiceException serviceEx )
        {
            // Example: with only ServerMajorVersion left, the client lookup throws, this lookup
            // succeeds, and the LDAP key is kept.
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
                    // Only reached after the client, server and AppSrv lookups have all thrown.
                    try 
                    {                        
                        // if we found nothing, then just remove the directory                                   
                        Win32RegistryService registryService = (Win32RegistryService)getService("win32RegistryService");                    
                        logEvent(this, "dbg", "Deleting LDAP entry in Registry");                        
                        // A failure here is swallowed, so the exit message is still logged.
                        registryService.deleteKey(4, "SOFTWARE\\IBM", "LDAP", false);
                    }
                    catch ( ServiceException serviceEx4)
                    {
                    	// ignored
                    }
                }
            }
        }        
        logEvent(this, "dbg", "Exiting LdapRemoveRegWebadmin");        
    }

    /**
     * Registers the service name that execute passes to getService; super.build runs first.
     */
    public void build (WizardBuilderSupport support) 
    {                   

        super.build( support );

        // required for unistall
        support.putRequiredService("win32RegistryService");
    }        
}
