/*
 * Uninstall step that removes the WebSphere application server's entries from the LDAP registry
 * key, then decides whether the shared SOFTWARE\IBM\LDAP key can be removed too. execute first
 * deletes this component's version value and subkey. It then looks in turn for the client, server
 * and webadmin major-version values; when a lookup throws ServiceException, the code treats that
 * value as absent and moves to the next lookup. SOFTWARE\IBM\LDAP is deleted only when all three
 * lookups throw. build registers the registry service that execute fetches by the same name.
 */
package com.ibm.ldap.install.beans.WIN32;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;

public class LdapRemoveRegBobcat extends WizardAction 
{
    /**
     * Every ServiceException is caught inside this method, so execute returns normally whatever
     * the registry holds. Its only results are which keys are gone and what was logged.
     */
    public void execute(WizardBeanEvent event) 
    {                
        logEvent(this, "dbg", "Entering LdapRemoveRegBobcat");        

        try              
        {
            // remove the WebSphere Application Server entries from the window registry
            Win32RegistryService registryService = (Win32RegistryService)getService("win32RegistryService");                    
            logEvent(this, "dbg", "Deleting AppSrv Entries in Registry");                        
            // If either delete throws, the failure is ignored and the client probe below still
            // runs before the server and webadmin probes.
            try
            {
                // Both deletes share one try, so if deleting the value throws, the WebSphereAppSrv
                // subkey delete is skipped as well.
                registryService.deleteValue(4, "SOFTWARE\\IBM\\LDAP", "WebSphereAppSrvMajorVersion", false);
                registryService.deleteKey(4, "SOFTWARE\\IBM\\LDAP", "WebSphereAppSrv", false);
            }
            catch ( ServiceException deleteEx )
            {
                // ignored
            }
            
            // look for client
            String majorVersion = registryService.getStringValue(4, "SOFTWARE\\IBM\\LDAP", "ClientMajorVersion", false);                        
            // Reaching this log means the client value was read, so the server and webadmin
            // lookups never run and the LDAP key is kept.
            logEvent(this, "dbg", "Uninstall found client. Major version in registry is: " +  majorVersion);        

        }
        catch ( ServiceException serviceEx )
        {
            // Entered when getService or the client lookup threw. Example: with only
            // ServerMajorVersion left, the client lookup throws, the server lookup below succeeds,
            // and the LDAP key stays.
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
                    // look for webadmin
                    Win32RegistryService registryService = (Win32RegistryService)getService("win32RegistryService");                
                    String majorVersion = registryService.getStringValue(4, "SOFTWARE\\IBM\\LDAP", "WebadminMajorVersion", false);                        
                    logEvent(this, "dbg", "Uninstall found Webadmin. Major version in registry is: " +  majorVersion);            
                }
                catch ( ServiceException serviceEx3)
                {
                    // Reached only after the client, server and webadmin lookups have all thrown.
                    try 
                    {                        
                        // if we found nothing, then just remove the directory                                   
                        Win32RegistryService registryService = (Win32RegistryService)getService("win32RegistryService");                    
                        logEvent(this, "dbg", "Deleting LDAP entry in Registry");                        
                        // A failure here is swallowed, so the exit message below is still logged.
                        registryService.deleteKey(4, "SOFTWARE\\IBM", "LDAP", false);
                    }
                    catch ( ServiceException serviceEx4)
                    {
                    	// ignored
                    }
                }
            }
        }        
        logEvent(this, "dbg", "Exiting LdapRemoveRegBobcat");        
    }


    /**
     * Runs when the wizard is built: it calls super.build first, then registers the service name
     * that execute passes to getService.
     */
    public void build (WizardBuilderSupport support) 
    {                   

        super.build( support );

        // required for unistall
        support.putRequiredService("win32RegistryService");
    }        
}
