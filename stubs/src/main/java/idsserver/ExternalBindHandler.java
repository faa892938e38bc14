/*
 * Part of the directory server stand-in (see IDSServer): SASL EXTERNAL binds (RFC 4422) on the LDAPS
 * listener. The client is bound as the DN of the subject of its certificate, when that entry exists
 * (or it is the administrator).
 */
package idsserver;

import com.unboundid.asn1.ASN1OctetString;
import com.unboundid.ldap.listener.InMemoryRequestHandler;
import com.unboundid.ldap.listener.InMemorySASLBindHandler;
import com.unboundid.ldap.sdk.BindResult;
import com.unboundid.ldap.sdk.Control;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.ResultCode;

import java.net.Socket;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.security.auth.x500.X500Principal;

public class ExternalBindHandler extends InMemorySASLBindHandler
{
    final IDSServer server;

    ExternalBindHandler(IDSServer server)
    {
        this.server = server;
    }

    public String getSASLMechanismName()
    {
        return "EXTERNAL";
    }

    public BindResult processSASLBind(InMemoryRequestHandler handler, int messageID, DN bindDN,
        ASN1OctetString credentials, List<Control> controls)
    {
        Socket socket = handler.getClientConnection().getSocket();
        DN dn;
        try
        {
            if (!(socket instanceof SSLSocket))
                throw new SSLPeerUnverifiedException("not an SSL connection");
            X509Certificate cert = (X509Certificate) ((SSLSocket) socket).getSession().getPeerCertificates()[0];
            dn = new DN(cert.getSubjectX500Principal().getName(X500Principal.RFC2253));
        }
        catch (SSLPeerUnverifiedException | LDAPException e)
        {
            return new BindResult(messageID, ResultCode.INAPPROPRIATE_AUTHENTICATION,
                "EXTERNAL needs a client certificate: " + e.getMessage(), null, null, null);
        }
        if (!dn.equals(server.adminDN) && handler.getEntry(dn) == null)
            return new BindResult(messageID, ResultCode.INVALID_CREDENTIALS, "no entry " + dn, null, null, null);
        handler.setAuthenticatedDN(dn);
        server.connection(handler.getClientConnection().getConnectionID(),
            socket.getInetAddress().getHostAddress()).bindDN = dn.toString();
        return new BindResult(messageID, ResultCode.SUCCESS, null, null, null, null);
    }
}
