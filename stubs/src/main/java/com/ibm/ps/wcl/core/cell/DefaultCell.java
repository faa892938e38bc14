/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a cell holding a text (and whatever else is added to it, such as images).
 */
package com.ibm.ps.wcl.core.cell;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.WContainer;
import com.ibm.ps.wcl.core.markup.WTextComponent;

import java.util.Vector;

public class DefaultCell extends WContainer implements AWCell
{
    private WTextComponent text;
    private Vector fdaContent = new Vector();

    public DefaultCell()
    {
        this(new WTextComponent(""));
    }

    public DefaultCell(WTextComponent text)
    {
        this.text = text;
        add(text);
    }

    public void setText(String s)
    {
        if (text != null)
        {
            text.setText(s);
        }
    }

    public void addAllFDAContent(Vector contents)
    {
        if (contents != null)
        {
            fdaContent.addAll(contents);
        }
    }

    /** Empties the cell back to its text for the next value. */
    public void reset()
    {
        fdaContent.removeAllElements();
        setText("");
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        sb.append("<span").append(commonAttributes()).append('>');
        renderChildren(rc, sb);
        sb.append("</span>");
    }
}
