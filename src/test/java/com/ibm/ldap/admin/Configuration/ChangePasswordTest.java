/*
 * Drives the change password task for two kinds of user and checks ibmslapd.conf and later logins
 * after each change. First, through a JNDI context as root, it enables the administrative group,
 * adds one member and has the server reload its configuration; that member then changes his
 * password. Next it turns on a password policy with a minimum length and a minimum count of other
 * characters, then reloads again. Root is then run through a wrong current password, a mismatch, a
 * too short password and one that breaks the policy, and finally a valid one. After each rejection
 * the file must still hold the old password.
 */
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


import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.ldap.InitialLdapContext;
import javax.swing.JDialog;

import org.junit.Test;

/**
 * Change password (012 Configuration.ChangePasswordPanel), run as the console runs it, against the
 * directory server stand-in: a member of the administrative group changes the password of his
 * member entry, the administrator his own under the administrators' password policy.
 */
public class ChangePasswordTest extends ConsoleTaskTest
{
    /**
     * Starts the task with the given session and returns its Main dialog.
     */
    private static JDialog start(IDSUserManagement session) throws Exception
    {
        ConsoleTaskWorld.start(new ChangePasswordPanel(), session, "changepassword");
        return panel("Main");
    }

    /**
     * Fills the current password and both new password fields in that order, then presses OK; the
     * caller checks whatever message or closing follows.
     */
    private static void change(JDialog main, String current, String password1, String password2) throws Exception
    {
        type(main, "CurPassword", current);
        type(main, "Password1", password1);
        type(main, "Password2", password2);
        click(main, "OK");
    }

    /** Has the running server take the configuration as ibmslapd.conf now holds it. */
    private static void update(DirContext dir) throws Exception
    {
        // The cast holds because the test creates dir as an InitialLdapContext; a return code
        // other than 0 stops the test here.
        assertEquals(0, ((DynamicUpdateResponse) ((InitialLdapContext) dir).extendedOperation(
            new DynamicUpdateRequest("cn=configuration", 3))).getRC());
    }

    private static String slapdConf() throws Exception
    {
        return conf(instance());
    }

    @Test
    public void membersAndTheAdministratorChangeTheirPasswordsWithThePolicyMessages() throws Exception
    {
        InitialLdapContext dir = new InitialLdapContext(world.directory().getEnvironment(), null);
        // Enables the group directly in cn=configuration, without going through the console.
        dir.modifyAttributes("cn=configuration", DirContext.REPLACE_ATTRIBUTE,
            new BasicAttributes("ibm-slapdAdminGroupEnabled", "true"));
        BasicAttributes member = new BasicAttributes("objectclass", "ibm-slapdAdminGroupMember");
        member.put("ibm-slapdAdminDN", "cn=admin2, o=sample");
        member.put("ibm-slapdAdminPW", "admin2pw");
        // Creates the member under cn=AdminGroup with a plain password, the form the test later
        // reads back from the file.
        dir.createSubcontext("cn=admin2,cn=AdminGroup,cn=Configuration", member);
        // One update after both writes, so the server takes the enabled flag and the member
        // together.
        update(dir);

        // a member of the group (user type 3): his member entry
        JDialog main = start(world.login("localhost", "cn=admin2, o=sample", "admin2pw"));
        assertEquals("cn=admin2, o=sample", text(main, "loginDN"));
        // The member is logged in as user type 3, so the change goes to his member entry's
        // ibm-slapdAdminPW.
        change(main, "admin2pw", "admin3pw", "admin3pw");
        closed("Main");
        // The text is lowercased so the attribute name's case does not matter, and the trailing
        // newline makes sure the value is exactly admin3pw, not just a prefix.
        assertTrue(slapdConf().toLowerCase().contains("ibm-slapdadminpw: admin3pw\n"));
        // login asserts a 302 redirect, so the new password must be accepted.
        world.login("localhost", "cn=admin2, o=sample", "admin3pw");

        // the administrator (type 0): cn=configuration, under the policy of cn=pwdPolicy
        dir.modifyAttributes("cn=pwdPolicy, cn=configuration", new ModificationItem[] {
            new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute("ibm-pwdPolicy", "TRUE")),
            new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute("pwdMinLength", "8")),
            new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute("passwordMinOtherChars", "1")) });
        // Reloads so the policy is in force before root changes his password.
        update(dir);
        IDSUserManagement session = world.loginAdmin();
        main = start(session);
        assertEquals("cn=root", text(main, "loginDN"));
        // The wrong current password is refused before the new passwords are even compared.
        change(main, "wrong", "newsecret1", "newsecret1");
        assertEquals("The current password is not correct.", answer("OK"));
        change(main, "secret", "newsecret1", "newsecret2");
        assertEquals("The passwords do not match.", answer("OK"));
        // short1 has 6 characters, below pwdMinLength 8.
        change(main, "secret", "short1", "short1");
        assertEquals("The password is too short for the password policy.", answer("OK"));
        // newsecret has 9 characters, so it passes the length rule, but it is all letters;
        // newsecret1 below adds one digit, and that is the only difference between the refused
        // password and the accepted one.
        change(main, "secret", "newsecret", "newsecret");
        assertTrue(answer("OK").startsWith("The password does not meet the password policy"));
        // After four refusals the file still holds the original password.
        assertTrue(slapdConf().toLowerCase().contains("ibm-slapdadminpw: secret\n"));
        change(main, "secret", "newsecret1", "newsecret1");
        closed("Main");
        assertTrue(slapdConf().toLowerCase().contains("ibm-slapdadminpw: newsecret1\n"));
        // The session's user object takes the new password, so later console calls in this session
        // use it.
        assertEquals("newsecret1", ((IDSUser) session.getObject("IDSUser")).getUserPasswd());
        world.login("localhost", "cn=root", "newsecret1");
        // Closes the JNDI context opened at the start of the test.
        dir.close();
    }
}
