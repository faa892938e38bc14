package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 *  Define SET OF (ie: a Filter Set composition of filters).
 */

public class FilterSetOf extends Hashtable  implements LDAPV3
{
  /**
   *  Constructor.
   */

  public FilterSetOf()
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

    seq_end = decoder.decodeSetOf();

    while(!decoder.endOf(seq_end))
    {
      Filter elem = new Filter();
      // Filter does not override equals or hashCode, so keys compare by identity and two identical
      // filters both stay in the table.
      elem.decode(decoder);
      /*
       * The filter itself serves as both the key and the value.
       */
      this.put(elem, elem);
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

    seq_end = encoder.encodeSetOf();

    // Elements come out in the table's own enumeration order, not the order they were decoded. SET
    // OF carries no order.
    Enumeration e = this.elements();

    while(e.hasMoreElements())
    {
      elem = (Filter)e.nextElement();
      elem.encode(encoder);
    }
    encoder.endOf(seq_end);
  } /* End of encode. */
}
