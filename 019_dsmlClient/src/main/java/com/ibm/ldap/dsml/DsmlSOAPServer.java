package com.ibm.ldap.dsml;

import java.net.URL;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.soap.Body;
import org.apache.soap.Constants;
import org.apache.soap.Envelope;
import org.apache.soap.Header;
import org.apache.soap.SOAPException;
import org.apache.soap.messaging.Message;
import org.apache.soap.transport.http.SOAPHTTPConnection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A SOAP DSML service (the DSMLv2 SOAP binding): the batchRequest goes as the body of a SOAP
 * message posted to the service's URL, the user and password as HTTP basic authentication, and the
 * service returns the batchResponse as the body of its reply. The service's default directory
 * server can be replaced by another one, named in the header entry dsmlServer.
 */
public class DsmlSOAPServer
{
    /** The namespace of the dsmlServer header entry. */
    public static final String SERVER_HEADER_NS = "urn:dsmlServer";

    private URL m_url;

    public DsmlSOAPServer(URL url)
    {
        m_url = url;
    }

    /**
     * Sends the request and returns the service's response. A SOAP fault, a reply without a
     * batchResponse, or a failure of the transport is a SOAPException.
     */
    public DsmlResponse processDsmlRequest(DsmlRequest request, String server, String user, String password)
        throws SOAPException
    {
        Envelope envelope = new Envelope();
        Vector entries = new Vector();
        entries.addElement(request.getElement());
        Body body = new Body();
        body.setBodyEntries(entries);
        envelope.setBody(body);

        if (server != null)
        {
            Document document;
            try
            {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                document = factory.newDocumentBuilder().newDocument();
            }
            catch (ParserConfigurationException e)
            {
                throw new SOAPException(Constants.FAULT_CODE_CLIENT, e.getMessage(), e);
            }
            Element entry = document.createElementNS(SERVER_HEADER_NS, "dsmlServer");
            entry.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", SERVER_HEADER_NS);
            entry.appendChild(document.createTextNode(server));
            Vector headerEntries = new Vector();
            headerEntries.addElement(entry);
            Header header = new Header();
            header.setHeaderEntries(headerEntries);
            envelope.setHeader(header);
        }

        SOAPHTTPConnection connection = new SOAPHTTPConnection();
        if (user != null)
        {
            connection.setUserName(user);
            connection.setPassword(password);
        }
        Message message = new Message();
        message.setSOAPTransport(connection);
        message.send(m_url, "#batchRequest", envelope);

        Envelope reply = message.receiveEnvelope();
        Vector replyEntries = reply.getBody() == null ? null : reply.getBody().getBodyEntries();
        if (replyEntries != null)
        {
            for (int i = 0; i < replyEntries.size(); i++)
            {
                Element entry = (Element) replyEntries.elementAt(i);
                if ("Fault".equals(entry.getLocalName())
                    && Constants.NS_URI_SOAP_ENV.equals(entry.getNamespaceURI()))
                {
                    throw new SOAPException(text(entry, "faultcode"), text(entry, "faultstring"));
                }
                if ("batchResponse".equals(entry.getLocalName())
                    && DsmlRequest.DSML_NS.equals(entry.getNamespaceURI()))
                {
                    return new DsmlResponse(entry);
                }
            }
        }
        throw new SOAPException(Constants.FAULT_CODE_SERVER, "The reply of " + m_url + " holds no batchResponse.");
    }

    private static String text(Element parent, String name)
    {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (name.equals(n.getLocalName()) || name.equals(n.getNodeName()))
                return n.getTextContent();
        }
        return null;
    }
}
