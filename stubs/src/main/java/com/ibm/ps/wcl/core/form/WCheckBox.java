/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a check box; a posted form checks or clears it and a change is reported to its change listeners.
 */
package com.ibm.ps.wcl.core.form;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.TriggerContext;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public class WCheckBox extends AWInputComponent
{
    public static final int WCHECKBOX_TYPE = 15;

    private String text = null;
    private boolean checked = false;
    private EventListenerList changeListeners = new EventListenerList();

    public WCheckBox()
    {
    }

    public WCheckBox(String text, boolean checked)
    {
        this.text = text;
        this.checked = checked;
    }

    public boolean isOfType(int type)
    {
        return type == WCHECKBOX_TYPE || super.isOfType(type);
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public boolean isChecked()
    {
        return checked;
    }

    public Boolean getCurrentValue()
    {
        return Boolean.valueOf(checked);
    }

    public void setChecked(boolean checked)
    {
        if (this.checked != checked)
        {
            this.checked = checked;
            ChangeEvent event = new ChangeEvent(this);
            ChangeListener[] all = changeListeners.getListeners(ChangeListener.class);
            for (int i = 0; i < all.length; i++)
            {
                all[i].stateChanged(event);
            }
        }
    }

    public void addChangeListener(ChangeListener listener)
    {
        changeListeners.add(ChangeListener.class, listener);
    }

    public void removeChangeListener(ChangeListener listener)
    {
        changeListeners.remove(ChangeListener.class, listener);
    }

    public void takeValue(TriggerContext tc)
    {
        if (isEnabled())
        {
            setChecked(tc.getParameter(tc.encodeName(getName())) != null);
        }
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        register(rc);
        sb.append("<label><input type=\"checkbox\"").append(inputAttributes(rc)).append(" value=\"on\"");
        if (checked)
        {
            sb.append(" checked");
        }
        sb.append('>');
        if (text != null)
        {
            sb.append(escape(text));
        }
        sb.append("</label>\n");
    }
}
