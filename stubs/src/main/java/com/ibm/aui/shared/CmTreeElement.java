/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: a TREE element; its nodes are its NODE children.
 */
package com.ibm.aui.shared;

public interface CmTreeElement extends CmListElement
{
    public CmRowStructureElement getRowStructure();
}
