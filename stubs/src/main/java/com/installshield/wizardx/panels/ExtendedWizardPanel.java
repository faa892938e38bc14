// Stand-in for the installer engine: the base of the graphical wizard panels. The UI shows
// getContentPane(); getPane() is a separate inset panel the beans arrange themselves.
package com.installshield.wizardx.panels;

import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.awt.InsetsPanel;

import java.awt.Container;

public class ExtendedWizardPanel extends WizardPanel {

    private InsetsPanel pane;

    public Container getPane() {
        if (pane == null)
            pane = new InsetsPanel();
        return pane;
    }

    /** The stand-in has no console mode. */
    public boolean isConsoleInteraction() {
        return false;
    }
}
