package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

/**
 * One element of SubstringFilter.substrings:
 *
 *      CHOICE {
 *         initial [0] LDAPString,
 *         any     [1] LDAPString,
 *         final   [2] LDAPString }
 */

public class SubstringFilterSeqOfChoice implements LDAPV3
{
  /**
   * Choice ids double as the context tag numbers [0] to [2] and as indexes into tag_list.
   */
  public static final int INITIAL_CID = 0;
  public static final int ANY_CID     = 1;
  public static final int FINAL_CID   = 2;

  public int   choiceId = 0;

  /**
   * Only the field named by choiceId is meant to be set; encode reads that one alone. final is a
   * Java keyword, hence final1.
   */
  public byte[] initial = null;
  public byte[] any = null;
  public byte[] final1 = null;

  /*
   * Choice tags for this CHOICE, indexed by choice id.
   */

  int [] tag_list = new int[3];

  public SubstringFilterSeqOfChoice()
  {
    tag_list[INITIAL_CID] = ASN1Tag.makeTag(2, 0);

    tag_list[ANY_CID] = ASN1Tag.makeTag(2, 1);

    tag_list[FINAL_CID] = ASN1Tag.makeTag(2, 2);
  }

  public void decode(ASN1Decoder decoder) throws ASN1Exception
  {
    // If no branch matches, no field is set and choiceId keeps its earlier value.
    int tag = decoder.decodeChoice(tag_list);

    if (tag == ASN1Tag.makeTag(2, 0))
    {
      decoder.nextIsImplicit(ASN1Tag.makeTag(2, 0));
      initial = decoder.decodeOctetString();
      choiceId = INITIAL_CID;
    }

    if (tag == ASN1Tag.makeTag(2, 1))
    {
      decoder.nextIsImplicit(ASN1Tag.makeTag(2, 1));
      any = decoder.decodeOctetString();
      choiceId = ANY_CID;
    }

    if (tag == ASN1Tag.makeTag(2, 2))
    {
      decoder.nextIsImplicit(ASN1Tag.makeTag(2, 2));
      final1 = decoder.decodeOctetString();
      choiceId = FINAL_CID;
    }
  } /* End of decode. */

  public void encode(ASN1Encoder encoder) throws ASN1Exception
  {
    encoder.encodeChoice(choiceId, tag_list);

    switch(choiceId)
    {
      case INITIAL_CID:          /* [0]  initial */
        encoder.nextIsImplicit (ASN1Tag.makeTag(2, 0));
        encoder.encodeOctetString(initial);
      break;

      case ANY_CID:              /* [1]  any */
        encoder.nextIsImplicit (ASN1Tag.makeTag(2, 1));
        encoder.encodeOctetString(any);
      break;

      case FINAL_CID:            /* [2]  final */
        encoder.nextIsImplicit (ASN1Tag.makeTag(2, 2));
        encoder.encodeOctetString(final1);
      break;
    }
  } /* End of encode. */
}
