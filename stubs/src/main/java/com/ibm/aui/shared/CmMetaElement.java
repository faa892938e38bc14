/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: the caption of an element as an element of its own.
 */
package com.ibm.aui.shared;

public interface CmMetaElement extends CmDataElement
{
    public CmTextElement getMetaTextElement();
}
