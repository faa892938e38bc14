// Stand-in for the installer engine: a button of a frame.
package com.installshield.ui.controls;

import javax.swing.JButton;

public class ISButton {

    private JButton button;

    public ISButton(String id) {
        button = new JButton(id);
        button.setName(id);
        button.setEnabled(false);
    }

    public void setEnabled(boolean enabled) {
        button.setEnabled(enabled);
    }

    public JButton getComponent() {
        return button;
    }
}
