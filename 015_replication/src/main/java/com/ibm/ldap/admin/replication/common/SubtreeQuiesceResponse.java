package com.ibm.ldap.admin.replication.common;

import com.ibm.asn1.BERDecoder;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.naming.NamingException;
import javax.naming.ldap.ExtendedResponse;

/**
 * An extended response to the subtree quiesce/unquiesce extended operation.
 */
public class SubtreeQuiesceResponse implements ExtendedResponse {
  private int rc;
  private String oid;

  private byte[] berVal;

  /**
   * Uses the same two-byte length prefix for DataInputStream.readUTF. For 10 bytes the prefix is
   * 0x00 0x0A. Lengths over 65535 do not fit.
   */
  public static String UTFstring(byte[] data) throws IOException {
    byte b[] = new byte[data.length + 2];

    b[0] = (byte) ((data.length & 0xFF00) >> 8);
    b[1] = (byte) (data.length & 0xFF);
    System.arraycopy(data, 0, b, 2, data.length);
    ByteArrayInputStream bas = null;
    bas = new ByteArrayInputStream(b);
    DataInputStream dis = new DataInputStream(bas);
    return dis.readUTF();
  }

  /**
   * Unlike the other responses, this constructor is public. A null or empty value leaves rc at 0
   * and the message null.
   */
  public SubtreeQuiesceResponse(String id, byte[] berValue, int offset,
      int length) throws NamingException {
    this.oid = id;
    this.berVal = berValue;

    // parse out the berValue bytes into its compnents.
    if (this.berVal != null && this.berVal.length > 0) {
      try {
        // parse out the values.
        BERDecoder b = new BERDecoder(berValue);
        // Only the result code and one message are read. Any further elements are left undecoded.
        b.decodeSequenceOf();
        this.rc = b.decodeInteger().intValue();

        this.strErrorMessage = UTFstring(b.decodeOctetString());
      } catch (Exception Ex) {
        throw new IllegalStateException(Ex.toString());
      }
    }
  }

  /**
   * Retrieves the result code.
   */
  public int getRC() {
    return this.rc;
  }

  /**
   * Retrieves the ASN.1 BER encoded value of the LDAP extended response. If the
   * return value is null, the response has no valid encoded value.
   */
  public byte[] getEncodedValue() {
    return this.berVal;
  }

  /**
   * Retrieves the object identifier assigned to the LDAP extended.
   */
  public String getID() {
    return this.oid;
  }

  /**
   * Retrieves the error message.
   */
  public String getErrorMessage() {
    // strErrorMessage is declared below, which Java allows. It has no initializer, so it stays
    // null unless the constructor decodes a value.
    return strErrorMessage;
  }

  // could be either a Error code, string or the success print string.
  private String strErrorMessage;
}
