package com.ibm.ldap.install.beans;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;

/**
 * This wizard bean is used to check if the Webadmin Feature is active
 * and activeForUninstall.
 *
 * Condition evaluates to true if Webadmin Feature is uninstallable.
 *
 */
public class LdapWebadminUninstChk extends WizardBeanCondition {

    /* Checking for webadmin feature activeForUninstall */
	public boolean evaluateTrueCondition() {
        // True only when both active and activeForUninstall resolve to exactly "true". c1 and c2
        // are zero only on an exact match.
        String activeForUninstall = getWizardBean().getServices().resolveString("$P( WebadminFeature.activeForUninstall)");
        int c1 = getWizardBean().getServices().resolveString("$P( WebadminFeature.active)").compareTo("true");
        int c2 = activeForUninstall.compareTo("true");

        if( c1 ==0  && c2 ==0 )
            return(true);
        else
            return(false);
	}

	public String defaultName() {
		return("Webadmin Uninstall Feature checking");
    }
        
	public String describe() {
	    return("Returns true if Webadmin Feature was selected for uninstall");
	}

    public void build(WizardBuilderSupport support) {
		super.build(support);
		support.putRequiredService( "systemUtilService" );
    }
}
