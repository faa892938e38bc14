/*
 * Stand-in for the navigator host of the program's maker (package com.ibm.as400.opnav), which cannot
 * be had: the contract of a plug-in's actions on the selected objects, asked by the host
 * (Navigator) for its menu.
 */
package com.ibm.as400.opnav;

import java.awt.Frame;

public interface ActionsManager
{
    /** Actions against the selected objects (the context bit the host sets). */
    int OBJECT_CONTEXT = 0x200000;

    void initialize(ObjectName[] selected, ObjectName listManager);

    ActionDescriptor[] queryActions(int actionContext);

    void actionSelected(int actionIndex, Frame frame);

    void prepareToExit();
}
