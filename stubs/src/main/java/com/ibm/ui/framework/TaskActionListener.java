/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.framework), which
 * cannot be had: the listener of the action, commit and cancel events of a panel. A commit or
 * cancel listener may refuse the event by throwing IllegalUserDataException.
 */
package com.ibm.ui.framework;

public interface TaskActionListener
{
    public void actionPerformed(TaskActionEvent event);
}
