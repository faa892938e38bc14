/*
 * Decodes the BER answer of the replication error control request once, at construction, into a
 * return code, a message and a count string that the getters hand back unchanged; the byte values
 * are turned into strings by CascadingReplicationResponse.UTFstring.
 */
package com.ibm.ldap.admin.replication.common;

import com.ibm.asn1.BERDecoder;

import javax.naming.ldap.ExtendedResponse;

/**
 * The answer to the replication error control extended request:
 * SEQUENCE { INTEGER rc, OCTET STRING message, OCTET STRING count of the failed changes handled }.
 */
public class ReplicationErrorControlResponse implements ExtendedResponse
{
    private String oid;
    private byte[] berVal;
    private int rc = 0;
    private String strErrorMessage = null;
    private String strCountEffected = null;

    /**
     * A null or empty value skips decoding, leaving rc 0 and both strings null; offset and length
     * go unused, so decoding always starts at byte zero of berValue.
     */
    ReplicationErrorControlResponse(String id, byte[] berValue, int offset, int length)
    {
        oid = id;
        berVal = berValue;
        if (berVal != null && berVal.length > 0)
        {
            try
            {
                BERDecoder b = new BERDecoder(berValue);
                // The elements must be read in their wire order: rc, message, then count.
                b.decodeSequenceOf();
                rc = b.decodeInteger().intValue();
                strErrorMessage = CascadingReplicationResponse.UTFstring(b.decodeOctetString());
                strCountEffected = CascadingReplicationResponse.UTFstring(b.decodeOctetString());
            }
            catch (Exception ex)
            {
                // Only the text of the cause survives; its stack trace is dropped.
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

    /**
     * The count stays the string the server sent; nothing here parses it as a number.
     */
    public String getCountEffected()
    {
        return strCountEffected;
    }
}
