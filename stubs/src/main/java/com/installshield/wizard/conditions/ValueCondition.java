// Stand-in for the installer engine: a condition of the wizard definition, true when the value
// (resolved, e.g. $J(AppSrvConfigFailed)) equals the text of equals.
package com.installshield.wizard.conditions;

import com.installshield.wizard.WizardBeanCondition;

public class ValueCondition extends WizardBeanCondition {

    private String value = "";
    private String equals = "";

    public void setValue(String value) {
        this.value = value;
    }

    public void setEquals(String equals) {
        this.equals = equals;
    }

    public boolean evaluateTrueCondition() {
        return getWizardBean().resolveString(value).equals(equals);
    }
}
