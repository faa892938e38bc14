/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a table over a table model and column model: heading, one page of rows (cells drawn by the cell
 * renderer of their class), a selection column of check boxes (multiple) or radio buttons (single),
 * paging, sorting by a column heading and user actions (buttons) that fire command events. A posted
 * form updates the selection model (its listeners hear of it) and the page; a large table's model
 * hears of page and sort changes.
 */
package com.ibm.ps.wcl.components.table;

import com.ibm.ps.wcl.core.ICommandListener;
import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.TriggerContext;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.cell.AWCell;
import com.ibm.ps.wcl.core.cell.CellInfo;
import com.ibm.ps.wcl.core.cell.DefaultCell;
import com.ibm.ps.wcl.core.form.AWInputComponent;
import com.ibm.ps.wcl.core.renderer.ICellRenderer;
import com.ibm.ps.wcl.core.renderer.IRendererInfo;
import com.ibm.ps.wcl.core.renderer.output.IOutput;

import com.ibm.ps.wcl.core.form.WSelectionBox;

import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class WTable extends AWInputComponent
{
    public static final int WTABLE_TYPE = 50;

    /** The model index of the selection column. */
    public static final int SELECTION_COLUMN = Integer.MAX_VALUE;

    /** Features: 1 sorting, 2 filtering. */
    public static final int FEATURE_SORT = 1;
    public static final int FEATURE_FILTER = 2;

    private TableModel model;
    private DefaultTableColumnModel columnModel;
    private DefaultTableSelectionModel selectionModel;
    private int features;
    private int selectionMode = -1;
    private int rowsPerPage = 0;
    private int currentPage = 0;
    private boolean headerVisible = true;
    private boolean footerVisible = true;
    private boolean toolbarVisible = true;
    private boolean filterRowVisible = false;
    private boolean collapsed = false;
    private boolean validationActive = false;
    private Vector sortedColumns = new Vector();
    private Hashtable classRenderers = new Hashtable();
    private Vector userActions = new Vector();

    private static class UserAction
    {
        String text;
        String command;
        String type;
        ICommandListener listener;
    }

    private static class Info implements CellInfo
    {
        Object value;
        WComponent owner;

        Info(Object value, WComponent owner)
        {
            this.value = value;
            this.owner = owner;
        }

        public Object getValue()
        {
            return value;
        }

        public WComponent getOwnerComponent()
        {
            return owner;
        }
    }

    private static class Renderer
    {
        ICellRenderer renderer;
        AWCell cell;
    }

    public WTable(TableModel model, DefaultTableColumnModel columnModel, DefaultTableSelectionModel selectionModel,
        int features)
    {
        this.model = model;
        this.columnModel = columnModel == null ? new DefaultTableColumnModel() : columnModel;
        this.selectionModel = selectionModel == null ? new DefaultTableSelectionModel() : selectionModel;
        this.features = features;
    }

    public boolean isOfType(int type)
    {
        return type == WTABLE_TYPE || super.isOfType(type);
    }

    public TableModel getModel()
    {
        return model;
    }

    public DefaultTableColumnModel getColumnModel()
    {
        return columnModel;
    }

    public DefaultTableSelectionModel getSelectionModel()
    {
        return selectionModel;
    }

    /** 0 single selection, 2 multiple selection, -1 none; a selection column comes first when there is one. */
    public void setSelectionMode(int mode)
    {
        selectionMode = mode;
        selectionModel.setSelectionMode(mode == 0 ? ListSelectionModel.SINGLE_SELECTION
            : ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        boolean exists = selectionColumnExists();
        if (mode >= 0 && !exists)
        {
            WTableColumn c = new WTableColumn(SELECTION_COLUMN);
            c.setHeaderValue("");
            columnModel.addColumn(c, 0);
        }
        else if (mode < 0 && exists)
        {
            columnModel.removeColumn(columnModel.getColumn(0));
        }
    }

    public boolean selectionColumnExists()
    {
        return columnModel.getColumnCount() > 0 && columnModel.getColumn(0).getModelIndex() == SELECTION_COLUMN;
    }

    public void setRowSelectionInterval(int from, int to)
    {
        selectionModel.setSelectionInterval(from, to);
    }

    public void setValidationActive(boolean validationActive)
    {
        this.validationActive = validationActive;
    }

    public int getRowsPerPage()
    {
        return rowsPerPage;
    }

    public void setRowsPerPage(int rowsPerPage)
    {
        this.rowsPerPage = rowsPerPage;
    }

    public int getCurrentPage()
    {
        return currentPage;
    }

    public void setCurrentPage(int page)
    {
        currentPage = Math.max(0, Math.min(page, getPageCount() - 1));
    }

    public int getPageCount()
    {
        int rows = viewRows().size();
        if (model instanceof ITableModelExtensions)
        {
            rows = ((ITableModelExtensions)model).getTotalRows();
        }
        return rowsPerPage <= 0 ? 1 : Math.max(1, (rows + rowsPerPage - 1) / rowsPerPage);
    }

    public boolean isHeaderVisible()
    {
        return headerVisible;
    }

    public void setHeaderVisible(boolean visible)
    {
        headerVisible = visible;
    }

    public boolean isFooterVisible()
    {
        return footerVisible;
    }

    public void setFooterVisible(boolean visible)
    {
        footerVisible = visible;
    }

    public boolean isToolbarVisible()
    {
        return toolbarVisible;
    }

    public void setToolbarVisible(boolean visible)
    {
        toolbarVisible = visible;
    }

    public boolean isFilterRowVisible()
    {
        return filterRowVisible;
    }

    public void setFilterRowVisible(boolean visible)
    {
        filterRowVisible = visible;
    }

    public boolean isCollapsed()
    {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed)
    {
        this.collapsed = collapsed;
    }

    public ITableFilter getFilterForColumn(int column)
    {
        return columnModel.getColumn(column).getFilter();
    }

    public void setFilterForColumn(ITableFilter filter, int column)
    {
        columnModel.getColumn(column).setFilter(filter);
    }

    public void clearAllFilters()
    {
        for (int i = 0; i < columnModel.getColumnCount(); i++)
        {
            ITableFilter f = columnModel.getColumn(i).getFilter();
            if (f != null)
            {
                f.setActive(false);
            }
        }
    }

    public WTableColumn[] getFilteredColumns()
    {
        Vector v = new Vector();
        for (int i = 0; i < columnModel.getColumnCount(); i++)
        {
            ITableFilter f = columnModel.getColumn(i).getFilter();
            if (f != null && f.isActive())
            {
                v.addElement(columnModel.getColumn(i));
            }
        }
        return (WTableColumn[])v.toArray(new WTableColumn[v.size()]);
    }

    /** Sorts by the column (in view order), ascending or not; it becomes the first sort key. */
    public void setSortedColumn(int column, boolean ascending)
    {
        WTableColumn c = columnModel.getColumn(column);
        sortedColumns.remove(c);
        sortedColumns.insertElementAt(c, 0);
        c.sortedAscending = ascending;
    }

    public void addSortedColumn(int column, boolean ascending)
    {
        WTableColumn c = columnModel.getColumn(column);
        sortedColumns.remove(c);
        sortedColumns.addElement(c);
        c.sortedAscending = ascending;
    }

    public void clearSortedColumns()
    {
        sortedColumns.removeAllElements();
    }

    public WTableColumn[] getSortedColumns()
    {
        return (WTableColumn[])sortedColumns.toArray(new WTableColumn[sortedColumns.size()]);
    }

    /** The rank of the column among the sort keys, -1 when it does not sort the table. */
    public int getSortedColumnIndex(int column)
    {
        return sortedColumns.indexOf(columnModel.getColumn(column));
    }

    public void setClassRenderer(Class valueClass, Class rendererClass, DefaultCell cell, IRendererInfo info)
    {
        try
        {
            Renderer r = new Renderer();
            r.renderer = (ICellRenderer)rendererClass.getDeclaredConstructor().newInstance();
            r.cell = cell;
            classRenderers.put(valueClass, r);
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException("No cell renderer " + rendererClass + ": " + e);
        }
    }

    public void addUserAction(String text, String command, String type, ICommandListener listener)
    {
        UserAction a = new UserAction();
        a.text = text;
        a.command = command;
        a.type = type;
        a.listener = listener;
        userActions.addElement(a);
    }

    private boolean hasFeature(int feature)
    {
        return (features & feature) != 0;
    }

    /** The model rows in view order: the filtered rows, sorted by the sort columns. */
    private Vector viewRows()
    {
        Vector rows = new Vector();
        if (model instanceof ITableModelExtensions)
        {
            ITableModelExtensions ext = (ITableModelExtensions)model;
            for (int v = 0; v < ext.getViewRowCount(); v++)
            {
                rows.addElement(Integer.valueOf(ext.getModelRowIndex(v)));
            }
            return rows;
        }
        for (int r = 0; r < model.getRowCount(); r++)
        {
            boolean keep = true;
            for (int c = 0; c < columnModel.getColumnCount() && keep; c++)
            {
                WTableColumn col = columnModel.getColumn(c);
                ITableFilter f = col.getFilter();
                if (f != null && f.isActive() && col.getModelIndex() != SELECTION_COLUMN)
                {
                    keep = f.matches(model.getValueAt(r, col.getModelIndex()));
                }
            }
            if (keep)
            {
                rows.addElement(Integer.valueOf(r));
            }
        }
        if (!sortedColumns.isEmpty())
        {
            Collections.sort(rows, new Comparator() {
                public int compare(Object a, Object b)
                {
                    int ra = ((Integer)a).intValue();
                    int rb = ((Integer)b).intValue();
                    for (int i = 0; i < sortedColumns.size(); i++)
                    {
                        WTableColumn col = (WTableColumn)sortedColumns.elementAt(i);
                        int result;
                        if (col.getModelIndex() == SELECTION_COLUMN)
                        {
                            result = Boolean.compare(selectionModel.isSelectedIndex(ra),
                                selectionModel.isSelectedIndex(rb));
                        }
                        else
                        {
                            Object va = model.getValueAt(ra, col.getModelIndex());
                            Object vb = model.getValueAt(rb, col.getModelIndex());
                            result = col.getComparator() != null ? col.getComparator().compare(va, vb)
                                : String.valueOf(va).compareTo(String.valueOf(vb));
                        }
                        if (result != 0)
                        {
                            return col.isSortedAscending() ? result : -result;
                        }
                    }
                    return ra - rb;
                }
            });
        }
        return rows;
    }

    /** The model rows shown on the current page. */
    private Vector pageRows()
    {
        Vector rows = viewRows();
        if (model instanceof ITableModelExtensions || rowsPerPage <= 0)
        {
            return rows;
        }
        int from = Math.min(currentPage * rowsPerPage, rows.size());
        int to = Math.min(from + rowsPerPage, rows.size());
        return new Vector(rows.subList(from, to));
    }

    private String fieldName(RenderingContext rc, String suffix)
    {
        String n = getName() + suffix;
        return rc == null ? n : rc.encodeName(n);
    }

    private String fieldName(TriggerContext tc, String suffix)
    {
        return tc.encodeName(getName() + suffix);
    }

    public boolean isTarget(TriggerContext tc)
    {
        if (tc.getParameter(fieldName(tc, "_next")) != null || tc.getParameter(fieldName(tc, "_prev")) != null
            || tc.getParameter(fieldName(tc, "_sort")) != null)
        {
            return true;
        }
        for (int i = 0; i < userActions.size(); i++)
        {
            if (tc.getParameter(fieldName(tc, "_action" + i)) != null)
            {
                return true;
            }
        }
        return false;
    }

    /** A posted form: the rows of the shown page take their selection, then paging, sorting or an action. */
    public void takeValue(TriggerContext tc)
    {
        if (tc.getParameter(fieldName(tc, "_shown")) == null)
        {
            return;
        }
        String[] shown = tc.getParameterValues(fieldName(tc, "_shown"));
        if (selectionMode >= 0 && isEnabled())
        {
            String[] posted = tc.getParameterValues(fieldName(tc, "_sel"));
            Vector chosen = new Vector();
            for (int i = 0; posted != null && i < posted.length; i++)
            {
                chosen.addElement(posted[i]);
            }
            // the rows shown keep the selection posted, the other rows theirs
            BitSet selection = new BitSet();
            int size = model.getRowCount();
            for (int row = 0; row < size; row++)
            {
                if (selectionModel.isSelectedIndex(row))
                {
                    selection.set(row);
                }
            }
            for (int i = 0; i < shown.length; i++)
            {
                int row;
                try
                {
                    row = Integer.parseInt(shown[i]);
                }
                catch (NumberFormatException e)
                {
                    continue;
                }
                if (row < 0 || row >= size)
                {
                    continue;
                }
                boolean sel = chosen.contains(shown[i]);
                if (sel && selectionMode == 0)
                {
                    selection.clear();
                }
                selection.set(row, sel);
            }
            WSelectionBox.changeSelection(selectionModel, 0, size, selection);
        }
        if (tc.getParameter(fieldName(tc, "_next")) != null)
        {
            setCurrentPage(currentPage + 1);
            stateChanged(3);
        }
        else if (tc.getParameter(fieldName(tc, "_prev")) != null)
        {
            setCurrentPage(currentPage - 1);
            stateChanged(3);
        }
        String sort = tc.getParameter(fieldName(tc, "_sort"));
        if (sort != null)
        {
            int column = columnModel.getColumnCount();
            for (int i = 0; i < columnModel.getColumnCount(); i++)
            {
                String h = columnModel.getColumn(i).getHeaderValue();
                if (sort.equals(h))
                {
                    column = i;
                }
            }
            if (column < columnModel.getColumnCount())
            {
                WTableColumn c = columnModel.getColumn(column);
                boolean ascending = getSortedColumnIndex(column) == 0 ? !c.isSortedAscending() : true;
                setSortedColumn(column, ascending);
                stateChanged(1);
            }
        }
    }

    private void stateChanged(int type)
    {
        if (model instanceof ITableModelExtensions)
        {
            ((ITableModelExtensions)model).tableStateChanged(type, this);
        }
    }

    /** The pressed user action fires its command listener with the action's command. */
    public void fireCommand(TriggerContext tc, String command)
    {
        for (int i = 0; i < userActions.size(); i++)
        {
            UserAction a = (UserAction)userActions.elementAt(i);
            if (tc.getParameter(fieldName(tc, "_action" + i)) != null && a.listener != null)
            {
                a.listener.commandPerformed(new com.ibm.ps.wcl.core.CommandEvent(this, a.command));
            }
        }
    }

    private String cellMarkup(RenderingContext rc, Object value)
    {
        Renderer r = null;
        for (Class c = value == null ? Object.class : value.getClass(); c != null && r == null; c = c.getSuperclass())
        {
            r = (Renderer)classRenderers.get(c);
        }
        if (r == null)
        {
            return escape(value == null ? "" : value.toString());
        }
        try
        {
            if (r.cell instanceof DefaultCell)
            {
                ((DefaultCell)r.cell).reset();
            }
            IOutput out = r.renderer.renderCell(rc, r.cell, new Info(value, this));
            StringWriter sw = new StringWriter();
            out.serialize(sw);
            return sw.toString();
        }
        catch (Exception e)
        {
            return escape(e.toString());
        }
    }

    protected void render(RenderingContext rc, StringBuffer sb)
    {
        register(rc);
        ResourceBundle texts = ResourceBundle.getBundle("com.ibm.ps.wcl.nls.TableResources",
            rc == null || rc.getLocale() == null ? Locale.getDefault() : rc.getLocale());
        Vector rows = pageRows();
        sb.append("<table").append(commonAttributes()).append(" border=\"1\" cellspacing=\"0\" cellpadding=\"2\">\n");
        if (toolbarVisible && !userActions.isEmpty())
        {
            sb.append("<tr><td colspan=\"").append(Math.max(1, columnModel.getColumnCount())).append("\">");
            for (int i = 0; i < userActions.size(); i++)
            {
                UserAction a = (UserAction)userActions.elementAt(i);
                sb.append("<input type=\"submit\" name=\"").append(escape(fieldName(rc, "_action" + i)))
                  .append("\" value=\"").append(escape(a.text)).append("\"").append(isEnabled() ? "" : " disabled")
                  .append(">\n");
            }
            sb.append("</td></tr>\n");
        }
        if (headerVisible)
        {
            sb.append("<tr>");
            for (int c = 0; c < columnModel.getColumnCount(); c++)
            {
                WTableColumn col = columnModel.getColumn(c);
                String h = col.getHeaderValue() == null ? "" : col.getHeaderValue();
                if (col.getModelIndex() == SELECTION_COLUMN && h.length() == 0)
                {
                    h = texts.getString("TEXT_SELECTION_COLUMN_TITLE");
                }
                sb.append("<th>");
                if (hasFeature(FEATURE_SORT) && col.isSortable() && h.length() > 0 && col.getModelIndex() != SELECTION_COLUMN)
                {
                    sb.append("<button type=\"submit\" name=\"").append(escape(fieldName(rc, "_sort")))
                      .append("\" value=\"").append(escape(h)).append("\">").append(escape(h)).append("</button>");
                }
                else
                {
                    sb.append(escape(h));
                }
                sb.append("</th>");
            }
            sb.append("</tr>\n");
        }
        if (!collapsed)
        {
            for (int i = 0; i < rows.size(); i++)
            {
                int row = ((Integer)rows.elementAt(i)).intValue();
                sb.append("<tr>");
                for (int c = 0; c < columnModel.getColumnCount(); c++)
                {
                    WTableColumn col = columnModel.getColumn(c);
                    sb.append("<td>");
                    if (col.getModelIndex() == SELECTION_COLUMN)
                    {
                        sb.append("<input type=\"").append(selectionMode == 0 ? "radio" : "checkbox")
                          .append("\" name=\"").append(escape(fieldName(rc, "_sel"))).append("\" value=\"").append(row)
                          .append('"').append(selectionModel.isSelectedIndex(row) ? " checked" : "")
                          .append(isEnabled() ? "" : " disabled").append('>');
                        sb.append("<input type=\"hidden\" name=\"").append(escape(fieldName(rc, "_shown")))
                          .append("\" value=\"").append(row).append("\">");
                    }
                    else if (col.getModelIndex() < model.getColumnCount())
                    {
                        sb.append(cellMarkup(rc, model.getValueAt(row, col.getModelIndex())));
                    }
                    sb.append("</td>");
                }
                sb.append("</tr>\n");
            }
        }
        if (selectionMode < 0 || rows.isEmpty())
        {
            sb.append("<tr style=\"display:none\"><td><input type=\"hidden\" name=\"")
              .append(escape(fieldName(rc, "_shown"))).append("\" value=\"-1\"></td></tr>\n");
        }
        if (footerVisible)
        {
            int total = model instanceof ITableModelExtensions ? ((ITableModelExtensions)model).getTotalRows()
                : model.getRowCount();
            sb.append("<tr><td colspan=\"").append(Math.max(1, columnModel.getColumnCount())).append("\">");
            if (getPageCount() > 1)
            {
                if (currentPage > 0)
                {
                    sb.append("<input type=\"submit\" name=\"").append(escape(fieldName(rc, "_prev"))).append("\" value=\"")
                      .append(escape(texts.getString("ALT_TAG_IMAGE_PREVIOUS"))).append("\">");
                }
                sb.append(' ').append(escape(MessageFormat.format(texts.getString("TEXT_PAGE_COUNT"),
                    new Object[] {String.valueOf(currentPage + 1), String.valueOf(getPageCount())}))).append(' ');
                if (currentPage + 1 < getPageCount())
                {
                    sb.append("<input type=\"submit\" name=\"").append(escape(fieldName(rc, "_next"))).append("\" value=\"")
                      .append(escape(texts.getString("ALT_TAG_IMAGE_NEXT"))).append("\">");
                }
            }
            sb.append(escape(MessageFormat.format(texts.getString("TEXT_STATUS_TOTAL"), new Object[] {String.valueOf(total)})));
            if (selectionMode >= 0)
            {
                sb.append(escape(MessageFormat.format(texts.getString("TEXT_STATUS_SELECTED"),
                    new Object[] {String.valueOf(selectionModel.getSelectedRows().length)})));
            }
            sb.append("</td></tr>\n");
        }
        sb.append("</table>\n");
    }
}
