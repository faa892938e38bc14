/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: an IMAGE: the class-path resource of its picture.
 */
package com.ibm.aui.shared;

public interface CmImageElement extends CmDataElement
{
    public String getSrc();

    public boolean isEnabled();

    public boolean isShown();
}
