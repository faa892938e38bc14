// Stand-in for the installer engine: a condition of the wizard definition, true when the file
// (resolved, e.g. $J(AppSrvWsadminCommand)) exists, or with exists=false when it does not.
package com.installshield.wizard.conditions;

import com.installshield.wizard.WizardBeanCondition;

import java.io.File;

public class FileCondition extends WizardBeanCondition {

    private String file = "";
    private boolean exists = true;

    public void setFile(String file) {
        this.file = file;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }

    public boolean evaluateTrueCondition() {
        return new File(getWizardBean().resolveString(file)).exists() == exists;
    }
}
