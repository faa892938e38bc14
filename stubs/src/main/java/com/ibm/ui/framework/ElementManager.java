/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.framework), which
 * cannot be had: the manager of a custom (hand-written HTML) element of a web panel, named in the
 * custom properties of the UserTaskManager under CUSTOMHTML.ELEMENTMANAGER.
 */
package com.ibm.ui.framework;

public interface ElementManager
{
    public Object render(String name, UserTaskManager manager) throws TaskManagerException;

    public void load(String name) throws TaskManagerException;

    public void store(String name) throws TaskManagerException;
}
