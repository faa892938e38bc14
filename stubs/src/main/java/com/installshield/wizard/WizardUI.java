// Stand-in for the installer engine: the wizard's user interface (null when silent).
package com.installshield.wizard;

public interface WizardUI {

    /** Shows the bean (a panel or an event dialog). */
    void showBean(WizardBean bean);

    /** Waits for the user's choice: "next", "back", "cancel" or "finish". */
    String waitForAction();

    void close();
}
