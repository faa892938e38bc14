/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * what keeps the frames of a frameset page that reload on their own.
 */
package com.ibm.ps.wcl.core.trigger;

import com.ibm.ps.wcl.core.WComponent;

import java.util.Vector;

public class FrameReloadManager
{
    private Vector frames = new Vector();

    public void registerFrameReloadable(WComponent frame)
    {
        if (!frames.contains(frame))
        {
            frames.addElement(frame);
        }
    }

}
