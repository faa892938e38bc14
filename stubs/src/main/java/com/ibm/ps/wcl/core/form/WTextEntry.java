/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a one-line text field (or password field); a posted new text is validated, set, and reported as the
 * property "text".
 */
package com.ibm.ps.wcl.core.form;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.TriggerContext;

public class WTextEntry extends AWInputComponent
{
    public static final int WTEXTENTRY_TYPE = 13;

    private String text = "";
    private int maxLength = -1;
    private int size = -1;
    private boolean password = false;

    public boolean isOfType(int type)
    {
        return type == WTEXTENTRY_TYPE || super.isOfType(type);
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

    public void setMaxLength(int maxLength)
    {
        this.maxLength = maxLength;
    }

    public void setSize(int size)
    {
        this.size = size;
    }

    public void setPassword(boolean password)
    {
        this.password = password;
    }

    public void takeValue(TriggerContext tc)
    {
        if (!isEnabled())
        {
            return;
        }
        String posted = tc.getParameter(tc.encodeName(getName()));
        // a password is not written into the page, so an empty one posted back leaves it unchanged
        if (posted == null || (password && posted.length() == 0))
        {
            return;
        }
        // every posted value is validated (an unchanged one too), only a changed one is taken
        if (isValid(tc, posted) && !posted.equals(text))
        {
            setText(posted);
        }
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        register(rc);
        sb.append("<input type=\"").append(password ? "password" : "text").append('"').append(inputAttributes(rc));
        if (!password)
        {
            sb.append(" value=\"").append(escape(text)).append('"');
        }
        if (maxLength > 0)
        {
            sb.append(" maxlength=\"").append(maxLength).append('"');
        }
        if (size > 0)
        {
            sb.append(" size=\"").append(size).append('"');
        }
        sb.append(">\n");
    }
}
