/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui), which cannot be
 * had: the maker of the renderers of one kind of user (plain Swing dialogs for the desktop user,
 * web pages for a web user): a renderer shows one panel of a data definition; showMessage shows a
 * message over a panel (or alone) until a button is pressed and returns its index, -1 when the
 * message is closed without one.
 */
package com.ibm.aui;

import com.ibm.aui.shared.CmDataDefinition;

public interface RendererFactory
{
    public Renderer createRenderer(CmDataDefinition dataDef, String dataGroupName, RendererContainer owner)
        throws RendererException;

    public int showMessage(RendererContainer owner, String title, String message, int type, String[] buttons,
        int defaultButton);
}
