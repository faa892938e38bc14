/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a list box over a list model, single or multiple; the posted entries (their indexes) are validated
 * and set in its list selection model, whose listeners hear of a change.
 */
package com.ibm.ps.wcl.core.form;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.TriggerContext;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

public class WSelectionBox extends AWInputComponent
{
    public static final int WSELECTIONBOX_TYPE = 17;

    private ListModel model = new DefaultListModel();
    private DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
    private boolean multiple = false;
    private int size = 1;
    private String onChange = null;

    public WSelectionBox()
    {
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    public boolean isOfType(int type)
    {
        return type == WSELECTIONBOX_TYPE || super.isOfType(type);
    }

    public ListModel getModel()
    {
        return model;
    }

    public void setModel(DefaultListModel model)
    {
        this.model = model;
    }

    public DefaultListSelectionModel getSelectionModel()
    {
        return selectionModel;
    }

    /** A new selection model takes over the listeners of the old one. */
    public void setSelectionModel(DefaultListSelectionModel newModel)
    {
        ListSelectionListener[] all = selectionModel.getListSelectionListeners();
        for (int i = 0; i < all.length; i++)
        {
            selectionModel.removeListSelectionListener(all[i]);
            newModel.addListSelectionListener(all[i]);
        }
        selectionModel = newModel;
    }

    public void addListSelectionListener(ListSelectionListener listener)
    {
        selectionModel.addListSelectionListener(listener);
    }

    public void removeListSelectionListener(ListSelectionListener listener)
    {
        selectionModel.removeListSelectionListener(listener);
    }

    public void setMultiple(boolean multiple)
    {
        this.multiple = multiple;
        selectionModel.setSelectionMode(multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
            : ListSelectionModel.SINGLE_SELECTION);
    }

    public void setSize(int size)
    {
        this.size = size;
    }

    public void setSize(Integer size)
    {
        this.size = size == null ? 1 : size.intValue();
    }

    public String getOnChange()
    {
        return onChange;
    }

    public void setOnChange(String onChange)
    {
        this.onChange = onChange;
    }

    public void setSelectedIndex(int index)
    {
        if (index < 0)
        {
            selectionModel.clearSelection();
        }
        else
        {
            selectionModel.setSelectionInterval(index, index);
        }
    }

    public int getSelectedIndex()
    {
        return selectionModel.getMinSelectionIndex();
    }

    private static String valueOf(Object entry, int index)
    {
        return entry instanceof Option ? ((Option)entry).getValue() : String.valueOf(index);
    }

    private static String textOf(Object entry)
    {
        return entry instanceof Option ? ((Option)entry).getDisplayText() : String.valueOf(entry);
    }

    /** The posted entries become the selection: the validators see their indexes ("-1" for none). */
    public void takeValue(TriggerContext tc)
    {
        if (!isEnabled())
        {
            return;
        }
        String[] posted = tc.getParameterValues(tc.encodeName(getName()));
        java.util.Vector indexes = new java.util.Vector();
        if (posted != null)
        {
            for (int p = 0; p < posted.length; p++)
            {
                for (int i = 0; i < model.getSize(); i++)
                {
                    if (posted[p].equals(valueOf(model.getElementAt(i), i)))
                    {
                        indexes.addElement(Integer.valueOf(i));
                    }
                }
            }
        }
        boolean same = true;
        for (int i = 0; i < model.getSize(); i++)
        {
            if (selectionModel.isSelectedIndex(i) != indexes.contains(Integer.valueOf(i)))
            {
                same = false;
            }
        }
        String[] values = new String[indexes.isEmpty() ? 1 : indexes.size()];
        values[0] = "-1";
        for (int i = 0; i < indexes.size(); i++)
        {
            values[i] = indexes.elementAt(i).toString();
        }
        // every posted selection is validated (an unchanged one too), only a changed one is taken
        if (!isValid(tc, values) || same)
        {
            return;
        }
        java.util.BitSet chosen = new java.util.BitSet();
        for (int i = 0; i < indexes.size(); i++)
        {
            chosen.set(((Integer)indexes.elementAt(i)).intValue());
        }
        changeSelection(selectionModel, 0, model.getSize(), chosen);
    }

    /**
     * Gives the rows from..to-1 of a list selection model the chosen selection, and tells its listeners
     * once, with the model as source and the range of the rows that changed.
     */
    public static void changeSelection(DefaultListSelectionModel model, int from, int to, java.util.BitSet chosen)
    {
        int first = -1;
        int last = -1;
        ListSelectionListener[] all = model.getListSelectionListeners();
        for (int i = 0; i < all.length; i++)
        {
            model.removeListSelectionListener(all[i]);
        }
        try
        {
            for (int row = from; row < to; row++)
            {
                if (chosen.get(row) == model.isSelectedIndex(row))
                {
                    continue;
                }
                if (chosen.get(row))
                {
                    if (model.getSelectionMode() == ListSelectionModel.SINGLE_SELECTION)
                    {
                        int old = model.getMinSelectionIndex();
                        if (old >= 0)
                        {
                            first = first < 0 ? Math.min(old, row) : Math.min(first, Math.min(old, row));
                            last = Math.max(last, Math.max(old, row));
                        }
                        model.setSelectionInterval(row, row);
                    }
                    else
                    {
                        model.addSelectionInterval(row, row);
                    }
                }
                else
                {
                    model.removeSelectionInterval(row, row);
                }
                first = first < 0 ? row : Math.min(first, row);
                last = Math.max(last, row);
            }
        }
        finally
        {
            for (int i = 0; i < all.length; i++)
            {
                model.addListSelectionListener(all[i]);
            }
        }
        if (first >= 0)
        {
            javax.swing.event.ListSelectionEvent event = new javax.swing.event.ListSelectionEvent(model, first, last, false);
            for (int i = 0; i < all.length; i++)
            {
                all[i].valueChanged(event);
            }
        }
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        register(rc);
        sb.append("<select").append(inputAttributes(rc));
        if (multiple)
        {
            sb.append(" multiple");
        }
        if (size > 1)
        {
            sb.append(" size=\"").append(size).append('"');
        }
        if (onChange != null)
        {
            sb.append(" onchange=\"").append(escape(onChange)).append('"');
        }
        sb.append(">\n");
        for (int i = 0; i < model.getSize(); i++)
        {
            Object entry = model.getElementAt(i);
            sb.append("<option value=\"").append(escape(valueOf(entry, i))).append('"');
            if (selectionModel.isSelectedIndex(i))
            {
                sb.append(" selected");
            }
            sb.append('>').append(escape(textOf(entry))).append("</option>\n");
        }
        sb.append("</select>\n");
    }
}
