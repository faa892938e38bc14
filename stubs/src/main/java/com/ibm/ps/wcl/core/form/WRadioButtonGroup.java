/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a group of radio buttons over a list model of Options; a posted choice selects the entry in its
 * selection model, whose change listeners hear of it (with the selection model as the source).
 */
package com.ibm.ps.wcl.core.form;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.TriggerContext;

import javax.swing.DefaultSingleSelectionModel;
import javax.swing.ListModel;
import javax.swing.SingleSelectionModel;
import javax.swing.event.ChangeListener;

public class WRadioButtonGroup extends AWInputComponent implements AWSingleSelect
{
    public static final int WRADIOBUTTON_GROUP_TYPE = 16;

    private ListModel model = new DefaultMutableListModel();
    private SingleSelectionModel selectionModel = new DefaultSingleSelectionModel();
    private boolean vertical = true;

    public boolean isOfType(int type)
    {
        return type == WRADIOBUTTON_GROUP_TYPE || super.isOfType(type);
    }

    public ListModel getModel()
    {
        return model;
    }

    public void setModel(DefaultMutableListModel model)
    {
        this.model = model;
    }

    public SingleSelectionModel getSelectionModel()
    {
        return selectionModel;
    }

    /** A new selection model takes over the change listeners of the old one. */
    public void setSelectionModel(DefaultSingleSelectionModel newModel)
    {
        if (selectionModel instanceof DefaultSingleSelectionModel)
        {
            ChangeListener[] all = ((DefaultSingleSelectionModel)selectionModel).getChangeListeners();
            for (int i = 0; i < all.length; i++)
            {
                selectionModel.removeChangeListener(all[i]);
                newModel.addChangeListener(all[i]);
            }
        }
        selectionModel = newModel;
    }

    public void setVertical(boolean vertical)
    {
        this.vertical = vertical;
    }

    public int getSelectedIndex()
    {
        return selectionModel.getSelectedIndex();
    }

    public void setSelectedIndex(int index)
    {
        selectionModel.setSelectedIndex(index);
    }

    public Object getSelectedObject()
    {
        int i = getSelectedIndex();
        return i < 0 || i >= model.getSize() ? null : model.getElementAt(i);
    }

    public void addChangeListener(ChangeListener listener)
    {
        selectionModel.addChangeListener(listener);
    }

    public void removeChangeListener(ChangeListener listener)
    {
        selectionModel.removeChangeListener(listener);
    }

    private static String valueOf(Object entry, int index)
    {
        return entry instanceof Option ? ((Option)entry).getValue() : String.valueOf(index);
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
        for (int i = 0; i < model.getSize(); i++)
        {
            if (posted.equals(valueOf(model.getElementAt(i), i)))
            {
                if (i != getSelectedIndex() && isValid(tc, posted))
                {
                    selectionModel.setSelectedIndex(i);
                }
                return;
            }
        }
        // another group of the same name holds the chosen button: this one is no longer chosen
        // (its listeners hear of the choice through that group)
        if (getSelectedIndex() >= 0 && selectionModel instanceof DefaultSingleSelectionModel)
        {
            DefaultSingleSelectionModel m = (DefaultSingleSelectionModel)selectionModel;
            ChangeListener[] all = m.getChangeListeners();
            for (int i = 0; i < all.length; i++)
            {
                m.removeChangeListener(all[i]);
            }
            m.clearSelection();
            for (int i = 0; i < all.length; i++)
            {
                m.addChangeListener(all[i]);
            }
        }
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        register(rc);
        String name = rc == null ? getName() : rc.encodeName(getName());
        sb.append("<span").append(commonAttributes()).append(">\n");
        for (int i = 0; i < model.getSize(); i++)
        {
            Object entry = model.getElementAt(i);
            sb.append("<label><input type=\"radio\" name=\"").append(escape(name)).append("\" value=\"")
              .append(escape(valueOf(entry, i))).append('"');
            if (i == getSelectedIndex())
            {
                sb.append(" checked");
            }
            if (!isEnabled())
            {
                sb.append(" disabled");
            }
            if (getOnClick() != null)
            {
                sb.append(" onclick=\"").append(escape(getOnClick())).append('"');
            }
            sb.append('>').append(escape(String.valueOf(entry))).append("</label>");
            sb.append(vertical ? "<br>\n" : "\n");
        }
        sb.append("</span>\n");
    }
}
