/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.framework), which
 * cannot be had: one option of a list, combo box or multi-selection list: its name and the title
 * shown.
 */
package com.ibm.ui.framework;

public class ValueDescriptor extends AbstractDescriptor
{
    public ValueDescriptor()
    {
    }

    public ValueDescriptor(String name, String title)
    {
        this.name = name;
        this.title = title;
    }
}
