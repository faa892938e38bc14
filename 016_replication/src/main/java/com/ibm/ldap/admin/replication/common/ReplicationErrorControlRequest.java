package com.ibm.ldap.admin.replication.common;

import com.ibm.asn1.BEREncoder;

import javax.naming.NamingException;
import javax.naming.ldap.ExtendedRequest;
import javax.naming.ldap.ExtendedResponse;

/**
 * The replication error control extended request: retries or deletes the failed changes that an
 * agreement keeps (ibm-replicationFailedChanges). A failure ID of null stands for all of them.
 * Value: SEQUENCE { INTEGER operation, OCTET STRING agreement DN [, OCTET STRING failure ID] }.
 */
public class ReplicationErrorControlRequest implements ExtendedRequest
{
    public static final String OID = "1.3.18.0.2.12.56";

    private int iOperation;
    private String strFailureId;
    private String strAgreementDN;

    public ReplicationErrorControlRequest(int iOperation, String strFailureId, String strAgreementDN)
    {
        this.iOperation = iOperation;
        this.strFailureId = strFailureId;
        this.strAgreementDN = strAgreementDN;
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
            enc.encodeInteger(iOperation);
            enc.encodeOctetString(strAgreementDN.getBytes("UTF8"));
            if (strFailureId != null)
                enc.encodeOctetString(strFailureId.getBytes("UTF8"));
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
        return new ReplicationErrorControlResponse(id, berValue, iOffset, iLength);
    }
}
