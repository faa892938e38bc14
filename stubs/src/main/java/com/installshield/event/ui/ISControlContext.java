// Stand-in for the installer engine: the context of a control event (a button clicked).
package com.installshield.event.ui;

import com.installshield.event.ISContext;
import com.installshield.wizard.WizardUI;

public interface ISControlContext extends ISContext {

    WizardUI getWizardUI();
}
