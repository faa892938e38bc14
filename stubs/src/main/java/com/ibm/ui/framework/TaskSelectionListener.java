/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.framework), which
 * cannot be had: the listener of selection changes in a panel.
 */
package com.ibm.ui.framework;

public interface TaskSelectionListener
{
    public void selectionChanged(TaskSelectionEvent event);
}
