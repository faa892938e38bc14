package com.ibm.ldap.tools.dmt;

import static org.junit.Assert.assertNotNull;

import com.ibm.ldap.tools.dmt.dirTree.DirectoryTreeNode;
import com.ibm.ldap.tools.dmt.panels.NavigationPanel;
import com.ibm.ldap.tools.dmt.tree.NavigationTreeObject;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldif.LDIFReader;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

/**
 * Helpers for the jobs that start from an entry of the directory tree (its toolbar) and go on in
 * the entry editors: the entries a test works on are added through LDAP before the tree is first
 * shown (the tree reads each level once).
 */
public abstract class DmtTreeTestBase extends DmtTestBase {

    /** Adds the entries of an LDIF text through LDAP. */
    protected static void seed(String ldif) throws Exception {
        try (LDAPConnection c = ldap(); LDIFReader r = new LDIFReader(new ByteArrayInputStream(ldif.getBytes("UTF-8")))) {
            for (com.unboundid.ldap.sdk.Entry e = r.readEntry(); e != null; e = r.readEntry())
                c.add(e);
        }
    }

    /** The entry as the stand-in holds it, null when there is none. */
    protected static Entry entry(String dn) throws Exception {
        try (LDAPConnection c = ldap()) {
            return c.getEntry(dn, "*", "+");
        }
    }

    protected static boolean exists(String dn) {
        try {
            return entry(dn) != null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The values of an attribute of an entry (none when the entry or attribute is missing). */
    protected static Set<String> values(String dn, String attribute) throws Exception {
        Entry e = entry(dn);
        return e == null || !e.hasAttribute(attribute) ? new HashSet<String>() : set(e.getAttributeValues(attribute));
    }

    protected static Set<String> set(String... values) {
        return new HashSet<String>(Arrays.asList(values));
    }

    /** Selects the items of a list or combo box that read so. */
    protected static void choose(JComponent listOrCombo, String item) {
        ListModel m = listOrCombo instanceof JList ? ((JList) listOrCombo).getModel() : ((JComboBox) listOrCombo).getModel();
        for (int i = 0; i < m.getSize(); i++)
            if (m.getElementAt(i).toString().equals(item)) {
                if (listOrCombo instanceof JList)
                    ((JList) listOrCombo).addSelectionInterval(i, i);
                else
                    ((JComboBox) listOrCombo).setSelectedIndex(i);
            }
    }

    /** The tree page of the main server. */
    protected static NavigationTreeObject tree() throws Exception {
        return call(() -> ((NavigationPanel) DirMgrFrame.navPanel.getSelectedComponent()).navTreeObj);
    }

    /** Shows the directory tree and clicks the entry (a DN written without spaces), opening its parents. */
    protected static void select(String dn) throws Exception {
        select(main, dn);
    }

    /** The same in the tab of another server. */
    protected static void select(String tab, String dn) throws Exception {
        navigate(tab, "Directory tree", "Browse tree");
        NavigationTreeObject t = tree();
        String[] rdns = dn.split(",");
        AtomicReference<DirectoryTreeNode> node = new AtomicReference<DirectoryTreeNode>();
        for (int i = rdns.length - 1; i >= 0; i--) {
            String part = String.join(",", Arrays.copyOfRange(rdns, i, rdns.length));
            onEdt(() -> {
                node.set(t.getTreePane().findTreeNode(part));
                assertNotNull("not in the tree: " + part, node.get());
                JTree jt = (JTree) t.getTreePane().getViewport().getView();
                TreePath p = new TreePath(node.get().getPath());
                jt.expandPath(p);
                jt.setSelectionPath(p);
                jt.scrollPathToVisible(p);
            });
        }
        waitFor(() -> t.getClickHandler().getLastClicked() == node.get());
    }

    /** Presses a button of the directory tree's toolbar. */
    protected static void toolbar(String text) throws Exception {
        click(button(tree().getToolBar(), text));
    }

    /** The newest showing window of a type, once it is there. */
    protected static <T extends Window> T window(Class<T> type) throws Exception {
        AtomicReference<T> found = new AtomicReference<T>();
        waitFor(() -> {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    found.set(type.cast(w));
            return found.get() != null;
        });
        return found.get();
    }

    /** Types a value into the field of an attribute of an entry form, as leaving the field would keep it. */
    protected static void type(Container form, String attribute, String value) throws Exception {
        onEdt(() -> {
            JLabel label = find(form, JLabel.class, l -> l.getText() != null
                && (l.getText().startsWith(attribute + " ") || l.getText().startsWith(attribute + ":")));
            assertNotNull("no field " + attribute, label);
            Component c = label.getLabelFor();
            JTextComponent field = c instanceof JTextComponent ? (JTextComponent) c : find((Container) c, JTextComponent.class, f -> true);
            field.setText(value);
            for (FocusListener l : field.getFocusListeners())
                l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
        });
    }

    /** The showing button (also radio button or check box) with this action command. */
    protected static AbstractButton command(Container in, String command) throws Exception {
        AbstractButton b = call(() -> find(in, AbstractButton.class, x -> command.equals(x.getActionCommand())));
        assertNotNull("no button " + command, b);
        return b;
    }

    /** The showing text field that holds this text. */
    protected static JTextComponent field(Container in, String text) throws Exception {
        JTextComponent f = call(() -> find(in, JTextComponent.class, x -> x.isEditable() && text.equals(x.getText())));
        assertNotNull("no field with " + text, f);
        return f;
    }

    protected static void setText(JTextComponent field, String text) throws Exception {
        onEdt(() -> field.setText(text));
    }
}
