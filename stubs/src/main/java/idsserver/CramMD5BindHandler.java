/*
 * Part of the directory server stand-in (see IDSServer): SASL CRAM-MD5 binds (RFC 2195). The first
 * request gets a challenge; the second carries "<user> <HMAC-MD5 of the challenge, in hex>", where
 * the user is a DN (optionally "dn:<DN>"). The key is the administrator's password of the running
 * configuration, or the userPassword of the entry.
 */
package idsserver;

import com.unboundid.asn1.ASN1OctetString;
import com.unboundid.ldap.listener.InMemoryRequestHandler;
import com.unboundid.ldap.listener.InMemorySASLBindHandler;
import com.unboundid.ldap.sdk.BindResult;
import com.unboundid.ldap.sdk.Control;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.ResultCode;

import java.util.List;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CramMD5BindHandler extends InMemorySASLBindHandler
{
    static final String CHALLENGE = "CRAM-MD5 challenge";

    final IDSServer server;
    final Random random = new Random();

    CramMD5BindHandler(IDSServer server)
    {
        this.server = server;
    }

    public String getSASLMechanismName()
    {
        return "CRAM-MD5";
    }

    public BindResult processSASLBind(InMemoryRequestHandler handler, int messageID, DN bindDN,
        ASN1OctetString credentials, List<Control> controls)
    {
        if (credentials == null || credentials.getValueLength() == 0)
        {
            String challenge = "<" + Math.abs(random.nextLong()) + "." + System.currentTimeMillis() + "@" + IDSServer.hostName() + ">";
            handler.getConnectionState().put(CHALLENGE, challenge);
            return new BindResult(messageID, ResultCode.SASL_BIND_IN_PROGRESS, null, null, null, null,
                new ASN1OctetString(challenge));
        }
        String challenge = (String) handler.getConnectionState().remove(CHALLENGE);
        String response = credentials.stringValue();
        int space = response.lastIndexOf(' ');
        try
        {
            if (challenge == null || space < 0)
                throw new Exception("no challenge for this response");
            String user = response.substring(0, space);
            DN dn = new DN(user.startsWith("dn:") ? user.substring(3) : user);
            String[] passwords;
            if (dn.equals(server.adminDN))
                passwords = new String[] { server.adminPassword() };
            else
            {
                Entry entry = handler.getEntry(dn);
                passwords = entry == null ? null : entry.getAttributeValues("userPassword");
            }
            for (String password : passwords == null ? new String[0] : passwords)
                if (hmacMD5(password, challenge).equalsIgnoreCase(response.substring(space + 1)))
                {
                    handler.setAuthenticatedDN(dn);
                    server.connection(handler.getClientConnection().getConnectionID(),
                        handler.getClientConnection().getSocket().getInetAddress().getHostAddress()).bindDN = dn.toString();
                    return new BindResult(messageID, ResultCode.SUCCESS, null, null, null, null);
                }
        }
        catch (Exception e)
        {
        }
        return new BindResult(messageID, ResultCode.INVALID_CREDENTIALS, null, null, null, null);
    }

    static String hmacMD5(String key, String message) throws Exception
    {
        Mac mac = Mac.getInstance("HmacMD5");
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacMD5"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(message.getBytes("UTF-8")))
            hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
