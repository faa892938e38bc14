/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui), which cannot be
 * had: one shown panel (data group) of a data definition. The runtime changes the model and calls
 * refreshElement; the renderer reports what the user did to the data definition
 * (DataDefinition.valueChanged/selectionChanged/actionPerformed) after changing the model itself.
 * invoke shows the panel: a modal panel returns when it is disposed. getURI is where the renderer's
 * pictures are found (a URL prefix; empty for class-path resources).
 */
package com.ibm.aui;

import com.ibm.aui.shared.CmDataElement;

public interface Renderer
{
    public String getDataGroupName();

    public DataDefinition getDataDefinition();

    public RendererContainer getRendererContainer();

    public String getURI();

    public void invoke(boolean modal) throws RendererException;

    public void refreshElement(CmDataElement element);

    public void dispose();
}
