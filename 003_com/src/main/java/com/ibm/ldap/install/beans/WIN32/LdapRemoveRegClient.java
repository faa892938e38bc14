/*
 * Removes the LDAP subkey of SOFTWARE\IBM from the registry when the wizard runs this action,
 * using the Win32 registry service that build declares as required.
 */
package com.ibm.ldap.install.beans.WIN32;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;

public class LdapRemoveRegClient extends WizardAction
{
    public void execute(WizardBeanEvent evt)
    {
	// Any ServiceException from the service lookup or the delete is printed and logged but not
	// rethrown, so the wizard goes on.
	try 
        {
            Win32RegistryService win32Service = (Win32RegistryService)getService("win32RegistryService");

            // root 4: HKEY_LOCAL_MACHINE
            win32Service.deleteKey(4,"SOFTWARE\\IBM","LDAP",false);

	}
        catch (ServiceException e) 
        {
            e.printStackTrace();
            logEvent(this,"err",e);
        }
    }

    public void build(WizardBuilderSupport support) 
    {
        super.build(support);
        support.putRequiredService("win32RegistryService");
    }
}
