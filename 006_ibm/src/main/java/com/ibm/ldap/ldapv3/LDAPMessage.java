package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

import java.math.BigInteger;

/**
 * LDAPMessage ::= SEQUENCE {
 *      messageID       MessageID, -- which in this case is an
                                      integer --
 *      protocolOp      CHOICE {
 *      bindRequest     BindRequest,
 *      bindResponse    BindResponse,
 *      unbindRequest   UnbindRequest,
 *      searchRequest   SearchRequest,
 *      searchEntry     SearchResponseEntry,
 *      searchDone      SearchResultDone,
 *      modifyRequest   ModifyRequest,
 *      modifyResponse  ModifyResponse,
 *      addRequest      AddRequest,
 *      addResponse     AddResponse,
 *      delRequest      DelRequest,
 *      delResponse     DelResponse,
 *      modifyDNRequest ModifyDNRequest,
 *      modifyDNResponse    ModifyDNResponse },
 *      compareRequest     CompareRequest
 *      compareResponse    CompareResponse
 *      abandonRequest     AbandonRequest
 *      extendedRequest    ExtendedRequest
 *      extendedRespons    ExtendedResponse
 *
 *   OPTIONAL
 *      ,controls       Controls }
 */

public class LDAPMessage implements LDAPV3
{
  /*
   * User data.
   */
  public BigInteger       messageID;
  public LDAPMessageChoice protocolOp;
  public Controls         controls;

  /**
   * Initializing code.
   */
  public LDAPMessage(long id)
  {
    // protocolOp is created once here and reused by every decode, so a choice field set by an
    // earlier decode stays set.
    protocolOp = new LDAPMessageChoice();
    // The id goes through its decimal string, so any long converts exactly; for example, 7 becomes
    // BigInteger 7.
    messageID  = new BigInteger(String.valueOf(id));
    controls   = null;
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
    int seq_end;

    seq_end = decoder.decodeSequence();

    messageID = decoder.decodeInteger();
    protocolOp.decode(decoder);
    // Controls carry context tag [0]. When they are absent, controls keeps its earlier value,
    // which is null on a fresh message.
    if (!decoder.nextIsOptional
        ( ASN1Tag.makeTag(2, 0) ))
    {
      controls = new Controls();
      decoder.nextIsImplicit( ASN1Tag.makeTag(2, 0) );
      controls.decode(decoder);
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

    seq_end = encoder.encodeSequence();

    encoder.encodeInteger(messageID);

    protocolOp.encode(encoder);

    if (null != controls)
    {
      encoder.nextIsImplicit( ASN1Tag.makeTag(2, 0) );
      controls.encode(encoder);
    }
    encoder.endOf(seq_end);
  }

  /**
   * Get the message Id. A BigInteger is required for the ASN1 encoding, but
   * within the LDAP code we like to think of it is as an int.
   *
   * @return The int value of the message id.
   */

  public int getMessageId()
  {
    // intValue keeps only the low 32 bits. For example, an id of 2147483648 comes back as
    // -2147483648.
    return(messageID.intValue());
  }
}
