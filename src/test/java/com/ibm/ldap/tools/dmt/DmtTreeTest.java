/*
 * Checks the tool's directory tree pages against a server seeded through LDAP. The class setup
 * adds ou=Browsed and cn=First before the tool opens, so the tree's first read of o=sample already
 * holds them. One test compares the top rows and expands down to ou=Browsed. The other adds
 * ou=Later after expanding and expects it only once the Refresh tree page has been selected.
 */
package com.ibm.ldap.tools.dmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unboundid.ldap.sdk.LDAPConnection;

import java.util.Arrays;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

/** The tool's directory tree jobs: browse and refresh. */
public class DmtTreeTest extends DmtTestBase {
    @BeforeClass
    public static void start() throws Exception {
        // The server is started alone first so the entries exist before openTool lets the tool
        // read the tree; the empty string adds no servers beyond server1.
        startServer();
        try (LDAPConnection c = ldap()) {
            c.add("dn: ou=Browsed,o=sample", "objectclass: organizationalUnit", "ou: Browsed");
            c.add("dn: cn=First,ou=Browsed,o=sample", "objectclass: person", "cn: First", "sn: First");
        }
        openTool("");
    }

    static JTree tree() throws Exception {
        return call(() -> find(work(), JTree.class, t -> true));
    }

    /** Expands the path of labels below the root of the tree and returns the labels of the rows shown. */
    static List<String> expand(String... labels) throws Exception {
        JTree tree = tree();
        onEdt(() -> {
            TreeModel model = tree.getModel();
            Object node = model.getRoot();
            TreePath path = new TreePath(node);
            for (String label : labels) {
                // Labels match ignoring case, and the break keeps the first matching child.
                for (int i = 0; i < model.getChildCount(node); i++)
                    if (model.getChild(node, i).toString().equalsIgnoreCase(label)) {
                        node = model.getChild(node, i);
                        break;
                    }
                path = path.pathByAddingChild(node);
            }
            // Only the last path is expanded, because JTree.expandPath also expands every ancestor
            // on it.
            tree.expandPath(path);
        });
        // idle lets the EDT finish the expansion before rows reads the visible rows.
        idle();
        return rows(tree);
    }

    @Test
    public void browseTreeShowsTheSuffixesAndTheEntriesBelow() throws Exception {
        navigate(main, "Directory tree", "Browse tree");
        // The root row is labelled with the server key main, followed by the suffixes in the
        // tree's own order.
        assertEquals(Arrays.asList(main, "cn=localhost", "cn=pwdpolicy", "cn=ibmpolicies", "o=sample"), rows(tree()));
        List<String> rows = expand("o=sample", "ou=Browsed");
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("ou=People", "ou=Groups", "ou=Browsed", "cn=First")));
    }

    @Test
    public void refreshTreeReadsEntriesAddedElsewhere() throws Exception {
        navigate(main, "Directory tree", "Browse tree");
        // ou=Later is checked to be absent first, so its later appearance can only come from the
        // refresh.
        assertFalse(expand("o=sample").contains("ou=Later"));
        try (LDAPConnection c = ldap()) {
            c.add("dn: ou=Later,o=sample", "objectclass: organizationalUnit", "ou: Later");
        }
        navigate(main, "Directory tree", "Refresh tree");
        assertTrue(expand("o=sample").contains("ou=Later"));
    }
}
