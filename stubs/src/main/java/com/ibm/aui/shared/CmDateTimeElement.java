/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: a DATE or TIME element: its earliest and latest
 * value.
 */
package com.ibm.aui.shared;

public interface CmDateTimeElement extends CmDataItemElement
{
    public String getEarliest();

    public String getLatest();

    public boolean isShown();
}
