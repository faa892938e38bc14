/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.framework), which
 * cannot be had: one cell of a table row (or a tree node), shown as its title. The (Object, String)
 * form takes a picture (a TaskImage) in place of the name, so that both new ItemDescriptor(null,
 * text) and new ItemDescriptor((TaskImage) null, text) compile.
 */
package com.ibm.ui.framework;

public class ItemDescriptor extends AbstractDescriptor
{
    public ItemDescriptor()
    {
    }

    public ItemDescriptor(String name, String title)
    {
        this.name = name;
        this.title = title;
    }

    public ItemDescriptor(Object image, String title)
    {
        this.userObject = image;
        this.title = title;
    }
}
