/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: an ACTION-GROUP (a row of buttons).
 */
package com.ibm.aui.shared;

public interface CmActionGroupElement extends CmDataElement
{
}
