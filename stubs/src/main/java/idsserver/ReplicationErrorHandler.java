/*
 * Part of the directory server stand-in (see IDSServer): the replication error control extended
 * operation 1.3.18.0.2.12.56 (the client's ReplicationErrorControlRequest). The stand-in does not
 * replicate: the changes an agreement failed to replicate are the values of its
 * ibm-replicationFailedChanges, each "failureId time resultCode attempts changeId operation DN"
 * (time yyyyMMddHHmmssZ). Request value SEQUENCE { INTEGER operation (1 retry, 2 details,
 * 3 delete), OCTET STRING agreement DN [, OCTET STRING failure ID] } (no ID, or "0": all of the
 * agreement's); response value SEQUENCE { INTEGER rc, OCTET STRING message, OCTET STRING count of changes
 * acted on }. A retried change fails again, as there is no replication: its attempts go up by one
 * and its time is now. Details describe the change; delete removes it. An agreement or failure ID
 * that does not exist is answered with noSuchObject.
 */
package idsserver;

import com.unboundid.asn1.ASN1Element;
import com.unboundid.asn1.ASN1Integer;
import com.unboundid.asn1.ASN1OctetString;
import com.unboundid.asn1.ASN1Sequence;
import com.unboundid.ldap.listener.InMemoryExtendedOperationHandler;
import com.unboundid.ldap.listener.InMemoryRequestHandler;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.ExtendedRequest;
import com.unboundid.ldap.sdk.ExtendedResult;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.unboundid.ldap.sdk.ResultCode;
import com.ibm.ldap.admin.replication.common.ReplicationErrorControlRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ReplicationErrorHandler extends InMemoryExtendedOperationHandler
{
    static final String OID = ReplicationErrorControlRequest.OID;
    static final String FAILED_CHANGES = "ibm-replicationFailedChanges";
    static final int RETRY = 1, DETAILS = 2, DELETE = 3;

    final IDSServer server;

    ReplicationErrorHandler(IDSServer server)
    {
        this.server = server;
    }

    public String getExtendedOperationHandlerName()
    {
        return "Replication error control";
    }

    public List<String> getSupportedExtendedRequestOIDs()
    {
        return Arrays.asList(OID);
    }

    public ExtendedResult processExtendedOperation(InMemoryRequestHandler handler, int messageID, ExtendedRequest request)
    {
        int operation;
        String failureId;
        String agreement;
        try
        {
            ASN1Element[] value = ASN1Sequence.decodeAsSequence(request.getValue().getValue()).elements();
            operation = ASN1Integer.decodeAsInteger(value[0]).intValue();
            agreement = ASN1OctetString.decodeAsOctetString(value[1]).stringValue();
            failureId = value.length > 2 ? ASN1OctetString.decodeAsOctetString(value[2]).stringValue() : "0";
        }
        catch (Exception e)
        {
            return result(messageID, ResultCode.PROTOCOL_ERROR, "malformed replication error control request: " + e, null);
        }
        synchronized (server)
        {
            try
            {
                Entry entry = server.ds.getEntry(agreement);
                if (entry == null)
                    return result(messageID, ResultCode.NO_SUCH_OBJECT, "no agreement " + agreement, null);
                String[] failed = entry.getAttributeValues(FAILED_CHANGES);
                List<String> kept = new ArrayList<String>();
                List<String> chosen = new ArrayList<String>();
                for (String v : failed == null ? new String[0] : failed)
                    if (failureId.equals("0") || v.trim().split(" +")[0].equals(failureId))
                    {
                        chosen.add(v);
                        if (operation == RETRY)
                            kept.add(retried(v));
                    }
                    else
                        kept.add(v);
                if (chosen.isEmpty() && !failureId.equals("0"))
                    return result(messageID, ResultCode.NO_SUCH_OBJECT, "no failed change " + failureId + " of " + agreement, null);
                String message;
                if (operation == DETAILS)
                    message = details(chosen);
                else if (operation == RETRY || operation == DELETE)
                {
                    server.ds.modify(agreement, new Modification(ModificationType.REPLACE, FAILED_CHANGES, kept.toArray(new String[0])));
                    server.changed(new DN(agreement));
                    message = chosen.size() + " failed change(s) " + (operation == RETRY ? "retried: they failed again" : "deleted");
                    server.log(message + " of " + agreement);
                }
                else
                    return result(messageID, ResultCode.PROTOCOL_ERROR, "unknown replication error operation " + operation, null);
                ASN1Sequence response = new ASN1Sequence(new ASN1Integer(0), new ASN1OctetString(message),
                    new ASN1OctetString(String.valueOf(chosen.size())));
                return result(messageID, ResultCode.SUCCESS, null, new ASN1OctetString(response.encode()));
            }
            catch (LDAPException e)
            {
                return result(messageID, e.getResultCode(), e.getMessage(), null);
            }
            catch (Exception e)
            {
                return result(messageID, ResultCode.OTHER, e.toString(), null);
            }
        }
    }

    /** The failed change tried once more: one attempt more, at this time. */
    static String retried(String failed)
    {
        String[] f = failed.trim().split(" +", 7);
        f[1] = time(new Date());
        f[3] = String.valueOf(Integer.parseInt(f[3]) + 1);
        return String.join(" ", f);
    }

    /** What the failed changes were and how they failed, one line each. */
    static String details(List<String> failed)
    {
        StringBuilder s = new StringBuilder();
        for (String v : failed)
        {
            String[] f = v.trim().split(" +", 7);
            if (s.length() > 0)
                s.append('\n');
            s.append("Change ").append(f[4]).append(" (").append(f[5]).append(" of ").append(f[6])
                .append(") failed with result ").append(f[2]).append(" (")
                .append(ResultCode.valueOf(Integer.parseInt(f[2])).getName()).append("), ")
                .append(f[3]).append(" attempt(s), the last at ").append(f[1]);
        }
        return s.toString();
    }

    static String time(Date date)
    {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(date);
    }

    static ExtendedResult result(int messageID, ResultCode rc, String diagnostic, ASN1OctetString value)
    {
        return new ExtendedResult(messageID, rc, diagnostic, null, null, value == null ? null : OID, value, null);
    }
}
