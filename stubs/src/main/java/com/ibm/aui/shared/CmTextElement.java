/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: a text: its strings.
 */
package com.ibm.aui.shared;

import java.util.Vector;

public interface CmTextElement extends CmDataElement
{
    public Vector getStrings();
}
