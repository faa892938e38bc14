// Stand-in for the installer engine: a frame of the event model: the buttons shown around its
// dialogs and the handler of its events, initializeUI<Name>(ISDialogFrameContext) when a dialog
// is shown in it and buttonClicked<buttonId>(ISControlContext) when a button is pressed.
package com.installshield.ui.controls;

import java.util.Vector;

public class ISFrame {

    private String name;
    private Object handler;
    private Vector ids = new Vector();
    private Vector buttons = new Vector();

    public ISFrame(String name, Object handler, String[] buttonIds) {
        this.name = name;
        this.handler = handler;
        for (int i = 0; i < buttonIds.length; i++) {
            ids.addElement(buttonIds[i]);
            buttons.addElement(new ISButton(buttonIds[i]));
        }
    }

    /** The button, or null when the frame has none with that id. */
    public ISButton getButton(String id) {
        int i = ids.indexOf(id);
        return i < 0 ? null : (ISButton) buttons.elementAt(i);
    }

    public String getName() {
        return name;
    }

    public Object getHandler() {
        return handler;
    }

    public Vector getButtonIds() {
        return ids;
    }
}
