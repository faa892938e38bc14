/*
 * Decides whether the Application Server feature should be uninstalled. It returns true only when
 * both its active and activeForUninstall product properties resolve to exactly "true". The wizard
 * uses evaluateTrueCondition to gate beans, and build declares the system utility service as
 * required.
 */
package com.ibm.ldap.install.beans;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.system.SystemUtilService;

public class LdapAppSrvUninstChk extends WizardBeanCondition 
{
    public boolean evaluateTrueCondition()
    {
        //Check to see if AppSrv Feature was selected to be uninstalled.
        String activeValue;
        String activeForUninstallValue;
        int    compareReturnCode;
        int    appSrvReturnCode;
        
        //The AppSrvFeature is active for uninstall if on from the ui in the uninstall section
        activeForUninstallValue = getWizardBean().getServices().resolveString("$P( AppSrvFeature.activeForUninstall)");
        activeValue             = getWizardBean().getServices().resolveString("$P( AppSrvFeature.active)");
        
        
        // compareTo returns 0 only for an exact, case-sensitive match, so "True" or "true " counts
        // as not selected.
        compareReturnCode = activeValue.compareTo("true");
        appSrvReturnCode  = activeForUninstallValue.compareTo("true");
        
        // Both must hold; e.g. active "true" with activeForUninstall "false" gives 0 and a nonzero
        // code, so the result is false.
        if ((compareReturnCode == 0) && (appSrvReturnCode == 0))
           return true;
        else
           return false;
    }
    
    public String defaultName() 
    {
        return "AppSrv Uninstall Feature checking";
    }
    
    public String describe() 
    {
        return "Returns true if AppSrv Feature was selected for uninstall";
    }
    
    public void build( WizardBuilderSupport support ) 
    {
        super.build( support );
        support.putRequiredService( SystemUtilService.NAME );
    }

} // class
