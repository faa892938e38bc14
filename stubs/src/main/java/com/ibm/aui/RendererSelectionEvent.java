/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui), which cannot be
 * had: the user changed the selection of an element (list, table, tree, choice, check box,
 * selectable group); the renderer has set it in the model already.
 */
package com.ibm.aui;

import com.ibm.aui.shared.CmDataElement;

public class RendererSelectionEvent implements RendererEvent
{
    private final CmDataElement element;

    public RendererSelectionEvent(Renderer source, CmDataElement element, Object binding)
    {
        this.element = element;
    }

    public CmDataElement getDataElement()
    {
        return element;
    }
}
