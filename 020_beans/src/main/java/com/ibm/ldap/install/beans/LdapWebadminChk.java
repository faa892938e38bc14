package com.ibm.ldap.install.beans;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;

/**
 * This wizard bean is used to check if Webadmin Feature is to be
 * installed.
 *
 * Condition evaluates to true if this boolean is set by the Setup Engine.
 *
 */
public class LdapWebadminChk extends WizardBeanCondition {

    /* Checking for webadmin feature selection */
	public boolean evaluateTrueCondition() {
        // Only the exact, case-sensitive string "true" counts as selected; any other resolved
        // value gives false.
        String isWebadminFeatureActive = getWizardBean().getServices().resolveString("$P( WebadminFeature.active)");
        if( isWebadminFeatureActive.compareTo("true") ==0 )
            return(true);
        else
            return(false);
	}

	public String defaultName() {
		return("Webadmin Feature checking");
    }
        
	public String describe() {
	    return("Returns true if Webadmin Feature was selected for install");
	}

    public void build(WizardBuilderSupport support) {
		super.build(support);
		support.putRequiredService( "systemUtilService" );
    }
}
