/*
 * Runs the object class task and the add, edit, copy and view dialogs it opens, checking each
 * change against the objectclasses values of cn=schema read over JNDI. A second test sends bad
 * input to the add task and checks each message, and that nothing is stored. A third test runs the
 * list with the server in configuration only mode and checks that only viewing stays enabled.
 * Swing state is read and set on the event dispatch thread.
 */
package com.ibm.ldap.admin.schemaobject;

import static com.ibm.ldap.xinst.XinstWorld.answer;
import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.closed;
import static com.ibm.ldap.xinst.XinstWorld.column;
import static com.ibm.ldap.xinst.XinstWorld.component;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.text;
import static com.ibm.ldap.xinst.XinstWorld.type;
import static com.ibm.ldap.xinst.XinstWorld.waitFor;
import static com.ibm.ldap.xinst.XinstWorld.items;
import static com.ibm.ldap.xinst.XinstWorld.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.admin.ConsoleTaskTest;
import com.ibm.ldap.admin.ConsoleTaskWorld;

import java.awt.Container;
import java.awt.EventQueue;
import java.util.List;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * The object class task of the console (ObjectSchemaPanel and the add, edit, copy and view
 * tasks it opens), run as the console host runs it for the directory administrator, checked
 * against the objectclasses of cn=schema.
 */
public class ObjectClassesTest extends ConsoleTaskTest
{
    @Test
    public void listsAddsEditsCopiesViewsAndDeletesObjectClasses() throws Exception
    {
        // The list loads asynchronously, so the test waits for "person" before selecting or
        // adding.
        ConsoleTaskWorld.start(new ObjectSchemaPanel(), world.loginAdmin(), "objectclasses");
        JDialog list = panel("ObjectClassesPanel");
        waitFor("the object classes", () -> names(list).contains("person"));

        // add: an auxiliary class with a required and an optional attribute
        click(list, "btn_Add");
        JDialog add = panel("Main");
        type(add, "General.tb_Name", "exampleAccount");
        type(add, "General.tb_Desc", "an example");
        type(add, "General.tb_OID", "1.3.6.1.4.1.32473.9.1");
        click(add, "General.AUXILIARY");
        // Switches to the second tab, where the Attributes.* lists and buttons are used next. Each
        // move of an attribute is awaited in the target list before the next.
        tab(add, 1);
        pick(add, "Attributes.cb_AvailableAttrs", "uid");
        click(add, "Attributes.bn_ReqdAdd");
        waitFor("uid required", () -> items(add, "Attributes.lb_ReqdSelected").contains("uid"));
        pick(add, "Attributes.cb_AvailableAttrs", "description");
        click(add, "Attributes.bn_OptionalAdd");
        waitFor("description optional", () -> items(add, "Attributes.lb_OptionalSel").contains("description"));
        click(add, "OK");
        closed("Main");
        // The stored value keeps the task's own spacing, double blanks between clauses. It also
        // gets SUP top although no superior class was chosen.
        assertEquals("( 1.3.6.1.4.1.32473.9.1 NAME 'exampleAccount'  DESC 'an example'  SUP top  AUXILIARY"
            + "  MUST ( uid )  MAY ( description )  )", definition("1.3.6.1.4.1.32473.9.1"));
        waitFor("the new class in the list", () -> names(list).contains("exampleAccount"));

        // edit: the OID stays, the description changes
        select(list, "exampleAccount");
        click(list, "btn_Edit");
        JDialog edit = panel("Main");
        assertEquals("exampleAccount", text(edit, "General.tb_Name"));
        // When editing, the OID field is read-only and the class type radio shows the stored
        // AUXILIARY.
        assertFalse(component(edit, "General.tb_OID", JTextComponent.class).isEditable());
        assertTrue(component(edit, "General.AUXILIARY", JRadioButton.class).isSelected());
        type(edit, "General.tb_Desc", "changed");
        click(edit, "OK");
        closed("Main");
        assertTrue(definition("1.3.6.1.4.1.32473.9.1").contains("DESC 'changed'"));

        // copy: a new name and OID for the same attributes
        select(list, "exampleAccount");
        click(list, "btn_Copy");
        JDialog copy = panel("Main");
        // A copy starts with an empty OID, so a new one must be typed. The required uid is carried
        // over from exampleAccount.
        assertEquals("", text(copy, "General.tb_OID"));
        type(copy, "General.tb_Name", "exampleAccount2");
        type(copy, "General.tb_OID", "1.3.6.1.4.1.32473.9.2");
        click(copy, "OK");
        closed("Main");
        assertTrue(definition("1.3.6.1.4.1.32473.9.2").contains("NAME 'exampleAccount2'"));
        assertTrue(definition("1.3.6.1.4.1.32473.9.2").contains("MUST ( uid )"));

        // view
        select(list, "exampleAccount2");
        click(list, "btn_View");
        JDialog view = panel("ViewObjectClass");
        assertEquals("1.3.6.1.4.1.32473.9.2", text(view, "OID"));
        assertEquals("Auxiliary", text(view, "Type"));
        assertEquals(List.of("uid"), items(view, "Required"));
        // objectClass is listed as inherited required, from the SUP top the class was stored with.
        assertEquals(List.of("objectClass"), items(view, "InheritedRequired"));
        click(view, "OK");
        closed("ViewObjectClass");

        // delete, after a confirmation
        select(list, "exampleAccount2");
        click(list, "btn_Delete");
        assertEquals("Are you sure you want to delete the object class exampleAccount2?", answer("Yes"));
        waitFor("the class to go", () -> !names(list).contains("exampleAccount2"));
        assertNull(definition("1.3.6.1.4.1.32473.9.2"));
        click(list, "btn_Close");
        closed("ObjectClassesPanel");
    }

    @Test
    public void aBadOidOrATakenNameIsRefused() throws Exception
    {
        // The add task is started on its own here, not from the list. The form stays open through
        // each refusal, so the same dialog is retyped.
        ConsoleTaskWorld.start(new AddObjectPanel(), world.loginAdmin(), "addobjectclass");
        JDialog add = panel("Main");
        type(add, "General.tb_Name", "badClass");
        click(add, "OK");
        assertEquals("Enter the object identifier (OID) of the object class.", answer("OK"));
        type(add, "General.tb_OID", "1.2.x");
        click(add, "OK");
        // The OID "1.2.x" is refused with a message quoting it. The name check below uses a
        // well-formed OID, so only the name can be refused.
        assertTrue(answer("OK").contains("bad OID 1.2.x"));
        type(add, "General.tb_Name", "person");
        type(add, "General.tb_OID", "1.3.6.1.4.1.32473.9.3");
        click(add, "OK");
        assertTrue(answer("OK").contains("name person is already defined"));
        assertNull(definition("1.3.6.1.4.1.32473.9.3"));
        click(add, "bn_Cancel");
        closed("Main");
    }

    @Test
    public void inConfigurationOnlyModeTheSchemaIsOnlyShown() throws Exception
    {
        // Switches the server to configuration only mode. The finally block switches it back, even
        // when an assertion fails, so later tests see a normal server.
        world.console.server.startMain(true);
        try {
            Object user = world.loginAdmin();
            ConsoleTaskWorld.start(new ObjectSchemaPanel(), user, "objectclasses");
            JDialog list = panel("ObjectClassesPanel");
            waitFor("the object classes", () -> names(list).contains("person"));
            // Add, edit, copy and delete are disabled, while view stays enabled and the status
            // label names the mode.
            for (String button : new String[] { "btn_Add", "btn_Edit", "btn_Copy", "btn_Delete" })
                assertFalse(button, component(list, button, JButton.class).isEnabled());
            assertTrue(component(list, "btn_View", JButton.class).isEnabled());
            assertTrue(component(list, "Status", JLabel.class).getText().contains("configuration only mode"));

            // the add task opened from the navigation shows the error panel instead
            ConsoleTaskWorld.start(new AddObjectPanel(), user, "addobjectclass");
            JDialog error = panel("Error");
            assertTrue(text(error, "ErrorMessage").contains("configuration only mode"));
        } finally {
            world.console.server.startMain(false);
        }
    }

    // ---- the server's schema

    /** The objectclasses value of that OID in cn=schema, null when there is none. */
    private static String definition(String oid) throws Exception
    {
        // Unlike the attribute type lookup, this prefix match is case-sensitive. The trailing
        // blank stops ...9.1 from matching ...9.10, and the result is null when no value starts
        // with that OID.
        Attribute values = world.directory().getAttributes("cn=schema", new String[] { "objectclasses" })
            .get("objectclasses");
        for (NamingEnumeration e = values.getAll(); e.hasMore();) {
            String v = (String) e.next();
            if (v.startsWith("( " + oid + " "))
                return v;
        }
        return null;
    }

    // ---- the windows

    private static List<String> names(Container in)
    {
        // Column 0 of the ObjectClasses table. Failures become unchecked so waitFor conditions can
        // call this.
        try {
            return column(in, "ObjectClasses", 0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void select(Container in, String name) throws Exception
    {
        JTable t = component(in, "ObjectClasses", JTable.class);
        // Every row is scanned on the event dispatch thread. When the name occurs more than once,
        // the last match stays selected. When it is absent, the selection is left as it was.
        EventQueue.invokeAndWait(() -> {
            for (int r = 0; r < t.getRowCount(); r++)
                if (name.equals(String.valueOf(t.getValueAt(r, 0))))
                    t.setRowSelectionInterval(r, r);
        });
    }

    private static void tab(Container in, int index) throws Exception
    {
        // The tabbed pane is found first, then its index is set on the event dispatch thread.
        JTabbedPane tabs = tabs(in);
        EventQueue.invokeAndWait(() -> tabs.setSelectedIndex(index));
    }

    private static JTabbedPane tabs(Container in)
    {
        // Depth-first search: each child is checked before its own children, and the first
        // JTabbedPane found is returned. The result is null when the container holds none.
        for (java.awt.Component c : in.getComponents()) {
            if (c instanceof JTabbedPane)
                return (JTabbedPane) c;
            if (c instanceof Container && tabs((Container) c) != null)
                return tabs((Container) c);
        }
        return null;
    }
}
