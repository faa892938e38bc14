/*
 * Tests TraverseTheTree's comparison rules directly, without running ldapdiff. It checks value-set
 * equality between one attribute and a name-keyed table, the operation recorded for each attribute
 * when two attribute sets are compared, the selection of operational attribute groups, and DN
 * comparison after parsing. The small static builders turn varargs into MyAttribute, Hashtable and
 * BasicAttributes inputs. Only the last test needs a running directory server, which it starts in
 * the temporary folder and always stops in a finally block.
 */
package com.ibm.ldap.ldapdiff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import idsserver.IDSServer;
import idsserver.TestInstance;

import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The rules ldapdiff's comparison of two entries rests on (TraverseTheTree). */
public class ComparisonRulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JUnit 4 makes a new test-class instance for each test method, so no state in this object
     * carries from one test to the next.
     */
    TraverseTheTree tree = new TraverseTheTree();

    /**
     * Each value, repeats included, goes to insertValues in the order given; "b", "a", "a" makes
     * three calls.
     */
    static MyAttribute attribute(String name, Object... values) {
        MyAttribute a = new MyAttribute();
        a.setName(name);
        for (Object v : values)
            a.insertValues(v);
        return a;
    }

    /**
     * Keyed by getName, so a later attribute with the same name replaces an earlier one, and a
     * null name makes Hashtable.put throw.
     */
    static Hashtable table(MyAttribute... attributes) {
        Hashtable t = new Hashtable();
        for (MyAttribute a : attributes)
            t.put(a.getName(), a);
        return t;
    }

    /**
     * Takes name/value pairs; an odd count throws ArrayIndexOutOfBoundsException on the last name.
     * BasicAttributes(true) makes lookups ignore the case of attribute IDs.
     */
    static Attributes attributes(String... nameValue) {
        BasicAttributes attrs = new BasicAttributes(true);
        for (int i = 0; i < nameValue.length; i += 2)
            attrs.put(new BasicAttribute(nameValue[i], nameValue[i + 1]));
        return attrs;
    }

    @Test
    public void valuesMatchAsSetsOfExactValues() {
        AttributeValues old = new AttributeValues();
        assertEquals(-1, tree.checkForEquality(attribute("cn", "a", "b"), table(attribute("cn", "b", "a", "a")), null, old));
        // "a" against "A" is a difference, because values compare exactly. The table's value "A"
        // is recorded as the old value.
        assertEquals(0, tree.checkForEquality(attribute("cn", "a"), table(attribute("cn", "A")), null, old));
        assertEquals(Arrays.asList("A"), old.getOldAttributeValues());
        assertEquals(1, tree.checkForEquality(attribute("cn", "a"), table(attribute("sn", "a")), null, old));
        // binary values: by their bytes
        assertEquals(-1, tree.checkForEquality(attribute("photo", (Object) new byte[] {1, 2}),
            table(attribute("photo", (Object) new byte[] {1, 2})), null, old));
        // Binary values compare by content, so {1,2} against {1,3} gives 0 even though both arrays
        // are new objects.
        assertEquals(0, tree.checkForEquality(attribute("photo", (Object) new byte[] {1, 2}),
            table(attribute("photo", (Object) new byte[] {1, 3})), null, old));

        // A's attributes are added or replaced on B, B's own ones deleted
        DnEntry entry = new DnEntry();
        // Returns 1 when any difference is found. sn is on both sides with other values, so it
        // gets operation 2 and keeps B's "y". mail, only on A, gets 0; description, only on B,
        // gets 1.
        assertEquals(1, tree.compareAttributes(attributes("sn", "x", "mail", "m"), attributes("sn", "y", "description", "d"), entry));
        assertEquals(2, entry.getAttributeValues("sn").getOperation());
        assertEquals(Arrays.asList("y"), entry.getAttributeValues("sn").getOldAttributeValues());
        assertEquals(0, entry.getAttributeValues("mail").getOperation());
        assertEquals(1, entry.getAttributeValues("description").getOperation());
        // Attribute names compare without case, so SN against sn with the same value gives 0 and
        // no difference.
        assertEquals(0, tree.compareAttributes(attributes("SN", "x"), attributes("sn", "x"), new DnEntry()));
    }

    @Test
    public void operationalAttributesAreComparedByGroupAndUuidIsNeverDeleted() throws Exception {
        Attributes read = attributes("ACLSOURCE", "o=sample", "aclEntry", "group:cn=anybody:normal:rsc",
            "createTimestamp", "20240101000000Z", "ibm-entryUuid", "1234");
        // Of the four attributes read, only the two ACL ones are picked. The upper-case ACLSOURCE
        // is found and is then readable as aclSource.
        Attributes acl = tree.getAttributes(read, tree.aclOperationalAttrList);
        assertEquals(2, acl.size());
        assertEquals("o=sample", acl.get("aclSource").get());
        assertEquals(1, tree.getAttributes(read, tree.replOperationalAttrList).size());
        // An input with none of the listed attributes gives null, not an empty Attributes.
        assertNull(tree.getAttributes(new BasicAttributes(), tree.aclOperationalAttrList));

        DnEntry entry = new DnEntry();
        // ibm-entryUuid present only on B is neither reported nor recorded, so the entry ends up
        // with no attribute names.
        assertEquals(0, tree.compareAttributes(attributes(), attributes("ibm-entryUuid", "1234"), entry));
        assertTrue(Collections.list(entry.getAllAttributeNames()).isEmpty());
    }

    @Test
    public void distinguishedNamesCompareNormalised() throws Exception {
        IDSServer server = TestInstance.start(tmp.getRoot(), "rules");
        try {
            Hashtable env = new Hashtable();
            env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
            env.put(Context.PROVIDER_URL, "ldap://127.0.0.1:" + server.getPort());
            LdapContext ctx = new InitialLdapContext(env, null);
            DnEntry entry = new DnEntry();
            // convertToName parses through the live context. Comparing the results shows that type
            // and value case and the spaces after commas don't matter, while a different RDN value
            // does.
            entry.setDnName(tree.convertToName(ctx, "uid=mjones,ou=People,o=sample"));
            assertEquals(entry.getDnName(), tree.convertToName(ctx, "UID=MJones, ou=people,O=Sample"));
            assertNotEquals(entry.getDnName(), tree.convertToName(ctx, "uid=jsmith,ou=People,o=sample"));

            // aclSource naming the entry itself (in any spelling) means it holds its own ACL
            assertEquals(1, tree.checkOperationalEquality(attribute("aclsource"),
                table(attribute("aclsource", "UID=mjones, ou=People, o=sample")), ctx, entry));
            assertEquals(0, tree.checkOperationalEquality(attribute("aclsource"),
                table(attribute("aclsource", "o=sample")), ctx, entry));
            assertEquals(0, tree.checkOperationalEquality(attribute("aclsource"),
                table(attribute("aclsource", "default")), ctx, entry));
            ctx.close();
        } finally {
            server.stop();
        }
    }
}
