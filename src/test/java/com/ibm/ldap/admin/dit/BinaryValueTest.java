package com.ibm.ldap.admin.dit;

import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.closed;
import static com.ibm.ldap.xinst.XinstWorld.find;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.type;
import static com.ibm.ldap.xinst.XinstWorld.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.IDSSecurity.ConsoleWorld.Response;
import com.ibm.ldap.admin.ConsoleTaskTest;
import com.ibm.ldap.admin.ConsoleTaskWorld;

import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.Test;

/**
 * A binary value of an entry in the entry editor (opened from the directory entry task): its
 * Binary data button offers the value for download (the FileExport servlet sends its bytes), then
 * the upload form of the FileImport servlet takes a file, which OK in the editor writes to the
 * entry; an upload without a file is refused.
 */
public class BinaryValueTest extends ConsoleTaskTest
{
    private static final String DN = "uid=bin,ou=People,o=sample";
    private static final String ATTR = "userSMIMECertificate";

    @Test
    public void aBinaryValueIsExportedAndImportedThroughTheServlets() throws Exception
    {
        byte[] old = "the first certificate".getBytes(StandardCharsets.US_ASCII);
        byte[] next = "the next certificate".getBytes(StandardCharsets.US_ASCII);
        JDialog edit = openBinaryData(DN, "Ary", old);

        String export = link("FileExport");
        Response download = world.console.get(export);
        assertEquals(200, download.status);
        assertEquals("the first certificate", download.body);
        click(panel("Panel1"), "OK");

        String upload = link("FileImport");
        assertTrue(world.console.get(upload).body.contains("name='InputFile'"));
        assertTrue(world.console.postFile(upload, "InputFile", "", new byte[0]).body.contains("The file was not uploaded."));
        Response posted = world.console.postFile(upload, "InputFile", "next.cer", next);
        assertTrue(posted.body, posted.body.contains("The file was uploaded."));
        click(panel("Panel1"), "OK");
        closed("Panel1");
        click(edit, "OK");
        closed("editAttributes");

        DirContext dir = world.directory();
        dir.addToEnvironment("java.naming.ldap.attributes.binary", ATTR);
        assertArrayEquals(next, (byte[]) dir.getAttributes(DN, new String[] { ATTR }).get(ATTR).get());
    }

    /** Another session of the console gets no value of the editor's panels, and sends them no file. */
    @Test
    public void theServletsServeOnlyTheSessionOfTheEditor() throws Exception
    {
        byte[] old = "her certificate".getBytes(StandardCharsets.US_ASCII);
        JDialog edit = openBinaryData("uid=other,ou=People,o=sample", "Other", old);
        world.loginAdmin();
        Response download = world.console.get(link("FileExport"));
        assertEquals(404, download.status);
        click(panel("Panel1"), "OK");
        Response posted = world.console.postFile(link("FileImport"), "InputFile", "next.cer", new byte[] { 1 });
        assertEquals(302, posted.status);
        click(panel("Panel1"), "OK");
        closed("Panel1");
        click(edit, "OK");
        closed("editAttributes");

        DirContext dir = world.directory();
        dir.addToEnvironment("java.naming.ldap.attributes.binary", ATTR);
        assertArrayEquals(old, (byte[]) dir.getAttributes("uid=other,ou=People,o=sample", new String[] { ATTR }).get(ATTR).get());
    }

    /** Adds an entry with the binary value, opens it in the entry editor and the value's Binary data panel. */
    private JDialog openBinaryData(String dn, String name, byte[] value) throws Exception
    {
        Attributes entry = new BasicAttributes(true);
        entry.put(new BasicAttribute("objectclass", "inetOrgPerson"));
        entry.put("cn", name);
        entry.put("sn", name);
        entry.put(ATTR, value);
        world.directory().createSubcontext(dn, entry);

        ConsoleTaskWorld.start(new ManageEntry(), world.loginAdmin(), "manageentry");
        JDialog manage = panel("ManageEntry");
        type(manage, "txtDN", dn);
        click(manage, "btnEditAttributes");
        JDialog edit = panel("editAttributes");
        click(edit, "BinaryData" + ATTR);
        return edit;
    }

    /** The servlet link (path below the console) that the shown export or import panel writes. */
    private static String link(String servlet) throws Exception
    {
        Pattern p = Pattern.compile("/IDSWebApp(/" + servlet + "\\?databean=-?\\d+)");
        String[] found = new String[1];
        waitFor("the " + servlet + " link", () -> {
            for (Window w : Window.getWindows()) {
                JLabel html = w.isShowing() && "Panel1".equals(w.getName()) ? find(w, "CUSTOMHTML", JLabel.class) : null;
                Matcher m = html == null ? null : p.matcher(html.getText());
                if (m != null && m.find())
                    found[0] = m.group(1);
            }
            return found[0] != null;
        });
        return found[0];
    }
}
