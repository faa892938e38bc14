/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui), which cannot be
 * had: what a renderer reports about one element.
 */
package com.ibm.aui;

import com.ibm.aui.shared.CmDataElement;

public interface RendererEvent
{
    public CmDataElement getDataElement();
}
