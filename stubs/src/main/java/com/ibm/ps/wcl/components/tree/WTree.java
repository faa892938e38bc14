/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * a tree over a tree model: the rows of the expanded nodes, each with an expand/collapse button and
 * its cell drawn by the cell renderer; posting a button asks the will-expand listeners and expands or
 * collapses the node; a posted "webTreeSelect(n)" (set by the doSubmit script of the cells) selects
 * row n, and the selection listeners hear of it.
 */
package com.ibm.ps.wcl.components.tree;

import com.ibm.ps.wcl.core.RenderingContext;
import com.ibm.ps.wcl.core.TriggerContext;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.cell.AWCell;
import com.ibm.ps.wcl.core.cell.DefaultCell;
import com.ibm.ps.wcl.core.form.AWInputComponent;
import com.ibm.ps.wcl.core.renderer.ICellRenderer;
import com.ibm.ps.wcl.core.renderer.output.IOutput;

import java.io.StringWriter;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class WTree extends AWInputComponent
{
    public static final int WTREE_TYPE = 60;

    /** Features: 1 static nodes, 2 selectable nodes. */
    public static final int FEATURE_STATIC = 1;
    public static final int FEATURE_SELECT = 2;

    private TreeModel model;
    private int features;
    private TreeSelectionModel selectionModel = new DefaultTreeSelectionModel();
    private Set expanded = new HashSet();
    private boolean rootVisible = true;
    private ICellRenderer cellRenderer = null;
    private AWCell cell = null;
    private EventListenerList willExpandListeners = new EventListenerList();

    private class Info implements TreeCellInfo
    {
        TreePath path;

        Info(TreePath path)
        {
            this.path = path;
        }

        public Object getValue()
        {
            return path.getLastPathComponent();
        }

        public WComponent getOwnerComponent()
        {
            return WTree.this;
        }

        public TreePath getPath()
        {
            return path;
        }
    }

    public WTree(TreeModel model, int features)
    {
        this.model = model;
        this.features = features;
        selectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    }

    public boolean isOfType(int type)
    {
        return type == WTREE_TYPE || super.isOfType(type);
    }

    public TreeModel getModel()
    {
        return model;
    }

    public TreeSelectionModel getSelectionModel()
    {
        return selectionModel;
    }

    public boolean isFeatureEnabled(int feature)
    {
        return (features & feature) != 0;
    }

    public void setRootVisible(boolean rootVisible)
    {
        this.rootVisible = rootVisible;
    }

    public void expandPath(TreePath path)
    {
        expanded.add(path);
    }

    public void addTreeSelectionListener(TreeSelectionListener listener)
    {
        selectionModel.addTreeSelectionListener(listener);
    }

    public void removeTreeSelectionListener(TreeSelectionListener listener)
    {
        selectionModel.removeTreeSelectionListener(listener);
    }

    public void addTreeWillExpandListener(TreeWillExpandListener listener)
    {
        willExpandListeners.add(TreeWillExpandListener.class, listener);
    }

    public void removeTreeWillExpandListener(TreeWillExpandListener listener)
    {
        willExpandListeners.remove(TreeWillExpandListener.class, listener);
    }

    public void setCellRenderer(Class valueClass, Class rendererClass, AWCell cell, int kind)
    {
        try
        {
            cellRenderer = (ICellRenderer)rendererClass.getDeclaredConstructor().newInstance();
            this.cell = cell;
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException("No cell renderer " + rendererClass + ": " + e);
        }
    }

    /** The paths of the rows shown, in order. */
    private Vector rows()
    {
        Vector v = new Vector();
        Object root = model.getRoot();
        if (root != null)
        {
            addRows(new TreePath(root), v, rootVisible);
        }
        return v;
    }

    private void addRows(TreePath path, Vector v, boolean show)
    {
        if (show)
        {
            v.addElement(path);
        }
        if (!show || expanded.contains(path))
        {
            Object node = path.getLastPathComponent();
            for (int i = 0; i < model.getChildCount(node); i++)
            {
                addRows(path.pathByAddingChild(model.getChild(node, i)), v, true);
            }
        }
    }

    public int getIndexForPath(TreePath path)
    {
        return rows().indexOf(path);
    }

    /** Expands or collapses the row's node when no will-expand listener vetoes it. */
    private void toggle(TreePath path)
    {
        boolean expand = !expanded.contains(path);
        TreeExpansionEvent event = new TreeExpansionEvent(this, path);
        TreeWillExpandListener[] all = willExpandListeners.getListeners(
            TreeWillExpandListener.class);
        try
        {
            for (int i = 0; i < all.length; i++)
            {
                if (expand)
                {
                    all[i].treeWillExpand(event);
                }
                else
                {
                    all[i].treeWillCollapse(event);
                }
            }
        }
        catch (ExpandVetoException e)
        {
            return;
        }
        if (expand)
        {
            expanded.add(path);
        }
        else
        {
            expanded.remove(path);
        }
    }

    public boolean isTarget(TriggerContext tc)
    {
        return tc.getParameter(tc.encodeName(getName() + "_toggle")) != null;
    }

    public void takeValue(TriggerContext tc)
    {
        Vector rows = rows();
        String toggle = tc.getParameter(tc.encodeName(getName() + "_toggle"));
        if (toggle != null)
        {
            int row = parse(toggle);
            if (row >= 0 && row < rows.size())
            {
                toggle((TreePath)rows.elementAt(row));
            }
        }
        String func = tc.getParameter(tc.encodeName("webTreeFunc"));
        String anchor = tc.getParameter(tc.encodeName("wclanchor"));
        if (func != null && func.startsWith("webTreeSelect(") && isFeatureEnabled(FEATURE_SELECT)
            && (anchor == null || anchor.startsWith(getID() + "_")))
        {
            int row = parse(func.substring("webTreeSelect(".length(), func.length() - 1));
            if (row >= 0 && row < rows.size() && !selectionModel.isPathSelected((TreePath)rows.elementAt(row)))
            {
                selectionModel.setSelectionPath((TreePath)rows.elementAt(row));
            }
        }
    }

    private static int parse(String s)
    {
        try
        {
            return Integer.parseInt(s.trim());
        }
        catch (NumberFormatException e)
        {
            return -1;
        }
    }

    private String cellMarkup(RenderingContext rc, TreePath path)
    {
        if (cellRenderer == null)
        {
            return escape(String.valueOf(path.getLastPathComponent()));
        }
        try
        {
            if (cell instanceof DefaultCell)
            {
                ((DefaultCell)cell).reset();
            }
            IOutput out = cellRenderer.renderCell(rc, cell, new Info(path));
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
        ResourceBundle texts = ResourceBundle.getBundle("com.ibm.ps.wcl.nls.WclTreeResources",
            rc == null || rc.getLocale() == null ? java.util.Locale.getDefault() : rc.getLocale());
        String func = rc == null ? "webTreeFunc" : rc.encodeName("webTreeFunc");
        String hidden = rc == null ? "wclhidden" : rc.encodeName("wclhidden");
        String anchor = rc == null ? "wclanchor" : rc.encodeName("wclanchor");
        sb.append("<script type=\"text/javascript\">\n")
          .append("function doSubmit(form, field, action, anchorId, fieldName, hiddenName, anchorName) {\n")
          .append("  var f = document.forms[form]; if (!f) return true;\n")
          .append("  f.elements[fieldName].value = action; f.elements[hiddenName].value = field;\n")
          .append("  f.elements[anchorName].value = anchorId; f.submit(); return false; }\n")
          .append("</script>\n");
        sb.append("<input type=\"hidden\" name=\"").append(escape(func)).append("\" value=\"\">")
          .append("<input type=\"hidden\" name=\"").append(escape(hidden)).append("\" value=\"\">")
          .append("<input type=\"hidden\" name=\"").append(escape(anchor)).append("\" value=\"\">\n");
        sb.append("<table").append(commonAttributes()).append(" cellspacing=\"0\">\n");
        Vector rows = rows();
        int base = rootVisible ? 1 : 2;
        for (int i = 0; i < rows.size(); i++)
        {
            TreePath path = (TreePath)rows.elementAt(i);
            Object node = path.getLastPathComponent();
            sb.append("<tr><td style=\"padding-left:").append((path.getPathCount() - base) * 16).append("px\">");
            if (!model.isLeaf(node))
            {
                boolean open = expanded.contains(path);
                sb.append("<button type=\"submit\" name=\"")
                  .append(escape(rc == null ? getName() + "_toggle" : rc.encodeName(getName() + "_toggle")))
                  .append("\" value=\"").append(i).append("\" title=\"")
                  .append(escape(texts.getString(open ? "ALT_TAG_IMAGE_EXPANDED" : "ALT_TAG_IMAGE_COLLAPSED")))
                  .append("\">").append(open ? "-" : "+").append("</button> ");
            }
            if (selectionModel.isPathSelected(path))
            {
                sb.append("<b>").append(cellMarkup(rc, path)).append("</b>");
            }
            else
            {
                sb.append(cellMarkup(rc, path));
            }
            sb.append("</td></tr>\n");
        }
        sb.append("</table>\n");
    }
}
