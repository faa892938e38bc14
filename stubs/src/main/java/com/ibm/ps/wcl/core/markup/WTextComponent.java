/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a piece of plain text.
 */
package com.ibm.ps.wcl.core.markup;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.WComponent;

public class WTextComponent extends WComponent
{
    public static final int WTEXTCOMPONENT_TYPE = 33;

    private String text;

    public WTextComponent()
    {
        this("");
    }

    public WTextComponent(String text)
    {
        this.text = text;
    }

    public boolean isOfType(int type)
    {
        return type == WTEXTCOMPONENT_TYPE || super.isOfType(type);
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        sb.append("<span").append(commonAttributes()).append('>').append(escape(text)).append("</span>\n");
    }
}
