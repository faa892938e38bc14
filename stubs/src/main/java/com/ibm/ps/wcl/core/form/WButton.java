/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a push button: a submit button of its form; when it is the pressed one, its command listeners get
 * the command event.
 */
package com.ibm.ps.wcl.core.form;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.TriggerContext;

public class WButton extends AWInputComponent
{
    public static final int WBUTTON_TYPE = 12;

    private String text = null;
    private boolean submit = true;

    public WButton()
    {
    }

    public WButton(String name, String text)
    {
        setName(name);
        this.text = text;
    }

    public boolean isOfType(int type)
    {
        return type == WBUTTON_TYPE || super.isOfType(type);
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setSubmit(boolean submit)
    {
        this.submit = submit;
    }

    public boolean isTarget(TriggerContext tc)
    {
        return tc.getParameter(tc.encodeName(getName())) != null;
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        register(rc);
        sb.append("<input type=\"").append(submit ? "submit" : "button").append('"')
          .append(inputAttributes(rc)).append(" value=\"").append(escape(text)).append("\">\n");
    }
}
