/*
 * Stand-in for the navigator host of the program's maker (package com.ibm.as400.opnav), which cannot
 * be had: a plain Swing window that hosts one plug-in, as the navigator would. Its information
 * manager gives the frame's title, icon, size, close confirmation and the class of the root list
 * manager; the list manager's items are shown as a table (image, name, the manager's columns); the
 * actions manager is asked for the actions of the selected item (right button). Opening an item
 * (double-click, Enter or the action OPEN) starts the configuration tool's task of that name:
 * TaskFactory.create(name), setUserContext(new CmUser()), init().
 *
 *   java com.ibm.as400.opnav.Navigator <information manager class> <actions manager class>
 */
package com.ibm.as400.opnav;

import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.idsconsole.TaskFactory;
import com.ibm.ui.application.ApplicationAdapter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public class Navigator extends JFrame
{
    /** List view style of the table: details. */
    public static final int DETAILS_VIEW = 3;

    private final InformationManager info;
    private final ActionsManager actions;
    private ListManager list;
    private ObjectName container;
    private ItemIdentifier[] items = new ItemIdentifier[0];
    private ColumnDescriptor[] columns = new ColumnDescriptor[0];
    private final JTable table;
    private final JLabel status = new JLabel(" ");

    public Navigator(InformationManager info, ActionsManager actions) throws Exception
    {
        this.info = info;
        this.actions = actions;
        setName("Navigator");
        String system;
        try {
            system = InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            system = null;
        }
        ObjectName root = new ObjectName(this, "root", "ROOT", system, -1);
        info.initialize(root);

        Object[] answer = info.queryInformation("FRAME_TITLE");
        if (answer.length > 0)
            setTitle(String.valueOf(answer[0]));
        answer = info.queryInformation("FRAME_ICON");
        if (answer.length > 0 && image((String)answer[0]) != null)
            setIconImage(image((String)answer[0]).getImage());
        answer = info.queryInformation("FRAME_DIMENSIONS");
        setPreferredSize(answer.length == 2 ? new Dimension(((Number)answer[0]).intValue(), ((Number)answer[1]).intValue())
                                            : new Dimension(600, 600));

        table = new JTable(new ItemModel());
        table.setName("Items");
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setRowHeight(20);
        table.setDefaultRenderer(ImageIcon.class, new DefaultTableCellRenderer() {
            protected void setValue(Object value)
            {
                setIcon((ImageIcon)value);
                setText("");
                setHorizontalAlignment(SwingConstants.CENTER);
            }
        });
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e)
            {
                if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1)
                    openItem(table.rowAtPoint(e.getPoint()));
            }

            public void mousePressed(MouseEvent e)
            {
                popup(e);
            }

            public void mouseReleased(MouseEvent e)
            {
                popup(e);
            }
        });
        table.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    e.consume();
                    openItem(table.getSelectedRow());
                }
            }
        });
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        status.setName("Status");
        getContentPane().add(status, BorderLayout.SOUTH);

        answer = info.queryInformation("ROOT_LISTMANAGER");
        if (answer.length > 0) {
            list = (ListManager)Class.forName((String)answer[0]).getDeclaredConstructor().newInstance();
            container = new ObjectName(this, getTitle(), answer.length > 1 ? (String)answer[1] : null, system, -1);
            list.initialize(container);
            refresh();
        }

        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                // an empty answer (not the first frame) or TRUE lets the frame close; FALSE keeps it
                Object[] close = Navigator.this.info.queryInformation("FRAME_CLOSE");
                if (close.length == 0 || !Boolean.FALSE.equals(close[0]))
                    dispose();
            }

            public void windowClosed(WindowEvent e)
            {
                if (list != null)
                    list.close();
            }
        });
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run()
            {
                if (list != null)
                    list.prepareToExit();
                Navigator.this.info.prepareToExit();
                if (Navigator.this.actions != null)
                    Navigator.this.actions.prepareToExit();
            }
        });
        pack();
        setLocationRelativeTo(null);
    }

    /** Opens the list again and shows its items. */
    public void refresh()
    {
        list.open();
        if (list.getStatus() != 3) {
            status.setText(list.getErrorMessage());
            items = new ItemIdentifier[0];
        } else {
            items = new ItemIdentifier[list.getItemCount()];
            for (int i = 0; i < items.length; i++)
                items[i] = list.itemAt(i);
            status.setText(" ");
        }
        ColumnDescriptor[] info = list.getColumnInfo();
        columns = info != null ? info : new ColumnDescriptor[0];
        ((AbstractTableModel)table.getModel()).fireTableStructureChanged();
        table.getColumnModel().getColumn(0).setMaxWidth(30);
        for (int i = 0; i < columns.length; i++) {
            table.getColumnModel().getColumn(i + 2).setPreferredWidth(columns[i].getWidth() * 8);
            DefaultTableCellRenderer r = new DefaultTableCellRenderer();
            r.setHorizontalAlignment(columns[i].getAlignment() == 1 ? SwingConstants.RIGHT
                                     : columns[i].getAlignment() == 2 ? SwingConstants.CENTER : SwingConstants.LEFT);
            table.getColumnModel().getColumn(i + 2).setCellRenderer(r);
        }
    }

    /** The ids of the columns shown beside the image and the name. */
    public int[] getDisplayedColumns()
    {
        int[] ids = new int[columns.length];
        for (int i = 0; i < ids.length; i++)
            ids[i] = columns[i].getID();
        return ids;
    }

    /** The item's object name, as handed to the plug-in. */
    private ObjectName objectName(int row)
    {
        String type;
        try {
            type = items[row].getType();
        } catch (Exception e) {
            type = null;
        }
        String system;
        try {
            system = container.getSystemName();
        } catch (ObjectNameException e) {
            system = null;
        }
        return new ObjectName(this, items[row].getName(), type, system, items[row].getIndex());
    }

    private void popup(MouseEvent e)
    {
        if (!e.isPopupTrigger() || actions == null)
            return;
        final int row = table.rowAtPoint(e.getPoint());
        if (row < 0)
            return;
        table.setRowSelectionInterval(row, row);
        actions.initialize(new ObjectName[] { objectName(row) }, container);
        ActionDescriptor[] offered = actions.queryActions(ActionsManager.OBJECT_CONTEXT);
        JPopupMenu menu = new JPopupMenu();
        for (int i = 0; i < offered.length; i++) {
            if (offered[i].getVerb() == null)
                continue;
            final int index = i;
            final String verb = offered[i].getVerb();
            JMenuItem item = new JMenuItem(verb);
            item.setName(verb);
            item.addActionListener(ev -> {
                actions.actionSelected(index, Navigator.this);
                if ("OPEN".equals(verb))
                    openItem(row);
            });
            menu.add(item);
        }
        menu.show(table, e.getX(), e.getY());
    }

    /** Starts the task of the item on a thread of its own, as the navigator starts a plug-in's task. */
    public void openItem(int row)
    {
        if (row < 0 || row >= items.length)
            return;
        final String name = items[row].getName();
        list.getListObject(objectName(row));
        Thread task = new Thread("task " + name) {
            public void run()
            {
                ApplicationAdapter adapter = TaskFactory.create(name);
                if (adapter == null) {
                    EventQueue.invokeLater(() -> status.setText(name + ": no such task"));
                    return;
                }
                adapter.setUserContext(new CmUser());
                adapter.init();
            }
        };
        task.start();
    }

    private static ImageIcon image(String resource)
    {
        if (resource == null)
            return null;
        URL url = Navigator.class.getClassLoader().getResource(resource);
        return url != null ? new ImageIcon(url) : null;
    }

    /** Image, name, then the list manager's columns. */
    private class ItemModel extends AbstractTableModel
    {
        public int getRowCount()
        {
            return items.length;
        }

        public int getColumnCount()
        {
            return 2 + columns.length;
        }

        public String getColumnName(int column)
        {
            return column == 0 ? "" : column == 1 ? "Name" : columns[column - 2].getTitle();
        }

        public Class getColumnClass(int column)
        {
            return column == 0 ? ImageIcon.class : String.class;
        }

        public Object getValueAt(int row, int column)
        {
            if (column == 0)
                return image(list.getImageFile(items[row], DETAILS_VIEW));
            if (column == 1)
                return items[row].getName();
            return list.getColumnData(items[row], columns[column - 2].getID());
        }
    }

    public static void main(final String[] args) throws Exception
    {
        if (args.length < 1) {
            System.err.println("usage: Navigator <information manager class> [<actions manager class>]");
            System.exit(1);
        }
        final InformationManager info = (InformationManager)Class.forName(args[0]).getDeclaredConstructor().newInstance();
        final ActionsManager actions = args.length > 1
            ? (ActionsManager)Class.forName(args[1]).getDeclaredConstructor().newInstance() : null;
        EventQueue.invokeAndWait(() -> {
            try {
                new Navigator(info, actions).setVisible(true);
            } catch (Exception e) {
                Monitor.logThrowable(e);
                System.exit(1);
            }
        });
    }
}
