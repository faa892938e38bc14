package com.ibm.ldap.admin.replication.common;

import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.BEREncoder;

import javax.naming.NamingException;
import javax.naming.ldap.ExtendedRequest;
import javax.naming.ldap.ExtendedResponse;

/**
 *  The extended request for controlling replication.
 */
public class ControlReplicationRequest implements ExtendedRequest
{
    /**
     * This is an enumerationof valid extended operations which can be performed
     * agianst a replication agreement.
     */
    public static final int SUSPEND = 0, RESUME = 1, REPLICATENOW = 2, TERMINATEFULLREPLICATION = 3;

    /**
     * This is an enumerationof valid scope property which is used to scope the extended operation
     * either to a single replication agreement or to all agreements under a particular subtree.
     */
    public static final int SINGLEAGREEMENT = 0, ALLAGREEMENTS = 1;

    int iAction = -1;
    int iScope = 0;
    String strDN = null;

    /**
     * Neither action nor scope is checked against the constants above. SINGLEAGREEMENT and
     * ALLAGREEMENTS belong in iScope.
     */
    public ControlReplicationRequest(int iAction, int iScope, String strDN)
    {
        this.iAction = iAction;
        this.iScope = iScope;
        this.strDN = strDN;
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
            // The order is action, scope, DN. The cascading request instead puts its DN between
            // its two integers. The server reads by position. A null strDN or an encoding failure
            // ends as IllegalStateException.
            int i = b.encodeSequence();
            b.encodeInteger(iAction);
            b.encodeInteger(iScope);
            b.encodeOctetString(strDN.getBytes("UTF8"));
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

        return "1.3.18.0.2.12.16";
    }

    /**
     * create the extended response.
     */
    public ExtendedResponse createExtendedResponse(String id, byte[] berValue, int offset, int length) throws NamingException
    {
        // Bad response bytes fail in the constructor with IllegalStateException.
        return new ControlReplicationResponse(id, berValue, offset, length);
    }

}
