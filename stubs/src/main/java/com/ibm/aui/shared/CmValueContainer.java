/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: an element holding a value as text.
 */
package com.ibm.aui.shared;

public interface CmValueContainer
{
    public String getValue();
}
