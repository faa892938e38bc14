package com.ibm.ldap.dsml;

import org.w3c.dom.Element;

/**
 * A DSMLv2 request: the batchRequest element of a parsed request document.
 */
public class DsmlRequest
{
    /** The namespace of the DSMLv2 core elements. */
    static final String DSML_NS = "urn:oasis:names:tc:DSML:2:0:core";

    private Element m_batchRequest;

    /**
     * Takes the batchRequest element; any other element is not a DSMLv2 request.
     */
    public DsmlRequest(Element batchRequest) throws DsmlIllegalArgumentException
    {
        if (! "batchRequest".equals(batchRequest.getLocalName())
            || ! DSML_NS.equals(batchRequest.getNamespaceURI()))
        {
            throw new DsmlIllegalArgumentException("DSML_NOT_BATCHREQUEST",
                (batchRequest.getNamespaceURI() == null ? "" : "{" + batchRequest.getNamespaceURI() + "}")
                + batchRequest.getLocalName());
        }
        m_batchRequest = batchRequest;
    }

    Element getElement()
    {
        return m_batchRequest;
    }
}
