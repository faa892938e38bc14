package com.ibm.ldap.admin.replication.common;

import com.ibm.asn1.BERDecoder;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.naming.NamingException;
import javax.naming.ldap.ExtendedResponse;

public class ControlReplicationResponse implements ExtendedResponse
{
    private int rc = 0;
    private String strRespCode = null;
    private String oid = null;

    // could be either a Error code, string or the success print string.
    private String strErrorMessage = null;
    private byte[] berVal = null;
    private String consumer = null;

    /**
     * This prepends a two-byte big-endian length so that readUTF decodes the bytes as modified
     * UTF-8. For 300 bytes the prefix is 0x01 0x2C. Lengths above 65535 do not fit the prefix.
     */
    public static String UTFstring(byte[] data) throws IOException
    {
        byte b[] = new byte[data.length + 2];

        b[0] = (byte)((data.length & 0xFF00) >> 8);
        b[1] = (byte)(data.length & 0xFF);
        System.arraycopy(data, 0, b, 2, data.length);
        ByteArrayInputStream bas = null;
        bas = new ByteArrayInputStream(b);
        DataInputStream dis = new DataInputStream(bas);
        return dis.readUTF();
    }

    ControlReplicationResponse(String id, byte[] berValue, int offset, int length) throws NamingException
    {
        this.oid = id;
        this.berVal = berValue;
        // getID returns oid, so this line depends on the assignment above it.
        strRespCode = getID();

        // parse out the berValue bytes into its compnents.
        if (this.berVal != null && this.berVal.length > 0)
        {
            // A null or empty value leaves rc at 0 and both strings null. The expected layout is
            // result code, message, consumer. Any decoding error becomes IllegalStateException.
            try
            {
                // parse out the values.
                BERDecoder b = new BERDecoder(berValue);
                b.decodeSequenceOf();
                this.rc = b.decodeInteger().intValue();

                this.strErrorMessage = UTFstring(b.decodeOctetString());
                this.consumer = UTFstring(b.decodeOctetString());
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

    /**
     * Retrieves the ASN.1 BER encoded value of the LDAP extended response
     * If the return value is null, the response has no valid
     * encoded value.
     */
    public byte[] getEncodedValue()
    {
        return this.berVal;
    }

    /**
     * Retrieves the object identifier assigned to the LDAP extended response
     */
    public String getID()
    {
        return this.oid;
    }

    /**
     * Retrieves the error message of the request.
     */
    public String getErrorMessage()
    {
        return this.strErrorMessage;
    }

    /**
     * Retrieves the consumer ID returned by the request.
     */
    public String getConsumer()
    {
        return this.consumer;
    }

}
