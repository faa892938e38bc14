/*
 * Runs the attribute type task through add, a refused duplicate name, edit, copy, view and delete.
 * Each step is checked against the attributetypes and ibmattributetypes values of cn=schema, read
 * over JNDI. A second test lists matching rules and syntaxes and checks the order the syntaxes are
 * shown in. The helpers find whichever of three named tables a dialog holds, and read or set Swing
 * state on the event dispatch thread through invokeAndWait.
 */
package com.ibm.ldap.admin.schemaAttribute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ibm.ldap.xinst.XinstWorld.answer;
import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.closed;
import static com.ibm.ldap.xinst.XinstWorld.column;
import static com.ibm.ldap.xinst.XinstWorld.component;
import static com.ibm.ldap.xinst.XinstWorld.find;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.text;
import static com.ibm.ldap.xinst.XinstWorld.type;
import static com.ibm.ldap.xinst.XinstWorld.waitFor;

import com.ibm.ldap.admin.ConsoleTaskTest;
import com.ibm.ldap.admin.ConsoleTaskWorld;

import java.awt.Container;
import java.awt.EventQueue;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

/**
 * The console's attribute type, matching rule and syntax tasks, started as the console starts them
 * for its administrator, on the schema of the directory server stand-in.
 */
public class AttributeSchemaTest extends ConsoleTaskTest
{
    @Test
    public void attributeTypesAreAddedEditedCopiedViewedAndDeleted() throws Exception
    {
        // The task is started for the logged-in administrator under the task name
        // "manageattributes". The list fills asynchronously, so the test waits for "cn" before
        // acting.
        ConsoleTaskWorld.start(new AttributeSchemaPanel(), world.loginAdmin(), "manageattributes");
        JDialog main = panel("pnl_test");
        waitFor("the attribute types", () -> rows(main).contains("cn"));

        click(main, "btn_Add");
        JDialog add = panel("Main");
        assertEquals("Directory String syntax", selected(add, "General.Syntax"));
        type(add, "General.AttrName", "shoeSize");
        type(add, "General.Description", "Shoe size");
        type(add, "General.OID", "1.3.6.1.4.1.32473.9.1");
        choose(add, "General.Equality", "caseIgnoreMatch");
        // This click leaves the box cleared. The stored definition says SINGLE-VALUE, and the edit
        // form later shows the box unchecked.
        click(add, "General.MultiValued");
        type(add, "IBM.TableName", "SHOESIZE");
        type(add, "IBM.ColumnName", "SHOESIZE");
        click(add, "IBM.EqualityIndex");
        click(add, "OK");
        closed("Main");
        waitFor("the new attribute in the list", () -> rows(main).contains("shoeSize"));
        assertEquals("( 1.3.6.1.4.1.32473.9.1 NAME ('shoeSize') DESC 'Shoe size' EQUALITY 2.5.13.2 SYNTAX "
            + "1.3.6.1.4.1.1466.115.121.1.15 SINGLE-VALUE )", schema("attributetypes", "1.3.6.1.4.1.32473.9.1"));
        // The IBM extension of the same OID holds the table and column names from the IBM tab, the
        // default access class normal, and EQUALITY for the ticked equality index.
        assertEquals("( 1.3.6.1.4.1.32473.9.1 DBNAME ( 'SHOESIZE' 'SHOESIZE' ) ACCESS-CLASS normal EQUALITY )",
            schema("ibmattributetypes", "1.3.6.1.4.1.32473.9.1"));

        // the server refuses a name in use; the form stays open with its message
        click(main, "btn_Add");
        add = panel("Main");
        type(add, "General.AttrName", "shoeSize");
        type(add, "General.OID", "1.3.6.1.4.1.32473.9.2");
        click(add, "OK");
        // The server's refusal quotes the name in lower case ("shoesize"). The form stays open,
        // and nothing is stored under the second OID.
        assertTrue(answer("OK").contains("name shoesize is already defined"));
        assertEquals(null, schema("attributetypes", "1.3.6.1.4.1.32473.9.2"));
        click(add, "CANCEL");
        closed("Main");

        select(main, "shoeSize");
        click(main, "btn_Edit");
        JDialog edit = panel("Main");
        assertEquals("Edit attribute", edit.getTitle());
        // The edit form shows the rule by name again, though the schema holds its OID.
        assertEquals("caseIgnoreMatch", selected(edit, "General.Equality"));
        assertFalse(component(edit, "General.MultiValued", AbstractButton.class).isSelected());
        type(edit, "General.Description", "Size of a shoe");
        choose(edit, "IBM.AccessClass", "sensitive");
        click(edit, "OK");
        closed("Main");
        // The wait is on the description, since the list's reload gives no other signal that the
        // edit reached the server.
        waitFor("the changed definition",
            () -> schema("attributetypes", "1.3.6.1.4.1.32473.9.1").contains("DESC 'Size of a shoe'"));
        assertEquals("( 1.3.6.1.4.1.32473.9.1 DBNAME ( 'SHOESIZE' 'SHOESIZE' ) ACCESS-CLASS sensitive EQUALITY )",
            schema("ibmattributetypes", "1.3.6.1.4.1.32473.9.1"));

        select(main, "shoeSize");
        click(main, "btn_Copy");
        JDialog copy = panel("Main");
        // A copy starts with an empty name. No OID is typed here, and the stored copy gets its
        // name plus "-OID": "hatSize" gives "hatSize-OID". schema() lowercases both sides, so
        // "hatsize-oid" finds it.
        assertEquals("", text(copy, "General.AttrName"));
        type(copy, "General.AttrName", "hatSize");
        type(copy, "IBM.TableName", "HATSIZE");
        type(copy, "IBM.ColumnName", "HATSIZE");
        click(copy, "OK");
        closed("Main");
        waitFor("the copy in the list", () -> rows(main).contains("hatSize"));
        // Everything but the name and IBM names comes from shoeSize, including the edited
        // description. The view below also shows the sensitive access class.
        assertEquals("( hatSize-OID NAME ('hatSize') DESC 'Size of a shoe' EQUALITY 2.5.13.2 SYNTAX "
            + "1.3.6.1.4.1.1466.115.121.1.15 SINGLE-VALUE )", schema("attributetypes", "hatsize-oid"));

        select(main, "hatSize");
        click(main, "btn_View");
        JDialog view = panel("ViewAttribute");
        assertEquals("View attribute hatSize", view.getTitle());
        assertEquals("hatSize-OID", label(view, "General.OID"));
        assertEquals("HATSIZE", label(view, "IBM.TableName"));
        assertEquals("sensitive", label(view, "IBM.AccessClass"));
        click(view, "OK");
        closed("ViewAttribute");

        select(main, "hatSize");
        click(main, "btn_Delete");
        // Delete asks for confirmation first. Answering "Yes" removes the definition from both
        // attributetypes and ibmattributetypes.
        assertEquals("Are you sure you want to delete the attribute hatSize?", answer("Yes"));
        waitFor("the deleted attribute to go", () -> !rows(main).contains("hatSize"));
        assertEquals(null, schema("attributetypes", "hatsize-oid"));
        assertEquals(null, schema("ibmattributetypes", "hatsize-oid"));
        click(main, "btn_Close");
        closed("pnl_test");
    }

    @Test
    public void matchingRulesAndSyntaxesAreListed() throws Exception
    {
        // One login serves both tasks, started one after the other, each closed before the next
        // opens.
        Object user = world.loginAdmin();
        ConsoleTaskWorld.start(new MRulePanel(), user, "matchingrules");
        JDialog rules = panel("Main");
        waitFor("the matching rules", () -> rows(rules).contains("caseIgnoreMatch"));
        int row = rows(rules).indexOf("caseIgnoreMatch");
        assertEquals("2.5.13.2", cell(rules, row, 1));
        assertEquals("Directory String syntax", cell(rules, row, 2));
        click(rules, "btn_Close");
        closed("Main");

        ConsoleTaskWorld.start(new SyntaxPanel(), user, "syntaxes");
        JDialog syntaxes = panel("Main");
        // The syntax's display name contains two blanks before the dash, and is matched exactly.
        waitFor("the syntaxes", () -> rows(syntaxes).contains("Binary  - octet string"));
        assertEquals("1.3.6.1.4.1.1466.115.121.1.5", cell(syntaxes, rows(syntaxes).indexOf("Binary  - octet string"), 1));
        List<String> names = rows(syntaxes);
        List<String> sorted = new ArrayList<String>(names);
        // The sorted copy uses the default locale's Collator, so the shown list must already be in
        // collator order, not in plain String order.
        Collections.sort(sorted, Collator.getInstance());
        assertEquals(sorted, names);
        click(syntaxes, "btn_Close");
        closed("Main");
    }

    /** The value of cn=schema's attribute whose definition has that OID, null when none has. */
    private static String schema(String attribute, String oid)
    {
        // The value matches when it starts with "( ", the OID and a blank, compared in lower case.
        // The trailing blank keeps OID ...9.1 from matching ...9.10. The result is null when no
        // value matches. If cn=schema lacks the attribute, get returns null, and the failure is
        // rethrown unchecked.
        try {
            Attribute values = world.directory().getAttributes("cn=schema", new String[] { attribute }).get(attribute);
            for (NamingEnumeration e = values.getAll(); e.hasMore();) {
                String v = e.next().toString();
                if (v.toLowerCase().startsWith("( " + oid.toLowerCase() + " "))
                    return v;
            }
            return null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The table of the panel (attribute types, matching rules or syntaxes). */
    private static JTable table(Container in)
    {
        // The names are tried in order and the first found is returned. A dialog holding none of
        // them fails with the container's name.
        for (String name : new String[] { "AttributeTable", "MatchingRuleTable", "SyntaxTable" })
            if (find(in, name, JTable.class) != null)
                return find(in, name, JTable.class);
        throw new AssertionError("no table in " + in.getName());
    }

    /** The first cells of the rows of the panel's table. */
    private static List<String> rows(Container in)
    {
        try {
            // Column 0 of the found table, looked up by the table's own name. Failures become
            // unchecked so waitFor conditions can call this.
            return column(in, table(in).getName(), 0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String cell(Container in, int row, int col) throws Exception
    {
        JTable t = table(in);
        String[] v = new String[1];
        // The cell is read on the event dispatch thread. The one-slot array carries the value out
        // of the lambda, which can only capture effectively final locals. A null cell gives
        // "null".
        EventQueue.invokeAndWait(() -> v[0] = String.valueOf(t.getValueAt(row, col)));
        return v[0];
    }

    private static void select(Container in, String first) throws Exception
    {
        JTable t = table(in);
        // The row is the first whose first cell equals the given name.
        int row = rows(in).indexOf(first);
        EventQueue.invokeAndWait(() -> t.setRowSelectionInterval(row, row));
    }

    private static void choose(Container in, String combo, String title) throws Exception
    {
        JComboBox c = component(in, combo, JComboBox.class);
        // The item is selected by the title shown in the combo box, such as "caseIgnoreMatch".
        EventQueue.invokeAndWait(() -> c.setSelectedItem(title));
    }

    private static String label(Container in, String name) throws Exception
    {
        JLabel l = component(in, name, JLabel.class);
        String[] v = new String[1];
        EventQueue.invokeAndWait(() -> v[0] = l.getText());
        return v[0];
    }

    private static String selected(Container in, String combo) throws Exception
    {
        JComboBox c = component(in, combo, JComboBox.class);
        String[] v = new String[1];
        // The selected item goes through String.valueOf, so an empty selection reads "null".
        EventQueue.invokeAndWait(() -> v[0] = String.valueOf(c.getSelectedItem()));
        return v[0];
    }
}
