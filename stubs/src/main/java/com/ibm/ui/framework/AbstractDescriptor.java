/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.framework), which
 * cannot be had: the base of the descriptors beans hand to the panel (table cells, list options,
 * columns, tree nodes): a name, a title shown to the user and an object of the caller.
 */
package com.ibm.ui.framework;

public abstract class AbstractDescriptor
{
    protected String name;
    protected String title;
    protected Object userObject;

    public String getName()
    {
        return name;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public Object getUserObject()
    {
        return userObject;
    }

    public void setUserObject(Object userObject)
    {
        this.userObject = userObject;
    }

    /** The title: callers compare list and table items with it. */
    public String toString()
    {
        return title;
    }
}
