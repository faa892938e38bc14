// Stand-in for the installer engine: what an event handler method is given.
package com.installshield.event;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

public interface ISContext {

    String resolveString(String s);

    void logEvent(Object src, String type, Object msg);

    WizardServices getServices();

    Object getService(String name) throws ServiceException;

    Wizard getWizard();
}
