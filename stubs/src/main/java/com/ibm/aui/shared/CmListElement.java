/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: an element with selectable children (CHOICE, TABLE,
 * TREE): its binding, selection policy (an index into selectionPolicyStrings) and size.
 */
package com.ibm.aui.shared;

public interface CmListElement extends CmDataElement
{
    public static final String[] selectionPolicyStrings = { "SINGLE", "MULTIPLE", "NONE" };

    public String getBinding();

    public int getOptimumSize();

    public int getSelectionPolicy();

    public boolean isEnabled();

    public boolean isNotifySelection();

    public boolean isShown();
}
