/*
 * Checks three security routines without starting a console: writing and reading back the console
 * password file, decoding a password policy response control from raw bytes, and re-authenticating
 * a session user from request parameters. Each test builds its own input: a file in a fresh
 * temporary folder, a control made from int-coded bytes, or a request proxy that answers only
 * getParameter. The tests therefore share no state, and they can run in any order.
 */
package com.ibm.ldap.IDSSecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.ldap.IDSUserManagement.IDSUser;
import com.ibm.ldap.utils.IDSPwdPolicyRequestControl;
import com.ibm.ldap.utils.IDSPwdPolicyResponseControl;
import com.ibm.ldap.utils.IDSSecurityHelper;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Map;

import javax.naming.ldap.BasicControl;
import javax.servlet.http.HttpServletRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules the console's login and session rest on: the stored-secret scheme of console_passwd,
 * the password policy response control, and re-authentication.
 */
public class IDSConsoleSecurityRulesTest
{
    /**
     * JUnit creates a new folder before each test and deletes it afterwards, so a password file
     * from one run is never read by another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void consolePasswordFileIsEncodedAndReadsBack() throws Exception
    {
        File file = new File(tmp.getRoot(), "console_passwd");
        // The name is written with spaces around it, but it decodes below as "superadmin", so the
        // writer trims it; the accented character checks that non-ASCII passwords survive the
        // round trip.
        assertTrue(new IDSUserSecurityWriter(file.getPath()).write(" superadmin ", "s3cr\u00e9t"));
        // ISO 8859-1 maps each byte to exactly one char, so the split sees the file's raw content;
        // it must hold exactly two lines, the name and then the password.
        String[] lines = new String(Files.readAllBytes(file.toPath()), "8859_1").split("\n");
        assertEquals(2, lines.length);
        assertFalse(lines[0].contains("superadmin"));
        assertTrue(lines[1].matches("[0-9a-f]+"));
        assertEquals("superadmin", IDSSecurityHelper.decode(IDSSecurityHelper.convertToBinary(lines[0])));
        assertEquals("s3cr\u00e9t", IDSSecurityHelper.decode(IDSSecurityHelper.convertToBinary(lines[1])));
        // An empty password is refused: write returns false instead of writing the file.
        assertFalse(new IDSUserSecurityWriter(file.getPath()).write("superadmin", ""));
    }

    /**
     * Taking ints lets callers write bytes above 0x7F without casts; the cast keeps each int's low
     * eight bits, and the control is built non-critical with the request control's OID.
     */
    private static IDSPwdPolicyResponseControl response(int... value)
    {
        byte[] ber = new byte[value.length];
        for (int i = 0; i < value.length; i++)
            ber[i] = (byte) value[i];
        return new IDSPwdPolicyResponseControl(new BasicControl(IDSPwdPolicyRequestControl.OID, false, ber));
    }

    @Test
    public void passwordPolicyResponseControlIsDecoded()
    {
        // warning: time before expiration 300 s
        IDSPwdPolicyResponseControl c = response(0x30, 0x06, 0xA0, 0x04, 0x80, 0x02, 0x01, 0x2C);
        assertTrue(c.isWarning() && c.isTimeBeforeExpRead() && !c.isGraceLoginsRead() && !c.isError());
        assertEquals(300, c.getWarningValue());
        // warning: 2 grace logins left
        c = response(0x30, 0x05, 0xA0, 0x03, 0x81, 0x01, 0x02);
        assertTrue(c.isWarning() && c.isGraceLoginsRead() && !c.isTimeBeforeExpRead());
        assertEquals(2, c.getWarningValue());
        // error: changeAfterReset
        c = response(0x30, 0x03, 0x81, 0x01, 0x02);
        assertTrue(c.isError() && !c.isWarning());
        assertEquals(2, c.getErrorValue());
        // nothing to report
        c = response(0x30, 0x00);
        // An empty sequence sets neither the error flag nor the warning flag.
        assertFalse(c.isError() || c.isWarning());
        try
        {
            // A control built from its OID alone carries no value, and the constructor must throw
            // NullPointerException on it; the AssertionError line runs only if no exception is
            // thrown.
            new IDSPwdPolicyResponseControl(new BasicControl(IDSPwdPolicyRequestControl.OID));
            throw new AssertionError("a control without a value is refused");
        }
        catch (NullPointerException expected)
        {
            // as the callers expect
        }
    }

    private static HttpServletRequest request(Map<String, String> params)
    {
        // Only getParameter is answered, from the map, which also returns null for an absent key;
        // every other method returns null, so a call to a method with a primitive return type
        // would throw.
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
            new Class[] {HttpServletRequest.class},
            (proxy, method, args) -> method.getName().equals("getParameter") ? params.get(args[0]) : null);
    }

    @Test
    public void reauthenticationChecksTheCredentialsAndKeepsTheUserType()
    {
        IDSUser user = new IDSUser();
        user.setUserName("superadmin");
        user.setUserPasswd("secret");
        user.setUserType(IDSUser.CONSOLE_ADMIN);
        // Matching credentials give LOGIN_SUCCESS, and the stored user type is left as it was;
        // this is checked once for CONSOLE_ADMIN and once for IDS_USER.
        assertEquals(IDSUserSecurity.LOGIN_SUCCESS,
            IDSUserSecurity.reathUser(request(Map.of("idsuserid", "superadmin", "idspasswd", "secret")), user));
        assertEquals(IDSUser.CONSOLE_ADMIN, user.getUserType());

        user.setUserType(IDSUser.IDS_USER);
        assertEquals(IDSUserSecurity.LOGIN_SUCCESS,
            IDSUserSecurity.reathUser(request(Map.of("idsuserid", "superadmin", "idspasswd", "secret")), user));
        assertEquals(IDSUser.IDS_USER, user.getUserType());

        // A wrong password gives LOGIN_AUTH_FAIL, while a request without idspasswd gives
        // LOGIN_PARAM_FAIL before any credential check.
        assertEquals(IDSUserSecurity.LOGIN_AUTH_FAIL,
            IDSUserSecurity.reathUser(request(Map.of("idsuserid", "superadmin", "idspasswd", "wrong")), user));
        assertEquals(IDSUserSecurity.LOGIN_PARAM_FAIL,
            IDSUserSecurity.reathUser(request(Map.of("idsuserid", "superadmin")), user));
    }
}
