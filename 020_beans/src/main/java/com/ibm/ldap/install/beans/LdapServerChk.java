package com.ibm.ldap.install.beans;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;

/**
 * This wizard bean is used to check if Server Feature is to be
 * installed.
 *
 * Condition evaluates to true if this boolean is set by the Setup Engine.
 *
 */
public class LdapServerChk extends WizardBeanCondition {

    /* Checking for server feature selection */
	public boolean evaluateTrueCondition() {
        // Only the exact, case-sensitive string "true" counts as selected; any other resolved
        // value gives false.
        String isServerFeatureActive = getWizardBean().getServices().resolveString("$P( ServerFeature.active)");
        if( isServerFeatureActive.compareTo("true") ==0 )
            return(true);
        else
            return(false);
	}

	public String defaultName() {
		return("Server Feature checking");
    }
        
	public String describe() {
	    return("Returns true if Server Feature was selected for install");
	}

    public void build(WizardBuilderSupport support) {
		super.build(support);
		support.putRequiredService( "systemUtilService" );
    }
}
