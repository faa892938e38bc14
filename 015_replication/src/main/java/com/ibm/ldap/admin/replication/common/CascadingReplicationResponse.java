package com.ibm.ldap.admin.replication.common;

import com.ibm.asn1.BERDecoder;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.naming.NamingException;
import javax.naming.ldap.ExtendedResponse;

public class CascadingReplicationResponse implements ExtendedResponse
{
    private int rc = 0;
    private String strRespCode = null;
    private String oid = null;

    // could be either a Error code, string or the success print string.
    private String strErrorMessage = null;
    private byte[] berVal = null;
    private String strSupplier = null;
    private String strConsumer = null;

    /**
     * Turns raw bytes into a String. It puts in front the two-byte big-endian length that
     * DataInputStream.readUTF expects, so the bytes are read as modified UTF-8. For 5 bytes the
     * prefix is 0x00 0x05, and an empty array gives "". Only the low 16 bits of the length are
     * kept.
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

    CascadingReplicationResponse(String id, byte[] berValue, int offset, int length) throws NamingException
    {
        this.oid = id;
        this.berVal = berValue;
        // getID returns oid, so this line must come after oid is set.
        strRespCode = getID();

        // parse out the berValue bytes into its compnents.
        if (this.berVal != null && this.berVal.length > 0)
        {
            // A null or empty value leaves rc at 0 and all three strings null.
            try
            {
                // parse out the values.
                BERDecoder b = new BERDecoder(berValue);
                // The fields are read in a fixed order: result code, message, supplier, consumer.
                // Any missing or malformed element ends construction with IllegalStateException.
                b.decodeSequenceOf();
                this.rc = b.decodeInteger().intValue();

                this.strErrorMessage = UTFstring(b.decodeOctetString());
                this.strSupplier = UTFstring(b.decodeOctetString());
                this.strConsumer = UTFstring(b.decodeOctetString());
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
     * Retrieves the error message.
     */
    public String getErrorMessage()
    {
        return this.strErrorMessage;
    }

    /**
     * Retrieves the supplier whom this intermediary consumer agreement is getting changes from.
     */
    public String getSupplier()
    {
        return this.strSupplier;
    }
    /**
     * Retrieves the consumer whom this supplier is pushing changes to.
     */
    public String getConsumer()
    {
        return this.strConsumer;
    }

}
