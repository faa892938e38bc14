package com.ibm.ldap.admin.replication.common;

import com.ibm.asn1.BERDecoder;

import javax.naming.ldap.ExtendedResponse;

/**
 * The answer to the replication topology extended request, laid out as the cascading
 * replication answer: SEQUENCE { INTEGER rc, OCTET STRING message, OCTET STRING supplier,
 * OCTET STRING consumer }; supplier and consumer name the servers where a failure happened.
 */
public class ReplicationTopologyResponse implements ExtendedResponse
{
    private String oid;
    private byte[] berVal;
    private int rc = 0;
    private String strErrorMessage = null;
    private String strSupplier = null;
    private String strConsumer = null;

    ReplicationTopologyResponse(String id, byte[] berValue, int offset, int length)
    {
        oid = id;
        berVal = berValue;
        if (berVal != null && berVal.length > 0)
        {
            try
            {
                BERDecoder b = new BERDecoder(berValue);
                b.decodeSequenceOf();
                rc = b.decodeInteger().intValue();
                strErrorMessage = CascadingReplicationResponse.UTFstring(b.decodeOctetString());
                strSupplier = CascadingReplicationResponse.UTFstring(b.decodeOctetString());
                strConsumer = CascadingReplicationResponse.UTFstring(b.decodeOctetString());
            }
            catch (Exception ex)
            {
                throw new IllegalStateException(ex.toString());
            }
        }
    }

    public String getID()
    {
        return oid;
    }

    public byte[] getEncodedValue()
    {
        return berVal;
    }

    public int getRC()
    {
        return rc;
    }

    public String getErrorMessage()
    {
        return strErrorMessage;
    }

    public String getSupplier()
    {
        return strSupplier;
    }

    public String getConsumer()
    {
        return strConsumer;
    }
}
