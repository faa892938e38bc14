// Stand-in for the installer engine: a wizard bean that runs without showing anything.
package com.installshield.wizard;

public class WizardAction extends WizardBean {
}
