/*
 * Part of the directory server stand-in (see IDSServer): the log access extended operations of the
 * console's log viewers (the client's logs.LogsAdminRequest), for the administrator: 1.3.18.0.2.12.24
 * the number of lines of a log, 1.3.18.0.2.12.22 lines first to last of it (from line first, counted
 * from 0, up to line last, not included), 1.3.18.0.2.12.20 clear it (empty the file). Request value
 * SEQUENCE { ENUMERATED file [, INTEGER first, INTEGER last] }; response value (the client's
 * logs.LogsAdminResponse) SEQUENCE { INTEGER rc, INTEGER number of lines of the log, OCTET STRING
 * the lines asked for, separated by "\n" (an empty line as one space), else empty }. The file is the
 * ibm-slapdLog of the log's entry cn=<log>, cn=Log Management, cn=Configuration in the running
 * configuration (relative to the instance folder) by the file codes of the client: 0x1 the server
 * (ibmslapd), 0x2 DB2 (DB2CLI), 0x4 audit (Audit), 0x8 bulkload (Bulkload), 0x10 admin daemon
 * (Admin), 0x20 admin daemon audit (Admin Audit), 0x80 lost and found (replication), 0x100
 * configuration tools (tools). A log whose file does not exist is answered with result 80 (other),
 * its message beginning "Other", as the client tells a missing log; an empty one has 0 lines.
 */
package idsserver;

import com.unboundid.asn1.ASN1Element;
import com.unboundid.asn1.ASN1Enumerated;
import com.unboundid.asn1.ASN1Integer;
import com.unboundid.asn1.ASN1OctetString;
import com.unboundid.asn1.ASN1Sequence;
import com.unboundid.ldap.listener.InMemoryExtendedOperationHandler;
import com.unboundid.ldap.listener.InMemoryRequestHandler;
import com.unboundid.ldap.sdk.ExtendedRequest;
import com.unboundid.ldap.sdk.ExtendedResult;
import com.unboundid.ldap.sdk.ResultCode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogHandler extends InMemoryExtendedOperationHandler
{
    static final String COUNT = "1.3.18.0.2.12.24", READ = "1.3.18.0.2.12.22", CLEAR = "1.3.18.0.2.12.20";
    /** The log entry (cn of cn=<log>, cn=Log Management, cn=Configuration) of each file code. */
    static final Map<Integer, String> LOGS = new HashMap<Integer, String>();
    static
    {
        LOGS.put(0x1, "ibmslapd");
        LOGS.put(0x2, "DB2CLI");
        LOGS.put(0x4, "Audit");
        LOGS.put(0x8, "Bulkload");
        LOGS.put(0x10, "Admin");
        LOGS.put(0x20, "Admin Audit");
        LOGS.put(0x80, "replication");
        LOGS.put(0x100, "tools");
    }

    final IDSServer server;

    LogHandler(IDSServer server)
    {
        this.server = server;
    }

    public String getExtendedOperationHandlerName()
    {
        return "Log access";
    }

    public List<String> getSupportedExtendedRequestOIDs()
    {
        return Arrays.asList(COUNT, READ, CLEAR);
    }

    public ExtendedResult processExtendedOperation(InMemoryRequestHandler handler, int messageID, ExtendedRequest request)
    {
        String oid = request.getOID();
        if (!new IDSInterceptor(server).administrator())
            return result(messageID, oid, ResultCode.INSUFFICIENT_ACCESS_RIGHTS, "only the administrator may read and clear the logs", null);
        int code;
        int first = 0;
        int last = 0;
        try
        {
            ASN1Element[] value = ASN1Sequence.decodeAsSequence(request.getValue().getValue()).elements();
            code = ASN1Enumerated.decodeAsEnumerated(value[0]).intValue();
            if (value.length > 2)
            {
                first = ASN1Integer.decodeAsInteger(value[1]).intValue();
                last = ASN1Integer.decodeAsInteger(value[2]).intValue();
            }
        }
        catch (Exception e)
        {
            return result(messageID, oid, ResultCode.PROTOCOL_ERROR, "malformed log request: " + e, null);
        }
        String log = LOGS.get(code);
        String path = log == null ? null
            : server.value(IDSServer.dn("cn=" + log + ",cn=Log Management,cn=Configuration"), "ibm-slapdLog", null);
        File file = path == null ? null : new File(path).isAbsolute() ? new File(path) : new File(server.home, path);
        if (file == null || !file.isFile())
            return result(messageID, oid, ResultCode.OTHER, "Other: " + (file == null ? "no log of file code " + code
                : "the log file " + file + " does not exist"), null);
        try
        {
            synchronized (this)
            {
                if (oid.equals(CLEAR))
                    Files.write(file.toPath(), new byte[0]);
                List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
                List<String> asked = new ArrayList<String>();
                for (int i = Math.max(first, 0); oid.equals(READ) && i < Math.min(last, lines.size()); i++)
                    asked.add(lines.get(i).length() == 0 ? " " : lines.get(i));
                ASN1Sequence response = new ASN1Sequence(new ASN1Integer(0), new ASN1Integer(lines.size()),
                    new ASN1OctetString(String.join("\n", asked)));
                return result(messageID, oid, ResultCode.SUCCESS, null, new ASN1OctetString(response.encode()));
            }
        }
        catch (Exception e)
        {
            return result(messageID, oid, ResultCode.OTHER, "Other: the log file " + file + " cannot be read: " + e, null);
        }
    }

    static ExtendedResult result(int messageID, String oid, ResultCode rc, String diagnostic, ASN1OctetString value)
    {
        return new ExtendedResult(messageID, rc, diagnostic, null, null, value == null ? null : oid, value, null);
    }
}
