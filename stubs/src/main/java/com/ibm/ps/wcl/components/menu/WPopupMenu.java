/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a menu of actions: a list of its entries and a Go button; the entry posted with Go fires its command
 * to the command listeners.
 */
package com.ibm.ps.wcl.components.menu;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.TriggerContext;
import com.ibm.ps.wcl.core.form.AWInputComponent;

import java.util.ResourceBundle;
import java.util.Vector;

public class WPopupMenu extends AWInputComponent
{
    public static final int WPOPUPMENU_TYPE = 70;

    private DefaultMenuModel model;
    private boolean validationActive = false;

    public WPopupMenu(MenuInfo root)
    {
        model = new DefaultMenuModel(root);
    }

    public boolean isOfType(int type)
    {
        return type == WPOPUPMENU_TYPE || super.isOfType(type);
    }

    public DefaultMenuModel getModel()
    {
        return model;
    }

    public void setValidationActive(boolean validationActive)
    {
        this.validationActive = validationActive;
    }

    /** The entries that fire a command, in menu order. */
    private Vector items()
    {
        Vector v = new Vector();
        collect(model.getMenuRoot(), v);
        return v;
    }

    private static void collect(MenuInfo m, Vector v)
    {
        if (m == null)
        {
            return;
        }
        if (m.getCommand() != null)
        {
            v.addElement(m);
        }
        for (int i = 0; i < m.getChildCount(); i++)
        {
            collect(m.getChildAt(i), v);
        }
    }

    public boolean isTarget(TriggerContext tc)
    {
        return tc.getParameter(tc.encodeName(getName() + "_go")) != null;
    }

    public void fireCommand(TriggerContext tc, String command)
    {
        String posted = tc.getParameter(tc.encodeName(getName()));
        Vector items = items();
        int i;
        try
        {
            i = Integer.parseInt(posted);
        }
        catch (Exception e)
        {
            return;
        }
        if (i >= 0 && i < items.size())
        {
            super.fireCommand(tc, ((MenuInfo)items.elementAt(i)).getCommand());
        }
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        register(rc);
        Vector items = items();
        ResourceBundle texts = ResourceBundle.getBundle("com.ibm.ps.wcl.nls.TableResources",
            rc == null || rc.getLocale() == null ? java.util.Locale.getDefault() : rc.getLocale());
        sb.append("<select").append(inputAttributes(rc)).append(">\n");
        for (int i = 0; i < items.size(); i++)
        {
            sb.append("<option value=\"").append(i).append("\">")
              .append(escape(((MenuInfo)items.elementAt(i)).getText())).append("</option>\n");
        }
        sb.append("</select>\n<input type=\"submit\" name=\"")
          .append(escape(rc == null ? getName() + "_go" : rc.encodeName(getName() + "_go")))
          .append("\" value=\"").append(escape(texts.getString("TEXT_ACTIONS_GO_BUTTON"))).append('"')
          .append(isEnabled() ? "" : " disabled").append(">\n");
    }
}
