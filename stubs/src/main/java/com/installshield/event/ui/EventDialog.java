// Stand-in for the installer engine: a dialog of the event model. It is a wizard panel whose
// events go to the handler's methods, called by name with one context argument:
// queryEnter<Name>, initializeUI<Name>, queryExit<Name>, exited<Name>,
// generateOptionsEntries<Name> (when the handler has no such method, the name without the
// dialog's suffix). A query answers true unless the handler calls setReturnValue(false).
// A dialog whose frame has no next, install, uninstall or finish button shows progress: the
// wizard goes on with the beans after it while it is shown (its cancel ends the run at the next
// panel).
package com.installshield.event.ui;

import com.installshield.event.EventContext;
import com.installshield.ui.controls.ISFrame;
import com.installshield.ui.controls.ISPanel;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;

import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

public class EventDialog extends WizardPanel {

    private String dialogName;
    private Object handler;
    private ISFrame frame;
    private ISPanel panel;

    public EventDialog(String dialogName, Object handler, ISFrame frame, ISPanel panel) {
        this.dialogName = dialogName;
        this.handler = handler;
        this.frame = frame;
        this.panel = panel;
    }

    public String getName() {
        return dialogName;
    }

    public ISFrame getFrame() {
        return frame;
    }

    public ISPanel getISPanel() {
        return panel;
    }

    public boolean showsProgress() {
        String[] forward = {"next", "install", "uninstall", "finish"};
        for (int i = 0; i < forward.length; i++)
            if (frame.getButton(forward[i]) != null)
                return false;
        return true;
    }

    public boolean queryEnter(WizardBeanEvent evt) {
        return fire("queryEnter");
    }

    protected void createUI(WizardBeanEvent evt) {
        fire("initializeUI");
    }

    public boolean queryExit(WizardBeanEvent evt) {
        return fire("queryExit");
    }

    public void exited(WizardBeanEvent evt) {
        fire("exited");
    }

    public Container getContentPane() {
        return panel.getComponent();
    }

    /** Adds the dialog's option entries (value type 1 template, 2 values). */
    public void generateOptionsEntries(Vector entries, int valueType) {
        EventContext context = new EventContext(this, frame, valueType);
        dispatch(handler, "generateOptionsEntries", dialogName, context);
        entries.addAll(context.getOptionEntries());
    }

    private boolean fire(String event) {
        EventContext context = new EventContext(this, frame, 0);
        dispatch(handler, event, dialogName, context);
        return context.getReturnValue();
    }

    /** Calls handler.<event><name>(context), or handler.<event>(context); false if neither. */
    public static boolean dispatch(Object handler, String event, String name, Object context) {
        if (handler == null)
            return false;
        Method m = find(handler, event + name);
        if (m == null)
            m = find(handler, event);
        if (m == null)
            return false;
        try {
            m.invoke(handler, new Object[] {context});
        } catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();
            if (t instanceof Error)
                throw (Error) t;
            ((EventContext) context).logEvent(handler, "err", t);
        } catch (IllegalAccessException e) {
            ((EventContext) context).logEvent(handler, "err", e);
        }
        return true;
    }

    private static Method find(Object handler, String methodName) {
        Method[] methods = handler.getClass().getMethods();
        for (int i = 0; i < methods.length; i++)
            if (methods[i].getName().equals(methodName) && methods[i].getParameterTypes().length == 1)
                return methods[i];
        return null;
    }
}
