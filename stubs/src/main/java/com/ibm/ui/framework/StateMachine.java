/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.framework), which
 * cannot be had: the wizard step logic of a data bean: getNextGroup gives the index of the step
 * after the given one (the same index keeps the wizard where it is), getGroupPosition 1 for the
 * first step, 3 for the last, anything else in between.
 */
package com.ibm.ui.framework;

public interface StateMachine
{
    public int getNextGroup(int currentGroup);

    public int getGroupPosition(int group);
}
