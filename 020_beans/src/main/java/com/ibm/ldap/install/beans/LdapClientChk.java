/*
 * Reports whether the client feature is selected for install by checking that its active product
 * property resolves to exactly "true", case-sensitive. build adds the system utility service to
 * the required services.
 */
package com.ibm.ldap.install.beans;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.system.SystemUtilService;

public class LdapClientChk extends WizardBeanCondition
{
    public boolean evaluateTrueCondition()
    {
        //Check to see if Client Feature was selected to be installed.
        String activeValue;
        int    compareReturnCode;
        
        activeValue = getWizardBean().getServices().resolveString("$P( ClientFeature.active)");
        
        compareReturnCode = activeValue.compareTo("true");
        
        // Any other value, such as "false" or "True", makes compareTo nonzero and the condition
        // false.
        if (compareReturnCode == 0)
           return true;
        else
           return false;
    }

    public String defaultName()
    {
        return "client Feature checking";
    }

    public String describe()
    {
        return "Returns true if Client Feature was selected for install";
    }

    public void build( WizardBuilderSupport support )
    {
        super.build( support );
        support.putRequiredService( SystemUtilService.NAME );
    }

} // class
