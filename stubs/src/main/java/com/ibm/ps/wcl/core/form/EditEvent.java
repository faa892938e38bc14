/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the event of a text typed into the entry field of an editable combo box.
 */
package com.ibm.ps.wcl.core.form;

import java.util.EventObject;

public class EditEvent extends EventObject
{
    private String text;

    public EditEvent(Object source, String text)
    {
        super(source);
        this.text = text;
    }

    public String getText()
    {
        return text;
    }
}
