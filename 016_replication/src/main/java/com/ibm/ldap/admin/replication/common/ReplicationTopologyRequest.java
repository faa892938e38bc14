package com.ibm.ldap.admin.replication.common;

import com.ibm.asn1.BEREncoder;

import javax.naming.NamingException;
import javax.naming.ldap.ExtendedRequest;
import javax.naming.ldap.ExtendedResponse;

/**
 * The replication topology extended request: the supplier copies the replication topology of a
 * subtree (its replica group with the subentries, agreements, credentials and schedules below
 * it) to the consumers of its agreements.
 * Value: SEQUENCE { OCTET STRING subtree DN, INTEGER timeout [, OCTET STRING do-not-replicate] }.
 */
public class ReplicationTopologyRequest implements ExtendedRequest
{
    public static final String OID = "1.3.18.0.2.12.54";

    private String strSubtreeDN;
    private int iTimeout;
    private String strDoNotReplicate;

    /**
     * @param strSubtreeDN the replicated subtree
     * @param iTimeout the time in seconds the supplier may take
     * @param strDoNotReplicate a consumer not to copy the topology to, or null for all
     */
    public ReplicationTopologyRequest(String strSubtreeDN, int iTimeout, String strDoNotReplicate)
    {
        this.strSubtreeDN = strSubtreeDN;
        this.iTimeout = iTimeout;
        this.strDoNotReplicate = strDoNotReplicate;
    }

    public String getID()
    {
        return OID;
    }

    public byte[] getEncodedValue()
    {
        BEREncoder enc = new BEREncoder();
        try
        {
            int iSeq = enc.encodeSequence();
            enc.encodeOctetString(strSubtreeDN.getBytes("UTF8"));
            enc.encodeInteger(iTimeout);
            if (strDoNotReplicate != null)
                enc.encodeOctetString(strDoNotReplicate.getBytes("UTF8"));
            enc.endOf(iSeq);
            return enc.toByteArray();
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e.toString());
        }
    }

    public ExtendedResponse createExtendedResponse(String id, byte[] berValue, int iOffset, int iLength) throws NamingException
    {
        return new ReplicationTopologyResponse(id, berValue, iOffset, iLength);
    }
}
