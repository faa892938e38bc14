/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: a data item with a list of valid values (an editable
 * combo box).
 */
package com.ibm.aui.shared;

public interface CmEnumerationElement
{
    public int getEnumeration();

    public CmValidValueElement[] getValidValues();
}
