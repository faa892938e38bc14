package com.ibm.ldap.admin.replication.common;

import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.BEREncoder;

import javax.naming.NamingException;
import javax.naming.ldap.ExtendedRequest;
import javax.naming.ldap.ExtendedResponse;

/**
 *  The extended request for subtree quiesce/unquiesce.
 */
public class SubtreeQuiesceRequest implements ExtendedRequest
{
    /**
     * The baseDn is the root of the subtree to quiesce/unquiesce.
     */
    private String baseDn = null;

    /**
     * True to quiesce, false to unquiesce.
     */
    private boolean quiesce = false;

    /**
     * Creates an subtree quiesce/unquiesce extended operation.
     * 
     * @param baseDn the root of the subtree to quiesce/unquiesce
     * @param quiesce true to quiesce, false to unquiesce
     */
    public SubtreeQuiesceRequest(String baseDn, boolean quiesce)
    {
        // There is no null check here. A null baseDn fails later, in getEncodedValue.
        this.baseDn = baseDn;
        this.quiesce = quiesce;
    }

    /**
     * Retrieves the OID of the LDAP extended operation
     */
    public String getID()
    {
        return "1.3.18.0.2.12.19";
    }

    /**
     * Retrieves the BER encoded value of the LDAP extended
     */
    public byte[] getEncodedValue()
    {
        ASN1Encoder b = null;
        b = new BEREncoder();
        try
        {
            // The value is a sequence of the quiesce flag followed by the DN as UTF-8 octets, and
            // the server reads it by position. A null baseDn or an encoding failure becomes
            // IllegalStateException.
            int i = b.encodeSequence();
            b.encodeBoolean(quiesce);
            b.encodeOctetString(baseDn.getBytes("UTF8"));
            b.endOf(i);
            return ((BEREncoder)b).toByteArray();
        }
        catch (Exception Ex)
        {
            throw new IllegalStateException(Ex.toString());
        }
    }

    /**
     * create the extended response.
     */
    public ExtendedResponse createExtendedResponse(String id, byte[] berValue,
            int offset, int length) throws NamingException
    {
        // Decoding errors in the response surface as IllegalStateException, not as
        // NamingException.
        return new SubtreeQuiesceResponse(id, berValue, offset, length);
    }
}
