/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: a CHOICE element (radio buttons, combo box or list).
 */
package com.ibm.aui.shared;

public interface CmChoiceElement extends CmListElement
{
}
