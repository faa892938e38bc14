package com.ibm.ldap.dsml;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.directory.api.dsmlv2.engine.Dsmlv2Engine;
import org.apache.directory.ldap.client.api.LdapConnectionConfig;
import org.apache.directory.ldap.client.api.LdapNetworkConnection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Runs DSMLv2 requests against the LDAP server of an ldap:// or ldaps:// URL and returns the DSML
 * response documents. Parsing the requests and carrying them out over LDAP is handed to the DSMLv2
 * engine of the Apache Directory LDAP API, one connection per batch, bound as the given user.
 */
public class DsmlServer
{
    private static final String CLASS = "DsmlServer";

    private String  m_host;
    private int     m_port;
    private boolean m_ssl;

    public DsmlServer(String ldapUrl) throws MalformedURLException
    {
        URI uri;
        try
        {
            uri = new URI(ldapUrl);
        }
        catch (URISyntaxException e)
        {
            throw new MalformedURLException(e.getMessage());
        }
        if (! "ldap".equalsIgnoreCase(uri.getScheme()) && ! "ldaps".equalsIgnoreCase(uri.getScheme())
            || uri.getHost() == null)
        {
            throw new MalformedURLException("not an LDAP URL: " + ldapUrl);
        }
        m_host = uri.getHost();
        m_ssl  = "ldaps".equalsIgnoreCase(uri.getScheme());
        m_port = uri.getPort() != -1 ? uri.getPort() : (m_ssl ? 636 : 389);
    }

    /**
     * Runs the request file. A file that is not well-formed (or not valid against the DSML schema)
     * gives a document with its malformedRequest error response.
     */
    public Document processDsmlRequest(String file, String user, String password, Locale locale)
        throws ParserConfigurationException, IOException
    {
        if (DSMLTrace.isDiagnosticTraceEnabled())
            DSMLTrace.logDiagnostic(DSMLTrace.ENTER, CLASS, "processDsmlRequest(String,String,String,Locale)");

        DsmlSchemaValidate validate = new DsmlSchemaValidate();
        Document request;
        try
        {
            request = validate.getDocumentBuilder().parse(new File(file));
        }
        catch (SAXException e)
        {
            if (DSMLTrace.isErrorTraceEnabled())
                DSMLTrace.logError(DSMLTrace.EXIT, CLASS, "processDsmlRequest(String,String,String,Locale)", e);
            return validate.getErrorResponseDocument();
        }

        try
        {
            return processDsmlRequest(new DsmlRequest(request.getDocumentElement()), user, password, locale);
        }
        catch (DsmlIllegalArgumentException e)
        {
            if (DSMLTrace.isErrorTraceEnabled())
                DSMLTrace.logError(DSMLTrace.EXIT, CLASS, "processDsmlRequest(String,String,String,Locale)", e);
            DsmlResponse response = new DsmlResponse();
            response.setErrorResponse(new ErrorResponse(e, locale));
            return response.toDocument();
        }
    }

    /**
     * Runs one batchRequest and returns the batchResponse document: a response for each request in
     * order, carrying the request's requestID, up to the end of the batch or to the error response
     * that stopped it.
     */
    public Document processDsmlRequest(DsmlRequest request, String user, String password, Locale locale)
        throws ParserConfigurationException, IOException
    {
        Element batchRequest = request.getElement();

        // The engine takes only integers as requestIDs, where DSML allows any string: it gets a copy
        // without them, and the responses get them back from the request.
        Element copy = (Element) batchRequest.cloneNode(true);
        removeRequestIDs(copy);

        String xml;
        try
        {
            StringWriter writer = new StringWriter();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(copy),
                                                                        new StreamResult(writer));
            xml = writer.toString();
        }
        catch (TransformerException e)
        {
            throw new IOException(e.getMessage(), e);
        }

        LdapConnectionConfig config = new LdapConnectionConfig();
        config.setLdapHost(m_host);
        config.setLdapPort(m_port);
        config.setUseSsl(m_ssl);
        if (m_ssl)
        {
            if (SSLInfo.getTrustManagers() != null)
                config.setTrustManagers(SSLInfo.getTrustManagers());
            if (SSLInfo.getKeyManagers() != null)
                config.setKeyManagers(SSLInfo.getKeyManagers());
        }
        LdapNetworkConnection connection = new LdapNetworkConnection(config);

        String result;
        try
        {
            // an anonymous bind when no user is given
            result = new Dsmlv2Engine(connection, user == null ? "" : user, password == null ? "" : password)
                         .processDSML(xml);
        }
        catch (XmlPullParserException e)
        {
            if (DSMLTrace.isErrorTraceEnabled())
                DSMLTrace.logError(DSMLTrace.EXIT, CLASS, "processDsmlRequest(DsmlRequest,String,String,Locale)", e);
            DsmlResponse response = new DsmlResponse();
            response.setErrorResponse(new ErrorResponse(e, locale));
            return response.toDocument();
        }
        finally
        {
            connection.close();
        }

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document response;
        try
        {
            response = factory.newDocumentBuilder().parse(new InputSource(new StringReader(result)));
        }
        catch (SAXException e)
        {
            throw new IOException("The DSML engine returned no XML: " + e.getMessage(), e);
        }
        removeIndentation(response.getDocumentElement());
        copyRequestIDs(batchRequest, response.getDocumentElement());
        return response;
    }

    private static void removeRequestIDs(Element batchRequest)
    {
        batchRequest.removeAttribute("requestID");
        for (Node n = batchRequest.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n instanceof Element)
                ((Element) n).removeAttribute("requestID");
        }
    }

    /**
     * The engine indents some responses (its error responses) and not others; the indentation
     * between elements goes, so that every response is written out alike.
     */
    private static void removeIndentation(Element element)
    {
        boolean hasElements = false;
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
            hasElements |= n instanceof Element;

        Node n = element.getFirstChild();
        while (n != null)
        {
            Node next = n.getNextSibling();
            if (n instanceof Element)
                removeIndentation((Element) n);
            else if (hasElements && n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().length() == 0)
                element.removeChild(n);
            n = next;
        }
    }

    /**
     * The engine numbers the responses by its own LDAP message IDs; a DSML response carries the
     * requestID of its request instead (none when the request has none). The responses come in the
     * order of the requests; authRequest and abandonRequest have none.
     */
    private static void copyRequestIDs(Element batchRequest, Element batchResponse)
    {
        setRequestID(batchResponse, batchRequest);

        Vector requests = new Vector();
        for (Node n = batchRequest.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n instanceof Element && ! "authRequest".equals(n.getLocalName())
                && ! "abandonRequest".equals(n.getLocalName()))
            {
                requests.addElement(n);
            }
        }

        int i = 0;
        for (Node n = batchResponse.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (! (n instanceof Element))
                continue;
            Element request = i < requests.size() ? (Element) requests.elementAt(i) : null;
            setRequestID((Element) n, request);
            // the entries, references and done of a searchResponse carry its requestID as well
            for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
            {
                if (c instanceof Element && ((Element) c).hasAttribute("requestID"))
                    setRequestID((Element) c, request);
            }
            i++;
        }
    }

    private static void setRequestID(Element response, Element request)
    {
        if (request != null && request.hasAttribute("requestID"))
            response.setAttribute("requestID", request.getAttribute("requestID"));
        else
            response.removeAttribute("requestID");
    }
}
