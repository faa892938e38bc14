/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: a condition on the values of a panel.
 */
package com.ibm.aui.shared;

public interface CmWhenElement extends CmDataElement
{
    public boolean getCondition();
}
