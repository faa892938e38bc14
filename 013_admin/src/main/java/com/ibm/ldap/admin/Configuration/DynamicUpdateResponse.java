/*
 * Decodes the value of an LDAP extended response into a result code, a matched DN and an error
 * string, and exposes them with the raw value and its OID through the JNDI ExtendedResponse
 * interface. The constructor does all the decoding once, and the getters only return the stored
 * fields.
 */
package com.ibm.ldap.admin.Configuration;

import com.ibm.asn1.BERDecoder;
import com.ibm.ldap.utils.IDSTrace;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.naming.NamingException;
import javax.naming.ldap.ExtendedResponse;

class DynamicUpdateResponse implements  ExtendedResponse 
{
    int rc;
    String oid;
    byte[] berVal;
    String strMatchedDN;
    String strErrString;
    
    public static String UTFstring(byte[] byteData) throws IOException
    {
        // Builds the two-byte big-endian length prefix that DataInputStream.readUTF expects,
        // followed by the bytes, so a 5-byte array gives a buffer starting 0x00, 0x05. Only the
        // low 16 bits of the length are kept, so the prefix matches the data only up to 65535
        // bytes.
        byte buffer[] = new byte[byteData.length+2];
        buffer[0] = (byte) ((byteData.length & 0xff00) >> 8);
        buffer[1] = (byte) (byteData.length & 0xff);
        System.arraycopy(byteData,0,buffer,2,byteData.length);
        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
        DataInputStream in = new DataInputStream(bais);
        String result = in.readUTF();
        return result;
    }
    
    DynamicUpdateResponse(String oid, byte[] berVal, int p, int l) throws NamingException {
        this.oid = oid;
        this.berVal = berVal;
        // A null or empty value skips decoding, which leaves rc at 0 and both strings null.
        if((this.berVal != null)&&(this.berVal.length > 0))
        {
            try 
            {
                // Expects a sequence holding an integer and then two octet strings, read in that
                // order.
                BERDecoder berDecoder = new BERDecoder(berVal);
                berDecoder.decodeSequenceOf();
                rc = berDecoder.decodeInteger().intValue();
                strMatchedDN = UTFstring(berDecoder.decodeOctetString());
                strErrString = UTFstring(berDecoder.decodeOctetString());
            } 
            catch (Exception e) 
            {
                // Decode errors are only logged. Fields decoded before the failure keep their
                // values and the rest stay at their defaults, so an rc that was not decoded reads
                // 0.
                IDSTrace.logError("DynamicUpdateResponse: Problem while decoding."+e);
            }
        }
    }

    public int getRC()
    {
        return(rc);
    }

     public String getMatchedDN()
    {
        return(strMatchedDN);
    }
     
    public String getErrorString() 
    {
        return(strErrString);
    }
    
    public byte[] getEncodedValue() 
    {
        // Returns the same array that was passed to the constructor.
        return(berVal);
    }

    public String getID() 
    {
        return(oid);
    }
}
