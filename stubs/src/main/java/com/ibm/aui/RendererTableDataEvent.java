/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui), which cannot be
 * had: a renderer needs (or changed) rows of a table: first row and count.
 */
package com.ibm.aui;

import com.ibm.aui.shared.CmDataElement;

public class RendererTableDataEvent extends RendererDataEvent
{
    public RendererTableDataEvent(Renderer source, CmDataElement element, String binding, Object value,
        boolean all, int firstRow, int rowCount)
    {
        super(source, element, binding, value);
    }
}
