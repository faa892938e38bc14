/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the list model of a radio group, list or combo box (Options or plain values).
 */
package com.ibm.ps.wcl.core.form;

import javax.swing.DefaultListModel;

public class DefaultMutableListModel extends DefaultListModel
{
    /** Adds an Option of the value and its text. */
    public void addElement(String value, String displayText)
    {
        addElement(new Option(value, displayText));
    }
}
