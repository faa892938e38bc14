/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.framework), which
 * cannot be had: what a panel tells its action, commit and cancel listeners: the name of the
 * element (qualified Group.Element inside wizard steps and tabs) and the action command, which is
 * the element name for a button, "COMPLETE" for OK/Finish, "CANCEL" for Cancel and closing the
 * window, "ACTIVATED" for a wizard step or tab that is shown.
 */
package com.ibm.ui.framework;

public class TaskActionEvent
{
    private final String elementName;
    private final String actionCommand;

    TaskActionEvent(String elementName, String actionCommand)
    {
        this.elementName = elementName;
        this.actionCommand = actionCommand;
    }

    public String getActionCommand()
    {
        return actionCommand;
    }

    public String getElementName()
    {
        return elementName;
    }
}
