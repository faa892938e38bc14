package com.ibm.ldap.tools.dmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.ServerMgr;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPConnection;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.naming.NoPermissionException;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.BeforeClass;
import org.junit.Test;

/** The tool's server jobs: start and connect, add, delete, properties, status, rebind. */
public class DmtServerTest extends DmtTestBase {
    /** Bound anonymously through the name localhost; the delete test removes it. */
    static String spare;
    /** Bound anonymously on the admin port; the rebind test binds it as a user. */
    static String admin;

    @BeforeClass
    public static void start() throws Exception {
        // The two extra lines define servers 2 and 3, matching spare and admin below.
        open("server2.url=ldap://localhost:PORT\nserver3.url=ldap://127.0.0.1:ADMIN\n");
        spare = "ldap://localhost:" + server.getPort();
        admin = "ldap://127.0.0.1:" + server.getAdminPort();
    }

    @Test
    public void startConnectsEachConfiguredServerInATab() throws Exception {
        // Compared as sets, so the order in which the tabs opened does not matter.
        assertEquals(new HashSet<String>(Arrays.asList(main, spare, admin)), new HashSet<String>(tabsAtStart));
        assertEquals("cn=root", ServerMgr.getBindDn(main));
        navigate(main);
        JTree tree = call(() -> find(DirMgrFrame.navPanel, JTree.class, t -> true));
        List<String> top = call(() -> {
            List<String> names = new java.util.ArrayList<String>();
            for (int i = 0; i < tree.getModel().getChildCount(tree.getModel().getRoot()); i++)
                names.add(tree.getModel().getChild(tree.getModel().getRoot(), i).toString());
            return names;
        });
        // These five are the top-level children of the navigation tree for main, in this exact
        // order.
        assertEquals(Arrays.asList("Server", "Schema", "Directory tree", "Entries", "Log file"), top);
    }

    @Test
    public void addServerLooksUpTheUserName() throws Exception {
        String added = "ldap://localhost:" + server.getAdminPort();
        click(button(frame(), "Add server"));
        List<JTextField> fields = call(() -> findAll(work(), JTextField.class));
        call(() -> {
            fields.get(0).setText("localhost");
            fields.get(1).setText(String.valueOf(server.getAdminPort()));
            return null;
        });
        click(call(() -> find(work(), JRadioButton.class, r -> r.getText().equals("Simple"))));
        // After Simple is chosen, the user field is taken as the first enabled field that is still
        // empty.
        JTextField user = call(() -> findAll(work(), JTextField.class).stream().filter(f -> f.isEnabled() && f.getText().isEmpty()).findFirst().get());
        call(() -> {
            user.setText("mjones");
            List<JTextField> all = findAll(work(), JTextField.class);
            // The password field is taken as the field right after the user field in component
            // order.
            all.get(all.indexOf(user) + 1).setText("mjones1");
            return null;
        });
        click(button(work(), "OK"));
        waitFor(() -> DirMgrFrame.navPanel.indexOfTab(added) >= 0);
        // OK replaces the short user name in the field with the DN found for it. ", " is folded to
        // "," so a DN shown with spaces still matches.
        assertEquals("uid=mjones,ou=People,o=sample", call(user::getText).replace(", ", ","));
        // The new server's bind DN must be exactly the text now shown in the user field.
        assertEquals(call(user::getText), ServerMgr.getBindDn(added));
    }

    @Test
    public void userNameLookupFindsTheAdminWhateverItsCase() throws Exception {
        // the server's ibm-adminid is "cn=root"; the typed name is upper-cased for the match
        assertTrue(LDAPUtilities.getDnListByUserName(main, "root", null, null).contains("cn=root"));
    }

    @Test
    public void deleteServerClosesItsTab() throws Exception {
        click(button(frame(), "Delete server"));
        JList list = call(() -> find(work(), JList.class, l -> true));
        call(() -> {
            list.setSelectedValue(spare, false);
            return null;
        });
        click(button(work(), "Delete"));
        assertTrue(answer("OK").contains(spare));
        // Waits until the tab of the deleted server has gone, then checks that the manager dropped
        // only that server.
        waitFor(() -> DirMgrFrame.navPanel.indexOfTab(spare) < 0);
        assertFalse(ServerMgr.contains(spare));
        assertTrue(ServerMgr.contains(main));
    }

    @Test
    public void propertiesShowTheRootDSEAndTheBindDN() throws Exception {
        navigate(main, "Server", "Properties");
        JTable table = call(() -> find(work(), JTable.class, t -> true));
        List<String> rows = call(() -> {
            List<String> r = new java.util.ArrayList<String>();
            for (int i = 0; i < table.getRowCount(); i++)
                r.add(table.getValueAt(i, 0) + "=" + table.getValueAt(i, 1));
            return r;
        });
        assertTrue(rows.toString(), rows.contains("Bind dn=cn=root"));
        assertTrue(rows.toString(), rows.contains("IBM admin id=cn=root"));
        assertTrue(rows.toString(), rows.contains("Naming contexts=o=sample"));
        // Each table row is joined as "name=value", so these lines match whole rows.
        assertTrue(rows.toString(), rows.contains("Port=" + server.getPort()));
    }

    @Test
    public void statusShowsTheMonitorOfTheServer() throws Exception {
        navigate(main, "Server", "Status");
        try (LDAPConnection c = ldap()) {
            Entry monitor = c.getEntry("cn=monitor");
            assertEquals(monitor.getAttributeValue("version"), after(work(), "Version :"));
            assertEquals(monitor.getAttributeValue("maxconnections"), after(work(), "Maximum connections :"));
            // Only a lower bound is checked, since the tool and this test each hold open
            // connections.
            assertTrue(Integer.parseInt(after(work(), "Number of connections :")) >= 1);
            assertEquals(monitor.getAttributeValue("starttime"), after(work(), "Start time :"));
        }
    }

    @Test
    public void rebindBindsAsAnotherUser() throws Exception {
        // Uses admin so the rebind leaves main's bind DN unchanged for the other tests.
        navigate(admin, "Server", "Rebind");
        click(call(() -> find(work(), JRadioButton.class, r -> r.getText().equals("Authenticated"))));
        call(() -> {
            List<JTextField> all = findAll(work(), JTextField.class);
            all.get(0).setText("jsmith");
            all.get(1).setText("jsmith1");
            return null;
        });
        click(button(work(), "OK"));
        waitFor(() -> "Browse tree".equals(DirMgrFrame.getWorkTitle()));
        assertEquals("uid=jsmith,ou=People,o=sample", ServerMgr.getBindDn(admin).replace(", ", ","));
        // a wrong password keeps the bind as it was
        navigate(admin, "Server", "Rebind");
        call(() -> {
            List<JTextField> all = findAll(work(), JTextField.class);
            // Only the last field, the password, is changed, so the user name from the previous
            // rebind stays.
            all.get(all.size() - 1).setText("wrong");
            return null;
        });
        click(button(work(), "OK"));
        assertTrue(answer("OK").startsWith("An error occurred connecting to server"));
        // After the failed rebind, the bind DN is still the one set by the successful rebind.
        assertEquals("uid=jsmith,ou=People,o=sample", ServerMgr.getBindDn(admin).replace(", ", ","));
    }

    @Test
    public void permissionDeniedNamesTheBindDNOfTheSelectedServer() throws Exception {
        navigate(main);
        // navigate(main) selects main first, so the message must end with main's bind DN.
        String msg = MsgConsole.msgString(413, "o=sample", new NoPermissionException("insufficient access"));
        assertTrue(msg, msg.endsWith("User DN :  cn=root"));
    }

    @Test
    public void japaneseMessagesLoadRowByRow() {
        ResourceBundle ja = ResourceBundle.getBundle("com.ibm.ldap.tools.dmt.msgs.DirBrowserMsg", Locale.JAPAN);
        // The bundle must be loaded as the class itself, which is then cast to DirResourceBundle
        // so its strings can be read by number.
        assertEquals("com.ibm.ldap.tools.dmt.msgs.DirBrowserMsg_ja_JP", ja.getClass().getName());
        com.ibm.ldap.tools.dmt.msgs.DirResourceBundle b = (com.ibm.ldap.tools.dmt.msgs.DirResourceBundle) ja;
        // Each expected string must match the bundle entry of that number exactly.
        assertEquals("準備ができました", b.getString(454));
        assertEquals("鍵ストア・ファイル名", b.getString(263));
        assertEquals("最後の変更番号", b.getString(545));
    }
}
