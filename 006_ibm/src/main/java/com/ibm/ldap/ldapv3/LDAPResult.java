package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

/**
 * LDAPResult ::= SEQUENCE {
 *          resultCode      ENUMERATED {
 *                          success(0),
 *                          operationsError(1),
 *                          protocolError(2),
 *                          timeLimitExceeded(3),
 *                          sizeLimitExceeded(4),
 *                          compareFalse(5),
 *                          compareTrue(6),
 *                          authMethodNotSupported(7),
 *                          -- 7 cannot occur with SSL-functionality
 *                          authMethodNotSupported(8),
 *                          strongAuthRequired(9),
 *                          referral (10),           -- new for v3 --
 *                          adminLimitExceeded (11), -- new for v3 --
 *                          unavailableCriticalExtension (12), -- new --
 *                          confidentialityRequired (13),      -- new --
 *                          saslBindInProgress (14),           -- new --
 *                          noSuchAttribute (16),
 *                          undefinedAttributeType (17),
 *                          inappropriateMatching (18),
 *                          constraintViolation (19),
 *                          attributeOrValueExists (20),
 *                          invalidAttributeSyntax (21),
 *                         noSuchObject(32),  (0x20)
 *                          aliasProblem(33),
 *                          invalidDNSyntax(34),
 *                          aliasDerefProblem(36),
 *                          inappropriateAuthentication(48),
 *                          invalidCredentials(49),
 *                          insufficientAccessRights(50),
 *                          busy(51),
 *                          unavailable(52),
 *                          unwillingToPerform(53),
 *                          loopDetect(54),
 *                          namingViolation(64),
 *                          objectClassViolation(65),
 *                          notAllowedOnNonLeaf(66),
 *                          notAllowedOnRDN(67),
 *                          entryAlreadyExists(68),
 *                          objClassModsProhibited (69),
 *                          resultsTooLarge (70),              -- new --
 *                          affectsMultipleDSAs (71),          -- new --
 *                          other(80),
 *
 *                          XLDAP_LOCAL_ERROR(89),             -- new --
 *                          XLDAP_ENCODING_ERROR(90),          -- new --
 *                          XLDAP_DECODING_ERROR(91),          -- new --
 *                          XLDAP_TIMEOUT(92),                 -- new --
 *                          XLDAP_AUTH_UNKNOWN(93),            -- new --
 *                          XLDAP_FILTER_ERROR(94),            -- new --
 *                          XLDAP_USER_CANCELLED(95),          -- new --
 *                          XLDAP_PARAM_ERROR(96),             -- new --
 *                          XLDAP_NO_MEMORY(97),               -- new --
 *                          XLDAP_CONNECT_ERROR(98),           -- new --
 *                          XLDAP_NOT_SUPPORTED(99),           -- new --
 *                          XLDAP_CONTROL_NOT_FOUND(100),      -- new --
 *                          XLDAP_NO_RESULTS_RETURNED(101),    -- new --
 *                          XLDAP_MORE_RESULTS_TO_RETURN(102), -- new --
 *                          XLDAP_CLIENT_LOOP(103),            -- new --
 *                          XLDAP_REFERRAL_LIMIT_EXCEEDED(104) -- new --
 *                          },
 *          matchedDN       LDAPDN,
 *          errorMessage    LDAPString,
 *          referral         [3] Referral OPTIONAL }         -- new --
 */

public class LDAPResult implements LDAPV3 {
  /**
   * resultCode holds the raw enumeration value, for example 0 for success or 32 for noSuchObject.
   * No range check is made on decode or encode.
   */
  public int resultCode;
  /**
   * matchedDN and errorMessage are always written, so set both before encode. referral is
   * optional, and null means absent.
   */
  public byte[] matchedDN;
  public byte[] errorMessage;
  public Referral referral = null ;

  /**
   * Initializing code.
   */
  public LDAPResult() {
  }

  /*********************************************************************
   * ASN.1 operations.
   *********************************************************************/

   /**
   * decode -- decoding method
   *
   * @param decoder The ASN1Decoder to decode from.
   *
   * @exception ASN1Exception If a problem occurs while decoding.
   */
  public void decode(ASN1Decoder decoder) throws ASN1Exception {
    int seq_end;

    // This field order must match ExtendedResponse, which repeats these three reads inline inside
    // its own tagged sequence.
    seq_end = decoder.decodeSequence();

    resultCode   = decoder.decodeEnumeration();
    matchedDN    = decoder.decodeOctetString();
    errorMessage = decoder.decodeOctetString();

    /*
     * Handle an optional referral.
     */
    if (!decoder.nextIsOptional(ASN1Tag.makeTag(2, 3))) {
      // Referral is context tag [3]. When it is absent, referral keeps its earlier value, which is
      // null on a fresh object.
      referral = new Referral() ;
      // The implicit tag must be set immediately before referral.decode so that it reads [3] in
      // place of its own tag.
      decoder.nextIsImplicit (ASN1Tag.makeTag(2,3));

      referral.decode(decoder);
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
  public void encode(ASN1Encoder encoder) throws ASN1Exception {
    int seq_end;

    seq_end = encoder.encodeSequence();

    encoder.encodeEnumeration(resultCode);
    encoder.encodeOctetString(matchedDN);
    encoder.encodeOctetString(errorMessage);

    /*
     * Handle an optional referral.
     */
    if (null != referral) {
      // The [3] tag must be set immediately before referral.encode, which consumes it.
      encoder.nextIsImplicit (ASN1Tag.makeTag(2,3) );

      referral.encode(encoder);
    }

    encoder.endOf(seq_end);
  }
}
