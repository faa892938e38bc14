/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: an ACTION (push button); its type: 0 button, 1
 * OK/Finish, 2 Cancel, 3 Next, 4 Back.
 */
package com.ibm.aui.shared;

public interface CmActionElement extends CmDataElement
{
    public int getActionType();
}
