/*
 * A wizard condition that holds when the resolved Migrate value is exactly "YES". It prints the
 * value it read and declares the service needed to resolve it.
 */
package com.ibm.ldap.install.beans;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;

public class LdapMigrateCheck extends WizardBeanCondition
{

    public boolean evaluateTrueCondition() {
        String mbm = getWizardBean().getServices().resolveString("$J(Migrate)");

        System.out.println("Mgrate is : "+mbm);

        // compareTo returning 0 means the two strings are equal, case included. Any other value,
        // such as "yes", gives false.
        if(mbm.compareTo("YES")==0) {
            return true;
        }


        return false;
    }

    public String defaultName() {
        return "Migrate check";
    }

    public String describe() {
        return "Returns true if the user asked to migrate";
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
