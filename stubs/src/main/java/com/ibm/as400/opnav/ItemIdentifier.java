/*
 * Stand-in for the navigator host of the program's maker (package com.ibm.as400.opnav), which cannot
 * be had: the identifier of an item of a plug-in's list: its index, name and type.
 */
package com.ibm.as400.opnav;

public class ItemIdentifier
{
    private final int index;
    private String name;
    private String type;

    public ItemIdentifier(int index)
    {
        this.index = index;
    }

    public int getIndex()
    {
        return index;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }
}
