package com.ibm.ldap.admin.ServerState;

import com.ibm.asn1.BERDecoder;

import javax.naming.NamingException;
import javax.naming.ldap.ExtendedResponse;

/**
 * The admin daemon's answer to an AdminRequest: SEQUENCE { INTEGER rc, OCTET STRING text }.
 * For a status request rc is the server's state (AdminRequest.STATE_*); for start, stop and
 * restart 0 means the request was accepted. The text says what was done or what failed.
 */
public class AdminResponse implements ExtendedResponse
{
    private String oid = null;
    private byte[] berVal = null;
    private int rc = 0;
    private String strResp = "";

    AdminResponse(String id, byte[] berValue, int offset, int length) throws NamingException
    {
        this.oid = id;
        this.berVal = berValue;
        if (this.berVal != null && this.berVal.length > 0)
        {
            try
            {
                BERDecoder b = new BERDecoder(berValue);
                b.decodeSequence();
                this.rc = b.decodeInteger().intValue();
                this.strResp = new String(b.decodeOctetString(), "UTF8");
            }
            catch (Exception Ex)
            {
                throw new IllegalStateException(Ex.toString());
            }
        }
    }

    public int getRC()
    {
        return this.rc;
    }

    public String getStrResp()
    {
        return this.strResp;
    }

    public byte[] getEncodedValue()
    {
        return this.berVal;
    }

    public String getID()
    {
        return this.oid;
    }
}
