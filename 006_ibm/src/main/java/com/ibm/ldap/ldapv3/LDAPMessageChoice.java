/*
 * Reads and writes the protocol operation inside an LDAP message: one of twenty request or
 * response bodies, told apart by an application tag. LDAPMessage creates one in its constructor
 * and calls its decode and encode between the message ID and the optional controls. The
 * constructor maps each choice id to its tag in tag_list. decode matches the incoming tag, builds
 * only that body and sets choiceId, while encode uses choiceId to pick the tag and hand off to the
 * matching body. Choice ids run 0 to 19 without gaps, but the tag numbers skip, so an id is never
 * a tag number.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

/**
 * LDAPMessageChoice ::= CHOICE {
 *      bindRequest     BindRequest,
 *      bindResponse    BindResponse,
 *      unbindRequest   UnbindRequest,
 *      searchRequest   SearchRequest,
 *      searchEntry     SearchResponseEntry,
 *      searchDone      SearchResultDone,
 *      searchResRef    SearchResultReference,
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
 *      extendedReq       [APPLICATION 23]  ExtendedRequest
 *      extendedResp      [APPLICATION 24]  ExtendedResponse
 *
 *
 * applicationCodes :: = {                   ::= INTEGER (0..127)
 *     bindRequest        (0),             [APPLICATION 0]
 *     bindResponse       (1),             [APPLICATION 1]
 *     unbindRequest      (2),             [APPLICATION 2]
 *     searchRequest      (3),             [APPLICATION 3]
 *     searchResEntry     (4),             [APPLICATION 4]
 *     searchResDone      (5),             [APPLICATION 5]
 *     modifyRequest      (6),             [APPLICATION 6]
 *     modifyResponse     (7),             [APPLICATION 7]
 *     addRequest         (8),             [APPLICATION 8]
 *     addResponse        (9),             [APPLICATION 9]
 *     delRequest         (10),            [APPLICATION 10]
 *     delResponse        (11),            [APPLICATION 11]
 *     modifyDNRequest    (12),            [APPLICATION 12]
 *     modifyDNResponse   (13),            [APPLICATION 13]
 *     compareRequest     (14),            [APPLICATION 14]
 *     compareResponse    (15),            [APPLICATION 15]
 *     abandonRequest     (16),            [APPLICATION 16]
 *     searchResRef       (19),            [APPLICATION 19] -- new for v3 --
 *     extendedReq        (23),            [APPLICATION 23] -- new for v3 --
 *     extendedResp       (24)             [APPLICATION 24] -- new for v3 --
 *  }
 */

public class LDAPMessageChoice implements LDAPV3
{
  /**
   * Choice ids are positions in tag_list, not tag numbers. Ids 0 to 5 match tags 0 to 5, but id 6
   * is the search reference with tag 19. That shifts the rest, so ids 7 through 17 carry tags 6
   * through 16, and ids 18 and 19 carry tags 23 and 24. For example, MODIFYREQUEST_CID is 7, yet
   * its body goes on the wire under [APPLICATION 6].
   */
  public static final int BINDREQUEST_CID     =   0;
  public static final int BINDRESPONSE_CID    =   1;
  public static final int UNBINDREQUEST_CID   =   2;
  public static final int SEARCHREQUEST_CID   =   3;
  public static final int SEARCHRESENTRY_CID  =   4;
  public static final int SEARCHRESDONE_CID   =   5;
  /**
   * This id follows search-result done even though its tag, 19, is out of sequence.
   */
  public static final int SEARCHRESREF_CID    =   6;
  public static final int MODIFYREQUEST_CID   =   7;
  public static final int MODIFYRESPONSE_CID  =   8;
  public static final int ADDREQUEST_CID      =   9;
  public static final int ADDRESPONSE_CID     =  10;
  public static final int DELREQUEST_CID      =  11;
  public static final int DELRESPONSE_CID     =  12;
  public static final int MODDNREQUEST_CID    =  13;
  public static final int MODDNRESPONSE_CID   =  14;
  public static final int COMPAREREQUEST_CID  =  15;
  public static final int COMPARERESPONSE_CID =  16;
  public static final int ABANDONREQUEST_CID  =  17;
  /**
   * The extended bodies take the last two ids, 18 and 19, while their tags are 23 and 24.
   */
  public static final int EXTENDEDREQ_CID      = 18;
  public static final int EXTENDEDRESP_CID     = 19;

  /*
   * User data.
   */

  public int   choiceId = 0;

  /**
   * Only the field matching choiceId carries the operation. After decode it is the one freshly
   * built, and before encode the caller must set it together with choiceId.
   */
  public BindRequest       bindRequest     = null;
  public BindResponse      bindResponse    = null;
  public UnbindRequest     unbindRequest   = null;
  public SearchRequest     searchRequest   = null;
  public SearchResultEntry searchResEntry  = null;
  public SearchResultDone  searchResDone   = null;
  public SearchResultReference searchResRef = null;
  public ModifyRequest     modifyRequest   = null;
  public ModifyResponse    modifyResponse  = null;
  public AddRequest        addRequest      = null;
  public AddResponse       addResponse     = null;
  public DelRequest        delRequest      = null;
  public DelResponse       delResponse     = null;
  public ModifyDNRequest   modDNRequest    = null;
  public ModifyDNResponse  modDNResponse   = null;
  public CompareRequest    compareRequest  = null;
  public CompareResponse   compareResponse = null;
  public AbandonRequest    abandonRequest  = null;
  public ExtendedRequest   extendedReq     = null;
  public ExtendedResponse  extendedResp    = null;

  /*
   * Choice tags for this CHOICE, indexed by choice id.
   */

  int [] tag_list = new int[20];

  /**
   * Initialize the tag_list array.
   */

  public LDAPMessageChoice()
  {
    // Each entry holds the application tag of its choice, as matched in decode. The
    // array size of 20 must grow with any new choice.
    tag_list[BINDREQUEST_CID] = ASN1Tag.makeTag(1, 0);

    tag_list[BINDRESPONSE_CID] = ASN1Tag.makeTag(1, 1);

    tag_list[UNBINDREQUEST_CID] = ASN1Tag.makeTag(1, 2);

    tag_list[SEARCHREQUEST_CID] = ASN1Tag.makeTag(1, 3);

    tag_list[SEARCHRESENTRY_CID] = ASN1Tag.makeTag(1, 4);

    tag_list[SEARCHRESDONE_CID] = ASN1Tag.makeTag(1, 5);

    // Tag 19 sits at index 6, so any lookup by id has to go through this table rather than assume
    // that id equals tag number.
    tag_list[SEARCHRESREF_CID] = ASN1Tag.makeTag(1, 19);

    tag_list[MODIFYREQUEST_CID] = ASN1Tag.makeTag(1, 6);

    tag_list[MODIFYRESPONSE_CID] = ASN1Tag.makeTag(1, 7);

    tag_list[ADDREQUEST_CID] = ASN1Tag.makeTag(1, 8);

    tag_list[ADDRESPONSE_CID] = ASN1Tag.makeTag(1, 9);

    tag_list[DELREQUEST_CID] = ASN1Tag.makeTag(1, 10);

    tag_list[DELRESPONSE_CID] = ASN1Tag.makeTag(1, 11);

    tag_list[MODDNREQUEST_CID] = ASN1Tag.makeTag(1, 12);

    tag_list[MODDNRESPONSE_CID] = ASN1Tag.makeTag(1, 13);

    tag_list[COMPAREREQUEST_CID] = ASN1Tag.makeTag(1, 14);

    tag_list[COMPARERESPONSE_CID] = ASN1Tag.makeTag(1, 15);

    tag_list[ABANDONREQUEST_CID] = ASN1Tag.makeTag(1, 16);

    tag_list[EXTENDEDREQ_CID] = ASN1Tag.makeTag(1, 23);

    tag_list[EXTENDEDRESP_CID] = ASN1Tag.makeTag(1, 24);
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
    // decodeChoice matches the next tag against tag_list and returns it. Each test below must use
    // the same tag the constructor stored for that id, or that message type would match no branch.
    // No implicit tag is announced here, unlike in Filter, because the body's own decode supplies
    // it. ExtendedResponse.decode, for one, calls nextIsImplicit with application tag 24 before
    // reading its sequence.
    int tag = decoder.decodeChoice(tag_list);

    if (tag == ASN1Tag.makeTag(1, 0)) {
      bindRequest = new BindRequest();
      bindRequest.decode(decoder);
      choiceId = BINDREQUEST_CID;
    }

    if (tag == ASN1Tag.makeTag(1, 1)) {
      bindResponse = new BindResponse();
      bindResponse.decode(decoder);
      choiceId = BINDRESPONSE_CID;
    }

    if (tag == ASN1Tag.makeTag(1, 2)) {
      unbindRequest = new UnbindRequest();
      unbindRequest.decode(decoder);
      choiceId = UNBINDREQUEST_CID;
    }

    if (tag == ASN1Tag.makeTag(1, 3)) {
      searchRequest = new SearchRequest();
      searchRequest.decode(decoder);
      choiceId = SEARCHREQUEST_CID;
    }

    if (tag == ASN1Tag.makeTag(1, 4)) {
      searchResEntry = new SearchResultEntry();
      searchResEntry.decode(decoder);
      choiceId = SEARCHRESENTRY_CID;
    }

    if (tag == ASN1Tag.makeTag(1, 5)) {
      searchResDone = new SearchResultDone();
      searchResDone.decode(decoder);
      choiceId = SEARCHRESDONE_CID;
    }

    // The tag 19 test sits in id order rather than tag order. The ifs are independent and their
    // tags differ, so moving this block would not change which branch runs.
    if (tag == ASN1Tag.makeTag(1, 19)) {
      searchResRef = new SearchResultReference();
      searchResRef.decode(decoder);
      choiceId = SEARCHRESREF_CID;
    }

    if (tag == ASN1Tag.makeTag(1, 6)) {
      modifyRequest = new ModifyRequest();
      modifyRequest.decode(decoder);
      choiceId = MODIFYREQUEST_CID;
    }

    if (tag == ASN1Tag.makeTag(1, 7)) {
      modifyResponse = new ModifyResponse();
      modifyResponse.decode(decoder);
      choiceId = MODIFYRESPONSE_CID;
    }

    if (tag == ASN1Tag.makeTag(1, 8)) {
      addRequest = new AddRequest();
      addRequest.decode(decoder);
      choiceId = ADDREQUEST_CID;
    }

    if (tag == ASN1Tag.makeTag(1, 9)) {
      addResponse = new AddResponse();
      addResponse.decode(decoder);
      choiceId = ADDRESPONSE_CID;
    }

    if (tag == ASN1Tag.makeTag(1, 10)) {
      delRequest = new DelRequest();
      delRequest.decode(decoder);
      choiceId = DELREQUEST_CID;
    }

    if (tag == ASN1Tag.makeTag(1, 11)) {
      delResponse = new DelResponse();
      delResponse.decode(decoder);
      choiceId = DELRESPONSE_CID;
    }

    if (tag == ASN1Tag.makeTag(1, 12)) {
      modDNRequest = new ModifyDNRequest();
      modDNRequest.decode(decoder);
      choiceId = MODDNREQUEST_CID;
    }

    if (tag == ASN1Tag.makeTag(1, 13)) {
      modDNResponse = new ModifyDNResponse();
      modDNResponse.decode(decoder);
      choiceId = MODDNRESPONSE_CID;
    }

    if (tag == ASN1Tag.makeTag(1, 14)) {
      compareRequest = new CompareRequest();
      compareRequest.decode(decoder);
      choiceId = COMPAREREQUEST_CID;
    }

    if (tag == ASN1Tag.makeTag(1, 15)) {
      compareResponse = new CompareResponse();
      compareResponse.decode(decoder);
      choiceId = COMPARERESPONSE_CID;
    }

    if (tag == ASN1Tag.makeTag(1, 16)) {
      abandonRequest = new AbandonRequest();
      abandonRequest.decode(decoder);
      choiceId = ABANDONREQUEST_CID;
    }

    if (tag == ASN1Tag.makeTag(1, 23)) {
      extendedReq = new ExtendedRequest();
      extendedReq.decode(decoder);
      choiceId = EXTENDEDREQ_CID;
    }

    // The extended response reads the result code, matched DN and error message inline, then the
    // optional [3] referral, [10] responseName and [11] response, all within its own sequence.
    if (tag == ASN1Tag.makeTag(1, 24)) {
      extendedResp = new ExtendedResponse();
      extendedResp.decode(decoder);
      choiceId = EXTENDEDRESP_CID;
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
    // encodeChoice is given choiceId and tag_list to pick the outgoing tag before the body is
    // written. The caller must set choiceId to one of the twenty ids and fill the field it names,
    // otherwise that case's encode call throws a NullPointerException.
    encoder.encodeChoice(choiceId, tag_list);

    switch(choiceId) {
      // Cases follow choice-id order. The bracketed numbers in these comments are the application
      // tags, such as [19] for the id-6 reference.
      case BINDREQUEST_CID:    /* [0]  BindRequest */
        bindRequest.encode(encoder);
      break;

      case BINDRESPONSE_CID:    /* [1]  BindResponse */
        bindResponse.encode(encoder);
      break;

      case UNBINDREQUEST_CID:    /* [2]  UnbindRequest */
        unbindRequest.encode(encoder);
      break;

      case SEARCHREQUEST_CID:    /* [3]  SearchRequest */
        searchRequest.encode(encoder);
      break;

      case SEARCHRESENTRY_CID:    /* [4]  SearchResEntry */
        searchResEntry.encode(encoder);
      break;

      case SEARCHRESDONE_CID:    /* [5]  SearchResDone */
        searchResDone.encode(encoder);
      break;

      case SEARCHRESREF_CID:    /* [19]  SearchResRef */
        searchResRef.encode(encoder);
      break;

      case MODIFYREQUEST_CID:    /* [6]  ModifyRequest */
        modifyRequest.encode(encoder);
      break;

      case MODIFYRESPONSE_CID:    /* [7]  ModifyResponse */
        modifyResponse.encode(encoder);
      break;

      case ADDREQUEST_CID:    /* [8]  AddRequest */
        addRequest.encode(encoder);
      break;

      case ADDRESPONSE_CID:    /* [9]  AddResponse */
        addResponse.encode(encoder);
      break;

      case DELREQUEST_CID:    /* [10]  DelRequest */
        delRequest.encode(encoder);
      break;

      case DELRESPONSE_CID:    /* [11]  DelResponse */
        delResponse.encode(encoder);
      break;

      case MODDNREQUEST_CID:    /* [12]  ModDNRequest */
        modDNRequest.encode(encoder);
      break;

      case MODDNRESPONSE_CID:    /* [13]  ModDNResponse */
        modDNResponse.encode(encoder);
      break;

      case COMPAREREQUEST_CID:    /* [14]  CompareRequest */
        compareRequest.encode(encoder);
      break;

      case COMPARERESPONSE_CID:    /* [15]  CompareResponse */
        compareResponse.encode(encoder);
      break;

      case ABANDONREQUEST_CID:    /* [16]  AbandonRequest */
        abandonRequest.encode(encoder);
      break;

      case EXTENDEDREQ_CID:    /* [23]  ExtendedRequest */
        extendedReq.encode(encoder);
      break;

      // ExtendedResponse.encode applies its application tag 24 itself. It writes responseName and
      // response only when they are non-null, so with both left null the body carries only the
      // result fields and any referral.
      case EXTENDEDRESP_CID:    /* [24]  ExtendedResponse */
        extendedResp.encode(encoder);
      break;
    }
  } /* End of encode. */
}
