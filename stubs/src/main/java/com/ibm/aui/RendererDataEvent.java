/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui), which cannot be
 * had: the user changed the value of an element (the renderer has put it into the element already),
 * or a renderer needs the value of a binding.
 */
package com.ibm.aui;

import com.ibm.aui.shared.CmDataElement;

public class RendererDataEvent implements RendererEvent
{
    private final CmDataElement element;

    public RendererDataEvent(Renderer source, CmDataElement element, String binding, Object value)
    {
        this.element = element;
    }

    public CmDataElement getDataElement()
    {
        return element;
    }
}
