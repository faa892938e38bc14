/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: an element that can be disabled.
 */
package com.ibm.aui.shared;

public interface CmEnablable
{
    public boolean isEnabled();

    public void setEnabled(boolean enabled);
}
