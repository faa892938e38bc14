// Stand-in for the installer engine: the one context object handed to event handler methods.
package com.installshield.event;

import com.installshield.event.ui.ISControlContext;
import com.installshield.event.ui.ISDialogExitContext;
import com.installshield.event.ui.ISDialogFrameContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.event.ui.EventDialog;
import com.installshield.ui.controls.ISFrame;
import com.installshield.ui.controls.ISPanel;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

import java.util.Vector;

/**
 * Holds one event's state for EventDialog: the dialog, its frame and a value type. The wizard and
 * services are reached through the dialog, the query answer starts true, and getOptionEntries
 * hands out its own Vector.
 */
public class EventContext implements ISQueryContext, ISOptionsContext, ISDialogQueryContext,
        ISDialogExitContext, ISControlContext, ISDialogFrameContext {

    private EventDialog dialog;
    private ISFrame frame;
    private boolean returnValue = true;
    private Vector optionEntries = new Vector();
    private int valueType;

    public EventContext(EventDialog dialog, ISFrame frame, int valueType) {
        this.dialog = dialog;
        this.frame = frame;
        this.valueType = valueType;
    }

    public String resolveString(String s) {
        return getServices().resolveString(s);
    }

    public void logEvent(Object src, String type, Object msg) {
        getServices().logEvent(src, type, msg);
    }

    public WizardServices getServices() {
        return getWizard().getServices();
    }

    public Object getService(String name) throws ServiceException {
        return getServices().getService(name);
    }

    public Wizard getWizard() {
        return dialog.getWizard();
    }

    public void setReturnValue(boolean value) {
        returnValue = value;
    }

    public boolean getReturnValue() {
        return returnValue;
    }

    public WizardBean getPanel() {
        return dialog;
    }

    public Vector getOptionEntries() {
        return optionEntries;
    }

    public int getValueType() {
        return valueType;
    }

    public ISPanel getISPanel() {
        return dialog.getISPanel();
    }

    public WizardUI getWizardUI() {
        return getWizard().getUI();
    }

    public ISFrame getISFrame() {
        return frame;
    }
}
