/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: an element whose value can be marked invalid.
 */
package com.ibm.aui.shared;

public interface CmValidatable
{
    public boolean isValid();

    public void setValid(boolean valid);
}
