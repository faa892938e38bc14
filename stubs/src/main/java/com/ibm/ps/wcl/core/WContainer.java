/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a component holding other components in order; its HTML is theirs in a block.
 */
package com.ibm.ps.wcl.core;

import java.util.Vector;

public class WContainer extends WComponent
{
    public static final int WCONTAINER_TYPE = 2;

    protected Vector children = new Vector();

    public boolean isOfType(int type)
    {
        return type == WCONTAINER_TYPE || super.isOfType(type);
    }

    public void add(WComponent child)
    {
        add(child, -1);
    }

    public void add(Object child)
    {
        add((WComponent)child, -1);
    }

    /** Adds the child at index (at the end for -1 or past the end). */
    public void add(WComponent child, int index)
    {
        if (child == null)
        {
            return;
        }
        // a child added elsewhere stays there until its container removes it (callers move a
        // component by adding it to the new container and then removing it from the old one)
        children.remove(child);
        child.parent = this;
        if (index < 0 || index > children.size())
        {
            children.addElement(child);
        }
        else
        {
            children.insertElementAt(child, index);
        }
    }

    public WComponent getChildComponent(int index)
    {
        return (WComponent)children.elementAt(index);
    }

    public int getChildComponentCount()
    {
        return children.size();
    }

    public void remove(WComponent child)
    {
        if (children.remove(child) && child.parent == this)
        {
            child.parent = null;
        }
    }

    public void remove(int index)
    {
        remove(getChildComponent(index));
    }

    public void removeAll()
    {
        for (int i = 0; i < children.size(); i++)
        {
            ((WComponent)children.elementAt(i)).parent = null;
        }
        children.removeAllElements();
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        sb.append("<div").append(commonAttributes()).append(">\n");
        renderChildren(rc, sb);
        sb.append("</div>\n");
    }

    protected void renderChildren(RenderingContext rc, StringBuffer sb)
    {
        for (int i = 0; i < children.size(); i++)
        {
            renderChild((WComponent)children.elementAt(i), rc, sb);
        }
    }

    public void destroy()
    {
        removeAll();
        super.destroy();
    }
}
