package com.ibm.ldap.install.beans;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.system.SystemUtilService;

/**
 * Holds only when the Client feature is installed and is also marked for removal; either flag
 * alone is not enough.
 */
public class LdapClientUninstChk extends WizardBeanCondition
{
    public boolean evaluateTrueCondition()
    {
        //Check to see if Client Feature was selected to be uninstalled.
        String activeValue;
        String activeForUninstallValue;
        int    compareReturnCode;
        int    clientReturnCode;
        
        //The Client Feature is active for uninstall if on from the ui in the uninstall section
        activeForUninstallValue = getWizardBean().getServices().resolveString("$P( ClientFeature.activeForUninstall)");
        activeValue             = getWizardBean().getServices().resolveString("$P( ClientFeature.active)");
        
        // Both values must equal "true" exactly. compareTo is case-sensitive, and any other
        // string, including an empty one, gives a nonzero result.
        compareReturnCode = activeValue.compareTo("true");
        clientReturnCode  = activeForUninstallValue.compareTo("true");
        
        if ((compareReturnCode == 0) && (clientReturnCode == 0))
           return true;
        else
           return false;
    }

    public String defaultName()
    {
        return "client Uninstall Feature checking";
    }

    public String describe()
    {
        return "Returns true if Client Feature was selected for uninstall";
    }

    /**
     * Registers the system utility service as a requirement of this bean at build time.
     */
    public void build( WizardBuilderSupport support )
    {
        super.build( support );
        support.putRequiredService( SystemUtilService.NAME );
    }

} // class
