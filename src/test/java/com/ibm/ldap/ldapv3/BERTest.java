/*
 * Tests the hand-written LDAPv3 element classes two ways against the UnboundID SDK. Elements built
 * field by field are encoded with BEREncoder and compared as hex with the SDK's bytes for the same
 * element. SDK bytes are decoded with BERDecoder and checked field by field, often re-encoded and
 * compared again. The private helpers wrap both directions, and equality and part build the common
 * Filter pieces. Other tests feed a stream in small reads, feed malformed bytes, and run a real
 * substring search through the com.ibm.jndi provider.
 */
package com.ibm.ldap.ldapv3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.BERDecoder;
import com.ibm.asn1.BEREncoder;

import com.unboundid.asn1.ASN1OctetString;
import com.unboundid.ldap.protocol.BindResponseProtocolOp;
import com.unboundid.ldap.protocol.ExtendedResponseProtocolOp;
import com.unboundid.ldap.protocol.ModifyDNRequestProtocolOp;
import com.unboundid.ldap.protocol.ProtocolOp;
import com.unboundid.ldap.protocol.SearchRequestProtocolOp;
import com.unboundid.ldap.protocol.SearchResultDoneProtocolOp;
import com.unboundid.ldap.protocol.SearchResultEntryProtocolOp;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.DereferencePolicy;
import com.unboundid.ldap.sdk.SearchScope;

import idsserver.IDSServer;
import idsserver.TestInstance;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The BER rules the LDAPv3 protocol elements rest on, through the elements' own encode and
 * decode over the com.ibm.asn1 stand-in. The bytes are checked against a second, independent
 * encoder (the directory server stand-in's SDK), and a substring filter goes through the JNDI
 * provider to the directory server stand-in.
 */
public class BERTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The element classes hold DNs, types and values as UTF-8 byte arrays, not Strings.
     */
    private static byte[] utf8(String s) throws Exception {
        return s.getBytes("UTF8");
    }

    /**
     * Hex makes a failing assertEquals show which bytes differ. & 0xff turns a signed byte into 0
     * to 255, so (byte) -1 prints "ff" rather than "ffffffff".
     */
    private static String hex(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++)
            sb.append(String.format("%02x", b[i] & 0xff));
        return sb.toString();
    }

    private static byte[] reference(String filter) throws Exception {
        // Filter.create parses the string form. The first encode gives the ASN1Element and the
        // second its bytes.
        return com.unboundid.ldap.sdk.Filter.create(filter).encode().encode();
    }

    private static byte[] reference(int id, ProtocolOp op, com.unboundid.ldap.sdk.Control... controls) {
        return new com.unboundid.ldap.protocol.LDAPMessage(id, op, controls).encode().encode();
    }

    private static byte[] encode(Filter f) throws Exception {
        BEREncoder enc = new BEREncoder();
        f.encode(enc);
        return enc.toByteArray();
    }

    /**
     * Uses a fresh encoder for each call, so the bytes hold exactly one message.
     */
    private static byte[] encode(LDAPMessage m) throws Exception {
        BEREncoder enc = new BEREncoder();
        m.encode(enc);
        return enc.toByteArray();
    }

    private static Filter filter(byte[] ber) throws Exception {
        Filter f = new Filter();
        f.decode(new BERDecoder(ber));
        return f;
    }

    private static LDAPMessage message(byte[] ber) throws Exception {
        // The id given here is overwritten by decode; searchRequestMatchesTheProtocol reads 128
        // back from a message made this way.
        LDAPMessage m = new LDAPMessage(0);
        m.decode(new BERDecoder(ber));
        return m;
    }

    private static Filter equality(String type, String value) throws Exception {
        Filter f = new Filter();
        // choiceId selects which field encode writes, so it must match the field that is set.
        f.choiceId = Filter.EQUALITYMATCH_CID;
        f.equalityMatch = new AttributeValueAssertion();
        f.equalityMatch.attributeDesc = utf8(type);
        f.equalityMatch.assertionValue = utf8(value);
        return f;
    }

    private static SubstringFilterSeqOfChoice part(int choiceId, String value) throws Exception {
        SubstringFilterSeqOfChoice c = new SubstringFilterSeqOfChoice();
        c.choiceId = choiceId;
        // 0 fills initial, 1 any and 2 final1; any other id leaves all three null.
        if (choiceId == 0) c.initial = utf8(value);
        if (choiceId == 1) c.any = utf8(value);
        if (choiceId == 2) c.final1 = utf8(value);
        return c;
    }

    // context tags, implicit tagging of NOT's inner filter, present as a bare attribute type
    @Test
    public void filtersEncodeAsTheProtocolWants() throws Exception {
        Filter not = new Filter();
        not.choiceId = Filter.NOT_CID;
        // NOT holds its single inner filter as the one element of a FilterSeqOf.
        not.not = new FilterSeqOf();
        not.not.addElement(equality("cn", "Bob"));
        assertEquals(hex(reference("(!(cn=Bob))")), hex(encode(not)));

        Filter present = new Filter();
        present.choiceId = Filter.PRESENT_CID;
        present.present = utf8("sn");
        Filter or = new Filter();
        or.choiceId = Filter.OR_CID;
        or.or = new FilterSetOf();
        // FilterSetOf is keyed, and here the filter is both the key and the value.
        or.or.put(present, present);
        assertEquals(hex(reference("(|(sn=*))")), hex(encode(or)));

        // extensible match: optional matching rule and type, dnAttributes written only when true
        Filter ext = new Filter();
        ext.choiceId = Filter.EXTENSIBLEMATCH_CID;
        ext.extensibleMatch = new MatchingRuleAssertion();
        ext.extensibleMatch.type = utf8("cn");
        ext.extensibleMatch.matchingRule = utf8("2.5.13.5");
        ext.extensibleMatch.matchValue = utf8("Bob");
        ext.extensibleMatch.dnAttributes = true;
        assertEquals(hex(reference("(cn:dn:2.5.13.5:=Bob)")), hex(encode(ext)));
        ext.extensibleMatch.type = null;
        ext.extensibleMatch.dnAttributes = false;
        assertEquals(hex(reference("(:2.5.13.5:=Bob)")), hex(encode(ext)));
    }

    // an optional/default field is absent at the end of its own sequence, even when the next
    // element of the enclosing set carries the same tag ([4] dnAttributes vs [4] substrings)
    @Test
    public void optionalFieldsEndWithTheirSequence() throws Exception {
        // An AND whose extensible-match member has no rule and no dnAttributes, next to a
        // substrings member.
        Filter and = filter(reference("(&(cn:=x)(cn=a*b*c*d))"));
        assertEquals(Filter.AND_CID, and.choiceId);
        assertEquals(2, and.and.size());
        Filter ext = null, sub = null;
        // The set's values come back in no fixed order, so the two members are found by choiceId.
        for (Object o : and.and.values()) {
            Filter f = (Filter) o;
            if (f.choiceId == Filter.EXTENSIBLEMATCH_CID) ext = f;
            if (f.choiceId == Filter.SUBSTRINGS_CID) sub = f;
        }
        assertNull(ext.extensibleMatch.matchingRule);
        assertEquals("cn", new String(ext.extensibleMatch.type, "UTF8"));
        assertEquals("x", new String(ext.extensibleMatch.matchValue, "UTF8"));
        assertFalse(ext.extensibleMatch.dnAttributes);

        // every part of a*b*c*d is its own element, in order
        assertEquals("cn", new String(sub.substrings.type, "UTF8"));
        // Each part adds its choiceId and value, so a*b*c*d yields "0a 1b 1c 2d ": one initial,
        // two any and one final, in order.
        String parts = "";
        for (Object o : sub.substrings.substrings) {
            SubstringFilterSeqOfChoice c = (SubstringFilterSeqOfChoice) o;
            byte[] v = c.choiceId == 0 ? c.initial : c.choiceId == 1 ? c.any : c.final1;
            parts += c.choiceId + new String(v, "UTF8") + " ";
        }
        assertEquals("0a 1b 1c 2d ", parts);
        Filter again = new Filter();
        again.choiceId = Filter.SUBSTRINGS_CID;
        // Re-encoding the decoded substrings must give the SDK's bytes again.
        again.substrings = sub.substrings;
        assertEquals(hex(reference("(cn=a*b*c*d)")), hex(encode(again)));
    }

    // enumerations, minimal integers, BOOLEAN FF, SEQUENCE OF, and controls: criticality FALSE is
    // left out (DEFAULT), an absent value is left out (OPTIONAL)
    @Test
    public void searchRequestMatchesTheProtocol() throws Exception {
        SearchRequest req = new SearchRequest();
        req.baseObject = utf8("o=sample");
        // 2 and 3 are the values the SDK writes for SearchScope.SUB and DereferencePolicy.ALWAYS
        // in the expected message below.
        req.scope.value = 2;
        req.derefAliases.value = 3;
        req.sizeLimit = BigInteger.valueOf(1000);
        req.timeLimit = BigInteger.valueOf(30);
        req.typesOnly = true;
        req.filter = equality("objectClass", "person");
        req.attributes.addElement(utf8("cn"));
        req.attributes.addElement(utf8("sn"));
        // 128 has its top bit set, so the minimal INTEGER needs a leading zero byte (02 02 00 80).
        // 127 would fit in one.
        LDAPMessage msg = new LDAPMessage(128);
        msg.protocolOp.choiceId = LDAPMessageChoice.SEARCHREQUEST_CID;
        msg.protocolOp.searchRequest = req;
        msg.controls = new Controls();
        // The first control is critical and has no value; the second has a value and the default
        // criticality.
        Control critical = new Control();
        critical.controlType = utf8("1.3.18.0.2.10.15");
        critical.criticality = true;
        Control withValue = new Control();
        withValue.controlType = utf8("1.2.840.113556.1.4.319");
        withValue.controlValue = new byte[] { 0x30, 0x05, 0x02, 0x01, 0x64, 0x04, 0x00 };
        msg.controls.addElement(critical);
        msg.controls.addElement(withValue);

        byte[] expected = reference(128,
            new SearchRequestProtocolOp("o=sample", SearchScope.SUB, DereferencePolicy.ALWAYS, 1000, 30,
                true, com.unboundid.ldap.sdk.Filter.create("(objectClass=person)"), Arrays.asList("cn", "sn")),
            new com.unboundid.ldap.sdk.Control("1.3.18.0.2.10.15", true),
            new com.unboundid.ldap.sdk.Control("1.2.840.113556.1.4.319", false,
                new ASN1OctetString(withValue.controlValue)));
        assertEquals(hex(expected), hex(encode(msg)));

        // Decoding the SDK's bytes: the absent value reads as null, and the left-out criticality
        // reads as false.
        LDAPMessage back = message(expected);
        assertEquals(128, back.getMessageId());
        SearchRequest r = back.protocolOp.searchRequest;
        assertEquals(2, r.scope.value);
        assertEquals(3, r.derefAliases.value);
        assertEquals(BigInteger.valueOf(30), r.timeLimit);
        assertTrue(r.typesOnly);
        assertEquals(2, r.attributes.size());
        Control c0 = (Control) back.controls.elementAt(0), c1 = (Control) back.controls.elementAt(1);
        assertTrue(c0.criticality);
        assertNull(c0.controlValue);
        assertFalse(c1.criticality);
        assertArrayEquals(withValue.controlValue, c1.controlValue);
    }

    // lengths of 128 and more take the long form, in one, two or three bytes
    @Test
    public void longValuesUseTheLongLengthForm() throws Exception {
        // Chosen so the lengths cross the long-form thresholds. The 212-byte DN needs one length
        // byte (81 d4), the 300-byte description two (82 01 2c), and the 70000-byte value three
        // (83 01 11 70).
        char[] big = new char[70000];
        Arrays.fill(big, 'v');
        String dn = "cn=" + new String(big, 0, 200) + ",o=sample";
        byte[] expected = reference(7, new SearchResultEntryProtocolOp(dn, Arrays.asList(
            new Attribute("cn", "a", "b"), new Attribute("description", new String(big, 0, 300)),
            new Attribute("jpegPhoto", new String(big)))));

        // Decodes the SDK's bytes, then checks that re-encoding reproduces them exactly.
        LDAPMessage msg = message(expected);
        SearchResultEntry e = msg.protocolOp.searchResEntry;
        assertEquals(LDAPMessageChoice.SEARCHRESENTRY_CID, msg.protocolOp.choiceId);
        assertEquals(dn, new String(e.objectName, "UTF8"));
        assertEquals(3, e.attributes.size());
        assertEquals(2, ((PartialAttributeListSeq) e.attributes.elementAt(0)).vals.size());
        // The single jpegPhoto value keeps all 70000 bytes after the three-byte length.
        assertEquals(70000, ((byte[]) ((PartialAttributeListSeq) e.attributes.elementAt(2)).vals.elementAt(0)).length);
        assertEquals(hex(expected), hex(encode(msg)));
    }

    // results: the optional referral [3], serverSaslCreds [7], responseName [10], response [11]
    @Test
    public void resultsReadTheirOptionalFields() throws Exception {
        // Result code 14 with SASL credentials and no referral: the referral reads null and the
        // credentials come back as bytes.
        LDAPMessage bind = message(reference(1, new BindResponseProtocolOp(14, "", "", null,
            new ASN1OctetString("challenge"))));
        assertEquals(14, bind.protocolOp.bindResponse.resultCode);
        assertNull(bind.protocolOp.bindResponse.referral);
        assertEquals("challenge", new String(bind.protocolOp.bindResponse.serverSaslCreds, "UTF8"));

        // An extended response with a referral URL and a response name but no value, so response
        // stays null.
        LDAPMessage ext = message(reference(0, new ExtendedResponseProtocolOp(52, null, "going down",
            Collections.singletonList("ldap://localhost:2389/"), "1.3.6.1.4.1.1466.20036", null)));
        assertEquals(LDAPMessageChoice.EXTENDEDRESP_CID, ext.protocolOp.choiceId);
        ExtendedResponse r = ext.protocolOp.extendedResp;
        assertEquals(52, r.resultCode);
        assertEquals("going down", new String(r.errorMessage, "UTF8"));
        assertEquals("ldap://localhost:2389/", new String((byte[]) r.referral.elementAt(0), "UTF8"));
        assertEquals("1.3.6.1.4.1.1466.20036", new String(r.responseName, "UTF8"));
        assertNull(r.response);

        LDAPMessage done = message(reference(3, new SearchResultDoneProtocolOp(32, "o=sample", "", null)));
        assertEquals(32, done.protocolOp.searchResDone.resultCode);
        assertEquals("o=sample", new String(done.protocolOp.searchResDone.matchedDN, "UTF8"));
        // A message with no controls leaves controls null, not empty.
        assertNull(done.controls);
    }

    // ModifyDNRequest: [APPLICATION 12] with the optional [0] newSuperior; UnbindRequest:
    // [APPLICATION 2] NULL
    @Test
    public void modifyDNAndUnbindRequests() throws Exception {
        ModifyDNRequest req = new ModifyDNRequest();
        req.entry = utf8("uid=jsmith,ou=People,o=sample");
        req.newrdn = utf8("uid=john");
        req.deleteoldrdn = true;
        LDAPMessage msg = new LDAPMessage(5);
        msg.protocolOp.choiceId = LDAPMessageChoice.MODDNREQUEST_CID;
        msg.protocolOp.modDNRequest = req;
        assertEquals(hex(reference(5, new ModifyDNRequestProtocolOp("uid=jsmith,ou=People,o=sample",
            "uid=john", true, null))), hex(encode(msg)));
        // The same message object is changed and encoded again, now with newSuperior present and
        // deleteoldrdn false.
        req.newSuperior = utf8("o=other");
        req.deleteoldrdn = false;
        byte[] moved = encode(msg);
        assertEquals(hex(reference(5, new ModifyDNRequestProtocolOp("uid=jsmith,ou=People,o=sample",
            "uid=john", false, "o=other"))), hex(moved));
        ModifyDNRequest back = message(moved).protocolOp.modDNRequest;
        assertEquals("o=other", new String(back.newSuperior, "UTF8"));
        assertFalse(back.deleteoldrdn);

        LDAPMessage unbind = new LDAPMessage(3);
        unbind.protocolOp.choiceId = LDAPMessageChoice.UNBINDREQUEST_CID;
        unbind.protocolOp.unbindRequest = new UnbindRequest();
        // The unbind message is checked against a literal byte string, then decoded back to the
        // same choice.
        assertEquals("30050201034200", hex(encode(unbind)));
        assertEquals(LDAPMessageChoice.UNBINDREQUEST_CID, message(encode(unbind)).protocolOp.choiceId);
    }

    // a decoder made on a stream reads exactly one message, however the bytes arrive, and leaves
    // the next one in the stream; the end of the stream is an IOException
    @Test
    public void eachStreamDecoderReadsOneMessage() throws Exception {
        // Two complete messages back to back in one buffer.
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        wire.writeBytes(reference(2, new SearchResultEntryProtocolOp("o=sample",
            Collections.singletonList(new Attribute("o", "sample")))));
        wire.writeBytes(reference(2, new SearchResultDoneProtocolOp(0, null, null, null)));
        final ByteArrayInputStream all = new ByteArrayInputStream(wire.toByteArray());
        // Hands out at most 3 bytes per bulk read, so each value takes several reads and the
        // decoder has to keep reading until it has the bytes it needs.
        InputStream trickle = new InputStream() {
            public int read() {
                return all.read();
            }

            public int read(byte[] b, int off, int len) {
                return all.read(b, off, Math.min(len, 3));
            }
        };
        LDAPMessage first = new LDAPMessage(0);
        first.decode(new BERDecoder(trickle));
        // A second decoder on the same stream gets the second message. This only works if the
        // first decoder consumed exactly the first message's bytes.
        LDAPMessage second = new LDAPMessage(0);
        second.decode(new BERDecoder(trickle));
        assertEquals(LDAPMessageChoice.SEARCHRESENTRY_CID, first.protocolOp.choiceId);
        assertEquals(LDAPMessageChoice.SEARCHRESDONE_CID, second.protocolOp.choiceId);
        assertEquals(2, second.getMessageId());
        // At the end of the stream, the BERDecoder constructor itself throws EOFException.
        try {
            new BERDecoder(trickle);
            fail("read past the end");
        } catch (EOFException expected) {
        }
    }

    // values that break the rules are an ASN1Exception: cut short, another tag than the one
    // expected, a length that runs past its enclosing value, an indefinite length
    @Test
    public void malformedValuesAreRejected() throws Exception {
        byte[] done = reference(4, new SearchResultDoneProtocolOp(0, "", "", null));
        // The first case is a valid SearchResultDone with its last byte removed.
        byte[][] bad = {
            Arrays.copyOf(done, done.length - 1),
            { 0x30, 0x03, 0x04, 0x01, 0x04 },
            { 0x30, 0x05, 0x02, 0x01, 0x04, 0x42, 0x05 },
            { 0x30, (byte) 0x80, 0x02, 0x01, 0x04, 0x42, 0x00, 0x00, 0x00 },
        };
        // Each case must throw ASN1Exception. Accepting the bytes fails with their hex, and any
        // other exception errors the test.
        for (int i = 0; i < bad.length; i++) {
            try {
                message(bad[i]);
                fail("accepted " + hex(bad[i]));
            } catch (ASN1Exception expected) {
            }
        }
    }

    // a search through the JNDI provider: each part of a substring filter is matched on its
    // own and in order
    @Test
    public void substringSearchMatchesEachPart() throws Exception {
        IDSServer server = TestInstance.start(tmp.getRoot(), "ber");
        try {
            Hashtable env = new Hashtable();
            // The IBM JNDI provider, so the filter string is parsed and encoded by this code base
            // rather than by the JDK's provider.
            env.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.jndi.LDAPCtxFactory");
            env.put(Context.PROVIDER_URL, "ldap://127.0.0.1:" + server.getPort());
            env.put(Context.SECURITY_PRINCIPAL, "cn=root");
            env.put(Context.SECURITY_CREDENTIALS, "secret");
            DirContext ctx = new InitialDirContext(env);
            SearchControls sc = new SearchControls();
            sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
            // "John Smith" matches J*n*S*h: initial "J", then "n" in John, "S" of Smith, and final
            // "h". For J*S*n*h no "n" follows the "S", so nothing matches.
            assertEquals(Arrays.asList("John Smith"), names(ctx.search("o=sample", "(cn=J*n*S*h)", sc)));
            assertEquals(Arrays.asList(), names(ctx.search("o=sample", "(cn=J*S*n*h)", sc)));
            ctx.close();
        } finally {
            server.stop();
        }
    }

    /**
     * Collects the first cn value of each result in server order; a result without cn throws
     * NullPointerException.
     */
    private static List<String> names(NamingEnumeration results) throws Exception {
        List<String> names = new java.util.ArrayList<String>();
        while (results.hasMore())
            names.add((String) ((SearchResult) results.next()).getAttributes().get("cn").get());
        return names;
    }
}
