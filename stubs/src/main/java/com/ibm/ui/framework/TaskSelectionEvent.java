/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.framework), which
 * cannot be had: a selection change in a panel.
 */
package com.ibm.ui.framework;

public class TaskSelectionEvent
{
}
