/*
 * Tests SSL connections of the JNDI provider against one server shared by every test, started once
 * in start after all key material is made with ManageCertificates. Each key is generated
 * self-signed into a PKCS12 ring and exported as a PEM file in the shared folder. The trust
 * imports then read those files, so every key must exist before any trust call. Start then
 * switches the instance configuration to SSL with client authentication and adds an entry for Jane
 * Smith. Tests build contexts through env, which always sets the factory, URL, LDAP version 3 and
 * key ring password, and sets the key ring path only when one is given.
 */
package com.ibm.jndi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.ldap.LDAPException;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.util.ssl.cert.ManageCertificates;

import idsserver.IDSServer;
import idsserver.TestInstance;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Hashtable;

import javax.naming.CommunicationException;
import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.ExtendedRequest;
import javax.naming.ldap.ExtendedResponse;
import javax.naming.ldap.InitialLdapContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * SSL connections of the JNDI provider (006) through InitialDirContext, against the directory
 * server stand-in with an LDAPS listener that asks for client certificates. The key material is
 * made here: the server's key database etc/key.kdb (PKCS12) trusts the two client certificates of
 * the key ring client.p12 (labels jane and staff), which trusts the server's; stranger.p12 trusts
 * nobody.
 */
public class SSLTest {

    /**
     * A class rule: one folder for the whole class, because the server and key rings are made once
     * in start.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static IDSServer server;
    /**
     * Key ring with the jane and staff keys that trusts the server. stranger holds one key and
     * trusts nobody, so it cannot check the server's certificate.
     */
    private static File client;
    private static File stranger;

    /**
     * Runs a ManageCertificates subcommand in-process with both outputs captured. Any result other
     * than SUCCESS fails setup, with the tool's output as the message.
     */
    private static void certificates(String... args) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertEquals(out.toString(), ResultCode.SUCCESS, ManageCertificates.main(null, out, out, args));
    }

    /** A new key in the key ring; its certificate goes to <folder>/<alias>.pem. */
    private static void key(File keyring, String password, String alias, String subject) throws Exception {
        // The ring file is created by the first key written to it. The alias also names the
        // exported PEM, so aliases must differ across rings or one file would overwrite another.
        certificates("generate-self-signed-certificate", "--keystore", keyring.getPath(), "--keystore-password",
                password, "--keystore-type", "PKCS12", "--alias", alias, "--subject-dn", subject);
        certificates("export-certificate", "--keystore", keyring.getPath(), "--keystore-password", password,
                "--alias", alias, "--output-file", new File(folder.getRoot(), alias + ".pem").getPath());
    }

    /**
     * Imports the PEM that key exported under the same alias, so key must have run for that alias
     * first. --no-prompt skips the tool's confirmation.
     */
    private static void trust(File keyring, String password, String alias) throws Exception {
        certificates("import-certificate", "--keystore", keyring.getPath(), "--keystore-password", password,
                "--alias", alias, "--certificate-file", new File(folder.getRoot(), alias + ".pem").getPath(), "--no-prompt");
    }

    @BeforeClass
    public static void start() throws Exception {
        File instance = TestInstance.copy(folder.getRoot(), "ssl");
        File kdb = new File(instance, "etc/key.kdb");
        client = new File(folder.getRoot(), "client.p12");
        stranger = new File(folder.getRoot(), "stranger.p12");
        // The server key goes into the instance's key.kdb, the file the server loads, with the
        // password secret.
        key(kdb, "secret", "server", "CN=localhost,O=sample");
        key(client, "clientpw", "jane", "CN=Jane Smith,OU=People,O=sample");
        key(client, "clientpw", "staff", "CN=Staff,OU=Groups,O=sample");
        key(stranger, "clientpw", "stranger", "CN=Stranger,O=sample");
        trust(kdb, "secret", "jane");
        trust(kdb, "secret", "staff");
        trust(client, "clientpw", "server");
        // Plain text replacement: if either line is missing from the configuration, replace leaves
        // it unchanged and the server keeps its old setting.
        Path conf = new File(instance, "etc/ibmslapd.conf").toPath();
        Files.writeString(conf, Files.readString(conf).replace("ibm-slapdSecurity: none", "ibm-slapdSecurity: SSL")
                .replace("ibm-slapdSslAuth: serverAuth", "ibm-slapdSslAuth: serverClientAuth"));
        // Gives the EXTERNAL bind with jane's certificate an entry to bind as. The leading newline
        // keeps the new entry apart from the last one already in the file.
        Files.writeString(new File(instance, "db/data.ldif").toPath(),
                "\ndn: cn=Jane Smith, ou=People, o=sample\nobjectclass: person\ncn: Jane Smith\nsn: Smith\n",
                StandardOpenOption.APPEND);
        server = new IDSServer(instance);
        server.start();
    }

    @AfterClass
    public static void stop() {
        // Null when start failed before the server was created.
        if (server != null)
            server.stop();
    }

    /**
     * The key ring password goes in java.naming.security.ssl.authentication. It must not be null,
     * because Hashtable rejects null values. A null keyring leaves the key ring to the provider's
     * default, which searchOverSSL relies on.
     */
    private static Hashtable<String, String> env(String url, File keyring, String password) {
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.jndi.LDAPCtxFactory");
        env.put(Context.PROVIDER_URL, url);
        env.put("java.naming.ldap.version", "3");
        if (keyring != null)
            env.put("java.naming.security.ssl.keyring", keyring.getPath());
        env.put("java.naming.security.ssl.authentication", password);
        return env;
    }

    /**
     * Searches the subtree for sn=Jones, expects exactly one result and returns its uid. The
     * context is closed even when a lookup or an assertion fails.
     */
    private static String uid(Hashtable<String, String> env) throws NamingException {
        InitialDirContext ctx = new InitialDirContext(env);
        try {
            SearchControls sc = new SearchControls();
            sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
            NamingEnumeration<SearchResult> found = ctx.search("o=sample", "(sn=Jones)", sc);
            String uid = found.next().getAttributes().get("uid").get().toString();
            assertTrue(!found.hasMore());
            return uid;
        } finally {
            ctx.close();
        }
    }

    // ldaps:// with the key ring file of the directory management tool; an ldap:// URL
    // with java.naming.security.protocol=ssl and the default key ring class ldapkey
    // (javax.net.ssl.keyStore). Both search over the LDAPS listener.
    @Test
    public void searchOverSSL() throws Exception {
        // Both forms must find mjones. javax.net.ssl.keyStore is a JVM-wide property, so it is
        // cleared in finally before other tests run.
        assertEquals("mjones", uid(env("ldaps://127.0.0.1:" + server.getSecurePort(), client, "clientpw")));
        Hashtable<String, String> env = env("ldap://127.0.0.1:" + server.getSecurePort(), null, "clientpw");
        env.put(Context.SECURITY_PROTOCOL, "ssl");
        System.setProperty("javax.net.ssl.keyStore", client.getPath());
        try {
            assertEquals("mjones", uid(env));
        } finally {
            System.clearProperty("javax.net.ssl.keyStore");
        }
    }

    /** The "Who am I?" extended operation (RFC 4532): the server's answer is the authorization identity. */
    private static class WhoAmI implements ExtendedRequest {

        public String getID() {
            return "1.3.6.1.4.1.4203.1.11.3";
        }

        public byte[] getEncodedValue() {
            return null;
        }

        /**
         * Keeps the server's value as a UTF-8 string and encodes it back the same way, so the test
         * compares the identity as text.
         */
        public ExtendedResponse createExtendedResponse(final String id, byte[] value, int offset, int length) {
            final String identity = new String(value, offset, length, StandardCharsets.UTF_8);
            return new ExtendedResponse() {
                public String getID() {
                    return id;
                }

                public byte[] getEncodedValue() {
                    return identity.getBytes(StandardCharsets.UTF_8);
                }
            };
        }
    }

    // EXTERNAL bind: the client certificate of the key label binds as the entry of its
    // subject
    @Test
    public void externalBindUsesTheLabelledCertificate() throws Exception {
        // Each pair is a key label in client.p12 and the DN of its certificate subject, written
        // with lower-case attribute types, as the environment is expected to report it.
        for (String[] label : new String[][] { { "jane", "cn=Jane Smith,ou=People,o=sample" },
                { "staff", "cn=Staff,ou=Groups,o=sample" } }) {
            Hashtable<String, String> env = env("ldaps://127.0.0.1:" + server.getSecurePort(), client, "clientpw");
            env.put(Context.SECURITY_AUTHENTICATION, "EXTERNAL");
            // The label picks which certificate of the ring the client presents, and a fresh
            // context is opened for each label.
            env.put("com.ibm.jndi.ldap.ssl.key_label", label[0]);
            InitialLdapContext ctx = new InitialLdapContext(env, null);
            try {
                assertEquals(label[1], ctx.getEnvironment().get("java.naming.authorization.identity"));
                String identity = new String(ctx.extendedOperation(new WhoAmI()).getEncodedValue(), StandardCharsets.UTF_8);
                // The server's answer has a dn: prefix and is compared ignoring case, while the
                // environment's identity must match exactly.
                assertTrue(identity, identity.equalsIgnoreCase("dn:" + label[1]));
            } finally {
                ctx.close();
            }
        }
    }

    // A wrong key ring password is a configuration error; a key ring that does not trust the
    // server fails the connection.
    @Test
    public void keyRingErrors() throws Exception {
        try {
            new InitialDirContext(env("ldaps://127.0.0.1:" + server.getSecurePort(), client, "wrong"));
            fail("wrong password accepted");
        } catch (ConfigurationException expected) {
            // The message must include the text LDAPException gives for that code.
            assertTrue(expected.getMessage(), expected.getMessage().contains(LDAPException.getDescription(109)));
        }
        try {
            // stranger's ring does not trust the server's certificate, so the handshake fails and
            // surfaces as CommunicationException.
            new InitialDirContext(env("ldaps://127.0.0.1:" + server.getSecurePort(), stranger, "clientpw"));
            fail("untrusted server accepted");
        } catch (CommunicationException expected) {
        }
    }
}
