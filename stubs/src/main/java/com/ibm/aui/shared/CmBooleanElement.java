/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: a BOOLEAN element (check box); its value is "true"
 * or "false".
 */
package com.ibm.aui.shared;

public interface CmBooleanElement extends CmDataItemElement
{
}
