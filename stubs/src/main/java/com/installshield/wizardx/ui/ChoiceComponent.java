// Stand-in for the installer engine: a list of options to check (type 2, several) or to pick
// (type 3, one). Only the user's changes reach the listeners, not setSelectedIndexes.
package com.installshield.wizardx.ui;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class ChoiceComponent extends Panel {

    private String[] options = new String[0];
    private boolean[] selected = new boolean[0];
    private boolean multiple = true;
    private int type = 2;
    private Vector listeners = new Vector();
    private Checkbox[] boxes;

    public void setMultipleSelection(boolean multiple) {
        this.multiple = multiple;
    }

    public void setComponentType(int type) {
        this.type = type;
    }

    public void setOptions(String[] options) {
        this.options = options;
        if (selected.length != options.length)
            selected = new boolean[options.length];
        if (boxes != null)
            build();
    }

    public void setSelectedIndexes(int[] indexes) {
        selected = new boolean[options.length];
        for (int i = 0; i < indexes.length; i++)
            if (indexes[i] >= 0 && indexes[i] < options.length)
                selected[indexes[i]] = true;
        for (int i = 0; boxes != null && i < boxes.length; i++)
            boxes[i].setState(selected[i]);
    }

    public int[] getSelectedIndexes() {
        int n = 0;
        for (int i = 0; i < selected.length; i++)
            if (selected[i])
                n++;
        int[] result = new int[n];
        n = 0;
        for (int i = 0; i < selected.length; i++)
            if (selected[i])
                result[n++] = i;
        return result;
    }

    public String[] getSelectedItems() {
        int[] indexes = getSelectedIndexes();
        String[] items = new String[indexes.length];
        for (int i = 0; i < indexes.length; i++)
            items[i] = options[indexes[i]];
        return items;
    }

    public void addChoiceComponentListener(ChoiceComponentListener l) {
        listeners.addElement(l);
    }

    public void createComponentUI() {
        build();
    }

    private void build() {
        removeAll();
        setLayout(new GridLayout(0, 1));
        CheckboxGroup group = (type == 3 || !multiple) ? new CheckboxGroup() : null;
        boxes = new Checkbox[options.length];
        for (int i = 0; i < options.length; i++) {
            final int index = i;
            boxes[i] = new Checkbox(options[i], group, selected[i]);
            boxes[i].addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    changed(index, e.getStateChange() == ItemEvent.SELECTED);
                }
            });
            add(boxes[i]);
        }
        validate();
    }

    private void changed(int index, boolean state) {
        if (type == 3 || !multiple)
            selected = new boolean[options.length];
        selected[index] = state;
        ChoiceComponentEvent evt = new ChoiceComponentEvent(this, state, options[index], index);
        for (int i = 0; i < listeners.size(); i++)
            ((ChoiceComponentListener) listeners.elementAt(i)).choiceComponentStateChanged(evt);
    }
}
