/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a form: an HTML form posting its components to the trigger manager's URL, with a hidden field naming
 * it, and form validation on or off.
 */
package com.ibm.ps.wcl.core.form;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.WContainer;
import com.ibm.ps.wcl.core.trigger.ITriggerFactory;

public class WForm extends WContainer
{
    public static final int WFORM_TYPE = 11;

    /** The hidden field that names the posted form. */
    public static final String FORM_FIELD = "wclForm";

    private String name;
    private String method = "post";
    private boolean formValidation = true;

    public WForm(String name)
    {
        this.name = name;
    }

    public boolean isOfType(int type)
    {
        return type == WFORM_TYPE || super.isOfType(type);
    }

    public String getName()
    {
        return name;
    }

    public void setMethod(String method)
    {
        this.method = method;
    }

    public boolean isFormValidation()
    {
        return formValidation;
    }

    public void setFormValidation(boolean formValidation)
    {
        this.formValidation = formValidation;
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        ITriggerFactory tf = rc == null ? null : rc.getTriggerFactory();
        String action = tf == null ? "" : tf.getURL();
        String n = rc == null ? name : rc.encodeName(name);
        sb.append("<form").append(commonAttributes()).append(" name=\"").append(escape(n))
          .append("\" method=\"").append(escape(method)).append("\" action=\"").append(escape(action))
          .append("\" accept-charset=\"UTF-8\">\n");
        sb.append("<input type=\"hidden\" name=\"").append(FORM_FIELD).append("\" value=\"")
          .append(escape(name)).append("\">\n");
        WComponent outer = rc == null ? null : rc.getCurrentForm();
        if (rc != null)
        {
            rc.setCurrentForm(this);
        }
        renderChildren(rc, sb);
        if (rc != null)
        {
            rc.setCurrentForm(outer);
        }
        sb.append("</form>\n");
    }
}
