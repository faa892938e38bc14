/*
 * Stand-in for the SOAP DSML service (the directory server's DSMLv2 web service at
 * /soap/servlet/messagerouter), a hosted program that cannot be had here. A JDK HTTP server on the
 * loopback address: it takes a posted SOAP message whose Body holds a DSMLv2 batchRequest, runs it
 * with the DSML engine of 019 (com.ibm.ldap.dsml.DsmlServer) against its directory server, bound
 * as the user of the HTTP basic authentication (anonymous without it), and replies with the
 * batchResponse in the Body of a SOAP envelope; a request that is not DSMLv2 gets a SOAP Fault.
 * The header entry dsmlServer (namespace urn:dsmlServer) names another directory server by its
 * LDAP URL for that request.
 *
 * Usage: DsmlSoapService <LDAP URL of the directory server> [port]   (port 9080 by default)
 */
package dsmlsoap;

import com.ibm.ldap.dsml.DsmlIllegalArgumentException;
import com.ibm.ldap.dsml.DsmlRequest;
import com.ibm.ldap.dsml.DsmlSOAPServer;
import com.ibm.ldap.dsml.DsmlServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DsmlSoapService
{
    public static final String PATH = "/soap/servlet/messagerouter";
    static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    final String ldapUrl;
    final HttpServer http;

    public DsmlSoapService(String ldapUrl, int port) throws IOException
    {
        this.ldapUrl = ldapUrl;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(PATH, this::handle);
    }

    public void start()
    {
        http.start();
    }

    public void stop()
    {
        http.stop(0);
    }

    public int getPort()
    {
        return http.getAddress().getPort();
    }

    void handle(HttpExchange exchange) throws IOException
    {
        try
        {
            if (!exchange.getRequestMethod().equals("POST"))
            {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document in = factory.newDocumentBuilder().parse(exchange.getRequestBody());
            Element body = child(in.getDocumentElement(), SOAP_ENV, "Body");
            Element header = child(in.getDocumentElement(), SOAP_ENV, "Header");
            Element server = header == null ? null : child(header, DsmlSOAPServer.SERVER_HEADER_NS, "dsmlServer");
            Element batchRequest = body == null ? null : child(body, null, null);
            if (batchRequest == null)
            {
                reply(exchange, 500, fault("SOAP-ENV:Client", "The SOAP Body holds no request."));
                return;
            }

            String user = null;
            String password = null;
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "Basic ", 0, 6))
            {
                String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
                int colon = pair.indexOf(':');
                user = colon < 0 ? pair : pair.substring(0, colon);
                password = colon < 0 ? "" : pair.substring(colon + 1);
            }

            Document response;
            try
            {
                response = new DsmlServer(server == null ? ldapUrl : server.getTextContent().trim())
                    .processDsmlRequest(new DsmlRequest(batchRequest), user, password, Locale.getDefault());
            }
            catch (DsmlIllegalArgumentException e)
            {
                reply(exchange, 500, fault("SOAP-ENV:Client", "Not a DSMLv2 batchRequest: " + e.getMessage()));
                return;
            }
            Document out = factory.newDocumentBuilder().newDocument();
            Element envelope = out.createElementNS(SOAP_ENV, "SOAP-ENV:Envelope");
            out.appendChild(envelope);
            Element outBody = out.createElementNS(SOAP_ENV, "SOAP-ENV:Body");
            envelope.appendChild(outBody);
            outBody.appendChild(out.importNode(response.getDocumentElement(), true));
            reply(exchange, 200, out);
        }
        catch (Exception e)
        {
            try
            {
                reply(exchange, 500, fault("SOAP-ENV:Server", e.toString()));
            }
            catch (Exception again)
            {
                throw new IOException(again);
            }
        }
        finally
        {
            exchange.close();
        }
    }

    /** The first child element of parent in the namespace with the name (any, where null). */
    static Element child(Element parent, String ns, String name)
    {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n instanceof Element && (name == null || (name.equals(n.getLocalName()) && ns.equals(n.getNamespaceURI()))))
                return (Element) n;
        }
        return null;
    }

    static Document fault(String code, String text) throws Exception
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document out = factory.newDocumentBuilder().newDocument();
        Element envelope = out.createElementNS(SOAP_ENV, "SOAP-ENV:Envelope");
        out.appendChild(envelope);
        Element body = out.createElementNS(SOAP_ENV, "SOAP-ENV:Body");
        envelope.appendChild(body);
        Element fault = out.createElementNS(SOAP_ENV, "SOAP-ENV:Fault");
        body.appendChild(fault);
        Element faultcode = out.createElement("faultcode");
        faultcode.setTextContent(code);
        fault.appendChild(faultcode);
        Element faultstring = out.createElement("faultstring");
        faultstring.setTextContent(text);
        fault.appendChild(faultstring);
        return out;
    }

    static void reply(HttpExchange exchange, int status, Document document) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(bytes));
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.size());
        try (OutputStream out = exchange.getResponseBody())
        {
            bytes.writeTo(out);
        }
    }

    public static void main(String[] args) throws Exception
    {
        if (args.length < 1)
        {
            System.err.println("usage: dsmlsoap <LDAP URL of the directory server> [port]");
            System.exit(1);
        }
        DsmlSoapService service = new DsmlSoapService(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 9080);
        service.start();
        System.out.println("SOAP DSML service on http://127.0.0.1:" + service.getPort() + PATH + " for " + args[0]);
    }
}
