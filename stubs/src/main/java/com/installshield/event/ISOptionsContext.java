// Stand-in for the installer engine: the context of an options-file event. Value type 1 writes
// a template, 2 the values of the run.
package com.installshield.event;

import com.installshield.wizard.WizardBean;

import java.util.Vector;

public interface ISOptionsContext extends ISContext {

    WizardBean getPanel();

    Vector getOptionEntries();

    int getValueType();
}
