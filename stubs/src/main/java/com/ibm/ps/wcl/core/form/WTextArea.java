/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a text area; a posted new text is validated, set, and reported as the property "text".
 */
package com.ibm.ps.wcl.core.form;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.TriggerContext;

public class WTextArea extends AWInputComponent
{
    public static final int WTEXTAREA_TYPE = 14;

    private String text = "";
    private int rows = -1;
    private int columns = -1;

    public boolean isOfType(int type)
    {
        return type == WTEXTAREA_TYPE || super.isOfType(type);
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        String old = this.text;
        this.text = text == null ? "" : text;
        firePropertyChange("text", old, this.text);
    }

    public void setRows(int rows)
    {
        this.rows = rows;
    }

    public void setColumns(int columns)
    {
        this.columns = columns;
    }

    public void takeValue(TriggerContext tc)
    {
        if (!isEnabled())
        {
            return;
        }
        String posted = tc.getParameter(tc.encodeName(getName()));
        if (posted == null)
        {
            return;
        }
        posted = posted.replace("\r\n", "\n");
        // every posted value is validated (an unchanged one too), only a changed one is taken
        if (isValid(tc, posted) && !posted.equals(text))
        {
            setText(posted);
        }
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        register(rc);
        sb.append("<textarea").append(inputAttributes(rc));
        if (rows > 0)
        {
            sb.append(" rows=\"").append(rows).append('"');
        }
        if (columns > 0)
        {
            sb.append(" cols=\"").append(columns).append('"');
        }
        sb.append('>').append(escape(text)).append("</textarea>\n");
    }
}
