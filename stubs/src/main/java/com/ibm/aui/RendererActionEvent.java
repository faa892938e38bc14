/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui), which cannot be
 * had: the user pressed a button (ACTION) or a group (wizard step, tab) was activated; the command
 * is the one the runtime passes on ("ACTIVATED" for a group).
 */
package com.ibm.aui;

import com.ibm.aui.shared.CmDataElement;

public class RendererActionEvent implements RendererEvent
{
    private final CmDataElement element;
    private final String command;

    public RendererActionEvent(Renderer source, CmDataElement element, String binding, String command,
        Object value)
    {
        this.element = element;
        this.command = command;
    }

    public CmDataElement getDataElement()
    {
        return element;
    }

    public String getActionCommand()
    {
        return command;
    }
}
