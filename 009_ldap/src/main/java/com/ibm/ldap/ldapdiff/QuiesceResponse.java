/*
 * Holds the server's reply to the quiesce extended request: the OID, the raw BER bytes and a
 * return code decoded from them.
 */
package com.ibm.ldap.ldapdiff;

import com.ibm.asn1.BERDecoder;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.naming.NamingException;
import javax.naming.ldap.ExtendedResponse;

class QuiesceResponse implements ExtendedResponse {
	
    int rc;
    String oid;
    byte[] berVal;

    /**
     * Prepends the two-byte big-endian length that DataInputStream.readUTF expects, so 300 bytes
     * get 0x01, 0x2C, then decodes as modified UTF-8; only the low 16 bits of the length are kept.
     */
    public static String UTFstring(byte[] utf) throws IOException {
		byte utfLen[] = new byte[utf.length + 2];
		utfLen[0] = (byte) (((utf.length) & 0xff00) >> 8);
		utfLen[1] = (byte) ((utf.length) & 0x00ff);
		System.arraycopy(utf, 0, utfLen, 2, utf.length);

		ByteArrayInputStream bais = new ByteArrayInputStream(utfLen);
		DataInputStream in = new DataInputStream(bais);
		return in.readUTF();
    }    

    QuiesceResponse(String oid, byte[] berVal,
	     int offset, int length) throws NamingException{
        this.oid = oid;
        this.berVal = berVal;
	   // The return code is the first integer inside the sequence; with no value, or if decoding
	   // fails, rc keeps its default of 0.
	   if (berVal != null && berVal.length > 0){
        try {
        BERDecoder decoder = new BERDecoder(berVal);
    		decoder.decodeSequenceOf(); // Start sequence
		rc = ((decoder.decodeInteger().intValue()));
        } catch (Exception e) { 
            MessageLog.consolePrint(MessageLog.ERROR, "Problem while decoding in quiesceResponse.java"+e); }
        }
	  
    }

    public int getRC() {
        return rc;
    }

    public byte[] getEncodedValue() {
        return berVal;
    }

    public String getID() {
        return oid;
    }
}
