/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: the columns of a TABLE: its COLUMN children.
 */
package com.ibm.aui.shared;

public interface CmRowStructureElement extends CmDataElement
{
}
