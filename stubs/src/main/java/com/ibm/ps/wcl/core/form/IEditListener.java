/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the listener of text typed into an editable combo box.
 */
package com.ibm.ps.wcl.core.form;

import java.util.EventListener;

public interface IEditListener extends EventListener
{
    public void itemAdded(EditEvent event);
}
