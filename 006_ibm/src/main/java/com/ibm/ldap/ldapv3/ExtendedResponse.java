package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

/**
 ExtendedResponse ::= 
   [APPLICATION 24] SEQUENCE {
      COMPONENTS OF LDAPResult,
      responseName     [10] LDAPOID OPTIONAL,
      response         [11] OCTET STRING OPTIONAL }

 */

public class ExtendedResponse extends LDAPResult
                              implements LDAPV3
{
  /**
   * Both stay null unless decode finds them or the caller sets them. A null field is left out by
   * encode, so null is how absence is written.
   */
  public byte[] responseName;
  public byte[] response;

  /**
   * Initializing code.
   */

  public ExtendedResponse()
  {
    responseName = null;
    response = null;
  }

  /*********************************************************************
   * ASN.1 operations.
   *********************************************************************

   /**
   * decode -- decoding method
   *
   * @param decoder The ASN1Decoder to decode from.
   *
   * @exception ASN1Exception If a problem occurs while decoding.
   */

  public void decode(ASN1Decoder decoder) throws ASN1Exception
  {
    // The LDAPResult fields are read inline rather than through super.decode, because COMPONENTS
    // OF places them directly in this [APPLICATION 24] sequence with no inner SEQUENCE header of
    // their own. Keep this order in step with LDAPResult.
    int seq_end;

    decoder.nextIsImplicit( ASN1Tag.makeTag(1, 24) );
    seq_end = decoder.decodeSequence();

    resultCode = decoder.decodeEnumeration();
    matchedDN = decoder.decodeOctetString();
    errorMessage = decoder.decodeOctetString();

    // Optional fields are tested in schema order: referral [3], then [10], then [11]. A field that
    // is absent keeps whatever value it already had.
    if (!decoder.nextIsOptional
        ( ASN1Tag.makeTag(2, 3) ))
    {
      referral = new Referral();
      decoder.nextIsImplicit( ASN1Tag.makeTag(2, 3) );
      referral.decode(decoder);
    }

    if (!decoder.nextIsOptional
        ( ASN1Tag.makeTag(2, 10) ))
    {
      decoder.nextIsImplicit( ASN1Tag.makeTag(2, 10) );
      responseName = decoder.decodeOctetString();
    }

    if (!decoder.nextIsOptional
        ( ASN1Tag.makeTag(2, 11) ))
    {
      decoder.nextIsImplicit( ASN1Tag.makeTag(2, 11) );
      response = decoder.decodeOctetString();
    }
    decoder.endOf(seq_end);
  }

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

    // The fields must be written in the same order decode reads them, with each optional field
    // omitted when null.
    encoder.nextIsImplicit (ASN1Tag.makeTag(1, 24) );
    seq_end = encoder.encodeSequence();

    encoder.encodeEnumeration(resultCode);
    encoder.encodeOctetString(matchedDN);
    encoder.encodeOctetString(errorMessage);

    if (null != referral)
    {
      encoder.nextIsImplicit(ASN1Tag.makeTag(2, 3) );
      referral.encode(encoder);
    }

    if (null != responseName)
    {
      encoder.nextIsImplicit(ASN1Tag.makeTag(2, 10) );
      encoder.encodeOctetString(responseName);
    }

    if (null != response)
    {
      encoder.nextIsImplicit(ASN1Tag.makeTag(2, 11) );
      encoder.encodeOctetString(response);
    }
    encoder.endOf(seq_end);
  }

}
