/*
 * Tests the search task, its filter builder mode and two entry tasks against entries the test
 * creates below o=sample. The search test creates seven people under a new unit, pages through
 * them three at a time, then builds, edits and runs advanced filters from conditions. The builder
 * test starts Search in filter mode from an event, then checks the filter it hands back and one it
 * refuses. The referral test picks the parent entry through the browse search and checks the ref
 * values both as an entry and as a referral. The owner test switches an entry's owner inheritance
 * off and back on. The helpers read the results table and filter text without throwing, so waits
 * can poll them.
 */
package com.ibm.ldap.admin.dit;

import static com.ibm.ldap.xinst.XinstWorld.answer;
import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.closed;
import static com.ibm.ldap.xinst.XinstWorld.column;
import static com.ibm.ldap.xinst.XinstWorld.component;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.text;
import static com.ibm.ldap.xinst.XinstWorld.type;
import static com.ibm.ldap.xinst.XinstWorld.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.ldap.admin.ConsoleTaskTest;
import com.ibm.ldap.admin.ConsoleTaskWorld;

import java.awt.Container;
import java.awt.EventQueue;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.ReferralException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

/**
 * The console's entry tasks of this part: Find entries (Search: simple and advanced search, a
 * page at a time; its filter builder) and Manage an entry (ManageEntry) adding a referral, run as
 * the console host runs them, against entries the test makes below o=sample.
 */
public class EntryTasksTest extends ConsoleTaskTest
{
    /**
     * Only the search test creates this unit; the other tests use entries of their own.
     */
    private static final String BASE = "ou=Search,o=sample";

    @Test
    public void findsEntriesPageByPageWithSimpleAndAdvancedSearch() throws Exception
    {
        DirContext dir = world.directory();
        dir.createSubcontext(BASE, entry("organizationalUnit", "ou", "Search"));
        // added out of order: the pages come sorted
        for (int i = 6; i >= 0; i--)
            dir.createSubcontext("cn=s" + i + "," + BASE, person("s" + i));
        ConsoleTaskWorld.start(new Search(), world.loginAdmin(), "findentries");
        JDialog main = panel("Main");
        type(main, "txtBase", BASE);
        // A page size of 3 over seven matches gives pages of 3, 3 and 1 entries.
        type(main, "nbrPageSize", "3");

        // simple: cn=s*, seven entries in pages of three
        choose(main, "cboAttribute", "cn");
        type(main, "txtValue", "s*");
        click(main, "btnSimpleSearch");
        waitFor("the first page", () -> dns(main).size() == 3);
        assertEquals(List.of("cn=s0," + BASE, "cn=s1," + BASE, "cn=s2," + BASE), dns(main));
        click(main, "btnNextPage");
        waitFor("the second page", () -> dns(main).contains("cn=s3," + BASE));
        assertEquals(List.of("cn=s3," + BASE, "cn=s4," + BASE, "cn=s5," + BASE), dns(main));
        click(main, "btnNextPage");
        waitFor("the last page", () -> dns(main).equals(List.of("cn=s6," + BASE)));
        // After the last page there is nothing more, so Next page is disabled.
        assertFalse(component(main, "btnNextPage", JButton.class).isEnabled());

        // advanced: (cn=s1) or (cn=s5), then the second condition edited to "not s5" joined by and
        click(main, "btnAddCond");
        // The first condition is given no join, since nothing comes before it.
        condition("cn", "=", "s1", null);
        click(main, "btnAddCond");
        condition("cn", "=", "s5", "or");
        // The two conditions joined by or give (|(cn=s1)(cn=s5)).
        waitFor("the filter", () -> filter(main).equals("(|(cn=s1)(cn=s5))"));
        click(main, "btnAdvancedSearch");
        waitFor("the entries found", () -> dns(main).equals(List.of("cn=s1," + BASE, "cn=s5," + BASE)));
        JTable conditions = component(main, "tblConditions", JTable.class);
        // Row 0 is the cn=s1 condition.
        EventQueue.invokeAndWait(() -> conditions.setRowSelectionInterval(0, 0));
        click(main, "btnEditCond");
        JDialog edit = panel("Filter");
        assertEquals("s1", text(edit, "txtValue"));
        // The and choice is disabled while the first condition is being edited.
        assertFalse(component(edit, "and", javax.swing.JRadioButton.class).isEnabled());
        // Switching = to != wraps the term in a not, giving (|(!(cn=s1))(cn=s5)).
        choose(edit, "cboOperator", "!=");
        click(edit, "OK");
        closed("Filter");
        waitFor("the changed filter", () -> filter(main).equals("(|(!(cn=s1))(cn=s5))"));
        click(main, "btnAdvancedSearch");
        // The new filter matches every entry except cn=s1, so the first page fills to three, with
        // s0 among them.
        waitFor("the entries found", () -> dns(main).size() == 3 && dns(main).contains("cn=s0," + BASE));
        assertFalse(dns(main).contains("cn=s1," + BASE));

        // a condition without a value is refused
        click(main, "btnAddCond");
        JDialog empty = panel("Filter");
        choose(empty, "cboAttribute", "sn");
        click(empty, "OK");
        // OK on a condition with no value gets this message. CANCEL then adds nothing, so the
        // table still has two conditions.
        assertEquals("Type a value.", answer("OK"));
        click(empty, "CANCEL");
        closed("Filter");
        assertEquals(2, conditions.getRowCount());
    }

    /** The filter builder (Search's filter mode, as the ACL details open it) hands back the filter built. */
    @Test
    public void filterBuilderReturnsTheFilter() throws Exception
    {
        // Sets up Search as the ACL details would: the session user, its server node, task
        // parameters, filter mode and a starting filter.
        Search search = new Search();
        ConsoleTaskWorld.SessionUser user = new ConsoleTaskWorld.SessionUser(world.loginAdmin());
        search.setUserContext(user);
        search.setServerNode(SearchBean.serverLogon(user));
        Hashtable parms = new Hashtable();
        parms.put("task-name", "findentries");
        search.setApplicationParms(parms);
        search.setFilterFlag(true);
        search.setFilter("(objectclass=person)");
        // opened from an event, as from the ACL details: init returns when the panel is closed
        EventQueue.invokeLater(search::init);
        JDialog builder = panel("Search");
        assertEquals("(objectclass=person)", text(builder, "txtFilter"));
        choose(builder, "cboAttribute", "cn");
        type(builder, "txtValue", "s(1)");
        click(builder, "btnAddTerm");
        // The new term is and-ed with the existing filter. The parentheses in s(1) are escaped as
        // \28 and \29, as the LDAP filter string syntax requires.
        waitFor("the term", () -> filter(builder).equals("(&(objectclass=person)(cn=s\\281\\29))"));
        click(builder, "OK");
        closed("Search");
        // init runs on the event thread, so the returned filter is polled rather than read at
        // once.
        waitFor("the filter handed back", () -> "(&(objectclass=person)(cn=s\\281\\29))".equals(search.getFilter()));

        // a filter the server cannot take is refused
        Search again = new Search();
        again.setUserContext(user);
        again.setServerNode(SearchBean.serverLogon(user));
        again.setApplicationParms(parms);
        again.setFilterFlag(true);
        EventQueue.invokeLater(again::init);
        JDialog bad = panel("Search");
        type(bad, "txtFilter", "(cn=x");
        click(bad, "OK");
        // The unbalanced filter is refused with this message, and the panel stays open until
        // CANCEL is clicked.
        assertTrue(answer("OK").startsWith("The filter (cn=x is not valid"));
        click(bad, "CANCEL");
        closed("Search");
    }

    @Test
    public void addsAReferralEntryBelowTheEntryChosen() throws Exception
    {
        ConsoleTaskWorld.start(new ManageEntry(), world.loginAdmin(), "manageentry");
        JDialog manage = panel("ManageEntry");
        // the entry found with Find... (the search in browse mode)
        click(manage, "btnBrowse");
        JDialog find = panel("Main");
        type(find, "txtBase", "o=sample");
        // A base scope at o=sample with o=sample as the value finds only that entry.
        choose(find, "cboScope", "base");
        choose(find, "cboAttribute", "o");
        type(find, "txtValue", "sample");
        click(find, "btnSimpleSearch");
        waitFor("the entry found", () -> dns(find).equals(List.of("o=sample")));
        JTable found = component(find, "tblResults", JTable.class);
        EventQueue.invokeAndWait(() -> found.setRowSelectionInterval(0, 0));
        click(find, "OK");
        closed("Main");
        // OK in the browse panel puts the selected row's DN into txtDN; a failed lookup counts as
        // not yet filled.
        waitFor("the entry chosen", () -> {
            try {
                return text(manage, "txtDN").equals("o=sample");
            } catch (Exception e) {
                return false;
            }
        });
        click(manage, "btnAddReferral");
        JDialog referral = panel("AddReferral");
        assertEquals("o=sample", text(referral, "txtParentDN"));
        type(referral, "txtRDN", "ou=Remote");
        type(referral, "txtReferrals", "otherhost");
        click(referral, "OK");
        // A value that is not an LDAP URL is refused with this message, and the dialog stays open
        // so it can be retyped.
        assertEquals("A referral is an LDAP URL (ldap://host:port/DN): otherhost", answer("OK"));
        // Two URLs on separate lines become two ref values.
        type(referral, "txtReferrals", "ldap://otherhost:389/ou=Remote,o=other\nldap://thirdhost:389/ou=Remote,o=other");
        click(referral, "OK");
        closed("AddReferral");

        // read as an entry (ManageDsaIT, which JNDI sends while it ignores referrals)
        Attributes a = world.directory().getAttributes("ou=Remote,o=sample", new String[] { "ref", "objectclass" });
        assertEquals(2, a.get("ref").size());
        assertTrue(a.get("ref").contains("ldap://otherhost:389/ou=Remote,o=other"));
        assertTrue(a.get("objectclass").contains("referral"));
        assertTrue(a.get("objectclass").contains("extensibleObject"));
        // without ManageDsaIT a search below it is referred to the other server
        Hashtable env = world.directory().getEnvironment();
        // With throw, JNDI raises ReferralException instead of following the referral or ignoring
        // it.
        env.put(Context.REFERRAL, "throw");
        SearchControls sc = new SearchControls();
        sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
        try {
            // No cn=x entry is ever created. Searching below the referral entry gives a referral,
            // and hasMore reads the result that carries it.
            new InitialDirContext(env).search("cn=x,ou=Remote,o=sample", "(objectclass=*)", sc).hasMore();
            fail("no referral");
        } catch (ReferralException e) {
            assertTrue(String.valueOf(e.getReferralInfo()).startsWith("ldap://otherhost:389/"));
        }
    }

    /**
     * Edit ACL of Manage an entry on an entry whose owners come from its parent: it stops
     * inheriting them with an owner of its own, then inherits them again.
     */
    @Test
    public void anEntryStopsAndResumesInheritingItsOwners() throws Exception
    {
        DirContext dir = world.directory();
        Attributes parent = entry("organizationalUnit", "ou", "Acl");
        // The parent has an owner and ownerPropagate TRUE, so c1 starts out inheriting that owner.
        parent.put("entryOwner", "access-id:cn=parentOwner,o=sample");
        parent.put("ownerPropagate", "TRUE");
        dir.createSubcontext("ou=Acl,o=sample", parent);
        dir.createSubcontext("cn=c1,ou=Acl,o=sample", person("c1"));
        String[] owner = { "entryOwner", "ownerSource" };

        ConsoleTaskWorld.start(new ManageEntry(), world.loginAdmin(), "manageentry");
        JDialog manage = panel("ManageEntry");
        type(manage, "txtDN", "cn=c1,ou=Acl,o=sample");
        click(manage, "btnEditAcl");
        JDialog acl = panel("editACL");
        JCheckBox inherit = component(acl, "Owners.Owners_cb_inherit", JCheckBox.class);
        assertTrue(inherit.isSelected());
        // While c1 inherits its owner, the ownerSource label names the parent.
        assertTrue(component(acl, "Owners.ownerSource", JLabel.class).getText().contains("ou=Acl,o=sample"));
        // Inheritance is switched off before adding an owner of c1's own.
        click(acl, "Owners.Owners_cb_inherit");
        waitFor("inherit off", () -> !inherit.isSelected());
        choose(acl, "Owners.Owners_cbo_subjectDNType", "access-id");
        type(acl, "Owners.Owners_txt_subjectDN", "cn=ownOwner,o=sample");
        click(acl, "Owners.btn_OwnersAdd");
        waitFor("the owner", () -> {
            try {
                return column(acl, "Owners.Owners_tbl_subjectDN", 0).contains("cn=ownOwner,o=sample");
            } catch (Exception e) {
                return false;
            }
        });
        click(acl, "OK");
        closed("editACL");
        Attributes own = dir.getAttributes("cn=c1,ou=Acl,o=sample", owner);
        assertEquals("access-id:cn=ownOwner,o=sample", own.get("entryOwner").get());
        // After the edit, ownerSource names c1 itself.
        assertEquals("cn=c1,ou=Acl,o=sample", own.get("ownerSource").get());

        click(manage, "btnEditAcl");
        JDialog again = panel("editACL");
        JCheckBox inherit2 = component(again, "Owners.Owners_cb_inherit", JCheckBox.class);
        assertFalse(inherit2.isSelected());
        // Switching inheritance back on drops c1's own owner: entryOwner disappears and
        // ownerSource names the parent again.
        click(again, "Owners.Owners_cb_inherit");
        waitFor("inherit on", inherit2::isSelected);
        click(again, "OK");
        closed("editACL");
        Attributes inherited = dir.getAttributes("cn=c1,ou=Acl,o=sample", owner);
        assertEquals(null, inherited.get("entryOwner"));
        assertEquals("ou=Acl,o=sample", inherited.get("ownerSource").get());
    }

    /** Fills in the condition panel the advanced search opened and closes it with OK. */
    private static void condition(String attribute, String operator, String value, String join) throws Exception
    {
        JDialog filter = panel("Filter");
        // For a later condition, the radio button named by join is clicked first; null leaves the
        // join alone.
        if (join != null)
            click(filter, join);
        choose(filter, "cboAttribute", attribute);
        choose(filter, "cboOperator", operator);
        type(filter, "txtValue", value);
        click(filter, "OK");
        closed("Filter");
    }

    /**
     * Returns the DNs in the results table's first column, or an empty list while the lookup
     * throws, so waits keep polling.
     */
    private static List<String> dns(Container in)
    {
        try {
            return column(in, "tblResults", 0);
        } catch (Exception e) {
            return List.of();
        }
    }

    /**
     * An empty string on failure makes equality checks inside waits fail quietly rather than
     * throw.
     */
    private static String filter(Container in)
    {
        try {
            return text(in, "txtFilter");
        } catch (Exception e) {
            return "";
        }
    }

    private static void choose(Container in, String combo, String item) throws Exception
    {
        JComboBox c = component(in, combo, JComboBox.class);
        // Selects the item on the event thread, so the panel's listeners fire there.
        EventQueue.invokeAndWait(() -> c.setSelectedItem(item));
    }

    /**
     * Builds case-insensitive attributes with objectclass top plus the given class, and one naming
     * attribute.
     */
    private static Attributes entry(String objectclass, String name, String value)
    {
        Attributes a = new BasicAttributes(true);
        BasicAttribute oc = new BasicAttribute("objectclass", "top");
        oc.add(objectclass);
        a.put(oc);
        a.put(name, value);
        return a;
    }

    /**
     * sn is required by person, so every person built here gets the same sn value.
     */
    private static Attributes person(String cn)
    {
        Attributes a = entry("person", "cn", cn);
        a.put("sn", "Search");
        return a;
    }
}
