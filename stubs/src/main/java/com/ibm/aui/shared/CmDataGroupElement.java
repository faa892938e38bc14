/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: a DATA-GROUP: one panel, plain, wizard (style 1) or
 * tabs (style 2).
 */
package com.ibm.aui.shared;

public interface CmDataGroupElement extends CmDataElement
{
    public CmActionGroupElement[] getActionGroups();

    public String getInitialBinding();

    public int getStyle();
}
