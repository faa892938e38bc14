/*
 * Stand-in for the navigator host of the program's maker (package com.ibm.as400.opnav), which cannot
 * be had: the services the host offers plug-ins; here the columns a frame shows.
 */
package com.ibm.as400.opnav;

import java.awt.Frame;

public class UIServices
{
    /** The ids of the columns the frame shows for the container, none if the frame shows no list. */
    public int[] getDisplayedColumns(Frame frame, ObjectName container)
    {
        return frame instanceof Navigator ? ((Navigator)frame).getDisplayedColumns() : new int[0];
    }
}
