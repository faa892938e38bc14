/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: an element that can stand for another under its
 * caption.
 */
package com.ibm.aui.shared;

public interface CmAliasableDataElement extends CmDataElement
{
}
