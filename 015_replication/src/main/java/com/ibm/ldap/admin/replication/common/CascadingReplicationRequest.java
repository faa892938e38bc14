package com.ibm.ldap.admin.replication.common;

import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.BEREncoder;

import javax.naming.NamingException;
import javax.naming.ldap.ExtendedRequest;
import javax.naming.ldap.ExtendedResponse;

/**
 *  The extended request for cascading replication.
 */
public class CascadingReplicationRequest implements ExtendedRequest
{
    /**
     * This is an enumerationof valid extended operations which can be performed
     * on a subtree against the supplier
     */
    public static final int QUIESCE = 0, UNQUIECSE = 1, REPLICATENOW = 2, WAITFORREPLICATION = 3;

    private int iAction = -1;
    private int iTimeout = 0;
    private String strSubtreeDN = null;

    /**
     * The action is not checked against the constants above, so any int is encoded as given.
     */
    public CascadingReplicationRequest(int iAction, int iTimeout, String strSubtreeDN)
    {
        this.iAction = iAction;
        this.iTimeout = iTimeout;
        this.strSubtreeDN = strSubtreeDN;
    }

    /**
     * Retrieves the ASN.1 BER encoded value of the LDAP extended
     */
    public byte[] getEncodedValue()
    {
        ASN1Encoder b = null;
        b = new BEREncoder();
        try
        {
            // The elements go in a fixed order: action, subtree DN, then timeout. The server reads
            // them by position, so reordering changes the request. A null DN throws
            // NullPointerException, which the catch turns into IllegalStateException.
            int i = b.encodeSequence();
            b.encodeInteger(iAction);
            b.encodeOctetString(strSubtreeDN.getBytes("UTF8"));
            b.encodeInteger(iTimeout);
            b.endOf(i);
            return ((BEREncoder)b).toByteArray();
        }
        catch (Exception Ex)
        {
            throw new IllegalStateException(Ex.toString());
        }
    }

    /**
     * Retrieves the object identifier of the LDAP extended
     */
    public String getID()
    {
        return "1.3.18.0.2.12.15";
    }

    /**
     * create the extended response.
     */
    public ExtendedResponse createExtendedResponse(String id, byte[] berValue, int offset, int length) throws NamingException
    {
        // Malformed response bytes fail in the constructor with IllegalStateException, not with
        // NamingException.
        return new CascadingReplicationResponse(id, berValue, offset, length);
    }

}
