/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.framework), which
 * cannot be had: one column of a table row structure (getXRowStructure): its name, its heading, and
 * whether its cells may be edited.
 */
package com.ibm.ui.framework;

public class ColumnDescriptor extends AbstractDescriptor
{
    private boolean readOnly = true;

    public ColumnDescriptor(String name, String title)
    {
        this.name = name;
        this.title = title;
    }

    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }
}
