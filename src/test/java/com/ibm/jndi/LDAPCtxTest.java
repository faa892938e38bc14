/*
 * Runs the LDAP JNDI provider end to end against a directory server started fresh for each test
 * over a copied instance directory. Each test builds its contexts through InitialDirContext or
 * InitialLdapContext with an environment from env, which names com.ibm.jndi.LDAPCtxFactory and a
 * loopback provider URL. It then checks what the context returns and, for writes, what the server
 * saved in its instance files. The names, subtree and person helpers turn enumerations into name
 * lists, build search controls and build entries. The referral test starts a second server, kept
 * in a field so teardown stops it too. Tests that replace System.out or set system properties
 * restore them in finally blocks, because both are shared by the whole JVM.
 */
package com.ibm.jndi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.jndi.ldap.control.ManageDsaIT;
import com.ibm.ldap.LDAPCache;
import com.ibm.ldap.LDAPCacheControl;
import com.ibm.ldap.LDAPURLParser;

import idsserver.IDSServer;
import idsserver.TestInstance;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.naming.AuthenticationException;
import javax.naming.AuthenticationNotSupportedException;
import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.ContextNotEmptyException;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.ReferralException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.event.EventContext;
import javax.naming.event.EventDirContext;
import javax.naming.event.NamingExceptionEvent;
import javax.naming.ldap.BasicControl;
import javax.naming.ldap.Control;
import javax.naming.ldap.ControlFactory;
import javax.naming.ldap.ExtendedRequest;
import javax.naming.ldap.ExtendedResponse;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;
import javax.naming.ldap.PagedResultsControl;
import javax.naming.ldap.PagedResultsResponseControl;
import javax.naming.ldap.UnsolicitedNotificationEvent;
import javax.naming.ldap.UnsolicitedNotificationListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The JNDI provider of 006 (com.ibm.jndi.LDAPCtxFactory) against the directory server stand-in. */
public class LDAPCtxTest {
    /**
     * JUnit 4 makes a new test object for each test method, so each test gets its own temporary
     * folder and never sees the instance copy or files of another test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Instance directory of the first server; the tests read db/data.ldif and etc/schema.ldif
     * under it to see what the server wrote.
     */
    private File instance;
    private IDSServer server;
    /**
     * Set only by the referrals test and null in every other test, which is why stop checks it
     * before stopping.
     */
    private IDSServer second;

    @Before
    public void start() throws Exception {
        // The server runs over a copy placed under this test's temporary root, so its file writes
        // land there.
        instance = TestInstance.copy(tmp.getRoot(), "one");
        server = new IDSServer(instance);
        server.start();
    }

    @After
    public void stop() {
        server.stop();
        if (second != null)
            second.stop();
    }

    private Hashtable<String, Object> env(IDSServer s, String dn, String password) {
        Hashtable<String, Object> env = new Hashtable<String, Object>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.jndi.LDAPCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://127.0.0.1:" + s.getPort());
        if (dn != null)
            env.put(Context.SECURITY_PRINCIPAL, dn);
        if (password != null)
            env.put(Context.SECURITY_CREDENTIALS, password);
        return env;
    }

    /**
     * Drains the enumeration into a list of names. Each element must be a NameClassPair or a
     * subclass such as Binding or SearchResult, or the cast throws ClassCastException.
     */
    private static List<String> names(NamingEnumeration<?> e) throws NamingException {
        List<String> names = new ArrayList<String>();
        while (e.hasMore())
            names.add(((NameClassPair) e.next()).getName());
        return names;
    }

    /**
     * Subtree scope with no count or time limit (both zero), no returned objects and no link
     * dereferencing. Called with no arguments, attrs is an empty array, which under JNDI asks for
     * no attributes; that is enough where only names are checked.
     */
    private static SearchControls subtree(String... attrs) {
        return new SearchControls(SearchControls.SUBTREE_SCOPE, 0, 0, attrs, false, false);
    }

    /**
     * The true argument makes the attribute IDs case-insensitive. sn copies cn because a person
     * entry needs both.
     */
    private static BasicAttributes person(String cn) {
        BasicAttributes attrs = new BasicAttributes(true);
        BasicAttribute oc = new BasicAttribute("objectclass");
        oc.add("top");
        oc.add("person");
        attrs.put(oc);
        attrs.put("cn", cn);
        attrs.put("sn", cn);
        return attrs;
    }

    /** Simple, CRAM-MD5 and anonymous binds; a wrong password is an AuthenticationException. */
    @Test
    public void binds() throws Exception {
        DirContext root = new InitialDirContext(env(server, "cn=root", "secret"));
        // After a simple bind the provider puts the bound DN in the environment as the
        // authorization identity.
        assertEquals("cn=root", root.getEnvironment().get("java.naming.authorization.identity"));

        Hashtable<String, Object> cram = env(server, "uid=jsmith,ou=People,o=sample", "jsmith1");
        cram.put(Context.SECURITY_AUTHENTICATION, "CRAM-MD5");
        DirContext user = new InitialDirContext(cram);
        // the server lists the connection as bound by the user
        String connections = user.getAttributes("cn=connections,cn=monitor").get("connection").toString();
        assertTrue(connections, connections.contains(" : uid=jsmith,ou=People,o=sample : "));

        DirContext anonymous = new InitialDirContext(env(server, null, null));
        assertEquals("sample", anonymous.getAttributes("o=sample", new String[] { "o" }).get("o").get());
        assertEquals("", anonymous.getEnvironment().get("java.naming.authorization.identity"));

        // Both mechanisms must fail the same way, with the server's message starting with Invalid
        // credentials rather than some other error.
        for (String mechanism : new String[] { "simple", "CRAM-MD5" }) {
            Hashtable<String, Object> wrong = env(server, "uid=jsmith,ou=People,o=sample", "wrong");
            wrong.put(Context.SECURITY_AUTHENTICATION, mechanism);
            try {
                new InitialDirContext(wrong);
                fail(mechanism + " bind with a wrong password");
            } catch (AuthenticationException e) {
                assertTrue(e.getMessage(), e.getMessage().startsWith("Invalid credentials"));
            }
        }
        // The credentials are correct, so the only cause of failure is the mechanism name the
        // provider does not have.
        Hashtable<String, Object> unknown = env(server, "cn=root", "secret");
        unknown.put(Context.SECURITY_AUTHENTICATION, "DIGEST-MD5");
        try {
            new InitialDirContext(unknown);
            fail("a mechanism the provider does not have");
        } catch (AuthenticationNotSupportedException e) {
        }
    }

    /** Operations and the example program: search, read, list, bindings, lookup; add, modify, rename, delete. */
    @Test
    public void directoryOperations() throws Exception {
        // The example program reports through System.out. Its output is captured, and the original
        // stream is put back in finally even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // The URL carries the base o=sample, so the example works relative to it; that is why
            // its messages show names such as uid=jsmith, ou=People.
            LDAPExample.main(new String[] { "ldap://127.0.0.1:" + server.getPort() + "/o=sample", "cn=root", "secret" });
        } finally {
            System.setOut(out);
        }
        String text = printed.toString();
        assertTrue(text, text.contains("found uid=jsmith, ou=People (cn: John Smith)"));
        assertTrue(text, text.contains("modified cn=Example Person: description: added by the example"));
        assertTrue(text, text.contains("renamed cn=Example Person to cn=Renamed Person: cn: Renamed Person"));
        // endsWith makes deletion of the renamed entry the last thing printed, so the example's
        // entry is already gone when ou=People is listed below.
        assertTrue(text, text.endsWith("deleted cn=Renamed Person" + System.lineSeparator()));

        DirContext ctx = new InitialDirContext(env(server, "cn=root", "secret"));
        // Only the two seeded people remain, named relative to the listed context, in the order
        // the server returns them.
        assertEquals(Arrays.asList("uid=jsmith", "uid=mjones"), names(ctx.list("ou=People,o=sample")));
        NamingEnumeration<Binding> bindings = ctx.listBindings("ou=People,o=sample");
        // Each Binding's object is a DirContext for that entry, so getAttributes on the empty name
        // reads the entry itself.
        DirContext jsmith = (DirContext) bindings.next().getObject();
        assertEquals("John Smith", jsmith.getAttributes("").get("cn").get());
        DirContext mjones = (DirContext) ctx.lookup("uid=mjones,ou=People,o=sample");
        assertEquals("Mary Jones", mjones.getAttributes("", new String[] { "cn" }).get("cn").get());

        // Adds an entry, replaces its sn, moves it under ou=Groups and deletes a seeded entry. The
        // search then finds only the moved entry by its new sn, named relative to the search base
        // o=sample.
        ctx.createSubcontext("cn=Test,ou=People,o=sample", person("Test"));
        ctx.modifyAttributes("cn=Test,ou=People,o=sample", DirContext.REPLACE_ATTRIBUTE, new BasicAttributes("sn", "Changed"));
        ctx.rename("cn=Test,ou=People,o=sample", "cn=Moved,ou=Groups,o=sample");
        ctx.destroySubcontext("uid=mjones,ou=People,o=sample");
        assertEquals(Arrays.asList("cn=Moved,ou=Groups"), names(ctx.search("o=sample", "(sn=Chan*)", subtree("sn"))));
        // composeName still joins the two names on the context of an entry deleted two lines
        // above.
        assertEquals("uid=mjones,ou=People,o=sample", mjones.composeName("uid=mjones", "ou=People,o=sample"));

        // Spaces are removed so the checks hold however the server spaces its LDIF after colons
        // and commas. Each line is expected to end in a bare newline.
        String data = Files.readString(new File(instance, "db/data.ldif").toPath()).replace(" ", "");
        assertTrue(data, data.contains("dn:cn=Moved,ou=Groups,o=sample\n"));
        assertTrue(data, data.contains("sn:Changed\n"));
        assertFalse(data, data.contains("dn:cn=Test"));
        assertFalse(data, data.contains("dn:uid=mjones"));
    }

    /** Server errors reach the caller as the NamingException of their result code. */
    @Test
    public void resultCodesMapToNamingExceptions() throws Exception {
        DirContext ctx = new InitialDirContext(env(server, "cn=root", "secret"));
        try {
            // jsmith is seeded, so adding it again maps to NameAlreadyBoundException, and the
            // server's message comes first, before the bracket.
            ctx.createSubcontext("uid=jsmith,ou=People,o=sample", person("jsmith"));
            fail("added twice");
        } catch (NameAlreadyBoundException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Entry already exists ["));
        }
        try {
            // ou=People still has children, so deleting it maps to ContextNotEmptyException rather
            // than a generic NamingException.
            ctx.destroySubcontext("ou=People,o=sample");
            fail("deleted an entry with children");
        } catch (ContextNotEmptyException e) {
        }
        try {
            ctx.getAttributes("uid=nobody,ou=People,o=sample");
            fail("read a missing entry");
        } catch (NameNotFoundException e) {
        }
        // deleting a missing entry whose parent exists counts as done
        ctx.destroySubcontext("uid=nobody,ou=People,o=sample");
    }

    /** Response controls are built by the control factories of the environment. */
    public static class PagedFactory extends ControlFactory {
        /**
         * Returns null for any other control ID, which under the ControlFactory contract lets
         * another factory or the default handle it. For the paged results response it decodes the
         * encoded value and wraps a decode failure in NamingException, the only checked exception
         * the method may throw. The class is public and static so it can be loaded from its class
         * name in the environment.
         */
        public Control getControlInstance(Control c) throws NamingException {
            if (!c.getID().equals(PagedResultsResponseControl.OID))
                return null;
            try {
                return new PagedResultsResponseControl(c.getID(), c.isCritical(), c.getEncodedValue());
            } catch (IOException e) {
                throw new NamingException(e.toString());
            }
        }
    }

    /** The "Who am I?" extended operation (RFC 4532). */
    static class WhoAmI implements ExtendedRequest {
        public String getID() {
            return "1.3.6.1.4.1.4203.1.11.3";
        }

        /**
         * The request has no value, so the server gets only the OID above.
         */
        public byte[] getEncodedValue() {
            return null;
        }

        /**
         * The response value is the authorization identity, decoded with the platform default
         * charset. toString returns it so the test can compare it directly with dn:cn=root.
         */
        public ExtendedResponse createExtendedResponse(final String id, byte[] value, int offset, int length) {
            final String authzId = new String(value, offset, length);
            return new ExtendedResponse() {
                public String getID() {
                    return id;
                }

                public byte[] getEncodedValue() {
                    return authzId.getBytes();
                }

                public String toString() {
                    return authzId;
                }
            };
        }
    }

    /** Connect controls, request and response controls, extended operations, new instances. */
    @Test
    public void controlsAndExtendedOperations() throws Exception {
        Hashtable<String, Object> env = env(server, "cn=root", "secret");
        // Registers PagedFactory by class name, so a paged results response comes back as
        // PagedResultsResponseControl, which the cast below needs.
        env.put(LdapContext.CONTROL_FACTORIES, PagedFactory.class.getName());
        // the authorization identity request control goes with the bind; its response comes back
        env.put("java.naming.ldap.control.connect", new Control[] { new BasicControl("2.16.840.1.113730.3.4.16") });
        LdapContext ctx = new InitialLdapContext(env, null);
        Control[] bound = ctx.getResponseControls();
        // The response to the connect control is the first control after the bind, and it carries
        // the identity with a dn: prefix.
        assertEquals("2.16.840.1.113730.3.4.15", bound[0].getID());
        assertEquals("dn:cn=root", new String(bound[0].getEncodedValue(), "UTF-8"));

        // Page size 1 and critical: only one of the two people comes back, and the response
        // control carries a non-empty cookie for the next page.
        ctx.setRequestControls(new Control[] { new PagedResultsControl(1, true) });
        assertEquals(1, names(ctx.search("ou=People,o=sample", "(uid=*)", subtree())).size());
        PagedResultsResponseControl paged = (PagedResultsResponseControl) ctx.getResponseControls()[0];
        assertTrue(paged.getCookie().length > 0);

        // Clears the paged control so the extended operation goes out without it.
        ctx.setRequestControls(null);
        assertEquals("dn:cn=root", ctx.extendedOperation(new WhoAmI()).toString());

        // newInstance gives a context with its own request controls. A critical control with an ID
        // the server does not know makes its next operation fail with
        // OperationNotSupportedException.
        LdapContext unknown = ctx.newInstance(new Control[] { new BasicControl("1.2.3.4", true, null) });
        try {
            unknown.getAttributes("o=sample");
            fail("a critical control the server does not know");
        } catch (OperationNotSupportedException e) {
        }
    }

    /** A referral entry on the first server to the second, followed, ignored and thrown. */
    @Test
    public void referrals() throws Exception {
        // The second server holds the entry the referral points to. Keeping it in the field lets
        // stop shut it down.
        second = TestInstance.start(tmp.getRoot(), "two");
        new InitialDirContext(env(second, "cn=root", "secret")).createSubcontext("cn=Remote,ou=People,o=sample", person("Remote"));
        // with ManageDsaIT the referral entry is an entry like any other
        LdapContext first = new InitialLdapContext(env(server, "cn=root", "secret"), null);
        first.setRequestControls(new Control[] { new ManageDsaIT() });
        // The ref value names ou=People on the second server, so names under ou=Remote on the
        // first server map to that subtree.
        String url = "ldap://127.0.0.1:" + second.getPort() + "/ou=People,o=sample";
        BasicAttributes ref = new BasicAttributes(true);
        BasicAttribute oc = new BasicAttribute("objectclass");
        oc.add("referral");
        oc.add("extensibleObject");
        ref.put(oc);
        ref.put("ou", "Remote");
        ref.put("ref", url);
        first.createSubcontext("ou=Remote,o=sample", ref);
        // The same control makes the read return the ref attribute itself, showing the entry was
        // stored as given.
        assertEquals(url, first.getAttributes("ou=Remote,o=sample").get("ref").get());

        Hashtable<String, Object> env = env(server, "cn=root", "secret");
        // No REFERRAL key is set here, and the provider follows the reference: the remote match is
        // named by its full quoted URL, which is what remote holds.
        DirContext follow = new InitialDirContext(env);
        String remote = "\"ldap://127.0.0.1:" + second.getPort() + "/cn=Remote,ou=People,o=sample\"";
        assertTrue(names(follow.search("o=sample", "(cn=Remote)", subtree())).contains(remote));
        // with batch size 0 the done packet is read before the reference is followed
        follow.addToEnvironment(Context.BATCHSIZE, "0");
        assertTrue(names(follow.search("o=sample", "(cn=Remote)", subtree())).contains(remote));
        // A read below ou=Remote is redirected: cn=Remote,ou=Remote,o=sample on the first server
        // becomes cn=Remote,ou=People,o=sample on the second.
        assertEquals("Remote", follow.getAttributes("cn=Remote,ou=Remote,o=sample").get("sn").get());

        // With ignore, only the local match jsmith comes back, and the search completes without
        // failing on the reference.
        env.put(Context.REFERRAL, "ignore");
        assertEquals(Arrays.asList("uid=jsmith, ou=People"),
            names(new InitialDirContext(env).search("o=sample", "(|(cn=Remote)(uid=jsmith))", subtree())));

        env.put(Context.REFERRAL, "throw");
        try {
            new InitialDirContext(env).getAttributes("cn=Remote,ou=Remote,o=sample");
            fail("no referral thrown");
        } catch (ReferralException e) {
            // The exception carries the rewritten URL of the target entry, and its referral
            // context reads that entry from the second server.
            assertEquals("ldap://127.0.0.1:" + second.getPort() + "/cn=Remote,ou=People,o=sample", e.getReferralInfo());
            assertEquals("Remote", ((DirContext) e.getReferralContext()).getAttributes("").get("sn").get());
        }
    }

    /** The schema context read, and a new attribute type written to the server's schema. */
    @Test
    public void schema() throws Exception {
        DirContext schema = new InitialDirContext(env(server, "cn=root", "secret")).getSchema("");
        // The schema tree has a branch per kind of definition; cn is found under
        // AttributeDefinition with its numeric OID.
        assertTrue(names(schema.list("")).contains("AttributeDefinition"));
        assertEquals("2.5.4.3", schema.getAttributes("AttributeDefinition/cn").get("NUMERICOID").get());

        BasicAttributes type = new BasicAttributes(true);
        // A new attribute type is given a numeric OID, a name and a syntax. Creating it under
        // AttributeDefinition writes it to etc/schema.ldif in the parenthesised form checked
        // below.
        type.put("NUMERICOID", "1.3.6.1.4.1.32473.9.1");
        type.put("NAME", "exampleAttr");
        type.put("SYNTAX", "1.3.6.1.4.1.1466.115.121.1.15");
        schema.createSubcontext("AttributeDefinition/exampleAttr", type);

        String written = Files.readString(new File(instance, "etc/schema.ldif").toPath());
        assertTrue(written, written.contains("( 1.3.6.1.4.1.32473.9.1 NAME 'exampleAttr'"));
        // an entry names its schema in the operational attribute subschemaSubentry
        DirContext reread = new InitialDirContext(env(server, null, null)).getSchema("ou=People,o=sample");
        // An anonymous context, reaching the schema through an entry rather than the root, also
        // sees the new type.
        assertEquals("1.3.6.1.4.1.32473.9.1", reread.getAttributes("AttributeDefinition/exampleAttr").get("NUMERICOID").get());
    }

    /** An object of the caller's class, bound and read back. */
    static class Note implements Serializable {
        /**
         * Both fields start with default values. The classes added to attached decide whether
         * lookup accepts the object.
         */
        String text = "call back";
        Vector<Object> attached = new Vector<Object>();
    }

    /** A bound Serializable object is read back; classes it holds beyond java.lang and java.util are refused. */
    @Test
    public void serializedObjects() throws Exception {
        DirContext ctx = new InitialDirContext(env(server, "cn=root", "secret"));
        Note note = new Note();
        // Date is in java.util, so the object comes back and its list compares equal by value.
        note.attached.add(new Date(0));
        ctx.bind("cn=Note,ou=People,o=sample", note);
        Note read = (Note) ctx.lookup("cn=Note,ou=People,o=sample");
        assertEquals("call back", read.text);
        assertEquals(note.attached, read.attached);

        // A java.io.File is outside the allowed packages, so after rebind the lookup fails with a
        // message containing REJECTED.
        note.attached.add(new File("notes.txt"));
        ctx.rebind("cn=Note,ou=People,o=sample", note);
        try {
            ctx.lookup("cn=Note,ou=People,o=sample");
            fail("read back a java.io.File");
        } catch (NamingException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("REJECTED"));
        }
    }

    /** A URL without host finds the server of its suffix in the configuration file. */
    @Test
    public void serverFromConfigurationFile() throws Exception {
        // Two servers are listed for the domain: o=other at a free port, o=sample at the running
        // server. Only a match on the URL's suffix reaches a server that answers.
        File conf = tmp.newFile("ldap_server_info.conf");
        // expiry, then: service domain host priority weight port replica security "suffix"
        Files.writeString(conf.toPath(), "# servers\n0\n"
            + "ldap sample.test 127.0.0.1 0 0 " + TestInstance.freePort() + " 0 0 \"o=other\"\n"
            + "ldap sample.test 127.0.0.1 0 0 " + server.getPort() + " 0 0 \"o=sample\"\n");
        File resolv = tmp.newFile("resolv.conf");
        // The resolver file gives the domain sample.test that the server lines are listed under.
        Files.writeString(resolv.toPath(), "domain sample.test\nnameserver 127.0.0.1\n");
        // The provider finds both files through system properties, which are shared by the JVM, so
        // both are cleared in finally.
        System.setProperty("com.ibm.jndi.ldap.server_info", conf.getPath());
        System.setProperty("com.ibm.jndi.ldap.resolv_conf", resolv.getPath());
        try {
            Hashtable<String, Object> env = env(server, "cn=root", "secret");
            // No host and no port, only the base o=sample, so the server must come from the
            // configuration file.
            env.put(Context.PROVIDER_URL, "ldap:///o=sample");
            DirContext ctx = new InitialDirContext(env);
            // The context is rooted at the URL's DN, so the read below uses a name relative to
            // o=sample.
            assertEquals("o=sample", ctx.getNameInNamespace());
            assertEquals("Smith", ctx.getAttributes("uid=jsmith,ou=People").get("sn").get());
            // an entry without suffix serves the base DNs no other entry names
            Files.writeString(conf.toPath(), "0\nldap sample.test 127.0.0.1 0 0 " + server.getPort() + "\n");
            // A new context is built after the file is rewritten, so the lookup runs against the
            // single line with no suffix.
            assertEquals("Smith", new InitialDirContext(env).getAttributes("uid=jsmith,ou=People").get("sn").get());
        } finally {
            System.clearProperty("com.ibm.jndi.ldap.server_info");
            System.clearProperty("com.ibm.jndi.ldap.resolv_conf");
        }
    }

    /** LDAP URLs: fields are unescaped when parsed and escaped again when written. */
    @Test
    public void urlEscaping() throws Exception {
        // Percent escapes decode as UTF-8: the two escaped bytes after J become one character and
        // %20 a space. Fields follow dn?attributes?scope?filter?extensions, and the ! marks
        // bindname as critical.
        LDAPURLParser url = new LDAPURLParser("ldap://host:1389/cn=J%C3%B6rg%20M,o=sample?cn,sn?sub?(cn=J%C3%B6*)?!bindname=cn=root");
        assertEquals("cn=J\u00f6rg M,o=sample", url.getDN());
        assertArrayEquals(new String[] { "cn", "sn" }, url.getAttributes());
        assertEquals("(cn=J\u00f6*)", url.getFilter());
        assertEquals("cn=root", url.getExtension("bindname").getValue());
        // Writing the URL back re-escapes the same characters, so the result equals the input
        // string exactly.
        assertEquals("ldap://host:1389/cn=J%C3%B6rg%20M,o=sample?cn,sn?sub?(cn=J%C3%B6*)?!bindname=cn=root", url.getURL());
        try {
            // %2 lacks its second hex digit, so parsing throws MalformedURLException.
            new LDAPURLParser("ldap://host/cn=a%2");
            fail("a broken escape");
        } catch (MalformedURLException e) {
        }
    }

    /** The user information file keeps the DN, the domain and the password, encrypted. */
    @Test
    public void storedUserInfo() throws Exception {
        // Each call takes the file path, so the test works on its own file, which does not exist
        // before the first call.
        String file = new File(tmp.getRoot(), "ldap_user_info").getPath();
        LDAPUserInfo.setDefaultDN("uid=jsmith,ou=People,o=sample", file);
        LDAPUserInfo.setENetworkDomain("sample.test", file);
        // The password is stored encrypted under the given key and read back with the same key.
        LDAPUserInfo.setPassword("jsmith1".getBytes(), "key", file);
        assertEquals("uid=jsmith,ou=People,o=sample", LDAPUserInfo.getDefaultDN(file));
        assertEquals("sample.test", LDAPUserInfo.getENetworkDomain(file));
        assertEquals("jsmith1", new String(LDAPUserInfo.getPassword("key", file)));
        // Read as ISO-8859-1 so each byte becomes exactly one char and no decoding can hide the
        // plain password; it must not appear.
        assertFalse(new String(Files.readAllBytes(new File(file).toPath()), "ISO-8859-1").contains("jsmith1"));

        // Setting the DN to null removes it and leaves the domain in the same file as it was.
        LDAPUserInfo.setDefaultDN(null, file);
        assertEquals(null, LDAPUserInfo.getDefaultDN(file));
        assertEquals("sample.test", LDAPUserInfo.getENetworkDomain(file));
    }

    /** With the client cache a repeated search is answered from the cache. */
    @Test
    public void searchCache() throws Exception {
        Hashtable<String, Object> env = env(server, "cn=root", "secret");
        // plain is built without the cache control. It makes the change and shows what the server
        // holds now.
        DirContext plain = new InitialDirContext(env);
        env.put("java.naming.control.cache", new LDAPCacheControl(new LDAPCache()));
        DirContext cached = new InitialDirContext(env);
        // The first search goes to the server and fills the cache with Smith.
        assertEquals("[Smith]", surnames(cached, "(uid=jsmith)"));

        plain.modifyAttributes("uid=jsmith,ou=People,o=sample", DirContext.REPLACE_ATTRIBUTE, new BasicAttributes("sn", "Smythe"));
        // After the change, the same filter is answered from the cache with the old Smith. A
        // different filter misses the cache and returns Smythe, as plain does.
        assertEquals("[Smith]", surnames(cached, "(uid=jsmith)"));
        assertEquals("[Smythe]", surnames(cached, "(uid=*smith)"));
        assertEquals("[Smythe]", surnames(plain, "(uid=jsmith)"));
    }

    /**
     * Returns the sn values in result order as the List's string, such as [Smith]. Every result
     * must carry sn, or get throws NullPointerException.
     */
    private static String surnames(DirContext ctx, String filter) throws NamingException {
        List<Object> sn = new ArrayList<Object>();
        // a search is cached once all its results are read
        NamingEnumeration<SearchResult> e = ctx.search("o=sample", filter, subtree("sn"));
        while (e.hasMore())
            sn.add(e.next().getAttributes().get("sn").get());
        return sn.toString();
    }

    /** The notice of disconnection of a stopping server reaches the listener. */
    @Test
    public void unsolicitedNotification() throws Exception {
        // Each notification is recorded as its ID and the simple class name of its exception.
        final List<String> received = new ArrayList<String>();
        // Looking up the empty name returns the provider's own context, which must implement
        // EventDirContext or the cast fails.
        EventDirContext ctx = (EventDirContext) new InitialDirContext(env(server, "cn=root", "secret")).lookup("");
        // For an UnsolicitedNotificationListener the name and scope given to addNamingListener are
        // ignored; OBJECT_SCOPE on the empty name is just a valid registration.
        ctx.addNamingListener("", EventContext.OBJECT_SCOPE, new UnsolicitedNotificationListener() {
            public void notificationReceived(UnsolicitedNotificationEvent e) {
                received.add(e.getNotification().getID() + " " + e.getNotification().getException().getClass().getSimpleName());
            }

            // Left empty, because the test checks only notifications.
            public void namingExceptionThrown(NamingExceptionEvent e) {
            }
        });
        // Stopping the server makes it send the notice, and the next read on the connection fails.
        server.stop();
        try {
            // the notice is read with the next reply
            ctx.getAttributes("o=sample");
            fail("read from a stopped server");
        } catch (NamingException e) {
        }
        // Exactly one notice arrived, carrying a ServiceUnavailableException.
        assertEquals(Arrays.asList("1.3.6.1.4.1.1466.20036 ServiceUnavailableException"), received);
    }
}
