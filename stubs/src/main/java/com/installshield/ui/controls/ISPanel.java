// Stand-in for the installer engine: the controls of an event-model dialog, shown top to bottom.
package com.installshield.ui.controls;

import java.awt.Container;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ISPanel {

    private Vector ids = new Vector();
    private Vector controls = new Vector();
    private JPanel panel;

    public void addControl(String id, Object control) {
        ids.addElement(id);
        controls.addElement(control);
    }

    /** The HTML control with this id, or null. */
    public ISHtmlControl getISHtmlControl(String id) {
        Object c = control(id);
        return c instanceof ISHtmlControl ? (ISHtmlControl) c : null;
    }

    /** The browse control with this id, or null. */
    public ISBrowseControl getBrowseControl(String id) {
        Object c = control(id);
        return c instanceof ISBrowseControl ? (ISBrowseControl) c : null;
    }

    private Object control(String id) {
        int i = ids.indexOf(id);
        return i < 0 ? null : controls.elementAt(i);
    }

    public Container getComponent() {
        if (panel == null) {
            panel = new JPanel();
            panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
            for (int i = 0; i < controls.size(); i++) {
                Object c = controls.elementAt(i);
                if (c instanceof ISHtmlControl)
                    panel.add(new JScrollPane(((ISHtmlControl) c).getComponent()));
                else
                    panel.add(((ISBrowseControl) c).getComponent());
            }
        }
        return panel;
    }
}
