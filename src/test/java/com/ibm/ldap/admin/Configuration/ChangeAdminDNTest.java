package com.ibm.ldap.admin.Configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ibm.ldap.xinst.XinstWorld.answer;
import static com.ibm.ldap.xinst.XinstWorld.click;
import static com.ibm.ldap.xinst.XinstWorld.closed;
import static com.ibm.ldap.xinst.XinstWorld.conf;
import static com.ibm.ldap.xinst.XinstWorld.panel;
import static com.ibm.ldap.xinst.XinstWorld.text;
import static com.ibm.ldap.xinst.XinstWorld.type;

import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.IDSUserManagement.IDSUserManagement;
import com.ibm.ldap.admin.ConsoleTaskTest;
import com.ibm.ldap.admin.ConsoleTaskWorld;


import javax.swing.JDialog;

import org.junit.Test;

/**
 * Change the administrator DN (012 Configuration.ChangeAdminDNPanel), run as the console runs it,
 * against the directory server stand-in: the running server takes the new DN at once.
 */
public class ChangeAdminDNTest extends ConsoleTaskTest
{
    @Test
    public void theAdministratorGivesHimselfANewDNAfterConfirmingHisPassword() throws Exception
    {
        IDSUserManagement session = world.loginAdmin();
        ConsoleTaskWorld.start(new ChangeAdminDNPanel(), session, "changeadmindn");
        JDialog main = panel("Main");
        assertEquals("cn=root", text(main, "AdminLogin"));
        type(main, "AdminLogin", "cn=manager");
        type(main, "CurrentPassword", "wrong");
        click(main, "OK");
        assertEquals("The current password is not correct.", answer("OK"));
        assertTrue(conf(instance()).toLowerCase().contains("ibm-slapdadmindn: cn=root\n"));

        type(main, "CurrentPassword", "secret");
        click(main, "OK");
        closed("Main");
        assertTrue(conf(instance()).toLowerCase().contains("ibm-slapdadmindn: cn=manager\n"));
        assertEquals("cn=manager", ((IDSUser) session.getObject("IDSUser")).getUserName());
        // the administrator logs in by his new DN, no longer by the old one
        world.login("localhost", "cn=manager", "secret");
        assertEquals(401, world.console.login("localhost", "cn=root", "secret").status);
    }
}
