package com.ibm.ldap.dsml;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A DSMLv2 response: the batchResponse element a DSML server returned, or a batchResponse made
 * here that holds an errorResponse.
 */
public class DsmlResponse
{
    private Element       m_batchResponse = null;
    private ErrorResponse m_errorResponse = null;

    public DsmlResponse()
    {
    }

    DsmlResponse(Element batchResponse)
    {
        m_batchResponse = batchResponse;
    }

    public void setErrorResponse(ErrorResponse errorResponse)
    {
        m_errorResponse = errorResponse;
    }

    /**
     * The batchResponse element in document: a copy of the one received, or a new one; the error
     * response, when set, is its last child.
     */
    public Element toElement(Document document)
    {
        Element element;
        if (m_batchResponse != null)
            element = (Element) document.importNode(m_batchResponse, true);
        else
            element = document.createElementNS(DsmlRequest.DSML_NS, "batchResponse");
        if (m_errorResponse != null)
            element.appendChild(m_errorResponse.toElement(document));
        return element;
    }

    /**
     * A new document whose root is the batchResponse.
     */
    public Document toDocument() throws ParserConfigurationException
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document document = factory.newDocumentBuilder().newDocument();
        document.appendChild(toElement(document));
        return document;
    }
}
