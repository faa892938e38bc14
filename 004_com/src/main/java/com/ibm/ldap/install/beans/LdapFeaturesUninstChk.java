package com.ibm.ldap.install.beans;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;

/**
 * The LdapFeatures Condition is used to verify that a LDAP Feature has been
 * selected for uninstall.
 */

public class LdapFeaturesUninstChk extends WizardBeanCondition {

    /**
     * Spliced unchanged into the $P(...) placeholders below, so it must name the feature bean
     * whose properties are read.
     */
    private String featureBeanId = "";

    /**
     * returns true if the ldap feature is active and selected for uninstall
     */
    public boolean evaluateTrueCondition() {
        logEvent(this, "dbg", "Entering LdapFeaturesUninstChk" + getFeatureBeanId());
        // Both properties are read and both must hold: a feature that is active but not chosen for
        // uninstall gives false.
        String activeForUninstallStr = getWizardBean().getServices()
                .resolveString("$P(" + getFeatureBeanId() + ".activeForUninstall)");
        String activeStr = getWizardBean().getServices().resolveString("$P(" + getFeatureBeanId() + ".active)");
        // compareTo returns 0 only on an exact, case-sensitive match, so "TRUE" or "yes" count as
        // false.
        int val2 = activeStr.compareTo("true");
        int val3 = activeForUninstallStr.compareTo("true");
        if ((val2 == 0) && (val3 == 0)) {
            System.out.println("Exiting LdapFeaturesUninstChk = " + getFeatureBeanId() + " , returning TRUE.");
            logEvent(this, "dbg", "Exiting LdapFeaturesUninstChk " + getFeatureBeanId() + " , returning TRUE.");
            return true;
        }
        System.out.println("Exiting LdapFeaturesUninstChk " + getFeatureBeanId() + " , returning FALSE.");
        logEvent(this, "dbg", "Exiting LdapFeaturesUninstChk " + getFeatureBeanId() + " , returning FALSE.");
        return false;
    }

    /**
     * Returns the default name of the bean.
     * 
     * @return the default name of the bean.
     */
    public String defaultName() {
        return "Ldap Feature Uninstall checking";
    }

    /**
     * Returns a description of the bean instance.
     * 
     * @return a description of the bean instance.
     */
    public String describe() {
        return ("Returns true if " + getFeatureBeanId() + " Feature was selected for Uninstall");
    }

    @Override
    public void build(WizardBuilderSupport support) {
        super.build(support);
        // Declares systemUtilService as required so the builder packages it with this condition.
        support.putRequiredService("systemUtilService");
    }

    public String getFeatureBeanId() {
        return featureBeanId;
    }

    public void setFeatureBeanId(String feature) {
        featureBeanId = feature;
    }

}
