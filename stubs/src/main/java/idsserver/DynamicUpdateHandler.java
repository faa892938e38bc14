/*
 * Part of the directory server stand-in (see IDSServer): the dynamic update extended operation
 * 1.3.18.0.2.12.28. Request value SEQUENCE { INTEGER scope, OCTET STRING entry DN, OCTET STRING
 * attribute }: the running server takes the attribute of the configuration entry as it stands now
 * (scope 1), or the whole entry (any other scope). Response value SEQUENCE { INTEGER result code,
 * OCTET STRING matched DN, OCTET STRING error text }.
 */
package idsserver;

import com.unboundid.asn1.ASN1Element;
import com.unboundid.asn1.ASN1Integer;
import com.unboundid.asn1.ASN1OctetString;
import com.unboundid.asn1.ASN1Sequence;
import com.unboundid.ldap.listener.InMemoryExtendedOperationHandler;
import com.unboundid.ldap.listener.InMemoryRequestHandler;
import com.unboundid.ldap.sdk.ExtendedRequest;
import com.unboundid.ldap.sdk.ExtendedResult;
import com.unboundid.ldap.sdk.ResultCode;

import java.util.Arrays;
import java.util.List;

public class DynamicUpdateHandler extends InMemoryExtendedOperationHandler
{
    static final String OID = "1.3.18.0.2.12.28";

    final IDSServer server;

    DynamicUpdateHandler(IDSServer server)
    {
        this.server = server;
    }

    public String getExtendedOperationHandlerName()
    {
        return "Dynamic update";
    }

    public List<String> getSupportedExtendedRequestOIDs()
    {
        return Arrays.asList(OID);
    }

    public ExtendedResult processExtendedOperation(InMemoryRequestHandler handler, int messageID, ExtendedRequest request)
    {
        int rc;
        String dn;
        try
        {
            ASN1Element[] value = ASN1Sequence.decodeAsSequence(request.getValue().getValue()).elements();
            int scope = ASN1Integer.decodeAsInteger(value[0]).intValue();
            dn = ASN1OctetString.decodeAsOctetString(value[1]).stringValue();
            String attribute = ASN1OctetString.decodeAsOctetString(value[2]).stringValue();
            rc = server.reload(dn, scope == 1 ? attribute : "");
        }
        catch (Exception e)
        {
            return new ExtendedResult(messageID, ResultCode.PROTOCOL_ERROR, "malformed dynamic update request: " + e,
                null, null, null, null, null);
        }
        ASN1Sequence response = new ASN1Sequence(new ASN1Integer(rc), new ASN1OctetString(""),
            new ASN1OctetString(rc == 0 ? "" : "no configuration entry " + dn));
        return new ExtendedResult(messageID, ResultCode.SUCCESS, null, null, null, OID, new ASN1OctetString(response.encode()), null);
    }
}
