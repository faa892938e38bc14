/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: a GROUP (a box of elements, a wizard step, a tab, a
 * selectable group).
 */
package com.ibm.aui.shared;

public interface CmGroupElement extends CmDataElement
{
    public String getInitialBinding();

    public Integer getOrientation();

    public int getStyle();

    public boolean isEnabled();

    public boolean isNotifySelection();

    public boolean isShown();
}
