/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the base of the components that write markup given to them, per kind of renderer.
 */
package com.ibm.ps.wcl.core.markup;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.renderer.IRendererInfo;

public abstract class AWMarkup extends WComponent
{
    public static final int AWMARKUP_TYPE = 30;

    private String markup = "";

    public boolean isOfType(int type)
    {
        return type == AWMARKUP_TYPE || super.isOfType(type);
    }

    /** The markup for renderers of the given info (this stand-in keeps one markup for all). */
    public CharSequence getMarkup(IRendererInfo info)
    {
        return markup;
    }

    public void setMarkup(String markup, IRendererInfo info)
    {
        this.markup = markup == null ? "" : markup;
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        sb.append(markup);
    }
}
