/*
 * Before each test, TestInstance starts a directory server in the temporary folder, and the server
 * is stopped after each test. Each test copies its request batch from the class's resources and
 * runs a client's main with command-line arguments. results then reduces the response file to a
 * map from requestID to a short summary. Where a batch changes entries, the test also reads them
 * over JNDI with directory and exists.
 */
package com.ibm.ldap.dsmlClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dsmlsoap.DsmlSoapService;
import idsserver.IDSServer;
import idsserver.TestInstance;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The DSML clients of 019 run through their mains against the directory server stand-in: the sample
 * batch (DsmlRequest.xml) with DsmlFileClient and with DsmlSoapClient through the SOAP DSML service
 * stand-in; a batch with a bad DN; the usage.
 */
public class DsmlClientTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private IDSServer server;
    private String ldapUrl;

    @Before
    public void startServer() throws Exception
    {
        server = TestInstance.start(tmp.getRoot(), "dsml");
        // The URL ends in "/" and has no base DN.
        ldapUrl = "ldap://127.0.0.1:" + server.getPort() + "/";
    }

    @After
    public void stopServer()
    {
        server.stop();
    }

    private File resource(String name) throws Exception
    {
        File file = new File(tmp.getRoot(), name);
        // The relative name is looked up next to this class's package, and the copy gives the
        // clients a real file path to read.
        try (InputStream in = getClass().getResourceAsStream(name))
        {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /** requestID -> the response element of that request (the resultCode's code, or the error type). */
    private static Map<String, String> results(File response) throws Exception
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getLocalName to return a name; without it, the name
        // would be null.
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(response);
        assertEquals("batchResponse", doc.getDocumentElement().getLocalName());
        Map<String, String> results = new HashMap<String, String>();
        // Only direct children of batchResponse are visited, and whitespace text nodes between
        // them are skipped.
        for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (!(n instanceof Element))
                continue;
            Element e = (Element) n;
            String result;
            // An error response becomes, for example, "error malformedRequest"; any other response
            // becomes its element name plus the result code, such as "addResponse 0".
            if (e.getLocalName().equals("errorResponse"))
                result = "error " + e.getAttribute("type");
            else
            {
                // The "*" wildcard matches any namespace, and item(0) takes the first resultCode
                // found under the response.
                Element code = (Element) e.getElementsByTagNameNS("*", "resultCode").item(0);
                result = e.getLocalName() + " " + code.getAttribute("code");
                if (e.getLocalName().equals("searchResponse"))
                    result += " " + ((Element) e.getElementsByTagNameNS("*", "searchResultEntry").item(0)).getAttribute("dn");
            }
            // A repeated requestID would overwrite the earlier entry, so the size checks count
            // distinct IDs.
            results.put(e.getAttribute("requestID"), result);
        }
        return results;
    }

    private DirContext directory() throws Exception
    {
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, ldapUrl);
        // The client binds as cn=root with the password the clients are also given, so it can read
        // any entry it checks.
        env.put(Context.SECURITY_PRINCIPAL, "cn=root");
        env.put(Context.SECURITY_CREDENTIALS, "secret");
        return new InitialDirContext(env);
    }

    private static boolean exists(DirContext ctx, String dn) throws Exception
    {
        try
        {
            ctx.getAttributes(dn);
            return true;
        }
        catch (NameNotFoundException e)
        {
            // Only NameNotFoundException means the entry is absent; any other failure is passed up
            // and fails the test.
            return false;
        }
    }

    /** The sample batch has been carried out: each request's result, and the entries changed. */
    private void assertSampleBatchDone(File response) throws Exception
    {
        Map<String, String> results = results(response);
        assertEquals("searchResponse 0 uid=jsmith, ou=People, o=sample", results.get("1"));
        assertEquals("addResponse 0", results.get("2"));
        assertEquals("modifyResponse 0", results.get("3"));
        assertEquals("modDNResponse 0", results.get("4"));
        // LDAP result code 6 is compareTrue, so the compared value matched.
        assertEquals("compareResponse 6", results.get("5"));
        assertEquals("delResponse 0", results.get("6"));
        // Exactly six responses came back, so no request was dropped or answered twice.
        assertEquals(6, results.size());

        DirContext ctx = directory();
        // After the batch, the entry is expected under uid=bobbrown with this mail value, and
        // nothing is expected at uid=bbrown or uid=mjones.
        assertEquals("bbrown@sample.example",
                     ctx.getAttributes("uid=bobbrown,ou=People,o=sample").get("mail").get());
        assertFalse(exists(ctx, "uid=bbrown,ou=People,o=sample"));
        assertFalse(exists(ctx, "uid=mjones,ou=People,o=sample"));
        ctx.close();
    }

    @Test
    public void fileClientRunsTheSampleBatch() throws Exception
    {
        File out = new File(tmp.getRoot(), "DsmlResponse.xml");
        // The arguments are the bind DN, the password, -i for the request file, -o for the
        // response file, -s for the LDAP URL and -l for the log file.
        DsmlFileClient.main(new String[] {"cn=root", "secret", "-i", resource("DsmlRequest.xml").getPath(),
            "-o", out.getPath(), "-s", ldapUrl, "-l", new File(tmp.getRoot(), "log.txt").getPath()});
        assertSampleBatchDone(out);
    }

    @Test
    public void fileClientAnswersABadDnWithAnErrorResponse() throws Exception
    {
        File out = new File(tmp.getRoot(), "DsmlResponse.xml");
        DsmlFileClient.main(new String[] {"cn=root", "secret", "-i", resource("BadDnRequest.xml").getPath(),
            "-o", out.getPath(), "-s", ldapUrl, "-l", new File(tmp.getRoot(), "log.txt").getPath()});

        Map<String, String> results = results(out);
        assertEquals("modifyResponse 0", results.get("m1"));
        // The request with the bad DN gets an errorResponse of type malformedRequest instead of a
        // result code.
        assertEquals("error malformedRequest", results.get("d1"));
        assertEquals(2, results.size());
        DirContext ctx = directory();
        // The phone number shows that the valid modify (m1) was applied even though the other
        // request failed.
        assertEquals("+1 555 0199", ctx.getAttributes("uid=jsmith,ou=People,o=sample").get("telephoneNumber").get());
        // uid=mjones still exists, so the failed request removed nothing.
        assertTrue(exists(ctx, "uid=mjones,ou=People,o=sample"));
        ctx.close();
    }

    @Test
    public void fileClientShowsUsageWithoutUserAndPassword() throws Exception
    {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Autoflush puts everything printed into the buffer before it is read, and the finally
        // block restores stdout even if main throws.
        System.setOut(new PrintStream(printed, true));
        try
        {
            // Only the user DN is given, with no password, which should make the client print its
            // usage.
            DsmlFileClient.main(new String[] {"cn=root"});
        }
        finally
        {
            System.setOut(stdout);
        }
        // The captured output is the failure message, so a failing run shows what the client
        // printed.
        assertTrue(printed.toString(), printed.toString().contains("Usage: DsmlFileClient <user DN> <password>"));
    }

    @Test
    public void soapClientRunsTheSampleBatchThroughTheService() throws Exception
    {
        // The SOAP service forwards to the directory server's URL and listens on a free port of
        // its own.
        DsmlSoapService service = new DsmlSoapService(ldapUrl, TestInstance.freePort());
        service.start();
        try
        {
            File out = new File(tmp.getRoot(), "DsmlResponse.xml");
            // -S gives the SOAP endpoint URL in place of -s and an LDAP URL; the same sample batch
            // must give the same results.
            DsmlSoapClient.main(new String[] {"cn=root", "secret", "-i", resource("DsmlRequest.xml").getPath(),
                "-o", out.getPath(), "-S", "http://127.0.0.1:" + service.getPort() + DsmlSoapService.PATH,
                "-l", new File(tmp.getRoot(), "log.txt").getPath()});
            assertSampleBatchDone(out);
        }
        finally
        {
            // The service is stopped in finally, so its port is released even when an assertion
            // fails.
            service.stop();
        }
    }
}
