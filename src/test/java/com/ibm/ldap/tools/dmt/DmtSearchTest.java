/*
 * Runs the tool's searches over a small subtree seeded under ou=Find: simple search, advanced
 * search on the work page and in the search frame, and saved searches. A results page is read by
 * listing the display names of its tree's top-level entries in sorted order, so the tests compare
 * plain lists. Saved searches live in dmtSearch.obj in the working folder, which is deleted before
 * and after the class. The last test edits a byte of that file to prove the tool does not
 * overwrite a file it cannot read.
 */
package com.ibm.ldap.tools.dmt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.tools.dmt.tree.SearchFrame;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The tool's searches: simple, advanced (page and frame), saved searches, on entries below ou=Find. */
public class DmtSearchTest extends DmtTreeTestBase {
    /**
     * All seeded entries lie at or below this base: three Proj groups and Misc, ou=Deep with ProjC
     * one level further down, and the person fa.
     */
    static final String BASE = "ou=Find,o=sample";
    /** The tool keeps its saved searches in the working folder. */
    static final File SAVED = new File("dmtSearch.obj");

    @BeforeClass
    public static void start() throws Exception {
        // Removes saved searches of earlier runs so the tree starts without them.
        SAVED.delete();
        open("");
        seed("dn: " + BASE + "\nobjectclass: organizationalUnit\nou: Find\n\n"
            + "dn: cn=ProjA," + BASE + "\nobjectclass: groupOfNames\ncn: ProjA\nmember: uid=fa," + BASE + "\n\n"
            + "dn: cn=ProjB," + BASE + "\nobjectclass: groupOfNames\ncn: ProjB\nmember: uid=fb," + BASE + "\n\n"
            + "dn: cn=Misc," + BASE + "\nobjectclass: groupOfNames\ncn: Misc\nmember: uid=fa," + BASE + "\n\n"
            + "dn: ou=Deep," + BASE + "\nobjectclass: organizationalUnit\nou: Deep\n\n"
            + "dn: cn=ProjC,ou=Deep," + BASE + "\nobjectclass: groupOfNames\ncn: ProjC\nmember: uid=fa," + BASE + "\n\n"
            + "dn: uid=fa," + BASE + "\nobjectclass: inetOrgPerson\nobjectclass: ePerson\nuid: fa\ncn: Fay\nsn: Fay\n\n");
    }

    @AfterClass
    public static void forget() {
        SAVED.delete();
    }

    /** The entries a search results page lists. */
    static List<String> results(Container in) throws Exception {
        // Takes each direct child of the results tree's root as a DirectoryTreeNode and sorts the
        // display names in natural order. For example, "cn=ProjC,ou=Deep,…" sorts before
        // "ou=Deep,…".
        return call(() -> {
            TreeModel m = find(in, JTree.class, t -> true).getModel();
            List<String> dns = new ArrayList<String>();
            for (int i = 0; i < m.getChildCount(m.getRoot()); i++)
                dns.add(((com.ibm.ldap.tools.dmt.dirTree.DirectoryTreeNode) m.getChild(m.getRoot(), i)).getDisplayName());
            dns.sort(null);
            return dns;
        });
    }

    /** A simple search for groups whose cn starts with Proj. */
    static void simpleSearchForProjects() throws Exception {
        navigate(main, "Directory tree", "Search tree", "Simple search");
        click(call(() -> find(work(), JRadioButton.class, r -> r.getText().equals("Group"))));
        // The only radio button with empty text is selected; its label is held by another
        // component.
        click(call(() -> find(work(), JRadioButton.class, r -> r.getText().isEmpty())));
        onEdt(() -> {
            // The attribute chooser is picked by its state: enabled, not editable and with fewer
            // than 50 items.
            choose(find(work(), JComboBox.class, c -> c.isEnabled() && !c.isEditable() && c.getItemCount() < 50), "cn");
            find(work(), JTextField.class, f -> f.isEnabled()).setText("Proj*");
        });
        click(button(work(), "OK"));
    }

    @Test
    public void simpleSearchFindsTheEntriesOfTheTypeAndValue() throws Exception {
        simpleSearchForProjects();
        assertEquals("(&(objectClass=groupOfNames)(cn=Proj*))", after(work(), "Search filter :"));
        // ProjC under ou=Deep is found, so the search reaches below one level, while Misc is left
        // out by the Proj* value.
        assertEquals(List.of("cn=ProjA," + BASE, "cn=ProjB," + BASE, "cn=ProjC,ou=Deep," + BASE), results(work()));
    }

    /** Runs first (JUnit's default order), on the page as first built, with the user type it starts on. */
    @Test
    public void simpleSearchOfTheDefaultUserTypeSearchesByAttribute() throws Exception {
        navigate(main, "Directory tree", "Search tree", "Simple search");
        click(call(() -> find(work(), JRadioButton.class, r -> r.getText().isEmpty())));
        onEdt(() -> {
            choose(find(work(), JComboBox.class, c -> c.isEnabled() && !c.isEditable()), "uid");
            find(work(), JTextField.class, f -> f.isEnabled()).setText("fa");
        });
        click(button(work(), "OK"));
        // The default user type filters on ePerson, which is why the seeded person has that class.
        assertEquals("(&(objectClass=ePerson)(uid=fa))", after(work(), "Search filter :"));
        assertEquals(List.of("uid=fa," + BASE), results(work()));
    }

    @Test
    public void advancedSearchJoinsFilterPartsAndKeepsToItsBaseAndScope() throws Exception {
        navigate(main, "Directory tree", "Search tree", "Advanced search");
        onEdt(() -> {
            choose(find(work(), JComboBox.class, c -> true), "cn");
            find(work(), JTextField.class, f -> true).setText("ProjA");
        });
        click(button(work(), "Add"));
        onEdt(() -> find(work(), JTextField.class, f -> true).setText("ProjC"));
        click(button(work(), "OR"));
        // The first value is added as one part. The second value, typed into the same field, is
        // joined with OR, giving the OR of the two cn filters.
        assertEquals("(|(cn=ProjA)(cn=ProjC))", call(() -> find(work(), JTextArea.class, a -> true).getText()));
        tab(work(), "Search constraints");
        onEdt(() -> {
            find(work(), JRadioButton.class, r -> "Specify a base DN".equals(r.getAccessibleContext().getAccessibleName())).setSelected(true);
            find(work(), JComboBox.class, JComboBox::isEditable).setSelectedItem(BASE);
            // The scope chooser is the only combo box here with exactly three items.
            choose(find(work(), JComboBox.class, c -> c.getItemCount() == 3), "Single level");
        });
        click(button(work(), "OK"));
        assertEquals(BASE, after(work(), "Search base DN :"));
        // Single level from the base leaves out ProjC, which lies one level deeper under ou=Deep.
        assertEquals(List.of("cn=ProjA," + BASE), results(work()));
    }

    @Test
    public void searchButtonOfTheTreeSearchesBelowTheSelectedEntry() throws Exception {
        select("ou=Deep," + BASE);
        toolbar("Search");
        SearchFrame frame = window(SearchFrame.class);
        tab(frame, "Search constraints");
        // The frame opened from the toolbar must preset the base DN to the entry selected in the
        // tree.
        assertEquals("ou=Deep," + BASE, call(() -> find(frame, JComboBox.class, JComboBox::isEditable).getSelectedItem()));
        onEdt(() -> find(frame, JRadioButton.class, r -> "Specify a base DN".equals(r.getAccessibleContext().getAccessibleName())).setSelected(true));
        click(button(frame, "OK"));
        waitFor(() -> find(frame, JTree.class, t -> true) != null);
        // The base entry ou=Deep itself is listed along with ProjC below it.
        assertEquals(List.of("cn=ProjC,ou=Deep," + BASE, "ou=Deep," + BASE), results(frame));
        click(button(frame, "Cancel"));
        // Cancel must close the frame.
        assertFalse(call(frame::isShowing));
    }

    @Test
    public void savedSearchIsListedRunAgainEditedAndDeleted() throws Exception {
        simpleSearchForProjects();
        // The first save creates the saved search file.
        save("projects");
        assertTrue(SAVED.exists());

        // The saved name appears as its own item under Search tree, and running it yields the same
        // three groups.
        navigate(main, "Directory tree", "Search tree", "projects");
        assertEquals(List.of("cn=ProjA," + BASE, "cn=ProjB," + BASE, "cn=ProjC,ou=Deep," + BASE), results(work()));

        navigate(main, "Directory tree", "Search tree", "Edit search");
        onEdt(() -> choose(find(work(), JList.class, l -> true), "projects"));
        click(button(work(), "OK"));
        SearchFrame edit = window(SearchFrame.class);
        assertEquals("(&(objectClass=groupOfNames)(cn=Proj*))", call(() -> find(edit, JTextArea.class, a -> true).getText()));
        click(button(edit, "Cancel"));

        navigate(main, "Directory tree", "Search tree", "Delete search");
        onEdt(() -> choose(find(work(), JList.class, l -> true), "projects"));
        click(button(work(), "Delete"));
        answer("Yes");
        // The navigation tree is searched at every depth, so the deleted name must be gone
        // everywhere in it.
        JTree nav = call(() -> find(DirMgrFrame.navPanel, JTree.class, t -> true));
        assertFalse(call(() -> contains(nav.getModel(), nav.getModel().getRoot(), "projects")));
    }

    /** Saves the search of the results page under the name. */
    static void save(String name) throws Exception {
        // Opens the name dialog, types the name into its only text field and confirms.
        click(button(work(), "Save search"));
        JDialog ask = window(JDialog.class);
        onEdt(() -> find(ask, JTextField.class, f -> true).setText(name));
        click(button(ask, "OK"));
    }

    /** A search file of another version of the tool (another stream id of SearchCriteria) is not written over. */
    @Test
    public void searchFileThatCannotBeReadIsKept() throws Exception {
        try {
            simpleSearchForProjects();
            save("kept");
            byte[] other = Files.readAllBytes(SAVED.toPath());
            // ISO-8859-1 maps each byte to one char, so the string index equals the byte index. In
            // Java serialization the class name is followed by its serialVersionUID, so flipping
            // the low bit of the next byte changes that id.
            other[new String(other, "ISO-8859-1").indexOf("tree.SearchCriteria") + "tree.SearchCriteria".length()] ^= 1;
            Files.write(SAVED.toPath(), other);
            simpleSearchForProjects();
            save("more");
            // Saving again must leave the altered bytes exactly as they were.
            assertArrayEquals(other, Files.readAllBytes(SAVED.toPath()));
        } finally {
            // Deleting in finally keeps the altered file from reaching other tests, even when an
            // assertion fails.
            SAVED.delete();
        }
    }

    /**
     * Depth-first check of whether any node at or below this one has the given text.
     */
    static boolean contains(TreeModel m, Object node, String name) {
        if (node.toString().equals(name))
            return true;
        for (int i = 0; i < m.getChildCount(node); i++)
            if (contains(m, m.getChild(node, i), name))
                return true;
        return false;
    }
}
