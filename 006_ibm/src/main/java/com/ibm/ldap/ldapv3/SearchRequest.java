/*
 * Encodes a search request as one sequence tagged implicitly with (1, 3). It carries the base
 * name, scope, alias handling, size and time limits, types-only flag, filter and requested
 * attributes. Decode and encode handle these eight fields in identical order, because they are
 * read by position.
 */
package com.ibm.ldap.ldapv3;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;

import java.math.BigInteger;

public class SearchRequest implements LDAPV3 {

    public byte[] baseObject;
    public SearchRequestEnum scope = new SearchRequestEnum();
    public SearchRequestEnum derefAliases = new SearchRequestEnum();
    /**
     * BigInteger holds whatever integer the decoder returns, and encode passes the value through
     * unchanged.
     */
    public BigInteger sizeLimit;
    public BigInteger timeLimit;
    public boolean typesOnly;
    public Filter filter = new Filter();
    public AttributeDescriptionList attributes = new AttributeDescriptionList();

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        decoder.nextIsImplicit(ASN1Tag.makeTag(1, 3));
        int len = decoder.decodeSequence();
        baseObject = decoder.decodeOctetString();
        scope.decode(decoder);
        // The implicit (0, 10) tag before derefAliases appears on both sides. The two calls must
        // stay paired, or the round trip breaks.
        decoder.nextIsImplicit(ASN1Tag.makeTag(0, 10));
        derefAliases.decode(decoder);
        sizeLimit = decoder.decodeInteger();
        timeLimit = decoder.decodeInteger();
        typesOnly = decoder.decodeBoolean();
        filter.decode(decoder);
        attributes.decode(decoder);
        decoder.endOf(len);
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        encoder.nextIsImplicit(ASN1Tag.makeTag(1, 3));
        int len = encoder.encodeSequence();
        encoder.encodeOctetString(baseObject);
        scope.encode(encoder);
        encoder.nextIsImplicit(ASN1Tag.makeTag(0, 10));
        derefAliases.encode(encoder);
        encoder.encodeInteger(sizeLimit);
        encoder.encodeInteger(timeLimit);
        encoder.encodeBoolean(typesOnly);
        filter.encode(encoder);
        attributes.encode(encoder);
        encoder.endOf(len);
    }

}
