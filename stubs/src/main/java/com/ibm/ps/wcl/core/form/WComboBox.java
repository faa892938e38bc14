/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a drop-down list over a list model, optionally with an entry field for a value of one's own; the
 * posted index (or "editable" with the entered text) is validated and set in its single selection
 * model; change listeners hear of a new selection, edit listeners of entered text.
 */
package com.ibm.ps.wcl.core.form;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.TriggerContext;

import javax.swing.DefaultListModel;
import javax.swing.DefaultSingleSelectionModel;
import javax.swing.ListModel;
import javax.swing.SingleSelectionModel;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public class WComboBox extends AWInputComponent implements AWSingleSelect
{
    public static final int WCOMBOBOX_TYPE = 18;

    /** The posted value that stands for the entered text. */
    public static final String EDITABLE = "editable";

    private ListModel model = new DefaultListModel();
    private SingleSelectionModel selectionModel = new DefaultSingleSelectionModel();
    private boolean editable = false;
    private String entryText = "";
    private String addOptionText = null;
    private int entryMaxLength = -1;
    private String onChange = null;
    private EventListenerList editListeners = new EventListenerList();

    public boolean isOfType(int type)
    {
        return type == WCOMBOBOX_TYPE || super.isOfType(type);
    }

    public ListModel getModel()
    {
        return model;
    }

    public void setModel(DefaultListModel model)
    {
        this.model = model;
    }

    public void setModel(DefaultMutableListModel model)
    {
        this.model = model;
    }

    public SingleSelectionModel getSelectionModel()
    {
        return selectionModel;
    }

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

    public boolean isEditable()
    {
        return editable;
    }

    public void setEditable(boolean editable)
    {
        this.editable = editable;
    }

    public String getCurrentTextEntryValue()
    {
        return entryText;
    }

    public void setInitialEntryFieldText(String text)
    {
        entryText = text == null ? "" : text;
    }

    public void setAddOptionText(String addOptionText)
    {
        this.addOptionText = addOptionText;
    }

    public void setTextEntryMaxLength(int max)
    {
        entryMaxLength = max;
    }

    public String getOnChange()
    {
        return onChange;
    }

    public void setOnChange(String onChange)
    {
        this.onChange = onChange;
    }

    public void addChangeListener(ChangeListener listener)
    {
        selectionModel.addChangeListener(listener);
    }

    public void removeChangeListener(ChangeListener listener)
    {
        selectionModel.removeChangeListener(listener);
    }

    public void addEditListener(IEditListener listener)
    {
        editListeners.add(IEditListener.class, listener);
    }

    public void removeEditListener(IEditListener listener)
    {
        editListeners.remove(IEditListener.class, listener);
    }

    /** The name the entry field of an editable combo box posts its text under. */
    public String getEntryName()
    {
        return getName() + "_entry";
    }

    public void takeValue(TriggerContext tc)
    {
        if (!isEnabled())
        {
            return;
        }
        String posted = tc.getParameter(tc.encodeName(getName()));
        String entered = editable ? tc.getParameter(tc.encodeName(getEntryName())) : null;
        if (posted == null)
        {
            return;
        }
        if (EDITABLE.equals(posted))
        {
            if (entered == null)
            {
                return;
            }
            String old = entryText;
            entryText = entered;
            // every posted value is validated (an unchanged one too), only a changed one is taken
            if (!isValid(tc, posted))
            {
                entryText = old;
                return;
            }
            if (entered.equals(old) && getSelectedIndex() == model.getSize())
            {
                return;
            }
            selectionModel.setSelectedIndex(model.getSize());
            IEditListener[] all = editListeners.getListeners(IEditListener.class);
            EditEvent event = new EditEvent(this, entered);
            for (int i = 0; i < all.length; i++)
            {
                all[i].itemAdded(event);
            }
            return;
        }
        int index;
        try
        {
            index = Integer.parseInt(posted);
        }
        catch (NumberFormatException e)
        {
            return;
        }
        // every posted value is validated (an unchanged one too), only a changed one is taken
        if (isValid(tc, posted) && index != getSelectedIndex())
        {
            selectionModel.setSelectedIndex(index);
        }
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        register(rc);
        sb.append("<select").append(inputAttributes(rc));
        if (onChange != null)
        {
            sb.append(" onchange=\"").append(escape(onChange)).append('"');
        }
        sb.append(">\n");
        for (int i = 0; i < model.getSize(); i++)
        {
            Object entry = model.getElementAt(i);
            sb.append("<option value=\"").append(i).append('"');
            if (i == getSelectedIndex())
            {
                sb.append(" selected");
            }
            sb.append('>').append(escape(entry instanceof Option ? ((Option)entry).getDisplayText()
                : String.valueOf(entry))).append("</option>\n");
        }
        if (editable)
        {
            sb.append("<option value=\"").append(EDITABLE).append('"');
            if (getSelectedIndex() == model.getSize())
            {
                sb.append(" selected");
            }
            sb.append('>').append(escape(addOptionText == null ? "..." : addOptionText)).append("</option>\n");
        }
        sb.append("</select>\n");
        if (editable)
        {
            String n = rc == null ? getEntryName() : rc.encodeName(getEntryName());
            sb.append("<input type=\"text\" name=\"").append(escape(n)).append("\" value=\"")
              .append(escape(entryText)).append('"');
            if (entryMaxLength > 0)
            {
                sb.append(" maxlength=\"").append(entryMaxLength).append('"');
            }
            if (!isEnabled())
            {
                sb.append(" disabled");
            }
            sb.append(">\n");
        }
    }
}
