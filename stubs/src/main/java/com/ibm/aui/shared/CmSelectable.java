/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: an element that can be selected (check box, option,
 * selectable group, row, tree node, wizard step or tab).
 */
package com.ibm.aui.shared;

public interface CmSelectable
{
    public boolean isSelected();

    public void setSelected(boolean selected);
}
