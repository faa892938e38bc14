/*
 * A wizard condition that is true only when the resolved MigratingFrom4100Client value is exactly
 * "YES". It also declares the service its evaluation depends on.
 */
package com.ibm.ldap.install.beans;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;

public class LdapMig4100ClientChk extends WizardBeanCondition {

    /**
     * The comparison is case-sensitive, so values like "yes" or an empty string count as false.
     */
    public boolean evaluateTrueCondition() {
        String mbmIsWAS = getWizardBean().getServices().resolveString("$J(MigratingFrom4100Client)");
        if (mbmIsWAS.equals("YES")) {
            return true;
        }
        return false;
    }

    public String defaultName() {
        return "Migration Client 4100 checking";
    }

    public String describe() {
        return "Returns true if this is a 4.1.0.0 migration for the Client";
    }

    /**
     * Keeps the parent's build steps, then adds the service requirement.
     */
    public void build(WizardBuilderSupport builder) {

        super.build(builder);

        /* register the resolver service, it is needed in the evaluate method */
        builder.putRequiredService("systemUtilService");

    }
}
