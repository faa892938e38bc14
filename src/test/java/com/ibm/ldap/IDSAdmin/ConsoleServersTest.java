package com.ibm.ldap.IDSAdmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ibm.ldap.xinst.XinstWorld.answer;
import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.component;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.text;
import static com.ibm.ldap.xinst.XinstWorld.type;
import static com.ibm.ldap.xinst.XinstWorld.waitFor;

import com.ibm.aui.shared.CmUser;
import com.ibm.ldap.IDSConfiguration.IDSServerInfo;
import com.ibm.ldap.IDSConfiguration.IDSServersInfo;
import com.ibm.ldap.IDSSecurity.ConsoleTest;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.XMLParser.IDSServersInfoContentHandler;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;
import javax.xml.parsers.SAXParserFactory;

import org.junit.After;
import org.junit.Test;
import org.xml.sax.XMLReader;

/**
 * The Manage console servers task, run as the console host runs it: a user logs in to the
 * console over HTTP, and the task gets that session's user object through its user context
 * (here the desktop user of the runtime, so its panels show in the Swing renderer).
 */
public class ConsoleServersTest extends ConsoleTest
{
    /** The user context the host gives a task: it carries the session's user object. */
    static class SessionUser extends CmUser
    {
        private final Object userObject;

        SessionUser(Object userObject)
        {
            this.userObject = userObject;
        }

        public Object getUserObject()
        {
            return userObject;
        }
    }

    /** Logs in and gives the user object of the session (the console's IDSUserManagement). */
    private static Object login(String host, String userId, String password) throws Exception
    {
        assertEquals(302, console.login(host, userId, password).status);
        return console.session().getAttribute("WnUserObject");
    }

    private static void start(Object userObject)
    {
        ConsoleServersPanel task = new ConsoleServersPanel();
        task.setUserContext(new SessionUser(userObject));
        Hashtable parms = new Hashtable();
        parms.put("task-name", "consoleservers");
        task.setApplicationParms(parms);
        task.init();
    }

    @Test
    public void consoleAdminListsAddsEditsAndDeletesServers() throws Exception
    {
        start(login("consoleadmin", "admin", "secret"));
        JDialog main = panel("Main");
        waitFor("the server of the list", () -> row(main, "localhost") != null);
        assertEquals(List.of("localhost", String.valueOf(console.server.getPort()),
            String.valueOf(console.server.getAdminPort()), "Disabled"), row(main, "localhost"));

        click(main, "btn_Add");
        JDialog add = panel("Add");
        assertEquals("Add server", add.getTitle());
        assertEquals("389", text(add, "Port"));
        type(add, "Hostname", " replica.localdomain ");
        type(add, "Port", "1390");
        type(add, "AdminPort", "3539");
        click(add, "Checkbox1");
        click(add, "OK");
        closed(add);
        waitFor("the added server", () -> row(main, "replica.localdomain") != null);
        assertEquals(List.of("replica.localdomain", "1390", "3539", "Enabled"), row(main, "replica.localdomain"));
        IDSServerInfo added = servers().getServer("replica.localdomain");
        assertEquals(1390, added.getPort());
        assertEquals(3539, added.getAdminPort());
        assertTrue(added.isSSLEnabled());
        assertEquals(console.server.getPort(), servers().getServer("localhost").getPort());

        // the host name of a server cannot be changed
        select(main, "replica.localdomain");
        click(main, "btn_Edit");
        JDialog edit = panel("Add");
        assertEquals("Edit server", edit.getTitle());
        assertFalse(component(edit, "Hostname", JTextComponent.class).isEditable());
        assertEquals("1390", text(edit, "Port"));
        type(edit, "Port", "1391");
        click(edit, "OK");
        closed(edit);
        waitFor("the new port", () -> "1391".equals(row(main, "replica.localdomain").get(1)));
        assertEquals(1391, servers().getServer("replica.localdomain").getPort());
        assertEquals(2, servers().getServerList().size());

        // deleting asks first
        select(main, "replica.localdomain");
        click(main, "btn_Delete");
        assertEquals("Are you sure you want to delete the selected server from the console?", answer("Cancel"));
        assertEquals(2, servers().getServerList().size());
        select(main, "replica.localdomain");
        click(main, "btn_Delete");
        answer("OK");
        waitFor("the deleted server to go", () -> row(main, "replica.localdomain") == null);
        assertEquals(Set.of("localhost"), servers().getServerList().keySet());
        click(main, "btn_Close");
        closed(main);
    }

    @Test
    public void aDirectoryUserIsRefused() throws Exception
    {
        Object userObject = login("localhost", "uid=jsmith,ou=People,o=sample", "jsmith1");
        start(userObject);
        IDSStatusManager status = (IDSStatusManager) ((IDSUserManagement) userObject).getObject("IDSStatusManager");
        assertEquals(IDSStatusManager.STATUS_ERROR, status.getStatus("consoleservers"));
        assertEquals("Only the console administrator can use this task.", status.getMessage("consoleservers"));
        assertEquals(null, showing("Main"));
    }

    /** The servers file as the console reads it when it starts. */
    private static IDSServersInfo servers() throws Exception
    {
        IDSServersInfo servers = new IDSServersInfo();
        XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        reader.setContentHandler(new IDSServersInfoContentHandler(servers));
        reader.parse(new File(console.consoleDir, "IDSServersInfo.xml").toURI().toString());
        return servers;
    }

    @After
    public void closeTheWindows() throws Exception
    {
        EventQueue.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
        });
    }

    // ---- the windows, found by name and driven as a user would (XinstWorld's finders)

    private static JDialog showing(String name)
    {
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && name.equals(w.getName()) && w.isShowing())
                return (JDialog) w;
        return null;
    }

    private static void closed(JDialog d) throws Exception
    {
        waitFor(d.getName() + " to close", () -> !d.isShowing());
    }

    /** The cells of the table row whose first cell is that text, null when none is. */
    private static List<String> row(Container in, String first)
    {
        JTable t = component(in, "ServersTable", JTable.class);
        List<String> row = new ArrayList<String>();
        try {
            EventQueue.invokeAndWait(() -> {
                for (int r = 0; r < t.getRowCount(); r++)
                    if (first.equals(String.valueOf(t.getValueAt(r, 0))))
                        for (int c = 0; c < t.getColumnCount(); c++)
                            row.add(String.valueOf(t.getValueAt(r, c)));
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return row.isEmpty() ? null : row;
    }

    private static void select(Container in, String first) throws Exception
    {
        JTable t = component(in, "ServersTable", JTable.class);
        EventQueue.invokeAndWait(() -> {
            for (int r = 0; r < t.getRowCount(); r++)
                if (first.equals(String.valueOf(t.getValueAt(r, 0))))
                    t.setRowSelectionInterval(r, r);
        });
    }
}
