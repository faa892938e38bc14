/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: one option of a CHOICE or of a data item's list.
 */
package com.ibm.aui.shared;

public interface CmValidValueElement extends CmDataElement
{
    public String getValue();

    public void setSelected(boolean selected);
}
