/*
 * Exercises the schema pages of the tool against a started server, checking each change through an
 * LDAP read of cn=schema rather than through the screen. Setup adds the definitions to be edited
 * and deleted before the tool opens, so they are in the schema the tool loads at start.
 * Definitions the tests create use OIDs built from the OID prefix plus a small suffix, and
 * definition() finds them by that OID. Each form test fills fields by their label text, presses
 * OK, waits for the view page title, then reads the server's definition and matches it with a
 * regex. The last test builds a matching rule container directly, without a server.
 */
package com.ibm.ldap.tools.dmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.tools.dmt.dirSchema.MatchingRulesContainerNode;
import com.ibm.ldap.tools.dmt.dirSchema.MatchingRulesNode;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.BeforeClass;
import org.junit.Test;

/** The tool's schema jobs: refresh; object classes and attributes viewed, added, edited, deleted; matching rules, syntaxes. */
public class DmtSchemaTest extends DmtTestBase {
    /**
     * Prefix for every test OID. The suffixes used are 1–4 for object classes and 12–14 for
     * attributes, so each test's definitions stay apart.
     */
    static final String OID = "1.3.6.1.4.1.32473.99.";

    @BeforeClass
    public static void start() throws Exception {
        // The server must be up before the schema modifications, and openTool runs last so the
        // tool reads a schema that already holds them.
        startServer();
        // definitions the tool finds when it starts, to be edited and deleted
        schema(ModificationType.ADD, "objectclasses",
            "( " + OID + "3 NAME 'dmtEdited' DESC 'old text' SUP top AUXILIARY MAY description )",
            "( " + OID + "4 NAME 'dmtDeleted' SUP top AUXILIARY MAY description )");
        schema(ModificationType.ADD, "attributetypes",
            "( " + OID + "13 NAME 'dmtEditedAttr' DESC 'old text' EQUALITY caseIgnoreMatch SYNTAX 1.3.6.1.4.1.1466.115.121.1.15 )",
            "( " + OID + "14 NAME 'dmtDeletedAttr' SYNTAX 1.3.6.1.4.1.1466.115.121.1.15 )");
        openTool("");
    }

    /**
     * Applies one modification of the given type to the given attribute of cn=schema on a fresh
     * connection. try-with-resources closes the connection even if the modify fails.
     */
    static void schema(ModificationType type, String attribute, String... values) throws Exception {
        try (LDAPConnection c = ldap()) {
            c.modify("cn=schema", new Modification(type, attribute, values));
        }
    }

    /** The definition of an OID that the server holds now, or null. */
    static String definition(String attribute, String oid) throws Exception {
        // Scans every value of the attribute in cn=schema and returns the first whose text begins
        // with "( ", the OID and a space. The trailing space keeps OID prefix 1 from matching
        // prefix 12 or 13.
        try (LDAPConnection c = ldap()) {
            for (String v : c.getEntry("cn=schema", attribute).getAttributeValues(attribute))
                if (v.startsWith("( " + oid + " "))
                    return v;
        }
        return null;
    }

    /**
     * Returns the first JTree on the work page, which is where each schema view shows its listing.
     */
    static JTree tree() throws Exception {
        return call(() -> find(work(), JTree.class, t -> true));
    }

    @Test
    public void refreshSchemaReadsWhatChangedOnTheServer() throws Exception {
        // Added straight through LDAP after the tool started, so the tool's loaded copy lacks it
        // until Refresh schema is run.
        schema(ModificationType.ADD, "objectclasses", "( " + OID + "1 NAME 'dmtRefreshed' SUP top AUXILIARY MAY description )");
        navigate(main, "Schema", "Object classes", "View object classes");
        assertFalse(rows(tree()).contains("dmtRefreshed"));
        navigate(main, "Schema", "Refresh schema");
        navigate(main, "Schema", "Object classes", "View object classes");
        assertTrue(rows(tree()).contains("dmtRefreshed"));
    }

    @Test
    public void viewObjectClassesListsThemByNameAndByInheritance() throws Exception {
        navigate(main, "Schema", "Object classes", "View object classes");
        List<String> rows = rows(tree());
        // The first row is the root label. The index check below shows that the listing is sorted
        // by name, since groupOfNames sorts before inetOrgPerson.
        assertEquals("objectclasses", rows.get(0));
        assertTrue(rows.indexOf("groupOfNames") < rows.indexOf("inetOrgPerson"));
        JComboBox sort = call(() -> find(work(), JComboBox.class, c -> true));
        call(() -> {
            sort.setSelectedItem("Inheritance");
            return null;
        });
        // The tree is read again only after idle() returns, once the sort choice has been made.
        idle();
        // by inheritance each class hangs below its superior class
        JTree tree = tree();
        // Walks the tree model for the first inetOrgPerson node and prints its full path. Under
        // Inheritance the expected chain runs from top through person and organizationalPerson.
        assertEquals("[objectclasses, top, person, organizationalPerson, inetOrgPerson]",
            call(() -> String.valueOf(Arrays.asList(path(tree.getModel(), tree.getModel().getRoot(), "inetOrgPerson")))));
    }

    /** The path from a node to the first node below it with this label, or null. */
    static Object[] path(javax.swing.tree.TreeModel model, Object node, String label) {
        // Depth-first search in child order, where the node itself counts as a match. On a hit,
        // each level prepends its own node to the array from below, so the result runs from the
        // given node down to the match. When no match is found anywhere below, null propagates up.
        if (node.toString().equals(label))
            return new Object[] {node};
        for (int i = 0; i < model.getChildCount(node); i++) {
            Object[] below = path(model, model.getChild(node, i), label);
            if (below != null) {
                Object[] p = new Object[below.length + 1];
                p[0] = node;
                System.arraycopy(below, 0, p, 1, below.length);
                return p;
            }
        }
        return null;
    }

    @Test
    public void addObjectClassWritesItsDefinition() throws Exception {
        navigate(main, "Schema", "Object classes", "Add object class");
        tab(work(), "General");
        call(() -> {
            after(work(), "Object class name : ", JTextField.class).setText("dmtAdded");
            after(work(), "Description : ", JTextField.class).setText("added by the tool");
            after(work(), "OID : ", JTextField.class).setText(OID + "2");
            after(work(), "Superior object class : ", JComboBox.class).setSelectedItem("top");
            return null;
        });
        // Picks the Auxiliary radio button by its text, so the definition gets AUXILIARY rather
        // than another kind.
        click(call(() -> find(work(), JRadioButton.class, r -> r.getText().equals("Auxiliary"))));
        tab(work(), "Required attributes");
        // Adding cn on the Required tab and description on the Optional tab yields MUST ( cn ) and
        // MAY ( description ) in the check below.
        select("cn");
        tab(work(), "Optional attributes");
        select("description");
        click(button(work(), "OK"));
        // The tool shows the object class view once the add is done, so the server is read only
        // after that title appears.
        waitFor(() -> "View object classes".equals(DirMgrFrame.getWorkTitle()));
        String def = definition("objectclasses", OID + "2");
        // The regex fixes the order NAME, DESC, SUP, kind, MUST, MAY and allows one or more spaces
        // between them. The def argument is the failure message, so a mismatch prints the stored
        // text.
        assertTrue(def, def.matches(".*NAME 'dmtAdded' +DESC 'added by the tool' +SUP top AUXILIARY +MUST \\( cn \\) +MAY \\( description \\).*"));
        assertTrue(rows(tree()).contains("dmtAdded"));
    }

    /** Selects an attribute in the list of available attributes of the showing tab and adds it. */
    static void select(String attribute) throws Exception {
        call(() -> {
            // setSelectedValue with false selects without scrolling, then "Add >>" moves the
            // selection into the chosen list of the showing tab.
            find(work(), JList.class, l -> true).setSelectedValue(attribute, false);
            return null;
        });
        click(button(work(), "Add >>"));
    }

    @Test
    public void editObjectClassReplacesItsDefinition() throws Exception {
        navigate(main, "Schema", "Object classes", "Edit object class");
        tab(work(), "General");
        call(() -> {
            after(work(), "Object class name : ", JComboBox.class).setSelectedItem("dmtEdited");
            return null;
        });
        // Choosing dmtEdited must load its stored DESC into the form before anything is changed.
        assertEquals("old text", after(work(), "Description : "));
        call(() -> {
            after(work(), "Description : ", JTextField.class).setText("new text");
            return null;
        });
        click(button(work(), "OK"));
        waitFor(() -> "View object classes".equals(DirMgrFrame.getWorkTitle()));
        String def = definition("objectclasses", OID + "3");
        // SUP, the kind and MAY must be kept unchanged, and only DESC becomes "new text".
        assertTrue(def, def.matches(".*NAME 'dmtEdited' +DESC 'new text' +SUP top AUXILIARY +MAY \\( description \\).*"));
    }

    @Test
    public void deleteObjectClassesRemovesTheConfirmedOnes() throws Exception {
        navigate(main, "Schema", "Object classes", "Delete object classes");
        call(() -> {
            find(work(), JList.class, l -> true).setSelectedValue("dmtDeleted", false);
            return null;
        });
        click(button(work(), "Delete"));
        // The confirmation text must name the class being deleted before Yes is answered.
        assertTrue(answer("Yes").contains("dmtDeleted"));
        waitFor(() -> "View object classes".equals(DirMgrFrame.getWorkTitle()));
        assertNull(definition("objectclasses", OID + "4"));
        assertFalse(rows(tree()).contains("dmtDeleted"));
    }

    @Test
    public void viewAttributesListsThemByNameAndBySyntax() throws Exception {
        navigate(main, "Schema", "Attributes", "View attributes");
        List<String> rows = rows(tree());
        assertEquals("attributetypes", rows.get(0));
        assertTrue(rows.indexOf("cn") < rows.indexOf("sn"));
        JComboBox sort = call(() -> find(work(), JComboBox.class, c -> true));
        call(() -> {
            sort.setSelectedItem("Syntax");
            return null;
        });
        idle();
        // After sorting by Syntax, the syntax names themselves appear as rows; the row list is the
        // failure message.
        assertTrue(rows(tree()).toString(), rows(tree()).contains("Directory String syntax"));
    }

    @Test
    public void addAttributeWritesItsDefinition() throws Exception {
        navigate(main, "Schema", "Attributes", "Add attribute");
        tab(work(), "General");
        call(() -> {
            after(work(), "Attribute name : ", JTextField.class).setText("dmtAddedAttr");
            after(work(), "Description : ", JTextArea.class).setText("added by the tool");
            after(work(), "OID : ", JTextField.class).setText(OID + "12");
            after(work(), "Syntax : ", JComboBox.class).setSelectedItem("Directory String syntax");
            after(work(), "Syntax length :", JTextField.class).setText("64");
            // The leading spaces are part of the label text used to find the EQUALITY chooser.
            after(work(), "     EQUALITY", JComboBox.class).setSelectedItem("caseIgnoreMatch");
            return null;
        });
        // one value only
        click(call(() -> find(work(), JCheckBox.class, b -> b.getText().equals("Allow multiple values"))));
        tab(work(), "IBM extensions");
        call(() -> {
            after(work(), "Security class : ", JComboBox.class).setSelectedItem("sensitive");
            return null;
        });
        // This EQUALITY checkbox on the extensions tab is what puts EQUALITY into the extension
        // definition checked below.
        click(call(() -> find(work(), JCheckBox.class, b -> b.getText().equals("EQUALITY"))));
        click(button(work(), "OK"));
        waitFor(() -> "View attributes".equals(DirMgrFrame.getWorkTitle()));
        String ibm = definition("ibmattributetypes", OID + "12");
        // Dots of the OID are escaped for the regex. The extension value must hold only the OID,
        // ACCESS-CLASS sensitive and EQUALITY.
        assertTrue(ibm, ibm.matches("\\( " + OID.replace(".", "\\.") + "12 +ACCESS-CLASS sensitive +EQUALITY *\\)"));
        String def = definition("attributetypes", OID + "12");
        assertTrue(def, def.matches(".*NAME \\('dmtAddedAttr'\\) +DESC 'added by the tool' +EQUALITY 2.5.13.2 +SYNTAX 1.3.6.1.4.1.1466.115.121.1.15\\{64\\} +SINGLE-VALUE .*"));
        // the form is cleared for the next one: the superior list holds the attributes again
        navigate(main, "Schema", "Attributes", "Add attribute");
        tab(work(), "General");
        // The list must hold attribute names such as cn, and no security class value such as the
        // sensitive chosen before.
        JComboBox sup = after(work(), "Superior attribute :", JComboBox.class);
        List<Object> items = call(() -> {
            List<Object> l = new ArrayList<Object>();
            for (int i = 0; i < sup.getItemCount(); i++)
                l.add(sup.getItemAt(i));
            return l;
        });
        assertTrue(items.contains("cn"));
        assertFalse(items.contains("sensitive"));
    }

    @Test
    public void addAttributeWithAnEmptyFormShowsTheServersRefusal() throws Exception {
        navigate(main, "Schema", "Attributes", "Add attribute");
        tab(work(), "General");
        call(() -> {
            // Clearing both name and OID sends a definition the server rejects. Its message, shown
            // in the dialog, mentions -oid.
            after(work(), "Attribute name : ", JTextField.class).setText("");
            after(work(), "OID : ", JTextField.class).setText("");
            return null;
        });
        click(button(work(), "OK"));
        String refusal = answer("OK");
        assertTrue(refusal, refusal.contains("no name for -oid in attributetypes"));
        // Nothing may be stored under the OID text -OID after the refusal.
        assertNull(definition("attributetypes", "-OID"));
    }

    @Test
    public void editAttributeReplacesItsDefinition() throws Exception {
        navigate(main, "Schema", "Attributes", "Edit attribute");
        tab(work(), "General");
        call(() -> {
            after(work(), "Attribute name : ", JComboBox.class).setSelectedItem("dmtEditedAttr");
            return null;
        });
        // The edit page shows the description in a text area, unlike the object class form.
        assertEquals("old text", after(work(), "Description : ", JTextArea.class).getText());
        call(() -> {
            after(work(), "Description : ", JTextArea.class).setText("new text");
            return null;
        });
        click(button(work(), "OK"));
        waitFor(() -> "View attributes".equals(DirMgrFrame.getWorkTitle()));
        String def = definition("attributetypes", OID + "13");
        // The regex ends at the closing parenthesis, so nothing may follow SYNTAX in the replaced
        // definition.
        assertTrue(def, def.matches(".*NAME \\('dmtEditedAttr'\\) +DESC 'new text' +EQUALITY 2.5.13.2 +SYNTAX 1.3.6.1.4.1.1466.115.121.1.15 \\)"));
    }

    @Test
    public void deleteAttributesRemovesTheConfirmedOnes() throws Exception {
        navigate(main, "Schema", "Attributes", "Delete attributes");
        call(() -> {
            find(work(), JList.class, l -> true).setSelectedValue("dmtDeletedAttr", false);
            return null;
        });
        click(button(work(), "Delete"));
        assertTrue(answer("Yes").contains("dmtDeletedAttr"));
        waitFor(() -> "View attributes".equals(DirMgrFrame.getWorkTitle()));
        assertNull(definition("attributetypes", OID + "14"));
    }

    @Test
    public void matchingRulesAndSyntaxesShowTheServers() throws Exception {
        navigate(main, "Schema", "Matching rules");
        List<String> rules = rows(tree());
        assertEquals("matchingRules", rules.get(0));
        assertTrue(rules.contains("caseIgnoreMatch"));
        navigate(main, "Schema", "Syntaxes");
        List<String> syntaxes = rows(tree());
        assertEquals("syntaxes", syntaxes.get(0));
        assertTrue(syntaxes.contains("Directory String syntax"));
    }

    @Test
    public void defaultMatchingRulesForServersThatPublishNone() {
        MatchingRulesContainerNode rules = new MatchingRulesContainerNode("matchingRules");
        // setDefaults fills the container without any server, as for servers that publish no
        // matching rules.
        rules.setDefaults();
        MatchingRulesNode caseIgnore = null;
        // If no caseIgnoreMatch row exists, caseIgnore stays null and the next line throws,
        // failing the test.
        for (Object o : rules.getAlphaMatchingRules())
            if (o.toString().equals("caseIgnoreMatch"))
                caseIgnore = (MatchingRulesNode) o;
        assertEquals("2.5.13.2", caseIgnore.getOID());
        // The default alphabetic list holds exactly 14 rules.
        assertEquals(14, rules.getAlphaMatchingRules().size());
    }
}
