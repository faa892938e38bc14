/*
 * Drives the template wizard through its Swing dialogs with the XinstWorld helpers, then reads the
 * entry the wizard wrote straight from the directory and checks its template attributes. Each step
 * names the dialog or wizard step it waits for, and waitFor polls until a list shows the expected
 * items before the next step relies on it. The main test builds a template, reopens it through the
 * entry-management task, and checks that cancelling a tab dialog rolls back what its attribute
 * dialog changed; the second test covers the name step's refusals.
 */
package com.ibm.ldap.admin.usrAdmin;

import static com.ibm.ldap.xinst.XinstWorld.answer;
import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.closed;
import static com.ibm.ldap.xinst.XinstWorld.component;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.step;
import static com.ibm.ldap.xinst.XinstWorld.type;
import static com.ibm.ldap.xinst.XinstWorld.waitFor;
import static com.ibm.ldap.xinst.XinstWorld.items;
import static com.ibm.ldap.xinst.XinstWorld.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.ConsoleTaskTest;
import com.ibm.ldap.admin.ConsoleTaskWorld;
import com.ibm.ldap.admin.dit.ManageEntry;

import java.awt.Container;
import java.awt.EventQueue;
import java.util.List;
import java.util.TreeSet;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.swing.JComboBox;
import javax.swing.JDialog;

import org.junit.Test;

/**
 * User templates: the console's "Add a user template" task creates a template (classes, a tab with
 * attributes, a display name) as its entry; the template opened again from the directory entry
 * task (edit mode) gets another tab; a tab without a name is refused.
 */
public class UserTemplateTest extends ConsoleTaskTest
{
    /**
     * Built from the name and location the first test types at the name step, staff under
     * o=sample.
     */
    private static final String TEMPLATE = "cn=staff,o=sample";
    /**
     * Only these attributes are fetched on read-back, so the assertions see the wizard's template
     * attributes and nothing else of the entry.
     */
    private static final String[] TEMPLATE_ATTRS = { "ibm-templateStructuralClass", "ibm-templateAuxiliaryClass",
        "ibm-templateNamingAttribute", "ibm-templateTab", "ibm-templateAttribute" };

    @Test
    public void createsAndEditsATemplateWithItsTabsAndAttributes() throws Exception
    {
        IDSUserManagement user = world.loginAdmin();
        ConsoleTaskWorld.start(new EditTemplatePanel(), user, "addtemplate");
        JDialog main = panel("Main");
        type(main, "AddTemplateName.txtTemplateName", "staff");
        type(main, "AddTemplateName.txtFullDn", "o=sample");
        click(main, "NEXT");
        step(main, "ObjectClasses");
        choose(main, "ObjectClasses.cboStructClass", "inetOrgPerson");
        pick(main, "ObjectClasses.lstAuxClass", "ePerson");
        click(main, "NEXT");
        step(main, "Tabs");
        choose(main, "Tabs.cboNamingAttr", "uid");
        click(main, "Tabs.btnAddTab");
        JDialog tab = panel("EditTab");
        // Typed and then cleared, so the refusal is checked against a field that held a name
        // before.
        type(tab, "txtTabName", "Personal");
        // a tab without a name is refused
        type(tab, "txtTabName", "");
        click(tab, "OK");
        // answer("OK") yields the text of the message shown; the tab dialog is still used
        // afterwards, so the refusal left it open.
        assertEquals("Enter the name of the tab.", answer("OK"));
        type(tab, "txtTabName", "Personal");
        // A leading * marks a required attribute in these lists, and the value picked must match
        // the list item exactly.
        pick(tab, "lstAttrRep", "*sn");
        click(tab, "btnAdd");
        waitFor("sn on the tab", () -> items(tab, "lstAttrSel").contains("*sn"));
        pick(tab, "lstAttrRep", "*cn");
        click(tab, "btnAdd");
        waitFor("cn on the tab", () -> items(tab, "lstAttrSel").contains("*cn"));
        // cn, added last, is still the selected item, so moving it up one place puts it ahead of
        // sn.
        click(tab, "btnUp");
        waitFor("cn first", () -> items(tab, "lstAttrSel").equals(List.of("*cn", "*sn")));
        click(tab, "btnEditAttr");
        JDialog attr = panel("EditAttribute");
        type(attr, "txtAttrDisplayName", "Full name");
        click(attr, "btnEditAttrOK");
        closed("EditAttribute");
        click(tab, "OK");
        closed("EditTab");
        // Besides the new tab, the list holds a Not displayed tab after it, which is written as
        // tab 1 below.
        waitFor("the tab", () -> items(main, "Tabs.lstTabs").equals(List.of("Personal", "Not displayed")));
        click(main, "FINISH");
        closed("Main");

        Attributes a = world.directory().getAttributes(TEMPLATE, TEMPLATE_ATTRS);
        assertEquals("inetOrgPerson", a.get("ibm-templateStructuralClass").get());
        assertEquals("ePerson", a.get("ibm-templateAuxiliaryClass").get());
        assertEquals("uid", a.get("ibm-templateNamingAttribute").get());
        // Tab values are index:name; TreeSet drops the order the directory returns them in, so
        // only content is compared.
        assertEquals(new TreeSet(List.of("0:Personal", "1:Not displayed")), values(a.get("ibm-templateTab")));
        TreeSet attrs = values(a.get("ibm-templateAttribute"));
        // Attribute values read as tab:position:attribute:display name, so cn at position 0
        // carries the display name typed in its dialog while sn keeps its own name.
        assertTrue(attrs.toString(), attrs.containsAll(List.of("0:0:cn:Full name", "0:1:sn:sn")));
        // The naming attribute uid ends up on the Not displayed tab, index 1, at a position the
        // test leaves open, hence the pattern.
        assertTrue(attrs.toString(), attrs.stream().anyMatch(v -> ((String) v).matches("1:\\d+:uid:uid")));

        // edited from the directory entry task: a second tab gets the mail attribute, moved there
        // from the attribute's dialog
        ConsoleTaskWorld.start(new ManageEntry(), user, "manageentry");
        JDialog entry = panel("ManageEntry");
        type(entry, "txtDN", TEMPLATE);
        click(entry, "btnEditTemplate");
        JDialog again = panel("Main");
        // The same wizard opens in edit mode this time, which its title shows.
        assertEquals("Edit a user template", again.getTitle());
        click(again, "NEXT");
        step(again, "ObjectClasses");
        click(again, "NEXT");
        step(again, "Tabs");
        click(again, "Tabs.btnAddTab");
        JDialog contact = panel("EditTab");
        type(contact, "txtTabName", "Contact");
        click(contact, "OK");
        closed("EditTab");
        // the tab dialog cancelled undoes what its attribute dialog did: sn renamed and moved
        pick(again, "Tabs.lstTabs", "Personal");
        click(again, "Tabs.btnEditTab");
        JDialog cancelled = panel("EditTab");
        pick(cancelled, "lstAttrSel", "*sn");
        click(cancelled, "btnEditAttr");
        JDialog sn = panel("EditAttribute");
        type(sn, "txtAttrDisplayName", "Surname");
        choose(sn, "cboTab", "Contact");
        click(sn, "btnEditAttrOK");
        closed("EditAttribute");
        // Cancelling must discard both the new display name and the move to Contact made in the
        // attribute dialog; reopening Personal below checks that.
        click(cancelled, "btnCancel");
        closed("EditTab");
        pick(again, "Tabs.lstTabs", "Personal");
        click(again, "Tabs.btnEditTab");
        JDialog personal = panel("EditTab");
        // read back by their plain names, the required attributes are marked again
        assertEquals(List.of("*cn", "*sn"), items(personal, "lstAttrSel"));
        pick(personal, "lstAttrRep", "mail");
        click(personal, "btnAdd");
        waitFor("mail on the tab", () -> items(personal, "lstAttrSel").contains("mail"));
        pick(personal, "lstAttrSel", "mail");
        click(personal, "btnEditAttr");
        JDialog mail = panel("EditAttribute");
        choose(mail, "cboTab", "Contact");
        click(mail, "btnEditAttrOK");
        closed("EditAttribute");
        // Moving an attribute to another tab takes it off this tab's list at once, before the tab
        // dialog is closed.
        waitFor("mail moved", () -> !items(personal, "lstAttrSel").contains("mail"));
        click(personal, "OK");
        closed("EditTab");
        click(again, "FINISH");
        closed("Main");

        a = world.directory().getAttributes(TEMPLATE, TEMPLATE_ATTRS);
        // The new tab takes index 1, so Not displayed moves to 2.
        assertEquals(new TreeSet(List.of("0:Personal", "1:Contact", "2:Not displayed")), values(a.get("ibm-templateTab")));
        attrs = values(a.get("ibm-templateAttribute"));
        assertTrue(attrs.toString(), attrs.containsAll(List.of("0:0:cn:Full name", "0:1:sn:sn", "1:0:mail:mail")));
        // mail must sit only on Contact, not under the Not displayed tab whose index is now 2.
        assertTrue(attrs.toString(), attrs.stream().noneMatch(v -> ((String) v).startsWith("2:") && ((String) v).contains(":mail:")));
    }

    /** The name step goes on only to a location that exists and holds no template of that name. */
    @Test
    public void theNameStepRefusesAMissingLocationAndATakenName() throws Exception
    {
        // Ignores case in attribute names; the entry is created directly in the directory so the
        // wizard finds the name cn=taken in use.
        Attributes taken = new BasicAttributes(true);
        taken.put(new BasicAttribute("objectclass", "ibm-userTemplate"));
        taken.put("cn", "taken");
        world.directory().createSubcontext("cn=taken,o=sample", taken);
        ConsoleTaskWorld.start(new EditTemplatePanel(), world.loginAdmin(), "addtemplate");
        JDialog main = panel("Main");
        type(main, "AddTemplateName.txtTemplateName", "taken");
        type(main, "AddTemplateName.txtFullDn", "ou=nowhere,o=sample");
        click(main, "NEXT");
        assertEquals("The location ou=nowhere,o=sample does not exist.", answer("OK"));
        // The name is kept while only the location is corrected, so the second refusal is for the
        // name alone.
        type(main, "AddTemplateName.txtFullDn", "o=sample");
        click(main, "NEXT");
        assertEquals("A template named taken exists already.", answer("OK"));
        click(main, "CANCEL");
        closed("Main");
    }

    /**
     * Waits until the combo box lists the item, since its items may be filled after the dialog
     * appears, then selects it on the event dispatch thread, where Swing components are to be
     * changed; invokeAndWait returns only once the selection is made, so the next step sees it.
     */
    private static void choose(Container in, String combo, String item) throws Exception
    {
        JComboBox c = component(in, combo, JComboBox.class);
        waitFor(item + " in " + combo, () -> {
            for (int i = 0; i < c.getItemCount(); i++)
                if (item.equals(c.getItemAt(i)))
                    return true;
            return false;
        });
        EventQueue.invokeAndWait(() -> c.setSelectedItem(item));
    }

    /**
     * Gathers every value of a multi-valued attribute into a sorted set so comparisons ignore the
     * order the directory returns; a null attribute makes getAll throw NullPointerException.
     */
    private static TreeSet values(Attribute a) throws Exception
    {
        TreeSet v = new TreeSet();
        for (NamingEnumeration e = a.getAll(); e.hasMore();)
            v.add(e.next());
        return v;
    }
}
