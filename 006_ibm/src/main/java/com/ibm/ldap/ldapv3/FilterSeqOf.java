package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

import java.util.Enumeration;
import java.util.Vector;

/**
 *  Define SEQUENCE OF (ie: a Filter Sequence composition of filters).
 */

public class FilterSeqOf extends Vector  implements LDAPV3
{
  /**
   *  Constructor.
   */

  public FilterSeqOf()
  {
    super();
  }

  /**
   * decode -- decoding method
   *
   * @param decoder The ASN1Decoder to decode from.
   *
   * @exception ASN1Exception If a problem occurs while decoding.
   */

  public void decode(ASN1Decoder decoder) throws ASN1Exception
  {
    int seq_end;

    // The loop ends when endOf returns true; no separate close follows. An empty sequence leaves
    // this vector empty, and element order is kept as read.
    seq_end = decoder.decodeSequenceOf();

    while(!decoder.endOf(seq_end))
    {
      Filter elem = new Filter();
      elem.decode(decoder);
      this.addElement(elem);
    }
  } /* End of decode. */

  /**
   * encode -- encoding method
   *
   * @param encoder The ASN1Encoder to encode into.
   *
   * @exception ASN1Exception If a problem occurs while encoding.
   */
  public void encode(ASN1Encoder encoder) throws ASN1Exception
  {
    int seq_end;
    Filter elem;

    seq_end = encoder.encodeSequenceOf();

    Enumeration e = this.elements();

    while(e.hasMoreElements())
    {
      // Every element must be a Filter, or the cast throws ClassCastException.
      elem = (Filter)e.nextElement();
      elem.encode(encoder);
    }
    encoder.endOf(seq_end);
  } /* End of encode. */
}
