/*
 * Tests the entry editor and the add entry wizard end to end, checking the directory afterwards,
 * and the attribute panel markup with no windows. The first test edits an existing entry: it
 * changes one value, clears another, and removes and adds values in the multiple values dialog.
 * Both wizard tests step through the structural and auxiliary class choices. They show that a
 * changed auxiliary choice rebuilds the attribute fields and an unchanged one keeps typed values.
 * The wizard also refuses Finish while a required value is empty. manageEntry opens the entry task
 * with a DN typed in, and rows and items read tables and combo boxes without throwing, so waits
 * can poll them.
 */
package com.ibm.ldap.admin.dit;

import static com.ibm.ldap.xinst.XinstWorld.answer;
import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.closed;
import static com.ibm.ldap.xinst.XinstWorld.column;
import static com.ibm.ldap.xinst.XinstWorld.component;
import static com.ibm.ldap.xinst.XinstWorld.find;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.step;
import static com.ibm.ldap.xinst.XinstWorld.text;
import static com.ibm.ldap.xinst.XinstWorld.type;
import static com.ibm.ldap.xinst.XinstWorld.waitFor;
import static com.ibm.ldap.xinst.XinstWorld.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.admin.ConsoleTaskTest;
import com.ibm.ldap.admin.ConsoleTaskWorld;
import com.ibm.ldap.dirEntry.SyntaxContainerNode;
import com.ibm.ldap.utils.StaticVariables;

import java.awt.Container;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.NameNotFoundException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTable;

import org.junit.Test;

/**
 * The entry editor (EditAttr with its multiple values dialog) and the add-entry wizard (AddBean),
 * opened from the console's entry task (ManageEntry) by the directory administrator, checked in
 * the directory.
 */
public class EditAttrTest extends ConsoleTaskTest
{
    @Test
    public void editsTheAttributesOfAnEntryIncludingAMultiValuedOne() throws Exception
    {
        String dn = "cn=Ann Lee,ou=People,o=sample";
        Attributes entry = new BasicAttributes(true);
        BasicAttribute oc = new BasicAttribute("objectclass", "top");
        oc.add("person");
        entry.put(oc);
        entry.put("cn", "Ann Lee");
        entry.put("sn", "Lee");
        // description gets a value so that clearing its field can be shown to remove the
        // attribute.
        entry.put("description", "to be removed");
        // Two starting values make telephoneNumber multi-valued, so the editor offers the multiple
        // values dialog for it.
        BasicAttribute phones = new BasicAttribute("telephoneNumber", "555-0001");
        phones.add("555-0003");
        entry.put(phones);
        DirContext dir = world.directory();
        dir.createSubcontext(dn, entry);

        JDialog entries = manageEntry(dn);
        click(entries, "btnEditAttributes");
        JDialog edit = panel("editAttributes");
        assertEquals("Lee", text(edit, "sn"));
        type(edit, "sn", "Leigh");
        // An empty field removes the attribute when OK is clicked, which the assertNull below
        // checks.
        type(edit, "description", "");

        click(edit, "MultipleValuestelephoneNumber");
        JDialog values = panel("MultipleAttributes");
        assertEquals(List.of("555-0001", "555-0003"), column(values, "Table", 0));
        JTable table = component(values, "Table", JTable.class);
        // Row 1 holds 555-0003. Selecting it on the event thread makes Remove take that value and
        // leave 555-0001.
        EventQueue.invokeAndWait(() -> table.setRowSelectionInterval(1, 1));
        click(values, "Remove");
        waitFor("the value removed", () -> rows(values, "Table").equals(List.of("555-0001")));
        type(values, "Attribute", "555-0002");
        click(values, "Add");
        waitFor("the new value", () -> rows(values, "Table").contains("555-0002"));
        click(values, "OK");
        closed("MultipleAttributes");
        // two values: the field is the list of them
        waitFor("the values in the editor", () -> items(edit, "telephoneNumber").equals(List.of("555-0001", "555-0002")));
        // The sn edit, typed before the dialog opened, must survive the dialog closing.
        assertEquals("Leigh", text(edit, "sn"));

        click(edit, "OK");
        closed("editAttributes");
        Attributes changed = dir.getAttributes(dn);
        assertEquals("Leigh", changed.get("sn").get());
        assertNull(changed.get("description"));
        Attribute written = changed.get("telephoneNumber");
        // Removing and adding leaves exactly two values, 555-0001 and 555-0002; 555-0003 is gone.
        assertEquals(2, written.size());
        assertTrue(written.contains("555-0001") && written.contains("555-0002"));
    }

    @Test
    public void addsAnEntryWithStructuralAndAuxiliaryClassesAndRefusesAMissingRequiredValue() throws Exception
    {
        // The entry task is opened on the parent DN, which the wizard then shows as ParentDN.
        JDialog entries = manageEntry("ou=People,o=sample");
        click(entries, "btnAddEntry");
        JDialog wizard = panel("AddEntry");
        step(wizard, "ObjectClass");
        assertEquals("ou=People,o=sample", text(wizard, "ObjectClass.ParentDN"));
        pick(wizard, "ObjectClass.ObjClass", "person");
        type(wizard, "ObjectClass.RDN", "cn=Bo Chan");
        click(wizard, "NEXT");
        step(wizard, "AuxObjClass");
        click(wizard, "NEXT");
        step(wizard, "editAttributes");
        waitFor("the attribute fields", () -> find(wizard, "editAttributes.sn", Container.class) != null);
        // With only person chosen there is no mail field; mail only appears once ePerson is added
        // below.
        assertNull(find(wizard, "editAttributes.mail", Container.class));
        // an auxiliary class chosen on going back: the fields are made again with its attributes
        click(wizard, "BACK");
        step(wizard, "AuxObjClass");
        pick(wizard, "AuxObjClass.AvailAux", "ePerson");
        click(wizard, "NEXT");
        step(wizard, "editAttributes");
        // Changing the auxiliary choice rebuilds the fields, so the wait is for the mail field to
        // appear.
        waitFor("the fields of ePerson", () -> find(wizard, "editAttributes.mail", Container.class) != null);
        // the RDN gives cn its value; sn, required by person, has none
        assertEquals("Bo Chan", text(wizard, "editAttributes.cn"));
        type(wizard, "editAttributes.mail", "bo@example.com");
        click(wizard, "FINISH");
        // With sn empty, Finish shows a message naming sn. It is answered with OK, and nothing is
        // written to the directory.
        assertTrue(answer("OK").contains("sn"));
        assertFalse(exists("cn=Bo Chan,ou=People,o=sample"));
        type(wizard, "editAttributes.sn", "Chan");
        click(wizard, "FINISH");
        closed("AddEntry");

        Attributes added = world.directory().getAttributes("cn=Bo Chan,ou=People,o=sample");
        assertEquals("Chan", added.get("sn").get());
        assertEquals("bo@example.com", added.get("mail").get());
        Attribute classes = added.get("objectclass");
        // objectclass holds the structural class, the auxiliary class and top.
        assertTrue(classes.contains("person") && classes.contains("ePerson") && classes.contains("top"));
    }

    /** Back and Next again with the same two auxiliary classes keep the values typed. */
    @Test
    public void valuesTypedStayWhenTheAuxiliaryClassesAreUnchanged() throws Exception
    {
        click(manageEntry("ou=People,o=sample"), "btnAddEntry");
        JDialog wizard = panel("AddEntry");
        step(wizard, "ObjectClass");
        pick(wizard, "ObjectClass.ObjClass", "person");
        type(wizard, "ObjectClass.RDN", "cn=Al Li");
        click(wizard, "NEXT");
        step(wizard, "AuxObjClass");
        pick(wizard, "AuxObjClass.AvailAux", "ePerson");
        JList aux = component(wizard, "AuxObjClass.AvailAux", JList.class);
        // Picks the index of a class other than ePerson: 0, unless ePerson itself is at 0, in
        // which case 1.
        int other = String.valueOf(aux.getModel().getElementAt(0)).equals("ePerson") ? 1 : 0;
        // Adds that class to the selection, so two auxiliary classes are chosen.
        EventQueue.invokeAndWait(() -> aux.addSelectionInterval(other, other));
        click(wizard, "NEXT");
        step(wizard, "editAttributes");
        waitFor("the fields of ePerson", () -> find(wizard, "editAttributes.mail", Container.class) != null);
        type(wizard, "editAttributes.mail", "al@example.com");
        click(wizard, "BACK");
        step(wizard, "AuxObjClass");
        click(wizard, "NEXT");
        step(wizard, "editAttributes");
        // The same two classes are still selected, so Back and Next do not rebuild the fields and
        // the typed mail is kept.
        assertEquals("al@example.com", text(wizard, "editAttributes.mail"));
    }

    /**
     * A server that gives no syntaxes: the schema model's default syntaxes name the binary one as
     * the attribute fields know it, so a binary attribute still gets its file button.
     */
    @Test
    public void aBinaryAttributeOfTheDefaultSyntaxesGetsItsFileButton()
    {
        SyntaxContainerNode syntaxes = new SyntaxContainerNode("syntaxes");
        // setDefaults fills the syntax list with no server, which is the case this test covers.
        syntaxes.setDefaults();
        AttrDisplayInfo photo = new AttrDisplayInfo("photo");
        // The binary syntax is looked up through the StaticVariables OID, the same way the default
        // syntaxes name it.
        photo.setSyntax(syntaxes.oidToSyntax(StaticVariables.binaryOID));
        Hashtable table = new Hashtable();
        table.put("photo", photo);
        // The markup must contain the BinaryData action for photo. The assertion message prints
        // the whole markup if it is missing.
        String markup = new AttributesPanelCreator("Attributes", table, new CmUser()).createCompletePanel();
        assertTrue(markup, markup.contains("<ACTION NAME=\"BinaryDataphoto\">"));
    }

    /**
     * Only NameNotFoundException means the entry is absent; any other error propagates and fails
     * the test.
     */
    private static boolean exists(String dn) throws Exception
    {
        try {
            world.directory().getAttributes(dn);
            return true;
        } catch (NameNotFoundException e) {
            return false;
        }
    }

    /** The console's entry task, the entry's DN typed into it. */
    private static JDialog manageEntry(String dn) throws Exception
    {
        ConsoleTaskWorld.start(new ManageEntry(), world.loginAdmin(), "manageentry");
        JDialog entries = panel("ManageEntry");
        type(entries, "txtDN", dn);
        return entries;
    }

    private static List<String> items(Container in, String combo)
    {
        // The null check lets a combo box that does not exist yet yield an empty list instead of
        // throwing.
        JComboBox c = find(in, combo, JComboBox.class);
        List<String> items = new ArrayList<String>();
        for (int i = 0; c != null && i < c.getItemCount(); i++)
            items.add(String.valueOf(c.getItemAt(i)));
        return items;
    }

    /**
     * Returns the table's first column, or an empty list while the lookup throws, so waits keep
     * polling.
     */
    private static List<String> rows(Container in, String table)
    {
        try {
            return column(in, table, 0);
        } catch (Exception e) {
            return List.of();
        }
    }
}
