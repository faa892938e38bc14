package com.ibm.ldap.install.beans;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;

/**
 * This wizard bean is used to check if the Server Feature is active
 * and activeForUninstall.
 *
 * Condition evaluates to true if Server Feature is uninstallable.
 *
 */
public class LdapServerUninstChk extends WizardBeanCondition {

    /* Checking for server feature activeForUninstall */
	public boolean evaluateTrueCondition() {
        // True only when both active and activeForUninstall resolve to exactly "true". c1 and c2
        // are zero only on an exact match.
        String activeForUninstall = getWizardBean().getServices().resolveString("$P( ServerFeature.activeForUninstall)");
        int c1 = getWizardBean().getServices().resolveString("$P( ServerFeature.active)").compareTo("true");
        int c2 = activeForUninstall.compareTo("true");

        if( c1 ==0  && c2 ==0 )
            return(true);
        else
            return(false);
	}

	public String defaultName() {
		return("Server Uninstall Feature checking");
    }
        
	public String describe() {
	    return("Returns true if Server Feature was selected for uninstall");
	}

    public void build(WizardBuilderSupport support) {
		super.build(support);
		support.putRequiredService( "systemUtilService" );
    }
}
