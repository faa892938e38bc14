// Stand-in for the installer engine: the event handed to a bean; no user interface means silent.
package com.installshield.wizard;

public class WizardBeanEvent {

    private WizardUI ui;

    public WizardBeanEvent(WizardUI ui) {
        this.ui = ui;
    }

    public WizardUI getUserInterface() {
        return ui;
    }
}
