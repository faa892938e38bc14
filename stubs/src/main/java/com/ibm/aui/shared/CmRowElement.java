/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: one row of a TABLE; its cells are its
 * ItemDescriptors.
 */
package com.ibm.aui.shared;

public interface CmRowElement extends CmDataElement
{
    /** Whether a cell of a row can show a value of the given class (text and pictures). */
    public static boolean canContainType(Object type)
    {
        return type == String.class || type == com.ibm.ui.framework.ItemDescriptor.class
            || type == com.ibm.ui.framework.TaskImage.class;
    }
}
