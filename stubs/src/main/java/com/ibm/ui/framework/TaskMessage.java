/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.framework), which
 * cannot be had: a message shown over a panel (through the renderer of its user) until the user
 * presses one of its buttons. Types: 1 error, 2 information, 3 warning, 4 question. invoke()
 * returns the index of the pressed button, -1 when the message is closed without one.
 */
package com.ibm.ui.framework;

import com.ibm.aui.RendererFactory;
import com.ibm.aui.shared.CmUser;

public class TaskMessage
{
    private final UserTaskManager manager;
    private final String message;
    private final String title;
    private final int type;
    private final String[] buttons;
    private final String defaultButton;

    public TaskMessage(UserTaskManager manager, String message, String title, int type, String[] buttons,
        String defaultButton)
    {
        this.manager = manager;
        this.message = message;
        this.title = title;
        this.type = type;
        this.buttons = buttons != null && buttons.length > 0 ? buttons : new String[] { "OK" };
        this.defaultButton = defaultButton;
    }

    public TaskMessage(UserTaskManager manager, String message, int type, String[] buttons, String defaultButton)
    {
        this(manager, message, null, type, buttons, defaultButton);
    }

    public TaskMessage(UserTaskManager manager, String message, int type)
    {
        this(manager, message, null, type, null, null);
    }

    public int invoke()
    {
        RendererFactory factory = manager != null ? manager.getRendererFactory()
            : new CmUser().getRendererFactory();
        int dflt = 0;
        for (int i = 0; i < buttons.length; i++)
            if (buttons[i].equals(defaultButton))
                dflt = i;
        return factory.showMessage(manager != null ? manager.getRendererContainer() : null,
            title, message, type, buttons, dflt);
    }
}
