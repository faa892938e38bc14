/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.ui.framework), which
 * cannot be had: the manager of one panel (a DATA-GROUP of a panel-definition resource, see
 * com.ibm.aui.shared.CmLoader) shown to a user through the renderer factory of the user context.
 *
 * It keeps the model of the panel (com.ibm.aui.shared.CmNode) and moves values between the
 * elements and the data beans by the beans' naming rules, X being the element's binding (its
 * unqualified name unless the definition or setBinding names another):
 *   STRING, DATE, TIME  getX()/setX(String); options of a combo from getXList() (or the list attribute)
 *   NUMBER              getX()/setX(double) (int, long, String also taken)
 *   BOOLEAN             isX() or getX()/setX(boolean)
 *   CHOICE              getXSelection()/setXSelection(String[] option names | int[] | ValueDescriptor[]),
 *                       options from the OPTIONs, else getXList(); without getXSelection getX()/setX(String)
 *   TABLE               getXRowCount(), getXRowAt(int), getXRowStructure(), getXSelection()/setXSelection(int[]);
 *                       a large table's bean is told before each part of lines rows (all, without lines)
 *                       which rows are asked next: setXRowsToBeRetrieved(int first, int count);
 *                       a cell given options (addValidValue on its item's name) is a choice the user edits
 *                       (its first option until one is chosen); its row stays when the table is
 *                       refreshed, and storing the table by its name (storeElement; storing all
 *                       elements stores its selection only) also gives the bean each row by
 *                       setXRowAt(int, ItemDescriptor[])
 *   TREE                getXChildren(parent node, null for the top) / setXSelection(TreeTableNodeDescriptor[])
 * An element X that the custom properties give an ElementManager (X.ELEMENTMANAGER) shows, as its
 * value, the HTML that manager renders for it (as "<html>" text, which the renderers show as markup
 * in a read-only STRING).
 * A selection the user changes is stored at once; typed values are stored before any button takes
 * effect. A setter's IllegalUserDataException shows its message and the action is refused.
 *
 * Buttons fire the action listeners (action command = element name); OK/Finish stores, calls
 * verifyChanges() and save() of every bean, then the commit listeners ("COMPLETE"), then closes;
 * Cancel (and closing the window) asks the cancel listeners ("CANCEL", the element the cancel button's
 * name, else "CANCEL"), any of which may refuse by
 * throwing IllegalUserDataException. A wizard steps through its groups by the StateMachine.
 * invoke() shows the panel; it returns at once for a first panel shown from a program's main
 * thread, else (a panel opened from another one, or from an event) once the panel is closed.
 * Beans may call the manager from any thread: the model is changed under the lock of the panel.
 */
package com.ibm.ui.framework;

import com.ibm.aui.ColumnFilterDescriptor;
import com.ibm.aui.ColumnSortDescriptor;
import com.ibm.aui.DataException;
import com.ibm.aui.Renderer;
import com.ibm.aui.RendererActionEvent;
import com.ibm.aui.RendererContainer;
import com.ibm.aui.RendererDataEvent;
import com.ibm.aui.RendererFactory;
import com.ibm.aui.RendererSelectionEvent;
import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmActionElement;
import com.ibm.aui.shared.CmDataDefinition;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmException;
import com.ibm.aui.shared.CmLoader;
import com.ibm.aui.shared.CmNode;
import com.ibm.aui.shared.CmTableElement;
import com.ibm.aui.shared.CmUser;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Stack;
import java.util.Vector;

public class UserTaskManager
{
    private final String resource;
    private final String panelName;
    private final DataBean[] beans;
    private final UserContext userContext;
    private final UserTaskManager owner;
    private final CmNode panel;
    private final Hashtable elements = new Hashtable();
    private final Model model = new Model();
    private final Vector actionListeners = new Vector();
    private final Vector commitListeners = new Vector();
    private final Vector cancelListeners = new Vector();
    private final Stack history = new Stack();
    private StateMachine stateMachine;
    private Renderer renderer;
    private boolean invoked;
    private boolean disposed;
    /** Custom properties: "X.ELEMENTMANAGER" is the ElementManager that writes element X's HTML. */
    private Properties custom;

    public UserTaskManager(String resource, Properties helpProperties, String panelName, DataBean[] beans,
        Locale locale, UserContext userContext) throws TaskManagerException
    {
        this(resource, panelName, beans, locale, userContext, null);
        custom = helpProperties;
    }

    public UserTaskManager(String resource, Properties helpProperties, String panelName, DataBean[] beans,
        Locale locale, UserTaskManager owner) throws TaskManagerException
    {
        this(resource, panelName, beans, locale, owner != null ? owner.userContext : null, owner);
        custom = helpProperties;
    }

    public UserTaskManager(String resource, String panelName, DataBean[] beans, String helpTask,
        UserContext userContext) throws TaskManagerException
    {
        this(resource, panelName, beans, null, userContext, null);
    }

    public UserTaskManager(String resource, String panelName, DataBean[] beans, String helpTask,
        UserTaskManager owner) throws TaskManagerException
    {
        this(resource, panelName, beans, null, owner != null ? owner.userContext : null, owner);
    }

    private UserTaskManager(String resource, String panelName, DataBean[] beans, Locale locale,
        UserContext userContext, UserTaskManager owner) throws TaskManagerException
    {
        this.resource = resource;
        this.panelName = panelName;
        this.beans = beans != null ? beans : new DataBean[0];
        this.userContext = userContext != null ? userContext : new CmUser();
        this.owner = owner;
        try {
            panel = CmLoader.load(resource, panelName,
                locale != null ? locale : this.userContext.getLocale());
        } catch (CmException e) {
            throw new TaskManagerException(e.getMessage(), e);
        }
        if (this.userContext instanceof CmUser)
            panel.setUser((CmUser) this.userContext);
        index(panel);
    }

    private void index(CmNode node)
    {
        if (node.getName().length() > 0)
            elements.put(node.getName(), node);
        Vector kids = node.getChildren();
        for (int i = 0; i < kids.size(); i++)
            index((CmNode) kids.elementAt(i));
    }

    private CmNode element(String name)
    {
        CmNode node = (CmNode) elements.get(name);
        if (node == null)
            node = cell(name);
        if (node == null)
            throw new TaskDefinitionException("Element " + name + " is not in panel " + panelName + " of "
                + resource);
        return node;
    }

    /**
     * The choice of the table cell whose item has that name (made at its first use), or null: a
     * STRING with the options, in the place of the cell's text, which the web renderer shows as
     * a list to choose from (its value the option chosen).
     */
    private CmNode cell(String name)
    {
        Vector all = new Vector(elements.values());
        for (int t = 0; t < all.size(); t++) {
            CmNode table = (CmNode) all.elementAt(t);
            if (!table.getTagName().equals("TABLE"))
                continue;
            Vector rows = table.getRows();
            for (int r = 0; r < rows.size(); r++) {
                ItemDescriptor[] cells = (ItemDescriptor[]) ((CmNode) rows.elementAt(r)).getData();
                for (int c = 0; cells != null && c < cells.length; c++)
                    if (cells[c] != null && name.equals(cells[c].getName())) {
                        CmNode row = (CmNode) rows.elementAt(r);
                        CmNode choice = CmNode.create("STRING", name, name);
                        choice.setAttribute("enumeration", "closed");
                        row.remove((CmNode) row.getChildren().elementAt(c));
                        row.add(choice, c);
                        index(choice);
                        return choice;
                    }
            }
        }
        return null;
    }

    /** A cell's choice: the item of the cell shows the option chosen. */
    private static void cellChosen(CmNode choice)
    {
        ItemDescriptor[] cells = (ItemDescriptor[]) choice.getParent().getData();
        String[] chosen = selectedNames(choice);
        Vector options = selectable(choice);
        for (int c = 0; cells != null && c < cells.length; c++)
            for (int i = 0; chosen.length > 0 && cells[c] != null && i < options.size(); i++)
                if (choice.getName().equals(cells[c].getName())
                    && ((CmNode) options.elementAt(i)).getName().equals(chosen[0]))
                    cells[c].setTitle(((CmNode) options.elementAt(i)).getCaptionText());
    }

    private static boolean isCell(CmNode node)
    {
        return node.getName().length() > 0 && node.getParent() != null
            && node.getParent().getTagName().equals("ROW");
    }

    /** Whether a row has cells with options (the user may change it). */
    private static boolean hasCells(CmNode row)
    {
        Vector kids = row.getChildren();
        for (int i = 0; i < kids.size(); i++)
            if (isCell((CmNode) kids.elementAt(i)))
                return true;
        return false;
    }

    private void show(CmNode node)
    {
        Renderer r = renderer;
        if (r != null)
            r.refreshElement(node);
    }

    // ---- listeners, state machine, life cycle

    public void addTaskActionListener(TaskActionListener l)
    {
        actionListeners.addElement(l);
    }

    public void addCommitListener(TaskActionListener l)
    {
        commitListeners.addElement(l);
    }

    public void addCancelListener(TaskActionListener l)
    {
        cancelListeners.addElement(l);
    }

    public void setStateMachine(StateMachine machine)
    {
        stateMachine = machine;
    }

    public void initializeDataBeans()
    {
        for (int i = 0; i < beans.length; i++)
            beans[i].load();
    }

    public Locale getLocale()
    {
        return userContext.getLocale();
    }

    public boolean isInvoked()
    {
        return invoked && !disposed;
    }

    public void invoke() throws TaskManagerException
    {
        if (invoked || disposed)
            return;
        refreshAllElements();
        if (panel.getStyle() != 0)
            selectGroup(0);
        RendererFactory factory = userContext.getRendererFactory();
        RendererContainer ownerContainer = owner != null && owner.renderer != null
            ? owner.renderer.getRendererContainer() : null;
        try {
            renderer = factory.createRenderer(model, panelName, ownerContainer);
        } catch (Exception e) {
            throw new TaskManagerException("Panel " + panelName + " cannot be shown: " + e.getMessage(), e);
        }
        panel.setRenderer(renderer);
        invoked = true;
        try {
            renderer.invoke(owner != null || EventQueue.isDispatchThread());
        } catch (Exception e) {
            throw new TaskManagerException("Panel " + panelName + " cannot be shown: " + e.getMessage(), e);
        }
    }

    public void dispose()
    {
        disposed = true;
        if (renderer != null)
            renderer.dispose();
    }

    /** The container of the shown panel, owner of its messages (TaskMessage). */
    RendererContainer getRendererContainer()
    {
        return renderer != null ? renderer.getRendererContainer() : null;
    }

    RendererFactory getRendererFactory()
    {
        return userContext.getRendererFactory();
    }

    // ---- element state

    public void setEnabled(String name, boolean b)
    {
        CmNode node = element(name);
        node.setEnabled(b);
        show(node);
    }

    public boolean isEnabled(String name)
    {
        return element(name).isEnabled();
    }

    public void setShown(String name, boolean b)
    {
        CmNode node = element(name);
        node.setShown(b);
        show(node);
    }

    public void setReadOnly(String name, boolean b)
    {
        CmNode node = element(name);
        node.setReadOnly(b);
        show(node);
    }

    public void setMandatory(String name, boolean b)
    {
        CmNode node = element(name);
        node.setMandatory(b);
        show(node);
    }

    /** Selects a check box, option, selectable group, tree node or row (as the user would). */
    public void setSelected(String name, boolean b)
    {
        synchronized (panel) {
            CmNode node = element(name);
            select(node, b);
            CmNode list = selectionOwner(node);
            list.setChanged(true);
            show(list);
        }
    }

    public boolean isSelected(String name)
    {
        return element(name).isSelected();
    }

    public boolean isValid(String name)
    {
        CmNode node = element(name);
        return node.isValid() && check(node) == null;
    }

    public void setCaptionText(String name, String text)
    {
        CmNode node = element(name);
        node.setCaptionText(text);
        show(node);
    }

    public String getCaptionText(String name)
    {
        return element(name).getCaptionText();
    }

    public void setHintText(String name, String text)
    {
        CmNode node = element(name);
        node.setHintText(text);
        show(node);
    }

    public void setCaptionImageSrc(String name, String src)
    {
        CmNode node = element(name);
        node.setCaptionImageSrc(src);
        show(node);
    }

    /** An attribute by number for the renderer (1000: seconds between refreshes of the panel). */
    public void setAttribute(String name, int id, String value)
    {
        CmNode node = element(name);
        node.setAttribute(id, value);
        show(node);
    }

    /** Binds the element to another bean property, or (a bean's class name) to that bean. */
    public void setBinding(String name, String binding)
    {
        element(name).setBinding(binding);
    }

    // ---- values

    /** The value shown: the text, "true"/"false" of a check box, the name of the chosen option. */
    public String getValue(String name)
    {
        CmNode node = element(name);
        if (node.getTagName().equals("CHOICE")) {
            String[] names = selectedNames(node);
            return names.length == 0 ? "" : names[0];
        }
        return node.getValue();
    }

    public void setValue(String name, String value)
    {
        synchronized (panel) {
            CmNode node = element(name);
            if (node.getTagName().equals("BOOLEAN"))
                node.setSelected("true".equalsIgnoreCase(value));
            Vector options = isCell(node) ? selectable(node) : new Vector();
            for (int i = 0; i < options.size(); i++)
                if (((CmNode) options.elementAt(i)).getCaptionText().equals(value)) {
                    select((CmNode) options.elementAt(i), true);
                    value = ((CmNode) options.elementAt(i)).getValue();
                }
            node.setValue(value);
            node.setChanged(true);
            show(node);
        }
    }

    /** Adds an option to a CHOICE (or to the list of a STRING). */
    public void addValidValue(String name, Object before, ValueDescriptor value)
    {
        synchronized (panel) {
            CmNode node = element(name);
            CmNode option = option(node, value);
            node.add(option, -1);
            // a cell's value is its option's (not blank: the web renderer shows no list in a blank cell)
            if (isCell(node) && option.getValue().length() == 0)
                option.setValue(" ");
            if (isCell(node) && selectedNames(node).length == 0) {
                select(option, true);
                node.setValue(option.getValue());
            }
            show(node);
        }
    }

    // ---- tables and trees

    public ItemDescriptor[] getRow(String table, int row)
    {
        return (ItemDescriptor[]) ((CmNode) element(table).getRows().elementAt(row)).getData();
    }

    public void addRow(String table, int row, ItemDescriptor[] cells)
    {
        synchronized (panel) {
            CmNode node = element(table);
            Vector rows = node.getRows();
            CmNode r = row(node, cells);
            int at = row < 0 || row >= rows.size() ? -1 : node.getChildren().indexOf(rows.elementAt(row));
            node.add(r, at);
            show(node);
        }
    }

    public void removeRow(String table, int row)
    {
        synchronized (panel) {
            CmNode node = element(table);
            CmNode r = (CmNode) node.getRows().elementAt(row);
            node.remove(r);
            unindex(r);
            show(node);
        }
    }

    public int[] getSelectedRows(String table)
    {
        Vector rows = element(table).getRows();
        Vector v = new Vector();
        for (int i = 0; i < rows.size(); i++)
            if (((CmNode) rows.elementAt(i)).isSelected())
                v.addElement(Integer.valueOf(i));
        int[] a = new int[v.size()];
        for (int i = 0; i < a.length; i++)
            a[i] = ((Integer) v.elementAt(i)).intValue();
        return a;
    }

    public void setSelectedRows(String table, int[] selection)
    {
        synchronized (panel) {
            CmNode node = element(table);
            selectRows(node, selection);
            node.setChanged(true);
            show(node);
        }
    }

    public void ensureIndexIsVisible(String table, int row)
    {
        CmNode node = element(table);
        node.setAttribute("visible-row", String.valueOf(row));
        show(node);
    }

    /** Adds a node to a tree, below the parent node (the tree itself when null), before another. */
    public void addNode(String tree, String parentNode, String beforeNode, NodeDescriptor descriptor)
    {
        synchronized (panel) {
            CmNode parent = element(parentNode != null ? parentNode : tree);
            CmNode node = CmNode.create("NODE", descriptor.getName(), descriptor.getName());
            node.setCaptionText(descriptor.getTitle());
            node.setData(descriptor);
            node.setState(descriptor.isExpandRequested() ? 1 : 0);
            int at = beforeNode == null ? -1 : parent.getChildren().indexOf(element(beforeNode));
            parent.add(node, at);
            index(node);
            show(element(tree));
        }
    }

    /** Removes a node of a tree with all below it; a node that is not there is nothing to remove. */
    public void removeNode(String name)
    {
        synchronized (panel) {
            if (!elements.containsKey(name))
                return;
            CmNode node = element(name);
            CmNode tree = node;
            while (tree.getParent() != null && !tree.getTagName().equals("TREE"))
                tree = tree.getParent();
            node.getParent().remove(node);
            unindex(node);
            show(tree);
        }
    }

    private void unindex(CmNode node)
    {
        elements.remove(node.getName());
        Vector kids = node.getChildren();
        for (int i = 0; i < kids.size(); i++)
            unindex((CmNode) kids.elementAt(i));
    }

    /** Removes a group (with all it holds) from the panel. */
    public void removeGroup(String name)
    {
        synchronized (panel) {
            CmNode group = element(name);
            CmNode parent = group.getParent();
            parent.remove(group);
            unindex(group);
            show(parent);
        }
    }

    /**
     * Adds the GROUP (or DATA-GROUP) named sourceGroup of another resource's definitions (or of
     * the definitions given as markup text, see CmLoader) to the element parent of this panel:
     * added to a wizard or tabs panel it is a step, its elements named "name.Element"; added to
     * another group its elements are named as that group's own (a step's "Step.Element").
     */
    public void addGroup(String sourceResource, String sourceGroup, String name, Properties help, String parent,
        DataBean[] moreBeans) throws TaskManagerException, TaskDefinitionException
    {
        CmNode target = element(parent);
        String prefix = target.getName().substring(0, target.getName().length() - target.getLocalName().length());
        if (target.getTagName().equals("DATA-GROUP") && target.getStyle() != 0)
            prefix = name + ".";
        else if (target.getParent() != null && target.getParent().getTagName().equals("DATA-GROUP")
            && target.getParent().getStyle() != 0 && target.getTagName().equals("GROUP"))
            prefix = target.getName() + ".";
        CmNode group;
        try {
            group = CmLoader.loadGroup(sourceResource, sourceGroup, name, prefix, getLocale());
        } catch (CmException e) {
            throw new TaskManagerException(e.getMessage(), e);
        }
        target.add(group, -1);
        index(group);
        show(target);
    }

    /** The names of the chosen options, nodes or rows of a CHOICE, TREE or TABLE. */
    public String[] getSelectedElementNames(String name)
    {
        return selectedNames(element(name));
    }

    public void setSelectedElementNames(String name, String[] names)
    {
        synchronized (panel) {
            CmNode node = element(name);
            Vector kids = selectable(node);
            for (int i = 0; i < kids.size(); i++) {
                CmNode kid = (CmNode) kids.elementAt(i);
                boolean b = false;
                for (int j = 0; names != null && j < names.length; j++)
                    b |= kid.getName().equals(names[j]);
                kid.setSelected(b);
            }
            node.setChanged(true);
            show(node);
        }
    }

    /** The descriptors of the chosen options or nodes (an option of the definition as a ValueDescriptor). */
    public AbstractDescriptor[] getSelectedElements(String name)
    {
        Vector kids = selectable(element(name));
        Vector v = new Vector();
        for (int i = 0; i < kids.size(); i++) {
            CmNode kid = (CmNode) kids.elementAt(i);
            if (kid.isSelected())
                v.addElement(kid.getData() instanceof AbstractDescriptor ? kid.getData()
                    : new ValueDescriptor(kid.getName(), kid.getCaptionText()));
        }
        AbstractDescriptor[] a = new AbstractDescriptor[v.size()];
        v.copyInto(a);
        return a;
    }

    public String[] getChildElementNames(String name)
    {
        Vector kids = element(name).getChildren();
        Vector v = new Vector();
        for (int i = 0; i < kids.size(); i++)
            if (((CmNode) kids.elementAt(i)).getName().length() > 0)
                v.addElement(((CmNode) kids.elementAt(i)).getName());
        String[] a = new String[v.size()];
        v.copyInto(a);
        return a;
    }

    // ---- moving values between the elements and the beans

    public void refreshAllElements()
    {
        if (disposed)
            return; // nothing is shown any more
        synchronized (panel) {
            refreshAll(panel);
            show(panel);
        }
    }

    private void refreshAll(CmNode node)
    {
        Vector kids = node.getChildren();
        if (isBound(node))
            refresh(node);
        for (int i = 0; i < kids.size(); i++)
            refreshAll((CmNode) kids.elementAt(i));
    }

    public void refreshElement(String name)
    {
        synchronized (panel) {
            CmNode node = element(name);
            refresh(node);
            show(node);
        }
    }

    public void storeAllElements()
    {
        synchronized (panel) {
            storeAll(panel, false);
        }
    }

    public void storeElement(String name)
    {
        synchronized (panel) {
            store(element(name), true);
        }
    }

    private static boolean isBound(CmNode node)
    {
        String tag = node.getTagName();
        return node.getBinding().length() > 0 && (tag.equals("STRING") || tag.equals("NUMBER")
            || tag.equals("DATE") || tag.equals("TIME") || tag.equals("BOOLEAN") || tag.equals("CHOICE")
            || tag.equals("TABLE") || tag.equals("TREE"));
    }

    /** Stores the elements below node (all, or only those the user changed). */
    private void storeAll(CmNode node, boolean changedOnly)
    {
        if (isBound(node) && (!changedOnly || node.isChanged()))
            store(node, false);
        Vector kids = node.getChildren();
        for (int i = 0; i < kids.size(); i++)
            storeAll((CmNode) kids.elementAt(i), changedOnly);
    }

    /** The bean method get/set/is + binding + suffix of the element (see find(String, ...)). */
    private Object[] find(CmNode node, String prefix, String suffix, int args)
    {
        String prop = node.getBinding();
        for (int i = 0; i < beans.length; i++)
            if (beans[i].getClass().getName().equals(prop))
                return find(node.getLocalName(), prop, prefix, suffix, args);
        return find(prop, null, prefix, suffix, args);
    }

    /**
     * The bean (of that class, if named) and its method prefix + prop + suffix, the property
     * also capitalised, taking that many arguments; null if no bean has one.
     */
    private Object[] find(String prop, String beanClass, String prefix, String suffix, int args)
    {
        String[] names = { prefix + prop + suffix,
            prefix + Character.toUpperCase(prop.charAt(0)) + prop.substring(1) + suffix };
        for (int i = 0; i < beans.length; i++) {
            if (beanClass != null && !beans[i].getClass().getName().equals(beanClass))
                continue;
            Method[] methods = beans[i].getClass().getMethods();
            for (int n = 0; n < names.length; n++)
                for (int m = 0; m < methods.length; m++)
                    if (methods[m].getName().equals(names[n]) && methods[m].getParameterTypes().length == args
                        && methods[m].getDeclaringClass() != Object.class)
                        return new Object[] { beans[i], methods[m] };
        }
        return null;
    }

    private Object call(Object[] target, Object[] args)
    {
        try {
            return ((Method) target[1]).invoke(target[0], args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException)
                throw (RuntimeException) e.getCause();
            throw new TaskManagerException(e.getCause().toString(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new TaskManagerException(e.toString(), e);
        }
    }

    private Object get(CmNode node, String suffix)
    {
        Object[] m = find(node, "get", suffix, 0);
        if (m == null && suffix.length() == 0)
            m = find(node, "is", "", 0);
        return m == null ? null : call(m, new Object[0]);
    }

    /** Bean to element. */
    private void refresh(CmNode node)
    {
        String tag = node.getTagName();
        Object manager = custom != null ? custom.get(node.getLocalName() + ".ELEMENTMANAGER") : null;
        if (manager instanceof ElementManager) {
            node.setValue("<html>" + render((ElementManager) manager, node.getLocalName()) + "</html>");
            return;
        }
        node.setChanged(false);
        if (tag.equals("TABLE")) {
            refreshTable(node);
            return;
        }
        if (tag.equals("TREE")) {
            Object[] children = find(node, "get", "Children", 1);
            if (children != null) {
                Vector kids = node.getChildren();
                for (int i = 0; i < kids.size(); i++) {
                    node.remove((CmNode) kids.elementAt(i));
                    unindex((CmNode) kids.elementAt(i));
                }
                addNodes(node, children, null);
            }
            return;
        }
        if (tag.equals("CHOICE") || tag.equals("STRING")) {
            String list = node.getAttribute("list");
            Object[] m = list != null ? find(list, null, "get", "List", 0) : find(node, "get", "List", 0);
            if (m != null) {
                node.setAttribute("has-list", "true");
                setOptions(node, (ValueDescriptor[]) call(m, new Object[0]));
            }
        }
        if (tag.equals("CHOICE")) {
            if (find(node, "get", "Selection", 0) != null) {
                Object sel = get(node, "Selection");
                Vector kids = selectable(node);
                for (int i = 0; i < kids.size(); i++)
                    ((CmNode) kids.elementAt(i)).setSelected(isChosen((CmNode) kids.elementAt(i), i, sel));
            } else if (find(node, "get", "", 0) != null) {
                Object v = get(node, "");
                Vector kids = selectable(node);
                for (int i = 0; i < kids.size(); i++)
                    ((CmNode) kids.elementAt(i)).setSelected(
                        v != null && v.toString().equals(((CmNode) kids.elementAt(i)).getCaptionText()));
            }
            return;
        }
        if (find(node, "get", "", 0) == null && find(node, "is", "", 0) == null)
            return;
        Object v = get(node, "");
        if (tag.equals("BOOLEAN")) {
            boolean b = Boolean.TRUE.equals(v) || "true".equals(v);
            node.setSelected(b);
            node.setValue(String.valueOf(b));
        } else if (tag.equals("NUMBER") && v instanceof Number) {
            double d = ((Number) v).doubleValue();
            boolean whole = d == Math.rint(d) && !Double.isInfinite(d);
            node.setValue(whole ? String.valueOf((long) d) : String.valueOf(d));
        } else {
            node.setValue(v == null ? "" : v.toString());
        }
        node.setValid(true);
    }

    /** The HTML the element manager writes for the element (a Reader or a String). */
    private String render(ElementManager manager, String name)
    {
        Object html = manager.render(name, this);
        if (!(html instanceof java.io.Reader))
            return html == null ? "" : html.toString();
        StringBuilder sb = new StringBuilder();
        try {
            char[] buf = new char[4096];
            for (int n; (n = ((java.io.Reader) html).read(buf)) > 0;)
                sb.append(buf, 0, n);
        } catch (java.io.IOException e) {
            throw new TaskManagerException(e.toString(), e);
        }
        return sb.toString();
    }

    /** The nodes the bean gives below parent (getXChildren), all levels down to the leaves. */
    private void addNodes(CmNode parent, Object[] children, TreeTableNodeDescriptor of)
    {
        TreeTableNodeDescriptor[] nodes = (TreeTableNodeDescriptor[]) call(children, new Object[] { of });
        for (int i = 0; nodes != null && i < nodes.length; i++) {
            CmNode node = CmNode.create("NODE", nodes[i].getName(), nodes[i].getName());
            String caption = nodes[i].getTitle() != null ? nodes[i].getTitle() : "";
            ItemDescriptor[] cells = nodes[i].getCells();
            for (int c = 0; cells != null && c < cells.length; c++)
                if (cells[c] != null && cells[c].getTitle() != null)
                    caption = (caption + " " + cells[c].getTitle()).trim();
            node.setCaptionText(caption);
            node.setData(nodes[i]);
            parent.add(node, -1);
            index(node);
            if (!nodes[i].isLeaf())
                addNodes(node, children, nodes[i]);
        }
    }

    private static boolean isChosen(CmNode option, int index, Object selection)
    {
        if (selection instanceof int[]) {
            int[] a = (int[]) selection;
            for (int i = 0; i < a.length; i++)
                if (a[i] == index)
                    return true;
        } else if (selection instanceof Object[]) {
            Object[] a = (Object[]) selection;
            for (int i = 0; i < a.length; i++) {
                if (a[i] instanceof AbstractDescriptor && option.getData() instanceof AbstractDescriptor) {
                    String n = ((AbstractDescriptor) a[i]).getName();
                    if (n != null ? n.equals(((AbstractDescriptor) option.getData()).getName())
                        : String.valueOf(((AbstractDescriptor) a[i]).getTitle()).equals(option.getCaptionText()))
                        return true;
                } else if (a[i] != null && (a[i].toString().equals(option.getName())
                    || a[i].toString().equals(option.getLocalName())))
                    return true;
            }
        }
        return false;
    }

    private CmNode option(CmNode list, ValueDescriptor vd)
    {
        // the web renderer posts the option's name: one without a name goes by its title
        String name = vd.getName() != null && vd.getName().length() > 0 ? vd.getName()
            : vd.getTitle() != null ? vd.getTitle() : "";
        CmNode option = CmNode.create("OPTION", name, name);
        option.setCaptionText(vd.getTitle());
        option.setValue(vd.getTitle());
        option.setData(vd);
        return option;
    }

    /** Replaces the options the bean gave before with the ones it gives now. */
    private void setOptions(CmNode node, ValueDescriptor[] values)
    {
        Vector kids = node.getChildren();
        for (int i = 0; i < kids.size(); i++)
            if (((CmNode) kids.elementAt(i)).getData() instanceof ValueDescriptor)
                node.remove((CmNode) kids.elementAt(i));
        for (int i = 0; values != null && i < values.length; i++)
            node.add(option(node, values[i]), -1);
    }

    private void refreshTable(CmNode node)
    {
        CmNode columns = (CmNode) node.getRowStructure();
        if (columns.getChildren().isEmpty() && find(node, "get", "RowStructure", 0) != null) {
            ColumnDescriptor[] cd = (ColumnDescriptor[]) get(node, "RowStructure");
            for (int i = 0; cd != null && i < cd.length; i++) {
                CmNode column = CmNode.create("COLUMN", "", cd[i].getName());
                column.setCaptionText(cd[i].getTitle());
                columns.add(column, -1);
            }
        }
        if (find(node, "get", "RowCount", 0) == null)
            return;
        Vector rows = node.getRows();
        for (int i = 0; i < rows.size(); i++)
            if (!hasCells((CmNode) rows.elementAt(i)))
                node.remove((CmNode) rows.elementAt(i));
        int count = ((Number) get(node, "RowCount")).intValue();
        Object[] rowAt = find(node, "get", "RowAt", 1);
        // a large table (setXRowsToBeRetrieved) is asked for a part of its rows (lines) at a time
        Object[] part = find(node, "set", "RowsToBeRetrieved", 2);
        int size = node.getOptimumSize() > 0 ? node.getOptimumSize() : Math.max(count, 1);
        for (int i = 0; i < count && rowAt != null; i++) {
            if (part != null && i % size == 0)
                call(part, new Object[] { Integer.valueOf(i), Integer.valueOf(Math.min(size, count - i)) });
            node.add(row(node, call(rowAt, new Object[] { Integer.valueOf(i) })), -1);
        }
        if (find(node, "get", "Selection", 0) != null) {
            Object sel = get(node, "Selection");
            selectRows(node, sel instanceof int[] ? (int[]) sel : new int[0]);
        }
    }

    /**
     * A ROW of a table holding the cells (descriptors) as its data and, for renderers that read
     * elements, one STRING child per cell with the cell's text as value (no caption: the web
     * renderer shows the caption of a blank cell in its place).
     */
    private static CmNode row(CmNode table, Object cells)
    {
        CmNode row = CmNode.create("ROW", "", "");
        row.setData(cells);
        Object[] c = cells instanceof Object[] ? (Object[]) cells : new Object[0];
        for (int i = 0; i < c.length; i++) {
            CmNode cell = CmNode.create("STRING", "", "");
            Object text = c[i] instanceof AbstractDescriptor ? ((AbstractDescriptor) c[i]).getTitle() : c[i];
            cell.setValue(text == null ? "" : text.toString());
            cell.setReadOnly(true);
            row.add(cell, -1);
        }
        return row;
    }

    /** Element to bean; a table's rows with cells only when it is stored by name. */
    private void store(CmNode node, boolean byName)
    {
        String tag = node.getTagName();
        node.setChanged(false);
        if (tag.equals("TABLE")) {
            Object[] m = find(node, "set", "Selection", 1);
            if (m != null)
                call(m, new Object[] { getSelectedRows(node.getName()) });
            Vector rows = node.getRows();
            Object[] rowAt = find(node, "set", "RowAt", 2);
            for (int i = 0; byName && rowAt != null && i < rows.size(); i++)
                if (hasCells((CmNode) rows.elementAt(i))) {
                    // the web renderer chooses a cell's option without telling: its item follows it
                    Vector cells = ((CmNode) rows.elementAt(i)).getChildren();
                    for (int c = 0; c < cells.size(); c++)
                        if (isCell((CmNode) cells.elementAt(c)))
                            cellChosen((CmNode) cells.elementAt(c));
                    call(rowAt, new Object[] { Integer.valueOf(i), ((CmNode) rows.elementAt(i)).getData() });
                }
            return;
        }
        if (tag.equals("TREE")) {
            Object[] m = find(node, "set", "Selection", 1);
            if (m != null && ((Method) m[1]).getParameterTypes()[0] == TreeTableNodeDescriptor[].class) {
                Vector kids = selectable(node);
                Vector chosen = new Vector();
                for (int i = 0; i < kids.size(); i++)
                    if (((CmNode) kids.elementAt(i)).isSelected())
                        chosen.addElement(((CmNode) kids.elementAt(i)).getData());
                TreeTableNodeDescriptor[] a = new TreeTableNodeDescriptor[chosen.size()];
                chosen.copyInto(a);
                call(m, new Object[] { a });
            }
            return;
        }
        if (tag.equals("CHOICE")) {
            Object[] m = find(node, "set", "Selection", 1);
            if (m != null) {
                Class type = ((Method) m[1]).getParameterTypes()[0];
                Vector kids = selectable(node);
                Vector chosen = new Vector();
                for (int i = 0; i < kids.size(); i++)
                    if (((CmNode) kids.elementAt(i)).isSelected())
                        chosen.addElement(Integer.valueOf(i));
                Object arg;
                if (type == int[].class) {
                    int[] a = new int[chosen.size()];
                    for (int i = 0; i < a.length; i++)
                        a[i] = ((Integer) chosen.elementAt(i)).intValue();
                    arg = a;
                } else if (type == String[].class) {
                    arg = selectedNames(node);
                } else {
                    ValueDescriptor[] a = new ValueDescriptor[chosen.size()];
                    for (int i = 0; i < a.length; i++) {
                        CmNode o = (CmNode) kids.elementAt(((Integer) chosen.elementAt(i)).intValue());
                        a[i] = o.getData() instanceof ValueDescriptor ? (ValueDescriptor) o.getData()
                            : new ValueDescriptor(o.getName(), o.getCaptionText());
                    }
                    arg = a;
                }
                call(m, new Object[] { arg });
            } else if ((m = find(node, "set", "", 1)) != null) {
                Vector kids = selectable(node);
                String title = "";
                for (int i = 0; i < kids.size(); i++)
                    if (((CmNode) kids.elementAt(i)).isSelected())
                        title = ((CmNode) kids.elementAt(i)).getCaptionText();
                call(m, new Object[] { title });
            }
            return;
        }
        Object[] m = find(node, "set", "", 1);
        if (m == null)
            return;
        Class type = ((Method) m[1]).getParameterTypes()[0];
        String v = node.getValue();
        Object arg;
        try {
            if (type == boolean.class || type == Boolean.class)
                arg = Boolean.valueOf(node.isSelected());
            else if (type == double.class || type == Double.class)
                arg = Double.valueOf(v.trim().length() == 0 ? "0" : v.trim());
            else if (type == int.class || type == Integer.class)
                arg = Integer.valueOf(v.trim().length() == 0 ? "0" : v.trim());
            else if (type == long.class || type == Long.class)
                arg = Long.valueOf(v.trim().length() == 0 ? "0" : v.trim());
            else
                arg = v;
        } catch (NumberFormatException e) {
            node.setValid(false);
            throw new IllegalUserDataException(node.getCaptionText() + ": " + v);
        }
        call(m, new Object[] { arg });
        node.setValid(true);
    }

    // ---- selections

    /** The children of a CHOICE (options), TREE (nodes, all levels) or TABLE (rows) that can be chosen. */
    private static Vector selectable(CmNode node)
    {
        if (node.getTagName().equals("TABLE"))
            return node.getRows();
        Vector v = new Vector();
        collect(node, v);
        return v;
    }

    private static void collect(CmNode node, Vector v)
    {
        Vector kids = node.getChildren();
        for (int i = 0; i < kids.size(); i++) {
            CmNode kid = (CmNode) kids.elementAt(i);
            if (kid.getTagName().equals("OPTION") || kid.getTagName().equals("NODE")) {
                v.addElement(kid);
                if (kid.getTagName().equals("NODE"))
                    collect(kid, v);
            }
        }
    }

    private static String[] selectedNames(CmNode node)
    {
        Vector kids = selectable(node);
        Vector v = new Vector();
        for (int i = 0; i < kids.size(); i++)
            if (((CmNode) kids.elementAt(i)).isSelected())
                v.addElement(((CmNode) kids.elementAt(i)).getName());
        String[] a = new String[v.size()];
        v.copyInto(a);
        return a;
    }

    private static void selectRows(CmNode table, int[] selection)
    {
        Vector rows = table.getRows();
        for (int i = 0; i < rows.size(); i++) {
            boolean b = false;
            for (int j = 0; selection != null && j < selection.length; j++)
                b |= selection[j] == i;
            ((CmNode) rows.elementAt(i)).setSelected(b);
        }
    }

    /** The element whose selection an option, row or node belongs to (itself for others). */
    private static CmNode selectionOwner(CmNode node)
    {
        String tag = node.getTagName();
        CmNode owner = node;
        if (tag.equals("OPTION") || tag.equals("ROW") || tag.equals("NODE"))
            while (owner.getParent() != null && !owner.getTagName().equals("CHOICE")
                && !owner.getTagName().equals("TABLE") && !owner.getTagName().equals("TREE")
                && !owner.getTagName().equals("STRING"))
                owner = owner.getParent();
        return owner;
    }

    /** Selects node; an option of a single-choice list unselects its sisters. */
    private static void select(CmNode node, boolean b)
    {
        CmNode owner = selectionOwner(node);
        if (b && owner != node && owner.getSelectionPolicy() == 0) {
            Vector kids = selectable(owner);
            for (int i = 0; i < kids.size(); i++)
                ((CmNode) kids.elementAt(i)).setSelected(false);
        }
        node.setSelected(b);
        if (node.getTagName().equals("BOOLEAN"))
            node.setValue(String.valueOf(b));
        if (b && isCell(owner))
            cellChosen(owner);
    }

    // ---- what the user does

    /** Why the value of a data item cannot be taken (mandatory, number, limits), or null. */
    private String check(CmNode node)
    {
        String tag = node.getTagName();
        String v = node.getValue().trim();
        if (node.isMandatory() && node.isShown() && node.isEnabled()
            && (tag.equals("CHOICE") ? selectedNames(node).length == 0 : v.length() == 0))
            return "A value is required: " + node.getCaptionText();
        if (tag.equals("NUMBER") && v.length() > 0) {
            try {
                double d = Double.parseDouble(v);
                if (d < node.getMin() || d > node.getMax())
                    return node.getCaptionText() + ": " + v;
            } catch (NumberFormatException e) {
                return node.getCaptionText() + ": " + v;
            }
        }
        return null;
    }

    private String checkAll(CmNode node)
    {
        if (!node.isShown())
            return null;
        String problem = check(node);
        Vector kids = node.getChildren();
        for (int i = 0; problem == null && i < kids.size(); i++)
            problem = checkAll((CmNode) kids.elementAt(i));
        return problem;
    }

    /** Shows the message of a refusal (none when it has none). */
    private void refused(String message)
    {
        if (message != null && message.trim().length() > 0)
            new TaskMessage(this, message, 1).invoke();
    }

    /** Stores what the user changed; false (after the message) if a bean refuses a value. */
    private boolean storeChanges(CmNode scope)
    {
        try {
            synchronized (panel) {
                storeAll(scope, true);
            }
            return true;
        } catch (IllegalUserDataException e) {
            refused(e.getMessage());
            return false;
        }
    }

    /** Gives the event to the listeners; false if one refuses it (IllegalUserDataException). */
    private boolean fire(Vector listeners, String element, String command)
    {
        TaskActionEvent event = new TaskActionEvent(element, command);
        Vector v = (Vector) listeners.clone();
        try {
            for (int i = 0; i < v.size(); i++)
                ((TaskActionListener) v.elementAt(i)).actionPerformed(event);
            return true;
        } catch (IllegalUserDataException e) {
            refused(e.getMessage());
            return false;
        }
    }

    private void commit()
    {
        if (!storeChanges(panel))
            return;
        String problem = checkAll(currentScope());
        if (problem != null) {
            refused(problem);
            return;
        }
        try {
            for (int i = 0; i < beans.length; i++)
                beans[i].verifyChanges();
            for (int i = 0; i < beans.length; i++)
                beans[i].save();
        } catch (IllegalUserDataException e) {
            refused(e.getMessage());
            return;
        }
        if (fire(commitListeners, panelName, "COMPLETE"))
            dispose();
    }

    private void cancel(String element)
    {
        if (fire(cancelListeners, element, "CANCEL"))
            dispose();
    }

    // ---- wizards and tabs

    private Vector groups()
    {
        Vector v = new Vector();
        Vector kids = panel.getChildren();
        for (int i = 0; i < kids.size(); i++)
            if (((CmNode) kids.elementAt(i)).getTagName().equals("GROUP"))
                v.addElement(kids.elementAt(i));
        return v;
    }

    private int currentGroup()
    {
        Vector groups = groups();
        for (int i = 0; i < groups.size(); i++)
            if (((CmNode) groups.elementAt(i)).isSelected())
                return i;
        return 0;
    }

    /** What the user sees of the panel: the current step of a wizard, else all of it. */
    private CmNode currentScope()
    {
        return panel.getStyle() == CmNode.WIZARD ? (CmNode) groups().elementAt(currentGroup()) : panel;
    }

    /** Shows the step or tab of that index and sets Back/Next/Finish by its position. */
    private void selectGroup(int index)
    {
        Vector groups = groups();
        for (int i = 0; i < groups.size(); i++)
            ((CmNode) groups.elementAt(i)).setSelected(i == index);
        if (panel.getStyle() == CmNode.WIZARD) {
            int position = stateMachine != null ? stateMachine.getGroupPosition(index)
                : index == 0 ? 1 : index == groups.size() - 1 ? 3 : 2;
            boolean last = position == 3 || index == groups.size() - 1;
            // the steps after the last one are not shown: a renderer takes its last shown step as the last
            for (int i = 0; i < groups.size(); i++)
                ((CmNode) groups.elementAt(i)).setShown(i <= index || !last);
            button("BACK", !history.isEmpty());
            button("NEXT", !last);
            button("FINISH", last);
        }
        show(panel);
        fire(actionListeners, ((CmNode) groups.elementAt(index)).getName(), "ACTIVATED");
    }

    private void button(String name, boolean enabled)
    {
        CmNode b = (CmNode) elements.get(name);
        if (b != null && b.getTagName().equals("ACTION"))
            b.setEnabled(enabled);
    }

    private void next()
    {
        int current = currentGroup();
        if (!storeChanges(panel))
            return;
        String problem = checkAll((CmNode) groups().elementAt(current));
        if (problem != null) {
            refused(problem);
            return;
        }
        int next;
        try {
            next = stateMachine != null ? stateMachine.getNextGroup(current) : current + 1;
        } catch (IllegalUserDataException e) {
            refused(e.getMessage());
            return;
        }
        if (next == current || next < 0 || next >= groups().size())
            return;
        history.push(Integer.valueOf(current));
        selectGroup(next);
    }

    private void back()
    {
        if (!history.isEmpty())
            selectGroup(((Integer) history.pop()).intValue());
    }

    /** The runtime side of the shown panel: what the renderer reports. */
    private class Model implements CmDataDefinition
    {
        public CmDataElement getElement(String name)
        {
            return name.equals(panelName) ? panel : (CmDataElement) elements.get(name);
        }

        public String getHelpTopicID(int type)
        {
            return resource + "." + panelName;
        }

        public int getHelpType()
        {
            return -1;
        }

        public String getEclipseHelpPlugin()
        {
            return null;
        }

        public String getResourceName()
        {
            return resource;
        }

        public String getDataGroup()
        {
            return panelName;
        }

        public void valueChanged(RendererDataEvent event) throws DataException
        {
            ((CmNode) event.getDataElement()).setChanged(true);
        }

        public void selectionChanged(RendererSelectionEvent event) throws DataException
        {
            CmNode node = selectionOwner((CmNode) event.getDataElement());
            node.setChanged(true);
            if (!storeChanges(panel)) {
                refresh(node);
                show(node);
                throw new DataException("refused");
            }
        }

        public void actionPerformed(RendererActionEvent event) throws DataException
        {
            CmNode node = (CmNode) event.getDataElement();
            if (node == panel || "CANCEL".equals(event.getActionCommand())
                && !(node instanceof CmActionElement)) {
                cancel("CANCEL");
                return;
            }
            if (node.getTagName().equals("GROUP")) {
                history.clear();
                selectGroup(groups().indexOf(node));
                return;
            }
            switch (node.getActionType()) {
                case CmNode.COMMIT:
                    commit();
                    break;
                case CmNode.CANCEL:
                    cancel(node.getName());
                    break;
                case CmNode.NEXT:
                    next();
                    break;
                case CmNode.BACK:
                    back();
                    break;
                default:
                    if (storeChanges(panel))
                        fire(actionListeners, node.getName(), node.getName());
            }
        }

        public void setAttribute(CmDataElement element, String name, String value)
        {
            element.setAttribute(name, value);
            show((CmNode) element);
        }

        public void setSelected(CmDataElement element, boolean selected)
        {
            synchronized (panel) {
                select((CmNode) element, selected);
                selectionOwner((CmNode) element).setChanged(true);
            }
        }

        public void setSortCriteria(CmTableElement table, ColumnSortDescriptor[] criteria)
        {
            ((CmNode) table).setSortCriteria(criteria);
        }

        public void setFilterCriteria(CmTableElement table, ColumnFilterDescriptor[] criteria)
        {
            ((CmNode) table).setFilterCriteria(criteria);
        }
    }
}
