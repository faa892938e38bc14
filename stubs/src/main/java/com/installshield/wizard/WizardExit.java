// Stand-in for the installer engine: thrown by Wizard.exit so that the exit never returns.
// The runner turns it into the process exit code; tests can catch it.
package com.installshield.wizard;

public class WizardExit extends Error {

    private int code;

    public WizardExit(int code) {
        super("wizard exit " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
