/*
 * Part of the directory server stand-in (see IDSServer): the admin daemon's request to start, stop
 * or restart the server proper, or to tell its state. It is answered on the admin listener only, to
 * the administrator. Request value SEQUENCE { INTEGER operation (0 start, 1 stop, 2 restart,
 * 3 status), BOOLEAN configuration only mode }; response value SEQUENCE { INTEGER rc, OCTET STRING
 * text }; OID, operations and states are the client's (com.ibm.ldap.admin.ServerState.AdminRequest).
 * For start, stop and restart rc 0 means the request was taken (the text says why not otherwise);
 * for status rc is 0 started, 1 starting, 2 stopped. A start takes STARTING_MILLIS, as
 * the server proper loads its database, and is reported as starting meanwhile.
 */
package idsserver;

import com.unboundid.asn1.ASN1Boolean;
import com.unboundid.asn1.ASN1Element;
import com.unboundid.asn1.ASN1Integer;
import com.unboundid.asn1.ASN1OctetString;
import com.unboundid.asn1.ASN1Sequence;
import com.unboundid.ldap.listener.InMemoryExtendedOperationHandler;
import com.unboundid.ldap.listener.InMemoryRequestHandler;
import com.unboundid.ldap.listener.LDAPListenerClientConnection;
import com.unboundid.ldap.sdk.ExtendedRequest;
import com.unboundid.ldap.sdk.ExtendedResult;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.ResultCode;
import com.ibm.ldap.admin.ServerState.AdminRequest;

import java.util.Arrays;
import java.util.List;

public class AdminRequestHandler extends InMemoryExtendedOperationHandler
{
    static final String OID = AdminRequest.OID;
    static final int START = AdminRequest.START, STOP = AdminRequest.STOP, RESTART = AdminRequest.RESTART,
        STATUS = AdminRequest.STATUS;
    static final int STARTED = AdminRequest.STATE_STARTED, STARTING = AdminRequest.STATE_STARTING,
        STOPPED = AdminRequest.STATE_STOPPED;
    static final long STARTING_MILLIS = 1500;

    final IDSServer server;
    volatile Thread starting;

    AdminRequestHandler(IDSServer server)
    {
        this.server = server;
    }

    public String getExtendedOperationHandlerName()
    {
        return "Admin request";
    }

    public List<String> getSupportedExtendedRequestOIDs()
    {
        return Arrays.asList(OID);
    }

    public ExtendedResult processExtendedOperation(InMemoryRequestHandler handler, int messageID, ExtendedRequest request)
    {
        if (!(Thread.currentThread() instanceof LDAPListenerClientConnection)
            || ((LDAPListenerClientConnection) Thread.currentThread()).getSocket().getLocalPort() != server.getAdminPort())
            return new ExtendedResult(messageID, ResultCode.UNWILLING_TO_PERFORM, "the admin request is taken on the admin port only",
                null, null, null, null, null);
        if (!new IDSInterceptor(server).administrator())
            return new ExtendedResult(messageID, ResultCode.INSUFFICIENT_ACCESS_RIGHTS, "only the administrator may send the admin request",
                null, null, null, null, null);
        int operation;
        boolean configOnly = false;
        try
        {
            ASN1Element[] value = ASN1Sequence.decodeAsSequence(request.getValue().getValue()).elements();
            operation = ASN1Integer.decodeAsInteger(value[0]).intValue();
            if (value.length > 1)
                configOnly = ASN1Boolean.decodeAsBoolean(value[1]).booleanValue();
        }
        catch (Exception e)
        {
            return new ExtendedResult(messageID, ResultCode.PROTOCOL_ERROR, "malformed admin request: " + e, null, null, null, null, null);
        }
        int rc = 0;
        String text = "";
        synchronized (this)
        {
            int state = state();
            if (operation == STATUS)
            {
                rc = state;
                text = state == STARTED ? (server.configMode ? "started in configuration only mode" : "started")
                    : state == STARTING ? "starting" : "stopped";
            }
            else if (operation == START && state != STOPPED)
            {
                rc = 1;
                text = "the server is " + (state == STARTED ? "running" : "starting") + " already";
            }
            else if (operation == STOP && state == STOPPED)
            {
                rc = 1;
                text = "the server is not running";
            }
            else if (operation == START || operation == RESTART)
            {
                if (state != STOPPED)
                    server.stopMain();
                start(configOnly);
            }
            else if (operation == STOP)
                server.stopMain();
            else
            {
                rc = 1;
                text = "unknown operation " + operation;
            }
        }
        server.log("admin request " + operation + ": rc " + rc + (text.length() > 0 ? ", " + text : ""));
        ASN1Sequence response = new ASN1Sequence(new ASN1Integer(rc), new ASN1OctetString(text));
        return new ExtendedResult(messageID, ResultCode.SUCCESS, null, null, null, OID, new ASN1OctetString(response.encode()), null);
    }

    int state()
    {
        return starting != null ? STARTING : server.isMainUp() ? STARTED : STOPPED;
    }

    /** Starts the server proper on a thread of its own after STARTING_MILLIS. */
    void start(final boolean configOnly)
    {
        starting = new Thread(() -> {
            try
            {
                Thread.sleep(STARTING_MILLIS);
                server.startMain(configOnly);
            }
            catch (InterruptedException | LDAPException e)
            {
                server.log("the server did not start: " + e.getMessage());
            }
            finally
            {
                starting = null;
            }
        }, "admin daemon start");
        starting.setDaemon(true);
        starting.start();
    }
}
