/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: an element that holds a row of buttons.
 */
package com.ibm.aui.shared;

public interface CmActionGroupContainer
{
    public CmActionGroupElement getActionGroup();
}
