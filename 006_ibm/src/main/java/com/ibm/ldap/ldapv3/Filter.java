/*
 * Reads and writes one LDAP search filter through the ASN.1 decoder and encoder; a filter is a
 * tagged choice among ten alternatives. The constructor fills tag_list so that each choice id
 * indexes its tag. decode asks the decoder which tag comes next, builds only the matching branch
 * and records its id in choiceId. encode writes the tag for choiceId and then that one branch
 * field. Filters nest: and, or and not hold further Filter objects through FilterSetOf and
 * FilterSeqOf, whose decode and encode call back into Filter for each element.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

/**
 * Filter ::= CHOICE {
 *    and             [0] SET OF Filter,
 *    or              [1] SET OF Filter,
 *    not             [2] Filter,
 *    equalityMatch   [3] AttributeValueAssertion,
 *    substrings      [4] SubstringFilter,
 *    greaterOrEqual  [5] AttributeValueAssertion,
 *    lessOrEqual     [6] AttributeValueAssertion,
 *    present         [7] AttributeType,
 *    approxMatch     [8] AttributeValueAssertion,
 *    extensibleMatch [9] MatchingRuleAssertion
 *    }
 */

public class Filter implements LDAPV3
{
  /**
   * Each choice id indexes tag_list and selects the branch in encode, and each equals the context
   * tag number of its alternative, so id 4 pairs with tag [4] for substrings.
   */
  public static final int AND_CID             =  0;
  public static final int OR_CID              =  1;
  public static final int NOT_CID             =  2;
  public static final int EQUALITYMATCH_CID   =  3;
  public static final int SUBSTRINGS_CID      =  4;
  public static final int GREATEROREQUAL_CID  =  5;
  public static final int LESSOREQUAL_CID     =  6;
  public static final int PRESENT_CID         =  7;
  public static final int APPROXMATCH_CID     =  8;
  public static final int EXTENSIBLEMATCH_CID =  9;

  /*
   * User data.
   */

  public int   choiceId = 0;

  /**
   * Only the field named by choiceId is meant to carry data, and encode reads no other. and and or
   * are hashtables keyed by each Filter itself. Filter defines no equals or hashCode, so every
   * decoded element is a distinct key and duplicates are all kept. Their encode order follows the
   * hashtable's enumeration, not the order they were read in.
   */
  public FilterSetOf  and = null;
  public FilterSetOf  or = null;
  /**
   * not holds a sequence of Filters rather than a single one, so it is read and written as a
   * SEQUENCE OF under tag [2].
   */
  public FilterSeqOf  not = null;
  public AttributeValueAssertion  equalityMatch = null;
  public SubstringFilter  substrings = null;
  public AttributeValueAssertion  greaterOrEqual = null;
  public AttributeValueAssertion  lessOrEqual = null;
  /**
   * present keeps the raw attribute-type bytes, with no wrapping object.
   */
  public byte[]  present = null;
  public AttributeValueAssertion  approxMatch = null;
  public MatchingRuleAssertion  extensibleMatch = null;

  /*
   * Choice tags for this CHOICE, indexed by choice id.
   */

  int [] tag_list = new int[10];

  /**
   * Initialize the tag_list array.
   */

  public Filter()
  {
    // Each entry is the context-class tag of its choice, whose tag number equals its index. The array
    // size of 10 must grow with any new choice.
    tag_list[AND_CID] = ASN1Tag.makeTag(2, 0);

    tag_list[OR_CID] = ASN1Tag.makeTag(2, 1);

    tag_list[NOT_CID] = ASN1Tag.makeTag(2, 2);

    tag_list[EQUALITYMATCH_CID] = ASN1Tag.makeTag(2, 3);

    tag_list[SUBSTRINGS_CID] = ASN1Tag.makeTag(2, 4);

    tag_list[GREATEROREQUAL_CID] = ASN1Tag.makeTag(2, 5);

    tag_list[LESSOREQUAL_CID] = ASN1Tag.makeTag(2, 6);

    tag_list[PRESENT_CID] = ASN1Tag.makeTag(2, 7);

    tag_list[APPROXMATCH_CID] = ASN1Tag.makeTag(2, 8);

    tag_list[EXTENSIBLEMATCH_CID] = ASN1Tag.makeTag(2, 9);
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
    // decodeChoice matches the next tag against tag_list and returns it. The tests below rebuild
    // each tag, so they must stay in step with the constructor. At most one test can match because
    // the ten tags differ, and a match replaces only its own field and choiceId.
    int tag = decoder.decodeChoice(tag_list);

    if (tag == ASN1Tag.makeTag(2, 0))
    {
      and = new FilterSetOf() ;
      // The implicit tag is announced just before the nested decode, so the set is read under [0]
      // in place of its own SET tag. Every branch below repeats this step with its own tag.
      decoder.nextIsImplicit(ASN1Tag.makeTag(2, 0));
      and.decode(decoder);
      choiceId = AND_CID;
    }

    if (tag == ASN1Tag.makeTag(2, 1))
    {
      or = new FilterSetOf() ;
      decoder.nextIsImplicit(ASN1Tag.makeTag(2, 1));
      or.decode(decoder);
      choiceId = OR_CID;
    }

    if (tag == ASN1Tag.makeTag(2, 2))
    {
      not = new FilterSeqOf() ;
      decoder.nextIsImplicit(ASN1Tag.makeTag(2, 2));
      not.decode(decoder);
      choiceId = NOT_CID;
    }

    if (tag == ASN1Tag.makeTag(2, 3))
    {
      equalityMatch = new AttributeValueAssertion() ;
      decoder.nextIsImplicit(ASN1Tag.makeTag(2, 3));
      equalityMatch.decode(decoder);
      choiceId = EQUALITYMATCH_CID;
    }

    if (tag == ASN1Tag.makeTag(2, 4))
    {
      substrings = new SubstringFilter() ;
      decoder.nextIsImplicit(ASN1Tag.makeTag(2, 4));
      substrings.decode(decoder);
      choiceId = SUBSTRINGS_CID;
    }

    if (tag == ASN1Tag.makeTag(2, 5))
    {
      greaterOrEqual = new AttributeValueAssertion() ;
      decoder.nextIsImplicit(ASN1Tag.makeTag(2, 5));
      greaterOrEqual.decode(decoder);
      choiceId = GREATEROREQUAL_CID;
    }

    if (tag == ASN1Tag.makeTag(2, 6))
    {
      lessOrEqual = new AttributeValueAssertion() ;
      decoder.nextIsImplicit(ASN1Tag.makeTag(2, 6));
      lessOrEqual.decode(decoder);
      choiceId = LESSOREQUAL_CID;
    }

    if (tag == ASN1Tag.makeTag(2, 7))
    {
      decoder.nextIsImplicit(ASN1Tag.makeTag(2, 7));
      present = decoder.decodeOctetString();
      choiceId = PRESENT_CID;
    }

    if (tag == ASN1Tag.makeTag(2, 8))
    {
      approxMatch = new AttributeValueAssertion() ;
      decoder.nextIsImplicit(ASN1Tag.makeTag(2, 8));
      approxMatch.decode(decoder);
      choiceId = APPROXMATCH_CID;
    }

    if (tag == ASN1Tag.makeTag(2, 9))
    {
      extensibleMatch = new MatchingRuleAssertion() ;
      decoder.nextIsImplicit(ASN1Tag.makeTag(2, 9));
      extensibleMatch.decode(decoder);
      choiceId = EXTENSIBLEMATCH_CID;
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
    // The caller must set choiceId to 0..9 and fill its matching field, or that field's encode
    // call throws NullPointerException. encodeChoice is given choiceId and tag_list to pick the
    // tag. For example, choiceId 3 needs equalityMatch and writes tag [3] followed by the
    // assertion.
    encoder.encodeChoice(choiceId, tag_list);

    switch(choiceId)
    {
      case AND_CID:              /* [0]  SET OF Filter */
        // nextIsImplicit must come right before the nested encode so that [0] replaces the set's
        // own tag, mirroring decode.
        encoder.nextIsImplicit (ASN1Tag.makeTag(2, 0));
        and.encode(encoder);
      break;

      case OR_CID:              /* [1]  SET OF Filter */
        encoder.nextIsImplicit (ASN1Tag.makeTag(2, 1));
        or.encode(encoder);
      break;

      case NOT_CID:
        encoder.nextIsImplicit (ASN1Tag.makeTag(2, 2));
        not.encode(encoder);
      break;

      case EQUALITYMATCH_CID:
        encoder.nextIsImplicit (ASN1Tag.makeTag(2, 3));
        equalityMatch.encode(encoder);
      break;

      case SUBSTRINGS_CID:
        encoder.nextIsImplicit (ASN1Tag.makeTag(2, 4));
        substrings.encode(encoder);
      break;

      case GREATEROREQUAL_CID:
        encoder.nextIsImplicit (ASN1Tag.makeTag(2, 5));
        greaterOrEqual.encode(encoder);
      break;

      case LESSOREQUAL_CID:
        encoder.nextIsImplicit (ASN1Tag.makeTag(2, 6));
        lessOrEqual.encode(encoder);
      break;

      case PRESENT_CID:
        encoder.nextIsImplicit (ASN1Tag.makeTag(2, 7));
        encoder.encodeOctetString(present);
      break;

      case APPROXMATCH_CID:
        encoder.nextIsImplicit (ASN1Tag.makeTag(2, 8));
        approxMatch.encode(encoder);
      break;

      case EXTENSIBLEMATCH_CID:
        encoder.nextIsImplicit (ASN1Tag.makeTag(2, 9));
        extensibleMatch.encode(encoder);
      break;
    }
  } /* End of encode. */
}
