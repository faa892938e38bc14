/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: a STRING element (text field, password field, text
 * area, label).
 */
package com.ibm.aui.shared;

public interface CmStringElement extends CmDataItemElement
{
    public int getMaxLength();

    public int getMinLength();

    public int getOptimumLength();

    public int getOptimumSize();

    public boolean isObscured();

    public boolean isShown();
}
