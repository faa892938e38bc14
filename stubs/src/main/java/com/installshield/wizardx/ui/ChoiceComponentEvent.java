// Stand-in for the installer engine: one item of a ChoiceComponent checked or unchecked.
package com.installshield.wizardx.ui;

import java.util.EventObject;

public class ChoiceComponentEvent extends EventObject {

    private boolean state;
    private String item;
    private int index;

    public ChoiceComponentEvent(Object source, boolean state, String item, int index) {
        super(source);
        this.state = state;
        this.item = item;
        this.index = index;
    }

    public boolean getState() {
        return state;
    }

    public String getItem() {
        return item;
    }

    public int getSelectedIndex() {
        return index;
    }
}
