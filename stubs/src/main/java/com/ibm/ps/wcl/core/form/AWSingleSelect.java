/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a component choosing one entry of a list model through a single selection model.
 */
package com.ibm.ps.wcl.core.form;

import javax.swing.ListModel;
import javax.swing.SingleSelectionModel;

public interface AWSingleSelect
{
    public ListModel getModel();

    public void setModel(DefaultMutableListModel model);

    public SingleSelectionModel getSelectionModel();

    public void setSelectionModel(javax.swing.DefaultSingleSelectionModel model);

    public int getSelectedIndex();

    public Object getSelectedObject();
}
