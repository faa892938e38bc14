/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: one row of a TABLE; its cells are its
 * ItemDescriptors (its data) and, for renderers that read elements, its STRING children.
 */
package com.ibm.aui.shared;

public interface CmRowElement extends CmDataElement
{
    /** Whether a cell of a row can hold an element of the given type (data items and pictures, 25-31). */
    public static boolean canContainType(int type)
    {
        return type >= 25 && type <= 31;
    }
}
