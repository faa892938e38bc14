package com.ibm.webnav.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.IDSSecurity.ConsoleTest;
import com.ibm.ldap.IDSSecurity.ConsoleWorld;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPConnection;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The directory-entry tasks in the browser past their first page (search pages, the dialogs of
 * Manage an entry, the ACL details, the user template's attribute), over HTTP against Jetty and
 * the directory server stand-in.
 */
public class EntryTasksInTheBrowserTest extends ConsoleTest
{
    @Test(timeout = 120000)
    public void searchesAndTheDialogsOfManageAnEntryGoOnInTheBrowser() throws Exception
    {
        assertEquals(302, console.login("localhost", "cn=root", "secret").status);

        // a new search while pages of the last one are left (it failed closing the old one)
        WebForm form = page("/WnServlet?Application=findentries").set("txtBase", "o=sample").set("nbrPageSize", "2")
            .check("cn", true).set("txtValue", "*");
        ConsoleWorld.Response page = form.submit(console, "btnSimpleSearch");
        assertTrue(page.body, page.body.contains("Entries 1 to 2; more follow."));
        page = new WebForm(page.body).submit(console, "btnSimpleSearch");
        assertFalse(page.body, page.body.contains("Exception #"));
        assertTrue(page.body, page.body.contains("Entries 1 to 2; more follow."));

        // Find... searches below the DN typed (as the server names it); Cancel closes the search
        // (the session hung)
        page = page("/WnServlet?Application=manageentry").set("txtDN", "ou=People,o=sample").submit(console, "Find...");
        form = new WebForm(page.body);
        assertEquals("ou=People, o=sample", form.fields.get(form.field("txtBase")));
        page = form.submit(console, "Cancel");
        assertTrue(page.body, page.body.contains("Distinguished name of the entry"));

        // the permissions of an ACL entry are chosen in their cells (they showed none), and written
        // once (the rows stored again were written as a stray empty class, "::grant:r")
        form = new WebForm(page.body).set("txtDN", "ou=Groups,o=sample");
        form = new WebForm(form.menu(console, "Edit ACL").body).set("ACLs_txt_subjectDN", "cn=Staff,ou=Groups,o=sample")
            .check("group", true);
        form = new WebForm(form.menu(console, "Add...").body);
        form.fields.put(form.field("normal_1_value"), "0");
        form.fields.put(form.field("sensitive_2_value"), "1");
        form.fields.put(form.field("critical_1_value"), "0");
        form = new WebForm(form.check("cn", true).menu(console, "Define").body);
        form.fields.put(form.field("cn_1_value"), "0");
        page = new WebForm(form.submit(console, "OK").body).submit(console, "OK");
        assertEquals(Arrays.asList("group:cn=Staff,ou=Groups,o=sample:normal:grant:r:sensitive:deny:w:critical:grant:r:at.cn:grant:r"),
            Arrays.asList(entry("ou=Groups,o=sample", "aclEntry").getAttributeValues("aclEntry")));
        // opened again on the DN typed, the entry's own ACL (it said inherited, from the entry itself)
        page = new WebForm(page.body).menu(console, "Edit ACL");
        assertTrue(page.body, page.body.contains("cn=Staff,ou=Groups,o=sample") && !page.body.contains("inherited"));
    }

    @Test(timeout = 120000)
    public void aTemplateAttributeKeepsTheDisplayNameTyped() throws Exception
    {
        assertEquals(302, console.login("localhost", "cn=root", "secret").status);
        WebForm form = page("/WnServlet?Application=addtemplate").set("txtTemplateName", "Person")
            .set("txtFullDn", "ou=People,o=sample");
        form = new WebForm(form.submit(console, "Next").body).check("inetOrgPerson", true);
        form = new WebForm(form.submit(console, "Next").body).check("cn", true);
        form = new WebForm(form.menu(console, "Add tab...").body).set("txtTabName", "General").check("*cn", true);
        form = new WebForm(form.submit(console, "Add to the tab").body).check("*cn", true);
        form = new WebForm(form.menu(console, "Edit attribute...").body).set("txtAttrDisplayName", "Full name");
        form = new WebForm(form.menu(console, "OK").body);
        new WebForm(form.submit(console, "OK").body).submit(console, "Finish");
        List<String> attributes = Arrays.asList(entry("cn=Person,ou=People,o=sample", "*").getAttributeValues("ibm-templateAttribute"));
        assertTrue(attributes.toString(), attributes.contains("0:0:cn:Full name"));
    }

    @Test(timeout = 120000)
    public void anEmptiedFieldRemovesItsAttribute() throws Exception
    {
        assertEquals(302, console.login("localhost", "cn=root", "secret").status);
        WebForm form = page("/WnServlet?Application=manageentry").set("txtDN", "uid=jsmith,ou=People,o=sample");
        form = new WebForm(form.menu(console, "Edit attributes").body);
        assertEquals("jsmith@sample.example", form.fields.get(form.field("mail")));
        // the emptied field kept its old value
        form.set("mail", "").submit(console, "OK");
        assertFalse(entry("uid=jsmith,ou=People,o=sample", "*").hasAttribute("mail"));
    }

    private static WebForm page(String path) throws Exception
    {
        return new WebForm(console.get(path).body);
    }

    private static Entry entry(String dn, String attribute) throws Exception
    {
        try (LDAPConnection ldap = new LDAPConnection("127.0.0.1", console.server.getPort(), "cn=root", "secret")) {
            return ldap.getEntry(dn, attribute);
        }
    }
}
