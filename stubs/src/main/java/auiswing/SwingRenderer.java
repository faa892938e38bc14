/*
 * Stand-in for the Swing renderer of the UI-markup runtime of the program's maker, which cannot be
 * had: shows one panel (DATA-GROUP of the model, com.ibm.aui.shared.CmNode) as a plain dialog named
 * after the panel. Elements are laid out one below the other, each with its caption; every Swing
 * component is named after its element (qualified Group.Element name; radio buttons after their
 * OPTION; the standard buttons OK, CANCEL, BACK, NEXT, FINISH). A wizard shows its current step, a
 * tabs panel its groups as tabs. What the user types or chooses goes into the model and is reported
 * to the data definition; the runtime's changes come back through refreshElement (with the groups
 * the runtime added to or removed from the shown panel).
 */
package auiswing;

import com.ibm.aui.DataDefinition;
import com.ibm.aui.DataException;
import com.ibm.aui.Renderer;
import com.ibm.aui.RendererActionEvent;
import com.ibm.aui.RendererContainer;
import com.ibm.aui.RendererDataEvent;
import com.ibm.aui.RendererSelectionEvent;
import com.ibm.aui.shared.CmDataDefinition;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmNode;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.NodeDescriptor;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Builds the dialog once, on the event thread, when invoke is called, and then shows it; later
 * model changes come through refreshElement and are applied by update on the event thread without
 * waiting. The views table maps each model node to its components, and update, dropRemoved,
 * buildAdded and showView all work from it. Most component listeners report user input to the data
 * definition through changed, selected or action, but skip that report while the updating flag is
 * set, so values written into the components during update are not sent back as user edits. A
 * renderer given an owner parents its dialog to the owner's dialog and centres it there.
 */
public class SwingRenderer implements Renderer, RendererContainer
{
    private final CmDataDefinition dataDef;
    private final CmNode panel;
    private final SwingRenderer owner;
    private JDialog dialog;
    private JTabbedPane tabs;
    private JPanel cards;
    private JPanel body;
    /** The dialog holds the views of all elements the panel had when shown. */
    private boolean built;
    /** Per element: its component, its caption label (or null), its outer component. */
    private final Hashtable views = new Hashtable();
    private boolean updating;
    private boolean disposed;

    SwingRenderer(CmDataDefinition dataDef, CmNode panel, SwingRenderer owner)
    {
        this.dataDef = dataDef;
        this.panel = panel;
        this.owner = owner;
    }

    /** Runs r on the event dispatch thread, waiting for it if asked. */
    static void onEventThread(Runnable r, boolean wait)
    {
        if (EventQueue.isDispatchThread()) {
            r.run();
            return;
        }
        try {
            if (wait)
                EventQueue.invokeAndWait(r);
            else
                EventQueue.invokeLater(r);
        } catch (Exception e) {
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
    }

    Window getWindow()
    {
        return dialog;
    }

    public String getDataGroupName()
    {
        return panel.getName();
    }

    public DataDefinition getDataDefinition()
    {
        return dataDef;
    }

    public RendererContainer getRendererContainer()
    {
        return this;
    }

    /** The pictures are class-path resources. */
    public String getURI()
    {
        return "";
    }

    public void invoke(final boolean modal)
    {
        onEventThread(() -> build(modal), true);
        onEventThread(() -> {
            if (!disposed)
                dialog.setVisible(true);
        }, true);
    }

    public void dispose()
    {
        disposed = true;
        onEventThread(() -> {
            if (dialog != null)
                dialog.dispose();
        }, false);
    }

    public void refreshElement(final CmDataElement element)
    {
        onEventThread(() -> {
            if (dialog != null && !disposed)
                update((CmNode) element);
        }, false);
    }

    // ---- telling the data definition what the user did

    private void changed(CmNode node)
    {
        try {
            dataDef.valueChanged(new RendererDataEvent(this, node, node.getBinding(), node.getValue()));
        } catch (DataException e) {
            // the runtime has told the user already
        }
    }

    private void selected(CmNode list)
    {
        try {
            dataDef.selectionChanged(new RendererSelectionEvent(this, list, list.getBinding()));
        } catch (DataException e) {
            // the runtime has told the user and put the bean's selection back
        }
    }

    private void action(CmNode node, String command)
    {
        try {
            dataDef.actionPerformed(new RendererActionEvent(this, node, null, command, null));
        } catch (DataException e) {
            // the runtime has told the user already
        }
    }

    // ---- building the dialog

    private void build(boolean modal)
    {
        dialog = new JDialog(owner != null ? owner.dialog : null, panel.getCaptionText(),
            modal ? JDialog.ModalityType.APPLICATION_MODAL : JDialog.ModalityType.MODELESS);
        dialog.setName(panel.getName());
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                action(panel, "CANCEL");
            }
        });
        body = new JPanel(new GridBagLayout());
        body.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        JPanel south = null;
        if (panel.getStyle() == CmNode.WIZARD)
            cards = new JPanel(new CardLayout());
        else if (panel.getStyle() == CmNode.TABS) {
            tabs = new JTabbedPane();
            tabs.addChangeListener(e -> {
                if (!updating && tabs.getSelectedIndex() >= 0)
                    action(group(tabs.getSelectedIndex()), "ACTIVATED");
            });
        }
        if (cards != null || tabs != null)
            addRow(body, null, cards != null ? cards : tabs, true);
        Vector kids = panel.getChildren();
        for (int i = 0; i < kids.size(); i++) {
            CmNode kid = (CmNode) kids.elementAt(i);
            if (kid.getTagName().equals("ACTION-GROUP") && "true".equals(kid.getAttribute("standard"))) {
                south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
                buildChildren(kid, south);
            } else if (kid.getTagName().equals("GROUP") && cards != null) {
                cards.add(buildGroupBody(kid), kid.getName());
            } else if (kid.getTagName().equals("GROUP") && tabs != null) {
                tabs.addTab(kid.getCaptionText(), buildGroupBody(kid));
            } else {
                build(kid, body);
            }
        }
        dialog.getContentPane().add(body, BorderLayout.CENTER);
        if (south != null)
            dialog.getContentPane().add(south, BorderLayout.SOUTH);
        built = true;
        update(panel);
        dialog.pack();
        dialog.setSize(Math.max(dialog.getWidth(), 480), Math.max(dialog.getHeight(), 200));
        dialog.setLocationRelativeTo(owner != null ? owner.dialog : null);
    }

    private CmNode group(int index)
    {
        int n = 0;
        Vector kids = panel.getChildren();
        for (int i = 0; i < kids.size(); i++) {
            CmNode kid = (CmNode) kids.elementAt(i);
            if (kid.getTagName().equals("GROUP") && n++ == index)
                return kid;
        }
        return null;
    }

    private JPanel buildGroupBody(CmNode group)
    {
        JPanel p = new JPanel(new GridBagLayout());
        p.setName(group.getName());
        p.setBorder(BorderFactory.createTitledBorder(cards != null ? group.getCaptionText() : ""));
        views.put(group, new JComponent[] { p, null, p });
        buildChildren(group, p);
        // keeps the elements at the top of a tall step
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = 1000;
        c.weighty = 1;
        p.add(new JLabel(), c);
        return p;
    }

    private void buildChildren(CmNode node, JPanel p)
    {
        Vector kids = node.getChildren();
        for (int i = 0; i < kids.size(); i++)
            build((CmNode) kids.elementAt(i), p);
    }

    /** Adds a caption and a component as one row of a GridBag panel (any other panel: side by side). */
    private static void addRow(JPanel p, JComponent label, JComponent comp, boolean grow)
    {
        if (!(p.getLayout() instanceof GridBagLayout)) {
            if (label != null)
                p.add(label);
            p.add(comp);
            return;
        }
        Integer row = (Integer) p.getClientProperty("rows");
        int y = row == null ? 0 : row.intValue();
        p.putClientProperty("rows", Integer.valueOf(y + 1));
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = y;
        c.insets = new Insets(2, 4, 2, 4);
        c.anchor = GridBagConstraints.NORTHWEST;
        if (label != null) {
            c.gridx = 0;
            p.add(label, c);
        }
        c.gridx = label != null ? 1 : 0;
        c.gridwidth = label != null ? 1 : 2;
        c.weightx = 1;
        c.weighty = grow ? 1 : 0;
        c.fill = grow ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
        p.add(comp, c);
    }

    private JLabel caption(CmNode node)
    {
        return new JLabel(node.getCaptionText() != null ? node.getCaptionText() : "");
    }

    private void build(final CmNode node, JPanel p)
    {
        String tag = node.getTagName();
        JComponent main;
        JComponent outer;
        JLabel label = null;
        boolean grow = false;
        if (tag.equals("GROUP") || tag.equals("OPTION") && !node.getChildren().isEmpty()) {
            JPanel g = new JPanel("horizontal".equalsIgnoreCase(node.getAttribute("orientation"))
                ? new FlowLayout(FlowLayout.LEFT) : new GridBagLayout());
            if (tag.equals("GROUP") && node.getCaptionText() != null && node.getCaptionText().length() > 0
                && !"true".equals(node.getAttribute("selectable")))
                g.setBorder(BorderFactory.createTitledBorder(node.getCaptionText()));
            g.setName(node.getName() + (tag.equals("OPTION") ? ".group" : ""));
            if ("true".equals(node.getAttribute("selectable"))) {
                JCheckBox box = new JCheckBox(node.getCaptionText());
                box.setName(node.getName());
                box.addActionListener(e -> {
                    if (!updating) {
                        dataDef.setSelected(node, box.isSelected());
                        selected(node);
                    }
                });
                addRow(g, null, box, false);
                main = box;
            } else
                main = g;
            if (!tag.equals("OPTION")) {
                buildChildren(node, g);
                views.put(node, new JComponent[] { main, null, g });
                addRow(p, null, g, false);
                return;
            }
            // the elements of a radio option, below its button
            buildChildren(node, g);
            outer = g;
            addRow(p, null, g, false);
            views.put(node, new JComponent[] { g, null, g });
            return;
        } else if (tag.equals("STRING") && "label".equalsIgnoreCase(node.getAttribute("style"))) {
            main = new JLabel();
            label = caption(node);
            outer = main;
        } else if (tag.equals("STRING")
            && (node.getAttribute("list") != null || node.getAttribute("has-list") != null
            || node.getAttribute("enumeration") != null)) {
            final JComboBox combo = new JComboBox();
            // an enumeration CLOSED (markup in its original form) offers only its values
            combo.setEditable(!"closed".equalsIgnoreCase(node.getAttribute("enumeration")));
            final JTextComponent editor = (JTextComponent) combo.getEditor().getEditorComponent();
            editor.getDocument().addDocumentListener(textListener(node, editor));
            combo.addActionListener(e -> {
                Object item = combo.getSelectedItem();
                if (!updating && item != null && !item.toString().equals(node.getValue())) {
                    node.setValue(item.toString());
                    changed(node);
                }
            });
            main = combo;
            label = caption(node);
            outer = combo;
        } else if (tag.equals("STRING") || tag.equals("NUMBER") || tag.equals("DATE") || tag.equals("TIME")) {
            int lines = node.getOptimumSize();
            JTextComponent text = node.isObscured() ? new JPasswordField(20)
                : lines > 1 ? new JTextArea(lines, 30) : new JTextField(20);
            text.getDocument().addDocumentListener(textListener(node, text));
            main = text;
            outer = lines > 1 ? new JScrollPane(text) : text;
            grow = lines > 1;
            label = caption(node);
        } else if (tag.equals("BOOLEAN")) {
            final JCheckBox box = new JCheckBox(node.getCaptionText());
            box.addActionListener(e -> {
                if (!updating) {
                    dataDef.setSelected(node, box.isSelected());
                    selected(node);
                }
            });
            main = box;
            outer = box;
        } else if (tag.equals("CHOICE") && "combo".equalsIgnoreCase(node.getAttribute("style"))) {
            final JComboBox combo = new JComboBox();
            combo.addActionListener(e -> {
                if (!updating && combo.getSelectedIndex() >= 0) {
                    dataDef.setSelected((CmNode) options(node).elementAt(combo.getSelectedIndex()), true);
                    selected(node);
                }
            });
            main = combo;
            outer = combo;
            label = caption(node);
        } else if (tag.equals("CHOICE") && "list".equalsIgnoreCase(node.getAttribute("style"))) {
            final JList list = new JList(new DefaultListModel());
            list.setSelectionMode(node.getSelectionPolicy() == 1 ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                : ListSelectionModel.SINGLE_SELECTION);
            list.setVisibleRowCount(Math.max(node.getOptimumSize(), 4));
            list.addListSelectionListener(e -> {
                if (updating || e.getValueIsAdjusting())
                    return;
                Vector options = options(node);
                for (int i = 0; i < options.size(); i++)
                    ((CmNode) options.elementAt(i)).setSelected(false);
                int[] sel = list.getSelectedIndices();
                for (int i = 0; i < sel.length; i++)
                    dataDef.setSelected((CmNode) options.elementAt(sel[i]), true);
                selected(node);
            });
            main = list;
            outer = new JScrollPane(list);
            label = caption(node);
            grow = true;
        } else if (tag.equals("CHOICE")) {
            JPanel radios = new JPanel(new GridBagLayout());
            if (node.getCaptionText() != null && node.getCaptionText().length() > 0)
                radios.setBorder(BorderFactory.createTitledBorder(node.getCaptionText()));
            radios.setName(node.getName());
            main = radios;
            outer = radios;
            buildRadios(node, radios);
        } else if (tag.equals("TABLE")) {
            final JTable table = new JTable(new DefaultTableModel() {
                public boolean isCellEditable(int row, int column)
                {
                    return cellChoice(node, row, column) != null;
                }

                public Class getColumnClass(int column)
                {
                    return getRowCount() > 0 && getValueAt(0, column) instanceof ImageIcon ? ImageIcon.class
                        : Object.class;
                }
            }) {
                // a cell with options is edited with a combo box of them
                public javax.swing.table.TableCellEditor getCellEditor(int row, int column)
                {
                    CmNode choice = cellChoice(node, row, column);
                    if (choice == null)
                        return super.getCellEditor(row, column);
                    Vector titles = new Vector();
                    Vector options = options(choice);
                    for (int i = 0; i < options.size(); i++)
                        titles.addElement(((CmNode) options.elementAt(i)).getCaptionText());
                    return new javax.swing.DefaultCellEditor(new JComboBox(titles));
                }
            };
            table.getModel().addTableModelListener(e -> {
                CmNode choice = updating || e.getColumn() < 0 ? null : cellChoice(node, e.getFirstRow(), e.getColumn());
                Vector options = choice != null ? options(choice) : new Vector();
                for (int i = 0; i < options.size(); i++)
                    if (((CmNode) options.elementAt(i)).getCaptionText().equals(
                        table.getModel().getValueAt(e.getFirstRow(), e.getColumn()))) {
                        dataDef.setSelected((CmNode) options.elementAt(i), true);
                        selected(choice);
                    }
            });
            table.setSelectionMode(node.getSelectionPolicy() == 1 ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                : ListSelectionModel.SINGLE_SELECTION);
            table.setRowSelectionAllowed(node.getSelectionPolicy() != 2);
            table.getSelectionModel().addListSelectionListener(e -> {
                if (updating || e.getValueIsAdjusting())
                    return;
                Vector rows = node.getRows();
                for (int i = 0; i < rows.size(); i++)
                    ((CmNode) rows.elementAt(i)).setSelected(table.isRowSelected(i));
                selected(node);
            });
            JScrollPane scroll = new JScrollPane(table);
            scroll.setPreferredSize(new java.awt.Dimension(460, 160));
            main = table;
            outer = scroll;
            label = caption(node);
            grow = true;
        } else if (tag.equals("TREE")) {
            final JTree tree = new JTree(new DefaultTreeModel(new DefaultMutableTreeNode(node)));
            tree.setRootVisible(false);
            tree.setShowsRootHandles(true);
            tree.addTreeSelectionListener(e -> {
                if (updating)
                    return;
                Vector nodes = new Vector();
                collectNodes(node, nodes);
                for (int i = 0; i < nodes.size(); i++)
                    ((CmNode) nodes.elementAt(i)).setSelected(false);
                TreePath[] paths = tree.getSelectionPaths();
                for (int i = 0; paths != null && i < paths.length; i++)
                    dataDef.setSelected((CmNode) ((DefaultMutableTreeNode) paths[i].getLastPathComponent())
                        .getUserObject(), true);
                selected(node);
            });
            main = tree;
            outer = new JScrollPane(tree);
            label = caption(node);
            grow = true;
        } else if (tag.equals("IMAGE")) {
            main = new JLabel(icon(node.getSrc()));
            outer = main;
        } else if (tag.equals("ACTION")) {
            JButton b = new JButton(node.getCaptionText());
            b.addActionListener(e -> action(node, node.getName()));
            main = b;
            outer = b;
        } else if (tag.equals("ACTION-GROUP")) {
            JPanel row = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            buildChildren(node, row);
            views.put(node, new JComponent[] { row, null, row });
            addRow(p, null, row, false);
            return;
        } else {
            return;
        }
        main.setName(node.getName());
        views.put(node, new JComponent[] { main, label, outer });
        addRow(p, label, outer, grow);
    }

    private void buildRadios(final CmNode choice, JPanel radios)
    {
        radios.removeAll();
        radios.putClientProperty("rows", null);
        ButtonGroup buttons = new ButtonGroup();
        Vector options = options(choice);
        for (int i = 0; i < options.size(); i++) {
            final CmNode option = (CmNode) options.elementAt(i);
            final JRadioButton radio = new JRadioButton(option.getCaptionText());
            radio.setName(option.getName());
            buttons.add(radio);
            radio.addActionListener(e -> {
                if (!updating && radio.isSelected()) {
                    dataDef.setSelected(option, true);
                    selected(choice);
                }
            });
            addRow(radios, null, radio, false);
            if (!option.getChildren().isEmpty()) {
                build(option, radios);
                ((JComponent[]) views.get(option))[0] = radio;
                ((JComponent[]) views.get(option))[1] = radio;
            } else
                views.put(option, new JComponent[] { radio, null, radio });
        }
        radios.putClientProperty("options", options);
    }

    private DocumentListener textListener(final CmNode node, final JTextComponent text)
    {
        return new DocumentListener() {
            public void insertUpdate(DocumentEvent e)
            {
                typed();
            }

            public void removeUpdate(DocumentEvent e)
            {
                typed();
            }

            public void changedUpdate(DocumentEvent e)
            {
                typed();
            }

            private void typed()
            {
                if (updating)
                    return;
                node.setValue(text.getText());
                changed(node);
            }
        };
    }

    private static Vector options(CmNode node)
    {
        Vector v = new Vector();
        Vector kids = node.getChildren();
        for (int i = 0; i < kids.size(); i++)
            if (((CmNode) kids.elementAt(i)).getTagName().equals("OPTION"))
                v.addElement(kids.elementAt(i));
        return v;
    }

    private static void collectNodes(CmNode node, Vector v)
    {
        Vector kids = node.getChildren();
        for (int i = 0; i < kids.size(); i++) {
            CmNode kid = (CmNode) kids.elementAt(i);
            if (kid.getTagName().equals("NODE")) {
                v.addElement(kid);
                collectNodes(kid, v);
            }
        }
    }

    /** The picture of a class-path resource; a blank one when there is none. */
    private static ImageIcon icon(String src)
    {
        URL url = src == null ? null : SwingRenderer.class.getClassLoader().getResource(src);
        return url != null ? new ImageIcon(url) : new ImageIcon(new java.awt.image.BufferedImage(16, 16,
            java.awt.image.BufferedImage.TYPE_INT_ARGB));
    }

    // ---- showing the model

    private static boolean enabled(CmNode node)
    {
        for (CmNode n = node; n != null; n = n.getParent())
            if (!n.isEnabled())
                return false;
        return true;
    }

    /** Shows the element and all below it as the model has them. */
    private void update(CmNode node)
    {
        boolean was = updating;
        updating = true;
        try {
            dropRemoved();
            show(node);
        } finally {
            updating = was;
        }
        dialog.revalidate();
        dialog.repaint();
    }

    private void show(CmNode node)
    {
        if (node == panel) {
            dialog.setTitle(panel.getCaptionText());
            if (panel.getCaptionImageSrc() != null)
                dialog.setIconImage(icon(panel.getCaptionImageSrc()).getImage());
            Vector groups = panel.getChildren();
            for (int i = 0, n = 0; i < groups.size(); i++) {
                CmNode kid = (CmNode) groups.elementAt(i);
                if (!kid.getTagName().equals("GROUP"))
                    continue;
                if (kid.isSelected() && cards != null)
                    ((CardLayout) cards.getLayout()).show(cards, kid.getName());
                if (kid.isSelected() && tabs != null && tabs.getSelectedIndex() != n)
                    tabs.setSelectedIndex(n);
                n++;
            }
        }
        JComponent[] view = (JComponent[]) views.get(node);
        if (view != null)
            showView(node, view);
        Vector kids = node.getChildren();
        String tag = node.getTagName();
        if (!tag.equals("TABLE") && !tag.equals("TREE"))
            for (int i = 0; i < kids.size(); i++) {
                CmNode kid = (CmNode) kids.elementAt(i);
                if (built && kid.getTagName().equals("GROUP") && views.get(kid) == null)
                    buildAdded(node, kid);
                show(kid);
            }
    }

    /** A group the runtime added to the shown panel (a wizard step, or a group of another). */
    private void buildAdded(CmNode parent, CmNode group)
    {
        if (parent == panel && cards != null)
            cards.add(buildGroupBody(group), group.getName());
        else if (parent == panel && tabs != null)
            tabs.addTab(group.getCaptionText(), buildGroupBody(group));
        else if (parent == panel)
            build(group, body);
        else if (views.get(parent) != null && ((JComponent[]) views.get(parent))[2] instanceof JPanel)
            build(group, (JPanel) ((JComponent[]) views.get(parent))[2]);
        else
            return;
        dialog.pack();
    }

    /** Takes away the views of the elements the runtime removed from the panel. */
    private void dropRemoved()
    {
        Vector nodes = new Vector(views.keySet());
        for (int i = 0; i < nodes.size(); i++) {
            CmNode node = (CmNode) nodes.elementAt(i);
            CmNode up = node;
            while (up.getParent() != null)
                up = up.getParent();
            if (up == panel)
                continue;
            JComponent[] view = (JComponent[]) views.remove(node);
            for (int v = 1; v < 3; v++)
                if (view[v] != null && view[v].getParent() != null)
                    view[v].getParent().remove(view[v]);
        }
    }

    private void showView(CmNode node, JComponent[] view)
    {
        JComponent main = view[0];
        String tag = node.getTagName();
        boolean on = enabled(node);
        main.setEnabled(on);
        if (view[1] != null && view[1] instanceof JLabel) {
            view[1].setEnabled(on);
            ((JLabel) view[1]).setText(node.getCaptionText() != null ? node.getCaptionText() : "");
        }
        // a wizard step or tab is shown by its card layout or tabbed pane
        if (node.getParent() != panel || panel.getStyle() == 0 || !tag.equals("GROUP")) {
            view[2].setVisible(node.isShown());
            if (view[1] != null)
                view[1].setVisible(node.isShown());
        }
        main.setToolTipText(node.getHintText());
        if (main instanceof JTextComponent) {
            JTextComponent text = (JTextComponent) main;
            if (!text.getText().equals(node.getValue()))
                text.setText(node.getValue());
            text.setEditable(!node.isReadOnly());
        } else if (main instanceof JLabel && tag.equals("STRING")) {
            ((JLabel) main).setText(node.getValue());
        } else if (main instanceof AbstractButton && !(main instanceof JButton)) {
            ((AbstractButton) main).setSelected(node.isSelected());
            if (!tag.equals("OPTION"))
                ((AbstractButton) main).setText(node.getCaptionText());
        } else if (main instanceof JButton) {
            ((JButton) main).setText(node.getCaptionText());
        } else if (main instanceof JComboBox) {
            JComboBox combo = (JComboBox) main;
            Vector options = options(node);
            Vector titles = new Vector();
            for (int i = 0; i < options.size(); i++)
                titles.addElement(((CmNode) options.elementAt(i)).getCaptionText());
            combo.setModel(new DefaultComboBoxModel(titles));
            if (tag.equals("CHOICE")) {
                combo.setSelectedIndex(-1);
                for (int i = 0; i < options.size(); i++)
                    if (((CmNode) options.elementAt(i)).isSelected())
                        combo.setSelectedIndex(i);
            } else
                combo.setSelectedItem(node.getValue());
        } else if (main instanceof JList) {
            JList list = (JList) main;
            Vector options = options(node);
            DefaultListModel model = new DefaultListModel();
            Vector sel = new Vector();
            for (int i = 0; i < options.size(); i++) {
                model.addElement(((CmNode) options.elementAt(i)).getCaptionText());
                if (((CmNode) options.elementAt(i)).isSelected())
                    sel.addElement(Integer.valueOf(i));
            }
            list.setModel(model);
            int[] a = new int[sel.size()];
            for (int i = 0; i < a.length; i++)
                a[i] = ((Integer) sel.elementAt(i)).intValue();
            list.setSelectedIndices(a);
        } else if (tag.equals("CHOICE")) {
            if (!options(node).equals(main.getClientProperty("options"))) {
                buildRadios(node, (JPanel) main);
                ((JPanel) main).revalidate();
            }
        } else if (main instanceof JTable) {
            showTable(node, (JTable) main);
        } else if (main instanceof JTree) {
            showTree(node, (JTree) main);
        } else if (main instanceof JPanel && tag.equals("GROUP") && node.getParent() == panel && cards != null) {
            ((javax.swing.border.TitledBorder) main.getBorder()).setTitle(node.getCaptionText());
        }
        if (tag.equals("GROUP") && "true".equals(node.getAttribute("selectable")) && main instanceof JCheckBox)
            ((JCheckBox) main).setSelected(node.isSelected());
    }

    private void showTable(CmNode node, JTable table)
    {
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        Vector columns = ((CmNode) node.getRowStructure()).getChildren();
        Vector names = new Vector();
        for (int i = 0; i < columns.size(); i++)
            names.addElement(((CmNode) columns.elementAt(i)).getCaptionText());
        Vector rows = node.getRows();
        Vector data = new Vector();
        for (int r = 0; r < rows.size(); r++) {
            Object[] cells = (Object[]) ((CmNode) rows.elementAt(r)).getData();
            Vector row = new Vector();
            for (int c = 0; c < Math.max(columns.size(), cells == null ? 0 : cells.length); c++) {
                Object cell = cells != null && c < cells.length ? cells[c] : null;
                String title = cell instanceof ItemDescriptor ? ((ItemDescriptor) cell).getTitle()
                    : cell == null ? "" : cell.toString();
                boolean image = c < columns.size()
                    && "image".equalsIgnoreCase(((CmNode) columns.elementAt(c)).getAttribute("type"));
                row.addElement(image ? (Object) icon(title) : title == null ? "" : title);
            }
            data.addElement(row);
        }
        while (names.size() < (data.isEmpty() ? 0 : ((Vector) data.elementAt(0)).size()))
            names.addElement("");
        model.setDataVector(data, names);
        table.clearSelection();
        for (int r = 0; r < rows.size(); r++)
            if (((CmNode) rows.elementAt(r)).isSelected())
                table.addRowSelectionInterval(r, r);
        String visible = node.getAttribute("visible-row");
        if (visible != null && rows.size() > 0) {
            int r = Math.min(Integer.parseInt(visible), rows.size() - 1);
            table.scrollRectToVisible(table.getCellRect(Math.max(r, 0), 0, true));
        }
    }

    /** The choice of a table cell that has options (see UserTaskManager.addValidValue), else null. */
    private static CmNode cellChoice(CmNode table, int row, int column)
    {
        Vector rows = table.getRows();
        if (row < 0 || row >= rows.size())
            return null;
        CmNode r = (CmNode) rows.elementAt(row);
        Object[] cells = (Object[]) r.getData();
        if (cells == null || column >= cells.length || !(cells[column] instanceof ItemDescriptor))
            return null;
        Vector kids = r.getChildren();
        for (int i = 0; i < kids.size(); i++)
            if (((CmNode) kids.elementAt(i)).getName().equals(((ItemDescriptor) cells[column]).getName()))
                return (CmNode) kids.elementAt(i);
        return null;
    }

    private void showTree(CmNode node, JTree tree)
    {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(node);
        Vector selected = new Vector();
        addTreeNodes(node, root, selected);
        tree.setModel(new DefaultTreeModel(root));
        tree.setCellRenderer(new javax.swing.tree.DefaultTreeCellRenderer() {
            public Component getTreeCellRendererComponent(javax.swing.JTree t, Object value, boolean sel,
                boolean expanded, boolean leaf, int row, boolean focus)
            {
                CmNode n = (CmNode) ((DefaultMutableTreeNode) value).getUserObject();
                super.getTreeCellRendererComponent(t, n.getCaptionText(), sel, expanded, leaf, row, focus);
                NodeDescriptor d = n.getData() instanceof NodeDescriptor ? (NodeDescriptor) n.getData() : null;
                if (d != null && d.getImageSrc() != null)
                    setIcon(icon(expanded && d.getImageSrcOpened() != null ? d.getImageSrcOpened()
                        : d.getImageSrc()));
                return this;
            }
        });
        for (int i = 0; i < tree.getRowCount(); i++) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) tree.getPathForRow(i).getLastPathComponent();
            if (((CmNode) n.getUserObject()).getState() == 1)
                tree.expandRow(i);
        }
        TreePath[] paths = new TreePath[selected.size()];
        for (int i = 0; i < paths.length; i++)
            paths[i] = new TreePath(((DefaultMutableTreeNode) selected.elementAt(i)).getPath());
        tree.setSelectionPaths(paths);
    }

    private static void addTreeNodes(CmNode node, DefaultMutableTreeNode parent, Vector selected)
    {
        Vector kids = node.getChildren();
        for (int i = 0; i < kids.size(); i++) {
            CmNode kid = (CmNode) kids.elementAt(i);
            if (!kid.getTagName().equals("NODE"))
                continue;
            DefaultMutableTreeNode t = new DefaultMutableTreeNode(kid);
            parent.add(t);
            if (kid.isSelected())
                selected.addElement(t);
            addTreeNodes(kid, t, selected);
        }
    }
}
